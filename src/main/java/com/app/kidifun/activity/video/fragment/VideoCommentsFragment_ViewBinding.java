/*
 * Connects VideoCommentsFragment to its inflated layout by finding each required view by id and
 * assigning it to the fragment's fields. Only the refresh icon gets a click listener, a debounced
 * one that calls refreshClicked. unbind clears the fields and that listener, and throws if called
 * a second time.
 */
package com.app.kidifun.activity.video.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class VideoCommentsFragment_ViewBinding implements Unbinder {
  private VideoCommentsFragment target;

  /**
   * Kept only so unbind can detach the refresh icon's listener.
   */
  private View ivRefreshView;

  public VideoCommentsFragment_ViewBinding(final VideoCommentsFragment target, View source) {
    this.target = target;

    View view;
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.rvComments, "field 'rvComments'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // A missing or mistyped view fails here with an exception that names the field and method
    // given in the quoted text.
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
    target.tvCommentsDisabled = Utils.findRequiredViewAsType(source, R.id.tvCommentsDisabled, "field 'tvCommentsDisabled'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    VideoCommentsFragment target = this.target;
    // Nulling target first marks the binding as used, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComments = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
    target.ivRefresh = null;
    target.progressBarLayout = null;
    target.tvCommentsDisabled = null;

    // Removing the listener stops the icon from holding the fragment after its view is destroyed.
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}
