// Stand-in for com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter (photofilters
// is not served): stretches every channel around mid grey by the contrast factor (1 = unchanged).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.ImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {

    private Object mTag = "";
    private float mContrast;

    public ContrastSubFilter(float contrast) {
        mContrast = contrast;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int[] levels = new int[256];
        for (int i = 0; i < 256; i++) {
            levels[i] = ImageProcessor.clamp(((i / 255f - 0.5f) * mContrast + 0.5f) * 255f);
        }
        return ImageProcessor.applyCurves(levels, levels, levels, inputImage);
    }

    public void setContrast(float contrast) {
        mContrast = contrast;
    }

    public float getContrast() {
        return mContrast;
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
