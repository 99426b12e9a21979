/*
 * Holds one game item's id, shape drawable id and color id as public, mutable fields.
 */
package com.app.kidifun.activity.games.games.reflex;

public class ReflexItem {

    public int id;
    public  int drawableId;
    public  int colorId;

    public ReflexItem(int id, int drawableId, int colorId) {
        this.id = id;
        this.drawableId = drawableId;
        this.colorId = colorId;
    }
}
