/*
 * Shows the current score and a high score in two text views, acting as the game's score listener.
 * The high score is read once in the constructor (0 when no score is stored) and only ever rises.
 * setViews must come before any score arrives, since onNewScore writes to both views.
 */
package com.app.kidifun.activity.games.games.twothousandfortyeight.tools;

import android.content.Context;
import android.widget.TextView;

import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.games.twothousandfortyeight.game.Game;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.model.game.GameScore;

/**
 * Shows the score and the high score. The high score starts from the user's best 2048 score, the
 * one the game-over dialog shows.
 */
public class ScoreKeeper implements Game.ScoreListener {

    private long mHighScore;
    private TextView mScoreDisplay;
    private TextView mHighScoreDisplay;

    public ScoreKeeper(Context context) {
        GameScore gameScore = UserHelper.getGameScore(context, GamesHelper.GAME_ID_2048);
        mHighScore = gameScore != null ? gameScore.score : 0L;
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
        // A lower score leaves the best as is: best 500 and score 320 show 320 and 500.
        if (score > mHighScore) {
            mHighScore = score;
        }
        mHighScoreDisplay.setText(String.valueOf(mHighScore));
    }
}
