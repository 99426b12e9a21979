// Stand-in for com.zomato.photofilters.imageprocessors.Filter (photofilters is not served): a list
// of sub filters applied in the order they were added.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {

    private final List<SubFilter> mSubFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        mSubFilters.add(subFilter);
    }

    public List<SubFilter> getSubFilters() {
        return mSubFilters;
    }

    /**
     * Applies every sub filter in place to the (mutable) bitmap and returns it.
     */
    public Bitmap processFilter(Bitmap inputImage) {
        Bitmap outputImage = inputImage;
        for (SubFilter subFilter : mSubFilters) {
            outputImage = subFilter.process(outputImage);
        }
        return outputImage;
    }
}
