/*
 * Mutable state of one card: its identity, face image and color resources, and flags; neither
 * constructor sets found, so it starts false.
 */
package com.app.kidifun.activity.games.games.memomind;

public class MemomindItem {

    public int id;
    public int drawableId;
    public int colorId;
    public boolean show;
    public boolean clickable;
    public boolean found;

    public MemomindItem(int id, int drawableId, int colorId, boolean show, boolean clickable) {
        this.id = id;
        this.drawableId = drawableId;
        this.colorId = colorId;
        this.show = show;
        this.clickable = clickable;
    }

    public MemomindItem() {
    }

}
