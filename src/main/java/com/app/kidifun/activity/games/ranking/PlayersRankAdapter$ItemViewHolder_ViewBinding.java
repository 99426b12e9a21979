/*
 * Connects a ranking row holder to the views inside its row layout and disconnects them again. The
 * constructor looks up five views by id under the given row view and stores them in the holder's
 * fields. unbind reverses this once by nulling the same fields.
 */
package com.app.kidifun.activity.games.ranking;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class PlayersRankAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PlayersRankAdapter.ItemViewHolder target;

  public PlayersRankAdapter$ItemViewHolder_ViewBinding(PlayersRankAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the row layout must
    // contain all five views.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", CustomFontTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", CustomFontTextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", CustomFontTextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", FrameLayout.class);
    target.ivKidifunMember = Utils.findRequiredViewAsType(source, R.id.ivKidifunMember, "field 'ivKidifunMember'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayersRankAdapter.ItemViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so unbinding happens at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.tvUserName = null;
    target.tvRank = null;
    target.mainLayout = null;
    target.ivKidifunMember = null;
  }
}
