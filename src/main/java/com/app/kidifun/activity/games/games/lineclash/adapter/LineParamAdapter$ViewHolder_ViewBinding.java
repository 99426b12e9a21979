/*
 * Fills and clears the view fields of LineParamAdapter.ViewHolder. The constructor looks up each
 * field's view by id in the inflated item, and unbind later nulls those fields along with its own
 * target, so it can run only once per binding.
 */
package com.app.kidifun.activity.games.games.lineclash.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class LineParamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LineParamAdapter.ViewHolder target;

  /**
   * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name plus
   * _ViewBinding, so renaming either class breaks binding; a layout lacking any of these ids makes
   * the lookup throw.
   */
  public LineParamAdapter$ViewHolder_ViewBinding(LineParamAdapter.ViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.ivParam = Utils.findRequiredViewAsType(source, R.id.ivParam, "field 'ivParam'", ImageView.class);
    target.vOverlay = Utils.findRequiredView(source, R.id.vOverlay, "field 'vOverlay'");
    target.vBorder = Utils.findRequiredView(source, R.id.vBorder, "field 'vBorder'");
  }

  @Override
  public void unbind() {
    LineParamAdapter.ViewHolder target = this.target;
    // Clearing target first means a second unbind finds it null and fails here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.ivParam = null;
    target.vOverlay = null;
    target.vBorder = null;
  }
}
