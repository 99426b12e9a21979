/*
 * Static support for the pairs game: the sound resource list indexed by the SOUND_ constants, the
 * 7 by 4 grid size, a shuffled item set that contains exactly one matching pair, random numbers in
 * a range, the sound on/off preference, and level parameters derived from a running level counter.
 */
package com.app.kidifun.activity.games.games.duo;

import android.content.Context;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.duo.model.DuoItem;
import com.app.kidifun.activity.games.games.duo.model.DuoLevel;
import com.app.kidifun.helper.ColorHelper;
import com.app.kidifun.helper.ShapesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class DuoHelper {

    public static final String TAG = DuoHelper.class.getSimpleName();
    /**
     * These are indexes into the array returned by getSoundIds, so their values must follow that
     * array's order.
     */
    public static final int SOUND_GAME_OVER = 0;
    public static final int SOUND_FOUND	= 1;
    public static final int SOUND_NEW_LEVEL	= 2;
    public static final int SOUND_SELECT = 3;

    public static final int ANIMATION_SELECT_DURATION = 300;

    public static int[] getSoundIds() {
        return new int[] {
                R.raw.boing,
                R.raw.game_found,
                R.raw.game_new_level,
                R.raw.game_tick
        };
    }

    /**
     * 7 rows by 4 columns gives 28 cells, which equals the length cap in getLevel.
     */
    public static int getRowCount() {
        return 7;
    }

    public static int getColumnCount() {
        return 4;
    }

    /**
     * Returns exactly level items: for level 4, counts 0, 1 and 2 add 2 + 1 + 1 items, and only
     * the two made at count 0 match. With level 1 or less, the list is empty. level minus 1 must
     * not exceed the 26 shuffled shapes.
     */
    public static List<DuoItem> getItems(int level) {
        List<DuoItem> items	= new ArrayList<DuoItem>();

        List<Integer> idStrings	= new ArrayList<Integer>();

        for (int i = 0; i < 26; i++)
            idStrings.add(ShapesHelper.getDrawableId(i));

        // Shuffling means each call draws its shapes in a different order.
        Collections.shuffle(idStrings);

        final Random random	= new Random();
        // item 0 is added twice (the pair to find), every other item once
        for (int count = 0; count < level - 1; count++) {
            final int tempColorId = ColorHelper.getRandomColor(random);
            if (count == 0) {
                items.add(new DuoItem(count, idStrings.get(count), tempColorId, true));
                // Both halves of the pair share the id and shape, but each draws its color
                // separately, so their colors can differ.
                items.add(new DuoItem(count, idStrings.get(count), ColorHelper.getRandomColor(random), true));
            } else
                items.add(new DuoItem(count, idStrings.get(count), tempColorId, false));
        }

        // Without this shuffle, the pair would always fill the first two positions.
        Collections.shuffle(items);

        return items;
    }

    /**
     * Both bounds are included: (1, 3) gives nextInt(3) + 1, which is 1, 2 or 3.
     */
    public static int generateRandom(int minNum, int maxNum) {
        final Random r	= new Random();
        return r.nextInt((maxNum - minNum) + 1) + minNum;
    }

    public static int generateRandom(int minNum, int maxNum, ArrayList<Integer> prevList) {
        final Random r	= new Random();
        int curNum	= r.nextInt((maxNum - minNum) + 1) + minNum;
        // If prevList covers every number from minNum to maxNum, this loop never ends.
        while (prevList.contains(curNum))
            // Can not be repeat of previous numbers
            curNum	= r.nextInt((maxNum - minNum) + 1) + minNum;

        return curNum;
    }

    /**
     * Returns true until setSoundEnabled has stored a value under the same preference file and
     * key.
     */
    public static boolean getSoundEnabled(Context context) {
        return context.getSharedPreferences("kidi_fun_prefs", 0)
                .getBoolean("pref_duo_sound", true);
    }

    public static void setSoundEnabled(Context context, boolean isEnabled) {
        context.getSharedPreferences("kidi_fun_prefs", 0)
                .edit()
                .putBoolean("pref_duo_sound", isEnabled)
                .apply();
    }

    /**
     * Every five counts raise the level by one. For example, 12 gives 12 / 5 + 1 = 3, a length of
     * 6 and 4000 + 900 = 4900. A count of 130 gives 27, which is capped to 26, and its length of
     * 29 is capped to 28.
     */
    public static DuoLevel getLevel(int currentLevel) {
        final int newLevel = currentLevel / 5 + 1;
        int level = newLevel > 26 ? 26 : newLevel;
        final int newLength = level + 3;
        int curLength = newLength > 28 ? 28 : newLength;

        return new DuoLevel(level, 4000 + level * 300, 0.985f, curLength);
    }
}
