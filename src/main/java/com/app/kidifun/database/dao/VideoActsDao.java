/*
 * Declares the contract for reading and writing video act records: listings by activity, id, video
 * id, category and id-with-category filters, plus single, bulk and delete writes.
 */
package com.app.kidifun.database.dao;

import com.app.kidifun.model.act.VideoAct;

import java.util.List;

public interface VideoActsDao {
    List<VideoAct> getAll();

    List<VideoAct> getAllActives();

    VideoAct getOneById(String id);

    List<VideoAct> getAllByVideoId(String video_id);

    List<VideoAct> getAllByCategories(String[] categories);

    List<VideoAct> getAllActivesByCategories(String[] categories);

    List<VideoAct> getAllByIdsAndCategories(String[] video_ids, String[] categories);

    void insert(VideoAct videoAct);

    void insertAll(List<VideoAct> videoActs);

    void delete(VideoAct videoAct);
}
