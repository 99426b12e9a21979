package com.app.kidifun.activity.games.games;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.kidifun.AppTest;
import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.games.dialogs.GenericPlayer;
import com.app.kidifun.activity.games.GamesActivity;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.model.game.Game;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.model.user.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers shared by the tests of the games of this area. */
public abstract class GameTestBase extends AppTest {

    /** The uid of the Google account signInWithProfile signs in with. */
    protected static final String UID = "google-g1";

    /** The lifecycle of the screen open built last, to leave it and come back. */
    protected static ActivityController<? extends Activity> controller;

    /**
     * Signs in with a Google account and stores its profile from the server as the connected user.
     */
    protected static void signInWithProfile() {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("google:g1:g1@localhost", null));
        User user = offMain(() -> ApiHelper.getService("https://functions.example/")
                .getUserProfile(KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, "Bearer uid:" + UID, null)
                .execute().body());
        UserHelper.setConnectedUser(KidiFunApplication.getInstance(), user);
    }

    /**
     * Opens a game the way a user does: taps its tile in the games grid, then builds the screen
     * with the Intent the grid started.
     */
    protected static <T extends Activity> T open(Class<T> screen) {
        GamesActivity grid = Robolectric.buildActivity(GamesActivity.class).setup().get();
        List<Game> games = GamesHelper.getGames();
        int position = 0;
        while (games.get(position).activityClass != screen) position++;
        RecyclerView rvGames = grid.findViewById(R.id.rvGames);
        rvGames.scrollToPosition(position);
        idle(20);
        rvGames.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // set up and shown; its window gets the focus as on a device
        ActivityController<T> built = Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true);
        controller = built;
        T activity = built.get();
        idle(0);
        return activity;
    }

    /** A finger press on a view that reacts to touches (down, then up). */
    protected static void press(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        view.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** Presses the cell at a position of a grid, the way a finger does. */
    protected static void pressCell(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("cell " + position + " not laid out", holder);
        press(holder.itemView);
    }

    /** Draws a view once into a bitmap of its size, as a frame of the screen does. */
    protected static void drawOnce(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
    }

    /** The players of the multi-player game-over dialog, best first. */
    protected static List<GenericPlayer> results(FragmentActivity activity) {
        Fragment f = gameOverDialog(activity);
        assertNotNull("no game-over dialog", f);
        return f.getArguments().getParcelableArrayList("players");
    }

    /** Reads a private field of the screen (the game state its views are drawn from). */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) {
        try {
            Class<?> c = o.getClass();
            while (true) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return (T) f.get(o);
                } catch (NoSuchFieldException e) {
                    c = c.getSuperclass();
                    if (c == null) throw e;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The game-over dialog on the screen, or null. */
    protected static Fragment gameOverDialog(FragmentActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        return f != null && f.isAdded() ? f : null;
    }

    protected static GameScore gameOverScore(FragmentActivity activity) {
        Fragment f = gameOverDialog(activity);
        assertNotNull("no game-over dialog", f);
        return (GameScore) f.getArguments().getSerializable("gameScore");
    }

    /** Whether the dialog shows the second-chance (rewarded ad) offer. */
    protected static boolean secondChanceShown(FragmentActivity activity) {
        return gameOverDialog(activity).getView().findViewById(R.id.secondChanceLayout).getVisibility() == View.VISIBLE;
    }

    /** Taps the dialog's second-chance button and lets the rewarded ad play. */
    protected static void watchAdForSecondChance(FragmentActivity activity) {
        gameOverDialog(activity).getView().findViewById(R.id.tvSecondChance).performClick();
        idle(100);
    }
}
