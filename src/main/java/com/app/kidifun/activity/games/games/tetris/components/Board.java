package com.app.kidifun.activity.games.games.tetris.components;

import com.app.kidifun.activity.games.games.tetris.TetrisHelper;

/**
 * The well: GRID_ROWS rows of GRID_COLUMNS cells, row 0 at the top. A cell holds 0 when empty,
 * otherwise the type + 1 of the piece that left it there.
 */
public class Board {

    private final int[][] cells = new int[TetrisHelper.GRID_ROWS][TetrisHelper.GRID_COLUMNS];

    public int get(int column, int row) {
        return cells[row][column];
    }

    /**
     * True when every cell of the piece is inside the well and empty. Cells above the top row are
     * allowed while the piece turns there.
     */
    public boolean fits(Piece piece) {
        for (int i = 0; i < piece.getCellCount(); i++) {
            int x = piece.getCellX(i);
            int y = piece.getCellY(i);
            if (x < 0 || x >= TetrisHelper.GRID_COLUMNS || y >= TetrisHelper.GRID_ROWS) return false;
            if (y >= 0 && cells[y][x] != 0) return false;
        }
        return true;
    }

    public void place(Piece piece) {
        for (int i = 0; i < piece.getCellCount(); i++) {
            int y = piece.getCellY(i);
            if (y >= 0) cells[y][piece.getCellX(i)] = piece.getType() + 1;
        }
    }

    /**
     * Removes every full row, drops the rows above into its place and returns how many went.
     */
    public int clearLines() {
        int cleared = 0;
        for (int row = TetrisHelper.GRID_ROWS - 1; row >= 0; row--) {
            boolean full = true;
            for (int value : cells[row]) {
                if (value == 0) {
                    full = false;
                    break;
                }
            }
            if (!full) continue;
            for (int r = row; r > 0; r--) {
                System.arraycopy(cells[r - 1], 0, cells[r], 0, TetrisHelper.GRID_COLUMNS);
            }
            cells[0] = new int[TetrisHelper.GRID_COLUMNS];
            cleared++;
            // The row that came down is checked again
            row++;
        }
        return cleared;
    }
}
