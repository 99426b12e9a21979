package com.app.kidifun.view;

import android.content.Context;
import android.util.AttributeSet;

import com.app.kidifun.R;

/**
 * A Tip Tap pad key: a custom-font text view carrying the same wrong-click drawable state as
 * PadButtonView, which its background selector uses to style a mistaken press.
 */
public class TipTapTextView extends CustomFontTextView {

    private static final int[] WRONG_CLICK_STATE = {R.attr.state_wrong_click};

    private boolean mWrongClick = false;

    public TipTapTextView(Context context) {
        super(context);
    }

    public TipTapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipTapTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One spare slot for the merged wrong-click state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mWrongClick) {
            mergeDrawableStates(drawableState, WRONG_CLICK_STATE);
        }
        return drawableState;
    }

    public void setWrongClick(boolean b) {
        mWrongClick = b;
        // Rebuilds the drawable state so the selector switches at once.
        refreshDrawableState();
    }
}
