package com.app.kidifun.activity.games.games.memory;

/**
 * One card. Both cards of a pair share id. A card that is not clickable is shown face up.
 */
public class MemoryItem {

    public int id;
    public int drawableId;
    public boolean found;
    public boolean clickable;

    public MemoryItem(int id, int drawableId) {
        this.id = id;
        this.drawableId = drawableId;
        this.found = false;
        this.clickable = true;
    }
}
