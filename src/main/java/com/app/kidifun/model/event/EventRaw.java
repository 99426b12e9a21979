package com.app.kidifun.model.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Event info
 */
public class EventRaw implements Serializable {
    // unique key
    public String key;
    /**
     * Raw form: video and questions hold keys, while questionsRaw holds the full questions.
     */
    public String video;
    public String name;
    public String type;
    public String state;
    public Integer timeCode;
    public Date created;
    public Date answerEndTime;
    public Integer questionIndex;
    public Integer challengerIndex;
    // player count
    public Integer playerCount;
    /**
     * prizes and challengers have no initialiser and may be null, unlike in Event.
     */
    public List<EventPrize> prizes;
    // questions list
    public List<String> questions;
    // raw questions list
    public List<EventQuestion> questionsRaw;
    // scores list
    public List<EventScore> scores = new ArrayList<>();
    // list challenger
    public List<EventChallenger> challengers;
    // survey results
    public List<EventSurveyResult> surveyResults = new ArrayList<>();
    // user total score
    public Integer userScore;
    // sponsor brand
    public Brand sponsor;
}
