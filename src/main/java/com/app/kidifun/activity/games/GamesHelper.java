/*
 * Central static catalogue and helpers for the mini-games. Each game is identified by a string id;
 * getGame turns an id into a freshly built Game through one switch, and getGames and
 * getGamesOnline assemble ordered lists by calling getGame with those constants.
 * getScoreResultMessageId maps a score against its maximum to an encouragement string from
 * resources, using fixed percentage bands. showDialogPause builds, themes and shows a
 * non-cancelable pause dialog from a Game's background and colour fields, and reports the player's
 * choice through OnPauseDialogInteraction. No mutable state is kept, so the methods can be called
 * in any order.
 */
package com.app.kidifun.activity.games;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.block.BlockActivity;
import com.app.kidifun.activity.games.games.color.ColorSpeedActivity;
import com.app.kidifun.activity.games.games.duo.DuoActivity;
import com.app.kidifun.activity.games.games.flappy.FlappyActivity;
import com.app.kidifun.activity.games.games.flood.activities.FloodActivity;
import com.app.kidifun.activity.games.games.lineclash.LineActivity;
import com.app.kidifun.activity.games.games.melodia.MelodiaActivity;
import com.app.kidifun.activity.games.games.memomind.MemomindActivity;
import com.app.kidifun.activity.games.games.memory.MemoryActivity;
import com.app.kidifun.activity.games.games.plop.PlopActivity;
import com.app.kidifun.activity.games.games.quiz.GameQuizMenuActivity;
import com.app.kidifun.activity.games.games.race.RaceActivity;
import com.app.kidifun.activity.games.games.reflex.ReflexActivity;
import com.app.kidifun.activity.games.games.slidepuzzle.SlidePuzzleActivity;
import com.app.kidifun.activity.games.games.stack.StackActivity;
import com.app.kidifun.activity.games.games.tetris.activities.TetrisMenuActivity;
import com.app.kidifun.activity.games.games.tiptap.TipTapActivity;
import com.app.kidifun.activity.games.games.twothousandfortyeight.TwoFortyEightActivity;
import com.app.kidifun.activity.games.games.wall.WallActivity;
import com.app.kidifun.activity.games.games.wordy.activities.WordyMenuActivity;
import com.app.kidifun.model.game.Game;
import com.app.kidifun.view.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and the only fields are constants, so callers use the class without
 * creating an instance.
 */
public class GamesHelper {

    public static final String TAG = GamesHelper.class.getSimpleName();

    /**
     * Callback for the two buttons built by showDialogPause. Resume fires only after the dialog
     * has been dismissed, while quit fires with the dialog still showing, so closing it on quit is
     * left to the implementer, for example through the Dialog that showDialogPause returns.
     */
    public interface OnPauseDialogInteraction {

        void onQuitGameClicked();

        void onResumeGameClicked();
    }

    /**
     * Each id string is a case label in getGame, so these exact values are what that switch
     * matches. Any other string, including one differing only in case, gets null from getGame.
     */
    public static final String GAME_ID_PLOP = "plop";
    public static final String GAME_ID_MEMORY = "memory";
    public static final String GAME_ID_MEMOMIND = "memomind";
    public static final String GAME_ID_DUO = "duobingo";
    public static final String GAME_ID_REFLEX = "quickclick";
    public static final String GAME_ID_RACE = "fingerrace";
    public static final String GAME_ID_WALL = "carwall";
    public static final String GAME_ID_LINE = "lineclash";
    public static final String GAME_ID_SLIDE_PUZZLE ="puzzle";
    public static final String GAME_ID_FLOOD ="flood";
    public static final String GAME_ID_MELODIA = "melodia";
    public static final String GAME_ID_STACK = "stack";
    /**
     * Shares StackActivity with GAME_ID_STACK in getGame; only this id and the resources passed
     * with it set the two entries apart.
     */
    public static final String GAME_ID_STACK_MARATHON = "stackm";
    public static final String GAME_ID_TIP_TAP = "tiptap";
    public static final String GAME_ID_QUIZ = "quiz";
    public static final String GAME_ID_FLAPPY = "flappy";
    public static final String GAME_ID_TETRIS = "tetris";
    public static final String GAME_ID_COLOR_SPEED = "colorspeed";
    public static final String GAME_ID_2048 = "2048";
    public static final String GAME_ID_BLOCK = "blockoff";
    public static final String GAME_ID_WORDY = "wordy";

    /**
     * Three difficulty levels ordered from easiest at 0 to hardest at 2.
     */
    public static final int DIFFICULTY_EASY = 0;
    public static final int DIFFICULTY_MEDIUM = 1;
    public static final int DIFFICULTY_HARD = 2;

    /**
     * Get score result message
     *
     * @param score     user's score
     * @param maxScore  max achievable score
     * @return the score result message
     */
    public static String getScoreResultMessageId(Context context, long score, long maxScore) {

        // Guards the division below against a zero divisor, and returns the same message as a full
        // score whatever score was passed.
        if(maxScore == 0){
            return context.getString(R.string.game_score_message_well_done);
        }

        // score as a percentage of maxScore
        long ratio = score * 100 / maxScore;

        // The array resource must hold at least 20 entries, because indices 0 through 19 are read
        // below. It is loaded before the equality check even when that check returns first.
        String[] scoreMessages = context.getResources().getStringArray(R.array.game_score_message_array);

        // score equals max score
        if(score == maxScore){
            return context.getString(R.string.game_score_message_equal);
        }

        // A zero score gets index 0. A non-zero score can still truncate to ratio 0: score 1 of
        // 200 gives 100 / 200 = 0 and falls to index 1 below.
        if (score == 0){
            return scoreMessages[0];
        }

        // The checks run in ascending order, and the first bound the ratio is below picks the
        // message. Bands are five points wide, so index n covers ratios from 5(n-1) up to 5n-1,
        // until the wider band at 25–34.
        if (ratio < 5){
            return scoreMessages[1];
        }

        if (ratio < 10){
            return scoreMessages[2];
        }

        if (ratio < 15){
            return scoreMessages[3];
        }

        if (ratio < 20){
            return scoreMessages[4];
        }

        if (ratio < 25){
            return scoreMessages[5];
        }

        // This band is ten points wide (25–34) and maps to a single entry, so from here on each
        // index is one lower than the five-point pattern above would give.
        if (ratio < 35){
            return scoreMessages[6];
        }

        if (ratio < 40){
            return scoreMessages[7];
        }

        if (ratio < 45){
            return scoreMessages[8];
        }

        if (ratio < 50){
            return scoreMessages[9];
        }

        if (ratio < 55){
            return scoreMessages[10];
        }

        if (ratio < 60){
            return scoreMessages[11];
        }

        if (ratio < 65){
            return scoreMessages[12];
        }

        if (ratio < 70){
            return scoreMessages[13];
        }

        if (ratio < 75){
            return scoreMessages[14];
        }

        if (ratio < 80){
            return scoreMessages[15];
        }

        if (ratio < 85){
            return scoreMessages[16];
        }

        if (ratio < 90){
            return scoreMessages[17];
        }

        if (ratio < 95){
            return scoreMessages[18];
        }

        // Catches ratios 95 to 99. For example, score 199 of 200 gives 19900 / 200 = 99 and
        // returns scoreMessages[19], the last array entry used.
        if (ratio < 100){
            return scoreMessages[19];
        }

        // ratio of 100 or more
        return context.getString(R.string.game_score_message_well_done);
    }

    /**
     * Create a pause dialog
     *
     * @param context the context
     * @param listener the listener to notify user's interactions
     * @param game game's item
     */
    public static Dialog showDialogPause(Context context, final OnPauseDialogInteraction listener, Game game) {

        // dialog
        final Dialog dialog = new Dialog(context, R.style.DialogNotAnimated);
        // The dialog window never takes input focus, so key events keep going to the window behind
        // it.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The content view must be set before the findViewById calls below, which would otherwise
        // find nothing.
        dialog.setContentView(R.layout.dialog_game_pause);
        // A transparent window background lets the themed background of the layout container show
        // through without the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches cannot dismiss the dialog, so the two buttons are the
        // only ways out. The cancel listener below does nothing, so a programmatic cancel only
        // closes the dialog without notifying the listener.
        dialog.setCancelable(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        // components
        CustomFontTextView tvQuit = (CustomFontTextView) dialog.findViewById(R.id.tvQuit);
        // Both views and the container are cast to their concrete types, so the layout must
        // declare these ids with matching view classes.
        CustomFontTextView tvResume = (CustomFontTextView) dialog.findViewById(R.id.tvResume);
        LinearLayout backgroundContainer = (LinearLayout) dialog.findViewById(R.id.backgroundContainer);

        // game must not be null: the result of getGame for an unknown id passed here unchecked
        // would fail on the first field access. The container takes the game's background
        // drawable, and both buttons share its selected colour.
        backgroundContainer.setBackground(ContextCompat.getDrawable(context, game.drawableIdBackground));
        tvResume.setBackgroundColor(ContextCompat.getColor(context, game.colorIdSelected));
        tvQuit.setBackgroundColor(ContextCompat.getColor(context, game.colorIdSelected));

        // listeners
        tvResume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the dialog is already gone by the time the
                // game resumes.
                dialog.dismiss();
                listener.onResumeGameClicked();
            }
        });

        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike resume, the dialog is not dismissed here.
                listener.onQuitGameClicked();
            }
        });

        // show dialog
        dialog.show();

        // Returned already showing, so the caller can keep it and dismiss it later, for instance
        // after a quit.
        return dialog;
    }

    /**
     * Get game by id
     *
     * @param gameType static game type
     * @return game
     */
    public static Game getGame(String gameType){

        // Switching on a String throws NullPointerException when gameType is null, so a null id
        // never reaches the default branch. Each call constructs a new Game, so two calls with the
        // same id give distinct objects.
        switch (gameType) {

            case GAME_ID_PLOP:
                return new Game(
                        GAME_ID_PLOP, R.string.games_plop, R.drawable.game_thumbnail_plop, 1,
                        true, true, PlopActivity.class, R.color.plop, R.color.plop_light,
                        R.color.purple, R.drawable.background_plop);

            case GAME_ID_REFLEX:
                return new Game(
                        GAME_ID_REFLEX, R.string.games_reflex, R.drawable.game_thumbnail_quick_click, 4,
                        false, false, ReflexActivity.class, R.color.reflex, R.color.reflex,
                        R.color.yellow, R.drawable.background_quick_click);

            case GAME_ID_MEMORY:
                return new Game(
                        GAME_ID_MEMORY, R.string.games_memory, R.drawable.game_thumbnail_memory, 2,
                        false, false, MemoryActivity.class, R.color.memory, R.color.memory,
                        R.color.yellow, R.drawable.background_memory);

            case GAME_ID_MEMOMIND:
                return new Game(
                        GAME_ID_MEMOMIND, R.string.games_memomind, R.drawable.game_thumbnail_mind, 1,
                        true, true, MemomindActivity.class, R.color.memomind, R.color.memomind_light,
                        R.color.orange, R.drawable.background_mind);

            case GAME_ID_DUO:
                return new Game(
                        GAME_ID_DUO, R.string.games_duo, R.drawable.game_thumbnail_duo, 1, true, true,
                        DuoActivity.class, R.color.duo, R.color.duo_light, R.color.yellow,
                        R.drawable.background_main);

            case GAME_ID_LINE:
                return new Game(
                        GAME_ID_LINE, R.string.games_line, R.drawable.game_thumbnail_line_clash, 2,
                        true, true, LineActivity.class, R.color.orange, R.color.orange,
                        R.color.orange, R.drawable.background_line_clash);

            case GAME_ID_WALL:
                return new Game(
                        GAME_ID_WALL, R.string.games_wall, R.drawable.game_thumbnail_wall, 4,
                        false, false, WallActivity.class, R.color.wall, R.color.wall,
                        R.color.yellow, R.drawable.background_wall);

            case GAME_ID_RACE:
                return new Game(
                        GAME_ID_RACE, R.string.games_race, R.drawable.game_thumbnail_race, 4,
                        false, false, RaceActivity.class, R.color.race, R.color.race,
                        R.color.yellow, R.drawable.background_race);

            case GAME_ID_SLIDE_PUZZLE:
                return new Game(
                        GAME_ID_SLIDE_PUZZLE, R.string.games_slide_puzzle, R.drawable.game_thumbnail_sliding_puzzle, 1,
                        false, false, SlidePuzzleActivity.class, R.color.slidepuzzle, R.color.slidepuzzle,
                        R.color.yellow, R.drawable.background_sliding_puzzle);

            case GAME_ID_FLOOD:
                return new Game(
                        GAME_ID_FLOOD, R.string.games_flood, R.drawable.game_thumbnail_flood, 1,
                        false, false, FloodActivity.class, R.color.flood, R.color.flood,
                        R.color.yellow, R.drawable.background_main);

            case GAME_ID_MELODIA:
                return new Game(
                        GAME_ID_MELODIA, R.string.games_melodia, R.drawable.game_thumbnail_melodia, 1,
                        false, true, MelodiaActivity.class, R.color.melodia, R.color.orange_light,
                        R.color.purple, R.drawable.background_melodia);

            case GAME_ID_STACK:
                return new Game(
                        GAME_ID_STACK, R.string.games_stack, R.drawable.game_thumbnail_stack, 1,
                        true, true, StackActivity.class, R.color.stack, R.color.stack_light,
                        R.color.yellow, R.drawable.background_stack);

            case GAME_ID_STACK_MARATHON:
                return new Game(
                        GAME_ID_STACK_MARATHON, R.string.games_stack_rush, R.drawable.game_thumbnail_stack_sprint, 1,
                        true, true, StackActivity.class, R.color.stack_marathon, R.color.stack_marathon_light,
                        R.color.yellow, R.drawable.background_stack_sprint);

            case GAME_ID_TIP_TAP:
                return new Game(
                        GAME_ID_TIP_TAP, R.string.games_tip_tap, R.drawable.game_thumbnail_tip_tap, 1,
                        true, true, TipTapActivity.class, R.color.tip_tap, R.color.tip_tap_light,
                        R.color.yellow, R.drawable.background_race);

            case GAME_ID_COLOR_SPEED:
                return new Game(
                        GAME_ID_COLOR_SPEED, R.string.games_color, R.drawable.game_thumbnail_color_speed, 1,
                        true, true, ColorSpeedActivity.class, R.color.color_speed, R.color.color_speed_light,
                        R.color.yellow, R.drawable.background_wall);

            case GAME_ID_BLOCK:
                return new Game(
                        GAME_ID_BLOCK, R.string.games_block_off, R.drawable.game_thumbnail_block, 4,
                        false, false, BlockActivity.class,  R.color.orange, R.color.orange,
                        R.color.orange, R.drawable.background_line_clash);

            case GAME_ID_TETRIS:
                return new Game(
                        GAME_ID_TETRIS, R.string.games_tetris, R.drawable.game_thumbnail_tetra, 1,
                        true, true, TetrisMenuActivity.class, R.color.tetris, R.color.tetris_light,
                        R.color.yellow, R.drawable.background_tetra);

            case GAME_ID_WORDY:
                return new Game(
                        GAME_ID_WORDY, R.string.games_word, R.drawable.game_thumbnail_quiz, 1,
                        true, true, WordyMenuActivity.class, R.color.wordy, R.color.wordy_light,
                        R.color.yellow, R.drawable.background_main);

            case GAME_ID_2048:
                return new Game(
                        GAME_ID_2048, R.string.games_2048, R.drawable.game_thumbnail_2048, 1,
                        true, true, TwoFortyEightActivity.class, R.color.two_forty_eight, R.color.two_forty_eight_light,
                        R.color.yellow, R.drawable.background_main);

            case GAME_ID_QUIZ:
                return new Game(
                        GAME_ID_QUIZ, R.string.games_quiz, R.drawable.game_thumbnail_quiz, 1,
                        false, true, GameQuizMenuActivity.class, R.color.orange, R.color.orange,
                        R.color.orange, R.drawable.background_line_clash);

            case GAME_ID_FLAPPY:
                return new Game(
                        GAME_ID_FLAPPY, R.string.games_flappy, R.drawable.game_thumbnail_quiz, 1,
                        true, true, FlappyActivity.class, R.color.orange, R.color.orange,
                        R.color.orange, R.drawable.background_line_clash);

            // Unknown ids yield null. The list builders below pass only constants that have cases,
            // so they never add null.
            default:
                return null;
        }
    }

    /**
     * Get the games available online
     *
     * @return games list
     */
    public static List<Game> getGamesOnline(){
        // Ten games in a fixed display order, each built fresh per call into a new mutable list.
        // This list includes the stack marathon variant, which getGames leaves out, and leaves out
        // the quiz.
        List<Game> games = new ArrayList<>();
        games.add(getGame(GAME_ID_LINE));
        games.add(getGame(GAME_ID_2048));
        games.add(getGame(GAME_ID_TETRIS));
        games.add(getGame(GAME_ID_STACK));
        games.add(getGame(GAME_ID_STACK_MARATHON));
        games.add(getGame(GAME_ID_DUO));
        games.add(getGame(GAME_ID_MEMOMIND));
        games.add(getGame(GAME_ID_TIP_TAP));
        games.add(getGame(GAME_ID_PLOP));
        games.add(getGame(GAME_ID_COLOR_SPEED));
        return games;
    }

    /**
     * Get the list of games
     *
     * @return games list
     */
    public static List<Game> getGames(){
        // Twenty games in display order, covering every id constant except GAME_ID_STACK_MARATHON.
        // The list and its Game objects are rebuilt on every call, so changes a caller makes do
        // not carry over to later calls.
        List<Game> games = new ArrayList<>();
        games.add(getGame(GAME_ID_QUIZ));
        games.add(getGame(GAME_ID_LINE));
        games.add(getGame(GAME_ID_2048));
        games.add(getGame(GAME_ID_TETRIS));
        games.add(getGame(GAME_ID_STACK));
        games.add(getGame(GAME_ID_DUO));
        games.add(getGame(GAME_ID_MEMOMIND));
        games.add(getGame(GAME_ID_TIP_TAP));
        games.add(getGame(GAME_ID_PLOP));
        games.add(getGame(GAME_ID_COLOR_SPEED));
        games.add(getGame(GAME_ID_MEMORY));
        games.add(getGame(GAME_ID_FLOOD));
        games.add(getGame(GAME_ID_MELODIA));
        games.add(getGame(GAME_ID_SLIDE_PUZZLE));
        games.add(getGame(GAME_ID_RACE));
        games.add(getGame(GAME_ID_WALL));
        games.add(getGame(GAME_ID_REFLEX));
        games.add(getGame(GAME_ID_BLOCK));
        games.add(getGame(GAME_ID_WORDY));
        games.add(getGame(GAME_ID_FLAPPY));
        return games;
    }


}
