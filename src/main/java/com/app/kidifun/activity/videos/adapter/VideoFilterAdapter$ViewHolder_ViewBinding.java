/*
 * Finds the view with id fabIcon in a VideoFilterAdapter row, checks that it is a
 * FloatingActionButton and stores it on the row's holder; unbind sets that field back to null.
 */
package com.app.kidifun.activity.videos.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VideoFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoFilterAdapter.ViewHolder target;

  public VideoFilterAdapter$ViewHolder_ViewBinding(VideoFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.fabIcon = Utils.findRequiredViewAsType(source, R.id.fabIcon, "field 'fabIcon'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    VideoFilterAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabIcon = null;
  }
}
