package com.app.kidifun.activity.games.games.block;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Block Off: 2 to 4 players share a square board, each starting from a corner. In turn, a player
 * takes one free cell next to (not diagonally) one of their cells. A player with no such cell is
 * blocked off and is skipped. The game ends when nobody can play; each cell is a point.
 */
public class BlockGame {

    public static final int EMPTY = -1;

    public static final int AI_LEVEL_EASY = 0;
    public static final int AI_LEVEL_MEDIUM = 1;
    public static final int AI_LEVEL_HARD = 2;

    private static final int[][] NEIGHBOURS = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};

    private final int mSize;
    private final int mPlayerCount;
    private final int[][] mBoard;
    private int mCurrentPlayer;
    private boolean mIsOver;

    /**
     * Player 0 starts top left, 1 bottom right, 2 top right and 3 bottom left.
     */
    public BlockGame(int size, int playerCount) {
        mSize = size;
        mPlayerCount = playerCount;
        mBoard = new int[size][size];
        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                mBoard[row][column] = EMPTY;
            }
        }

        int[][] corners = {{0, 0}, {size - 1, size - 1}, {0, size - 1}, {size - 1, 0}};
        for (int player = 0; player < playerCount; player++) {
            mBoard[corners[player][0]][corners[player][1]] = player;
        }
        mCurrentPlayer = 0;
    }

    public int getSize() {
        return mSize;
    }

    public int getPlayerCount() {
        return mPlayerCount;
    }

    public int getOwner(int row, int column) {
        return mBoard[row][column];
    }

    public int getCurrentPlayer() {
        return mCurrentPlayer;
    }

    public boolean isOver() {
        return mIsOver;
    }

    public int getPoints(int player) {
        int points = 0;
        for (int[] row : mBoard) {
            for (int owner : row) {
                if (owner == player) {
                    points++;
                }
            }
        }
        return points;
    }

    /**
     * Whether the player can take this cell: free, and next to one of their cells.
     */
    public boolean canPlay(int player, int row, int column) {
        if (!isInside(row, column) || mBoard[row][column] != EMPTY) {
            return false;
        }
        for (int[] neighbour : NEIGHBOURS) {
            int r = row + neighbour[0];
            int c = column + neighbour[1];
            if (isInside(r, c) && mBoard[r][c] == player) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the player still has a cell to take.
     */
    public boolean canMove(int player) {
        return !getMoves(player).isEmpty();
    }

    /**
     * The current player takes the cell; the turn goes to the next player who can play. Returns
     * false, and nothing changes, when the move is not allowed.
     */
    public boolean play(int row, int column) {
        if (mIsOver || !canPlay(mCurrentPlayer, row, column)) {
            return false;
        }
        mBoard[row][column] = mCurrentPlayer;

        for (int i = 1; i <= mPlayerCount; i++) {
            int next = (mCurrentPlayer + i) % mPlayerCount;
            if (canMove(next)) {
                mCurrentPlayer = next;
                return true;
            }
        }
        mIsOver = true;
        return true;
    }

    /**
     * Cells the player can take, as {row, column}.
     */
    public List<int[]> getMoves(int player) {
        List<int[]> moves = new ArrayList<>();
        for (int row = 0; row < mSize; row++) {
            for (int column = 0; column < mSize; column++) {
                if (canPlay(player, row, column)) {
                    moves.add(new int[]{row, column});
                }
            }
        }
        return moves;
    }

    /**
     * A move for the current player played by the device. Easy plays at random; medium takes the
     * cell with the most free cells around it; hard takes the cell after which it reaches first
     * the most free cells of the board.
     */
    public int[] getAiMove(int level, Random random) {
        List<int[]> moves = getMoves(mCurrentPlayer);
        if (moves.isEmpty()) {
            return null;
        }
        if (level <= AI_LEVEL_EASY) {
            return moves.get(random.nextInt(moves.size()));
        }

        List<int[]> best = new ArrayList<>();
        int bestValue = Integer.MIN_VALUE;
        for (int[] move : moves) {
            int value;
            if (level == AI_LEVEL_MEDIUM) {
                value = getFreeNeighbourCount(move[0], move[1]);
            } else {
                mBoard[move[0]][move[1]] = mCurrentPlayer;
                value = getClosestCellCount(mCurrentPlayer);
                mBoard[move[0]][move[1]] = EMPTY;
            }
            if (value > bestValue) {
                bestValue = value;
                best.clear();
            }
            if (value == bestValue) {
                best.add(move);
            }
        }
        return best.get(random.nextInt(best.size()));
    }

    private int getFreeNeighbourCount(int row, int column) {
        int count = 0;
        for (int[] neighbour : NEIGHBOURS) {
            int r = row + neighbour[0];
            int c = column + neighbour[1];
            if (isInside(r, c) && mBoard[r][c] == EMPTY) {
                count++;
            }
        }
        return count;
    }

    /**
     * Free cells the player reaches strictly before every other player, walking through free
     * cells one step at a time from everyone's cells.
     */
    private int getClosestCellCount(int player) {
        int[][] distance = new int[mSize][mSize];
        int[][] closest = new int[mSize][mSize];
        LinkedList<int[]> queue = new LinkedList<>();
        for (int row = 0; row < mSize; row++) {
            for (int column = 0; column < mSize; column++) {
                distance[row][column] = Integer.MAX_VALUE;
                closest[row][column] = EMPTY;
                if (mBoard[row][column] != EMPTY) {
                    distance[row][column] = 0;
                    closest[row][column] = mBoard[row][column];
                    queue.add(new int[]{row, column});
                }
            }
        }

        // -2 marks a free cell two players reach at the same time
        while (!queue.isEmpty()) {
            int[] cell = queue.poll();
            for (int[] neighbour : NEIGHBOURS) {
                int r = cell[0] + neighbour[0];
                int c = cell[1] + neighbour[1];
                if (!isInside(r, c) || mBoard[r][c] != EMPTY) {
                    continue;
                }
                int d = distance[cell[0]][cell[1]] + 1;
                if (distance[r][c] == Integer.MAX_VALUE) {
                    distance[r][c] = d;
                    closest[r][c] = closest[cell[0]][cell[1]];
                    queue.add(new int[]{r, c});
                } else if (distance[r][c] == d && closest[r][c] != closest[cell[0]][cell[1]]) {
                    closest[r][c] = -2;
                }
            }
        }

        int count = 0;
        for (int row = 0; row < mSize; row++) {
            for (int column = 0; column < mSize; column++) {
                if (mBoard[row][column] == EMPTY && closest[row][column] == player) {
                    count++;
                }
            }
        }
        return count;
    }

    private boolean isInside(int row, int column) {
        return row >= 0 && row < mSize && column >= 0 && column < mSize;
    }
}
