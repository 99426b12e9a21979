// Stand-in for com.google.android.exoplayer2.Timeline (see Player): the one-item timeline of a
// prepared stream.
package com.google.android.exoplayer2;

public final class Timeline {

    private final long mDurationMs;

    Timeline(long durationMs) {
        mDurationMs = durationMs;
    }
}
