package com.app.kidifun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Footer bar for a CoordinatorLayout. FooterBarBehavior, set as its layout behavior, slides it out
 * of view as the AppBarLayout scrolls away.
 */
public class FooterBarLayout extends FrameLayout {

    public FooterBarLayout(Context context) {
        super(context);
    }

    public FooterBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FooterBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
