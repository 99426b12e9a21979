/*
 * Runs a Block Off match from a menu screen: the menu picks players and level, a start tap builds
 * a BlockGame and hands it to BlockView, and cell taps come back through onCellClicked into
 * BlockGame.play. After each accepted move afterMove redraws, then either ends the game or
 * schedules the device's move on mHandler. The device's turns therefore run as delayed callbacks
 * that must be cancelled whenever the menu returns. isGameStarted is the shared gate: taps and
 * device moves act only while it is true. At the end a second delayed callback ranks the players
 * and opens the results dialog, whose retry and menu buttons call back into this activity.
 */
package com.app.kidifun.activity.games.games.block;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.dialogs.GameOverMultiPlayerDialogFragment;
import com.app.kidifun.activity.games.dialogs.GenericPlayer;
import com.app.kidifun.activity.games.games.reflex.ReflexHelper;
import com.app.kidifun.helper.SoundHelper;
import com.app.kidifun.view.CustomFontRadioButton;
import com.app.kidifun.view.CustomFontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Block Off (BlockGame) for 1 to 4 players on one device; one player plays against the device,
 * whose strength is the chosen level. The level also sets the board size. Leaving a game shows
 * the menu with a resume button.
 */
public class BlockActivity extends AppCompatActivity implements BlockView.OnCellClickListener, GameOverMultiPlayerDialogFragment.OnGameOverDialogInteraction {

    /**
     * Indexes into both SOUND_IDS and the loaded soundId array, which are filled in the same
     * order.
     */
    private static final int SOUND_MOVE = 0;
    private static final int SOUND_GAME_OVER = 1;
    private static final int[] SOUND_IDS = {R.raw.game_tick, R.raw.game_new_level};

    /**
     * Time the device takes to play, and the time the final board stays before the results.
     */
    private static final int AI_MOVE_DELAY = 500;
    private static final int GAME_OVER_DELAY = 1000;

    @BindView(R.id.gameLayout)
    FrameLayout gameLayout;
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
    @BindView(R.id.tvRules)
    CustomFontTextView tvRules;
    @BindView(R.id.cvRules)
    CardView cvRules;
    @BindView(R.id.tvResume)
    CustomFontTextView tvResume;
    @BindView(R.id.cvResume)
    CardView cvResume;
    @BindView(R.id.rbOnePlayer)
    CustomFontRadioButton rbOnePlayer;
    @BindView(R.id.rbTwoPlayers)
    CustomFontRadioButton rbTwoPlayers;
    @BindView(R.id.rbThreePlayers)
    CustomFontRadioButton rbThreePlayers;
    @BindView(R.id.rbFourPlayers)
    CustomFontRadioButton rbFourPlayers;
    @BindView(R.id.rgPlayers)
    RadioGroup rgPlayers;
    @BindView(R.id.rbLevelEasy)
    CustomFontRadioButton rbLevelEasy;
    @BindView(R.id.rbLevelMedium)
    CustomFontRadioButton rbLevelMedium;
    @BindView(R.id.rbLevelHard)
    CustomFontRadioButton rbLevelHard;
    @BindView(R.id.rgLevel)
    RadioGroup rgLevel;

    /**
     * Found with findViewById in initViews rather than bound by ButterKnife; it holds the game set
     * by startGameClicked.
     */
    BlockView blockView;

    private Handler mHandler = new Handler();
    private Random mRandom = new Random();
    private DialogFragment dialogFragmentGameOver;
    private SoundPool mSoundPool;
    private int[] soundId;
    private boolean mIsSoundActivated;

    private BlockGame mGame;
    /**
     * Player count from the radio group, 1 to 4; it lives only in this field, so only the level is
     * saved between launches.
     */
    private int mPlayerCount = 1;
    /**
     * One of the BlockGame AI levels, read from BlockHelper on create and written back on each
     * change; it picks both the board size and how the device plays.
     */
    private int mLevel;
    // player played by the device, or -1
    private int mAiPlayer = -1;
    /**
     * True only while the board is shown with a running game; onCellClicked and mRunnableAi do
     * nothing while it is false.
     */
    private boolean isGameStarted;

    /**
     * The four player descriptions from ReflexHelper; player number i in BlockGame uses entry i
     * for its colour and for the results.
     */
    private List<GenericPlayer> mPlayers;

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ivSound)
    public void soundClicked() {
        // The new setting is saved first, then initSounds loads or releases the sounds and swaps
        // the icon to match.
        mIsSoundActivated = !mIsSoundActivated;
        BlockHelper.setSoundEnabled(this, mIsSoundActivated);
        initSounds();
    }

    @OnClick(R.id.tvRules)
    public void rulesClicked() {
        startActivity(new Intent(this, BlockRulesActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * A new game with the players and level of the menu. The same tap then runs
     * resumeGameClicked, which shows it.
     */
    @OnClick(R.id.tvStart)
    public void startGameClicked() {
        // With one player the device is player 1, starting bottom right against the human's
        // top-left corner; otherwise -1, which no player number matches, so every turn is left to
        // the touch screen.
        mAiPlayer = mPlayerCount == 1 ? 1 : -1;
        // A one-player game is a two-player board; any game left in the menu is replaced and lost.
        mGame = new BlockGame(getBoardSize(mLevel), mPlayerCount == 1 ? 2 : mPlayerCount);
        blockView.setGame(mGame);
    }

    /**
     * Shows the game left in the menu, if it is not over.
     */
    @OnClick(R.id.tvStart)
    public void resumeGameClicked() {
        // A finished game is never shown again; the retry path builds a new one first.
        if (mGame == null || mGame.isOver()) {
            return;
        }
        menuContainer.setVisibility(View.INVISIBLE);
        gameLayout.setVisibility(View.VISIBLE);
        isGameStarted = true;
        blockView.invalidate();
        // Needed when the game is resumed on the device's turn, because its pending move was
        // cancelled when the menu was shown.
        playAiIfItsTurn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_block);
        ButterKnife.bind(this);
        // Makes the hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mIsSoundActivated = BlockHelper.getSoundEnabled(this);
        mLevel = BlockHelper.getAiLevel(this);

        // The level must be read before initViews, which checks its radio button and may reset an
        // unknown stored value to medium.
        initViews();
        initSounds();
        displayMenu();
    }

    private void initViews() {
        tvTitle.setText(getString(R.string.games_block_off));

        // Block Off keeps no score or ranking
        cvRanking.setVisibility(View.GONE);
        scoreLayout.setVisibility(View.GONE);

        // the resume button of the menu
        tvResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumeGameClicked();
            }
        });

        // mPlayerCount still holds its initial 1 here, so this checks the one-player button unless
        // the field is changed earlier.
        switch (mPlayerCount) {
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
        rgPlayers.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbTwoPlayers) {
                    mPlayerCount = 2;
                } else if (checkedId == R.id.rbThreePlayers) {
                    mPlayerCount = 3;
                } else if (checkedId == R.id.rbFourPlayers) {
                    mPlayerCount = 4;
                } else {
                    mPlayerCount = 1;
                }
            }
        });

        switch (mLevel) {
            case BlockGame.AI_LEVEL_EASY:
                rbLevelEasy.setChecked(true);
                break;
            case BlockGame.AI_LEVEL_HARD:
                rbLevelHard.setChecked(true);
                break;
            default:
                // Any stored value other than easy or hard becomes medium, so getBoardSize and
                // getAiMove see a known level.
                mLevel = BlockGame.AI_LEVEL_MEDIUM;
                rbLevelMedium.setChecked(true);
                break;
        }
        rgLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbLevelEasy) {
                    mLevel = BlockGame.AI_LEVEL_EASY;
                } else if (checkedId == R.id.rbLevelHard) {
                    mLevel = BlockGame.AI_LEVEL_HARD;
                } else {
                    mLevel = BlockGame.AI_LEVEL_MEDIUM;
                }
                // Only the level is saved; the player count chosen above is not.
                BlockHelper.setAiLevel(BlockActivity.this, mLevel);
            }
        });

        // Colours are resolved for all four players once, so the view can draw any player count
        // without being set up again.
        mPlayers = ReflexHelper.getPlayers(4);
        int[] colors = new int[mPlayers.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(this, mPlayers.get(i).colorId);
        }
        blockView = findViewById(R.id.blockView);
        blockView.setPlayerColors(colors);
        blockView.setOnCellClickListener(this);
    }

    /**
     * Board side: 6 cells easy, 8 medium, 10 hard.
     */
    private int getBoardSize(int level) {
        // For example, medium gives an 8 by 8 board of 64 cells, four of them taken by corners in
        // a four-player game.
        switch (level) {
            case BlockGame.AI_LEVEL_EASY:
                return 6;
            case BlockGame.AI_LEVEL_HARD:
                return 10;
            default:
                return 8;
        }
    }

    /**
     * Menu, with the resume button while a game is left unfinished.
     */
    private void displayMenu() {
        isGameStarted = false;
        // Cancels a pending device move or results callback so neither fires over the menu; a
        // resumed game posts its device move again.
        mHandler.removeCallbacks(mRunnableAi);
        mHandler.removeCallbacks(mRunnableGameOver);
        menuContainer.setVisibility(View.VISIBLE);
        gameLayout.setVisibility(View.INVISIBLE);
        // The resume button shows only for a game that exists and is not over.
        cvResume.setVisibility(mGame != null && !mGame.isOver() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCellClicked(int row, int column) {
        // Taps are ignored between games and during the device's turn, so the human cannot play
        // for it while its delayed move is pending.
        if (!isGameStarted || mGame.getCurrentPlayer() == mAiPlayer) {
            return;
        }
        // play returns false for a cell that is taken or not next to the current player's cells,
        // and then nothing happens.
        if (mGame.play(row, column)) {
            afterMove();
        }
    }

    private void afterMove() {
        playSound(SOUND_MOVE);
        blockView.invalidate();
        // By now play has moved the turn on, skipping blocked players, or marked the game over.
        if (mGame.isOver()) {
            gameOver();
        } else {
            playAiIfItsTurn();
        }
    }

    private void playAiIfItsTurn() {
        if (isGameStarted && mGame.getCurrentPlayer() == mAiPlayer) {
            // Removing first keeps at most one device move pending.
            mHandler.removeCallbacks(mRunnableAi);
            mHandler.postDelayed(mRunnableAi, AI_MOVE_DELAY);
        }
    }

    private Runnable mRunnableAi = new Runnable() {
        @Override
        public void run() {
            // Checks again at run time, since the game or the turn may have changed during the
            // delay.
            if (!isGameStarted || mGame.getCurrentPlayer() != mAiPlayer) {
                return;
            }
            int[] move = mGame.getAiMove(mLevel, mRandom);
            // After the device plays, afterMove schedules it again if every other player is
            // blocked, so it keeps playing until someone else can move or the game ends.
            if (move != null && mGame.play(move[0], move[1])) {
                afterMove();
            }
        }
    };

    private void gameOver() {
        // Stops further taps; the results follow after GAME_OVER_DELAY unless the menu cancels
        // them.
        isGameStarted = false;
        playSound(SOUND_GAME_OVER);
        mHandler.postDelayed(mRunnableGameOver, GAME_OVER_DELAY);
    }

    /**
     * Players by points, best first; equal points share a position.
     */
    private Runnable mRunnableGameOver = new Runnable() {
        @Override
        public void run() {
            ArrayList<GenericPlayer> players = new ArrayList<>();
            for (int i = 0; i < mGame.getPlayerCount(); i++) {
                GenericPlayer player = mPlayers.get(i);
                // New objects are built so the score and position set here do not change the
                // shared entries in mPlayers.
                GenericPlayer result = new GenericPlayer(player.id, player.nameId, player.colorId, player.drawableId);
                result.score = (long) mGame.getPoints(i);
                players.add(result);
            }
            Collections.sort(players, new Comparator<GenericPlayer>() {
                @Override
                public int compare(GenericPlayer p1, GenericPlayer p2) {
                    return p2.score.compareTo(p1.score);
                }
            });
            // Scores are boxed, so equality uses equals. Example points 20, 12, 12, 5 give
            // positions 1, 2, 2, 4: the third player copies the second's position and the fourth
            // takes its index plus one.
            for (int i = 0; i < players.size(); i++) {
                if (i > 0 && players.get(i).score.equals(players.get(i - 1).score)) {
                    players.get(i).position = players.get(i - 1).position;
                } else {
                    players.get(i).position = i + 1;
                }
            }

            showGameOverDialog(players);
        }
    };

    private void showGameOverDialog(ArrayList<GenericPlayer> players) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        // A results dialog already added is left alone rather than stacked; an old one that is not
        // added is removed in the same transaction.
        if (prev != null) {
            if (prev.isAdded()) {
                return;
            }
            ft.remove(prev);
        }

        dialogFragmentGameOver = GameOverMultiPlayerDialogFragment.newInstance(players, GamesHelper.getGame(GamesHelper.GAME_ID_BLOCK));
        dialogFragmentGameOver.show(ft, "dialog");
    }

    public void initSounds() {
        if (mIsSoundActivated) {
            // Both sounds are loaded again each time sound is turned on.
            mSoundPool = SoundHelper.getSoundPoolInstance();
            soundId = new int[SOUND_IDS.length];
            for (int i = 0; i < SOUND_IDS.length; i++) {
                soundId[i] = mSoundPool.load(this, SOUND_IDS[i], 0);
            }
            ivSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_av_volume_up));
        } else {
            ivSound.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_av_volume_off));
            // Releasing the pool and clearing soundId makes playSound do nothing until sound is
            // turned on again.
            if (mSoundPool != null) {
                mSoundPool.release();
                soundId = null;
            }
        }
    }

    private void playSound(int index) {
        // soundId is null until sounds are loaded, and again after initSounds releases them.
        if (mIsSoundActivated && soundId != null) {
            mSoundPool.play(soundId[index], 1, 1, 1, 0, 1f);
        }
    }

    @Override
    public void onBackPressed() {
        // With the results open, back returns to the menu, where resume stays hidden because the
        // game is over, and the dialog is dismissed on the next handler turn.
        if (dialogFragmentGameOver != null && dialogFragmentGameOver.isVisible()) {
            displayMenu();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dialogFragmentGameOver != null) {
                        dialogFragmentGameOver.dismiss();
                        dialogFragmentGameOver = null;
                    }
                }
            });
        } else if (gameLayout.getVisibility() == View.VISIBLE) {
            // the game stays, the menu offers to resume it
            displayMenu();
        } else {
            // Only from the menu does back leave the activity.
            super.onBackPressed();
        }
    }

    @Override
    public void onRetryClicked() {
        // Posted so the new game starts after the dialog's callback has returned; startGameClicked
        // builds it with the current menu choices and resumeGameClicked shows it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                startGameClicked();
                resumeGameClicked();
            }
        });
    }

    @Override
    public void onMenuClicked() {
        // Takes the same path as back while the results dialog is visible: menu shown, dialog
        // dismissed.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops every pending device move, results and dismiss callback so none touches this
        // activity after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        super.onDestroy();
    }
}
