/*
 * Live event holding its prize, question, challenger, score and survey-result lists and a sponsor
 * brand. The questionIndex and challengerIndex fields point into the question and challenger
 * lists, and the two getters resolve them to the current item or null. Each list starts empty, and
 * equality compares key only.
 */
package com.app.kidifun.model.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Event info
 */
public class Event implements Serializable {
    // unique key
    public String key;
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
    // prizes list
    public List<EventPrize> prizes = new ArrayList<>();
    // questions list
    public List<EventQuestion> questions = new ArrayList<>();
    public List<EventChallenger> challengers = new ArrayList<>();
    // scores list
    public List<EventScore> scores = new ArrayList<>();
    // survey results
    public List<EventSurveyResult> surveyResults = new ArrayList<>();
    // sponsor brand
    public Brand sponsor;

    /**
     * Retrieve current question
     *
     * @return an EventQuestion object or null
     */
    public EventQuestion getCurrentQuestion() {
        // The index must fall in 0..size-1. With three questions, questionIndex 2 returns the
        // third question, while 3 or -1 returns null.
        if (questions != null && questionIndex >= 0 && questionIndex <= (questions.size() - 1)) {
            return questions.get(questionIndex);
        } else {
            return null;
        }
    }

    /**
     * Retrieve current challenger
     *
     * @return an EventChallenger object or null
     */
    public EventChallenger getCurrentChallenger() {
        // Same bounds test on challengers. An empty list makes size-1 equal -1, so every index
        // yields null.
        if (challengers != null && challengerIndex >= 0 && challengerIndex <= (challengers.size() - 1)) {
            return challengers.get(challengerIndex);
        } else {
            return null;
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof Event) {
            final Event event = (Event) obj;
            return key.equals(event.key);
        } else {
            return false;
        }
    }
}
