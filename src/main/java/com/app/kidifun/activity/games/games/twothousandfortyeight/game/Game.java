package com.app.kidifun.activity.games.games.twothousandfortyeight.game;

import android.content.Context;

import com.app.kidifun.activity.games.games.twothousandfortyeight.TwoFortyEightActivity;
import com.app.kidifun.activity.games.games.twothousandfortyeight.TwoFortyEightHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Rules of 2048 on a 4x4 board: a move slides every tile as far as it goes, two equal tiles that
 * meet merge once into their sum (added to the score), and every move that changes the board adds
 * a 2 (or, one time in ten, a 4) on a free cell. The move before can be undone once.
 */
public class Game {

    /**
     * NORMAL and ENDLESS are playing states; ENDLESS is play after the 2048 tile in endless mode.
     * WON ends a game at 2048 outside endless mode. LOST and ENLESS_WON end the round when no move
     * is left, before and after reaching 2048.
     */
    public enum State {
        NORMAL, WON, LOST, ENDLESS, ENLESS_WON
    }

    public interface GameStateListener {
        void onGameStateChanged(Game.State state);
    }

    public interface ScoreListener {
        void onNewScore(long score);
    }

    public static final int SIZE = 4;
    private static final int WIN_VALUE = 2048;
    private static final int STARTING_TILES = 2;
    // Move codes: 0 up, 1 right, 2 down, 3 left, as {dx, dy}
    private static final int[][] VECTORS = {{0, -1}, {1, 0}, {0, 1}, {-1, 0}};

    private final Context mContext;
    private final Random mRandom = new Random();
    private final Grid mGrid = new Grid(SIZE, SIZE);
    private GameView mView;
    private ScoreListener mScoreListener;
    private GameStateListener mGameStateListener;

    private long mScore;
    private long mLastScore;
    private boolean mCanUndo;
    private boolean mEndless;
    private State mGameState = State.NORMAL;
    private State mLastGameState = State.NORMAL;

    public Game(Context context) {
        mContext = context;
    }

    public void setup(GameView view) {
        mView = view;
        view.setGame(this);
    }

    public void setScoreListener(ScoreListener listener) {
        mScoreListener = listener;
    }

    public void setGameStateListener(GameStateListener listener) {
        mGameStateListener = listener;
    }

    public void newGame() {
        mView.cancelAnimations();
        mGrid.clear();
        for (int i = 0; i < STARTING_TILES; i++) {
            addRandomTile();
        }
        mScore = 0;
        mLastScore = 0;
        mCanUndo = false;
        mLastGameState = State.NORMAL;
        updateGameState(State.NORMAL);
        updateUI();
    }

    /**
     * From now on reaching 2048 does not end the game. It stays on for the next games too.
     */
    public void setEndlessMode() {
        mEndless = true;
        if (mGameState == State.WON) {
            updateGameState(State.ENDLESS);
        }
        mView.invalidate();
    }

    /**
     * @param direction 0 up, 1 right, 2 down, 3 left. Does nothing when the game is over or when
     *                  no tile can move that way.
     */
    public void move(int direction) {
        if (!isActive()) return;
        mView.cancelAnimations();
        mGrid.prepareSaveTiles();
        long scoreBefore = mScore;
        State stateBefore = mGameState;

        Tile[][] grid = mGrid.getGrid();
        int dx = VECTORS[direction][0];
        int dy = VECTORS[direction][1];
        boolean[][] merged = new boolean[SIZE][SIZE];
        boolean moved = false;
        boolean hasMerged = false;
        boolean reachedWin = false;

        // Tiles nearest the side they move to go first
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                int x = dx == 1 ? SIZE - 1 - i : i;
                int y = dy == 1 ? SIZE - 1 - j : j;
                Tile tile = grid[x][y];
                if (tile == null) continue;

                int toX = x;
                int toY = y;
                while (mGrid.isCellAvailable(toX + dx, toY + dy)) {
                    toX += dx;
                    toY += dy;
                }
                Tile next = mGrid.getCellContent(toX + dx, toY + dy);
                grid[x][y] = null;
                if (next != null && next.getValue() == tile.getValue() && !merged[toX + dx][toY + dy]) {
                    // Merge into the next tile; a merged tile takes no second merge this move
                    Tile mergedTile = new Tile(toX + dx, toY + dy, tile.getValue() * 2);
                    grid[toX + dx][toY + dy] = mergedTile;
                    merged[toX + dx][toY + dy] = true;
                    mScore += mergedTile.getValue();
                    mView.animateTile(mergedTile);
                    hasMerged = true;
                    moved = true;
                    if (mergedTile.getValue() == WIN_VALUE) reachedWin = true;
                } else {
                    grid[toX][toY] = (toX == x && toY == y) ? tile : new Tile(toX, toY, tile.getValue());
                    moved |= toX != x || toY != y;
                }
            }
        }
        if (!moved) return;

        mGrid.saveTiles();
        mLastScore = scoreBefore;
        mLastGameState = stateBefore;
        mCanUndo = true;
        addRandomTile();

        if (reachedWin && mGameState == State.NORMAL) {
            playSound(TwoFortyEightHelper.SOUND_NEW_LEVEL);
            updateGameState(mEndless ? State.ENDLESS : State.WON);
        } else {
            playSound(hasMerged ? TwoFortyEightHelper.SOUND_FOUND : TwoFortyEightHelper.SOUND_SELECT);
        }
        if (isActive() && !movesAvailable()) {
            updateGameState(mGameState == State.ENDLESS ? State.ENLESS_WON : State.LOST);
        }
        updateUI();
    }

    /**
     * Puts back the board, score and state from before the last move. Only one step back.
     */
    public void revertUndoState() {
        if (!mCanUndo) return;
        mView.cancelAnimations();
        mGrid.revertTiles();
        mScore = mLastScore;
        mCanUndo = false;
        updateGameState(mLastGameState);
        updateUI();
    }

    private boolean isActive() {
        return mGameState == State.NORMAL || mGameState == State.ENDLESS;
    }

    /**
     * True while a free cell or two equal neighbours are left.
     */
    private boolean movesAvailable() {
        Tile[][] grid = mGrid.getGrid();
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                Tile tile = grid[x][y];
                if (tile == null) return true;
                Tile right = mGrid.getCellContent(x + 1, y);
                Tile below = mGrid.getCellContent(x, y + 1);
                if ((right != null && right.getValue() == tile.getValue())
                        || (below != null && below.getValue() == tile.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void addRandomTile() {
        List<int[]> cells = new ArrayList<>();
        for (int x = 0; x < SIZE; x++) {
            for (int y = 0; y < SIZE; y++) {
                if (mGrid.getGrid()[x][y] == null) cells.add(new int[]{x, y});
            }
        }
        if (cells.isEmpty()) return;
        int[] cell = cells.get(mRandom.nextInt(cells.size()));
        Tile tile = new Tile(cell[0], cell[1], mRandom.nextInt(10) < 9 ? 2 : 4);
        mGrid.getGrid()[cell[0]][cell[1]] = tile;
        mView.animateTile(tile);
    }

    private void playSound(int sound) {
        if (mContext instanceof TwoFortyEightActivity) {
            ((TwoFortyEightActivity) mContext).playSound(sound);
        }
    }

    /**
     * Sets the state and tells the listener, also when it is unchanged (a restored state).
     */
    public void updateGameState(State state) {
        mGameState = state;
        if (mGameStateListener != null) mGameStateListener.onGameStateChanged(state);
    }

    public void updateUI() {
        if (mScoreListener != null) mScoreListener.onNewScore(mScore);
        mView.invalidate();
    }

    public Grid getGameGrid() {
        return mGrid;
    }

    public long getScore() {
        return mScore;
    }

    public void setScore(long score) {
        mScore = score;
    }

    public long getLastScore() {
        return mLastScore;
    }

    public void setLastScore(long lastScore) {
        mLastScore = lastScore;
    }

    public boolean isCanUndo() {
        return mCanUndo;
    }

    public void setCanUndo(boolean canUndo) {
        mCanUndo = canUndo;
    }

    public State getGameState() {
        return mGameState;
    }

    public State getLastGameState() {
        return mLastGameState;
    }

    public void setLastGameState(State lastGameState) {
        mLastGameState = lastGameState;
    }
}
