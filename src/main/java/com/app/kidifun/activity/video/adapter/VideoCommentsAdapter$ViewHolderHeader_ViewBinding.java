/*
 * Looks up the thumbnail image and comment text of the comment-list header row, stores them in a
 * ViewHolderHeader, and clears them on unbind. ButterKnife.bind in the holder's constructor
 * triggers it, so both ids must exist in item_video_comment_header or row creation fails.
 */
package com.app.kidifun.activity.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class VideoCommentsAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private VideoCommentsAdapter.ViewHolderHeader target;

  public VideoCommentsAdapter$ViewHolderHeader_ViewBinding(VideoCommentsAdapter.ViewHolderHeader target, View source) {
    this.target = target;

    target.ivUserThumbnail = Utils.findRequiredViewAsType(source, R.id.ivUserThumbnail, "field 'ivUserThumbnail'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoCommentsAdapter.ViewHolderHeader target = this.target;
    // The first unbind nulls target before clearing the fields, so any second call stops here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserThumbnail = null;
    target.tvComment = null;
  }
}
