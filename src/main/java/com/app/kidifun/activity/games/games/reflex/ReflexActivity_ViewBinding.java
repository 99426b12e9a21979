/*
 * Binds the views of the reflex game screen to fields of ReflexActivity and routes their taps to
 * its handler methods, using ButterKnife's Utils helpers. A constructor looks up each view by
 * resource id in the given root view, casts it to the field's type and assigns it to the activity.
 * For some views it also installs a listener that calls an activity method. Views that got a
 * listener are also kept in this object's own fields. unbind later reverses this: it nulls the
 * activity's fields and removes those listeners, and it may be called only once per instance.
 */
package com.app.kidifun.activity.games.games.reflex;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontRadioButton;
import com.app.kidifun.view.CustomFontTextView;

/**
 * Holds the bound activity plus one View reference for each view that received a listener; views
 * bound without a listener are stored only on the activity, so nothing here needs to detach from
 * them later.
 */
public class ReflexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-unbound marker.
   */
  private ReflexActivity target;

  /**
   * Kept only so unbind can call setOnClickListener(null) on the same view; each of the View
   * fields below plays the same role for its own listener.
   */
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

  private View tvResult3View;

  private View tvResult3HorizontalContainerView;

  private View tvResult2View;

  private View tvResult2HorizontalContainerView;

  private View tvResult2VerticalView;

  private View tvResult2VerticalContainerView;

  private View tvResult4View;

  private View tvResult4HorizontalContainerView;

  private View tvResult1View;

  private View tvResult1HorizontalContainerView;

  private View tvResult1VerticalView;

  private View tvResult1VerticalContainerView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set;
   * otherwise the first required lookup finds no ivBack and throws.
   */
  public ReflexActivity_ViewBinding(ReflexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id or a view of the wrong class throws at once, and the
   * fields assigned before that point stay set on the target. The listeners call through the final
   * target parameter, not this.target, so they keep working and keep the activity reachable until
   * unbind removes them.
   */
  public ReflexActivity_ViewBinding(final ReflexActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing; it
    // names both the field and the method bound to this view.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    // castView checks the found view against ImageView and throws with the same kind of message if
    // it is a different class.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable, which it posts
    // to the main thread, has run, so one burst of taps calls backClicked only once; the flag is
    // shared by every such listener, so taps on two different views in that window are also
    // merged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    // Bound without a listener, so no View field keeps it and unbind only nulls target.tvTitle.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    view = Utils.findRequiredView(source, R.id.ivSound, "field 'ivSound' and method 'soundClicked'");
    target.ivSound = Utils.castView(view, R.id.ivSound, "field 'ivSound'", ImageView.class);
    ivSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives no argument; the tapped view p0 is discarded, so soundClicked has
        // to read any state it needs from the activity's own fields.
        target.soundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'startGameClicked'");
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", CustomFontTextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced like the other click bindings, so a double tap on start calls startGameClicked
        // only once.
        target.startGameClicked();
      }
    });
    target.cvStart = Utils.findRequiredViewAsType(source, R.id.cvStart, "field 'cvStart'", CardView.class);
    // rbOnePlayer gets no listener here, so selecting it triggers no activity method from this
    // class; its checked state is still visible through the field or rgPlayers.
    target.rbOnePlayer = Utils.findRequiredViewAsType(source, R.id.rbOnePlayer, "field 'rbOnePlayer'", CustomFontRadioButton.class);
    view = Utils.findRequiredView(source, R.id.rbTwoPlayers, "field 'rbTwoPlayers' and method 'twoPlayerClicked'");
    target.rbTwoPlayers = Utils.castView(view, R.id.rbTwoPlayers, "field 'rbTwoPlayers'", CustomFontRadioButton.class);
    rbTwoPlayersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs on click, after the RadioButton has updated its own checked state, so
        // twoPlayerClicked sees rbTwoPlayers already checked.
        target.twoPlayerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbThreePlayers, "field 'rbThreePlayers' and method 'threePlayerClicked'");
    target.rbThreePlayers = Utils.castView(view, R.id.rbThreePlayers, "field 'rbThreePlayers'", CustomFontRadioButton.class);
    rbThreePlayersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.threePlayerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbFourPlayers, "field 'rbFourPlayers' and method 'fourPlayerClicked'");
    target.rbFourPlayers = Utils.castView(view, R.id.rbFourPlayers, "field 'rbFourPlayers'", CustomFontRadioButton.class);
    rbFourPlayersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fourPlayerClicked();
      }
    });
    // The group is bound only as a field; the per-button click listeners above, not a group change
    // listener, report player-count selection.
    target.rgPlayers = Utils.findRequiredViewAsType(source, R.id.rgPlayers, "field 'rgPlayers'", RadioGroup.class);
    // The level buttons follow the same pattern as the player buttons: one debounced click
    // listener per button, and no listener on rgLevel.
    view = Utils.findRequiredView(source, R.id.rbLevelEasy, "field 'rbLevelEasy' and method 'rbLevelEasyClicked'");
    target.rbLevelEasy = Utils.castView(view, R.id.rbLevelEasy, "field 'rbLevelEasy'", CustomFontRadioButton.class);
    rbLevelEasyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rbLevelEasyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbLevelMedium, "field 'rbLevelMedium' and method 'rbLevelMediumClicked'");
    target.rbLevelMedium = Utils.castView(view, R.id.rbLevelMedium, "field 'rbLevelMedium'", CustomFontRadioButton.class);
    rbLevelMediumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rbLevelMediumClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rbLevelHard, "field 'rbLevelHard' and method 'rbLevelHardClicked'");
    target.rbLevelHard = Utils.castView(view, R.id.rbLevelHard, "field 'rbLevelHard'", CustomFontRadioButton.class);
    rbLevelHardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rbLevelHardClicked();
      }
    });
    target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rgLevel, "field 'rgLevel'", RadioGroup.class);
    // A click on menuContainer reaches menuBackgroundClicked only when no child view consumes that
    // tap first, for example the start card or the radio buttons.
    view = Utils.findRequiredView(source, R.id.menuContainer, "field 'menuContainer' and method 'menuBackgroundClicked'");
    target.menuContainer = Utils.castView(view, R.id.menuContainer, "field 'menuContainer'", FrameLayout.class);
    menuContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuBackgroundClicked();
      }
    });
    // The image and card fields below are bound without listeners; they are used only as
    // references from the activity.
    target.ivB31 = Utils.findRequiredViewAsType(source, R.id.ivB31, "field 'ivB31'", ImageView.class);
    target.cvB31 = Utils.findRequiredViewAsType(source, R.id.cvB31, "field 'cvB31'", CardView.class);
    target.ivB32 = Utils.findRequiredViewAsType(source, R.id.ivB32, "field 'ivB32'", ImageView.class);
    target.cvB32 = Utils.findRequiredViewAsType(source, R.id.cvB32, "field 'cvB32'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tvResult3, "field 'tvResult3' and method 'tvResult3Clicked'");
    target.tvResult3 = Utils.castView(view, R.id.tvResult3, "field 'tvResult3'", CustomFontTextView.class);
    tvResult3View = view;
    // This is a touch listener, not a click listener: it runs for every MotionEvent on tvResult3
    // (down, each move, up, cancel) and is not debounced. The event is not forwarded, so
    // tvResult3Clicked cannot tell the action apart and is called several times per tap.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Whatever tvResult3Clicked returns becomes the onTouch result. Returning true consumes
        // the event, so the view's own touch handling and any click listener are skipped.
        // Returning false on ACTION_DOWN means the view receives no more events for that gesture,
        // unless its own handling claims the event.
        return target.tvResult3Clicked();
      }
    });
    // The container around tvResult3 has a separate debounced click listener. It fires on a
    // completed click only, and only when the event is not consumed by tvResult3's touch handler.
    view = Utils.findRequiredView(source, R.id.tvResult3HorizontalContainer, "field 'tvResult3HorizontalContainer' and method 'tvResult3HorizontalContainerClicked'");
    target.tvResult3HorizontalContainer = Utils.castView(view, R.id.tvResult3HorizontalContainer, "field 'tvResult3HorizontalContainer'", FrameLayout.class);
    tvResult3HorizontalContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvResult3HorizontalContainerClicked();
      }
    });
    target.ivB21 = Utils.findRequiredViewAsType(source, R.id.ivB21, "field 'ivB21'", ImageView.class);
    target.cvB21 = Utils.findRequiredViewAsType(source, R.id.cvB21, "field 'cvB21'", CardView.class);
    target.ivB22 = Utils.findRequiredViewAsType(source, R.id.ivB22, "field 'ivB22'", ImageView.class);
    target.cvB22 = Utils.findRequiredViewAsType(source, R.id.cvB22, "field 'cvB22'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tvResult2, "field 'tvResult2' and method 'tvResult2Clicked'");
    target.tvResult2 = Utils.castView(view, R.id.tvResult2, "field 'tvResult2'", CustomFontTextView.class);
    tvResult2View = view;
    // Same touch pattern as tvResult3: tvResult2Clicked is called per MotionEvent, and its boolean
    // decides whether tvResult2 keeps the gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.tvResult2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResult2HorizontalContainer, "field 'tvResult2HorizontalContainer' and method 'tvResult2HorizontalContainerClicked'");
    target.tvResult2HorizontalContainer = Utils.castView(view, R.id.tvResult2HorizontalContainer, "field 'tvResult2HorizontalContainer'", FrameLayout.class);
    tvResult2HorizontalContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvResult2HorizontalContainerClicked();
      }
    });
    // These progress bars and score containers are bound as plain fields; any progress values come
    // from the activity, not from this class.
    target.pbScore233 = Utils.findRequiredViewAsType(source, R.id.pbScore233, "field 'pbScore233'", ProgressBar.class);
    target.pbScore232 = Utils.findRequiredViewAsType(source, R.id.pbScore232, "field 'pbScore232'", ProgressBar.class);
    target.score13Container = Utils.findRequiredViewAsType(source, R.id.score13Container, "field 'score13Container'", LinearLayout.class);
    target.score23ContainerParent = Utils.findRequiredViewAsType(source, R.id.score23ContainerParent, "field 'score23ContainerParent'", FrameLayout.class);
    // The vertical tvResult2 variant is wired like the horizontal one: per-event touch callback on
    // the text, debounced click on its container.
    view = Utils.findRequiredView(source, R.id.tvResult2Vertical, "field 'tvResult2Vertical' and method 'tvResult2VerticalClicked'");
    target.tvResult2Vertical = Utils.castView(view, R.id.tvResult2Vertical, "field 'tvResult2Vertical'", CustomFontTextView.class);
    tvResult2VerticalView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.tvResult2VerticalClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResult2VerticalContainer, "field 'tvResult2VerticalContainer' and method 'tvResult2VerticalContainerClicked'");
    target.tvResult2VerticalContainer = Utils.castView(view, R.id.tvResult2VerticalContainer, "field 'tvResult2VerticalContainer'", FrameLayout.class);
    tvResult2VerticalContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvResult2VerticalContainerClicked();
      }
    });
    // Another run of plain field bindings (progress bars, item images and cards) in the order of
    // their ids; reordering changes only which missing view is reported first.
    target.pbScore2 = Utils.findRequiredViewAsType(source, R.id.pbScore2, "field 'pbScore2'", ProgressBar.class);
    target.score2Container = Utils.findRequiredViewAsType(source, R.id.score2Container, "field 'score2Container'", FrameLayout.class);
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.ivItem2, "field 'ivItem2'", ImageView.class);
    target.cvItem2 = Utils.findRequiredViewAsType(source, R.id.cvItem2, "field 'cvItem2'", CardView.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.ivItem1, "field 'ivItem1'", ImageView.class);
    target.cvItem1 = Utils.findRequiredViewAsType(source, R.id.cvItem1, "field 'cvItem1'", CardView.class);
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.ivItem3, "field 'ivItem3'", ImageView.class);
    target.cvItem3 = Utils.findRequiredViewAsType(source, R.id.cvItem3, "field 'cvItem3'", CardView.class);
    target.pbScore1 = Utils.findRequiredViewAsType(source, R.id.pbScore1, "field 'pbScore1'", ProgressBar.class);
    target.score1Container = Utils.findRequiredViewAsType(source, R.id.score1Container, "field 'score1Container'", FrameLayout.class);
    target.ivB42 = Utils.findRequiredViewAsType(source, R.id.ivB42, "field 'ivB42'", ImageView.class);
    target.cvB42 = Utils.findRequiredViewAsType(source, R.id.cvB42, "field 'cvB42'", CardView.class);
    target.ivB41 = Utils.findRequiredViewAsType(source, R.id.ivB41, "field 'ivB41'", ImageView.class);
    target.cvB41 = Utils.findRequiredViewAsType(source, R.id.cvB41, "field 'cvB41'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tvResult4, "field 'tvResult4' and method 'tvResult4Clicked'");
    target.tvResult4 = Utils.castView(view, R.id.tvResult4, "field 'tvResult4'", CustomFontTextView.class);
    tvResult4View = view;
    // tvResult4 follows the same per-event touch binding, so tvResult4Clicked must handle being
    // called for down, move and up of a single touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.tvResult4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResult4HorizontalContainer, "field 'tvResult4HorizontalContainer' and method 'tvResult4HorizontalContainerClicked'");
    target.tvResult4HorizontalContainer = Utils.castView(view, R.id.tvResult4HorizontalContainer, "field 'tvResult4HorizontalContainer'", FrameLayout.class);
    tvResult4HorizontalContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvResult4HorizontalContainerClicked();
      }
    });
    target.ivB12 = Utils.findRequiredViewAsType(source, R.id.ivB12, "field 'ivB12'", ImageView.class);
    target.cvB12 = Utils.findRequiredViewAsType(source, R.id.cvB12, "field 'cvB12'", CardView.class);
    target.ivB11 = Utils.findRequiredViewAsType(source, R.id.ivB11, "field 'ivB11'", ImageView.class);
    target.cvB11 = Utils.findRequiredViewAsType(source, R.id.cvB11, "field 'cvB11'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tvResult1, "field 'tvResult1' and method 'tvResult1Clicked'");
    target.tvResult1 = Utils.castView(view, R.id.tvResult1, "field 'tvResult1'", CustomFontTextView.class);
    tvResult1View = view;
    // tvResult1Clicked is bound the same way; its return value decides consumption, exactly as for
    // the other result texts.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.tvResult1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResult1HorizontalContainer, "field 'tvResult1HorizontalContainer' and method 'tvResult1HorizontalContainerClicked'");
    target.tvResult1HorizontalContainer = Utils.castView(view, R.id.tvResult1HorizontalContainer, "field 'tvResult1HorizontalContainer'", FrameLayout.class);
    tvResult1HorizontalContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvResult1HorizontalContainerClicked();
      }
    });
    // The score bars and containers below are plain fields with no listeners, so unbind only nulls
    // them on the target.
    target.pbScore141 = Utils.findRequiredViewAsType(source, R.id.pbScore141, "field 'pbScore141'", ProgressBar.class);
    target.pbScore144 = Utils.findRequiredViewAsType(source, R.id.pbScore144, "field 'pbScore144'", ProgressBar.class);
    target.pbScore144Container = Utils.findRequiredViewAsType(source, R.id.pbScore144Container, "field 'pbScore144Container'", FrameLayout.class);
    target.score24Container = Utils.findRequiredViewAsType(source, R.id.score24Container, "field 'score24Container'", LinearLayout.class);
    target.score14ContainerParent = Utils.findRequiredViewAsType(source, R.id.score14ContainerParent, "field 'score14ContainerParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tvResult1Vertical, "field 'tvResult1Vertical' and method 'tvResult1VerticalClicked'");
    target.tvResult1Vertical = Utils.castView(view, R.id.tvResult1Vertical, "field 'tvResult1Vertical'", CustomFontTextView.class);
    tvResult1VerticalView = view;
    // The vertical tvResult1 text also gets a touch callback, not a debounced click.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.tvResult1VerticalClicked();
      }
    });
    // Last listener binding; every click or touch listener installed above has a matching View
    // field that unbind clears.
    view = Utils.findRequiredView(source, R.id.tvResult1VerticalContainer, "field 'tvResult1VerticalContainer' and method 'tvResult1VerticalContainerClicked'");
    target.tvResult1VerticalContainer = Utils.castView(view, R.id.tvResult1VerticalContainer, "field 'tvResult1VerticalContainer'", FrameLayout.class);
    tvResult1VerticalContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvResult1VerticalContainerClicked();
      }
    });
    // Last lookup; the constructor completes with every field set only if all lookups before this
    // one succeeded.
    target.gameContainer = Utils.findRequiredViewAsType(source, R.id.gameContainer, "field 'gameContainer'", LinearLayout.class);
  }

  /**
   * Call once, when the activity's views are no longer used. A second call throws, and afterwards
   * every bound field on the activity is null.
   */
  @Override
  public void unbind() {
    ReflexActivity target = this.target;
    // A second call fails here before touching anything, because the first call already set
    // this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so the instance stops referencing the activity even if a
    // later step throws.
    this.target = null;

    // Nulls every field assigned in the constructor, including those without listeners, so the
    // activity no longer holds the views. Code that reads these fields after unbind gets null.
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
    target.ivB31 = null;
    target.cvB31 = null;
    target.ivB32 = null;
    target.cvB32 = null;
    target.tvResult3 = null;
    target.tvResult3HorizontalContainer = null;
    target.ivB21 = null;
    target.cvB21 = null;
    target.ivB22 = null;
    target.cvB22 = null;
    target.tvResult2 = null;
    target.tvResult2HorizontalContainer = null;
    target.pbScore233 = null;
    target.pbScore232 = null;
    target.score13Container = null;
    target.score23ContainerParent = null;
    target.tvResult2Vertical = null;
    target.tvResult2VerticalContainer = null;
    target.pbScore2 = null;
    target.score2Container = null;
    target.ivItem2 = null;
    target.cvItem2 = null;
    target.ivItem1 = null;
    target.cvItem1 = null;
    target.ivItem3 = null;
    target.cvItem3 = null;
    target.pbScore1 = null;
    target.score1Container = null;
    target.ivB42 = null;
    target.cvB42 = null;
    target.ivB41 = null;
    target.cvB41 = null;
    target.tvResult4 = null;
    target.tvResult4HorizontalContainer = null;
    target.ivB12 = null;
    target.cvB12 = null;
    target.ivB11 = null;
    target.cvB11 = null;
    target.tvResult1 = null;
    target.tvResult1HorizontalContainer = null;
    target.pbScore141 = null;
    target.pbScore144 = null;
    target.pbScore144Container = null;
    target.score24Container = null;
    target.score14ContainerParent = null;
    target.tvResult1Vertical = null;
    target.tvResult1VerticalContainer = null;
    target.gameContainer = null;

    // Removing the listeners matters because each anonymous listener captures the target activity.
    // While a view still holds one, the view keeps the activity reachable even after the
    // activity's fields were cleared.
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
    menuContainerView.setOnClickListener(null);
    menuContainerView = null;
    // The result texts were registered with setOnTouchListener, so they are cleared the same way.
    // Calling setOnClickListener(null) here would leave the touch listener and its reference to
    // the activity in place.
    tvResult3View.setOnTouchListener(null);
    tvResult3View = null;
    tvResult3HorizontalContainerView.setOnClickListener(null);
    tvResult3HorizontalContainerView = null;
    tvResult2View.setOnTouchListener(null);
    tvResult2View = null;
    tvResult2HorizontalContainerView.setOnClickListener(null);
    tvResult2HorizontalContainerView = null;
    tvResult2VerticalView.setOnTouchListener(null);
    tvResult2VerticalView = null;
    tvResult2VerticalContainerView.setOnClickListener(null);
    tvResult2VerticalContainerView = null;
    tvResult4View.setOnTouchListener(null);
    tvResult4View = null;
    tvResult4HorizontalContainerView.setOnClickListener(null);
    tvResult4HorizontalContainerView = null;
    tvResult1View.setOnTouchListener(null);
    tvResult1View = null;
    tvResult1HorizontalContainerView.setOnClickListener(null);
    tvResult1HorizontalContainerView = null;
    // The vertical result texts are also touch bindings and are cleared with setOnTouchListener,
    // while their containers below use setOnClickListener, matching how each was registered.
    tvResult1VerticalView.setOnTouchListener(null);
    tvResult1VerticalView = null;
    tvResult1VerticalContainerView.setOnClickListener(null);
    tvResult1VerticalContainerView = null;
  }
}
