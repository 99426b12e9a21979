/*
 * Runs a timed tapping game in which two panels show the same color at different opacities, and
 * the player must tap the lighter one before a draining countdown runs out. A menu screen and a
 * game screen share one layout. startGame shows the game screen, resets score, level and timer,
 * and posts runnableTimer on mHandler; that runnable reposts itself every refreshInterval ms while
 * isGameStarted is true. Touches on either panel go to calculatePoints, which either scores, adds
 * time and draws a new color through nextItem, or ends the game. Pausing, the game-over dialog
 * fragment, the back key and the dialog callbacks all work through isGameStarted, displayMenu and
 * the handler, and banner and interstitial ads are loaded, shown or removed around these changes.
 */
package com.app.kidifun.activity.games.games.color;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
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
import com.app.kidifun.helper.SoundHelper;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ColorSpeedActivity extends AppCompatActivity implements GamesHelper.OnPauseDialogInteraction, GameOverDialogFragment.OnGameOverDialogInteraction {

    // Sound and ads
    private boolean mIsSoundActivated;
    private SoundPool mSoundPool;
    /**
     * Pool ids returned by load, at the same index as the resources from
     * ColorSpeedHelper.getSoundIds. Index 0 is played on game over and index 1 on a correct tap.
     * The array is set to null when sound is switched off.
     */
    private int soundId[];
    private InterstitialAd mInterstitialAd;
    // User interface
    @BindView(R.id.ivSound)
    ImageView ivSound;
    @BindView(R.id.tvStart)
    CustomFontTextView tvStart;
    @BindView(R.id.ivRanking)
    ImageView ivRanking;
    @BindView(R.id.cvRanking)
    CardView cvRanking;
    @BindView(R.id.ivBackInGame)
    ImageView ivBackInGame;
    @BindView(R.id.tvLevel)
    CustomFontTextView tvLevel;
    @BindView(R.id.tvScore)
    CustomFontTextView tvScore;
    @BindView(R.id.pbCountDown)
    ProgressBar pbCountDown;
    @BindView(R.id.topContainer)
    LinearLayout topContainer;
    @BindView(R.id.vLeftColor)
    View vLeftColor;
    @BindView(R.id.vRightColor)
    View vRightColor;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;
    @BindView(R.id.gameLayout)
    RelativeLayout gameLayout;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.cvStart)
    CardView cvStart;
    @BindView(R.id.tvHighScore)
    CustomFontTextView tvHighScore;
    @BindView(R.id.scoreLayout)
    LinearLayout scoreLayout;
    private AdView adView;
    // Game state
    protected long mScore;
    protected int mLevel;
    /**
     * Gate for play. While it is false, the timer runnable stops reposting and touches on the
     * panels are ignored. That is how pausing and game over freeze a round while keeping its timer
     * and score.
     */
    protected boolean isGameStarted;
    /**
     * Built on the thread that creates the activity, so every runnable posted here, the timer
     * included, runs on the UI thread and may touch views.
     */
    private Handler mHandler = new Handler();

    // Timer
    protected Runnable runnableTimer = new Runnable() {
        @Override
        public void run() {
            if(isGameStarted == true) {
                if (timer > 0) {
                    timer -= timerDelta;
                    pbCountDown.setProgress(timer);
                    mHandler.postDelayed(runnableTimer, refreshInterval);
                } else {
                    gameOver();
                }
            }
        }
    };
    /**
     * Amount removed from timer on each tick. It starts at 50 in startGame and grows with the
     * level in updatePoints.
     */
    protected int timerDelta;
    protected int refreshInterval = 100;
    /**
     * Time added on each correct tap. At the level-1 drain of 50 per tick this buys 8 more ticks,
     * which is 0.8 s.
     */
    protected int TIMER_BUMP = 400;
    /**
     * Remaining time in the progress bar's units. The bar's max is 40000 and a round starts at
     * 20000, so the bar begins half full.
     */
    protected int timer;
    @BindView(R.id.menuContainer)
    FrameLayout menuContainer;
    private Dialog dialog;
    /**
     * Index into ColorSpeedHelper.colorList of the color now on screen, passed back to
     * generateRandom when the next color is picked; -1 means no color has been picked yet.
     */
    private int lastItem = -1;
    /**
     * Set when the game-over dialog is shown; onBackPressed checks whether it is visible to decide
     * what back does.
     */
    private DialogFragment dialogFragmentGameOver;

    @OnClick(R.id.ivSound)
    public void soundClicked()
    {
        // Stores the new choice, then loads or releases the sound pool to match it.
        mIsSoundActivated = !mIsSoundActivated;
        ColorSpeedHelper.setSoundEnabled(this, mIsSoundActivated);
        initSounds(mIsSoundActivated);
    }

    @OnClick(R.id.tvStart)
    public void startClicked()
    {
        startGame();
    }

    @OnClick(R.id.ivBackInGame)
    public void backInGameClicked()
    {
        pauseGame();
    }

    @OnClick(R.id.ivBack)
    public void backClicked()
    {
        onBackPressed();
    }

    @OnClick(R.id.ivRanking)
    public void rankingClicked()
    {
        Intent intent = new Intent(this, GameScoresActivity.class);
        // Same game key as the one passed to UserHelper.getGameScore and stored in GameScore.game.
        intent.putExtra("intent_object", "colorspeed");
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_color_speed);
        ButterKnife.bind(this);

        // Makes the hardware volume keys change the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mIsSoundActivated = ColorSpeedHelper.getSoundEnabled(this);

        initViews();
        initSounds(mIsSoundActivated);
        initInterstitialAd();
        // The activity opens on the menu; the game layout stays hidden until start is tapped.
        displayMenu();
    }

    protected void initViews()
    {
        initAdContainer();

        updateHighScore();

        tvTitle.setText(getString(R.string.color_speed_title));

        pbCountDown.setMax(40000);

        // Raw touch listeners are used so that a tap counts the moment the finger goes down. Both
        // panels share the same handling, and calculatePoints works out which panel was hit.
        vLeftColor.setOnTouchListener(new ButtonTouchListener());
        vRightColor.setOnTouchListener(new ButtonTouchListener());
    }

    private void updateHighScore()
    {
        // Reads the stored best result for this game and shows 0 when none is stored.
        GameScore gameScore = UserHelper.getGameScore(this, "colorspeed");

        if (gameScore != null)
            tvHighScore.setText(gameScore.score + "");
        else
            tvHighScore.setText("0");
    }

    @Override
    public void onPause() {
        // Leaving the screen mid-round stops the timer and opens the pause dialog; pauseGame does
        // nothing when no round is running.
        super.onPause();
        // Stop updating timer
        pauseGame();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onDestroy() {
        if (mSoundPool != null)
            mSoundPool.release();

        killAdBanner();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        // Drops the pending timer tick and any posted dialog or retry runnables, so none of them
        // runs after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void playSound(int id) {
        // Sound plays only when it is on. While it is off, soundId is null, so this flag check has
        // to come first.
        if (mIsSoundActivated)
            mSoundPool.play(soundId[id], 1, 1, 1, 0, 1f);
    }

    private void initAdContainer()
    {
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        // Reserves the smart-banner height in advance, so the game layout does not shift when a
        // banner is added later.
        layoutParams.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(layoutParams);
    }

    private void loadAdBanner()
    {
        // A new banner is created for each round, and killAdBanner removes it when the menu comes
        // back.
        adView = AdHelper.getAdViewBanner(this, 25);
        adContainer.addView(adView);
    }

    private void pauseAdBanner()
    {
        if (adView != null)
            adView.pause();
    }

    private void resumeAdBanner()
    {
        if (adView != null)
            adView.resume();
    }

    private void killAdBanner()
    {
        if (adView != null)
        {
            adView.destroy();
            adContainer.removeAllViews();
        }
    }

    private void initInterstitialAd()
    {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 25));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));
        // A newly opened ad is reported to AdHelper. When an ad closes, another is requested so
        // that a loaded ad is ready the next time.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdHelper.interstitialGameDisplayed(ColorSpeedActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(AdHelper.getAdRequest(ColorSpeedActivity.this));
            }
        });
    }

    private void displayInterstitialAd()
    {
        // An interstitial is shown only when AdHelper's policy allows it and one has finished
        // loading; otherwise nothing happens, and no load is started here.
        if (AdHelper.hasToDisplayInterstitialGame(this))
        {
            if (mInterstitialAd.isLoaded())
            {
                mInterstitialAd.show();
            }
        }
    }

    private void displayMenu()
    {
        menuContainer.setVisibility(View.VISIBLE);
        gameLayout.setVisibility(View.GONE);

        updateHighScore();

        displayInterstitialAd();
        // The banner exists only during a round; startGame adds a new one.
        killAdBanner();
    }

    private void pauseGame()
    {
        // The guard stops a second pause, for example from onPause after back has already paused
        // the game, from opening another dialog.
        if (isGameStarted == true) {
            pauseAdBanner();
            // Clearing the flag stops runnableTimer at its next tick; timer and score are kept for
            // resumeGame.
            isGameStarted = false;
            dialog = GamesHelper.showDialogPause(this, this, GamesHelper.getGame("colorspeed"));
        }
    }

    private void resumeGame()
    {
        if (isGameStarted == false) {
            resumeAdBanner();
            isGameStarted = true;
            // Restarts the tick loop from the saved timer value.
            mHandler.post(runnableTimer);
        }
    }

    protected void startGame()
    {
        // Every round start is counted toward AdHelper's interstitial policy.
        AdHelper.incrementInterstitialGameActionCount(this);
        isGameStarted = true;
        gameLayout.setVisibility(View.VISIBLE);
        menuContainer.setVisibility(View.GONE);

        // Score, level and the last color are reset before nextItem runs. That way the first pick
        // is unrestricted and both panels have color backgrounds before any touch is accepted.
        setScore(0);
        setLevel(1);
        pbCountDown.setProgress(0);
        lastItem = -1;
        nextItem();
        // Reset timer
        // Level-1 pace: 20000 / 50 = 400 ticks of 100 ms, so 40 s without a correct tap.
        timerDelta = 50;
        timer = 20000;

        // Start updating timer
        mHandler.post(runnableTimer);
        loadAdBanner();
    }

    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, @Nullable Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) throws IntentSender.SendIntentException {
        super.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
    }

    protected void gameOver()
    {
        // Stops the timer loop and touch handling before the dialog opens.
        isGameStarted = false;
        playSound(0);

        showGameOverDialog();
        displayInterstitialAd();
    }

    private void showGameOverDialog()
    {
        GameScore gameScore = new GameScore();
        gameScore.game = "colorspeed";
        gameScore.score = mScore;
        gameScore.level = mLevel;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // If a fragment tagged dialog is already added, the method returns so repeated game-over
        // calls do not stack dialogs. A leftover fragment that is not added is removed in the same
        // transaction.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            if (prev.isAdded())
                return;
            ft.remove(prev);
        }

        dialogFragmentGameOver = GameOverDialogFragment.newInstance(gameScore, false);
        dialogFragmentGameOver.show(ft, "dialog");
    }

    @Override
    public void onBackPressed()
    {
        // Back is handled in this order: close the game-over dialog and go to the menu; close the
        // pause dialog and go to the menu; with no dialog up, pause a running round or leave the
        // screen.
        if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible())
        {
            displayMenu();
            // The dismissal is posted so it runs after the menu is shown. Visibility is checked
            // again because the dialog may already be gone by then.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible())
                    {
                        dialogFragmentGameOver.dismiss();
                        dialogFragmentGameOver = null;
                    }
                }
            });
        }
        else if (dialog != null && dialog.isShowing())
        {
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
        }
        else
        {
            // With no dialog showing, a running round is paused instead of leaving the activity.
            if (isGameStarted == true)
            {
                pauseGame();
            }
            else
                super.onBackPressed();
        }
    }

    public void updatePoints() {
        // Each correct tap adds TIMER_BUMP to the remaining time before the score goes up.
        timer += TIMER_BUMP;
        setScore(mScore + 1);

        // Worked example: at level 1, the 13th correct tap makes mScore 13 > 12, so timerDelta
        // becomes (int)(1 * 100 / 1.5) = 66 and the level becomes 2. At score 25 > 24, timerDelta
        // becomes (int)(2 * 66.67) = 133 and the level becomes 3. The drain speeds up while the
        // bump stays at 400.
        if (mScore > mLevel * 12) {
            double refresh = refreshInterval;
            timerDelta = (int) (mLevel * (refresh / 1.5));
            mLevel++;

            setLevel(mLevel);
        }
    }

    public void setScore(long score) {
        mScore = score;
        tvScore.setText(getString(R.string.game_score)
                + " " + mScore);
    }

    public void setLevel(int level) {
        mLevel = level;
        tvLevel.setText(getString(R.string.game_level)
                + " " + mLevel);
    }

    public void initSounds(boolean enabled) {
        // When sound is enabled, each resource is loaded into the pool from SoundHelper, and the
        // id it returns is kept in soundId at the same index.
        if (enabled) {
            mSoundPool = SoundHelper.getSoundPoolInstance();
            int[] soundResources = ColorSpeedHelper.getSoundIds();
            soundId = new int[soundResources.length];
            for (int i = 0; i < soundResources.length; i++) {


                soundId[i] = mSoundPool.load(this, soundResources[i], 0);

            }
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_up));
        } else {
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_off));
            // Disabling releases the pool and drops the ids; playSound stays silent because
            // mIsSoundActivated is false.
            if (mSoundPool != null) {
                mSoundPool.release();
                soundId = null;
            }
        }
    }

    protected void nextItem() {

        // Picks an index between 0 and the last color, passing the previous index to
        // generateRandom.
        lastItem = ColorSpeedHelper.generateRandom(0, ColorSpeedHelper.colorList.length - 1, lastItem);
        String color = ColorSpeedHelper.colorList[lastItem];
        // Both panels use the same RGB from the parsed color string; only the alpha differs, 255
        // on one side and 185 on the other, with the side picked at random for each item.
        int rgbValue = Color.parseColor(color);
        int motherRed = Color.red(rgbValue);
        int motherGreen = Color.green(rgbValue);
        int motherBlue = Color.blue(rgbValue);

        // One side gets the opaque shade, the other the lighter one
        range r = Math.random() > .5d ? new range(255, 185) : new range(185, 255);
        vLeftColor.setBackgroundColor(Color.argb(r.left,motherRed,motherGreen,motherBlue));
        vRightColor.setBackgroundColor(Color.argb(r.right,motherRed,motherGreen,motherBlue));
    }

    private void calculatePoints(View view)
    {
        // Compares the touched panel with the other one. The tap scores only if the touched
        // panel's alpha is strictly lower, meaning it holds the 185 shade against 255; tapping the
        // 255 side ends the game.
        View comparatorView = vLeftColor;

        if (view == vLeftColor)
        {
            comparatorView = vRightColor;
        }
        // These casts depend on both backgrounds having been set with setBackgroundColor in
        // nextItem, which startGame runs before any touch is accepted.
        ColorDrawable viewDrawable = (ColorDrawable) view.getBackground();
        ColorDrawable comparatorViewDrawable = (ColorDrawable) comparatorView.getBackground();

        if (Color.alpha(viewDrawable.getColor()) < Color.alpha(comparatorViewDrawable.getColor()))
        {
            updatePoints();
            nextItem();
            playSound(1);
        }
        else
        {
            gameOver();
        }
    }

    private void goToSignIn()
    {
        Intent intent = new Intent(this, UserProfileSettingsActivity.class);
        startActivityForResult(intent, Constant.REQUEST_CODE_USER_PROFILE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onRetryClicked()
    {
        // startGame is posted instead of called directly, so it runs after the current dialog
        // callback has returned.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                startGame();
            }
        });
    }

    @Override
    public void onSecondChanceClicked() {

    }

    @Override
    public void onMenuClicked()
    {
        onBackPressed();
    }

    @Override
    public void onCreateAccountClicked()
    {
        // Switches to the menu first. The posted step then runs onBackPressed to dismiss whichever
        // dialog is still visible, and opens the profile settings screen.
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
    public void onResumeGameClicked()
    {
        resumeGame();
    }

    @Override
    public void onQuitGameClicked()
    {
        // onMenuClicked goes through onBackPressed, which switches to the menu while the pause
        // dialog is showing. The posted step dismisses the dialog again in case it is still up.
        onMenuClicked();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * Pair of alpha values for the left and right panels.
     */
    private class range
    {
        public int left;
        public int right;
        public range(int left, int right)
        {
            this.right=right;
            this.left=left;
        }
    }

    /**
     * Only ACTION_DOWN during a running round is scored; every event is consumed by returning
     * true.
     */
    private class ButtonTouchListener implements View.OnTouchListener
    {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (isGameStarted == true)
            {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        calculatePoints(v);
                        break;
                }
            }
            return true;
        }
    }
}
