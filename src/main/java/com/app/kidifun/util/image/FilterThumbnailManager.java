package com.app.kidifun.util.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the filter thumbnails to show and renders each one through its filter. The list is
 * static: clearThumbs() must be called before a new photo's thumbnails are added.
 */
public class FilterThumbnailManager {

    public static final String TAG = FilterThumbnailManager.class.getSimpleName();

    private static List<FilterThumbnail> filterThumbs = new ArrayList<>(10);

    public static void addThumb(FilterThumbnail filterThumbnail) {
        filterThumbs.add(filterThumbnail);
    }

    /**
     * Applies each thumb's filter and returns the rendered thumbs in the order they were added.
     * The thumbs may share one bitmap, so every thumb is rendered on its own mutable copy.
     */
    public static List<FilterThumbnail> processThumbs(Context context) {
        for (FilterThumbnail thumb : filterThumbs) {
            Bitmap image = thumb.image.copy(Bitmap.Config.ARGB_8888, true);
            thumb.image = thumb.filter.processFilter(image);
        }
        return filterThumbs;
    }

    public static void clearThumbs() {
        filterThumbs = new ArrayList<>();
    }
}
