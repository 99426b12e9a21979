/*
 * Pairs an event key with the player's best score, stored as JSON by QuizHelper.
 */
package com.app.kidifun.activity.games.games.quiz;

public class QuizScore {

    public String eventKey;
    public Integer score;

    public QuizScore (String eventKey, Integer score) {
        this.eventKey = eventKey;
        this.score = score;
    }
}
