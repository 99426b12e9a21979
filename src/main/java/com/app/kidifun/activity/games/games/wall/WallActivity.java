/*
 * Runs a two-to-four-player tap race on one screen: a menu picks players, difficulty and sound,
 * and the start button switches to a game view whose WallSurfaceView animates the race and reports
 * back through the listener callbacks. Each round, players tap their own area first to mark ready
 * and later to stop, while onWallHit and onPlayerStop record the finishing order in
 * playersFinished. onRaceOver turns that order into score changes, then either starts the next
 * round or ends the game. Rounds start through one Handler in two delayed steps, and
 * mIsGameStarted with mIsRoundStartPending let pause and resume cancel and repost those steps.
 * Every player starts with 120 points and drops out at zero or below; when at most one remains a
 * ranked result dialog appears, and an interstitial ad may be shown at game over and on returning
 * to the menu.
 */
package com.app.kidifun.activity.games.games.wall;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.dialogs.GameOverMultiPlayerDialogFragment;
import com.app.kidifun.activity.games.dialogs.GenericPlayer;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.SoundHelper;
import com.app.kidifun.model.game.Game;
import com.app.kidifun.util.ImageUtils;
import com.app.kidifun.view.CustomFontRadioButton;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WallActivity extends AppCompatActivity implements WallSurfaceView.WallSurfaceListener, GamesHelper.OnPauseDialogInteraction, GameOverMultiPlayerDialogFragment.OnGameOverDialogInteraction {

    public static final String TAG = WallActivity.class.getSimpleName();

    /**
     * Views are filled in by ButterKnife.bind in onCreate, so none of them may be touched before
     * that call.
     */
    @BindView(R.id.ivSound) ImageView ivSound;
    @BindView(R.id.tvStart) CustomFontTextView tvStart;
    @BindView(R.id.menuContainer) FrameLayout menuContainer;
    @BindView(R.id.gameContainer) LinearLayout gameContainer;
    @BindView(R.id.lines2Players) LinearLayout lines2Players;
    @BindView(R.id.lines3Players) LinearLayout lines3Players;
    @BindView(R.id.lines4Players) LinearLayout lines4Players;
    @BindView(R.id.vStartLine) View vStartLine;
    @BindView(R.id.vFinishLine) View vFinishLine;
    @BindView(R.id.vMargin1) View vMargin1;
    @BindView(R.id.vMargin2) View vMargin2;
    @BindView(R.id.hidingThirdContainer) LinearLayout hidingThirdContainer;
    @BindView(R.id.hidingHalfContainer) LinearLayout hidingHalfContainer;
    @BindView(R.id.hidingMultiple1Container) LinearLayout hidingMultiple1Container;
    @BindView(R.id.hidingMultiple2Container) LinearLayout hidingMultiple2Container;
    @BindView(R.id.hidingBigContainer) LinearLayout hidingBigContainer;
    @BindView(R.id.rbOnePlayer) CustomFontRadioButton rbOnePlayer;
    @BindView(R.id.rbTwoPlayers) CustomFontRadioButton rbTwoPlayers;
    @BindView(R.id.rbThreePlayers) CustomFontRadioButton rbThreePlayers;
    @BindView(R.id.rbFourPlayers) CustomFontRadioButton rbFourPlayers;
    @BindView(R.id.rbLevelEasy) CustomFontRadioButton rbLevelEasy;
    @BindView(R.id.rbLevelMedium) CustomFontRadioButton rbLevelMedium;
    @BindView(R.id.rbLevelHard) CustomFontRadioButton rbLevelHard;
    @BindView(R.id.rgLevel) RadioGroup rgLevel;
    @BindView(R.id.rgPlayers) RadioGroup rgPlayers;
    @BindView(R.id.pbScore1Container) FrameLayout pbScore1Container;
    @BindView(R.id.pbScore1) ProgressBar pbScore1;
    @BindView(R.id.pbScore2Container) FrameLayout pbScore2Container;
    @BindView(R.id.pbScore2) ProgressBar pbScore2;
    @BindView(R.id.pbScore3Container) FrameLayout pbScore3Container;
    @BindView(R.id.pbScore3) ProgressBar pbScore3;
    @BindView(R.id.pbScore4Container) FrameLayout pbScore4Container;
    @BindView(R.id.pbScore4) ProgressBar pbScore4;
    @BindView(R.id.player1Container) RelativeLayout player1Container;
    @BindView(R.id.player2Container) RelativeLayout player2Container;
    @BindView(R.id.player3Container) RelativeLayout player3Container;
    @BindView(R.id.player4Container) RelativeLayout player4Container;
    @BindView(R.id.tvplayer21) CustomFontTextView tvplayer21;
    @BindView(R.id.tvplayer22) CustomFontTextView tvplayer22;
    @BindView(R.id.tvplayer31) CustomFontTextView tvplayer31;
    @BindView(R.id.tvplayer32) CustomFontTextView tvplayer32;
    @BindView(R.id.tvplayer33) CustomFontTextView tvplayer33;
    @BindView(R.id.tvplayer41) CustomFontTextView tvplayer41;
    @BindView(R.id.tvplayer42) CustomFontTextView tvplayer42;
    @BindView(R.id.tvplayer43) CustomFontTextView tvplayer43;
    @BindView(R.id.tvplayer44) CustomFontTextView tvplayer44;
    @BindView(R.id.tvTitle) CustomFontTextView tvTitle;
    @BindView(R.id.ivWall) ImageView ivWall;
    @BindView(R.id.tvResult1) CustomFontTextView tvResult1;
    @BindView(R.id.tvResult2) CustomFontTextView tvResult2;
    @BindView(R.id.tvResult3) CustomFontTextView tvResult3;
    @BindView(R.id.tvResult4) CustomFontTextView tvResult4;
    @BindView(R.id.ivButtonPlayer1) ImageView ivButtonPlayer1;
    @BindView(R.id.ivButtonPlayer2) ImageView ivButtonPlayer2;
    @BindView(R.id.ivButtonPlayer3) ImageView ivButtonPlayer3;
    @BindView(R.id.ivButtonPlayer4) ImageView ivButtonPlayer4;
    @BindView(R.id.ivBack) ImageView ivBack;
    /**
     * Owns the WallPlayer list and the race state; this activity reads both through getPlayers and
     * getRaceState and receives race events through the listener set in initViews.
     */
    @BindView(R.id.wallSurfaceView) WallSurfaceView wallSurfaceView;
    @BindView(R.id.cvStart) CardView cvStart;

    /**
     * Carries every delayed step of the game (round start, game over, deferred dialog dismissals);
     * pauseGame and onDestroy clear all of its callbacks at once.
     */
    private Handler mHandler = new Handler();
    /**
     * Source of each player's drawable, name and colour; initPlayers reads indexes 0 and 1 always
     * and 2 and 3 for larger games, so the list must hold at least as many entries as players.
     */
    private List<GenericPlayer> players = new ArrayList<>();
    /**
     * Ids of players in the order they stopped or hit the wall during the current round;
     * startRound clears it and calculateScores walks it from last to first.
     */
    private List<Integer> playersFinished = new ArrayList<>();

    /**
     * True while a game is running and not paused; pauseGame and gameOver both act only when it is
     * true and clear it, so neither runs twice.
     */
    private boolean mIsGameStarted;
    /**
     * True from startRound until the inner step of mRunnableStartRace actually starts the race;
     * resumeGame uses it to know that the start sequence was cancelled and must be reposted.
     */
    private boolean mIsRoundStartPending;
    /**
     * Chosen per round by WallHelper and read later by onRaceHide to pick which overlay covers the
     * track.
     */
    private int mRaceHideType;
    /**
     * Zero until the first round starts; playerClicked only starts a round itself while it is
     * zero, and WallHelper uses it to pick speed and hide type.
     */
    private int mRoundCount;
    private int mPlayerCount;
    private int mDifficulty;
    private boolean mIsSoundActivated;
    private Dialog dialog;
    private DialogFragment dialogFragmentGameOver;
    private SoundPool mSoundPool;
    /**
     * Sound ids in the same order as WallHelper.getSoundIds, so playSound's index is a position in
     * that array; null while sound is off.
     */
    private int[] soundId;
    private InterstitialAd mInterstitialAd;

    /**
     * Select two players radio button clicked.
     */
    @OnClick(R.id.rbTwoPlayers)
    public void twoPlayerClicked() {
        // Kept both in the field, which initGame reads for the next game, and through WallHelper,
        // which onCreate reads back on the next launch.
        mPlayerCount = 2;
        WallHelper.setSelectedPlayers(this, 2);
    }

    /**
     * Select three players radio button clicked.
     */
    @OnClick(R.id.rbThreePlayers)
    public void threePlayerClicked() {
        mPlayerCount = 3;
        WallHelper.setSelectedPlayers(this, 3);
    }

    /**
     * Select four players radio button clicked.
     */
    @OnClick(R.id.rbFourPlayers)
    public void fourPlayerClicked() {
        mPlayerCount = 4;
        WallHelper.setSelectedPlayers(this, 4);
    }

    /**
     * Easy level radio button clicked.
     */
    @OnClick(R.id.rbLevelEasy)
    public void rbLevelEasyClicked() {
        // 0, 1 and 2 are the difficulty values passed to WallHelper's speed and hide calculations
        // and matched by the switch in initViews.
        mDifficulty = 0;
        WallHelper.setSelectedDifficulty(this, 0);
    }

    /**
     * Medium level radio button clicked.
     */
    @OnClick(R.id.rbLevelMedium)
    public void rbLevelMediumClicked() {
        mDifficulty = 1;
        WallHelper.setSelectedDifficulty(this, 1);
    }

    /**
     * Hard level radio button clicked.
     */
    @OnClick(R.id.rbLevelHard)
    public void rbLevelHardClicked() {
        mDifficulty = 2;
        WallHelper.setSelectedDifficulty(this, 2);
    }

    /**
     * Start button clicked.
     */
    @OnClick(R.id.tvStart)
    public void startGameClicked() {
        initGame();
    }

    /**
     * Back button clicked.
     */
    @OnClick(R.id.ivBack)
    public void backClicked() {
        finish();
    }

    /**
     * Sound button clicked.
     */
    @OnClick(R.id.ivSound)
    public void soundClicked() {
        // initSounds either loads the sounds into a pool or releases it, so toggling twice reloads
        // the sounds from scratch.
        mIsSoundActivated = !mIsSoundActivated;
        WallHelper.setSoundEnabled(this, mIsSoundActivated);
        initSounds();
    }

    /**
     * Player touched.
     *
     * @param motionEvent the motion event.
     */
    @OnTouch({R.id.player1Container})
    public boolean player1Touched(MotionEvent motionEvent) {
        // Only the initial touch counts as a tap; returning true for every action consumes the
        // whole gesture, so the move and up events that follow cannot trigger a second tap.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            playerClicked(1);
        }
        return true;
    }

    /**
     * Player touched.
     *
     * @param motionEvent the motion event.
     */
    @OnTouch({R.id.player2Container})
    public boolean player2Touched(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            playerClicked(2);
        }
        return true;
    }

    /**
     * Player touched.
     *
     * @param motionEvent the motion event.
     */
    @OnTouch({R.id.player3Container})
    public boolean player3Touched(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            playerClicked(3);
        }
        return true;
    }

    /**
     * Player touched.
     *
     * @param motionEvent the motion event.
     */
    @OnTouch({R.id.player4Container})
    public boolean player4Touched(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            playerClicked(4);
        }
        return true;
    }

    /**
     * Menu background clicked, consumes the click.
     */
    @OnClick(R.id.menuContainer)
    public void menuBackgroundClicked() {

    }

    /**
     * Order matters: views are bound before use, and the stored difficulty, player count and sound
     * flag are read before initViews checks the matching radio buttons and initSounds decides
     * whether to load sounds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_wall);
        ButterKnife.bind(this);

        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mDifficulty = WallHelper.getSelectedDifficulty(this);
        mPlayerCount = WallHelper.getSelectedPlayers(this);
        mIsSoundActivated = WallHelper.getSoundEnabled(this);
        initInterstitialAd();
        initViews();
        initToolbar();
        initSounds();
        displayMenu();
    }

    private void initInterstitialAd() {

        mInterstitialAd = new InterstitialAd(this);
        // The unit id comes from AdHelper; the first ad starts loading at once so one may be ready
        // by the first displayMenu.
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 14));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));
        // Opening an ad is reported to AdHelper, and closing one starts loading the next so later
        // calls to displayInterstitialAd can find a loaded ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdHelper.interstitialGameDisplayed(WallActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(AdHelper.getAdRequest(WallActivity.this));
            }
        });
    }

    private void displayInterstitialAd() {
        // When AdHelper's rule says no, or no ad has finished loading, nothing is shown and
        // nothing is queued for later.
        if (AdHelper.hasToDisplayInterstitialGame(this) && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending round-start, game-over or dismissal runnables so none of them runs
        // against views of a destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The checks run in priority order: a visible result dialog, then a showing pause dialog,
        // then a running game, then the default finish; in the first two branches the menu is
        // shown first and the dismissal is posted so it runs after this call returns.
        if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
            displayMenu();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dialogFragmentGameOver.dismiss();
                    dialogFragmentGameOver = null;
                }
            });
        } else if (dialog != null && dialog.isShowing()) {
            displayMenu();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    dialog = null;
                }
            });
        } else if (mIsGameStarted) {
            pauseGame();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Init views appearance.
     */
    public void initViews() {

        rbOnePlayer.setVisibility(View.GONE);

        // The surface is drawn above the window, and together with the translucent pixel format
        // below the layout behind it stays visible through the transparent parts.
        wallSurfaceView.setZOrderOnTop(true);
        // necessary to make transparent SurfaceView
        wallSurfaceView.setRaceListener(this);
        wallSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        // The WallHelper list feeds initPlayers for every game started from this screen.
        players = WallHelper.getPlayers();

        // An out-of-range stored difficulty checks the easy button but leaves mDifficulty at its
        // stored value; the player count switch below behaves the same way.
        switch (mDifficulty) {
            case 0:
                rbLevelEasy.setChecked(true);
                break;
            case 1:
                rbLevelMedium.setChecked(true);
                break;
            case 2:
                rbLevelHard.setChecked(true);
                break;
            default:
                rbLevelEasy.setChecked(true);
                break;
        }

        switch (mPlayerCount) {
            case 1:
                rbOnePlayer.setChecked(true);
                break;
            case 2:
                rbTwoPlayers.setChecked(true);
                break;
            case 3:
                rbThreePlayers.setChecked(true);
                break;
            case 4:
                rbFourPlayers.setChecked(true);
                break;
            default:
                rbOnePlayer.setChecked(true);
                break;
        }
    }

    private void initToolbar() {
        tvTitle.setText(getString(R.string.wall_title));
    }

    private void displayMenu() {
        menuContainer.setVisibility(View.VISIBLE);
        gameContainer.setVisibility(View.INVISIBLE);
        displayInterstitialAd();
    }

    /**
     * Resets a whole game: new WallPlayer objects, cleared round state, reset labels, hidden
     * overlays and track lines sized to the players; it runs for the start button and, posted, for
     * retry.
     */
    private void initGame() {
        AdHelper.incrementInterstitialGameActionCount(this);
        mIsGameStarted = true;

        menuContainer.setVisibility(View.INVISIBLE);
        gameContainer.setVisibility(View.VISIBLE);
        int height = 0;

        mRoundCount = 0;
        mIsRoundStartPending = false;

        // Both containers switch between VISIBLE and INVISIBLE, never GONE, so the surface view
        // keeps its laid-out size and getHeight returns a real value even though the game view was
        // hidden until just above.
        height = wallSurfaceView.getHeight();

        // The height is split into one more share than there are players, e.g. 900 px with 2
        // players gives 300 and with 4 players gives 180; the value sizes the player images and
        // the track labels.
        int trackWidth = height / (mPlayerCount + 1);

        initPlayers(mPlayerCount, trackWidth);

        // Set initial results.
        displayResultPlayers(getString(R.string.wall_not_ready), R.dimen.text_small);

        // Init surface view.
        wallSurfaceView.initRace();

        // Clear players data.
        for (WallPlayer player : wallSurfaceView.getPlayers()) {
            // initPlayers set score to 0; this loop overwrites it with 120, the same value
            // initPlayers gives every progress bar as both max and progress, so a full bar means
            // full score.
            player.roundOut = null;
            player.ready = false;
            player.position = 1;
            player.score = 120;
        }

        // Hide hide display.
        clearRaceHide();

        // Display track lines.
        updateTrackLines(trackWidth);
    }

    /**
     * Shows only the line group that matches the player count and gives each of its labels the
     * track width; any other count leaves all three groups as they were.
     */
    private void updateTrackLines(int trackWidth) {
        switch (mPlayerCount) {
            case 2:
                lines2Players.setVisibility(View.VISIBLE);
                lines3Players.setVisibility(View.GONE);
                lines4Players.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = tvplayer21.getLayoutParams();
                params.width = trackWidth;
                tvplayer21.setLayoutParams(params);
                params = tvplayer22.getLayoutParams();
                params.width = trackWidth;
                tvplayer22.setLayoutParams(params);
                break;
            case 3:
                lines2Players.setVisibility(View.GONE);
                lines3Players.setVisibility(View.VISIBLE);
                lines4Players.setVisibility(View.GONE);
                params = tvplayer31.getLayoutParams();
                params.width = trackWidth;
                tvplayer31.setLayoutParams(params);
                params = tvplayer32.getLayoutParams();
                params.width = trackWidth;
                tvplayer32.setLayoutParams(params);
                params = tvplayer33.getLayoutParams();
                params.width = trackWidth;
                tvplayer33.setLayoutParams(params);
                break;
            case 4:
                lines2Players.setVisibility(View.GONE);
                lines3Players.setVisibility(View.GONE);
                lines4Players.setVisibility(View.VISIBLE);
                params = tvplayer41.getLayoutParams();
                params.width = trackWidth;
                tvplayer41.setLayoutParams(params);
                params = tvplayer42.getLayoutParams();
                params.width = trackWidth;
                tvplayer42.setLayoutParams(params);
                params = tvplayer43.getLayoutParams();
                params.width = trackWidth;
                tvplayer43.setLayoutParams(params);
                params = tvplayer44.getLayoutParams();
                params.width = trackWidth;
                tvplayer44.setLayoutParams(params);
                break;
        }

        vStartLine.setVisibility(View.GONE);
        vFinishLine.setVisibility(View.GONE);
    }

    /**
     * True when every player's ready flag is set; with an empty list it is also true.
     */
    private boolean isPlayersReady() {
        for (WallPlayer player : wallSurfaceView.getPlayers()) {
            if (!player.ready) {
                return false;
            }
        }
        return true;
    }

    /**
     * The race itself starts 1500 ms later, plus 400 ms in the inner step of mRunnableStartRace;
     * clearing playersFinished here still happens before that runnable, since both run on the main
     * thread.
     */
    private void startRound() {
        mRoundCount++;

        mIsRoundStartPending = true;
        mHandler.postDelayed(mRunnableStartRace, 1500);
        playersFinished.clear();
    }

    /**
     * First resets the race and labels each player "out" or "stop" according to roundOut, then 400
     * ms later clears the pending flag, plays sound 2, and asks WallHelper for the round's speed
     * type and hide type from the round count and difficulty. The pending flag stays true through
     * the 400 ms gap, so a pause there cancels the inner step too and resume replays the whole
     * runnable, reset included.
     */
    private Runnable mRunnableStartRace = new Runnable() {
        @Override
        public void run() {
            wallSurfaceView.reInitRace();

            // Display results for players.
            for (WallPlayer player : wallSurfaceView.getPlayers()) {
                if (player.roundOut != null) {
                    displayResultPlayer(player.id, getString(R.string.wall_out), R.dimen.text_title);
                } else {
                    displayResultPlayer(player.id, getString(R.string.wall_stop), R.dimen.text_xxlarge);
                }
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIsRoundStartPending = false;
                    playSound(2);

                    int speedType = WallHelper.getSpeedType(mRoundCount, mDifficulty);
                    mRaceHideType = WallHelper.getHideType(mRoundCount, mDifficulty);
                    // Start the race.
                    wallSurfaceView.startRace(WallHelper.getSpeed(speedType, mDifficulty, wallSurfaceView.getWidth()), speedType, mRaceHideType);
                }
            }, 400);
        }
    };

    /**
     * Shows the pause dialog and keeps it in dialog for onBackPressed and onQuitGameClicked.
     * Clearing all handler callbacks drops both steps of a pending round start; a race already in
     * state 2 is paused in the surface view instead.
     */
    private void pauseGame() {
        if (mIsGameStarted) {
            mIsGameStarted = false;
            dialog = GamesHelper.showDialogPause(this, this, GamesHelper.getGame("carwall"));
            if (mIsRoundStartPending) {
                mHandler.removeCallbacksAndMessages(null);
            }
            // 2: race running
            if (wallSurfaceView.getRaceState() == 2) {
                wallSurfaceView.pauseRace();
            }
        }
    }

    /**
     * Undoes pauseGame: a cancelled round start is reposted from its first step with the full 1500
     * ms delay, and a race in state 4 is resumed.
     */
    private void resumeGame() {
        if (!mIsGameStarted) {
            mIsGameStarted = true;
            if (mIsRoundStartPending) {
                mHandler.postDelayed(mRunnableStartRace, 1500);
            }
            // 4: race paused
            if (wallSurfaceView.getRaceState() == 4) {
                wallSurfaceView.resumeRace();
            }
        }
    }

    /**
     * Counts players without a roundOut; e.g. 3 players with two out gives 1 and ends the game,
     * and if the last two drop out in the same round the count is 0, which also ends it.
     */
    private boolean isGameOver() {
        int numberPlayerAlive = 0;
        for (WallPlayer player : wallSurfaceView.getPlayers()) {
            if (player.roundOut == null) {
                numberPlayerAlive++;
            }
        }
        return numberPlayerAlive <= 1;
    }

    /**
     * The result dialog follows 1500 ms later, while the ad check runs at once.
     */
    private void gameOver() {
        if (mIsGameStarted) {
            mIsGameStarted = false;
            mHandler.postDelayed(mRunnableGameOver, 1500);
            displayInterstitialAd();
        }
    }

    /**
     * Sorts the surface view's players by WallPlayer's own ordering and builds the ranking shown
     * in the result dialog. This local list shadows the field of the same name; the field is
     * untouched.
     */
    private Runnable mRunnableGameOver = new Runnable() {
        @Override
        public void run() {
            Collections.sort(wallSurfaceView.getPlayers());

            ArrayList<GenericPlayer> players = new ArrayList<>();
            GenericPlayer genericPlayer;
            for (int i = 0; i < wallSurfaceView.getPlayers().size(); i++) {
                WallPlayer player = wallSurfaceView.getPlayers().get(i);
                genericPlayer = new GenericPlayer(player.id, player.nameId, player.colorId, player.drawableId);
                // Add position.
                if (i > 0) {
                    if (wallSurfaceView.getPlayers().get(i).roundOut.equals(wallSurfaceView.getPlayers().get(i - 1).roundOut)) {
                        genericPlayer.position = players.get(i - 1).position;
                    } else {
                        genericPlayer.position = i + 1;
                    }
                } else {
                    genericPlayer.position = i + 1;
                }

                players.add(genericPlayer);
            }

            showGameOverDialog(GamesHelper.getGame("carwall"), players);
        }
    };

    /**
     * If a fragment tagged "dialog" is already added, the method returns without showing a second
     * one; a stale fragment with that tag is removed in the same transaction that adds the new
     * one.
     */
    private void showGameOverDialog(Game game, ArrayList<GenericPlayer> players) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            if (prev.isAdded()) {
                return;
            }
            ft.remove(prev);
        }

        // Kept in a field so onBackPressed can tell whether the result dialog is visible and
        // dismiss it.
        dialogFragmentGameOver = GameOverMultiPlayerDialogFragment.newInstance(players, game);
        dialogFragmentGameOver.show(ft, "dialog");
    }

    private void displayResultPlayers(String msg, int textSizeId) {
        for (WallPlayer player : wallSurfaceView.getPlayers()) {
            displayResultPlayer(player.id, msg, textSizeId);
        }
    }

    /**
     * Ids 1 to 4 map to the four result labels and any other id is ignored; getDimension returns
     * pixels, hence the pixel unit in setTextSize.
     */
    private void displayResultPlayer(int playerId, String msg, int textSizeId) {
        switch (playerId) {
            case 1:
                tvResult1.setText(msg);
                tvResult1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeId));
                break;
            case 2:
                tvResult2.setText(msg);
                tvResult2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeId));
                break;
            case 3:
                tvResult3.setText(msg);
                tvResult3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeId));
                break;
            case 4:
                tvResult4.setText(msg);
                tvResult4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeId));
                break;
        }
    }

    /**
     * true is passed by calculateScores when a player drops out and swaps the coloured half circle
     * for a neutral one; players 1 and 4 use the "down" neutral image and players 2 and 3 the "up"
     * one, and false restores each player's own image.
     */
    private void setImagePlayerButton(int playerId, boolean setDownButton) {
        switch (playerId) {
            case 1:
                if (setDownButton) {
                    ivButtonPlayer1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.wall_half_circle_0_down));
                } else {
                    ivButtonPlayer1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.wall_half_circle_1));
                }
                break;
            case 2:
                if (setDownButton) {
                    ivButtonPlayer2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.wall_half_circle_0_up));
                } else {
                    ivButtonPlayer2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.wall_half_circle_2));
                }
                break;
            case 3:
                if (setDownButton) {
                    ivButtonPlayer3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.wall_half_circle_0_up));
                } else {
                    ivButtonPlayer3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.wall_half_circle_3));
                }
                break;
            case 4:
                if (setDownButton) {
                    ivButtonPlayer4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.wall_half_circle_0_down));
                } else {
                    ivButtonPlayer4.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.wall_half_circle_4));
                }
                break;
        }
    }

    /**
     * Load and initiate sounds.
     */
    public void initSounds() {
        if (mIsSoundActivated) {
            mSoundPool = SoundHelper.getSoundPoolInstance();

            int[] sounds = WallHelper.getSoundIds();
            soundId = new int[sounds.length];
            for (int i = 0; i < sounds.length; i++) {
                // Each entry of soundId is the pool's id for the resource at the same index, which
                // is what playSound indexes by.
                soundId[i] = mSoundPool.load(this, sounds[i], 0);
            }
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_up));
        } else {
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_off));
            // Releasing also drops the loaded samples; soundId is cleared so the ids of the
            // released pool are not reused.
            if (mSoundPool != null) {
                mSoundPool.release();
                soundId = null;
            }
        }
    }

    /**
     * Plays at full left and right volume, priority 1, no loop and normal rate, and does nothing
     * while sound is off.
     */
    private void playSound(int index) {
        if (mIsSoundActivated) {
            mSoundPool.play(soundId[index], 1, 1, 1, 0, 1f);
        }
    }

    /**
     * Initiate wall players.
     *
     * @param numberPlayer        the number of wall players.
     * @param heightPlayerDisplay the height player display.
     */
    public void initPlayers(int numberPlayer, int heightPlayerDisplay) {
        List<WallPlayer> players = new ArrayList<>();

        WallPlayer player1 = new WallPlayer();
        player1.id = 1;
        player1.drawableId = this.players.get(0).drawableId;
        player1.nameId = this.players.get(0).nameId;
        player1.colorId = this.players.get(0).colorId;
        Bitmap image = BitmapFactory.decodeResource(this.getResources(), this.players.get(0).drawableId);
        player1.image = ImageUtils.resize(image, 512, heightPlayerDisplay);
        player1.score = 0;
        players.add(player1);

        setImagePlayerButton(1, false);

        WallPlayer player2 = new WallPlayer();
        player2.id = 2;
        player2.drawableId = this.players.get(1).drawableId;
        player2.nameId = this.players.get(1).nameId;
        player2.colorId = this.players.get(1).colorId;
        image = BitmapFactory.decodeResource(this.getResources(), this.players.get(1).drawableId);
        player2.image = ImageUtils.resize(image, 512, heightPlayerDisplay);
        player2.score = 0;
        players.add(player2);

        setImagePlayerButton(2, false);

        // With two players, areas 3 and 4 are removed from layout and both margin views take their
        // place.
        if (numberPlayer <= 2) {
            player3Container.setVisibility(View.GONE);
            pbScore3Container.setVisibility(View.GONE);
            vMargin2.setVisibility(View.VISIBLE);
            player4Container.setVisibility(View.GONE);
            pbScore4Container.setVisibility(View.GONE);
            vMargin1.setVisibility(View.VISIBLE);
        } else {
            WallPlayer player3 = new WallPlayer();
            player3.id = 3;
            player3.drawableId = this.players.get(2).drawableId;
            player3.nameId = this.players.get(2).nameId;
            player3.colorId = this.players.get(2).colorId;
            image = BitmapFactory.decodeResource(this.getResources(), this.players.get(2).drawableId);
            player3.image = ImageUtils.resize(image, 512, heightPlayerDisplay);
            player3.score = 0;
            players.add(player3);
            player3Container.setVisibility(View.VISIBLE);
            pbScore3Container.setVisibility(View.VISIBLE);
            vMargin2.setVisibility(View.GONE);

            setImagePlayerButton(3, false);

            // With three players, area 4 is INVISIBLE rather than GONE, so it still takes its
            // space in the layout, and margin 1 is shown.
            if (numberPlayer <= 3) {
                player4Container.setVisibility(View.INVISIBLE);
                pbScore4Container.setVisibility(View.INVISIBLE);
                vMargin1.setVisibility(View.VISIBLE);
            } else {
                WallPlayer player4 = new WallPlayer();
                player4.id = 4;
                player4.drawableId = this.players.get(3).drawableId;
                player4.nameId = this.players.get(3).nameId;
                player4.colorId = this.players.get(3).colorId;
                image = BitmapFactory.decodeResource(this.getResources(), this.players.get(3).drawableId);
                player4.image = ImageUtils.resize(image, 512, heightPlayerDisplay);
                player4.score = 0;
                players.add(player4);
                player4Container.setVisibility(View.VISIBLE);
                pbScore4Container.setVisibility(View.VISIBLE);
                vMargin1.setVisibility(View.GONE);

                setImagePlayerButton(4, false);
            }
        }

        wallSurfaceView.setPlayers(players);
        pbScore1.setMax(120);
        pbScore1.setProgress(120);
        pbScore2.setMax(120);
        pbScore2.setProgress(120);
        pbScore3.setMax(120);
        pbScore3.setProgress(120);
        pbScore4.setMax(120);
        pbScore4.setProgress(120);
    }

    /**
     * In race state 0 a tap marks the player ready; in state 2 it stops that player's car; taps in
     * any other state are ignored.
     */
    private void playerClicked(int playerId) {
        switch (wallSurfaceView.getRaceState()) {
            case 0:
                // Display ready.
                displayResultPlayer(playerId, getString(R.string.wall_ready), R.dimen.text_xxlarge);
                // Index playerId minus one works because initPlayers adds players in id order
                // starting at 1.
                wallSurfaceView.getPlayers().get(playerId - 1).ready = true;
                playSound(1);

                // If all players are ready, start round.
                if (isPlayersReady() && mRoundCount == 0) {
                    startRound();
                }
                break;
            case 2:
                wallSurfaceView.stopPlayer(playerId);
                break;
        }
    }

    /**
     * Called by the surface view when a race ends; overlays are hidden first, then scores are
     * applied, and only then is it decided whether another round follows.
     */
    @Override
    public void onRaceOver() {
        clearRaceHide();
        calculateScores();

        if (isGameOver()) {
            gameOver();
        } else {
            startRound();
        }
    }

    /**
     * Walks the finishing order from last to first, so the last player to stop gets position 1.
     * Players already out are skipped; a wall hit costs about 57 points, and every other player's
     * score changes by getScoreFromPosition for their position, with the total number of
     * finishers, hits included, as the player count.
     */
    private void calculateScores() {
        int positionScore = 0;

        WallPlayer player;

        for (int i = playersFinished.size() - 1; i >= 0; i--) {
            player = wallSurfaceView.getPlayers().get(playersFinished.get(i) - 1);

            if (player.roundOut == null) {
                if (player.wallHit) {
                    // Decrease score
                    player.score = (int) (player.score - 57.14285714285714);
                    setScore(player.id, player.score);
                    displayResultPlayer(player.id, getString(R.string.wall_hit), R.dimen.text_xxlarge);
                } else {
                    positionScore++;

                    // Calculate score.
                    player.score -= getScoreFromPosition(positionScore, playersFinished.size());
                    setScore(player.id, player.score);
                    // Display results.
                    displayResultPlayer(player.id, positionScore + "", R.dimen.text_xxlarge);
                }

                // If player has score 0, he is out of game.
                if (player.score <= 0) {
                    // roundOut stores the round in which the player dropped out, which isGameOver
                    // and the final ranking read; the player's button also switches to its neutral
                    // image.
                    player.roundOut = mRoundCount;
                    player.position = playersFinished.size();
                    setImagePlayerButton(player.id, true);
                }
            }
        }
    }

    /**
     * Ids 1 to 4 map to the four score bars and any other id is ignored; negative scores show as
     * an empty bar.
     */
    private void setScore(int playerId, int score) {
        switch (playerId) {
            case 1:
                pbScore1.setProgress(score);
                break;
            case 2:
                pbScore2.setProgress(score);
                break;
            case 3:
                pbScore3.setProgress(score);
                break;
            case 4:
                pbScore4.setProgress(score);
                break;
        }
    }

    /**
     * The hide-type numbers map to overlays out of numeric order; any value not listed, including
     * 0, shows no overlay, and clearRaceHide hides them all again.
     */
    @Override
    public void onRaceHide() {
        switch (mRaceHideType) {
            case 1:
                hidingThirdContainer.setVisibility(View.VISIBLE);
                break;
            case 3:
                hidingHalfContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                hidingMultiple1Container.setVisibility(View.VISIBLE);
                break;
            case 5:
                hidingMultiple2Container.setVisibility(View.VISIBLE);
                break;
            case 4:
                hidingBigContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Clear display hiding race.
     */
    public void clearRaceHide() {
        hidingBigContainer.setVisibility(View.INVISIBLE);
        hidingThirdContainer.setVisibility(View.INVISIBLE);
        hidingHalfContainer.setVisibility(View.INVISIBLE);
        hidingMultiple1Container.setVisibility(View.INVISIBLE);
        hidingMultiple2Container.setVisibility(View.INVISIBLE);
    }

    /**
     * Sound 3 plays and the player joins the finishing order; calculateScores later tells a hit
     * from a stop by the player's wallHit flag, not by which callback ran.
     */
    @Override
    public void onWallHit(int playerId) {
        playSound(3);
        playersFinished.add(playerId);
        // Display ouch.
        displayResultPlayer(playerId, getString(R.string.wall_ouch), R.dimen.text_xxlarge);
    }

    @Override
    public void onPlayerStop(int playerId) {
        // Stopping is recorded in the same list as a wall hit, so a player's place in it is their
        // finishing order.
        playersFinished.add(playerId);
        // Display ok.
        displayResultPlayer(playerId, getString(R.string.wall_ok), R.dimen.text_xxlarge);
    }

    @Override
    public void onResumeGameClicked() {
        resumeGame();
    }

    /**
     * Returns to the menu and posts the dismissal of the pause dialog; the game stays stopped and
     * the next start button press builds a new game.
     */
    @Override
    public void onQuitGameClicked() {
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
        // initGame is posted so it runs after the current dialog callback returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                initGame();
            }
        });
    }

    /**
     * Delegates to onBackPressed, which sees the visible result dialog, shows the menu and
     * dismisses it.
     */
    @Override
    public void onMenuClicked() {
        onBackPressed();
    }

    /**
     * Returns the points to subtract for a finishing position, as fractions of 120 that depend on
     * the number of finishers: with 2 it is -20 and 30, with 3 it is -15, 20, 30, and with 4 it is
     * -12, 15, 20, 30. Combinations not listed return 0; e.g. three finishers with one wall hit
     * gives the other two -15 and 20.
     */
    private int getScoreFromPosition(int position, int numberPlayer) {
        double score = 0;
        switch (position) {
            case 1:
                switch (numberPlayer) {
                    case 2:
                        score = (120 / 6d);
                        break;
                    case 3:
                        score = (120 / 8d);
                        break;
                    case 4:
                        score = (120 / 10d);
                        break;
                }
                score = score * -1;
                break;
            case 2:
                switch (numberPlayer) {
                    case 2:
                        score = (120 / 4d);
                        break;
                    case 3:
                        score = (120 / 6d);
                        break;
                    case 4:
                        score = (120 / 8d);
                        break;
                }
                break;
            case 3:
                switch (numberPlayer) {
                    case 3:
                        score = (120 / 4d);
                        break;
                    case 4:
                        score = (120 / 6d);
                        break;
                }
                break;
            case 4:
                // Position 4 costs 30 points whatever the count, the same as last place with fewer
                // finishers, so four last-place finishes take a full 120 score to 0.
                score = (120 / 4d);
                break;
        }
        return (int) score;
    }
}
