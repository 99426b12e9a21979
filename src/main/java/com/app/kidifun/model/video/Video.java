/*
 * Describes a video, including its YouTube title, counts and publish date, and for live streams
 * the scheduled and actual start and end times, linked activities and events. The state helpers
 * read those times, and eventIndex picks the current entry from events. Videos sort newest
 * publishedAt first.
 */
package com.app.kidifun.model.video;

import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.event.Event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Video implements Serializable, Comparable<Video>{

    public String key;
    public String title;
    public String youtubeTitle;
    public String section;
    public String description;
    public String thumbnail;
    public String rating;
    public Integer viewCount;
    public Integer likeCount;
    public Integer duration;
    public Date publishedAt;

    //Live related info
    public Boolean live;
    public Boolean active;
    public Boolean open;
    public Date scheduledStartTime;
    public Date actualStartTime;
    public Date actualEndTime;

    public String activeLiveChatId;

    //live related sub-objects
    public List<VideoAct> activities = new ArrayList<>();
    public List<Event> events = new ArrayList<>();
    public List<String> eventsKey = new ArrayList<>();
    public Integer eventIndex; //current active event index in the list

    public Video() {
    }

    /**
     * Live means it has started but has no end time yet.
     */
    public boolean isCurrentlyLive() {
        return this.actualStartTime != null && this.actualEndTime == null;
    }

    /**
     * Scheduled but not started; this is the same test that isUpComing makes.
     */
    public boolean isFirstDiffusion() {
        return this.scheduledStartTime != null && this.actualStartTime == null;
    }

    /**
     * Returns the event at eventIndex only when the index falls within 0 to size-1, e.g. index 3
     * with three events gives null.
     */
    public Event getCurrentEvent() {
        if (this.events != null
                && this.eventIndex >= 0
                && this.eventIndex <= this.events.size() - 1) {
            return this.events.get(this.eventIndex);
        } else {
            return null;
        }
    }

    /**
     * A null or empty events list counts as ended and returns true; otherwise every event's state
     * must be "ended".
     */
    public boolean isEventsEnded() {

        if (events != null && events.size() > 0) {
            for (Event event : events) {
                if (!event.state.equals("ended")) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * False once actualStartTime is set, even when a schedule exists.
     */
    public boolean isUpComing() {
        if (this.scheduledStartTime == null || this.actualStartTime != null) {
            return false;
        }
        return true;
    }

    @Override
    public int compareTo(Video another) {

        if (this.publishedAt.getTime() > another.publishedAt.getTime()) {
            return -1;
        } else if (this.publishedAt.getTime() < another.publishedAt.getTime()) {
            return 1;
        } else {
            return 0;
        }
    }
}
