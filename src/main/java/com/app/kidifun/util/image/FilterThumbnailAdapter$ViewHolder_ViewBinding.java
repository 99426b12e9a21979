package com.app.kidifun.util.image;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

/**
 * Fills the holder's ivThumbnail from the inflated item; a missing id or another view type makes
 * this throw.
 */
public class FilterThumbnailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterThumbnailAdapter.ViewHolder target;

  public FilterThumbnailAdapter$ViewHolder_ViewBinding(FilterThumbnailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
  }

  @Override
  public void unbind() {
    FilterThumbnailAdapter.ViewHolder target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
  }
}
