/*
 * Holds the Tetris sound indexes, grid size and drawing constants, and reads and writes three
 * on/off options in the shared preferences file "kidi_fun_prefs". Each getter returns true when
 * its key has never been written. Each setter stores with apply(), so later getters see the new
 * value at once while the disk write finishes in the background.
 */
package com.app.kidifun.activity.games.games.tetris;

import android.content.Context;

import com.app.kidifun.R;

public class TetrisHelper {

    public static final int SOUND_GAME_OVER = 0;
    public static final int SOUND_FOUND = 1;
    public static final int SOUND_NEW_LEVEL = 2;
    public static final int SOUND_SELECT = 3;

    public static final int PHANTOM_ALPHA = 93;

    public static final int GRID_COLUMNS  = 10;
    public static final int GRID_ROWS     = 20;
    public static final int COLUMNS_OFFSET  = 35;
    public static final int ROWS_OFFSET     = 0;
    public static final int PADDING_COLUMNS = 2;

    /**
     * Positions in the returned array match the SOUND_ constants, so SOUND_SELECT (3) picks the
     * fourth entry. A new array is built on each call.
     */
    public static int[] getSoundIds() {
        return new int[]{
                R.raw.boing,
                R.raw.game_found,
                R.raw.game_new_level,
                R.raw.game_tick};
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. All six accessors use the same file and mode, so they share
     * one store.
     */
    public static boolean getPhantomEnable(Context context) {
        return context.getSharedPreferences("kidi_fun_prefs", 0).getBoolean("pref_tetris_phantom", true);
    }

    public static void setPhantomEnable(Context context, boolean enable) {
        context.getSharedPreferences("kidi_fun_prefs", 0).edit().putBoolean("pref_tetris_phantom", enable).apply();
    }

    public static boolean getSoundEnabled(Context context) {
        return context.getSharedPreferences("kidi_fun_prefs", 0).getBoolean("pref_tetris_sound", true);
    }

    public static void setSoundEnabled(Context context, boolean enable) {
        context.getSharedPreferences("kidi_fun_prefs", 0).edit().putBoolean("pref_tetris_sound", enable).apply();
    }

    public static boolean getPointsMessagesEnabled(Context context) {
        return context.getSharedPreferences("kidi_fun_prefs", 0).getBoolean("pref_tetris_points_message", true);
    }

    public static void setPointsMessagesEnabled(Context context, boolean enable) {
        context.getSharedPreferences("kidi_fun_prefs", 0).edit().putBoolean("pref_tetris_points_message", enable).apply();
    }
}
