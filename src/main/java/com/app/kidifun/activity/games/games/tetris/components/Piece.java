package com.app.kidifun.activity.games.games.tetris.components;

/**
 * A falling piece: one of the seven tetrominoes (type 0..6: I, O, T, S, Z, J, L), placed on the
 * board by the top-left corner (x, y) of its square box. Moving or rotating gives a new piece.
 */
public class Piece {

    public static final int TYPES = 7;

    // Cells of each type in its box at rotation 0, as {x, y} pairs
    private static final int[][][] SHAPES = {
            {{0, 1}, {1, 1}, {2, 1}, {3, 1}},
            {{0, 0}, {1, 0}, {0, 1}, {1, 1}},
            {{1, 0}, {0, 1}, {1, 1}, {2, 1}},
            {{1, 0}, {2, 0}, {0, 1}, {1, 1}},
            {{0, 0}, {1, 0}, {1, 1}, {2, 1}},
            {{0, 0}, {0, 1}, {1, 1}, {2, 1}},
            {{2, 0}, {0, 1}, {1, 1}, {2, 1}}};
    private static final int[] BOX_SIZES = {4, 2, 3, 3, 3, 3, 3};

    private final int type;
    private final int x;
    private final int y;
    private final int[][] cells;

    public Piece(int type, int x, int y) {
        this(type, x, y, SHAPES[type]);
    }

    private Piece(int type, int x, int y, int[][] cells) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.cells = cells;
    }

    public int getType() {
        return type;
    }

    public int getBoxSize() {
        return BOX_SIZES[type];
    }

    /**
     * Board column of cell i (0..3).
     */
    public int getCellX(int i) {
        return x + cells[i][0];
    }

    /**
     * Board row of cell i (0..3).
     */
    public int getCellY(int i) {
        return y + cells[i][1];
    }

    public int getCellCount() {
        return cells.length;
    }

    public Piece moved(int dx, int dy) {
        return new Piece(type, x + dx, y + dy, cells);
    }

    /**
     * The piece turned a quarter inside its box, clockwise or not.
     */
    public Piece rotated(boolean clockwise) {
        int last = getBoxSize() - 1;
        int[][] turned = new int[cells.length][];
        for (int i = 0; i < cells.length; i++) {
            int cx = cells[i][0];
            int cy = cells[i][1];
            turned[i] = clockwise ? new int[]{last - cy, cx} : new int[]{cy, last - cx};
        }
        return new Piece(type, x, y, turned);
    }
}
