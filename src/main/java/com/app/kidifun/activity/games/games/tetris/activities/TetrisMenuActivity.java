/*
 * Shows the Tetris start menu. It plays menu music through its own Sound object, displays the
 * stored Tetris high score, and opens the settings, rules, ranking or game screen. The game screen
 * is launched with a "mode" extra of NEW_GAME or RESUME_GAME. Each onResume refreshes the high
 * score and shows the resume card only while GameState reports the game as not finished. The sound
 * is paused in onPause and onStop, resumed in onResume, and released in onDestroy.
 */
package com.app.kidifun.activity.games.games.tetris.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.tetris.components.GameState;
import com.app.kidifun.activity.games.games.tetris.engine.Sound;
import com.app.kidifun.activity.games.scores.GameScoresActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.view.CustomFontTextView;

public class TetrisMenuActivity extends AppCompatActivity {

    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.scoreLayout) FrameLayout scoreLayout;
    @BindView(R.id.toolbar) FrameLayout toolbar;
    @BindView(R.id.tvTitle) CustomFontTextView tvTitle;
    @BindView(R.id.cvResume) CardView cvResume;
    @BindView(R.id.ivRules) ImageView ivRules;
    @BindView(R.id.tvResume) CustomFontTextView tvResume;
    @BindView(R.id.cvRules) CardView cvRules;
    @BindView(R.id.ivRanking) ImageView ivRanking;
    @BindView(R.id.tvHighScore) CustomFontTextView tvHighScore;
    @BindView(R.id.cvRanking) CardView cvRanking;
    @BindView(R.id.ivSettings) ImageView ivSettings;
    @BindView(R.id.cvSettings) CardView cvSettings;
    @BindView(R.id.cvStart) CardView cvStart;
    @BindView(R.id.tvStart) CustomFontTextView tvStart;

    // Request code for the settings, rules and ranking screens
    private static final int SETTINGS_REQUEST = 642;

    /**
     * Request code for game launches. It differs from SETTINGS_REQUEST, so returning from a game
     * skips the reverse slide in onActivityResult.
     */
    private final int SCORE_REQUEST = 0;
    private Sound sound;

    @OnClick(R.id.ivBack) public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.cvSettings) public void soundClicked() {
        Intent i = new Intent(this, TetrisSettingsActivity.class);
        startActivityForResult(i,SETTINGS_REQUEST);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @OnClick(R.id.cvStart) public void startGameClicked() {
        startGame();
    }

    @OnClick(R.id.cvResume) public void resumeGameClicked() {
        resumeGame();
    }

    @OnClick(R.id.cvRules) public void rulesClicked() {
        Intent i = new Intent(this, TetrisRulesActivity.class);
        // Rules reuses SETTINGS_REQUEST, so onActivityResult plays the same reverse slide when
        // this screen returns. Ranking does the same.
        startActivityForResult(i,SETTINGS_REQUEST);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @OnClick(R.id.cvRanking) public void rankingClassicClicked() {
        Intent i = new Intent(this, GameScoresActivity.class);
        // Uses the same "tetris" key that TetrisActivity puts in its GameScore and that
        // updateHighScore reads.
        i.putExtra("intent_object", "tetris");
        startActivityForResult(i,SETTINGS_REQUEST);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_tetris_main);

        ButterKnife.bind(this);

        sound = new Sound(this);
        // Menu music starts at position 0 each time the menu is created. The game screen keeps its
        // own position in GameState.
        sound.startMusic(1,0);

        initViews();
    }

    private void initViews() {
        tvTitle.setText(getString(R.string.games_tetris));
        updateHighScore();
    }

    private void updateHighScore() {
        GameScore gameScore = UserHelper.getGameScore(this, "tetris");
        if (gameScore != null){
            // With no stored score the label shows "0". Otherwise the long score is shown as
            // decimal text, so 1250 becomes "1250".
            tvHighScore.setText(""+gameScore.score);
        }else{
            tvHighScore.setText("0");
        }
    }

    private void resumeGame(){
        Intent i = new Intent(this, TetrisActivity.class);
        Bundle b = new Bundle();
        b.putInt("mode",TetrisActivity.RESUME_GAME);
        i.putExtras(b);
        // The two launch paths differ only in the mode value. TetrisActivity treats 0 as a new
        // game and any other value as a resume.
        startActivityForResult(i,SCORE_REQUEST);
    }

    private void startGame(){
        Intent i = new Intent(this, TetrisActivity.class);
        Bundle b = new Bundle();
        b.putInt("mode",TetrisActivity.NEW_GAME);
        i.putExtras(b);
        startActivityForResult(i,SCORE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Masking with 0xffff compares only the low 16 bits, so a code of 642 still matches if
        // bits above them were set.
        if ((requestCode & 0xffff) == SETTINGS_REQUEST) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sound.pause();
        sound.setInactive(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sound.pause();
        sound.setInactive(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sound.release();
        sound = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        sound.setInactive(false);
        sound.resume();
        // Refreshed on every return, so a new high score from a finished game appears without
        // recreating the menu.
        updateHighScore();
        // isFinished is static, so no GameState instance is needed here. INVISIBLE keeps the
        // card's space in the layout while it is hidden.
        if(!GameState.isFinished())
            cvResume.setVisibility(View.VISIBLE);
        else
            cvResume.setVisibility(View.INVISIBLE);
    }
}
