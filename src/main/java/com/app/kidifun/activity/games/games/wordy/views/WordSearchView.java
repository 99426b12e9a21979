/*
 * Draws one grid of letters with its word list below and turns drags into guesses. computeGrid
 * derives a square cell size and the grid's origin from the view size; cellAt, snap and onDraw all
 * read those fields, so touches and drawing share one layout. A press on a cell starts a
 * selection, and each move snaps its end onto a straight line. On release the grid is asked for a
 * word between the two cells, and a hit goes to the listener.
 */
package com.app.kidifun.activity.games.games.wordy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models.Word;
import com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models.WordSearch;

import java.util.List;

/**
 * One grid: the letters at the top, the words to find below. A word is found by dragging from its
 * first letter to its last (or the other way round), along a row, a column or a diagonal.
 */
public class WordSearchView extends View {

    /**
     * Called on release whenever the grid's findWord returns a word for the dragged cells.
     */
    public interface OnWordFoundListener {
        void onWordFound(WordSearch wordSearch, Word word);
    }

    /**
     * Share of the height the grid may take; the word list gets the rest.
     */
    private static final float GRID_HEIGHT_RATIO = 0.72f;
    private static final int WORD_LIST_COLUMNS = 2;

    /**
     * Marks take colors by the word's index, cycling: word 9 uses entry 1. The top byte is alpha,
     * so the marks are half see-through.
     */
    private static final int[] FOUND_COLORS = {
            0x804CAF50, 0x802196F3, 0x80FF9800, 0x80E91E63, 0x809C27B0, 0x8000BCD4, 0x80FFC107, 0x80795548};

    private WordSearch mWordSearch;
    private OnWordFoundListener mListener;

    // selection being dragged, as {row, column}; null when there is none
    private int[] mSelectionStart;
    private int[] mSelectionEnd;

    private float mMargin;
    /**
     * Set by computeGrid and read by both touch handling and drawing.
     */
    private float mCellSize;
    private float mGridLeft;
    private float mGridTop;

    private Paint mGridPaint;
    private Paint mLetterPaint;
    private Paint mMarkPaint;
    private Paint mWordPaint;
    private Paint mWordFoundPaint;
    private RectF mRect = new RectF();

    public WordSearchView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // 8 dp in pixels, e.g. 16 px at density 2.
        mMargin = 8 * getResources().getDisplayMetrics().density;

        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setColor(Color.WHITE);
        mLetterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLetterPaint.setColor(Color.DKGRAY);
        mLetterPaint.setTextAlign(Paint.Align.CENTER);
        mLetterPaint.setFakeBoldText(true);
        mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMarkPaint.setStrokeCap(Paint.Cap.ROUND);
        mWordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWordPaint.setColor(Color.WHITE);
        mWordPaint.setTextAlign(Paint.Align.CENTER);
        mWordFoundPaint = new Paint(mWordPaint);
        // Alpha 110 of 255 dims a found word next to the white ones.
        mWordFoundPaint.setAlpha(110);
        mWordFoundPaint.setStrikeThruText(true);
    }

    public void setWordSearch(WordSearch wordSearch, OnWordFoundListener listener) {
        mWordSearch = wordSearch;
        mListener = listener;
        // Before layout the size is 0 and the cell size clamps to 0; onSizeChanged or onDraw
        // compute it again.
        computeGrid(getWidth(), getHeight());
        invalidate();
    }

    public WordSearch getWordSearch() {
        return mWordSearch;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeGrid(w, h);
    }

    private void computeGrid(int width, int height) {
        if (mWordSearch == null) {
            return;
        }
        int rows = mWordSearch.getRows();
        int columns = mWordSearch.getColumns();
        // Largest square cell that fits both ways: a 1080 × 1600 px view, margin 16 and a 10 × 10
        // grid give min(1048 / 10, (1152 − 32) / 10) = 104.8.
        mCellSize = Math.max(0, Math.min((width - 2 * mMargin) / columns, (height * GRID_HEIGHT_RATIO - 2 * mMargin) / rows));
        // Centred across the width; with the numbers above, left is (1080 − 1048) / 2 = 16.
        mGridLeft = (width - mCellSize * columns) / 2f;
        mGridTop = mMargin;
    }

    /**
     * Cell under a point, as {row, column}, or null outside the grid.
     */
    private int[] cellAt(float x, float y) {
        if (mCellSize <= 0) {
            return null;
        }
        // floor rather than a cast: a point half a cell left of the grid gives −1 and is rejected,
        // where a cast would turn it into 0.
        int column = (int) Math.floor((x - mGridLeft) / mCellSize);
        int row = (int) Math.floor((y - mGridTop) / mCellSize);
        if (row < 0 || row >= mWordSearch.getRows() || column < 0 || column >= mWordSearch.getColumns()) {
            return null;
        }
        return new int[]{row, column};
    }

    /**
     * The end of a selection: the cell under the finger, brought back onto the closest row, column
     * or diagonal through the start cell, and into the grid.
     */
    private int[] snap(int[] start, float x, float y) {
        // Distance in cells from the start cell's centre; y grows downward, so positive rows point
        // down.
        float rows = (y - mGridTop) / mCellSize - 0.5f - start[0];
        float columns = (x - mGridLeft) / mCellSize - 0.5f - start[1];
        // Within half a cell of that centre on both axes, the selection is just the start cell.
        if (Math.abs(rows) < 0.5f && Math.abs(columns) < 0.5f) {
            return start;
        }

        // one of 8 directions, by the angle of the drag
        int octant = (int) Math.round(Math.atan2(rows, columns) / (Math.PI / 4));
        // Rounding sine and cosine gives each step −1, 0 or 1; octants 4 and −4 both point
        // straight left.
        int stepRow = (int) Math.round(Math.sin(octant * Math.PI / 4));
        int stepColumn = (int) Math.round(Math.cos(octant * Math.PI / 4));
        int length = Math.round(Math.max(Math.abs(rows), Math.abs(columns)));

        int row = start[0] + stepRow * length;
        int column = start[1] + stepColumn * length;
        // Shortens the line until its end lies in the grid; at length 0 the end is the start,
        // which cellAt placed inside.
        while (length > 0 && (row < 0 || row >= mWordSearch.getRows() || column < 0 || column >= mWordSearch.getColumns())) {
            length--;
            row = start[0] + stepRow * length;
            column = start[1] + stepColumn * length;
        }
        return new int[]{row, column};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mWordSearch == null) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the grid returns false, so this view gets no more events from
                // that gesture.
                mSelectionStart = cellAt(event.getX(), event.getY());
                if (mSelectionStart == null) {
                    return false;
                }
                mSelectionEnd = mSelectionStart;
                // Asks ancestors, the pager among them, not to take over this drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;

            case MotionEvent.ACTION_MOVE:
                if (mSelectionStart != null) {
                    mSelectionEnd = snap(mSelectionStart, event.getX(), event.getY());
                    invalidate();
                }
                return true;

            case MotionEvent.ACTION_UP:
                if (mSelectionStart != null) {
                    mSelectionEnd = snap(mSelectionStart, event.getX(), event.getY());
                    Word word = mWordSearch.findWord(mSelectionStart[0], mSelectionStart[1], mSelectionEnd[0], mSelectionEnd[1]);
                    // Cleared before the listener runs, so the redraw shows no selection even if
                    // the listener turns the page.
                    mSelectionStart = null;
                    mSelectionEnd = null;
                    invalidate();
                    if (word != null && mListener != null) {
                        mListener.onWordFound(mWordSearch, word);
                    }
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
                mSelectionStart = null;
                mSelectionEnd = null;
                invalidate();
                return true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mWordSearch == null) {
            return;
        }
        // Catches a grid set before layout, when computeGrid got a zero size.
        if (mCellSize <= 0) {
            computeGrid(getWidth(), getHeight());
        }

        int rows = mWordSearch.getRows();
        int columns = mWordSearch.getColumns();
        List<Word> words = mWordSearch.getWords();

        // grid
        mRect.set(mGridLeft, mGridTop, mGridLeft + mCellSize * columns, mGridTop + mCellSize * rows);
        canvas.drawRoundRect(mRect, mMargin, mMargin, mGridPaint);

        // found words, then the selection
        mMarkPaint.setStrokeWidth(mCellSize * 0.8f);
        for (int i = 0; i < words.size(); i++) {
            Word word = words.get(i);
            if (word.found) {
                mMarkPaint.setColor(FOUND_COLORS[i % FOUND_COLORS.length]);
                drawMark(canvas, word.startRow, word.startColumn, word.endRow, word.endColumn);
            }
        }
        if (mSelectionStart != null) {
            mMarkPaint.setColor(0x80FFEB3B);
            drawMark(canvas, mSelectionStart[0], mSelectionStart[1], mSelectionEnd[0], mSelectionEnd[1]);
        }

        // letters
        mLetterPaint.setTextSize(mCellSize * 0.6f);
        // ascent is negative and descent positive, so their mean is the text's middle relative to
        // the baseline; subtracting it centres each letter in its cell.
        float letterOffset = (mLetterPaint.descent() + mLetterPaint.ascent()) / 2f;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                canvas.drawText(String.valueOf(mWordSearch.getLetter(row, column)),
                        mGridLeft + (column + 0.5f) * mCellSize,
                        mGridTop + (row + 0.5f) * mCellSize - letterOffset,
                        mLetterPaint);
            }
        }

        // words to find, found ones struck through
        float listTop = mGridTop + mCellSize * rows + mMargin;
        // Rounds up: 5 words in 2 columns need 3 rows.
        int listRows = (words.size() + WORD_LIST_COLUMNS - 1) / WORD_LIST_COLUMNS;
        // With no words there is nothing to list, and no division by zero rows below.
        if (listRows == 0) {
            return;
        }
        float rowHeight = (getHeight() - listTop - mMargin) / listRows;
        float columnWidth = getWidth() / (float) WORD_LIST_COLUMNS;
        // The text fits its row and is never larger than the grid letters; it is 0 when no room is
        // left.
        float textSize = Math.max(0, Math.min(rowHeight * 0.7f, mCellSize * 0.6f));
        mWordPaint.setTextSize(textSize);
        mWordFoundPaint.setTextSize(textSize);
        for (int i = 0; i < words.size(); i++) {
            Word word = words.get(i);
            // Word i goes to column i % 2 and row i / 2: word 3 sits in column 1, row 1.
            float x = columnWidth * (i % WORD_LIST_COLUMNS + 0.5f);
            float y = listTop + rowHeight * (i / WORD_LIST_COLUMNS + 0.5f) + textSize / 3f;
            canvas.drawText(word.text, x, y, word.found ? mWordFoundPaint : mWordPaint);
        }
    }

    private void drawMark(Canvas canvas, int startRow, int startColumn, int endRow, int endColumn) {
        canvas.drawLine(mGridLeft + (startColumn + 0.5f) * mCellSize, mGridTop + (startRow + 0.5f) * mCellSize,
                mGridLeft + (endColumn + 0.5f) * mCellSize, mGridTop + (endRow + 0.5f) * mCellSize,
                mMarkPaint);
    }
}
