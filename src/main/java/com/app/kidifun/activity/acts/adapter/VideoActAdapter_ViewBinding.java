/*
 * Fills six view fields of a VideoActAdapter from a given view and nulls them on unbind.
 * Construction throws unless ivThumbnail, tvTitle, ivDifficulty, ivCost, ivDuration and
 * videoContainer all exist in source with the expected types.
 */
package com.app.kidifun.activity.acts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class VideoActAdapter_ViewBinding implements Unbinder {
  private VideoActAdapter target;

  public VideoActAdapter_ViewBinding(VideoActAdapter target, View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivDifficulty = Utils.findRequiredViewAsType(source, R.id.ivDifficulty, "field 'ivDifficulty'", ImageView.class);
    target.ivCost = Utils.findRequiredViewAsType(source, R.id.ivCost, "field 'ivCost'", ImageView.class);
    target.ivDuration = Utils.findRequiredViewAsType(source, R.id.ivDuration, "field 'ivDuration'", ImageView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoActAdapter target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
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
