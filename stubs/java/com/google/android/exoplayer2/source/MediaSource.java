// Stand-in for com.google.android.exoplayer2.source.MediaSource (see
// com.google.android.exoplayer2.Player): what the player plays.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {

    /**
     * Loads the media (called off the main thread) and returns its duration in ms.
     */
    long load() throws IOException;
}
