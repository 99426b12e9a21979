/*
 * One user's score entry: points, ranking position, time and number of answers given.
 */
package com.app.kidifun.model.event;

import com.app.kidifun.model.user.User;

import java.io.Serializable;

/**
 * Score
 */
public class EventScore implements Serializable {
    public Integer score;
    // position for user
    public Integer position;
    public Long time;
    public User user;
    // answer count
    public Integer answerCount;
}
