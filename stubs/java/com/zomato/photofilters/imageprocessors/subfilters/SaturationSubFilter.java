// Stand-in for com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter
// (photofilters is not served): scales colourfulness by the level (0 = grey, 1 = unchanged).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.ImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubFilter implements SubFilter {

    private Object mTag = "";
    private float mLevel;

    public SaturationSubFilter(float level) {
        mLevel = level;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return ImageProcessor.doSaturation(mLevel, inputImage);
    }

    public void setLevel(float level) {
        mLevel = level;
    }

    public float getSaturation() {
        return mLevel;
    }

    @Override
    public Object getTag() {
        return mTag;
    }

    @Override
    public void setTag(Object tag) {
        mTag = tag;
    }
}
