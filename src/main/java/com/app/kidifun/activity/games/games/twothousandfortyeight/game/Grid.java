package com.app.kidifun.activity.games.games.twothousandfortyeight.game;

/**
 * The board as grid[x][y] (x is the column, y the row, 0,0 top left; null is an empty cell) and
 * the board as it was before the last move, for undo. Both arrays are changed in place.
 */
public class Grid {

    private final Tile[][] mGrid;
    private final Tile[][] mUndoGrid;
    /**
     * The board taken before a move. It becomes the undo board only if the move changed something.
     */
    private final Tile[][] mBufferGrid;

    Grid(int sizeX, int sizeY) {
        mGrid = new Tile[sizeX][sizeY];
        mUndoGrid = new Tile[sizeX][sizeY];
        mBufferGrid = new Tile[sizeX][sizeY];
    }

    public Tile[][] getGrid() {
        return mGrid;
    }

    public Tile[][] getUndoGrid() {
        return mUndoGrid;
    }

    boolean isCellWithinBounds(int x, int y) {
        return x >= 0 && x < mGrid.length && y >= 0 && y < mGrid[0].length;
    }

    boolean isCellAvailable(int x, int y) {
        return isCellWithinBounds(x, y) && mGrid[x][y] == null;
    }

    /**
     * Null for an empty cell and for a cell off the board.
     */
    Tile getCellContent(int x, int y) {
        return isCellWithinBounds(x, y) ? mGrid[x][y] : null;
    }

    void clear() {
        for (int x = 0; x < mGrid.length; x++) {
            for (int y = 0; y < mGrid[0].length; y++) {
                mGrid[x][y] = null;
                mUndoGrid[x][y] = null;
            }
        }
    }

    void prepareSaveTiles() {
        copy(mGrid, mBufferGrid);
    }

    void saveTiles() {
        copy(mBufferGrid, mUndoGrid);
    }

    void revertTiles() {
        copy(mUndoGrid, mGrid);
    }

    private static void copy(Tile[][] from, Tile[][] to) {
        for (int x = 0; x < from.length; x++) {
            System.arraycopy(from[x], 0, to[x], 0, from[x].length);
        }
    }
}
