/*
 * Finds the avatar, name and comment views of a chat row inside the given view and stores them on
 * the holder. unbind later clears them. Each lookup throws, naming the field, if the id is missing
 * from the layout or the view has another type.
 */
package com.app.kidifun.activity.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class VideoChatAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private VideoChatAdapter.ViewHolderItem target;

  @UiThread
  public VideoChatAdapter$ViewHolderItem_ViewBinding(VideoChatAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.ivUserThumbnail = Utils.findRequiredViewAsType(source, R.id.ivUserThumbnail, "field 'ivUserThumbnail'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChatAdapter.ViewHolderItem target = this.target;
    // unbind works only once. A repeat call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserThumbnail = null;
    target.tvUserName = null;
    target.tvComment = null;
  }
}
