/*
 * Holds the TipTap game's stateless helpers: a sound table whose positions the SOUND_ constants
 * index, an on/off sound preference in shared preferences, random picking that skips excluded
 * numbers, and the mapping from score to difficulty level.
 */
package com.app.kidifun.activity.games.games.tiptap;

import android.content.Context;

import com.app.kidifun.R;

import java.util.ArrayList;
import java.util.Random;

public class TipTapHelper {

    public final static String TAG = TipTapHelper.class.getSimpleName();

    /**
     * These values are positions in the array from getSoundIds, so that array's order must match
     * them.
     */
    public final static int SOUND_GAME_OVER = 0;
    public final static int SOUND_FOUND = 1;
    public final static int SOUND_NEW_LEVEL = 2;
    public final static int SOUND_SELECT = 3;
    public final static int SOUND_ERROR = 4;

    public static int[] getSoundIds() {
        return new int[]{
                R.raw.boing,
                R.raw.game_found,
                R.raw.game_new_level,
                R.raw.game_tick,
                R.raw.game_tick_error};
    }

    /**
     * Sound counts as enabled until a value has been stored.
     */
    public static boolean getSoundEnabled(Context context) {
        return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .getBoolean("pref_tip_tap_sound", true);
    }

    public static void setSoundEnabled(Context context, boolean isEnabled) {
        context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_tip_tap_sound", isEnabled).apply();
    }

    /**
     * Draws uniformly from min to max inclusive, redrawing while the value is excluded; for
     * example min 1, max 3 uses nextInt(3) + 1. max must be at least min, and exclude must leave
     * some value in range.
     */
    public static int generateRandom(int min, int max, ArrayList<Integer> exclude) {
        Random rand = new Random();
        max -= min;
        int randNo = rand.nextInt(max + 1) + min;

        while (exclude.contains(randNo)) {
            randNo = rand.nextInt(max + 1) + min;
        }

        return randNo;
    }

    /**
     * Level rises by one per 8 points, capped at 12; score 20 gives level 3, 2900 ms, 4 items and
     * threshold .985. Items are level + 1 capped at 12, so from level 11 the threshold becomes
     * .998.
     */
    public static TipTapLevel getLevel(int score) {

        int levelId = score / 8 + 1;
        if (levelId > 12) levelId = 12;
        final int answerTime = 2000 + levelId * 300; // between 2.3 and 5.6 seconds

        int itemCount = levelId + 1;
        if (itemCount > 12) itemCount = 12;
        float answerThreshold;
        if (itemCount >= 12) answerThreshold = .998f;
        else answerThreshold = .985f;

        return new TipTapLevel(levelId, answerTime, answerThreshold, itemCount);
    }
}
