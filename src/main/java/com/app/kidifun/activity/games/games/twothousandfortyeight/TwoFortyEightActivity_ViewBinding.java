/*
 * Connects TwoFortyEightActivity to its layout. The constructor looks up each bound view by id
 * under the source root, casts it to the field's type and assigns it. It also gives the back,
 * ranking, restart and rules image views debounced click listeners that call the matching activity
 * methods. The fields view7f090192, view7f0901d7, view7f0901db and view7f0901de keep those clicked
 * views so unbind() can detach their listeners. unbind() works once: it clears every bound field
 * and listener, and a second call throws.
 */
package com.app.kidifun.activity.games.games.twothousandfortyeight;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.twothousandfortyeight.game.GameView;
import com.app.kidifun.view.CustomFontTextView;

public class TwoFortyEightActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private TwoFortyEightActivity target;

  private View view7f090192;

  private View view7f0901d7;

  private View view7f0901db;

  private View view7f0901de;

  public TwoFortyEightActivity_ViewBinding(TwoFortyEightActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, as onCreate() does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TwoFortyEightActivity_ViewBinding(final TwoFortyEightActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f090192 = view;
    // DebouncingOnClickListener ignores a click that follows too closely on the previous one, so a
    // quick double tap calls backClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that get no
    // listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ivRanking, "field 'ivRanking' and method 'rankingClicked'");
    target.ivRanking = Utils.castView(view, R.id.ivRanking, "field 'ivRanking'", ImageView.class);
    view7f0901d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rankingClicked();
      }
    });
    target.cvRanking = Utils.findRequiredViewAsType(source, R.id.cvRanking, "field 'cvRanking'", CardView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.tvScoreLabel = Utils.findRequiredViewAsType(source, R.id.tvScoreLabel, "field 'tvScoreLabel'", CustomFontTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", CustomFontTextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", LinearLayout.class);
    target.cvScore = Utils.findRequiredViewAsType(source, R.id.cvScore, "field 'cvScore'", CardView.class);
    target.tvHighScoreLabel = Utils.findRequiredViewAsType(source, R.id.tvHighScoreLabel, "field 'tvHighScoreLabel'", CustomFontTextView.class);
    target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tvHighScore, "field 'tvHighScore'", CustomFontTextView.class);
    target.highScoreLayout = Utils.findRequiredViewAsType(source, R.id.highScoreLayout, "field 'highScoreLayout'", LinearLayout.class);
    target.cvHighScore = Utils.findRequiredViewAsType(source, R.id.cvHighScore, "field 'cvHighScore'", CardView.class);
    target.scoresLayout = Utils.findRequiredViewAsType(source, R.id.scoresLayout, "field 'scoresLayout'", RelativeLayout.class);
    target.gameView = Utils.findRequiredViewAsType(source, R.id.gameView, "field 'gameView'", GameView.class);
    target.tvEndGameOverlay = Utils.findRequiredViewAsType(source, R.id.tvEndGameOverlay, "field 'tvEndGameOverlay'", CustomFontTextView.class);
    target.gameLayout = Utils.findRequiredViewAsType(source, R.id.gameLayout, "field 'gameLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivRestart, "field 'ivRestart' and method 'restartClicked'");
    target.ivRestart = Utils.castView(view, R.id.ivRestart, "field 'ivRestart'", ImageView.class);
    view7f0901db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restartClicked();
      }
    });
    target.cvRestart = Utils.findRequiredViewAsType(source, R.id.cvRestart, "field 'cvRestart'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ivRules, "field 'ivRules' and method 'rulesClicked'");
    target.ivRules = Utils.castView(view, R.id.ivRules, "field 'ivRules'", ImageView.class);
    view7f0901de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rulesClicked();
      }
    });
    target.cvRules = Utils.findRequiredViewAsType(source, R.id.cvRules, "field 'cvRules'", CardView.class);
    target.buttonsLayout = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'buttonsLayout'", FrameLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TwoFortyEightActivity target = this.target;
    // Throws on a second call, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRanking = null;
    target.cvRanking = null;
    target.toolbar = null;
    target.tvScoreLabel = null;
    target.tvScore = null;
    target.scoreLayout = null;
    target.cvScore = null;
    target.tvHighScoreLabel = null;
    target.tvHighScore = null;
    target.highScoreLayout = null;
    target.cvHighScore = null;
    target.scoresLayout = null;
    target.gameView = null;
    target.tvEndGameOverlay = null;
    target.gameLayout = null;
    target.ivRestart = null;
    target.cvRestart = null;
    target.ivRules = null;
    target.cvRules = null;
    target.buttonsLayout = null;
    target.container = null;
    target.adContainer = null;

    // Listeners are removed from the stored views so they no longer hold the activity they
    // captured.
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f0901d7.setOnClickListener(null);
    view7f0901d7 = null;
    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
  }
}
