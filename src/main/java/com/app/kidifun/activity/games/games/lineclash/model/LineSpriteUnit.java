/*
 * Holds one on-screen unit's bitmap, position, combat values, owner and launch time. onDraw paints
 * the bitmap unscaled, with its top-left corner at the stored coordinates.
 */
package com.app.kidifun.activity.games.games.lineclash.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.app.kidifun.activity.games.games.lineclash.LineActivity;
import com.app.kidifun.activity.games.games.lineclash.LineSurfaceView;

public class LineSpriteUnit {

    public static final String TAG = LineActivity.class.getSimpleName();

    /**
     * The constructor leaves this null, so it must be assigned before onDraw is called.
     */
    public Bitmap image;
    public float xCoordinate;
    public float yCoordinate;

    public boolean sent;
    public boolean out;
    public double defense;
    public double speed;
    public int damage;
    public int id;
    public int player;

    private LineSurfaceView gameView;
    public long launchedTime;

    public LineSpriteUnit(LineSurfaceView gameView, int player) {
        this.gameView = gameView;
        this.player = player;
    }

    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(image, xCoordinate, yCoordinate, null);
    }

}
