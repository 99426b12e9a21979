/*
 * Binds the loading row holder's progress bar from its row view and clears it again in unbind,
 * which throws if called a second time.
 */
package com.app.kidifun.activity.games.ranking;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class PlayersRankAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private PlayersRankAdapter.LoadingViewHolder target;

  public PlayersRankAdapter$LoadingViewHolder_ViewBinding(PlayersRankAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no ProgressBar under this id.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PlayersRankAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
