/*
 * Serializable score record tying a User to a game, by key string and optionally by the full Game
 * object, with score, level and rank.
 */
package com.app.kidifun.model.game;

import com.app.kidifun.model.user.User;

import java.io.Serializable;

public class GameScore implements Serializable {

    public String key;
    public String game; //pk of the gameFull
    public String gameKey;
    public Long score;
    public Integer level;
    public Integer rank;
    public User user;
    public Game gameFull;

    public GameScore(){
    }
}
