/*
 * Builds the seven Line Clash unit types for one player and spawns sprite units from them.
 * getUnits creates every type in id order, each with zeroed parameter levels from LineParamHelper,
 * a player-specific picture decoded and scaled to a square of the requested size, a stock count
 * and a damage value. getNewLineUnit then copies a type's damage, image, speed and defence values
 * into a new LineSpriteUnit bound to the game view, so a type must be built before units can be
 * spawned from it.
 */
package com.app.kidifun.activity.games.games.lineclash.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.lineclash.LineSurfaceView;
import com.app.kidifun.activity.games.games.lineclash.model.LineParamLevel;
import com.app.kidifun.activity.games.games.lineclash.model.LineSpriteUnit;
import com.app.kidifun.activity.games.games.lineclash.model.LineUnitType;
import com.app.kidifun.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for Line Unit Type
 */
public class LineUnitTypeHelper {

    /**
     * Constants
     */
    public static final int UNIT_TYPE_COUNT = 7;

    /**
     * Type ids 0..6 double as the index into LineParamHelper's value tables, so their order must
     * match those tables.
     */
    public static final int UNIT_LUCAS = 0;
    public static final int UNIT_LOLIE = 1;
    public static final int UNIT_PEDRO = 2;
    public static final int UNIT_MR_FROG = 3;
    public static final int UNIT_KIDI = 4;
    public static final int UNIT_CROCOCO = 5;
    public static final int UNIT_BOBBY = 6;

    /**
     * @param playerId
     * @param size
     * @return list of units for player
     */
    public static List<LineUnitType> getUnits(Context context, final int playerId, final int size) {
        // Added in id order, so units.get(typeId) returns that type; each call decodes and scales
        // seven bitmaps.
        final List<LineUnitType> units = new ArrayList<>();
        units.add(getUnit(context, playerId, UNIT_LUCAS, size));
        units.add(getUnit(context, playerId, UNIT_LOLIE, size));
        units.add(getUnit(context, playerId, UNIT_PEDRO, size));
        units.add(getUnit(context, playerId, UNIT_MR_FROG, size));
        units.add(getUnit(context, playerId, UNIT_KIDI, size));
        units.add(getUnit(context, playerId, UNIT_CROCOCO, size));
        units.add(getUnit(context, playerId, UNIT_BOBBY, size));
        return units;
    }

    /**
     * @param playerId
     * @param typeId
     * @param size
     * @return LineUnitType
     */
    public static LineUnitType getUnit(Context context, final int playerId, final int typeId, final int size) {

        final LineUnitType unitType = new LineUnitType();
        unitType.id = typeId;
        // The type id is used as the table index, so a typeId outside 0..6 throws here before the
        // switch runs.
        unitType.params = LineParamHelper.getInitParamsLevel(typeId);

        switch (typeId) {
            case UNIT_LUCAS:
                unitType.backgroundId = R.drawable.selector_purple_background;
                // Player 1 gets the _1 picture and any other player id the _2 picture; every case
                // follows this pattern.
                if(playerId == 1) {
                    unitType.drawableId = R.drawable.game_line_clash_unit_1_1;
                } else {
                    unitType.drawableId = R.drawable.game_line_clash_unit_1_2;
                }
                unitType.stockCount = 5;
                // Damage rises with the type id: 1, 2, 4, 6, 9, 12 and 15.
                unitType.damage = 1;
                break;

            case UNIT_LOLIE:
                unitType.backgroundId = R.drawable.selector_orange_background;
                if(playerId == 1) {
                    unitType.drawableId = R.drawable.game_line_clash_unit_2_1;
                } else {
                    unitType.drawableId = R.drawable.game_line_clash_unit_2_2;
                }
                unitType.stockCount = 1;
                unitType.damage = 2;
                break;

            case UNIT_PEDRO:
                unitType.backgroundId = R.drawable.selector_blue_background;
                if(playerId == 1) {
                    unitType.drawableId = R.drawable.game_line_clash_unit_3_1;
                } else {
                    unitType.drawableId = R.drawable.game_line_clash_unit_3_2;
                }
                unitType.stockCount = 0;
                unitType.damage = 4;
                break;

            case UNIT_MR_FROG:
                unitType.backgroundId = R.drawable.selector_yellow_background;
                if(playerId == 1) {
                    unitType.drawableId = R.drawable.game_line_clash_unit_4_1;
                } else {
                    unitType.drawableId = R.drawable.game_line_clash_unit_4_2;
                }
                unitType.stockCount = 0;
                unitType.damage = 6;
                break;

            case UNIT_KIDI:
                unitType.backgroundId = R.drawable.selector_red_background;
                if(playerId == 1) {
                    unitType.drawableId = R.drawable.game_line_clash_unit_5_1;
                } else {
                    unitType.drawableId = R.drawable.game_line_clash_unit_5_2;
                }
                unitType.stockCount = 0;
                unitType.damage = 9;
                break;

            case UNIT_CROCOCO:
                unitType.backgroundId = R.drawable.selector_pink_background;
                if(playerId == 1) {
                    unitType.drawableId = R.drawable.game_line_clash_unit_6_1;
                } else {
                    unitType.drawableId = R.drawable.game_line_clash_unit_6_2;
                }
                unitType.stockCount = 0;
                unitType.damage = 12;
                break;

            case UNIT_BOBBY:
                unitType.backgroundId = R.drawable.selector_green_background;
                if(playerId == 1) {
                    unitType.drawableId = R.drawable.game_line_clash_unit_7_1;
                } else {
                    unitType.drawableId = R.drawable.game_line_clash_unit_7_2;
                }
                unitType.stockCount = 0;
                unitType.damage = 15;
                break;
        }

        // Decoded at the resource's own size, then passed to AppHelper.flipAndScale with both
        // flags false and size as width and height.
        final Bitmap drawable = BitmapFactory.decodeResource(context.getResources(), unitType.drawableId );
        unitType.image = AppHelper.flipAndScale(drawable, false, false, size, size);

        return unitType;
    }

    /**
     * @param game
     * @param type
     * @param id
     * @return new LineSpriteUnit
     */
    public static LineSpriteUnit getNewLineUnit(final LineSurfaceView game, final LineUnitType type, final int id) {

        final LineSpriteUnit spriteUnit = new LineSpriteUnit(game, id);
        // The id field is set to the type id; the separate id argument goes only to the
        // constructor.
        spriteUnit.id = type.id;
        spriteUnit.sent = false;
        spriteUnit.out = false;
        spriteUnit.damage = type.damage;
        // The type's bitmap reference is shared by every unit spawned from it.
        spriteUnit.image = type.image;

        // Reads value directly rather than through getRealValue, so no threshold floor is applied;
        // cost, reload and stock levels are not copied to the sprite.
        for (final LineParamLevel actParam : type.params) {
            switch (actParam.id) {
                case LineParamHelper.PARAM_SPEED:
                    spriteUnit.speed = actParam.value;
                    break;
                case LineParamHelper.PARAM_DEFENSE:
                    spriteUnit.defense = actParam.value;
                    break;
            }
        }
        return spriteUnit;
    }
}
