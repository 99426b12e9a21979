/*
 * Connects a GameQuizActivity to its layout using ButterKnife's Unbinder contract. The constructor
 * fills the activity's view fields by id under a source root. Three views (ivBack, ivRefresh,
 * tvNextStep) are also kept in private fields and get debouncing listeners that call backClicked,
 * refreshClicked and nextStepClick. unbind nulls the target and every field, then removes those
 * three listeners.
 */
package com.app.kidifun.activity.games.games.quiz;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class GameQuizActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is nulled first in unbind, which is how a repeated unbind
   * is detected and rejected.
   */
  private GameQuizActivity target;

  /**
   * Together with the next two fields, holds the clickable views in the order ivBack, ivRefresh,
   * tvNextStep. unbind can then remove their listeners after the activity's fields are gone.
   */
  private View view7f090192;

  private View view7f0901d9;

  private View view7f0903c8;

  /**
   * Searches from the window's decor view, so the activity's content must already be set.
   * Otherwise the first required lookup throws.
   */
  public GameQuizActivity_ViewBinding(GameQuizActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameQuizActivity_ViewBinding(final GameQuizActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description in the message. castView
    // then rejects a view that is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f090192 = view;
    // The debounced listener drops clicks until a posted reset runs on the main thread. That flag
    // is shared with every other debouncing listener, so quick taps on two buttons call only the
    // first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    // ivAction is bound as a field only; no listener is attached here, so any click handling for
    // it lives elsewhere.
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // ivRefresh uses the same stored-view pattern as ivBack so that unbind can detach
    // refreshClicked.
    view = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'refreshClicked'");
    target.ivRefresh = Utils.castView(view, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClicked();
      }
    });
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'progressBarLayout'", FrameLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbarContainer, "field 'toolbarContainer'", FrameLayout.class);
    target.questionCount = Utils.findRequiredViewAsType(source, R.id.questionCount, "field 'questionCount'", CustomFontTextView.class);
    target.questionCategoryContainer = Utils.findRequiredViewAsType(source, R.id.questionCategoryContainer, "field 'questionCategoryContainer'", LinearLayout.class);
    target.tvQuestionCategory = Utils.findRequiredViewAsType(source, R.id.tvQuestionCategory, "field 'tvQuestionCategory'", CustomFontTextView.class);
    // The type check is against AppCompatImageView, so the layout must declare this id with that
    // class or a subclass, or binding fails.
    target.ivQuestionCategory = Utils.findRequiredViewAsType(source, R.id.ivQuestionCategory, "field 'ivQuestionCategory'", AppCompatImageView.class);
    target.questionIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.questionIndicatorContainer, "field 'questionIndicatorContainer'", LinearLayout.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", LinearLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", CustomFontTextView.class);
    target.answerChoiceContainer = Utils.findRequiredViewAsType(source, R.id.answerChoiceContainer, "field 'answerChoiceContainer'", LinearLayout.class);
    target.tvAnswerTrue = Utils.findRequiredViewAsType(source, R.id.tvAnswerTrue, "field 'tvAnswerTrue'", CustomFontTextView.class);
    target.tvAnswerFalse = Utils.findRequiredViewAsType(source, R.id.tvAnswerFalse, "field 'tvAnswerFalse'", CustomFontTextView.class);
    target.answerTrueFalseContainer = Utils.findRequiredViewAsType(source, R.id.answerTrueFalseContainer, "field 'answerTrueFalseContainer'", LinearLayout.class);
    target.tvAnswerGuess = Utils.findRequiredViewAsType(source, R.id.tvAnswerGuess, "field 'tvAnswerGuess'", CustomFontTextView.class);
    target.tvWaringSpelling = Utils.findRequiredViewAsType(source, R.id.tvWaringSpelling, "field 'tvWaringSpelling'", CustomFontTextView.class);
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", FrameLayout.class);
    target.tvGoodAnswerGuess = Utils.findRequiredViewAsType(source, R.id.tvGoodAnswerGuess, "field 'tvGoodAnswerGuess'", CustomFontTextView.class);
    target.answerGuessContainer = Utils.findRequiredViewAsType(source, R.id.answerGuessContainer, "field 'answerGuessContainer'", LinearLayout.class);
    target.questionContainer = Utils.findRequiredViewAsType(source, R.id.questionContainer, "field 'questionContainer'", LinearLayout.class);
    target.tvExplanationTitle = Utils.findRequiredViewAsType(source, R.id.tvExplanationTitle, "field 'tvExplanationTitle'", CustomFontTextView.class);
    target.tvExplanations = Utils.findRequiredViewAsType(source, R.id.tvExplanations, "field 'tvExplanations'", CustomFontTextView.class);
    // tvNextStep is a text view, but it is wired like the image buttons and calls nextStepClick
    // through a debounced listener.
    view = Utils.findRequiredView(source, R.id.tvNextStep, "field 'tvNextStep' and method 'nextStepClick'");
    target.tvNextStep = Utils.castView(view, R.id.tvNextStep, "field 'tvNextStep'", CustomFontTextView.class);
    view7f0903c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStepClick();
      }
    });
    target.gameContainer = Utils.findRequiredViewAsType(source, R.id.gameContainer, "field 'gameContainer'", FrameLayout.class);
    target.explanationsContainer = Utils.findRequiredViewAsType(source, R.id.explanationsContainer, "field 'explanationsContainer'", LinearLayout.class);
    target.scParent = Utils.findRequiredViewAsType(source, R.id.scParent, "field 'scParent'", ScrollView.class);
    target.tvQuizEnded = Utils.findRequiredViewAsType(source, R.id.tvQuizEnded, "field 'tvQuizEnded'", CustomFontTextView.class);
    target.tvScoreTitle = Utils.findRequiredViewAsType(source, R.id.tvScoreTitle, "field 'tvScoreTitle'", CustomFontTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", CustomFontTextView.class);
    target.scoreContainer = Utils.findRequiredViewAsType(source, R.id.scoreContainer, "field 'scoreContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GameQuizActivity target = this.target;
    // Reading and clearing target before the field writes means a second call throws here and
    // never reaches the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field goes back to null, so activity code running after unbind must not touch
    // these views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivAction = null;
    target.toolbar = null;
    target.progressBar = null;
    target.ivRefresh = null;
    target.progressBarLayout = null;
    target.adContainer = null;
    target.toolbarContainer = null;
    target.questionCount = null;
    target.questionCategoryContainer = null;
    target.tvQuestionCategory = null;
    target.ivQuestionCategory = null;
    target.questionIndicatorContainer = null;
    target.topContainer = null;
    target.tvQuestion = null;
    target.answerChoiceContainer = null;
    target.tvAnswerTrue = null;
    target.tvAnswerFalse = null;
    target.answerTrueFalseContainer = null;
    target.tvAnswerGuess = null;
    target.tvWaringSpelling = null;
    target.keyboardLayout = null;
    target.tvGoodAnswerGuess = null;
    target.answerGuessContainer = null;
    target.questionContainer = null;
    target.tvExplanationTitle = null;
    target.tvExplanations = null;
    target.tvNextStep = null;
    target.gameContainer = null;
    target.explanationsContainer = null;
    target.scParent = null;
    target.tvQuizEnded = null;
    target.tvScoreTitle = null;
    target.tvScore = null;
    target.scoreContainer = null;

    // Listeners are cleared through the stored views because the activity fields above are already
    // null. This also drops the activity reference each anonymous listener captured.
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0903c8.setOnClickListener(null);
    view7f0903c8 = null;
  }
}
