package com.app.kidifun.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Same API as android.os.CountDownTimer, plus pause() and resume(). onTick and onFinish always
 * run on the main thread, since the callers touch views.
 */
public abstract class CountDownTimer {

    private static final int MSG = 1;

    private final long mMillisInFuture;
    private final long mCountdownInterval;

    /**
     * Uptime at which the count reaches zero, while running.
     */
    private long mStopTimeInFuture;
    /**
     * Time left when pause() was called.
     */
    private long mMillisLeftWhenPaused;

    private boolean mRunning = false;
    private boolean mPaused = false;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Starts (or restarts) the count from millisInFuture. A count of zero or less finishes at once.
     */
    public synchronized final CountDownTimer start() {
        mHandler.removeMessages(MSG);
        mPaused = false;
        if (mMillisInFuture <= 0) {
            mRunning = false;
            onFinish();
            return this;
        }
        mRunning = true;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    /**
     * Stops the count; neither onTick nor onFinish is called afterwards.
     */
    public synchronized final void cancel() {
        mRunning = false;
        mPaused = false;
        mHandler.removeMessages(MSG);
    }

    /**
     * Freezes the count where it is. Does nothing unless the timer is running.
     */
    public synchronized final void pause() {
        if (!mRunning || mPaused) {
            return;
        }
        mMillisLeftWhenPaused = Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
        mPaused = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * Continues a paused count with the time it had left. Does nothing on a timer that was not
     * paused.
     */
    public synchronized final void resume() {
        if (!mRunning || !mPaused) {
            return;
        }
        mPaused = false;
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisLeftWhenPaused;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                if (!mRunning || mPaused) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    mRunning = false;
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // A callback that cancelled or paused the timer stops the loop here.
                    if (!mRunning || mPaused) {
                        return;
                    }

                    // The time spent in onTick is taken off the next delay.
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay;
                    if (millisLeft < mCountdownInterval) {
                        // Less than one interval left: wake up at the end.
                        delay = Math.max(0, millisLeft - lastTickDuration);
                    } else {
                        delay = mCountdownInterval - lastTickDuration;
                        // A tick longer than the interval skips to the next interval.
                        while (delay < 0) {
                            delay += mCountdownInterval;
                        }
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
