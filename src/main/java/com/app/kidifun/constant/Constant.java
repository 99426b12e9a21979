/*
 * Holds app-wide constants and no methods or state: font names, store and social identifiers,
 * service base URLs, string keys and integer codes for intents, service events and requests, and
 * second counts for date spans. The String and int fields are compile-time constants, so their
 * values are copied into each class that reads them, and a changed value reaches that class only
 * when it is recompiled; the Integer fields are boxed objects read at run time.
 */
package com.app.kidifun.constant;

public class Constant {

    public final static Integer CURRENT_API_VERSION = 3;

    public final static String FONT_CLASSIC = "classic";
    public final static String FONT_SPACE = "space";

    public final static String PLAY_STORE_APP_ID = "com.app.kidifun";
    /**
     * Joins two constant strings, so the result is itself a compile-time constant and follows any
     * change to PLAY_STORE_APP_ID.
     */
    public final static String PLAY_STORE_LINK = "http://play.google.com/store/apps/details?id=" + PLAY_STORE_APP_ID;

    public static final String YOUTUBE_CHANNEL_ID = "UCKG_7KqdGT4YceIh-lCfNUA";
    public static final String SOUNDCLOUD_USER_KIDIFUN_ID = "250191142";
    public static final String SOUNDCLOUD_PLAYLIST_SONGS_ID = "256328591";

    public final static String EMAIL_KIDIFAN = "contact@example.com";

    /**
     * Ends with a slash, so an id such as YOUTUBE_CHANNEL_ID appended directly becomes the last
     * path segment.
     */
    public final static String YOUTUBE_CHANNEL_URL = "https://www.youtube.com/channel/";
    public final static String INSTAGRAM_USERNAME = "example_user";
    public final static String INSTAGRAM_KIDIFAN_USERNAME = "example_user2";

    // Backend Api Url's
    public static final String API_URL_YOUTUBE = "https://www.googleapis.com/youtube/v3/";
    /**
     * Unlike the YouTube base above, this base and the next one have no trailing slash, so any
     * path joined to them must supply its own leading slash.
     */
    public static final String API_URL_SOUNDCLOUD = "https://api.soundcloud.com";
    public static final String GOOGLE_ACCOUNT_API_URL = "https://accounts.google.com";

    /**
     * The trailing space lets a token be appended directly to form an HTTP Bearer authorization
     * value.
     */
    public static final String AUTHORIZATION_BEARER = "Bearer ";

    // Intents info
    public final static String INTENT_ID = "intent_id";
    public final static String INTENT_ACTIVITY = "intent_activity";
    public final static String INTENT_ACTION = "intent_action";

    public final static String INTENT_ACTION_REDIRECT = "intent_action_redirect";
    public final static String INTENT_REDIRECT_PROFILE = "intent_redirect_profile";
    public final static String INTENT_ACTION_CREATION_REJECTED = "intent_action_creation_rejected";

    public final static String INTENT_ACTION_NOTIFICATION_PUSH = "intent_action_notification_push";

    public final static String INTENT_ACTION_NOTIFICATION_PLAYER = "intent_action_notification_player";
    public final static int NOTIFICATION_PLAYER_ID = 99;
    public final static String EVENT_NOTIFICATION_TOGGLE_PLAY_PAUSE = "event.notification.toggle.play.pause";
    public final static String EVENT_NOTIFICATION_PLAY = "event.notification.play";
    public final static String EVENT_NOTIFICATION_PAUSE = "event.notification.pause";
    public final static String EVENT_NOTIFICATION_PREVIOUS = "event.notification.previous";
    public final static String EVENT_NOTIFICATION_NEXT = "event.notification.next";
    public final static String EVENT_NOTIFICATION_STOP_APP = "event.notification.stop";

    public final static String INTENT_FROM = "intent_from";
    public final static String INTENT_RESULT = "intent_result";
    public final static String INTENT_POSITION = "intent_position";

    public final static String INTENT_OBJECT = "intent_object";
    public final static String INTENT_OBJECT_DATE = "intent_object_date";
    public final static String INTENT_OBJECT_TYPE = "intent_object_type";
    public final static String INTENT_CLOSE_WHEN_FINISHED = "intent_close_when_finished";

    public final static String EVENT_SERVICE = "event_service";
    public final static String EVENT_SERVICE_ID = "event_service_id";
    public final static String EVENT_SERVICE_TRACK_ITEM = "event_service_track_item";
    public final static String EVENT_SERVICE_BUFFERING = "event_service_buffering";
    /**
     * The event ids 0 through 5 are all distinct; a new event needs an unused value.
     */
    public final static int EVENT_SERVICE_ID_STATE_STOP = 0;
    public final static int EVENT_SERVICE_ID_STATE_START = 1;
    public final static int EVENT_SERVICE_ID_STATE_PAUSE = 2;
    public final static int EVENT_SERVICE_ID_NEW_TRACK_ITEM = 3;
    public final static int EVENT_SERVICE_ID_BUFFERING = 4;
    public final static int EVENT_SERVICE_ID_NO_CONNECTION = 5;

    public final static int RESULT_SELECT_IMAGE = 0;
    public final static int RESULT_TAKE_PHOTO = 1;

    // Date constants
    public final static Integer MINUTE_SEC = 60;
    /**
     * Each span is built from the one before it: an hour is 3600 s, a day 86400 s and a week
     * 604800 s.
     */
    public final static Integer HOUR_SEC = 60 * MINUTE_SEC;
    public final static Integer DAY_SEC = 24 * HOUR_SEC;
    public final static Integer WEEK_SEC = 7 * DAY_SEC;
    /**
     * A month is fixed at 30 days (2592000 s), and the year below is 12 such months, 31104000 s or
     * 360 days, not a calendar year.
     */
    public final static Integer MONTH_SEC = 30 * DAY_SEC;
    public final static Integer YEAR_SEC = 12 * MONTH_SEC;

    /**
     * Request codes 642, 646, 647 and 650 are distinct, so a returned result can be told apart by
     * its code; a new code needs an unused value.
     */
    public static final int REQUEST_CODE_TRANSITION_RIGHT = 642;
    public static final int REQUEST_CODE_SIGN_IN = 646;
    public static final int REQUEST_CODE_AUTHORIZATION = 647;
    public static final int REQUEST_CODE_USER_PROFILE = 650;
}
