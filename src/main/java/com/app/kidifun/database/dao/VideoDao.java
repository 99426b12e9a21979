/*
 * Declares the video record operations that VideoDao_Impl carries out: listings, id lookup, bulk
 * insert, delete and rating update.
 */
package com.app.kidifun.database.dao;

import com.app.kidifun.model.video.Video;

import java.util.List;

public interface VideoDao {
    List<Video> getAll();

    List<Video> getAllActives();

    Video getOneById(String id);

    void insertAll(List<Video> videos);

    void delete(Video videos);

    void updateRating(String videoId, String rating);
}
