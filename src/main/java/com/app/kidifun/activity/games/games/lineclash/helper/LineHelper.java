/*
 * Holds the fixed tuning values and sound slots of the Line Clash game and builds its starting
 * players, its stored settings and its two modal dialogs. The SOUND_ constants are positions in
 * the array returned by getSoundIds, so both must keep the same order. Sound volume lives in the
 * "kidi_fun_prefs" preferences file while AI difficulty lives in "PREF", and getDifficultyStringId
 * turns a stored difficulty into a label. Each dialog builder shows its dialog itself and reports
 * button taps through a listener interface.
 */
package com.app.kidifun.activity.games.games.lineclash.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.games.lineclash.model.LinePlayer;
import com.app.kidifun.view.CustomFontTextView;

/**
 * Helper for Line Clash game
 */
public class LineHelper {

    /**
     * Constants
     */
    public static final String TAG = LineHelper.class.getSimpleName();

    /**
     * Params
     */
    public static final double PLAYER_MONEY_START = 100;
    /**
     * Start values copied into every new player by getPlayer; money and income are doubles, so
     * fractional amounts are kept.
     */
    public static final int PLAYER_LIFE_COUNT_START = 50;
    public static final double PLAYER_INCOME_START = 1.5;
    public static final float PLAYER_INCOME_COST_PERCENTAGE = (float) 0.02;
    public static final long PLAYER_INCOME_COOLDOWN = 1000;
    public static final long PLAYER_MESSAGE_ANIMATION = 300 * 3;

    /**
     * sounds
     */
    public static final int SOUND_GAME_OVER = 0;
    /**
     * Each SOUND_ value is an index into getSoundIds(), e.g. SOUND_GAME_OVER (0) selects
     * line_clash_shut_down and SOUND_EXPLOSION_2 (3) selects line_clash_explode_2, so a sound
     * inserted in the array means renumbering the constants after it.
     */
    public static final int SOUND_START_TICK = 1;
    public static final int SOUND_EXPLOSION_1 = 2;
    public static final int SOUND_EXPLOSION_2 = 3;
    public static final int SOUND_EXPLOSION_3 = 4;
    public static final int SOUND_EXPLOSION_1_FILTERED = 5;
    public static final int SOUND_EXPLOSION_2_FILTERED = 6;
    public static final int SOUND_EXPLOSION_3_FILTERED = 7;
    public static final int SOUND_ALARM_START = 8;
    public static final int SOUND_PLAYER_READY = 9;
    public static final int SOUND_START_GAME = 10;

    /**
     * @return array of line clash sound ids
     */
    public static int[] getSoundIds() {
        // A new array is built on every call, in the same order as the SOUND_ constants, so
        // callers may keep or change their copy.
        return new int[] {
                R.raw.line_clash_shut_down,
                R.raw.line_clash_alarm_tick,
                R.raw.line_clash_explode_1,
                R.raw.line_clash_explode_2,
                R.raw.line_clash_explode_3,
                R.raw.line_clash_explode_1_filtered,
                R.raw.line_clash_explode_2_filtered,
                R.raw.line_clash_explode_3_filtered,
                R.raw.line_clash_alarm_start,
                R.raw.line_clash_ready,
                R.raw.line_clash_start_game
        };
    }

    /**
     * @param playerId
     * @return LinePlayer startup player
     */
    public static LinePlayer getPlayer(final int playerId) {
        // Delegates with infinite life off, so the player starts with PLAYER_LIFE_COUNT_START, 50
        // lives.
        return getPlayer(playerId, false);
    }

    /**
     * @param playerId
     * @param hasInfiniteLife
     * @return LinePlayer startup player
     */
    public static LinePlayer getPlayer(final int playerId, final boolean hasInfiniteLife) {
        final LinePlayer player = new LinePlayer();
        player.id = playerId;
        player.income = PLAYER_INCOME_START;
        player.money = PLAYER_MONEY_START;
        player.lifeCount = PLAYER_LIFE_COUNT_START;
        // Only id 1 is blue; every other id, including 0 or 3, takes the yellow branch.
        if(player.id == 1) {
            player.colorId = R.color.blue;
        } else {
            player.colorId = R.color.yellow;
            // Infinite life is honoured only in the non-1 branch, so requesting it for player 1
            // still leaves 50 lives; 999999 just replaces the start count, so it is a large finite
            // number.
            if (hasInfiniteLife) {
                player.lifeCount = 999999;
            }
        }
        return player;
    }

    /**
     * @param context
     * @return float sound volume
     */
    public static float getSoundVolume(final Context context) {
        // Returns full volume 1f until setSoundVolume has stored a value.
        final SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        return prefs.getFloat("pref_line_sound_volume", 1f);
    }

    /**
     * @param context
     * @param volume
     */
    public static void setSoundVolume(Context context, float volume) {
        final SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getSoundVolume sees the new value immediately.
        prefs.edit().putFloat("pref_line_sound_volume", volume).apply();
    }

    /**
     * @param context
     * @return AI difficulty
     */
    public static int getAiDifficulty(Context context) {
        // Reads a different preferences file, "PREF", from the volume setting; the default 1 maps
        // to the very easy label in getDifficultyStringId.
        final SharedPreferences prefs = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        return prefs.getInt("pref_ai_difficulty", 1);
    }

    /**
     * Set difficulty level for AI
     * @param context
     * @param level
     */
    public static void setAiDifficulty(Context context, final int level) {
        final SharedPreferences prefs = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        // Any int is stored without a range check; getDifficultyStringId shows values outside 1..5
        // as very easy.
        prefs.edit().putInt("pref_ai_difficulty", level).apply();
    }

    /**
     * Shows dialog when game over
     * @param context
     * @param winner
     * @param gameOverListener
     * @return Dialog
     */
    public static Dialog showDialogGameOver(final Context context, final Integer winner, final OnLineGameOverDialogClicked gameOverListener) {

        // The window gets FLAG_NOT_FOCUSABLE so it does not take key input focus, and with
        // setCancelable(false) back presses and outside taps do not close it, leaving the two
        // buttons as the way out.
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        );
        dialog.setContentView(R.layout.dialog_game_over_line_clash);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        final CustomFontTextView tvPlayer1Message = (CustomFontTextView) dialog.findViewById(R.id.tvPlayer1Message);
        final CustomFontTextView tvPlayer2Message = (CustomFontTextView) dialog.findViewById(R.id.tvPlayer2Message);
        final CustomFontTextView tvMenu = (CustomFontTextView) dialog.findViewById(R.id.tvMenu);
        final CustomFontTextView tvRetry = (CustomFontTextView) dialog.findViewById(R.id.tvRetry);

        // winner is unboxed here, so a null winner throws NullPointerException; 1 means player 1
        // won and any other value is shown as a player 2 win.
        if(winner == 1) {
            tvPlayer1Message.setText(context.getString(R.string.line_winner_message));
            tvPlayer2Message.setText(context.getString(R.string.line_loser_message));
        } else {
            tvPlayer1Message.setText(context.getString(R.string.line_loser_message));
            tvPlayer2Message.setText(R.string.line_winner_message);
        }

        // Both buttons dismiss before calling the listener, so the dialog is already gone when
        // OnRetryClicked or OnMenuClicked runs.
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                gameOverListener.OnRetryClicked();
            }
        });

        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                gameOverListener.OnMenuClicked();
            }
        });

        // Shown before returning, so the caller receives a visible dialog and can keep the
        // reference to dismiss it from outside.
        dialog.show();

        return dialog;
    }

    /**
     * Show pause dialog
     *
     * @param context
     * @param listener
     * @return Dialog
     */
    public static Dialog showDialogPause(Context context, final GamesHelper.OnPauseDialogInteraction listener) {

        // Built like the game over dialog: not focusable, transparent background and not
        // cancellable, so only Resume or Quit closes it.
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        );
        dialog.setContentView(R.layout.dialog_line_clash_pause);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        final CustomFontTextView tvQuit = (CustomFontTextView) dialog.findViewById(R.id.tvQuit);
        final CustomFontTextView tvResume = (CustomFontTextView) dialog.findViewById(R.id.tvResume);
        final LinearLayout llBackgroundContainer = (LinearLayout) dialog.findViewById(R.id.backgroundContainer);

        // Resume dismisses and then notifies, while Quit notifies first and dismisses afterwards,
        // so the pause dialog is still showing while onQuitGameClicked runs.
        tvResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onResumeGameClicked();
            }
        });

        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQuitGameClicked();
                dialog.dismiss();
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * Interface for game over dialog
     */
    public static interface OnLineGameOverDialogClicked {
        /**
         * Both callbacks run after the game over dialog has been dismissed.
         */
        void OnMenuClicked();
        void OnRetryClicked();
    }

    /**
     * @param level
     * @return difficulty string id
     */
    public static int getDifficultyStringId(final int level) {

        // Levels 1..5 map to very easy through very hard; any other value, such as 0 or 6, falls
        // back to very easy.
        switch (level) {
            case 1:
                return R.string.game_options_difficulty_very_easy;
            case 2:
                return R.string.game_options_difficulty_easy;
            case 3:
                return R.string.game_options_difficulty_medium;
            case 4:
                return R.string.game_options_difficulty_hard;
            case 5:
                return R.string.game_options_difficulty_very_hard;
            default:
                return R.string.game_options_difficulty_very_easy;
        }
    }

    /**
     * @param level
     * @return max life points for level
     */
    public static long getLifeMaxPoints(final int level) {
        // Bands of ten levels add 10 points each: below 60 gives 10, 75 falls in the below-80 band
        // and gives 30, 149 gives 100, and 150 or more jumps to 150 rather than 110; negative
        // levels take this first branch.
        if(level < 60) {
            return 10;
        } else if(level < 70) {
            return 20;
        } else if(level < 80) {
            return 30;
        } else if(level < 90) {
            return 40;
        } else if(level < 100) {
            return 50;
        } else if(level < 110) {
            return 60;
        } else if(level < 120) {
            return 70;
        } else if(level < 130) {
            return 80;
        } else if(level < 140) {
            return 90;
        } else if(level < 150) {
            return 100;
        } else {
            return 150;
        }
    }
}
