/*
 * Survey outcome: one question paired with the vote tally for each of its answers.
 */
package com.app.kidifun.model.event;

import java.io.Serializable;
import java.util.List;

/**
 * Survey question / answers result
 */
public class EventSurveyResult implements Serializable {
    public EventQuestion question;
    public List<EventSurveyResultAnswer> answers;
}
