/*
 * A horizontal slider that maps a double value in [min, max] to an x position on a track, which is
 * inset from each side by the thumb radius. It draws a gray track, a cyan bar from the start point
 * to the thumb, and a ringed thumb. A touch down, move or up turns x back into a value through
 * xToValue, stores it and calls the listener only when the value changed. setProgress and
 * setAbsoluteMinMaxValue clamp the value without calling the listener. The measured height is the
 * thumb diameter plus vertical padding.
 */
package com.app.kidifun.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar between two values whose bar is drawn from the start point 0 to the thumb, so
 * negative and positive values grow in opposite directions (brightness -70..70). The value is
 * reported as a double while the user drags.
 */
public class StartPointSeekBar extends View {

    /**
     * Sizes are in dp and are turned into pixels in init; at density 2 the track is 8 px high and
     * the thumb radius is 20 px.
     */
    private static final float TRACK_HEIGHT_DP = 4f;
    private static final float THUMB_RADIUS_DP = 10f;

    /**
     * The range is -100..100 until setAbsoluteMinMaxValue is called, and the value starts at 0,
     * which is the start point.
     */
    private double mAbsoluteMinValue = -100.0;
    private double mAbsoluteMaxValue = 100.0;
    private double mValue = 0.0;

    /**
     * One Paint is shared by every shape in onDraw, so each shape sets its style, colour and
     * stroke before it is drawn.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTrackHeight;
    private float mThumbRadius;

    private OnSeekBarChangeListener mListener;

    /**
     * Called only from touch tracking, with the value after the change; programmatic changes never
     * reach it.
     */
    public interface OnSeekBarChangeListener {
        void onOnSeekBarValueChange(StartPointSeekBar spSeekBar, double value);
    }

    public StartPointSeekBar(Context context) {
        super(context);
        init();
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StartPointSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the pixel sizes always match the display density.
     */
    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mTrackHeight = TRACK_HEIGHT_DP * density;
        mThumbRadius = THUMB_RADIUS_DP * density;
        setFocusable(true);
    }

    /**
     * Sets the range; the current value is kept inside it.
     */
    public void setAbsoluteMinMaxValue(double absoluteMinValue, double absoluteMaxValue) {
        mAbsoluteMinValue = absoluteMinValue;
        mAbsoluteMaxValue = absoluteMaxValue;
        // The value is clamped only after both bounds are set; a value of 90 becomes 70 when the
        // range changes to -70..70.
        mValue = clamp(mValue);
        invalidate();
    }

    /**
     * Moves the thumb without calling the listener.
     */
    public void setProgress(double value) {
        mValue = clamp(value);
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    /**
     * The value is capped at the max first, then raised to the min. With range -70..70, 100 gives
     * min(70, 100) = 70, then max(-70, 70) = 70.
     */
    private double clamp(double value) {
        return Math.max(mAbsoluteMinValue, Math.min(mAbsoluteMaxValue, value));
    }

    /**
     * The start point is 0, or the range end nearest to 0 when 0 is outside the range.
     */
    private double getStartValue() {
        // With range 10..50 this gives 10, so the bar grows rightward from the left end.
        return clamp(0.0);
    }

    private float getTrackLeft() {
        // The track is inset by the thumb radius so the thumb circle at either end stays inside
        // the padding.
        return getPaddingLeft() + mThumbRadius;
    }

    private float getTrackRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float valueToX(double value) {
        double range = mAbsoluteMaxValue - mAbsoluteMinValue;
        // A zero-width range puts every value at the left end and avoids a division by zero. With
        // -70..70, the value 0 gives 0.5, the middle of the track.
        double normalized = range == 0 ? 0 : (value - mAbsoluteMinValue) / range;
        return (float) (getTrackLeft() + normalized * (getTrackRight() - getTrackLeft()));
    }

    private double xToValue(float x) {
        float width = getTrackRight() - getTrackLeft();
        // Before layout the track has no width, so the current value is kept.
        if (width <= 0) {
            return mValue;
        }
        // The fraction is held to 0..1, so a drag past either end pins the value to min or max.
        // With track 20..220, x = 70 gives 0.25, then -70 + 0.25 * 140 = -35.
        double normalized = Math.max(0, Math.min(1, (x - getTrackLeft()) / width));
        return mAbsoluteMinValue + normalized * (mAbsoluteMaxValue - mAbsoluteMinValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is the spec size whatever the mode. With a 20 px radius and no padding the
        // wanted height is 40, which resolveSize caps under AT_MOST or replaces under EXACTLY.
        int wantedHeight = (int) Math.ceil(mThumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This is the vertical middle of the padded area; the track and the thumb are centred on
        // it.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centerY - mTrackHeight / 2f;
        float bottom = centerY + mTrackHeight / 2f;

        // Whole track
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.GRAY);
        canvas.drawRect(getTrackLeft(), top, getTrackRight(), bottom, mPaint);

        // Bar from the start point to the thumb
        float startX = valueToX(getStartValue());
        float thumbX = valueToX(mValue);
        mPaint.setColor(Color.CYAN);
        // The ends are ordered, so a value below the start point draws leftward from it.
        canvas.drawRect(Math.min(startX, thumbX), top, Math.max(startX, thumbX), bottom, mPaint);

        // Thumb
        mPaint.setColor(isPressed() ? Color.DKGRAY : Color.WHITE);
        canvas.drawCircle(thumbX, centerY, mThumbRadius, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mTrackHeight / 2f);
        mPaint.setColor(Color.CYAN);
        // The path radius is shrunk by a quarter of the track height because the stroke is centred
        // on the path. With track 8 and radius 20, the path is at 18 and the 4 px stroke covers
        // 16..20, inside the fill.
        canvas.drawCircle(thumbX, centerY, mThumbRadius - mTrackHeight / 4f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // When disabled, the events are not consumed.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // A parent scroll view must not take the drag away.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The thumb jumps to the touch point on the press.
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                // The release position is tracked before the pressed look is cleared, so the final
                // redraw shows the unpressed thumb at its last place.
                trackTouch(event.getX());
                setPressed(false);
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the value from the last move and calls no listener;
                // only the pressed look is undone.
                setPressed(false);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void trackTouch(float x) {
        double value = xToValue(x);
        // Exact double equality decides whether the listener runs, while a redraw happens on every
        // touch.
        boolean changed = value != mValue;
        mValue = value;
        invalidate();
        if (changed && mListener != null) {
            mListener.onOnSeekBarValueChange(this, mValue);
        }
    }
}
