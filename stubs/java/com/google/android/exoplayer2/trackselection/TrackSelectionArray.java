// Stand-in for com.google.android.exoplayer2.trackselection.TrackSelectionArray (see
// com.google.android.exoplayer2.Player). The plain player never reports track changes.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {

    private TrackSelectionArray() {
    }
}
