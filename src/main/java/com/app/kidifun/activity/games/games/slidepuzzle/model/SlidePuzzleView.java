/*
 * Draws a SlidePuzzle model and passes taps back to it as moves. Both onDraw and onTouchEvent call
 * measureArea first, so the tile grid always matches the current view size and picture shape. Each
 * tile is drawn at its current place, cut from the part of the picture that belongs at the tile's
 * own home place. A tap that slides tiles plays a sound and redraws. If that tap solves the
 * puzzle, the activity's gameOver is called, and later taps are ignored.
 */
package com.app.kidifun.activity.games.games.slidepuzzle.model;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.app.kidifun.activity.games.games.slidepuzzle.SlidePuzzleActivity;
import com.app.kidifun.activity.games.games.slidepuzzle.SlidePuzzleHelper;

/**
 * Draws a slide puzzle, cut from the bitmap (or plain numbered tiles without one), as large as the
 * view allows. A tap on a tile in the blank's row or column slides it; once the puzzle is solved
 * the whole picture shows and the activity is told.
 */
public class SlidePuzzleView extends View {

    private static final int TILE_COLOR = 0xFF4FC3F7;
    private static final int BLANK_COLOR = 0x33000000;

    private final SlidePuzzleActivity mActivity;
    private final SlidePuzzle mPuzzle;
    /**
     * Shared by the blank and the plain tiles; its colour is set before each rect.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every tile so that onDraw allocates nothing.
     */
    private final Rect mSrc = new Rect();
    private final RectF mDst = new RectF();
    private Bitmap mBitmap;
    /**
     * Only SHOW_NUMBERS_ALL and SHOW_NUMBERS_SOME draw labels; any other value draws none. Setting
     * it does not redraw.
     */
    private int mShowNumbers = SlidePuzzleHelper.SHOW_NUMBERS_ALL;
    // The drawn puzzle area
    private float mLeft;
    private float mTop;
    /**
     * Tile width and height can differ, because the area takes the picture's ratio, not the
     * grid's.
     */
    private float mTileWidth;
    private float mTileHeight;

    public SlidePuzzleView(SlidePuzzleActivity activity, SlidePuzzle puzzle) {
        super(activity);
        mActivity = activity;
        mPuzzle = puzzle;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setShadowLayer(4f, 0f, 0f, Color.BLACK);
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    /**
     * Null while no picture is chosen; the puzzle is then square.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setShowNumbers(int showNumbers) {
        mShowNumbers = showNumbers;
    }

    public int getShowNumbers() {
        return mShowNumbers;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = mPuzzle.getWidth();
        int height = mPuzzle.getHeight();
        // Both are 0 until the puzzle is initialised, and nothing is drawn then.
        if (width == 0 || height == 0) return;
        measureArea(width, height);
        boolean solved = mPuzzle.isSolved();
        // While playing, a 1 px inset leaves gaps between tiles; once solved the gap is 0, so the
        // picture shows seamless.
        float gap = solved ? 0f : 1f;
        mTextPaint.setTextSize(Math.min(mTileWidth, mTileHeight) * 0.35f);

        for (int place = 0; place < width * height; place++) {
            int tile = mPuzzle.getTile(place);
            // For example, with width 4, place 6 is column 2, row 1.
            float left = mLeft + (place % width) * mTileWidth;
            float top = mTop + (place / width) * mTileHeight;
            mDst.set(left + gap, top + gap, left + mTileWidth - gap, top + mTileHeight - gap);
            // The blank place is shaded only while unsolved; once solved it holds the last tile,
            // which is drawn so the picture is complete.
            if (place == mPuzzle.getBlank() && !solved) {
                mPaint.setColor(BLANK_COLOR);
                canvas.drawRect(mDst, mPaint);
                continue;
            }
            if (mBitmap != null) {
                int tileX = tile % width;
                int tileY = tile / width;
                // The tile's home column and row, scaled with integer division. For example, with
                // a 400 px wide bitmap and width 3, tileX 1 covers x 133 to 266.
                mSrc.set(tileX * mBitmap.getWidth() / width, tileY * mBitmap.getHeight() / height,
                        (tileX + 1) * mBitmap.getWidth() / width, (tileY + 1) * mBitmap.getHeight() / height);
                canvas.drawBitmap(mBitmap, mSrc, mDst, mBitmapPaint);
            } else {
                mPaint.setColor(TILE_COLOR);
                canvas.drawRect(mDst, mPaint);
            }
            // "Some" numbers only the tiles that are not on their place yet
            if (!solved && (mShowNumbers == SlidePuzzleHelper.SHOW_NUMBERS_ALL
                    || (mShowNumbers == SlidePuzzleHelper.SHOW_NUMBERS_SOME && tile != place))) {
                mTextPaint.setColor(Color.WHITE);
                // Labels count from 1. drawText takes a baseline, so the descent and ascent offset
                // centres the text vertically in the tile.
                canvas.drawText(Integer.toString(tile + 1), mDst.centerX(),
                        mDst.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
            }
        }
    }

    /**
     * The largest area with the picture's shape (tiles' shape without one), centred in the view.
     */
    private void measureArea(int width, int height) {
        // The area first fills the view's width and is limited by its height if too tall. For
        // example, in a 1000x800 view with ratio 4/3, the height is 750, so left is 0 and top is
        // 25.
        float ratio = mBitmap != null ? mBitmap.getWidth() / (float) mBitmap.getHeight() : width / (float) height;
        float areaWidth = getWidth();
        float areaHeight = areaWidth / ratio;
        if (areaHeight > getHeight()) {
            areaHeight = getHeight();
            areaWidth = areaHeight * ratio;
        }
        mLeft = (getWidth() - areaWidth) / 2f;
        mTop = (getHeight() - areaHeight) / 2f;
        mTileWidth = areaWidth / width;
        mTileHeight = areaHeight / height;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press moves a tile; returning true still consumes the rest of the gesture.
        if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
        if (mPuzzle.getWidth() == 0 || mPuzzle.isSolved()) return true;
        measureArea(mPuzzle.getWidth(), mPuzzle.getHeight());
        // floor, not a plain cast, so a tap just left of or above the area gives -1 and is
        // rejected rather than becoming 0.
        int column = (int) Math.floor((event.getX() - mLeft) / mTileWidth);
        int row = (int) Math.floor((event.getY() - mTop) / mTileHeight);
        if (column < 0 || column >= mPuzzle.getWidth() || row < 0 || row >= mPuzzle.getHeight()) return true;

        // move returns 0 when the tap is outside the blank's row and column; then nothing plays or
        // redraws.
        if (mPuzzle.move(row * mPuzzle.getWidth() + column) > 0) {
            mActivity.playSound(SlidePuzzleHelper.SOUND_FOUND);
            invalidate();
            if (mPuzzle.isSolved()) mActivity.gameOver();
        }
        return true;
    }
}
