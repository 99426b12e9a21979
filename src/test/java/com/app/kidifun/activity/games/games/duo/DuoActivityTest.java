package com.app.kidifun.activity.games.games.duo;

import android.view.View;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.GameTestBase;
import com.app.kidifun.activity.games.games.duo.model.DuoItem;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DuoActivityTest extends GameTestBase {

    /**
     * Presses the two tiles of the pair, then waits for the next board. Returns the time left on
     * the bar, in thousandths of the bar, when the pair was found.
     */
    private static int findPair(DuoActivity a) {
        int left = a.pbCountDown.getProgress() * 1000 / a.pbCountDown.getMax();
        List<DuoItem> items = field(a, "mItems");
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isPair) pressCell(a.recyclerView, i);
        }
        idle(320);
        return left;
    }

    private static long score(DuoActivity a) {
        String text = a.tvScore.getText().toString();
        assertTrue(text.startsWith(a.getString(R.string.game_score) + " "));
        return Long.parseLong(text.substring(text.lastIndexOf(' ') + 1));
    }

    @Test
    public void playsToGameOverWithSecondChance() {
        DuoActivity a = open(DuoActivity.class);
        click(a.cvStart);
        idle(20);
        findPair(a);
        long score = score(a);
        assertTrue(score > 10);

        // the countdown runs out: the pair is shown, then the game-over dialog
        idle(5000);
        assertNull(gameOverDialog(a));
        idle(1500);
        assertEquals("duobingo", gameOverScore(a).game);
        assertEquals(score, (long) gameOverScore(a).score);
        assertTrue(secondChanceShown(a));

        // after the ad the same game goes on, with its score
        watchAdForSecondChance(a);
        assertNull(gameOverDialog(a));
        assertEquals(View.VISIBLE, a.cvSecondChance.getVisibility());
        click(a.cvSecondChance);
        idle(20);
        findPair(a);
        score = score(a);

        // a wrong second pick ends the game; no second offer this time
        List<DuoItem> items = field(a, "mItems");
        int wrong = 0;
        while (items.get(wrong).isPair) wrong++;
        int pair = 0;
        while (!items.get(pair).isPair) pair++;
        pressCell(a.recyclerView, pair);
        pressCell(a.recyclerView, wrong);
        idle(1500);
        assertEquals(score, (long) gameOverScore(a).score);
        assertFalse(secondChanceShown(a));
    }

    @Test
    public void timeBonusAndLevels() {
        DuoActivity a = open(DuoActivity.class);
        click(a.cvStart);
        idle(20);
        // a pair is worth 10 plus up to 20 for the time left: about half left gives 20
        idle(a.pbCountDown.getMax() / 2 - 20);
        int left = findPair(a);
        assertEquals(10 + left * 20 / 1000, score(a));
        assertEquals(20, score(a), 1);
        // the fifth pair reaches level 2, which adds 50, and a bigger board
        long expected = score(a);
        for (int i = 0; i < 4; i++) expected += 10 + findPair(a) * 20 / 1000;
        assertEquals(a.getString(R.string.game_level) + " 2", a.tvLevel.getText().toString());
        assertEquals(expected + 50, score(a), 1);
        List<DuoItem> items = field(a, "mItems");
        assertEquals(DuoHelper.getLevel(5).itemCount, items.size());
        assertEquals(DuoHelper.getLevel(0).itemCount + 1, items.size());
    }
}
