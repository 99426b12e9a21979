/*
 * Binds the progress bar of a comment-list loading row into its LoadingViewHolder and releases it
 * again. The holder's constructor triggers the binding through ButterKnife.bind, and unbind may
 * run only once.
 */
package com.app.kidifun.activity.video.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class VideoCommentsAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private VideoCommentsAdapter.LoadingViewHolder target;

  public VideoCommentsAdapter$LoadingViewHolder_ViewBinding(VideoCommentsAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    // Throws, with the quoted field description in the message, if the row layout lacks this id or
    // the view there is not a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoCommentsAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
