package com.app.kidifun.activity.games.games.memory;

import android.content.Context;

import com.app.kidifun.R;
import com.app.kidifun.constant.PrefConstant;
import com.app.kidifun.helper.AnimalsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemoryHelper {

    public static int[] getSoundIds() {
        return new int[]{
                R.raw.game_found,
                R.raw.game_new_level,
                R.raw.game_tick,
                R.raw.game_not_found};
    }

    /**
     * Sound is on when nothing is saved yet.
     */
    public static boolean getSoundEnabled(Context context) {
        return context.getSharedPreferences(PrefConstant.PREF, Context.MODE_PRIVATE)
                .getBoolean(PrefConstant.PREF_MEMORY_SOUND, true);
    }

    /**
     * 0 easy, 1 medium, 2 hard; easy when nothing is saved yet.
     */
    public static int getSelectedDifficulty(Context context) {
        return context.getSharedPreferences(PrefConstant.PREF, Context.MODE_PRIVATE)
                .getInt(PrefConstant.PREF_MEMORY_SELECTED_DIFFICULTY, 0);
    }

    public static void setSelectedDifficulty(Context context, int difficulty) {
        context.getSharedPreferences(PrefConstant.PREF, Context.MODE_PRIVATE).edit()
                .putInt(PrefConstant.PREF_MEMORY_SELECTED_DIFFICULTY, difficulty).apply();
    }

    /**
     * 1 or 2 players; one when nothing is saved yet.
     */
    public static int getSelectedPlayers(Context context) {
        return context.getSharedPreferences(PrefConstant.PREF, Context.MODE_PRIVATE)
                .getInt(PrefConstant.PREF_MEMORY_SELECTED_PLAYERS, 1);
    }

    public static void setSelectedPlayers(Context context, int players) {
        context.getSharedPreferences(PrefConstant.PREF, Context.MODE_PRIVATE).edit()
                .putInt(PrefConstant.PREF_MEMORY_SELECTED_PLAYERS, players).apply();
    }

    /**
     * Rows of the grid: 4 easy, 5 medium, 6 hard. Rows times columns is always even.
     */
    public static int getRowCount(int difficulty) {
        switch (difficulty) {
            case 1:
                return 5;
            case 2:
                return 6;
            default:
                return 4;
        }
    }

    /**
     * Columns of the grid: 3 easy (6 pairs), 4 medium (10 pairs), 5 hard (15 pairs).
     */
    public static int getColumnCount(int difficulty) {
        switch (difficulty) {
            case 1:
                return 4;
            case 2:
                return 5;
            default:
                return 3;
        }
    }

    /**
     * Shuffled cards for count cells: count / 2 different sea animals, two cards each. The pair
     * id is the animal's position.
     */
    public static List<MemoryItem> getMemoryItems(int count) {
        List<Integer> animals = new ArrayList<>();
        for (int i = 0; i < AnimalsHelper.SEA_ANIMALS_DRAWABLE_COUNT; i++) {
            animals.add(i);
        }
        Collections.shuffle(animals);

        List<MemoryItem> items = new ArrayList<>();
        for (int i = 0; i < count / 2; i++) {
            int animal = animals.get(i);
            items.add(new MemoryItem(animal, AnimalsHelper.getSeaAnimalsDrawableId(animal)));
            items.add(new MemoryItem(animal, AnimalsHelper.getSeaAnimalsDrawableId(animal)));
        }
        Collections.shuffle(items);
        return items;
    }
}
