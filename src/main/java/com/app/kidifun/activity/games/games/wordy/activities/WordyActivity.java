/*
 * Runs a timed word-search round. onCreate binds the views, wires pause and skip, and starts a
 * round only if the manager holds a game mode. startGame shows the manager's grids in the pager,
 * zeroes the score and replaces any running countdown. Finds reported by the grid views add
 * points, and a solved grid turns the page after a short delay. isGameStarted gates scoring,
 * pausing and resuming; the pause and game-over dialogs call back through the listener methods to
 * resume, retry, quit or leave.
 */
package com.app.kidifun.activity.games.games.wordy.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.dialogs.GameOverDialogFragment;
import com.app.kidifun.activity.games.games.wordy.framework.WordSearchManager;
import com.app.kidifun.activity.games.games.wordy.views.GameButton;
import com.app.kidifun.activity.games.games.wordy.views.WordSearchView;
import com.app.kidifun.activity.games.games.wordy.views.WordSearchViewPager;
import com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models.Word;
import com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models.WordSearch;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.view.CountDownTimer;
import com.app.kidifun.view.CustomFontTextView;

import java.util.List;

/**
 * A round of word search: the grids WordSearchManager built, one page each, for the length of the
 * round (60 s). Every letter of a found word is worth POINTS_PER_LETTER, a solved grid adds
 * POINTS_GRID_SOLVED and moves to the next one; skip moves on without points.
 */
public class WordyActivity extends AppCompatActivity implements WordSearchView.OnWordFoundListener, GamesHelper.OnPauseDialogInteraction, GameOverDialogFragment.OnGameOverDialogInteraction {

    public static final int POINTS_PER_LETTER = 10;
    public static final int POINTS_GRID_SOLVED = 50;

    /**
     * Time the solved grid stays on screen before the next one.
     */
    private static final int NEXT_GRID_DELAY = 600;

    @BindView(R.id.tvTimer)
    CustomFontTextView tvTimer;
    @BindView(R.id.tvScore)
    CustomFontTextView tvScore;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.pager)
    WordSearchViewPager pager;
    @BindView(R.id.bPause)
    GameButton bPause;
    @BindView(R.id.bSkip)
    GameButton bSkip;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    /**
     * Created with the activity on the main thread; it carries the delayed page turn and the
     * retry, and onDestroy drops all its callbacks.
     */
    private Handler mHandler = new Handler();
    private CountDownTimer mCountDownTimer;
    private List<WordSearch> mWordSearches;
    /**
     * The pause dialog, kept so quitting and onDestroy can dismiss it.
     */
    private Dialog dialog;
    private DialogFragment dialogFragmentGameOver;

    private long mScore;
    /**
     * True while the clock runs; false while paused and after time is up, which makes word finds
     * score nothing and lets back leave the screen.
     */
    private boolean isGameStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_wordy);
        ButterKnife.bind(this);

        // The menu builds the grids before starting this screen
        if (WordSearchManager.getInstance().getGameMode() == null) {
            finish();
            return;
        }

        bPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseGame();
            }
        });
        bSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextWordSearch();
            }
        });

        startGame();
    }

    /**
     * A new round on the grids of the manager, from the first one.
     */
    private void startGame() {
        mWordSearches = WordSearchManager.getInstance().getWordSearches();
        pager.setWordSearches(mWordSearches, this);
        pager.setCurrentItem(0, false);
        // With one grid there is nothing to skip to.
        bSkip.setEnabled(mWordSearches.size() > 1);
        setScore(0);

        // Retry runs startGame again; the old countdown is cancelled so it cannot end the new
        // round.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        long roundTime = WordSearchManager.getInstance().getGameMode().roundTime;
        displayTime(roundTime);
        // Ticks every 250 ms; since the display rounds up, it reads 60 until no more than 59 s are
        // left, then 59.
        mCountDownTimer = new CountDownTimer(roundTime, 250) {
            @Override
            public void onTick(long millisUntilFinished) {
                displayTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                displayTime(0);
                gameOver();
            }
        };
        isGameStarted = true;
        mCountDownTimer.start();
    }

    private void displayTime(long millis) {
        // whole seconds left, rounded up: 59.2 s shows 60
        tvTimer.setText(String.valueOf((millis + 999) / 1000));
    }

    private void setScore(long score) {
        mScore = score;
        tvScore.setText(String.valueOf(score));
    }

    @Override
    public void onWordFound(WordSearch wordSearch, Word word) {
        if (!isGameStarted) {
            return;
        }
        // A 5-letter word adds 5 × 10 = 50; if it completes the grid, 50 more make 100 for that
        // find.
        long score = mScore + word.text.length() * POINTS_PER_LETTER;

        if (wordSearch.isComplete()) {
            score += POINTS_GRID_SOLVED;
            // Index of the solved grid's page, compared after the delay with the page shown then.
            final int position = mWordSearches.indexOf(wordSearch);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // only if the player did not skip meanwhile
                    if (isGameStarted && pager.getCurrentItem() == position) {
                        nextWordSearch();
                    }
                }
            }, NEXT_GRID_DELAY);
        }
        setScore(score);
    }

    /**
     * Next grid; on the last one, skip is disabled.
     */
    private void nextWordSearch() {
        // With 20 grids, from page 18 next is 19, the last page, and 20 < 20 fails, so skip turns
        // off; on the last page next is 20 and the page stays.
        int next = pager.getCurrentItem() + 1;
        if (next < mWordSearches.size()) {
            pager.setCurrentItem(next);
        }
        bSkip.setEnabled(next + 1 < mWordSearches.size());
    }

    private void pauseGame() {
        if (isGameStarted) {
            isGameStarted = false;
            // The timer exists here, because startGame creates it before it sets the flag.
            mCountDownTimer.pause();
            dialog = GamesHelper.showDialogPause(this, this, GamesHelper.getGame(GamesHelper.GAME_ID_WORDY));
        }
    }

    private void resumeGame() {
        if (!isGameStarted && mCountDownTimer != null) {
            isGameStarted = true;
            mCountDownTimer.resume();
        }
    }

    /**
     * Time is up: the score goes to the game over dialog, which posts a new best.
     */
    private void gameOver() {
        // Cleared first so a pending page turn, late word finds and back presses all see the round
        // as over.
        isGameStarted = false;

        GameScore gameScore = new GameScore();
        gameScore.game = GamesHelper.GAME_ID_WORDY;
        gameScore.score = mScore;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A dialog already attached under this tag means game over is showing, so no second one
        // opens; a detached one left behind is removed in the same transaction.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            if (prev.isAdded()) {
                return;
            }
            ft.remove(prev);
        }

        dialogFragmentGameOver = GameOverDialogFragment.newInstance(gameScore, false);
        dialogFragmentGameOver.show(ft, "dialog");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses a running round, so the pause dialog is waiting on return.
        pauseGame();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from opening a dialog on a destroyed screen; removing
        // callbacks drops a pending page turn or retry.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // During play, back only pauses; once paused or finished, it leaves.
        if (isGameStarted) {
            pauseGame();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResumeGameClicked() {
        resumeGame();
    }

    @Override
    public void onQuitGameClicked() {
        // The pause dialog may still be showing when the player quits.
        if (dialog != null) {
            dialog.dismiss();
        }
        finish();
    }

    @Override
    public void onRetryClicked() {
        // new grids for the same mode
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                WordSearchManager.getInstance().buildWordSearches();
                startGame();
            }
        });
    }

    @Override
    public void onMenuClicked() {
        // the menu is the screen this one was started from
        finish();
    }

    @Override
    public void onSecondChanceClicked() {

    }

    @Override
    public void onCreateAccountClicked() {
        startActivity(new Intent(this, UserProfileSettingsActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }
}
