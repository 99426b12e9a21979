/*
 * Finds the progress bar of a loading row, stores it on the holder and nulls that field on unbind;
 * a second unbind throws IllegalStateException.
 */
package com.app.kidifun.activity.creations.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class CreatorsAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private CreatorsAdapter.LoadingViewHolder target;

  public CreatorsAdapter$LoadingViewHolder_ViewBinding(CreatorsAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CreatorsAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind fail at the null check
    // above.
    this.target = null;

    target.progressBar = null;
  }
}
