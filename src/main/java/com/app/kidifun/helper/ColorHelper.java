/*
 * Turns random palette indices into Android color resource ids. The COLOR_ constants number 27
 * palette entries from 0 to 26. Each getRandomColor overload asks NumberHelper.generateRandom for
 * an index between COLOR_START_INDEX and COLOR_END_INDEX, optionally with indices to avoid, and
 * then translates that index through getColorId.
 */
package com.app.kidifun.helper;

import com.app.kidifun.R;

import java.util.ArrayList;
import java.util.Random;

public class ColorHelper {

    /**
     * Each constant is an offset from COLOR_START_INDEX and must match the getColorId case with
     * the same number. Adding a color means a new constant, moving COLOR_END_INDEX to it and
     * adding its case; otherwise the new index lies outside the range passed to generateRandom or
     * maps to white.
     */
    public static final int COLOR_START_INDEX = 0;
    public static final int COLOR_RED = COLOR_START_INDEX;
    public static final int COLOR_BLUE = COLOR_START_INDEX + 1;
    public static final int COLOR_BROWN = COLOR_START_INDEX + 2;
    public static final int COLOR_PURPLE = COLOR_START_INDEX + 3;
    public static final int COLOR_GREEN = COLOR_START_INDEX + 4;
    public static final int COLOR_GREY = COLOR_START_INDEX + 5;
    public static final int COLOR_BLACK = COLOR_START_INDEX + 6;
    public static final int COLOR_YELLOW = COLOR_START_INDEX + 7;
    public static final int COLOR_ORANGE = COLOR_START_INDEX + 8;
    public static final int COLOR_PINK = COLOR_START_INDEX + 9;
    public static final int COLOR_GREEN_DARK = COLOR_START_INDEX + 10;
    public static final int COLOR_BLUE_DARK = COLOR_START_INDEX + 11;
    public static final int COLOR_RED_DARK = COLOR_START_INDEX + 12;
    public static final int COLOR_YELLOW_DARK = COLOR_START_INDEX + 13;
    public static final int COLOR_ORANGE_DARK = COLOR_START_INDEX + 14;
    public static final int COLOR_PINK_DARK = COLOR_START_INDEX + 15;
    public static final int COLOR_GREEN_LIGHT = COLOR_START_INDEX + 16;
    public static final int COLOR_RED_ORANGE = COLOR_START_INDEX + 17;
    public static final int COLOR_BLUE_MEDIUM_DARK = COLOR_START_INDEX + 18;
    public static final int COLOR_RED_LIGHT = COLOR_START_INDEX + 19;
    public static final int COLOR_CYAN = COLOR_START_INDEX + 20;
    public static final int COLOR_CYAN_DARK = COLOR_START_INDEX + 21;
    public static final int COLOR_MAUVE = COLOR_START_INDEX + 22;
    public static final int COLOR_PURPLE_DARK = COLOR_START_INDEX + 23;
    public static final int COLOR_PURPLE_LIGHT = COLOR_START_INDEX + 24;
    public static final int COLOR_BROWN_LIGHT = COLOR_START_INDEX + 25;
    public static final int COLOR_BROWN_DARK = COLOR_START_INDEX + 26;
    /**
     * COLOR_COUNT is COLOR_END_INDEX + 1, so 26 gives 27, counting both 0 and 26.
     */
    public static final int COLOR_END_INDEX = COLOR_BROWN_DARK;
    public static final int COLOR_COUNT = COLOR_END_INDEX + 1;

    public static int getRandomColor(Random random) {
        int color = NumberHelper.generateRandom(random, COLOR_START_INDEX, COLOR_END_INDEX);
        return getColorId(color);
    }

    /**
     * colorsToAvoid goes to generateRandom along with the index range and never passes through
     * getColorId, so its entries are palette indices such as COLOR_BLUE, not R.color ids.
     */
    public static int getRandomColor(Random random, ArrayList<Integer> colorsToAvoid) {
        int color = NumberHelper.generateRandom(random, COLOR_START_INDEX, COLOR_END_INDEX, colorsToAvoid);
        return getColorId(color);
    }

    /**
     * Single-value form of the avoid overload; colorToAvoid is likewise a palette index.
     */
    public static int getRandomColor(Random random, int colorToAvoid) {
        int color = NumberHelper.generateRandom(random, COLOR_START_INDEX, COLOR_END_INDEX, colorToAvoid);
        return getColorId(color);
    }

    /**
     * The numeric cases follow the constants above, though some resources are named differently:
     * COLOR_PINK (9) gives pink_selected and COLOR_GREEN_LIGHT (16) gives green_mint. Any index
     * outside 0 to 26, such as -1 or 27, returns white.
     */
    public static int getColorId(int color) {
        final int colorId;
        switch (color) {
            case 0:
                colorId = R.color.red;
                break;
            case 1:
                colorId = R.color.blue;
                break;
            case 2:
                colorId = R.color.brown;
                break;
            case 3:
                colorId = R.color.purple;
                break;
            case 4:
                colorId = R.color.green;
                break;
            case 5:
                colorId = R.color.grey;
                break;
            case 6:
                colorId = R.color.black;
                break;
            case 7:
                colorId = R.color.yellow;
                break;
            case 8:
                colorId = R.color.orange;
                break;
            case 9:
                colorId = R.color.pink_selected;
                break;
            case 10:
                colorId = R.color.green_dark;
                break;
            case 11:
                colorId = R.color.blue_dark;
                break;
            case 12:
                colorId = R.color.red_dark;
                break;
            case 13:
                colorId = R.color.yellow_dark;
                break;
            case 14:
                colorId = R.color.orange_dark;
                break;
            case 15:
                colorId = R.color.pink_dark;
                break;
            case 16:
                colorId = R.color.green_mint;
                break;
            case 17:
                colorId = R.color.red_orange;
                break;
            case 18:
                colorId = R.color.blue_medium_dark;
                break;
            case 19:
                colorId = R.color.red_light;
                break;
            case 20:
                colorId = R.color.cyan;
                break;
            case 21:
                colorId = R.color.cyan_dark;
                break;
            case 22:
                colorId = R.color.mauve;
                break;
            case 23:
                colorId = R.color.purple_dark;
                break;
            case 24:
                colorId = R.color.purple_light;
                break;
            case 25:
                colorId = R.color.brown_light;
                break;
            case 26:
                colorId = R.color.brown_dark;
                break;
            default:
                colorId = R.color.white;
        }
        return colorId;
    }
}
