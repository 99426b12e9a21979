/*
 * Static helpers for a reflex game: building the player list, picking random shape-and-color
 * buttons and the items to find among them, choosing random wait times, and reading and writing
 * game settings. getButtonsItem draws distinct shape and color indices through the exclusion-aware
 * generateRandom. getItemsToFind then shuffles that same button list and takes its first entry as
 * the target, adding decoy shapes in two-player mode. getDelayShowItem maps a bonus number to a
 * random delay range, and every settings method works on one shared preferences file.
 */
package com.app.kidifun.activity.games.games.reflex;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.dialogs.GenericPlayer;
import com.app.kidifun.helper.ColorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ReflexHelper {

    public static final String TAG = ReflexHelper.class.getSimpleName();
    public static final int NUMBER_MAX_DRAWABLE = 13;
    public static final int NUMBER_MAX_COLOR = 11;
    public static final int DURATION_BETWEEN_ROUNDS = 1000;
    public static final int POINTS_TO_LOSE = 200;
    public static final int POINTS_PENALTY = 400;
    /**
     * Failure results are negative codes, while a correct answer is zero.
     */
    public static final int RESULT_TYPE_FALSE_START = -1;
    public static final int RESULT_TYPE_WRONG_ANSWER = -2;
    public static final int RESULT_TYPE_GOOD_ANSWER = 0;

    public static final int SOUND_PLAYER_OUT = 0;
    public static final int SOUND_READY = 1;
    public static final int SOUND_START_ROUND = 2;
    public static final int SOUND_NEW_LEVEL = 3;

    /**
     * A new array is built on each call, so a caller that changes it does not affect later calls.
     */
    public static int[] getSoundIds() {
        return new int[]{
                R.raw.boing,
                R.raw.game_tick,
                R.raw.game_new_level,
                R.raw.game_found
        };
    }

    /**
     * A count of 2 yields purple and yellow. Any other value starts with purple and green, then
     * adds blue above 2 and yellow above 3. So 1 or 0 still yields two entries, and 4 or more
     * yields all four, with ids 0 to 3 in list order.
     */
    public static List<GenericPlayer> getPlayers(int players) {
        List<GenericPlayer> playersList = new ArrayList<>();

        playersList.add(new GenericPlayer(0, R.string.game_player_purple, R.color.purple, R.drawable.circle_purple));
        if (players != 2) {
            playersList.add(new GenericPlayer(1, R.string.game_player_green, R.color.green_mint, R.drawable.circle_green));
            if (players > 2) {
                playersList.add(new GenericPlayer(2, R.string.game_player_blue, R.color.blue, R.drawable.circle_blue));
            }
            if (players > 3) {
                playersList.add(new GenericPlayer(3, R.string.game_player_yellow, R.color.yellow, R.drawable.circle_yellow));
            }
        } else {
            playersList.add(new GenericPlayer(1, R.string.game_player_yellow, R.color.yellow, R.drawable.circle_yellow));
        }

        return playersList;
    }

    /**
     * Two-player mode gets buttons with ids 1 and 2; otherwise the ids run from 1 to 4. Each later
     * draw passes the earlier indices as exclusions, so no two buttons share a shape index or a
     * color index.
     */
    public static List<ReflexItem> getButtonsItem(boolean mode2Players) {
        List<ReflexItem> buttonsItem = new ArrayList<>();
        List<Integer> drawableRandom = new ArrayList<>();
        List<Integer> colorRandom = new ArrayList<>();
        drawableRandom.add(generateRandom(0, NUMBER_MAX_DRAWABLE));
        // The first button picks from the wider color range
        colorRandom.add(generateRandom(0, 26));

        buttonsItem.add(new ReflexItem(1,
                getDrawableId(drawableRandom.get(0)),
                ColorHelper.getColorId(colorRandom.get(0))));

        // The second button's shape index is redrawn until it differs from the first one's. Its
        // color comes from 0 to 10 and likewise skips the first button's color index.
        drawableRandom.add(generateRandom(0, NUMBER_MAX_DRAWABLE, drawableRandom));
        colorRandom.add(generateRandom(0, NUMBER_MAX_COLOR, colorRandom));

        buttonsItem.add(new ReflexItem(2,
                getDrawableId(drawableRandom.get(1)),
                ColorHelper.getColorId(colorRandom.get(1))));

        if (!mode2Players) {
            drawableRandom.add(generateRandom(0, NUMBER_MAX_DRAWABLE, drawableRandom));
            colorRandom.add(generateRandom(0, NUMBER_MAX_COLOR, colorRandom));


            buttonsItem.add(new ReflexItem(3,
                    getDrawableId(drawableRandom.get(2)),
                    ColorHelper.getColorId(colorRandom.get(2))));

            drawableRandom.add(generateRandom(0, NUMBER_MAX_DRAWABLE, drawableRandom));
            colorRandom.add(generateRandom(0, NUMBER_MAX_COLOR, colorRandom));


            buttonsItem.add(new ReflexItem(4,
                    getDrawableId(drawableRandom.get(3)),
                    ColorHelper.getColorId(colorRandom.get(3))));
        }
        return buttonsItem;
    }

    /**
     * The caller's list is shuffled in place, and its first entry becomes the item to find. That
     * entry is the same object as the button, so recoloring it under optionColorRandom also
     * changes the button's color. Two-player mode adds two decoys, for three items in all.
     */
    public static List<ReflexItem> getItemsToFind(boolean mode2Players, List<ReflexItem> buttonsItems, boolean optionColorRandom) {
        List<ReflexItem> itemsToFind = new ArrayList<>();
        List<Integer> drawableRandom = new ArrayList<>();
        List<Integer> colorRandom = new ArrayList<>();

        Collections.shuffle(buttonsItems);

        ReflexItem itemToAdd = buttonsItems.get(0);
        if (optionColorRandom) {
            itemToAdd.colorId = ColorHelper.getColorId(generateRandom(0, NUMBER_MAX_COLOR, colorRandom));
            colorRandom.add(itemToAdd.colorId);
        }

        itemsToFind.add(itemToAdd);

        if (mode2Players) {
            // Each pass draws a shape index not yet used by a decoy. The index is kept only if no
            // button shows that shape; otherwise the loop draws again. Decoys get id 0, unlike
            // buttons.
            while (itemsToFind.size() < 3) {
                int randDrawable = generateRandom(0, NUMBER_MAX_DRAWABLE, drawableRandom);
                int randColor = generateRandom(0, NUMBER_MAX_COLOR, colorRandom);

                boolean exist = false;

                // This compares drawable resource ids, so a match means the drawn shape is already
                // on a button.
                for (ReflexItem reflexItem : buttonsItems) {
                    if (getDrawableId(randDrawable) == reflexItem.drawableId) {
                        exist = true;
                    }
                }

                if (!exist) {
                    itemsToFind.add(new ReflexItem(0, getDrawableId(randDrawable),ColorHelper.getColorId(randColor)));
                    drawableRandom.add(randDrawable);
                    colorRandom.add(randColor);
                }
            }
        }
        return itemsToFind;
    }

    /**
     * The lists are checked in order, and the first one that contains the number picks the range.
     * So 6, 7 and 9, which are in both the third and fourth lists, get 500 to 1499. Example: bonus
     * 2 is in the first list, giving 1500 to 5999. A number in no list, such as 50, gives 100 to
     * 2199.
     */
    public static int getDelayShowItem(int bonusNumber) {
        int delay;
        List<Integer> set = Arrays.asList(
                0, 1, 2, 8, 14, 21, 26, 34, 35, 37 );
        List<Integer> set2 = Arrays.asList(
                3,4,5,2,17,25,32, 38, 46);
        List<Integer> set3 = Arrays.asList(
                6,7,9,10,18,19,27,28,33,36,39,41);
        List<Integer> set4 = Arrays.asList(
                6,7,9,11,12,13,15,16,20,22,23,24,29,30,31,40,42,43,44,45,47,48);

        if(set.contains(bonusNumber)) {
            delay = generateRandom(1500, 6000);
        }  else if(set2.contains(bonusNumber)) {
            delay = generateRandom(1100, 2500);
        } else if(set3.contains(bonusNumber)) {
            delay = generateRandom(500, 1500);
        } else if(set4.contains(bonusNumber)) {
            delay = generateRandom(100, 800);
        }else{
            delay = generateRandom(100, 2200);
        }

        return  delay;
    }

    /**
     * Returns a value from min up to max minus one; for example, (1500, 6000) gives nextInt(4500)
     * plus 1500. Random.nextInt throws IllegalArgumentException when max is not greater than min.
     */
    public static int generateRandom(int min, int max) {
        return new Random().nextInt((max - min)) + min;
    }

    /**
     * The bound max - min + min reduces to max, so values run from 0 to max minus one whatever min
     * is. The method draws again while the value is in exclude, so it never returns if every value
     * in that range is excluded.
     */
    public static int generateRandom(int min, int max, List<Integer> exclude){
        Random rnd = new Random();
        int n = rnd.nextInt(max - min + min);
        while (exclude.contains(n)) {
            n = rnd.nextInt(max - min + min);
        }
        return  n;
    }

    /**
     * Settings live in one private preferences file (mode 0), and difficulty defaults to 0 when
     * unset.
     */
    public static int getSelectedDifficulty(Context context) {
        SharedPreferences pref = context.getSharedPreferences("kidi_fun_prefs", 0);
        return pref.getInt("pref_push_selected_difficulty", 0);
    }

    /**
     * apply() saves asynchronously and does not report whether the write succeeded.
     */
    public static void setSelectedDifficulty(Context context, int difficulty) {
        SharedPreferences pref = context.getSharedPreferences("kidi_fun_prefs", 0);
        pref.edit().putInt("pref_push_selected_difficulty", difficulty).apply();
    }

    /**
     * Defaults to two players when nothing has been stored.
     */
    public static int getSelectedPlayers(Context context) {
        SharedPreferences pref = context.getSharedPreferences("kidi_fun_prefs", 0);
        return pref.getInt("pref_push_selected_players", 2);
    }

    public static void setSelectedPlayers(Context context, int players) {
        SharedPreferences pref = context.getSharedPreferences("kidi_fun_prefs", 0);
        pref.edit().putInt("pref_push_selected_players", players).apply();
    }

    /**
     * Sound counts as on unless it was explicitly turned off.
     */
    public static boolean getSoundEnabled(Context context) {
        SharedPreferences pref = context.getSharedPreferences("kidi_fun_prefs", 0);
        return pref.getBoolean("pref_push_sound", true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        SharedPreferences pref = context.getSharedPreferences("kidi_fun_prefs", 0);
        pref.edit().putBoolean("pref_push_sound", enabled).apply();
    }

    /**
     * Maps a shape index to a drawable. Indices 0 to 13 each have their own shape, and any other
     * value falls back to the ring, the same as 0.
     */
    public static int getDrawableId(int random)
    {
        switch (random)
        {
            case 0 :
                return R.drawable.shapes_ring;
            case 1:
                return R.drawable.shapes_square;
            case 2:
                return R.drawable.shapes_diamond;
            case 3:
                return R.drawable.shapes_snowflake;
            case 4:
                return R.drawable.shapes_spiral;
            case 5:
                return R.drawable.shapes_oval;
            case 6:
                return R.drawable.shapes_rectangle;
            case 7:
                return R.drawable.shapes_puzzle;
            case 8:
                return R.drawable.shapes_disk;
            case 9:
                return R.drawable.shapes_star_of_life;
            case 10:
                return R.drawable.shapes_cross;
            case 11:
                return R.drawable.shapes_infinit;
            case 12:
                return R.drawable.shapes_hexagon;
            case 13:
                return R.drawable.shapes_gear;

            default:
                return R.drawable.shapes_ring;
        }
    }

    /**
     * Returns 2000 for one to four players and 1 for any other count.
     */
    public static int getPointsMax (int players) {
        return players == 1 || players == 2 || players == 3 || players == 4 ? 2000 : 1;
    }


}
