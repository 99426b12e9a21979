package com.app.kidifun.activity.games.games.wall;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.dialogs.GenericPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Tuning values, random choices and saved settings for the wall game.
 */
public class WallHelper {
  public static final int SPEED_INTERVAL_SLOW = 1500;
  public static final int SPEED_INTERVAL_MEDIUM = 1500;
  public static final int SPEED_INTERVAL_FAST = 1500;
  public static final int SPEED_INTERVAL_VERY = 1500;
  public static final int DELAY_BETWEEN_ROUNDS = 1500;

  /**
   * These values are indexes into the array from getSoundIds(), so they must stay within 0..3.
   */
  public static final int SOUND_PLAYER_OUT = 0;
  public static final int SOUND_READY = 1;
  public static final int SOUND_START_ROUND = 2;
  public static final int SOUND_CRASH = 3;

  public static final int SCORE_MAX = 120;

  public static int[] getSoundIds() {
    // The size must grow if another SOUND_ constant is added, or the assignment below throws
    // ArrayIndexOutOfBoundsException.
    int[] ids = new int[4];
    ids[SOUND_PLAYER_OUT] = R.raw.boing;// 0
    ids[SOUND_READY] = R.raw.game_tick;// 1
    ids[SOUND_START_ROUND] = R.raw.game_pull_away;// 2
    ids[SOUND_CRASH] = R.raw.game_crash;// 3

    return ids;
  }

  /**
   * end is exclusive: (20, 30) yields 20..29. If end <= start, the result is always start.
   * forbiddenValues must leave at least one value in the range allowed, or the loop below never
   * ends.
   */
  public static int generateRandom(int start, int end, List<Integer> forbiddenValues) {
    Random rand = new Random();
    // Random value in [start, end); an empty range falls back to start
    int range = Math.max(end - start, 1);
    int random = rand.nextInt(range) + start;

    if (forbiddenValues != null) {
      // Redraws until the value is allowed. With many forbidden values this may take several
      // draws.
      while (forbiddenValues.contains(random)) {
        random = rand.nextInt(range) + start;
      }
    }

    return random;
  }

  /**
   * A new list on each call. Each player's id matches its index, 0..3.
   */
  public static List<GenericPlayer> getPlayers() {
    List<GenericPlayer> list = new ArrayList<>();

    list.add(new GenericPlayer(0, R.string.game_player_blue, R.color.blue, R.drawable.game_wall_car_1));
    list.add(new GenericPlayer(1, R.string.game_player_yellow, R.color.yellow, R.drawable.game_wall_car_2));
    list.add(new GenericPlayer(2, R.string.game_player_pink, R.color.pink, R.drawable.game_wall_car_3));
    list.add(new GenericPlayer(3, R.string.game_player_orange, R.color.orange, R.drawable.game_wall_car_4));

    return list;
  }


  /**
   * Get hide type depending on the number of players and on the chosen difficulty
   *
   * @param players    The number of players
   * @param difficulty The chosen level of game
   * @return 0 in single player or if the chosen difficulty is easy or a randomly generated number otherwise
   */
  public static int getHideType(int players, int difficulty) {
    int hideType = 0;

    // On easy the bound below is 1, so the result would be 0 anyway. Medium yields 0..3 and hard
    // yields 0..5.
    if (players != 1 && difficulty != 0)// Only if there is more than one player and the chosen difficulty is not easy
    {
      // Get hide type index
      int max = getHideTypeMaxIndex(difficulty);

      hideType = WallHelper.generateRandom(0, max, null);
    }

    return hideType;
  }

  /**
   * Get speed type depending on the number of players and on the chosen difficulty
   *
   * @param players    The number of players
   * @param difficulty The chosen level of game
   * @return 0 in single player or a randomly generated number otherwise, with a smaller range if the chosen difficulty is easy
   */
  public static int getSpeedType(int players, int difficulty) {
    int result = 0;

    if (players != 1) {
      if (difficulty == 0) {
        // Easy gives speed types 0..2 and other difficulties give 0..4, so the default branch of
        // getSpeed is never reached from here.
        result = WallHelper.generateRandom(0, 3, null);
      } else {
        result = WallHelper.generateRandom(0, 5, null);
      }

    }

    return result;
  }

  public static double getRelativeSpeed(double speed, int screenWidth) {
    // Scales a speed given for a 1872-pixel-wide screen. For example, 25 at width 1080 gives 25 *
    // 1080 / 1872 ≈ 14.42.
    return screenWidth * speed / 1872;
  }

  public static int getSpeed(int speedType, int difficulty, int screenWidth) {
    // Kept when difficulty is not 0, 1 or 2, then scaled like any other value.
    int result = 25;// Default value

    switch (speedType) {
      case 0:
        if (difficulty == 0)// 0 = Easy
        {
          result = WallHelper.generateRandom(20, 30, null);
        } else if (difficulty == 1)// 1 = Medium
        {
          result = WallHelper.generateRandom(25, 35, null);
        } else if (difficulty == 2)// 2 = Hard
        {
          result = WallHelper.generateRandom(30, 35, null);
        }
        break;
      case 1:
        if (difficulty == 0)// 0 = Easy
        {
          result = WallHelper.generateRandom(20, 30, null);
        } else if (difficulty == 1)// 1 = Medium
        {
          result = WallHelper.generateRandom(25, 35, null);
        } else if (difficulty == 2)// 2 = Hard
        {
          result = WallHelper.generateRandom(25, 35, null);
        }
        break;
      case 2:
        if (difficulty == 0)// 0 = Easy
        {
          result = WallHelper.generateRandom(20, 30, null);
        } else if (difficulty == 1)// 1 = Medium
        {
          result = WallHelper.generateRandom(25, 35, null);
        } else if (difficulty == 2)// 2 = Hard
        {
          result = WallHelper.generateRandom(25, 35, null);
        }
        break;
      case 3:
        if (difficulty == 0) {
          result = WallHelper.generateRandom(20, 30, null);
        } else if (difficulty == 1) {
          result = WallHelper.generateRandom(30, 35, null);
        } else if (difficulty == 2) {
          result = WallHelper.generateRandom(30, 35, null);
        }
        break;
      case 4:
        if (difficulty == 0) {
          result = WallHelper.generateRandom(15, 25, null);
        } else if (difficulty == 1) {
          result = WallHelper.generateRandom(22, 30, null);
        } else if (difficulty == 2) {
          result = WallHelper.generateRandom(22, 30, null);
        }
        break;
      default:
        if (difficulty == 0) {
          result = WallHelper.generateRandom(20, 30, null);
        } else if (difficulty == 1) {
          result = WallHelper.generateRandom(25, 35, null);
        } else if (difficulty == 2) {
          result = WallHelper.generateRandom(25, 35, null);
        }
        break;
    }

    // The cast truncates toward zero: 14.42 becomes 14. A small enough width can make the speed 0.
    result = (int) WallHelper.getRelativeSpeed(result, screenWidth);

    return result;
  }

  public static boolean getSoundEnabled(Context context) {
    // All settings share one preferences file. apply() in the setters writes in the background,
    // and reads in this process see the new value at once.
    SharedPreferences preferences = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);

    return preferences.getBoolean("pref_wall_sound", true);
  }

  public static void setSoundEnabled(Context context, boolean enabled) {
    SharedPreferences preferences = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);

    preferences.edit().putBoolean("pref_wall_sound", enabled).apply();
  }

  public static int getSelectedDifficulty(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);

    // Defaults to 0, which is easy.
    return preferences.getInt("pref_wall_selected_difficulty", 0);
  }

  public static void setSelectedDifficulty(Context context, int difficulty) {
    SharedPreferences preferences = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);

    preferences.edit().putInt("pref_wall_selected_difficulty", difficulty).apply();
  }

  public static int getSelectedPlayers(Context context) {
    SharedPreferences preferences = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);

    return preferences.getInt("pref_wall_selected_players", 2); //Two players by default
  }

  public static void setSelectedPlayers(Context context, int players) {
    SharedPreferences preferences = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);

    preferences.edit().putInt("pref_wall_selected_players", players).apply();
  }

  /**
   * Returns an exclusive bound for generateRandom: easy 1, medium 4, and hard or any other value
   * 6.
   */
  public static int getHideTypeMaxIndex(int difficulty) {
    int max = 6;// Hard difficulty

    switch (difficulty) {
      case 0:// Easy difficulty
        max = 1;
        break;
      case 1:// Medium difficulty
        max = 4;
        break;
    }

    return max;
  }

  /**
   * Return the corresponding color depending on the player position
   *
   * @param position The current position in the race 1 = first...
   * @param hasWon   Whether the player has won
   * @return Color for which the player is in the race
   */
  public static int getPositionColor(int position, boolean hasWon) {
    int color;

    // A win overrides the position, so the position is ignored when hasWon is true.
    if (hasWon) {
      color = R.color.purple;// Won
    } else {
      switch (position) {
        case 1:// 1st = Green
          color = R.color.green;
          break;
        case 2:// 2nd = Yellow
          color = R.color.yellow;
          break;
        case 3:// 3rd = Orange
          color = R.color.orange;
          break;
        case 4:// 4th = Red
          color = R.color.red;
          break;
        default:// Other positions = Grey
          color = R.color.grey;
          break;
      }
    }


    return color;
  }
}
