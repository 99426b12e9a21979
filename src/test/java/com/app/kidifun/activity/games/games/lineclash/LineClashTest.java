/*
 * Drives LineActivity and its screens under Robolectric. A ranked game against the AI runs until
 * the score dialog, and the test checks that the dialog score matches the score parts shown during
 * play. A two-player game has player 2 spend every unit it has in stock until player 1 loses.
 * Other tests set the AI level and volume with the option seek bars, and turn the rules pager with
 * a fake swipe, checking that the swipe sound played. battle() advances the game one drawn frame
 * and 50 ms of looper time per pass.
 */
package com.app.kidifun.activity.games.games.lineclash;

import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.GameTestBase;
import com.app.kidifun.activity.games.games.lineclash.helper.LineHelper;
import com.app.kidifun.activity.games.games.lineclash.model.LineUnitType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The battle moves its units by the wall clock (System.currentTimeMillis); instrumenting the
 * surface view puts those reads on the looper's clock, so a battle plays in moments.
 */
@Config(instrumentedPackages = "com.app.kidifun.activity.games.games.lineclash.LineSurfaceView")
public class LineClashTest extends GameTestBase {

    /** Runs the battle frame by frame (20 a second) until the condition holds. */
    private static void battle(LineActivity a, BooleanSupplier over) {
        for (int i = 0; !over.getAsBoolean(); i++) {
            // 30000 frames at 50 ms is 1500 s of game time, so a battle that never ends fails
            // instead of hanging.
            assertTrue("battle too long", i < 30000);
            drawOnce(a.lineSurfaceView);
            idle(50);
        }
    }

    @Test
    public void rankedGameAgainstTheAiEndsInTheScoreDialog() {
        LineActivity a = open(LineActivity.class);
        click(a.cvStartRankedGame);
        idle(20);
        // A first frame is drawn before the ready messages are read.
        drawOnce(a.lineSurfaceView);
        assertEquals(a.getString(R.string.line_start_message_ranked), a.tvReadyMessage1.getText().toString());
        click(a.tvReady1);
        // Waits out the start delay before the game counts as started.
        idle(2400);
        assertTrue(a.mIsGameStarted);

        // the player sends nothing; the AI's units wear the player's 50 lives down
        battle(a, () -> gameOverDialog(a) != null);
        assertTrue(Integer.parseInt(a.tvLife1.getText().toString()) <= 0);
        assertEquals("lineclash", gameOverScore(a).game);
        // score = seconds played + lives stolen + max-life points, as shown during the game
        long shown = Long.parseLong(a.tvRankedScore.getText().toString().replaceAll("\\D", ""));
        long time = Long.parseLong(a.tvScoreTime.getText().toString());
        assertTrue(time > 0);
        assertEquals(shown, (long) gameOverScore(a).score);
        // The total is the sum of the three counters shown.
        assertEquals(time + Long.parseLong(a.tvScoreLifeSteal.getText().toString())
                + Long.parseLong(a.tvScoreLifeMax.getText().toString()), shown);

        // Menu closes the dialog and shows the game's menu
        click(gameOverDialog(a).getView().findViewById(R.id.tvMenu));
        // Runs the dialog's dismissal before checking it is gone.
        idle(0);
        assertNull(gameOverDialog(a));
        assertEquals(View.VISIBLE, a.menuContainer.getVisibility());
    }

    @Test
    public void twoPlayersOnOneDevice() {
        LineActivity a = open(LineActivity.class);
        click(a.cvStartTwoPlayer);
        idle(20);
        drawOnce(a.lineSurfaceView);
        click(a.tvReady1);
        // One ready player is not enough; the game waits for both.
        assertFalse(a.mIsGameStarted);
        click(a.tvReady2);
        idle(2400);
        assertTrue(a.mIsGameStarted);

        // player 2 sends every unit it can afford; player 1 sends nothing
        List<LineUnitType> units = field(a, "mUnits2");
        battle(a, () -> {
            for (int i = 0; i < units.size(); i++) {
                if (units.get(i).stockCount > 0) {
                    // Only laid-out items have a view holder; the others give null and are
                    // skipped.
                    RecyclerView.ViewHolder holder = a.rvUnits2.findViewHolderForAdapterPosition(i);
                    if (holder != null) press(holder.itemView.findViewById(R.id.ivUnit));
                }
            }
            // The battle ends once the latest dialog is showing.
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog over = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.line_loser_message),
                ((TextView) over.findViewById(R.id.tvPlayer1Message)).getText().toString());
        assertEquals(a.getString(R.string.line_winner_message),
                ((TextView) over.findViewById(R.id.tvPlayer2Message)).getText().toString());
        assertTrue(Integer.parseInt(a.tvLife1.getText().toString()) <= 0);
    }

    @Test
    public void optionsSetTheAiLevelAndVolume() {
        LineActivity a = open(LineActivity.class);
        click(a.ivSettings);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LineOptionsActivity.class.getName(), next.getComponent().getClassName());
        LineOptionsActivity options = Robolectric.buildActivity(LineOptionsActivity.class, next).setup().get();

        // the user drags both bars and lets go
        drag(options.sbAiLevel, 4);
        drag(options.sbSoundVolume, 40);
        // Progress 4 stores difficulty 5, and progress 40 stores a volume of 0.4.
        assertEquals(5, LineHelper.getAiDifficulty(options));
        assertEquals(0.4f, LineHelper.getSoundVolume(options), 0.001f);
        assertTrue(options.tvDifficulty.getText().toString()
                .endsWith(options.getString(LineHelper.getDifficultyStringId(5))));

        // a training game names the level chosen
        click(a.cvStartOnePlayer);
        // The ready message ends with the chosen difficulty's name in upper case.
        assertTrue(a.tvReadyMessage1.getText().toString()
                .endsWith(options.getString(LineHelper.getDifficultyStringId(5)).toUpperCase()));
    }

    @Test
    public void rulesPagesTurnWithASwipeSound() {
        LineActivity a = open(LineActivity.class);
        click(a.cvRules);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LineRulesActivity.class.getName(), next.getComponent().getClassName());
        LineRulesActivity rules = Robolectric.buildActivity(LineRulesActivity.class, next).setup().get();
        idle(20);
        ViewPager pager = rules.viewPager;
        assertEquals(11, pager.getAdapter().getCount());
        // a swipe turns the page, with the swipe sound
        pager.beginFakeDrag();
        for (int step = 0; step < 10; step++) {
            // Ten steps of 7% of the width drag 70% of a page to the left, enough for the pager to
            // settle on page 1 after the release.
            pager.fakeDragBy(-pager.getWidth() * 0.07f);
            idle(16);
        }
        pager.endFakeDrag();
        idle(1000);
        assertEquals(1, pager.getCurrentItem());
        // every page has its content
        for (int page = 2; page < 11; page++) {
            pager.setCurrentItem(page, false);
            idle(20);
            Fragment section = rules.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + pager.getId() + ":" + page);
            assertNotNull(section.getView());
        }
        SoundPool pool = field(rules, "mSoundPool");
        // The SoundPool shadow records which resources were played.
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.line_clash_swipe));
        click(rules.tvClose);
        assertTrue(rules.isFinishing());
    }

    private static void drag(SeekBar bar, int progress) {
        // Calling start tracking, setProgress and stop tracking in turn mirrors a user's drag, so
        // code that runs only when the touch ends runs too.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        assertNotNull(listener);
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }
}
