package com.app.kidifun.activity.games.games.flappy;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.games.GameTestBase;
import com.app.kidifun.activity.games.scores.GameScoresActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.model.game.GameScore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FlappyTest extends GameTestBase {

    private ActivityController<FlappyActivity> mController;

    @After
    public void stopTheGameTimer() {
        // the timer's thread would go on posting frames into the next test
        if (mController != null) mController.pause().stop().destroy();
    }

    @Test
    public void startAfterTheRankingFliesThroughAPipeAndPostsTheNewBest() {
        signInWithProfile();
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), GamesHelper.getGame(GamesHelper.GAME_ID_FLAPPY).activityClass);
        mController = Robolectric.buildActivity(FlappyActivity.class, tile).setup();
        FlappyActivity a = mController.get();
        assertEquals("0", a.tvHighScore.getText().toString());

        // the ranking of flappy, then back to the menu
        click(a.ivRanking);
        Intent ranking = shadowOf(a).getNextStartedActivity();
        assertEquals(GameScoresActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals(GamesHelper.GAME_ID_FLAPPY, ranking.getStringExtra("intent_object"));
        mController.pause().stop().restart().resume();

        click(a.cvStart);
        assertEquals(View.VISIBLE, a.gameLayout.getVisibility());
        FlappyGameView view = a.flappyGameView;
        // the game runs: after a tap the timer's frames move the bird
        float start = birdY(view);
        tap(view);
        waitUntil(() -> birdY(view) != start);

        // taps keep the bird in the gaps until it passes a pipe, then it falls; the frames are
        // played here, as the timer's task runs a System.gc() on each of its ticks
        for (int i = 0; i < 2000 && view.isAlive() && view.getScore() < 1; i++) {
            steer(view);
            view.update();
        }
        assertEquals("1", a.tvScore.getText().toString());
        for (int i = 0; i < 500 && view.isAlive(); i++) {
            view.update();
        }
        assertFalse(view.isAlive());
        // the timer's next tick finds the bird down
        waitUntil(() -> gameOverDialog(a) != null);

        GameScore score = gameOverScore(a);
        assertEquals(GamesHelper.GAME_ID_FLAPPY, score.game);
        assertEquals(1L, (long) score.score);
        // a first score of a signed-in player is posted under flappy's id, and kept as the best
        waitUntil(() -> UserHelper.getGameScore(a, GamesHelper.GAME_ID_FLAPPY) != null);
        assertNotNull(serverDoc("gamesScores", "flappy_" + UID));
        assertNull(serverDoc("gamesScores", "duobingo_" + UID));

        click(gameOverDialog(a).getView().findViewById(R.id.tvMenu));
        assertEquals(View.VISIBLE, a.menuContainer.getVisibility());
        assertEquals("1", a.tvHighScore.getText().toString());
    }

    @Test
    public void gravityJumpsScoresAndCollisions() {
        // the view of the screen, driven frame by frame (the menu's Start, which runs the timer,
        // is not tapped)
        FlappyActivity a = Robolectric.buildActivity(FlappyActivity.class).setup().get();
        FlappyGameView view = a.flappyGameView;
        int height = view.getHeight();
        assertTrue(height > 0);

        // the bird waits for the first jump
        float y = birdY(view);
        for (int i = 0; i < 50; i++) view.update();
        assertEquals(y, birdY(view), 0f);

        // a jump goes up, gravity brings it down to the ground
        view.jump();
        view.update();
        assertTrue(birdY(view) < y);
        int frames = 0;
        while (view.isAlive() && frames < 1000) {
            view.update();
            frames++;
        }
        assertTrue(frames < 200);
        assertTrue(birdY(view) > height * 0.9f);
        assertEquals(0, view.getScore());
        // dead: no more jumps or frames
        float dead = birdY(view);
        view.jump();
        view.update();
        assertEquals(dead, birdY(view), 0f);

        // against the sky the bird lives, until the first pipe comes: its upper part kills it
        view.resetData();
        frames = 0;
        while (view.isAlive() && frames < 1000) {
            view.jump();
            view.update();
            frames++;
        }
        assertTrue(frames > 60);
        assertTrue(birdY(view) < height * 0.1f);
        assertEquals(0, view.getScore());

        // through the gaps: a point per pipe passed, shown by the screen
        view.resetData();
        view.jump();
        for (int i = 0; i < 2000 && view.isAlive() && view.getScore() < 3; i++) {
            steer(view);
            view.update();
        }
        assertEquals(3, view.getScore());
        assertEquals("3", a.tvScore.getText().toString());

        // a circle touches a rectangle only when they overlap
        assertTrue(FlappyGameView.circleHitsRect(10, 10, 5, 14, 0, 20, 30));
        assertFalse(FlappyGameView.circleHitsRect(10, 10, 5, 15, 0, 20, 30));
        // near a corner, the distance counts, not the bounding box
        assertFalse(FlappyGameView.circleHitsRect(10, 10, 5, 14, 14, 20, 30));
        assertTrue(FlappyGameView.circleHitsRect(10, 10, 5, 13, 13, 20, 30));
    }

    /**
     * A player's tap: jumps when the bird falls below the middle of the next gap.
     */
    private static void steer(FlappyGameView view) {
        int height = view.getHeight();
        float target = height / 2f;
        float birdX = 0.25f * view.getWidth();
        List<?> pipes = ReflectionHelpers.getField(view, "mPipes");
        for (Object pipe : pipes) {
            float right = ReflectionHelpers.<Float>getField(pipe, "x") + 0.16f * view.getWidth();
            if (right > birdX - 0.03f * height) {
                target = ReflectionHelpers.<Float>getField(pipe, "gapTop") + 0.14f * height;
                break;
            }
        }
        float velocity = ReflectionHelpers.getField(view, "mBirdVelocity");
        // far below the gap it climbs tap after tap, near it a tap once it falls
        float below = birdY(view) - target;
        if ((below > 0.03f * height && velocity >= 0) || below > 0.1f * height) {
            tap(view);
        }
    }

    /** A finger on the game: the bird jumps. */
    private static void tap(FlappyGameView view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }

    private static float birdY(FlappyGameView view) {
        return ReflectionHelpers.getField(view, "mBirdY");
    }
}
