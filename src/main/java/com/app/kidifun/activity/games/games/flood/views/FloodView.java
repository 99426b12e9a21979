/*
 * Lays the board out as mBoardSize by mBoardSize equal square cells, as large as the view's
 * shorter side allows and centred, and paints each cell with the entry of mPaints at that cell's
 * color index in mGame. Nothing is drawn until setPaints, setBoardSize and drawGame have given
 * non-null, non-zero values. Only drawGame asks for a redraw, so the two setters belong before it.
 * isLight is shared with ColorButtonView to choose black or white text.
 */
package com.app.kidifun.activity.games.games.flood.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.app.kidifun.activity.games.games.flood.FloodGame;
import com.app.kidifun.activity.games.games.flood.FloodHelper;

/**
 * View that draws a square flood board, one cell per board square, each with the paint of its
 * color index. In color blind mode every cell also shows its color number (1 to n), as the
 * buttons do.
 */
public class FloodView extends View {

    private Paint[] mPaints;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBoardSize;
    private FloodGame mGame;

    public FloodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPaints(Paint[] paints) {
        mPaints = paints;
    }

    public void setBoardSize(int boardSize) {
        mBoardSize = boardSize;
    }

    public void drawGame(FloodGame game) {
        mGame = game;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mGame == null || mPaints == null || mBoardSize == 0) return;
        // The square board, centred in the view
        float cellSize = Math.min(getWidth(), getHeight()) / (float) mBoardSize;
        // The spare space on the longer side is split in two: a 1000x800 view with 10 cells gives
        // cellSize 80, boardLeft 100 and boardTop 0.
        float boardLeft = (getWidth() - cellSize * mBoardSize) / 2f;
        float boardTop = (getHeight() - cellSize * mBoardSize) / 2f;
        boolean colorBlind = FloodHelper.getColorBlindMode(getContext());
        mTextPaint.setTextSize(cellSize * 0.6f);
        for (int x = 0; x < mBoardSize; x++) {
            for (int y = 0; y < mBoardSize; y++) {
                int color = mGame.getColor(x, y);
                float left = boardLeft + x * cellSize;
                float top = boardTop + y * cellSize;
                // mPaints needs an entry for every color index on the board, or this indexing
                // throws.
                canvas.drawRect(left, top, left + cellSize, top + cellSize, mPaints[color]);
                if (colorBlind) {
                    mTextPaint.setColor(isLight(mPaints[color].getColor()) ? Color.BLACK : Color.WHITE);
                    // Numbers are 1-based, so color index 0 shows as 1.
                    canvas.drawText(Integer.toString(color + 1), left + cellSize / 2f,
                            top + cellSize / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
                }
            }
        }
    }

    static boolean isLight(int color) {
        // Weighted brightness with weights 299, 587 and 114 that add up to 1000; above 150000,
        // about 150 out of 255, a color counts as light. White gives 255000, black 0.
        return Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 150000;
    }
}
