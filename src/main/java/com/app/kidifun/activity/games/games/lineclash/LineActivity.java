/*
 * Runs a two-sided lane battle game with its menu, a pre-game ready step, live play and game-over
 * handling. The start buttons set the mode flags and call initGame, which rebuilds both players'
 * state and the six horizontal lists. Once the players are ready, a 3-2-1 countdown calls
 * startGame. While play runs, a once-per-second runnable on mHandler pays income, advances the
 * ranked time score and lets the AI act. Taps on units and upgrades spend money, raise income and
 * drive per-unit reload timers. Hits reported by LineSurfaceView move life from the hit side to
 * the other side until one side reaches zero. mHandler, mIsGameStarted and the two reload-timer
 * arrays are shared state that the menu, pause, resume and game-over paths all clear or suspend
 * together.
 */
package com.app.kidifun.activity.games.games.lineclash;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.dialogs.GameOverDialogFragment;
import com.app.kidifun.activity.games.games.lineclash.adapter.LineParamAdapter;
import com.app.kidifun.activity.games.games.lineclash.adapter.LineParamLevelAdapter;
import com.app.kidifun.activity.games.games.lineclash.adapter.LineUnitTypeAdapter;
import com.app.kidifun.activity.games.games.lineclash.ai.ArtificialIntelligence;
import com.app.kidifun.activity.games.games.lineclash.ai.ArtificialIntelligenceMain;
import com.app.kidifun.activity.games.games.lineclash.helper.LineHelper;
import com.app.kidifun.activity.games.games.lineclash.helper.LineParamHelper;
import com.app.kidifun.activity.games.games.lineclash.helper.LineUnitTypeHelper;
import com.app.kidifun.activity.games.games.lineclash.model.LineParam;
import com.app.kidifun.activity.games.games.lineclash.model.LineParamLevel;
import com.app.kidifun.activity.games.games.lineclash.model.LinePlayer;
import com.app.kidifun.activity.games.games.lineclash.model.LineUnitType;
import com.app.kidifun.activity.games.scores.GameScoresActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.SoundHelper;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.view.CountDownTimer;
import com.app.kidifun.view.CustomFontTextView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the callbacks of the unit, param and level adapters, the pause and game-over dialogs,
 * the surface view and the game-over fragment, so every user tap and game event comes back to this
 * activity as a method call.
 */
public class LineActivity extends AppCompatActivity implements LineUnitTypeAdapter.OnLineUnitClick,
                                                            LineParamAdapter.OnLineParamClick,
                                                            LineParamLevelAdapter.OnLineParamLevelClick,
                                                            GamesHelper.OnPauseDialogInteraction,
                                                            LineHelper.OnLineGameOverDialogClicked,
                                                            LineSurfaceView.LineSurfaceListener, GameOverDialogFragment.OnGameOverDialogInteraction {

    public static final String TAG = LineActivity.class.getSimpleName();

    @BindView(R.id.gameContainer)
    RelativeLayout gameContainer;
    @BindView(R.id.lineSurfaceView)
    LineSurfaceView lineSurfaceView;
    @BindView(R.id.tvMessage1)
    TextView tvMessage1;
    @BindView(R.id.tvMessage2)
    TextView tvMessage2;
    @BindView(R.id.tvIncome1)
    TextView tvIncome1;
    @BindView(R.id.tvIncome2)
    TextView tvIncome2;
    @BindView(R.id.tvMoney1)
    TextView tvMoney1;
    @BindView(R.id.tvMoney2)
    TextView tvMoney2;
    @BindView(R.id.tvLife1) // update in hit
    TextView tvLife1;
    @BindView(R.id.tvLife2) // update in hit
    TextView tvLife2;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.rvParams1)
    RecyclerView rvParams1;
    @BindView(R.id.rvParams2)
    RecyclerView rvParams2;
    @BindView(R.id.rvParamsLevel1)
    RecyclerView rvParamsLevel1;
    @BindView(R.id.rvParamsLevel2)
    RecyclerView rvParamsLevel2;
    @BindView(R.id.rvUnits1)
    RecyclerView rvUnits1;
    @BindView(R.id.rvUnits2)
    RecyclerView rvUnits2;
    @BindView(R.id.tvStartOnePlayer)
    CustomFontTextView tvStartOnePlayer;
    @BindView(R.id.cvStartOnePlayer)
    CardView cvStartOnePlayer;
    @BindView(R.id.tvStartTwoPlayer)
    CustomFontTextView tvStartTwoPlayer;
    @BindView(R.id.cvStartTwoPlayer)
    CardView cvStartTwoPlayer;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.cvStartRankedGame)
    CardView cvStartRankedGame;
    @BindView(R.id.tvStartRankedGame)
    CustomFontTextView tvStartRankedGame;
    @BindView(R.id.cvRanking)
    CardView cvRanking;
    @BindView(R.id.ivRanking)
    ImageView ivRanking;
    @BindView(R.id.cvRules)
    CardView cvRules;
    @BindView(R.id.ivRules)
    ImageView ivRules;
    @BindView(R.id.cvSettings)
    CardView cvSettings;
    @BindView(R.id.ivSettings)
    ImageView ivSettings;
    @BindView(R.id.tvReady1)
    CustomFontTextView tvReady1;
    @BindView(R.id.tvReady2)
    CustomFontTextView tvReady2;
    @BindView(R.id.tvReadyMessage1)
    CustomFontTextView tvReadyMessage1;
    @BindView(R.id.tvReadyMessage2)
    CustomFontTextView tvReadyMessage2;
    @BindView(R.id.menuContainer)
    RelativeLayout menuContainer;
    @BindView(R.id.arenaContainer)
    FrameLayout arenaContainer;
    @BindView(R.id.buttonsContainer)
    LinearLayout buttonsContainer;
    @BindView(R.id.player1InfoContainer)
    LinearLayout player1InfoContainer;
    @BindView(R.id.player2InfoContainer)
    LinearLayout player2InfoContainer;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.player1Container)
    FrameLayout player1Container;
    @BindView(R.id.player2Container)
    FrameLayout player2Container;
    @BindView(R.id.ivLifeIndicator1)
    ImageView ivLifeIndicator1;
    @BindView(R.id.ivLifeIndicator2)
    ImageView ivLifeIndicator2;
    @BindView(R.id.ivMoney1)
    ImageView ivMoney1;
    @BindView(R.id.ivMoney2)
    ImageView ivMoney2;
    @BindView(R.id.player2LifeContainer)
    LinearLayout player2LifeContainer;
    @BindView(R.id.ivHit1)
    ImageView ivHit1;
    @BindView(R.id.ivHit2)
    ImageView ivHit2;

    /**
     * Adapters come in pairs, suffix 1 for player one and 2 for player two; updateMoney pushes
     * each player's money into that player's unit and level adapters.
     */
    private LineUnitTypeAdapter mLineUnitTypeAdapter1, mLineUnitTypeAdapter2;
    private LineParamAdapter mLineParamAdapter1, mLineParamAdapter2;
    private LineParamLevelAdapter mLineParamLevelAdapter1, mLineParamLevelAdapter2;
    /**
     * True only between startGame or resumeGame and the next pauseGame, gameOver or displayMenu;
     * it guards pausing, game over, hit sounds and whether playSound stops the previous stream.
     */
    public boolean mIsGameStarted;
    private LinePlayer mPlayer1, mPlayer2;
    /**
     * One reload timer slot per unit type index 0 to 6; a null slot means no reload is running for
     * that unit, and checkReloadUnit only starts a reload when its slot is null.
     */
    private CountDownTimer[] mCountDownTimersReload1 = new CountDownTimer[7];
    private CountDownTimer[] mCountDownTimersReload2 = new CountDownTimer[7];
    private List<LineParam> mParams1 = new ArrayList<>();
    private List<LineParam> mParams2 = new ArrayList<>();
    /**
     * These lists are handed to the level adapters in initGame and later refilled in place with
     * clear and addAll, so the adapters keep seeing the same list objects; reassigning them would
     * detach the adapters.
     */
    private List<LineParamLevel> mParamsLevel1 = new ArrayList<>();
    private List<LineParamLevel> mParamsLevel2 = new ArrayList<>();
    private List<LineUnitType> mUnits1 = new ArrayList<>();
    private List<LineUnitType> mUnits2 = new ArrayList<>();
    /**
     * Carries the countdown steps, the income runnable and the pending fragment dismissal;
     * removeCallbacksAndMessages(null) drops all of them at once, which is how menu, pause and
     * game over stop them.
     */
    private Handler mHandler = new Handler();

    /**
     * Despite its name this holds player1Container's width, read once the window gains focus;
     * initGame divides it by 5 or 7 to size list items.
     */
    private int mContainerHeight;
    /**
     * Holds the pause dialog or the non-ranked game-over dialog so onBackPressed and onDestroy can
     * close it.
     */
    private Dialog dialog;

    @BindView(R.id.adContainer)
    FrameLayout adContainer;
    @BindView(R.id.tvHighScore)
    CustomFontTextView tvHighScore;
    private AdView adView;
    private boolean isAIPlaying;
    private InterstitialAd mInterstitialAd;
    private SoundPool mSoundPool;
    private int[] soundId;
    /**
     * Read from LineHelper; a value of 0 makes playSound do nothing.
     */
    private float soundVolume;
    /**
     * Stream id of the last sound started; during a game a new sound stops this one first.
     */
    private Integer currentSoundPlayingId;
    /**
     * Counts distinct ready taps; two are needed in two-player mode, one in AI mode.
     */
    private int mPlayerReadyCount;
    private ArtificialIntelligence artificialIntelligence;
    /**
     * Hit timestamps in milliseconds, null until the first hit that lands while a game is running;
     * onUnitHit compares against them to choose between the single-hit and repeated-hit sound.
     */
    private Long timeSincePlayerHit1, timeSincePlayerHit2, timeSinceExplosion;
    /**
     * Reposts itself every 1000 ms, so it keeps running once per second until mHandler's callbacks
     * are removed; for example an income of 1.5 adds 1.5 money per tick.
     */
    private Runnable mRunnableIncome = new Runnable() {
        @Override
        public void run() {

            // In ranked mode each tick adds one point to the time score, so surviving 90 seconds
            // gives 90 time points.
            if (isRanked) incrementRankedScoreTime();

            updateMoney(1, mPlayer1.income, true);
            updateMoney(2, mPlayer2.income, true);
            // The AI acts on the same one-second beat as income, after money has been credited.
            aiPlay();
            mHandler.postDelayed(this, 1000);
        }
    };

    @BindView(R.id.rankedLayout)
    LinearLayout rankedLayout;
    @BindView(R.id.tvRankedScore)
    TextView tvRankedScore;
    @BindView(R.id.tvScoreTime)
    CustomFontTextView tvScoreTime;
    @BindView(R.id.tvScoreLifeSteal)
    CustomFontTextView tvScoreLifeSteal;
    @BindView(R.id.tvScoreLifeMax)
    CustomFontTextView tvScoreLifeMax;
    @BindView(R.id.tvRankedLifeMax)
    CustomFontTextView tvRankedLifeMax;

    /**
     * The three ranked score parts; their sum is both the displayed score and the score passed to
     * the game-over fragment.
     */
    private long rankedScoreTime, rankedScoreLifeSteal, rankedScoreLifeMax;

    @BindView(R.id.scoreLayout)
    FrameLayout scoreLayout;
    /**
     * Highest life player one has reached in a ranked game; it starts at 50 and only grows.
     */
    private int rankedLifeMax;
    private boolean isRanked;
    /**
     * Ranked game-over fragment; onBackPressed checks whether it is visible before anything else.
     */
    private DialogFragment dialogFragmentGameOver;

    @OnClick(R.id.cvStartRankedGame)
    public void startRankedGameClicked() {
        // Both flags must be set before initGame, which reads them to choose the mode layout, the
        // opponent player and the AI.
        isAIPlaying = true;
        isRanked = true;
        playSound(10);
        initGame();
    } // end startRankedGameClicked();

    @OnClick(R.id.cvStartOnePlayer)
    public void startOnePlayerClicked() {
        isAIPlaying = true;
        isRanked = false;
        playSound(10);
        initGame();
    } // end startOnePlayerClicked();

    @OnClick(R.id.cvStartTwoPlayer)
    public void startTwoPlayerClicked() {

        // Two-player mode turns off the AI, the ad banner and the ranked score, and shows player
        // two's controls.
        isAIPlaying = false;
        isRanked = false;
        playSound(10);
        initGame();
    } // end startTwoPlayerClicked();


    @OnClick(R.id.tvReady1)
    public void ready1Clicked() {

        // Comparing the label to the ready text makes the tap count only once; a second tap on an
        // already-ready button changes nothing and does not raise mPlayerReadyCount.
        if (!tvReady1.getText().toString().equals(getString(R.string.line_ready))) {
            tvReady1.setText(R.string.line_ready);
            tvReady1.setTextColor(getResources().getColor(R.color.green));
            // setTextSize takes scaled pixels, so the pixel dimension is divided by scaledDensity
            // to get back the resource's sp size.
            tvReady1.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_xxlarge) / getResources().getDisplayMetrics().scaledDensity);
            mPlayerReadyCount++;
            playSound(9);
            checkPlayersReady();
        }
    }

    @OnClick(R.id.tvReady2)
    public void ready2Clicked() {

        if (!tvReady2.getText().toString().equals(getString(R.string.line_ready))) {
            tvReady2.setText(R.string.line_ready);
            tvReady2.setTextColor(getResources().getColor(R.color.green));
            tvReady2.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_xxlarge) / getResources().getDisplayMetrics().scaledDensity);
            mPlayerReadyCount++;
            playSound(9);
            checkPlayersReady();
        }
    }

    @OnClick(R.id.ivBack)
    public void backClicked() {
        // Back handling depends on state, so the on-screen back button uses the same path as the
        // system back key.
        onBackPressed();
    }

    @OnClick(R.id.ivRanking)
    public void rankingClicked() {

        Intent scoresIntent = new Intent(this, GameScoresActivity.class);
        // The key "lineclash" is the same one used to read the high score and to build the ranked
        // GameScore.
        scoresIntent.putExtra("intent_object", "lineclash");
        // Ranking, rules and settings all use this request code, so onActivityResult treats a
        // return from any of them the same way.
        startActivityForResult(scoresIntent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        // Shift Activity transition animation
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.cvRules)
    public void rulesClicked() {
        playSound(10);
        startActivityForResult(new Intent(this, LineRulesActivity.class), Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.ivSettings)
    public void settingsClicked() {

        playSound(10);
        startActivityForResult(new Intent(this, LineOptionsActivity.class), Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initViews touches them, and sounds are loaded before displayMenu
        // calls playSound, because playSound indexes the soundId array.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_line);
        ButterKnife.bind(this);

        soundVolume = LineHelper.getSoundVolume( this);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        initInterstitialAd();
        initViews();
        initSounds();

        displayMenu();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // used to set button width
        mContainerHeight = player1Container.getWidth();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Masking to the low 16 bits compares only the activity part of the request code, since
        // requests routed through fragments carry extra bits above that.
        if ((requestCode & 0xffff) == Constant.REQUEST_CODE_TRANSITION_RIGHT) { // back from ranking, rules or settings

            // Volume is read again on return so later sounds use the currently stored setting.
            soundVolume = LineHelper.getSoundVolume(this);
            playSound(10);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Back is handled in priority order: a visible ranked game-over fragment, then an open dialog,
     * then a running game, which is paused, then any non-menu screen, which returns to the menu,
     * and only otherwise does the activity close.
     */
    @Override
    public void onBackPressed() {
        if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
            // The menu is shown first and the fragment is dismissed in a posted runnable, which
            // checks again because the fragment may already be gone by the time the runnable runs.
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
            dialog.cancel();
            // Clearing the reference stops a later back press from treating the closed dialog as
            // still open.
            dialog = null;
            displayMenu();
        } else if (mIsGameStarted) {
            pauseGame();
        } else if (menuContainer.getVisibility() != View.VISIBLE) {
            displayMenu();
        } else {
            super.onBackPressed();
        }
    }

    public void initViews() {
        initAdContainer();
        // The surface view is placed above the window with a transparent pixel format, so the
        // layout underneath shows wherever the view draws nothing.
        lineSurfaceView.setZOrderOnTop(true);
        lineSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);

        // Registers this activity for hit and explosion events, which arrive as onUnitHit and
        // onShipExplode.
        lineSurfaceView.setSurfaceListener(this);
        tvTitle.setText(getString(R.string.line_title));
    }

    /**
     * soundId[i] holds the pool id of LineHelper's i-th sound resource; callers pass that
     * position, indices 0 through 10, to playSound.
     */
    public void initSounds() {
        mSoundPool = SoundHelper.getSoundPoolInstance();
        int[] sounds = LineHelper.getSoundIds();
        soundId = new int[sounds.length];

        for (int i = 0; i < sounds.length; i++) {
            soundId[i] = mSoundPool.load(this, sounds[i], 0);
        }
    }

    /**
     * The listener reloads an ad after each one is closed, so a later game over can show a fresh
     * one; displayInterstitialAd only shows an ad that has finished loading.
     */
    private void initInterstitialAd() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 12));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(AdHelper.getAdRequest(LineActivity.this));
            }

        });

    }

    /**
     * Reserves the smart banner's height before any ad is added, so the layout does not jump when
     * the banner appears.
     */
    private void initAdContainer() {
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        params.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(params);
    }

    private void loadAdBanner() {

        // Banners exist only in AI modes; every banner helper checks isAIPlaying, so in two-player
        // mode they do nothing.
        if (isAIPlaying) {
            adView = AdHelper.getAdViewBanner(this, 12);
            adContainer.addView(adView);
        }
    }

    private void pauseAdBanner() {
        if (isAIPlaying) {
            if (adView != null) adView.pause();
        }
    }

    private void resumeAdBanner() {
        if (isAIPlaying) {
            if (adView != null) adView.resume();
        }
    }

    private void killAdBanner() {
        if (isAIPlaying) {
            if (adView != null) {
                // Destroying the view and emptying the container lets the next loadAdBanner add a
                // fresh banner without stacking it on the old one.
                adView.destroy();
                adContainer.removeAllViews();
            }
        }
    }

    private void displayInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * i is a position in soundId. Nothing plays when the volume is 0. During play the previous
     * stream is stopped first, so rapid hits do not pile up; outside play, sounds may overlap.
     * Streams play at priority 1, with no loop and at normal rate.
     */
    public void playSound(int i) {

        if (soundVolume > 0) {

            if (mIsGameStarted) {
                if (currentSoundPlayingId != null) {
                    mSoundPool.stop(currentSoundPlayingId);
                }
            }
            currentSoundPlayingId = mSoundPool.play(soundId[i], soundVolume, soundVolume, 1, 0, 1f);
        }
    } // end playSound();

    /**
     * Returns to the menu: removes the banner, drops all pending handler work such as a running
     * countdown or income, swaps the containers, clears the started flag and refreshes the high
     * score.
     */
    private void displayMenu() {
        killAdBanner();
        playSound(8);
        mHandler.removeCallbacksAndMessages(null);
        gameContainer.setVisibility(View.INVISIBLE);
        menuContainer.setVisibility(View.VISIBLE);
        mIsGameStarted = false;

        updateHighScore();
    }

    private void updateHighScore() {
        GameScore score = UserHelper.getGameScore(this, "lineclash");
        // Shows "0" when no stored score exists for this game.
        if (score != null) {
            tvHighScore.setText("" + score.score);
        } else {
            tvHighScore.setText("0");
        }
    }

    /**
     * Builds a fresh game in the current mode, which the caller chooses by setting isAIPlaying and
     * isRanked first. The steps run in order: new players and param lists, then the adapters, then
     * money and life display, then mode-specific views, then the ranked reset and timer cleanup,
     * then the AI, and last the surface view. The actual start happens later through the ready
     * buttons and the countdown.
     */
    private void initGame() {

        gameContainer.setVisibility(View.VISIBLE);
        menuContainer.setVisibility(View.INVISIBLE);

        mPlayer1 = LineHelper.getPlayer(1);
        // Player two is built with the ranked flag, so a ranked opponent can be set up differently
        // from a training one.
        mPlayer2 = LineHelper.getPlayer(2, isRanked);
        // Each player gets a separate param list, so selecting a category on one side does not
        // change the other side.
        mParams1 = LineParamHelper.getParams(this);
        mParams2 = LineParamHelper.getParams(this);

        // Unit monitors are one eighth of the arena width; for example a 1080 px arena gives 135
        // px.
        int unitMonitorWidth = arenaContainer.getWidth() / 8;
        mUnits1 = LineUnitTypeHelper.getUnits(this, 1, unitMonitorWidth);
        mUnits2 = LineUnitTypeHelper.getUnits(this, 2, unitMonitorWidth);

        // Param items are sized at a fifth of mContainerHeight, level and unit items at a seventh;
        // for example 700 gives 140 and 100.
        mLineParamAdapter1 = new LineParamAdapter(this, mParams1, 1, this, mContainerHeight / 5);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvParams1.setLayoutManager(mLayoutManager);
        rvParams1.setAdapter(mLineParamAdapter1);
        // Fixed size and no item animator, because reload timers call notifyItemChanged every tick
        // and the default animator would cross-fade each of those changes.
        rvParams1.setHasFixedSize(true);
        rvParams1.setItemAnimator(null);

        mLineParamAdapter2 = new LineParamAdapter(this, mParams2, 2, this, mContainerHeight / 5);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this);
        mLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvParams2.setLayoutManager(mLayoutManager2);
        rvParams2.setAdapter(mLineParamAdapter2);
        rvParams2.setHasFixedSize(true);
        rvParams2.setItemAnimator(null);

        mLineParamLevelAdapter1 = new LineParamLevelAdapter(this, mParamsLevel1, 1, this, mContainerHeight / 7);
        LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(this);
        mLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvParamsLevel1.setLayoutManager(mLayoutManager3);
        rvParamsLevel1.setAdapter(mLineParamLevelAdapter1);
        rvParamsLevel1.setHasFixedSize(true);
        rvParamsLevel1.setItemAnimator(null);

        mLineParamLevelAdapter2 = new LineParamLevelAdapter(this, mParamsLevel2, 2, this, mContainerHeight / 7);
        LinearLayoutManager mLayoutManager4 = new LinearLayoutManager(this);
        mLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvParamsLevel2.setLayoutManager(mLayoutManager4);
        rvParamsLevel2.setAdapter(mLineParamLevelAdapter2);
        rvParamsLevel2.setHasFixedSize(true);
        rvParamsLevel2.setItemAnimator(null);

        mLineUnitTypeAdapter1 = new LineUnitTypeAdapter(this, mUnits1, 1, this, mContainerHeight / 7);
        LinearLayoutManager mLayoutManager5 = new LinearLayoutManager(this);
        mLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUnits1.setLayoutManager(mLayoutManager5);
        rvUnits1.setAdapter(mLineUnitTypeAdapter1);
        rvUnits1.setHasFixedSize(true);
        rvUnits1.setItemAnimator(null);

        mLineUnitTypeAdapter2 = new LineUnitTypeAdapter(this, mUnits2, 2, this, mContainerHeight / 7);
        LinearLayoutManager mLayoutManager6 = new LinearLayoutManager(this);
        mLayoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUnits2.setLayoutManager(mLayoutManager6);
        rvUnits2.setAdapter(mLineUnitTypeAdapter2);
        rvUnits2.setHasFixedSize(true);
        rvUnits2.setItemAnimator(null);

        // Adding 0 only refreshes the money text and pushes the money value into the adapters, so
        // it has to come after the adapters are created above.
        updateMoney(1, 0, true);
        updateMoney(2, 0, true);
        updateIncome(1, mPlayer1.income);
        updateIncome(2, mPlayer2.income);

        player1InfoContainer.setVisibility(View.INVISIBLE);
        player2InfoContainer.setVisibility(View.INVISIBLE);
        tvLife1.setText("" + mPlayer1.lifeCount);
        tvLife2.setText("" + mPlayer2.lifeCount);
        // The ready label is reset to the click-ready text, because the ready handlers compare
        // against the ready text to count each player once.
        tvReady1.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_xlarge) / getResources().getDisplayMetrics().scaledDensity);
        tvReady1.setText(getString(R.string.line_click_ready));
        tvReady1.setTextColor(getResources().getColor(R.color.white));

        tvReady1.setVisibility(View.VISIBLE);

        // In AI modes only player one confirms ready, and the message shows either the ranked text
        // or the training text plus the current AI difficulty in capitals.
        if (isAIPlaying) { // single player mode

            loadAdBanner();

            tvReady2.setVisibility(View.GONE);
            tvReadyMessage2.setVisibility(View.GONE);
            tvReadyMessage1.setVisibility(View.VISIBLE);
            tvReadyMessage1.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_medium) / getResources().getDisplayMetrics().scaledDensity);

            if (isRanked) {
                tvReadyMessage1.setText(getString(R.string.line_start_message_ranked));
            } else {
                tvReadyMessage1.setText(getString(R.string.line_start_message_training) + "\n" +
                        getString(LineHelper.getDifficultyStringId(LineHelper.getAiDifficulty(LineActivity.this))).toUpperCase());
            }

        } else { // two player mode

            // In two-player mode both messages stay hidden until launchCountDown shows them once
            // both players are ready.
            tvReadyMessage1.setVisibility(View.GONE);
            tvReadyMessage2.setVisibility(View.GONE);
            tvReady2.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_xlarge) / getResources().getDisplayMetrics().scaledDensity);
            tvReady2.setVisibility(View.VISIBLE);
            tvReady2.setText(getString(R.string.line_click_ready));
            tvReady2.setTextColor(getResources().getColor(R.color.white));

            tvReadyMessage2.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_medium) / getResources().getDisplayMetrics().scaledDensity);
            tvReadyMessage2.setText(getString(R.string.line_click_ready));
        }

        // Ranked counters restart at zero and the life maximum at 50, the life level both
        // indicators start from below.
        if (isRanked) { // init ranked score

            rankedLayout.setVisibility(View.VISIBLE);
            rankedScoreLifeMax = 0;
            rankedScoreLifeSteal = 0;
            rankedScoreTime = 0;
            rankedLifeMax = 50;
            updateRankedStats();

        } else {
            rankedLayout.setVisibility(View.GONE);
        }

        ivHit1.setVisibility(View.INVISIBLE);
        ivHit2.setVisibility(View.INVISIBLE);
        // A value of 50 selects the life_50 image, the bucket covering 41 to 50.
        updateLifeIndicator(1, 50);
        updateLifeIndicator(2, 50);


        // The ready count restarts at zero, because checkPlayersReady compares it against 2.
        mPlayerReadyCount = 0;

        // stop timers and callbacks left from a previous game
        killReloads();
        // Reload timers and handler posts from an earlier game are cleared before the new one
        // starts, so an old countdown or income tick cannot run into it.
        mHandler.removeCallbacksAndMessages(null);

        if (isAIPlaying) {
            adContainer.setVisibility(View.VISIBLE);
            // Outside debug mode, player two's unit, param and life controls are hidden because
            // the AI plays that side.
            if (!KidiFunApplication.getInstance().isDebugMod()) {
                rvUnits2.setVisibility(View.GONE);
                player2LifeContainer.setVisibility(View.GONE);
                rvParams2.setVisibility(View.GONE);
            }
            // A new AI is built for each game from the unit lists and player objects created
            // above, so it must come after them.
            artificialIntelligence = new ArtificialIntelligenceMain(this, 2, this, this, this, mUnits1, mUnits2, mPlayer1, mPlayer2, isRanked);
        } else {
            adContainer.setVisibility(View.GONE);
            player2LifeContainer.setVisibility(View.VISIBLE);
            rvParams2.setVisibility(View.VISIBLE);
            rvUnits2.setVisibility(View.VISIBLE);
        }

        // The surface view is reset last, after all game state it may report back into exists.
        lineSurfaceView.initGame();
    }

    @Override
    protected void onDestroy() {

        // Releases the sound pool and drops handler work, the banner and any open dialog, so
        // nothing runs or stays attached after the activity is destroyed.
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        mHandler.removeCallbacksAndMessages(null);
        killAdBanner();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Posts the countdown on mHandler: "3" at once, "2" at 800 ms, "1" at 1600 ms, GO and
     * startGame at 2400 ms, and hiding the messages at 3200 ms. Because all steps are on mHandler,
     * displayMenu cancels a countdown that is still pending.
     */
    private void launchCountDown() {

        // Only in two-player mode, where both counts are reached, are the hidden messages made
        // visible; in AI mode message one is already visible from initGame.
        if (mPlayerReadyCount == 2) {
            tvReadyMessage1.setVisibility(View.VISIBLE);
            tvReadyMessage2.setVisibility(View.VISIBLE);
        }

        tvReadyMessage1.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_xxlarge) / getResources().getDisplayMetrics().scaledDensity);
        tvReadyMessage2.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_xxlarge) / getResources().getDisplayMetrics().scaledDensity);
        tvReadyMessage1.setText("3");
        tvReadyMessage2.setText("3");
        playSound(1);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvReadyMessage1.setText("2");
                tvReadyMessage2.setText("2");
                playSound(1);
            }
        }, 800);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvReadyMessage1.setText("1");
                tvReadyMessage2.setText("1");
                playSound(1);
            }
        }, 1600);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvReadyMessage1.setText(getString(R.string.race_go));
                tvReadyMessage2.setText(getString(R.string.race_go));
                tvReady1.setVisibility(View.INVISIBLE);
                tvReady2.setVisibility(View.INVISIBLE);
                playSound(8);
                startGame();
            }
        }, 2400);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvReadyMessage1.setVisibility(View.GONE);
                tvReadyMessage2.setVisibility(View.GONE);
            }
        }, 3200);
    } // end launchCountDown();

    /**
     * The score is the sum of the three parts; for example time 120, steal 35 and life max 40 show
     * 195.
     */
    private void updateRankedStats() {

        long score = rankedScoreTime + rankedScoreLifeSteal + rankedScoreLifeMax;
        tvRankedScore.setText(getString(R.string.game_score) + " " + score);

        tvScoreTime.setText("" + rankedScoreTime);
        tvScoreLifeSteal.setText("" + rankedScoreLifeSteal);
        tvScoreLifeMax.setText("" + rankedScoreLifeMax);
        tvRankedLifeMax.setText(getString(R.string.line_life_max) + " " + rankedLifeMax);
    }

    private void incrementRankedScoreTime() {
        rankedScoreTime += 1;

        updateRankedStats();
    }

    /**
     * Adds the life player one gained from a hit, already truncated to a whole number by the
     * caller.
     */
    private void incrementRankedScoreLifeSteal(long i) {
        rankedScoreLifeSteal += i;

        updateRankedStats();
    }

    /**
     * lifeIncrement is player one's current life. The loop raises rankedLifeMax one step at a time
     * up to that life and adds getLifeMaxPoints(lifeIncrement) per step. For example, with a
     * maximum of 50 and a life of 53 it runs three times and the maximum becomes 53. A life at or
     * below the maximum adds nothing.
     */
    private void incrementRankedScoreLifeMax(int lifeIncrement) {

        while (rankedLifeMax < lifeIncrement) {
            rankedLifeMax += 1;
            rankedScoreLifeMax += LineHelper.getLifeMaxPoints(lifeIncrement);
        }

        updateRankedStats();
    }

    private void checkPlayersReady() {

        // AI modes start on a single ready tap; two-player mode waits for both.
        if (isAIPlaying || mPlayerReadyCount >= 2) {
            launchCountDown();
        }
    }

    /**
     * The flag is set first so sounds and hits count as in-game. The first income tick comes one
     * second later, any unit below its stock cap starts reloading, and the AI acts once at once
     * instead of waiting for the first tick.
     */
    private void startGame() {
        mIsGameStarted = true;
        mHandler.postDelayed(mRunnableIncome, 1000);

        checkReloadUnits(1);
        checkReloadUnits(2);
        lineSurfaceView.startGame();

        aiPlay();
    }

    /**
     * params index 3 gives the reload time, used as the timer length with 50 as the tick interval,
     * and cooldownMax records it. Each tick stores the elapsed time as cooldownProgress; for
     * example a 3000 reload with 1200 left gives 1800. When the timer finishes, the unit gains one
     * stock, cooldownMax returns to 0 and the slot is nulled. The slot has to be nulled before
     * checkReloadUnit, which only starts the next reload when the slot is empty and stock is still
     * below the cap.
     */
    private void startReloadUnit(final int player, final int unitTypeId) {

        if (player == 1) {
            mUnits1.get(unitTypeId).cooldownMax = (int) LineParamHelper.getRealValue(mUnits1.get(unitTypeId).params.get(3));

            mCountDownTimersReload1[unitTypeId] =
                    new CountDownTimer((long) LineParamHelper.getRealValue(mUnits1.get(unitTypeId).params.get(3)), 50) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mUnits1.get(unitTypeId).cooldownProgress = mUnits1.get(unitTypeId).cooldownMax - (int) millisUntilFinished;
                            mLineUnitTypeAdapter1.notifyItemChanged(unitTypeId);
                        }

                        @Override
                        public void onFinish() {
                            mUnits1.get(unitTypeId).stockCount++;
                            mUnits1.get(unitTypeId).cooldownMax = 0;
                            mLineUnitTypeAdapter1.notifyItemChanged(unitTypeId);
                            mCountDownTimersReload1[unitTypeId] = null;
                            checkReloadUnit(player, unitTypeId);
                        }
                    };
            mCountDownTimersReload1[unitTypeId].start();
        } else {
            mUnits2.get(unitTypeId).cooldownMax = (int) LineParamHelper.getRealValue(mUnits2.get(unitTypeId).params.get(3));


            mCountDownTimersReload2[unitTypeId] =
                    new CountDownTimer((long) LineParamHelper.getRealValue(mUnits2.get(unitTypeId).params.get(3)), 50) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            mUnits2.get(unitTypeId).cooldownProgress = mUnits2.get(unitTypeId).cooldownMax - (int) millisUntilFinished;
                            mLineUnitTypeAdapter2.notifyItemChanged(unitTypeId);
                        }

                        @Override
                        public void onFinish() {
                            mUnits2.get(unitTypeId).stockCount++;
                            mUnits2.get(unitTypeId).cooldownMax = 0;
                            mLineUnitTypeAdapter2.notifyItemChanged(unitTypeId);
                            mCountDownTimersReload2[unitTypeId] = null;
                            checkReloadUnit(player, unitTypeId);
                        }
                    };
            mCountDownTimersReload2[unitTypeId].start();
        }

    } // end startReloadUnit();

    /**
     * Covers the seven unit type indices 0 to 6, matching the size of the timer arrays.
     */
    private void checkReloadUnits(int player) {

        for (int i = 0; i < 7; i++) {
            checkReloadUnit(player, i);
        }
    } // end checkReloadUnits();


    /**
     * Starts a reload only when none is running for that unit and its stock is below the cap held
     * in params index 4. For example, stock 2 with cap 3 starts one, while stock 3 does nothing.
     */
    private void checkReloadUnit(int player, int unitTypeId) {
        if (player == 1) {
            if (mCountDownTimersReload1[unitTypeId] == null && mUnits1.get(unitTypeId).stockCount < mUnits1.get(unitTypeId).params.get(4).value) {
                startReloadUnit(1, unitTypeId);
            }
        } else {
            if (mCountDownTimersReload2[unitTypeId] == null && mUnits2.get(unitTypeId).stockCount < mUnits2.get(unitTypeId).params.get(4).value) {
                startReloadUnit(2, unitTypeId);
            }
        }
    } // end checkReloadUnit();

    /**
     * Cancels and nulls every slot so the next game's checkReloadUnit sees empty slots and starts
     * fresh reloads.
     */
    private void killReloads() {
        for (int i = 0; i < 7; i++) {

            if (mCountDownTimersReload1[i] != null) {
                mCountDownTimersReload1[i].cancel();
                mCountDownTimersReload1[i] = null;
            }

            if (mCountDownTimersReload2[i] != null) {
                mCountDownTimersReload2[i].cancel();
                mCountDownTimersReload2[i] = null;
            }
        }
    }

    /**
     * Unlike killReloads, the timer objects are kept so resumeReloads can continue each one from
     * its remaining time.
     */
    private void pauseReloads() {
        for (int i = 0; i < 7; i++) {

            if (mCountDownTimersReload1[i] != null) {
                mCountDownTimersReload1[i].pause();
            }

            if (mCountDownTimersReload2[i] != null) {
                mCountDownTimersReload2[i].pause();
            }
        }
    }

    private void resumeReloads() {
        for (int i = 0; i < 7; i++) {

            if (mCountDownTimersReload1[i] != null) {
                mCountDownTimersReload1[i].resume();
            }

            if (mCountDownTimersReload2[i] != null) {
                mCountDownTimersReload2[i].resume();
            }
        }
    }

    /**
     * The started-flag guard means a second call, for example onPause after a back-press pause,
     * opens no second dialog. Pausing stops the banner, the surface, the reloads and all handler
     * posts, including income.
     */
    private void pauseGame() {
        if (mIsGameStarted) {
            pauseAdBanner();
            mIsGameStarted = false;
            lineSurfaceView.pauseGame();
            pauseReloads();
            mHandler.removeCallbacksAndMessages(null);

            dialog = LineHelper.showDialogPause(this, this);
        }
    } // end pauseGame();

    /**
     * Mirrors pauseGame: it restarts everything pauseGame stopped, schedules the next income tick
     * one second out and lets the AI act once straight away.
     */
    private void resumeGame() { // after game pause

        if (!mIsGameStarted) {
            resumeAdBanner();
            mIsGameStarted = true;
            lineSurfaceView.resumeGame();
            tvReadyMessage1.setVisibility(View.GONE);
            tvReadyMessage2.setVisibility(View.GONE);
            resumeReloads();
            mHandler.postDelayed(mRunnableIncome, 1000); // resume money income
            aiPlay();
        }
    } // end resumeGame();

    /**
     * The started-flag guard makes sure a game ends only once, even if more hits arrive. Ranked
     * games show the score fragment and other games show the winner dialog, and an interstitial is
     * then shown if one has loaded.
     */
    private void gameOver(int winnerPlayer) {

        if (mIsGameStarted) {

            killAdBanner();
            playSound(0);
            mIsGameStarted = false;
            mHandler.removeCallbacksAndMessages(null); // stop income, pause
            killReloads();

            if (isRanked) {
                showGameOverDialog();
            } else {
                dialog = LineHelper.showDialogGameOver(this, winnerPlayer, this);
            }

            displayInterstitialAd();
        }
    } // end gameOver();

    /**
     * The score is the same sum shown by updateRankedStats. If a fragment tagged "dialog" is still
     * added, no second one is shown; a stale one that is no longer added is removed in the same
     * transaction before the new fragment is shown.
     */
    private void showGameOverDialog() {
        GameScore score = new GameScore();
        score.game = "lineclash";
        score.score = rankedScoreTime + rankedScoreLifeSteal + rankedScoreLifeMax;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            if (prev.isAdded()) {
                return;
            }
            ft.remove(prev);
        }
        dialogFragmentGameOver = GameOverDialogFragment.newInstance(score, false);
        dialogFragmentGameOver.show(ft, "dialog");
    }

    /**
     * Shows the player's message view and fades it out over 900 ms; player two's view is turned
     * 180 degrees.
     */
    private void displayPlayerMessage(int i, int messageId) {

        if (i == 1) {
            tvMessage1.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeOut).duration(900).playOn(tvMessage1);
        } else {
            tvMessage2.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeOut).duration(900).playOn(tvMessage2);
            tvMessage2.setRotation(180);
        }
    }

    /**
     * Money is a double changed by amount, upward or downward. Both adapters get the new value and
     * refresh all seven rows, so what is affordable updates. The text shows the value rounded
     * down; for example 12.98 displays as 12.
     */
    private void updateMoney(int playerNumber, double amount, boolean increase) {

        if (playerNumber == 1) {

            if (increase) {
                mPlayer1.money += amount;
            } else {
                mPlayer1.money -= amount;
            }

            mLineUnitTypeAdapter1.playerMoneyAmount = mPlayer1.money;
            mLineUnitTypeAdapter1.notifyItemRangeChanged(0, 7);
            mLineParamLevelAdapter1.playerMoneyAmount = mPlayer1.money;
            mLineParamLevelAdapter1.notifyItemRangeChanged(0, 7);
            tvMoney1.setText(String.format("%.0f", Math.floor(mPlayer1.money)));

        } else {

            if (increase) {
                mPlayer2.money += amount;
            } else {
                mPlayer2.money -= amount;
            }

            mLineUnitTypeAdapter2.playerMoneyAmount = mPlayer2.money;
            mLineUnitTypeAdapter2.notifyItemRangeChanged(0, 7);
            mLineParamLevelAdapter2.playerMoneyAmount = mPlayer2.money;
            mLineParamLevelAdapter2.notifyItemRangeChanged(0, 7);
            tvMoney2.setText(String.format("%.0f", Math.floor(mPlayer2.money)));
        }
    } // end updateMoney();

    /**
     * Compound assignment to the integer life count truncates the result; for example a life of 50
     * plus 2.7 becomes 52. Only gains for player one in ranked mode feed the steal and life-max
     * scores, and the steal is cut to a whole number, so 2.7 adds 2.
     */
    private void updateLifeCount(int playerNumber, double amount, boolean add) {

        if (playerNumber == 1) {
            if (add) {

                mPlayer1.lifeCount += amount;

                if (isRanked) {
                    incrementRankedScoreLifeSteal((long) amount);
                    incrementRankedScoreLifeMax(mPlayer1.lifeCount);
                }
            } else {
                mPlayer1.lifeCount -= amount;
            }
            tvLife1.setText("" + mPlayer1.lifeCount);
            updateLifeIndicator(1, mPlayer1.lifeCount);

        } else {
            if (add) {
                mPlayer2.lifeCount += amount;
            } else {
                mPlayer2.lifeCount -= amount;
            }
            tvLife2.setText("" + mPlayer2.lifeCount);
            updateLifeIndicator(2, mPlayer2.lifeCount);
        }
    } // end updateLifeCount();

    /**
     * Adds to the income rate and shows it with two decimals per second; for example 1.5 displays
     * as 1.50/s.
     */
    private void updateIncome(int playerNumber, double amount) {

        if (playerNumber == 1) {
            mPlayer1.income += amount;
            tvIncome1.setText(String.format("%.2f", mPlayer1.income) + "/s");
        } else {
            mPlayer2.income += amount;
            tvIncome2.setText(String.format("%.2f", mPlayer2.income) + "/s");
        }

    } // end updateIncome();

    /**
     * Picks an image in steps of ten, rounding up; for example 35 picks life_40, anything at or
     * below 10 including negatives picks life_10, and anything above 50 picks life_60.
     */
    private void updateLifeIndicator(int playerNumber, int lifeCount) {

        int drawableId;

        if (lifeCount <= 10) {
            drawableId = R.drawable.game_line_clash_life_10;
        } else if (lifeCount <= 20) {
            drawableId = R.drawable.game_line_clash_life_20;
        } else if (lifeCount <= 30) {
            drawableId = R.drawable.game_line_clash_life_30;
        } else if (lifeCount <= 40) {
            drawableId = R.drawable.game_line_clash_life_40;
        } else if (lifeCount <= 50) {
            drawableId = R.drawable.game_line_clash_life_50;
        } else {
            drawableId = R.drawable.game_line_clash_life_60;
        }

        if (playerNumber == 1) {
            ivLifeIndicator1.setImageDrawable(getResources().getDrawable(drawableId));

        } else {
            ivLifeIndicator2.setImageDrawable(getResources().getDrawable(drawableId));
        }
    } // end updateLifeIndicator();

    /**
     * A unit with no stock ignores the tap. Otherwise params index 2 is the price checked against
     * money. A purchase removes one stock, sends the unit, raises income by 2 percent of the
     * price, charges the price and rechecks the reload. For example a price of 50 adds 1.00/s of
     * income and removes 50 money. The reload check comes after the stock decrement, so a unit
     * that was at its cap starts reloading now.
     */
    @Override
    public void onLineUnitClick(int playerNumber, int position) {

        if (playerNumber == 1) {
            if (mUnits1.get(position).stockCount > 0) {

                if (LineParamHelper.getRealValue(mUnits1.get(position).params.get(2)) > mPlayer1.money) { // not enough money
                    displayPlayerMessage(1, R.string.line_not_enough);
                } else {
                    mUnits1.get(position).stockCount--;
                    lineSurfaceView.sendUnit(playerNumber, mUnits1.get(position));
                    updateIncome(playerNumber, LineParamHelper.getRealValue(mUnits1.get(position).params.get(2)) * 0.02f);
                    updateMoney(playerNumber, LineParamHelper.getRealValue(mUnits1.get(position).params.get(2)), false);
                    mLineUnitTypeAdapter1.notifyItemChanged(position);
                    checkReloadUnit(1, mUnits1.get(position).id);
                }
            }
        } else {
            if (mUnits2.get(position).stockCount > 0) {

                if (LineParamHelper.getRealValue(mUnits2.get(position).params.get(2)) > mPlayer2.money) { // not enough money
                    displayPlayerMessage(2, R.string.line_not_enough);
                } else {
                    mUnits2.get(position).stockCount--;
                    lineSurfaceView.sendUnit(playerNumber, mUnits2.get(position));
                    updateIncome(playerNumber, LineParamHelper.getRealValue(mUnits2.get(position).params.get(2)) * 0.02f);
                    updateMoney(playerNumber, LineParamHelper.getRealValue(mUnits2.get(position).params.get(2)), false);
                    mLineUnitTypeAdapter2.notifyItemChanged(position);
                    checkReloadUnit(2, mUnits2.get(position).id);
                }
            }
        }
    } // end onLineUnitClick();


    /**
     * Leaving the foreground pauses a running game; pauseGame does nothing when no game is
     * running.
     */
    @Override
    public void onPause() {

        pauseGame();
        super.onPause();
    }

    /**
     * Toggles a param category. Tapping the selected one clears it and hides the info panel.
     * Tapping another marks only that one selected, shows the panel and refills the level list
     * with that param for every unit.
     */
    @Override
    public void onLineParamClick(int playerNumber, int position) {

        if (playerNumber == 1) {

            if (mParams1.get(position).selected) {

                mParams1.get(position).selected = false;
                player1InfoContainer.setVisibility(View.INVISIBLE);
                mLineParamAdapter1.notifyItemChanged(position);
            } else {
                player1InfoContainer.setVisibility(View.VISIBLE);

                for (LineParam param : mParams1) {

                    if (mParams1.get(position).id == param.id) {
                        param.selected = true;
                    } else {
                        param.selected = false;
                    }
                }

                mLineParamAdapter1.notifyDataSetChanged();
                mParamsLevel1.clear();
                mParamsLevel1.addAll(LineParamHelper.getParamLevels(mUnits1, mParams1.get(position).id));
                mLineParamLevelAdapter1.notifyDataSetChanged();
            }

        } else {
            if (mParams2.get(position).selected) {

                mParams2.get(position).selected = false;
                player2InfoContainer.setVisibility(View.INVISIBLE);
                mLineParamAdapter2.notifyItemChanged(position);
            } else {

                // With the AI playing, player two's panel stays hidden unless debug mode is on,
                // though the selection and levels still update.
                if (!isAIPlaying || KidiFunApplication.getInstance().isDebugMod()) {
                    player2InfoContainer.setVisibility(View.VISIBLE);
                }
                for (LineParam param : mParams2) {

                    if (mParams2.get(position).id == param.id) {
                        param.selected = true;
                    } else {
                        param.selected = false;
                    }
                }

                mLineParamAdapter2.notifyDataSetChanged();
                mParamsLevel2.clear();
                mParamsLevel2.addAll(LineParamHelper.getParamLevels(mUnits2, mParams2.get(position).id));
                mLineParamLevelAdapter2.notifyDataSetChanged();
            }
        }

    } // end onLineParamClick();

    /**
     * The row position is used as the index into both the level list and the unit list. An
     * affordable upgrade raises income by 2 percent of its cost, applies the upgrade, then refills
     * the list for the same param id, which is read before the clear. Raising the stock cap, id 4,
     * may start a reload. Upgrades to ids 0, 1 or 3 recompute the unit's cost, and id 1 also
     * recomputes its reload.
     */
    @Override
    public void onLineParamLevelClick(int playerNumber, int position) {

        if (playerNumber == 1) {
            if (mParamsLevel1.get(position).costNextLevel > mPlayer1.money) {
                displayPlayerMessage(1, R.string.line_not_enough);
            } else {
                updateIncome(playerNumber, mParamsLevel1.get(position).costNextLevel * 0.02f);
                upgradeLevel(playerNumber, mUnits1.get(position), mParamsLevel1.get(position));
                int paramId = mParamsLevel1.get(position).id;
                mParamsLevel1.clear();
                mParamsLevel1.addAll(LineParamHelper.getParamLevels(mUnits1, paramId));
                mLineParamLevelAdapter1.notifyDataSetChanged();
                mLineUnitTypeAdapter1.notifyItemChanged(position);

                if (paramId == 4) {
                    checkReloadUnit(1, mUnits1.get(position).id);
                }

                if (mParamsLevel1.get(position).id == 1 || mParamsLevel1.get(position).id == 0 || mParamsLevel1.get(position).id == 3) {
                    refreshCost(1, position);
                }
                if (mParamsLevel1.get(position).id == 1) {
                    refreshReload(1, position);
                }
            }
        } else {
            if (mParamsLevel2.get(position).costNextLevel > mPlayer2.money) {
                displayPlayerMessage(2, R.string.line_not_enough);
            } else {
                updateIncome(playerNumber, mParamsLevel2.get(position).costNextLevel * 0.02f);
                upgradeLevel(playerNumber, mUnits2.get(position), mParamsLevel2.get(position));
                int paramId = mParamsLevel2.get(position).id;
                mParamsLevel2.clear();
                mParamsLevel2.addAll(LineParamHelper.getParamLevels(mUnits2, paramId));
                mLineParamLevelAdapter2.notifyDataSetChanged();
                mLineUnitTypeAdapter2.notifyItemChanged(position);

                if (paramId == 4) {
                    checkReloadUnit(2, mUnits2.get(position).id);
                }

                if (mParamsLevel2.get(position).id == 1 || mParamsLevel2.get(position).id == 0 || mParamsLevel2.get(position).id == 3) {
                    refreshCost(2, position);
                }
                if (mParamsLevel2.get(position).id == 1) {
                    refreshReload(2, position);
                }
            }
        }
    }

    /**
     * Replaces params index 2 with a recomputed object, passing levels in the order cost, defense,
     * life, reload, stock and unit id, the same order upgradeLevel uses.
     */
    private void refreshCost(int playerNumber, int position) {

        if (playerNumber == 1) {
            mUnits1.get(position).params.set(2, LineParamHelper.getParamLevel(2, mUnits1.get(position).params.get(2).level,
                    mUnits1.get(position).params.get(1).level,
                    mUnits1.get(position).params.get(0).level,
                    mUnits1.get(position).params.get(3).level,
                    mUnits1.get(position).params.get(4).level,
                    mUnits1.get(position).id));
        } else {
            mUnits2.get(position).params.set(2, LineParamHelper.getParamLevel(2, mUnits2.get(position).params.get(2).level,
                    mUnits2.get(position).params.get(1).level,
                    mUnits2.get(position).params.get(0).level,
                    mUnits2.get(position).params.get(3).level,
                    mUnits2.get(position).params.get(4).level,
                    mUnits2.get(position).id));
        }
    }

    /**
     * Same as refreshCost but rebuilds params index 3, the reload entry, from the current levels.
     */
    private void refreshReload(int playerNumber, int position) {

        if (playerNumber == 1) {
            mUnits1.get(position).params.set(3, LineParamHelper.getParamLevel(3, mUnits1.get(position).params.get(2).level,
                    mUnits1.get(position).params.get(1).level,
                    mUnits1.get(position).params.get(0).level,
                    mUnits1.get(position).params.get(3).level,
                    mUnits1.get(position).params.get(4).level,
                    mUnits1.get(position).id));
        } else {
            mUnits2.get(position).params.set(3, LineParamHelper.getParamLevel(3, mUnits2.get(position).params.get(2).level,
                    mUnits2.get(position).params.get(1).level,
                    mUnits2.get(position).params.get(0).level,
                    mUnits2.get(position).params.get(3).level,
                    mUnits2.get(position).params.get(4).level,
                    mUnits2.get(position).id));
        }
    }

    /**
     * Charges the upgrade first, then builds the level vector with the upgraded param one level
     * higher and asks LineParamHelper for the new level, value and next cost. For cost, id 2, and
     * reload, id 3, a value below thresholdValue is raised to the threshold; for example 400 with
     * a threshold of 500 stores 500. The existing param object is updated in place.
     */
    public void upgradeLevel(int playerNumber, LineUnitType unit, LineParamLevel paramLevel) {

        updateMoney(playerNumber, paramLevel.costNextLevel, false);

        int paramId = paramLevel.id;
        double cost = unit.params.get(2).level + (paramLevel.id == 2 ? 1 : 0);
        double defense = unit.params.get(1).level + (paramLevel.id == 1 ? 1 : 0);
        double life = unit.params.get(0).level + (paramLevel.id == 0 ? 1 : 0);
        double reload = unit.params.get(3).level + (paramLevel.id == 3 ? 1 : 0);
        double stock = unit.params.get(4).level + (paramLevel.id == 4 ? 1 : 0);
        int id = unit.id;

        LineParamLevel paramLevelOut = LineParamHelper.getParamLevel(paramId, cost, defense, life, reload, stock, id);
        unit.params.get(paramLevel.id).level = paramLevelOut.level;

        if (paramLevelOut.id == 2 || paramLevelOut.id == 3) {

            if (paramLevelOut.value < paramLevelOut.thresholdValue) {
                unit.params.get(paramLevel.id).value = paramLevelOut.thresholdValue;
            } else {
                unit.params.get(paramLevel.id).value = paramLevelOut.value;
            }
        } else {
            unit.params.get(paramLevel.id).value = paramLevelOut.value;
        }
        unit.params.get(paramLevel.id).costNextLevel = paramLevelOut.costNextLevel;
    } // end upgradeLevel();


    @Override
    public void onResumeGameClicked() {
        // Called from the pause dialog; resumeGame restarts everything pauseGame stopped.
        playSound(8);
        resumeGame();
    } // end onResumeGameClicked();


    @Override
    public void onQuitGameClicked() {
        displayMenu();
    } // end onQuitGameClicked();


    /**
     * Restarts with the mode flags left as they were, so a retry replays the same mode; this
     * variant also plays a sound.
     */
    @Override
    public void OnRetryClicked() {
        playSound(8);
        initGame();
    } // end OnRetryClicked();

    private void goToSignIn() {
        Intent settingsIntent = new Intent(this, UserProfileSettingsActivity.class);
        startActivityForResult(settingsIntent, Constant.REQUEST_CODE_USER_PROFILE);
        // Shift Activity transition animation
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The second retry callback, from another dialog interface; it also restarts in the current
     * mode.
     */
    @Override
    public void onRetryClicked() {
        initGame();
    }

    @Override
    public void onCreateAccountClicked() {
        goToSignIn();
    }

    @Override
    public void OnMenuClicked() {
        displayMenu();
    } // end OnMenuClicked();

    /**
     * shieldId names the side that was hit; that side loses life and the other side gains the same
     * amount. A hit more than 2000 ms after the side's previous one plays the single-hit sound,
     * and a quicker or first hit plays the repeated-hit sound. For example, hits at 0 and 1500 ms
     * both play the repeated-hit sound, and a third at 4000 ms plays the single-hit sound.
     * Timestamps update only during play, but life always moves, and reaching zero or below hands
     * the win to the other side.
     */
    @Override
    public void onUnitHit(int shieldId, double life) {

        if (shieldId == 1) {

            if (mIsGameStarted) {
                if (timeSincePlayerHit1 != null && (System.currentTimeMillis() - timeSincePlayerHit1) > 2000) {
                    playSound(3);
                } else {
                    playSound(6); // more hit
                }

                timeSincePlayerHit1 = System.currentTimeMillis();
            }

            updateLifeCount(1, life, false);
            updateLifeCount(2, life, true);
            ivHit1.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeOut).duration(500).playOn(ivHit1);

            if (mPlayer1.lifeCount <= 0) {
                gameOver(2);
            }
        } else {

            if (mIsGameStarted) {
                if (timeSincePlayerHit2 != null && (System.currentTimeMillis() - timeSincePlayerHit2) > 2000) {
                    playSound(2);
                } else {
                    playSound(5); // more hit

                }
                timeSincePlayerHit2 = System.currentTimeMillis();
            }


            updateLifeCount(2, life, false);
            // Player one gains here, so in ranked mode this path is the one that feeds the steal
            // and life-max scores.
            updateLifeCount(1, life, true);
            ivHit2.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeOut).duration(500).playOn(ivHit2);

            if (mPlayer2.lifeCount <= 0) {
                gameOver(1);
            }
        }
    }

    @Override
    public void onShipExplode() {

        // Explosion sounds play only during play, so explosions reported while paused or over stay
        // silent.
        if (mIsGameStarted) {
            playSound(4);
        }
    }

    private void aiPlay() {
        // Does nothing in two-player mode; in AI modes initGame has created the AI before any tick
        // or resume can call this.
        if (isAIPlaying) artificialIntelligence.play();
    }

    @Override
    public void onSecondChanceClicked() {}

    @Override
    public void onMenuClicked() {
        // Routes through onBackPressed, which shows the menu and dismisses a visible ranked
        // game-over fragment.
        onBackPressed();
    }



}
