package com.app.kidifun.activity.games.games.race;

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
    public void twoPlayersRaceToTheResult() {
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
        int turn = 0;
        while (gameOverDialog(a) == null) {
            int color = field(a, "mCurrentRaceColorIndex");
            if (color == 1 || color == 2) {
                press(color == 1 ? a.vB11 : a.vB12);
                if (turn++ % 2 == 0) press(color == 1 ? a.vB21 : a.vB22);
            }
            idle(50);
            assertTrue("race too long", turn < 1000);
        }
        assertEquals(a.getString(R.string.race_finished), a.tvResult1.getText().toString());
        List<GenericPlayer> results = results(a);
        assertEquals(2, results.size());
        assertEquals(R.string.game_player_blue, (int) results.get(0).nameId);
        assertEquals(1, (int) results.get(0).position);
        assertEquals(2, (int) results.get(1).position);
        TextView winner = gameOverDialog(a).getView().findViewById(R.id.tvPlayerWinner);
        assertEquals(String.format(a.getString(R.string.game_player_winner), a.getString(R.string.game_player_blue)),
                winner.getText().toString());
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
