/*
 * Lists the raw sound resources in the order the SOUND_ constants index them, so initSounds()
 * loads them and playSound() picks one by constant.
 */
package com.app.kidifun.activity.games.games.twothousandfortyeight;

import com.app.kidifun.R;

public class TwoFortyEightHelper {

    public static final int SOUND_GAME_OVER = 0;
    public static final int SOUND_FOUND = 1;
    public static final int SOUND_NEW_LEVEL = 2;
    public static final int SOUND_SELECT = 3;

    public static int[] getSoundIds() {
        return new int[]{
                R.raw.boing,
                R.raw.game_found,
                R.raw.game_new_level,
                R.raw.game_tick
        };
    }
}
