/*
 * Runs a card-matching memory game for one or two players, with a menu screen and a game screen.
 * The menu saves difficulty and player count through MemoryHelper. startGame fills a grid of
 * MemoryItem cards sized by difficulty and passes them to MemoryAdapter, which reports each flip
 * back through onCardFlipped. Flips are judged in pairs: a match marks the cards found and scores
 * for the current player, while a mismatch turns them face down and passes the turn. When every
 * card is found, gameOver shows a single- or multi-player result dialog and may show an
 * interstitial ad.
 */
package com.app.kidifun.activity.games.games.memory;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.dialogs.GameOverDialogFragment;
import com.app.kidifun.activity.games.dialogs.GameOverMultiPlayerDialogFragment;
import com.app.kidifun.activity.games.dialogs.GenericPlayer;
import com.app.kidifun.animation.flip.FlipAnimationHelper;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.SoundHelper;
import com.app.kidifun.model.game.Game;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.view.CustomFontRadioButton;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.GridRecyclerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for the pause dialog, both game-over dialogs and the card adapter, so
 * every user action in the game comes back into this class.
 */
public class MemoryActivity extends AppCompatActivity implements GamesHelper.OnPauseDialogInteraction, GameOverDialogFragment.OnGameOverDialogInteraction, GameOverMultiPlayerDialogFragment.OnGameOverDialogInteraction, MemoryAdapter.OnItemClick {

    public final static String TAG = MemoryActivity.class.getSimpleName();

    private Unbinder unbinder;

    @BindView(R.id.menuContainer)
    FrameLayout menuContainer;

    @BindView(R.id.itemsContainer)
    FrameLayout itemsContainer;

    @BindView(R.id.rgPlayers)
    RadioGroup rgPlayers;

    @BindView(R.id.rbOnePlayer)
    @SuppressWarnings("unused")
    CustomFontRadioButton rbOnePlayer;

    @BindView(R.id.rbTwoPlayers)
    CustomFontRadioButton rbTwoPlayers;

    @BindView(R.id.rbThreePlayers)
    CustomFontRadioButton rbThreePlayers;

    @BindView(R.id.rbFourPlayers)
    CustomFontRadioButton rbFourPlayers;

    @BindView(R.id.rgLevel)
    RadioGroup rgLevel;

    @BindView(R.id.rbLevelEasy)
    @SuppressWarnings("unused")
    CustomFontRadioButton rbLevelEasy;

    @BindView(R.id.rbLevelMedium)
    CustomFontRadioButton rbLevelMedium;

    @BindView(R.id.rbLevelHard)
    CustomFontRadioButton rbLevelHard;

    @BindView(R.id.cvStart)
    CardView cvStart;

    @BindView(R.id.tvStart)
    CustomFontTextView tvStart;

    @BindView(R.id.gameContainer)
    RelativeLayout gameContainer;

    @BindView(R.id.ivBackInGame)
    ImageView ivBackInGame;

    @BindView(R.id.topContainer)
    RelativeLayout topContainer;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;

    @BindView(R.id.ivSound)
    ImageView ivSound;

    @BindView(R.id.playersLayout)
    LinearLayout playersLayout;

    @BindView(R.id.playerContainer1)
    LinearLayout playerContainer1;

    @BindView(R.id.playerContainer2)
    LinearLayout playerContainer2;

    @BindView(R.id.tvPlayerPlaying)
    CustomFontTextView tvPlayerPlaying;

    @BindView(R.id.tvScorePlayer1)
    CustomFontTextView tvScorePlayer1;

    @BindView(R.id.tvScorePlayer2)
    CustomFontTextView tvScorePlayer2;

    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;

    /**
     * The same list instance is handed to MemoryAdapter and is refilled in place, so found and
     * clickable flags changed here reach the adapter after notifyDataSetChanged.
     */
    private List<MemoryItem> mMemoryItems = new ArrayList<>();
    private MemoryAdapter mMemoryAdapter;

    private boolean mIsSoundActivated;
    private SoundPool mSoundPool;
    /**
     * SoundPool ids in the order of MemoryHelper.getSoundIds; playSound uses index 0 for a match,
     * 1 for game over, 2 for a card tap and 3 for a mismatch.
     */
    private int[] soundId;

    /**
     * Pause dialog returned by GamesHelper.showDialogPause; onBackPressed and onDestroy check
     * isShowing before they act on it.
     */
    private Dialog dialog;
    private DialogFragment dialogFragmentGameOver;

    private InterstitialAd mInterstitialAd;

    private Handler mHandler = new Handler();

    /**
     * Position of the first card of the current pair, or null while no unmatched card is waiting
     * for its partner.
     */
    private Integer mFirstItemShownPosition;

    private int mPlayerCount;
    private int mDifficulty;
    /**
     * Player whose turn it is, 1 or 2; mPlayerPlayingFirst is the player who opens the next game.
     */
    private int mPlayerPlaying;
    private int mPlayerPlayingFirst;
    private long mScore1;
    private long mScore2;

    /**
     * False while paused, on the menu or after game over; pauseGame only opens the pause dialog
     * when this is true.
     */
    public boolean isGameStarted;
    /**
     * Set when the game ended after the fragment state was saved; onPostResume reads it and clears
     * it.
     */
    private boolean mPendingGameOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_memory);
        ButterKnife.bind(this);
        // Makes the hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mIsSoundActivated = MemoryHelper.getSoundEnabled(this);
        mDifficulty = MemoryHelper.getSelectedDifficulty(this);
        mPlayerCount = MemoryHelper.getSelectedPlayers(this);

        // initSounds sets the ivSound icon, so it must run after ButterKnife.bind.
        initSounds(mIsSoundActivated);
        initViews();
        initInterstitialAd();

        // Running initViews again leaves the same state, because it only re-applies the stored
        // difficulty and player count.
        initViews();
        displayMenu();
    }

    /**
     * Init views.
     */
    private void initViews() {

        // Only the one- and two-player options are offered, which matches the two cases handled
        // below.
        rbThreePlayers.setVisibility(View.GONE);
        rbFourPlayers.setVisibility(View.GONE);

        // Difficulty 0, 1 and 2 select easy, medium and hard. For any other stored value only the
        // radio button falls back to easy; mDifficulty keeps the stored value.
        switch (mDifficulty) {
            case 0: {
                rbLevelEasy.setChecked(true);
            }
            break;
            case 1: {
                rbLevelMedium.setChecked(true);
            }
            break;
            case 2: {
                rbLevelHard.setChecked(true);
            }
            break;
            default: {
                rbLevelEasy.setChecked(true);
            }
        }

        // Any stored count other than 1 or 2 becomes 1. Player 1 starts the first game either way.
        switch (mPlayerCount) {
            case 1 : {
                rbOnePlayer.setChecked(true);
                mPlayerCount = 1;
                mPlayerPlayingFirst = 1;
            } break;
            case 2 : {
                rbTwoPlayers.setChecked(true);
                mPlayerCount = 2;
                mPlayerPlayingFirst = 1;
            } break;
            default: {
                rbOnePlayer.setChecked(true);
                mPlayerCount = 1;
                mPlayerPlayingFirst = 1;
            }
        }

        tvTitle.setText(getString(R.string.games_memory));
    }

    /**
     * Init items in the RecyclerView.
     */
    public void initItems() {

        // The card count is rows times columns for the difficulty. Each card is given the
        // container height divided by the row count, so 4 rows in a 900 px container make 225 px
        // cards. This relies on itemsContainer having been laid out before the game starts.
        mMemoryItems.clear();
        mMemoryItems.addAll(MemoryHelper.getMemoryItems(MemoryHelper.getRowCount(mDifficulty) * MemoryHelper.getColumnCount(mDifficulty)));

        mMemoryAdapter = new MemoryAdapter(this, mMemoryItems, itemsContainer.getHeight() / MemoryHelper.getRowCount(mDifficulty), this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, MemoryHelper.getColumnCount(mDifficulty)));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mMemoryAdapter);
    }

    @OnClick(R.id.tvStart)
    public void startGameClicked() {
        startGame();
    }

    /**
     * The tap lands on the card around the option, so both radio buttons are set explicitly and
     * the choice is saved for the next launch.
     */
    @OnClick(R.id.cvPlayer1)
    public void cvPlayer1() {
        rbOnePlayer.setChecked(true);
        rbTwoPlayers.setChecked(false);
        mPlayerCount = 1;
        mPlayerPlayingFirst = 1;
        MemoryHelper.setSelectedPlayers(this, 1);
    }

    @OnClick(R.id.cvPlayer2)
    public void cvPlayer2() {
        rbOnePlayer.setChecked(false);
        rbTwoPlayers.setChecked(true);
        mPlayerCount = 2;
        mPlayerPlayingFirst = 1;
        MemoryHelper.setSelectedPlayers(this, 2);
    }

    @OnClick(R.id.ivBackInGame)
    public void backInGameClicked() {
        pauseGame();
    }

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    /**
     * The new difficulty takes effect at the next startGame, when initItems reads mDifficulty.
     */
    @OnClick(R.id.rbLevelEasy)
    public void rbLevelEasyClicked() {
        mDifficulty = 0;
        MemoryHelper.setSelectedDifficulty(this, 0);
    }

    @OnClick(R.id.rbLevelMedium)
    public void rbLevelMediumClicked() {
        mDifficulty = 1;
        MemoryHelper.setSelectedDifficulty(this, 1);
    }

    @OnClick(R.id.rbLevelHard)
    public void rbLevelHardClicked() {
        mDifficulty = 2;
        MemoryHelper.setSelectedDifficulty(this, 2);
    }

    /**
     * onBackPressed checks the menu's visibility to decide whether back leaves the activity or
     * returns to the menu.
     */
    public void displayMenu() {
        menuContainer.setVisibility(View.VISIBLE);
        gameContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Init interstitial ad.
     */
    private void initInterstitialAd() {

        // The first load starts at once so that an ad can be ready by the time a game ends.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 20));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));

        // onAdOpened records the display with AdHelper. onAdClosed starts a new load, because an
        // InterstitialAd shows once per load.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdHelper.interstitialGameDisplayed(MemoryActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(AdHelper.getAdRequest(MemoryActivity.this));
            }
        });
    }

    /**
     * Display interstitial ad if it has to and if it is loaded.
     */
    private void displayInterstitialAd() {
        // Shows nothing if AdHelper says it is not time or if the ad has not finished loading.
        if (AdHelper.hasToDisplayInterstitialGame(this) && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Back is handled in order: close a visible game-over dialog, then close a showing pause
     * dialog, then leave from the menu, and otherwise pause a running game or return to the menu.
     * Each dismissal is posted, so the menu is displayed before the dialog closes and the field is
     * cleared.
     */
    @Override
    public void onBackPressed() {

        // dialogFragmentGameOver is the game over dialog shown, single- or multi-player.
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
        }
        else if (menuContainer.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            // The game screen is visible but not running, for example after a finished game, so
            // back goes to the menu.
            if (isGameStarted()) {
                pauseGame();
            } else {
                displayMenu();
            }
        }
    }

    /**
     * Leaving the screen during play sets the game to paused, so the pause dialog is waiting on
     * return; pauseGame does nothing when no game is running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pauseGame();
    }

    @Override
    public void onResumeGameClicked() {
        resumeGame();
    }

    /**
     * Shows the menu first and closes the pause dialog on the next message loop pass.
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
    public void onCreateAccountClicked() {

    }

    @Override
    public void onSecondChanceClicked() {

    }

    /**
     * Fragment transactions are allowed again at this point, so a game over that was held back
     * while the state was saved can now show its dialog.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (mPendingGameOver) {
            mPendingGameOver = false;
            gameOver();
        }
    }

    /**
     * Drops pending flip and match callbacks so they don't touch views after destruction, then
     * closes a pause dialog that is still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * restartGame runs after the dialog's click callback has returned.
     */
    @Override
    public void onRetryClicked() {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                restartGame();
            }
        });
    }

    @Override
    public void onMenuClicked() {
        onBackPressed();
    }

    /**
     * Shows the number of the player whose turn it is: 1 or 2.
     */
    public void displayPlayerPlaying(int playerNumber) {
        tvPlayerPlaying.setText(getString(R.string.memory_player_playing) + " " + playerNumber);
    }

    /**
     * Counts a game action for ad pacing, switches to the game screen, resets pair state, builds a
     * new grid and zeroes the scores.
     */
    public void startGame() {
        AdHelper.incrementInterstitialGameActionCount(this);
        menuContainer.setVisibility(View.INVISIBLE);
        gameContainer.setVisibility(View.VISIBLE);

        isGameStarted = true;
        mFirstItemShownPosition = null;

        mPlayerPlaying = mPlayerPlayingFirst;

        initItems();

        setScore(0, 1);

        // mScore2 is only reset and shown in two-player games; single-player results read mScore1
        // alone.
        if (mPlayerCount == 1) {
            playerContainer2.setVisibility(View.GONE);
            tvPlayerPlaying.setVisibility(View.GONE);
        }
        else {
            setScore(0, 2);
            playerContainer2.setVisibility(View.VISIBLE);

            tvPlayerPlaying.setVisibility(View.VISIBLE);
            displayPlayerPlaying(mPlayerPlaying);
        }
    }

    public boolean isGameStarted() {
        return isGameStarted;
    }

    /**
     * Pause game and show the pause dialog.
     */
    public void pauseGame() {

        // Clearing the flag first means a second call, such as onPause after a back press, does
        // not open a second dialog.
        if (isGameStarted) {
            isGameStarted = false;
            dialog = GamesHelper.showDialogPause(this, this, GamesHelper.getGame("memory"));
        }
    }

    /**
     * Resume game.
     */
    public void resumeGame() {
        // Only the flag changes; the grid and any face-up first card stay as they were, so play
        // continues from the same point.
        if (!isGameStarted) {
            isGameStarted = true;
        }
    }

    /**
     * Check if the user has finished the game.
     */
    private void checkGameOver() {

        // Returns at the first card not yet found, so game over needs every card found; an empty
        // list ends the game at once.
        for (MemoryItem item : mMemoryItems) {
            if (!item.found) {
                return;
            }
        }

        gameOver();
    }

    /**
     * Display fragment Game Over.
     */
    private void gameOver() {
        // After the state is saved the result waits until the screen resumes.
        if (getSupportFragmentManager().isStateSaved()) {
            mPendingGameOver = true;
            return;
        }
        // Once the game has ended, pause and back no longer treat the board as in play.
        isGameStarted = false;

        if (mPlayerCount == 1) {
            showGameOverDialog();
        }
        else {
            // The higher score gets position 1 and is listed first. For example, 5 to 3 ranks
            // purple 1 and yellow 2, while 3 to 5 lists yellow first. In a tie such as 4 to 4 both
            // get position 1, with purple listed first.
            ArrayList<GenericPlayer> players = new ArrayList<>();
            GenericPlayer player1 = new GenericPlayer(0, R.string.game_player_purple, null, R.drawable.circle_purple);
            GenericPlayer player2 = new GenericPlayer(1, R.string.game_player_yellow, null, R.drawable.circle_yellow);

            if (mScore1 > mScore2) {
                player1.position = 1;
                player1.score = mScore1;
                player2.position = 2;
                player2.score = mScore2;

                players.add(player1);
                players.add(player2);
            }
            else if (mScore1 < mScore2) {
                player1.position = 2;
                player1.score = mScore1;
                player2.position = 1;
                player2.score = mScore2;

                players.add(player2);
                players.add(player1);
            }
            else {
                player1.position = 1;
                player1.score = mScore1;
                player2.position = 1;
                player2.score = mScore2;

                players.add(player1);
                players.add(player2);
            }

            showGameOverDialog(GamesHelper.getGame("memory"), players);
        }

        // displayInterstitialAd repeats this check and also needs the ad to be loaded.
        if (AdHelper.hasToDisplayInterstitialGame(this)) {
            displayInterstitialAd();
        }
        // Sound index 1 is the game-over sound.
        playSound(1);
    }

    /**
     * The single-player result carries mScore1. If a fragment tagged "dialog" is already added, no
     * second dialog is shown; a stale one that is no longer added is removed in the same
     * transaction.
     */
    private void showGameOverDialog() {
        GameScore gameScore = new GameScore();
        gameScore.game = "memory";
        gameScore.score = mScore1;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            if (prev.isAdded()) {
                return;
            }
            ft.remove(prev);
        }

        dialogFragmentGameOver = GameOverDialogFragment.newInstance(gameScore, false);
        dialogFragmentGameOver.show(ft, "dialog");
    }

    private void showGameOverDialog(Game game, ArrayList<GenericPlayer> players) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            if (prev.isAdded()) {
                return;
            }
            ft.remove(prev);
        }
        // Unlike the single-player dialog, the multi-player result is added to the back stack.
        ft.addToBackStack(null);

        // Create and show the dialog.
        dialogFragmentGameOver = GameOverMultiPlayerDialogFragment.newInstance(players, game);
        dialogFragmentGameOver.show(ft, "dialog");
    }

    /**
     * Init sounds, load sounds in the sound pool, if the user has activated sounds.
     * @param soundActivated true if the user has activated the sounds.
     */
    public void initSounds(boolean soundActivated) {

        // Loads each resource from MemoryHelper.getSoundIds into the pool obtained from
        // SoundHelper, keeping the returned ids in the same order. When sound is off, the pool is
        // released and the ids dropped.
        if (soundActivated) {
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_up));
            mSoundPool = SoundHelper.getSoundPoolInstance();

            int[] soundsToLoad = MemoryHelper.getSoundIds();

            soundId = new int[soundsToLoad.length];
            for (int i = 0; i < soundsToLoad.length; i++) {
                soundId[i] = mSoundPool.load(this, soundsToLoad[i], 0);
            }
        } else {
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_off));
            if (mSoundPool != null) {
                mSoundPool.release();
                soundId = null;
            }
        }
    }

    /**
     * Plays at full volume on both channels, with priority 1, no loop and normal rate; does
     * nothing when sound is off.
     */
    public void playSound(int soundToPlay) {
        if (mIsSoundActivated) {
            mSoundPool.play(soundId[soundToPlay], 1, 1, 1, 0, 1f);
        }
    }

    /**
     * Add score to the existent score.
     * @param score score to add.
     */
    private void addScore(int score, int player) {
        // Any player number other than 1 adds to the second player's score.
        Log.d(TAG, "addScore: player : " + player);
        if (player == 1) {
            setScore(mScore1 + score, player);
        }
        else {
            setScore(mScore2 + score, player);
        }
    }

    /**
     * Set score.
     * @param score score to set.
     */
    private void setScore(long score, int player) {
        // Updates the field and its text view together, so the shown score always matches the
        // stored one.
        if (player == 1) {
            mScore1 = score;
            tvScorePlayer1.setText(score + "");
        }
        else {

            mScore2 = score;
            tvScorePlayer2.setText(score + "");
        }
    }

    /**
     * The first flip of a pair only records its position. On the second flip the two ids are
     * compared. A match waits 500 ms, marks every item with that id as found and unclickable, adds
     * one point and leaves the turn with the same player. A mismatch waits 500 ms, passes the turn
     * and flips both cards back over 400 ms, and the cards become clickable again 800 ms later,
     * 1300 ms after the second flip.
     */
    @Override
    public void onCardFlipped(final int position) {

        if (mFirstItemShownPosition == null) {
            mFirstItemShownPosition = position;
        } else {

            if (mMemoryItems.get(position).id == mMemoryItems.get(mFirstItemShownPosition).id) {
                playSound(0);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (MemoryItem item : mMemoryItems) {
                            if (item.id == mMemoryItems.get(position).id) {
                                item.found = true;
                                item.clickable = false;
                            }
                        }

                        mMemoryAdapter.notifyDataSetChanged();
                        addScore(1, mPlayerPlaying);
                        checkGameOver();
                        // Called only once the matched pair has been settled and the scores and
                        // game-over check have run.
                        mMemoryAdapter.renitItemDisplayedCount();
                    }
                }, 500);

            } else {


                playSound(3);

                // Copied into a final local because the field is cleared below, before the delayed
                // callbacks run.
                final Integer firstItemPosition = mFirstItemShownPosition;

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchPlayer();

                        // Finds each card's view through the layout manager and flips its back and
                        // face views over 400 ms.
                        FlipAnimationHelper.flipCard(recyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.cvBack), recyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.cvFace), true, false, 400);
                        FlipAnimationHelper.flipCard(recyclerView.getLayoutManager().findViewByPosition(firstItemPosition).findViewById(R.id.cvBack), recyclerView.getLayoutManager().findViewByPosition(firstItemPosition).findViewById(R.id.cvFace), true, false, 400);

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mMemoryItems.get(position).clickable = true;
                                mMemoryItems.get(firstItemPosition).clickable = true;
                                mMemoryAdapter.notifyDataSetChanged();
                                // Runs after the cards are clickable again, at the end of the
                                // mismatch sequence.
                                mMemoryAdapter.renitItemDisplayedCount();
                            }
                        }, 800);
                    }
                }, 500);
            }

            // Cleared right away rather than after the delays, so the next flip starts a new pair
            // while the old pair's callbacks work from captured positions.
            mFirstItemShownPosition = null;
        }
    }

    @Override
    public void onItemClick() {
        // Sound index 2 plays on every card tap.
        playSound(2);
    }

    @SuppressWarnings("ConstantConditions")
    private void switchPlayer() {
        if (mPlayerCount == 2) {
            if (mPlayerPlaying == 1) {
                mPlayerPlaying = 2;
            } else {
                mPlayerPlaying = 1;
            }

            displayPlayerPlaying(mPlayerPlaying);
        }
    }

    /**
     * In two-player games the starting player alternates, so 1 becomes 2 and 2 becomes 1 through
     * the else branch; one-player games always start with player 1.
     */
    public void restartGame() {
        if (mPlayerPlayingFirst == 1 && mPlayerCount == 2) {
            mPlayerPlayingFirst = 2;
        } else {
            mPlayerPlayingFirst = 1;
        }

        startGame();
    }
}
