/*
 * Challenger with a score, ordered so that higher scores come first.
 */
package com.app.kidifun.model.event;

import com.app.kidifun.model.user.User;

import java.io.Serializable;

/**
 * Challenger object used by another object (store during game)
 */
public class EventChallenger implements Serializable, Comparable<EventChallenger> {
    public User user;
    public Integer score;

    /**
     * Reversed comparison: 8 against 5 gives -1, so a sort puts 8 before 5. Equal scores return 0.
     */
    @Override
    public int compareTo(final EventChallenger other) {
        if (score < other.score) {
            return 1;
        } else if (score > other.score) {
            return -1;
        }
        return 0;
    }
}
