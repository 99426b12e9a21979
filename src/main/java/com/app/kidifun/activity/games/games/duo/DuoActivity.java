/*
 * Runs a pair-finding game in which the player must tap the two items marked as a pair in a grid
 * before a countdown bar empties. startGame resets state and calls nextAnswer, which picks the
 * level from the number of pairs found, fills the grid and starts the timer. onItemClick then
 * either scores a match and schedules the next round or ends the game through gameOver, which
 * reveals the pair and shows a dialog. The dialog's callbacks let the player retry, quit to the
 * menu or watch a rewarded video for one second chance per game. Banner, interstitial and rewarded
 * ads are loaded and torn down alongside these state changes.
 */
package com.app.kidifun.activity.games.games.duo;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.dialogs.GameOverDialogFragment;
import com.app.kidifun.activity.games.games.duo.model.DuoItem;
import com.app.kidifun.activity.games.games.duo.model.DuoLevel;
import com.app.kidifun.activity.games.scores.GameScoresActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.helper.SoundHelper;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.view.CountDownTimer;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.GridRecyclerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

public class DuoActivity extends AppCompatActivity implements DuoItemAdapter.OnItemClick, GamesHelper.OnPauseDialogInteraction, GameOverDialogFragment.OnGameOverDialogInteraction {

    public static final String TAG = DuoActivity.class.getSimpleName();

    /**
     * Base score for every match; up to FLOATING_POINTS more is added according to how much answer
     * time is left.
     */
    public static final int BASE_POINTS = 10;
    public static final int FLOATING_POINTS = 20;
    /**
     * Bonus added once each time the level rises above 1.
     */
    public static final int NEW_LEVEL_POINTS = 50;

    @BindView(R.id.scoreLayout)
    LinearLayout scoreLayout;
    @BindView(R.id.tvLevel)
    CustomFontTextView tvLevel;
    @BindView(R.id.tvHighScore)
    CustomFontTextView tvHighScore;
    @BindView(R.id.tvSecondChance)
    CustomFontTextView tvSecondChance;

    @BindView(R.id.menuContainer)
    FrameLayout menuContainer;

    @BindView(R.id.topContainer)
    LinearLayout topContainer;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.tvStart)
    CustomFontTextView tvStart;
    @BindView(R.id.pbCountDown)
    ProgressBar pbCountDown;
    @BindView(R.id.tvScore)
    CustomFontTextView tvScore;
    @BindView(R.id.cvStart)
    CardView cvStart;
    @BindView(R.id.cvRanking)
    CardView cvRanking;
    @BindView(R.id.cvSecondChance)
    CardView cvSecondChance;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivBackInGame)
    ImageView ivBackInGame;
    @BindView(R.id.ivSound)
    ImageView ivSound;
    @BindView(R.id.ivRanking)
    ImageView ivRanking;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;
    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;
    @BindView(R.id.listContainer)
    FrameLayout listContainer;

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    private boolean mIsSoundActivated;

    private CountDownTimer mCountDownTimerAnswer;
    /**
     * Items currently shown in the grid; the adapter holds this same list, so it is cleared and
     * refilled in place and never replaced.
     */
    private List<DuoItem> mItems = new ArrayList<>();
    private DuoItemAdapter mAdapter;
    /**
     * Position of the first tapped item of a pending pair, or null when no item is waiting for its
     * partner.
     */
    private Integer mPositionSelected;
    private DuoLevel mLevel;
    /**
     * True only while a round is live; taps, timer-driven game over and the delayed next round all
     * check it.
     */
    private boolean isGameStarted;
    /**
     * Matches made in this game; nextAnswer maps it to a level.
     */
    private int mItemsFoundCount;
    /**
     * Set at game start and cleared as soon as the second chance is requested, so a game offers
     * the rewarded video at most once.
     */
    private boolean hasSecondChance;
    private long mScore;
    private AdView adView;

    //sound
    private int[] soundId;
    private SoundPool mSoundPool;

    private Handler mHandler = new Handler();

    private DialogFragment dialogFragmentGameOver;
    private Dialog dialog;


    @OnClick(R.id.ivBack)
    public void backClicked() {
        finish();
    }

    @OnClick(R.id.ivBackInGame)
    public void backInGameClicked() {
        gameOver();
    }

    @OnClick(R.id.cvStart)
    public void startClicked() {
        startGame();
    }

    /**
     * Continues after a completed rewarded video: the card hides, the grid returns and a new round
     * starts, with score, level and match count kept from before the loss.
     */
    @OnClick(R.id.cvSecondChance)
    public void secondChanceClicked() {
        cvSecondChance.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        nextAnswer();
    }

    @OnClick(R.id.ivRanking)
    public void rankingClicked() {
        Intent intent = new Intent(this, GameScoresActivity.class);
        intent.putExtra("intent_object", "duobingo");
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Empty on purpose so that taps on the menu background are consumed and do not reach views
     * underneath.
     */
    @OnClick(R.id.menuBackground)
    public void menuBackgroundClicked() {
    }

    /**
     * Saves the new setting and either loads the sounds or releases the pool, updating the icon to
     * match.
     */
    @OnClick(R.id.ivSound)
    public void soundClicked() {
        mIsSoundActivated = !mIsSoundActivated;
        DuoHelper.setSoundEnabled(this, mIsSoundActivated);
        initSounds(mIsSoundActivated);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_duo);
        ButterKnife.bind(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mIsSoundActivated = DuoHelper.getSoundEnabled(this);

        // The sound state must be read before initSounds runs, and initViews needs the views that
        // ButterKnife has bound.
        initInterstitialAd();
        initViews();
        initSounds(mIsSoundActivated);
        displayMenu();
        initRewardAd();
    }

    @Override
    public void onBackPressed() {
        // When the game-over dialog or the other dialog is open, back returns to the menu first
        // and then dismisses the dialog on a later pass of the message loop. The checks are
        // repeated inside the runnable because the dialog may have closed in the meantime. Without
        // any dialog, back ends a running game, and only on the menu does it leave the activity.
        if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
            displayMenu();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
                        dialogFragmentGameOver.dismiss();
                        dialogFragmentGameOver = null;
                    }

                }
            });
        } else {
            if (this.dialog != null && this.dialog.isShowing()) {
                displayMenu();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    }
                });
            } else {
                if (isGameStarted) {
                    gameOver();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    private void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 13));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));

        // Reloads as soon as the ad closes, so the next interstitial is ready before
        // displayInterstitialAd is called again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                super.onAdOpened();
                AdHelper.interstitialGameDisplayed(DuoActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(AdHelper.getAdRequest(DuoActivity.this));
            }
        });
    }

    /**
     * Shows an interstitial only when AdHelper says one is due and an ad has finished loading;
     * otherwise nothing happens.
     */
    private void displayInterstitialAd() {
        if (AdHelper.hasToDisplayInterstitialGame(this)) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    private void initItems() {
        // Each cell is given the container height divided by the row count, so the rows fill the
        // grid exactly. This runs from startGame, after layout; in onCreate getHeight would still
        // return 0.
        mAdapter = new DuoItemAdapter(this, mItems, this, listContainer.getHeight() / DuoHelper.getRowCount());
        recyclerView.setLayoutManager(new GridLayoutManager(this, DuoHelper.getColumnCount()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setHasFixedSize(true);
        // Without an item animator, notifyItemChanged redraws a cell at once, with no change
        // animation on each tap.
        recyclerView.setItemAnimator(null);
    }

    private void initViews() {
        initAdContainer();

        tvTitle.setText(getString(R.string.duo_title));
        updateHighScore();
    }

    /**
     * Enabling loads every sound resource and keeps the returned ids in order. Disabling releases
     * the pool and drops the ids; playSound checks mIsSoundActivated first, so it never reads the
     * cleared array.
     */
    public void initSounds(boolean isSoundActivated) {
        if (isSoundActivated) {
            mSoundPool = SoundHelper.getSoundPoolInstance();

            final int[] sounds = DuoHelper.getSoundIds();
            this.soundId = new int[sounds.length];
            for (int i = 0; i < sounds.length; i++) {
                soundId[i] = mSoundPool.load(this, sounds[i], 0);
            }
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_up));
        } else {
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_off));
            if (mSoundPool != null) {
                mSoundPool.release();
                soundId = null;
            }
        }
    }

    /**
     * Indexes used here: 0 game over, 1 match, 2 new level, 3 item tapped or untapped.
     */
    public void playSound(int sound) {
        if (mIsSoundActivated) {
            mSoundPool.play(soundId[sound], 1, 1, 1, 0, 1);
        }
    }

    /**
     * Returns to the menu state: the banner is removed, any running timer is stopped and the grid
     * is hidden. The high score is refreshed so that a score saved by the game-over dialog
     * appears, and an interstitial is shown if one is due.
     */
    public void displayMenu() {
        killAdBanner();

        isGameStarted = false;
        clearAnswerTimer();
        recyclerView.setVisibility(View.GONE);

        menuContainer.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.INVISIBLE);
        cvSecondChance.setVisibility(View.GONE);
        updateHighScore();
        displayInterstitialAd();
    }

    private void updateHighScore() {
        // Reads the stored best score for this game; with no record the menu shows 0.
        GameScore gameScore = UserHelper.getGameScore(this, "duobingo");
        if (gameScore != null) {
            tvHighScore.setText("" + gameScore.score);
        } else {
            tvHighScore.setText("0");
        }
    }

    private void startGame() {
        // Counts each game started, which AdHelper uses to decide when an interstitial is due.
        AdHelper.incrementInterstitialGameActionCount(this);

        menuContainer.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        topContainer.setVisibility(View.VISIBLE);
        cvSecondChance.setVisibility(View.GONE);

        loadAdBanner();
        isGameStarted = true;
        hasSecondChance = true;
        // The adapter is rebuilt on every start, so the cell height follows the container's
        // current size.
        initItems();
        mItemsFoundCount = 0;
        mPositionSelected = null;
        // Clearing mLevel makes the next nextAnswer treat the round as a new level and start again
        // from the level for zero matches.
        mLevel = null;
        setScore(0);
        nextAnswer();
    }

    private void setScore(long score) {
        tvScore.setText(getString(R.string.game_score) + " " + score);
        mScore = score;
    }

    private void nextAnswer() {
        //new level
        if (mLevel == null || mLevel.id < DuoHelper.getLevel(mItemsFoundCount).id) {
            mLevel = DuoHelper.getLevel(mItemsFoundCount);
            playSound(2);

            if (mLevel.id > 1) {
                setScore(mScore + NEW_LEVEL_POINTS);
            }
            tvLevel.setText(getString(R.string.game_level) + " " + mLevel.id);
        }

        //items
        mItems.clear();
        // Each round draws a fresh set of the level's itemCount items, including the pair to find.
        mItems.addAll(DuoHelper.getItems(mLevel.itemCount));
        mAdapter.notifyDataSetChanged();

        //timer
        mLevel.answerTime *= mLevel.answerThreshold;
        pbCountDown.setMax(mLevel.answerTime);
        pbCountDown.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_yellow_horizontal));
        // The bar's maximum equals the answer time, and every 50 ms tick sets progress to the
        // milliseconds left, so the bar drains from full to empty. Running out of time ends the
        // game.
        mCountDownTimerAnswer = new CountDownTimer(mLevel.answerTime, 50) {
            public void onTick(long millisUntilFinished) {
                pbCountDown.setProgress((int) millisUntilFinished);
            }

            public void onFinish() {
                pbCountDown.setProgress(0);
                gameOver();
            }
        };
        mCountDownTimerAnswer.start();
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayed runnables, such as the game-over dialog or the next round, so they
        // cannot run after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.setRewardedVideoAdListener(null);
            mRewardedVideoAd.destroy(this);
        }
        clearAnswerTimer();
        killAdBanner();
        super.onDestroy();
    }

    public void clearAnswerTimer() {
        if (mCountDownTimerAnswer != null) {
            mCountDownTimerAnswer.cancel();
            mCountDownTimerAnswer = null;
        }
    }

    private void gameOver() {
        gameOver(false);
    }

    /**
     * Does nothing unless a round is live, so repeated calls from the timer, taps, back or onPause
     * end the game only once. Each item's isSelected is set to its isPair value, which highlights
     * the correct pair. By default the dialog waits 1500 ms so the player can see that answer;
     * onPause passes true so the dialog is shown at once.
     */
    private void gameOver(boolean dialogImmediately) {
        if (isGameStarted) {

            killAdBanner();

            isGameStarted = false;
            clearAnswerTimer();

            playSound(0);

            //show solution
            for (DuoItem item : mItems) {
                item.isSelected = item.isPair;
            }
            mAdapter.notifyDataSetChanged();

            if (dialogImmediately) {
                showGameOverDialog();
                displayInterstitialAd();
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGameOverDialog();
                        displayInterstitialAd();
                    }
                }, 1500);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAdBanner();
        // Leaving the screen mid-round ends the game, with the dialog shown immediately.
        if (isGameStarted) {
            gameOver(true);
        }
    }

    private void initAdContainer() {
        ViewGroup.LayoutParams adContainerParams = adContainer.getLayoutParams();
        // Reserves a smart banner's height before any ad loads, so the layout does not shift when
        // the banner appears during play.
        adContainerParams.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(adContainerParams);
    }

    private void loadAdBanner() {
        adView = AdHelper.getAdViewBanner(this, 13);
        adContainer.addView(adView);
    }

    private void pauseAdBanner() {
        if (adView != null) {
            adView.pause();
        }
    }

    private void resumeAdBanner() {
        if (adView != null) {
            adView.resume();
        }
    }

    private void killAdBanner() {
        if (adView != null) {
            adView.destroy();
            adContainer.removeAllViews();
        }
    }

    /**
     * Only acts when the game is not marked as running. It resumes the banner and, if a timer
     * still exists, that timer, then marks the game as live again.
     */
    private void resumeGame() {
        if (!isGameStarted) {
            resumeAdBanner();
            if (mCountDownTimerAnswer != null) {
                mCountDownTimerAnswer.resume();
            }
            isGameStarted = true;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Taps count only during a live round. Tapping a selected item unselects it and clears the
        // pending choice. Tapping a new item selects it: the first one becomes pending, and the
        // second one either completes the pair, when both are pair items, or ends the game.
        if (isGameStarted) {
            if (mItems.get(position).isSelected) {
                mItems.get(position).isSelected = !mItems.get(position).isSelected;
                mAdapter.notifyItemChanged(position);
                mPositionSelected = null;
                playSound(3);
            } else {
                mItems.get(position).isSelected = !mItems.get(position).isSelected;
                mAdapter.notifyItemChanged(position);

                if (mPositionSelected == null) {
                    mPositionSelected = position;
                    playSound(3);
                } else {
                    if (mItems.get(position).isPair && mItems.get(mPositionSelected).isPair) {
                        // Stops the timer so time left cannot run out during the 300 ms before the
                        // next round.
                        if (mCountDownTimerAnswer != null) {
                            mCountDownTimerAnswer.cancel();
                        }
                        mPositionSelected = null;
                        mItemsFoundCount++;

                        //points
                        int points = BASE_POINTS + (pbCountDown.getProgress() * FLOATING_POINTS / mLevel.answerTime);
                        setScore(mScore + points);
                        playSound(1);

                        // The next round is delayed so the matched pair stays visible briefly. It
                        // is skipped if the game ended in the meantime.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isGameStarted) {
                                    nextAnswer();
                                }
                            }
                        }, 300);
                    } else {
                        mPositionSelected = null;
                        gameOver();
                    }
                }
            }
        }
    }

    private void showGameOverDialog() {
        // The score record carries this game's key, the final score and the level reached, for the
        // dialog to display and save.
        GameScore score = new GameScore();
        score.game = "duobingo";
        score.score = mScore;
        score.level = mLevel.id;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        // Returns if a dialog with this tag is still attached, so two game-over dialogs are never
        // stacked; a detached one is removed first.
        if (prev != null) {
            if (prev.isAdded()) {
                return;
            }
            ft.remove(prev);
        }

        // The second-chance option is offered only when it has not been used this game and a
        // rewarded video is ready.
        boolean showReward = hasSecondChance && mRewardedVideoAd != null && mRewardedVideoAd.isLoaded();
        dialogFragmentGameOver = GameOverDialogFragment.newInstance(score, showReward);
        dialogFragmentGameOver.show(ft, "dialog");
    }

    private void initRewardAd() {
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadRewardedVideoAd();
                if (cvSecondChance.getVisibility() != View.VISIBLE) {
                    displayMenu();
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            // Only a fully watched video grants the second chance.
            @Override
            public void onRewardedVideoCompleted() {
                initSecondChance();
            }
        });
        loadRewardedVideoAd();
    }

    /**
     * Marks the game live again but hides the grid behind the second-chance card and refills the
     * bar. No timer runs until the card is tapped and nextAnswer starts a new one.
     */
    private void initSecondChance() {
        isGameStarted = true;
        mPositionSelected = null;
        recyclerView.setVisibility(View.INVISIBLE);
        cvSecondChance.setVisibility(View.VISIBLE);
        pbCountDown.setProgress(pbCountDown.getMax());
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(AdHelper.getRewardId(this, 13), AdHelper.getAdRequest(this));
    }

    private void goToSignIn() {
        Intent intent = new Intent(this, UserProfileSettingsActivity.class);
        startActivityForResult(intent, Constant.REQUEST_CODE_USER_PROFILE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // keep only the lower 16 bits of the request code
        int clippedRequestCode = requestCode & 0xffff;

        // After the masking, this matches the code passed in rankingClicked, so returning from the
        // scores screen plays the reverse slide animation.
        if (clippedRequestCode == Constant.REQUEST_CODE_TRANSITION_RIGHT) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onResumeGameClicked() {
        resumeGame();
    }

    @Override
    public void onQuitGameClicked() {
        // The menu is shown first, and the dialog is dismissed on a later pass of the message
        // loop.
        displayMenu();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onRetryClicked() {
        // Posted so the dialog's own click handling finishes before the game restarts beneath it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                startGame();
            }
        });
    }

    @Override
    public void onMenuClicked() {
        onBackPressed();
    }

    @Override
    public void onSecondChanceClicked() {
        // The second chance is used up even when no video is loaded; in that case only an error
        // toast is shown.
        hasSecondChance = false;
        if (mRewardedVideoAd.isLoaded()) {
            if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
                dialogFragmentGameOver.dismiss();
                dialogFragmentGameOver = null;
            }
            mRewardedVideoAd.show();
        } else {
            AppHelper.showToastError(this, getResources().getString(R.string.video_unlock_ad_not_loaded));
        }
    }

    @Override
    public void onCreateAccountClicked() {
        displayMenu();
        // After returning to the menu, the posted runnable first runs the back handling, which
        // closes the game-over dialog if it is still shown, then opens the profile screen for
        // sign-in.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
                goToSignIn();
            }
        });
    }
}
