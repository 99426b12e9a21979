/*
 * Connects CreatorsActivity's annotated fields and click handlers to the views of its layout. The
 * one-argument constructor looks up views under the window's decor view. The two-argument one
 * finds each required id in the given source view, casts it to the field's type and assigns it to
 * the target. It also attaches debouncing click listeners that call refreshClicked and
 * backClicked. unbind clears every bound field and both listeners, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.app.kidifun.activity.creations;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class CreatorsActivity_ViewBinding implements Unbinder {
    private CreatorsActivity target;

    /**
     * Holds the refresh view so unbind can detach its click listener; view7f090192 does the same
     * for the back view.
     */
    private View view7f0901d9;

    private View view7f090192;

    public CreatorsActivity_ViewBinding(CreatorsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreatorsActivity_ViewBinding(final CreatorsActivity target, View source) {
        this.target = target;

        View view;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The view is looked up once and kept in a local because it serves both the ivRefresh
        // field and the refreshClicked listener; the description string names both in the lookup's
        // failure message.
        view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'refreshClicked'");
        target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
        view7f0901d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshClicked();
            }
        });
        target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f090192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
        target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
        target.rvCreators = Utils.findRequiredViewAsType(source, R.id.rvCreators, "field 'rvCreators'", RecyclerView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CreatorsActivity target = this.target;
        // Clearing target before the fields makes the null check reject any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.ivRefresh = null;
        target.progressBarLayout = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivAction = null;
        target.toolbar = null;
        target.rvCreators = null;
        target.coordinatorLayout = null;
        target.adContainer = null;

        // Listeners are removed so the views no longer hold references back to the activity
        // through the anonymous classes.
        view7f0901d9.setOnClickListener(null);
        view7f0901d9 = null;
        view7f090192.setOnClickListener(null);
        view7f090192 = null;
    }
}
