package com.app.kidifun.activity.games.games.twothousandfortyeight.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.app.kidifun.activity.games.games.twothousandfortyeight.game.Game;

/**
 * Shows the score and the high score. The high score is kept in the shared "kidi_fun_prefs" file.
 */
public class ScoreKeeper implements Game.ScoreListener {

    private static final String HIGH_SCORE = "pref_2048_high_score";

    private final SharedPreferences mPrefs;
    private long mHighScore;
    private TextView mScoreDisplay;
    private TextView mHighScoreDisplay;

    public ScoreKeeper(Context context) {
        mPrefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        mHighScore = mPrefs.getLong(HIGH_SCORE, 0L);
    }

    public void setViews(TextView score, TextView highScore) {
        mScoreDisplay = score;
        mHighScoreDisplay = highScore;
        reset();
    }

    public void reset() {
        onNewScore(0);
    }

    @Override
    public void onNewScore(long score) {
        mScoreDisplay.setText(String.valueOf(score));
        if (score > mHighScore) {
            mHighScore = score;
            mPrefs.edit().putLong(HIGH_SCORE, mHighScore).apply();
        }
        mHighScoreDisplay.setText(String.valueOf(mHighScore));
    }
}
