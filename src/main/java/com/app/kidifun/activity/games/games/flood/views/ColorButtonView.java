/*
 * Draws a filled circle in the padded area of a view that onMeasure keeps square, and centres a
 * label on it. setColor stores the fill and picks black or white text with FloodView.isLight;
 * setColorBlindText stores the label. Both redraw. The color blind setting is read on every draw,
 * so a change shows at the next redraw without touching the button.
 */
package com.app.kidifun.activity.games.games.flood.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.app.kidifun.activity.games.games.flood.FloodHelper;

/**
 * Round color button of the flood game. In color blind mode it also shows its label (the color
 * number).
 */
public class ColorButtonView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mColorBlindText;

    public ColorButtonView(Context context) {
        super(context);
        // Clickable from the start, so it takes touches and press state before any listener is
        // set.
        setClickable(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        mTextPaint.setColor(FloodView.isLight(color) ? Color.BLACK : Color.WHITE);
        invalidate();
    }

    public void setColorBlindText(String text) {
        mColorBlindText = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As high as it is wide, 48dp when nothing sets the width
        int defaultSize = (int) (48 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        // Height follows the resolved width: an exact 60dp width with an unspecified height gives
        // 60dp by 60dp, but an exact height still wins.
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The radius fits the shorter padded side, so a non-square size still draws a whole
        // circle.
        float radius = Math.min(width, height) / 2f;
        canvas.drawCircle(cx, cy, radius, mPaint);
        if (mColorBlindText != null && FloodHelper.getColorBlindMode(getContext())) {
            mTextPaint.setTextSize(radius);
            // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline
            // until the text's middle sits on cy.
            canvas.drawText(mColorBlindText, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
        }
    }
}
