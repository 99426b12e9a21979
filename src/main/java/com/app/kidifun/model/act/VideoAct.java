/*
 * Video activity record that names its video by videoKey and can also carry the resolved Video
 * object, plus display details and an image. Templates, equipments and creations start as empty
 * lists rather than null. The four VideoFilter fields sit beside the category, difficulty,
 * duration and cost values. Numeric fields are boxed Integers, so any of them may be null when
 * unset.
 */
package com.app.kidifun.model.act;

import com.app.kidifun.model.Image;
import com.app.kidifun.model.creation.Creation;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.model.video.VideoFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Video activity
 */
public class VideoAct implements Serializable {
    public String key;
    public String name;
    public String description;
    public String videoKey;
    public Video video;
    public Image image;
    public String category;
    public Integer timeCode;
    public Integer peopleCount;
    public Integer difficulty;
    public Integer duration;
    public Integer cost;
    public String keywords;
    // list of templates
    public List<VideoActTemplate> templates = new ArrayList<>();
    // list of equipments
    public List<VideoActEquipment> equipments = new ArrayList<>();
    // creations
    public List<Creation> creations = new ArrayList<>();
    // filters
    public VideoFilter getVideoFilterCategory;
    public VideoFilter videoFilterDifficulty;
    public VideoFilter videoFilterDuration;
    public VideoFilter videoFilterCost;
}
