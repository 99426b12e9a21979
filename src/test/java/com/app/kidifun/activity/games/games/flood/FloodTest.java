/*
 * Tests the flood-fill game. Through FloodActivity, it presses the colour button that grows the
 * corner region most until the board is one colour. It then checks the move counter and the end
 * dialog, that retry deals the same seeded board again, and that a new activity restores a game
 * left after one move. Directly on FloodGame, it traces flood() on a hand-made 3 x 3 board and
 * checks that equal seeds deal equal boards. It also checks that a saved game filled past its step
 * budget shows the lost message.
 */
package com.app.kidifun.activity.games.games.flood;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.kidifun.AppTest;
import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.flood.activities.FloodActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FloodTest extends AppTest {

    @Test
    public void colourButtonsFillTheBoardAndRetryDealsTheSameBoardAgain() {
        ActivityController<FloodActivity> controller = Robolectric.buildActivity(FloodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FloodActivity.class)).setup();
        FloodActivity activity = controller.get();
        FloodGame game = ReflectionHelpers.getField(activity, "floodGame");
        int size = FloodHelper.getBoardSize(activity);
        int colors = FloodHelper.getColorCount(activity);
        assertEquals(size, game.getBoard().length);
        LinearLayout buttons = activity.findViewById(R.id.buttonsLayout);
        // There is one button per colour, and a button's index is the colour it plays.
        assertEquals(colors, buttons.getChildCount());
        // A deep copy of the first board, so the retry can be compared with the board as first
        // dealt.
        int[][] start = copy(game.getBoard());

        // each turn the colour that joins the most cells
        for (int i = 0; !game.checkWin(); i++) {
            // The cap of size * colors moves (for example 72 for 12 and 6) turns an endless loop
            // into a failure that reports how many moves were made.
            assertTrue("not filled after " + i + " moves", i < size * colors);
            buttons.getChildAt(bestColor(game, colors)).performClick();
            // Runs the UI updates posted by the click.
            shadowOf(Looper.getMainLooper()).idle();
        }
        String moves = game.getSteps() + " / " + game.getMaxSteps();
        assertEquals(moves, ((TextView) activity.findViewById(R.id.tvMoveCount)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(game.getSteps() + "/" + game.getMaxSteps(), ((TextView) dialog.findViewById(R.id.tvScore)).getText().toString());
        // The title is "well done" when the steps are within the budget, otherwise "lost".
        assertEquals(activity.getString(game.getSteps() <= game.getMaxSteps() ? R.string.game_score_message_well_done : R.string.game_score_message_lost),
                ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());

        dialog.findViewById(R.id.tvRetry).performClick();
        FloodGame again = ReflectionHelpers.getField(activity, "floodGame");
        // Retry keeps the seed, so the board is dealt again exactly and the steps go back to 0.
        assertEquals(game.getSeed(), again.getSeed());
        assertEquals(0, again.getSteps());
        assertArrayEquals(start, again.getBoard());

        // one move, then leave: the next start goes on with it
        buttons.getChildAt((again.getColor(0, 0) + 1) % colors).performClick();
        int[][] played = copy(again.getBoard());
        controller.pause().stop().destroy();
        // The activity is built without an intent and still picks up the game left by the
        // destroyed one.
        FloodGame restored = ReflectionHelpers.getField(Robolectric.buildActivity(FloodActivity.class).setup().get(), "floodGame");
        assertEquals(1, restored.getSteps());
        assertArrayEquals(played, restored.getBoard());
    }

    @Test
    public void aFloodTakesTheJoinedCellsOfItsColourAndABoardFilledOverBudgetIsLost() {
        int[][] board = {
                {0, 1, 0},
                {1, 1, 2},
                {2, 0, 0}};
        // The board is copied so the local array keeps its first state; the game starts at 0
        // steps.
        FloodGame game = new FloodGame(copy(board), 3, 3, 0, "x");
        // picking the corner's own colour is no step
        game.flood(0);
        assertEquals(0, game.getSteps());
        game.flood(1);
        // (0,0) joins the 1s next to it; the 0s not joined to it stay
        assertEquals("[[1, 1, 0], [1, 1, 2], [2, 0, 0]]", Arrays.deepToString(game.getBoard()));
        // The four 2s-to-be join (1,2) and (2,0), which are already 2.
        game.flood(2);
        assertEquals("[[2, 2, 0], [2, 2, 2], [2, 0, 0]]", Arrays.deepToString(game.getBoard()));
        assertFalse(game.checkWin());
        game.flood(0);
        // Colour 0 then reaches (0,2), (2,1) and (2,2), filling the board in 3 steps.
        assertTrue(game.checkWin());
        assertEquals(3, game.getSteps());

        // the same seed deals the same board
        assertArrayEquals(new FloodGame(12, 6, "seed").getBoard(), new FloodGame(12, 6, "seed").getBoard());

        // a saved game one colour from filled, past its budget: filling it loses
        int size = FloodHelper.getBoardSize(RuntimeEnvironment.getApplication());
        int colors = FloodHelper.getColorCount(RuntimeEnvironment.getApplication());
        int[][] almost = new int[size][size];
        // Every cell is 0 except the bottom-right one, so colour 1 fills the board in one step.
        almost[size - 1][size - 1] = 1;
        // Saving with the steps already equal to the budget puts the filling step over it.
        int budget = new FloodGame(size, colors).getMaxSteps();
        FloodHelper.setSaveGame(RuntimeEnvironment.getApplication(), new FloodGame(almost, size, colors, budget, "s"));
        FloodActivity activity = Robolectric.buildActivity(FloodActivity.class).setup().get();
        ((LinearLayout) activity.findViewById(R.id.buttonsLayout)).getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.game_score_message_lost), ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
    }

    /**
     * Tries every colour other than the corner's on a copy of the board and keeps the one that
     * gives the largest corner region. Because the comparison is strict, a tie keeps the lower
     * colour. It returns -1 only when there is no other colour.
     */
    private static int bestColor(FloodGame game, int colors) {
        int best = -1;
        int bestCount = -1;
        for (int color = 0; color < colors; color++) {
            if (color == game.getColor(0, 0)) continue;
            FloodGame trial = new FloodGame(copy(game.getBoard()), game.getBoard().length, colors, 0, "t");
            trial.flood(color);
            int count = regionSize(trial.getBoard());
            if (count > bestCount) {
                bestCount = count;
                best = color;
            }
        }
        return best;
    }

    /**
     * Cells joined to the corner by its colour.
     */
    private static int regionSize(int[][] board) {
        // Treats the board as square, using board.length for both sides.
        boolean[][] seen = new boolean[board.length][board.length];
        java.util.ArrayDeque<int[]> cells = new java.util.ArrayDeque<>();
        cells.push(new int[]{0, 0});
        // Cells are marked as seen when pushed, so each is counted once; this is a depth-first
        // walk over an explicit stack.
        seen[0][0] = true;
        int count = 0;
        while (!cells.isEmpty()) {
            int[] cell = cells.pop();
            count++;
            for (int[] n : new int[][]{{cell[0] + 1, cell[1]}, {cell[0] - 1, cell[1]}, {cell[0], cell[1] + 1}, {cell[0], cell[1] - 1}}) {
                if (n[0] >= 0 && n[0] < board.length && n[1] >= 0 && n[1] < board.length && !seen[n[0]][n[1]]
                        && board[n[0]][n[1]] == board[0][0]) {
                    seen[n[0]][n[1]] = true;
                    cells.push(n);
                }
            }
        }
        return count;
    }

    private static int[][] copy(int[][] board) {
        int[][] copy = new int[board.length][];
        // Cloning each row makes the copy deep for an int[][].
        for (int i = 0; i < board.length; i++) copy[i] = board[i].clone();
        return copy;
    }
}
