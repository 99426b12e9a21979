/*
 * Static helpers for the race game: a sound resource table indexed by the SOUND_ constants, a
 * fixed list of four players, two random pickers that retry until they draw an allowed value, and
 * race settings stored in the kidi_fun_prefs preferences file.
 */
package com.app.kidifun.activity.games.games.race;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.dialogs.GenericPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RaceHelper {

    // Sound Ids
    public static final int SOUND_PLAYER_FINISHED = 0;
    /**
     * Each constant is an index into getSoundIds(), e.g. SOUND_READY (1) selects R.raw.game_tick,
     * so the array order must follow the constants.
     */
    public static final int SOUND_READY = 1;
    public static final int SOUND_START_ROUND = 2;
    public static final int SOUND_NEW_LEVEL = 3;

    public static int[] getSoundIds() {

        int[] soundIds = {R.raw.boing,
                R.raw.game_tick,
                R.raw.game_new_level,
                R.raw.game_found};

        return soundIds;

    }

    // Players
    public static List<GenericPlayer> getPlayers() {

        // Player ids 0 to 3 equal their list positions, so players.get(id) finds a player; a new
        // list is built on each call.
        List<GenericPlayer> players = new ArrayList<>();

        GenericPlayer playerBlue = new GenericPlayer(0, R.string.game_player_blue, R.color.blue, R.drawable.game_race_player_1_2);
        GenericPlayer playerYellow = new GenericPlayer(1, R.string.game_player_yellow, R.color.yellow, R.drawable.game_race_player_2_2);
        GenericPlayer playerOrange = new GenericPlayer(2, R.string.game_player_orange, R.color.orange, R.drawable.game_race_player_3_2);
        GenericPlayer playerPink = new GenericPlayer(3, R.string.game_player_pink, R.color.pink, R.drawable.game_race_player_4_2);

        players.add(playerBlue);
        players.add(playerYellow);
        players.add(playerOrange);
        players.add(playerPink);


        return players;

    }

    // Generate a random number in a given range, different from similarOptionId when set
    public static int generateRandom(int rangeLow, int rangeHigh, Integer similarOptionId) {

        // A bare null third argument does not compile, because both overloads accept it; cast it
        // to Integer or List.
        Random r = new Random();

        // nextInt excludes its bound, so (0, 4, 2) yields 0, 1 or 3; rangeHigh must exceed
        // rangeLow, and the range must hold a value other than similarOptionId, or the loop never
        // ends.
        int i1 = r.nextInt(rangeHigh-rangeLow) + rangeLow;

        if (similarOptionId != null) {

            while (similarOptionId == i1) {

                i1 = r.nextInt(rangeHigh - rangeLow) + rangeLow;

            }

        }

        return i1;

    }


    // Generate a random number from 0 up to rangeHigh that is not in currentNumbers
    public static int generateRandom(int rangeLow, int rangeHigh, List<Integer> currentNumbers) {

        Random r = new Random();

        // The nextInt bound equals rangeHigh: (2, 5, [0, 1]) draws from 0..4 and retries on 0 or
        // 1, so it returns 2, 3 or 4. currentNumbers must leave a value free.
        int i1 = r.nextInt((rangeHigh - rangeLow) + rangeLow);

        while (currentNumbers.contains(i1)) {

            i1 = r.nextInt((rangeHigh - rangeLow) + rangeLow);

        }

        return i1;

    }

    /**
     * Defaults for keys never written: sound on, difficulty 0, players 2.
     */
    public static boolean getSoundEnabled(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);

        return prefs.getBoolean("pref_race_sound", true);

    }

    public static void setSoundEnabled(Context context, boolean enable) {

        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);

        // apply() updates the in-memory values at once and writes to disk later, so a following
        // getter sees the new value.
        prefs.edit().putBoolean("pref_race_sound", enable).apply();

    }

    public static int getSelectedDifficulty(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);

        return prefs.getInt("pref_race_selected_difficulty", 0);

    }

    public static void setSelectedDifficulty(Context context, int difficulty) {

        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);

        prefs.edit().putInt("pref_race_selected_difficulty", difficulty).apply();

    }

    public static int getSelectedPlayers(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);

        return prefs.getInt("pref_race_selected_players", 2);

    }

    public static void setSelectedPlayers(Context context, int players) {

        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);

        prefs.edit().putInt("pref_race_selected_players", players).apply();

    }


}
