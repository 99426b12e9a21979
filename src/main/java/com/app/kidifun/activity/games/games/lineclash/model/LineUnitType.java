/*
 * Describes one unit kind: its resources, bitmap, damage, cooldown progress and limit, stock count
 * and per-level parameters.
 */
package com.app.kidifun.activity.games.games.lineclash.model;

import android.graphics.Bitmap;

import java.util.List;

public class LineUnitType {
    public int id;
    public int backgroundId;
    public String name;
    public int drawableId;
    public Bitmap image;
    public int damage;
    public int cooldownProgress;
    public int cooldownMax;
    public int stockCount;
    public List<LineParamLevel> params;
}
