/*
 * Fills and clears the view fields of LineUnitTypeAdapter.ViewHolder. The constructor looks up the
 * unit image, the available-count text, the border, the overlay and the countdown bar by id in the
 * inflated item. unbind nulls each field and its own target, so it works once per binding.
 */
package com.app.kidifun.activity.games.games.lineclash.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class LineUnitTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LineUnitTypeAdapter.ViewHolder target;

  /**
   * ButterKnife.bind in the holder's constructor locates this class by the holder's binary name
   * plus _ViewBinding. Both per-player item layouts must contain all five ids, or the
   * required-view lookup throws.
   */
  public LineUnitTypeAdapter$ViewHolder_ViewBinding(LineUnitTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivUnit = Utils.findRequiredViewAsType(source, R.id.ivUnit, "field 'ivUnit'", ImageView.class);
    target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tvAvailable, "field 'tvAvailable'", TextView.class);
    target.vBorder = Utils.findRequiredView(source, R.id.vBorder, "field 'vBorder'");
    target.vOverlay = Utils.findRequiredView(source, R.id.vOverlay, "field 'vOverlay'");
    target.pbCountDown = Utils.findRequiredViewAsType(source, R.id.pbCountDown, "field 'pbCountDown'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LineUnitTypeAdapter.ViewHolder target = this.target;
    // After a first unbind the target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUnit = null;
    target.tvAvailable = null;
    target.vBorder = null;
    target.vOverlay = null;
    target.pbCountDown = null;
  }
}
