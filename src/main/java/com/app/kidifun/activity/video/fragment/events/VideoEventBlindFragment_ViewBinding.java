/*
 * Binds the views of a VideoEventBlindFragment layout into that fragment's fields and routes
 * clicks on five of those views to the fragment's handler methods. The constructor looks up every
 * view under the given source view, casts it to its field type and, for the clickable ones,
 * attaches a debouncing listener and keeps the view in a field of its own. unbind() reverses this:
 * it clears every field on the fragment and detaches those five listeners. It may run only once
 * per instance, because a second call fails once the target has been cleared.
 */
package com.app.kidifun.activity.video.fragment.events;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the link between one fragment and the view tree it was bound to, so the views can be
 * released again through unbind().
 */
public class VideoEventBlindFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect that bindings
   * were already cleared.
   */
  private VideoEventBlindFragment target;

  /**
   * Keeps the userNotConnectedContainer view so unbind() can detach its click listener after the
   * fragment's own field has been nulled.
   */
  private View view7f090459;

  /**
   * Keeps the tvGuessOk view for the same listener removal in unbind().
   */
  private View view7f0903a8;

  /**
   * Keeps the tvAnswerTitle view for listener removal in unbind().
   */
  private View view7f09035f;

  /**
   * Keeps the tvAnswerArtist view for listener removal in unbind().
   */
  private View view7f09035c;

  /**
   * Keeps the fabPlayFromTimeCode view for listener removal in unbind().
   */
  private View view7f090137;

  /**
   * Each lookup is required, so if any id is absent from source, or a view has the wrong type,
   * Butter Knife throws and the fragment is left only partly bound. The quoted text names the
   * field, and for click targets the method, and appears in that error message.
   */
  public VideoEventBlindFragment_ViewBinding(final VideoEventBlindFragment target, View source) {
    this.target = target;

    // Reused scratch variable for the five views that need both a field and a click listener,
    // since those are looked up once and then cast separately.
    View view;
    target.tvUserNotConnected = Utils.findRequiredViewAsType(source, R.id.tvUserNotConnected, "field 'tvUserNotConnected'", CustomFontTextView.class);
    // Found as a plain View first, not cast directly, because the same untyped view is also stored
    // below and given a listener.
    view = Utils.findRequiredView(source, R.id.userNotConnectedContainer, "field 'userNotConnectedContainer' and method 'userNotConnectedClicked'");
    target.userNotConnectedContainer = Utils.castView(view, R.id.userNotConnectedContainer, "field 'userNotConnectedContainer'", LinearLayout.class);
    view7f090459 = view;
    // A debouncing listener ignores further clicks that arrive in quick succession, so one tap
    // cannot start the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the final target parameter, so it holds a reference to the
        // fragment until unbind() removes it.
        target.userNotConnectedClicked();
      }
    });
    // Plain fields are looked up and cast in a single call; the cast fails if the layout's view is
    // not an AppCompatImageView.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", AppCompatImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", CustomFontTextView.class);
    target.userNameContainer = Utils.findRequiredViewAsType(source, R.id.userNameContainer, "field 'userNameContainer'", LinearLayout.class);
    target.tvUserAnswerCount = Utils.findRequiredViewAsType(source, R.id.tvUserAnswerCount, "field 'tvUserAnswerCount'", CustomFontTextView.class);
    target.userAnswerCountContainer = Utils.findRequiredViewAsType(source, R.id.userAnswerCountContainer, "field 'userAnswerCountContainer'", LinearLayout.class);
    target.userConnectedContainer = Utils.findRequiredViewAsType(source, R.id.userConnectedContainer, "field 'userConnectedContainer'", RelativeLayout.class);
    target.userContainer = Utils.findRequiredViewAsType(source, R.id.userContainer, "field 'userContainer'", LinearLayout.class);
    target.questionCount = Utils.findRequiredViewAsType(source, R.id.questionCount, "field 'questionCount'", CustomFontTextView.class);
    target.questionCategoryContainer = Utils.findRequiredViewAsType(source, R.id.questionCategoryContainer, "field 'questionCategoryContainer'", LinearLayout.class);
    target.questionIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.questionIndicatorContainer, "field 'questionIndicatorContainer'", LinearLayout.class);
    target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", LinearLayout.class);
    target.tvWaitingTitle = Utils.findRequiredViewAsType(source, R.id.tvWaitingTitle, "field 'tvWaitingTitle'", CustomFontTextView.class);
    target.tvPrizesTitle = Utils.findRequiredViewAsType(source, R.id.tvPrizesTitle, "field 'tvPrizesTitle'", CustomFontTextView.class);
    target.rvPrizes = Utils.findRequiredViewAsType(source, R.id.rvPrizes, "field 'rvPrizes'", RecyclerView.class);
    target.waitingContainer = Utils.findRequiredViewAsType(source, R.id.waitingContainer, "field 'waitingContainer'", LinearLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", CustomFontTextView.class);
    // tvGuessOk follows the same find, cast, keep and listen steps as the container above, and
    // sends clicks to guessOkClicked().
    view = Utils.findRequiredView(source, R.id.tvGuessOk, "field 'tvGuessOk' and method 'guessOkClicked'");
    target.tvGuessOk = Utils.castView(view, R.id.tvGuessOk, "field 'tvGuessOk'", CustomFontTextView.class);
    view7f0903a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.guessOkClicked();
      }
    });
    target.tvWaringSpelling = Utils.findRequiredViewAsType(source, R.id.tvWaringSpelling, "field 'tvWaringSpelling'", CustomFontTextView.class);
    // Clicks on the answer title text go to answerTitleClicked().
    view = Utils.findRequiredView(source, R.id.tvAnswerTitle, "field 'tvAnswerTitle' and method 'answerTitleClicked'");
    target.tvAnswerTitle = Utils.castView(view, R.id.tvAnswerTitle, "field 'tvAnswerTitle'", CustomFontTextView.class);
    view7f09035f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.answerTitleClicked();
      }
    });
    // Clicks on the answer artist text go to answerArtistClicked().
    view = Utils.findRequiredView(source, R.id.tvAnswerArtist, "field 'tvAnswerArtist' and method 'answerArtistClicked'");
    target.tvAnswerArtist = Utils.castView(view, R.id.tvAnswerArtist, "field 'tvAnswerArtist'", CustomFontTextView.class);
    view7f09035c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.answerArtistClicked();
      }
    });
    target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", FrameLayout.class);
    target.tvGoodAnswerTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodAnswerTitle, "field 'tvGoodAnswerTitle'", CustomFontTextView.class);
    target.tvGoodAnswerArtist = Utils.findRequiredViewAsType(source, R.id.tvGoodAnswerArtist, "field 'tvGoodAnswerArtist'", CustomFontTextView.class);
    target.answeSongContainer = Utils.findRequiredViewAsType(source, R.id.answeSongContainer, "field 'answeSongContainer'", LinearLayout.class);
    target.questionContainer = Utils.findRequiredViewAsType(source, R.id.questionContainer, "field 'questionContainer'", LinearLayout.class);
    target.tvBePrepared = Utils.findRequiredViewAsType(source, R.id.tvBePrepared, "field 'tvBePrepared'", CustomFontTextView.class);
    target.bePreparedContainer = Utils.findRequiredViewAsType(source, R.id.bePreparedContainer, "field 'bePreparedContainer'", LinearLayout.class);
    target.scParent = Utils.findRequiredViewAsType(source, R.id.scParent, "field 'scParent'", ScrollView.class);
    target.tvGameOver = Utils.findRequiredViewAsType(source, R.id.tvGameOver, "field 'tvGameOver'", CustomFontTextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", CustomFontTextView.class);
    target.tvPlayerCount = Utils.findRequiredViewAsType(source, R.id.tvPlayerCount, "field 'tvPlayerCount'", CustomFontTextView.class);
    // The floating action button is bound last among the click targets, and its clicks go to
    // playVideoFromTimeCodeClicked().
    view = Utils.findRequiredView(source, R.id.fabPlayFromTimeCode, "field 'fabPlayFromTimeCode' and method 'playVideoFromTimeCodeClicked'");
    target.fabPlayFromTimeCode = Utils.castView(view, R.id.fabPlayFromTimeCode, "field 'fabPlayFromTimeCode'", FloatingActionButton.class);
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.playVideoFromTimeCodeClicked();
      }
    });
    target.rvScores = Utils.findRequiredViewAsType(source, R.id.rvScores, "field 'rvScores'", RecyclerView.class);
    target.scoreContainer = Utils.findRequiredViewAsType(source, R.id.scoreContainer, "field 'scoreContainer'", LinearLayout.class);
  }

  /**
   * Releases every view reference on the fragment and detaches the five click listeners, so the
   * old view tree is no longer referenced from here.
   */
  @Override
  public void unbind() {
    VideoEventBlindFragment target = this.target;
    // A second call, or any call after a failed clear, throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the check above.
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is being torn
    // down.
    target.tvUserNotConnected = null;
    target.userNotConnectedContainer = null;
    target.ivUser = null;
    target.tvUserName = null;
    target.userNameContainer = null;
    target.tvUserAnswerCount = null;
    target.userAnswerCountContainer = null;
    target.userConnectedContainer = null;
    target.userContainer = null;
    target.questionCount = null;
    target.questionCategoryContainer = null;
    target.questionIndicatorContainer = null;
    target.topContainer = null;
    target.tvWaitingTitle = null;
    target.tvPrizesTitle = null;
    target.rvPrizes = null;
    target.waitingContainer = null;
    target.tvQuestion = null;
    target.tvGuessOk = null;
    target.tvWaringSpelling = null;
    target.tvAnswerTitle = null;
    target.tvAnswerArtist = null;
    target.keyboardLayout = null;
    target.tvGoodAnswerTitle = null;
    target.tvGoodAnswerArtist = null;
    target.answeSongContainer = null;
    target.questionContainer = null;
    target.tvBePrepared = null;
    target.bePreparedContainer = null;
    target.scParent = null;
    target.tvGameOver = null;
    target.tvRanking = null;
    target.tvPlayerCount = null;
    target.fabPlayFromTimeCode = null;
    target.rvScores = null;
    target.scoreContainer = null;

    // Each listener refers to the fragment through the captured target, so removing it drops the
    // view's link back to the fragment, and the kept view is then released as well.
    view7f090459.setOnClickListener(null);
    view7f090459 = null;
    view7f0903a8.setOnClickListener(null);
    view7f0903a8 = null;
    view7f09035f.setOnClickListener(null);
    view7f09035f = null;
    view7f09035c.setOnClickListener(null);
    view7f09035c = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
  }
}
