package com.app.kidifun.activity.games.games.tetris.components;

import com.app.kidifun.activity.games.games.tetris.TetrisHelper;
import com.app.kidifun.activity.games.games.tetris.activities.TetrisActivity;

import java.util.Random;

/**
 * One Tetris game: the well, the falling and the next piece, score, lines and level. There is one
 * current game, kept while the app runs, so it can be resumed after the screen is left; the screen
 * connects to it while shown. The work thread advances it with cycle() and the controls call the
 * moves, so every step is synchronized.
 */
public class GameState {

    private static GameState instance;

    // Points for 1, 2, 3 or 4 lines cleared at once, times the level
    private static final int[] LINE_POINTS = {0, 40, 100, 300, 1200};
    private static final int LINES_PER_LEVEL = 10;
    private static final long POINTS_MESSAGE_DURATION = 1000;

    private TetrisActivity mHost;
    private final Random mRandom = new Random();
    private final Board mBoard = new Board();
    private Piece mPiece;
    private Piece mNextPiece;
    private long mScore;
    private int mStartLevel = 1;
    private int mLevel = 1;
    private int mLines;
    private boolean mRunning;
    private boolean mFinished;
    private long mSongtime;
    // Time of the last cycle, 0 when play starts again after a pause
    private long mLastCycle;
    private long mFallTime;
    private long mPlayTime;
    private long mPointsMessage;
    private long mPointsMessageEnd;

    private GameState(TetrisActivity host) {
        mHost = host;
        mNextPiece = randomPiece();
        spawnPiece();
    }

    /**
     * The current game, or a new one when there is none.
     */
    public static GameState getInstance(TetrisActivity host) {
        if (instance == null) instance = new GameState(host);
        return instance;
    }

    public static GameState getNewInstance(TetrisActivity host) {
        instance = new GameState(host);
        return instance;
    }

    /**
     * True when there is no game to resume.
     */
    public static boolean isFinished() {
        return instance == null || !instance.isResumable();
    }

    public synchronized void reconnect(TetrisActivity host) {
        mHost = host;
    }

    public synchronized void disconnect() {
        mHost = null;
    }

    public synchronized boolean isResumable() {
        return !mFinished;
    }

    public synchronized void setRunning(boolean running) {
        mRunning = running;
        mLastCycle = 0;
    }

    /**
     * Advances the game to now (milliseconds, any steady clock): the piece falls one row each fall
     * interval, and locks when it can't.
     */
    public synchronized void cycle(long now) {
        long elapsed = mLastCycle == 0 ? 0 : now - mLastCycle;
        mLastCycle = now;
        if (!mRunning || mFinished) return;
        mPlayTime += elapsed;
        mFallTime += elapsed;
        if (mFallTime >= getFallInterval()) {
            mFallTime = 0;
            Piece fallen = mPiece.moved(0, 1);
            if (mBoard.fits(fallen)) {
                mPiece = fallen;
            } else {
                lockPiece();
            }
        }
    }

    /**
     * -1 one column left, 1 one column right, when there is room.
     */
    public synchronized void move(int direction) {
        if (!mRunning || mFinished) return;
        Piece moved = mPiece.moved(direction, 0);
        if (mBoard.fits(moved)) mPiece = moved;
    }

    /**
     * Turns the piece a quarter. Against a wall or blocks it may shift up to two columns to fit;
     * otherwise it does not turn.
     */
    public synchronized void rotate(boolean clockwise) {
        if (!mRunning || mFinished) return;
        Piece turned = mPiece.rotated(clockwise);
        for (int shift : new int[]{0, -1, 1, -2, 2}) {
            if (mBoard.fits(turned.moved(shift, 0))) {
                mPiece = turned.moved(shift, 0);
                return;
            }
        }
    }

    /**
     * Drops the piece straight down and locks it: 2 points for each row it fell.
     */
    public synchronized void drop() {
        if (!mRunning || mFinished) return;
        Piece landed = getPhantom();
        mScore += 2L * (landed.getCellY(0) - mPiece.getCellY(0));
        mPiece = landed;
        lockPiece();
    }

    private void lockPiece() {
        mBoard.place(mPiece);
        int lines = mBoard.clearLines();
        if (lines > 0) {
            long points = (long) LINE_POINTS[lines] * mLevel;
            mScore += points;
            mLines += lines;
            mPointsMessage = points;
            mPointsMessageEnd = mPlayTime + POINTS_MESSAGE_DURATION;
            int level = mStartLevel + mLines / LINES_PER_LEVEL;
            playSound(level > mLevel ? TetrisHelper.SOUND_NEW_LEVEL : TetrisHelper.SOUND_FOUND);
            mLevel = level;
        } else {
            playSound(TetrisHelper.SOUND_SELECT);
        }
        spawnPiece();
        mFallTime = 0;
        if (!mBoard.fits(mPiece)) gameOver();
    }

    private void spawnPiece() {
        mPiece = mNextPiece;
        mNextPiece = randomPiece();
    }

    private Piece randomPiece() {
        int type = mRandom.nextInt(Piece.TYPES);
        Piece piece = new Piece(type, 0, 0);
        // Centred, with its top cells on the top row
        int top = piece.getCellY(0);
        for (int i = 1; i < piece.getCellCount(); i++) top = Math.min(top, piece.getCellY(i));
        return piece.moved((TetrisHelper.GRID_COLUMNS - piece.getBoxSize()) / 2, -top);
    }

    /**
     * The screen shows the game-over dialog; its fragment transaction must run on the UI thread.
     */
    private void gameOver() {
        mFinished = true;
        playSound(TetrisHelper.SOUND_GAME_OVER);
        final TetrisActivity host = mHost;
        if (host == null) return;
        final long score = mScore;
        final int level = mLevel;
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (host.sound != null) host.sound.stopMusic();
                host.gameOver(score, level);
            }
        });
    }

    private void playSound(int sound) {
        if (mHost != null && mHost.sound != null) mHost.sound.play(sound);
    }

    /**
     * 800 ms a row at level 1, 70 ms faster each level, never under 100 ms.
     */
    private long getFallInterval() {
        return Math.max(100, 800 - (mLevel - 1) * 70);
    }

    /**
     * Where the piece would land if dropped now.
     */
    synchronized Piece getPhantom() {
        Piece landed = mPiece;
        while (mBoard.fits(landed.moved(0, 1))) landed = landed.moved(0, 1);
        return landed;
    }

    /**
     * The points of the last lines cleared while their message shows, else 0.
     */
    synchronized long getPointsMessage() {
        return mPlayTime < mPointsMessageEnd ? mPointsMessage : 0;
    }

    Board getBoard() {
        return mBoard;
    }

    synchronized Piece getPiece() {
        return mPiece;
    }

    synchronized Piece getNextPiece() {
        return mNextPiece;
    }

    public synchronized long getScore() {
        return mScore;
    }

    public synchronized int getLevel() {
        return mLevel;
    }

    /**
     * The level the game starts from; it goes up one every ten lines.
     */
    public synchronized void setLevel(int level) {
        mStartLevel = level;
        mLevel = level + mLines / LINES_PER_LEVEL;
    }

    public long getSongtime() {
        return mSongtime;
    }

    public void setSongtime(long songtime) {
        mSongtime = songtime;
    }
}
