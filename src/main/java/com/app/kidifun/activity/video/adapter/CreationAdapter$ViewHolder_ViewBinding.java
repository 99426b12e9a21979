/*
 * Finds the card, image and add button of one creation row inside the given view and stores them
 * in the matching fields of the holder. unbind later clears those fields again. The constructor
 * fills the holder and unbind empties it, and unbind may succeed only once per instance.
 */
package com.app.kidifun.activity.video.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CreationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CreationAdapter.ViewHolder target;

  @UiThread
  public CreationAdapter$ViewHolder_ViewBinding(CreationAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout has no view with that id or the view is
    // of another type.
    target.cvCreation = Utils.findRequiredViewAsType(source, R.id.cvCreation, "field 'cvCreation'", CardView.class);
    target.ivCreation = Utils.findRequiredViewAsType(source, R.id.ivCreation, "field 'ivCreation'", ImageView.class);
    target.fabAddCreation = Utils.findRequiredViewAsType(source, R.id.fabAddCreation, "field 'fabAddCreation'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreationAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so the holder's fields are cleared at
    // most once through this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvCreation = null;
    target.ivCreation = null;
    target.fabAddCreation = null;
  }
}
