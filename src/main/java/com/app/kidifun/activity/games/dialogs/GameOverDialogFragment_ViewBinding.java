/*
 * Connects a GameOverDialogFragment's view fields to the views in its inflated layout, looked up
 * by resource id, and sends clicks on seven of those views to the fragment's handler methods. The
 * constructor does every lookup, cast and listener registration in one pass. unbind reverses that
 * work by nulling each bound field on the fragment and detaching each listener. The seven click
 * views are kept in fields only so that unbind can reach them later. The object is built once and
 * unbound once; a second unbind throws.
 */
package com.app.kidifun.activity.games.dialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.risingnumber.RiseNumberTextView;

public class GameOverDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so a null value here means the bindings have already
   * been cleared.
   */
  private GameOverDialogFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other six click-view fields
   * below serve the same purpose for their own views.
   */
  private View rankingClickView;

  private View createAccountClickView;

  private View secondChanceClickView;

  private View retryClickView;

  private View menuClickView;

  private View backgroundClickView;

  private View retryPostScoreClickView;

  public GameOverDialogFragment_ViewBinding(GameOverDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and the quoted description names the field in that error.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", FrameLayout.class);
    View view;
    // A view that is both a field and a click target is looked up once as a plain View, cast
    // separately for the field, and kept for unbind; its description names both the field and the
    // method so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.ivRanking, "field 'ivRanking' and method 'rankingClicked'");
    target.ivRanking = Utils.castView(view, R.id.ivRanking, "field 'ivRanking'", ImageView.class);
    rankingClickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a quick double tap runs rankingClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the constructor parameter captured by the closure, not this.target, so
        // nulling the field in unbind does not affect it; removing the listener in unbind is what
        // stops the calls.
        target.rankingClicked();
      }
    });
    target.cvRanking = Utils.findRequiredViewAsType(source, R.id.cvRanking, "field 'cvRanking'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", RiseNumberTextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", LinearLayout.class);
    target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tvHighScore, "field 'tvHighScore'", CustomFontTextView.class);
    target.highScoreLayout = Utils.findRequiredViewAsType(source, R.id.highScoreLayout, "field 'highScoreLayout'", LinearLayout.class);
    target.scoresLayout = Utils.findRequiredViewAsType(source, R.id.scoresLayout, "field 'scoresLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tvCreateAccount, "field 'tvCreateAccount' and method 'createAccountClicked'");
    target.tvCreateAccount = Utils.castView(view, R.id.tvCreateAccount, "field 'tvCreateAccount'", CustomFontTextView.class);
    createAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAccountClicked();
      }
    });
    target.cvCreateAccount = Utils.findRequiredViewAsType(source, R.id.cvCreateAccount, "field 'cvCreateAccount'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tvSecondChance, "field 'tvSecondChance' and method 'secondChanceClicked'");
    target.tvSecondChance = Utils.castView(view, R.id.tvSecondChance, "field 'tvSecondChance'", CustomFontTextView.class);
    secondChanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondChanceClicked();
      }
    });
    target.cvSecondChance = Utils.findRequiredViewAsType(source, R.id.cvSecondChance, "field 'cvSecondChance'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'retryClicked'");
    target.tvRetry = Utils.castView(view, R.id.tvRetry, "field 'tvRetry'", CustomFontTextView.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMenu, "field 'tvMenu' and method 'menuClicked'");
    target.tvMenu = Utils.castView(view, R.id.tvMenu, "field 'tvMenu'", CustomFontTextView.class);
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClicked();
      }
    });
    target.tvCreateAccountMessage = Utils.findRequiredViewAsType(source, R.id.tvCreateAccountMessage, "field 'tvCreateAccountMessage'", CustomFontTextView.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    // The full background container is also a click target, routed to dialogContainerClicked like
    // the buttons above.
    view = Utils.findRequiredView(source, R.id.backgroundContainer, "field 'backgroundContainer' and method 'dialogContainerClicked'");
    target.backgroundContainer = Utils.castView(view, R.id.backgroundContainer, "field 'backgroundContainer'", RelativeLayout.class);
    backgroundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogContainerClicked();
      }
    });
    target.secondChanceLayout = Utils.findRequiredViewAsType(source, R.id.secondChanceLayout, "field 'secondChanceLayout'", FrameLayout.class);
    target.positionLayout = Utils.findRequiredViewAsType(source, R.id.positionLayout, "field 'positionLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRetryPostScore, "field 'tvRetryPostScore' and method 'retryPostScoreClicked'");
    target.tvRetryPostScore = Utils.castView(view, R.id.tvRetryPostScore, "field 'tvRetryPostScore'", CustomFontTextView.class);
    retryPostScoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryPostScoreClicked();
      }
    });
    target.cvRetryPostScore = Utils.findRequiredViewAsType(source, R.id.cvRetryPostScore, "field 'cvRetryPostScore'", CardView.class);
    target.tvPositionState = Utils.findRequiredViewAsType(source, R.id.tvPositionState, "field 'tvPositionState'", CustomFontTextView.class);
    target.createAccountLayout = Utils.findRequiredViewAsType(source, R.id.createAccountLayout, "field 'createAccountLayout'", FrameLayout.class);
    target.secondChanceButtonLayout = Utils.findRequiredViewAsType(source, R.id.secondChanceButtonLayout, "field 'secondChanceButtonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied and then nulled before any clearing, so a repeated call finds null and
    // throws instead of clearing twice.
    GameOverDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the fragment from holding on to views from a hierarchy that
    // is being torn down.
    target.titleLayout = null;
    target.ivRanking = null;
    target.cvRanking = null;
    target.tvTitle = null;
    target.tvScore = null;
    target.scoreLayout = null;
    target.tvHighScore = null;
    target.highScoreLayout = null;
    target.scoresLayout = null;
    target.progressBar = null;
    target.tvPosition = null;
    target.tvCreateAccount = null;
    target.cvCreateAccount = null;
    target.tvSecondChance = null;
    target.cvSecondChance = null;
    target.tvRetry = null;
    target.tvMenu = null;
    target.tvCreateAccountMessage = null;
    target.bottomContainer = null;
    target.backgroundContainer = null;
    target.secondChanceLayout = null;
    target.positionLayout = null;
    target.tvRetryPostScore = null;
    target.cvRetryPostScore = null;
    target.tvPositionState = null;
    target.createAccountLayout = null;
    target.secondChanceButtonLayout = null;

    // The anonymous listeners capture the fragment, so each one is detached before its view
    // reference is dropped; otherwise the views would keep the fragment reachable.
    rankingClickView.setOnClickListener(null);
    rankingClickView = null;
    createAccountClickView.setOnClickListener(null);
    createAccountClickView = null;
    secondChanceClickView.setOnClickListener(null);
    secondChanceClickView = null;
    retryClickView.setOnClickListener(null);
    retryClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
    backgroundClickView.setOnClickListener(null);
    backgroundClickView = null;
    retryPostScoreClickView.setOnClickListener(null);
    retryPostScoreClickView = null;
  }
}
