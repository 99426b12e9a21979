/*
 * Fills the seven view fields of a VideoActAdapter.ViewHolderVideoActivity from one inflated
 * list-item view and clears them again on unbind. The constructor throws if any of the ids is
 * missing or its view has another type, so the item layout must contain all seven.
 */
package com.app.kidifun.activity.acts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class VideoActAdapter$ViewHolderVideoActivity_ViewBinding implements Unbinder {
  private VideoActAdapter.ViewHolderVideoActivity target;

  public VideoActAdapter$ViewHolderVideoActivity_ViewBinding(VideoActAdapter.ViewHolderVideoActivity target,
      View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivDifficulty = Utils.findRequiredViewAsType(source, R.id.ivDifficulty, "field 'ivDifficulty'", ImageView.class);
    target.ivDuration = Utils.findRequiredViewAsType(source, R.id.ivDuration, "field 'ivDuration'", ImageView.class);
    target.ivCost = Utils.findRequiredViewAsType(source, R.id.ivCost, "field 'ivCost'", ImageView.class);
    target.ivLiked = Utils.findRequiredViewAsType(source, R.id.ivLiked, "field 'ivLiked'", ImageView.class);
    target.ivCreated = Utils.findRequiredViewAsType(source, R.id.ivCreated, "field 'ivCreated'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoActAdapter.ViewHolderVideoActivity target = this.target;
    // unbind() can run only once; the nulled target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so binding data to this holder again would fail.
    target.ivThumbnail = null;
    target.tvTitle = null;
    target.ivDifficulty = null;
    target.ivDuration = null;
    target.ivCost = null;
    target.ivLiked = null;
    target.ivCreated = null;
  }
}
