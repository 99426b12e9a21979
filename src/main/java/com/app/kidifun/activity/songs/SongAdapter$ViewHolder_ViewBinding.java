/*
 * Links SongAdapter.ViewHolder to its item views. The constructor runs when the holder calls
 * ButterKnife.bind and assigns the views, and unbind releases them. The binding keeps a single
 * target reference, which unbind clears first so that a second call throws.
 */
package com.app.kidifun.activity.songs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

/**
 * Fills both ViewHolder fields. Each lookup throws if the id is missing or the view has another
 * type.
 */
public class SongAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null marks the binding as used up.
   */
  private SongAdapter.ViewHolder target;

  public SongAdapter$ViewHolder_ViewBinding(SongAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivItem = Utils.findRequiredViewAsType(source, R.id.ivItem, "field 'ivItem'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SongAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItem = null;
    target.tvName = null;
  }
}
