package com.app.kidifun.activity.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

/**
 * Fills the holder's two fields from the item layout. A missing id, or a view of another type,
 * throws here at construction.
 */
public class VideoActivityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoActivityAdapter.ViewHolder target;

  @UiThread
  public VideoActivityAdapter$ViewHolder_ViewBinding(VideoActivityAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivityAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
    target.tvTitle = null;
  }
}
