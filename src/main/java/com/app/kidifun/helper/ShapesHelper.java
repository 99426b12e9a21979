/*
 * Maps a shape index to one of the bundled shape drawables so callers can pick shapes by number.
 * Indexes 0 to 27 each return a distinct drawable; any other value falls back to the ring image.
 */
package com.app.kidifun.helper;

import com.app.kidifun.R;

public class ShapesHelper {

    /**
     * Equals the highest index handled by the switch below, not the number of shapes: valid
     * positions run from 0 to 27, which is 28 drawables.
     */
    public static final int NUMBER_MAX_DRAWABLE = 27;

    public static int getDrawableId(int position) {
        switch (position) {
            case 0: return R.drawable.shapes_star_of_life;
            case 1: return R.drawable.shapes_arrow;
            case 2: return R.drawable.shapes_bubble;
            case 3: return R.drawable.shapes_ring;
            case 4: return R.drawable.shapes_cloud;
            case 5: return R.drawable.shapes_clover;
            case 6: return R.drawable.shapes_cross;
            case 7: return R.drawable.shapes_disk;
            case 8: return R.drawable.shapes_fire;
            case 9: return R.drawable.shapes_gear;
            case 10: return R.drawable.shapes_heart;
            case 11: return R.drawable.shapes_hexagon;
            case 12: return R.drawable.shapes_infinit;
            case 13: return R.drawable.shapes_lightning;
            case 14: return R.drawable.shapes_moon;
            case 15: return R.drawable.shapes_oval;
            case 16: return R.drawable.shapes_puzzle;
            case 17: return R.drawable.shapes_rectangle;
            case 18: return R.drawable.shapes_snowflake;
            case 19: return R.drawable.shapes_spade;
            case 20: return R.drawable.shapes_spiral;
            case 21: return R.drawable.shapes_square;
            case 22: return R.drawable.shapes_star;
            case 23: return R.drawable.shapes_trapezium;
            case 24: return R.drawable.shapes_triangle;
            case 25: return R.drawable.shapes_water;

            case 26: return R.drawable.shapes_butterfly;
            case 27: return R.drawable.shapes_diamond;

            // Out-of-range input such as -1 or 28 returns the same drawable as position 3, so
            // callers never get an invalid resource id.
            default: return R.drawable.shapes_ring;
        }
    }
}
