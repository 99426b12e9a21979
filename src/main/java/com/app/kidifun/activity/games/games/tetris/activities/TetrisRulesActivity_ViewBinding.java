/*
 * Fills TetrisRulesActivity's annotated fields from its layout and attaches one click listener, on
 * ivBack, that calls backClicked. Each view is looked up by id under the root view and cast to its
 * field's type; a missing id or wrong type throws during construction. ivBack is the only view
 * kept in a private field, since it is the one view whose listener unbind must remove. unbind
 * clears every field and throws if called twice.
 */
package com.app.kidifun.activity.games.games.tetris.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class TetrisRulesActivity_ViewBinding implements Unbinder {
    private TetrisRulesActivity target;

    private View ivBackView;

    public TetrisRulesActivity_ViewBinding(TetrisRulesActivity target) {
        // Searches from the window's decor view, which only holds these views once setContentView
        // has run.
        this(target, target.getWindow().getDecorView());
    }

    public TetrisRulesActivity_ViewBinding(final TetrisRulesActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debounced so a rapid second tap before the main thread re-enables clicks does not call
        // backClicked again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
        target.tvScoringLabel = Utils.findRequiredViewAsType(source, R.id.tvScoringLabel, "field 'tvScoringLabel'", CustomFontTextView.class);
        target.tvScoring = Utils.findRequiredViewAsType(source, R.id.tvScoring, "field 'tvScoring'", CustomFontTextView.class);
        target.scoringLayout = Utils.findRequiredViewAsType(source, R.id.scoringLayout, "field 'scoringLayout'", LinearLayout.class);
        target.tvLevelLabel = Utils.findRequiredViewAsType(source, R.id.tvLevelLabel, "field 'tvLevelLabel'", CustomFontTextView.class);
        target.tvLevelMessage = Utils.findRequiredViewAsType(source, R.id.tvLevelMessage, "field 'tvLevelMessage'", CustomFontTextView.class);
        target.levelLayout = Utils.findRequiredViewAsType(source, R.id.levelLayout, "field 'levelLayout'", LinearLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        TetrisRulesActivity target = this.target;
        // A null target means unbind already ran; clearing it first makes any repeat call fail
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.toolbar = null;
        target.tvScoringLabel = null;
        target.tvScoring = null;
        target.scoringLayout = null;
        target.tvLevelLabel = null;
        target.tvLevelMessage = null;
        target.levelLayout = null;
        target.coordinatorLayout = null;

        // Removing the listener releases its captured reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
