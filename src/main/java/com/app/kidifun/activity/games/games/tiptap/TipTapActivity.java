/*
 * Runs a timed digit-entry game: a random number is shown, and the player taps pad digits to
 * reproduce it before a countdown bar drains. The pad touch listener compares the typed text with
 * the target and adjusts the score. On a full match it calls nextAnswer, which picks the level
 * from the found count and restarts the countdown. A finished countdown or the in-game back button
 * leads to gameOver and the game-over dialog. isGameStarted is the shared gate: pad taps, gameOver
 * and pauseGame act only while it is true, and pause, game over and the menu clear it. Dialog
 * callbacks lead back to a new game, the menu, the profile screen or a rewarded video whose
 * completion offers the second chance.
 */
package com.app.kidifun.activity.games.games.tiptap;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.app.kidifun.view.TipTapTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

/**
 * Implements both dialog callback interfaces, so the pause dialog and the game-over dialog report
 * the player's choice straight back to this activity.
 */
public class TipTapActivity extends AppCompatActivity implements GamesHelper.OnPauseDialogInteraction, GameOverDialogFragment.OnGameOverDialogInteraction {

    public static final String TAG = TipTapActivity.class.getSimpleName();

    // Binding
    @BindView(R.id.menuContainer)
    FrameLayout menuContainer;
    @BindView(R.id.topContainer)
    RelativeLayout topContainer;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.tvHighScore)
    CustomFontTextView tvHighScore;
    @BindView(R.id.ivSound)
    ImageView ivSound;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivBackInGame)
    ImageView ivBackInGame;
    @BindView(R.id.ivRanking)
    ImageView ivRanking;
    @BindView(R.id.cvRanking)
    CardView cvRanking;
    @BindView(R.id.tvStart)
    CustomFontTextView tvStart;
    @BindView(R.id.cvStart)
    CardView cvStart;
    @BindView(R.id.gameLayout)
    RelativeLayout gameLayout;
    @BindView(R.id.cvSecondChance)
    CardView cvSecondChance;
    @BindView(R.id.tvSecondChance)
    CustomFontTextView tvSecondChance;
    @BindView(R.id.tvNumberToFindOne)
    CustomFontTextView tvNumberToFindOne;
    @BindView(R.id.tvScore)
    CustomFontTextView tvScore;
    @BindView(R.id.tvLevel)
    CustomFontTextView tvLevel;
    @BindView(R.id.tvButton7)
    TipTapTextView tvButton7;
    @BindView(R.id.tvButton8)
    TipTapTextView tvButton8;
    @BindView(R.id.tvButton9)
    TipTapTextView tvButton9;
    @BindView(R.id.tvButton4)
    TipTapTextView tvButton4;
    @BindView(R.id.tvButton5)
    TipTapTextView tvButton5;
    @BindView(R.id.tvButton6)
    TipTapTextView tvButton6;
    @BindView(R.id.tvButton1)
    TipTapTextView tvButton1;
    @BindView(R.id.tvButton2)
    TipTapTextView tvButton2;
    @BindView(R.id.tvButton3)
    TipTapTextView tvButton3;
    @BindView(R.id.tvButton0)
    TipTapTextView tvButton0;
    @BindView(R.id.pbCountDown)
    ProgressBar pbCountDown;
    @BindView(R.id.cvNumberToFind)
    CardView cvNumberToFind;
    @BindView(R.id.padContainer)
    LinearLayout padContainer;
    @BindView(R.id.scoreLayout)
    LinearLayout scoreLayout;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;

    // Games
    public static final int POINTS_MINUS_FOR_WRONG_ANSWER = 30;
    /**
     * FLOATING_POINTS is scaled by the share of countdown left on the final digit,
     * NEW_LEVEL_POINTS is added on each level rise past level 1, and BASE_POINTS is earned for
     * every correct digit.
     */
    public static final int FLOATING_POINTS = 20;
    public static final int NEW_LEVEL_POINTS = 50;
    public static final int BASE_POINTS = 5;

    // Ad
    private AdView adView;

    /**
     * Reloaded in its close listener, so a later game-over or menu visit can show it if AdHelper
     * allows.
     */
    private InterstitialAd mInterstitialAd;
    // Second chance video
    private RewardedVideoAd mRewardedVideoAd;

    // Handler
    private Handler mHandler = new Handler();

    // Games
    private CountDownTimer mCountDownTimerAnswer;
    /**
     * Count of whole numbers found this game; TipTapHelper.getLevel maps it to the current level
     * in nextAnswer.
     */
    private int mItemsFoundCount;
    /**
     * True only while pads accept input; pausing, game over and returning to the menu set it
     * false.
     */
    private boolean isGameStarted;
    /**
     * Current score, changed only through setScore so the label stays in step.
     */
    private long mScore;
    /**
     * Null from startGame until the first nextAnswer call; showGameOverDialog reads its id, which
     * is safe once a round has begun.
     */
    private TipTapLevel mLevel;
    /**
     * Set to the score at the moment a number is completed, before any level bonus;
     * initSecondChance restores it.
     */
    private long mScoreLastLevel;

    /**
     * Holds a resolved color value, not a resource id; it tints the already-typed prefix of the
     * target.
     */
    private int mNumberFoundColorId;

    /**
     * Reset to true by startGame and cleared when the second-chance button is used, so one
     * video-backed retry is offered per game.
     */
    private boolean hasSecondChance;

    /**
     * Digits typed so far for the current number, kept as a prefix of mNumberToFindString by the
     * touch listener.
     */
    private String mNumberTypedString;

    /**
     * Current target number; its span colors the part already matched.
     */
    private SpannableString mNumberToFindString;

    // Dialogs
    // Game Over Dialog
    private DialogFragment dialogFragmentGameOver;
    // Pause dialog
    private Dialog dialog;

    // Sound
    private SoundPool mSoundPool;
    /**
     * Maps sound slots to SoundPool ids: 0 game over, 1 new answer, 2 new level, 3 correct digit,
     * 4 wrong digit.
     */
    private int[] soundId;
    /**
     * Persisted through TipTapHelper; playSound checks it before touching soundId, which is null
     * while sound is off.
     */
    private boolean mIsSoundActivated;

    /**
     * Leaves the game screen from the menu.
     */
    @OnClick(R.id.ivBack)
    public void backClicked() {
        finish();
    }

    /**
     * Ends the current round at once; gameOver does nothing if the game is paused or not started.
     */
    @OnClick(R.id.ivBackInGame)
    public void backInGameClicked() {
        gameOver();
    }

    @OnClick(R.id.cvStart)
    public void startClicked() {
        startGame();
    }

    /**
     * Second half of the rewarded flow: initSecondChance showed this card and hid the pad, and
     * this restores the pad and starts a fresh number at the current level.
     */
    @OnClick(R.id.cvSecondChance)
    public void secondChanceClicked() {
        cvSecondChance.setVisibility(View.GONE);
        padContainer.setVisibility(View.VISIBLE);
        nextAnswer();
    }

    /**
     * Opens the score list for this game; the request code selects the reverse slide animation in
     * onActivityResult.
     */
    @OnClick(R.id.ivRanking)
    public void rankingClicked() {
        Intent intent = new Intent(TipTapActivity.this, GameScoresActivity.class);
        intent.putExtra("intent_object", "tiptap");
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Consumes taps on the menu overlay so they do not reach the game layout below it.
     */
    @OnClick(R.id.menuContainer)
    public void menuBackgroundClicked() {
        // Ignored clicked on menu layout
    }

    /**
     * Toggles and saves the sound preference, then loads or releases the sound pool to match.
     */
    @OnClick(R.id.ivSound)
    public void soundClicked() {
        mIsSoundActivated = !mIsSoundActivated;
        TipTapHelper.setSoundEnabled(TipTapActivity.this, mIsSoundActivated);
        initSounds(mIsSoundActivated);
    }

    /**
     * The order matters: views must be bound before initViews and initSounds touch them, and
     * displayMenu runs after initInterstitialAd because it may show that ad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_tip_tap);
        ButterKnife.bind(this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mIsSoundActivated = TipTapHelper.getSoundEnabled(TipTapActivity.this);
        initInterstitialAd();
        initViews();
        initSounds(mIsSoundActivated);
        displayMenu();
        initRewardAd();
    }

    /**
     * 23 is passed through to AdHelper unchanged to pick the ad unit; the same value is used for
     * the banner and the rewarded video.
     */
    private void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 23));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdHelper.interstitialGameDisplayed(TipTapActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(AdHelper.getAdRequest(TipTapActivity.this));
            }
        });
    }

    /**
     * Shows the interstitial only when AdHelper's frequency check passes and an ad has finished
     * loading; otherwise it silently does nothing.
     */
    private void displayInterstitialAd() {
        if (AdHelper.hasToDisplayInterstitialGame(this)) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    /**
     * Init views
     */
    private void initViews() {
        // Sizes the banner container before any banner exists; each pad gets its own
        // PadTouchListener instance, all sharing the activity's state.
        initAdContainer();
        tvTitle.setText(getString(R.string.games_tip_tap));
        updateHighScore();
        // Game
        mNumberFoundColorId = getResources().getColor(R.color.black);
        mNumberToFindString = new SpannableString("");
        // OnTouch pads
        tvButton7.setOnTouchListener(new PadTouchListener());
        tvButton8.setOnTouchListener(new PadTouchListener());
        tvButton9.setOnTouchListener(new PadTouchListener());
        tvButton4.setOnTouchListener(new PadTouchListener());
        tvButton5.setOnTouchListener(new PadTouchListener());
        tvButton6.setOnTouchListener(new PadTouchListener());
        tvButton1.setOnTouchListener(new PadTouchListener());
        tvButton2.setOnTouchListener(new PadTouchListener());
        tvButton3.setOnTouchListener(new PadTouchListener());
        tvButton0.setOnTouchListener(new PadTouchListener());
    }

    /**
     * Plays at full left and right volume, priority 1, no loop and normal rate; id is a slot index
     * into soundId, not a SoundPool id.
     */
    public void playSound(int id) {
        if (mIsSoundActivated) {
            mSoundPool.play(soundId[id], 1, 1, 1, 0, 1f);
        }
    }

    /**
     * Returns to the start menu: drops the banner, stops input and the countdown, swaps the
     * layouts and refreshes the high score label.
     */
    public void displayMenu() {
        killAdBanner();
        isGameStarted = false;
        clearAnswerTimer();
        gameLayout.setVisibility(View.INVISIBLE);
        menuContainer.setVisibility(View.VISIBLE);
        updateHighScore();
        displayInterstitialAd();
    }

    /**
     * Shows the stored best score for this game, or 0 when none has been saved.
     */
    private void updateHighScore() {
        GameScore score = UserHelper.getGameScore(TipTapActivity.this,
                "tiptap");
        if (score != null) {
            tvHighScore.setText(score.score + "");
        } else {
            tvHighScore.setText("0");
        }
    }

    /**
     * Leaving the screen pauses a running round so the countdown does not expire in the
     * background.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseGame();
    }

    /**
     * Stops the timer and frees the rewarded ad, sound pool, banner and any pause dialog before
     * the activity goes away.
     */
    @Override
    protected void onDestroy() {
        clearAnswerTimer();
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        killAdBanner();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Reserves the smart-banner height in pixels so the container already has its final size when
     * loadAdBanner adds the view.
     */
    private void initAdContainer() {
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        params.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(params);
    }

    /**
     * Called once per game in startGame; killAdBanner removes it again on game over or the menu.
     */
    private void loadAdBanner() {
        adView = AdHelper.getAdViewBanner(this, 23);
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

    /**
     * Removes the banner view from the container after destroying it, so the next loadAdBanner
     * adds into an empty container.
     */
    private void killAdBanner() {
        if (adView != null) {
            adView.destroy();
            adContainer.removeAllViews();
        }
    }

    /**
     * Resets score, level and found count and shows the game layout; mLevel is set to null so
     * nextAnswer starts from the level for zero found items. The black progress drawable set here
     * is replaced by the yellow one when nextAnswer runs at the end.
     */
    private void startGame() {
        AdHelper.incrementInterstitialGameActionCount(this);
        menuContainer.setVisibility(View.INVISIBLE);
        gameLayout.setVisibility(View.VISIBLE);
        cvSecondChance.setVisibility(View.GONE);
        loadAdBanner();
        clearPads();
        cancelTimers();
        setScore(0);
        mScoreLastLevel = 0;
        mLevel = null;
        mItemsFoundCount = 0;
        mNumberTypedString = "";
        mNumberToFindString = new SpannableString("12");
        // mNumberTypedString is empty here, so the span covers zero characters and nothing is
        // tinted yet.
        mNumberToFindString.setSpan(new ForegroundColorSpan(mNumberFoundColorId), 0, mNumberTypedString.length(), 0);
        tvNumberToFindOne.setText(mNumberToFindString, TextView.BufferType.SPANNABLE);
        pbCountDown.setProgress(0);
        pbCountDown.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_black_horizontal));

        // Input is enabled only after all state is reset, just before the first number is
        // generated.
        isGameStarted = true;
        hasSecondChance = true;
        nextAnswer();
    }

    /**
     * Clears both the pressed and the wrong-tap marks on all ten pads, so no highlight carries
     * over into the next game or the dialog.
     */
    private void clearPads() {
        tvButton7.setPressed(false);
        tvButton8.setPressed(false);
        tvButton9.setPressed(false);
        tvButton4.setPressed(false);
        tvButton5.setPressed(false);
        tvButton6.setPressed(false);
        tvButton1.setPressed(false);
        tvButton2.setPressed(false);
        tvButton3.setPressed(false);
        tvButton0.setPressed(false);
        tvButton7.setWrongClick(false);
        tvButton8.setWrongClick(false);
        tvButton9.setWrongClick(false);
        tvButton4.setWrongClick(false);
        tvButton5.setWrongClick(false);
        tvButton6.setWrongClick(false);
        tvButton1.setWrongClick(false);
        tvButton2.setWrongClick(false);
        tvButton3.setWrongClick(false);
        tvButton0.setWrongClick(false);
    }

    /**
     * Keeps the field and the score label together; callers clamp negatives before calling.
     */
    private void setScore(long score) {
        mScore = score;
        tvScore.setText(score + "");
    }

    /**
     * The isGameStarted guard stops a second trigger, such as the back button racing the countdown
     * finish, from showing the dialog twice.
     */
    private void gameOver() {
        if (isGameStarted) {
            killAdBanner();
            isGameStarted = false;
            clearAnswerTimer();
            // Game over sound
            playSound(0);
            clearPads();
            showGameOverDialog();
            displayInterstitialAd();
        }
    }

    /**
     * If a fragment tagged dialog is still attached, no new dialog is shown; a detached leftover
     * is removed in the same transaction that shows the new one.
     */
    private void showGameOverDialog() {
        final GameScore gameScore = new GameScore();
        gameScore.game = "tiptap";
        gameScore.score = mScore;
        gameScore.level = mLevel.id;

        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            if (prev.isAdded()) {
                return;
            } else {
                ft.remove(prev);
            }
        }
        dialogFragmentGameOver = GameOverDialogFragment.newInstance(gameScore, hasSecondChance);
        dialogFragmentGameOver.show(ft, "dialog");
    }

    /**
     * Start a new answer
     */
    private void nextAnswer() {
        // The level only moves up: it is replaced when getLevel for the current found count
        // returns a higher id. The level bonus is added only for ids above 1, so the first level
        // of a game gives no points.
        cancelTimers();
        // Init level
        if (mLevel == null || mLevel.id < TipTapHelper.getLevel(mItemsFoundCount).id) {
            mLevel = TipTapHelper.getLevel(mItemsFoundCount);
            // New level sound
            playSound(2);
            if (mLevel.id > 1) {
                setScore(mScore + NEW_LEVEL_POINTS);
            }
            tvLevel.setText(getString(R.string.game_level) + " " + mLevel.id);
        } else {
            // New answer sound
            playSound(1);
        }
        // This writes back into the level object, so each number in the same level scales the time
        // again; for example, 3000 ms with a threshold of 0.9 gives 2700, then 2430, truncated to
        // int.
        mLevel.answerTime = (int) (mLevel.answerTime * mLevel.answerThreshold);
        // Generate label
        mNumberTypedString = "";
        // Typed text is reset before the span is applied, so the new target starts untinted.
        mNumberToFindString = new SpannableString(generateNewNumberToFind());
        mNumberToFindString.setSpan(new ForegroundColorSpan(mNumberFoundColorId), 0, mNumberTypedString.length(), 0);
        tvNumberToFindOne.setText(mNumberToFindString, TextView.BufferType.SPANNABLE);
        // The bar's max is the full answer time in ms, and onTick sets progress to the remaining
        // ms, so the bar drains from full to empty.
        pbCountDown.setMax(mLevel.answerTime);
        pbCountDown.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_yellow_horizontal));
        // Start answer timer
        mCountDownTimerAnswer = new CountDownTimer(mLevel.answerTime, 50) {

            @Override
            public void onTick(long millisUntilFinished) {
                pbCountDown.setProgress((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                pbCountDown.setProgress(0);
                gameOver();
            }
        };
        // Ticks every 50 ms; when time runs out, onFinish empties the bar and ends the game
        // through gameOver.
        mCountDownTimerAnswer.start();
    }

    private void cancelTimers() {
        clearAnswerTimer();
    }

    /**
     * Cancels and forgets the timer, so later null checks in pause, resume and the touch listener
     * skip it.
     */
    public void clearAnswerTimer() {
        if (mCountDownTimerAnswer != null) {
            mCountDownTimerAnswer.cancel();
            mCountDownTimerAnswer = null;
        }
    }

    /**
     * Builds mLevel.itemCount random digits as a string, each from TipTapHelper.generateRandom
     * with bounds 0 and 9 and an empty list. For example, 3 items could give 407. Leading zeros
     * are kept because matching compares strings.
     */
    private String generateNewNumberToFind() {
        String result = "";
        for (int i = 0; i < mLevel.itemCount; i++) {
            result = result + String.valueOf(TipTapHelper.generateRandom(0, 9, new ArrayList<Integer>()));
        }
        return result;
    }

    /**
     * Init sounds
     */
    public void initSounds(boolean enableSounds) {
        // Sounds
        if (enableSounds) {
            // Load sounds
            mSoundPool = SoundHelper.getSoundPoolInstance();
            // Each resource id from TipTapHelper is loaded into the pool, and the returned
            // SoundPool id is stored at the same index, so the playSound slot numbers follow the
            // order of getSoundIds.
            int[] ids = TipTapHelper.getSoundIds();
            soundId = new int[ids.length];
            for (int i = 0; i < ids.length; i++) {
                soundId[i] = mSoundPool.load(this, ids[i], 0);
            }
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_up));
        } else {
            // Stop sounds
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_off));
            if (mSoundPool != null) {
                mSoundPool.release();
                soundId = null;
            }
        }
    }

    /**
     * One instance per pad; it reads the tapped digit from the pad's own text and shares all game
     * state with the activity.
     */
    private class PadTouchListener implements View.OnTouchListener {

        /**
         * Returns true for every event, so pads consume touches even while the game is paused or
         * in the menu. A finished number scores BASE_POINTS plus FLOATING_POINTS times
         * remaining/max in integer math. For example, 1500 of 3000 ms left gives 5 + 1500*20/3000
         * = 15. For the target 407 typed with half the time left: 5 + 5 + 15 = 25.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (!isGameStarted) {
                return true;
            }
            final TipTapTextView tv = (TipTapTextView) view;
            if (MotionEvent.ACTION_DOWN == event.getAction()) {
                view.setPressed(true);
                mNumberTypedString = mNumberTypedString + tv.getText().toString();
                final long score;
                if (mNumberToFindString.toString().equals(mNumberTypedString)) {
                    // Good answer
                    if (mCountDownTimerAnswer != null) {
                        mCountDownTimerAnswer.cancel();
                    }
                    mNumberToFindString.setSpan(new ForegroundColorSpan(mNumberFoundColorId), 0, mNumberTypedString.length(),
                            0);
                    tvNumberToFindOne.setText(mNumberToFindString, TextView.BufferType.SPANNABLE);
                    score = mScore + BASE_POINTS + (pbCountDown.getProgress() * FLOATING_POINTS / pbCountDown.getMax());
                    mScoreLastLevel = score;
                    mItemsFoundCount++;
                } else if (mNumberToFindString.toString().substring(0, mNumberTypedString.length()).equals(mNumberTypedString)) {
                    // Keep on writing
                    score = mScore + BASE_POINTS;
                    mNumberToFindString.setSpan(new ForegroundColorSpan(mNumberFoundColorId), 0, mNumberTypedString.length(),
                            0);
                    tvNumberToFindOne.setText(mNumberToFindString, TextView.BufferType.SPANNABLE);
                    playSound(3);
                } else {
                    // Wrong answer
                    mNumberTypedString = mNumberTypedString.substring(0, mNumberTypedString.length() - 1);
                    tv.setWrongClick(true);
                    score = mScore - POINTS_MINUS_FOR_WRONG_ANSWER;
                    playSound(4);
                }

                // Clamps at zero, e.g. a score of 20 minus 30 becomes 0 rather than -10.
                setScore(score < 0 ? 0 : score);
                // A found number starts the next one after its points, so a level bonus adds to them.
                if (mNumberToFindString.toString().equals(mNumberTypedString)) {
                    nextAnswer();
                }
            }
            // Releasing the finger clears the pressed and wrong-tap highlight set on ACTION_DOWN.
            if (MotionEvent.ACTION_UP == event.getAction()) {
                view.setPressed(false);
                tv.setWrongClick(false);
            }
            return true;
        }
    }

    /**
     * The request code maps to the reverse slide animation in onActivityResult.
     */
    private void goToSignIn() {
        startActivityForResult(new Intent(TipTapActivity.this, UserProfileSettingsActivity.class), Constant.REQUEST_CODE_USER_PROFILE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The shared rewarded-video instance gets a listener that drives the second-chance flow, then
     * the first video is loaded.
     */
    private void initRewardAd() {
        // Init reward ads stuff
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // A new video is requested after each close, so a later game can offer the second
                // chance again.
                loadRewardedVideoAd();
                // Back to menu unless a second chance is offered
                if (cvSecondChance.getVisibility() != View.VISIBLE) {
                    displayMenu();
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {
                // User watch all video, init second chance
                initSecondChance();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }
        });
        loadRewardedVideoAd();
    }

    /**
     * Sets isGameStarted without starting a timer, so gameOver and pauseGame can act on this state
     * again. Only the second-chance card is shown until the player taps it. The score goes back to
     * the value recorded at the last completed number, dropping later digit points, penalties and
     * any level bonus.
     */
    private void initSecondChance() {
        isGameStarted = true;
        padContainer.setVisibility(View.INVISIBLE);
        cvSecondChance.setVisibility(View.VISIBLE);
        setScore(mScoreLastLevel);
        pbCountDown.setProgress(pbCountDown.getMax());
    }

    /**
     * Uses the same ad unit index as the banner and interstitial.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(AdHelper.getRewardId(this, 23), AdHelper.getAdRequest(TipTapActivity.this));
    }

    /**
     * Priority order: an open game-over dialog, then an open pause dialog, then a running game,
     * and only otherwise the default finish. Dialogs are dismissed in a posted runnable, after
     * displayMenu has already switched the screen. That runnable rechecks visibility because the
     * state may change before it runs.
     */
    @Override
    public void onBackPressed() {
        if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()){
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
        } else if(isGameStarted) {
            pauseGame();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Freezing the timer and clearing isGameStarted blocks pad input and gameOver until
     * resumeGame; the returned dialog is kept so onBackPressed and onDestroy can dismiss it.
     */
    private void pauseGame() {
        if (isGameStarted) {
            pauseAdBanner();
            if (mCountDownTimerAnswer != null) {
                mCountDownTimerAnswer.pause();
            }
            isGameStarted = false;
            dialog = GamesHelper.showDialogPause(TipTapActivity.this, this, GamesHelper.getGame("tiptap"));
        }
    }

    /**
     * Reverses pauseGame: resumes the banner and the frozen countdown and reopens pad input.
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

    /**
     * startGame is posted so it runs after the dialog callback returns.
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

    /**
     * Reuses the back logic, which sends the player to the menu and dismisses whichever dialog is
     * open.
     */
    @Override
    public void onMenuClicked() {
        onBackPressed();
    }

    /**
     * hasSecondChance is cleared before the load check, whether or not a video is shown. When a
     * video is ready, the game-over dialog is dismissed first, and the listener's completion
     * callback then calls initSecondChance.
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
            AppHelper.showToastError(TipTapActivity.this,
                    TipTapActivity.this.getResources().getString(R.string.video_unlock_ad_not_loaded));
        }
    }

    /**
     * Goes to the menu first; the posted onBackPressed then handles any dialog still open before
     * the profile screen starts.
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
     * onMenuClicked may already post a dismiss that clears dialog, so the second posted runnable
     * checks for null before dismissing.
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

    /**
     * Masking to the low 16 bits recovers the request code when the request came through a
     * fragment, since the support library stores the fragment index in the upper bits. Each listed
     * code replays the reverse slide animation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode & 0xffff) {
            case Constant.REQUEST_CODE_SIGN_IN:
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case Constant.REQUEST_CODE_USER_PROFILE:
            case Constant.REQUEST_CODE_TRANSITION_RIGHT:
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }
}
