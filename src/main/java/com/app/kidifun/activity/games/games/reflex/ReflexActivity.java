/*
 * Runs a same-screen reflex game: after a delay a target item appears, and each player must press
 * their button whose number matches the target's id, faster than the others. The activity switches
 * between a menu, whose player count, difficulty and sound choices are saved through ReflexHelper,
 * and a game container. initGame lays out the views and fills the score bars, and each player
 * touches a not-ready label; once everyone is ready, startRound, showItem and playerClicked repeat
 * round after round on a single main-thread Handler. Every answer drains the player's progress
 * bar, a player whose bar reaches zero is out, and when at most one player remains gameOver ranks
 * everyone and shows a result dialog. Pausing, back navigation and the menu all cancel pending
 * Handler work with removeCallbacksAndMessages(null), so that call must come before any follow-up
 * runnable is posted.
 */
package com.app.kidifun.activity.games.games.reflex;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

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
import com.app.kidifun.view.CustomFontRadioButton;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

/**
 * Implements the pause-dialog and game-over-dialog callbacks, so those dialogs send their resume,
 * quit, retry and menu choices back to this activity.
 */
public class ReflexActivity extends AppCompatActivity implements GamesHelper.OnPauseDialogInteraction, GameOverMultiPlayerDialogFragment.OnGameOverDialogInteraction {

    public static final String TAG = ReflexActivity.class.getSimpleName();

    /**
     * Remaining-points bars. With more than two players, pbScore141, pbScore232, pbScore233 and
     * pbScore144 belong to players 0 to 3; with two players, pbScore1 and pbScore2 are used
     * instead. setScore and initScores both rely on this mapping.
     */
    @BindView(R.id.pbScore141)
    ProgressBar pbScore141;
    @BindView(R.id.pbScore1)
    ProgressBar pbScore1;
    @BindView(R.id.pbScore2)
    ProgressBar pbScore2;
    @BindView(R.id.pbScore232)
    ProgressBar pbScore232;
    @BindView(R.id.pbScore233)
    ProgressBar pbScore233;
    @BindView(R.id.pbScore144)
    ProgressBar pbScore144;

    /**
     * Score areas: score1Container and score2Container are shown for two players, and
     * score13Container and score24Container for three or four, as switched in initGameLayout.
     */
    @BindView(R.id.score1Container)
    FrameLayout score1Container;
    @BindView(R.id.score2Container)
    FrameLayout score2Container;
    @BindView(R.id.score13Container)
    LinearLayout score13Container;
    @BindView(R.id.score14ContainerParent)
    FrameLayout score14ContainerParent;
    @BindView(R.id.score23ContainerParent)
    FrameLayout score23ContainerParent;
    @BindView(R.id.score24Container)
    LinearLayout score24Container;
    /**
     * Holds the fourth player's bar. For three players it is set INVISIBLE rather than GONE, so it
     * keeps its space in the layout.
     */
    @BindView(R.id.pbScore144Container)
    FrameLayout pbScore144Container;

    /**
     * Difficulty choices 0, 1 and 2. initViews checks the one that matches the saved value.
     */
    @BindView(R.id.rbLevelEasy)
    CustomFontRadioButton rbLevelEasy;
    @BindView(R.id.rbLevelHard)
    CustomFontRadioButton rbLevelHard;
    @BindView(R.id.rbLevelMedium)
    CustomFontRadioButton rbLevelMedium;
    /**
     * Player-count choices. Their click handlers store and persist the count, but it only takes
     * effect at the next initGame.
     */
    @BindView(R.id.rbFourPlayers)
    CustomFontRadioButton rbFourPlayers;
    @BindView(R.id.rbTwoPlayers)
    CustomFontRadioButton rbTwoPlayers;
    @BindView(R.id.rbThreePlayers)
    CustomFontRadioButton rbThreePlayers;
    @BindView(R.id.rbOnePlayer)
    CustomFontRadioButton rbOnePlayer;


    @BindView(R.id.rgPlayers)
    RadioGroup rgPlayers;
    @BindView(R.id.rgLevel)
    RadioGroup rgLevel;

    /**
     * Labels for each player when more than two play. Each label has three roles: the ready prompt
     * before the first round, the reaction result during rounds, and the out marker once the
     * player is eliminated.
     */
    @BindView(R.id.tvResult1)
    CustomFontTextView tvResult1;
    @BindView(R.id.tvResult2)
    CustomFontTextView tvResult2;
    @BindView(R.id.tvResult3)
    CustomFontTextView tvResult3;
    @BindView(R.id.tvResult4)
    CustomFontTextView tvResult4;

    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    /**
     * Two-player versions of tvResult1 and tvResult2. The second one is rotated 180 degrees in
     * initGameLayout.
     */
    @BindView(R.id.tvResult1Vertical)
    CustomFontTextView tvResult1Vertical;
    @BindView(R.id.tvResult2Vertical)
    CustomFontTextView tvResult2Vertical;
    @BindView(R.id.tvStart)
    CustomFontTextView tvStart;


    /**
     * Frames around the horizontal labels. Their click handlers forward to the label touch
     * handlers, so touching the frame counts the same as touching the label.
     */
    @BindView(R.id.tvResult1HorizontalContainer)
    FrameLayout tvResult1HorizontalContainer;
    @BindView(R.id.tvResult2HorizontalContainer)
    FrameLayout tvResult2HorizontalContainer;
    @BindView(R.id.tvResult3HorizontalContainer)
    FrameLayout tvResult3HorizontalContainer;
    @BindView(R.id.tvResult4HorizontalContainer)
    FrameLayout tvResult4HorizontalContainer;


    @BindView(R.id.tvResult1VerticalContainer)
    FrameLayout tvResult1VerticalContainer;
    @BindView(R.id.tvResult2VerticalContainer)
    FrameLayout tvResult2VerticalContainer;

    @BindView(R.id.gameContainer)
    LinearLayout gameContainer;
    @BindView(R.id.menuContainer)
    FrameLayout menuContainer;

    /**
     * Cards that show the target item (cvItem1) and, when random pop items are on, two more items
     * (cvItem2 and cvItem3). They are hidden when a game is laid out and again at the end of each
     * round.
     */
    @BindView(R.id.cvItem1)
    CardView cvItem1;
    @BindView(R.id.cvItem2)
    CardView cvItem2;
    @BindView(R.id.cvItem3)
    CardView cvItem3;


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSound)
    ImageView ivSound;

    /**
     * Images inside the item cards, filled from mItemsToFind in startRound.
     */
    @BindView(R.id.ivItem1)
    ImageView ivItem1;
    @BindView(R.id.ivItem2)
    ImageView ivItem2;
    @BindView(R.id.ivItem3)
    ImageView ivItem3;


    /**
     * Answer buttons. With more than two players, ivBn1 and ivBn2 belong to player n-1. With two
     * players, player 0 uses ivB1x and ivB4x and player 1 uses ivB2x and ivB3x, as mapped in
     * buttonClicked.
     */
    @BindView(R.id.ivB11)
    ImageView ivB11;
    @BindView(R.id.ivB12)
    ImageView ivB12;

    @BindView(R.id.ivB21)
    ImageView ivB21;
    @BindView(R.id.ivB22)
    ImageView ivB22;

    @BindView(R.id.ivB31)
    ImageView ivB31;
    @BindView(R.id.ivB32)
    ImageView ivB32;

    @BindView(R.id.ivB41)
    ImageView ivB41;
    @BindView(R.id.ivB42)
    ImageView ivB42;


    /**
     * Cards wrapping the answer images. initGameLayout shows or hides them to match the player
     * count and the number of buttons per player.
     */
    @BindView(R.id.cvB11)
    CardView cvB11;
    @BindView(R.id.cvB12)
    CardView cvB12;

    @BindView(R.id.cvB21)
    CardView cvB21;
    @BindView(R.id.cvB22)
    CardView cvB22;

    @BindView(R.id.cvB31)
    CardView cvB31;
    @BindView(R.id.cvB32)
    CardView cvB32;

    @BindView(R.id.cvB41)
    CardView cvB41;
    @BindView(R.id.cvB42)
    CardView cvB42;

    @BindView(R.id.cvStart)
    CardView cvStart;


    /**
     * Shared pool taken from SoundHelper. It is assigned only when sound is enabled, and released
     * when sound is turned off or the activity is destroyed.
     */
    private SoundPool mSoundPool;

    /**
     * Number of players, loaded from ReflexHelper and updated by the player radio buttons. It
     * decides the layout, the score bars and when a round or game is over.
     */
    private int mPlayerCount;
    /**
     * 0 is easy, 1 medium and 2 hard; initGame turns this value into the three flags below.
     */
    private int mDifficulty;
    private boolean mIsSoundActivated;
    /**
     * Difficulty flags: whether items may change colour, whether each of two players gets two
     * buttons instead of four, and whether two extra items appear beside the target.
     */
    private boolean mIsChangeColorItem;
    private boolean mIsTwoButtonsByPlayers;
    private boolean mIsAddRandomPopItems;

    /**
     * Counts players who have touched their ready label since initGame. startGame begins play only
     * when this reaches mPlayerCount, and resumeGame checks it again.
     */
    private int mPlayerReadyCount;
    /**
     * True while a game is running and not paused. gameOver and pauseGame act only while it is
     * set, so a second gameOver call does nothing.
     */
    private boolean mIsGameStarted;
    /**
     * mPlayers comes from ReflexHelper.getPlayers and is indexed by player id. Players are always
     * inserted into mPlayersOut at index 0, so it lists the most recently eliminated first;
     * gameOver's ranking depends on this order.
     */
    private List<GenericPlayer> mPlayers = new ArrayList<>();
    private List<GenericPlayer> mPlayersOut = new ArrayList<>();

    /**
     * Rounds started in the current game: 0 after initGame and 1 during the first round. It is
     * stamped as roundOut on eliminated players and chooses the show delay.
     */
    private int mRoundCount;
    /**
     * Correct answers given in the current round. displayResult receives it to tell the first
     * correct answer apart from later ones.
     */
    private int mGoodAnswersCount;
    /**
     * Reaction time in milliseconds of the round's first correct answer, or null until one
     * arrives. Later correct answers are measured against it.
     */
    private Long mFirstAnwserTime;
    /**
     * Wall-clock milliseconds when the item appeared. It stays null until showItem runs, so any
     * press while it is null counts as a false start.
     */
    private Long mTimeItemShown;
    /**
     * One entry per answer this round: -1 for a false start, -2 for a wrong button, otherwise the
     * reaction time in milliseconds. Its size feeds isRoundEnded.
     */
    private List<Long> mAnswerTimes = new ArrayList<>();
    /**
     * Ids of players who have already answered this round, so each player answers at most once per
     * round.
     */
    private List<Integer> mPlayersAnswered = new ArrayList<>();
    /**
     * Pool ids in the same order as ReflexHelper.getSoundIds. The call sites use index 0 when a
     * player goes out, 1 on a ready touch and at round start, and 2 when the item appears.
     */
    private int[] soundId;

    /**
     * Items drawn on the answer buttons this round, as returned by ReflexHelper.getButtonsItem.
     */
    private List<ReflexItem> mButtonItems = new ArrayList<>();
    /**
     * Items drawn in the item cards. The entry at index 0, taken before shuffling, is the target.
     */
    private List<ReflexItem> mItemsToFind = new ArrayList<>();
    /**
     * Id of the target item. playerClicked compares it with button numbers 1 to 4, so item ids
     * must follow that same numbering.
     */
    private int mItemToFind;

    /**
     * Created on the activity's thread, so every posted runnable runs on the UI thread. All
     * delayed game steps go through this one Handler, which lets removeCallbacksAndMessages(null)
     * cancel them all at once.
     */
    private Handler mHandler = new Handler();

    /**
     * The pause dialog from GamesHelper and the game-over fragment. onBackPressed checks whether
     * either is showing and clears the reference after dismissing it.
     */
    private Dialog dialog;
    private DialogFragment dialogFragmentGameOver;
    private InterstitialAd mInterstitialAd;

    /**
     * Touching the frame around a vertical label goes through the same ready logic as touching the
     * label itself.
     */
    @OnClick(R.id.tvResult1VerticalContainer)
    public void tvResult1VerticalContainerClicked() {
        tvResult1VerticalClicked();
    }
    @OnClick(R.id.tvResult2VerticalContainer)
    public void tvResult2VerticalContainerClicked() {
        tvResult2VerticalClicked();
    }

    @OnClick(R.id.tvResult1HorizontalContainer)
    public void tvResult1HorizontalContainerClicked() {
        tvResult1Clicked();
    }

    @OnClick(R.id.tvResult2HorizontalContainer)
    public void tvResult2HorizontalContainerClicked() {
        tvResult2Clicked();
    }

    @OnClick(R.id.tvResult3HorizontalContainer)
    public void tvResult3HorizontalContainerClicked() {
        tvResult3Clicked();
    }

    @OnClick(R.id.tvResult4HorizontalContainer)
    public void tvResult4HorizontalContainerClicked() {
        tvResult4Clicked();
    }

    /**
     * Starts a new game from the menu. It hides the menu and then waits until every player has
     * marked ready.
     */
    @OnClick(2131297307)
    public void startGameClicked() {
        initGame();
    }

    /**
     * Stores and persists the count; a game already laid out keeps its layout until the next
     * initGame.
     */
    @OnClick(R.id.rbTwoPlayers)
    public void twoPlayerClicked() {
        mPlayerCount = 2;
        ReflexHelper.setSelectedPlayers(this, 2);
    }

    @OnClick(R.id.rbThreePlayers)
    public void threePlayerClicked() {
        mPlayerCount = 3;
        ReflexHelper.setSelectedPlayers(this, 3);
    }


    @OnClick(R.id.rbFourPlayers)
    public void fourPlayerClicked() {
        mPlayerCount = 4;
        ReflexHelper.setSelectedPlayers(this, 4);
    }

    // Consumes clicks on the menu background
    @OnClick(2131296801)
    public void menuBackgroundClicked() {
    }


    /**
     * Marks player 0 ready in the two-player layout. The text check makes each player count only
     * once, because afterwards the label no longer shows the not-ready text; later touches,
     * including while results are shown, do nothing. startGame then starts round one once everyone
     * is ready. Returning true consumes the touch.
     */
    @OnTouch(R.id.tvResult1Vertical)
    public boolean tvResult1VerticalClicked() {
        if (tvResult1Vertical.getText().toString().equals(getString(R.string.push_not_ready))) {
            tvResult1Vertical.setText(getString(R.string.push_ready));
            tvResult1Vertical.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
            mPlayerReadyCount++;
            playSound(1);
            startGame();
        }

        return true;
    }

    /**
     * Same ready logic for player 1 in the two-player layout.
     */
    @OnTouch(R.id.tvResult2Vertical)
    public boolean tvResult2VerticalClicked() {
        if (tvResult2Vertical.getText().toString().equals(getString(R.string.push_not_ready))) {
            tvResult2Vertical.setText(getString(R.string.push_ready));
            tvResult2Vertical.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
            mPlayerReadyCount++;
            playSound(1);
            startGame();
        }

        return true;
    }

    /**
     * Same ready logic for player 0 in the layout for three or four players.
     */
    @OnTouch(R.id.tvResult1)
    public boolean tvResult1Clicked() {
        if (tvResult1.getText().toString().equals(getString(R.string.push_not_ready))) {
            tvResult1.setText(getString(R.string.push_ready));
            tvResult1.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
            mPlayerReadyCount++;
            playSound(1);
            startGame();
        }

        return true;
    }

    /**
     * Same ready logic for player 1 in the layout for three or four players.
     */
    @OnTouch(R.id.tvResult2)
    public boolean tvResult2Clicked() {
        if (tvResult2.getText().toString().equals(getString(R.string.push_not_ready))) {
            tvResult2.setText(getString(R.string.push_ready));
            tvResult2.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
            mPlayerReadyCount++;
            playSound(1);
            startGame();
        }

        return true;
    }

    /**
     * Same ready logic for player 2.
     */
    @OnTouch(R.id.tvResult3)
    public boolean tvResult3Clicked() {
        if (tvResult3.getText().toString().equals(getString(R.string.push_not_ready))) {
            tvResult3.setText(getString(R.string.push_ready));
            tvResult3.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
            mPlayerReadyCount++;
            playSound(1);
            startGame();
        }

        return true;
    }

    /**
     * Same ready logic for player 3, whose label is shown only with four players.
     */
    @OnTouch(R.id.tvResult4)
    public boolean tvResult4Clicked() {
        if (tvResult4.getText().toString().equals(getString(R.string.push_not_ready))) {
            tvResult4.setText(getString(R.string.push_ready));
            tvResult4.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
            mPlayerReadyCount++;
            playSound(1);
            startGame();
        }

        return true;
    }

    /**
     * Persists the level; initGame reads it back from ReflexHelper rather than trusting
     * mDifficulty.
     */
    @OnClick(R.id.rbLevelEasy)
    public void rbLevelEasyClicked() {
        mDifficulty = 0;
        ReflexHelper.setSelectedDifficulty(this, 0);
    }

    @OnClick(R.id.rbLevelMedium)
    public void rbLevelMediumClicked() {
        mDifficulty = 1;
        ReflexHelper.setSelectedDifficulty(this, 1);
    }

    @OnClick(R.id.rbLevelHard)
    public void rbLevelHardClicked() {
        mDifficulty = 2;
        ReflexHelper.setSelectedDifficulty(this, 2);
    }

    @OnClick(R.id.ivBack)
    public void backClicked() {
        finish();
    }

    /**
     * Toggles sound and saves the choice, then either loads the sounds or releases the pool
     * through initSounds.
     */
    @OnClick(R.id.ivSound)
    public void soundClicked() {
        mIsSoundActivated = !mIsSoundActivated;
        ReflexHelper.setSoundEnabled(this, mIsSoundActivated);
        initSounds(mIsSoundActivated);
    }


    /**
     * Kept as fields so the same instances can be posted again and again. This one reveals the
     * target once the round's delay has passed.
     */
    private Runnable mRunnableShowItem = new Runnable() {
        @Override
        public void run() {
            showItem();
        }
    };


    /**
     * Posted one second after a round ends, to start the next round.
     */
    private Runnable mRunnableStartRound = new Runnable() {
        @Override
        public void run() {
            startRound();
        }
    };

    /**
     * Posted one second after the deciding answer, or straight away by resumeGame when the game
     * was already decided before a pause.
     */
    private Runnable mRunnableGameOver = new Runnable() {
        @Override
        public void run() {
            gameOver();
        }
    };


    /**
     * View binding must run before any view is touched. The saved player count, difficulty and
     * sound choice are loaded before initViews and initSounds use them, and the activity then
     * opens on the menu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_reflex);
        ButterKnife.bind(this);
        // Makes the volume keys adjust the music stream used by the sound pool.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mPlayerCount = ReflexHelper.getSelectedPlayers(this);
        mDifficulty = ReflexHelper.getSelectedDifficulty(this);
        mIsSoundActivated = ReflexHelper.getSoundEnabled(this);

        initInterstitialAd();

        initViews();
        initSounds(mIsSoundActivated);
        displayMenu();
    }


    /**
     * Cancels pending item reveals, rounds and game-over posts so none of them touches views after
     * destruction, then frees the sound pool.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mSoundPool != null)
            mSoundPool.release();

        super.onDestroy();
    }


    /********************************
     ****** Interstitial Ads ********
     *******************************/

    private void initInterstitialAd() {

        // Interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 18));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));
        // Opening the ad records a display with AdHelper; closing it loads a fresh ad, so a later
        // show has one ready.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdHelper.interstitialGameDisplayed(ReflexActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(AdHelper.getAdRequest(ReflexActivity.this));
            }
        });
    }

    /**
     * Shows the interstitial only when AdHelper says one is due and an ad has finished loading;
     * otherwise nothing happens. It is called on entering the menu and at game over.
     */
    private void displayInterstitialAd() {
        if (AdHelper.hasToDisplayInterstitialGame(this) && mInterstitialAd.isLoaded())
            mInterstitialAd.show();
    }


    /*****************************
     ********** EVENTS ***********
     *****************************/


    @Override
    public void onBackPressed() {

        // Back closes an open game-over or pause dialog and returns to the menu, pauses a running
        // game, and only otherwise leaves the activity.
        if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {

            // displayMenu runs first because it calls removeCallbacksAndMessages(null). The
            // dismissal is posted afterwards, so that cancellation cannot drop it.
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

            // Same order as above: show the menu first, then post the dismissal so displayMenu's
            // cancellation cannot reach it.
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

            // Reached only when no dialog is showing. Pausing stops the round and opens the pause
            // dialog.
            pauseGame();

        } else {

            super.onBackPressed();
        }
    }

    /*****************************
     ****** INTERFACE METHODS ****
     *****************************/

    @Override
    public void onResumeGameClicked() {
        // The pause dialog's resume button lands here.
        resumeGame();
    }

    @Override
    public void onQuitGameClicked() {
        // Returns to the menu first, then dismisses the pause dialog in a later message, so
        // displayMenu's cancellation does not drop the dismissal.
        displayMenu();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    @Override
    public void onRetryClicked() {
        // The new game is set up in a posted message instead of inside the dialog callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                initGame();
            }
        });
    }

    @Override
    public void onMenuClicked() {
        // Delegates to onBackPressed, which finds the game-over dialog visible, dismisses it and
        // shows the menu.
        onBackPressed();
    }


    /*****************************
     ******** GAME METHODS *******
     ****************************/

    private void initViews() {

        tvTitle.setText(getString(R.string.push_title));

        // Hide the one player button
        rbOnePlayer.setVisibility(View.GONE);

        // Checks the radio buttons that match the saved settings. Unknown values fall back to easy
        // and to one player.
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


    /**
     * Stops the game and every pending Handler task, so a round in progress or a scheduled game
     * over cannot carry on behind the menu. It may then show an interstitial.
     */
    public void displayMenu() {

        mIsGameStarted = false;
        mHandler.removeCallbacksAndMessages(null);
        menuContainer.setVisibility(View.VISIBLE);
        gameContainer.setVisibility(View.GONE);
        displayInterstitialAd();
    }

    /**
     * Resets per-game state and derives the difficulty flags, then lays out the views and refills
     * the score bars. Rounds begin only after each player marks ready and startGame is called.
     */
    public void initGame() {

        menuContainer.setVisibility(View.GONE);
        gameContainer.setVisibility(View.VISIBLE);
        mIsGameStarted = true;
        mRoundCount = 0;
        mPlayers = ReflexHelper.getPlayers(mPlayerCount);
        // Re-reads the value that the level radio buttons persist.
        mDifficulty = ReflexHelper.getSelectedDifficulty(this);
        // Cleared so that eliminations from the previous game do not count toward isGameOver or
        // isRoundEnded.
        mPlayersOut.clear();

        // With more than two players each player always has two buttons on screen, so there the
        // two-button flag only reaches ReflexHelper.getButtonsItem.
        switch (mDifficulty) {

            case 0:

                // No random item shown at each round
                mIsAddRandomPopItems = false;

                // No item has a different colour
                mIsChangeColorItem = false;

                // Two buttons per player
                mIsTwoButtonsByPlayers = true;

                break;

            case 1:

                // Always a random item showed at each round
                mIsAddRandomPopItems = true;

                // No item has a different colour
                mIsChangeColorItem = false;

                // Two buttons per player only with more than 2 players
                if (mPlayerCount > 2)
                    mIsTwoButtonsByPlayers = true;
                else {
                    mIsTwoButtonsByPlayers = false;
                }

                break;

            case 2:

                // Always a random item showed at each round
                mIsAddRandomPopItems = true;

                // Items may have a different colour
                mIsChangeColorItem = true;

                // Two buttons per player only with more than 2 players
                if (mPlayerCount > 2)
                    mIsTwoButtonsByPlayers = true;
                else {
                    mIsTwoButtonsByPlayers = false;
                }

                break;
        }

        // Every player must mark ready again for each new game, including after Retry.
        mPlayerReadyCount = 0;

        initGameLayout();
        initScores();

    }

    /**
     * Called after every ready touch. Only the touch that completes the count starts round one and
     * counts one game action toward interstitial timing.
     */
    public void startGame() {
        if (mPlayerReadyCount >= mPlayerCount) {
            AdHelper.incrementInterstitialGameActionCount(this);
            startRound();
        }
    }

    /**
     * Shows the score, button and label views that match the player count and the buttons per
     * player. Example: three players on hard get the score13/score24 areas, the fourth player's
     * cards and bar set INVISIBLE, two visible buttons per player, and three not-ready labels.
     */
    private void initGameLayout() {
        if (mPlayerCount > 2) {
            score1Container.setVisibility(View.GONE);
            score2Container.setVisibility(View.GONE);
            score13Container.setVisibility(View.VISIBLE);
            score24Container.setVisibility(View.VISIBLE);
        } else {
            score1Container.setVisibility(View.VISIBLE);
            score2Container.setVisibility(View.VISIBLE);
            score13Container.setVisibility(View.GONE);
            score24Container.setVisibility(View.GONE);
        }

        // For three players the fourth slot is set INVISIBLE, which keeps its layout space while
        // hiding it.
        if (mPlayerCount != 3) {
            cvB41.setVisibility(View.VISIBLE);
            cvB42.setVisibility(View.VISIBLE);
            pbScore144Container.setVisibility(View.VISIBLE);
        } else {
            cvB41.setVisibility(View.INVISIBLE);
            cvB42.setVisibility(View.INVISIBLE);
            pbScore144Container.setVisibility(View.INVISIBLE);

        }

        // Two players with two buttons each keep only the first card of each pair. Player 0 then
        // owns cvB11 and cvB41, and player 1 owns cvB21 and cvB31.
        if (mIsTwoButtonsByPlayers && mPlayerCount < 3) {
            cvB12.setVisibility(View.GONE);
            cvB22.setVisibility(View.GONE);
            cvB32.setVisibility(View.GONE);
            cvB42.setVisibility(View.GONE);
        } else {
            cvB12.setVisibility(View.VISIBLE);
            cvB22.setVisibility(View.VISIBLE);
            cvB32.setVisibility(View.VISIBLE);
            // Leaves cvB42 hidden for three players, as set above.
            if (mPlayerCount != 3) {
                cvB42.setVisibility(View.VISIBLE);
            }
        }

        // Item cards stay hidden until showItem reveals them.
        cvItem1.setVisibility(View.GONE);
        cvItem2.setVisibility(View.GONE);
        cvItem3.setVisibility(View.GONE);

        if (mPlayerCount > 2) {
            tvResult1VerticalContainer.setVisibility(View.GONE);
            tvResult2VerticalContainer.setVisibility(View.GONE);

            tvResult1.setVisibility(View.VISIBLE);
            tvResult2.setVisibility(View.VISIBLE);
            tvResult3.setVisibility(View.VISIBLE);

            tvResult1HorizontalContainer.setVisibility(View.VISIBLE);
            tvResult2HorizontalContainer.setVisibility(View.VISIBLE);
            tvResult3HorizontalContainer.setVisibility(View.VISIBLE);

            tvResult1HorizontalContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.back_button_rounded_purple));
            tvResult2HorizontalContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.back_button_rounded_green));
            tvResult3HorizontalContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.back_button_rounded_blue));

            tvResult1.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
            tvResult2.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
            tvResult3.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));

            tvResult1.setText(getString(R.string.push_not_ready));
            tvResult2.setText(getString(R.string.push_not_ready));
            tvResult3.setText(getString(R.string.push_not_ready));

            if (mPlayerCount > 3) {
                tvResult4.setVisibility(View.VISIBLE);
                tvResult4HorizontalContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.back_button_rounded_yellow));
                tvResult4HorizontalContainer.setVisibility(View.VISIBLE);
                tvResult4.setText(getString(R.string.push_not_ready));
                tvResult4.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
            } else {
                tvResult4.setVisibility(View.GONE);
                tvResult4HorizontalContainer.setVisibility(View.GONE);
            }

        } else {
            tvResult1.setVisibility(View.GONE);
            tvResult2.setVisibility(View.GONE);
            tvResult3.setVisibility(View.GONE);
            tvResult4.setVisibility(View.GONE);
            tvResult1HorizontalContainer.setVisibility(View.GONE);
            tvResult2HorizontalContainer.setVisibility(View.GONE);
            tvResult3HorizontalContainer.setVisibility(View.GONE);
            tvResult4HorizontalContainer.setVisibility(View.GONE);

            tvResult1Vertical.setVisibility(View.VISIBLE);
            tvResult2Vertical.setVisibility(View.VISIBLE);

            tvResult1VerticalContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.back_button_rounded_purple));
            tvResult2VerticalContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.back_button_rounded_yellow));

            tvResult1VerticalContainer.setVisibility(View.VISIBLE);
            tvResult2VerticalContainer.setVisibility(View.VISIBLE);

            tvResult1Vertical.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_large));
            tvResult2Vertical.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_large));

            tvResult1Vertical.setText(getString(R.string.push_not_ready));
            tvResult2Vertical.setText(getString(R.string.push_not_ready));

            tvResult1Vertical.setGravity(Gravity.CENTER);
            tvResult2Vertical.setGravity(Gravity.CENTER);

            // Rotates the second player's label 180 degrees, so it reads upright from the opposite
            // edge of the screen.
            tvResult2Vertical.setRotation(180);
        }


        // Listeners are attached again for each new game; each call replaces any earlier listener
        // on that view.
        ivB11.setOnTouchListener(new ButtonTouchListener());
        ivB12.setOnTouchListener(new ButtonTouchListener());
        ivB41.setOnTouchListener(new ButtonTouchListener());
        ivB42.setOnTouchListener(new ButtonTouchListener());

        ivB21.setOnTouchListener(new ButtonTouchListener());
        ivB22.setOnTouchListener(new ButtonTouchListener());
        ivB31.setOnTouchListener(new ButtonTouchListener());
        ivB32.setOnTouchListener(new ButtonTouchListener());
    }

    /**
     * Resets per-round state and gives the buttons and item cards fresh items. It then schedules
     * showItem after a delay from ReflexHelper.getDelayShowItem, and any press before that fires
     * counts as a false start.
     */
    private void startRound() {

        // Hides the previous round's results while leaving the out markers of eliminated players
        // in place.
        clearResults();

        mTimeItemShown = null;
        mAnswerTimes.clear();
        mPlayersAnswered.clear();
        mFirstAnwserTime = null;
        mGoodAnswersCount = 0;
        // Incremented before the delay lookup below, so the first round asks for the delay of
        // round 1.
        mRoundCount++;

        mButtonItems.clear();
        mButtonItems.addAll(ReflexHelper.getButtonsItem(mIsTwoButtonsByPlayers));
        setButtonItems(mButtonItems);

        mItemsToFind.clear();
        mItemsToFind.addAll(ReflexHelper.getItemsToFind(mIsAddRandomPopItems, mButtonItems, mIsChangeColorItem));
        // The target is taken before shuffling, so after the shuffle it can sit in any of the
        // three cards.
        mItemToFind = mItemsToFind.get(0).id;

        // With random pop items, indices 0 to 2 are read, so mItemsToFind must hold at least three
        // entries.
        if (mIsAddRandomPopItems) {

            Collections.shuffle(mItemsToFind);

            ivItem1.setImageDrawable(getResources().getDrawable(mItemsToFind.get(0).drawableId));
            ivItem1.setColorFilter(getResources().getColor(mItemsToFind.get(0).colorId));
            ivItem2.setImageDrawable(getResources().getDrawable(mItemsToFind.get(1).drawableId));
            ivItem2.setColorFilter(getResources().getColor(mItemsToFind.get(1).colorId));
            ivItem3.setImageDrawable(getResources().getDrawable(mItemsToFind.get(2).drawableId));
            ivItem3.setColorFilter(getResources().getColor(mItemsToFind.get(2).colorId));

        } else {
            ivItem1.setImageDrawable(getResources().getDrawable(mItemsToFind.get(0).drawableId));
            ivItem1.setColorFilter(getResources().getColor(mItemsToFind.get(0).colorId));
        }

        // The answer buttons become visible for the new round.
        displayImageButtons(true);

        int showDelay = ReflexHelper.getDelayShowItem(mRoundCount);
        mHandler.postDelayed(mRunnableShowItem, showDelay);
        playSound(1);
    }

    private void displayImageButtons(boolean display) {

        if (display) {

            ivB11.setVisibility(View.VISIBLE);
            ivB12.setVisibility(View.VISIBLE);
            ivB21.setVisibility(View.VISIBLE);
            ivB22.setVisibility(View.VISIBLE);
            ivB31.setVisibility(View.VISIBLE);
            ivB32.setVisibility(View.VISIBLE);
            ivB41.setVisibility(View.VISIBLE);
            ivB42.setVisibility(View.VISIBLE);

        } else {

            ivB11.setVisibility(View.INVISIBLE);
            ivB12.setVisibility(View.INVISIBLE);
            ivB21.setVisibility(View.INVISIBLE);
            ivB22.setVisibility(View.INVISIBLE);
            ivB31.setVisibility(View.INVISIBLE);
            ivB32.setVisibility(View.INVISIBLE);
            ivB41.setVisibility(View.INVISIBLE);
            ivB42.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides each active player's label at the start of a round, while labels of players in
     * mPlayersOut stay up with their out marker. The same labels served as ready prompts, so on
     * round one this also removes those prompts.
     */
    private void clearResults() {

        if (mPlayerCount > 2) {

            if (!isPlayerOut(0)) {
                tvResult1.setVisibility(View.GONE);
                tvResult1HorizontalContainer.setVisibility(View.GONE);
            }
            if (!isPlayerOut(1)) {
                tvResult2.setVisibility(View.GONE);
                tvResult2HorizontalContainer.setVisibility(View.GONE);
            }
            if (!isPlayerOut(2)) {
                tvResult3.setVisibility(View.GONE);
                tvResult3HorizontalContainer.setVisibility(View.GONE);
            }
            if (!isPlayerOut(3)) {
                tvResult4.setVisibility(View.GONE);
                tvResult4HorizontalContainer.setVisibility(View.GONE);
            }

        } else {
            if (!isPlayerOut(0)) {
                tvResult1Vertical.setVisibility(View.GONE);
                tvResult1VerticalContainer.setVisibility(View.GONE);
            }
            if (!isPlayerOut(1)) {
                tvResult2Vertical.setVisibility(View.GONE);
                tvResult2VerticalContainer.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Searches mPlayersOut by id one player at a time. It returns false on an empty list, as at
     * the start of each game.
     */
    private boolean isPlayerOut(int idPLayer) {
        for (GenericPlayer player : mPlayersOut) {
            if (player.id == idPLayer)
                return true;
        }

        return false;
    }

    /**
     * Starts the reaction clock. Answers after this point are checked against mItemToFind, and
     * each correct one is timed from mTimeItemShown.
     */
    private void showItem() {
        playSound(2);
        mTimeItemShown = System.currentTimeMillis();
        cvItem1.setVisibility(View.VISIBLE);

        // The two extra items appear together with the target, so players must pick the right
        // card.
        if (mIsAddRandomPopItems) {
            cvItem2.setVisibility(View.VISIBLE);
            cvItem3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears all item cards once a round is decided.
     */
    private void hideItems() {
        cvItem1.setVisibility(View.GONE);
        cvItem2.setVisibility(View.GONE);
        cvItem3.setVisibility(View.GONE);
    }

    private boolean isRoundEnded() {
        // Counts recorded answers plus players out in earlier rounds. Example: four players with
        // one out, the round ends on the third recorded answer.
        int playersOutBefore = 0;
        for (GenericPlayer player : mPlayersOut) {
            // Players who went out in the current round already have an entry in mAnswerTimes, so
            // only earlier rounds are added here; otherwise they would be counted twice.
            if (player.roundOut < mRoundCount)
                playersOutBefore++;
        }
        return (mAnswerTimes.size() + playersOutBefore >= mPlayerCount);
    }

    /**
     * The game ends when at most one player is left. With three players, for example, the second
     * elimination ends it.
     */
    private boolean isGameOver() {
        return (mPlayersOut.size() >= mPlayerCount - 1);
    }

    /**
     * Gives every survivor a roundOut one past the current round and puts them at the front of
     * mPlayersOut. Positions are then assigned down the list, so survivors rank first, followed by
     * players in reverse order of elimination.
     */
    private void gameOver() {

        // The flag guard makes any repeated call, such as a second posted gameOver, do nothing.
        if (mIsGameStarted) {

            mIsGameStarted = false;

            ArrayList<GenericPlayer> playersWinners = new ArrayList<>();

            for (int i = 0; i < mPlayers.size(); i++) {
                // A null roundOut marks a player who was never eliminated.
                if (mPlayers.get(i).roundOut == null) {
                    mPlayers.get(i).roundOut = mRoundCount + 1;
                    mPlayersOut.add(0, mPlayers.get(i));
                }
            }

            // Players with the same roundOut share a position, and the next player with a
            // different roundOut takes their list index plus one. Example: survivor A (roundOut
            // 6), C and B out in round 5, and D out in round 3 get positions 1, 2, 2 and 4.
            for (int i = 0; i < mPlayersOut.size(); i++) {
                if (i > 0) {
                    if (mPlayersOut.get(i).roundOut.equals(mPlayersOut.get(i - 1).roundOut))
                        mPlayersOut.get(i).position = mPlayersOut.get(i - 1).position;
                    else
                        mPlayersOut.get(i).position = i + 1;
                } else {
                    mPlayersOut.get(i).position = i + 1;
                }

                playersWinners.add(mPlayersOut.get(i));
            }

            // Looks up the game by key and passes the ranked list to the result dialog.
            showGameOverDialog(GamesHelper.getGame("quickclick"), playersWinners);

            displayInterstitialAd();
        }
    }

    /**
     * If a fragment tagged dialog is already added, returns without showing a second one. A
     * leftover fragment that is not added is removed in the same transaction that shows the new
     * dialog.
     */
    private void showGameOverDialog(Game game, ArrayList<GenericPlayer> players) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog");

        if (fragment != null) {
            if (!fragment.isAdded()) {
                ft.remove(fragment);
            } else {
                return;
            }
        }

        dialogFragmentGameOver = GameOverMultiPlayerDialogFragment.newInstance(players, game);
        dialogFragmentGameOver.show(ft, "dialog");
    }

    /**
     * Clears the started flag and cancels pending show, round and game-over tasks, then opens the
     * pause dialog. That dialog's buttons call back into onResumeGameClicked or onQuitGameClicked.
     */
    private void pauseGame() {

        if (mIsGameStarted) {
            mIsGameStarted = false;
            mHandler.removeCallbacksAndMessages(null);
            dialog = GamesHelper.showDialogPause(this, this, GamesHelper.getGame("quickclick"));
        }
    }

    /**
     * A paused game resumes with a brand-new round, not the interrupted one, because startRound
     * clears the answers and increments mRoundCount. If the game was already decided it posts
     * gameOver instead. If not every player was ready yet, only the flag is restored and the ready
     * labels keep waiting.
     */
    private void resumeGame() {

        if (!mIsGameStarted) {
            mIsGameStarted = true;
            if (isGameOver()) {
                mHandler.post(mRunnableGameOver);
            } else if (mPlayerReadyCount >= mPlayerCount) {
                startRound();
            }
        }
    }

    /**
     * All six bars start full at ReflexHelper.getPointsMax(mPlayerCount), whether or not they are
     * visible; setScore then drains them.
     */
    private void initScores() {

        int progressMax = ReflexHelper.getPointsMax(mPlayerCount);

        pbScore141.setMax(progressMax);
        pbScore141.setProgress(progressMax);

        pbScore144.setMax(progressMax);
        pbScore144.setProgress(progressMax);

        pbScore1.setMax(progressMax);
        pbScore1.setProgress(progressMax);

        pbScore2.setMax(progressMax);
        pbScore2.setProgress(progressMax);

        pbScore232.setMax(progressMax);
        pbScore232.setProgress(progressMax);

        pbScore233.setMax(progressMax);
        pbScore233.setProgress(progressMax);
    }

    /**
     * Stamps the current round as roundOut and puts the player at the front of mPlayersOut. It
     * then turns their label grey with the out text and plays sound 0.
     */
    private void setPlayerOut(int idPLayer) {

        mPlayers.get(idPLayer).roundOut = mRoundCount;
        mPlayersOut.add(0, mPlayers.get(idPLayer));

        // buttonClicked produces ids 2 and 3 only with more than two players, so those cases use
        // only the horizontal labels.
        switch (idPLayer) {

            case 0:
                if (mPlayerCount > 2) {
                    tvResult1.setText(getString(R.string.push_out));
                    tvResult1.setVisibility(View.VISIBLE);
                    tvResult1HorizontalContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.back_button_rounded_grey));
                    tvResult1HorizontalContainer.setVisibility(View.VISIBLE);
                } else {
                    tvResult1Vertical.setText(getString(R.string.push_out));
                    tvResult1Vertical.setVisibility(View.VISIBLE);
                    tvResult1VerticalContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.back_button_rounded_grey));
                    tvResult1VerticalContainer.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (mPlayerCount > 2) {
                    tvResult2.setText(getString(R.string.push_out));
                    tvResult2.setVisibility(View.VISIBLE);
                    tvResult2HorizontalContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.back_button_rounded_grey));
                    tvResult2HorizontalContainer.setVisibility(View.VISIBLE);
                } else {
                    tvResult2Vertical.setText(getString(R.string.push_out));
                    tvResult2Vertical.setVisibility(View.VISIBLE);
                    tvResult2VerticalContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.back_button_rounded_grey));
                    tvResult2VerticalContainer.setVisibility(View.VISIBLE);
                }
                break;

            case 2:
                tvResult3.setText(getString(R.string.push_out));
                tvResult3.setVisibility(View.VISIBLE);
                tvResult3HorizontalContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.back_button_rounded_grey));
                tvResult3HorizontalContainer.setVisibility(View.VISIBLE);
                break;

            case 3:
                tvResult4.setText(getString(R.string.push_out));
                tvResult4.setVisibility(View.VISIBLE);
                tvResult4HorizontalContainer.setBackground(ContextCompat.getDrawable(this, R.drawable.back_button_rounded_grey));
                tvResult4HorizontalContainer.setVisibility(View.VISIBLE);
                break;
        }

        playSound(0);
    }

    /**
     * With three or more players, each pair ivBn1/ivBn2 shows items 0 and 1. With two players and
     * four buttons each, each player gets items 0 to 3, so the list needs four entries. With two
     * players and two buttons each, items 0 and 1 go on ivB11/ivB41 and on ivB21/ivB31. In every
     * case, item index plus one equals the button number that buttonClicked reports.
     */
    private void setButtonItems(List<ReflexItem> buttons) {

        if (mPlayerCount > 2) {
            ivB11.setImageDrawable(getResources().getDrawable(buttons.get(0).drawableId));
            ivB11.setColorFilter(getResources().getColor(buttons.get(0).colorId));
            ivB12.setImageDrawable(getResources().getDrawable(buttons.get(1).drawableId));
            ivB12.setColorFilter(getResources().getColor(buttons.get(1).colorId));

            ivB21.setImageDrawable(getResources().getDrawable(buttons.get(0).drawableId));
            ivB21.setColorFilter(getResources().getColor(buttons.get(0).colorId));
            ivB22.setImageDrawable(getResources().getDrawable(buttons.get(1).drawableId));
            ivB22.setColorFilter(getResources().getColor(buttons.get(1).colorId));

            ivB31.setImageDrawable(getResources().getDrawable(buttons.get(0).drawableId));
            ivB31.setColorFilter(getResources().getColor(buttons.get(0).colorId));
            ivB32.setImageDrawable(getResources().getDrawable(buttons.get(1).drawableId));
            ivB32.setColorFilter(getResources().getColor(buttons.get(1).colorId));

            ivB41.setImageDrawable(getResources().getDrawable(buttons.get(0).drawableId));
            ivB41.setColorFilter(getResources().getColor(buttons.get(0).colorId));
            ivB42.setImageDrawable(getResources().getDrawable(buttons.get(1).drawableId));
            ivB42.setColorFilter(getResources().getColor(buttons.get(1).colorId));

        } else if (!mIsTwoButtonsByPlayers) {

            ivB11.setImageDrawable(getResources().getDrawable(buttons.get(0).drawableId));
            ivB11.setColorFilter(getResources().getColor(buttons.get(0).colorId));
            ivB12.setImageDrawable(getResources().getDrawable(buttons.get(1).drawableId));
            ivB12.setColorFilter(getResources().getColor(buttons.get(1).colorId));
            ivB31.setImageDrawable(getResources().getDrawable(buttons.get(2).drawableId));
            ivB31.setColorFilter(getResources().getColor(buttons.get(2).colorId));
            ivB32.setImageDrawable(getResources().getDrawable(buttons.get(3).drawableId));
            ivB32.setColorFilter(getResources().getColor(buttons.get(3).colorId));

            ivB21.setImageDrawable(getResources().getDrawable(buttons.get(0).drawableId));
            ivB21.setColorFilter(getResources().getColor(buttons.get(0).colorId));
            ivB22.setImageDrawable(getResources().getDrawable(buttons.get(1).drawableId));
            ivB22.setColorFilter(getResources().getColor(buttons.get(1).colorId));
            ivB41.setImageDrawable(getResources().getDrawable(buttons.get(2).drawableId));
            ivB41.setColorFilter(getResources().getColor(buttons.get(2).colorId));
            ivB42.setImageDrawable(getResources().getDrawable(buttons.get(3).drawableId));
            ivB42.setColorFilter(getResources().getColor(buttons.get(3).colorId));

        } else {
            ivB11.setImageDrawable(getResources().getDrawable(buttons.get(0).drawableId));
            ivB11.setColorFilter(getResources().getColor(buttons.get(0).colorId));
            ivB31.setImageDrawable(getResources().getDrawable(buttons.get(1).drawableId));
            ivB31.setColorFilter(getResources().getColor(buttons.get(1).colorId));

            ivB21.setImageDrawable(getResources().getDrawable(buttons.get(0).drawableId));
            ivB21.setColorFilter(getResources().getColor(buttons.get(0).colorId));
            ivB41.setImageDrawable(getResources().getDrawable(buttons.get(1).drawableId));
            ivB41.setColorFilter(getResources().getColor(buttons.get(1).colorId));
        }
    }

    /**
     * Turns an answer code into a deduction from the player's bar: a false start or wrong answer
     * costs 400, the first correct answer 0, and any slower correct answer 200. If a deduction
     * would bring the bar to 0 or below, the bar is set to 0 and the player goes out.
     */
    private void setScore(int idPlayer, int score) {

        // Faux départ ou mauvaise réponse
        if (score == -1 || score == -2) {
            score = 400;
        }
        // Bonne réponse, pas en premier
        else if (score > 0) {
            score = 200; // 200 points
        }

        // A later correct answer timed exactly like the first gives score 0 and costs nothing.
        // Example, if the maximum were 1000: two false starts leave 200, and a later slower
        // correct answer gives 200 - 200 = 0, which is not above 0, so the player is out.
        if (mPlayerCount > 2) {
            switch (idPlayer) {
                case 0:
                    if (pbScore141.getProgress() - score > 0)
                        pbScore141.setProgress(pbScore141.getProgress() - score);
                    else {
                        pbScore141.setProgress(0);
                        setPlayerOut(idPlayer);
                    }
                    break;

                case 1:
                    if (pbScore232.getProgress() - score > 0)
                        pbScore232.setProgress(pbScore232.getProgress() - score);
                    else {
                        pbScore232.setProgress(0);
                        setPlayerOut(idPlayer);
                    }

                    break;

                case 2:
                    if (pbScore233.getProgress() - score > 0)
                        pbScore233.setProgress(pbScore233.getProgress() - score);
                    else {
                        pbScore233.setProgress(0);
                        setPlayerOut(idPlayer);
                    }

                    break;

                case 3:
                    if (pbScore144.getProgress() - score > 0)
                        pbScore144.setProgress(pbScore144.getProgress() - score);
                    else {
                        pbScore144.setProgress(0);
                        setPlayerOut(idPlayer);
                    }

                    break;

            }
        } else {
            switch (idPlayer) {
                case 0:
                    if (pbScore1.getProgress() - score > 0)
                        pbScore1.setProgress(pbScore1.getProgress() - score);
                    else {
                        pbScore1.setProgress(0);
                        setPlayerOut(idPlayer);
                    }
                    break;

                case 1:
                    if (pbScore2.getProgress() - score > 0)
                        pbScore2.setProgress(pbScore2.getProgress() - score);
                    else {
                        pbScore2.setProgress(0);
                        setPlayerOut(idPlayer);
                    }
                    break;

            }
        }
    }


    /*************************************************
     ************** SOUNDS METHODS *******************
     ************************************************/


    public void initSounds(boolean isEnable) {
        // When enabled, fetches the shared pool and loads each resource from
        // ReflexHelper.getSoundIds, keeping the returned ids in the same order. When disabled,
        // releases the pool and drops the ids. The sound icon always reflects the new state.
        if (isEnable) {

            mSoundPool = SoundHelper.getSoundPoolInstance();

            int[] soundIds = ReflexHelper.getSoundIds();
            soundId = new int[soundIds.length];

            for (int i = 0; i < soundIds.length; i++) {
                soundId[i] = mSoundPool.load(this, soundIds[i], 0);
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
     * Plays the sound at position idSound in soundId at full volume and normal rate, without
     * looping, and only when sound is on.
     */
    private void playSound(int idSound) {
        if (mIsSoundActivated)
            mSoundPool.play(soundId[idSound], 1, 1, 1, 0, 1f);
    }


    /**************************************
     ************** CLICKS ****************
     *************************************/

    private void buttonClicked(int idButton) {

        // Turns a touched view id into a player id and a button number. ivB31, ivB32, ivB41 and
        // ivB42 change meaning with the player count and the buttons per player; for example, with
        // two players and four buttons each, ivB41 is player 0's button 3.
        switch (idButton) {
            case R.id.ivB11:
                playerClicked(0, 1);
                break;
            case R.id.ivB12:
                playerClicked(0, 2);
                break;
            case R.id.ivB21:
                playerClicked(1, 1);
                break;
            case R.id.ivB22:
                playerClicked(1, 2);
                break;
            case R.id.ivB31:
                if (mPlayerCount > 2) {
                    playerClicked(2, 1);
                } else if (!mIsTwoButtonsByPlayers) {
                    playerClicked(1, 3);
                } else {
                    playerClicked(1, 2);
                }
                break;

            case R.id.ivB32:
                if (mPlayerCount > 2)
                    playerClicked(2, 2);
                else
                    playerClicked(1, 4);
                break;
            case R.id.ivB41:
                if (mPlayerCount > 2) {
                    playerClicked(3, 1);
                } else if (!mIsTwoButtonsByPlayers) {
                    playerClicked(0, 3);
                } else {
                    playerClicked(0, 2);
                }
                break;

            case R.id.ivB42:
                if (mPlayerCount > 2)
                    playerClicked(3, 2);
                else
                    playerClicked(0, 4);
                break;

        }
    }

    /**
     * When a player press the Button
     *
     * @param idPlayer ID of player
     * @param idButton ID of button
     */
    private void playerClicked(int idPlayer, int idButton) {

        // Ignores eliminated players and second answers, then records the answer code, shows the
        // result and applies the penalty. When the round ends it also cancels pending tasks, hides
        // the items and schedules either game over or the next round one second later.
        long myTime;
        int score;

        // This check comes first, so an eliminated player's buttons, or a repeated press in the
        // same round, change nothing.
        if (isPlayerOut(idPlayer) || mPlayersAnswered.contains(idPlayer))
            return;
        mPlayersAnswered.add(idPlayer);

        // Faux départ
        if (mTimeItemShown == null) {
            mAnswerTimes.add(-1L);
            myTime = -1L;
            score = -1;
        }
        // Mauvaise réponse
        else if (idButton != mItemToFind) {
            mAnswerTimes.add(-2L);
            myTime = -2L;
            score = -2;
        } else {
            myTime = System.currentTimeMillis() - mTimeItemShown;
            mAnswerTimes.add(myTime);

            // Première à avoir répondu
            if (mFirstAnwserTime == null) {
                mFirstAnwserTime = myTime;
                score = 0; // 0 point
            }
            // Deuxième, troisième... à avoir répondu
            else {
                // Later correct answers carry their lag behind the first one; for example, 450 ms
                // against 312 ms gives 138, which setScore turns into the fixed 200 penalty.
                score = (int) (myTime - mFirstAnwserTime);
            }
            mGoodAnswersCount++;
        }

        // mGoodAnswersCount has just been incremented for a correct answer, so a count of 1 marks
        // the first correct one.
        displayResult(idPlayer, myTime, mGoodAnswersCount);

        // Si tous le monde a repondu, on passe au round suivant ou on termine la partie
        if (isRoundEnded()) {
            // isRoundEnded was evaluated before this call. A player put out here gets roundOut
            // equal to mRoundCount, so they are counted once either way, and isGameOver below then
            // sees the new elimination.
            setScore(idPlayer, score);
            // Also cancels a showItem that is still pending, for example when every player
            // false-started before the item appeared.
            mHandler.removeCallbacksAndMessages(null);
            hideItems();

            if (isGameOver()) {
                mHandler.postDelayed(mRunnableGameOver, 1000L);
            } else {
                mHandler.postDelayed(mRunnableStartRound, 1000L);
            }
        } else {
            setScore(idPlayer, score);
        }
    }

    /**
     * Chooses text and background from the answer: black for a wrong answer or false start, green
     * with the absolute time for the first correct answer, and darker green with a +difference for
     * later ones. For example, a first answer at 312 ms followed by one at 450 ms shows +138.
     */
    private void displayResult(int idPlayer, long result, int countResults) {

        String message;
        int backgroundRound;

        if (result == -2) {
            message = getString(R.string.push_wrong_answer);
            backgroundRound = R.drawable.back_button_rounded_black;
        } else if (result == -1) {
            message = getString(R.string.push_false_start);
            backgroundRound = R.drawable.back_button_rounded_black;
        } else if (countResults == 1) {
            message = mFirstAnwserTime + " " + getString(R.string.push_milliseconds);
            backgroundRound = R.drawable.back_button_rounded_green;
        } else {
            message = "+" + String.valueOf(result - mFirstAnwserTime) + " " + getString(R.string.push_milliseconds);
            backgroundRound = R.drawable.back_button_rounded_green_dark;
        }

        // Players 0 and 1 use the horizontal or vertical labels depending on the player count;
        // players 2 and 3 always use the horizontal ones.
        switch (idPlayer) {

            case 0:
                if (mPlayerCount > 2) {
                    tvResult1.setText(message);
                    tvResult1.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xlarge));
                    tvResult1.setVisibility(View.VISIBLE);
                    tvResult1HorizontalContainer.setBackground(ContextCompat.getDrawable(this, backgroundRound));
                    tvResult1HorizontalContainer.setVisibility(View.VISIBLE);
                } else {
                    tvResult1Vertical.setText(message);
                    tvResult1Vertical.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
                    tvResult1Vertical.setVisibility(View.VISIBLE);
                    tvResult1VerticalContainer.setBackground(ContextCompat.getDrawable(this, backgroundRound));
                    tvResult1VerticalContainer.setVisibility(View.VISIBLE);
                }
                break;

            case 1:
                if (mPlayerCount > 2) {
                    tvResult2.setText(message);
                    tvResult2.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xlarge));
                    tvResult2.setVisibility(View.VISIBLE);
                    tvResult2HorizontalContainer.setBackground(ContextCompat.getDrawable(this, backgroundRound));
                    tvResult2HorizontalContainer.setVisibility(View.VISIBLE);
                } else {
                    tvResult2Vertical.setText(message);
                    tvResult2Vertical.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
                    tvResult2Vertical.setVisibility(View.VISIBLE);
                    tvResult2VerticalContainer.setBackground(ContextCompat.getDrawable(this, backgroundRound));
                    tvResult2VerticalContainer.setVisibility(View.VISIBLE);
                }
                break;

            case 2:
                tvResult3.setText(message);
                tvResult3.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xlarge));
                tvResult3.setVisibility(View.VISIBLE);
                tvResult3HorizontalContainer.setBackground(ContextCompat.getDrawable(this, backgroundRound));
                tvResult3HorizontalContainer.setVisibility(View.VISIBLE);
                break;

            case 3:
                tvResult4.setText(message);
                tvResult4.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xlarge));
                tvResult4.setVisibility(View.VISIBLE);
                tvResult4HorizontalContainer.setBackground(ContextCompat.getDrawable(this, backgroundRound));
                tvResult4HorizontalContainer.setVisibility(View.VISIBLE);
                break;
        }
    }


    /*****************************
     ********** CLASSES **********
     ****************************/

    private class ButtonTouchListener implements View.OnTouchListener {

        /**
         * Reacts on ACTION_DOWN, so an answer is timed from the moment the finger lands, and
         * returns true for every event so the view consumes the whole gesture.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN)
                buttonClicked(v.getId());

            return true;
        }

    }

}
