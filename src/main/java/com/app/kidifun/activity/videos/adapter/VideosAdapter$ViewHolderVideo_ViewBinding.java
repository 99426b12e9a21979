/*
 * Connects each field of a VideosAdapter.ViewHolderVideo to its view in an inflated item_video
 * row: the thumbnail, like icon, title, duration, date, section icon and the two containers. The
 * constructor fills all eight fields from source by id and type, and unbind sets the same eight
 * fields back to null.
 */
package com.app.kidifun.activity.videos.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class VideosAdapter$ViewHolderVideo_ViewBinding implements Unbinder {
  private VideosAdapter.ViewHolderVideo target;

  public VideosAdapter$ViewHolderVideo_ViewBinding(VideosAdapter.ViewHolderVideo target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tvVideoDuration, "field 'tvVideoDuration'", TextView.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", LinearLayout.class);
    target.tvVideoDate = Utils.findRequiredViewAsType(source, R.id.tvVideoDate, "field 'tvVideoDate'", TextView.class);
    target.ivSection = Utils.findRequiredViewAsType(source, R.id.ivSection, "field 'ivSection'", ImageView.class);
    target.infoContainer = Utils.findRequiredViewAsType(source, R.id.infoContainer, "field 'infoContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideosAdapter.ViewHolderVideo target = this.target;
    // Unbinding twice throws because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.ivLike = null;
    target.tvTitle = null;
    target.tvVideoDuration = null;
    target.videoContainer = null;
    target.tvVideoDate = null;
    target.ivSection = null;
    target.infoContainer = null;
  }
}
