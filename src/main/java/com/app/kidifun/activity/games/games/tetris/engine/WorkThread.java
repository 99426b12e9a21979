package com.app.kidifun.activity.games.games.tetris.engine;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.app.kidifun.activity.games.games.tetris.activities.TetrisActivity;
import com.app.kidifun.activity.games.games.tetris.components.GameState;

/**
 * The game loop: about 30 times a second it moves the held controls and the game on, then draws
 * the game through the screen's Display on the board surface. It reads the screen's game, controls
 * and display on each turn, so a new game (retry) is picked up at once.
 */
public class WorkThread extends Thread {

    private static final long FRAME_TIME = 33;

    private final TetrisActivity mHost;
    private final SurfaceHolder mHolder;
    private volatile boolean mRunning;

    public WorkThread(TetrisActivity host, SurfaceHolder holder) {
        mHost = host;
        mHolder = holder;
    }

    // Play starts at once, with no delay the first time; kept for the screen's call
    public void setFirstTime(boolean firstTime) {
    }

    public void setRunning(boolean running) {
        mRunning = running;
    }

    @Override
    public void run() {
        while (mRunning) {
            long now = SystemClock.uptimeMillis();
            GameState game = mHost.game;
            mHost.controls.cycle(now);
            game.cycle(now);
            Canvas canvas = mHolder.lockCanvas();
            if (canvas != null) {
                try {
                    mHost.display.draw(canvas, game);
                } finally {
                    mHolder.unlockCanvasAndPost(canvas);
                }
            }
            long wait = FRAME_TIME - (SystemClock.uptimeMillis() - now);
            if (wait > 0) {
                try {
                    sleep(wait);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
