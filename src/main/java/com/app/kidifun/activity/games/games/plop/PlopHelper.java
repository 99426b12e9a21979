/*
 * Holds static settings and random helpers for the plop game. These cover sound resource ids
 * indexed by the SOUND_ constants and a fixed 4 by 3 grid of items. They also cover per-level item
 * counts, random picks, and a sound toggle saved in shared preferences.
 */
package com.app.kidifun.activity.games.games.plop;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.kidifun.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PlopHelper {

    /**
     * The SOUND_ constants index into the array returned by getSoundIds, so the order of those
     * resources must match these values.
     */
    public static final int SOUND_GAME_OVER = 0;
    public static final int SOUND_TICK = 1;
    public static final int SOUND_NEW_LEVEL = 2;
    public static final int LEVEL_DURATION = 10000;

    public static int[] getSoundIds() {
        return new int[]{
                R.raw.boing,
                R.raw.game_tick,
                R.raw.game_found
        };
    }

    /**
     * Creates getRowCount() * getColumnCount() = 12 items, with ids 0 to 11 equal to their list
     * positions, and every item starts not pickable.
     */
    public static List<PlopItem> getItems (){
        List<PlopItem> items = new ArrayList<>();
        for (int i = 0; i < PlopHelper.getRowCount() * PlopHelper.getColumnCount(); i++){
            PlopItem item = new PlopItem( i, false);
            items.add(item);
        }
        return items;
    }

    /**
     * Draws from 0 to right - left inclusive, not offset by left, and redraws while the value
     * appears in either list. For example, left 2 and right 5 draw from 0 to 3. At least one value
     * in that range must be absent from both lists, or the loop never ends.
     */
    public static int generateRandom(int left, int right, ArrayList<Integer> listGenerated, ArrayList<Integer> listFixed) {
        Random random = new Random();
        int range  = right - left + 1;
        int result = random.nextInt( range);
        while (listGenerated.contains( result) || listFixed.contains( result)){
            result = random.nextInt( range);
        }
        return result;
    }

    public static boolean getSoundEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        // Returns true until a value has been saved, so sound starts enabled.
        return prefs.getBoolean("pref_plop_sound", true);
    }

    public static void setSoundEnabled(Context context, boolean isEnabled) {
        context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("pref_plop_sound", isEnabled)
                .apply();
    }

    public static int getRowCount() {
        return 4;
    }

    public static int getColumnCount() {
        return 3;
    }

    public static int getLevelItems(int level) {
        // Grows by three per level: level 0 gives 7, level 1 gives 10, level 5 gives 22.
        return level * 3 + 7;
    }

    public static boolean generatePickable(int i) {
        // The first four indices (0 to 3) are always pickable. After that nextInt(6) yields 0 to 5
        // and only 3 means not pickable, a 5 in 6 chance of true.
        if (i <= 3){
            return true;
        }
        Random random = new Random();
        int generated = random.nextInt(6);
        return generated != 3;
    }
}
