/*
 * Wires the views of a CreationsActivity screen into the activity's fields and routes four clicks
 * to its handler methods, then undoes all of it on unbind. The constructor looks up each view by
 * id in the given root and casts it to the field's type, failing at once if the view is absent. It
 * also keeps its own reference to every clickable view so that unbind can detach their listeners
 * later. unbind works once: it clears target first, so a second call throws instead of touching
 * stale views.
 */
package com.app.kidifun.activity.creations;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CreationsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private CreationsActivity target;

  /**
   * Held apart from the activity's fields because unbind nulls those fields before it detaches the
   * listeners from these views.
   */
  private View ivBackView;
  private View ivActionView;
  private View ivRefreshView;
  private View fabCreationInfoView;

  public CreationsActivity_ViewBinding(CreationsActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreationsActivity_ViewBinding(final CreationsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; the description names both the field and the
    // click method so the error points at both.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on back reaches
    // backClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    // findRequiredViewAsType does the lookup and the cast together, so a view with the right id
    // but the wrong type fails here rather than later at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ivAction, "field 'ivAction' and method 'toolBarActionClicked'");
    target.ivAction = Utils.castView(view, R.id.ivAction, "field 'ivAction'", ImageView.class);
    ivActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolBarActionClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressBarLoadMore = Utils.findRequiredViewAsType(source, R.id.progressBarLoadMore, "field 'progressBarLoadMore'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'refreshClicked'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClicked();
      }
    });
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", FrameLayout.class);
    target.rvCreations = Utils.findRequiredViewAsType(source, R.id.rvCreations, "field 'rvCreations'", RecyclerView.class);
    // The info button is routed to creatorsClicked, not to a method named after the button.
    view = Utils.findRequiredView(source, R.id.fabCreationInfo, "field 'fabCreationInfo' and method 'creatorsClicked'");
    target.fabCreationInfo = Utils.castView(view, R.id.fabCreationInfo, "field 'fabCreationInfo'", FloatingActionButton.class);
    fabCreationInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.creatorsClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CreationsActivity target = this.target;
    // Reading and then nulling target makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivAction = null;
    target.progressBar = null;
    target.progressBarLoadMore = null;
    target.ivRefresh = null;
    target.progressBarLayout = null;
    target.rvCreations = null;
    target.fabCreationInfo = null;
    target.toolbar = null;
    target.collapseToolbar = null;
    target.appBarLayout = null;
    target.loadingLayout = null;

    // Each anonymous listener captures the final target parameter, so removing it drops the last
    // reference these views hold to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivActionView.setOnClickListener(null);
    ivActionView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    fabCreationInfoView.setOnClickListener(null);
    fabCreationInfoView = null;
  }
}
