package com.app.kidifun.model.song;

import java.io.Serializable;

/**
 * SoundCloud user of a track ("user" in the track JSON)
 */
public class SongArtist implements Serializable {
    /**
     * Serializable because Song holds one.
     */
    public String username;

    public String getUsername() {
        return username;
    }

    /**
     * The name alone, as it appears in the notification title.
     */
    @Override
    public String toString() {
        return username;
    }
}
