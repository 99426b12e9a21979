/*
 * Holds the app's loaded content: a last-update value, activity and video lists (both start empty,
 * not null) and the next live date.
 */
package com.app.kidifun.model;

import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.video.Video;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Application data
 */
public class AppData {
    public String lastUpdate;
    public List<VideoAct> activities = new ArrayList<>();
    public List<Video> videos = new ArrayList<>();
    // next live streaming
    public Date nextLive;
}
