/*
 * Describes one song, with Gson's SerializedName mapping the snake_case JSON keys onto the fields,
 * and orders songs by the timestamp SongHelper derives from createdAt.
 */
package com.app.kidifun.model.song;

import com.app.kidifun.activity.songs.SongHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Song implements Serializable, Comparable{

    public String id;
    public String title;
    public String description;
    @SerializedName("stream_url")
    public String streamUrl;
    public Long duration;
    @SerializedName("user")
    public SongArtist artist;
    @SerializedName("artwork_url")
    public String artworkURL;
    @SerializedName("created_at")
    public String createdAt;

    @Override
    public int compareTo(Object another) {
        Song anotherSong = (Song) another;

        Long arg0 = SongHelper.getTimeStamp(this.createdAt);
        Long arg1 = SongHelper.getTimeStamp(anotherSong.createdAt);

        if(arg0 < arg1) {
            return 1;
        }else if(arg0 > arg1){
            return -1;
        }
        else{
            return 0;
        }
    }
}
