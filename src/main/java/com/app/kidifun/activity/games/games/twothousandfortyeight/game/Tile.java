package com.app.kidifun.activity.games.games.twothousandfortyeight.game;

/**
 * One numbered tile of the 2048 board. A tile never changes: a move or a merge puts a new tile in
 * the grid.
 */
public class Tile {

    private final int x;
    private final int y;
    private final int value;

    public Tile(int x, int y, int value) {
        this.x = x;
        this.y = y;
        this.value = value;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getValue() {
        return value;
    }
}
