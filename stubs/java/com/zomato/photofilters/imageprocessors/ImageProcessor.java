// Stand-in for com.zomato.photofilters.imageprocessors.ImageProcessor (photofilters is not served;
// the real one is native code): the pixel math of the sub filters, in pure Java, in place on a
// mutable bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public final class ImageProcessor {

    private ImageProcessor() {
    }

    /**
     * Maps each channel through its table of 256 levels.
     */
    public static Bitmap applyCurves(int[] red, int[] green, int[] blue, Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            pixels[i] = (color & 0xff000000)
                    | red[(color >> 16) & 0xff] << 16
                    | green[(color >> 8) & 0xff] << 8
                    | blue[color & 0xff];
        }
        image.setPixels(pixels, 0, width, 0, 0, width, height);
        return image;
    }

    /**
     * Moves each pixel away from (level above 1) or towards (below 1) its grey of equal luminance.
     */
    public static Bitmap doSaturation(float level, Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int r = (color >> 16) & 0xff;
            int g = (color >> 8) & 0xff;
            int b = color & 0xff;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = (color & 0xff000000)
                    | clamp(grey + (r - grey) * level) << 16
                    | clamp(grey + (g - grey) * level) << 8
                    | clamp(grey + (b - grey) * level);
        }
        image.setPixels(pixels, 0, width, 0, 0, width, height);
        return image;
    }

    public static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
