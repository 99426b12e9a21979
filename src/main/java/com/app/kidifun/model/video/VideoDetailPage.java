/*
 * Describes one page shown for a video: a type code from the constants below, an optional
 * VideoAct, an index and a display name.
 */
package com.app.kidifun.model.video;

import com.app.kidifun.model.act.VideoAct;

public class VideoDetailPage {

    /**
     * The page types run from 0 to 8; values outside this range match none of them.
     */
    public static final int PAGE_TYPE_COMMENTS = 0;
    public static final int PAGE_TYPE_VIDEO_DETAILS = 1;
    public static final int PAGE_TYPE_ACTIVITY = 2;
    public static final int PAGE_TYPE_LIVE_CHAT = 3;
    public static final int PAGE_TYPE_LIVE_EVENT_QUIZ = 4;
    public static final int PAGE_TYPE_LIVE_EVENT_SURVEY = 5;
    public static final int PAGE_TYPE_LIVE_EVENT_CHALLENGE = 6;
    public static final int PAGE_TYPE_LIVE_EVENT_BATTLE = 7;
    public static final int PAGE_TYPE_LIVE_EVENT_BLIND = 8;

    public int type;
    public VideoAct videoActivity;
    public Integer objectIndex;
    public String name;
}
