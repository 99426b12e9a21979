/*
 * Runs a tap game on a grid. The player must tap the one cell currently marked pickable, and a
 * wrong tap or the end of a 10-second countdown ends the round. The start button leads through
 * startGame, initGame, showItem and initTimer, and the countdown only starts on the first tap of
 * each level. Each correct tap scores, lowers the items-left count and reveals another cell, and
 * clearing a level adds a time bonus and moves to the next level. isGameStarted decides whether
 * taps count and whether pause or resume act. Game over opens a dialog fragment that can offer one
 * rewarded-video second chance per round, which restores the score held at the start of the level.
 */
package com.app.kidifun.activity.games.games.plop;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.dialogs.GameOverDialogFragment;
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

public class PlopActivity extends AppCompatActivity implements PlopItemAdapter.OnItemClick, GamesHelper.OnPauseDialogInteraction, GameOverDialogFragment.OnGameOverDialogInteraction {

    public static final String TAG = PlopActivity.class.getSimpleName();
    /**
     * Passed as the second argument of the countdown built in initTimer, whose onTick refreshes
     * the progress bar.
     */
    public static final int REFRESH_ITEMS_INTERVAL = 50;

    @BindView(R.id.listContainer)
    FrameLayout listContainer;

    @BindView(R.id.gameContainer)
    LinearLayout gameContainer;

    @BindView(R.id.menuContainer)
    FrameLayout menuContainer;

    @BindView(R.id.scoreLayout)
    LinearLayout scoreLayout;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.ivBackInGame)
    ImageView ivBackInGame;

    @BindView(R.id.ivRanking)
    ImageView ivRanking;

    @BindView(R.id.ivSound)
    ImageView ivSound;

    @BindView(R.id.tvLevel)
    CustomFontTextView tvLevel;

    @BindView(R.id.adContainer)
    FrameLayout adContainer;

    @BindView(R.id.pbCountDown)
    ProgressBar pbCountDown;

    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;

    @BindView(R.id.tvScore)
    CustomFontTextView tvScore;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvCenterMessage)
    CustomFontTextView tvCenterMessage;

    @BindView(R.id.tvItemsLeft)
    CustomFontTextView tvItemsLeft;

    @BindView(R.id.tvHighScore)
    CustomFontTextView tvHighScore;

    @BindView(R.id.cvStart)
    CardView cvStart;

    @BindView(R.id.cvRanking)
    CardView cvRanking;

    @BindView(R.id.tvStart)
    CustomFontTextView tvStart;

    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private boolean isGameStarted;
    private boolean hasSecondChance;
    private List<PlopItem> mItems = new ArrayList<>();
    private PlopItemAdapter mAdapter;
    /**
     * Stays null until the first window focus, when the laid-out height is read; initItems divides
     * it by the row count, so a round can only be built after that.
     */
    private Integer mContainerHeight;
    private long mScore;
    /**
     * Score at the start of the current level, bonus included; a second chance rolls mScore back
     * to this value.
     */
    private long mScoreLastLevel;
    private AdView adView;
    private Dialog dialog;
    private DialogFragment dialogFragmentGameOver;

    private CountDownTimer mCountDownTimerAnswer;
    private int mLevel;
    private SoundPool mSoundPool;
    private boolean mIsSoundActivated;
    /**
     * Pool ids in the order of PlopHelper.getSoundIds(); playSound uses index 0 on game over, 1 on
     * a correct tap and 2 when a level is announced.
     */
    private int[] soundId;
    /**
     * False until the first tap of a level; that tap starts the countdown, and resumeGame only
     * resumes the timer when this is true.
     */
    private boolean mIsLevelStarted;

    /**
     * Positions currently marked pickable, passed to generateRandom so a new pick can take them
     * into account.
     */
    private ArrayList<Integer> mItemsDisplayed = new ArrayList<>();
    /**
     * The last tapped positions, capped at two by onItemClick, also passed to generateRandom.
     */
    private ArrayList<Integer> mItemsJustClicked = new ArrayList<>();
    private int mItemsLeft;
    /**
     * Created on the activity's thread, so posted runnables touch views safely; onDestroy drops
     * every pending callback.
     */
    private Handler mHandler = new Handler();

    @OnClick(R.id.ivSound)
    public void soundClicked() {
        // The choice is persisted first, then initSounds either loads the pool or releases it to
        // match.
        mIsSoundActivated = !mIsSoundActivated;
        PlopHelper.setSoundEnabled(this, mIsSoundActivated);
        initSounds(mIsSoundActivated);
    }

    @OnClick(R.id.tvStart)
    public void startClicked() {
        startGame();
    }

    @OnClick(R.id.ivBackInGame)
    public void backInGameClicked() {
        // Leaving from inside a round ends it with the game-over flow instead of pausing.
        gameOver();
    }

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ivRanking)
    public void rankingClicked() {
        Intent intent = new Intent(this, GameScoresActivity.class);
        intent.putExtra("intent_object", "plop");
        // The reverse slide for the return trip is applied in onActivityResult.
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_plop);
        ButterKnife.bind(this);
        // Volume keys then adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mIsSoundActivated = PlopHelper.getSoundEnabled(this);
        initViews();
        initSounds(mIsSoundActivated);
        initInterstitialAd();
        // The game container stays visible until onWindowFocusChanged reads listContainer's
        // height; displayMenu then hides it.
        gameContainer.setVisibility(View.VISIBLE);
        initRewardAd();
    }

    private void initViews() {
        initAdContainer();
        updateHighScore();
        tvTitle.setText(getString(R.string.games_plop));
    }

    private void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(PlopActivity.this, 10));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(PlopActivity.this));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdHelper.interstitialGameDisplayed(PlopActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requests the next interstitial as soon as one closes, so displayInterstitialAd
                // can find one loaded later.
                mInterstitialAd.loadAd(AdHelper.getAdRequest(PlopActivity.this));
            }
        });
    }

    private void displayInterstitialAd() {
        // The helper decides whether it is time for an interstitial, using the counter raised in
        // startGame, and a show is only tried once an ad has loaded.
        if (AdHelper.hasToDisplayInterstitialGame(this) && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only once, because later focus changes find the height already set; the first call
        // also shows the menu.
        if (mContainerHeight == null) {
            mContainerHeight = listContainer.getHeight();
            displayMenu();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseGame only acts during a round, so leaving the app mid-round freezes the timer and
        // brings up the pause dialog.
        pauseGame();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, sound pool, pending callbacks, banner and rewarded-video listener
        // before the activity goes away.
        clearTimer();
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        mHandler.removeCallbacksAndMessages(null);
        killAdBanner();
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.setRewardedVideoAdListener(null);
            mRewardedVideoAd.destroy(this);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void initItems() {
        // Each row gets the container height divided by the row count using integer division; a
        // height of 1200 px with 6 rows gives 200 px per row.
        mAdapter = new PlopItemAdapter(PlopActivity.this, mItems, this, (mContainerHeight / PlopHelper.getRowCount()));
        recyclerView.setLayoutManager(new GridLayoutManager(this, PlopHelper.getColumnCount()));
        recyclerView.setAdapter(mAdapter);
        // No item animator, so a cell turning pickable or not redraws at once instead of
        // cross-fading.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
    }

    private void startGame() {
        // Counts this start toward the interstitial frequency.
        AdHelper.incrementInterstitialGameActionCount(this);
        loadAdBanner();
        isGameStarted = true;
        gameContainer.setVisibility(View.VISIBLE);
        pbCountDown.setVisibility(View.VISIBLE);
        menuContainer.setVisibility(View.GONE);
        // The maximum equals the 10000 ms countdown, so the progress value is the milliseconds
        // left.
        pbCountDown.setMax(10000);
        // initGame must run first, because it builds the adapter that showItem notifies.
        initGame();
        showItem();
        // The timer is only created here; onItemClick starts it on the level's first tap.
        initTimer();
    }

    /**
     * Clear the timer.
     */
    public void clearTimer() {
        if (mCountDownTimerAnswer != null) {
            mCountDownTimerAnswer.cancel();
            mCountDownTimerAnswer = null;
        }
    }

    /**
     * Initialize the timer.
     */
    public void initTimer() {
        // Cancels any previous countdown so only one timer ever drives the bar.
        clearTimer();
        pbCountDown.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_purple_horizontal));
        pbCountDown.setProgress(pbCountDown.getMax());
        mCountDownTimerAnswer = new CountDownTimer(10000L, REFRESH_ITEMS_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 7350 ms left puts the bar at 7350 of 10000; onItemClick later reads this value
                // to compute the level bonus.
                pbCountDown.setProgress((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                pbCountDown.setProgress(0);
                // Running out of time ends the round exactly like a wrong tap.
                gameOver();
            }
        };
    }

    /**
     * Start the timer.
     */
    public void startTimer() {
        // Does nothing once clearTimer has dropped the timer.
        if (mCountDownTimerAnswer != null) {
            mCountDownTimerAnswer.start();
        }
    }

    /**
     * Initialize sound pool.
     */
    public void initSounds(boolean isSoundActivated) {
        if (isSoundActivated) {
            // Uses the pool from SoundHelper and loads every game sound into it, keeping the
            // returned ids in the same order.
            mSoundPool = SoundHelper.getSoundPoolInstance();
            int[] sounds = PlopHelper.getSoundIds();
            soundId = new int[sounds.length];
            for (int i = 0; i < sounds.length; i++) {
                soundId[i] = mSoundPool.load(this, sounds[i], 0);
            }
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_up));
        } else {
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_off));
            // The pool is released and the ids cleared; playSound is guarded by mIsSoundActivated,
            // so nothing plays from it while sound is off.
            if (mSoundPool != null) {
                mSoundPool.release();
                soundId = null;
            }
        }
    }

    /**
     * Play a specific sound.
     *
     * @param id : id of the sound to play
     */
    public void playSound(int id) {
        // The argument is an index into soundId, not a pool id.
        if (mIsSoundActivated) {
            mSoundPool.play(soundId[id], 1, 1, 1, 0, 1f);
        }
    }

    /**
     * Init banner.
     */
    private void initAdContainer() {
        ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
        // Reserves the smart-banner height up front so the layout does not jump when loadAdBanner
        // adds the banner.
        lp.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(lp);
    }

    /**
     * Load banner ad content.
     */
    private void loadAdBanner() {
        // A new banner is added at each game start; killAdBanner destroys it and empties the
        // container at game over and on the menu.
        adView = AdHelper.getAdViewBanner(PlopActivity.this, 13);
        adContainer.addView(adView);
    }

    /**
     * Pause ad banner.
     */
    private void pauseAdBanner() {
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * resume ad banner.
     */
    private void resumeAdBanner() {
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Destroy ad.
     */
    private void killAdBanner() {
        if (adView != null) {
            adView.destroy();
            adContainer.removeAllViews();
        }
    }

    private void initRewardAd() {
        MobileAds.initialize(PlopActivity.this, "ca-app-pub-0000000000000000~0000000000");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                //Empty block
            }

            @Override
            public void onRewardedVideoAdOpened() {
                //Empty block
            }

            @Override
            public void onRewardedVideoStarted() {
                //Empty block
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Loads the next video right away; if the video closed before completion, the game
                // is still stopped, so the game-over dialog is shown again.
                loadRewardedVideoAd();
                if (!isGameStarted) {
                    showGameOverDialog();
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                //Empty block
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                //Empty block
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                //Empty block
            }

            @Override
            public void onRewardedVideoCompleted() {
                // The second chance is granted only when the video plays to the end.
                initSecondChance();
            }
        });
        loadRewardedVideoAd();
    }

    /**
     * Keeps the current level, restores its starting score and full item count, and builds a fresh
     * timer that waits for the next tap; missing at 29 points on a level started at 25 resumes at
     * 25.
     */
    private void initSecondChance() {
        isGameStarted = true;
        setScore(mScoreLastLevel);
        setItemsLeft(PlopHelper.getLevelItems(mLevel));
        mIsLevelStarted = false;
        initTimer();
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(AdHelper.getRewardId(this, 10), AdHelper.getAdRequest(this));
    }

    /**
     * Initialize game values
     */
    private void initGame() {
        initItems();
        mItems.clear();
        mItems.addAll(PlopHelper.getItems());
        mIsLevelStarted = false;
        mAdapter.notifyDataSetChanged();
        mItemsDisplayed.clear();
        mItemsJustClicked.clear();
        hasSecondChance = true;
        setLevel(1);
        setScore(0);
        mScoreLastLevel = 0;
        setItemsLeft(PlopHelper.getLevelItems(mLevel));
    }

    /**
     * Set current level and text.
     *
     * @param level : level to display
     */
    private void setLevel(int level) {
        // Updates the header label, flashes the same text in the center and plays sound index 2.
        mLevel = level;
        tvLevel.setText(getString(R.string.game_level) + " " + mLevel);
        tvCenterMessage.setText(getString(R.string.game_level) + " " + level);
        zoomFadeInAnimation(tvCenterMessage);
        playSound(2);
    }

    /**
     * Display animation to show level.
     *
     * @param view: view to animate
     */
    private void zoomFadeInAnimation(final View view) {
        // The message shows for one second and is then hidden by a posted runnable while the
        // zoom-fade animation plays.
        view.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, 1000L);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_fade_in);
        view.startAnimation(animation);
    }

    /**
     * Functions launched when game is over.
     */
    private void gameOver() {
        // Stops the countdown and taps, removes the banner, maybe shows an interstitial, then
        // opens the score dialog.
        clearTimer();
        isGameStarted = false;
        playSound(0);
        killAdBanner();
        displayInterstitialAd();
        showGameOverDialog();
    }

    /**
     * Show game over screen with scores.
     */
    private void showGameOverDialog() {
        GameScore gameScore = new GameScore();
        gameScore.game = "plop";
        gameScore.score = mScore;
        gameScore.level = mLevel;

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        // A dialog already added under the tag makes this a no-op, so repeated game-over calls
        // never stack dialogs; a leftover that is not added is removed in the same transaction.
        if (prev != null) {
            if (prev.isAdded()) {
                return;
            } else {
                fragmentTransaction.remove(prev);
            }
        }
        // The second-chance button is offered only if it is unused this round and a rewarded video
        // has finished loading.
        boolean canSecondChance = hasSecondChance && mRewardedVideoAd != null && mRewardedVideoAd.isLoaded();
        dialogFragmentGameOver = GameOverDialogFragment.newInstance(gameScore, canSecondChance);
        dialogFragmentGameOver.show(fragmentTransaction, "dialog");
    }

    /**
     * Display a new item in the grid.
     */
    private void showItem() {
        // Picks an index between 0 and the last position, with the displayed and recently tapped
        // positions passed to the helper; only that cell is rebound.
        int random = PlopHelper.generateRandom(0, mItems.size() - 1, mItemsDisplayed, mItemsJustClicked);
        mItemsDisplayed.add(random);
        mItems.get(random).pickable = true;
        mAdapter.notifyItemChanged(random);
    }

    /**
     * Display menu.
     */
    private void displayMenu() {
        // Returns to the menu with the high score refreshed from the stored plop score.
        menuContainer.setVisibility(View.VISIBLE);
        gameContainer.setVisibility(View.GONE);
        updateHighScore();
        displayInterstitialAd();
        killAdBanner();
    }

    /**
     * Update High Score text
     */
    private void updateHighScore() {
        GameScore gameScore = UserHelper.getGameScore(this, "plop");
        if (gameScore != null) {
            tvHighScore.setText("" + gameScore.score);
        } else {
            tvHighScore.setText("0");
        }
    }

    /**
     * Set the new score value and text.
     *
     * @param score : score to display
     */
    private void setScore(long score) {
        mScore = score;
        tvScore.setText(getString(R.string.game_score) + " " + score);
    }

    /**
     * Set the items left value and text.
     *
     * @param items : items left to display
     */
    private void setItemsLeft(int items) {
        mItemsLeft = items;
        tvItemsLeft.setText("" + mItemsLeft);
    }

    @Override
    public void onItemClick(int position) {
        // Taps are ignored while paused, after game over and on the menu.
        if (!isGameStarted) {
            return;
        }
        // The first tap of a level starts the countdown, even when that tap is wrong and ends the
        // game right after.
        if (!mIsLevelStarted) {
            mIsLevelStarted = true;
            startTimer();
        }
        // Drops the oldest entry so at most two recent taps are kept.
        if (mItemsJustClicked.size() > 1) {
            mItemsJustClicked.remove(0);
        }
        mItemsJustClicked.add(position);
        // The Integer cast selects remove(Object), removing the position by value rather than by
        // index.
        mItemsDisplayed.remove((Integer) position);
        // A pickable cell scores; any other cell ends the round.
        if (mItems.get(position).pickable) {
            playSound(1);
            mItems.get(position).pickable = false;
            mItems.get(position).answerTimeLeft = null;
            mAdapter.notifyItemChanged(position);
            setScore(mScore + 1);
            setItemsLeft(mItemsLeft - 1);
            if (mItemsLeft == 0) {
                // Bonus of one point per full second left on the timer
                int remainingBonus = pbCountDown.getProgress() / 1000;
                setScore(mScore + remainingBonus);
                setLevel(mLevel + 1);
                // Recorded after the bonus, so a second chance keeps points earned on earlier
                // levels.
                mScoreLastLevel = mScore;
                setItemsLeft(PlopHelper.getLevelItems(mLevel));
                mIsLevelStarted = false;
                initTimer();
                // The next cell appears after one second, when the level message has been hidden.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showItem();
                    }
                }, 1000L);
            } else {
                showItem();
            }
        } else if (isGameStarted) {
            gameOver();
        }
    }

    private void goToSignIn() {
        Intent intent = new Intent(this, UserProfileSettingsActivity.class);
        startActivityForResult(intent, Constant.REQUEST_CODE_USER_PROFILE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onRetryClicked() {
        // Posted so the restart runs after the dialog's callback has returned.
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
        // The second chance is used up even when no video is loaded and only the error toast
        // appears.
        hasSecondChance = false;
        if (mRewardedVideoAd.isLoaded()) {
            // The game-over dialog is dismissed before the video; if the video closes early,
            // onRewardedVideoAdClosed shows it again.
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
        // Deferred to the next message; the posted back press runs through onBackPressed's
        // branches before the profile screen is opened.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
                goToSignIn();
            }
        });
    }

    @Override
    public void onResumeGameClicked() {
        resumeGame();
    }

    @Override
    public void onQuitGameClicked() {
        // With the pause dialog showing, onBackPressed shows the menu and posts its own dismissal;
        // this extra post dismisses the dialog if a reference is still held.
        onMenuClicked();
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
    public void onBackPressed() {
        // Back first closes the game-over dialog or the pause dialog to the menu, then pauses a
        // running round, and only otherwise leaves the screen.
        if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
            displayMenu();
            // The dismissal is posted and the check repeated when it runs, since the dialog may
            // already be gone by then.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
                        dialogFragmentGameOver.dismiss();
                        dialogFragmentGameOver = null;
                    }
                }
            });
        } else if (dialog != null && dialog.isShowing()) {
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
        } else if (isGameStarted) {
            pauseGame();
        } else {
            super.onBackPressed();
        }
    }

    private void pauseGame() {
        // The timer is paused rather than cancelled so resumeGame continues from the time left;
        // clearing isGameStarted blocks taps while the pause dialog is up.
        if (isGameStarted) {
            pauseAdBanner();
            if (mCountDownTimerAnswer != null) {
                mCountDownTimerAnswer.pause();
            }
            isGameStarted = false;
            dialog = GamesHelper.showDialogPause(this, this, GamesHelper.getGame("plop"));
        }
    }

    private void resumeGame() {
        if (!isGameStarted) {
            resumeAdBanner();
            // Before the level's first tap the timer was never started, so it is left to
            // onItemClick to start.
            if (mCountDownTimerAnswer != null && mIsLevelStarted) {
                mCountDownTimerAnswer.resume();
            }
            isGameStarted = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Masks to the lower 16 bits, the part chosen by the caller, so codes routed through
        // fragments still match.
        switch (requestCode & 0xffff) {
            case Constant.REQUEST_CODE_TRANSITION_RIGHT:
            case Constant.REQUEST_CODE_SIGN_IN:
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }
}
