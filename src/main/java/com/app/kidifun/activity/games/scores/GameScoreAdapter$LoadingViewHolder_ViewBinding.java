/*
 * Connects a loading-row holder to its progress bar and later disconnects it; the lookup fails
 * with the field name in its message if the layout has no progress bar with that id.
 */
package com.app.kidifun.activity.games.scores;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class GameScoreAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private GameScoreAdapter.LoadingViewHolder target;

  @UiThread
  public GameScoreAdapter$LoadingViewHolder_ViewBinding(GameScoreAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GameScoreAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.progressBar = null;
  }
}
