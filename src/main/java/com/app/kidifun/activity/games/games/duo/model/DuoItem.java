/*
 * Holds one item of the duo game: an id, a drawable and a color resource, whether it belongs to a
 * pair, and a selection flag that always starts false.
 */
package com.app.kidifun.activity.games.games.duo.model;

public class DuoItem {

    public int id;
    public int colorId;
    public int drawableId;
    public boolean isPair;
    public boolean isSelected;

    /**
     * The constructor takes drawableId before colorId, the reverse of the field order, so callers
     * must pass arguments in that order.
     */
    public DuoItem(int id, int drawableId, int colorId, boolean isPair) {
        this.id = id;
        this.colorId = colorId;
        this.drawableId = drawableId;
        this.isPair = isPair;
        this.isSelected = false;
    }
}
