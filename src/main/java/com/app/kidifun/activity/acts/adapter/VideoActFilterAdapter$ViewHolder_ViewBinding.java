package com.app.kidifun.activity.acts.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

/**
 * Fills the holder's icon and name from the inflated row; a missing id or another view type makes
 * this throw.
 */
public class VideoActFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoActFilterAdapter.ViewHolder target;

  public VideoActFilterAdapter$ViewHolder_ViewBinding(VideoActFilterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    VideoActFilterAdapter.ViewHolder target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
