/*
 * Runs an endless flying game that swaps between a menu layout and a game layout. Once a round
 * starts, a java.util.Timer fires every 17 ms and posts UPDATE messages to a main-thread Handler.
 * The Handler advances the game view while the player is alive and calls gameOver once after the
 * player dies. gameOver stops the timer, plays a sound and shows a game-over dialog fragment,
 * whose callbacks either restart after a 3 s delay or return to the menu. The
 * isSetNewTimerThreadEnabled gate and isGameStarted are shared between the timer code and the
 * lifecycle methods, so pausing or leaving stops any pending restart from scheduling new ticks.
 */
package com.app.kidifun.activity.games.games.flappy;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.dialogs.GameOverDialogFragment;
import com.app.kidifun.activity.games.GamesHelper;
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

import java.util.Timer;
import java.util.TimerTask;

/**
 * This game will not be a finite game, aka, no levels.
 * User has to get a high score.
 */
public class FlappyActivity extends AppCompatActivity implements GameOverDialogFragment.OnGameOverDialogInteraction {

    /**
     * Message codes read from msg.what by handler: UPDATE advances one frame and RESET_SCORE
     * clears the score text.
     */
    private final static int UPDATE = 0;
    private final static int RESET_SCORE = 1;

    @BindView(R.id.flappy_game_view)
    FlappyGameView flappyGameView;

    @BindView(R.id.tvScore)
    CustomFontTextView tvScore;

    @BindView(R.id.adContainer)
    FrameLayout adContainer;

    @BindView(R.id.gameLayout)
    RelativeLayout gameLayout;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;

    @BindView(R.id.ivSound)
    ImageView ivSound;

    @BindView(R.id.tvStart)
    CustomFontTextView tvStart;

    @BindView(R.id.cvStart)
    CardView cvStart;

    @BindView(R.id.ivRanking)
    ImageView ivRanking;

    @BindView(R.id.cvRanking)
    CardView cvRanking;

    @BindView(R.id.tvHighScore)
    CustomFontTextView tvHighScore;

    @BindView(R.id.scoreLayout)
    LinearLayout scoreLayout;

    @BindView(R.id.menuContainer)
    FrameLayout menuContainer;

    @BindView(R.id.activity_touch)
    FrameLayout activityTouch;

    private AdView adView;
    private InterstitialAd mInterstitialAd;

    //used to communicate between different activities (manage GameScores rankings)
    private static final int RC_GET_HIGH_SCORES = 642;
    private Dialog dialog;


    private Handler mHandler = new Handler();
    /**
     * Mirrors the stored sound preference; playSound checks it before touching the SoundPool.
     */
    private boolean mIsSoundActivated;
    /**
     * Maps each index in FlappyHelper.getSoundIds order to its loaded SoundPool id; in this class
     * index 0 is played on game over and index 1 on a score change.
     */
    private int[] soundId;
    private SoundPool mSoundPool;
    private AlertDialog.Builder alertDialog;
    /**
     * The last game-over dialog shown; onMenuClicked dismisses it, so that callback relies on
     * showGameOverDialog having run first.
     */
    private DialogFragment dialogFragmentGameOver;

    /**
     * Counts timer ticks only for the log line in setNewTimer.
     */
    private int sendTimes=0;
    private int handleTimes=0;
    /**
     * Gate for scheduling the game timer; onPause, onDestroy and onBackPressed clear it, and
     * startGame, restartGame and onResume (during a round) set it again.
     */
    private boolean isSetNewTimerThreadEnabled;
    private Timer timer;
    /**
     * Set true on the first UPDATE tick that finds the view alive, and cleared by displayMenu and
     * gameOver. It makes gameOver run once per death, and it lets onResume restart the timer only
     * in the middle of a round.
     */
    private boolean isGameStarted;
    private Thread setNewTimerThread;



    @OnClick(R.id.ivBack)
    public void backClicked(){
        onBackPressed();
    }

    @OnClick(R.id.cvStart)
    public void startClicked(){
        startGame();
    }

    /**
     * Opens the scores screen for this game, passing the game id under "intent_object" and
     * RC_GET_HIGH_SCORES as the request code.
     */
    @OnClick(R.id.ivRanking)
    public void rankingClicked(){
        Intent intent = new Intent(this, GameScoresActivity.class);
        intent.putExtra("intent_object", GamesHelper.GAME_ID_FLAPPY);
        startActivityForResult(intent, RC_GET_HIGH_SCORES);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.menuContainer)
    public void menuBackgroundClicked(){
        //consume clicks on background
    }

    @OnClick(R.id.ivSound)
    public void soundClicked(){
        mIsSoundActivated = !mIsSoundActivated;
        FlappyHelper.setSoundEnabled(FlappyActivity.this, mIsSoundActivated);
        initSounds(mIsSoundActivated);
    }


    //--------------------------------------------------------------------
    // ACTIVITY LIFECYCLE METHODS
    //--------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_flappy);
        // Binding must come before initViews and initSounds, because both read the bound views.
        ButterKnife.bind(this);
        // Hardware volume keys then adjust the music stream that the SoundPool plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mIsSoundActivated = FlappyHelper.getSoundEnabled(this);

        //set member variables
        isSetNewTimerThreadEnabled = true;

        initViews();
        initSounds(mIsSoundActivated);
        displayMenu();

        initInterstitialAd();

    }


    //--------------------------------------------------------------------
    // METHODS
    //--------------------------------------------------------------------

    private void initViews(){
        initAdContainer();

        // Only ACTION_DOWN makes the bird jump, so holding a finger down gives one jump. Returning
        // true claims the whole gesture for this listener.
        flappyGameView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    flappyGameView.jump();
                }

                return true;
            }
        });

    }

    private void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 28));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));

        // onAdOpened reports the display to AdHelper, and onAdClosed loads a fresh ad so the next
        // show call finds one ready.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdHelper.interstitialGameDisplayed(FlappyActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(AdHelper.getAdRequest(FlappyActivity.this));
            }
        });
    }

    public void displayMenu(){
        // Destroys the banner and clears isGameStarted, so that any UPDATE tick still queued
        // cannot trigger gameOver while the menu is visible.
        killAdBanner();
        isGameStarted=false;
        gameLayout.setVisibility(View.INVISIBLE);


        menuContainer.setVisibility(View.VISIBLE);
        updateHighScore();
        displayInterstitialAd();
    }

    private void updateHighScore(){
        // With no stored score the menu shows 0.
        GameScore gameScore = UserHelper.getGameScore(this, GamesHelper.GAME_ID_FLAPPY);
        if(gameScore != null){
            tvHighScore.setText(gameScore.score+"");
        }else{
            tvHighScore.setText("0");
        }
    }

    /**
     * Shows the game and a new banner, then starts ticking. isGameStarted stays false until the
     * first tick sees the view alive.
     */
    private void startGame(){
        gameLayout.setVisibility(View.VISIBLE);
        menuContainer.setVisibility(View.INVISIBLE);

        loadAdBanner();

        // onPause cleared the gate if the ranking was opened meanwhile
        isSetNewTimerThreadEnabled = true;
        setNewTimer();
    }

    private void displayInterstitialAd() {
        // An interstitial appears only when AdHelper allows it and one has finished loading;
        // otherwise nothing is shown.
        if(AdHelper.hasToDisplayInterstitialGame(this))
        {
            if(mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }



    //--------------------------------------------------------------------
    // ADS METHODS
    //--------------------------------------------------------------------

    /**
     * Init the ad container size. This method has to be used before
     * loading the ad.
     */
    private void initAdContainer(){
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        // Sizes the container to the smart-banner height in pixels, so the layout keeps that space
        // before any ad arrives.
        layoutParams.height= AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(layoutParams);
    }

    private void loadAdBanner(){
        // Each round creates a new AdView; killAdBanner destroys it and empties the container when
        // the round ends.
        adView = AdHelper.getAdViewBanner(this, 23);
        adContainer.addView(adView);

    }

    private void pauseAdBanner(){
        if(adView != null){
            adView.pause();
        }


    }

    private void resumeAdBanner() {
        if (adView != null) {
            adView.resume();
        }
    }

    private void killAdBanner(){
        if(adView != null) {
            adView.destroy();
            adContainer.removeAllViews();
        }
    }

    private void setNewTimer() {

        // The gate lets a restart that is still waiting, or a resume, skip scheduling after pause,
        // back or destroy.
        if (!isSetNewTimerThreadEnabled) {

            return;
        }

        timer= new Timer();


        // The task runs on the Timer's own thread, so it only posts a message and leaves all view
        // work to handler on the main thread.
        TimerTask myTimerTask = new TimerTask() {
            @Override
            public void run() {
                Log.i("GameLoop", "MainActivity timer UPDATE message about to be sent " + String.valueOf(++sendTimes));
                handler.sendEmptyMessage(UPDATE);
                System.gc();
            }
        };
        // No delay and a 17 ms period give about 1000 / 17 ≈ 58.8 updates per second, at a fixed
        // rate measured from the start.
        timer.scheduleAtFixedRate(myTimerTask, 0, 17);
    }



    /**
     * handler to get update messages from the timer
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {

            int id = msg.what;
            switch (id)
            {
                case UPDATE:
                    // While alive each tick moves the game one step. After death, the first tick
                    // finds isGameStarted true and calls gameOver, which clears the flag, so ticks
                    // still queued before the cancel do nothing.
                    if (flappyGameView.isAlive()) {
                        isGameStarted = true;
                        flappyGameView.update();
                    } else {
                        if (isGameStarted) {
                            gameOver();
                        }

                    }

                    break;

                // This case falls through to the empty default, so it has no further effect.
                case RESET_SCORE:
                    tvScore.setText("0");

                default:

            }
        }
    };

    public void playSound(int soundId){
        // When sound is off soundId may be null after release, and this check keeps it from being
        // read.
        if(mIsSoundActivated) {
            mSoundPool.play(this.soundId[soundId], 1, 1, 1, 0, 1f);
        }
    }

    @Override
    protected void onDestroy(){
        // Tears down in order: stop the ticks, free the sound pool, destroy the banner, then close
        // the gate so a restart thread that wakes later won't schedule.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        if(mSoundPool != null){
            mSoundPool.release();
        }

        killAdBanner();

        isSetNewTimerThreadEnabled = false;
        super.onDestroy();
    }

    protected void onPause(){
        // Stops any later setNewTimer call and cancels a timer already running.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        isSetNewTimerThreadEnabled =false;
        super.onPause();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // isGameStarted survives a pause, because only displayMenu and gameOver clear it, so
        // ticking resumes only mid-round.
        if (isGameStarted) {
            isSetNewTimerThreadEnabled = true;
            setNewTimer();
        }
    }

    /**
     * Shows the new score and plays sound index 1.
     */
    public void updateScore(int score) {
        tvScore.setText(String.valueOf(score));
        playSound(1);
    }

    private void restartGame() {
        // Resets the view's state, then clears the score text through the handler so the view
        // change runs on the main thread.
        flappyGameView.resetData();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                handler.sendEmptyMessage(RESET_SCORE);

            }
        });
        thread.start();

        isSetNewTimerThreadEnabled = true;

        // Waits 3000 ms on a background thread before ticking resumes. If onPause, onBackPressed
        // or onDestroy clear the gate during the wait, no timer is made; setNewTimer checks the
        // gate again as well.
        setNewTimerThread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(3000);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (isSetNewTimerThreadEnabled) {
                        setNewTimer();
                    }
                }
            }
        });
        setNewTimerThread.start();

    }


    /**
     * The parameter shadows the field of the same name. Loaded ids are stored in the same order as
     * FlappyHelper.getSoundIds, so the indexes passed to playSound refer to the same sounds.
     */
    public void initSounds(boolean mIsSoundActivated){
        if(mIsSoundActivated) {
            mSoundPool = SoundHelper.getSoundPoolInstance();
            int[] soundIds = FlappyHelper.getSoundIds();
            soundId = new int[soundIds.length];
            for (int i = 0; i < soundIds.length; i++) {
                soundId[i] = mSoundPool.load(this, soundIds[i], 0);
            }

            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_up));

        }else{
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_off));
            // Releasing the pool and dropping the id array means that turning sound back on must
            // reload every sound.
            if(mSoundPool != null){
                mSoundPool.release();
                soundId = null;
            }
        }
    }

    private void showGameOverDialog(){

        // Packs the final score from the game view into a GameScore for the dialog.
        GameScore gameScore = new GameScore();
        gameScore.game = GamesHelper.GAME_ID_FLAPPY;
        gameScore.score =flappyGameView.getScore();


        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        // If a "dialog" fragment is already added, no second one is shown. If one exists but is
        // not added, it is removed in the same transaction that shows the new one.
        if (prev != null) {
            if(prev.isAdded()){
                return;
            }else{
                ft.remove(prev);
            }
        }

        // Create and show the dialog.
        dialogFragmentGameOver = GameOverDialogFragment.newInstance(gameScore, false);
        dialogFragmentGameOver.show(ft, "dialog");
    }

    /**
     * This method is called when the player is no longer alive
     */
    private void gameOver() {
        if (isGameStarted) {
            killAdBanner();
            isGameStarted = false;

            //Play game over sound
            playSound(0);

            //Kill the timer
            timer.cancel();
            timer.purge();

            //Display the alert dialog
            if (alertDialog != null) {
                alertDialog.show();
            }

            showGameOverDialog();
            displayInterstitialAd();


        }
    }

    /**
     * Opens the profile settings screen with Constant.REQUEST_CODE_USER_PROFILE as the request
     * code.
     */
    private void goToSignIn() {
        startActivityForResult(new Intent(this, UserProfileSettingsActivity.class),
                Constant.REQUEST_CODE_USER_PROFILE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void onBackPressed() {

        // Stops ticking and closes the gate before leaving, so a restart that is still waiting
        // cannot start a timer after exit.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        isSetNewTimerThreadEnabled=false;
        super.onBackPressed();
    }

    @Override
    public void onRetryClicked() {
        restartGame();
    }

    @Override
    public void onMenuClicked() {
        // Dismisses the dialog and resets the view before the menu shows again, so the next start
        // begins from fresh state.
        dialogFragmentGameOver.dismiss();
        flappyGameView.resetData();
        displayMenu();
    }

    @Override
    public void onSecondChanceClicked() {
    }

    @Override
    public void onCreateAccountClicked() {
        onMenuClicked();
        goToSignIn();
    }

}
