/*
 * Robolectric tests of the 2048 game. One plays with swipes until no move is left, checks the
 * board survives re-creating the activity, and retries. The other sets grids by hand to test
 * sliding, merging once per move, undo, moves that change nothing, losing and endless mode past
 * 2048. The grid is indexed [x][y], x the column and y the row, and directions 0..3 mean up,
 * right, down, left both for Game.move and for swipe.
 */
package com.app.kidifun.activity.games.games.twothousandfortyeight;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.kidifun.AppTest;
import com.app.kidifun.R;
import com.app.kidifun.activity.games.dialogs.GameOverDialogFragment;
import com.app.kidifun.activity.games.games.twothousandfortyeight.game.Game;
import com.app.kidifun.activity.games.games.twothousandfortyeight.game.GameView;
import com.app.kidifun.activity.games.games.twothousandfortyeight.game.Tile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TwoFortyEightTest extends AppTest {

    /**
     * Direction codes as Game.move takes them.
     */
    private static final int UP = 0, RIGHT = 1, DOWN = 2, LEFT = 3;

    @Test
    public void swipesPlayUntilNoMoveIsLeftAndTheGameOverDialogShowsTheScore() {
        ActivityController<TwoFortyEightActivity> controller = Robolectric.buildActivity(TwoFortyEightActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TwoFortyEightActivity.class)).setup();
        TwoFortyEightActivity activity = controller.get();
        Game game = ReflectionHelpers.getField(activity, "mGame");
        GameView gameView = activity.findViewById(R.id.gameView);
        // A new board starts with two tiles.
        assertEquals(2, tileCount(game));

        // swipes move the tiles and add new ones
        String start = dump(game);
        for (int i = 0; i < 4; i++) swipe(gameView, i);
        // One swipe each way must change the board.
        assertTrue(!start.equals(dump(game)));
        // the board is kept when the screen is left and built again
        long score = game.getScore();
        String board = dump(game);
        controller.pause().stop().destroy();
        // A second activity built without an explicit intent must load the same board and score.
        controller = Robolectric.buildActivity(TwoFortyEightActivity.class).setup();
        activity = controller.get();
        game = ReflectionHelpers.getField(activity, "mGame");
        gameView = activity.findViewById(R.id.gameView);
        assertEquals(board, dump(game));
        assertEquals(score, game.getScore());

        for (int i = 0; activity.getSupportFragmentManager().findFragmentByTag("dialog") == null; i++) {
            assertTrue("no game over after many swipes", i < 5000);
            // down and left most of the time, as players do; up and right when stuck
            swipe(gameView, i % 7 == 6 ? UP : i % 7 == 5 ? RIGHT : i % 2 == 0 ? DOWN : LEFT);
        }
        assertEquals(Game.State.LOST, game.getGameState());
        // The on-screen score must match the model.
        assertEquals(String.valueOf(game.getScore()), ((TextView) activity.findViewById(R.id.tvScore)).getText().toString());
        assertTrue(game.getScore() > 0);
        GameOverDialogFragment dialog = (GameOverDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        String finalScore = String.valueOf(game.getScore());
        waitUntil(() -> ((TextView) dialog.getView().findViewById(R.id.tvScore)).getText().toString().equals(finalScore));

        // retry: a new board
        dialog.getView().findViewById(R.id.tvRetry).performClick();
        // Retry resets this same Game object to a fresh board.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Game.State.NORMAL, game.getGameState());
        assertEquals(0, game.getScore());
        assertEquals(2, tileCount(game));
    }

    @Test
    public void tilesSlideAndMergeOnceAMoveAndOneMoveCanBeUndone() {
        TwoFortyEightActivity activity = Robolectric.buildActivity(TwoFortyEightActivity.class).setup().get();
        Game game = ReflectionHelpers.getField(activity, "mGame");
        Tile[][] grid = game.getGameGrid().getGrid();

        // 2 2 2 2 to the left: 4 4, not 8; plus one new tile
        clear(grid);
        // Four 2 tiles across the top row.
        for (int x = 0; x < 4; x++) grid[x][0] = new Tile(x, 0, 2);
        game.move(LEFT);
        // Each tile merges at most once a move, so two 4s form and no 8.
        assertEquals(4, grid[0][0].getValue());
        assertEquals(4, grid[1][0].getValue());
        assertEquals(3, tileCount(game));
        // 8 = the two merged 4s.
        assertEquals(8, game.getScore());
        // Undo restores the board before the move, including removing the new tile: four tiles
        // again and score 0.
        game.revertUndoState();
        assertEquals(0, game.getScore());
        assertEquals(2, grid[3][0].getValue());
        assertEquals(4, tileCount(game));

        // 4 4 8 to the right: _ _ 8 8
        clear(grid);
        grid[0][1] = new Tile(0, 1, 4);
        grid[1][1] = new Tile(1, 1, 4);
        grid[2][1] = new Tile(2, 1, 8);
        game.move(RIGHT);
        // Sliding right, the 8 stays at the edge and the two 4s merge behind it.
        assertEquals(8, grid[3][1].getValue());
        assertEquals(8, grid[2][1].getValue());
        assertEquals(3, tileCount(game));

        // a swipe that moves nothing adds no tile and scores nothing
        clear(grid);
        grid[0][3] = new Tile(0, 3, 2);
        game.setScore(0);
        // The tile sits at x 0, y 3, already against the left and bottom edges, so neither swipe
        // moves it.
        game.move(LEFT);
        game.move(DOWN);
        assertEquals(1, tileCount(game));
        assertEquals(0, game.getScore());

        // no equal neighbours and the last free cell filled: lost, and moves are refused
        clear(grid);
        // 8 << (x * 4 + y) gives every cell a different power of two, so no neighbours are equal:
        // (0,0) 8, (0,1) 16, (1,0) 128. The empty (0,0) lets the left move slide row 0, and the
        // new tile fills the last free cell.
        for (int x = 0; x < 4; x++) for (int y = 0; y < 4; y++) grid[x][y] = new Tile(x, y, 8 << (x * 4 + y));
        grid[0][0] = null;
        game.move(LEFT);
        assertEquals(Game.State.LOST, game.getGameState());
        // The dialog shows once posted work runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        String board = dump(game);
        game.move(RIGHT);
        // A move after losing changes nothing.
        assertEquals(board, dump(game));

        // 2048 in endless mode: the game goes on
        game.newGame();
        clear(grid);
        grid[0][0] = new Tile(0, 0, 1024);
        grid[1][0] = new Tile(1, 0, 1024);
        game.move(LEFT);
        assertEquals(2048, grid[0][0].getValue());
        // Reaching 2048 switches the game to ENDLESS instead of stopping it.
        assertEquals(Game.State.ENDLESS, game.getGameState());
        clear(grid);
        grid[0][0] = new Tile(0, 0, 2048);
        game.move(DOWN);
        // In endless mode the 2048 tile still slides down to y 3.
        assertEquals(2048, grid[0][3].getValue());
    }

    /**
     * A 150 px drag from (200, 200) along one axis as down, move and up events, then the looper is
     * idled so the move's effects land.
     */
    private static void swipe(View view, int direction) {
        float x0 = 200, y0 = 200;
        float x1 = x0 + (direction == RIGHT ? 150 : direction == LEFT ? -150 : 0);
        float y1 = y0 + (direction == DOWN ? 150 : direction == UP ? -150 : 0);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clear(Tile[][] grid) {
        // Empties the cells in place, so the grid references the tests hold stay valid.
        for (Tile[] column : grid) java.util.Arrays.fill(column, null);
    }

    private static int tileCount(Game game) {
        int count = 0;
        for (Tile[] column : game.getGameGrid().getGrid()) for (Tile tile : column) if (tile != null) count++;
        return count;
    }

    private static String dump(Game game) {
        // Space-separated values in column order, 0 for an empty cell, so two boards compare as
        // strings.
        StringBuilder out = new StringBuilder();
        for (Tile[] column : game.getGameGrid().getGrid()) {
            for (Tile tile : column) out.append(tile == null ? 0 : tile.getValue()).append(' ');
        }
        return out.toString();
    }
}
