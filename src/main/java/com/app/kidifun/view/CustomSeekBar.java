/*
 * Draws a custom track for a SeekBar that grows from the centre. A thin gray bar spans the width
 * inside the thumb offsets. A cyan segment runs from the middle toward the right when progress is
 * above 50 and toward the left when below, then the standard seekbar is drawn on top. At exactly
 * 50 only the gray bar shows.
 */
package com.app.kidifun.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class CustomSeekBar extends SeekBar {

    /**
     * Track thickness in pixels, set to 6 by every constructor. Halved with integer division, it
     * gives 3 above and below centre.
     */
    private int seekbar_height;
    /**
     * Rect and paint are reused across draws rather than allocated in onDraw.
     */
    private Rect rect;
    private Paint paint;

    public CustomSeekBar(Context context) {
        super(context);

        rect = new Rect();
        paint = new Paint();
        seekbar_height = 6;
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        rect = new Rect();
        paint = new Paint();
        seekbar_height = 6;
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        rect = new Rect();
        paint = new Paint();
        seekbar_height = 6;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        // The gray track is inset by the thumb offset at both ends and centred vertically, e.g.
        // height 40 gives top 17 and bottom 23.
        rect.set(0 + getThumbOffset(), getHeight()/2 - seekbar_height/2, getWidth() - getThumbOffset(), getHeight()/2 + seekbar_height/2);
        paint.setColor(Color.GRAY);
        canvas.drawRect(rect, paint);

        if(getProgress() > 50) {
            // The segment length is getWidth()/100 per progress step beyond 50, in integer math.
            // For a width of 400 and progress 75, that is 4 * 25 = 100, so the rect spans x 200 to
            // 300.
            rect.set(getWidth()/2, getHeight()/2 - seekbar_height/2, getWidth()/2 + getWidth()/100 * (getProgress()-50), getHeight()/2 + seekbar_height/2);
            paint.setColor(Color.CYAN);
            canvas.drawRect(rect, paint);
        }
        if(getProgress() < 50) {
            // Mirror of the case above. For a width of 400 and progress 30, the left edge is 200 -
            // 4 * 20 = 120, so the bar runs from 120 to 200.
            rect.set(getWidth()/2 - getWidth()/100 * (50-getProgress()), getHeight()/2 - seekbar_height/2, getWidth()/2, getHeight()/2 + seekbar_height/2);
            paint.setColor(Color.CYAN);
            canvas.drawRect(rect, paint);
        }
        // The superclass draws last, so its thumb and drawables paint over the custom bars.
        super.onDraw(canvas);
    }
}
