/*
 * Connects a BlockActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches click listeners to the back, sound, start and
 * rules views that call the activity's handler methods. Those four clickable views are also kept
 * in this object's own fields so unbind can detach their listeners later. unbind clears the
 * activity fields and the listeners, may run only once after binding, and throws on a second call.
 */
package com.app.kidifun.activity.games.games.block;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontRadioButton;
import com.app.kidifun.view.CustomFontTextView;

public class BlockActivity_ViewBinding implements Unbinder {

    /**
     * Activity that receives the views; unbind sets this to null, which is how a repeated unbind
     * is detected.
     */
    private BlockActivity target;

    /**
     * The four view fields keep the views whose listeners hold a reference to target, so unbind
     * can remove those listeners after it has nulled the activity's own fields.
     */
    private View viewBack;

    private View viewSound;

    private View viewStart;

    private View viewRules;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or every required lookup fails.
     */
    public BlockActivity_ViewBinding(BlockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BlockActivity_ViewBinding(final BlockActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field and methods for that error message.
        target.gameLayout = Utils.findRequiredViewAsType(source, R.id.gameLayout, "field 'gameLayout'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        viewBack = view;
        // The debouncing listener ignores further clicks until the main thread has run once after
        // an accepted click, so a rapid double tap calls backClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.ivSound, "field 'ivSound' and method 'soundClicked'");
        target.ivSound = Utils.castView(view, R.id.ivSound, "field 'ivSound'", ImageView.class);
        viewSound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.soundClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart', method 'startGameClicked', and method 'resumeGameClicked'");
        target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", CustomFontTextView.class);
        viewStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // One tap on tvStart calls both handlers, startGameClicked first and then
                // resumeGameClicked, so reordering these changes which handler sees the other's
                // effects.
                target.startGameClicked();
                target.resumeGameClicked();
            }
        });
        target.cvStart = Utils.findRequiredViewAsType(source, R.id.cvStart, "field 'cvStart'", CardView.class);
        target.ivRanking = Utils.findRequiredViewAsType(source, R.id.ivRanking, "field 'ivRanking'", ImageView.class);
        target.cvRanking = Utils.findRequiredViewAsType(source, R.id.cvRanking, "field 'cvRanking'", CardView.class);
        target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tvHighScore, "field 'tvHighScore'", CustomFontTextView.class);
        target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", LinearLayout.class);
        target.menuContainer = Utils.findRequiredViewAsType(source, R.id.menuContainer, "field 'menuContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tvRules, "field 'tvRules' and method 'rulesClicked'");
        target.tvRules = Utils.castView(view, R.id.tvRules, "field 'tvRules'", CustomFontTextView.class);
        viewRules = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rulesClicked();
            }
        });
        target.cvRules = Utils.findRequiredViewAsType(source, R.id.cvRules, "field 'cvRules'", CardView.class);
        target.tvResume = Utils.findRequiredViewAsType(source, R.id.tvResume, "field 'tvResume'", CustomFontTextView.class);
        target.cvResume = Utils.findRequiredViewAsType(source, R.id.cvResume, "field 'cvResume'", CardView.class);
        // The radio buttons and their groups are bound only as fields, with no listener attached
        // here, so selection changes reach the activity only if it reads these views itself.
        target.rbOnePlayer = Utils.findRequiredViewAsType(source, R.id.rbOnePlayer, "field 'rbOnePlayer'", CustomFontRadioButton.class);
        target.rbTwoPlayers = Utils.findRequiredViewAsType(source, R.id.rbTwoPlayers, "field 'rbTwoPlayers'", CustomFontRadioButton.class);
        target.rbThreePlayers = Utils.findRequiredViewAsType(source, R.id.rbThreePlayers, "field 'rbThreePlayers'", CustomFontRadioButton.class);
        target.rbFourPlayers = Utils.findRequiredViewAsType(source, R.id.rbFourPlayers, "field 'rbFourPlayers'", CustomFontRadioButton.class);
        target.rgPlayers = Utils.findRequiredViewAsType(source, R.id.rgPlayers, "field 'rgPlayers'", RadioGroup.class);
        target.rbLevelEasy = Utils.findRequiredViewAsType(source, R.id.rbLevelEasy, "field 'rbLevelEasy'", CustomFontRadioButton.class);
        target.rbLevelMedium = Utils.findRequiredViewAsType(source, R.id.rbLevelMedium, "field 'rbLevelMedium'", CustomFontRadioButton.class);
        target.rbLevelHard = Utils.findRequiredViewAsType(source, R.id.rbLevelHard, "field 'rbLevelHard'", CustomFontRadioButton.class);
        target.rgLevel = Utils.findRequiredViewAsType(source, R.id.rgLevel, "field 'rgLevel'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local before nulling the field so the activity's views can still be
        // cleared below.
        BlockActivity target = this.target;
        // A second unbind fails here instead of dereferencing a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameLayout = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSound = null;
        target.tvStart = null;
        target.cvStart = null;
        target.ivRanking = null;
        target.cvRanking = null;
        target.tvHighScore = null;
        target.scoreLayout = null;
        target.menuContainer = null;
        target.tvRules = null;
        target.cvRules = null;
        target.tvResume = null;
        target.cvResume = null;
        target.rbOnePlayer = null;
        target.rbTwoPlayers = null;
        target.rbThreePlayers = null;
        target.rbFourPlayers = null;
        target.rgPlayers = null;
        target.rbLevelEasy = null;
        target.rbLevelMedium = null;
        target.rbLevelHard = null;
        target.rgLevel = null;

        // Removing the listeners drops their captured reference to the activity, so these views no
        // longer keep it reachable.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSound.setOnClickListener(null);
        viewSound = null;
        viewStart.setOnClickListener(null);
        viewStart = null;
        viewRules.setOnClickListener(null);
        viewRules = null;
    }
}
