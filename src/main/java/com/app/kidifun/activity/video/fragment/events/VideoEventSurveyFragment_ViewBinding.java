/*
 * Connects VideoEventSurveyFragment's annotated fields to the views of an inflated layout and
 * wires its replay button. The constructor looks up each id in the source view, checks its type
 * and writes it into the fragment; unbind reverses this by clearing those fields and the click
 * listener. An instance is single-use: after one unbind it refuses a second.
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

public class VideoEventSurveyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which also marks the binding as already cleared.
   */
  private VideoEventSurveyFragment target;

  /**
   * Kept separately so unbind can detach the click listener after the fragment's own field has
   * been cleared.
   */
  private View fabPlayFromTimeCodeView;

  public VideoEventSurveyFragment_ViewBinding(final VideoEventSurveyFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout or the
    // view has another type.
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
    target.endedContainer = Utils.findRequiredViewAsType(source, R.id.endedContainer, "field 'endedContainer'", LinearLayout.class);
    // Looked up as a plain View first so the same reference can both receive the click listener
    // and be cast for the field.
    view = Utils.findRequiredView(source, R.id.fabPlayFromTimeCode, "field 'fabPlayFromTimeCode' and method 'playVideoFromTimeCodeClicked'");
    target.fabPlayFromTimeCode = Utils.castView(view, R.id.fabPlayFromTimeCode, "field 'fabPlayFromTimeCode'", FloatingActionButton.class);
    fabPlayFromTimeCodeView = view;
    // The debouncing listener drops taps that arrive in quick succession, then calls the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVideoFromTimeCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoEventSurveyFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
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
    target.endedContainer = null;
    target.fabPlayFromTimeCode = null;

    // Removing the listener drops its hold on the fragment, which the anonymous listener reaches
    // through target.
    fabPlayFromTimeCodeView.setOnClickListener(null);
    fabPlayFromTimeCodeView = null;
  }
}
