package com.app.kidifun.model.event;

import java.io.Serializable;

/**
 * Question answer
 */
public class EventQuestionAnswer implements Serializable {
    /**
     * questionIndex and time are boxed and stay null unless set.
     */
    public Integer questionIndex;
    // answer to send
    public String answer;
    // answer selected from answer list
    public Integer answerIndex;
    // user time response
    public Integer time;
    /**
     * event is the event key as a string, not an Event object.
     */
    public String event;
    // bonus set type (song)
    public String songTitle;
    public String songArtist;

    /**
     * Constructor
     */
    public EventQuestionAnswer() {

    }

    /**
     * Event answer
     *
     * @param answer      String answer
     * @param answerIndex Integer index
     */
    public EventQuestionAnswer(final String answer, final Integer answerIndex) {
        // Only answer and answerIndex are set; every other field stays null.
        this.answer = answer;
        this.answerIndex = answerIndex;
    }

    @Override
    public String toString() {
        // Prints every field, with unset ones shown as null; add new fields here too.
        return "EventQuestionAnswer{" +
                "event='" + event + '\'' +
                ", questionIndex=" + questionIndex +
                ", time=" + time +
                ", answer='" + answer + '\'' +
                ", answerIndex=" + answerIndex +
                ", songTitle='" + songTitle + '\'' +
                ", songArtist='" + songArtist + '\'' +
                '}';
    }
}
