package com.app.kidifun.activity.games.games.tetris.components;

import android.os.SystemClock;

import com.app.kidifun.activity.games.games.tetris.activities.TetrisActivity;

/**
 * The buttons of the game screen. Rotations and the drop act once per press; a held left or right
 * button moves once, then again and again after a short wait, driven by the work thread.
 */
public class Controls {

    private static final long REPEAT_DELAY = 250;
    private static final long REPEAT_INTERVAL = 70;

    private final TetrisActivity mHost;
    // -1 left held, 1 right held, 0 none
    private volatile int mHeldDirection;
    private volatile long mNextRepeat;

    public Controls(TetrisActivity host) {
        mHost = host;
    }

    public void leftButtonPressed() {
        press(-1);
    }

    public void rightButtonPressed() {
        press(1);
    }

    public void leftButtonReleased() {
        release(-1);
    }

    public void rightButtonReleased() {
        release(1);
    }

    public void dropButtonPressed() {
        mHost.game.drop();
    }

    public void rotateLeftPressed() {
        mHost.game.rotate(false);
    }

    public void rotateRightPressed() {
        mHost.game.rotate(true);
    }

    /**
     * Called by the work thread every frame, with SystemClock.uptimeMillis().
     */
    public void cycle(long now) {
        int direction = mHeldDirection;
        if (direction != 0 && now >= mNextRepeat) {
            mHost.game.move(direction);
            mNextRepeat = now + REPEAT_INTERVAL;
        }
    }

    private void press(int direction) {
        mHost.game.move(direction);
        mNextRepeat = SystemClock.uptimeMillis() + REPEAT_DELAY;
        mHeldDirection = direction;
    }

    private void release(int direction) {
        if (mHeldDirection == direction) mHeldDirection = 0;
    }
}
