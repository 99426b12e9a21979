package com.app.kidifun.model.creation;

import java.io.Serializable;

/**
 * FAQ creation
 */
public class CreationFaq implements Serializable {
    // question ID
    public int questionId;
    // answer ID
    public int answerId;

    /**
     * Constructor
     *
     * @param questionId
     * @param answerId
     */
    public CreationFaq(final int questionId, final int answerId) {
        // No no-arg constructor exists, so both ids must be supplied when building a CreationFaq.
        this.questionId = questionId;
        this.answerId = answerId;
    }
}
