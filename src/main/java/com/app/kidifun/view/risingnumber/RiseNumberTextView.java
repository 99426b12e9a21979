package com.app.kidifun.view.risingnumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.app.kidifun.view.CustomFontTextView;

/**
 * Text view that counts up (or down) from one number to another: withNumber(from, to).start().
 * It keeps the custom font of CustomFontTextView.
 */
public class RiseNumberTextView extends CustomFontTextView {

    private static final long DEFAULT_DURATION = 1000;

    private long mDuration = DEFAULT_DURATION;
    private long mFromNumber;
    private long mToNumber;
    private ValueAnimator mAnimator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Length of the count animation in ms.
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * Sets the first and last values of the next start().
     */
    public RiseNumberTextView withNumber(long fromNumber, long toNumber) {
        mFromNumber = fromNumber;
        mToNumber = toNumber;
        return this;
    }

    /**
     * Runs the count. A count already running is stopped first; the text ends on the last value.
     */
    public void start() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                long value = mFromNumber + Math.round((mToNumber - mFromNumber) * (double) fraction);
                setText(String.valueOf(value));
            }
        });
        mAnimator.start();
    }
}
