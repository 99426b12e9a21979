package com.app.kidifun.model.event;

/**
 * Question answer to post
 */
public class EventQuestionAnswerPost {
    // user response
    public String answer;
    // index user response
    public Integer answerIndex;
    // question read
    public Integer questionIndex;
    // user time response
    public Integer time;
    // event type
    public String eventType;
    // event unique key
    public String eventKey;
    // bonus set song title
    public String songTitle;
    // bonus set song artist
    public String songArtist;
}
