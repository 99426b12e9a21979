/*
 * Looks up WordyActivity's timer, score, pager, button and layout views by id, assigns them to its
 * fields, and clears them again on unbind.
 */
package com.app.kidifun.activity.games.games.wordy.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.wordy.views.GameButton;
import com.app.kidifun.activity.games.games.wordy.views.WordSearchViewPager;
import com.app.kidifun.view.CustomFontTextView;

public class WordyActivity_ViewBinding implements Unbinder {
  private WordyActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set.
   */
  public WordyActivity_ViewBinding(WordyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordyActivity_ViewBinding(WordyActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the view is missing from the layout or has another
    // type.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", CustomFontTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", CustomFontTextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", WordSearchViewPager.class);
    target.bPause = Utils.findRequiredViewAsType(source, R.id.bPause, "field 'bPause'", GameButton.class);
    target.bSkip = Utils.findRequiredViewAsType(source, R.id.bSkip, "field 'bSkip'", GameButton.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WordyActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimer = null;
    target.tvScore = null;
    target.llTop = null;
    target.pager = null;
    target.bPause = null;
    target.bSkip = null;
    target.llBottom = null;
  }
}
