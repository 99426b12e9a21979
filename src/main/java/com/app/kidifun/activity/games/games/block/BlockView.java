/*
 * Lays the view out as a header strip of score boxes over a centred square board, with the
 * geometry computed in computeBoard from the view size and the game's board size. setGame must be
 * called before anything is drawn or touched; until then onDraw and onTouchEvent do nothing.
 * mPlayerColors is indexed by player number, so it needs an entry for every player of the game.
 * Drawing reads BlockGame directly each frame, and the owner calls invalidate after moves.
 */
package com.app.kidifun.activity.games.games.block;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a Block Off game: each player's points at the top (the player whose turn it is framed),
 * the board below, with the cells the current player can take dotted. A tap on a cell goes to
 * the listener.
 */
public class BlockView extends View {

    public interface OnCellClickListener {
        void onCellClicked(int row, int column);
    }

    /**
     * The header takes 12% of the view height; the board fits in what remains.
     */
    private static final float HEADER_HEIGHT_RATIO = 0.12f;

    private BlockGame mGame;
    private int[] mPlayerColors;
    private OnCellClickListener mListener;

    /**
     * 8dp in pixels, used for margins and box corners and, halved, for the frame stroke.
     */
    private float mMargin;
    private float mHeaderHeight;
    /**
     * Zero until computeBoard has run with a game, which onDraw and onTouchEvent test for.
     */
    private float mCellSize;
    private float mBoardLeft;
    private float mBoardTop;

    private Paint mCellPaint;
    private Paint mEmptyPaint;
    private Paint mFramePaint;
    private Paint mTextPaint;
    private RectF mRect = new RectF();

    public BlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mMargin = 8 * getResources().getDisplayMetrics().density;
        mCellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEmptyPaint.setColor(0x33FFFFFF);
        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(mMargin / 2);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    public void setGame(BlockGame game) {
        mGame = game;
        // Recomputed here because each level has a different board size even when the view size
        // stays the same.
        computeBoard(getWidth(), getHeight());
        invalidate();
    }

    /**
     * Colours (argb) of the players, in player order.
     */
    public void setPlayerColors(int[] colors) {
        mPlayerColors = colors;
        invalidate();
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeBoard(w, h);
    }

    private void computeBoard(int width, int height) {
        if (mGame == null) {
            return;
        }
        mHeaderHeight = height * HEADER_HEIGHT_RATIO;
        // Example: width 1080, height 1500 and a 24 px margin give a 180 px header and a board of
        // min(1080, 1320) - 48 = 1032 px, so 129 px cells on an 8 by 8 board; left is 24 and top
        // 180 + 144 = 324. max keeps the board at 0 instead of negative on a tiny view.
        float boardSize = Math.max(0, Math.min(width, height - mHeaderHeight) - 2 * mMargin);
        mCellSize = boardSize / mGame.getSize();
        mBoardLeft = (width - boardSize) / 2f;
        mBoardTop = mHeaderHeight + (height - mHeaderHeight - boardSize) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGame == null || mCellSize <= 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // floor instead of a plain cast, so a tap just left of or above the board, such as
            // -0.1 cells, gives -1 and is rejected instead of becoming cell 0.
            int column = (int) Math.floor((event.getX() - mBoardLeft) / mCellSize);
            int row = (int) Math.floor((event.getY() - mBoardTop) / mCellSize);
            if (row >= 0 && row < mGame.getSize() && column >= 0 && column < mGame.getSize()) {
                performClick();
                if (mListener != null) {
                    mListener.onCellClicked(row, column);
                }
            }
        }
        // Consumes every event, including the down, so the up that selects a cell is delivered
        // here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mGame == null) {
            return;
        }
        // Covers a game set before the view had a size.
        if (mCellSize <= 0) {
            computeBoard(getWidth(), getHeight());
        }

        // points of each player
        int players = mGame.getPlayerCount();
        // Boxes share the width with a margin around each; four players on 1080 px with 24 px
        // margins get (1080 - 120) / 4 = 240 px each.
        float boxWidth = (getWidth() - mMargin * (players + 1)) / players;
        float boxHeight = mHeaderHeight - 2 * mMargin;
        mTextPaint.setTextSize(boxHeight * 0.5f);
        for (int player = 0; player < players; player++) {
            float left = mMargin + player * (boxWidth + mMargin);
            mRect.set(left, mMargin, left + boxWidth, mMargin + boxHeight);
            // mCellPaint is shared by the header and the board, so its colour is set before each
            // use.
            mCellPaint.setColor(mPlayerColors[player]);
            canvas.drawRoundRect(mRect, mMargin, mMargin, mCellPaint);
            // The frame marks the player to move and disappears once the game is over.
            if (!mGame.isOver() && player == mGame.getCurrentPlayer()) {
                canvas.drawRoundRect(mRect, mMargin, mMargin, mFramePaint);
            }
            // Subtracting half of ascent plus descent centres the text vertically, since ascent is
            // negative. Points are counted again from the board on each draw.
            canvas.drawText(String.valueOf(mGame.getPoints(player)), mRect.centerX(),
                    mRect.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
        }

        // board
        float gap = mCellSize * 0.08f;
        int current = mGame.getCurrentPlayer();
        for (int row = 0; row < mGame.getSize(); row++) {
            for (int column = 0; column < mGame.getSize(); column++) {
                float left = mBoardLeft + column * mCellSize;
                float top = mBoardTop + row * mCellSize;
                mRect.set(left + gap, top + gap, left + mCellSize - gap, top + mCellSize - gap);
                int owner = mGame.getOwner(row, column);
                if (owner == BlockGame.EMPTY) {
                    canvas.drawRoundRect(mRect, gap * 2, gap * 2, mEmptyPaint);
                    // Dots the free cells the current player may take, the same test
                    // BlockGame.play applies.
                    if (!mGame.isOver() && mGame.canPlay(current, row, column)) {
                        mCellPaint.setColor(mPlayerColors[current]);
                        canvas.drawCircle(mRect.centerX(), mRect.centerY(), mCellSize * 0.15f, mCellPaint);
                    }
                } else {
                    mCellPaint.setColor(mPlayerColors[owner]);
                    canvas.drawRoundRect(mRect, gap * 2, gap * 2, mCellPaint);
                }
            }
        }
    }
}
