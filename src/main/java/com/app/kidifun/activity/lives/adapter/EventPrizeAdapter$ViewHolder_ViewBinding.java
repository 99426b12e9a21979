/*
 * Binds the two views of an event-prize row to its ViewHolder and clears them again. The
 * constructor looks up both views in the row and writes them into the holder's fields; unbind
 * nulls those fields and can run only once per binding.
 */
package com.app.kidifun.activity.lives.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class EventPrizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventPrizeAdapter.ViewHolder target;

  public EventPrizeAdapter$ViewHolder_ViewBinding(EventPrizeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.ivPrize = Utils.findRequiredViewAsType(source, R.id.ivPrize, "field 'ivPrize'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    EventPrizeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrize = null;
    target.tvName = null;
  }
}
