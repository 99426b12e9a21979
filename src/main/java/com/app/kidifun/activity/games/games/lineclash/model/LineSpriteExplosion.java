/*
 * Plays a sprite-sheet animation laid out as 5 columns by 4 rows at a fixed screen position. Each
 * onDraw call advances one frame and then draws it.
 */
package com.app.kidifun.activity.games.games.lineclash.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.app.kidifun.activity.games.games.lineclash.LineActivity;
import com.app.kidifun.activity.games.games.lineclash.LineSurfaceView;

public class LineSpriteExplosion {

    public static final String TAG = LineActivity.class.getSimpleName();
    private static final int BMP_ROWS = 4;
    private static final int BMP_COLUMNS = 5;
    public static final int SPRITE_COUNT = 20;

    public int currentFrame;
    private LineSurfaceView gameView;
    private Bitmap bmp;

    private int width;
    private int height;
    private int x = 0;
    private int y = 0;

    public LineSpriteExplosion(LineSurfaceView gameView, Bitmap bmp, int x, int y) {
        // Starts at -1 because onDraw increments before drawing, so the first draw shows frame 0.
        this.currentFrame = -1;

        this.x = x;
        this.y = y;

        this.gameView = gameView;
        this.bmp = bmp;

        // Each frame cell is one fifth of the sheet's width and one quarter of its height.
        this.width = bmp.getWidth() / BMP_COLUMNS;
        this.height = bmp.getHeight() / BMP_ROWS;
    }

    private void update() {
        currentFrame = ++currentFrame;
    }

    public void onDraw(Canvas canvas) {
        update();
        // Frames are read row by row: frame 7 gives column 7 % 5 = 2 and row 7 / 5 = 1.
        int srcX = currentFrame % BMP_COLUMNS;
        int srcY = currentFrame / BMP_COLUMNS;

        Log.i(TAG, "onDraw: CURRENT : "+currentFrame +"    ROW : "+srcY+"   COL : "+srcX);
        Rect src = new Rect(srcX * width, srcY * height, (srcX * width) + width, (srcY * height) + height);
        // The cell is drawn unscaled, with its top-left corner at (x, y).
        Rect dst = new Rect(x, y, x + width, y + height);
        canvas.drawBitmap(bmp, src, dst, null);
    }

}
