/*
 * Finds the challenger row's picture and nickname views in the row view and stores them in the
 * holder's fields. unbind drops those references and the link to the holder, and a second unbind
 * throws.
 */
package com.app.kidifun.activity.lives.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class EventChallengerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventChallengerAdapter.ViewHolder target;

  public EventChallengerAdapter$ViewHolder_ViewBinding(EventChallengerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.ivChallenger = Utils.findRequiredViewAsType(source, R.id.ivChallenger, "field 'ivChallenger'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    EventChallengerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call stops at the check above.
    this.target = null;

    target.ivChallenger = null;
    target.tvUserName = null;
  }
}
