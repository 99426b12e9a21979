/*
 * Unit tests of GameState with the board set up by hand. The private cells array is indexed
 * [row][column], while Board.get takes (column, row). The tests cover clearing and scoring a full
 * row, the timing of gravity, walls, pausing and the end of a game.
 */
package com.app.kidifun.activity.games.games.tetris.components;

import com.app.kidifun.AppTest;
import com.app.kidifun.activity.games.games.tetris.TetrisHelper;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameStateTest extends AppTest {

    private static final int BOTTOM = TetrisHelper.GRID_ROWS - 1;

    @Test
    public void aFullRowIsClearedAndScoredAndTheRowsAboveComeDown() {
        // A game with no context, started running so drop and cycle take effect.
        GameState game = GameState.getNewInstance(null);
        game.setRunning(true);
        int[][] cells = ReflectionHelpers.getField(game.getBoard(), "cells");
        // a flat I piece over columns 3..6, on row 1
        ReflectionHelpers.setField(game, "mPiece", new Piece(0, 3, 0));
        // the bottom row full but for those columns, one block above it
        for (int column = 0; column < TetrisHelper.GRID_COLUMNS; column++) {
            cells[BOTTOM][column] = column >= 3 && column <= 6 ? 0 : 7;
        }
        cells[BOTTOM - 1][0] = 5;

        game.drop();
        // 2 points for each of the 18 rows fallen, 40 for one line at level 1
        assertEquals(36 + 40, game.getScore());
        // The block from the row above came down onto the bottom row, and the row it left is
        // empty.
        assertEquals(5, game.getBoard().get(0, BOTTOM));
        for (int column = 1; column < TetrisHelper.GRID_COLUMNS; column++) {
            assertEquals(0, game.getBoard().get(column, BOTTOM));
        }
        assertEquals(0, game.getBoard().get(0, BOTTOM - 1));
    }

    @Test
    public void piecesFallMoveWithinTheWallsAndTheGameEndsAtTheTop() {
        GameState game = GameState.getNewInstance(null);
        game.setRunning(true);
        int row = game.getPiece().getCellY(0);
        // Cycles at 1000 and 1799 leave the piece in place and one at 1800 moves it a row, which
        // fits an 800 ms step timed from the first cycle.
        game.cycle(1000);
        game.cycle(1799);
        assertEquals(row, game.getPiece().getCellY(0));
        game.cycle(1800);
        assertEquals(row + 1, game.getPiece().getCellY(0));

        // against the left wall it goes no further
        for (int i = 0; i < 12; i++) game.move(-1);
        int left = TetrisHelper.GRID_COLUMNS;
        for (int i = 0; i < 4; i++) left = Math.min(left, game.getPiece().getCellX(i));
        assertEquals(0, left);
        // Rotating against the wall must keep every cell at column 0 or more.
        game.rotate(true);
        for (int i = 0; i < 4; i++) assertTrue(game.getPiece().getCellX(i) >= 0);

        // while paused nothing moves
        game.setRunning(false);
        Piece piece = game.getPiece();
        game.move(1);
        game.drop();
        // Identity comparison: a drop while paused would have put a new piece in place.
        assertTrue(piece == game.getPiece());

        game.setRunning(true);
        // Hard drops stack pieces until the game cannot be resumed; 200 drops is a cap.
        for (int i = 0; i < 200 && game.isResumable(); i++) game.drop();
        assertFalse(game.isResumable());
        assertTrue(GameState.isFinished());
    }
}
