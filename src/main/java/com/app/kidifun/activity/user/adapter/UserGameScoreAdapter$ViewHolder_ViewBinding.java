/*
 * Connects a UserGameScoreAdapter.ViewHolder to its row layout. The constructor finds the
 * thumbnail, name, rank and rank-suffix views by id and stores them on the holder, and unbind sets
 * all four back to null so the holder no longer references them.
 */
package com.app.kidifun.activity.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class UserGameScoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserGameScoreAdapter.ViewHolder target;

  @UiThread
  public UserGameScoreAdapter$ViewHolder_ViewBinding(UserGameScoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
    target.tvRankPost = Utils.findRequiredViewAsType(source, R.id.tvRankPost, "field 'tvRankPost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGameScoreAdapter.ViewHolder target = this.target;
    // target is copied into a local before the field is cleared, so the holder's fields can still
    // be reset below; a repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvName = null;
    target.tvRank = null;
    target.tvRankPost = null;
  }
}
