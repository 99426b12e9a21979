package com.app.kidifun.model.song;

import java.util.ArrayList;
import java.util.List;

/**
 * SoundCloud playlist with its tracks
 */
public class SoundCloudPlaylist {
    /**
     * The JSON id is a number; Gson reads it into this String, which is compared with text ids.
     */
    public String id;
    public List<Song> tracks = new ArrayList<>();

    public String getId() {
        return id;
    }
}
