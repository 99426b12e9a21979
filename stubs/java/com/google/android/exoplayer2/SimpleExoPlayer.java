// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (see Player): a plain player that
// keeps playback state without decoding audio. prepare() loads the stream off the main thread
// (BUFFERING, then READY with the stream's duration, or IDLE and onPlayerError if it can't be
// had); while ready and set to play, the position follows the clock and a main-looper timer ends
// playback (ENDED) at the duration. Listeners are called on the main looper, in ExoPlayer 2.5's
// order: state changes from loading arrive later, a playWhenReady change is reported at once.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> mListeners = new CopyOnWriteArrayList<>();

    private int mState = STATE_IDLE;
    private boolean mPlayWhenReady;
    private long mDurationMs;
    // Position at mPositionTime (elapsedRealtime); it moves on from there while playing.
    private long mPositionMs;
    private long mPositionTime;
    // Counts prepare/stop calls, so a load that finishes after a newer one is dropped.
    private int mLoadId;
    private boolean mReleased;

    private final Runnable mEndRunnable = new Runnable() {
        @Override
        public void run() {
            setState(STATE_ENDED);
            mPositionMs = mDurationMs;
            for (EventListener listener : mListeners) {
                listener.onPlayerStateChanged(mPlayWhenReady, STATE_ENDED);
            }
        }
    };

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        mListeners.add(listener);
    }

    public void prepare(final MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        final int loadId = ++mLoadId;
        if (resetPosition) {
            setPosition(0);
        }
        setState(STATE_BUFFERING);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mReleased && loadId == mLoadId) {
                    for (EventListener listener : mListeners) {
                        listener.onPlayerStateChanged(mPlayWhenReady, STATE_BUFFERING);
                        listener.onLoadingChanged(true);
                    }
                }
            }
        });
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long durationMs = mediaSource.load();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoaded(loadId, durationMs);
                        }
                    });
                } catch (final IOException e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoadFailed(loadId, e);
                        }
                    });
                }
            }
        }, "SimpleExoPlayer loader");
        loader.setDaemon(true);
        loader.start();
    }

    private void onLoaded(int loadId, long durationMs) {
        if (mReleased || loadId != mLoadId) {
            return;
        }
        mDurationMs = durationMs;
        setPosition(Math.min(getCurrentPosition(), durationMs));
        for (EventListener listener : mListeners) {
            listener.onLoadingChanged(false);
            listener.onTimelineChanged(new Timeline(), null);
        }
        setState(STATE_READY);
        for (EventListener listener : mListeners) {
            listener.onPlayerStateChanged(mPlayWhenReady, STATE_READY);
        }
    }

    private void onLoadFailed(int loadId, IOException e) {
        if (mReleased || loadId != mLoadId) {
            return;
        }
        setState(STATE_IDLE);
        for (EventListener listener : mListeners) {
            listener.onLoadingChanged(false);
            listener.onPlayerStateChanged(mPlayWhenReady, STATE_IDLE);
        }
        ExoPlaybackException error = ExoPlaybackException.createForSource(e);
        for (EventListener listener : mListeners) {
            listener.onPlayerError(error);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady == playWhenReady) {
            return;
        }
        setPosition(getCurrentPosition());
        mPlayWhenReady = playWhenReady;
        scheduleEnd();
        for (EventListener listener : mListeners) {
            listener.onPlayerStateChanged(playWhenReady, mState);
        }
    }

    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    /**
     * The plain player makes no sound, so the volume changes nothing.
     */
    public void setVolume(float volume) {
    }

    public long getCurrentPosition() {
        if (isPlaying()) {
            return Math.min(mDurationMs, mPositionMs + SystemClock.elapsedRealtime() - mPositionTime);
        }
        return mPositionMs;
    }

    /**
     * Seeking an ended stream makes it ready again.
     */
    public void seekTo(long positionMs) {
        long position = Math.max(0, positionMs);
        if (mState == STATE_READY || mState == STATE_ENDED) {
            position = Math.min(position, mDurationMs);
        }
        setPosition(position);
        if (mState == STATE_ENDED) {
            setState(STATE_READY);
            postStateChanged(STATE_READY);
        } else {
            scheduleEnd();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mReleased) {
                    for (EventListener listener : mListeners) {
                        listener.onPositionDiscontinuity();
                    }
                }
            }
        });
    }

    /**
     * Drops the stream; the player is IDLE until prepared again.
     */
    public void stop() {
        mLoadId++;
        setState(STATE_IDLE);
        setPosition(0);
        postStateChanged(STATE_IDLE);
    }

    public void release() {
        mReleased = true;
        mLoadId++;
        mHandler.removeCallbacksAndMessages(null);
        mListeners.clear();
    }

    private boolean isPlaying() {
        return mPlayWhenReady && mState == STATE_READY;
    }

    private void setPosition(long positionMs) {
        mPositionMs = positionMs;
        mPositionTime = SystemClock.elapsedRealtime();
    }

    /**
     * Changes the state, keeping the position where it is, and sets the end timer.
     */
    private void setState(int state) {
        setPosition(getCurrentPosition());
        mState = state;
        scheduleEnd();
    }

    private void scheduleEnd() {
        mHandler.removeCallbacks(mEndRunnable);
        if (isPlaying()) {
            mHandler.postDelayed(mEndRunnable, Math.max(0, mDurationMs - mPositionMs));
        }
    }

    private void postStateChanged(final int state) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mReleased) {
                    for (EventListener listener : mListeners) {
                        listener.onPlayerStateChanged(mPlayWhenReady, state);
                    }
                }
            }
        });
    }
}
