/*
 * Robolectric tests of StackActivity: classic mode to a timeout with one second chance, the rule
 * for the level bonus, and rush mode with its own score. pressRight and pressWrong read the
 * private list mItems1 and press button1 when the bottom item's id is 1, and button2 otherwise.
 * The tests let level timers expire with idle from GameTestBase.
 */
package com.app.kidifun.activity.games.games.stack;

import android.view.View;

import com.app.kidifun.activity.games.games.GameTestBase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StackActivityTest extends GameTestBase {

    /** Presses the button matching the bottom item. */
    private static void pressRight(StackActivity a) {
        List<StackItem> items = field(a, "mItems1");
        // Only id 1 is told apart; any other id maps to button2.
        press(items.get(0).id == 1 ? a.button1 : a.button2);
    }

    private static void pressWrong(StackActivity a) {
        List<StackItem> items = field(a, "mItems1");
        // The inverse of pressRight, so it always hits the button that does not match.
        press(items.get(0).id == 1 ? a.button2 : a.button1);
    }

    @Test
    public void classicPlaysToGameOverWithSecondChance() {
        StackActivity a = open(StackActivity.class);
        click(a.rbMode1);
        click(a.tvStart);
        idle(300);
        assertEquals(View.VISIBLE, a.gameContainer.getVisibility());
        // Level 1 starts with 30 items; each right press takes one item and adds one point, as the
        // next asserts show.
        assertEquals("30", a.tvItemsLeft.getText().toString());
        for (int i = 0; i < 5; i++) pressRight(a);
        assertEquals("5", a.tvScore.getText().toString());
        assertEquals("25", a.tvItemsLeft.getText().toString());

        // the 30 s level timer runs out
        idle(30000);
        // An extra 1100 ms past the 30 s timer before the game-over score is read.
        idle(1100);
        assertEquals("stack", gameOverScore(a).game);
        assertEquals(5L, (long) gameOverScore(a).score);
        assertTrue(secondChanceShown(a));

        // the second chance replays level 1 from the score the level started with
        watchAdForSecondChance(a);
        assertNull(gameOverDialog(a));
        // The score shows 0 again because level 1 began at 0.
        assertEquals("0", a.tvScore.getText().toString());
        assertEquals("30", a.tvItemsLeft.getText().toString());
        pressRight(a);
        // 31500 ms outlasts the replayed level timer; the final score is the single press made
        // after the second chance.
        idle(31500);
        assertEquals(1L, (long) gameOverScore(a).score);
        // Only one second chance per game.
        assertFalse(secondChanceShown(a));
    }

    @Test
    public void levelBonusOnlyWithoutErrors() {
        StackActivity a = open(StackActivity.class);
        click(a.rbMode1);
        click(a.tvStart);
        idle(300);
        // a perfect level 1: 30 points, the whole seconds left and 3 x level
        for (int i = 0; i < 30; i++) pressRight(a);
        idle(1100);
        assertEquals("2", a.tvLevel.getText().toString());
        // 63 = 30 items + 30 whole seconds left, since presses take no simulated time, + 3 x level
        // 1.
        assertEquals(30 + 30 + 3, Long.parseLong(a.tvScore.getText().toString()));
        // level 2 with one error: a wrong press costs half a second and no level bonus
        pressWrong(a);
        assertEquals("1", a.tvErrorCount.getText().toString());
        for (int i = 0; i < 40; i++) pressRight(a);
        idle(1100);
        assertEquals("3", a.tvLevel.getText().toString());
        // Level 2 holds 40 items: 63 carried over, 40 points, and 29 whole seconds after the half
        // second lost, with no level bonus because of the error.
        assertEquals(63 + 40 + 29, Long.parseLong(a.tvScore.getText().toString()));
    }

    @Test
    public void rushModeHasItsOwnScoreAndNoSecondChance() {
        StackActivity a = open(StackActivity.class);
        click(a.rbMode2);
        // rbMode2 is stored as game mode 1.
        assertEquals(1, StackHelper.getGameMode(a));
        click(a.tvStart);
        idle(300);
        for (int i = 0; i < 25; i++) {
            pressRight(a);
            // Idling 1 ms between presses lets posted work, such as refilling the stack, run.
            idle(1);
        }
        // the stack is refilled before it runs out
        assertTrue(((List<?>) field(a, "mItems1")).size() >= 10);
        // After 62 s the rush round has ended.
        idle(62000);
        // Rush scores under its own game key, "stackm", apart from classic's "stack".
        assertEquals("stackm", gameOverScore(a).game);
        assertEquals(25L, (long) gameOverScore(a).score);
        assertFalse(secondChanceShown(a));
    }
}
