/*
 * Connects one carousel item view to its holder's image field when constructed, and nulls that
 * field on unbind, which may run only once.
 */
package com.app.kidifun.activity.games.games.slidepuzzle;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

/**
 * Fills the holder's ButterKnife field from the carousel item view and clears it again on unbind.
 */
public class SlidePuzzleImagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SlidePuzzleImagesAdapter.ViewHolder target;

  @UiThread
  public SlidePuzzleImagesAdapter$ViewHolder_ViewBinding(SlidePuzzleImagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails if the item layout has no ImageView with id ivImage, so the layout and the holder must
    // change together.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlidePuzzleImagesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any second unbind fails the check above.
    this.target = null;

    target.ivImage = null;
  }
}
