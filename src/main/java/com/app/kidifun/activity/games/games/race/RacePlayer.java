/*
 * Plain mutable holder of one racer's state: resource ids, score, status flags, animation frames
 * with the current index, and screen position.
 */
package com.app.kidifun.activity.games.games.race;

import android.graphics.Bitmap;

public class RacePlayer {

    public int id;
    public int nameId;
    public int drawableId;
    public int colorId;
    public int score;
    public boolean running;
    public boolean out;
    public Bitmap[] images;
    public int imageIndex;
    public boolean ready;
    public int xCoordinate;
    public int yCoordinate;

}
