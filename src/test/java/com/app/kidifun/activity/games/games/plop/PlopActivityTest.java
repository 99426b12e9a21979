/*
 * Plays PlopActivity from Start by tapping cells picked from its private mItems list: the first
 * pickable (lit) cell for a hit, the first non-pickable (dark) one for a miss. The test checks the
 * score and level texts, the count of taps left, game over on a dark tap, and the second chance
 * bought by an ad. After the ad, level 2 is replayed from its start score until its 10 s timer
 * runs out.
 */
package com.app.kidifun.activity.games.games.plop;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.GameTestBase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PlopActivityTest extends GameTestBase {

    private static int lit(PlopActivity a) {
        List<PlopItem> items = field(a, "mItems");
        // Returns the lowest lit index and fails the test if no cell is lit.
        for (int i = 0; i < items.size(); i++) if (items.get(i).pickable) return i;
        throw new AssertionError("no lit cell");
    }

    private static int dark(PlopActivity a) {
        List<PlopItem> items = field(a, "mItems");
        for (int i = 0; i < items.size(); i++) if (!items.get(i).pickable) return i;
        throw new AssertionError("no dark cell");
    }

    @Test
    public void playsLevelsToGameOverWithSecondChance() {
        PlopActivity a = open(PlopActivity.class);
        click(a.tvStart);
        idle(20);
        String score = a.getString(R.string.game_score);
        assertEquals("10", a.tvItemsLeft.getText().toString());

        // level 1 in about 3.5 s: 10 taps and the 6 whole seconds left as bonus
        pressCell(a.recyclerView, lit(a));
        idle(3500);
        for (int i = 0; i < 9; i++) {
            pressCell(a.recyclerView, lit(a));
            idle(1);
        }
        // 10 taps plus 6 whole seconds left give 16.
        assertEquals(score + " 16", a.tvScore.getText().toString());
        assertEquals(a.getString(R.string.game_level) + " 2", a.tvLevel.getText().toString());
        // Level 2 asks for 13 taps.
        assertEquals("13", a.tvItemsLeft.getText().toString());
        idle(1000);

        // a tap on a dark cell ends the game
        pressCell(a.recyclerView, lit(a));
        pressCell(a.recyclerView, dark(a));
        idle(10);
        assertEquals("plop", gameOverScore(a).game);
        // One hit on level 2 brings 16 to 17 before the miss.
        assertEquals(17L, (long) gameOverScore(a).score);
        assertTrue(secondChanceShown(a));

        // the second chance replays level 2 from the level's start score
        watchAdForSecondChance(a);
        assertNull(gameOverDialog(a));
        // The score returns to 16 and the tap count to 13, the state at the start of level 2.
        assertEquals(score + " 16", a.tvScore.getText().toString());
        assertEquals("13", a.tvItemsLeft.getText().toString());
        pressCell(a.recyclerView, lit(a));
        // the 10 s level timer runs out
        idle(10100);
        // One hit again gives 17, and the timer ends the game at level 2.
        assertEquals(17L, (long) gameOverScore(a).score);
        assertEquals(2, (int) gameOverScore(a).level);
        // The second chance is offered only once.
        assertFalse(secondChanceShown(a));
    }
}
