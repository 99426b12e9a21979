/*
 * Fills and clears the view fields of LineParamLevelAdapter.ViewHolder. The constructor looks up
 * the value and cost texts, the cost icon, the overlay and the cost container by id in the
 * inflated item. unbind nulls each field and its own target, so it works once per binding.
 */
package com.app.kidifun.activity.games.games.lineclash.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class LineParamLevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LineParamLevelAdapter.ViewHolder target;

  /**
   * ButterKnife.bind in the holder's constructor locates this class by the holder's binary name
   * plus _ViewBinding. Both item layouts used by the adapter must therefore contain every id
   * looked up here, or binding throws.
   */
  public LineParamLevelAdapter$ViewHolder_ViewBinding(LineParamLevelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.ivCost = Utils.findRequiredViewAsType(source, R.id.ivCost, "field 'ivCost'", ImageView.class);
    target.vOverlay = Utils.findRequiredView(source, R.id.vOverlay, "field 'vOverlay'");
    target.costContainer = Utils.findRequiredViewAsType(source, R.id.costContainer, "field 'costContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LineParamLevelAdapter.ViewHolder target = this.target;
    // A repeated unbind reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.tvCost = null;
    target.ivCost = null;
    target.vOverlay = null;
    target.costContainer = null;
  }
}
