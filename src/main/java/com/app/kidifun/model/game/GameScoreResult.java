/*
 * Serializable holder for the outcome of one submitted score: rank, score, level, and whether it
 * beat the stored high score.
 */
package com.app.kidifun.model.game;

import java.io.Serializable;

public class GameScoreResult implements Serializable {

    public Integer rank;
    public Long score;
    public Integer level;
    public Boolean isHighScore;
    public Integer highScore;

    public GameScoreResult(){
    }
}
