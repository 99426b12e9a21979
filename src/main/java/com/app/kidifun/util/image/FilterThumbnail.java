/*
 * Holds one filter preview entry: an id, a bitmap and a Filter, which stays null when the
 * two-argument constructor builds it.
 */
package com.app.kidifun.util.image;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class FilterThumbnail {
    public int id;
    public Filter filter;
    public Bitmap image;

    public FilterThumbnail(int id, Bitmap image) {
        this.id = id;
        this.image = image;
    }

    public FilterThumbnail(int id, Bitmap image, Filter filter) {
        this.id = id;
        this.image = image;
        this.filter = filter;
    }
}
