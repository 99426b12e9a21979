/*
 * Plain pair of a stack value, 1 or 2, and its color resource id.
 */
package com.app.kidifun.activity.games.games.stack;

public class StackItem {
    public int id;
    public int colorId;

    public StackItem(int id, int colorId) {
        this.id = id;
        this.colorId = colorId;
    }
}
