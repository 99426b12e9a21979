package com.app.kidifun.activity.games.games.flood;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Random;

/**
 * A flood board: square, each cell one of colors color indexes. Every step recolors the region
 * joined to the top-left cell (0, 0), which then takes in the neighbours of the new color. The
 * board is filled when every cell has one color. Saved with Gson, so it holds plain fields only;
 * the same seed always deals the same board.
 */
public class FloodGame {

    private int[][] board;
    private int boardSize;
    private int steps;
    private int maxSteps;
    private String seed;

    public FloodGame(int boardSize, int colors) {
        this(boardSize, colors, Long.toString(new Random().nextLong()));
    }

    public FloodGame(int boardSize, int colors, String seed) {
        Random random = new Random(seed.hashCode());
        board = new int[boardSize][boardSize];
        for (int x = 0; x < boardSize; x++) {
            for (int y = 0; y < boardSize; y++) {
                board[x][y] = random.nextInt(colors);
            }
        }
        init(boardSize, colors, 0, seed);
    }

    public FloodGame(int[][] board, int boardSize, int colors, int steps, String seed) {
        this.board = board;
        init(boardSize, colors, steps, seed);
    }

    private void init(int boardSize, int colors, int steps, String seed) {
        this.boardSize = boardSize;
        this.steps = steps;
        this.seed = seed;
        // 30 steps for a 14x14 board with 6 colors, scaled to the board size and color count
        this.maxSteps = 30 * boardSize * colors / (14 * 6);
    }

    public int[][] getBoard() {
        return board;
    }

    public int getColor(int x, int y) {
        return board[x][y];
    }

    public int getSteps() {
        return steps;
    }

    public int getMaxSteps() {
        return maxSteps;
    }

    public String getSeed() {
        return seed;
    }

    /**
     * Recolors the region joined to (0, 0) with color and counts a step. Picking the region's own
     * color changes nothing and is not counted.
     */
    public void flood(int color) {
        int oldColor = board[0][0];
        if (color == oldColor) return;
        steps++;
        Deque<int[]> cells = new ArrayDeque<>();
        board[0][0] = color;
        cells.push(new int[]{0, 0});
        while (!cells.isEmpty()) {
            int[] cell = cells.pop();
            int[][] neighbours = {{cell[0] + 1, cell[1]}, {cell[0] - 1, cell[1]},
                    {cell[0], cell[1] + 1}, {cell[0], cell[1] - 1}};
            for (int[] n : neighbours) {
                if (n[0] >= 0 && n[0] < boardSize && n[1] >= 0 && n[1] < boardSize
                        && board[n[0]][n[1]] == oldColor) {
                    board[n[0]][n[1]] = color;
                    cells.push(n);
                }
            }
        }
    }

    /**
     * True once the whole board has one color. Whether that came within getMaxSteps() decides a
     * win or a loss.
     */
    public boolean checkWin() {
        for (int[] column : board) {
            for (int color : column) {
                if (color != board[0][0]) return false;
            }
        }
        return true;
    }
}
