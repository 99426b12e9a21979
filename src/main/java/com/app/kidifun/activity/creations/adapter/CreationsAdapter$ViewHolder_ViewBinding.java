/*
 * Built with a holder and the cell view it was inflated from, the binder looks up the thumbnail
 * image by id and stores it in the holder. Unbind drops the holder reference before nulling the
 * field, so it works only once.
 */
package com.app.kidifun.activity.creations.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

/**
 * Fills the holder's ButterKnife field from the cell view and clears it again on unbind.
 */
public class CreationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreationsAdapter.ViewHolder target;

  @UiThread
  public CreationsAdapter$ViewHolder_ViewBinding(CreationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreationsAdapter.ViewHolder target = this.target;
    // A second unbind ends here with an exception rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnail = null;
  }
}
