/*
 * Wires LineActivity's layout into its fields and click handlers through ButterKnife. The
 * constructor looks up each view by ID under a root view, casts it to the field's declared type
 * and stores it on the activity. Nine of those views also get debounced click listeners that
 * forward to activity methods such as backClicked or ready2Clicked, and this class keeps its own
 * reference to each of those nine. unbind reverses the work: it nulls every activity field, then
 * detaches the nine listeners through the kept references. Construct it once the content view is
 * set, and call unbind at most once.
 */
package com.app.kidifun.activity.games.games.lineclash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class LineActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private LineActivity target;

  /**
   * Views that were given a click listener, kept here so unbind can still reach them after the
   * activity's own fields have been nulled.
   */
  private View viewIvBack;

  private View viewIvSettings;

  private View viewCvStartRankedGame;

  private View viewCvStartOnePlayer;

  private View viewCvStartTwoPlayer;

  private View viewIvRanking;

  private View viewCvRules;

  /**
   * The two ready views are kept apart because each forwards to its own handler, ready1Clicked or
   * ready2Clicked.
   */
  private View viewTvReady1;

  private View viewTvReady2;

  /**
   * Uses the window's decor view as the search root, so every bound ID must already be in the
   * activity's view tree. Called before setContentView, the first required lookup would throw.
   */
  public LineActivity_ViewBinding(LineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields in a fixed order. The first ID that is missing, or whose view has another type,
   * throws IllegalStateException with the quoted description in its message. Fields bound before
   * that point stay set on target.
   */
  public LineActivity_ViewBinding(final LineActivity target, View source) {
    this.target = target;

    // Scratch reference, reused for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType does the lookup and the type check in one call; it is used for views
    // that need no listener.
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    // A view with a handler is first looked up as a plain View, so the same reference can be cast
    // for the field, stored for unbind and given the listener. Its description names both the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores clicks until a re-enable it posts to the main thread has
    // run, so a quick double tap reaches backClicked only once. The anonymous class captures the
    // final target parameter, not this.target, so it keeps calling the activity until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'settingsClicked'");
    target.ivSettings = Utils.castView(view, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
    viewIvSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.settingsClicked();
      }
    });
    target.cvSettings = Utils.findRequiredViewAsType(source, R.id.cvSettings, "field 'cvSettings'", CardView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    // The label and its card are bound separately; only the card, cvStartRankedGame, receives the
    // click. The one-player and two-player buttons below follow the same pattern.
    target.tvStartRankedGame = Utils.findRequiredViewAsType(source, R.id.tvStartRankedGame, "field 'tvStartRankedGame'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.cvStartRankedGame, "field 'cvStartRankedGame' and method 'startRankedGameClicked'");
    target.cvStartRankedGame = Utils.castView(view, R.id.cvStartRankedGame, "field 'cvStartRankedGame'", CardView.class);
    viewCvStartRankedGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startRankedGameClicked();
      }
    });
    target.tvStartOnePlayer = Utils.findRequiredViewAsType(source, R.id.tvStartOnePlayer, "field 'tvStartOnePlayer'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.cvStartOnePlayer, "field 'cvStartOnePlayer' and method 'startOnePlayerClicked'");
    target.cvStartOnePlayer = Utils.castView(view, R.id.cvStartOnePlayer, "field 'cvStartOnePlayer'", CardView.class);
    viewCvStartOnePlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startOnePlayerClicked();
      }
    });
    target.tvStartTwoPlayer = Utils.findRequiredViewAsType(source, R.id.tvStartTwoPlayer, "field 'tvStartTwoPlayer'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.cvStartTwoPlayer, "field 'cvStartTwoPlayer' and method 'startTwoPlayerClicked'");
    target.cvStartTwoPlayer = Utils.castView(view, R.id.cvStartTwoPlayer, "field 'cvStartTwoPlayer'", CardView.class);
    viewCvStartTwoPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startTwoPlayerClicked();
      }
    });
    // Here the image itself carries the rankingClicked listener, while cvRanking below is bound
    // without one.
    view = Utils.findRequiredView(source, R.id.ivRanking, "field 'ivRanking' and method 'rankingClicked'");
    target.ivRanking = Utils.castView(view, R.id.ivRanking, "field 'ivRanking'", ImageView.class);
    viewIvRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rankingClicked();
      }
    });
    target.cvRanking = Utils.findRequiredViewAsType(source, R.id.cvRanking, "field 'cvRanking'", CardView.class);
    target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tvHighScore, "field 'tvHighScore'", CustomFontTextView.class);
    // The reverse of the ranking pair: the image ivRules has no listener, and the card cvRules
    // carries rulesClicked.
    target.ivRules = Utils.findRequiredViewAsType(source, R.id.ivRules, "field 'ivRules'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvRules, "field 'cvRules' and method 'rulesClicked'");
    target.cvRules = Utils.castView(view, R.id.cvRules, "field 'cvRules'", CardView.class);
    viewCvRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.rulesClicked();
      }
    });
    // From here, containers and the views suffixed 1 and 2 are bound with no listeners. The two
    // suffixed sets are parallel but are bound in a different order.
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", FrameLayout.class);
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttonsContainer, "field 'buttonsContainer'", LinearLayout.class);
    target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menuContainer, "field 'menuContainer'", RelativeLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    target.tvRankedScore = Utils.findRequiredViewAsType(source, R.id.tvRankedScore, "field 'tvRankedScore'", TextView.class);
    target.rankedLayout = Utils.findRequiredViewAsType(source, R.id.rankedLayout, "field 'rankedLayout'", LinearLayout.class);
    target.tvLife2 = Utils.findRequiredViewAsType(source, R.id.tvLife2, "field 'tvLife2'", TextView.class);
    target.tvMessage2 = Utils.findRequiredViewAsType(source, R.id.tvMessage2, "field 'tvMessage2'", TextView.class);
    target.ivMoney2 = Utils.findRequiredViewAsType(source, R.id.ivMoney2, "field 'ivMoney2'", ImageView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tvMoney2, "field 'tvMoney2'", TextView.class);
    target.tvIncome2 = Utils.findRequiredViewAsType(source, R.id.tvIncome2, "field 'tvIncome2'", TextView.class);
    target.player2LifeContainer = Utils.findRequiredViewAsType(source, R.id.player2LifeContainer, "field 'player2LifeContainer'", LinearLayout.class);
    target.rvParams2 = Utils.findRequiredViewAsType(source, R.id.rvParams2, "field 'rvParams2'", RecyclerView.class);
    target.rvUnits2 = Utils.findRequiredViewAsType(source, R.id.rvUnits2, "field 'rvUnits2'", RecyclerView.class);
    target.ivLifeIndicator2 = Utils.findRequiredViewAsType(source, R.id.ivLifeIndicator2, "field 'ivLifeIndicator2'", ImageView.class);
    target.ivHit2 = Utils.findRequiredViewAsType(source, R.id.ivHit2, "field 'ivHit2'", ImageView.class);
    target.player2Container = Utils.findRequiredViewAsType(source, R.id.player2Container, "field 'player2Container'", FrameLayout.class);
    target.ivLifeIndicator1 = Utils.findRequiredViewAsType(source, R.id.ivLifeIndicator1, "field 'ivLifeIndicator1'", ImageView.class);
    target.ivHit1 = Utils.findRequiredViewAsType(source, R.id.ivHit1, "field 'ivHit1'", ImageView.class);
    target.rvUnits1 = Utils.findRequiredViewAsType(source, R.id.rvUnits1, "field 'rvUnits1'", RecyclerView.class);
    target.rvParams1 = Utils.findRequiredViewAsType(source, R.id.rvParams1, "field 'rvParams1'", RecyclerView.class);
    target.tvIncome1 = Utils.findRequiredViewAsType(source, R.id.tvIncome1, "field 'tvIncome1'", TextView.class);
    target.tvMessage1 = Utils.findRequiredViewAsType(source, R.id.tvMessage1, "field 'tvMessage1'", TextView.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tvMoney1, "field 'tvMoney1'", TextView.class);
    target.ivMoney1 = Utils.findRequiredViewAsType(source, R.id.ivMoney1, "field 'ivMoney1'", ImageView.class);
    target.tvLife1 = Utils.findRequiredViewAsType(source, R.id.tvLife1, "field 'tvLife1'", TextView.class);
    target.player1Container = Utils.findRequiredViewAsType(source, R.id.player1Container, "field 'player1Container'", FrameLayout.class);
    // The view is cast to LineSurfaceView from this package, so the layout must declare that
    // class, or the type check throws.
    target.lineSurfaceView = Utils.findRequiredViewAsType(source, R.id.lineSurfaceView, "field 'lineSurfaceView'", LineSurfaceView.class);
    target.arenaContainer = Utils.findRequiredViewAsType(source, R.id.arenaContainer, "field 'arenaContainer'", FrameLayout.class);
    target.rvParamsLevel1 = Utils.findRequiredViewAsType(source, R.id.rvParamsLevel1, "field 'rvParamsLevel1'", RecyclerView.class);
    target.player1InfoContainer = Utils.findRequiredViewAsType(source, R.id.player1InfoContainer, "field 'player1InfoContainer'", LinearLayout.class);
    target.rvParamsLevel2 = Utils.findRequiredViewAsType(source, R.id.rvParamsLevel2, "field 'rvParamsLevel2'", RecyclerView.class);
    target.player2InfoContainer = Utils.findRequiredViewAsType(source, R.id.player2InfoContainer, "field 'player2InfoContainer'", LinearLayout.class);
    // Unlike the other suffixed views, the two ready text views are clickable, each forwarding to
    // its own handler.
    view = Utils.findRequiredView(source, R.id.tvReady1, "field 'tvReady1' and method 'ready1Clicked'");
    target.tvReady1 = Utils.castView(view, R.id.tvReady1, "field 'tvReady1'", CustomFontTextView.class);
    viewTvReady1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ready1Clicked();
      }
    });
    target.tvReadyMessage1 = Utils.findRequiredViewAsType(source, R.id.tvReadyMessage1, "field 'tvReadyMessage1'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tvReady2, "field 'tvReady2' and method 'ready2Clicked'");
    target.tvReady2 = Utils.castView(view, R.id.tvReady2, "field 'tvReady2'", CustomFontTextView.class);
    viewTvReady2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ready2Clicked();
      }
    });
    target.tvReadyMessage2 = Utils.findRequiredViewAsType(source, R.id.tvReadyMessage2, "field 'tvReadyMessage2'", CustomFontTextView.class);
    target.gameContainer = Utils.findRequiredViewAsType(source, R.id.gameContainer, "field 'gameContainer'", RelativeLayout.class);
    target.tvRankedLifeMax = Utils.findRequiredViewAsType(source, R.id.tvRankedLifeMax, "field 'tvRankedLifeMax'", CustomFontTextView.class);
    target.tvScoreTime = Utils.findRequiredViewAsType(source, R.id.tvScoreTime, "field 'tvScoreTime'", CustomFontTextView.class);
    target.tvScoreLifeSteal = Utils.findRequiredViewAsType(source, R.id.tvScoreLifeSteal, "field 'tvScoreLifeSteal'", CustomFontTextView.class);
    target.tvScoreLifeMax = Utils.findRequiredViewAsType(source, R.id.tvScoreLifeMax, "field 'tvScoreLifeMax'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local before clearing it, so the rest of the method still works on
    // the activity while this.target is already null. A second call finds null and throws.
    LineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer holds these views; reading
    // one afterwards yields null.
    target.ivBackground = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSettings = null;
    target.cvSettings = null;
    target.toolbar = null;
    target.tvStartRankedGame = null;
    target.cvStartRankedGame = null;
    target.tvStartOnePlayer = null;
    target.cvStartOnePlayer = null;
    target.tvStartTwoPlayer = null;
    target.cvStartTwoPlayer = null;
    target.ivRanking = null;
    target.cvRanking = null;
    target.tvHighScore = null;
    target.ivRules = null;
    target.cvRules = null;
    target.scoreLayout = null;
    target.buttonsContainer = null;
    target.menuContainer = null;
    target.adContainer = null;
    target.tvRankedScore = null;
    target.rankedLayout = null;
    target.tvLife2 = null;
    target.tvMessage2 = null;
    target.ivMoney2 = null;
    target.tvMoney2 = null;
    target.tvIncome2 = null;
    target.player2LifeContainer = null;
    target.rvParams2 = null;
    target.rvUnits2 = null;
    target.ivLifeIndicator2 = null;
    target.ivHit2 = null;
    target.player2Container = null;
    target.ivLifeIndicator1 = null;
    target.ivHit1 = null;
    target.rvUnits1 = null;
    target.rvParams1 = null;
    target.tvIncome1 = null;
    target.tvMessage1 = null;
    target.tvMoney1 = null;
    target.ivMoney1 = null;
    target.tvLife1 = null;
    target.player1Container = null;
    target.lineSurfaceView = null;
    target.arenaContainer = null;
    target.rvParamsLevel1 = null;
    target.player1InfoContainer = null;
    target.rvParamsLevel2 = null;
    target.player2InfoContainer = null;
    target.tvReady1 = null;
    target.tvReadyMessage1 = null;
    target.tvReady2 = null;
    target.tvReadyMessage2 = null;
    target.gameContainer = null;
    target.tvRankedLifeMax = null;
    target.tvScoreTime = null;
    target.tvScoreLifeSteal = null;
    target.tvScoreLifeMax = null;

    // Listeners are removed through the kept View references because the activity fields were
    // cleared above. Each listener holds the activity through its captured target, so removing it
    // drops that link from the view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSettings.setOnClickListener(null);
    viewIvSettings = null;
    viewCvStartRankedGame.setOnClickListener(null);
    viewCvStartRankedGame = null;
    viewCvStartOnePlayer.setOnClickListener(null);
    viewCvStartOnePlayer = null;
    viewCvStartTwoPlayer.setOnClickListener(null);
    viewCvStartTwoPlayer = null;
    viewIvRanking.setOnClickListener(null);
    viewIvRanking = null;
    viewCvRules.setOnClickListener(null);
    viewCvRules = null;
    viewTvReady1.setOnClickListener(null);
    viewTvReady1 = null;
    viewTvReady2.setOnClickListener(null);
    viewTvReady2 = null;
  }
}
