/*
 * Static helpers behind the video screens: they format view counts, clip lengths, minute counts
 * and elapsed-time texts for display, and map API section and category names to numeric ids. They
 * also build the VideoFilter items (id, type, label string, icon) that make up each filter list,
 * and sort raw cost, difficulty and duration values into filter levels 1 to 4. A screen gets the
 * choices for a filter type from getVideoFilters, reads the saved choice with getFilterSelectedId,
 * whose unset default 0 is the id of every type's "all" item, and saves a new choice with
 * setFilterSelectedId. Both calls must get the same section string so that they use the same
 * preference key. The class keeps no state of its own; the preferences file is the only storage
 * its methods share, and the last methods convert raw live records and look up activities on Video
 * and User objects.
 */
package com.app.kidifun.activity.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.app.kidifun.R;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.creation.Creation;
import com.app.kidifun.model.user.User;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.model.video.VideoFilter;
import com.app.kidifun.model.video.VideoRaw;
import com.app.kidifun.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class VideoHelper {

    /**
     * Log tag, used when getVideoFilter is given an unknown filter type.
     */
    public static final String TAG = VideoHelper.class.getSimpleName();

    public static final int VIDEO_MAX_RESULT_COUNT = 50;
    public static final int VIDEO_COMMENTS_MAX_RESULT_COUNT = 100;
    public static final int VIDEO_RATING_MAX_RESULT_COUNT = 50;

    public static final String VIDEO_RATING_LIKE = "like";
    public static final String VIDEO_RATING_DISLIKE = "dislike";
    public static final String VIDEO_RATING_NONE = "none";

    /* Videos sections */
    public static final String API_NAME_VIDEO_SECTION_MUSIC = "music";
    public static final String API_NAME_VIDEO_SECTION_OTHER = "other";
    public static final String API_NAME_VIDEO_SECTION_DIY = "diy";
    public static final String API_NAME_VIDEO_SECTION_RECIPE = "recipe";
    public static final String API_NAME_VIDEO_SECTION_LIVE = "live";

    /**
     * Numeric section ids. The "live" name has no id here, so getVideoSectionId maps it to ID_ALL.
     */
    public static final int API_NAME_VIDEO_SECTION_ID_MUSIC = 20;
    public static final int API_NAME_VIDEO_SECTION_ID_OTHER = 21;
    public static final int API_NAME_VIDEO_SECTION_ID_DIY = 22;
    public static final int API_NAME_VIDEO_SECTION_ID_RECIPE = 23;
    public static final int API_NAME_VIDEO_SECTION_ID_ALL = 29;

    /* Videos categories */
    public static final String API_NAME_VIDEO_CATEGORY_ACCESSORY = "accessory";
    public static final String API_NAME_VIDEO_CATEGORY_EXPERIENCE = "experience";
    public static final String API_NAME_VIDEO_CATEGORY_GAME = "game";
    public static final String API_NAME_VIDEO_CATEGORY_STYLE = "style";
    public static final String API_NAME_VIDEO_CATEGORY_CELEBRATION = "celebration";
    public static final String API_NAME_VIDEO_CATEGORY_DECORATION = "decoration";
    public static final String API_NAME_VIDEO_CATEGORY_GIFT = "gift";
    public static final String API_NAME_VIDEO_CATEGORY_ART = "art";
    public static final String API_NAME_VIDEO_CATEGORY_CONSTRUCTION = "construction";
    public static final String API_NAME_VIDEO_CATEGORY_SUPPLIES = "supplies";
    public static final String API_NAME_VIDEO_CATEGORY_RECIPE_SUGARY = "sugary";
    public static final String API_NAME_VIDEO_CATEGORY_RECIPE_SALTY = "salty";
    public static final String API_NAME_VIDEO_CATEGORY_RECIPE_CELEBRATION = "celebrationFood";

    /**
     * Category ids. 0 stands for all: it is the preferences default and the fallback of
     * getActivityCategoryId and getVideoFilter.
     */
    public static final int API_NAME_VIDEO_CATEGORY_ID_ALL = 0;
    public static final int API_NAME_VIDEO_CATEGORY_ID_ACCESSORY = 1;
    public static final int API_NAME_VIDEO_CATEGORY_ID_CELEBRATION = 2;
    public static final int API_NAME_VIDEO_CATEGORY_ID_DECORATION = 3;
    public static final int API_NAME_VIDEO_CATEGORY_ID_EXPERIENCE = 4;
    public static final int API_NAME_VIDEO_CATEGORY_ID_GAME = 5;
    public static final int API_NAME_VIDEO_CATEGORY_ID_GIFT = 6;
    public static final int API_NAME_VIDEO_CATEGORY_ID_ART = 7;
    public static final int API_NAME_VIDEO_CATEGORY_ID_RECIPE_SALTY = 8;
    public static final int API_NAME_VIDEO_CATEGORY_ID_STYLE = 9;
    public static final int API_NAME_VIDEO_CATEGORY_ID_RECIPE_SUGARY = 10;
    public static final int API_NAME_VIDEO_CATEGORY_ID_SUPPLIES = 11;
    public static final int API_NAME_VIDEO_CATEGORY_ID_RECIPE_CELEBRATION = 12;
    public static final int API_NAME_VIDEO_CATEGORY_ID_CONSTRUCTION = 13;

    /**
     * Filter type codes that choose the switch branch in the preference, list and item methods.
     * Any other value reaches their default branches.
     */
    public static final int VIDEO_FILTER_TYPE_SECTION = -1;
    public static final int VIDEO_FILTER_TYPE_CATEGORY = 0;
    public static final int VIDEO_FILTER_TYPE_COST = 1;
    public static final int VIDEO_FILTER_TYPE_DURATION = 2;
    public static final int VIDEO_FILTER_TYPE_DIFFICULTY = 3;

    /**
     * Shortens a decimal digit string according to its length and truncates rather than rounds.
     * Four digits give one digit plus a decimal digit unless that digit is 0 ("1250" → "1,2 k",
     * "1050" → "1 k"). Five and six digits keep the leading 2 or 3 ("12345" → "12 k"). Seven to
     * nine digits repeat these steps with " M" ("1999999" → "1,9 M"). Strings of three characters
     * or fewer, and of ten or more, come back unchanged. views must not be null, because length()
     * is read first.
     */
    public static String getFormatViewsShorten(String views) {
        if (views.length() <= 3) return views;
        else if (views.length() <= 4 && views.substring(1, 2).equals("0"))
            return views.substring(0, 1) + " k";
        else if (views.length() <= 4 && !views.substring(1, 2).equals("0"))
            return views.substring(0, 1) + "," + views.substring(1, 2) + " k";
        else if (views.length() <= 5) return views.substring(0, 2) + " k";
        else if (views.length() <= 6) return views.substring(0, 3) + " k";
        else if (views.length() <= 7 && views.substring(1, 2).equals("0"))
            return views.substring(0, 1) + " M";
        else if (views.length() <= 7 && !views.substring(1, 2).equals("0"))
            return views.substring(0, 1) + "," + views.substring(1, 2) + " M";
        else if (views.length() <= 8) return views.substring(0, 2) + " M";
        else if (views.length() <= 9) return views.substring(0, 3) + " M";
        else return views;
    }

    /**
     * Puts a space before each group of three digits counted from the right, e.g. 1234567 → "1 234
     * 567". The string is built by prepending one character at a time.
     */
    public static String getFormatViews(int views) {
        String viewsFormat = "";
        String viewsString = String.valueOf(views);
        int length = viewsString.length();
        // j is the 1-based position of the digit being prepended, counted from the right end.
        int j = 1;
        for (int i = length - 1; i >= 0; i--) {
            viewsFormat = viewsString.charAt(i) + viewsFormat;
            // The i > 0 test keeps a space off the front of numbers whose digit count is a
            // multiple of three, so 123456 gives "123 456" and not " 123 456".
            if (i > 0 && j % 3 == 0) {
                viewsFormat = " " + viewsFormat;
            }
            j++;
        }
        return viewsFormat;
    }

    /**
     * Turns a number of seconds into a clock string. 3725 gives h 1, m 2, s 5 → "1:02:05". 65
     * gives "01:05": the hour part is dropped when zero, but minutes always take two digits. A
     * null time yields the empty string.
     */
    public static String getFormatTimeLength(Integer time) {
        String result = "";
        if (time != null) {
            int h = time / 3600;
            // Minutes are what remains after whole hours are removed; seconds are what remains
            // after whole minutes are also removed.
            int m = (time - (h * 3600)) / 60;
            int s = time - (h * 3600) - m * 60;
            if (h > 0) result += h + ":";
            if (m < 10) result += "0" + m + ":";
            else result += m + ":";
            if (s < 10) result += "0" + s;
            else result += s;
        }
        return result;
    }

    /* Sharedpreferences helper */
    public static int getFilterSelectedId(Context context, int filterType) {
        // A null section sends category, cost, duration and difficulty reads to the recipe keys,
        // because only "diy" selects the DIY keys.
        return getFilterSelectedId(context, filterType, null);
    }

    /**
     * Reads the saved filter id from the private preferences file (mode 0). The section filter has
     * a single key. The other four types each keep a DIY key and a recipe key, and only a section
     * equal to "diy" picks the DIY one, so any other section, null included, shares the recipe
     * keys. Unset keys return 0, which getVideoFilter treats as the "all" item for every type. An
     * unknown filterType also returns 0. The keys must stay identical to those in
     * setFilterSelectedId.
     */
    public static int getFilterSelectedId(Context context, int filterType, String section) {
        SharedPreferences preferences = context.getSharedPreferences("kidi_fun_prefs", 0);
        switch (filterType) {
            case VIDEO_FILTER_TYPE_SECTION:
                // The default 0 is not one of the section ids. getVideoFilter turns it into the
                // "all" section item, which itself carries id 0.
                return preferences.getInt("PREF_VIDEOS_VIDEO_FILTER_SECTION", 0);
            case VIDEO_FILTER_TYPE_CATEGORY:
                if (API_NAME_VIDEO_SECTION_DIY.equals(section))
                    return preferences.getInt("PREF_VIDEOS_ACTIVITY_FILTER_CATEGORY_DIY", 0);
                else
                    return preferences.getInt("PREF_VIDEOS_ACTIVITY_FILTER_CATEGORY_RECIPE", 0);
            case VIDEO_FILTER_TYPE_COST:
                if (API_NAME_VIDEO_SECTION_DIY.equals(section))
                    return preferences.getInt("PREF_VIDEOS_ACTIVITY_FILTER_COST_DIY", 0);
                else
                    return preferences.getInt("PREF_VIDEOS_ACTIVITY_FILTER_COST_RECIPE", 0);
            case VIDEO_FILTER_TYPE_DURATION:
                if (API_NAME_VIDEO_SECTION_DIY.equals(section))
                    return preferences.getInt("PREF_VIDEOS_ACTIVITY_FILTER_DURATION_DIY", 0);
                else
                    return preferences.getInt("PREF_VIDEOS_ACTIVITY_FILTER_DURATION_RECIPE", 0);
            case VIDEO_FILTER_TYPE_DIFFICULTY:
                if (API_NAME_VIDEO_SECTION_DIY.equals(section))
                    return preferences.getInt("PREF_VIDEOS_ACTIVITY_FILTER_DIFFICULTY_DIY", 0);
                else
                    return preferences.getInt("PREF_VIDEOS_ACTIVITY_FILTER_DIFFICULTY_RECIPE", 0);
            default:
                return 0;
        }
    }

    public static void setFilterSelectedId(Context context, int filterType, int itemId) {
        // With a null section, every type except section is written to the recipe keys, which
        // matches the two-argument getter.
        setFilterSelectedId(context, filterType, itemId, null);
    }

    /**
     * Writes the chosen id under the same key that getFilterSelectedId reads for this type and
     * section. apply() updates the in-memory preferences at once and writes to disk in the
     * background, so a read straight after sees the new value. Unknown filter types write nothing.
     */
    public static void setFilterSelectedId(Context context, int filterType, int itemId, String section) {
        SharedPreferences preferences = context.getSharedPreferences("kidi_fun_prefs", 0);
        switch (filterType) {
            case VIDEO_FILTER_TYPE_SECTION:
                preferences.edit().putInt("PREF_VIDEOS_VIDEO_FILTER_SECTION", itemId).apply();
                break;
            case VIDEO_FILTER_TYPE_CATEGORY:
                if (API_NAME_VIDEO_SECTION_DIY.equals(section))
                    preferences.edit().putInt("PREF_VIDEOS_ACTIVITY_FILTER_CATEGORY_DIY", itemId).apply();
                else
                    preferences.edit().putInt("PREF_VIDEOS_ACTIVITY_FILTER_CATEGORY_RECIPE", itemId).apply();
                break;
            case VIDEO_FILTER_TYPE_COST:
                if (API_NAME_VIDEO_SECTION_DIY.equals(section))
                    preferences.edit().putInt("PREF_VIDEOS_ACTIVITY_FILTER_COST_DIY", itemId).apply();
                else
                    preferences.edit().putInt("PREF_VIDEOS_ACTIVITY_FILTER_COST_RECIPE", itemId).apply();
                break;
            case VIDEO_FILTER_TYPE_DURATION:
                if (API_NAME_VIDEO_SECTION_DIY.equals(section))
                    preferences.edit().putInt("PREF_VIDEOS_ACTIVITY_FILTER_DURATION_DIY", itemId).apply();
                else
                    preferences.edit().putInt("PREF_VIDEOS_ACTIVITY_FILTER_DURATION_RECIPE", itemId).apply();
                break;
            case VIDEO_FILTER_TYPE_DIFFICULTY:
                if (API_NAME_VIDEO_SECTION_DIY.equals(section))
                    preferences.edit().putInt("PREF_VIDEOS_ACTIVITY_FILTER_DIFFICULTY_DIY", itemId).apply();
                else
                    preferences.edit().putInt("PREF_VIDEOS_ACTIVITY_FILTER_DIFFICULTY_RECIPE", itemId).apply();
                break;
        }
    }

    public static List<VideoFilter> getVideoFilters(int type) {
        // A null section works for the section, cost, duration and difficulty types. The category
        // type calls section.equals, so it needs a non-null section.
        return getVideoFilters(type, null);
    }

    /**
     * Builds the ordered list of choices for one filter type, ending with the "all" item for every
     * known type. Section gives other, music, recipe, diy, then all, and that last item has id 0,
     * not 29. Category gives three recipe categories for "recipe", otherwise the ten DIY
     * categories, followed by all. Cost, duration and difficulty give ids 4 down to 0, where 0 is
     * the "all" item. An unknown type returns an empty list.
     */
    public static List<VideoFilter> getVideoFilters(int type, String section) {
        List<VideoFilter> videoFilters = new ArrayList<>();
        switch (type) {
            case VIDEO_FILTER_TYPE_SECTION:
                videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_SECTION_ID_OTHER));
                videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_SECTION_ID_MUSIC));
                videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_SECTION_ID_RECIPE));
                videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_SECTION_ID_DIY));
                videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_SECTION_ID_ALL));
                break;
            case VIDEO_FILTER_TYPE_CATEGORY:
                // Only "recipe" gets the recipe categories; every other section, such as "diy" or
                // "music", gets the DIY list.
                if (section.equals(API_NAME_VIDEO_SECTION_RECIPE)) {
                    videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_CATEGORY_ID_RECIPE_CELEBRATION));
                    videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_CATEGORY_ID_RECIPE_SUGARY));
                    videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_CATEGORY_ID_RECIPE_SALTY));
                } else {
                    videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_CATEGORY_ID_STYLE));
                    videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_CATEGORY_ID_GAME));
                    videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_CATEGORY_ID_SUPPLIES));
                    videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_CATEGORY_ID_CELEBRATION));
                    videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_CATEGORY_ID_EXPERIENCE));
                    videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_CATEGORY_ID_DECORATION));
                    videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_CATEGORY_ID_CONSTRUCTION));
                    videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_CATEGORY_ID_GIFT));
                    videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_CATEGORY_ID_ART));
                    videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_CATEGORY_ID_ACCESSORY));
                }
                videoFilters.add(getVideoFilter(type, API_NAME_VIDEO_CATEGORY_ID_ALL));
                break;
            case VIDEO_FILTER_TYPE_COST:
                // Counting down puts the highest level first and the "all" item (id 0) last.
                for (int i = 4; i >= 0; i--) {
                    videoFilters.add(getVideoFilter(type, i));
                }
                break;
            case VIDEO_FILTER_TYPE_DURATION:
                for (int i = 4; i >= 0; i--) {
                    videoFilters.add(getVideoFilter(type, i));
                }
                break;
            case VIDEO_FILTER_TYPE_DIFFICULTY:
                for (int i = 4; i >= 0; i--) {
                    videoFilters.add(getVideoFilter(type, i));
                }
                break;
        }
        return videoFilters;
    }

    /**
     * Maps an API category name to its numeric id. Unknown names give 0 (all). A null category
     * throws NullPointerException, as a switch on a String does.
     */
    public static int getActivityCategoryId(String category) {
        switch (category) {
            case API_NAME_VIDEO_CATEGORY_ACCESSORY:
                return API_NAME_VIDEO_CATEGORY_ID_ACCESSORY;
            case API_NAME_VIDEO_CATEGORY_EXPERIENCE:
                return API_NAME_VIDEO_CATEGORY_ID_EXPERIENCE;
            case API_NAME_VIDEO_CATEGORY_GAME:
                return API_NAME_VIDEO_CATEGORY_ID_GAME;
            case API_NAME_VIDEO_CATEGORY_STYLE:
                return API_NAME_VIDEO_CATEGORY_ID_STYLE;
            case API_NAME_VIDEO_CATEGORY_CELEBRATION:
                return API_NAME_VIDEO_CATEGORY_ID_CELEBRATION;
            case API_NAME_VIDEO_CATEGORY_DECORATION:
                return API_NAME_VIDEO_CATEGORY_ID_DECORATION;
            case API_NAME_VIDEO_CATEGORY_SUPPLIES:
                return API_NAME_VIDEO_CATEGORY_ID_SUPPLIES;
            case API_NAME_VIDEO_CATEGORY_RECIPE_CELEBRATION:
                return API_NAME_VIDEO_CATEGORY_ID_RECIPE_CELEBRATION;
            case API_NAME_VIDEO_CATEGORY_RECIPE_SALTY:
                return API_NAME_VIDEO_CATEGORY_ID_RECIPE_SALTY;
            case API_NAME_VIDEO_CATEGORY_RECIPE_SUGARY:
                return API_NAME_VIDEO_CATEGORY_ID_RECIPE_SUGARY;
            case API_NAME_VIDEO_CATEGORY_CONSTRUCTION:
                return API_NAME_VIDEO_CATEGORY_ID_CONSTRUCTION;
            case API_NAME_VIDEO_CATEGORY_GIFT:
                return API_NAME_VIDEO_CATEGORY_ID_GIFT;
            case API_NAME_VIDEO_CATEGORY_ART:
                return API_NAME_VIDEO_CATEGORY_ID_ART;
            default:
                return API_NAME_VIDEO_CATEGORY_ID_ALL;
        }
    }

    /**
     * Maps a section name to its id. "live" and any unknown name fall through to 29 (all), and
     * null throws NullPointerException.
     */
    public static int getVideoSectionId(String section) {
        switch (section) {
            case API_NAME_VIDEO_SECTION_OTHER:
                return API_NAME_VIDEO_SECTION_ID_OTHER;
            case API_NAME_VIDEO_SECTION_MUSIC:
                return API_NAME_VIDEO_SECTION_ID_MUSIC;
            case API_NAME_VIDEO_SECTION_RECIPE:
                return API_NAME_VIDEO_SECTION_ID_RECIPE;
            case API_NAME_VIDEO_SECTION_DIY:
                return API_NAME_VIDEO_SECTION_ID_DIY;
            default:
                return API_NAME_VIDEO_SECTION_ID_ALL;
        }
    }

    /**
     * Builds the display item for one (type, id) pair from the id, the type, a label string
     * resource and an icon. An unknown id within a known type falls back to that type's "all" item
     * with id 0, so a stored id outside the known values still shows something. An unknown type is
     * only logged and returns null, so callers passing a type outside -1 to 3 get null.
     */
    public static VideoFilter getVideoFilter(int type, int id) {
        switch (type) {
            case VIDEO_FILTER_TYPE_SECTION:
                switch (id) {
                    case API_NAME_VIDEO_SECTION_ID_MUSIC:
                        return new VideoFilter(API_NAME_VIDEO_SECTION_ID_MUSIC, VIDEO_FILTER_TYPE_SECTION,
                                R.string.video_section_music, R.drawable.ic_section_music);
                    case API_NAME_VIDEO_SECTION_ID_DIY:
                        return new VideoFilter(API_NAME_VIDEO_SECTION_ID_DIY, VIDEO_FILTER_TYPE_SECTION,
                                R.string.video_section_diy, R.drawable.ic_section_tutorials);
                    case API_NAME_VIDEO_SECTION_ID_ALL:
                        // The "all" section item takes the category "all" id 0, so a stored
                        // section choice of 0 and this item agree.
                        return new VideoFilter(API_NAME_VIDEO_CATEGORY_ID_ALL, VIDEO_FILTER_TYPE_SECTION,
                                R.string.video_category_all, R.drawable.ic_category_all);
                    case API_NAME_VIDEO_SECTION_ID_OTHER:
                        return new VideoFilter(API_NAME_VIDEO_SECTION_ID_OTHER, VIDEO_FILTER_TYPE_SECTION,
                                R.string.video_section_other, R.drawable.ic_section_other);
                    case API_NAME_VIDEO_SECTION_ID_RECIPE:
                        return new VideoFilter(API_NAME_VIDEO_SECTION_ID_RECIPE, VIDEO_FILTER_TYPE_SECTION,
                                R.string.video_section_recipe, R.drawable.ic_section_recipies);
                    default:
                        return new VideoFilter(API_NAME_VIDEO_CATEGORY_ID_ALL, VIDEO_FILTER_TYPE_SECTION,
                                R.string.video_category_all, R.drawable.ic_category_all);
                }
            case VIDEO_FILTER_TYPE_CATEGORY:
                switch (id) {
                    case API_NAME_VIDEO_CATEGORY_ID_ACCESSORY:
                        return new VideoFilter(id, type, R.string.video_category_accessory, R.drawable.ic_category_accessories);
                    case API_NAME_VIDEO_CATEGORY_ID_CELEBRATION:
                        return new VideoFilter(id, type, R.string.video_category_celebration, R.drawable.ic_category_celebration);
                    case API_NAME_VIDEO_CATEGORY_ID_DECORATION:
                        return new VideoFilter(id, type, R.string.video_category_decoration, R.drawable.ic_category_decoration);
                    case API_NAME_VIDEO_CATEGORY_ID_EXPERIENCE:
                        return new VideoFilter(id, type, R.string.video_category_experiences, R.drawable.ic_category_experience);
                    case API_NAME_VIDEO_CATEGORY_ID_GAME:
                        return new VideoFilter(id, type, R.string.video_category_games, R.drawable.ic_category_game);
                    case API_NAME_VIDEO_CATEGORY_ID_RECIPE_SALTY:
                        return new VideoFilter(id, type, R.string.video_category_salty, R.drawable.ic_category_salty);
                    case API_NAME_VIDEO_CATEGORY_ID_RECIPE_SUGARY:
                        return new VideoFilter(id, type, R.string.video_category_sugary, R.drawable.ic_category_sugary);
                    case API_NAME_VIDEO_CATEGORY_ID_RECIPE_CELEBRATION:
                        return new VideoFilter(id, type, R.string.video_category_recipe_celebration, R.drawable.ic_category_celebration_food);
                    case API_NAME_VIDEO_CATEGORY_ID_STYLE:
                        return new VideoFilter(id, type, R.string.video_category_style, R.drawable.ic_category_style);
                    case API_NAME_VIDEO_CATEGORY_ID_GIFT:
                        return new VideoFilter(id, type, R.string.video_category_gift, R.drawable.ic_category_gift);
                    case API_NAME_VIDEO_CATEGORY_ID_CONSTRUCTION:
                        return new VideoFilter(id, type, R.string.video_category_construction, R.drawable.ic_category_construction);
                    case API_NAME_VIDEO_CATEGORY_ID_SUPPLIES:
                        return new VideoFilter(id, type, R.string.video_category_supplies, R.drawable.ic_category_school_supplies);
                    case API_NAME_VIDEO_CATEGORY_ID_ART:
                        return new VideoFilter(id, type, R.string.video_category_art, R.drawable.ic_category_art);
                    default:
                        return new VideoFilter(API_NAME_VIDEO_CATEGORY_ID_ALL, type, R.string.video_category_all, R.drawable.ic_category_all);
                }
            // Levels 1 to 4 match the values returned by getCostCategory, getDurationCategory and
            // getDifficultyCategory, and 0 matches their null result.
            case VIDEO_FILTER_TYPE_COST:
                switch (id) {
                    case 1:
                        return new VideoFilter(id, type, R.string.video_filter_cost_1, R.drawable.ic_cost_1);
                    case 2:
                        return new VideoFilter(id, type, R.string.video_filter_cost_2, R.drawable.ic_cost_2);
                    case 3:
                        return new VideoFilter(id, type, R.string.video_filter_cost_3, R.drawable.ic_cost_3);
                    case 4:
                        return new VideoFilter(id, type, R.string.video_filter_cost_4, R.drawable.ic_cost_4);
                    default:
                        return new VideoFilter(0, type, R.string.video_filter_cost_all, R.drawable.ic_cost_0);
                }
            case VIDEO_FILTER_TYPE_DURATION:
                switch (id) {
                    case 1:
                        return new VideoFilter(id, type, R.string.video_filter_duration_1, R.drawable.ic_duration_1);
                    case 2:
                        return new VideoFilter(id, type, R.string.video_filter_duration_2, R.drawable.ic_duration_2);
                    case 3:
                        return new VideoFilter(id, type, R.string.video_filter_duration_3, R.drawable.ic_duration_3);
                    case 4:
                        return new VideoFilter(id, type, R.string.video_filter_duration_4, R.drawable.ic_duration_4);
                    default:
                        return new VideoFilter(0, type, R.string.video_filter_duration_all, R.drawable.ic_duration_0);
                }
            case VIDEO_FILTER_TYPE_DIFFICULTY:
                switch (id) {
                    case 1:
                        return new VideoFilter(id, type, R.string.video_filter_difficulty_1, R.drawable.ic_difficulty_1);
                    case 2:
                        return new VideoFilter(id, type, R.string.video_filter_difficulty_2, R.drawable.ic_difficulty_2);
                    case 3:
                        return new VideoFilter(id, type, R.string.video_filter_difficulty_3, R.drawable.ic_difficulty_3);
                    case 4:
                        return new VideoFilter(id, type, R.string.video_filter_difficulty_4, R.drawable.ic_difficulty_4);
                    default:
                        return new VideoFilter(0, type, R.string.video_filter_difficulty_all, R.drawable.ic_difficulty_0);
                }
            default:
                Log.i(TAG, "getVideoFilter: ERROR type : " + type + " - id : " + id);
        }
        return null;
    }

    /**
     * Sorts a raw cost into levels, with upper bounds 5, 10 and 15 excluded: 4 → 1, 12 → 3, 15 →
     * 4. Null gives 0, the "all" id, and negative costs land in level 1.
     */
    public static int getCostCategory(Integer cost) {
        if (cost == null) return 0;
        if (cost < 5) return 1;
        if (cost < 10) return 2;
        if (cost < 15) return 3;
        return 4;
    }

    /**
     * Uses the same thresholds as getCostCategory, e.g. 9 → 2, 14 → 3, 20 → 4.
     */
    public static int getDifficultyCategory(Integer difficulty) {
        if (difficulty == null) return 0;
        if (difficulty < 5) return 1;
        if (difficulty < 10) return 2;
        if (difficulty < 15) return 3;
        return 4;
    }

    /**
     * DIY uses inclusive bounds 15, 30 and 60; every other section, null included, uses 10, 20 and
     * 40. So 25 gives 2 for "diy" and 3 otherwise, and null gives 0.
     */
    public static int getDurationCategory(Integer duration, String section) {
        if (duration == null) return 0;
        if (API_NAME_VIDEO_SECTION_DIY.equals(section)) {
            if (duration <= 15) return 1;
            if (duration <= 30) return 2;
            if (duration <= 60) return 3;
            return 4;
        }
        if (duration <= 10) return 1;
        if (duration <= 20) return 2;
        if (duration <= 40) return 3;
        return 4;
    }

    /**
     * Without decimals, quantities below 1 show "1" (0.25 → "1") and larger ones are truncated
     * (2.7 → "2"). With decimals, a whole value shows without a fraction (3.0 → "3") and a
     * fractional one with two places (0.5 → "0.50"). String.format uses the default locale, so the
     * separator may be a comma.
     */
    public static String formatEquipmentItemQuantity(float quantity, boolean decimal) {
        if (!decimal && quantity < 1f) return "1";
        if (decimal && quantity != (long) quantity)
            return String.format("%.2f", quantity);
        else
            return String.valueOf((long) quantity);
    }

    /**
     * Formats a number of minutes: 45 → "45 min", 65 → "1h05", 130 → "2h10", 120 → "2 h".
     */
    public static String getTimeVideoText(int duration) {
        int hour = duration / 60;
        int minute = duration % 60;
        String timeVideoText = "";
        if (hour == 0) {
            timeVideoText = minute + " min";
        } else {
            if (minute > 0) {
                // Minutes are padded to two digits only when hours are shown.
                if (minute < 10) timeVideoText = hour + "h" + "0" + minute;
                else timeVideoText = hour + "h" + minute;
            } else {
                timeVideoText = hour + " h";
            }
        }
        return timeVideoText;
    }

    /**
     * Parses a UTC timestamp string with milliseconds into whole seconds since the epoch, dropping
     * the milliseconds. Any exception while parsing, including text that does not match the
     * pattern, yields null.
     */
    public static Long getTimeStamp(String createdDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The 'Z' in the pattern is a quoted literal and is not read as a zone, so the formatter's
        // time zone must be set to GMT for the result to be UTC.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;
        try {
            date = formatter.parse(createdDate);
            return date.getTime() / 1000L;
        } catch (Exception e) {
            // unparsable date: no timestamp
        }
        return null;
    }

    public static String getDateDisplayAgo(Context context, String dateString) {
        // Turning the string into a Date is left to Utils.stringToDateGmt. The Date overload then
        // calls date.getTime(), so it needs a non-null Date.
        Date date = Utils.stringToDateGmt(dateString);
        return getDateDisplayAgo(context, date);
    }

    /**
     * Puts the pre string and a space in front of every result except the "now" string, which is
     * detected by comparing the text.
     */
    public static String getDateDisplayAgoWithPre(Context context, Date date) {
        String timeDisplayAgo = getDateDisplayAgo(context, date);
        if (!timeDisplayAgo.equals(context.getString(R.string.video_time_now))) {
            return context.getString(R.string.video_time_pre) + " " + timeDisplayAgo;
        }
        return timeDisplayAgo;
    }

    /**
     * Picks the largest unit that the elapsed seconds reach. Below one second, including dates in
     * the future, it returns "now". Otherwise it shows seconds, minutes, hours, days, weeks or
     * months, each as the integer quotient by that unit's Constant value. The singular string is
     * used while the count is under two units, and between one and two days a fixed "yesterday"
     * text replaces the number. From one year on, whole leftover months are appended.
     */
    public static String getDateDisplayAgo(Context context, Date date) {

        Date now = new Date();
        // The difference is kept in whole seconds; milliseconds are truncated by the long
        // division.
        long displayDifference = (now.getTime() - date.getTime()) / 1000L;

        if (displayDifference < 1) {
            return context.getString(R.string.video_time_now);
        } else if (displayDifference < Constant.MINUTE_SEC.intValue()) { // seconds
            if (displayDifference == 1)
                return displayDifference + " " + context.getString(R.string.video_time_second);
            else
                return displayDifference + " " + context.getString(R.string.video_time_seconds);
        } else if (displayDifference < Constant.HOUR_SEC.intValue()) { // minutes
            // For example, 2.5 × MINUTE_SEC seconds fail this test, and integer division then
            // gives "2" with the plural string.
            if (displayDifference < Constant.MINUTE_SEC * 2)
                return displayDifference / Constant.MINUTE_SEC + " " + context.getString(R.string.video_time_minute);
            else
                return displayDifference / Constant.MINUTE_SEC + " " + context.getString(R.string.video_time_minutes);
        } else if (displayDifference < Constant.DAY_SEC.intValue()) { // hours
            if (displayDifference < Constant.HOUR_SEC * 2)
                return displayDifference / Constant.HOUR_SEC + " " + context.getString(R.string.video_time_hour);
            else
                return displayDifference / Constant.HOUR_SEC + " " + context.getString(R.string.video_time_hours);
        } else if (displayDifference < Constant.WEEK_SEC.intValue()) { // day
            if (displayDifference < Constant.DAY_SEC * 2) return context.getString(R.string.video_time_yesterday);
            else
                return displayDifference / Constant.DAY_SEC + " " + context.getString(R.string.video_time_days);
        } else if (displayDifference < Constant.MONTH_SEC.intValue()) { // weeks
            if (displayDifference < Constant.WEEK_SEC * 2)
                return displayDifference / Constant.WEEK_SEC + " " + context.getString(R.string.video_time_week);
            else
                return displayDifference / Constant.WEEK_SEC + " " + context.getString(R.string.video_time_weeks);
        } else if (displayDifference < Constant.YEAR_SEC.intValue()) { // months
            if (displayDifference < Constant.MONTH_SEC * 2)
                return displayDifference / Constant.MONTH_SEC + " " + context.getString(R.string.video_time_month);
            else
                return displayDifference / Constant.MONTH_SEC + " " + context.getString(R.string.video_time_months);
        }
        // Between one and two years, the part above one year becomes extra months: YEAR_SEC + 3.5
        // × MONTH_SEC gives "1" with the year string, then ", 3" with the months string.
        if (displayDifference < Constant.YEAR_SEC.intValue() * 2) {// 1 year
            // ago
            long above = displayDifference - Constant.YEAR_SEC.intValue();
            // The comparison is strict: a remainder of exactly one month or less shows only the
            // year count.
            if (above > Constant.MONTH_SEC) {
                long month = above / Constant.MONTH_SEC;
                return displayDifference / Constant.YEAR_SEC + " " + context.getString(R.string.video_time_year)
                        + ", " + month + " " + context.getString(R.string.video_time_months);
            }
            return displayDifference / Constant.YEAR_SEC + " " + context.getString(R.string.video_time_year);
        } else { //n year ago
            // For two or more years, the remainder after whole years, taken with %, gives the
            // extra months.
            long above = displayDifference % Constant.YEAR_SEC.intValue();
            if (above > Constant.MONTH_SEC) {
                long month = above / Constant.MONTH_SEC.intValue();
                return displayDifference / Constant.YEAR_SEC + " " + context.getString(R.string.video_time_years)
                        + ", " + month + " " + context.getString(R.string.video_time_months);
            }
            return displayDifference / Constant.YEAR_SEC + " " + context.getString(R.string.video_time_years);
        }
    }

    /**
     * Lists the API category names for a section: ten for "diy", three for "recipe" and an empty
     * list for any other section. The section must not be null.
     */
    public static List<String> getVideoCategories(String section) {
        List<String> categories = new ArrayList<>();
        if (section.equals(API_NAME_VIDEO_SECTION_DIY)) {
            categories.add(VideoHelper.API_NAME_VIDEO_CATEGORY_ACCESSORY);
            categories.add(VideoHelper.API_NAME_VIDEO_CATEGORY_EXPERIENCE);
            categories.add(VideoHelper.API_NAME_VIDEO_CATEGORY_GAME);
            categories.add(VideoHelper.API_NAME_VIDEO_CATEGORY_STYLE);
            categories.add(VideoHelper.API_NAME_VIDEO_CATEGORY_CELEBRATION);
            categories.add(VideoHelper.API_NAME_VIDEO_CATEGORY_DECORATION);
            categories.add(VideoHelper.API_NAME_VIDEO_CATEGORY_GIFT);
            categories.add(VideoHelper.API_NAME_VIDEO_CATEGORY_CONSTRUCTION);
            categories.add(VideoHelper.API_NAME_VIDEO_CATEGORY_ART);
            categories.add(VideoHelper.API_NAME_VIDEO_CATEGORY_SUPPLIES);

        } else if (section.equals(API_NAME_VIDEO_SECTION_RECIPE)) {
            categories.add(VideoHelper.API_NAME_VIDEO_CATEGORY_RECIPE_SUGARY);
            categories.add(VideoHelper.API_NAME_VIDEO_CATEGORY_RECIPE_SALTY);
            categories.add(VideoHelper.API_NAME_VIDEO_CATEGORY_RECIPE_CELEBRATION);
        }
        return categories;
    }

    /**
     * Any category not in the recipe list, including null or an unknown name, is treated as DIY.
     * ArrayList.contains(null) returns false rather than throwing.
     */
    public static String getActivitySection(String category) {
        if (VideoHelper.getVideoCategories(VideoHelper.API_NAME_VIDEO_SECTION_RECIPE).contains(category)) {
            return VideoHelper.API_NAME_VIDEO_SECTION_RECIPE;
        } else {
            return VideoHelper.API_NAME_VIDEO_SECTION_DIY;
        }
    }

    /**
     * Copies the live-video fields of a raw record into a new Video; the raw events field becomes
     * eventsKey. Fields not set here keep whatever value Video starts with.
     */
    public static Video getVideoLive(VideoRaw videoRaw) {
        Video video = new Video();
        video.key = videoRaw.key;
        video.title = videoRaw.title;
        video.thumbnail = videoRaw.thumbnail;
        video.publishedAt = videoRaw.publishedAt;
        video.duration = videoRaw.duration;
        video.live = videoRaw.live;
        video.open = videoRaw.open;
        video.active = videoRaw.active;
        video.eventIndex = videoRaw.eventIndex;
        video.eventsKey = videoRaw.events;
        video.scheduledStartTime = videoRaw.scheduledStartTime;
        video.actualStartTime = videoRaw.actualStartTime;
        video.actualEndTime = videoRaw.actualEndTime;
        video.activeLiveChatId = videoRaw.activeLiveChatId;
        return video;
    }

    /**
     * Returns the first activity of the video whose key equals activityKey, or null for a null
     * video or when nothing matches. A non-null video must have a non-null activities list and
     * non-null activity keys.
     */
    public static VideoAct getVideoActivity(Video video, String activityKey) {
        if (video != null)
            for (VideoAct videoAct : video.activities) {
                if (videoAct.key.equals(activityKey)) {
                    return videoAct;
                }
            }
        return null;
    }

    /**
     * A null user, favourites list or key gives false rather than throwing.
     */
    public static boolean isActivityFavorite(User user, String activityKey) {
        if (user != null && user.favoriteActivities != null && activityKey != null) {
            return user.favoriteActivities.contains(activityKey);
        }
        return false;
    }

    /**
     * Returns true at the first creation whose activityKey equals the key. Every creation checked
     * must have a non-null activityKey, because equals is called on it.
     */
    public static boolean isUserCreatedActivity(User user, String activityKey) {
        if (user != null && user.creations != null && activityKey != null) {
            for (Creation creation : user.creations) {
                if (creation.activityKey.equals(activityKey)) {
                    return true;
                }
            }
        }
        return false;
    }

}
