/*
 * Hosts one flood-fill board game. On creation it sets up ads, sounds and one Paint per color from
 * the boardColorScheme array, then restores the game FloodHelper saved or starts a new one. New,
 * replayed and restored games all go through initGame, which rebuilds one color button per
 * configured color, resets the move counter and redraws FloodView. Each button tap runs doColor,
 * which floods the board, redraws it, and calls gameOver once checkWin reports true. The current
 * FloodGame is written back through FloodHelper on every onStop, and the settings screen's result
 * decides whether a fresh game starts.
 */
package com.app.kidifun.activity.games.games.flood.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.flood.FloodGame;
import com.app.kidifun.activity.games.games.flood.FloodHelper;
import com.app.kidifun.activity.games.games.flood.views.ColorButtonView;
import com.app.kidifun.activity.games.games.flood.views.FloodView;
import com.app.kidifun.dialog.DialogHelper;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.SoundHelper;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FloodActivity extends AppCompatActivity {
    /**
     * Request code that lets onActivityResult recognise the result coming back from
     * FloodSettingsActivity.
     */
    private final int UPDATE_SETTINGS = 1;

    @BindView(R.id.adContainer)
    FrameLayout adContainer;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivSettings)
    ImageView ivSettings;
    @BindView(R.id.ivNewGame)
    ImageView ivNewGame;
    @BindView(R.id.tvMoveCount)
    CustomFontTextView tvMoveCount;
    @BindView(R.id.ivInfo)
    ImageView ivInfo;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;
    @BindView(R.id.floodView)
    FloodView floodView;
    @BindView(R.id.buttonsLayout)
    LinearLayout buttonsLayout;

    /**
     * Indexed by color number and shared with FloodView and the buttons, so boardColorScheme needs
     * at least as many entries as the configured color count, or layoutColorButtons indexes past
     * the end.
     */
    private Paint[] paints;
    private DialogFragment dialogFragmentGameOver;
    /**
     * True from initGame until gameOver; while false, doColor ignores taps, and closing a dialog
     * with back starts a new game.
     */
    private boolean isGameStarted;

    private InterstitialAd mInterstitialAd;
    /**
     * Holds whichever dialog was opened last, the rules or the game-over dialog, so onBackPressed
     * can cancel it.
     */
    private Dialog dialog;
    private AdView adView;

    /**
     * Color of the top-left cell after the last move; a tap on the button of this same color is
     * not passed to doColor.
     */
    private int lastColor;

    private boolean mIsSoundActivated;
    /**
     * Pool ids in the same order as FloodHelper.getSoundIds, so the index given to playSound
     * selects by that order.
     */
    private int[] soundId;
    private SoundPool mSoundPool;
    private FloodGame floodGame;

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ivInfo)
    public void infoClicked() {
        showRulesDialog();
    }

    @OnClick(R.id.ivSettings)
    public void settingsClicked() {
        Intent intent = new Intent(this, FloodSettingsActivity.class);
        startActivityForResult(intent, UPDATE_SETTINGS);
    }

    @OnClick(R.id.ivNewGame)
    public void newGameClicked() {
        newGame();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_flood);
        ButterKnife.bind(this);
        // Routes the hardware volume keys to the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        initInterstitialAd();
        initAdContainer();
        mIsSoundActivated = FloodHelper.getSoundEnabled(this);
        initSounds(mIsSoundActivated);
        initPaints();
        // Paints must exist before any game is drawn or any button is laid out, since both read
        // them.
        floodView.setPaints(paints);

        // restore the game
        FloodGame savedGame = FloodHelper.getSavedGame(this);
        // With no saved game a fresh board is generated; otherwise the saved board is rebuilt
        // under the current size and color settings.
        if (savedGame == null)
            newGame();
        else
            restoreGame(savedGame);
        // The banner goes into a container that initAdContainer has already sized.
        loadAdBanner();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open dialog; if the game is over, closing the game-over dialog
        // starts a new game instead of leaving the screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
            if (!isGameStarted)
                newGame();
        } else
            super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving on every stop lets onCreate resume the same board later, and it also happens when
        // the settings screen covers this one.
        FloodHelper.setSaveGame(this, floodGame);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAdBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeAdBanner();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed and the sound pool released before the activity is torn down.
        killAdBanner();
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        super.onDestroy();
    }

    private void initAdContainer() {
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        // Reserves the smart-banner height up front, so the layout does not jump when the ad
        // arrives.
        layoutParams.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(layoutParams);
    }

    private void loadAdBanner() {
        adView = AdHelper.getAdViewBanner(this, 27);
        adContainer.addView(adView);
    }

    private void pauseAdBanner() {
        if (adView != null) adView.pause();
    }

    private void resumeAdBanner() {
        if (adView != null) adView.resume();
    }

    private void killAdBanner() {
        if (adView != null) {
            adView.destroy();
            adContainer.removeAllViews();
        }
    }

    private void initPaints() {
        int[] colors = getResources().getIntArray(R.array.boardColorScheme);
        // One Paint per array entry, in array order, so color index i always maps to paints[i].
        paints = new Paint[colors.length];
        for (int i = 0; i < colors.length; i++) {
            paints[i] = new Paint();
            paints[i].setColor(colors[i]);
        }
    }

    private void initGame() {
        isGameStarted = true;
        // Reading the top-left cell makes the button of the current flood color ignore taps from
        // the start.
        lastColor = floodGame.getColor(0, 0);
        layoutColorButtons();
        // Shows moves used over the move limit, for example "5 / 25".
        tvMoveCount.setText(floodGame.getSteps() + " / " + floodGame.getMaxSteps());
        floodView.setBoardSize(FloodHelper.getBoardSize(this));
        floodView.drawGame(floodGame);
    }

    private void newGame() {
        newGame(null);
    }

    /**
     * A null seed lets FloodGame pick its own board; onReplayClick passes the previous game's seed
     * so the board is built from that seed again.
     */
    private void newGame(String seed) {
        // Each new or replayed game counts toward the interstitial schedule; restoreGame does not.
        AdHelper.incrementInterstitialGameActionCount(this);
        if (seed == null) {
            floodGame = new FloodGame(FloodHelper.getBoardSize(this), FloodHelper.getColorCount(this));
        } else {
            floodGame = new FloodGame(FloodHelper.getBoardSize(this), FloodHelper.getColorCount(this), seed);
        }
        initGame();
    }

    // Restore a game that was previously saved
    private void restoreGame(FloodGame savedGame) {
        // Board, step count and seed come from the saved game, while size and color count come
        // from the current settings.
        floodGame = new FloodGame(savedGame.getBoard(),
                FloodHelper.getBoardSize(this),
                FloodHelper.getColorCount(this), savedGame.getSteps(),
                savedGame.getSeed());
        initGame();
    }

    // Lay out and populate the color buttons
    private void layoutColorButtons() {
        // Clear out any previous button setup
        buttonsLayout.removeAllViews();
        final Resources res = getResources();
        int padding = (int) res.getDimension(R.dimen.quarter_margin);
        // Layout and setup each button
        for (int i = 0; i < FloodHelper.getColorCount(this); i++) {
            ColorButtonView button = new ColorButtonView(this);
            // A final copy of the loop index, so each listener floods with its own color.
            final int buttonIndex = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The animation plays on every tap, even when the color equals lastColor and
                    // nothing else happens.
                    v.startAnimation(AnimationUtils.loadAnimation(FloodActivity.this, R.anim.flood_button_anim));
                    // Flood the game with this color
                    if (buttonIndex != lastColor) {
                        FloodActivity.this.doColor(buttonIndex);
                    }
                }
            });
            // Set the layout weight
            button.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            // Quarter-margin padding on all sides; the weight of 1 set above splits the row evenly
            // among the buttons.
            button.setPadding(padding, padding, padding, padding);
            // Set up color blind support
            button.setColorBlindText(Integer.toString(i + 1));
            // Set the button color
            button.setColor(paints[i].getColor());
            // Buttons are added in color order, so the left-most button is color 0 and is labelled
            // "1".
            buttonsLayout.addView(button);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == UPDATE_SETTINGS) {
            // Start a new game if the board settings changed and reload the sound setting
            if (resultCode == RESULT_OK) {
                // FloodSettingsActivity puts this flag into its result in its own onBackPressed.
                boolean isSettingsChanged = data.getExtras().getBoolean("isSettingsChanged");
                if (isSettingsChanged) {
                    newGame();
                }
                // Sound may have been toggled in settings, so the flag and pool are reloaded even
                // when the board settings did not change.
                mIsSoundActivated = FloodHelper.getSoundEnabled(this);
                initSounds(mIsSoundActivated);
            }
        }
    }

    /**
     * When enabled, loads every FloodHelper sound into a new pool. soundId keeps the same
     * order as getSoundIds. When disabled, the pool is released and the ids dropped.
     */
    public void initSounds(boolean mIsSoundActivated) {
        if (mIsSoundActivated) {
            // Each call gets a new pool, so the previous one is released first.
            if (mSoundPool != null) {
                mSoundPool.release();
            }
            mSoundPool = SoundHelper.getSoundPoolInstance();
            final int[] sounds = FloodHelper.getSoundIds();
            soundId = new int[sounds.length];
            for (int i = 0; i < sounds.length; i++) {
                // The id returned by load, not the resource id, is what SoundPool.play expects
                // later.
                soundId[i] = mSoundPool.load(this, sounds[i], 0);
            }
        } else {
            if (mSoundPool != null) {
                mSoundPool.release();
                soundId = null;
            }
        }
    }

    public void playSound(int index) {
        if (mIsSoundActivated) {
            // Both channels at full volume, priority 1, no loop, normal rate.
            mSoundPool.play(soundId[index],
                    1,
                    1,
                    1, 0, 1);
        }
    }

    /**
     * Called by a view when it is interacted with
     *
     * @param color The color that is received from the view
     */
    private void doColor(int color) {
        // Don't do anything when the game is over
        if (!isGameStarted) return;
        // Sound index 3 plays on each accepted move.
        playSound(3);
        floodGame.flood(color);
        floodView.drawGame(floodGame);
        // Updated after the flood, so a second tap on this same color is ignored.
        lastColor = color;
        tvMoveCount.setText(floodGame.getSteps() + " / " + floodGame.getMaxSteps());
        // Check the game's win/lose status
        if (floodGame.checkWin())
            gameOver();
    }

    // Initialize the ad and set the listener
    private void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 27));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Records the display with AdHelper, which decides when the next interstitial is
                // due.
                AdHelper.interstitialGameDisplayed(FloodActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A new ad is requested on close, so one can be ready at a later game over.
                mInterstitialAd.loadAd(AdHelper.getAdRequest(FloodActivity.this));
            }
        });
    }

    // Show the ad if it is due and loaded
    private void displayInterstitialAd() {
        if (AdHelper.hasToDisplayInterstitialGame(this) && mInterstitialAd.isLoaded())
            mInterstitialAd.show();
    }

    public void onReplayClick() {
        // Reusing the current seed replays the same starting board rather than a new random one.
        newGame(floodGame.getSeed());
    }

    // The game has either been won or lost
    private void gameOver() {
        // Cleared first, so button taps are ignored while the outcome dialog is shown. A game with
        // steps within the limit counts as won (25 of 25 is a win, 26 of 25 a loss).
        isGameStarted = false;
        // Display a dialog notifying the user of the game outcome
        if (floodGame.getSteps() <= floodGame.getMaxSteps()) {
            // If won than play win sound
            playSound(2);
        } else {
            // If lost than play lost sound
            playSound(0);
        }
        // The dialog opens before the interstitial, which appears only when it is due and has
        // already loaded.
        showGameOverDialog();
        displayInterstitialAd();
    }

    private void showGameOverDialog() {
        this.dialog = FloodHelper.showDialogGameOver(this, floodGame.getSteps(), floodGame.getMaxSteps(), new FloodHelper.OnDialogGameOverInteraction() {
            @Override
            public void onRetry() {
                onReplayClick();
            }

            @Override
            public void onNewGame() {
                newGame();
            }

            @Override
            public void onMenu() {
                // A new game starts before finishing, so the onStop that follows saves a fresh
                // board rather than the finished one.
                newGame();
                finish();
            }
        });
    }

    private void showRulesDialog() {
        this.dialog = DialogHelper.showDialogOkText(this,
                R.string.game_rules_of_the_game,
                R.string.flood_rules_message,
                R.color.yellow,
                R.string.music_close, new DialogHelper.OnDialogAcceptDeclineInteraction() {
                    @Override
                    public void onAccept() {
                        // The field stays set after dismissal, but onBackPressed checks isShowing,
                        // so it will not cancel this dialog again.
                        dialog.dismiss();
                    }

                    @Override
                    public void onDecline() {
                    }

                    @Override
                    public void onAction() {
                    }
                });
    }


}
