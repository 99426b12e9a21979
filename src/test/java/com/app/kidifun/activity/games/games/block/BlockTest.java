/*
 * Plays the block game twice: once through BlockActivity under Robolectric, and once through the
 * BlockGame model on its own. The activity test turns taps into touch events on BlockView and
 * waits out the device's moves with idle(). It then goes through back and resume, which must keep
 * the same game object, plays to the end and checks the delayed results dialog, where retry deals
 * a new game. The model test follows a 3 x 3 four-player game move by move, then checks that the
 * AI makes only legal moves at every level until an 8 x 8 board is full.
 */
package com.app.kidifun.activity.games.games.block;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.dialogs.GameOverMultiPlayerDialogFragment;
import com.app.kidifun.activity.games.games.GameTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BlockTest extends GameTestBase {

    @Test
    public void onePlayerAgainstTheDeviceToTheResults() {
        // The intent names the activity class that GamesHelper registers under the block id.
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), GamesHelper.getGame(GamesHelper.GAME_ID_BLOCK).activityClass);
        BlockActivity a = Robolectric.buildActivity(BlockActivity.class, tile).setup().get();
        assertEquals(View.GONE, a.cvResume.getVisibility());
        click(a.tvRules);
        // getNextStartedActivity only reads the intent Robolectric recorded, so the rules screen
        // is never actually built.
        assertEquals(BlockRulesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // the radio buttons have no click listener: their groups take the change
        a.rbOnePlayer.performClick();
        a.rbLevelEasy.performClick();
        click(a.tvStart);
        assertEquals(View.VISIBLE, a.gameLayout.getVisibility());
        // The private game is read by reflection so its state can be checked directly and compared
        // by identity after resume and retry.
        BlockGame game = ReflectionHelpers.getField(a, "mGame");
        // easy: 6 x 6, the device is the second player
        assertEquals(6, game.getSize());
        assertEquals(2, game.getPlayerCount());

        // a cell away from the player's corner is not taken
        tapCell(a, 3, 3);
        assertEquals(BlockGame.EMPTY, game.getOwner(3, 3));
        // The refused tap leaves the turn with player 0.
        assertEquals(0, game.getCurrentPlayer());
        // (0,1) touches the corner (0,0) that player 0 owns from the start, so this move is
        // accepted.
        tapCell(a, 0, 1);
        assertEquals(0, game.getOwner(0, 1));
        // the device plays after a while
        assertEquals(1, game.getCurrentPlayer());
        idle(500);
        // Two points means the device's starting corner plus the one cell it played.
        assertEquals(2, game.getPoints(1));

        // back: the menu offers to resume the same game
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.menuContainer.getVisibility());
        assertEquals(View.VISIBLE, a.cvResume.getVisibility());
        click(a.tvResume);
        assertEquals(View.VISIBLE, a.gameLayout.getVisibility());
        // Identity, not equality: resuming must show the very same BlockGame object.
        assertTrue(game == ReflectionHelpers.getField(a, "mGame"));

        // When it is player 0's turn, the first listed legal move is tapped, and each pass idles
        // 500 ms so the device can answer. The cap of 100 passes is well above the 36 cells, so a
        // game that never ends fails here instead of hanging.
        for (int turn = 0; turn < 100 && !game.isOver(); turn++) {
            if (game.getCurrentPlayer() == 0) {
                int[] move = game.getMoves(0).get(0);
                tapCell(a, move[0], move[1]);
            }
            idle(500);
        }
        assertTrue(game.isOver());
        assertEquals(36, game.getPoints(0) + game.getPoints(1));
        // Right after the last move the dialog is not shown yet.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));
        // the final board stays a second, then the results, best first
        idle(1000);
        Fragment dialog = a.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog instanceof GameOverMultiPlayerDialogFragment);
        LinearLayout rows = dialog.getView().findViewById(R.id.playersLayout);
        assertEquals(2, rows.getChildCount());
        long best = Math.max(game.getPoints(0), game.getPoints(1));
        assertEquals(String.valueOf(best), text(rows.getChildAt(0), R.id.tvScore));
        // The rows are sorted best first, so the second row must hold the rest of the 36 cells.
        assertEquals(String.valueOf(36 - best), text(rows.getChildAt(1), R.id.tvScore));

        // retry: a new game at once
        click(dialog.getView().findViewById(R.id.tvRetry));
        BlockGame again = ReflectionHelpers.getField(a, "mGame");
        assertFalse(again == game);
        assertEquals(View.VISIBLE, a.gameLayout.getVisibility());
        // A new game starts at 2 points, one starting corner per player.
        assertEquals(2, again.getPoints(0) + again.getPoints(1));
    }

    @Test
    public void movesNextToOnesCellsBlockedPlayersAreSkippedAndTheEnd() {
        // 3 x 3, four players in the corners: 0 top left, 1 bottom right, 2 top right, 3 bottom left
        BlockGame game = new BlockGame(3, 4);
        assertEquals(0, game.getOwner(0, 0));
        assertEquals(2, game.getOwner(0, 2));
        // next to one's cells only, not diagonally, and free
        assertFalse(game.play(1, 1));
        // (1,1) is only diagonal to (0,0), and (0,2) already belongs to player 2, so both moves
        // are refused.
        assertFalse(game.play(0, 2));
        assertEquals(0, game.getCurrentPlayer());
        assertEquals(BlockGame.EMPTY, game.getOwner(1, 1));

        assertTrue(game.play(0, 1));
        assertEquals(1, game.getCurrentPlayer());
        // The only neighbours of player 2's corner (0,2) are (0,1) and (1,2), and both are now
        // taken.
        assertTrue(game.play(1, 2));
        // player 2 is shut in: its turn is skipped
        assertFalse(game.canMove(2));
        assertEquals(3, game.getCurrentPlayer());
        // Player 3 plays from its corner (2,0).
        assertTrue(game.play(2, 1));
        assertEquals(0, game.getCurrentPlayer());
        assertTrue(game.play(1, 0));
        assertEquals(1, game.getCurrentPlayer());
        assertFalse(game.isOver());
        // the last cell: nobody can play any more
        assertTrue(game.play(1, 1));
        assertTrue(game.isOver());
        assertFalse(game.play(1, 1));
        // Worked count: player 0 has (0,0), (0,1) and (1,0); player 1 has (2,2), (1,2) and (1,1);
        // player 2 has its corner; player 3 has (2,0) and (2,1). That makes 9 cells.
        assertEquals(3, game.getPoints(0));
        assertEquals(3, game.getPoints(1));
        assertEquals(1, game.getPoints(2));
        assertEquals(2, game.getPoints(3));

        // the device plays only cells allowed to it, at every level
        for (int level = BlockGame.AI_LEVEL_EASY; level <= BlockGame.AI_LEVEL_HARD; level++) {
            BlockGame board = new BlockGame(8, 2);
            // Seeding with the level makes each level's game repeatable.
            Random random = new Random(level);
            while (!board.isOver()) {
                int player = board.getCurrentPlayer();
                int[] move = board.getAiMove(level, random);
                assertTrue(board.canPlay(player, move[0], move[1]));
                board.play(move[0], move[1]);
            }
            // 64 is every cell of the 8 x 8 board.
            assertEquals(64, board.getPoints(0) + board.getPoints(1));
        }
    }

    /** A finger on a cell of the board. */
    private static void tapCell(BlockActivity a, int row, int column) {
        BlockView view = a.blockView;
        float size = ReflectionHelpers.getField(view, "mCellSize");
        float left = ReflectionHelpers.getField(view, "mBoardLeft");
        float top = ReflectionHelpers.getField(view, "mBoardTop");
        // Aims at the centre of the cell. Example: with mBoardLeft 10 and mCellSize 50, column 2
        // gives x = 10 + 2.5 * 50 = 135.
        float x = left + (column + 0.5f) * size;
        float y = top + (row + 0.5f) * size;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event comes 50 ms after the down, at the same point, so the view sees a short
        // tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
