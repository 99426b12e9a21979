/*
 * Static helpers for the flappy game: a sound resource table whose positions match the SOUND_*
 * indices, a sound on/off flag kept in the app's shared preferences, a random draw that skips used
 * values, and a level table. getLevel builds a TipTapLevel from a position counter, so level
 * number, score target and speed factor all come from that one count.
 */
package com.app.kidifun.activity.games.games.flappy;

import android.content.Context;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.tiptap.TipTapLevel;

import java.util.ArrayList;
import java.util.Random;

public class FlappyHelper {

    public static final String TAG = FlappyHelper.class.getSimpleName();

    public static final int SOUND_GAME_OVER = 0;
    public static final int SOUND_FOUND = 1;
    public static final int SOUND_NEW_LEVEL = 2;
    public static final int SOUND_SELECT = 3;
    public static final int SOUND_ERROR = 4;

    /**
     * The order of this array must follow the SOUND_* constants; for example, SOUND_ERROR is 4 and
     * picks the fifth entry, game_tick_error.
     */
    public static int[] getSoundIds() {
        return new int[]{R.raw.boing,
                R.raw.game_found,
                R.raw.game_new_level,
                R.raw.game_tick,
                R.raw.game_tick_error};
    }

    /**
     * The flag defaults to true, so sound is on until setSoundEnabled stores false.
     */
    public static boolean getSoundEnabled(Context context) {
        return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .getBoolean("pref_tip_tap_sound", true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_tip_tap_sound", enabled).apply();
    }

	/* Level Helper */

    /*
     * pick a random offset in [0, end - start] that is not in the used list
     */
    public static int generateRandom(int start, int end, ArrayList<Integer> used) {
        Random rand = new Random();

        int range = end - start + 1;
        // The draw is an offset from zero, not start plus an offset, so the used list must hold
        // offsets on the same scale. The loop redraws until it gets an offset not in that list.
        int random = rand.nextInt(range);

        while (used.contains(random)) {
            random = rand.nextInt(range);
        }

        return random;
    }

    public static TipTapLevel getLevel(int currentPosition) {
        // Eight positions make one level, capped at 12. For example, position 20 gives index 3, a
        // target of 2900, next index 4 and factor 0.985. From position 80 on, the next index is 12
        // and the factor becomes 0.998.
        int index = currentPosition / 8 + 1;
        if (index > 12) index = 12;

        int scoreNeeded = 2000 + index * 300;

        int indexNext = index + 1;
        if (indexNext > 12) indexNext = 12;

        float speedIncrease = indexNext >= 12 ? 0.998F
                : 0.985F;

        return new TipTapLevel(index, scoreNeeded, speedIncrease, indexNext);
    }
}
