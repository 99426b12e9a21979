package com.app.kidifun.model.event;

import java.io.Serializable;

/**
 * Current playing question
 */
public class EventQuestionPlaying implements Serializable {
    /**
     * startTime is in millis; the elapsed time is now minus startTime, e.g. 4500 - 1000 = 3500 ms.
     */
    public Integer index;
    public String eventKey;
    // question start (time to calculate total question duration)
    // in millis time
    public long startTime;
    // has answered ?
    public boolean hasAnswered = false;
}
