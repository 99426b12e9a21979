/*
 * Fills a StackItemAdapter.ViewHolder's two view fields from its row view and clears them on
 * unbind; a missing id or a wrong type throws at bind time.
 */
package com.app.kidifun.activity.games.games.stack;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class StackItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StackItemAdapter.ViewHolder target;

  @UiThread
  public StackItemAdapter$ViewHolder_ViewBinding(StackItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.itemContainer, "field 'itemContainer'", FrameLayout.class);
    // vColor is bound as a plain View without a type check; the adapter only sets its background.
    target.vColor = Utils.findRequiredView(source, R.id.vColor, "field 'vColor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StackItemAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemContainer = null;
    target.vColor = null;
  }
}
