/*
 * Static helpers for the melody game: picking the next random pad button, listing the sound
 * resources, and reading and writing the stored high score. getMelodyItem picks a random number
 * from generateRandom and maps it to one of six button ids, with getButtonNumber used to exclude a
 * button after three repeats in a row. The high score lives in one shared-preferences file under a
 * single key, and both accessors must use the same names.
 */
package com.app.kidifun.activity.games.games.melodia;

import android.content.Context;

import com.app.kidifun.R;

import java.util.List;
import java.util.Random;

public class MelodiaHelper {
  public static final String TAG = MelodiaHelper.class.getSimpleName();
  public static final int SPEED_FAST = 400;
  public static final int TIME_BETWEEN_MELODIES = 1000;
  public static final int SOUND_INDEX_BOING = 6;

  public static int getButtonCount() {
    return 6;
  }

  public static Integer getSpeed() {
    return SPEED_FAST;
  }

  // When the last three items are equal, that value is excluded from the next pick.
  public static Integer getMelodyItem(List<Integer> melody) {
    // -1 matches no button number, so by default nothing is excluded.
    int exceptionKey = -1;

    if (melody.size() >= 3 && melody.get(melody.size() - 1).equals(melody.get(melody.size() - 2))
        && melody.get(melody.size() - 1).equals(melody.get(melody.size() - 3))) {
      // For example, if the last three entries are R.id.button4, the exception is 4 and the pick
      // comes from 1, 2, 3, 5 or 6.
      exceptionKey = getButtonNumber(melody.get(melody.size() - 1));
    }

    int randomNumber = generateRandom(getButtonCount(), exceptionKey);
    switch (randomNumber) {
      case 1:
        return R.id.button1;
      case 2:
        return R.id.button2;
      case 3:
        return R.id.button3;
      case 4:
        return R.id.button4;
      case 5:
        return R.id.button5;
      case 6:
        return R.id.button6;
      default:
        return R.id.button1;
    }
  }

  // Maps a button id to its number in 1..6, or -1 if it is not a melody button.
  private static int getButtonNumber(int buttonId) {
    int[] ids = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6 };
    for (int i = 0; i < ids.length; i++) {
      if (ids[i] == buttonId) {
        return i + 1;
      }
    }
    return -1;
  }

  public static int[] getSoundsId() {
    // Seven entries: six piano notes at indices 0 to 5 and boing at index 6, which matches
    // SOUND_INDEX_BOING.
    return new int[] { R.raw.piano_c3, R.raw.piano_d3, R.raw.piano_e3, R.raw.piano_g3, R.raw.piano_a3,
        R.raw.piano_c4, R.raw.boing };
  }

  // Returns a random value in 1..n that differs from exception.
  public static int generateRandom(int n, int exception) {
    Random rand = new Random();
    // nextInt(n) gives 0..n-1, and the increment below shifts it to 1..n.
    int b = rand.nextInt(n);
    do {
      b++;
      if (b != exception) {
        break;
      }
      // For example, with n = 6 and exception = 3, a draw of 2 becomes 3, matches the exception,
      // and is drawn again.
      b = rand.nextInt(n);
    } while (true);
    return b;
  }

  public static long getHighScore(Context context) {
    // Returns 0 when no score has been saved yet.
    return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE).getLong("pref_melodia_high_score",
        0L);
  }

  public static void setHighScore(Context context, long highScore) {
    // apply() updates the in-memory value at once and writes it to disk in the background.
    context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE).edit()
        .putLong("pref_melodia_high_score", highScore)
        .apply();
  }

}
