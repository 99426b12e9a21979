/*
 * Connects an activity to the views of its window. The constructor looks up each required view by
 * resource id and checks its type. It stores the view in the activity's field and attaches touch
 * or click listeners that call back into the activity. Touches on the four player containers are
 * forwarded with their MotionEvent, and taps on the buttons, radio buttons and menu background go
 * through a debouncing click listener. Each view that got a listener is also kept in a private
 * field here so that unbind can detach it later. The constructor must run before the activity
 * reads any bound field, and unbind may run only once.
 */
package com.app.kidifun.activity.games.games.wall;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontRadioButton;
import com.app.kidifun.view.CustomFontTextView;

public class WallActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set in the constructor and cleared by unbind, which treats a
   * null value here as a sign that it was already called.
   */
  private WallActivity target;

  /**
   * Views given a listener in the constructor are held here apart from the activity's fields,
   * because unbind nulls those fields first yet still needs these views to remove their listeners.
   */
  private View player3ContainerView;

  private View player2ContainerView;

  private View player4ContainerView;

  private View player1ContainerView;

  private View ivBackView;

  private View ivSoundView;

  private View tvStartView;

  private View rbTwoPlayersView;

  private View rbThreePlayersView;

  private View rbFourPlayersView;

  private View rbLevelEasyView;

  private View rbLevelMediumView;

  private View rbLevelHardView;

  private View menuContainerView;

  /**
   * Binds against the window's decor view, the root of the whole window, so every id below is
   * searched across the activity's full layout; the content must already be in the window, since a
   * missing id makes the required lookups throw.
   */
  public WallActivity_ViewBinding(WallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is not found under source, or castView finds a view of the
   * wrong class, ButterKnife's Utils throws an IllegalStateException naming the quoted field. A
   * layout change that drops or retypes one of these views therefore fails here, not later as a
   * null or cast error inside the activity.
   */
  public WallActivity_ViewBinding(final WallActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener: fetched as a
    // plain View, cast into the activity's field, kept in a private field, then given its
    // listener.
    View view;
    // Bound as a plain View, so only its presence is checked, not its class.
    target.vMargin2 = Utils.findRequiredView(source, R.id.vMargin2, "field 'vMargin2'");
    target.tvResult3 = Utils.findRequiredViewAsType(source, R.id.tvResult3, "field 'tvResult3'", CustomFontTextView.class);
    // The description names both the field and the handler method, so a failed lookup reports what
    // would have been wired to it.
    view = Utils.findRequiredView(source, R.id.player3Container, "field 'player3Container' and method 'player3Touched'");
    target.player3Container = Utils.castView(view, R.id.player3Container, "field 'player3Container'", RelativeLayout.class);
    // Kept so unbind can clear this touch listener after the activity's player3Container field is
    // already null.
    player3ContainerView = view;
    // A touch listener rather than a click listener, so the activity sees every MotionEvent of a
    // gesture, down, move and up, not only a finished tap.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The activity's return value decides consumption: true on the down event keeps the rest
        // of the gesture coming to this container, while false lets the view's own handling run,
        // and if nothing consumes the down event the later events of that gesture are not sent
        // here.
        return target.player3Touched(event);
      }
    });
    // Score bars and their frames get no listener; they are only handed to the activity to update.
    target.pbScore2 = Utils.findRequiredViewAsType(source, R.id.pbScore2, "field 'pbScore2'", ProgressBar.class);
    target.pbScore2Container = Utils.findRequiredViewAsType(source, R.id.pbScore2Container, "field 'pbScore2Container'", FrameLayout.class);
    target.pbScore3 = Utils.findRequiredViewAsType(source, R.id.pbScore3, "field 'pbScore3'", ProgressBar.class);
    target.pbScore3Container = Utils.findRequiredViewAsType(source, R.id.pbScore3Container, "field 'pbScore3Container'", FrameLayout.class);
    target.tvResult2 = Utils.findRequiredViewAsType(source, R.id.tvResult2, "field 'tvResult2'", CustomFontTextView.class);
    // Same pattern as player 3: the container is cast to RelativeLayout and its touches go to
    // player2Touched with the raw event.
    view = Utils.findRequiredView(source, R.id.player2Container, "field 'player2Container' and method 'player2Touched'");
    target.player2Container = Utils.castView(view, R.id.player2Container, "field 'player2Container'", RelativeLayout.class);
    player2ContainerView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.player2Touched(event);
      }
    });
    target.ivWall = Utils.findRequiredViewAsType(source, R.id.ivWall, "field 'ivWall'", ImageView.class);
    // castView checks that the layout declares this id as a WallSurfaceView or a subclass of it;
    // any other view class makes the constructor throw.
    target.wallSurfaceView = Utils.findRequiredViewAsType(source, R.id.wallSurfaceView, "field 'wallSurfaceView'", WallSurfaceView.class);
    target.hidingHalfContainer = Utils.findRequiredViewAsType(source, R.id.hidingHalfContainer, "field 'hidingHalfContainer'", LinearLayout.class);
    target.hidingThirdContainer = Utils.findRequiredViewAsType(source, R.id.hidingThirdContainer, "field 'hidingThirdContainer'", LinearLayout.class);
    target.hidingBigContainer = Utils.findRequiredViewAsType(source, R.id.hidingBigContainer, "field 'hidingBigContainer'", LinearLayout.class);
    target.hidingMultiple1Container = Utils.findRequiredViewAsType(source, R.id.hidingMultiple1Container, "field 'hidingMultiple1Container'", LinearLayout.class);
    target.hidingMultiple2Container = Utils.findRequiredViewAsType(source, R.id.hidingMultiple2Container, "field 'hidingMultiple2Container'", LinearLayout.class);
    target.vMargin1 = Utils.findRequiredView(source, R.id.vMargin1, "field 'vMargin1'");
    target.tvResult4 = Utils.findRequiredViewAsType(source, R.id.tvResult4, "field 'tvResult4'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.player4Container, "field 'player4Container' and method 'player4Touched'");
    target.player4Container = Utils.castView(view, R.id.player4Container, "field 'player4Container'", RelativeLayout.class);
    player4ContainerView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.player4Touched(event);
      }
    });
    target.pbScore4 = Utils.findRequiredViewAsType(source, R.id.pbScore4, "field 'pbScore4'", ProgressBar.class);
    target.pbScore4Container = Utils.findRequiredViewAsType(source, R.id.pbScore4Container, "field 'pbScore4Container'", FrameLayout.class);
    target.pbScore1 = Utils.findRequiredViewAsType(source, R.id.pbScore1, "field 'pbScore1'", ProgressBar.class);
    target.pbScore1Container = Utils.findRequiredViewAsType(source, R.id.pbScore1Container, "field 'pbScore1Container'", FrameLayout.class);
    target.tvResult1 = Utils.findRequiredViewAsType(source, R.id.tvResult1, "field 'tvResult1'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.player1Container, "field 'player1Container' and method 'player1Touched'");
    target.player1Container = Utils.castView(view, R.id.player1Container, "field 'player1Container'", RelativeLayout.class);
    player1ContainerView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.player1Touched(event);
      }
    });
    target.gameContainer = Utils.findRequiredViewAsType(source, R.id.gameContainer, "field 'gameContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // one's re-enable has run on the main thread. Its flag is static and shared by every such
    // listener, so a quick double tap, even across two different buttons, reaches the activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    // Sound toggle; like the back button it is cast to ImageView and debounced before soundClicked
    // runs.
    view = Utils.findRequiredView(source, R.id.ivSound, "field 'ivSound' and method 'soundClicked'");
    target.ivSound = Utils.castView(view, R.id.ivSound, "field 'ivSound'", ImageView.class);
    ivSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.soundClicked();
      }
    });
    // The start text view itself carries the click; cvStart, bound further down, gets no listener
    // from this class.
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'startGameClicked'");
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", CustomFontTextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startGameClicked();
      }
    });
    target.cvStart = Utils.findRequiredViewAsType(source, R.id.cvStart, "field 'cvStart'", CardView.class);
    // rbOnePlayer is bound as a field only, with no listener here, so choosing it reaches the
    // activity through no callback from this class, unlike the two, three and four player buttons.
    target.rbOnePlayer = Utils.findRequiredViewAsType(source, R.id.rbOnePlayer, "field 'rbOnePlayer'", CustomFontRadioButton.class);
    // Each player-count button calls its own handler, so the activity learns the chosen count from
    // which method runs, not from a value passed in.
    view = Utils.findRequiredView(source, R.id.rbTwoPlayers, "field 'rbTwoPlayers' and method 'twoPlayerClicked'");
    target.rbTwoPlayers = Utils.castView(view, R.id.rbTwoPlayers, "field 'rbTwoPlayers'", CustomFontRadioButton.class);
    rbTwoPlayersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.twoPlayerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbThreePlayers, "field 'rbThreePlayers' and method 'threePlayerClicked'");
    target.rbThreePlayers = Utils.castView(view, R.id.rbThreePlayers, "field 'rbThreePlayers'", CustomFontRadioButton.class);
    rbThreePlayersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.threePlayerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbFourPlayers, "field 'rbFourPlayers' and method 'fourPlayerClicked'");
    target.rbFourPlayers = Utils.castView(view, R.id.rbFourPlayers, "field 'rbFourPlayers'", CustomFontRadioButton.class);
    rbFourPlayersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fourPlayerClicked();
      }
    });
    // The radio groups themselves get no listener; selection changes reach the activity only
    // through the per-button handlers above.
    target.rgPlayers = Utils.findRequiredViewAsType(source, R.id.rgPlayers, "field 'rgPlayers'", RadioGroup.class);
    // Level buttons follow the same pattern as the player-count buttons, one handler method per
    // level.
    view = Utils.findRequiredView(source, R.id.rbLevelEasy, "field 'rbLevelEasy' and method 'rbLevelEasyClicked'");
    target.rbLevelEasy = Utils.castView(view, R.id.rbLevelEasy, "field 'rbLevelEasy'", CustomFontRadioButton.class);
    rbLevelEasyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rbLevelEasyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbLevelMedium, "field 'rbLevelMedium' and method 'rbLevelMediumClicked'");
    target.rbLevelMedium = Utils.castView(view, R.id.rbLevelMedium, "field 'rbLevelMedium'", CustomFontRadioButton.class);
    rbLevelMediumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rbLevelMediumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbLevelHard, "field 'rbLevelHard' and method 'rbLevelHardClicked'");
    target.rbLevelHard = Utils.castView(view, R.id.rbLevelHard, "field 'rbLevelHard'", CustomFontRadioButton.class);
    rbLevelHardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rbLevelHardClicked();
      }
    });
    target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rgLevel, "field 'rgLevel'", RadioGroup.class);
    // The menu container takes clicks itself, so a tap on its background calls
    // menuBackgroundClicked; a tap consumed by a clickable child view does not reach this
    // listener.
    view = Utils.findRequiredView(source, R.id.menuContainer, "field 'menuContainer' and method 'menuBackgroundClicked'");
    target.menuContainer = Utils.castView(view, R.id.menuContainer, "field 'menuContainer'", FrameLayout.class);
    menuContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menuBackgroundClicked();
      }
    });
    // Lines and per-player labels for the two-, three- and four-player layouts are all required,
    // so every variant must exist in the layout whatever player count is chosen.
    target.vStartLine = Utils.findRequiredView(source, R.id.vStartLine, "field 'vStartLine'");
    target.vFinishLine = Utils.findRequiredView(source, R.id.vFinishLine, "field 'vFinishLine'");
    target.tvplayer22 = Utils.findRequiredViewAsType(source, R.id.tvplayer22, "field 'tvplayer22'", CustomFontTextView.class);
    target.tvplayer21 = Utils.findRequiredViewAsType(source, R.id.tvplayer21, "field 'tvplayer21'", CustomFontTextView.class);
    target.lines2Players = Utils.findRequiredViewAsType(source, R.id.lines2Players, "field 'lines2Players'", LinearLayout.class);
    target.tvplayer32 = Utils.findRequiredViewAsType(source, R.id.tvplayer32, "field 'tvplayer32'", CustomFontTextView.class);
    target.tvplayer33 = Utils.findRequiredViewAsType(source, R.id.tvplayer33, "field 'tvplayer33'", CustomFontTextView.class);
    target.tvplayer31 = Utils.findRequiredViewAsType(source, R.id.tvplayer31, "field 'tvplayer31'", CustomFontTextView.class);
    target.lines3Players = Utils.findRequiredViewAsType(source, R.id.lines3Players, "field 'lines3Players'", LinearLayout.class);
    target.tvplayer42 = Utils.findRequiredViewAsType(source, R.id.tvplayer42, "field 'tvplayer42'", CustomFontTextView.class);
    target.tvplayer43 = Utils.findRequiredViewAsType(source, R.id.tvplayer43, "field 'tvplayer43'", CustomFontTextView.class);
    target.tvplayer44 = Utils.findRequiredViewAsType(source, R.id.tvplayer44, "field 'tvplayer44'", CustomFontTextView.class);
    target.tvplayer41 = Utils.findRequiredViewAsType(source, R.id.tvplayer41, "field 'tvplayer41'", CustomFontTextView.class);
    target.lines4Players = Utils.findRequiredViewAsType(source, R.id.lines4Players, "field 'lines4Players'", LinearLayout.class);
    // The player button images carry no listener of their own here; player touches are wired only
    // on the four containers above.
    target.ivButtonPlayer3 = Utils.findRequiredViewAsType(source, R.id.ivButtonPlayer3, "field 'ivButtonPlayer3'", ImageView.class);
    target.ivButtonPlayer2 = Utils.findRequiredViewAsType(source, R.id.ivButtonPlayer2, "field 'ivButtonPlayer2'", ImageView.class);
    target.ivButtonPlayer4 = Utils.findRequiredViewAsType(source, R.id.ivButtonPlayer4, "field 'ivButtonPlayer4'", ImageView.class);
    target.ivButtonPlayer1 = Utils.findRequiredViewAsType(source, R.id.ivButtonPlayer1, "field 'ivButtonPlayer1'", ImageView.class);
  }

  /**
   * Releases the binding: clears the target, nulls every bound field of the activity, then
   * detaches each listener this object attached.
   */
  @Override
  public void unbind() {
    WallActivity target = this.target;
    // A second call finds target null and throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference drops this object's own hold on the activity before the fields are
    // reset.
    this.target = null;

    // After this, code in the activity that touches a bound view gets a NullPointerException
    // instead of a view from the released hierarchy.
    target.vMargin2 = null;
    target.tvResult3 = null;
    target.player3Container = null;
    target.pbScore2 = null;
    target.pbScore2Container = null;
    target.pbScore3 = null;
    target.pbScore3Container = null;
    target.tvResult2 = null;
    target.player2Container = null;
    target.ivWall = null;
    target.wallSurfaceView = null;
    target.hidingHalfContainer = null;
    target.hidingThirdContainer = null;
    target.hidingBigContainer = null;
    target.hidingMultiple1Container = null;
    target.hidingMultiple2Container = null;
    target.vMargin1 = null;
    target.tvResult4 = null;
    target.player4Container = null;
    target.pbScore4 = null;
    target.pbScore4Container = null;
    target.pbScore1 = null;
    target.pbScore1Container = null;
    target.tvResult1 = null;
    target.player1Container = null;
    target.gameContainer = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSound = null;
    target.tvStart = null;
    target.cvStart = null;
    target.rbOnePlayer = null;
    target.rbTwoPlayers = null;
    target.rbThreePlayers = null;
    target.rbFourPlayers = null;
    target.rgPlayers = null;
    target.rbLevelEasy = null;
    target.rbLevelMedium = null;
    target.rbLevelHard = null;
    target.rgLevel = null;
    target.menuContainer = null;
    target.vStartLine = null;
    target.vFinishLine = null;
    target.tvplayer22 = null;
    target.tvplayer21 = null;
    target.lines2Players = null;
    target.tvplayer32 = null;
    target.tvplayer33 = null;
    target.tvplayer31 = null;
    target.lines3Players = null;
    target.tvplayer42 = null;
    target.tvplayer43 = null;
    target.tvplayer44 = null;
    target.tvplayer41 = null;
    target.lines4Players = null;
    target.ivButtonPlayer3 = null;
    target.ivButtonPlayer2 = null;
    target.ivButtonPlayer4 = null;
    target.ivButtonPlayer1 = null;

    // Listeners are removed because each anonymous listener captures the activity as target; a
    // view that outlives the binding would otherwise keep calling into, and holding on to, the
    // activity. Touch listeners are cleared with setOnTouchListener and click listeners with
    // setOnClickListener, matching how each was attached.
    player3ContainerView.setOnTouchListener(null);
    player3ContainerView = null;
    player2ContainerView.setOnTouchListener(null);
    player2ContainerView = null;
    player4ContainerView.setOnTouchListener(null);
    player4ContainerView = null;
    player1ContainerView.setOnTouchListener(null);
    player1ContainerView = null;
    // From here on the click listeners set in the constructor are removed, in the same order they
    // were attached.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSoundView.setOnClickListener(null);
    ivSoundView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    rbTwoPlayersView.setOnClickListener(null);
    rbTwoPlayersView = null;
    rbThreePlayersView.setOnClickListener(null);
    rbThreePlayersView = null;
    rbFourPlayersView.setOnClickListener(null);
    rbFourPlayersView = null;
    rbLevelEasyView.setOnClickListener(null);
    rbLevelEasyView = null;
    rbLevelMediumView.setOnClickListener(null);
    rbLevelMediumView = null;
    rbLevelHardView.setOnClickListener(null);
    rbLevelHardView = null;
    // Last listener view; once it is cleared this binding keeps no reference to any view or to the
    // activity.
    menuContainerView.setOnClickListener(null);
    menuContainerView = null;
  }
}
