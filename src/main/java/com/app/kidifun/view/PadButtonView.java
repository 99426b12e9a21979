/*
 * A plain View with the same wrong-click drawable state as PadButtonImageView. setWrongClick
 * stores the flag and triggers a state refresh, and onCreateDrawableState adds state_wrong_click
 * to the usual states while the flag is true.
 */
package com.app.kidifun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.app.kidifun.R;

public class PadButtonView extends View {

    private static final int[] WRONG_CLICK_STATE = {R.attr.state_wrong_click};

    private boolean mWrongClick = false;

    public PadButtonView(Context context) {
        super(context);
    }

    public PadButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // The +1 leaves space in the array for the one merged custom state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mWrongClick) {
            mergeDrawableStates(drawableState, WRONG_CLICK_STATE);
        }
        return drawableState;
    }

    /**
     * Clearing the flag and refreshing removes the state, returning the drawable to its normal
     * appearance.
     */
    public void setWrongClick(boolean b) {
        mWrongClick = b;
        refreshDrawableState();
    }
}
