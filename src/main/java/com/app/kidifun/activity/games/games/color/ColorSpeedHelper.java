package com.app.kidifun.activity.games.games.color;

import android.content.Context;

import com.app.kidifun.R;
import com.app.kidifun.constant.PrefConstant;

import java.util.Random;

public class ColorSpeedHelper {

    /**
     * Colours shown on both panels, as "#RRGGBB" for Color.parseColor.
     */
    public static String[] colorList = {
            "#F44336", // red
            "#E91E63", // pink
            "#9C27B0", // purple
            "#3F51B5", // indigo
            "#2196F3", // blue
            "#00BCD4", // cyan
            "#009688", // teal
            "#4CAF50", // green
            "#8BC34A", // light green
            "#CDDC39", // lime
            "#FFC107", // amber
            "#FF9800", // orange
            "#FF5722", // deep orange
            "#795548", // brown
            "#607D8B"  // blue grey
    };

    public static int[] getSoundIds() {
        return new int[]{
                R.raw.boing,
                R.raw.game_found};
    }

    /**
     * Sound is on when nothing is saved yet.
     */
    public static boolean getSoundEnabled(Context context) {
        return context.getSharedPreferences(PrefConstant.PREF, Context.MODE_PRIVATE)
                .getBoolean(PrefConstant.PREF_COLOR_SPEED_SOUND, true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PrefConstant.PREF, Context.MODE_PRIVATE).edit()
                .putBoolean(PrefConstant.PREF_COLOR_SPEED_SOUND, enabled).apply();
    }

    /**
     * Random number from low to high, both included, never equal to previous (-1 means no
     * previous). The range must hold at least two values when previous is inside it.
     */
    public static int generateRandom(int low, int high, int previous) {
        Random random = new Random();
        int number = random.nextInt(high - low + 1) + low;
        while (number == previous) {
            number = random.nextInt(high - low + 1) + low;
        }
        return number;
    }
}
