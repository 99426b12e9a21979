/*
 * Maps a position from 0 to 36 to a sea-animal drawable resource id for callers that address the
 * pictures by number. SEA_ANIMALS_DRAWABLE_COUNT gives the size of that range, so random or
 * looping positions can be kept inside the mapped cases.
 */
package com.app.kidifun.helper;

import android.util.Log;

import com.app.kidifun.R;

public class AnimalsHelper {

    /**
     * Log tag for the missing-drawable error below.
     */
    public static final String TAG = AnimalsHelper.class.getSimpleName();

    /**
     * Each position returns one fixed drawable, so the order of the cases decides which picture a
     * position shows, and reordering them changes what existing positions display. For example, 12
     * always yields the shark and 36 the shell.
     */
    public static int getSeaAnimalsDrawableId(int position) {
        int resId;
        switch (position) {
            case 0:
                resId = R.drawable.animals_sea_crab;
                break;
            case 1:
                resId = R.drawable.animals_sea_dolphin;
                break;
            case 2:
                resId = R.drawable.animals_sea_fish_bowl;
                break;
            case 3:
                resId = R.drawable.animals_sea_fish_clown;
                break;
            case 4:
                resId = R.drawable.animals_sea_hermit_crab;
                break;
            case 5:
                resId = R.drawable.animals_sea_jellyfish;
                break;
            case 6:
                resId = R.drawable.animals_sea_lantern_fish;
                break;
            case 7:
                resId = R.drawable.animals_sea_lobster;
                break;
            case 8:
                resId = R.drawable.animals_sea_octopus;
                break;
            case 9:
                resId = R.drawable.animals_sea_sea_snake;
                break;
            case 10:
                resId = R.drawable.animals_sea_sea_urchin;
                break;
            case 11:
                resId = R.drawable.animals_sea_seahorse;
                break;
            case 12:
                resId = R.drawable.animals_sea_shark;
                break;
            case 13:
                resId = R.drawable.animals_sea_shrimp;
                break;
            case 14:
                resId = R.drawable.animals_sea_snail;
                break;
            case 15:
                resId = R.drawable.animals_sea_squid;
                break;
            case 16:
                resId = R.drawable.animals_sea_starfish;
                break;
            case 17:
                resId = R.drawable.animals_sea_stingray;
                break;
            case 18:
                resId = R.drawable.animals_sea_turtle;
                break;
            case 19:
                resId = R.drawable.animals_sea_whale_blue;
                break;
            case 20:
                resId = R.drawable.animals_sea_whale_grey;
                break;
            case 21:
                resId = R.drawable.animals_sea_elver;
                break;
            case 22:
                resId = R.drawable.animals_sea_fish_blue_pale;
                break;
            case 23:
                resId = R.drawable.animals_sea_fish_blue;
                break;
            case 24:
                resId = R.drawable.animals_sea_fish_green;
                break;
            case 25:
                resId = R.drawable.animals_sea_fish_orange;
                break;
            case 26:
                resId = R.drawable.animals_sea_fish_red;
                break;
            case 27:
                resId = R.drawable.animals_sea_fish_yellow_black;
                break;
            case 28:
                resId = R.drawable.animals_sea_fish_yellow_orange;
                break;
            case 29:
                resId = R.drawable.animals_sea_fish_yellow_orange_fat;
                break;
            case 30:
                resId = R.drawable.animals_sea_fish_yellow_orange_pale;
                break;
            case 31:
                resId = R.drawable.animals_sea_fish;
                break;
            case 32:
                resId = R.drawable.animals_sea_fishes;
                break;
            case 33:
                resId = R.drawable.animals_sea_flying_fish;
                break;
            case 34:
                resId = R.drawable.animals_sea_grampus;
                break;
            case 35:
                resId = R.drawable.animals_sea_great_hammerhead;
                break;
            case 36:
                resId = R.drawable.animals_sea_shell;
                break;
            default:
                // Any position outside 0 to 36, such as -1 or 37, logs an error and returns the
                // shapes_ring drawable instead of throwing, so a bad index shows a ring rather
                // than failing.
                Log.e(TAG, "DRAWABLE NOT FOUND ID " + position);
                resId = R.drawable.shapes_ring;
        }
        return resId;
    }

    /**
     * Equals the number of cases, 0 through 36. Adding an animal needs a new case 37 and this
     * count raised to 38, or callers that stay below the count never reach the new picture.
     */
    public static final int SEA_ANIMALS_DRAWABLE_COUNT = 37;
}
