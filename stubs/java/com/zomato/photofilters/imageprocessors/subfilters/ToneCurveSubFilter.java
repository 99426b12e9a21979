// Stand-in for com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter
// (photofilters is not served): maps levels through smooth curves (natural cubic splines through
// the knots), first the rgb curve on every channel, then each channel's own curve. A null knot
// array leaves its curve straight.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.ImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;

import java.util.Arrays;
import java.util.Comparator;

public class ToneCurveSubFilter implements SubFilter {

    private Object mTag = "";
    private final int[] mRgb;
    private final int[] mRed;
    private final int[] mGreen;
    private final int[] mBlue;

    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        mRgb = curve(rgbKnots);
        mRed = curve(redKnots);
        mGreen = curve(greenKnots);
        mBlue = curve(blueKnots);
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        int[] red = new int[256];
        int[] green = new int[256];
        int[] blue = new int[256];
        for (int i = 0; i < 256; i++) {
            red[i] = mRed[mRgb[i]];
            green[i] = mGreen[mRgb[i]];
            blue[i] = mBlue[mRgb[i]];
        }
        return ImageProcessor.applyCurves(red, green, blue, inputImage);
    }

    /**
     * The 256 output levels of the natural cubic spline through the knots (sorted by x), flat
     * before the first knot and after the last.
     */
    private static int[] curve(Point[] knots) {
        int[] levels = new int[256];
        if (knots == null || knots.length < 2) {
            for (int i = 0; i < 256; i++) {
                levels[i] = i;
            }
            return levels;
        }
        Point[] p = knots.clone();
        Arrays.sort(p, new Comparator<Point>() {
            @Override
            public int compare(Point a, Point b) {
                return Float.compare(a.x, b.x);
            }
        });
        int n = p.length;
        // Second derivatives at the knots (zero at both ends), by the tridiagonal algorithm.
        double[] second = new double[n];
        double[] u = new double[n];
        for (int i = 1; i < n - 1; i++) {
            double sig = (p[i].x - p[i - 1].x) / (p[i + 1].x - p[i - 1].x);
            double q = sig * second[i - 1] + 2;
            second[i] = (sig - 1) / q;
            double slope = (p[i + 1].y - p[i].y) / (p[i + 1].x - p[i].x) - (p[i].y - p[i - 1].y) / (p[i].x - p[i - 1].x);
            u[i] = (6 * slope / (p[i + 1].x - p[i - 1].x) - sig * u[i - 1]) / q;
        }
        second[n - 1] = 0;
        for (int i = n - 2; i >= 0; i--) {
            second[i] = second[i] * second[i + 1] + u[i];
        }
        int k = 0;
        for (int x = 0; x < 256; x++) {
            if (x <= p[0].x) {
                levels[x] = ImageProcessor.clamp(p[0].y);
                continue;
            }
            if (x >= p[n - 1].x) {
                levels[x] = ImageProcessor.clamp(p[n - 1].y);
                continue;
            }
            while (x > p[k + 1].x) {
                k++;
            }
            double h = p[k + 1].x - p[k].x;
            double a = (p[k + 1].x - x) / h;
            double b = (x - p[k].x) / h;
            double y = a * p[k].y + b * p[k + 1].y + ((a * a * a - a) * second[k] + (b * b * b - b) * second[k + 1]) * h * h / 6;
            levels[x] = ImageProcessor.clamp((float) y);
        }
        return levels;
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
