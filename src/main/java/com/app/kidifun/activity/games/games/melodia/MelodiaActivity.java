/*
 * Runs a repeat-the-melody game. Each round adds one note to mMelody, plays the whole sequence on
 * the six pads through timed Handler posts, and then unlocks input so the player's taps are
 * checked note by note. A wrong tap ends the game; a complete correct sequence scores a point and
 * starts the next round after one second. mIsGameStarted, mIsClickable and the single mHandler tie
 * the flow together: the menu, pause, game-over and lifecycle paths all clear pending posts, so no
 * queued note or round fires after play has stopped. The score is compared with a stored high
 * score and shown in a game-over dialog fragment. A banner is loaded at the start of each game,
 * and an interstitial may appear on the menu and after game over.
 */
package com.app.kidifun.activity.games.games.melodia;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.SoundHelper;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.model.game.GameScoreResult;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.PadButtonView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Memory game: the player has to reproduce
 * a melody which grows at each round.
 */
public class MelodiaActivity extends AppCompatActivity implements
        GameOverDialogFragment.OnGameOverDialogInteraction,
        GamesHelper.OnPauseDialogInteraction {

    public static final String TAG = MelodiaActivity.class.getSimpleName();

    //MELODY
    private List<Integer> mMelody = new ArrayList<>();
    /**
     * Holds the player's taps for the current round, in order; entry i is compared with entry i of
     * mMelody, the target list above.
     */
    private List<Integer> mMelodyPlayed = new ArrayList<>();
    /**
     * Carries every delayed note, pad release and round start, so a single
     * removeCallbacksAndMessages(null) cancels all pending playback at once.
     */
    private Handler mHandler = new Handler();
    /**
     * Pause dialog returned by GamesHelper.showDialogPause; onBackPressed and onQuitGameClicked
     * check it and dismiss it.
     */
    private Dialog dialog;

    //AUDIO
    private SoundPool mSoundPool;
    /**
     * Sample ids returned by SoundPool.load: slots 0-5 belong to the six pads and slot 6 is the
     * game-over sound. MelodiaHelper.getSoundsId must therefore supply at least seven entries.
     */
    private int[] soundId = new int[7];

    //STATE
    private boolean mIsGameStarted;

    //SCORE
    private long mScore;

    //BUTTONS
    private boolean mIsClickable;
    /**
     * Set by pauseGame when input was locked at pause time, meaning a melody was playing or a
     * round was about to start; onResumeGameClicked then replays the round.
     */
    private boolean mResumeMelody;

    //GAME OVER
    private DialogFragment dialogFragmentGameOver;

    //ADS
    private AdView adView;
    private InterstitialAd mInterstitialAd;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvStart)
    CustomFontTextView tvStart;
    @BindView(R.id.cvStart)
    CardView cvStart;
    @BindView(R.id.rulesContainer)
    FrameLayout rulesContainer;
    @BindView(R.id.gameLayout)
    LinearLayout gameLayout;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.tvScore)
    CustomFontTextView tvScore;
    @BindView(R.id.tvState)
    CustomFontTextView tvState;
    @BindView(R.id.ivSound)
    ImageView ivSound;
    @BindView(R.id.scoreLayout)
    LinearLayout scoreLayout;
    @BindView(R.id.ivBackInGame)
    ImageView ivBackInGame;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;
    @BindView(R.id.tvHighScore)
    CustomFontTextView tvHighScore;
    //Containers
    @BindView(R.id.padContainer12)
    LinearLayout padContainer12;
    @BindView(R.id.padContainer34)
    LinearLayout padContainer34;
    @BindView(R.id.padContainer56)
    LinearLayout padContainer56;
    @BindView(R.id.cvButton1)
    CardView cvButton1;
    @BindView(R.id.cvButton2)
    CardView cvButton2;
    @BindView(R.id.cvButton3)
    CardView cvButton3;
    @BindView(R.id.cvButton4)
    CardView cvButton4;
    @BindView(R.id.cvButton5)
    CardView cvButton5;
    @BindView(R.id.cvButton6)
    CardView cvButton6;
    //Buttons
    @BindView(R.id.button1)
    PadButtonView button1;
    @BindView(R.id.button2)
    PadButtonView button2;
    @BindView(R.id.button3)
    PadButtonView button3;
    @BindView(R.id.button4)
    PadButtonView button4;
    @BindView(R.id.button5)
    PadButtonView button5;
    @BindView(R.id.button6)
    PadButtonView button6;

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ivBackInGame)
    public void backInGameClicked() {
        onBackPressed();
    }

    @OnClick(R.id.tvStart)
    public void startClicked() {
        startGame();
    }

    /*******************************************LIFE CYCLE***********************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_melodia);
        ButterKnife.bind(this);
        // Makes the hardware volume keys control the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Must run before displayMenu, which calls displayInterstitialAd and dereferences
        // mInterstitialAd.
        initInterstitialAd();
        initViews();
        initSounds();
        displayMenu();
    }

    private void initViews() {
        initAdContainer();
        tvTitle.setText(getString(R.string.melodia_title));
        ivSound.setVisibility(View.INVISIBLE);
        // Pads take indices 0-5; every pad feeds its taps into buttonClicked through the listener
        // and starts unpressed.
        for (int i = 0; i < 6; i++) {
            getPadButtonViewFromIndex(i).setOnTouchListener(new PadButtonTouchListener());
            getPadButtonViewFromIndex(i).setPressed(false);
        }
    }

    private void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 12));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdHelper.interstitialGameDisplayed(MelodiaActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Loads the next interstitial as soon as one closes, so a later
                // displayInterstitialAd can find it ready.
                mInterstitialAd.loadAd(AdHelper.getAdRequest(MelodiaActivity.this));
            }
        });
    }

    private void displayInterstitialAd() {
        // An interstitial is shown only when AdHelper reports one is due and an ad has finished
        // loading; otherwise nothing is shown and nothing is queued.
        if (AdHelper.hasToDisplayInterstitialGame(this)) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    private void displayMenu() {
        // Returns to the rules screen: drops the banner, locks input and cancels every pending
        // note or round, so nothing plays behind the menu.
        killAdBanner();
        mIsGameStarted = false;
        mIsClickable = false;
        rulesContainer.setVisibility(View.VISIBLE);
        gameLayout.setVisibility(View.INVISIBLE);
        updateHighScore();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        displayInterstitialAd();
    }

    private void initSounds() {
        int[] mSounds = MelodiaHelper.getSoundsId();
        mSoundPool = SoundHelper.getSoundPoolInstance();
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                Log.i(TAG, "onLoadComplete: " + sampleId + " " + status);
            }
        });
        // load returns an id immediately while decoding continues in the background; the listener
        // only logs when each sample finishes.
        for (int i = 0; i < soundId.length; i++) {
            soundId[i] = mSoundPool.load(this, mSounds[i], 0);
        }
    }

    public void buttonClicked(int buttonId) {
        if (mIsClickable) {
            // The tap is appended first, so its position in the sequence is mMelodyPlayed.size() -
            // 1.
            mMelodyPlayed.add(buttonId);
            // Compares the newest tap with the note at the same position. For example, with melody
            // [b1, b3, b2] and taps [b1, b2] the entries differ at index 1, so the game ends. The
            // size check keeps get() within the melody.
            if (mMelody.size() >= mMelodyPlayed.size() && !mMelodyPlayed.get(mMelodyPlayed.size() - 1).equals(mMelody.get(mMelodyPlayed.size() - 1))) {
                gameOver();
                return;
            }
            // Only a correct tap plays its own note; a wrong tap has already returned, and
            // gameOver plays the game-over sound instead.
            playSoundButtonId(buttonId);
            // Once every note is matched, the round is complete. Input locks at once, so extra
            // taps are ignored during the one-second gap and the next playback.
            if (mMelody.size() == mMelodyPlayed.size()) {
                mIsClickable = false;
                mScore++;
                tvScore.setText("" + mScore);
                tvState.setText(getString(R.string.melodia_memorise));
                // playMelody appends a new note, so the melody grows by one each round.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playMelody();
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause runs first and ends any started game; this clears whatever is still posted once
        // the activity is no longer visible.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void playSoundButtonId(int buttonId) {
        // Maps a pad's view id to its sound slot 0-5; any other id plays nothing.
        switch (buttonId) {
            case R.id.button1:
                playSound(0);
                break;
            case R.id.button2:
                playSound(1);
                break;
            case R.id.button3:
                playSound(2);
                break;
            case R.id.button4:
                playSound(3);
                break;
            case R.id.button5:
                playSound(4);
                break;
            case R.id.button6:
                playSound(5);
                break;
        }
    }

    public void playSound(int id) {
        // id indexes soundId, so it must be 0-6.
        mSoundPool.play(soundId[id], 1, 1, 1, 0, 1);
    }

    public void playMelody() {
        tvState.setText(getString(R.string.melodia_memorise));
        // Locks input and resets the taps, then adds one note that MelodiaHelper picks based on
        // the current melody.
        mIsClickable = false;
        mMelodyPlayed.clear();
        mMelody.add(MelodiaHelper.getMelodyItem(mMelody));
        // Schedules every note up front: note i fires at i × getSpeed() ms, and its pad is
        // released getSpeed() - 150 ms after it starts. With a speed of 500, three notes start at
        // 0, 500 and 1000 ms, and each pad stays lit for 350 ms.
        for (int i = 0; i < mMelody.size(); i++) {
            // The loop index is copied because the Runnable may only capture an effectively final
            // variable.
            int finalI = i;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playSoundButtonId(mMelody.get(finalI));
                    getPadButtonViewFromId(mMelody.get(finalI)).setPressed(true);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getPadButtonViewFromId(mMelody.get(finalI)).setPressed(false);
                        }
                    }, (MelodiaHelper.getSpeed()-150));
                    // Input unlocks only when the last note starts, so taps made during playback
                    // are ignored.
                    if (finalI == mMelody.size() - 1) {
                        mIsClickable = true;
                        tvState.setText(getString(R.string.melodia_play));
                    }
                }
            }, i * (MelodiaHelper.getSpeed()));
        }
    }

    private void updateHighScore() {
        tvHighScore.setText(""+MelodiaHelper.getHighScore(this));
    }

    @Override
    protected void onDestroy() {
        // Pending posts are removed before the pool is released, so no queued note plays on the
        // released SoundPool.
        clearHandler();
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        killAdBanner();
        super.onDestroy();
    }

    private void clearHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void startGame() {
        loadAdBanner();
        AdHelper.incrementInterstitialGameActionCount(this);
        rulesContainer.setVisibility(View.GONE);
        gameLayout.setVisibility(View.VISIBLE);
        mIsGameStarted = true;
        mScore = 0;
        tvScore.setText("" + mScore);
        // Both lists are cleared, so the first playMelody produces a one-note melody.
        mMelody.clear();
        mMelodyPlayed.clear();
        tvState.setText(getString(R.string.melodia_memorise));
        // Waits one second before the first note, the same gap used between rounds.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playMelody();
            }
        }, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends a running game rather than pausing it; gameOver does nothing
        // when no game is started, so a pause from the menu has no effect.
        gameOver();
    }

    /***********************************AD**********************************************************/
    private void initAdContainer() {
        ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
        // Reserves the smart-banner height in advance, so the layout keeps its size when
        // loadAdBanner adds the view.
        lp.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(lp);
    }

    private void loadAdBanner() {
        adView = AdHelper.getAdViewBanner(this, 11);
        // A new banner is added at each start; killAdBanner removes it at the menu, at game over
        // and in onDestroy.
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

    /**************************************PAUSE**********************************************/

    private void pauseGame() {
        // Only a running game can pause. Clearing mIsGameStarted makes any later gameOver, such as
        // the one from onPause, do nothing while the dialog is open.
        if (mIsGameStarted) {
            pauseAdBanner();
            mIsGameStarted = false;
            // Records whether input was locked, because the handler is cleared next and a
            // half-played melody or a pending next round would otherwise be lost.
            mResumeMelody = !mIsClickable;
            clearHandler();
            // Releases any pad left lit by the cancelled playback, since its scheduled release was
            // also cleared.
            for (int i = 0; i < 6; i++) {
                getPadButtonViewFromIndex(i).setPressed(false);
            }
            // The player's choice in the pause dialog comes back through the
            // OnPauseDialogInteraction callbacks below.
            dialog = GamesHelper.showDialogPause(
                    this,
                    this,
                    GamesHelper.getGame("melodia")
            );
        }
    }

    /*************************************************TOUCH***********************************************************/

    private class PadButtonTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // The cast holds because initViews attaches this listener only to the six pads.
            PadButtonView buttonView = (PadButtonView) view;

            // The press is shown even while input is locked; buttonClicked decides whether the tap
            // counts.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                view.setPressed(true);
                buttonClicked(buttonView.getId());
            }
            if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                view.setPressed(false);
                buttonView.setWrongClick(false);
            }
            // Consumes every event, so the pad also receives the matching ACTION_UP.
            return true;
        }
    }

    /**********************************UTILS *****************************/

    private PadButtonView getPadButtonViewFromId(int id) {
        switch (id) {
            case R.id.button1:
                return button1;
            case R.id.button2:
                return button2;
            case R.id.button3:
                return button3;
            case R.id.button4:
                return button4;
            case R.id.button5:
                return button5;
            case R.id.button6:
                return button6;
            default:
                // Unknown ids fall back to button1.
                return button1;
        }
    }

    private PadButtonView getPadButtonViewFromIndex(int index) {
        // Indices 0-5 map to pads 1-6; anything else falls back to button1.
        switch (index) {
            case 0:
                return button1;
            case 1:
                return button2;
            case 2:
                return button3;
            case 3:
                return button4;
            case 4:
                return button5;
            case 5:
                return button6;
            default:
                return button1;
        }
    }

    /*****************************************GameInterface*****************************************/

    @Override
    public void onCreateAccountClicked() {
    }

    @Override
    public void onRetryClicked() {
        // Posting runs startGame after the dialog callback returns rather than inside it.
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
    public void onResumeGameClicked() {
        resumeAdBanner();
        // Restores the started flag and the banner, and replays the melody if it was paused
        // before input unlocked.
        mIsGameStarted = true;
        // If input was unlocked at pause time, nothing is rescheduled and the player simply
        // continues tapping.
        if (mResumeMelody) {
            mResumeMelody = false;
            // If the pause came during the one-second gap after a finished round, both sizes match
            // and nothing is removed. The same holds during the first second after start, when
            // both lists are empty.
            if (mMelodyPlayed.size() != mMelody.size()) {
                // The last note was not heard yet; playMelody adds a new one.
                mMelody.remove(mMelody.size() - 1);
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playMelody();
                }
            }, 1000);
        }
    }

    @Override
    public void onQuitGameClicked() {
        displayMenu();
        // The dismiss is posted after displayMenu, whose removeCallbacksAndMessages would
        // otherwise cancel it.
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
        // Back first closes a visible game-over dialog, then a showing pause dialog, each by
        // returning to the menu. Only when neither is open does it pause a running game or leave
        // the activity.
        if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
            displayMenu();
            // Posted after displayMenu so its callback clearing cannot cancel this. The dialog's
            // visibility is checked again because it may have closed by the time the post runs.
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
        } else {
            if (mIsGameStarted) {
                pauseGame();
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    public void onSecondChanceClicked() {
    }

    /****************************************************GAME OVER************************************************************/

    private void gameOver() {
        // Guarded by mIsGameStarted, so a wrong tap, onPause or repeated calls end the game only
        // once.
        if (mIsGameStarted) {
            clearHandler();
            killAdBanner();
            playSound(6);
            boolean highScore = false;
            mIsGameStarted = false;
            long previousHighScore = MelodiaHelper.getHighScore(this);
            // Strict comparison: matching the stored high score does not count as a new one.
            if (previousHighScore < mScore) {
                highScore = true;
                MelodiaHelper.setHighScore(this, mScore);
                updateHighScore();
            }
            GameScoreResult result = new GameScoreResult();
            result.score = mScore;
            result.isHighScore = highScore;
            showGameOverDialog();
            displayInterstitialAd();
        }
    }

    private void showGameOverDialog() {
        GameScore score = new GameScore();
        score.game = "melodia";
        score.score = mScore;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // If a fragment tagged "dialog" is already added, no second dialog is shown; a leftover
        // fragment that is not added is removed in the same transaction.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            if (prev.isAdded()) { //Already the dialog is added to the activity
                return;
            } else
                ft.remove(prev);
        }
        dialogFragmentGameOver = GameOverDialogFragment.newInstance(score, false);
        dialogFragmentGameOver.show(ft, "dialog");
    }

}
