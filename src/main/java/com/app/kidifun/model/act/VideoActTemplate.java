/*
 * Template for an activity: a display name with its image.
 */
package com.app.kidifun.model.act;

import com.app.kidifun.model.Image;

import java.io.Serializable;

/**
 * Video Activity template
 */
public class VideoActTemplate implements Serializable {
    public Image image;
    public String name;
}
