/*
 * A RecyclerView that supports grid layout animations, which are otherwise only laid out for
 * GridView-style containers. It refuses any layout manager that is not a GridLayoutManager,
 * logging an error and leaving the previous manager in place. When a layout animation assigns
 * per-child parameters, it fills GridLayoutAnimationController parameters with the item's row and
 * column, computed from the span count.
 */
package com.app.kidifun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView
        extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            super.setLayoutManager(layout);
        } else {
            // The call is ignored rather than thrown. The ClassCastException is only created to
            // put a stack trace in the log.
            Log.e("GridRecyclerView", "setLayoutManager: must be grid", new ClassCastException());
        }
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        // Without an adapter or a grid manager, it falls back to the default linear animation
        // parameters.
        if (getAdapter() != null && getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters)
                    params.layoutAnimationParameters;
            // The parameters object is created once per child's LayoutParams and reused on later
            // layout passes.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            int columns = ((GridLayoutManager) getLayoutManager()).getSpanCount();
            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // Rounded up: 10 items in 3 columns give 4 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;

            // Positions are counted from the last item, so the final row is full and any partial
            // row is at the top, right-aligned. With 10 items and 3 columns, index 9 gets row 3
            // and column 2, index 7 gets row 3 and column 0, and index 0 gets row 0 and column 2.
            final int invertedIndex = count - 1 - index;
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
