/*
 * Connects a RaceActivity to the views of its layout. The constructor finds each required view by
 * id, casts it to the declared type and stores it in the matching activity field. For some views
 * it also attaches a click or touch listener that forwards to an activity handler, and it keeps
 * those views in this object's own fields. unbind() may run once: it nulls the activity's fields,
 * removes every listener it attached and makes any later call throw.
 */
package com.app.kidifun.activity.games.games.race;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontRadioButton;
import com.app.kidifun.view.CustomFontTextView;

/**
 * Holds the bound activity plus one reference per view that got a listener; the activity reference
 * also acts as the flag that unbind() checks.
 */
public class RaceActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); null means the bindings are already cleared.
     */
    private RaceActivity target;

    /**
     * Each of these fields holds the view whose listener was set just after the field was assigned
     * in the constructor. The pairing does not follow the numeric suffixes: view7f090292 holds
     * rbFourPlayers, view7f090293 holds rbLevelEasy and view7f090295 holds rbLevelMedium. Check
     * the constructor before editing unbind().
     */
    private View view7f090192;
    private View view7f0901e6;
    private View view7f09041b;
    private View view7f09029d;
    private View view7f09029c;
    private View view7f090292;
    private View view7f090293;
    private View view7f090295;
    private View view7f090294;
    private View view7f090221;
    /**
     * These four fields hold the player result containers, which get touch listeners instead of
     * click listeners; unbind() clears them with setOnTouchListener, so a change of listener kind
     * must be made in both places.
     */
    private View view7f090268;
    private View view7f090266;
    private View view7f09026a;
    private View view7f090262;

    /**
     * Uses the window's decor view as the search root, so every id must exist in the activity's
     * view hierarchy; construct only after the content view is set, or the first required lookup
     * throws.
     */
    public RaceActivity_ViewBinding(RaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView or findRequiredViewAsType call throws when its id is missing, and
     * castView or findRequiredViewAsType throws when the view is not of the given class. The
     * quoted description goes into the exception message, so removing or retyping any of these
     * views in the layout makes binding fail at this point.
     */
    public RaceActivity_ViewBinding(final RaceActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each binding that needs the raw View both for the typed
        // field and for attaching a listener.
        View view;
        // The description names both the field and the handler, so an error for a missing view
        // also shows which method it would have called.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f090192 = view;
        // The debouncing listener drops a click that arrives before it has re-armed itself on the
        // main thread, so a fast double tap calls backClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
        // tvTitle has no handler, so the one-step typed lookup is enough and no view reference is
        // kept for unbind().
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.ivSound, "field 'ivSound' and method 'soundClicked'");
        target.ivSound = Utils.castView(view, R.id.ivSound, "field 'ivSound'", ImageView.class);
        view7f0901e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.soundClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'startGameClicked'");
        target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", CustomFontTextView.class);
        view7f09041b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startGameClicked();
            }
        });
        target.cvStart = Utils.findRequiredViewAsType(source, R.id.cvStart, "field 'cvStart'", CardView.class);
        // rbOnePlayer is bound without a click handler, unlike the other three player-count
        // buttons, so selecting it calls no activity method through this binding.
        target.rbOnePlayer = Utils.findRequiredViewAsType(source, R.id.rbOnePlayer, "field 'rbOnePlayer'", CustomFontRadioButton.class);
        view = Utils.findRequiredView(source, R.id.rbTwoPlayers, "field 'rbTwoPlayers' and method 'twoPlayerClicked'");
        target.rbTwoPlayers = Utils.castView(view, R.id.rbTwoPlayers, "field 'rbTwoPlayers'", CustomFontRadioButton.class);
        view7f09029d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.twoPlayerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rbThreePlayers, "field 'rbThreePlayers' and method 'threePlayerClicked'");
        target.rbThreePlayers = Utils.castView(view, R.id.rbThreePlayers, "field 'rbThreePlayers'", CustomFontRadioButton.class);
        view7f09029c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.threePlayerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rbFourPlayers, "field 'rbFourPlayers' and method 'fourPlayerClicked'");
        target.rbFourPlayers = Utils.castView(view, R.id.rbFourPlayers, "field 'rbFourPlayers'", CustomFontRadioButton.class);
        view7f090292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fourPlayerClicked();
            }
        });
        // The RadioGroup itself gets no listener; through this binding, selection changes reach
        // the activity only via the handlers on the individual buttons.
        target.rgPlayers = Utils.findRequiredViewAsType(source, R.id.rgPlayers, "field 'rgPlayers'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.rbLevelEasy, "field 'rbLevelEasy' and method 'rbLevelEasyClicked'");
        target.rbLevelEasy = Utils.castView(view, R.id.rbLevelEasy, "field 'rbLevelEasy'", CustomFontRadioButton.class);
        view7f090293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rbLevelEasyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rbLevelMedium, "field 'rbLevelMedium' and method 'rbLevelMediumClicked'");
        target.rbLevelMedium = Utils.castView(view, R.id.rbLevelMedium, "field 'rbLevelMedium'", CustomFontRadioButton.class);
        view7f090295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rbLevelMediumClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rbLevelHard, "field 'rbLevelHard' and method 'rbLevelHardClicked'");
        target.rbLevelHard = Utils.castView(view, R.id.rbLevelHard, "field 'rbLevelHard'", CustomFontRadioButton.class);
        view7f090294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rbLevelHardClicked();
            }
        });
        target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rgLevel, "field 'rgLevel'", RadioGroup.class);
        // The FrameLayout's own clicks go to menuBackgroundClicked, and the view is kept so the
        // listener can be removed in unbind().
        view = Utils.findRequiredView(source, R.id.menuContainer, "field 'menuContainer' and method 'menuBackgroundClicked'");
        target.menuContainer = Utils.castView(view, R.id.menuContainer, "field 'menuContainer'", FrameLayout.class);
        view7f090221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuBackgroundClicked();
            }
        });
        // These View and CardView pairs carry no listeners; the same four-field pattern repeats
        // for the result areas of players 2, 4 and 1 below.
        target.vB32 = Utils.findRequiredView(source, R.id.vB32, "field 'vB32'");
        target.cvB32 = Utils.findRequiredViewAsType(source, R.id.cvB32, "field 'cvB32'", CardView.class);
        target.vB31 = Utils.findRequiredView(source, R.id.vB31, "field 'vB31'");
        target.cvB31 = Utils.findRequiredViewAsType(source, R.id.cvB31, "field 'cvB31'", CardView.class);
        target.tvResult3 = Utils.findRequiredViewAsType(source, R.id.tvResult3, "field 'tvResult3'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.player3ResultContainer, "field 'player3ResultContainer' and method 'result3Clicked'");
        target.player3ResultContainer = Utils.castView(view, R.id.player3ResultContainer, "field 'player3ResultContainer'", RelativeLayout.class);
        view7f090268 = view;
        // onTouch runs for every MotionEvent the container receives (down, each move, up), and the
        // event is not passed on, so result3Clicked runs once per event rather than once per tap.
        // Its boolean return tells Android whether the touch was consumed; false lets the event
        // continue to the view's own touch handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.result3Clicked();
            }
        });
        target.player3Container = Utils.findRequiredViewAsType(source, R.id.player3Container, "field 'player3Container'", FrameLayout.class);
        target.vB22 = Utils.findRequiredView(source, R.id.vB22, "field 'vB22'");
        target.cvB22 = Utils.findRequiredViewAsType(source, R.id.cvB22, "field 'cvB22'", CardView.class);
        target.vB21 = Utils.findRequiredView(source, R.id.vB21, "field 'vB21'");
        target.cvB21 = Utils.findRequiredViewAsType(source, R.id.cvB21, "field 'cvB21'", CardView.class);
        target.tvResult2 = Utils.findRequiredViewAsType(source, R.id.tvResult2, "field 'tvResult2'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.player2ResultContainer, "field 'player2ResultContainer' and method 'result2Clicked'");
        target.player2ResultContainer = Utils.castView(view, R.id.player2ResultContainer, "field 'player2ResultContainer'", RelativeLayout.class);
        view7f090266 = view;
        // Same per-event touch forwarding as for player 3; result2Clicked's return value decides
        // whether the event is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.result2Clicked();
            }
        });
        target.player2Container = Utils.findRequiredViewAsType(source, R.id.player2Container, "field 'player2Container'", FrameLayout.class);
        target.vStartLine = Utils.findRequiredView(source, R.id.vStartLine, "field 'vStartLine'");
        target.vFinishLine = Utils.findRequiredView(source, R.id.vFinishLine, "field 'vFinishLine'");
        // The labels are bound in layout order, not numeric order (tvplayer22 before tvplayer21).
        // Each lookup is independent, so the order has no effect.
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
        // RaceSurfaceView is in this package, so it needs no import; the layout view with this id
        // must be that class, or the cast throws.
        target.raceSurfaceView = Utils.findRequiredViewAsType(source, R.id.raceSurfaceView, "field 'raceSurfaceView'", RaceSurfaceView.class);
        target.raceContainer = Utils.findRequiredViewAsType(source, R.id.raceContainer, "field 'raceContainer'", FrameLayout.class);
        target.vB42 = Utils.findRequiredView(source, R.id.vB42, "field 'vB42'");
        target.cvB42 = Utils.findRequiredViewAsType(source, R.id.cvB42, "field 'cvB42'", CardView.class);
        target.vB41 = Utils.findRequiredView(source, R.id.vB41, "field 'vB41'");
        target.cvB41 = Utils.findRequiredViewAsType(source, R.id.cvB41, "field 'cvB41'", CardView.class);
        target.tvResult4 = Utils.findRequiredViewAsType(source, R.id.tvResult4, "field 'tvResult4'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.player4ResultContainer, "field 'player4ResultContainer' and method 'result4Clicked'");
        target.player4ResultContainer = Utils.castView(view, R.id.player4ResultContainer, "field 'player4ResultContainer'", RelativeLayout.class);
        view7f09026a = view;
        // Same touch forwarding as the other result containers; result4Clicked is called for every
        // event, with no access to the MotionEvent.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.result4Clicked();
            }
        });
        target.player4Container = Utils.findRequiredViewAsType(source, R.id.player4Container, "field 'player4Container'", FrameLayout.class);
        target.vB12 = Utils.findRequiredView(source, R.id.vB12, "field 'vB12'");
        target.cvB12 = Utils.findRequiredViewAsType(source, R.id.cvB12, "field 'cvB12'", CardView.class);
        target.vB11 = Utils.findRequiredView(source, R.id.vB11, "field 'vB11'");
        target.cvB11 = Utils.findRequiredViewAsType(source, R.id.cvB11, "field 'cvB11'", CardView.class);
        target.tvResult1 = Utils.findRequiredViewAsType(source, R.id.tvResult1, "field 'tvResult1'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.player1ResultContainer, "field 'player1ResultContainer' and method 'result1Clicked'");
        target.player1ResultContainer = Utils.castView(view, R.id.player1ResultContainer, "field 'player1ResultContainer'", RelativeLayout.class);
        view7f090262 = view;
        // Player 1's result container is bound last of the four but works the same way:
        // result1Clicked runs on every touch event and its return value decides consumption.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.result1Clicked();
            }
        });
        target.player1Container = Utils.findRequiredViewAsType(source, R.id.player1Container, "field 'player1Container'", FrameLayout.class);
        target.gameContainer = Utils.findRequiredViewAsType(source, R.id.gameContainer, "field 'gameContainer'", LinearLayout.class);
        // The countdown label is the last lookup; if any earlier required view is missing, the
        // constructor throws before reaching here and leaves the activity partly bound.
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", CustomFontTextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity's fields are nulled
        // through the local.
        RaceActivity target = this.target;
        // A null target means unbind() already ran; a second call throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other work, so the guard above trips on any later call even if a step
        // below throws.
        this.target = null;

        // After this block, activity code that still touches these fields, such as a late
        // callback, sees null.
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
        target.vB32 = null;
        target.cvB32 = null;
        target.vB31 = null;
        target.cvB31 = null;
        target.tvResult3 = null;
        target.player3ResultContainer = null;
        target.player3Container = null;
        target.vB22 = null;
        target.cvB22 = null;
        target.vB21 = null;
        target.cvB21 = null;
        target.tvResult2 = null;
        target.player2ResultContainer = null;
        target.player2Container = null;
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
        target.raceSurfaceView = null;
        target.raceContainer = null;
        target.vB42 = null;
        target.cvB42 = null;
        target.vB41 = null;
        target.cvB41 = null;
        target.tvResult4 = null;
        target.player4ResultContainer = null;
        target.player4Container = null;
        target.vB12 = null;
        target.cvB12 = null;
        target.vB11 = null;
        target.cvB11 = null;
        target.tvResult1 = null;
        target.player1ResultContainer = null;
        target.player1Container = null;
        target.gameContainer = null;
        target.tvCountDown = null;

        // Listeners are removed through the stored views because the activity's fields were
        // already nulled above.
        view7f090192.setOnClickListener(null);
        view7f090192 = null;
        view7f0901e6.setOnClickListener(null);
        view7f0901e6 = null;
        view7f09041b.setOnClickListener(null);
        view7f09041b = null;
        view7f09029d.setOnClickListener(null);
        view7f09029d = null;
        view7f09029c.setOnClickListener(null);
        view7f09029c = null;
        view7f090292.setOnClickListener(null);
        view7f090292 = null;
        view7f090293.setOnClickListener(null);
        view7f090293 = null;
        view7f090295.setOnClickListener(null);
        view7f090295 = null;
        view7f090294.setOnClickListener(null);
        view7f090294 = null;
        view7f090221.setOnClickListener(null);
        view7f090221 = null;
        // These four had touch listeners, so they are cleared with setOnTouchListener;
        // setOnClickListener(null) would leave the touch listener and its reference to the
        // activity in place.
        view7f090268.setOnTouchListener(null);
        view7f090268 = null;
        view7f090266.setOnTouchListener(null);
        view7f090266 = null;
        view7f09026a.setOnTouchListener(null);
        view7f09026a = null;
        view7f090262.setOnTouchListener(null);
        view7f090262 = null;
    }
}
