/*
 * Wires MemoryActivity to its layout. The constructor looks up each view by id in source and
 * stores it in the matching activity field. For views with a handler it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener that calls the activity's method. unbind
 * undoes this: it nulls every activity field, removes each stored listener and drops the stored
 * views. The layout must exist before construction and every id must be present, or a lookup
 * throws and the fields after it stay unbound.
 */
package com.app.kidifun.activity.games.games.memory;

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
import com.app.kidifun.view.GridRecyclerView;

/**
 * Binds the activity's view fields and click handlers in one pass. cvPlayer1 and cvPlayer2 have a
 * click handler but no field. unbind may be called only once per instance.
 */
public class MemoryActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here marks the bindings as already released.
     */
    private MemoryActivity target;

    /**
     * These fields hold the views that got a click listener in the constructor, kept only so
     * unbind can remove those listeners.
     */
    private View view7f090303;

    private View view7f09030a;

    private View view7f090311;

    private View view7f090318;

    private View view7f09031f;

    private View view7f090326;

    private View view7f09032d;

    private View view7f090334;

    public MemoryActivity_ViewBinding(MemoryActivity target) {
        // The decor view is the lookup root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can capture it; they call the activity directly,
     * not through this.target.
     */
    public MemoryActivity_ViewBinding(final MemoryActivity target, View source) {
        this.target = target;

        // Reused for each view that gets both a field and a handler: found once, then cast into
        // the field, so the listener goes on that same instance.
        View view;
        // findRequiredView throws if the id is absent from source; a type mismatch throws in the
        // cast.
        target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menuContainer, "field 'menuContainer'", FrameLayout.class);
        target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.itemsContainer, "field 'itemsContainer'", FrameLayout.class);
        target.rgPlayers = Utils.findRequiredViewAsType(source, R.id.rgPlayers, "field 'rgPlayers'", RadioGroup.class);
        target.rbOnePlayer = Utils.findRequiredViewAsType(source, R.id.rbOnePlayer, "field 'rbOnePlayer'", CustomFontRadioButton.class);
        target.rbTwoPlayers = Utils.findRequiredViewAsType(source, R.id.rbTwoPlayers, "field 'rbTwoPlayers'", CustomFontRadioButton.class);
        target.rbThreePlayers = Utils.findRequiredViewAsType(source, R.id.rbThreePlayers, "field 'rbThreePlayers'", CustomFontRadioButton.class);
        target.rbFourPlayers = Utils.findRequiredViewAsType(source, R.id.rbFourPlayers, "field 'rbFourPlayers'", CustomFontRadioButton.class);
        target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rgLevel, "field 'rgLevel'", RadioGroup.class);
        // The description string names what needs this view and goes into the error raised when
        // the lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.rbLevelEasy, "field 'rbLevelEasy' and method 'rbLevelEasyClicked'");
        target.rbLevelEasy = Utils.castView(view, R.id.rbLevelEasy, "field 'rbLevelEasy'", CustomFontRadioButton.class);
        view7f090303 = view;
        // Debounced, so a second tap that arrives before the first has been handled is ignored and
        // rbLevelEasyClicked runs once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rbLevelEasyClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rbLevelMedium, "field 'rbLevelMedium' and method 'rbLevelMediumClicked'");
        target.rbLevelMedium = Utils.castView(view, R.id.rbLevelMedium, "field 'rbLevelMedium'", CustomFontRadioButton.class);
        view7f09030a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rbLevelMediumClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rbLevelHard, "field 'rbLevelHard' and method 'rbLevelHardClicked'");
        target.rbLevelHard = Utils.castView(view, R.id.rbLevelHard, "field 'rbLevelHard'", CustomFontRadioButton.class);
        view7f090311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rbLevelHardClicked();
            }
        });
        // cvStart gets no handler; startGameClicked is tied to tvStart alone, so this binding
        // reacts only to taps on tvStart.
        target.cvStart = Utils.findRequiredViewAsType(source, R.id.cvStart, "field 'cvStart'", CardView.class);
        view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'startGameClicked'");
        target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", CustomFontTextView.class);
        view7f090318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.startGameClicked();
            }
        });
        target.gameContainer = Utils.findRequiredViewAsType(source, R.id.gameContainer, "field 'gameContainer'", RelativeLayout.class);
        // ivBackInGame and ivBack lead to different handlers, backInGameClicked and backClicked.
        view = Utils.findRequiredView(source, R.id.ivBackInGame, "field 'ivBackInGame' and method 'backInGameClicked'");
        target.ivBackInGame = Utils.castView(view, R.id.ivBackInGame, "field 'ivBackInGame'", ImageView.class);
        view7f09031f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backInGameClicked();
            }
        });
        target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f090326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
        // ivSound gets a field but no listener from this binding.
        target.ivSound = Utils.findRequiredViewAsType(source, R.id.ivSound, "field 'ivSound'", ImageView.class);
        target.playersLayout = Utils.findRequiredViewAsType(source, R.id.playersLayout, "field 'playersLayout'", LinearLayout.class);
        target.playerContainer1 = Utils.findRequiredViewAsType(source, R.id.playerContainer1, "field 'playerContainer1'", LinearLayout.class);
        target.playerContainer2 = Utils.findRequiredViewAsType(source, R.id.playerContainer2, "field 'playerContainer2'", LinearLayout.class);
        target.tvPlayerPlaying = Utils.findRequiredViewAsType(source, R.id.tvPlayerPlaying, "field 'tvPlayerPlaying'", CustomFontTextView.class);
        target.tvScorePlayer1 = Utils.findRequiredViewAsType(source, R.id.tvScorePlayer1, "field 'tvScorePlayer1'", CustomFontTextView.class);
        target.tvScorePlayer2 = Utils.findRequiredViewAsType(source, R.id.tvScorePlayer2, "field 'tvScorePlayer2'", CustomFontTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", GridRecyclerView.class);
        // Views bound only for their click handler.
        view = Utils.findRequiredView(source, R.id.cvPlayer1, "method 'cvPlayer1'");
        view7f09032d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cvPlayer1();
            }
        });
        view = Utils.findRequiredView(source, R.id.cvPlayer2, "method 'cvPlayer2'");
        view7f090334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cvPlayer2();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the nulling below still reaches the
        // activity.
        MemoryActivity target = this.target;
        // A second call throws, since the first one left this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the activity keeps no references to the bound
        // views.
        target.menuContainer = null;
        target.itemsContainer = null;
        target.rgPlayers = null;
        target.rbOnePlayer = null;
        target.rbTwoPlayers = null;
        target.rbThreePlayers = null;
        target.rbFourPlayers = null;
        target.rgLevel = null;
        target.rbLevelEasy = null;
        target.rbLevelMedium = null;
        target.rbLevelHard = null;
        target.cvStart = null;
        target.tvStart = null;
        target.gameContainer = null;
        target.ivBackInGame = null;
        target.topContainer = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSound = null;
        target.playersLayout = null;
        target.playerContainer1 = null;
        target.playerContainer2 = null;
        target.tvPlayerPlaying = null;
        target.tvScorePlayer1 = null;
        target.tvScorePlayer2 = null;
        target.recyclerView = null;

        // Each listener is removed before its view is forgotten; the listeners capture the
        // activity, so a kept listener would leave the activity reachable from its view and still
        // callable by clicks.
        view7f090303.setOnClickListener(null);
        view7f090303 = null;
        view7f09030a.setOnClickListener(null);
        view7f09030a = null;
        view7f090311.setOnClickListener(null);
        view7f090311 = null;
        view7f090318.setOnClickListener(null);
        view7f090318 = null;
        view7f09031f.setOnClickListener(null);
        view7f09031f = null;
        view7f090326.setOnClickListener(null);
        view7f090326 = null;
        // cvPlayer1 and cvPlayer2 lose their listeners as well, although no activity field ever
        // held them.
        view7f09032d.setOnClickListener(null);
        view7f09032d = null;
        view7f090334.setOnClickListener(null);
        view7f090334 = null;
    }
}
