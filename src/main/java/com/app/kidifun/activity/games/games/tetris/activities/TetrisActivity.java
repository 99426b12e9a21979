/*
 * Runs one Tetris play screen. onCreate binds the views and takes a GameState: one kept across a
 * configuration change, or else a new or stored one chosen by the intent's "mode" extra. initGame
 * then reconnects that state and creates fresh Controls, Display and Sound objects. Touch handlers
 * forward button presses to Controls, and startGame runs a WorkThread over the board's surface
 * holder. Lifecycle callbacks pause and resume the sound and the game's running flag together.
 * onDestroy saves the song position into the GameState before releasing the sound, and gameOver
 * shows one score dialog followed by an interstitial ad when one is loaded.
 */
package com.app.kidifun.activity.games.games.tetris.activities;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.app.kidifun.activity.games.dialogs.GameOverDialogFragment;
import com.app.kidifun.activity.games.games.tetris.TetrisHelper;
import com.app.kidifun.activity.games.games.tetris.components.Controls;
import com.app.kidifun.activity.games.games.tetris.components.Display;
import com.app.kidifun.activity.games.games.tetris.components.GameState;
import com.app.kidifun.activity.games.games.tetris.engine.Sound;
import com.app.kidifun.activity.games.games.tetris.engine.WorkThread;
import com.app.kidifun.activity.games.games.tetris.views.BlockBoardView;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.model.game.GameScore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class TetrisActivity extends AppCompatActivity implements GameOverDialogFragment.OnGameOverDialogInteraction {

    private AdView adView;
    //InterstitialAd
    private InterstitialAd mInterstitialAd;

    /**
     * Values for the "mode" extra read in initViews. When the intent has no extras, mode stays 0,
     * which is NEW_GAME.
     */
    public static final int NEW_GAME = 0;
    public static final int RESUME_GAME = 1;

    private boolean mIsSoundActivated;

    private WorkThread mainThread;
    public Controls controls;
    public Sound sound;
    public Display display;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Handed across configuration changes by onRetainCustomNonConfigurationInstance, so one object
     * can outlive several activity instances. It is reconnected in initGame and disconnected in
     * onDestroy.
     */
    public GameState game;
    private DialogFragment dialogFragmentGameOver;

    @BindView(R.id.blockBoard) BlockBoardView blockBoard;
    @BindView(R.id.ivMoveLeft) ImageView ivMoveLeft;
    @BindView(R.id.cvMoveLeft) CardView cvMoveLeft;
    @BindView(R.id.ivMoveRight) ImageView ivMoveRight;
    @BindView(R.id.cvMoveRight) CardView cvMoveRight;
    @BindView(R.id.ivRotateLeft) ImageView ivRotateLeft;
    @BindView(R.id.cvRotateLeft) CardView cvRotateLeft;
    @BindView(R.id.ivRotateRight) ImageView ivRotateRight;
    @BindView(R.id.cvRotateRight) CardView cvRotateRight;
    @BindView(R.id.ivHardDrop) ImageView ivHardDrop;
    @BindView(R.id.cvHardDrop) CardView cvHardDrop;
    @BindView(R.id.ivPause) ImageView ivPause;
    @BindView(R.id.cvPause) CardView cvPause;
    @BindView(R.id.adContainer) FrameLayout adContainer;

    // ************************************************************************************* CLICKS

    @OnTouch(R.id.cvMoveRight) public boolean moveRightClicked(View v, MotionEvent e) {
        // Left and right report both press and release, so Controls can tell a held button from a
        // tap. Returning true claims the gesture, so this view's ACTION_UP is delivered here.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            controls.rightButtonPressed();
            v.setPressed(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP){
            controls.rightButtonReleased();
            v.setPressed(false);
        }
        return true;
    }

    @OnTouch(R.id.cvMoveLeft) public boolean moveLeftClicked(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            controls.leftButtonPressed();
            v.setPressed(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            controls.leftButtonReleased();
            v.setPressed(false);
        }
        return true;
    }

    /**
     * Drop and both rotations act only on ACTION_DOWN. The release only clears the pressed look.
     */
    @OnTouch(R.id.cvHardDrop) public boolean hardDropClicked(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            controls.dropButtonPressed();
            v.setPressed(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            v.setPressed(false);
        }
        return true;
    }

    @OnTouch(R.id.cvRotateRight) public boolean rotateRightClicked(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            controls.rotateRightPressed();
            v.setPressed(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP){
            v.setPressed(false);
        }
        return true;
    }

    @OnTouch(R.id.cvRotateLeft) public boolean rotateLeftClicked(View v, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            controls.rotateLeftPressed();
            v.setPressed(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            v.setPressed(false);
        }
        return true;
    }

    @OnClick(R.id.cvPause) public void pauseClicked(){
        finish();
    }


    // ******************************************************************************************* ACTIVITY LIFECYCLE

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_tetris);

        ButterKnife.bind(this);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mIsSoundActivated = TetrisHelper.getSoundEnabled(this);
        // Non-null only when the activity is recreated after a configuration change. In that case
        // initViews keeps the old game and ignores the mode extra.
        game = (GameState)getLastCustomNonConfigurationInstance();
        // initViews must run first, because initGame dereferences game and needs it set by one of
        // the paths in initViews.
        initViews();
        initGame();

        //Load Ad
        loadAdBanner();
        initInterstitialAd();
    }

    private void initViews() {
        initAdContainer();
        Bundle bundle = getIntent().getExtras();
        // Mode 0 (NEW_GAME, also the default with no extras) starts a fresh game at level 1. Any
        // other value, such as RESUME_GAME (1), loads a game with GameState.getInstance.
        int mode=0;
        if(bundle!=null) {
            mode = bundle.getInt("mode");
        }
        if(game==null){
            if(mode==NEW_GAME){
                startNewGame();
            }else{
                game = GameState.getInstance(this);
            }
        }
    }

    private void initGame() {
        game.reconnect(this);
        controls = new Controls(this);
        display = new Display(this);
        sound = new Sound(this);
        // Music starts only for a game that can continue, from the song position stored in the
        // GameState, so a recreated screen picks up where the last one stopped. Effects load in
        // either case.
        if(game.isResumable()) sound.startMusic(2,game.getSongtime());
        sound.loadEffects();
        // A state that cannot be resumed goes straight to the game-over dialog with its stored
        // score and level.
        if(!game.isResumable()){
            gameOver(game.getScore(),game.getLevel());
        }
        blockBoard.init();
        blockBoard.setHost(this);
    }


    private void startNewGame() {
        // Replaces any current state with a new instance. Callers follow this with initGame, which
        // reconnects the state and builds new Controls, Display and Sound.
        game = GameState.getNewInstance(this);
        game.setLevel(1);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return game;
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAdBanner();
        sound.pause();
        sound.setInactive(true);
        game.setRunning(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sound.pause();
        sound.setInactive(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        killAdBanner();
        // Drops any interstitial display still queued by gameOver, so it cannot run after the
        // activity is torn down.
        mHandler.removeCallbacksAndMessages(null);
        // The song position must be read before sound.release(). On recreation, initGame passes it
        // back to startMusic.
        game.setSongtime(sound.getSongtime());
        sound.release();
        sound = null;
        // Detaches the state from this activity. The same GameState may still reach the next
        // instance through onRetainCustomNonConfigurationInstance.
        game.disconnect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeAdBanner();
        sound.resume();
        sound.setInactive(false);
        game.setRunning(true);
    }

    // *****************************************************************************************................................. GAME OPERATION

    public void startGame(BlockBoardView view)
    {
        // A new WorkThread is built on every call, because a Java thread can be started only once.
        // Both running flags are set before start().
        mainThread = new WorkThread(this,view.getHolder());
        mainThread.setFirstTime(false);
        game.setRunning(true);
        mainThread.setRunning(true);
        mainThread.start();
    }



    public void gameOver(long points, int level) {

        // The score is tagged "tetris", the same key the menu uses to look up the high score.
        GameScore gameScore = new GameScore();
        gameScore.game = "tetris";
        gameScore.score = points;
        gameScore.level = level;

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // If a fragment tagged "dialog" is already added, the method returns without a second
        // dialog or an ad. A leftover fragment that is not added is removed in the same
        // transaction that shows the new dialog.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            if(!prev.isAdded()){
                fragmentTransaction.remove(prev);
            }else{
                return;
            }
        }
        dialogFragmentGameOver = GameOverDialogFragment.newInstance(gameScore, false);
        dialogFragmentGameOver.show(fragmentTransaction, "dialog");

        // Posting runs the ad check on a later pass of the main thread, after the dialog has been
        // queued to show.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                displayInterstitialAd();
            }
        });
    }

    public void destroyWorkThread()
    {
        // Expects startGame to have created mainThread. The loop calls join() again after each
        // interrupt, so the method returns only once the thread has ended.
        mainThread.setRunning(false);
        boolean retry = true;
        while (retry)
        {
            try
            {
                mainThread.join();
                retry = false;
            } catch (InterruptedException ignored) {}
        }
    }


    private void initAdContainer() {
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        // Sets the container to the smart-banner height in pixels before loadAdBanner adds the ad,
        // so the container already has its final size when the banner arrives.
        params.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(params);
    }

    private void loadAdBanner() {
        adView = AdHelper.getAdViewBanner(this, 26);
        adContainer.addView(adView);
    }

    private void pauseAdBanner(){
        if (adView != null) {
            adView.pause();
        }
    }

    private void resumeAdBanner(){
        if (adView != null) {
            adView.resume();
        }
    }

    private void killAdBanner(){
        if (adView != null) {
            adView.destroy();
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onRetryClicked() {
        // The old Sound is released first, because initGame allocates a new Sound on every call.
        sound.release();
        startNewGame();
        initGame();
    }

    @Override
    public void onCreateAccountClicked() {
        startActivityForResult(new Intent(this, UserProfileSettingsActivity.class), Constant.REQUEST_CODE_USER_PROFILE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onSecondChanceClicked() {
        //Not Needed
    }

    @Override
    public void onMenuClicked() {
        finish();
    }

    private void initInterstitialAd(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 26));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                //Do nothing
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                //Load New Interstitial
                mInterstitialAd.loadAd(AdHelper.getAdRequest(TetrisActivity.this));
            }
        });
    }

    private void displayInterstitialAd(){
        // If no ad has finished loading, game over shows only the dialog.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
