/*
 * Serializable wrapper holding a list of VideoRating items.
 */
package com.app.kidifun.model.video;

import java.io.Serializable;
import java.util.List;

public class VideoRatings implements Serializable {

    public List<VideoRating> items;
}
