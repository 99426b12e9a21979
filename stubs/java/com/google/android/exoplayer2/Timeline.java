// Stand-in for com.google.android.exoplayer2.Timeline (see Player): the one-item timeline of a
// prepared stream. The app reads nothing from it.
package com.google.android.exoplayer2;

public final class Timeline {

    Timeline() {
    }
}
