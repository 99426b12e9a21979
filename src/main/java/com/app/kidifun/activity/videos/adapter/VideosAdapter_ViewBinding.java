/*
 * Binds six fields declared on VideosAdapter itself to views inside source: the thumbnail, the
 * title, the difficulty, cost and duration icons, and the video container. unbind clears them
 * again.
 */
package com.app.kidifun.activity.videos.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class VideosAdapter_ViewBinding implements Unbinder {
  private VideosAdapter target;

  public VideosAdapter_ViewBinding(VideosAdapter target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, so source must
    // contain all six views.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivDifficulty = Utils.findRequiredViewAsType(source, R.id.ivDifficulty, "field 'ivDifficulty'", ImageView.class);
    target.ivCost = Utils.findRequiredViewAsType(source, R.id.ivCost, "field 'ivCost'", ImageView.class);
    target.ivDuration = Utils.findRequiredViewAsType(source, R.id.ivDuration, "field 'ivDuration'", ImageView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideosAdapter target = this.target;
    // target is nulled before the fields, so a later second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvTitle = null;
    target.ivDifficulty = null;
    target.ivCost = null;
    target.ivDuration = null;
    target.videoContainer = null;
  }
}
