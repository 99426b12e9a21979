package com.app.kidifun.activity.games.games.race;

import android.view.View;
import android.widget.TextView;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.dialogs.GenericPlayer;
import com.app.kidifun.activity.games.games.GameTestBase;
import com.app.kidifun.activity.games.games.plop.PlopHelper;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RaceActivityTest extends GameTestBase {

    @Test
    public void twoThenThreePlayersRaceToTheResult() {
        RaceActivity a = open(RaceActivity.class);
        click(a.rbTwoPlayers);
        click(a.rbLevelEasy);
        click(a.tvStart);
        idle(20);
        assertEquals(a.getString(R.string.race_not_ready), a.tvResult1.getText().toString());
        // both players tap their side to say they are ready; the count-down starts
        press(a.player1ResultContainer);
        press(a.player2ResultContainer);
        assertEquals("3", a.tvCountDown.getText().toString());
        drawOnce(a.raceSurfaceView);
        idle(2100);
        assertEquals(a.getString(R.string.race_go), a.tvCountDown.getText().toString());

        // each player taps the button of the track's colour; player 1 taps twice as often
        race(a, new View[]{a.vB11, a.vB12}, new View[]{a.vB21, a.vB22});
        assertEquals(a.getString(R.string.race_finished), a.tvResult1.getText().toString());
        List<GenericPlayer> results = results(a);
        assertEquals(2, results.size());
        assertEquals(R.string.game_player_blue, (int) results.get(0).nameId);
        assertEquals(1, (int) results.get(0).position);
        assertEquals(2, (int) results.get(1).position);
        TextView winner = gameOverDialog(a).getView().findViewById(R.id.tvPlayerWinner);
        assertEquals(String.format(a.getString(R.string.game_player_winner), a.getString(R.string.game_player_blue)),
                winner.getText().toString());

        // three players, player 3 the fastest: it wins as orange with the P3 picture it races with
        click(gameOverDialog(a).getView().findViewById(R.id.tvMenu));
        click(a.rbThreePlayers);
        click(a.tvStart);
        idle(20);
        press(a.player1ResultContainer);
        press(a.player2ResultContainer);
        press(a.player3ResultContainer);
        drawOnce(a.raceSurfaceView);
        idle(2100);
        race(a, new View[]{a.vB31, a.vB32}, new View[]{a.vB11, a.vB12}, new View[]{a.vB21, a.vB22});
        results = results(a);
        assertEquals(3, results.size());
        assertEquals(R.string.game_player_orange, (int) results.get(0).nameId);
        assertEquals(R.drawable.game_race_player_3_2, (int) results.get(0).drawableId);
    }

    /** Taps the buttons of the track's colour until the result: the fast player's on every pass, the others' on every other. */
    private static void race(RaceActivity a, View[] fast, View[]... slow) {
        int turn = 0;
        while (gameOverDialog(a) == null) {
            int color = field(a, "mCurrentRaceColorIndex");
            if (color == 1 || color == 2) {
                press(fast[color - 1]);
                if (turn++ % 2 == 0) for (View[] buttons : slow) press(buttons[color - 1]);
            }
            idle(50);
            assertTrue("race too long", turn < 1000);
        }
    }

    @Test
    public void soundToggleKeepsTheRaceSetting() {
        RaceActivity a = open(RaceActivity.class);
        click(a.ivSound);
        assertFalse(RaceHelper.getSoundEnabled(a));
        assertTrue(PlopHelper.getSoundEnabled(a));
        // reopened, the race keeps its sound off
        RaceActivity b = open(RaceActivity.class);
        assertFalse((Boolean) field(b, "mIsSoundActivated"));
    }
}
