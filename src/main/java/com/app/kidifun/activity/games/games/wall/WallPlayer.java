/*
 * Holds one wall-race player's bitmap, lane, coordinates, score and race flags; WallSurfaceView
 * reads and writes these public fields directly.
 */
package com.app.kidifun.activity.games.games.wall;

import android.graphics.Bitmap;

/**
 * Class represents a wall game player.
 * Contains players specific position, bitmap and state.
 */

public class WallPlayer implements Comparable{

    public Bitmap image;

    /**
     * Null while the player is still in the race; a non-null value makes WallSurfaceView keep the
     * player in place.
     */
    public Integer roundOut;

    public int id;
    public int colorId;
    public int drawableId;
    public int nameId;
    public int score;
    public int position;

    public int xCoordinate;
    public int yCoordinate;
    public boolean ready;

    public boolean running;
    public boolean wallHit;


    /**
     * Orders players by ascending position; the argument must be a WallPlayer or the cast throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object player1) {
        if (this.position > ((WallPlayer)player1).position) {
            return 1;
        } else if (this.position < ((WallPlayer)player1).position) {
            return -1;
        } else {
            return 0;
        }
    }


}
