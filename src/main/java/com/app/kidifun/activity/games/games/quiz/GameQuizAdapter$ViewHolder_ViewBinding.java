/*
 * Connects a quiz list row's view fields to the views in its row layout and later releases them.
 * The constructor finds each view by id in the row's root and stores it on the holder, failing if
 * a view is missing or has another type. unbind drops all those references and refuses a second
 * call.
 */
package com.app.kidifun.activity.games.games.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class GameQuizAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private GameQuizAdapter.ViewHolder target;

  public GameQuizAdapter$ViewHolder_ViewBinding(GameQuizAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", CustomFontTextView.class);
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tvQuestionCount, "field 'tvQuestionCount'", CustomFontTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", CustomFontTextView.class);
    target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.ivThumbnail, "field 'ivThumbnail'", ImageView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", LinearLayout.class);
    target.pbPercentage = Utils.findRequiredViewAsType(source, R.id.pbPercentage, "field 'pbPercentage'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GameQuizAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call hits the exception above.
    this.target = null;

    target.tvName = null;
    target.tvQuestionCount = null;
    target.tvScore = null;
    target.ivThumbnail = null;
    target.mainContainer = null;
    target.pbPercentage = null;
  }
}
