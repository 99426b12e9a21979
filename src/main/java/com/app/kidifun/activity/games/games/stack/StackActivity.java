/*
 * Runs a stack-clearing tap game with a menu screen and a play screen. A menu shows the mode,
 * rules, high score and sound toggle. Starting a game fills a reversed list of items; each tap on
 * one of the two pad buttons must match the item at index 0, which removes it and scores a point.
 * A shared Handler drives the per-level countdown, delayed UI steps and posted dialog actions, so
 * pausing, level changes and game over all clear or repost its callbacks. When time runs out, a
 * game-over dialog appears, which can offer one rewarded-video second chance that replays the
 * current level.
 */
package com.app.kidifun.activity.games.games.stack;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.app.kidifun.view.CustomFontRadioButton;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.PadButtonView;
import com.app.kidifun.view.risingnumber.RiseNumberTextView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

public class StackActivity extends AppCompatActivity implements
        GamesHelper.OnPauseDialogInteraction,
        GameOverDialogFragment.OnGameOverDialogInteraction {

    /**
     * Public tag derived from the class name.
     */
    public static final String TAG = StackActivity.class.getSimpleName();
    /**
     * Period of the countdown tick, in milliseconds. A wrong tap also costs exactly this amount of
     * remaining time.
     */
    public static final int REFRESH_TIME = 500;

    /**
     * Banner shown only while a game is on screen; it is created in loadAdBanner and destroyed in
     * killAdBanner, so it may be null.
     */
    private AdView adView;

    @BindView(R.id.parentLayout)
    FrameLayout parentLayout;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;

    @BindView(R.id.menuContainer)
    FrameLayout menuContainer;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.buttonsContainer)
    LinearLayout buttonsContainer;
    @BindView(R.id.cvStart)
    CardView cvStart;
    @BindView(R.id.tvStart)
    CustomFontTextView tvStart;
    @BindView(R.id.cvButton1)
    CardView cvButton1;
    @BindView(R.id.cvButton2)
    CardView cvButton2;
    @BindView(R.id.rgLevel)
    RadioGroup rgLevel;
    @BindView(R.id.rbMode1)
    CustomFontRadioButton rbMode1;
    @BindView(R.id.rbMode2)
    CustomFontRadioButton rbMode2;
    @BindView(R.id.tvRules)
    CustomFontTextView tvRules;
    @BindView(R.id.tvHighScore)
    CustomFontTextView tvHighScore;
    @BindView(R.id.ivRanking)
    ImageView ivRanking;
    @BindView(R.id.cvRanking)
    CardView cvRanking;
    @BindView(R.id.ivSound)
    ImageView ivSound;

    /**
     * Holds the play screen, which displayMenu and startGame swap in and out with menuContainer.
     */
    @BindView(R.id.gameContainer)
    RelativeLayout gameContainer;
    @BindView(R.id.ivBackInGame)
    ImageView ivBackInGame;
    @BindView(R.id.scoreLayout)
    LinearLayout scoreLayout;
    /**
     * The stack list. Its layout is reversed, so item 0, the one the player must match, is drawn
     * at the bottom.
     */
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.scoreContainer)
    LinearLayout scoreContainer;
    @BindView(R.id.levelContainer)
    LinearLayout levelContainer;
    @BindView(R.id.tvLevel)
    CustomFontTextView tvLevel;
    @BindView(R.id.tvScore)
    RiseNumberTextView tvScore;
    @BindView(R.id.tvCenterMessage)
    CustomFontTextView tvCenterMessage;
    @BindView(R.id.itemsLeftContainer)
    LinearLayout itemsLeftContainer;
    @BindView(R.id.tvItemsLeft)
    CustomFontTextView tvItemsLeft;
    @BindView(R.id.errorLayout)
    FrameLayout errorLayout;
    @BindView(R.id.tvErrorCount)
    CustomFontTextView tvErrorCount;
    @BindView(R.id.pbCountDown)
    CircularProgressBar pbCountDown;
    @BindView(R.id.tvTimeLeft)
    CustomFontTextView tvTimeLeft;
    @BindView(R.id.button1)
    PadButtonView button1;
    @BindView(R.id.button2)
    PadButtonView button2;
    @BindView(R.id.tvBonusMessage)
    CustomFontTextView tvBonusMessage;

    /**
     * Serves the second chance; its listener decides whether the game resumes or the game-over
     * dialog returns.
     */
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd mInterstitialAd;

    private SoundPool mSoundPool;
    /**
     * Maps sound indexes used by playSound to SoundPool ids; set to null when sound is switched
     * off.
     */
    private int[] soundId;
    /**
     * 0 is classic mode with levels and an items-left count; 1 is rush mode, where the stack is
     * refilled as it empties.
     */
    private int mGameMode;
    private long mScore;
    /**
     * Score at the end of the last cleared level; a second chance restores the score to this
     * value.
     */
    private long mScoreLastLevel;
    /**
     * Current level, starting at 1; it chooses the items StackHelper builds and the no-error
     * bonus.
     */
    private int mLevel;
    /**
     * Count of correct taps in the current game, reset to 0 by startGame.
     */
    private int mCount;
    /**
     * Wrong taps in the current level; nextLevel grants a bonus only when this is 0, then resets
     * it.
     */
    private int mErrorCount;
    /**
     * True while play is live; pausing, game over and the dialogs set it false, so taps are
     * ignored.
     */
    private boolean mIsGameStarted;
    /**
     * False until the first tap of a level, so the countdown does not run before the player
     * starts.
     */
    private boolean mIsLevelStarted;
    /**
     * Remaining level time in milliseconds, decreased by the timer tick and by wrong taps.
     */
    private int mTimesLeft;
    private boolean mIsSoundActivated;
    /**
     * Set true only for classic games and cleared once the video is offered, so at most one second
     * chance is given per game.
     */
    private boolean hasSecondChance;

    /**
     * Pause dialog, kept so back handling and onDestroy can dismiss it.
     */
    private Dialog dialog;
    /**
     * Current game-over dialog; onBackPressed uses its visibility to choose what Back does.
     */
    private DialogFragment dialogFragmentGameOver;

    private Handler mHandler = new Handler();

    /**
     * Countdown tick: it takes REFRESH_TIME off the remaining time and reposts itself until the
     * time is used up. For example, a 10000 ms level runs 20 ticks, and the 20th reaches 0 and
     * calls gameOver instead of updating the bar.
     */
    private Runnable mRunnableTime = new Runnable() {
        @Override
        public void run() {
            mTimesLeft = mTimesLeft - REFRESH_TIME;
            if (mTimesLeft > 0) {
                mHandler.postDelayed(this, REFRESH_TIME);
                pbCountDown.setProgress(mTimesLeft);
                tvTimeLeft.setText(StackHelper.getLevelTimeString(mTimesLeft));
            } else {
                gameOver();
            }
        }
    };

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ivBackInGame)
    public void backInGameClicked() {
        pauseGame();
    }

    @OnClick(R.id.ivSound)
    public void soundClicked() {
        // Toggles the sound, saves the choice, and then loads or releases the SoundPool to match.
        mIsSoundActivated = !mIsSoundActivated;
        StackHelper.setSoundEnabled(StackActivity.this, mIsSoundActivated);
        initSounds(mIsSoundActivated);
    }

    @OnClick(R.id.tvStart)
    public void startGameClicked() {
        startGame();
    }

    /**
     * Rush button: saves mode 1, then refreshes the radio buttons, rules, counters, background and
     * high score.
     */
    @OnClick(R.id.rbMode2)
    public void rushGameClicked() {
        mGameMode = 1;
        StackHelper.setGameMode(this, mGameMode);
        updateUi();
    }

    @OnClick(R.id.rbMode1)
    public void classicGameClicked() {
        mGameMode = 0;
        StackHelper.setGameMode(this, mGameMode);
        updateUi();
    }

    /**
     * Opens the score board for the current mode, using the same "stack"/"stackm" keys used to
     * store high scores.
     */
    @OnClick(R.id.ivRanking)
    public void rankingClassicClicked() {
        Intent intent = new Intent(this, GameScoresActivity.class);
        if (mGameMode == 0) {
            intent.putExtra("intent_object", "stack");
        } else {
            intent.putExtra("intent_object", "stackm");
        }
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_stack);
        ButterKnife.bind(this);
        // Hardware volume keys now control the music stream that playSound uses.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        initInterstitialAd();

        mIsSoundActivated = StackHelper.getSoundEnabled(this);

        // A launching intent can force a mode and save it; with no recognized extra, the last
        // saved mode is used.
        String objectGame = getIntent().getStringExtra("intent_object");
        if ("stack".equals(objectGame)) {
            StackHelper.setGameMode(this, 0);
        } else if ("stackm".equals(objectGame)) {
            StackHelper.setGameMode(this, 1);
        }
        mGameMode = StackHelper.getGameMode(this);

        // Views must be bound and the mode known before initViews, because updateUi reads
        // mGameMode.
        initViews();
        initSounds(mIsSoundActivated);
        displayMenu();

        initRewardAd();
    }

    private void initViews() {
        initAdContainer();

        tvTitle.setText(getString(R.string.games_stack));
        tvScore.setDuration(1000);

        // Both pad buttons share one listener class, which reads the tapped view's id to find its
        // value.
        button1.setOnTouchListener(new PadButtonTouchListener());
        button2.setOnTouchListener(new PadButtonTouchListener());

        updateHighScore();

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setReverseLayout(true);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter1 = new StackItemAdapter(this, mItems1, 0);
        rv1.setLayoutManager(layoutManager1);
        rv1.setAdapter(mAdapter1);
        // Short move and change animations plus no remove animation keep the list in step with
        // fast tapping.
        rv1.getItemAnimator().setMoveDuration(60);
        rv1.getItemAnimator().setChangeDuration(60);
        rv1.getItemAnimator().setRemoveDuration(0);
        rv1.setHasFixedSize(true);
        // The stack only reacts to the pad buttons, so touches on the list are swallowed
        rv1.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return true;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        updateUi();
    }

    /**
     * Syncs the menu to mGameMode. Rush hides the level and items-left counters because its stack
     * never runs out.
     */
    private void updateUi() {
        if (mGameMode == 0) {
            rbMode1.setChecked(true);
            tvRules.setText(getString(R.string.stack_mode_classic_rules));
            itemsLeftContainer.setVisibility(View.VISIBLE);
            levelContainer.setVisibility(View.VISIBLE);
        } else {
            rbMode2.setChecked(true);
            tvRules.setText(getString(R.string.stack_mode_rush_rules));
            itemsLeftContainer.setVisibility(View.GONE);
            levelContainer.setVisibility(View.GONE);
        }
        updateBackground();
        updateHighScore();
    }

    private void updateBackground() {
        // During play the background is neutral; on the menu it depends on the mode.
        if (mIsGameStarted) {
            parentLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.background_neutral));
        } else {
            if (mGameMode == 0) {
                parentLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.background_stack));
            } else {
                parentLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.background_stack_sprint));
            }
        }
    }

    private void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 16));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));

        // After each interstitial closes, a new one is requested so the next game-over or menu
        // visit may show one.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdHelper.interstitialGameDisplayed(StackActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(AdHelper.getAdRequest(StackActivity.this));
            }
        });
    }

    /**
     * Shows an interstitial only when AdHelper's counter allows it and an ad has finished loading;
     * otherwise it does nothing.
     */
    private void displayInterstitialAd() {
        if (AdHelper.hasToDisplayInterstitialGame(this) && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * When enabled, it loads every sound resource from StackHelper into the shared pool, keeping
     * the pool ids in the order of the resource list.
     */
    public void initSounds(boolean isSoundeActivated) {
        if (isSoundeActivated) {
            mSoundPool = SoundHelper.getSoundPoolInstance();
            int[] soundsId = StackHelper.getSoundIds();
            soundId = new int[soundsId.length];
            for (int i = 0; i < soundsId.length; i++) {
                soundId[i] = mSoundPool.load(this, soundsId[i], 0);
            }
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_up));
        } else {
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_off));
            // Releasing the pool frees its loaded sounds; the ids are dropped because they belong
            // to the released pool.
            if (mSoundPool != null) {
                mSoundPool.release();
                soundId = null;
            }
        }
    }

    /**
     * The id is an index into soundId; calls do nothing while sound is off, which is when soundId
     * may be null.
     */
    public void playSound(int id) {
        if (mIsSoundActivated) {
            mSoundPool.play(soundId[id], 1f, 1f, AudioManager.STREAM_MUSIC, 0, 1f);
        }
    }

    /**
     * High scores are stored per mode under "stack" or "stackm"; with no stored score, 0 is shown.
     */
    private void updateHighScore() {
        GameScore score;
        if (mGameMode == 0) {
            score = UserHelper.getGameScore(this, "stack");
        } else {
            score = UserHelper.getGameScore(this, "stackm");
        }
        if (score != null) {
            tvHighScore.setText(score.score + "");
        } else {
            tvHighScore.setText("0");
        }
    }

    /**
     * Returns to the menu, may show an interstitial, and removes the banner, which exists only
     * during play.
     */
    private void displayMenu() {
        menuContainer.setVisibility(View.VISIBLE);
        gameContainer.setVisibility(View.INVISIBLE);

        displayInterstitialAd();

        killAdBanner();
        updateHighScore();
    }

    /**
     * Resets all game state, fills level 1 and swaps to the play screen. The countdown itself is
     * not posted here; it starts on the first tap.
     */
    private void startGame() {
        // Each started game counts toward AdHelper's interstitial frequency.
        AdHelper.incrementInterstitialGameActionCount(this);

        setScore(null, 0);
        mScoreLastLevel = 0;
        mItems1.clear();
        // Passing null as the last argument builds a fresh level-1 stack with no previous item to
        // continue from.
        mItems1.addAll(StackHelper.getItems(1, mGameMode, null));
        setItemsLeft(mItems1.size());

        mAdapter1.notifyDataSetChanged();

        button1.setWrongClick(false);
        button2.setWrongClick(false);
        pbCountDown.setProgressMax(StackHelper.getLevelTime(mGameMode));
        pbCountDown.setProgress(StackHelper.getLevelTime(mGameMode));
        tvTimeLeft.setText(StackHelper.getLevelTimeString(StackHelper.getLevelTime(mGameMode)));

        mCount = 0;

        mErrorCount = 0;
        tvErrorCount.setText(mErrorCount + "");

        updateBackground();

        menuContainer.setVisibility(View.GONE);
        gameContainer.setVisibility(View.VISIBLE);

        // The scroll is delayed 200 ms so that it runs after the list has laid out its new items,
        // leaving item 0 in view.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rv1.scrollToPosition(0);
            }
        }, 200);

        mIsGameStarted = true;
        mIsLevelStarted = false;
        mTimesLeft = StackHelper.getLevelTime(mGameMode);
        pbCountDown.setProgressMax(StackHelper.getLevelTime(mGameMode));
        pbCountDown.setProgress(StackHelper.getLevelTime(mGameMode));
        tvTimeLeft.setText(StackHelper.getLevelTimeString(StackHelper.getLevelTime(mGameMode)));

        // Classic shows the level banner and allows a second chance. Rush only sets the level
        // number, with no banner.
        if (mGameMode == 0) {
            setLevel(1);
            hasSecondChance = true;
        } else {
            mLevel = 1;
            hasSecondChance = false;
        }

        loadAdBanner();
    }

    /**
     * Negative scores are clamped to 0. A null countFrom sets the text at once; otherwise the
     * number animates from countFrom up to the new score.
     */
    private void setScore(Long countFrom, long score) {
        if (score < 0) {
            score = 0;
        }
        mScore = score;
        tvScore.setText(score + "");
        if (countFrom != null) {
            tvScore.withNumber(countFrom, score).start();
        }
    }

    /**
     * Shows the view, plays the zoom-fade animation and hides it again 1000 ms later through the
     * shared handler.
     */
    private void zoomFadeInAnimation(final View view) {
        view.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, 1000);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_fade_in);
        view.startAnimation(animation);
    }

    /**
     * Scores the level from the remaining time and prepares the next one. Whole seconds left are
     * added, plus mLevel × 3 if there were no errors. For example, level 2 with 7400 ms left and
     * no errors gives 7 + 6 = 13 points and the text "+7\n+6".
     */
    private void nextLevel() {
        int time = (int) (pbCountDown.getProgress() / 1000f);
        int bonusLevel = 0;

        String bonus;
        if (mErrorCount == 0) {
            playSound(1);
            bonusLevel = mLevel * 3;
            bonus = "+" + time + "\n+" + bonusLevel;
        } else {
            playSound(2);
            bonus = "+" + time;
        }
        mErrorCount = 0;
        tvErrorCount.setText(mErrorCount + "");
        setScore(mScore, mScore + time + bonusLevel);
        // Saved after the bonus, so a later second chance restores the score at the start of the
        // next level.
        mScoreLastLevel = mScore;

        tvBonusMessage.setText(bonus);
        tvBonusMessage.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeOutUp).duration(1400).delay(500).playOn(tvBonusMessage);

        // Stops the countdown and clears mIsLevelStarted, so the next level's timer starts on its
        // first tap.
        mHandler.removeCallbacks(mRunnableTime);
        pbCountDown.setProgress(pbCountDown.getProgressMax());
        tvTimeLeft.setText(StackHelper.getLevelTimeString(StackHelper.getLevelTime(mGameMode)));
        mIsLevelStarted = false;

        mLevel++;
        // The next level's items are appended; in classic mode the list is empty when this runs.
        mItems1.addAll(StackHelper.getItems(mLevel, mGameMode, null));
        mAdapter1.notifyDataSetChanged();
        setItemsLeft(mItems1.size());
        setLevel(mLevel);
    }

    private void setLevel(int level) {
        mLevel = level;
        tvLevel.setText(level + "");
        tvCenterMessage.setText(getString(R.string.game_level) + " " + level);
        zoomFadeInAnimation(tvCenterMessage);
    }

    private void setItemsLeft(int count) {
        tvItemsLeft.setText("" + count);
    }

    /**
     * Does nothing unless play is live. The handler is cleared only while the timer runs, and the
     * pause dialog is chosen by mode.
     */
    private void pauseGame() {
        if (mIsGameStarted) {
            if (mHandler != null && mIsLevelStarted) {
                // This removes every pending callback on the shared handler, not only the
                // countdown tick.
                mHandler.removeCallbacksAndMessages(null);
            }
            mIsGameStarted = false;
            if (mGameMode == 1) {
                dialog = GamesHelper.showDialogPause(this, this, GamesHelper.getGame("stackm"));
            } else {
                dialog = GamesHelper.showDialogPause(this, this, GamesHelper.getGame("stack"));
            }
            pauseAdBanner();
        }
    }

    private void resumeGame() {
        if (!mIsGameStarted) {
            // The tick is posted with no delay, so the first one after resuming takes 500 ms off
            // at once.
            if (mHandler != null && mIsLevelStarted) {
                mHandler.post(mRunnableTime);
            }
            mIsGameStarted = true;
            resumeAdBanner();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases sounds, pending callbacks, the banner, the pause dialog and the rewarded-ad
        // listener, so nothing calls back into a destroyed activity.
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        killAdBanner();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.setRewardedVideoAdListener(null);
            mRewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }

    private void initRewardAd() {
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            // Closing the video loads a new one. If initSecondChance has already run,
            // mIsGameStarted is true and play continues; otherwise the game-over dialog is shown
            // again.
            @Override
            public void onRewardedVideoAdClosed() {
                loadRewardedVideoAd();
                if (!mIsGameStarted) {
                    showGameOverDialog(mGameMode == 0 ? "stack" : "stackm");
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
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

            // Finishing the video grants the second chance.
            @Override
            public void onRewardedVideoCompleted() {
                initSecondChance();
            }
        });

        loadRewardedVideoAd();
    }

    /**
     * Replays the current level: the score returns to mScoreLastLevel and the level's items are
     * rebuilt from scratch. The timer stays stopped until the first tap, when mTimesLeft is reset.
     */
    private void initSecondChance() {
        mIsGameStarted = true;
        setScore(null, mScoreLastLevel);
        pbCountDown.setProgress(pbCountDown.getProgressMax());
        tvTimeLeft.setText(StackHelper.getLevelTimeString(StackHelper.getLevelTime(mGameMode)));
        mIsLevelStarted = false;
        mItems1.clear();
        mItems1.addAll(StackHelper.getItems(mLevel, mGameMode, null));
        mAdapter1.notifyDataSetChanged();
        setItemsLeft(mItems1.size());
        setLevel(mLevel);
        mErrorCount = 0;
        tvErrorCount.setText(mErrorCount + "");
        button1.setWrongClick(false);
        button2.setWrongClick(false);
        rv1.scrollToPosition(0);
    }

    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(AdHelper.getRewardId(this, 16), AdHelper.getAdRequest(this));
    }

    /**
     * Back acts in layers. A visible game-over dialog or a showing pause dialog switches to the
     * menu and is dismissed on the next handler pass; a running game is paused; otherwise the
     * activity closes normally.
     */
    @Override
    public void onBackPressed() {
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
            if (dialog != null && dialog.isShowing()) {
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
            } else if (mIsGameStarted) {
                pauseGame();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the activity pauses a running game, so the timer cannot expire in the
        // background.
        pauseGame();
    }

    private StackItemAdapter mAdapter1;

    /**
     * Items in order; index 0 is the one the next tap must match.
     */
    private List<StackItem> mItems1 = new ArrayList<>();

    /**
     * Handles only press-down for game logic, so each tap is judged once. Returning true consumes
     * the stream, so ACTION_UP arrives to clear the pressed state and the error overlay.
     */
    private class PadButtonTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setPressed(true);

                if (mItems1.size() > 0 && mIsGameStarted) {
                    // The level timer starts with the first tap of the level
                    if (!mIsLevelStarted) {
                        mTimesLeft = StackHelper.getLevelTime(mGameMode);
                        mHandler.postDelayed(mRunnableTime, REFRESH_TIME);
                        mIsLevelStarted = true;
                    }
                    // The tapped button maps through StackHelper to a value, which must equal the
                    // id of item 0.
                    if (mItems1.get(0).id == StackHelper.getStackButtonValue(view.getId())) {
                        mItems1.remove(0);
                        mCount++;
                        setScore(null, mScore + 1);
                        mAdapter1.notifyItemRemoved(0);
                        if (mItems1.size() == 0) {
                            // Clearing the last item finishes the level before the rush refill
                            // below, so nextLevel has already added items.
                            nextLevel();
                        }
                        if (mGameMode == 1) {
                            // Rush mode keeps refilling the stack, continuing from the last item
                            if (mItems1.size() < 20) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mItems1.addAll(StackHelper.getItems(mLevel,
                                                mGameMode, mItems1.get(mItems1.size() - 1).id));
                                        mAdapter1.notifyDataSetChanged();
                                    }
                                });
                            }
                        } else {
                            setItemsLeft(mItems1.size());
                        }
                    } else {
                        // A wrong tap counts as an error, shows the error overlay until release
                        // and costs 500 ms. The timer tick, not this code, ends the game if the
                        // time is used up.
                        mErrorCount++;
                        tvErrorCount.setText(mErrorCount + "");
                        errorLayout.setVisibility(View.VISIBLE);
                        mTimesLeft = mTimesLeft - REFRESH_TIME;
                        pbCountDown.setProgress(mTimesLeft);
                        playSound(4);
                    }
                }
            }
            if (MotionEvent.ACTION_UP == event.getAction()) {
                view.setPressed(false);
                errorLayout.setVisibility(View.INVISIBLE);
            }
            return true;
        }
    }

    /**
     * Stops play and every pending callback, marks both buttons wrong and plays sound 0. It waits
     * 1000 ms before showing the game-over dialog and a possible interstitial.
     */
    public void gameOver() {
        mIsGameStarted = false;
        mHandler.removeCallbacksAndMessages(null);
        button1.setWrongClick(true);
        button2.setWrongClick(true);
        playSound(0);
        final String gameId = (mGameMode == 0 ? "stack" : "stackm");

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showGameOverDialog(gameId);

                displayInterstitialAd();
            }
        }, 1000);
    }

    /**
     * Builds the score record from the current score, level and mode key. If a dialog tagged
     * "dialog" is still attached, it returns, so the dialog is never shown twice. A detached
     * leftover is removed in the same transaction.
     */
    private void showGameOverDialog(String game) {

        GameScore score = new GameScore();
        score.game = game;
        score.score = mScore;
        score.level = mLevel;


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            if (prev.isAdded()) {
                return;
            }
            ft.remove(prev);
        }
        boolean isVideoAdAvailable = false;
        // The video option appears only when a second chance remains and a rewarded ad is already
        // loaded.
        if (hasSecondChance && mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            isVideoAdAvailable = true;
        }
        dialogFragmentGameOver = GameOverDialogFragment.newInstance(score, isVideoAdAvailable);
        dialogFragmentGameOver.show(ft, "dialog");
    }

    private void goToSignIn() {
        Intent intent = new Intent(this, UserProfileSettingsActivity.class);

        startActivityForResult(intent, Constant.REQUEST_CODE_USER_PROFILE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void initAdContainer() {
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        // The container is sized to the smart-banner height ahead of time, so the layout does not
        // shift when a banner loads.
        params.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(params);
    }

    private void loadAdBanner() {
        // Any old banner is destroyed first, so restarts never stack banners in the container.
        killAdBanner();
        adView = AdHelper.getAdViewBanner(this, 16);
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
     * Posted so the restart runs after the dialog callback has returned.
     */
    @Override
    public void onRetryClicked() {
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

    /**
     * The chance is used up as soon as it is tapped, even when no ad is loaded and only an error
     * toast appears.
     */
    @Override
    public void onSecondChanceClicked() {
        hasSecondChance = false;

        if (mRewardedVideoAd.isLoaded()) {
            if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
                dialogFragmentGameOver.dismiss();
                dialogFragmentGameOver = null;
            }
            mRewardedVideoAd.show();
        } else {
            AppHelper.showToastError(StackActivity.this,
                    getResources().getString(R.string.video_unlock_ad_not_loaded));
        }
    }

    /**
     * Shows the menu, then on the next pass lets onBackPressed close the game-over dialog before
     * opening the profile screen.
     */
    @Override
    public void onCreateAccountClicked() {
        displayMenu();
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

    /**
     * Goes through the Back logic to reach the menu, then on a later pass dismisses the pause
     * dialog if it is still referenced.
     */
    @Override
    public void onQuitGameClicked() {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the low 16 bits are compared, which match the request codes when the results are
        // routed through fragments. Both codes end with the reverse slide transition.
        switch (requestCode & 0x0000ffff) {
            case Constant.REQUEST_CODE_TRANSITION_RIGHT:
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case Constant.REQUEST_CODE_SIGN_IN:
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }
}
