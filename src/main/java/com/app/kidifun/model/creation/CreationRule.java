package com.app.kidifun.model.creation;

import java.io.Serializable;

/**
 * Creation rule
 */
public class CreationRule implements Serializable {
    // UNIQUE ID
    public String id;
    // title ID
    public Integer titleId;
    // layout ID
    public Integer layoutId;

    /**
     * Constructor
     *
     * @param id       Id
     * @param layoutId Layout
     * @param titleId  Title ID
     */
    public CreationRule(final String id, final Integer layoutId, final Integer titleId) {
        // The parameter order is id, layoutId, then titleId, which differs from the field order;
        // callers must pass layout before title.
        this.id = id;
        this.layoutId = layoutId;
        this.titleId = titleId;
    }
}
