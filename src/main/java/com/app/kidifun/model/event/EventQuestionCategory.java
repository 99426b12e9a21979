package com.app.kidifun.model.event;

import java.io.Serializable;

/**
 * Category for filter
 */
public class EventQuestionCategory implements Serializable {
    /**
     * color is a hex string per the constructor doc; it is not parsed here.
     */
    public String key;
    public String name;
    public String color;
    public int drawableId;

    /**
     * Constructor
     *
     * @param key       String key
     * @param name      String name
     * @param color     String color hex value
     * @param drawableId id drawable
     */
    public EventQuestionCategory(final String key, final String name, final String color, final int drawableId) {
        // All four values are stored exactly as given.
        this.key = key;
        this.name = name;
        this.color = color;
        this.drawableId = drawableId;
    }
}
