/*
 * Robolectric tests of the Tetris screens: the menu's links and high score, a whole game from
 * falling pieces through pause and resume to the game-over dialog, and the phantom piece setting
 * as seen in drawn pixels. The board view's surface callbacks are invoked by hand around each
 * game. The resumed activity must reuse the very GameState instance, and the end of a game is read
 * from the static GameState.isFinished. startedBy, started, press and click come from
 * GameTestBase.
 */
package com.app.kidifun.activity.games.games.tetris;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.dialogs.GameOverDialogFragment;
import com.app.kidifun.activity.games.games.GameTestBase;
import com.app.kidifun.activity.games.games.tetris.activities.TetrisActivity;
import com.app.kidifun.activity.games.games.tetris.activities.TetrisMenuActivity;
import com.app.kidifun.activity.games.games.tetris.activities.TetrisRulesActivity;
import com.app.kidifun.activity.games.games.tetris.activities.TetrisSettingsActivity;
import com.app.kidifun.activity.games.games.tetris.components.Display;
import com.app.kidifun.activity.games.games.tetris.components.GameState;
import com.app.kidifun.activity.games.games.tetris.components.Piece;
import com.app.kidifun.activity.games.games.tetris.views.BlockBoardView;
import com.app.kidifun.activity.games.scores.GameScoresActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.model.user.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TetrisTest extends GameTestBase {

    @Test
    public void theMenuOpensItsScreensAndShowsTheHighScore() {
        TetrisMenuActivity menu = Robolectric.buildActivity(TetrisMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TetrisMenuActivity.class)).setup().get();
        // With no connected user the high score reads 0.
        assertEquals("0", ((TextView) menu.findViewById(R.id.tvHighScore)).getText().toString());
        // the best score kept on the stored user
        User user = new User();
        GameScore best = new GameScore();
        best.game = "tetris";
        best.score = 4200L;
        user.gamesScore.add(best);
        // After the user is stored, a second menu built afterwards shows that user's tetris score.
        UserHelper.setConnectedUser(menu, user);
        TetrisMenuActivity again = Robolectric.buildActivity(TetrisMenuActivity.class).setup().get();
        assertEquals("4200", ((TextView) again.findViewById(R.id.tvHighScore)).getText().toString());

        startedBy(menu, R.id.cvSettings, TetrisSettingsActivity.class);
        startedBy(menu, R.id.cvRules, TetrisRulesActivity.class);
        // The ranking screen gets the game key "tetris" as intent_object.
        Intent ranking = startedBy(menu, R.id.ivRanking, GameScoresActivity.class);
        assertEquals("tetris", ranking.getStringExtra("intent_object"));
        Intent start = startedBy(menu, R.id.tvStart, TetrisActivity.class);
        // Start launches the game in NEW_GAME mode.
        assertEquals(TetrisActivity.NEW_GAME, start.getIntExtra("mode", -1));
    }

    @Test
    public void aGameFallsIsResumedAfterLeavingAndEndsInTheGameOverDialog() {
        ActivityController<TetrisMenuActivity> menuController = Robolectric.buildActivity(TetrisMenuActivity.class).setup();
        TetrisMenuActivity menu = menuController.get();
        // The game activity is built from the very intent the start button fired, so it runs in
        // NEW_GAME mode.
        ActivityController<TetrisActivity> controller = Robolectric.buildActivity(TetrisActivity.class, startedBy(menu, R.id.tvStart, TetrisActivity.class)).setup();
        TetrisActivity activity = controller.get();
        BlockBoardView board = activity.findViewById(R.id.blockBoard);
        // The surface callback is called directly, as no surface is created for the view here.
        board.surfaceCreated(board.getHolder());
        GameState game = activity.game;

        // the work thread lets the piece fall: at level 1 a row in 800 ms; a hard drop scores 2 a row
        int top = pieceRow(game);
        waitUntil(() -> pieceRow(game) > top);
        press(activity, R.id.cvHardDrop);
        // A hard drop after a row has fallen must add to the score.
        assertTrue(game.getScore() > 0);
        long score = game.getScore();

        // pause leaves the screen; the menu offers to resume the same game
        activity.findViewById(R.id.cvPause).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Pause finishes the game activity rather than showing a dialog.
        assertTrue(activity.isFinishing());
        board.surfaceDestroyed(board.getHolder());
        // The game activity is torn down and the menu paused and resumed, so the menu checks again
        // for a game to resume.
        controller.pause().stop().destroy();
        menuController.pause().resume();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.cvResume).getVisibility());
        Intent resume = startedBy(menu, R.id.tvResume, TetrisActivity.class);
        assertEquals(TetrisActivity.RESUME_GAME, resume.getIntExtra("mode", -1));
        controller = Robolectric.buildActivity(TetrisActivity.class, resume).setup();
        activity = controller.get();
        // Resuming hands back the same GameState object, with its score unchanged.
        assertSame(game, activity.game);
        assertEquals(score, activity.game.getScore());
        board = activity.findViewById(R.id.blockBoard);
        board.surfaceCreated(board.getHolder());

        // drops pile the pieces up to the top
        for (int i = 0; activity.getSupportFragmentManager().findFragmentByTag("dialog") == null; i++) {
            assertTrue(i < 400);
            press(activity, i % 3 == 0 ? R.id.cvMoveLeft : i % 3 == 1 ? R.id.cvMoveRight : R.id.cvRotateRight);
            press(activity, R.id.cvHardDrop);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // isFinished is static, a flag on the class rather than on this game.
        assertTrue(GameState.isFinished());
        GameOverDialogFragment dialog = (GameOverDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        String finalScore = String.valueOf(game.getScore());
        waitUntil(() -> ((TextView) dialog.getView().findViewById(R.id.tvScore)).getText().toString().equals(finalScore));
        // no account yet: "Create an account" opens the account settings
        click(dialog.getView().findViewById(R.id.tvCreateAccount));
        ShadowActivity.IntentForResult settings = started(activity);
        assertEquals(UserProfileSettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        // Account settings are started for a result with request code 650.
        assertEquals(650, settings.requestCode);
        board.surfaceDestroyed(board.getHolder());

        // no game to resume now
        menuController.pause().resume();
        // Once a game has ended, the menu no longer offers to resume.
        assertNotEquals(View.VISIBLE, menu.findViewById(R.id.cvResume).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSettingsSwitchTurnsThePhantomPieceOff() {
        TetrisSettingsActivity settings = Robolectric.buildActivity(TetrisSettingsActivity.class).setup().get();
        // The phantom piece is on by default.
        assertTrue(TetrisHelper.getPhantomEnable(settings));
        View phantomSwitch = settings.findViewById(R.id.scPhantom);
        // Drawn before the switch is toggled, for comparison.
        Bitmap with = drawNewGame();
        press(phantomSwitch);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(TetrisHelper.getPhantomEnable(settings));

        // the same board drawn again: only the phantom piece is gone
        Bitmap without = drawNewGame();
        assertFalse(with.sameAs(without));
        TetrisHelper.setPhantomEnable(settings, true);
        // Switching it back on gives an identical bitmap, so the phantom is the only difference.
        assertTrue(with.sameAs(drawNewGame()));
    }

    /**
     * The first drawn game, kept so every later drawing shows the same board.
     */
    private GameState mDrawnGame;

    /**
     * Builds a new TetrisActivity each call but always draws mDrawnGame onto a 400x600 bitmap, so
     * only the settings the new Display reads can change the pixels.
     */
    private Bitmap drawNewGame() {
        TetrisActivity activity = Robolectric.buildActivity(TetrisActivity.class).setup().get();
        if (mDrawnGame == null) mDrawnGame = activity.game;
        Bitmap bitmap = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        new Display(activity).draw(new Canvas(bitmap), mDrawnGame);
        return bitmap;
    }

    private static int pieceRow(GameState game) {
        // getPiece is called by reflection; the row of the piece's first cell stands for the
        // piece's height.
        Piece piece = ReflectionHelpers.callInstanceMethod(game, "getPiece");
        return piece.getCellY(0);
    }

    private static void press(TetrisActivity activity, int buttonId) {
        press(activity.findViewById(buttonId));
    }
}
