/*
 * Binds TetrisMenuActivity's layout views into the activity's fields, wires six of them to its
 * click handlers, and undoes both in unbind. The constructor looks up each view by id under a root
 * view and casts it to its field's type. For the clickable views, it also keeps the view in a
 * private field so unbind can later detach the listener. Construction must happen after the
 * activity's content view is set, because every lookup is required and a missing id or wrong type
 * ends construction with an exception. unbind may run once; a second call throws.
 */
package com.app.kidifun.activity.games.games.tetris.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class TetrisMenuActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null also marks the binding as
     * cleared.
     */
    private TetrisMenuActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners; the plain
     * field bindings need no such record.
     */
    private View ivBackView;
    private View ivRankingView;
    private View tvResumeView;
    private View tvStartView;
    private View cvSettingsView;
    private View cvRulesView;

    public TetrisMenuActivity_ViewBinding(TetrisMenuActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // window are found, but only once the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public TetrisMenuActivity_ViewBinding(final TetrisMenuActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message thrown when the id is absent
        // under source or the cast fails.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a second click that arrives before the main thread
        // re-enables clicks, so a fast double tap on back runs backClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
        view = Utils.findRequiredView(source, R.id.ivRanking, "field 'ivRanking' and method 'rankingClassicClicked'");
        target.ivRanking = Utils.castView(view, R.id.ivRanking, "field 'ivRanking'", ImageView.class);
        ivRankingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rankingClassicClicked();
            }
        });
        target.cvRanking = Utils.findRequiredViewAsType(source, R.id.cvRanking, "field 'cvRanking'", CardView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tvResume, "field 'tvResume' and method 'resumeGameClicked'");
        target.tvResume = Utils.castView(view, R.id.tvResume, "field 'tvResume'", CustomFontTextView.class);
        tvResumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resumeGameClicked();
            }
        });
        target.cvResume = Utils.findRequiredViewAsType(source, R.id.cvResume, "field 'cvResume'", CardView.class);
        view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'startGameClicked'");
        target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", CustomFontTextView.class);
        tvStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startGameClicked();
            }
        });
        target.cvStart = Utils.findRequiredViewAsType(source, R.id.cvStart, "field 'cvStart'", CardView.class);
        target.ivSettings = Utils.findRequiredViewAsType(source, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
        // The click handler sits on the settings card, not on ivSettings, so soundClicked runs for
        // taps on the card view; ivSettings gets no listener.
        view = Utils.findRequiredView(source, R.id.cvSettings, "field 'cvSettings' and method 'soundClicked'");
        target.cvSettings = Utils.castView(view, R.id.cvSettings, "field 'cvSettings'", CardView.class);
        cvSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.soundClicked();
            }
        });
        target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tvHighScore, "field 'tvHighScore'", CustomFontTextView.class);
        target.ivRules = Utils.findRequiredViewAsType(source, R.id.ivRules, "field 'ivRules'", ImageView.class);
        // Likewise the rules card, not ivRules, receives the click that calls rulesClicked.
        view = Utils.findRequiredView(source, R.id.cvRules, "field 'cvRules' and method 'rulesClicked'");
        target.cvRules = Utils.castView(view, R.id.cvRules, "field 'cvRules'", CardView.class);
        cvRulesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rulesClicked();
            }
        });
        target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.scoreLayout, "field 'scoreLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        TetrisMenuActivity target = this.target;
        // Guards against a second unbind: the null target doubles as the already-cleared flag, so
        // it is read and cleared before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivRanking = null;
        target.cvRanking = null;
        target.toolbar = null;
        target.tvResume = null;
        target.cvResume = null;
        target.tvStart = null;
        target.cvStart = null;
        target.ivSettings = null;
        target.cvSettings = null;
        target.tvHighScore = null;
        target.ivRules = null;
        target.cvRules = null;
        target.scoreLayout = null;

        // The anonymous listeners capture the final target parameter, so removing them drops the
        // views' reference to the activity, not just the activity's references to the views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivRankingView.setOnClickListener(null);
        ivRankingView = null;
        tvResumeView.setOnClickListener(null);
        tvResumeView = null;
        tvStartView.setOnClickListener(null);
        tvStartView = null;
        cvSettingsView.setOnClickListener(null);
        cvSettingsView = null;
        cvRulesView.setOnClickListener(null);
        cvRulesView = null;
    }
}
