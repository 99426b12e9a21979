/*
 * Binds the ivPickable image inside one PlopItemAdapter row to its ViewHolder, and nulls it on
 * unbind. The target is cleared first, so calling unbind again throws IllegalStateException.
 */
package com.app.kidifun.activity.games.games.plop;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class PlopItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlopItemAdapter.ViewHolder target;

  public PlopItemAdapter$ViewHolder_ViewBinding(PlopItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPickable = Utils.findRequiredViewAsType(source, R.id.ivPickable, "field 'ivPickable'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlopItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPickable = null;
  }
}
