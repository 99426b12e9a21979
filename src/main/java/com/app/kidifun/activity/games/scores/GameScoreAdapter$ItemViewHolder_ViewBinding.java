/*
 * Connects a score row holder to the views in its row layout and later disconnects them. The
 * constructor looks up five required views by id, checks their types and stores them in the
 * holder's fields; unbind clears those fields and may run only once.
 */
package com.app.kidifun.activity.games.scores;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class GameScoreAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private GameScoreAdapter.ItemViewHolder target;

  @UiThread
  public GameScoreAdapter$ItemViewHolder_ViewBinding(GameScoreAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field
    // description in the message, so the layout and the holder must agree.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", CustomFontTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.ivKidifunMember = Utils.findRequiredViewAsType(source, R.id.ivKidifunMember, "field 'ivKidifunMember'", ImageView.class);
    target.backgroundContainer = Utils.findRequiredViewAsType(source, R.id.backgroundContainer, "field 'backgroundContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GameScoreAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.tvUserName = null;
    target.tvScore = null;
    target.ivKidifunMember = null;
    target.backgroundContainer = null;
  }
}
