/*
 * Plays a full two-player game of the wall activity: it picks two players and the easy level, has
 * both hold their containers to get ready, then runs rounds until gameOverDialog returns a dialog.
 * In each round player 2 presses again as soon as the cars go and player 1 drives on until the
 * race state leaves STARTED. The first round also checks pausing by back and the scores after one
 * hit. The game must end after three rounds with player 2 ranked first.
 */
package com.app.kidifun.activity.games.games.wall;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.dialogs.GenericPlayer;
import com.app.kidifun.activity.games.games.GameTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WallActivityTest extends GameTestBase {

    /** Draws frames until the cars are let go. */
    private static void waitForStart(WallActivity a) {
        // Each pass draws one frame and lets 50 ms pass; capping it at 100 passes (about 5 s of
        // idle time) makes a countdown that never ends fail the test instead of looping forever.
        for (int i = 0; a.wallSurfaceView.getRaceState() != WallSurfaceView.RACE_STATE_STARTED; i++) {
            assertTrue("round never starts", i < 100);
            drawOnce(a.wallSurfaceView);
            idle(50);
        }
    }

    @Test
    public void twoPlayersPlayRoundsToTheResult() {
        WallActivity a = open(WallActivity.class);
        click(a.rbTwoPlayers);
        click(a.rbLevelEasy);
        click(a.tvStart);
        // Right after start, and before anyone holds, the first result shows the not-ready text;
        // both containers must be pressed for it to switch to ready.
        assertEquals(a.getString(R.string.wall_not_ready), a.tvResult1.getText().toString());
        press(a.player1Container);
        press(a.player2Container);
        assertEquals(a.getString(R.string.wall_ready), a.tvResult1.getText().toString());

        // each round player 2 brakes at once and player 1 drives into the wall
        int rounds = 0;
        // One pass per round; the game over dialog appearing ends the loop.
        while (gameOverDialog(a) == null) {
            waitForStart(a);
            rounds++;
            if (rounds == 1) {
                // back pauses the round; Resume lets the cars go on
                a.onBackPressed();
                assertEquals(WallSurfaceView.RACE_STATE_PAUSED, a.wallSurfaceView.getRaceState());
                // Resume is found in the dialog the back press opened, the latest one shown.
                click(ShadowDialog.getLatestDialog().findViewById(R.id.tvResume));
                assertEquals(WallSurfaceView.RACE_STATE_STARTED, a.wallSurfaceView.getRaceState());
            }
            // This second press by player 2 is the brake; player 1 is never pressed again, so that
            // car goes on to the wall.
            press(a.player2Container);
            // Frames are drawn at 16 ms steps, at most 1000 of them (about 16 s), until the race
            // state is no longer STARTED.
            for (int i = 0; a.wallSurfaceView.getRaceState() == WallSurfaceView.RACE_STATE_STARTED; i++) {
                assertTrue("car never reaches the wall", i < 1000);
                drawOnce(a.wallSurfaceView);
                idle(16);
            }
            if (rounds == 1) {
                // a hit costs 57.14 of 120 points; the braker is first and loses none
                assertEquals(a.getString(R.string.wall_hit), a.tvResult1.getText().toString());
                // 120 less 57.14 is 62.86, which the bar holds as 62.
                assertEquals(62, a.pbScore1.getProgress());
                assertEquals("1", a.tvResult2.getText().toString());
                assertEquals(120, a.pbScore2.getProgress());
            }
            // The pause between rounds gives the next countdown or the game over dialog time to
            // come.
            idle(1500);
            assertTrue("game too long", rounds < 10);
        }
        // Results are ordered by rank: player 2 has position 1 and player 1 has position 2.
        assertEquals(3, rounds);
        List<GenericPlayer> results = results(a);
        assertEquals(2, (int) results.get(0).id);
        assertEquals(1, (int) results.get(0).position);
        assertEquals(1, (int) results.get(1).id);
        assertEquals(2, (int) results.get(1).position);
    }
}
