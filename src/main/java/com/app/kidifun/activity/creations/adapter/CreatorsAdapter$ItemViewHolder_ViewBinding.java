/*
 * Looks up the four views of a creator row inside a given root view and stores them on the
 * holder's fields, then clears those fields on unbind. The constructor fills the fields, and
 * unbind may run only once.
 */
package com.app.kidifun.activity.creations.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class CreatorsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CreatorsAdapter.ItemViewHolder target;

  public CreatorsAdapter$ItemViewHolder_ViewBinding(CreatorsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the row layout must contain all four ids.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", CustomFontTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", CustomFontTextView.class);
    target.tvCreationCount = Utils.findRequiredViewAsType(source, R.id.tvCreationCount, "field 'tvCreationCount'", CustomFontTextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CreatorsAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.tvUserName = null;
    target.tvCreationCount = null;
    target.mainLayout = null;
  }
}
