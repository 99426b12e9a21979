/*
 * Holds the rules and settings of the stack game. getItems builds the random sequence of items
 * valued 1 or 2 with their colors, the time helpers give the round length and its displayed
 * seconds, and the preference helpers keep sound and mode in the "kidi_fun_prefs" file.
 * getStackButtonValue maps the two buttons onto the same values 1 and 2.
 */
package com.app.kidifun.activity.games.games.stack;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.app.kidifun.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StackHelper {
    public static final String TAG = StackHelper.class.getSimpleName();

    /**
     * Round lengths are in milliseconds, as returned by getLevelTime.
     */
    public static final int GAME_TIME_CLASSIC = 30 * 1000; // 30 secs
    public static final int GAME_TIME_RUSH = 60 * 1000; // 60 secs

    public static final int GAME_RUSH_LIMIT_RELOAD = 20;
    public static final int GAME_RUSH_RELOAD_COUNT = 10;

    public static final int MODE_CLASSIC = 0;
    public static final int MODE_RUSH = 1;

    /**
     * Classic mode uses getItemCount(level) items and ignores reload; rush mode ignores level and
     * builds 30 items, or GAME_RUSH_RELOAD_COUNT items when reload is given; e.g. classic level 2
     * gives 20 + 2*10 = 40.
     */
    public static List<StackItem> getItems(int level, int gameMode, Integer reload) {
        int itemCount = getItemCount(level);

        int lastType = -1;
        int maxRepeat = 0;

        if (gameMode == MODE_RUSH) {
            if (reload == null) {
                itemCount = 30;
            }

            else {
                // the first new item must differ from the given type
                lastType = reload;
                // Starting at 3 means a first draw equal to reload raises maxRepeat to 4 and
                // forces a redraw.
                maxRepeat = 3;
                itemCount = GAME_RUSH_RELOAD_COUNT;
            }
        }

        List<StackItem> items = new ArrayList<>();

        Random random = new Random();
        Random random2 = new Random();

        // Run limit traced: draws 1,1,1 leave maxRepeat at 0,1,2; a fourth 1 makes it 3 and
        // redraws until a 2 resets it to 0, so no run exceeds three.
        for (int i = 0; i < itemCount; i++) {
            int value;

            // draw again while the same type would appear more than three times in a row
            do {
                Random random3 = new Random(System.nanoTime() / (i + 1) * maxRepeat + random.nextInt(100));

                int randomValue;

                // Generators rotate by index: i = 0, 3, 6 use random, other even i use random3,
                // other odd i use random2; a redraw for the same i stays on the same generator.
                if (i % 3 == 0) {
                    randomValue = random.nextInt(10900);
                    Log.d(TAG, "random: " + randomValue);
                }

                else if (i % 2 == 0) {
                    randomValue = random3.nextInt(1049);
                    Log.d(TAG, "random1: " + randomValue);
                }

                else {
                    randomValue = random2.nextInt(9);
                    Log.d(TAG, "random3: " + randomValue);
                }

                // Only parity counts: 1048 gives 2, 7 gives 1.
                value = randomValue % 2 == 0 ? 2 : 1;

                if (lastType == value) {
                    maxRepeat++;
                }

                else {
                    lastType = value;
                    maxRepeat = 0;
                }
            } while (maxRepeat >= 3);

            StackItem item = new StackItem(value, getColorId(value));
            items.add(item);
        }

        return items;
    }

    public static Integer getLevelTime(int gameMode) {
        if (gameMode == MODE_RUSH) {
            return GAME_TIME_RUSH;
        }

        return GAME_TIME_CLASSIC;
    }

    /**
     * Rounds up to whole seconds: 1500 ms gives "2", 1000 gives "1", 0 gives "0".
     */
    public static String getLevelTimeString(long milliFinish) {
        double value = milliFinish;
        value = value / 1000;
        return String.valueOf((int) Math.ceil(value));
    }

    public static final int SOUND_GAME_OVER = 0;
    public static final int SOUND_PERFECT = 1;
    public static final int SOUND_NEW_LEVEL = 2;
    public static final int SOUND_SELECT = 3;
    public static final int SOUND_ERROR = 4;

    /**
     * Array positions match the SOUND_ constants, e.g. SOUND_ERROR (4) is R.raw.game_tick_error.
     */
    public static int[] getSoundIds() {
        return new int[]{R.raw.boing, R.raw.game_found, R.raw.game_new_level, R.raw.game_tick, R.raw.game_tick_error};
    }

    /**
     * Sound defaults to on; apply() in the setter writes to disk asynchronously, but later reads
     * in the same process already see the new value.
     */
    public static boolean getSoundEnabled(Context context) {
        return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE).getBoolean("pref_stack_sound", true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("pref_stack_sound", enabled).apply();
    }

    public static int getGameMode(Context context) {
        return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE).getInt("pref_stack_mode", MODE_CLASSIC);
    }

    public static void setGameMode(Context context, int mode) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        prefs.edit().putInt("pref_stack_mode", mode).apply();
    }

    /**
     * Items from getItems are always 1 or 2, so red appears only for other values passed in.
     */
    public static int getColorId(int value) {
        switch (value) {
            case 1:
                return R.color.cyan_dark;
            case 2:
                return R.color.yellow;
            default:
                return R.color.red;
        }
    }

    public static int getItemCount(int level) {
        return 20 + (level*10);
    }

    /**
     * Any other id returns 0, which matches no item value.
     */
    public static int getStackButtonValue(int id) {
        switch (id) {
            case R.id.button1:
                return 1;
            case R.id.button2:
                return 2;
        }

        return 0;
    }
}
