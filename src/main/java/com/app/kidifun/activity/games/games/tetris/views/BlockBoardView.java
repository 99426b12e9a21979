/*
 * A transparent SurfaceView kept on top of the window that passes its surface lifecycle to the
 * Tetris activity: creation of the surface starts the game with this view, and its destruction
 * stops the activity's work thread.
 */
package com.app.kidifun.activity.games.games.tetris.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.app.kidifun.activity.games.games.tetris.activities.TetrisActivity;

public class BlockBoardView extends SurfaceView implements SurfaceHolder.Callback {

    private TetrisActivity host;

    public BlockBoardView(Context context) {
        super(context);
    }

    public BlockBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHost(TetrisActivity host) {
        this.host = host;
    }

    /**
     * Registers this view for surface callbacks, so it must run, and setHost must have been
     * called, before the surface is created; otherwise the game never starts or surfaceCreated
     * dereferences a null host.
     */
    public void init() {
        setZOrderOnTop(true);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        host.startGame(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Called when the surface goes away, so drawing on the work thread must stop here.
        host.destroyWorkThread();
    }
}
