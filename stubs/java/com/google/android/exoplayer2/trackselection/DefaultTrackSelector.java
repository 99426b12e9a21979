// Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector (see Player):
// a stream has one audio track, nothing to select.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    public DefaultTrackSelector() {
    }
}
