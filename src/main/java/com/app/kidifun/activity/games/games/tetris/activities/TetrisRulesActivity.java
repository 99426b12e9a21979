/*
 * Shows the Tetris rules screen: onCreate inflates the rules layout, binds the annotated view
 * fields, then sets the toolbar title, and the back image leaves through the normal back handling.
 */
package com.app.kidifun.activity.games.games.tetris.activities;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class TetrisRulesActivity extends AppCompatActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.tvScoringLabel)
    CustomFontTextView tvScoringLabel;
    @BindView(R.id.tvScoring)
    CustomFontTextView tvScoring;
    @BindView(R.id.scoringLayout)
    LinearLayout scoringLayout;
    @BindView(R.id.tvLevelLabel)
    CustomFontTextView tvLevelLabel;
    @BindView(R.id.tvLevelMessage)
    CustomFontTextView tvLevelMessage;
    @BindView(R.id.levelLayout)
    LinearLayout levelLayout;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_tetris_rules);

        // Must follow setContentView, because binding looks views up in the inflated layout;
        // initViews must come after, since tvTitle is null before binding.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews(){
        tvTitle.setText(getString(R.string.tetris_rules_title));
    }

    @OnClick(R.id.ivBack)
    public void backClicked(){
        onBackPressed();
    }
}
