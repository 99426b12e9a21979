/*
 * Moves a FooterBarLayout vertically in step with an AppBarLayout inside a CoordinatorLayout. The
 * footer is declared dependent on any AppBarLayout, and each time that app bar moves the footer is
 * shifted by 1.3 times the distance the app bar has scrolled up.
 */
package com.app.kidifun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FooterBarBehavior extends CoordinatorLayout.Behavior<FooterBarLayout> {

    public FooterBarBehavior() {
        super();
    }

    public FooterBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FooterBarLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FooterBarLayout child, View dependency) {

        // The app bar's top goes negative as it collapses. A top of -100 gives an offset of 130,
        // so the footer slides down faster than the bar slides up.
        int offset = (int)((-dependency.getTop()) * 1.3);
        child.setTranslationY(offset);

        // Returning true tells the CoordinatorLayout the child's position changed.
        return true;
    }
}
