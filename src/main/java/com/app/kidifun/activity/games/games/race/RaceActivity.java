/*
 * Runs a local multiplayer finger race: a menu to pick two to four players and a difficulty, a
 * ready-and-countdown phase, and the race itself, which RaceSurfaceView draws. startGameClicked
 * calls initGame, which sizes the lanes from the surface height, builds the RacePlayer sprites and
 * shows each player's ready label; once every player has tapped ready, a countdown posted on
 * mHandler ends in startGame. During the race a chain of one-shot CountDownTimers repaints the
 * race background with one of three generated colors, and each press on a player's two colored
 * buttons is judged against that color and passed to the surface view. The surface view reports
 * finishers and the end of the race back through RaceSurfaceListener, which leads to gameOver and
 * the results dialog. mIsGameStarted, together with whether mCountDownSwitchRaceTimer is null,
 * tells pause and resume which phase is running.
 */
package com.app.kidifun.activity.games.games.race;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.helper.ColorHelper;
import com.app.kidifun.helper.SoundHelper;
import com.app.kidifun.model.game.Game;
import com.app.kidifun.util.Utils;
import com.app.kidifun.view.CountDownTimer;
import com.app.kidifun.view.CustomFontRadioButton;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to three sources: the pause dialog (resume or quit), the game-over dialog (retry or
 * menu) and the race surface (a player finished, the race is over), so all state changes go
 * through the private methods below.
 */
public class RaceActivity extends AppCompatActivity implements GamesHelper.OnPauseDialogInteraction,
        GameOverMultiPlayerDialogFragment.OnGameOverDialogInteraction, RaceSurfaceView.RaceSurfaceListener {
    
    /**
     * In the cvB and vB ids the first digit is the player and the second digit is the button, as
     * buttonClicked shows: vB11 maps to player 1, button 1, and vB42 maps to player 4, button 2.
     */
    @BindView(R.id.cvB11) CardView cvB11;
    @BindView(R.id.cvB12) CardView cvB12;
    @BindView(R.id.cvB21) CardView cvB21;
    @BindView(R.id.cvB22) CardView cvB22;
    @BindView(R.id.cvB31) CardView cvB31;
    @BindView(R.id.cvB32) CardView cvB32;
    @BindView(R.id.cvB41) CardView cvB41;
    @BindView(R.id.cvB42) CardView cvB42;
    @BindView(R.id.cvStart) CardView cvStart;
    @BindView(R.id.gameContainer) LinearLayout gameContainer;
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.ivSound) ImageView ivSound;
    @BindView(R.id.lines2Players) LinearLayout lines2Players;
    @BindView(R.id.lines3Players) LinearLayout lines3Players;
    @BindView(R.id.lines4Players) LinearLayout lines4Players;
    @BindView(R.id.menuContainer) FrameLayout menuContainer;
    @BindView(R.id.player1Container) FrameLayout player1Container;
    @BindView(R.id.player1ResultContainer) RelativeLayout player1ResultContainer;
    @BindView(R.id.player2Container) FrameLayout player2Container;
    @BindView(R.id.player2ResultContainer) RelativeLayout player2ResultContainer;
    @BindView(R.id.player3Container) FrameLayout player3Container;
    @BindView(R.id.player3ResultContainer) RelativeLayout player3ResultContainer;
    @BindView(R.id.player4Container) FrameLayout player4Container;
    @BindView(R.id.player4ResultContainer) RelativeLayout player4ResultContainer;
    @BindView(R.id.raceContainer) FrameLayout raceContainer;
    @BindView(R.id.raceSurfaceView) RaceSurfaceView raceSurfaceView;
    @BindView(R.id.rbOnePlayer) CustomFontRadioButton rbOnePlayer;
    @BindView(R.id.rbTwoPlayers) CustomFontRadioButton rbTwoPlayers;
    @BindView(R.id.rbThreePlayers) CustomFontRadioButton rbThreePlayers;
    @BindView(R.id.rbFourPlayers) CustomFontRadioButton rbFourPlayers;
    @BindView(R.id.rbLevelEasy) CustomFontRadioButton rbLevelEasy;
    @BindView(R.id.rbLevelHard) CustomFontRadioButton rbLevelHard;
    @BindView(R.id.rbLevelMedium) CustomFontRadioButton rbLevelMedium;
    @BindView(R.id.rgPlayers) RadioGroup rgPlayers;
    @BindView(R.id.rgLevel) RadioGroup rgLevel;
    @BindView(R.id.tvCountDown) CustomFontTextView tvCountDown;
    @BindView(R.id.tvResult1) CustomFontTextView tvResult1;
    @BindView(R.id.tvResult2) CustomFontTextView tvResult2;
    @BindView(R.id.tvResult3) CustomFontTextView tvResult3;
    @BindView(R.id.tvResult4) CustomFontTextView tvResult4;
    @BindView(R.id.tvStart) CustomFontTextView tvStart;
    @BindView(R.id.tvTitle) CustomFontTextView tvTitle;
    @BindView(R.id.tvplayer21) CustomFontTextView tvplayer21;
    @BindView(R.id.tvplayer22) CustomFontTextView tvplayer22;
    @BindView(R.id.tvplayer31) CustomFontTextView tvplayer31;
    @BindView(R.id.tvplayer32) CustomFontTextView tvplayer32;
    @BindView(R.id.tvplayer33) CustomFontTextView tvplayer33;
    @BindView(R.id.tvplayer41) CustomFontTextView tvplayer41;
    @BindView(R.id.tvplayer42) CustomFontTextView tvplayer42;
    @BindView(R.id.tvplayer43) CustomFontTextView tvplayer43;
    @BindView(R.id.tvplayer44) CustomFontTextView tvplayer44;
    @BindView(R.id.vB11) View vB11;
    @BindView(R.id.vB12) View vB12;
    @BindView(R.id.vB21) View vB21;
    @BindView(R.id.vB22) View vB22;
    @BindView(R.id.vB31) View vB31;
    @BindView(R.id.vB32) View vB32;
    @BindView(R.id.vB41) View vB41;
    @BindView(R.id.vB42) View vB42;
    @BindView(R.id.vFinishLine) View vFinishLine;
    @BindView(R.id.vStartLine) View vStartLine;


    /**
     * True from initGame until a pause, game over or return to the menu; pauseGame, resumeGame and
     * gameOver check it first, so each runs at most once per phase.
     */
    private boolean mIsGameStarted;
    /**
     * Mirrors the saved sound setting; playSound checks it before touching soundId, which is null
     * or unset while sound is off.
     */
    private boolean mIsSoundActivated;

    /**
     * Upper bound passed to RaceHelper.generateRandom when picking the race color index: 3 on
     * easy, 4 on medium and hard.
     */
    private int mColorCountMax;
    /**
     * Index into mRaceColors of the color now shown behind the race; playerClicked compares it
     * with the button index (1 or 2) and with 3.
     */
    private int mCurrentRaceColorIndex;
    /**
     * Counts players who have tapped their ready label since initGame reset it to zero; the
     * countdown starts when it reaches mPlayerCount.
     */
    private int mPlayerReadyCount;
    /**
     * SoundPool ids in the order returned by RaceHelper.getSoundIds, so the indexes used by
     * playSound select the matching sound.
     */
    private int[] soundId;
    private SoundPool mSoundPool;
    /**
     * Carries the countdown steps and deferred dialog work; removeCallbacksAndMessages(null) on it
     * cancels every pending step at once.
     */
    private Handler mHandler = new Handler();
    /**
     * The pause dialog, kept so that onBackPressed and onQuitGameClicked can dismiss it.
     */
    private Dialog dialog;
    private DialogFragment dialogFragmentGameOver;
    private int mPlayerCount;
    private int mDifficulty;
    /**
     * Ids of finished players in the order they crossed, filled by onPlayerFinished and read by
     * gameOver to assign positions.
     */
    private List<Integer> playersFinished = new ArrayList<>();
    /**
     * Player records from RaceHelper; they supply each RacePlayer's color and receive the final
     * positions for the results dialog.
     */
    private List<GenericPlayer> players = new ArrayList<>();
    /**
     * Slots 1 to 3 hold color resource ids written by generateRaceColorsId; slot 0 is not written,
     * and race color indexes start at 1.
     */
    private int[] mRaceColors = new int[4];
    private int mColorSwitchHardCount = 0; // counts the color switches in hard mode
    private CountDownTimer mCountDownSwitchRaceTimer; // timer that permits to change the color while the race is running

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The settings are read before initViews so the radio buttons can be checked to match
        // them, and sounds are loaded last so the sound icon reflects the same saved setting.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_race);
        ButterKnife.bind(this);
        // Makes the hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mPlayerCount = RaceHelper.getSelectedPlayers(this);
        mDifficulty = RaceHelper.getSelectedDifficulty(this);
        mIsSoundActivated = RaceHelper.getSoundEnabled(this);

        initInterstitialAd();
        initViews();
        displayMenu();
        initSounds(RaceHelper.getSoundEnabled(this));
    }

    /**
     * Wires the surface view and the eight race buttons, then checks the radio buttons that match
     * the saved difficulty and player count.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {
        // Placing the surface above the window with a transparent pixel format lets the colored
        // race background behind it show through the drawn players.
        raceSurfaceView.setZOrderOnTop(true);
        raceSurfaceView.setRaceListener(RaceActivity.this);
        raceSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);

        // Each race button gets its own ButtonTouchListener, which reacts only to the first finger
        // down, so several players can press at the same moment.
        vB11.setOnTouchListener(new ButtonTouchListener());
        vB12.setOnTouchListener(new ButtonTouchListener());
        vB21.setOnTouchListener(new ButtonTouchListener());
        vB22.setOnTouchListener(new ButtonTouchListener());
        vB31.setOnTouchListener(new ButtonTouchListener());
        vB32.setOnTouchListener(new ButtonTouchListener());
        vB41.setOnTouchListener(new ButtonTouchListener());
        vB42.setOnTouchListener(new ButtonTouchListener());

        // An unknown saved difficulty falls to the default branch and checks the easy option;
        // mDifficulty itself keeps the saved value.
        switch (mDifficulty) {
            case 0:
            default:
                rbLevelEasy.setChecked(true);
                break;
            case 1:
                rbLevelMedium.setChecked(true);
                break;
            case 2:
                rbLevelHard.setChecked(true);
                break;
        }

        // An unknown saved player count checks the one-player option, which is then hidden below.
        switch (mPlayerCount) {
            case 1:
            default:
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
        }

        // The returned list must hold at least as many entries as the largest player count, since
        // initPlayers reads entries 0 to playerCount minus 1.
        players = RaceHelper.getPlayers();

        tvTitle.setText(getString(R.string.race_title));

        // the one player option is not offered
        rbOnePlayer.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown step so that none runs against this activity's views after
        // it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        killTimer();
        if (mSoundPool != null)
            mSoundPool.release();
        super.onDestroy();
    }

    /**
     * Init interstitial ad
     */
    private void initInterstitialAd() {
        // The ad starts loading at creation so that it can be ready when displayMenu or gameOver
        // tries to show it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 17));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Tells AdHelper that an interstitial was shown, so it can account for it when
                // deciding later displays.
                AdHelper.interstitialGameDisplayed(RaceActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // reload new ad
                mInterstitialAd.loadAd(AdHelper.getAdRequest(RaceActivity.this));
            }
        });
    }

    /**
     * Display interstitial ad
     */
    private void displayInterstitialAd() {
        // Shows the ad only when AdHelper allows it and it has finished loading; otherwise nothing
        // happens and play goes on.
        if (AdHelper.hasToDisplayInterstitialGame(this)) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    /**
     * When enabled, loads every race sound into the shared SoundPool and shows the volume-on icon;
     * when disabled, releases the pool, clears the ids and shows the volume-off icon.
     */
    public void initSounds(boolean isSoundEnabled) {
        if (isSoundEnabled) {
            mSoundPool = SoundHelper.getSoundPoolInstance();
            int soundIds[] = RaceHelper.getSoundIds();
            soundId = new int[soundIds.length];

            // SoundPool.load returns a pool-specific id, so each resource id is mapped to the id
            // that play needs.
            for (int i = 0; i < soundIds.length; i++) {
                soundId[i] = mSoundPool.load(this, soundIds[i], 0);
            }

            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_up));
        }
        else {
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_off));
            if (mSoundPool != null) {
                mSoundPool.release();
                soundId = null;
            }
        }
    }

    /**
     * Play a sound
     * 0 : player finished
     * 1 : player ready and count down
     * 2 : race start
     *
     * @param soundIndex index of the sound to play
     */
    private void playSound(int soundIndex) {
        // soundIndex must be a valid index into soundId; 0 is played in onPlayerFinished, 1 on
        // each ready tap and countdown step, and 2 on GO.
        if (mIsSoundActivated)
            mSoundPool.play(soundId[soundIndex], 1, 1, 1, 0, 1f);
    }

    /**
     * Check if all the players ready
     * If all the players are ready, start the race
     */
    private void checkPlayersReady() {
        // Each ready handler calls this after incrementing; for example with three players the
        // first two calls return early and the third starts the countdown.
        if (mPlayerReadyCount < mPlayerCount)
            return;

        // Hides every ready label, including those of lanes not in play, so none stays over the
        // track while racing.
        player1ResultContainer.setVisibility(View.GONE);
        player2ResultContainer.setVisibility(View.GONE);
        player3ResultContainer.setVisibility(View.GONE);
        player4ResultContainer.setVisibility(View.GONE);

        launchCountDown();
    }

    /**
     * When all the players are ready, display a count down animation, then start the game
     */
    private void launchCountDown() {
        // Steps are 700 ms apart: 3 at 0 ms, 2 at 700, 1 at 1400, GO and startGame at 2100, and
        // the label is hidden at 2800.
        tvCountDown.setVisibility(View.VISIBLE);
        tvCountDown.setText("3");
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_fade_in);
        tvCountDown.startAnimation(animation);
        playSound(1);

        // display 2
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvCountDown.setText("2");
                Animation animation = AnimationUtils.loadAnimation(RaceActivity.this, R.anim.zoom_fade_in);
                tvCountDown.startAnimation(animation);
                playSound(1);
            }
        }, 700);

        // display 1
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvCountDown.setText("1");
                Animation animation = AnimationUtils.loadAnimation(RaceActivity.this, R.anim.zoom_fade_in);
                tvCountDown.startAnimation(animation);
                playSound(1);
            }
        }, 1400);

        // display GO!
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvCountDown.setText(getString(R.string.race_go));
                Animation animation = AnimationUtils.loadAnimation(RaceActivity.this, R.anim.zoom_fade_in);
                tvCountDown.startAnimation(animation);
                playSound(2);

                // The race only starts here, so removing the handler's callbacks before 2100 ms
                // cancels it; pauseGame and displayMenu rely on this.
                startGame();
            }
        }, 2100);

        // hide tvCountdown
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvCountDown.setVisibility(View.GONE);
            }
        }, 2800);
    }

    /**
     * Display menu, reinitialize the game
     */
    private void displayMenu() {
        // Clearing the flag first makes later pause, resume and gameOver calls return at once
        // while the menu is shown.
        mIsGameStarted = false;

        // remove all runnable from handler
        mHandler.removeCallbacksAndMessages(null);

        // change the view
        gameContainer.setVisibility(View.INVISIBLE);
        menuContainer.setVisibility(View.VISIBLE);
        tvCountDown.setVisibility(View.GONE);

        displayInterstitialAd();
    }

    /**
     * Init the game, initialize player views, initialize views
     */
    private void initGame() {
        // Counts one game action with AdHelper for each started or retried game.
        AdHelper.incrementInterstitialGameActionCount(this);

        // A timer left over from a previous race would keep changing colors, so it is cancelled
        // before the new game is set up.
        killTimer();
        // Splits the surface height into playerCount plus 1 equal parts; for example a 900 px
        // height with 2 players gives 300 px, used for sprite size, lane label width and the inset
        // of the start and finish lines.
        final int size = raceSurfaceView.getHeight() / (mPlayerCount + 1);

        mIsGameStarted = true;

        // change the view
        gameContainer.setVisibility(View.VISIBLE);
        menuContainer.setVisibility(View.INVISIBLE);
        mPlayerReadyCount = 0;
        mColorSwitchHardCount = 0;
        // New button colors are drawn for every game, before any ready tap.
        generateRaceColorsId();

        // display ready buttons
        player1ResultContainer.setVisibility(View.VISIBLE);
        player2ResultContainer.setVisibility(View.VISIBLE);

        // display text and set ready to false
        tvResult1.setText(getString(R.string.push_not_ready));
        tvResult2.setText(getString(R.string.push_not_ready));

        // Easy passes a smaller bound than medium and hard when the race color index is drawn.
        if (mDifficulty == 0)
            mColorCountMax = 3;
        else
            mColorCountMax = 4;

        updateTrackLines(size);
        initPlayers(mPlayerCount, size);
    }

    /**
     * Shows only the lane label row that matches the player count and widens its labels to size;
     * then places a 2 dp start line size px in from the right edge and a finish line size px in
     * from the left edge.
     */
    private void updateTrackLines(int size) {
        switch (mPlayerCount) {
            case 2:
                lines2Players.setVisibility(View.VISIBLE);
                lines3Players.setVisibility(View.GONE);
                lines4Players.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = tvplayer21.getLayoutParams();
                params.width = size;
                tvplayer21.setLayoutParams(params);
                params = tvplayer22.getLayoutParams();
                params.width = size;
                tvplayer22.setLayoutParams(params);
                break;
            case 3:
                lines2Players.setVisibility(View.GONE);
                lines3Players.setVisibility(View.VISIBLE);
                lines4Players.setVisibility(View.GONE);
                params = tvplayer31.getLayoutParams();
                params.width = size;
                tvplayer31.setLayoutParams(params);
                params = tvplayer32.getLayoutParams();
                params.width = size;
                tvplayer32.setLayoutParams(params);
                params = tvplayer33.getLayoutParams();
                params.width = size;
                tvplayer33.setLayoutParams(params);
                break;
            case 4:
                lines2Players.setVisibility(View.GONE);
                lines3Players.setVisibility(View.GONE);
                lines4Players.setVisibility(View.VISIBLE);
                params = tvplayer41.getLayoutParams();
                params.width = size;
                tvplayer41.setLayoutParams(params);
                params = tvplayer42.getLayoutParams();
                params.width = size;
                tvplayer42.setLayoutParams(params);
                params = tvplayer43.getLayoutParams();
                params.width = size;
                tvplayer43.setLayoutParams(params);
                params = tvplayer44.getLayoutParams();
                params.width = size;
                tvplayer44.setLayoutParams(params);
                break;
        }

        // Gravity END with a right margin of size anchors the start line to the right side, so the
        // race runs from right to left.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Utils.getDpInPx(this, 2), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, size, 0);
        layoutParams.gravity = Gravity.END;
        vStartLine.setLayoutParams(layoutParams);

        layoutParams = new FrameLayout.LayoutParams(Utils.getDpInPx(this, 2), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(size, 0, 0, 0);
        vFinishLine.setLayoutParams(layoutParams);
    }

    /**
     * Init players views
     *
     * @param playerCount number of players
     * @param size width and height of the player images
     */
    public void initPlayers(int playerCount, int size) {
        // This local list shadows the players field; this.players is read for colors while this
        // list goes to the surface view.
        List<RacePlayer> players = new ArrayList<>();
        RacePlayer player;

        player = new RacePlayer();
        player.id = 1;
        player.colorId = this.players.get(0).colorId;
        // The frames use images 1, 2, 3, 2, 4, so image 2 appears twice, at slots 1 and 3.
        player.images = new Bitmap[5];
        // Player 1 and player 4 images are scaled to size by size without flipping; players 2 and
        // 3 set the second flag of flipAndScale.
        player.images[0] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_1_1), false, false, size, size);
        player.images[1] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_1_2), false, false, size, size);
        player.images[2] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_1_3), false, false, size, size);
        player.images[3] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_1_2), false, false, size, size);
        player.images[4] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_1_4), false, false, size, size);
        player.score = 0;

        players.add(player);

        tvResult1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
        // Player 1's container is never hidden here, since every game has at least two players.
        tvResult1.setText(getString(R.string.race_not_ready));

        if (playerCount > 1) {

            player = new RacePlayer();
            player.id = 2;
            player.colorId = this.players.get(1).colorId;
            player.images = new Bitmap[5];
            player.images[0] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_2_1), false, true, size, size);
            player.images[1] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_2_2), false, true, size, size);
            player.images[2] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_2_3), false, true, size, size);
            player.images[3] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_2_2), false, true, size, size);
            player.images[4] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_2_4), false, true, size, size);
            player.score = 0;

            players.add(player);

            // display ready button for player 2
            player2Container.setVisibility(View.VISIBLE);
            player2ResultContainer.setVisibility(View.VISIBLE);

            tvResult2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
            tvResult2.setText(getString(R.string.race_not_ready));
        }
        else {
            player2Container.setVisibility(View.GONE);
        }

        if (playerCount > 2) {

            player = new RacePlayer();
            player.id = 3;
            player.colorId = this.players.get(2).colorId;
            player.images = new Bitmap[5];
            player.images[0] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_3_1), false, true, size, size);
            player.images[1] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_3_2), false, true, size, size);
            player.images[2] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_3_3), false, true, size, size);
            player.images[3] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_3_2), false, true, size, size);
            player.images[4] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_3_4), false, true, size, size);
            player.score = 0;

            players.add(player);

            // display ready button for player 3
            player3Container.setVisibility(View.VISIBLE);
            player3ResultContainer.setVisibility(View.VISIBLE);

            tvResult3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
            tvResult3.setText(getString(R.string.race_not_ready));
        }
        else {
            player3Container.setVisibility(View.GONE);
        }

        if (playerCount > 3) {

            player = new RacePlayer();
            player.id = 4;
            player.colorId = this.players.get(3).colorId;
            player.images = new Bitmap[5];
            player.images[0] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_4_1), false, false, size, size);
            player.images[1] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_4_2), false, false, size, size);
            player.images[2] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_4_3), false, false, size, size);
            player.images[3] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_4_2), false, false, size, size);
            player.images[4] = AppHelper.flipAndScale(BitmapFactory.decodeResource(getResources(), R.drawable.game_race_player_4_4), false, false, size, size);
            player.score = 0;

            players.add(player);

            // display ready button for player 4
            player4Container.setVisibility(View.VISIBLE);
            player4ResultContainer.setVisibility(View.VISIBLE);

            tvResult4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
            tvResult4.setText(getString(R.string.race_not_ready));
        }
        else {
            player4Container.setVisibility(View.GONE);
        }

        // The surface view receives the sprites before initRace so the race can be laid out with
        // them; the race does not move until startRace.
        raceSurfaceView.setPlayers(players);
        raceSurfaceView.initRace(mDifficulty, Utils.getScreenSize(this));
    }

    /**
     * Start the game, start the race and also the timer that switches the color
     */
    private void startGame() {
        // Passing -1 as the third argument means no current index exists yet for the first color.
        setRaceCurrentColorId(RaceHelper.generateRandom(1, mColorCountMax, -1));

        // After this the surface view takes player presses; the color switch chain is then
        // started.
        raceSurfaceView.startRace(mDifficulty, Utils.getScreenSize(this));

        setCountDownSwitchRace();
        // The finishing order is reset here rather than in initGame, so it only ever holds players
        // from the current race.
        playersFinished.clear();
    }

    /**
     * Set a timer that permits to change the color while the race is running
     */
    private void setCountDownSwitchRace() {

        // The delay before the next color change is drawn anew each time: between 2000 and 4000 ms
        // on easy, 1000 and 3200 on medium, 800 and 2000 on hard, or a fixed 500 ms otherwise.
        int max;

        switch (mDifficulty) {
            case 0:
                max = RaceHelper.generateRandom(2000, 4000, -1);
                break;
            case 1:
                max = RaceHelper.generateRandom(1000, 3200, -1);
                break;
            case 2:
                max = RaceHelper.generateRandom(800, 2000, -1);
                break;
            default:
                max = 500;
                break;
        }

        // The tick interval equals the total time, so the timer acts as a single delay and only
        // onFinish matters.
        mCountDownSwitchRaceTimer = new CountDownTimer(max, max) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // in hard mode, new colors are generated every 4 switches
                if (mDifficulty == 2) {
                    // For example the 4th, 8th and 12th switches redraw the two button colors and
                    // the third color before the new race color is picked.
                    mColorSwitchHardCount++;
                    if (mColorSwitchHardCount % 4 == 0) {
                        generateRaceColorsId();
                    }
                }

                // The current index goes in as the third argument, and the fresh timer created on
                // the next line replaces the field, so killTimer always cancels the latest link of
                // the chain.
                setRaceCurrentColorId(RaceHelper.generateRandom(1, mColorCountMax, mCurrentRaceColorIndex));
                setCountDownSwitchRace();
            }
        };
        mCountDownSwitchRaceTimer.start();
    }

    /**
     * Handle when a button is clicked
     *
     * @param id id of the touched view
     */
    private void buttonClicked(int id) {
        // Turns a view id into a one-based player number and button index; ids not listed are
        // ignored.
        switch (id) {
            case R.id.vB11:
                playerClicked(1, 1);
                break;
            case R.id.vB12:
                playerClicked(1, 2);
                break;
            case R.id.vB21:
                playerClicked(2, 1);
                break;
            case R.id.vB22:
                playerClicked(2, 2);
                break;
            case R.id.vB31:
                playerClicked(3, 1);
                break;
            case R.id.vB32:
                playerClicked(3, 2);
                break;
            case R.id.vB41:
                playerClicked(4, 1);
                break;
            case R.id.vB42:
                playerClicked(4, 2);
                break;
        }
    }

    /**
     * Pick three different random colors
     * The first two colors are shown on the player buttons,
     * the third one is only used as race background
     */
    private void generateRaceColorsId() {
        // Each draw receives the indexes already taken, so the three colors are meant to differ;
        // the third index is not added because nothing is drawn after it.
        List<Integer> indexColorsUsed = new ArrayList<>();
        int colorIndex1, colorIndex2, colorIndex3;

        colorIndex1 = RaceHelper.generateRandom(0, 26, indexColorsUsed);
        indexColorsUsed.add(colorIndex1);
        colorIndex2 = RaceHelper.generateRandom(0, 26, indexColorsUsed);
        indexColorsUsed.add(colorIndex2);
        colorIndex3 = RaceHelper.generateRandom(0, 26, indexColorsUsed);

        mRaceColors[1] = ColorHelper.getColorId(colorIndex1);
        mRaceColors[2] = ColorHelper.getColorId(colorIndex2);
        mRaceColors[3] = ColorHelper.getColorId(colorIndex3);

        // Every player's first button gets color 1 and second button gets color 2, so all players
        // see the same pair; color 3 is on no button.
        vB11.setBackgroundColor(getResources().getColor(mRaceColors[1]));
        vB21.setBackgroundColor(getResources().getColor(mRaceColors[1]));
        vB31.setBackgroundColor(getResources().getColor(mRaceColors[1]));
        vB41.setBackgroundColor(getResources().getColor(mRaceColors[1]));

        vB12.setBackgroundColor(getResources().getColor(mRaceColors[2]));
        vB22.setBackgroundColor(getResources().getColor(mRaceColors[2]));
        vB32.setBackgroundColor(getResources().getColor(mRaceColors[2]));
        vB42.setBackgroundColor(getResources().getColor(mRaceColors[2]));
    }

    /**
     * Set the color for the current race and change the race background
     *
     * @param colorIndex index in mRaceColors
     */
    private void setRaceCurrentColorId(int colorIndex) {
        // colorIndex must be 1, 2 or 3 so that it points at a slot filled by generateRaceColorsId.
        mCurrentRaceColorIndex = colorIndex;
        raceContainer.setBackgroundColor(getResources().getColor(mRaceColors[mCurrentRaceColorIndex]));
    }

    /**
     * When a button is clicked, check if the button color matches the race color
     * If it matches, action = 0
     * If the race color is the third color (on no button), action = 2
     * Otherwise, action = 1
     *
     * @param playerId player number, starting at 1
     * @param buttonIndex index of the button color, 1 or 2
     */
    private void playerClicked(int playerId, int buttonIndex) {
        int action;

        // For example, with race color 2 shown, player 3 pressing vB32 gives action 0, pressing
        // vB31 gives action 1, and while color 3 is shown any press gives action 2.
        if (mCurrentRaceColorIndex == buttonIndex)
            action = 0;
        else if (mCurrentRaceColorIndex == 3)
            action = 2;
        else
            action = 1;

        // The surface view counts players from zero, so the one-based id is shifted down here.
        raceSurfaceView.playerClicked(playerId - 1, action);
    }

    @Override
    public void onBackPressed() {
        if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
            // displayMenu clears the handler first, and the dismiss is posted after it, so the
            // dismiss survives that clearing.
            displayMenu();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dialogFragmentGameOver.dismiss();
                    dialogFragmentGameOver = null;
                }
            });
        }
        else if (dialog != null && dialog.isShowing()) {
            displayMenu();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                    dialog = null;
                }
            });
        }
        else if (mIsGameStarted) {
            // While a game runs, back opens the pause dialog instead of leaving; with no game and
            // no dialog it leaves the activity.
            pauseGame();
        }
        else
            super.onBackPressed();
    }

    /**
     * Pause the game, display the associate dialog
     */
    private void pauseGame() {
        if (!mIsGameStarted)
            return;

        mIsGameStarted = false;

        // Before the race starts, the pending countdown steps are dropped; resumeGame runs the
        // countdown again.
        if (mCountDownSwitchRaceTimer == null)
            mHandler.removeCallbacksAndMessages(null);

        // The pause dialog is built for the game named "fingerrace" and reports back through
        // onResumeGameClicked or onQuitGameClicked.
        dialog = GamesHelper.showDialogPause(this, this, GamesHelper.getGame("fingerrace"));

        // Pausing rather than cancelling keeps the remaining delay, so resumeGame continues the
        // color chain from the same point.
        if (mCountDownSwitchRaceTimer != null)
            mCountDownSwitchRaceTimer.pause();
    }

    /**
     * Resume the game after the dialog has been dismissed
     */
    private void resumeGame() {
        if (mIsGameStarted) {
            return;
        }

        mIsGameStarted = true;

        // A timer means the race was running; otherwise a visible countdown label means it was
        // interrupted and restarts from 3. In the ready phase only the flag is restored.
        if (mCountDownSwitchRaceTimer != null)
            mCountDownSwitchRaceTimer.resume();
        else if (tvCountDown.getVisibility() == View.VISIBLE)
            launchCountDown();
    }

    /**
     * Game over: set the players positions in finishing order and show the result
     */
    private void gameOver() {
        // Both onPlayerFinished and onRaceOver can lead here; the flag lets only the first call
        // build the results.
        if (!mIsGameStarted)
            return;

        mIsGameStarted = false;
        // Stops the color changes so the background stays fixed behind the results dialog.
        killTimer();


        ArrayList<GenericPlayer> winners = new ArrayList<>();

        // Positions follow finishing order: the entry at index 0 gets position 1, the next gets 2,
        // and so on.
        for (int i = 0; i<playersFinished.size(); i++) {
            players.get(playersFinished.get(i)).position = i + 1;
            winners.add(players.get(playersFinished.get(i)));
        }

        showGameOverDialog(GamesHelper.getGame("fingerrace"), winners);

        displayInterstitialAd();
    }

    /**
     * Display game over dialog
     */
    private void showGameOverDialog(Game game, ArrayList<GenericPlayer> winners) {

        // Any fragment tagged "dialog" that is still added means a results dialog is already on
        // screen, so no second one is shown; a stale one that is not added is removed within the
        // same transaction.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");

        if (prev != null) {
            if (prev.isAdded())
                return;
            ft.remove(prev);
        }

        dialogFragmentGameOver = GameOverMultiPlayerDialogFragment.newInstance(winners, game);
        dialogFragmentGameOver.show(ft, "dialog");
    }

    /**
     * Kill the timers
     */
    private void killTimer() {
        // Setting the field back to null matters: pauseGame and resumeGame treat a null timer as
        // the pre-race phase.
        if (mCountDownSwitchRaceTimer != null) {
            mCountDownSwitchRaceTimer.cancel();
            mCountDownSwitchRaceTimer = null;
        }
    }

    @Override
    public void onResumeGameClicked() {
        resumeGame();
    }

    @Override
    public void onQuitGameClicked() {
        // displayMenu runs before the dismiss is posted, so its handler clearing does not remove
        // the dismiss.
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
        // initGame is posted rather than called directly, so it runs after the current dialog
        // callback returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                initGame();
            }
        });
    }

    @Override
    public void onMenuClicked() {
        // Reuses the back logic, which returns to the menu and dismisses the visible game-over
        // dialog.
        onBackPressed();
    }

    @Override
    public void onRaceOver() {
        gameOver();
    }

    @Override
    public void onPlayerFinished(int playerId) {
        playSound(0);
        switch (playerId) {
            case 0:
                player1ResultContainer.setVisibility(View.VISIBLE);
                tvResult1.setText(getString(R.string.race_finished));
                tvResult1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
                break;
            case 1:
                player2ResultContainer.setVisibility(View.VISIBLE);
                tvResult2.setText(getString(R.string.race_finished));
                tvResult2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
                break;
            case 2:
                player3ResultContainer.setVisibility(View.VISIBLE);
                tvResult3.setText(getString(R.string.race_finished));
                tvResult3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
                break;
            case 3:
                player4ResultContainer.setVisibility(View.VISIBLE);
                tvResult4.setText(getString(R.string.race_finished));
                tvResult4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
                break;
        }

        // When the last player in play finishes, the count reaches mPlayerCount and gameOver runs;
        // a later onRaceOver then finds the flag cleared and returns.
        playersFinished.add(players.get(playerId).id);

        if (playersFinished.size() >= mPlayerCount)
            gameOver();
    }

    @OnClick(R.id.cvStart)
    public void startGameClicked() {
        initGame();
    }

    /**
     * Binding a click handler makes the menu container clickable, so taps on its empty areas stop
     * there; the body does nothing.
     */
    @OnClick(R.id.menuContainer)
    public void menuBackgroundClicked() {
    }

    @OnClick(R.id.rbTwoPlayers)
    public void twoPlayerClicked() {
        // The new count is saved at once but only used by the next initGame, which builds the
        // lanes and players.
        mPlayerCount = 2;
        RaceHelper.setSelectedPlayers(this, 2);
    }

    @OnClick(R.id.rbThreePlayers)
    public void threePlayerClicked() {
        mPlayerCount = 3;
        RaceHelper.setSelectedPlayers(this, 3);
    }

    @OnClick(R.id.rbFourPlayers)
    public void fourPlayerClicked() {
        mPlayerCount = 4;
        RaceHelper.setSelectedPlayers(this, 4);
    }

    @OnTouch(R.id.tvResult1)
    public boolean result1Clicked() {
        // A label counts only while it shows the not-ready text; after the first tap it shows the
        // ready text, so repeated touches do not add to mPlayerReadyCount.
        if (tvResult1.getText().toString().equals(getString(R.string.race_not_ready))) {
            tvResult1.setText(getString(R.string.race_ready));
            tvResult1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
            mPlayerReadyCount++;
            playSound(1);
            checkPlayersReady();
        }
        // Returning true consumes every touch event on the label, including those after the first
        // tap.
        return true;
    }

    @OnTouch(R.id.tvResult2)
    public boolean result2Clicked() {
        if (tvResult2.getText().toString().equals(getString(R.string.race_not_ready))) {
            tvResult2.setText(getString(R.string.race_ready));
            tvResult2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
            mPlayerReadyCount++;
            playSound(1);
            checkPlayersReady();
        }
        return true;
    }

    @OnTouch(R.id.tvResult3)
    public boolean result3Clicked() {
        if (tvResult3.getText().toString().equals(getString(R.string.race_not_ready))) {
            tvResult3.setText(getString(R.string.race_ready));
            tvResult3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
            mPlayerReadyCount++;
            playSound(1);
            checkPlayersReady();
        }
        return true;
    }

    @OnTouch(R.id.tvResult4)
    public boolean result4Clicked() {
        if (tvResult4.getText().toString().equals(getString(R.string.race_not_ready))) {
            tvResult4.setText(getString(R.string.race_ready));
            tvResult4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_xxlarge));
            mPlayerReadyCount++;
            playSound(1);
            checkPlayersReady();
        }
        return true;
    }

    @OnClick(R.id.rbLevelEasy)
    public void rbLevelEasyClicked() {
        // Takes effect on the next initGame and startGame, which read mDifficulty for the color
        // bound, timer ranges and race setup.
        mDifficulty = 0;
        RaceHelper.setSelectedDifficulty(this, 0);
    }

    @OnClick(R.id.rbLevelMedium)
    public void rbLevelMediumClicked() {
        mDifficulty = 1;
        RaceHelper.setSelectedDifficulty(this, 1);
    }

    @OnClick(R.id.rbLevelHard)
    public void rbLevelHardClicked() {
        mDifficulty = 2;
        RaceHelper.setSelectedDifficulty(this, 2);
    }

    @OnClick(R.id.ivSound)
    public void soundClicked() {
        // XOR with true flips the flag; the new value is saved, then initSounds loads or releases
        // the pool to match.
        mIsSoundActivated ^=true;
        RaceHelper.setSoundEnabled(this, mIsSoundActivated);
        initSounds(mIsSoundActivated);
    }

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    /**
     * Touch listener for the buttons
     */
    private class ButtonTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Only ACTION_DOWN counts, so a press is registered once however long the finger stays
            // down; returning true keeps the rest of the gesture on this view.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                buttonClicked(view.getId());
            }
            return true;
        }
    }
}
