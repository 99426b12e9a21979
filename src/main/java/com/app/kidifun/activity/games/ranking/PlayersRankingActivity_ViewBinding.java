/*
 * Connects PlayersRankingActivity to the views of its layout, wires three of them to its click
 * handlers, and undoes all of this in unbind. The constructor looks up each view under a root view
 * and assigns it to the activity's matching field. ivBack, ivAction and ivRefresh also get
 * listeners that call backClicked, actionClicked and refreshClicked. Those three views are kept in
 * fields here as well, so unbind can detach their listeners.
 */
package com.app.kidifun.activity.games.ranking;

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

public class PlayersRankingActivity_ViewBinding implements Unbinder {
  private PlayersRankingActivity target;

  /**
   * view7f090187, view7f090192 and view7f0901d9 hold the three clickable views, so unbind can
   * clear their listeners.
   */
  private View view7f090187;

  private View view7f090192;

  private View view7f0901d9;

  public PlayersRankingActivity_ViewBinding(PlayersRankingActivity target) {
    // Without an explicit root, the window's decor view is searched, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PlayersRankingActivity_ViewBinding(final PlayersRankingActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first so one lookup serves both the typed field and the listener; it
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f090192 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ivAction, "field 'ivAction' and method 'actionClicked'");
    target.ivAction = Utils.castView(view, R.id.ivAction, "field 'ivAction'", ImageView.class);
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.rvPlayers = Utils.findRequiredViewAsType(source, R.id.rvPlayers, "field 'rvPlayers'", RecyclerView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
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
  }

  @Override
  public void unbind() {
    PlayersRankingActivity target = this.target;
    // A second unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivAction = null;
    target.toolbar = null;
    target.rvPlayers = null;
    target.coordinatorLayout = null;
    target.adContainer = null;
    target.progressBar = null;
    target.ivRefresh = null;
    target.progressBarLayout = null;

    // Removing the listeners drops the views' references back to the activity.
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
  }
}
