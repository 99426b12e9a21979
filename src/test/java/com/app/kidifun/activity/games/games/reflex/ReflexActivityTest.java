/*
 * Plays ReflexActivity for two players on easy, in which each player has two buttons, one per
 * item. mItemToFind tells which of the two is right. The tests wait for the private mTimeItemShown
 * to be set before a timed press. They check the result texts and the pbScore bars, which start at
 * 2000 and lose 400 for a false start or wrong item and 200 for the slower right press. button()
 * must be called after the item to find is set for the round, since it reads that field.
 */
package com.app.kidifun.activity.games.games.reflex;

import android.view.View;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.dialogs.GenericPlayer;
import com.app.kidifun.activity.games.games.GameTestBase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReflexActivityTest extends GameTestBase {

    /** Two players, easy: player 1 has ivB11 (item 1) and ivB41 (item 2), player 2 ivB21 and ivB31. */
    private static ReflexActivity startTwoPlayers() {
        ReflexActivity a = open(ReflexActivity.class);
        click(a.rbTwoPlayers);
        click(a.rbLevelEasy);
        click(a.tvStart);
        // Players start not ready; pressing their result text marks them ready and starts the
        // round.
        assertEquals(a.getString(R.string.push_not_ready), a.tvResult1Vertical.getText().toString());
        press(a.tvResult1Vertical);
        press(a.tvResult2Vertical);
        return a;
    }

    private static void waitForItem(ReflexActivity a) {
        // Polls every 50 ms and fails after 200 tries, about 10 s.
        for (int i = 0; field(a, "mTimeItemShown") == null; i++) {
            assertTrue("item never shown", i < 200);
            idle(50);
        }
    }

    private static View button(ReflexActivity a, int player, boolean right) {
        // With right true and an item of 1, first is true and the first button (ivB11 or ivB21) is
        // chosen; with an item of 2 the second is chosen. right false picks the other button.
        int toFind = field(a, "mItemToFind");
        boolean first = (toFind == 1) == right;
        if (player == 1) return first ? a.ivB11 : a.ivB41;
        return first ? a.ivB21 : a.ivB31;
    }

    private static void sleep(long ms) {
        try {
            // A real sleep, not idle, for checks that depend on elapsed wall time.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void twoPlayersPlayToTheResult() {
        ReflexActivity a = startTwoPlayers();
        // each round player 2 presses before the item shows, player 1 presses it when it shows
        // a fault costs 400 of 2000 points: player 2 is out in round 5
        for (int round = 1; round <= 5; round++) {
            assertEquals(null, gameOverDialog(a));
            // Pressed before the item shows, this counts as a false start.
            press(button(a, 2, true));
            // In round 5 the player is out, so the text shows the out message instead.
            if (round < 5) {
                assertEquals(a.getString(R.string.push_false_start), a.tvResult2Vertical.getText().toString());
            }
            // Each false start takes 400, so round 5 leaves 2000 - 2000 = 0.
            assertEquals(2000 - 400 * round, a.pbScore2.getProgress());
            waitForItem(a);
            press(button(a, 1, true));
            // Waits before the next round starts.
            idle(1000);
        }
        assertEquals(a.getString(R.string.push_out), a.tvResult2Vertical.getText().toString());
        List<GenericPlayer> results = results(a);
        assertEquals(R.string.game_player_purple, (int) results.get(0).nameId);
        assertEquals(1, (int) results.get(0).position);
        assertEquals(2, (int) results.get(1).position);
    }

    @Test
    public void wrongItemAndSlowerPressCost() {
        ReflexActivity a = startTwoPlayers();
        waitForItem(a);
        // the first right press costs nothing; a wrong item costs 400
        press(button(a, 1, true));
        // A right press shows the reaction time followed by the milliseconds unit.
        assertTrue(a.tvResult1Vertical.getText().toString().endsWith(" " + a.getString(R.string.push_milliseconds)));
        press(button(a, 2, false));
        assertEquals(a.getString(R.string.push_wrong_answer), a.tvResult2Vertical.getText().toString());
        // The faster right press costs player 1 nothing.
        assertEquals(2000, a.pbScore1.getProgress());
        assertEquals(1600, a.pbScore2.getProgress());
        idle(1000);

        // the slower of two right presses costs 200
        waitForItem(a);
        press(button(a, 1, true));
        // the game times presses by the wall clock
        sleep(20);
        press(button(a, 2, true));
        // The slower player's text shows the difference with a leading "+".
        assertTrue(a.tvResult2Vertical.getText().toString().startsWith("+"));
        // Player 2's 1600 left after the wrong item minus 200 gives 1400.
        assertEquals(1400, a.pbScore2.getProgress());
    }
}
