package com.app.kidifun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Footer bar for a CoordinatorLayout. It comes with FooterBarBehavior, which slides it out of
 * view as the AppBarLayout scrolls away.
 */
public class FooterBarLayout extends FrameLayout implements CoordinatorLayout.AttachedBehavior {

    public FooterBarLayout(Context context) {
        super(context);
    }

    public FooterBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public CoordinatorLayout.Behavior getBehavior() {
        return new FooterBarBehavior();
    }
}
