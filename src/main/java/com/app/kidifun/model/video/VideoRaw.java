/*
 * Holds the same video fields as Video, except live, active and open are primitive booleans, so
 * they default to false when unset. Events are kept as key strings rather than Event objects.
 */
package com.app.kidifun.model.video;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoRaw {

    public String key;
    public String title;
    public String section;
    public String description;
    public String thumbnail;
    public String rating;
    public Integer viewCount;
    public Integer likeCount;
    public Integer duration;
    public Date publishedAt;
    public boolean live;
    public boolean active;
    public boolean open;
    public Date scheduledStartTime;
    public Date actualStartTime;
    public Date actualEndTime;
    public String activeLiveChatId;
    public List<String> events = new ArrayList<>();
    public Integer eventIndex; //current active event index in the list

}
