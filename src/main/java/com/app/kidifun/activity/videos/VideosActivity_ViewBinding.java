/*
 * Connects VideosActivity's view fields and click handlers to its layout, and later undoes the
 * connection. The constructor looks up each required view by id under the source view, casts it to
 * the field's type and assigns it on target. Five of the views also get a
 * DebouncingOnClickListener that forwards to the matching activity method, and they are kept in
 * fields so unbind can detach those listeners. unbind nulls every view field and listener, and a
 * second call throws IllegalStateException.
 */
package com.app.kidifun.activity.videos;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontEditText;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VideosActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private VideosActivity target;

    /**
     * Views that hold a click listener, kept only so that unbind can remove the listener.
     */
    private View view7f090192;

    private View view7f090187;

    private View view7f090130;

    private View view7f09014d;

    private View view7f090378;

    public VideosActivity_ViewBinding(VideosActivity target) {
        // Searches the whole window through its decor view, so the content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public VideosActivity_ViewBinding(final VideosActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source or the view has a different type. The
        // description string names the field in that error message.
        target.tvMessageEmptyList = Utils.findRequiredViewAsType(source, R.id.tvMessageEmptyList, "field 'tvMessageEmptyList'", CustomFontTextView.class);
        target.cvNoItemsFound = Utils.findRequiredViewAsType(source, R.id.cvNoItemsFound, "field 'cvNoItemsFound'", CardView.class);
        // Views with a click method are first fetched untyped, so the same reference can be cast
        // for the field and also kept for removing the listener.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f090192 = view;
        // The listener ignores further clicks until it is re-enabled on the main loop, so a quick
        // double tap calls backClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.ivAction, "field 'ivAction' and method 'searchClicked'");
        target.ivAction = Utils.castView(view, R.id.ivAction, "field 'ivAction'", ImageView.class);
        view7f090187 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchClicked();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fabFilterCategory, "field 'fabFilterCategory' and method 'filterCategoryClicked'");
        target.fabFilterCategory = Utils.castView(view, R.id.fabFilterCategory, "field 'fabFilterCategory'", FloatingActionButton.class);
        view7f090130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterCategoryClicked();
            }
        });
        target.rvVideoFilters = Utils.findRequiredViewAsType(source, R.id.rvVideoFilters, "field 'rvVideoFilters'", RecyclerView.class);
        target.cvFilters = Utils.findRequiredViewAsType(source, R.id.cvFilters, "field 'cvFilters'", CardView.class);
        view = Utils.findRequiredView(source, R.id.filterContainer, "field 'filterContainer' and method 'filterContainerClicked'");
        target.filterContainer = Utils.castView(view, R.id.filterContainer, "field 'filterContainer'", FrameLayout.class);
        view7f09014d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterContainerClicked();
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", CustomFontEditText.class);
        target.filterListLayout = Utils.findRequiredViewAsType(source, R.id.filterListLayout, "field 'filterListLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tvClearFilters, "field 'tvClearFilters' and method 'clearFiltersClicked'");
        target.tvClearFilters = Utils.castView(view, R.id.tvClearFilters, "field 'tvClearFilters'", CustomFontTextView.class);
        view7f090378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearFiltersClicked();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // No cast is made here, because the field is declared as a plain View.
        target.vKeyboardSpace = Utils.findRequiredView(source, R.id.vKeyboardSpace, "field 'vKeyboardSpace'");
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VideosActivity target = this.target;
        // Guards against a second unbind, since target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every bound view so the activity no longer holds references to them.
        target.tvMessageEmptyList = null;
        target.cvNoItemsFound = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivAction = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.recyclerView = null;
        target.fabFilterCategory = null;
        target.rvVideoFilters = null;
        target.cvFilters = null;
        target.filterContainer = null;
        target.etSearch = null;
        target.filterListLayout = null;
        target.tvClearFilters = null;
        target.progressBar = null;
        target.vKeyboardSpace = null;
        target.parentLayout = null;

        // Detaching the listeners stops these views from calling back into the activity.
        view7f090192.setOnClickListener(null);
        view7f090192 = null;
        view7f090187.setOnClickListener(null);
        view7f090187 = null;
        view7f090130.setOnClickListener(null);
        view7f090130 = null;
        view7f09014d.setOnClickListener(null);
        view7f09014d = null;
        view7f090378.setOnClickListener(null);
        view7f090378 = null;
    }
}
