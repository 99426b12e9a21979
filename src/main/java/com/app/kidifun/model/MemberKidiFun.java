package com.app.kidifun.model;

import java.io.Serializable;

/**
 * Info for "Members KidiFun" column
 */
public class MemberKidiFun implements Serializable {
    /**
     * All three ids default to 0 until set; nothing here checks that they are valid.
     */
    public int nameId;
    public int descriptionId;
    public int drawableId;
}
