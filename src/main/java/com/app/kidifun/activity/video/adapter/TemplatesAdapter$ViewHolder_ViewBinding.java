/*
 * Looks up the single image view of a template row and stores it in the holder, then sets it back
 * to null on unbind. A second unbind throws, because target is already null.
 */
package com.app.kidifun.activity.video.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class TemplatesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TemplatesAdapter.ViewHolder target;

  @UiThread
  public TemplatesAdapter$ViewHolder_ViewBinding(TemplatesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivItem = Utils.findRequiredViewAsType(source, R.id.ivItem, "field 'ivItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplatesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItem = null;
  }
}
