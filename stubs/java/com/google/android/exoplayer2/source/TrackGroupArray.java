// Stand-in for com.google.android.exoplayer2.source.TrackGroupArray (see
// com.google.android.exoplayer2.Player). The plain player never reports track changes.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    private TrackGroupArray() {
    }
}
