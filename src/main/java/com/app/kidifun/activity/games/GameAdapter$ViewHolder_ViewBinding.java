/*
 * Finds the five views of a game row inside a root view, assigns them to the holder's fields, and
 * nulls them on unbind; a second unbind throws IllegalStateException.
 */
package com.app.kidifun.activity.games;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class GameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameAdapter.ViewHolder target;

  public GameAdapter$ViewHolder_ViewBinding(GameAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of a different type raises an exception naming the field, so the row
    // layout must hold all five ids.
    target.ivItem = Utils.findRequiredViewAsType(source, R.id.ivItem, "field 'ivItem'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPlayerMax = Utils.findRequiredViewAsType(source, R.id.tvPlayerMax, "field 'tvPlayerMax'", TextView.class);
    target.ivMultiPlayer = Utils.findRequiredViewAsType(source, R.id.ivMultiPlayer, "field 'ivMultiPlayer'", ImageView.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.ivOnline, "field 'ivOnline'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItem = null;
    target.tvName = null;
    target.tvPlayerMax = null;
    target.ivMultiPlayer = null;
    target.ivOnline = null;
  }
}
