/*
 * Robolectric tests of TipTapActivity: the player types the shown number on a digit pad, and
 * points, penalties and a timer lead to game over with one second chance. type presses the private
 * view tvButton followed by the digit, found by reflection; toFind and score read the texts on
 * screen.
 */
package com.app.kidifun.activity.games.games.tiptap;

import android.view.View;

import com.app.kidifun.activity.games.games.GameTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TipTapActivityTest extends GameTestBase {

    private static void type(TipTapActivity a, char digit) {
        press(field(a, "tvButton" + digit));
    }

    private static String toFind(TipTapActivity a) {
        return a.tvNumberToFindOne.getText().toString();
    }

    private static long score(TipTapActivity a) {
        return Long.parseLong(a.tvScore.getText().toString());
    }

    @Test
    public void typesNumbersToGameOverWithSecondChance() {
        TipTapActivity a = open(TipTapActivity.class);
        click(a.cvStart);
        idle(20);
        String number = toFind(a);
        // The first number has two digits.
        assertEquals(2, number.length());
        for (char c : number.toCharArray()) type(a, c);
        long score = score(a);
        // More than 10 for two digits at 5 each, plus 5 for finishing and a bonus for time left.
        assertTrue(score > 10);
        assertTrue(!toFind(a).isEmpty());

        // the timer runs out
        idle(3000);
        assertEquals("tiptap", gameOverScore(a).game);
        assertEquals(score, (long) gameOverScore(a).score);
        assertTrue(secondChanceShown(a));

        watchAdForSecondChance(a);
        assertNull(gameOverDialog(a));
        // After the ad, cvSecondChance must be clicked to bring the pad back.
        assertEquals(View.VISIBLE, a.cvSecondChance.getVisibility());
        click(a.cvSecondChance);
        assertEquals(View.VISIBLE, a.padContainer.getVisibility());
        for (char c : toFind(a).toCharArray()) type(a, c);
        score = score(a);
        idle(3000);
        assertEquals(score, (long) gameOverScore(a).score);
        assertFalse(secondChanceShown(a));
    }

    @Test
    public void digitPointsWrongKeyPenaltyAndLevelBonus() {
        TipTapActivity a = open(TipTapActivity.class);
        click(a.cvStart);
        idle(20);
        String number = toFind(a);
        // One above the first digit, with 9 wrapping to 0, so it never matches.
        char wrong = number.charAt(0) == '9' ? '0' : (char) (number.charAt(0) + 1);
        // a wrong key never takes the score below 0
        type(a, wrong);
        assertEquals(0, score(a));
        // a right digit is worth 5
        type(a, number.charAt(0));
        assertEquals(5, score(a));
        // finishing the number adds 5 and up to 20 for the time left
        type(a, number.charAt(1));
        long finished = score(a);
        assertTrue(finished > 10 && finished <= 30);
        // a wrong key costs 30
        String next = toFind(a);
        type(a, next.charAt(0) == '9' ? '0' : (char) (next.charAt(0) + 1));
        // A 30 point penalty, floored at 0.
        assertEquals(Math.max(0, finished - 30), score(a));

        // the 8th number found opens level 2 and adds 50 to its own 10 and up to 20
        for (int found = 1; found < 7; found++) {
            for (char c : toFind(a).toCharArray()) type(a, c);
        }
        long before = score(a);
        for (char c : toFind(a).toCharArray()) type(a, c);
        // At least 60: the 50 level bonus and 10 for the digits, since the time bonus may be 0.
        assertTrue(score(a) - before >= 60);
    }
}
