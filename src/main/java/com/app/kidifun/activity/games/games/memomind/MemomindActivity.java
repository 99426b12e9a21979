/*
 * Runs the memory game screen: a menu showing the high score and a link to the rankings, and
 * rounds where a grid of shapes is shown during a memorize countdown, then hidden, while one
 * target card is displayed for the player to find before an answer countdown runs out. Control
 * runs from startGame to mRunnableNextLevel, then to startMemorize, which adds cards and times the
 * viewing, then to startNewAnswer, which picks a target and times the answer. The adapter
 * callbacks onItemClicked and onCardFlipped then score the tap and either loop to a new answer,
 * move up a level, or end the game. isGameStarted, the two timers and mHandler are shared by all
 * these steps, so gameOver and onDestroy cancel both timers and every pending runnable to stop a
 * stale step from firing later. Banner and interstitial ads, sound toggling and the game-over
 * dialog fragment run alongside.
 */
package com.app.kidifun.activity.games.games.memomind;

import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.dialogs.GameOverDialogFragment;
import com.app.kidifun.activity.games.scores.GameScoresActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.ColorHelper;
import com.app.kidifun.helper.ShapesHelper;
import com.app.kidifun.helper.SoundHelper;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.view.CountDownTimer;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.GridRecyclerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives card taps from MemomindAdapter, pause-dialog actions from GamesHelper and game-over
 * actions from GameOverDialogFragment.
 */
public class MemomindActivity extends AppCompatActivity implements MemomindAdapter.OnItemClick,
        GamesHelper.OnPauseDialogInteraction, GameOverDialogFragment.OnGameOverDialogInteraction {

    public static final String TAG = MemomindActivity.class.getSimpleName();
    /**
     * Points granted for every correct card, before the time bonus.
     */
    public static final int BASE_POINTS = 10;
    /**
     * Largest time bonus for one card, scaled by the share of answer time left, so one card earns
     * between 10 and 30 points.
     */
    public static final int FLOATING_POINTS = 20;
    /**
     * Tick interval passed to both countdowns, which is how often the progress bar is redrawn.
     */
    public static final int REFRESH_INTERVAL = 30;

    @BindView(R.id.adContainer)
    FrameLayout adContainer;
    @BindView(R.id.itemsContainer)
    FrameLayout itemsContainer;
    @BindView(R.id.recyclerView)
    GridRecyclerView recyclerView;
    @BindView(R.id.pbCountDown)
    ProgressBar pbCountDown;
    @BindView(R.id.tvScore)
    CustomFontTextView tvScore;
    @BindView(R.id.cvItem)
    CardView cvItem;
    @BindView(R.id.ivItem)
    ImageView ivItem;
    @BindView(R.id.cvStart)
    CardView cvStart;
    @BindView(R.id.tvStart)
    CustomFontTextView tvStart;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.tvHighScore)
    CustomFontTextView tvHighScore;
    @BindView(R.id.tvCenterMessage)
    CustomFontTextView tvCenterMessage;
    @BindView(R.id.tvMemorize)
    CustomFontTextView tvMemorize;
    @BindView(R.id.cvRanking)
    CardView cvRanking;
    @BindView(R.id.gameContainer)
    RelativeLayout gameContainer;
    @BindView(R.id.menuContainer)
    FrameLayout menuContainer;
    @BindView(R.id.topContainer)
    RelativeLayout topContainer;
    @BindView(R.id.ivSound)
    ImageView ivSound;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivBackInGame)
    ImageView ivBackInGame;
    @BindView(R.id.ivRanking)
    ImageView ivRanking;

    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private SoundPool mSoundPool;
    /**
     * Sound handles in the same order as MemomindHelper.getSoundIds; set to null when sound is
     * switched off.
     */
    private int soundId[];
    private boolean mIsSoundActivated;

    /**
     * The same list object is handed to the adapter in initItems, so items are added and cleared
     * here and then announced to the adapter.
     */
    private List<MemomindItem> mItems = new ArrayList<>();
    private Handler mHandler = new Handler();
    private CountDownTimer mCountDownTimerAnswer, mCountDownTimerMemorize;
    private DialogFragment dialogFragmentGameOver;
    private Dialog dialog;
    private MemomindAdapter mAdapter;
    /**
     * Count of correct cards in the current game; MemomindHelper.getLevel maps it to the level to
     * play.
     */
    private int mItemsFoundCount;
    private long mScore;
    /**
     * True only while a round is running; gameOver sets it to false first so a second end request
     * does nothing, and resumeGame tests it before restarting the timers.
     */
    private boolean isGameStarted;
    /**
     * Position in mItems of the card the player must find, set by generateNewItemToFind.
     */
    private int mItemToFindIndex;
    private MemomindLevel mLevel;
    /**
     * Positions of recently found cards, kept to at most three, which are handed to the random
     * pick of the next target.
     */
    private ArrayList<Integer> mItemsJustClicked = new ArrayList<>();
    /**
     * Set when the game-over dialog could not be shown because the fragment state was already
     * saved; onPostResume consumes it.
     */
    private boolean mPendingGameOverDialog;

    /**
     * Starts or moves up a level: the answer timer is cleared, the level is recomputed from the
     * found count, and a new memorize phase begins with the extra cards.
     */
    private Runnable mRunnableNextLevel = new Runnable() {
        @Override
        public void run() {
            clearAnswerTimer();
            mLevel = MemomindHelper.getLevel(mItemsFoundCount);
            startMemorize();
        }
    };

    @OnClick(R.id.ivBack)
    public void backClicked() {
        this.onBackPressed();
    }

    @OnClick(R.id.ivBackInGame)
    public void backInGameClicked() {
        // The in-game back button ends the game at once, without revealing the missed card or
        // waiting 1.5 s.
        gameOver(true);
    }

    @OnClick(R.id.cvStart)
    public void startClicked() {
        startGame();
    }

    @OnClick(R.id.cvRanking)
    public void rankingClicked() {
        Intent intent = new Intent(this, GameScoresActivity.class);
        // Tells the scores screen which game's rankings to load; the same key is used for the
        // stored high score.
        intent.putExtra("intent_object", "memomind");
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.ivSound)
    public void soundClicked() {
        mIsSoundActivated = !mIsSoundActivated;
        MemomindHelper.setSoundEnabled(this, mIsSoundActivated);
        // Turning sound on loads the clips again, and turning it off releases the pool.
        initSounds(mIsSoundActivated);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_memomind);
        ButterKnife.bind(this);

        initInterstitialAd();
        initViews();
        // The stored sound preference decides whether clips are loaded and which speaker icon is
        // shown.
        initSounds(MemomindHelper.getSoundEnabled(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits are compared, so a request code still matches if higher bits were
        // added to it.
        switch (requestCode & 0xffff) {
            case Constant.REQUEST_CODE_TRANSITION_RIGHT:
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case Constant.REQUEST_CODE_SIGN_IN:
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }

    /**
     * Init displaying ads
     */
    private void initInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial is loaded at creation so it may already be ready when a game ends.
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 21));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdHelper.interstitialGameDisplayed(MemomindActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Load the next interstitial.
                mInterstitialAd.loadAd(AdHelper.getAdRequest(MemomindActivity.this));
            }
        });
    }

    private void displayInterstitialAd() {
        // Shown only when AdHelper's counter says it is due and a loaded ad is ready; otherwise it
        // is skipped without waiting.
        if (AdHelper.hasToDisplayInterstitialGame(this) && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Init the views
     */
    public void initViews() {
        initAdContainer();
        tvTitle.setText(getString(R.string.games_memomind));
        updateHighScore();

        // INVISIBLE rather than GONE keeps the game container laid out, so its height can be read
        // when the grid is built.
        menuContainer.setVisibility(View.VISIBLE);
        gameContainer.setVisibility(View.INVISIBLE);
    }

    public void displayMenu() {
        menuContainer.setVisibility(View.VISIBLE);
        gameContainer.setVisibility(View.INVISIBLE);
        updateHighScore();
        // The banner belongs to a game session, so it is destroyed whenever the menu comes back.
        killAdBanner();
    }

    private void updateHighScore() {
        GameScore gameScore = UserHelper.getGameScore(this, "memomind");
        if (gameScore != null) {
            // Shows the stored best score for this game, or 0 when none is saved.
            tvHighScore.setText("" + gameScore.score);
        } else {
            tvHighScore.setText("0");
        }
    }

    /**
     * Start the game
     */
    public void startGame() {
        // Runs after 200 ms instead of at once, and every game state below is reset inside the
        // delayed run.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdHelper.incrementInterstitialGameActionCount(MemomindActivity.this);
                menuContainer.setVisibility(View.INVISIBLE);
                gameContainer.setVisibility(View.VISIBLE);
                isGameStarted = true;
                setScore(0);
                mItemsFoundCount = 0;
                mItemsJustClicked.clear();
                pbCountDown.setProgress(100);

                // A new adapter is built before the list is cleared, so the old grid is dropped
                // and the new adapter starts with no cards.
                initItems();
                mItems.clear();
                mAdapter.notifyDataSetChanged();
                tvMemorize.setVisibility(View.VISIBLE);
                tvCenterMessage.setVisibility(View.GONE);
                hideCardToFind();
                // Called directly with a found count of 0 to start the first level's memorize
                // phase.
                mRunnableNextLevel.run();
                // A new banner is attached for each game and removed by killAdBanner when the game
                // ends.
                loadAdBanner();
            }
        }, 200);
    }

    /**
     * Show the item the player has to find
     */
    private void displayCardToFind(MemomindItem item) {
        cvItem.setVisibility(View.VISIBLE);
        ivItem.setImageDrawable(getResources().getDrawable(item.drawableId));
        ivItem.setColorFilter(getResources().getColor(item.colorId));
    }

    private void hideCardToFind() {
        cvItem.setVisibility(View.INVISIBLE);
    }

    /**
     * Start displaying memorize time
     */
    public void startMemorize() {
        // Taps are blocked while the cards are on display; the memorize timer's onFinish unblocks
        // them.
        mAdapter.lockItemClick();
        playSound(2);
        clearTimers();
        addItems();
        tvMemorize.setVisibility(View.VISIBLE);
        hideCardToFind();

        // The progress bar uses the duration itself as its maximum, so one tick of progress equals
        // one remaining millisecond.
        pbCountDown.setMax(MemomindHelper.getItemShowingDuration());
        pbCountDown.setProgress(MemomindHelper.getItemShowingDuration());
        pbCountDown.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_memory_memorize));
        mCountDownTimerMemorize = new CountDownTimer(MemomindHelper.getItemShowingDuration(), REFRESH_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                pbCountDown.setProgress((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                pbCountDown.setProgress(0);
                // When viewing time ends every card is hidden, including cards kept from earlier
                // levels, before the first target is picked.
                for (MemomindItem item : mItems) {
                    item.show = false;
                }
                mAdapter.notifyDataSetChanged();
                mAdapter.unlockItemClick();
                startNewAnswer();

                tvMemorize.setVisibility(View.GONE);
            }
        };
        mCountDownTimerMemorize.start();
    }

    public void startNewAnswer() {
        clearTimers();
        generateNewItemToFind();

        // Once the level's card count fills the grid, each new answer multiplies answerTime by
        // answerThreshold, and the result is stored back into the level.
        if (mLevel.itemCount == MemomindHelper.getRowCount() * MemomindHelper.getColumnCount()) {
            mLevel.answerTime *= mLevel.answerThreshold;
        }

        pbCountDown.setMax(mLevel.answerTime);
        pbCountDown.setProgress(mLevel.answerTime);
        pbCountDown.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_memory_memorize));
        // If this countdown finishes before a card is flipped, the game ends with the target
        // revealed.
        mCountDownTimerAnswer = new CountDownTimer(mLevel.answerTime, REFRESH_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                pbCountDown.setProgress((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                pbCountDown.setProgress(0);
                gameOver();
            }
        };
        mCountDownTimerAnswer.start();
    }

    public void generateNewItemToFind() {
        // Before the pick, the oldest recent index is dropped when three are held, so the list
        // passed on holds at most two positions.
        if (mItemsJustClicked.size() > 2) {
            mItemsJustClicked.remove(0);
        }
        // The pick is drawn from positions 0 to mItems.size() - 1, together with the list of
        // recently found positions.
        mItemToFindIndex = MemomindHelper.generateRandom(0, mItems.size() - 1, mItemsJustClicked);
        displayCardToFind(mItems.get(mItemToFindIndex));
    }

    /**
     * Set the new score
     */
    public void setScore(long score) {
        mScore = score;
        tvScore.setText("" + mScore);
    }

    public void playSound(int soundIndex) {
        if (mIsSoundActivated) {
            // Plays once at full volume on both channels, priority 1, no loop, normal speed;
            // playSound is only reached with clips loaded because it checks mIsSoundActivated
            // first.
            mSoundPool.play(soundId[soundIndex], 1, 1, 1, 0, 1);
        }
    }

    public void initItems() {
        // Each card's height is the container height split by the row count, so itemsContainer
        // must already be laid out when this runs.
        mAdapter = new MemomindAdapter(this, mItems, itemsContainer.getHeight() / MemomindHelper.getRowCount(), this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, MemomindHelper.getColumnCount()));
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(mAdapter);
    }

    public void resumeGame() {
        // Restarts the paused countdowns only when no round is running, then marks the round as
        // running again.
        if (!isGameStarted) {
            resumeAdBanner();
            if (mCountDownTimerAnswer != null) {
                mCountDownTimerAnswer.resume();
            }
            if (mCountDownTimerMemorize != null) {
                mCountDownTimerMemorize.resume();
            }
            isGameStarted = true;
        }
    }

    private void gameOver() {
        gameOver(false);
    }

    private void gameOver(boolean isFastGameOver) {
        if (isGameStarted) {
            isGameStarted = false;
            clearTimers();
            // Drops a pending next level or next answer step from the last correct card.
            mHandler.removeCallbacksAndMessages(null);
            killAdBanner();
            playSound(0);

            // A fast game over shows the dialog at once; the normal path first reveals the target
            // card and waits 1.5 s.
            if (isFastGameOver) {
                showGameOverDialog();
                displayInterstitialAd();
            } else {
                // Only cards whose id matches the target stay shown, so the player sees which card
                // was wanted; the size check keeps the index inside the list.
                for (MemomindItem item : mItems) {
                    if (mItems.size() > mItemToFindIndex) {
                        item.show = item.id == mItems.get(mItemToFindIndex).id;
                    }
                }
                mAdapter.notifyDataSetChanged();

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A fragment transaction after the state is saved throws
                        // IllegalStateException, so the dialog is postponed to onPostResume.
                        if (getSupportFragmentManager().isStateSaved()) {
                            mPendingGameOverDialog = true;
                            return;
                        }
                        showGameOverDialog();
                        displayInterstitialAd();
                    }
                }, 1500);
            }
        }
    }

    private void showGameOverDialog() {
        GameScore gameScore = new GameScore();
        gameScore.game = "memomind";
        gameScore.score = mScore;
        // The level sent with the score is the level played when the game ended.
        gameScore.level = mLevel.id;

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        // If a dialog with the same tag is already added, nothing new is shown; a detached
        // leftover is removed in the same transaction.
        if (prev != null) {
            if (prev.isAdded()) {
                return;
            } else {
                ft.remove(prev);
            }
        }
        dialogFragmentGameOver = GameOverDialogFragment.newInstance(gameScore, false);
        dialogFragmentGameOver.show(ft, "dialog");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Shows a game-over dialog that was postponed while the fragment state was saved.
        if (mPendingGameOverDialog) {
            mPendingGameOverDialog = false;
            showGameOverDialog();
            displayInterstitialAd();
        }
    }

    @Override
    public void onDestroy() {
        // Removing pending runnables first stops a delayed next level, next answer or dialog from
        // running after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        clearTimers();
        killAdBanner();
        super.onDestroy();
    }

    private void clearTimers() {
        clearNewItemsTimer();
        clearAnswerTimer();
    }

    public void clearNewItemsTimer() {
        if (mCountDownTimerMemorize != null) {
            mCountDownTimerMemorize.cancel();
            mCountDownTimerMemorize = null;
        }
    }

    public void clearAnswerTimer() {
        if (mCountDownTimerAnswer != null) {
            mCountDownTimerAnswer.cancel();
            mCountDownTimerAnswer = null;
        }
    }

    /**
     * Init the ad container frame layout
     */
    private void initAdContainer() {
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        // Gives the ad container the height of a smart banner up front, so the layout keeps its
        // size while the ad loads.
        layoutParams.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(layoutParams);
    }

    private void loadAdBanner() {
        // Builds a new banner view each game and places it in the container.
        adView = AdHelper.getAdViewBanner(this, 13);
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
            // The container is emptied after destroy so the next game's banner is not added beside
            // the old one.
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onRetryClicked() {
        // Posted so the restart runs after the current dialog callback returns; startGame then
        // waits another 200 ms.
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
    public void onSecondChanceClicked() {
        // A second-chance request is treated like a return to the menu.
        onMenuClicked();
    }

    @Override
    public void onCreateAccountClicked() {
        displayMenu();
        // Posted so the menu is set up first; the back press then closes the game-over dialog
        // before the sign-in screen opens.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MemomindActivity.this.onBackPressed();
                goToSignIn();
            }
        });
    }

    /**
     * Redirect user to signIn
     */
    private void goToSignIn() {
        startActivityForResult(new Intent(this, UserProfileSettingsActivity.class), Constant.REQUEST_CODE_USER_PROFILE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        // The visibility check is repeated inside the posted runnable because the dialog may have
        // closed before it runs.
        if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
                        displayMenu();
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
        } else if (menuContainer.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            if (isGameStarted) {
                gameOver();
            } else {
                displayMenu();
            }
        }
    }

    @Override
    public void onItemClicked() {
        // Stops both countdowns at the tap, so the progress bar keeps the remaining time for
        // onCardFlipped to score.
        clearTimers();
        playSound(3);
    }

    @Override
    public void onCardFlipped(int index) {
        if (mItemToFindIndex == index) {
            playSound(1);
            // Found positions are recorded so the next picks receive them.
            mItemsJustClicked.add(index);
            mItemsFoundCount++;
            // Time bonus from the frozen progress; for example, with answerTime 3000 and 1500
            // left, 1500 * 20 / 3000 = 10, so the card is worth 10 + 10 = 20 points.
            int timePoints = pbCountDown.getProgress() * FLOATING_POINTS / mLevel.answerTime;
            setScore(mScore + BASE_POINTS + timePoints);
            // When the new found count maps to a different level, the next level starts after 1 s;
            // otherwise a new target appears after 400 ms and taps are unblocked.
            if (MemomindHelper.getLevel(mItemsFoundCount).id != mLevel.id) {
                mHandler.postDelayed(mRunnableNextLevel, 1000);
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startNewAnswer();
                        mAdapter.unlockItemClick();
                    }
                }, 400);
            }
        } else {
            gameOver();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen during a round ends it at once, without the reveal delay.
        if (isGameStarted) {
            gameOver(true);
        }
    }

    public void addItems() {
        // Only the shortfall up to the level's card count is added, so cards from earlier levels
        // keep their positions.
        if (mLevel.itemCount > mItems.size()) {
            ArrayList<Integer> generatedShapes = new ArrayList<>();
            // Ids of the cards already on the board are collected and handed to the shape pick,
            // and each new id is added as it is created.
            for (MemomindItem item : mItems) {
                generatedShapes.add(item.id);
            }
            for (int i = mItems.size(); i < mLevel.itemCount; i++) {
                // Shape positions are drawn from 0 to 27 together with the ids in use; colours are
                // drawn from 0 to 26 with an empty list.
                int shapeIndex = MemomindHelper.generateRandom(0, 27, generatedShapes);
                int colorIndex = MemomindHelper.generateRandom(0, 26, new ArrayList<Integer>());
                MemomindItem memomindItem = new MemomindItem(shapeIndex, ShapesHelper.getDrawableId(shapeIndex), ColorHelper.getColorId(colorIndex), true, false);
                mItems.add(memomindItem);
                generatedShapes.add(memomindItem.id);
                // Each insertion is announced separately so the grid adds the new cell in place.
                mAdapter.notifyItemInserted(mItems.size() - 1);
            }
        }
    }

    public void initSounds(boolean isSoundActivated) {
        mIsSoundActivated = isSoundActivated;
        // The speaker icon shows the current setting; when sound is on, each clip from
        // MemomindHelper.getSoundIds is loaded into the shared pool.
        if (mIsSoundActivated) {
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_up));
            mSoundPool = SoundHelper.getSoundPoolInstance();
            int soundIdToLoad[] = MemomindHelper.getSoundIds();
            soundId = new int[soundIdToLoad.length];
            for (int i = 0; i < soundIdToLoad.length; i++) {
                soundId[i] = mSoundPool.load(this, soundIdToLoad[i], 0);
            }
        } else {
            ivSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_volume_off));
            // The pool is released only if one was created, and the handles are cleared with it.
            if (mSoundPool != null) {
                mSoundPool.release();
                soundId = null;
            }
        }
    }

    @Override
    public void onResumeGameClicked() {
        // The pause dialog's resume action restarts whichever countdown was held.
        resumeGame();
    }

    @Override
    public void onQuitGameClicked() {
        displayMenu();
        // Posted so the menu is shown before the plain dialog is dismissed.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
