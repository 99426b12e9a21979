/*
 * Draws the 2048 board for the Game given by setGame, and onDraw draws nothing until it is set.
 * onSizeChanged works out the cell size, spacing, board corner and undo button box that onDraw,
 * setCellRect and isInUndoButton use, so these are only right after the first layout. The game
 * marks new and merged tiles with animateTile and clears the marks with cancelAnimations before
 * each change. onDraw grows each marked tile from 30% to full size and keeps requesting frames
 * until none is still growing.
 */
package com.app.kidifun.activity.games.games.twothousandfortyeight.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the 2048 board with an undo button above it. New and merged tiles grow in for a short
 * moment.
 */
public class GameView extends View {

    private static final long ANIMATION_DURATION = 120;
    private static final int BOARD_COLOR = 0xFFBBADA0;
    private static final int EMPTY_CELL_COLOR = 0xFFCDC1B4;
    private static final int DARK_TEXT_COLOR = 0xFF776E65;
    // Tile colors by power of two: 2, 4, 8 ... 2048, then one color for anything above
    private static final int[] TILE_COLORS = {
            0xFFEEE4DA, 0xFFEDE0C8, 0xFFF2B179, 0xFFF59563, 0xFFF67C5F, 0xFFF65E3B,
            0xFFEDCF72, 0xFFEDCC61, 0xFFEDC850, 0xFFEDC53F, 0xFFEDC22E, 0xFF3C3A32};

    private Game mGame;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final RectF mUndoRect = new RectF();
    private final Path mPath = new Path();
    /**
     * Start time (uptime ms) of each tile still growing in; an entry leaves when its tile reaches
     * full size or on cancelAnimations.
     */
    private final Map<Tile, Long> mAnimations = new HashMap<>();
    private float mCellSize;
    private float mSpacing;
    private float mGridLeft;
    private float mGridTop;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    void setGame(Game game) {
        mGame = game;
    }

    void animateTile(Tile tile) {
        mAnimations.put(tile, SystemClock.uptimeMillis());
    }

    public void cancelAnimations() {
        mAnimations.clear();
    }

    /**
     * True when x, y (view pixels) fall on the undo button.
     */
    public boolean isInUndoButton(float x, float y) {
        return mUndoRect.contains(x, y);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A strip above the board holds the undo button
        float strip = Math.min(w, h) / 8f;
        // The board is a square fitted below the strip; for w=800, h=900: strip=100, side=800,
        // spacing=25, cell=(800-125)/4=168.75, left=0, top=100.
        float side = Math.min(w, h - strip);
        mSpacing = side / 32f;
        mCellSize = (side - mSpacing * (Game.SIZE + 1)) / Game.SIZE;
        mGridLeft = (w - side) / 2f;
        mGridTop = strip + (h - strip - side) / 2f;
        // Right-aligned with the board and inside the strip with 5% margins; in the example above
        // it spans x 710..800, y 5..95.
        mUndoRect.set(mGridLeft + side - strip * 0.9f, mGridTop - strip * 0.95f,
                mGridLeft + side, mGridTop - strip * 0.05f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mGame == null) return;
        // Same side as in onSizeChanged, rebuilt from the cell size and spacing.
        float side = mCellSize * Game.SIZE + mSpacing * (Game.SIZE + 1);
        float corner = mSpacing;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(BOARD_COLOR);
        mRect.set(mGridLeft, mGridTop, mGridLeft + side, mGridTop + side);
        canvas.drawRoundRect(mRect, corner, corner, mPaint);

        mPaint.setColor(EMPTY_CELL_COLOR);
        for (int x = 0; x < Game.SIZE; x++) {
            for (int y = 0; y < Game.SIZE; y++) {
                setCellRect(x, y, 1f);
                canvas.drawRoundRect(mRect, corner, corner, mPaint);
            }
        }

        boolean animating = false;
        long now = SystemClock.uptimeMillis();
        Tile[][] grid = mGame.getGameGrid().getGrid();
        for (Tile[] column : grid) {
            for (Tile tile : column) {
                if (tile == null) continue;
                float scale = 1f;
                Long start = mAnimations.get(tile);
                if (start != null) {
                    // Linear growth over ANIMATION_DURATION: 60 ms after the mark the scale is
                    // 0.3+0.7*0.5=0.65, and from 120 ms on it is 1.
                    scale = Math.min(1f, 0.3f + 0.7f * (now - start) / ANIMATION_DURATION);
                    if (scale < 1f) animating = true;
                    else mAnimations.remove(tile);
                }
                drawTile(canvas, tile, scale, corner);
            }
        }

        drawUndoButton(canvas);
        // Frames are only requested while a tile is below full size, so an idle board is not
        // redrawn.
        if (animating) postInvalidateOnAnimation();
    }

    private void setCellRect(int x, int y, float scale) {
        float left = mGridLeft + mSpacing + x * (mCellSize + mSpacing);
        float top = mGridTop + mSpacing + y * (mCellSize + mSpacing);
        // Shrinks each side equally so a growing tile stays centred; scale 0.5 insets each edge by
        // a quarter of the cell.
        float inset = mCellSize * (1f - scale) / 2f;
        mRect.set(left + inset, top + inset, left + mCellSize - inset, top + mCellSize - inset);
    }

    private void drawTile(Canvas canvas, Tile tile, float scale, float corner) {
        int value = tile.getValue();
        // The power of two: 2 gives 1 (first color), 2048 gives 11, and 4096 or more is held at
        // 12, the last color.
        int power = 31 - Integer.numberOfLeadingZeros(value);
        mPaint.setColor(TILE_COLORS[Math.min(power, TILE_COLORS.length) - 1]);
        setCellRect(tile.getX(), tile.getY(), scale);
        canvas.drawRoundRect(mRect, corner, corner, mPaint);

        String text = String.valueOf(value);
        mTextPaint.setColor(value <= 4 ? DARK_TEXT_COLOR : Color.WHITE);
        // Smaller text for longer numbers so four digits still fit
        mTextPaint.setTextSize(mCellSize * scale * (text.length() <= 2 ? 0.5f : 1.4f / text.length()));
        // ascent is negative, so this puts the middle of the glyphs on the tile's centre line.
        float baseline = mRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(text, mRect.centerX(), baseline, mTextPaint);
    }

    /**
     * A round arrow turning left, greyed out when there is nothing to undo.
     */
    private void drawUndoButton(Canvas canvas) {
        float size = mUndoRect.height();
        mPaint.setStyle(Paint.Style.FILL);
        // The box uses the board color when an undo is possible and the lighter empty-cell color
        // when not.
        mPaint.setColor(mGame.isCanUndo() ? BOARD_COLOR : EMPTY_CELL_COLOR);
        canvas.drawRoundRect(mUndoRect, size / 5f, size / 5f, mPaint);

        float cx = mUndoRect.centerX();
        float cy = mUndoRect.centerY();
        float radius = size * 0.25f;
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(size * 0.09f);
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // In view coordinates angles turn clockwise from the right, so the arc starts at the left
        // side and sweeps 270° to the bottom, leaving the lower-left quarter open.
        canvas.drawArc(mRect, 180f, 270f, false, mPaint);

        // Arrow head at the start of the arc (the left side), pointing down
        mPaint.setStyle(Paint.Style.FILL);
        float head = size * 0.14f;
        mPath.reset();
        mPath.moveTo(cx - radius - head, cy - head / 2f);
        mPath.lineTo(cx - radius + head, cy - head / 2f);
        mPath.lineTo(cx - radius, cy + head);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
