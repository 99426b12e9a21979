/*
 * Fills the six view fields of a comment row holder from its inflated layout and nulls them again
 * on unbind. The holder's constructor runs this through ButterKnife.bind, so onBindViewHolder can
 * use the fields as soon as the holder exists; a second unbind throws.
 */
package com.app.kidifun.activity.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class VideoCommentsAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private VideoCommentsAdapter.ViewHolderItem target;

  public VideoCommentsAdapter$ViewHolderItem_ViewBinding(VideoCommentsAdapter.ViewHolderItem target, View source) {
    this.target = target;

    // Each lookup throws with the quoted description if the id is missing or holds another view
    // type, so a layout change breaks at row creation rather than later when a field is used.
    target.ivUserThumbnail = Utils.findRequiredViewAsType(source, R.id.ivUserThumbnail, "field 'ivUserThumbnail'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    target.tvPublishedAt = Utils.findRequiredViewAsType(source, R.id.tvPublishedAt, "field 'tvPublishedAt'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoCommentsAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind hit the check above instead of
    // clearing an already released holder.
    this.target = null;

    target.ivUserThumbnail = null;
    target.ivLike = null;
    target.tvUserName = null;
    target.tvComment = null;
    target.tvLikeCount = null;
    target.tvPublishedAt = null;
  }
}
