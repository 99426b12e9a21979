/*
 * Runs the 2048 game screen: onCreate binds the layout, creates a Game drawn into gameView with a
 * ScoreKeeper as score listener and this activity as state listener, then starts an endless-mode
 * game. Moves come from an InputListener on gameView and from D-pad keys. The board, undo board,
 * scores and states are written to Hawk in onPause and read back in onResume, so the game survives
 * leaving the screen. When the game reaches a losing or endless-win state, a game-over overlay, a
 * dialog and an interstitial ad are shown once, and the dialog's callbacks restart the game. A
 * banner ad and an interstitial ad follow the activity lifecycle.
 */
package com.app.kidifun.activity.games.games.twothousandfortyeight;

import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.app.kidifun.activity.games.games.twothousandfortyeight.game.Game;
import com.app.kidifun.activity.games.games.twothousandfortyeight.game.GameView;
import com.app.kidifun.activity.games.games.twothousandfortyeight.game.Tile;
import com.app.kidifun.activity.games.games.twothousandfortyeight.tools.InputListener;
import com.app.kidifun.activity.games.games.twothousandfortyeight.tools.ScoreKeeper;
import com.app.kidifun.activity.games.scores.GameScoresActivity;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.dialog.DialogHelper;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.SoundHelper;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.orhanobut.hawk.Hawk;

public class TwoFortyEightActivity extends AppCompatActivity implements Game.GameStateListener,
        GameOverDialogFragment.OnGameOverDialogInteraction {

    // TAG LOG
    private static final String TAG = TwoFortyEightActivity.class.getSimpleName();

    // Keys Hawk
    private static final String GAME_STATE = "savegame.gamestate";
    private static final String UNDO_GAME_STATE = "savegame.undogamestate";
    /**
     * Undo-grid cells are stored under this prefix followed by "x y", while current-grid cells use
     * the bare "x y" key, so the two boards never share a key.
     */
    private static final String UNDO_GRID = "savegame.undo";
    private static final String UNDO_SCORE = "savegame.undoscore";
    private static final String CAN_UNDO = "savegame.canundo";
    private static final String SCORE = "savegame.score";

    // Game attributes
    private Game mGame;
    private ScoreKeeper mScoreKeeper;
    /**
     * True from each new game until gameOver() runs, so the game-over sequence happens once per
     * game even if the state listener reports an ending state again.
     */
    private boolean isGameStarted;

    // Views
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.ivRanking)
    ImageView ivRanking;
    @BindView(R.id.cvRanking)
    CardView cvRanking;
    @BindView(R.id.tvScoreLabel)
    CustomFontTextView tvScoreLabel;
    @BindView(R.id.tvScore)
    CustomFontTextView tvScore;
    @BindView(R.id.scoreLayout)
    LinearLayout scoreLayout;
    @BindView(R.id.cvScore)
    CardView cvScore;
    @BindView(R.id.tvHighScoreLabel)
    CustomFontTextView tvHighScoreLabel;
    @BindView(R.id.tvHighScore)
    CustomFontTextView tvHighScore;
    @BindView(R.id.highScoreLayout)
    LinearLayout highScoreLayout;
    @BindView(R.id.cvHighScore)
    CardView cvHighScore;
    @BindView(R.id.scoresLayout)
    RelativeLayout scoresLayout;
    @BindView(R.id.gameView)
    GameView gameView;
    @BindView(R.id.tvEndGameOverlay)
    CustomFontTextView tvEndGameOverlay;
    @BindView(R.id.gameLayout)
    RelativeLayout gameLayout;
    @BindView(R.id.ivRestart)
    ImageView ivRestart;
    @BindView(R.id.cvRestart)
    CardView cvRestart;
    @BindView(R.id.ivRules)
    ImageView ivRules;
    @BindView(R.id.cvRules)
    CardView cvRules;
    @BindView(R.id.buttonsLayout)
    FrameLayout buttonsLayout;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;

    // Ads
    private AdView adView;
    private InterstitialAd mInterstitialAd;

    // Pop up
    private DialogFragment dialogFragmentGameOver;

    // Sound
    private SoundPool mSoundPool;
    private boolean mIsSoundActivated;
    /**
     * SoundPool ids indexed by the TwoFortyEightHelper SOUND_ constants, in the order
     * getSoundIds() lists the resources.
     */
    private int[] soundId;


    /**
     * On Clicks
     **/
    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ivRestart)
    public void restartClicked() {
        startGame();
    }

    @OnClick(R.id.ivRules)
    public void rulesClicked() {
        showRulesDialog();
    }

    @OnClick(R.id.ivRanking)
    public void rankingClicked() {
        // Launch ranking
        Intent intent = new Intent(this, GameScoresActivity.class);
        // Pass the game type
        intent.putExtra("intent_object", "2048");
        // "2048" matches the key that showGameOverDialog() gives to GameScore.game.
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    /**
     * Default methods
     **/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_two_forty_eight);
        ButterKnife.bind(this);

        // Init sound && load pre-game view
        mIsSoundActivated = true;
        // playSound() reads mSoundPool and soundId directly, so they are loaded here before the
        // game is created.
        initSounds(mIsSoundActivated);
        initViews();
        loadAdBanner();
        initInterstitialAd();
        // Hawk is set up in onCreate, which runs before onResume() calls load() and before any
        // onPause() calls save(); both methods depend on it.
        Hawk.init(this).build();
    }

    private void initViews() {
        // Init Ad Container
        initAdContainer();

        // Set title
        tvTitle.setText(getString(R.string.two_forty_eight_title));

        // Set score keeper
        mScoreKeeper = new ScoreKeeper(this);
        mScoreKeeper.setViews(tvScore, tvHighScore);

        // Initialization of the game and it's listeners
        mGame = new Game(this);
        mGame.setup(gameView);
        mGame.setScoreListener(mScoreKeeper);
        mGame.setGameStateListener(this);
        mGame.newGame();
        mGame.setEndlessMode();

        // Game is started
        isGameStarted = true;

        // Input listener
        InputListener input = new InputListener();
        input.setView(gameView);
        input.setGame(mGame);
    }

    private void startGame() {
        // Re-arms gameOver() for the new game, then replaces the board and resets the score
        // keeper.
        isGameStarted = true;
        mGame.newGame();
        mScoreKeeper.reset();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // D-pad keys map to Game.move() directions as this code numbers them: up 0, right 1, down
        // 2, left 3; any other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                mGame.move(3);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                mGame.move(1);
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                mGame.move(0);
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                mGame.move(2);
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Save / Load Game
     **/
    private void save() {
        // Each cell is stored under its own key so load() can rebuild the board cell by cell; an
        // empty cell is written as 0 and a tile as its value, e.g. a 4 at x=1, y=2 is stored as "1
        // 2" -> 4.
        Tile[][] gameState = mGame.getGameGrid().getGrid();
        Tile[][] undoGrid = mGame.getGameGrid().getUndoGrid();

        // Tiles layout
        Integer value = 0;
        // The undo grid is read with the same bounds as the current grid, so it must be at least
        // as large in both dimensions.
        for (int x = 0; x < gameState.length; x++) {
            for (int y = 0; y < gameState[0].length; y++) {
                if (gameState[x][y] != null)
                    Hawk.put(x + " " + y, gameState[x][y].getValue());
                else
                    Hawk.put(x + " " + y, value);
                if (undoGrid[x][y] != null)
                    Hawk.put(UNDO_GRID + x + " " + y, undoGrid[x][y].getValue());
                else
                    Hawk.put(UNDO_GRID + x + " " + y, value);
            }
        }

        // Msc
        Hawk.put(SCORE, mGame.getScore());
        Hawk.put(UNDO_SCORE, mGame.getLastScore());
        Hawk.put(CAN_UNDO, mGame.isCanUndo());
        // States are stored by enum name so load() can turn them back into values with valueOf().
        Hawk.put(GAME_STATE, mGame.getGameState().name());
        Hawk.put(UNDO_GAME_STATE, mGame.getLastGameState().name());
    }

    private void load() {
        // Cancel running animations
        gameView.cancelAnimations();

        // Reload grid
        for (int x = 0; x < mGame.getGameGrid().getGrid().length; x++) {
            for (int y = 0; y < mGame.getGameGrid().getGrid()[0].length; y++) {
                // A stored value above 0 becomes a new Tile and 0 clears the cell. A missing key
                // returns the default -1, which leaves the cell as newGame() set it, as on a first
                // launch with nothing saved.
                int value = Hawk.get(x + " " + y, -1);
                if (value > 0) {
                    mGame.getGameGrid().getGrid()[x][y] = new Tile(x, y, value);
                } else if (value == 0) {
                    mGame.getGameGrid().getGrid()[x][y] = null;
                }

                int valueUndo = Hawk.get(UNDO_GRID + x + " " + y, -1);
                if (valueUndo > 0) {
                    mGame.getGameGrid().getUndoGrid()[x][y] = new Tile(x, y, valueUndo);
                } else if (valueUndo == 0) {
                    mGame.getGameGrid().getUndoGrid()[x][y] = null;
                }
            }
        }

        // Reload score
        mGame.setScore(Hawk.get(SCORE, (long) 0));
        mGame.setLastScore(Hawk.get(UNDO_SCORE, (long) 0));
        mGame.setCanUndo(Hawk.get(CAN_UNDO, mGame.isCanUndo()));

        // Restore game state
        try {
            // A stored name that matches no State makes valueOf() throw IllegalArgumentException,
            // and the state then falls back to NORMAL.
            mGame.updateGameState(Game.State.valueOf(Hawk.get(GAME_STATE, Game.State.NORMAL.name())));
        } catch (IllegalArgumentException e) {
            mGame.updateGameState(Game.State.NORMAL);
        }

        // Restore game state
        try {
            mGame.setLastGameState(Game.State.valueOf(Hawk.get(UNDO_GAME_STATE, Game.State.NORMAL.name())));
        } catch (IllegalArgumentException e) {
            mGame.setLastGameState(Game.State.NORMAL);
        }

        // And update UI.
        mGame.updateUI();
    }


    /**
     * Onclick Dialog Game over
     **/
    @Override
    public void onRetryClicked() {
        startGame();
    }

    @Override
    public void onMenuClicked() {
        startGame();
        // startGame() runs before finish() so the pause that follows saves a fresh game rather
        // than the ended one.
        finish();
    }

    @Override
    public void onCreateAccountClicked() {
        startGame();
        // Starting the profile screen pauses this activity, so the fresh board started just before
        // is what gets saved.
        goToSignIn();
    }

    @Override
    public void onSecondChanceClicked() {
    }


    /**
     * Game State
     **/
    @Override
    public void onGameStateChanged(Game.State state) {
        // LOST and ENLESS_WON both end the game; any other state hides the game-over overlay, e.g.
        // after a restart.
        if (state == Game.State.LOST || state == Game.State.ENLESS_WON) {
            gameOver();
        } else {
            tvEndGameOverlay.setVisibility(View.GONE);
        }
    }


    /**
     * Game
     **/
    @Override
    public void onDestroy() {
        killAdBanner();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAdBanner();
        if (mGame != null) {
            save();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeAdBanner();
        // load() runs on every resume, including right after onCreate(), so any saved board
        // replaces the game that initViews() just started.
        load();
    }

    @Override
    public void onBackPressed() {
        // While the game-over dialog is showing, Back closes it and starts a new game instead of
        // leaving; otherwise the activity closes and an interstitial is shown if one has loaded.
        if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
            // Dismiss pop up
            dialogFragmentGameOver.dismiss();
            // Restart game
            startGame();
        } else {
            super.onBackPressed();
            displayInterstitialAd();
        }
    }


    /**
     * Ad
     **/
    private void initAdContainer() {
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        // The container gets the smart-banner height up front, so the space for the banner is set
        // before the ad view is added.
        layoutParams.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(layoutParams);
    }

    private void loadAdBanner() {
        adView = AdHelper.getAdViewBanner(this, 30);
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

    private void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 30));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));
        // onAdOpened reports the display to AdHelper; onAdClosed requests the next ad so one can
        // be ready for the next Back press or game over.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdHelper.interstitialGameDisplayed(TwoFortyEightActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Load the following
                mInterstitialAd.loadAd(AdHelper.getAdRequest(TwoFortyEightActivity.this));
            }
        });
    }

    private void displayInterstitialAd() {
        // Only a loaded interstitial is shown; otherwise nothing happens and no new request is
        // made here.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Sound
     **/
    public void initSounds(boolean status) {
        // When status is true, each raw resource from getSoundIds() is loaded and its pool id is
        // stored at the same index; when false, the pool is released and the ids are dropped.
        if (status) {
            mSoundPool = SoundHelper.getSoundPoolInstance();
            int[] soundsIdList = TwoFortyEightHelper.getSoundIds();
            soundId = new int[soundsIdList.length];
            for (int i = 0; i < soundsIdList.length; i++) {
                soundId[i] = mSoundPool.load(this, soundsIdList[i], 0);
            }
        } else {
            if (mSoundPool != null) {
                mSoundPool.release();
                soundId = null;
            }
        }
    }

    public void playSound(int sound) {
        if (mIsSoundActivated) {
            // sound is an index into soundId, one of the TwoFortyEightHelper SOUND_ constants; it
            // plays at full left and right volume, priority 1, no loop, normal rate.
            mSoundPool.play(soundId[sound], 1.0F, 1.0F, 1, 0, 1.0F);
        }
    }


    /**
     * Game Over process
     **/
    public void gameOver() {
        // startGame() sets the flag back to true, so the next game can end the same way.
        if (isGameStarted) {
            isGameStarted = false;
            playSound(TwoFortyEightHelper.SOUND_GAME_OVER);
            tvEndGameOverlay.setVisibility(View.VISIBLE);
            tvEndGameOverlay.setText(R.string.game_game_over);
            // Show dialog
            showGameOverDialog();
            // Display Ad
            displayInterstitialAd();
        }
    }

    private void showGameOverDialog() {
        GameScore gameScore = new GameScore();
        gameScore.game = "2048";
        gameScore.score = mGame.getScore();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // If a fragment tagged "dialog" is already added, the method returns so repeated calls do
        // not stack dialogs; one that is not added is removed in the same transaction.
        final Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            if (prev.isAdded()) return;
            ft.remove(prev);
        }
        // The reference is kept so that onBackPressed() can tell whether the dialog is visible.
        dialogFragmentGameOver = GameOverDialogFragment.newInstance(gameScore, false);
        dialogFragmentGameOver.show(ft, "dialog");
    }


    /**
     * Methods
     **/
    private void goToSignIn() {
        Intent intent = new Intent(this, UserProfileSettingsActivity.class);
        startActivityForResult(intent, Constant.REQUEST_CODE_USER_PROFILE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Held in a field so the listener's onAccept() can dismiss the dialog it was passed to.
     */
    private Dialog dialog;

    private void showRulesDialog() {
        dialog = DialogHelper.showDialogOkText(this,
                R.string.two_forty_eight_rules_title,
                R.string.two_forty_eight_rules_message,
                R.color.yellow,
                R.string.music_close,
                new DialogHelper.OnDialogAcceptDeclineInteraction() {
                    @Override
                    public void onAccept() {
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
