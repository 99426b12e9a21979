/*
 * Paints one frame of a tetris GameState onto a Canvas: the well with its grid, the settled cells
 * and the falling piece, then a side panel. The cell size is the largest that fits the well's rows
 * in the height and the well, padding and panel columns in the width. All reads of the game happen
 * inside synchronized(game), so a thread that changes the game while holding that lock is never
 * seen halfway. The phantom and points-message settings are read once, in the constructor. Board
 * cells store type + 1, while a piece's type indexes PIECE_COLORS directly.
 */
package com.app.kidifun.activity.games.games.tetris.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.tetris.TetrisHelper;
import com.app.kidifun.activity.games.games.tetris.activities.TetrisActivity;

/**
 * Draws a game on the board surface: the well COLUMNS_OFFSET px from the left and ROWS_OFFSET px
 * from the top, and PADDING_COLUMNS cells to its right a panel with the next piece, score and
 * level. The phantom piece (where the piece would land) and the points messages follow the
 * settings.
 */
public class Display {

    // Panel width, in cells
    private static final int PANEL_COLUMNS = 4;
    // Colors of the I, O, T, S, Z, J and L pieces
    private static final int[] PIECE_COLORS = {
            0xFF00BCD4, 0xFFFFEB3B, 0xFF9C27B0, 0xFF4CAF50, 0xFFF44336, 0xFF2196F3, 0xFFFF9800};
    /**
     * A translucent black backdrop for the well and the next-piece box.
     */
    private static final int WELL_COLOR = 0x88000000;
    /**
     * Faint white grid lines.
     */
    private static final int GRID_COLOR = 0x22FFFFFF;

    /**
     * Both settings are fixed for this Display's lifetime.
     */
    private final boolean mPhantomEnabled;
    private final boolean mPointsMessagesEnabled;
    private final String mScoreLabel;
    private final String mLevelLabel;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Display(TetrisActivity host) {
        mPhantomEnabled = TetrisHelper.getPhantomEnable(host);
        mPointsMessagesEnabled = TetrisHelper.getPointsMessagesEnabled(host);
        mScoreLabel = host.getString(R.string.game_score);
        mLevelLabel = host.getString(R.string.game_level);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setShadowLayer(3f, 0f, 0f, Color.BLACK);
    }

    public void draw(Canvas canvas, GameState game) {
        // CLEAR wipes the surface to fully transparent, so nothing of the last frame remains under
        // this one.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        int columns = TetrisHelper.GRID_COLUMNS;
        int rows = TetrisHelper.GRID_ROWS;
        // For example, if a 1080x1920 canvas had zero offsets, 20 rows, 10 columns and 1 padding
        // column, cell would be min(1920/20, 1080/15), which is 72.
        float cell = Math.min((canvas.getHeight() - TetrisHelper.ROWS_OFFSET) / (float) rows,
                (canvas.getWidth() - TetrisHelper.COLUMNS_OFFSET)
                        / (float) (columns + TetrisHelper.PADDING_COLUMNS + PANEL_COLUMNS));
        float left = TetrisHelper.COLUMNS_OFFSET;
        float top = TetrisHelper.ROWS_OFFSET;

        synchronized (game) {
            // The well and its grid
            mPaint.setColor(WELL_COLOR);
            canvas.drawRect(left, top, left + columns * cell, top + rows * cell, mPaint);
            mPaint.setColor(GRID_COLOR);
            // Counting from 1 draws only the inner lines; the well's edges are those of its
            // backdrop.
            for (int c = 1; c < columns; c++) {
                canvas.drawLine(left + c * cell, top, left + c * cell, top + rows * cell, mPaint);
            }
            for (int r = 1; r < rows; r++) {
                canvas.drawLine(left, top + r * cell, left + columns * cell, top + r * cell, mPaint);
            }

            Board board = game.getBoard();
            for (int r = 0; r < rows; r++) {
                for (int c = 0; c < columns; c++) {
                    int value = board.get(c, r);
                    // value - 1 turns the stored type + 1 back into the colour index.
                    if (value != 0) drawCell(canvas, left + c * cell, top + r * cell, cell, PIECE_COLORS[value - 1], 255);
                }
            }

            // The phantom is drawn before the piece, so the piece covers it where they overlap.
            if (game.isResumable()) {
                if (mPhantomEnabled) drawPiece(canvas, game.getPhantom(), left, top, cell, TetrisHelper.PHANTOM_ALPHA);
                drawPiece(canvas, game.getPiece(), left, top, cell, 255);
            }

            // Panel: the next piece in a box, then score and level
            float panelLeft = left + (columns + TetrisHelper.PADDING_COLUMNS) * cell;
            // A square box PANEL_COLUMNS cells wide, at the top of the panel.
            float box = PANEL_COLUMNS * cell;
            mPaint.setColor(WELL_COLOR);
            canvas.drawRect(panelLeft, top, panelLeft + box, top + box, mPaint);
            Piece next = game.getNextPiece();
            int[] bounds = getBounds(next);
            float small = cell * 0.8f;
            // Centres the piece's bounding box in the box. For example, with cell 50, small is 40
            // and box is 200; a piece spanning x 3 to 6 is 160 wide, giving a 20 margin, and 120
            // is subtracted because cell x 3 is drawn at 3 * 40.
            drawPiece(canvas, next,
                    panelLeft + (box - (bounds[2] - bounds[0] + 1) * small) / 2f - bounds[0] * small,
                    top + (box - (bounds[3] - bounds[1] + 1) * small) / 2f - bounds[1] * small, small, 255);

            mTextPaint.setTextAlign(Paint.Align.LEFT);
            mTextPaint.setTextSize(cell * 0.7f);
            // Score and level lines sit beneath the box, one cell apart, with an extra half cell
            // between the two pairs.
            float y = top + box + cell * 1.5f;
            canvas.drawText(mScoreLabel, panelLeft, y, mTextPaint);
            canvas.drawText(String.valueOf(game.getScore()), panelLeft, y + cell, mTextPaint);
            canvas.drawText(mLevelLabel, panelLeft, y + cell * 2.5f, mTextPaint);
            canvas.drawText(String.valueOf(game.getLevel()), panelLeft, y + cell * 3.5f, mTextPaint);

            long points = game.getPointsMessage();
            // A value of 0 or less means no message is showing.
            if (mPointsMessagesEnabled && points > 0) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(cell * 2f);
                // Centred across the well, a third of the way down.
                canvas.drawText("+" + points, left + columns * cell / 2f, top + rows * cell / 3f, mTextPaint);
            }
        }
    }

    private void drawPiece(Canvas canvas, Piece piece, float left, float top, float cell, int alpha) {
        for (int i = 0; i < piece.getCellCount(); i++) {
            // Cells above the top row are skipped, since fits lets a piece reach there.
            if (piece.getCellY(i) < 0) continue;
            drawCell(canvas, left + piece.getCellX(i) * cell, top + piece.getCellY(i) * cell, cell,
                    PIECE_COLORS[piece.getType()], alpha);
        }
    }

    private void drawCell(Canvas canvas, float x, float y, float cell, int color, int alpha) {
        // At least 1 px, otherwise 1/16 of a cell; for example, a 48 px cell gets a 3 px border.
        float inset = Math.max(1f, cell / 16f);
        mPaint.setColor(color);
        mPaint.setAlpha(alpha);
        canvas.drawRect(x + inset, y + inset, x + cell - inset, y + cell - inset, mPaint);
        // The shared paint is left opaque for the next caller.
        mPaint.setAlpha(255);
    }

    /**
     * {min x, min y, max x, max y} of the piece's cells.
     */
    private static int[] getBounds(Piece piece) {
        // The extreme starting values make the first cell set all four bounds.
        int[] bounds = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (int i = 0; i < piece.getCellCount(); i++) {
            bounds[0] = Math.min(bounds[0], piece.getCellX(i));
            bounds[1] = Math.min(bounds[1], piece.getCellY(i));
            bounds[2] = Math.max(bounds[2], piece.getCellX(i));
            bounds[3] = Math.max(bounds[3], piece.getCellY(i));
        }
        return bounds;
    }
}
