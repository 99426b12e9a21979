/*
 * Serializable pair of a video id and its rating string.
 */
package com.app.kidifun.model.video;

import java.io.Serializable;

public class VideoRating implements Serializable {

    public String videoId;
    public String rating;
}
