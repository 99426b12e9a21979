// Stand-in for com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter
// (photofilters is not served): adds the brightness (-255..255) to every channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.ImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {

    private Object mTag = "";
    private int mBrightness;

    public BrightnessSubFilter(int brightness) {
        mBrightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int[] levels = new int[256];
        for (int i = 0; i < 256; i++) {
            levels[i] = ImageProcessor.clamp(i + mBrightness);
        }
        return ImageProcessor.applyCurves(levels, levels, levels, inputImage);
    }

    public void setBrightness(int brightness) {
        mBrightness = brightness;
    }

    public int getBrightness() {
        return mBrightness;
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
