/*
 * Defines the five tunable unit parameters and turns per-parameter upgrade levels into unit stats,
 * upgrade prices and display text. getParam and getParams describe how a parameter is shown (name,
 * colours, icon), while getParamLevel computes a LineParamLevel holding the level, a computed
 * value, a threshold that getRealValue floors the value to, and the price of the next level. Every
 * numeric table is indexed by unit type index 0..6, so any other index throws
 * ArrayIndexOutOfBoundsException. getInitParamsLevel seeds a unit with all levels at zero, and
 * getParamLevels gathers one parameter across a list of units.
 */
package com.app.kidifun.activity.games.games.lineclash.helper;

import android.content.Context;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.lineclash.model.LineParam;
import com.app.kidifun.activity.games.games.lineclash.model.LineParamLevel;
import com.app.kidifun.activity.games.games.lineclash.model.LineUnitType;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for Line Clash Param
 */
public class LineParamHelper {

    /**
     * Constants
     */
    public static final int PARAM_SPEED = 0;
    public static final int PARAM_DEFENSE = 1;
    public static final int PARAM_COST = 2;
    public static final int PARAM_COOLDOWN = 3;
    public static final int PARAM_STOCK = 4;
    /**
     * Equals the five ids above and the five entries built by getParams and getInitParamsLevel.
     */
    public static final int PARAM_COUNT = 5;

    /**
     * Default Unit params values, based on unit type index
     */
    public static final double[] PARAM_COST_VALUE = new double[] {10, 30, 100, 200, 350, 600, 1000};
    /**
     * Each table has seven entries, one per unit type index, matching UNIT_TYPE_COUNT in
     * LineUnitTypeHelper; a unit type added there needs an entry here in every table.
     */
    public static final double[] PARAM_SPEED_VALUE = new double[] {5300, 5900, 6600, 7600, 8700, 10500, 16000};
    public static final double[] PARAM_DEFENSE_VALUE = new double[] {3, 10, 36, 75, 135, 300, 700};
    public static final double[] PARAM_RELOAD_VALUE = new double[] {5000, 7000, 10000, 13000, 17000, 22000, 30000};
    public static final double[] PARAM_RESERVE_VALUE = new double[] {5, 2, 1, 0, 0, 0, 0};

    /**
     * Unit Params upgrade cost
     */
    public static final double[] PARAM_UPGRADE_COST_COST = new double[] {6, 11, 45, 70, 100, 150, 230};
    /**
     * Base price of each parameter's next level per unit type; getParamLevel scales it by (1 +
     * level / 5), e.g. unit 0 at cost level 5 pays 6 * 2 = 12.
     */
    public static final double[] PARAM_UPGRADE_COST_RELOAD = new double[] {7, 10, 25, 40, 65, 100, 150};
    public static final double[] PARAM_UPGRADE_COST_DEFENSE = new double[] {10, 15, 30, 60, 80, 120, 180};
    public static final double[] PARAM_UPGRADE_COST_SPEED = new double[] {5, 8, 15, 25, 37, 50, 75};
    public static final double[] PARAM_UPGRADE_COST_RESERVE = new double[] {5, 8, 15, 25, 37, 50, 75};

    /**
     * @param context
     * @return params for Line units
     */
    public static List<LineParam> getParams(Context context) {
        // Added in id order 0..4, so params.get(id) returns the parameter with that id.
        final List<LineParam> params = new ArrayList<>();
        params.add(getParam(context, PARAM_SPEED));
        params.add(getParam(context, PARAM_DEFENSE));
        params.add(getParam(context, PARAM_COST));
        params.add(getParam(context, PARAM_COOLDOWN));
        params.add(getParam(context, PARAM_STOCK));
        return params;
    }

    /**
     * @param context
     * @param paramId
     * @return LineParam for Line units
     */
    public static LineParam getParam(Context context, final int paramId) {
        LineParam param = new LineParam();
        param.id = paramId;
        param.selected = false;
        // An id outside PARAM_SPEED..PARAM_STOCK matches no case and returns a param with only id
        // and selected set.
        switch (paramId) {
            case PARAM_SPEED:
                param.name = context.getString(R.string.line_speed);
                param.colorLightId = R.color.orange_light;
                param.colorId = R.color.orange;
                param.colorDarkId = R.color.orange_dark;
                param.drawableId = R.drawable.ic_game_line_param_speed;
                break;
            case PARAM_DEFENSE:
                param.name = context.getString(R.string.line_defense);
                param.colorLightId = R.color.blue_light;
                param.colorId = R.color.blue;
                param.colorDarkId = R.color.blue_dark;
                param.drawableId = R.drawable.ic_game_line_param_defense;
                break;
            case PARAM_COST:
                param.name = context.getString(R.string.line_cost);
                param.colorLightId = R.color.purple_light;
                param.colorId = R.color.purple;
                param.colorDarkId = R.color.purple_dark;
                param.drawableId = R.drawable.ic_game_line_param_cost;
                break;
            case PARAM_COOLDOWN:
                param.name = context.getString(R.string.line_reload);
                param.colorLightId = R.color.green_light;
                param.colorId = R.color.green;
                param.colorDarkId = R.color.green_dark;
                param.drawableId = R.drawable.ic_game_line_param_cooldown;
                break;
            case PARAM_STOCK:
                param.name = context.getString(R.string.line_reserve);
                param.colorLightId = R.color.pink_light;
                param.colorId = R.color.pink;
                param.colorDarkId = R.color.pink_dark;
                param.drawableId = R.drawable.ic_game_line_param_reserve;
                break;
        }
        return param;
    }

    /**
     * @param paramLevel
     * @return value for param level
     */
    public static double getRealValue(final LineParamLevel paramLevel) {

        // Floors a computed value at its threshold, e.g. a cost value of 0 with threshold 5 yields
        // 5; values at or above the threshold pass through unchanged.
        if(paramLevel.value < paramLevel.thresholdValue) {
            return paramLevel.thresholdValue;
        }

        return paramLevel.value;
    }

    /**
     * @param levelIndex
     * @return list of params for unit type
     */
    public static List<LineParamLevel> getInitParamsLevel(final int levelIndex) {

        final List<LineParamLevel> paramLevels = new ArrayList<>();
        // Every level starts at zero for the given unit type index, in the same id order as
        // getParams.
        paramLevels.add(getParamLevel(PARAM_SPEED, 0, 0, 0, 0, 0, levelIndex));
        paramLevels.add(getParamLevel(PARAM_DEFENSE, 0, 0, 0, 0, 0, levelIndex));
        paramLevels.add(getParamLevel(PARAM_COST, 0, 0, 0, 0, 0, levelIndex));
        paramLevels.add(getParamLevel(PARAM_COOLDOWN, 0, 0, 0, 0, 0, levelIndex));
        paramLevels.add(getParamLevel(PARAM_STOCK, 0, 0, 0, 0, 0, levelIndex));

        return paramLevels;
    }

    /**
     * @param paramId
     * @param costLevel
     * @param defenseLevel
     * @param speedLevel
     * @param reloadLevel
     * @param stockLevel
     * @param levelIndex
     * @return LineParamLevel for LineParamHelper
     */
    public static LineParamLevel getParamLevel(final int paramId,
                                               final double costLevel,
                                               final double defenseLevel,
                                               final double speedLevel,
                                               final double reloadLevel,
                                               final double stockLevel,
                                               final int levelIndex) {

        final LineParamLevel level = new LineParamLevel();
        level.id = paramId;
        // Each case stores the level truncated to int, a threshold, the value from its
        // getLevel...Value helper and the next price base * (1 + level / 5), e.g. speed level 5 on
        // unit 0 costs 5 * 2 = 10. The cost and reload cases also read other parameters' levels,
        // so callers must pass all five current levels, not only the one for paramId.
        switch (paramId) {
            case PARAM_SPEED:
                level.level = (int)speedLevel;
                level.thresholdValue = PARAM_SPEED_VALUE[levelIndex];
                level.value = getLevelSpeedValue(speedLevel, levelIndex);
                level.costNextLevel = PARAM_UPGRADE_COST_SPEED[levelIndex] * (1 + speedLevel / 5);
                break;
            case PARAM_DEFENSE:
                level.level = (int)defenseLevel;
                level.thresholdValue = PARAM_DEFENSE_VALUE[levelIndex];
                level.value = getLevelDefenseValue(defenseLevel);
                level.costNextLevel = PARAM_UPGRADE_COST_DEFENSE[levelIndex] * (1 + defenseLevel / 5);
                break;
            case PARAM_COST:
                level.level = (int)costLevel;
                // The cost threshold is half the base cost, e.g. 5 for unit 0.
                level.thresholdValue = PARAM_COST_VALUE[levelIndex] / 2;
                level.value = getLevelCostValue(costLevel, defenseLevel, speedLevel, reloadLevel, levelIndex);
                level.costNextLevel = PARAM_UPGRADE_COST_COST[levelIndex] * (1 + costLevel / 5);
                break;
            case PARAM_COOLDOWN:
                level.level = (int)reloadLevel;
                // The reload threshold is a fifth of the base reload, e.g. 1000 for unit 0.
                level.thresholdValue = PARAM_RELOAD_VALUE[levelIndex] / 5;
                level.value = getLevelReloadValue(reloadLevel, defenseLevel, levelIndex);
                level.costNextLevel = PARAM_UPGRADE_COST_RELOAD[levelIndex] * (1 + reloadLevel / 5);
                break;
            case PARAM_STOCK:
                level.level = (int)stockLevel;
                level.thresholdValue = PARAM_RESERVE_VALUE[levelIndex];
                level.value = getLevelReserveValue(stockLevel, levelIndex);
                level.costNextLevel = PARAM_UPGRADE_COST_RESERVE[levelIndex] * (1 + stockLevel / 5);
                break;
        }
        return level;
    }

    /**
     * @param costLevel
     * @param defenseLevel
     * @param speedLevel
     * @param reloadLevel
     * @param levelIndex
     * @return value of cost for level
     */
    public static double getLevelCostValue(final double costLevel, final double defenseLevel, final double speedLevel, final double reloadLevel, final int levelIndex) {
        // Defence, speed and reload levels raise the price while cost levels lower it; unit 0 at
        // cost level 4 with nothing else gives 10 * (1 - 0.5) = 5, and cost level 8 gives 0, which
        // getRealValue floors to 5.
        return PARAM_COST_VALUE[levelIndex] * (1 + defenseLevel / 10 + speedLevel / 20 + reloadLevel / 13 - costLevel / 8);
    }

    /**
     * @param speedLevel
     * @param levelIndex
     * @return value of speed for level
     */
    public static double getLevelSpeedValue(final double speedLevel, final int levelIndex) {
        // The factor is 1 at level 0 and shrinks as the level rises, e.g. level 3 gives 6 / 9,
        // taking unit 0 from 5300 to about 3533; 6d keeps the division in floating point.
        final double val = 6d / (6 + speedLevel);
        return PARAM_SPEED_VALUE[levelIndex] * (val);
    }

    /**
     * @param defenseLevel
     * @return value of defense for level
     */
    public static double getLevelDefenseValue(final double defenseLevel) {
        // Does not depend on unit type: level 0 gives 1, level 2 gives 1.69, each level
        // multiplying by 1.3.
        return Math.pow(1.3, defenseLevel);
    }

    /**
     * @param paramLevel
     * @return display string for level value
     */
    public static String getParamValueDisplay(final LineParamLevel paramLevel) {

        // Speed, defence and stock show the integer level, while cost and reload show the value
        // floored at its threshold; String.format uses the default locale, so the decimal
        // separator can vary by device.
        switch (paramLevel.id) {
            case PARAM_SPEED:
                return paramLevel.level + "";
            case PARAM_DEFENSE:
                return paramLevel.level + "";
            case PARAM_COST:
                if (paramLevel.value < paramLevel.thresholdValue) {
                    return String.format("%.0f", paramLevel.thresholdValue);
                }
                return String.format("%.0f", paramLevel.value);
            case PARAM_COOLDOWN:
                if (paramLevel.value < paramLevel.thresholdValue) {
                    // The value is divided by 1000 and suffixed with s, e.g. 3500 shows as 3.5s
                    // and a floored unit 0 value shows 1.0s.
                    return String.format("%.1f", paramLevel.thresholdValue / 1000) + "s";
                }
                return String.format("%.1f", paramLevel.value / 1000) + "s";
            case PARAM_STOCK:
                return paramLevel.level + "";
        }

        // Returned only for an id no case above covers.
        return "-1";
    }

    /**
     * @param reloadLevel
     * @param defenseLevel
     * @param levelIndex
     * @return reload time value for level
     */
    public static double getLevelReloadValue(final double reloadLevel, final double defenseLevel, final int levelIndex) {
        // Each reload level removes 15% of the base and each defence level adds 20%, e.g. unit 0
        // at reload 2 gives 5000 * 0.7 = 3500. From reload 7 with no defence the factor is
        // negative, and getRealValue floors the result to the threshold; the int cast truncates
        // toward zero.
        final double value = PARAM_RELOAD_VALUE[levelIndex] * (1 - 0.15 * reloadLevel + 0.2 * defenseLevel);
        return (int) value;
    }

    /**
     * @param stockLevel
     * @param levelIndex
     * @return size stock for level index
     */
    public static double getLevelReserveValue(final double stockLevel, final int levelIndex) {
        // Base reserve plus a per-level step of 2 for type 0, 1.5 for types 1 to 3 and 1 for types
        // 4 to 6, e.g. type 1 at level 2 gives 2 + 3 = 5; half steps stay as fractional doubles.
        switch (levelIndex) {
            case 0:
                return PARAM_RESERVE_VALUE[levelIndex] + 2 * stockLevel;
            case 1:
                return PARAM_RESERVE_VALUE[levelIndex] + 1.5 * stockLevel;
            case 2:
                return PARAM_RESERVE_VALUE[levelIndex] + 1.5 * stockLevel;
            case 3:
                return PARAM_RESERVE_VALUE[levelIndex] + 1.5 * stockLevel;
            case 4:
                return PARAM_RESERVE_VALUE[levelIndex] + 1 * stockLevel;
            case 5:
                return PARAM_RESERVE_VALUE[levelIndex] + 1 * stockLevel;
            case 6:
                return PARAM_RESERVE_VALUE[levelIndex] + 1 * stockLevel;
        }
        // Reached only by a direct call with an index outside 0..6, since getParamLevel reads
        // PARAM_RESERVE_VALUE with that index first and throws.
        return 0;
    }

    /**
     * @param units
     * @param paramId
     * @return list of units with param type
     */
    public static List<LineParamLevel> getParamLevels(final List<LineUnitType> units, final int paramId) {

        final List<LineParamLevel> paramLevels = new ArrayList<>();

        // Takes the first matching parameter of each unit; a unit without that id is skipped, so
        // the result can be shorter than units and then no longer line up by index. Entries are
        // the units' own objects, so changing them changes the units.
        for (final LineUnitType actUnit : units) {
            for (final LineParamLevel actParam : actUnit.params) {
                if(actParam.id == paramId) {
                    paramLevels.add(actParam);
                    break;
                }
            }
        }
        return paramLevels;
    }
}
