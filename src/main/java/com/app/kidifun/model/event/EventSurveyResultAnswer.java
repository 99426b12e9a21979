/*
 * One survey answer together with its vote count.
 */
package com.app.kidifun.model.event;

import java.io.Serializable;

/**
 * Single answer result
 */
public class EventSurveyResultAnswer implements Serializable {
    public String answer;
    public Integer vote;
}
