/*
 * Plays the colour-speed game through ColorSpeedActivity. The test picks the lighter panel by
 * drawing the window into a bitmap and comparing centre pixels. It checks the score and level text
 * after 13 right picks, the GameScore handed to the game-over dialog after a wrong pick, and that
 * retry starts again from 0. A second test lets the countdown run out, and a third checks that
 * ColorSpeedHelper.generateRandom never returns the value it was given as previous.
 */
package com.app.kidifun.activity.games.games.color;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.dialogs.GameOverDialogFragment;
import com.app.kidifun.activity.games.games.GameTestBase;
import com.app.kidifun.model.game.GameScore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class ColorSpeedTest extends GameTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lighterPanelsScoreNewColoursEachTimeADarkerOneEnds() {
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), GamesHelper.getGame(GamesHelper.GAME_ID_COLOR_SPEED).activityClass);
        ColorSpeedActivity a = Robolectric.buildActivity(ColorSpeedActivity.class, tile).setup().get();
        click(a.tvStart);
        assertEquals(View.VISIBLE, a.gameLayout.getVisibility());

        // 13 lighter panels: level 2; the colour never stays the same from one pair to the next,
        // the first pick of the round included
        int colour = rgb(a.vLeftColor);
        // lastItem indexes ColorSpeedHelper.colorList; a value of at least 0 shows a colour was
        // already picked when the round began.
        int shown = ReflectionHelpers.getField(a, "lastItem");
        assertTrue(shown >= 0);
        // Masking with 0xFFFFFF drops alpha, matching how rgb() reads the panel.
        assertEquals(Color.parseColor(ColorSpeedHelper.colorList[shown]) & 0xFFFFFF, colour);
        for (int i = 0; i < 13; i++) {
            fingerDown(lighter(a));
            assertNotEquals(colour, rgb(a.vLeftColor));
            colour = rgb(a.vLeftColor);
            // Lets tasks posted by the pick run before the next one.
            idle(100);
        }
        assertEquals(a.getString(R.string.game_score) + " 13", a.tvScore.getText().toString());
        assertEquals(a.getString(R.string.game_level) + " 2", a.tvLevel.getText().toString());

        // the darker one ends the round
        fingerDown(lighter(a) == a.vLeftColor ? a.vRightColor : a.vLeftColor);
        // idle(0) runs the tasks already due, which shows the dialog.
        idle(0);
        Fragment dialog = a.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog instanceof GameOverDialogFragment);
        GameScore score = (GameScore) dialog.getArguments().getSerializable("gameScore");
        assertEquals(GamesHelper.GAME_ID_COLOR_SPEED, score.game);
        assertEquals(13L, (long) score.score);
        assertEquals(2, (int) score.level);

        // another round starts from 0
        click(dialog.getView().findViewById(R.id.tvRetry));
        assertEquals(a.getString(R.string.game_score) + " 0", a.tvScore.getText().toString());
    }

    @Test
    public void aRoundLeftAloneEndsWithTheCountdown() {
        ColorSpeedActivity a = Robolectric.buildActivity(ColorSpeedActivity.class).setup().get();
        click(a.tvStart);
        // 40 s at level 1
        idle(39000);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        idle(2000);
        GameScore score = (GameScore) a.getSupportFragmentManager().findFragmentByTag("dialog").getArguments().getSerializable("gameScore");
        assertEquals(0L, (long) score.score);
    }

    @Test
    public void randomPickNeverRepeatsThePreviousOne() {
        // two values: they alternate
        int previous = 0;
        for (int i = 0; i < 50; i++) {
            int next = ColorSpeedHelper.generateRandom(0, 1, previous);
            // With only 0 and 1 allowed and the previous one excluded, the pick must be the other
            // value, 1 - previous.
            assertEquals(1 - previous, next);
            previous = next;
        }
        // every colour of the list comes, never twice in a row; -1 is no previous
        boolean[] seen = new boolean[ColorSpeedHelper.colorList.length];
        // -1 lies outside the range, so nothing is excluded on the first draw.
        previous = -1;
        for (int i = 0; i < 1000; i++) {
            int next = ColorSpeedHelper.generateRandom(0, seen.length - 1, previous);
            assertTrue(next >= 0 && next < seen.length);
            assertNotEquals(previous, next);
            seen[next] = true;
            previous = next;
        }
        for (boolean s : seen) assertTrue(s);
    }

    /** The panel a player picks: the one that looks lighter on the drawn screen. */
    private static View lighter(ColorSpeedActivity a) {
        // The decor view covers the whole window, so getLocationInWindow gives coordinates that
        // match the bitmap.
        View root = a.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        return brightness(screen, a.vLeftColor) > brightness(screen, a.vRightColor) ? a.vLeftColor : a.vRightColor;
    }

    private static int brightness(Bitmap screen, View panel) {
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        int pixel = screen.getPixel(at[0] + panel.getWidth() / 2, at[1] + panel.getHeight() / 2);
        // The sum of red, green and blue runs from 0 for black to 765 for white.
        return Color.red(pixel) + Color.green(pixel) + Color.blue(pixel);
    }

    private static int rgb(View v) {
        // Assumes the panel's background is a ColorDrawable; the mask keeps only RGB.
        return ((ColorDrawable) v.getBackground()).getColor() & 0xFFFFFF;
    }

    /** A finger on a panel: it counts as it lands, so only the finger down is sent. */
    private static void fingerDown(View view) {
        long now = SystemClock.uptimeMillis();
        // (1,1) lies inside the panel, in the view's own coordinates.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }
}
