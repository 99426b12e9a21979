/*
 * Binds the activity's views and click handlers to its layout, then releases them. The constructor
 * finds each required view by id under a root view, casts it into the matching activity field, and
 * attaches debounced click listeners that call backClicked and refreshClicked. unbind reverses
 * this by clearing the fields and listeners, and it can run only once.
 */
package com.app.kidifun.activity.lives;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class LiveVideosActivity_ViewBinding implements Unbinder {
  private LiveVideosActivity target;

  /**
   * Kept so unbind can detach the listener after target.ivBack has already been set to null.
   */
  private View ivBackView;

  private View ivRefreshView;

  @UiThread
  public LiveVideosActivity_ViewBinding(LiveVideosActivity target) {
    // The window's decor view is the root, so this must run after setContentView or the lookups
    // below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveVideosActivity_ViewBinding(final LiveVideosActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and ButterKnife puts it in the
    // error thrown when the view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a rapid second tap, so a double tap on back or refresh fires
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.tvNoLiveScheduled = Utils.findRequiredViewAsType(source, R.id.tvNoLiveScheduled, "field 'tvNoLiveScheduled'", CustomFontTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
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
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    LiveVideosActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivAction = null;
    target.toolbar = null;
    target.tvNoLiveScheduled = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.ivRefresh = null;
    target.progressBarLayout = null;
    target.coordinatorLayout = null;

    // Each listener captures the final target parameter, so removing it drops the view's reference
    // to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}
