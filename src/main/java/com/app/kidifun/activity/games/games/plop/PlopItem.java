/*
 * One grid cell: its position id, whether it is currently pickable, and answer timings;
 * answerTimeLeft is boxed and starts null.
 */
package com.app.kidifun.activity.games.games.plop;

public class PlopItem {
    public int id;
    public boolean pickable;
    public float answerTime;
    public Float answerTimeLeft;

    public PlopItem(int id, boolean pickable) {
        this.id = id;
        this.pickable = pickable;
    }
}
