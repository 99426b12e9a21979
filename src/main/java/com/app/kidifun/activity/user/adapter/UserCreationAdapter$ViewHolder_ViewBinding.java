/*
 * Connects a UserCreationAdapter.ViewHolder to its row layout. The constructor finds the thumbnail
 * and inactive-marker image views by id and stores them on the holder, and unbind clears them
 * again.
 */
package com.app.kidifun.activity.user.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class UserCreationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCreationAdapter.ViewHolder target;

  @UiThread
  public UserCreationAdapter$ViewHolder_ViewBinding(UserCreationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.ivInactive = Utils.findRequiredViewAsType(source, R.id.ivInactive, "field 'ivInactive'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCreationAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.ivInactive = null;
  }
}
