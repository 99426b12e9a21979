/*
 * Wires VideoChatFragment to its inflated layout. The constructor finds each required view by id
 * and stores it in the fragment's field. It also attaches debounced click listeners that forward
 * to fabScrollToBottomClicked, notConnectedClicked and refreshClicked. unbind reverses all of
 * this, nulling every field and listener, and can succeed only once per binding.
 */
package com.app.kidifun.activity.video.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VideoChatFragment_ViewBinding implements Unbinder {
  private VideoChatFragment target;

  /**
   * Views that carry click listeners are kept here so unbind can remove those listeners after the
   * fragment's fields are cleared.
   */
  private View fabScrollToBottomView;
  private View bottomContainerView;
  private View ivRefreshView;

  public VideoChatFragment_ViewBinding(final VideoChatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or has another type;
    // the quoted text serves only to name the field in that error.
    target.rvLiveChats = Utils.findRequiredViewAsType(source, R.id.rvLiveChats, "field 'rvLiveChats'", RecyclerView.class);
    // Looked up as a plain View first, so one reference serves both the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.fabScrollToBottom, "field 'fabScrollToBottom' and method 'fabScrollToBottomClicked'");
    target.fabScrollToBottom = Utils.castView(view, R.id.fabScrollToBottom, "field 'fabScrollToBottom'", FloatingActionButton.class);
    fabScrollToBottomView = view;
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabScrollToBottomClicked();
      }
    });
    target.ivUserThumbnail = Utils.findRequiredViewAsType(source, R.id.ivUserThumbnail, "field 'ivUserThumbnail'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.bottomContainer, "field 'bottomContainer' and method 'notConnectedClicked'");
    target.bottomContainer = Utils.castView(view, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    bottomContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notConnectedClicked();
      }
    });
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
  }

  @Override
  public void unbind() {
    VideoChatFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLiveChats = null;
    target.fabScrollToBottom = null;
    target.ivUserThumbnail = null;
    target.tvComment = null;
    target.bottomContainer = null;
    target.progressBar = null;
    target.ivRefresh = null;
    target.progressBarLayout = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    fabScrollToBottomView.setOnClickListener(null);
    fabScrollToBottomView = null;
    bottomContainerView.setOnClickListener(null);
    bottomContainerView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}
