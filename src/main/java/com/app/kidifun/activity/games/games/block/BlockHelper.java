/*
 * Stores block game settings in the private shared preferences file kidi_fun_prefs, each under its
 * own key, with every getter returning a fixed default until the matching setter has run. Setters
 * use apply, so later getters see the new value at once while the disk write happens in the
 * background.
 */
package com.app.kidifun.activity.games.games.block;

import android.content.Context;

public class BlockHelper {
    /**
     * Defaults to true, so sound is on before any value is saved.
     */
    public static boolean getSoundEnabled(Context context) {
        return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .getBoolean("pref_duo_sound", true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("pref_duo_sound", enabled).apply();
    }

    /**
     * Returns 1 when nothing is stored; setAiLevel stores any int without checking, so callers
     * must keep values within the range they expect.
     */
    public static int getAiLevel(Context context) {
        return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .getInt("pref_block_ia_level", 1);
    }

    public static void setAiLevel(Context context, int level) {
        context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .edit().putInt("pref_block_ia_level", level).apply();
    }

    /**
     * Returns 0 until setShowPoints has stored a value.
     */
    public static int getShowPoints(Context context) {
        return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .getInt("pref_block_show_points", 0);
    }

    public static void setShowPoints(Context context, int points) {
        context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .edit().putInt("pref_block_show_points", points).apply();
    }
}
