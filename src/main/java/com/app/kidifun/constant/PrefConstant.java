/*
 * Defines a store name, PREF, and the string keys for the values kept under it, grouped by game,
 * media player, video, notification and ad-counter features. A lookup matches only on the exact
 * key string, not on the constant name, and some constant names differ from their strings, so the
 * string is what must stay stable. Every key string in this class is distinct, so no two constants
 * address the same entry.
 */
package com.app.kidifun.constant;

public class PrefConstant {

    // Main preference name
    public final static String PREF = "kidi_fun_prefs";

    /**
     * Unlike most keys here, this string is upper case and equal to the constant name; because
     * lookups match the exact string, its case must be kept.
     */
    public final static String PREF_LAST_UPDATE = "PREF_LAST_UPDATE";
    public final static String PREF_USER_CONNECTED = "pref_user_connected";
    public final static String PREF_GAME_SELECTED = "pref_game_selected";
    public final static String PREF_IS_PLAYING = "pref_is_playing";
    public final static String PREF_USER_WANTS_TO_PLAY_MUSIC = "pref_user_wants_to_play_music";
    /**
     * Changing any key string makes a value saved under the old string unreachable under the new
     * one, even when the constant name stays the same.
     */
    public static final String PREF_HAS_YOUTUBE_CHANNEL = "pref_has_youtube_channel";

    // Timer server time
    public final static String PREF_SERVER_TIME_OFFSET = "pref_server_time_offset";

    // Tip Tap game
    public final static String PREF_TIP_TAP_SOUND = "pref_tip_tap_sound";

    // Block game
    public final static String PREF_BLOCK_SHOW_POINTS = "pref_block_show_points";
    public final static String PREF_BLOCK_SOUND = "pref_block_sound";
    public final static String PREF_BLOCK_IA_LEVEL = "pref_block_ia_level";

    // Color Speed game
    public final static String PREF_COLOR_SPEED_SOUND = "pref_color_speed_sound";

    // Flood game
    public final static String PREF_FLOOD_COLORS = "pref_flood_colors";
    public final static String PREF_FLOOD_COLOR_BLIND = "pref_flood_color_blind";
    public final static String PREF_FLOOD_SIZE = "pref_flood_size";

    public final static String PREF_FLOOD_GAME = "pref_flood_game";
    public final static String PREF_FLOOD_SOUND = "pref_flood_sound";

    // Line game
    public static final String PREF_LINE_SOUND_VOLUME = "pref_line_sound_volume";

    // Memomind game
    public final static String PREF_MEMOMIND_SELECTED_DIFFICULTY = "pref_memomind_selected_difficulty";
    public final static String PREF_MEMOMIND_SOUND = "pref_memomind_sound";

    // Memory game
    public static final String PREF_MEMORY_SELECTED_DIFFICULTY = "pref_memory_selected_difficulty";
    public static final String PREF_MEMORY_SOUND = "pref_memory_sound";
    public static final String PREF_MEMORY_SELECTED_PLAYERS = "pref_memory_selected_players";

    // Melodia game
    public final static String PREF_MELODIA_HIGH_SCORE = "pref_melodia_high_score";

    // Plop game
    public static final String PREF_PLOP_SOUND = "pref_plop_sound";

    // Puzzle game
    public static final String PREF_SLIDE_PUZZLE_CURRENT_IMAGE_URI = "pref_slide_puzzle_current_image_uri";
    public static final String PREF_SLIDE_PUZZLE_DISPLAY_NUMBERS = "pref_slide_puzzle_display_numbers";
    public static final String PREF_SLIDE_PUZZLE_SIZE = "pref_slide_puzzle_size";
    /**
     * The constant name ends in PUZZLES but the key ends in list; keep the string as it is if the
     * constant is renamed.
     */
    public static final String PREF_SLIDE_PUZZLES = "pref_slide_puzzle_list";
    public static final String PREF_SLIDE_PUZZLE_SOUND = "pref_slide_puzzle_sound";

    public static final String PREF_STACK_MODE = "pref_stack_mode";
    public static final String PREF_STACK_SOUND = "pref_stack_sound";

    public final static String PREF_TETRIS_PHANTOM = "pref_tetris_phantom";
    public final static String PREF_TETRIS_SOUND = "pref_tetris_sound";
    public final static String PREF_TETRIS_POINTS_MESSAGE = "pref_tetris_points_message";

    /**
     * The race, wall and push games each have a difficulty key, a players key and a sound key of
     * the same shape; a new game with these settings follows that pattern.
     */
    public static final String PREF_RACE_SELECTED_DIFFICULTY = "pref_race_selected_difficulty";
    public static final String PREF_RACE_SELECTED_PLAYERS = "pref_race_selected_players";
    public static final String PREF_RACE_SOUND = "pref_race_sound";

    // Galaxy Battle game
    public static final String PREF_GALAXY_BATTLE_DRAWABLE_ID_PLAYER_1 = "pref_galaxy_battle_drawable_id_player_1";
    /**
     * Four separate keys, one for each player slot from 1 to 4; a further slot would need a key of
     * its own.
     */
    public static final String PREF_GALAXY_BATTLE_DRAWABLE_ID_PLAYER_2 = "pref_galaxy_battle_drawable_id_player_2";
    public static final String PREF_GALAXY_BATTLE_DRAWABLE_ID_PLAYER_3 = "pref_galaxy_battle_drawable_id_player_3";
    public static final String PREF_GALAXY_BATTLE_DRAWABLE_ID_PLAYER_4 = "pref_galaxy_battle_drawable_id_player_4";
    public static final String PREF_GALAXY_BATTLE_SOUND = "pref_galaxy_battle_sound";
    public static final String PREF_GALAXY_BATTLE_SELECTED_LEVEL = "pref_galaxy_battle_selected_level";

    // Wall game
    public static final String PREF_WALL_SOUND = "pref_wall_sound";
    public static final String PREF_WALL_SELECTED_DIFFICULTY = "pref_wall_selected_difficulty";
    public static final String PREF_WALL_SELECTED_PLAYERS = "pref_wall_selected_players";

    // Push game
    public static final String PREF_PUSH_SOUND = "pref_push_sound";
    public final static String PREF_PUSH_SELECTED_DIFFICULTY = "pref_push_selected_difficulty";
    public static final String PREF_PUSH_SELECTED_PLAYERS = "pref_push_selected_players";

    // Duo game
    public static final String PREF_DUO_SOUND = "pref_duo_sound";

    // Music Stories
    public static final String PREF_CURRENT_TRACK = "pref_current_track";
    /**
     * Music and story track items sit under two separate keys, so the two lists are read and
     * written independently.
     */
    public static final String PREF_MUSIC_TRACK_ITEMS = "pref_music_track_items";
    public static final String PREF_STORY_TRACK_ITEMS = "pref_story_track_items";
    public static final String PREF_CURRENT_PLAYING_CATEGORY = "pref_current_playing_category";
    public static final String PREF_STORIES_LANGUAGE = "pref_stories_language";
    public static final String PREF_MUSIC_TEXT_SIZE = "pref_music_text_size";
    public static final String PREF_STORIES_TEXT_SIZE = "pref_stories_text_size";

    public final static String PREF_PLAYER_REPEAT_STATE = "pref_player_repeat_state";

    public final static String PREF_EVENTS_QUIZ_LIST = "pref_events_quiz_list";
    public final static String PREF_EVENTS_QUIZ_SCORES = "pref_events_quiz_scores";
    public final static String PREF_CURRENT_EVENT_PLAYING = "pref_current_event_playing";
    public final static String PREF_CURRENT_EVENT_ANSWERS = "pref_current_event_answers";
    public final static String PREF_CURRENT_EVENT_QUESTION = "pref_current_event_question";

    // Videos
    public static final String PREF_VIDEOS_SELECTED_ITEM_TYPE = "pref_videos_selected_item_type";
    public static final String PREF_VIDEOS_LIVE = "pref_videos_live";
    /**
     * The string reverses the order of the constant's words, so code must look the value up
     * through the constant rather than by rebuilding the key from its name.
     */
    public static final String PREF_VIDEOS_ALL = "pref_all_videos";
    public static final String PREF_ACTIVITIES_TUTORIAL = "pref_activities_tutorial";
    public static final String PREF_ACTIVITIES_RECIPES = "pref_activities_recipes";

    // Notifications Push
    public static final String PREF_NOTIFICATION_PREFERENCES = "pref_notification_preferences";
    public static final String PREF_NOTIFICATION_ENABLE = "pref_notification_enable";
    public static final String PREF_YOUTUBE_ENABLE = "pref_youtube_enable";
    /**
     * The key string is shorter than the constant name and has no notification part, so it shares
     * no prefix with the other notification keys.
     */
    public static final String PREF_NOTIFICATION_SONGS = "pref_songs";
    public static final String PREF_NEXT_LIVE = "pref_next_live";

    // Admobs
    public final static String PREF_ADMOB_INTERSITITIAL_GAMES_ACTION_COUNT = "pref_admob_intersititial_games_action_count";
    /**
     * The two counters use separate keys, so counts kept for games and for videos never mix.
     */
    public final static String PREF_ADMOB_INTERSITITIAL_VIDEOS_ACTION_COUNT = "pref_admob_intersititial_videos_action_count";

    // Player
    public final static String PREF_CURRENT_POSITION = "pref_player_current_position";
    /**
     * The constant above is named without PLAYER, but its string is pref_player_current_position,
     * with the same prefix as this buffering key.
     */
    public final static String PREF_PLAYER_IS_BUFFERING = "pref_player_is_buffering";

    // Pictures
    public static final String PREF_PICTURES = "pref_creations";

    // Video filters
    public final static String PREF_VIDEOS_VIDEO_FILTER_SECTION = "PREF_VIDEOS_VIDEO_FILTER_SECTION";
    /**
     * Like the section key above, these filter keys are upper-case strings equal to their constant
     * names, and each filter comes as a DIY and RECIPE pair, so the two filter sets keep separate
     * values.
     */
    public final static String PREF_VIDEOS_ACTIVITY_FILTER_DURATION_DIY = "PREF_VIDEOS_ACTIVITY_FILTER_DURATION_DIY";
    public final static String PREF_VIDEOS_ACTIVITY_FILTER_DURATION_RECIPE = "PREF_VIDEOS_ACTIVITY_FILTER_DURATION_RECIPE";

    public final static String PREF_VIDEOS_ACTIVITY_FILTER_DIFFICULTY_DIY = "PREF_VIDEOS_ACTIVITY_FILTER_DIFFICULTY_DIY";
    public final static String PREF_VIDEOS_ACTIVITY_FILTER_DIFFICULTY_RECIPE = "PREF_VIDEOS_ACTIVITY_FILTER_DIFFICULTY_RECIPE";

    public final static String PREF_VIDEOS_ACTIVITY_FILTER_COST_DIY = "PREF_VIDEOS_ACTIVITY_FILTER_COST_DIY";
    public final static String PREF_VIDEOS_ACTIVITY_FILTER_COST_RECIPE = "PREF_VIDEOS_ACTIVITY_FILTER_COST_RECIPE";

    public final static String PREF_VIDEOS_ACTIVITY_FILTER_CATEGORY_DIY = "PREF_VIDEOS_ACTIVITY_FILTER_CATEGORY_DIY";
    public final static String PREF_VIDEOS_ACTIVITY_FILTER_CATEGORY_RECIPE = "PREF_VIDEOS_ACTIVITY_FILTER_CATEGORY_RECIPE";

    /**
     * Any key added after this one must use a string not already taken above.
     */
    public final static String PREF_USER_UNLOCKED_TEMPLATES = "pref_user_unlocked_templates";
}
