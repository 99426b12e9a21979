/*
 * Builds photo filters from the Zomato photofilters library, chosen by the integer ids declared
 * here. getFilter maps an id to one factory method. Each factory creates a new Filter, may add a
 * ToneCurveSubFilter first, and then adds brightness, contrast and saturation sub-filters tagged
 * with the SUB_FILTER_* indexes as strings. Because every call returns a fresh object, callers can
 * change one filter's sub-filters without affecting another.
 */
package com.app.kidifun.util.image;

import androidx.annotation.NonNull;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

public class ImageFilterHelper {

    /**
     * Filter ids run from 0 to 7 and are the values getFilter accepts; each maps to one factory
     * below.
     */
    public static final int FILTER_EMPTY = 0;

    public static final int FILTER_INTENSE = 1;

    public static final int FILTER_TONE = 2;

    public static final int FILTER_SUREX = 3;

    public static final int FILTER_DARK_RED = 4;

    public static final int FILTER_DARK_BLUE = 5;

    public static final int FILTER_DARK_YELLOW = 6;

    public static final int FILTER_DARK_GREEN = 7;

    /**
     * Sub-filter indexes double as tags: each is turned into a string ("0", "1", "2") and set on
     * the matching sub-filter, so the three adjustable parts of a filter carry distinct tags.
     */
    public static final int SUB_FILTER_BRIGHTNESS = 0;

    public static final int SUB_FILTER_CONTRAST = 1;

    public static final int SUB_FILTER_SATURATION = 2;

    @NonNull
    public static Filter getFilter(int selectedFilter) {
        // Known ids go to their factory; the default branch catches any other value, such as -1 or
        // 8, and returns a Filter with no sub-filters, so the method never returns null.
        switch (selectedFilter) {
            case FILTER_EMPTY:
                return getEmptyFilter();
            case FILTER_INTENSE:
                return getIntenseFilter();
            case FILTER_TONE:
                return getToneFilter();
            case FILTER_SUREX:
                return getSurexFilter();
            case FILTER_DARK_RED:
                return getDarkRedFilter();
            case FILTER_DARK_BLUE:
                return getDarkBlueFilter();
            case FILTER_DARK_YELLOW:
                return getDarkYellowFilter();
            case FILTER_DARK_GREEN:
                return getDarkGreenFilter();
            default:
                return new Filter();
        }
    }

    @NonNull
    public static Filter getEmptyFilter() {
        Filter myFilter = new Filter();
        // Brightness is built from SUB_FILTER_BRIGHTNESS, which is 0, and contrast and saturation
        // use 1f; every tone-curve factory below reuses these same three values after its curve.
        SubFilter subFilter1 = new BrightnessSubFilter(SUB_FILTER_BRIGHTNESS);
        subFilter1.setTag(String.valueOf(SUB_FILTER_BRIGHTNESS));
        myFilter.addSubFilter(subFilter1);

        SubFilter subFilter2 = new ContrastSubFilter(1f);
        subFilter2.setTag(String.valueOf(SUB_FILTER_CONTRAST));
        myFilter.addSubFilter(subFilter2);

        SubFilter subFilter3 = new SaturationSubFilter(1f);
        subFilter3.setTag(String.valueOf(SUB_FILTER_SATURATION));
        myFilter.addSubFilter(subFilter3);

        return myFilter;
    }

    @NonNull
    public static Filter getIntenseFilter() {
        Filter myFilter = new Filter();
        // No tone curve is added here, and the three values are raised: brightness 10 instead of
        // 0, and contrast and saturation 1.2f instead of 1f.
        SubFilter subFilter1 = new BrightnessSubFilter(10);
        subFilter1.setTag(String.valueOf(SUB_FILTER_BRIGHTNESS));
        myFilter.addSubFilter(subFilter1);

        SubFilter subFilter2 = new ContrastSubFilter(1.2f);
        subFilter2.setTag(String.valueOf(SUB_FILTER_CONTRAST));
        myFilter.addSubFilter(subFilter2);

        SubFilter subFilter3 = new SaturationSubFilter(1.2f);
        subFilter3.setTag(String.valueOf(SUB_FILTER_SATURATION));
        myFilter.addSubFilter(subFilter3);

        return myFilter;
    }

    @NonNull
    public static Filter getToneFilter() {
        Filter myFilte = new Filter();
        // Knots are (input, output) level pairs on a 0 to 255 scale; fixing (0,0) and (255,255)
        // keeps black and white in place while input 147 is lifted to 207, brightening the
        // midtones.
        final Point[] rgbKnots = {new Point(0, 0), new Point(147, 207), new Point(255, 255)};
        // The curve is added before the tagged sub-filters and carries no tag; the four arrays are
        // the RGB, red, green and blue curves, and null gives that channel no curve of its own.
        myFilte.addSubFilter(new ToneCurveSubFilter(rgbKnots, null, null, null));

        SubFilter subFilter1 = new BrightnessSubFilter(SUB_FILTER_BRIGHTNESS);
        subFilter1.setTag(String.valueOf(SUB_FILTER_BRIGHTNESS));
        myFilte.addSubFilter(subFilter1);

        SubFilter subFilter2 = new ContrastSubFilter(1f);
        subFilter2.setTag(String.valueOf(SUB_FILTER_CONTRAST));
        myFilte.addSubFilter(subFilter2);

        SubFilter subFilter3 = new SaturationSubFilter(1f);
        subFilter3.setTag(String.valueOf(SUB_FILTER_SATURATION));
        myFilte.addSubFilter(subFilter3);
        return myFilte;
    }

    @NonNull
    public static Filter getSurexFilter() {
        Filter myFilter = new Filter();
        // Four knots: shadows rise from 45 to 72 and highlights from 215 to 232, while black and
        // white stay fixed at the ends.
        final Point[] rgbKnots = {new Point(0, 0), new Point(45, 72), new Point(215, 232), new Point(255, 255)};
        myFilter.addSubFilter(new ToneCurveSubFilter(rgbKnots, null, null, null));

        SubFilter subFilter1 = new BrightnessSubFilter(SUB_FILTER_BRIGHTNESS);
        subFilter1.setTag(String.valueOf(SUB_FILTER_BRIGHTNESS));
        myFilter.addSubFilter(subFilter1);

        SubFilter subFilter2 = new ContrastSubFilter(1f);
        subFilter2.setTag(String.valueOf(SUB_FILTER_CONTRAST));
        myFilter.addSubFilter(subFilter2);

        SubFilter subFilter3 = new SaturationSubFilter(1f);
        subFilter3.setTag(String.valueOf(SUB_FILTER_SATURATION));
        myFilter.addSubFilter(subFilter3);
        return myFilter;
    }

    @NonNull
    public static Filter getDarkRedFilter() {
        Filter myFilter = new Filter();
        // The RGB curve lifts input 168 to 233, and the red curve reaches full output 255 already
        // at input 197, strengthening red on top of the shared curve.
        final Point[] rgbKnots = {new Point(0, 0), new Point(168, 233), new Point(255, 255)};
        final Point[] redKnots = {new Point(0, 0), new Point(197, 255)};
        myFilter.addSubFilter(new ToneCurveSubFilter(rgbKnots, redKnots, null, null));

        SubFilter subFilter1 = new BrightnessSubFilter(SUB_FILTER_BRIGHTNESS);
        subFilter1.setTag(String.valueOf(SUB_FILTER_BRIGHTNESS));
        myFilter.addSubFilter(subFilter1);

        SubFilter subFilter2 = new ContrastSubFilter(1f);
        subFilter2.setTag(String.valueOf(SUB_FILTER_CONTRAST));
        myFilter.addSubFilter(subFilter2);

        SubFilter subFilter3 = new SaturationSubFilter(1f);
        subFilter3.setTag(String.valueOf(SUB_FILTER_SATURATION));
        myFilter.addSubFilter(subFilter3);
        return myFilter;
    }

    @NonNull
    public static Filter getDarkBlueFilter() {
        Filter myFilter = new Filter();
        // With two knots each, the RGB curve reaches 255 at input 176 and brightens all channels,
        // while the blue curve ends at 205, so a full blue input of 255 comes out as 205.
        final Point[] rgbKnots = {new Point(0, 0), new Point(176, 255)};
        final Point[] blueKnots = {new Point(0, 0), new Point(255, 205)};
        myFilter.addSubFilter(new ToneCurveSubFilter(rgbKnots, null, null, blueKnots));

        SubFilter subFilter1 = new BrightnessSubFilter(SUB_FILTER_BRIGHTNESS);
        subFilter1.setTag(String.valueOf(SUB_FILTER_BRIGHTNESS));
        myFilter.addSubFilter(subFilter1);

        SubFilter subFilter2 = new ContrastSubFilter(1f);
        subFilter2.setTag(String.valueOf(SUB_FILTER_CONTRAST));
        myFilter.addSubFilter(subFilter2);

        SubFilter subFilter3 = new SaturationSubFilter(1f);
        subFilter3.setTag(String.valueOf(SUB_FILTER_SATURATION));
        myFilter.addSubFilter(subFilter3);
        return myFilter;
    }

    @NonNull
    public static Filter getDarkYellowFilter() {
        Filter myFilter = new Filter();
        // The RGB curve reaches full output at input 188, and the second curve reaches it at input
        // 228.
        final Point[] rgbKnots = {new Point(0, 0), new Point(188, 255)};
        final Point[] yellowKnots = {new Point(0, 0), new Point(228, 255)};
        myFilter.addSubFilter(new ToneCurveSubFilter(rgbKnots, null, null, yellowKnots));

        SubFilter subFilter1 = new BrightnessSubFilter(SUB_FILTER_BRIGHTNESS);
        subFilter1.setTag(String.valueOf(SUB_FILTER_BRIGHTNESS));
        myFilter.addSubFilter(subFilter1);

        SubFilter subFilter2 = new ContrastSubFilter(1f);
        subFilter2.setTag(String.valueOf(SUB_FILTER_CONTRAST));
        myFilter.addSubFilter(subFilter2);

        SubFilter subFilter3 = new SaturationSubFilter(1f);
        subFilter3.setTag(String.valueOf(SUB_FILTER_SATURATION));
        myFilter.addSubFilter(subFilter3);
        return myFilter;
    }

    @NonNull
    public static Filter getDarkGreenFilter() {
        Filter myFilter = new Filter();
        // The RGB curve shares the Surex filter's first lifted knot (45 to 72) but lifts input 162
        // to 227; the green curve ends at 232, so a full green input of 255 comes out as 232.
        final Point[] rgbKnots = {new Point(0, 0), new Point(45, 72), new Point(162, 227), new Point(255, 255)};
        final Point[] greenKnots = {new Point(0, 0), new Point(255, 232)};
        myFilter.addSubFilter(new ToneCurveSubFilter(rgbKnots, null, greenKnots, null));

        SubFilter subFilter1 = new BrightnessSubFilter(SUB_FILTER_BRIGHTNESS);
        subFilter1.setTag(String.valueOf(SUB_FILTER_BRIGHTNESS));
        myFilter.addSubFilter(subFilter1);

        SubFilter subFilter2 = new ContrastSubFilter(1f);
        subFilter2.setTag(String.valueOf(SUB_FILTER_CONTRAST));
        myFilter.addSubFilter(subFilter2);

        SubFilter subFilter3 = new SaturationSubFilter(1f);
        subFilter3.setTag(String.valueOf(SUB_FILTER_SATURATION));
        myFilter.addSubFilter(subFilter3);
        return myFilter;
    }

}
