/*
 * Plain holder for an item's id, name, colour and drawable resource ids, selection flag and level
 * cap.
 */
package com.app.kidifun.activity.games.games.lineclash.model;

public class LineParam {
    public int id;
    public String name;
    public int colorDarkId;
    public int colorLightId;
    public int colorId;
    public int drawableId;
    public boolean selected;
    public int levelMax;
}
