/*
 * An image view that can show an extra custom drawable state, state_wrong_click, so a state-list
 * drawable can style a wrongly pressed pad button. setWrongClick stores the flag and asks for the
 * drawable state to be rebuilt, and onCreateDrawableState appends the state while the flag is set.
 */
package com.app.kidifun.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.kidifun.R;

public class PadButtonImageView extends AppCompatImageView {

    private static final int[] WRONG_CLICK_STATE = {R.attr.state_wrong_click};

    private boolean mWrongClick = false;

    public PadButtonImageView(Context context) {
        super(context);
    }

    public PadButtonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for the single wrong-click
        // state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mWrongClick) {
            mergeDrawableStates(drawableState, WRONG_CLICK_STATE);
        }
        return drawableState;
    }

    /**
     * refreshDrawableState makes the view call onCreateDrawableState again, so the new flag takes
     * effect right away.
     */
    public void setWrongClick(boolean b) {
        mWrongClick = b;
        refreshDrawableState();
    }
}
