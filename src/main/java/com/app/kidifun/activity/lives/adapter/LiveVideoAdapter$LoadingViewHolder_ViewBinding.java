/*
 * Connects a LoadingViewHolder to its layout: the constructor looks up the progress bar by id and
 * stores it in the holder, and unbind clears that reference once.
 */
package com.app.kidifun.activity.lives.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class LiveVideoAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private LiveVideoAdapter.LoadingViewHolder target;

  public LiveVideoAdapter$LoadingViewHolder_ViewBinding(LiveVideoAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LiveVideoAdapter.LoadingViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
