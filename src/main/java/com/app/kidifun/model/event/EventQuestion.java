package com.app.kidifun.model.event;

import java.io.Serializable;
import java.util.List;

/**
 * Single event question
 */
public class EventQuestion implements Serializable {
    /**
     * answerIndex, when set, refers to a position in answers; answer holds the text form.
     */
    public String key;
    public String category;
    public String question;
    public String description;
    public String type;
    public List<String> answers;
    // index of answer from answers list
    public Integer answerIndex;
    // answer string
    public String answer;
    // max timeout before user needs to answer
    public Integer answerTime;
}
