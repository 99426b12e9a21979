/*
 * Connects VideoEventBattleFragment's annotated fields to the views of its inflated layout and
 * sends replay-button clicks to playVideoFromTimeCodeClicked. The constructor looks up each view
 * by id, failing when a required one is missing or of the wrong type, and unbind reverses all of
 * it exactly once. The fragment keeps the instance returned by ButterKnife.bind in onCreateView
 * and calls unbind in onDestroyView.
 */
package com.app.kidifun.activity.video.fragment.events;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VideoEventBattleFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private VideoEventBattleFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's field is
   * cleared.
   */
  private View fabPlayFromTimeCodeView;

  public VideoEventBattleFragment_ViewBinding(final VideoEventBattleFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.tvUserNotConnected = Utils.findRequiredViewAsType(source, R.id.tvUserNotConnected, "field 'tvUserNotConnected'", CustomFontTextView.class);
    target.userNotConnectedContainer = Utils.findRequiredViewAsType(source, R.id.userNotConnectedContainer, "field 'userNotConnectedContainer'", LinearLayout.class);
    target.userContainer = Utils.findRequiredViewAsType(source, R.id.userContainer, "field 'userContainer'", LinearLayout.class);
    target.questionCount = Utils.findRequiredViewAsType(source, R.id.questionCount, "field 'questionCount'", CustomFontTextView.class);
    target.questionCategoryContainer = Utils.findRequiredViewAsType(source, R.id.questionCategoryContainer, "field 'questionCategoryContainer'", LinearLayout.class);
    target.questionIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.questionIndicatorContainer, "field 'questionIndicatorContainer'", LinearLayout.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", LinearLayout.class);
    target.tvWaitingTitle = Utils.findRequiredViewAsType(source, R.id.tvWaitingTitle, "field 'tvWaitingTitle'", CustomFontTextView.class);
    target.waitingContainer = Utils.findRequiredViewAsType(source, R.id.waitingContainer, "field 'waitingContainer'", LinearLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", CustomFontTextView.class);
    target.answersContainer = Utils.findRequiredViewAsType(source, R.id.answersContainer, "field 'answersContainer'", LinearLayout.class);
    target.questionContainer = Utils.findRequiredViewAsType(source, R.id.questionContainer, "field 'questionContainer'", LinearLayout.class);
    target.tvBePrepared = Utils.findRequiredViewAsType(source, R.id.tvBePrepared, "field 'tvBePrepared'", CustomFontTextView.class);
    target.bePreparedContainer = Utils.findRequiredViewAsType(source, R.id.bePreparedContainer, "field 'bePreparedContainer'", LinearLayout.class);
    target.finalResultsContainer = Utils.findRequiredViewAsType(source, R.id.finalResultsContainer, "field 'finalResultsContainer'", LinearLayout.class);
    target.tvQuestionWait = Utils.findRequiredViewAsType(source, R.id.tvQuestionWait, "field 'tvQuestionWait'", CustomFontTextView.class);
    target.challengersScoreContainer = Utils.findRequiredViewAsType(source, R.id.challengersScoreContainer, "field 'challengersScoreContainer'", LinearLayout.class);
    // The replay button is looked up once and then cast, because it backs both a field and a click
    // method.
    view = Utils.findRequiredView(source, R.id.fabPlayFromTimeCode, "field 'fabPlayFromTimeCode' and method 'playVideoFromTimeCodeClicked'");
    target.fabPlayFromTimeCode = Utils.castView(view, R.id.fabPlayFromTimeCode, "field 'fabPlayFromTimeCode'", FloatingActionButton.class);
    fabPlayFromTimeCodeView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives right after the first, so a
    // quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideoFromTimeCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoEventBattleFragment target = this.target;
    // A second unbind call throws, so each bind must be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserNotConnected = null;
    target.userNotConnectedContainer = null;
    target.userContainer = null;
    target.questionCount = null;
    target.questionCategoryContainer = null;
    target.questionIndicatorContainer = null;
    target.topContainer = null;
    target.tvWaitingTitle = null;
    target.waitingContainer = null;
    target.tvQuestion = null;
    target.answersContainer = null;
    target.questionContainer = null;
    target.tvBePrepared = null;
    target.bePreparedContainer = null;
    target.finalResultsContainer = null;
    target.tvQuestionWait = null;
    target.challengersScoreContainer = null;
    target.fabPlayFromTimeCode = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    fabPlayFromTimeCodeView.setOnClickListener(null);
    fabPlayFromTimeCodeView = null;
  }
}
