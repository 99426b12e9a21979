package com.app.kidifun.activity.games.games.memomind;

import android.view.View;

import com.app.kidifun.activity.games.games.GameTestBase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MemomindActivityTest extends GameTestBase {

    /** Turns a card over, as a tap does, and waits for the flip. */
    private static void flip(MemomindActivity a, int index) {
        a.recyclerView.findViewHolderForAdapterPosition(index).itemView.performClick();
        idle(800);
    }

    @Test
    public void memoriseFindAndLevelUpToGameOver() {
        MemomindActivity a = open(MemomindActivity.class);
        click(a.tvStart);
        idle(200);
        List<MemomindItem> items = field(a, "mItems");
        assertEquals(3, items.size());
        assertEquals(View.VISIBLE, a.tvMemorize.getVisibility());
        // the shapes show for 3 s, then turn face down and the shape to find shows
        idle(3000);
        assertEquals(View.GONE, a.tvMemorize.getVisibility());
        assertFalse(items.get(0).show);
        assertEquals(View.VISIBLE, a.cvItem.getVisibility());

        // four found shapes: each worth 10 plus up to 20 for the time left
        long score = 0;
        for (int i = 0; i < 4; i++) {
            flip(a, (int) (Integer) field(a, "mItemToFindIndex"));
            long now = Long.parseLong(a.tvScore.getText().toString());
            assertTrue(now - score > 10 && now - score <= 30);
            score = now;
            idle(400);
        }
        // level 2: one more card, shown again to memorise
        idle(600);
        assertEquals(4, items.size());
        idle(3000);

        // a wrong card ends the game; the right one is shown, then the dialog
        int find = field(a, "mItemToFindIndex");
        flip(a, (find + 1) % items.size());
        assertNull(gameOverDialog(a));
        assertTrue(items.get(find).show);
        idle(1500);
        assertEquals("memomind", gameOverScore(a).game);
        assertEquals(score, (long) gameOverScore(a).score);
        assertEquals(2, (int) gameOverScore(a).level);
        assertFalse(secondChanceShown(a));
    }
}
