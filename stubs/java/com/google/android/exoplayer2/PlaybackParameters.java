// Stand-in for com.google.android.exoplayer2.PlaybackParameters (see Player). The plain player
// always plays at normal speed, so it never reports new parameters.
package com.google.android.exoplayer2;

public final class PlaybackParameters {

    private PlaybackParameters() {
    }
}
