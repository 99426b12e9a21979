/*
 * Holds the game's shared constants and small helpers: the table that turns a level number into a
 * MemomindLevel, random picks that skip values already used, the sound resource list, and the
 * sound on/off preference.
 */
package com.app.kidifun.activity.games.games.memomind;

import android.content.Context;

import com.app.kidifun.R;

import java.util.ArrayList;
import java.util.Random;

public class MemomindHelper {

    public static final String TAG = MemomindHelper.class.getSimpleName();

    /**
     * Indexes into the array from getSoundIds, whose order matches these values.
     */
    public static final int SOUND_GAME_OVER = 0;
    public static final int SOUND_FOUND = 1;
    public static final int SOUND_NEW_LEVEL = 2;
    public static final int SOUND_SELECT = 3;
    public static final int SOUND_WRONG = 4;

    public static final int ANIMATION_FLIP_DURATION_FULL = 400;
    public static final int ANIMATION_FLIP_DURATION_HALF = 200;
    public static final int CARD_DISPLAY_WAITING_TIME = 800;

    public static int getItemShowingDuration() {
        return 3000;
    }

    public static int getRowCount() {
        return 7;
    }

    public static int getColumnCount() {
        return 4;
    }

    /**
     * Levels 0 to 23 move up one stage every 4 levels and later levels every 6, with a cap at 26.
     * For example, level 10 gives stage 3 with time 2800 and 5 items, and level 30 gives stage 8
     * with time 3300 and 10 items. Stage 1 gets 2500 extra, giving 5100.
     */
    public static MemomindLevel getLevel(int level) {

        int newLevel;
        if (level < 24) {
            newLevel = level / 4;
        } else {
            newLevel = 6 + ((level - 24) / 6);
        }
        newLevel++;
        if (newLevel > 26) {
            newLevel = 26;
        }

        int time = 2500 + (newLevel * 100);
        if (newLevel == 1) {
            time += 2500;
        }
        int itemCount = 2 + newLevel;
        if (itemCount > 28) {
            itemCount = 28;
        }
        return new MemomindLevel(newLevel, time, 0.985f, itemCount);
    }

    /**
     * Draws from min to max inclusive and retries until the number is not in rdm; max must not be
     * below min, because nextInt needs a positive bound.
     */
    public static int generateRandom(int min, int max, ArrayList<Integer> rdm) {
        Random random = new Random();
        int number = min + random.nextInt(max - min + 1);
        while (rdm.contains(number)) {
            number = min + random.nextInt((max - min) + 1);
        }
        return number;
    }

    public static int[] getSoundIds() {
        return new int[]{
                R.raw.boing,
                R.raw.game_found,
                R.raw.game_new_level,
                R.raw.game_tick,
                R.raw.game_not_found,
        };
    }

    public static boolean getSoundEnabled(Context context) {
        String PREF_NAME = "kidi_fun_prefs";
        // Sound is on when the key has never been written.
        return context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE).getBoolean("pref_memomind_sound", true);
    }

    public static void setSoundEnabled(Context context, boolean state) {
        String PREF_NAME = "kidi_fun_prefs";
        context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE).edit().putBoolean("pref_memomind_sound", state).apply();
    }
}
