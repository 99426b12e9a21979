/*
 * Keeps slide-puzzle settings and the saved puzzle list in the private "kidi_fun_prefs" shared
 * preferences, one key per setting, with the puzzle list stored as a Gson JSON string. Each getter
 * supplies a default when nothing has been saved. It also builds the option dialog. That dialog
 * lists either tiling sizes worked out from the aspect ratio of the puzzle view's bitmap or the
 * number-display modes, and hands the tapped choice to a SlidePuzzleInteraction.
 */
package com.app.kidifun.activity.games.games.slidepuzzle;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.slidepuzzle.model.Puzzle;
import com.app.kidifun.activity.games.games.slidepuzzle.model.SlidePuzzleView;
import com.app.kidifun.view.CustomFontTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SlidePuzzleHelper {
    public static final String TAG = SlidePuzzleHelper.class.getSimpleName();

    public static final int SOUND_GAME_OVER = 0;
    public static final int SOUND_FOUND = 1;

    /**
     * Chooses which list showOptionDialog builds and which callback a row tap calls.
     */
    public static final int OPTION_TYPE_TILING = 0;
    public static final int OPTION_TYPE_NUMBERS = 1;

    /**
     * The tiling dialog offers smaller-side counts from 2 to 6, the same span as these bounds.
     */
    public static final int MIN_WIDTH = 2;
    public static final int MAX_WIDTH = 6;
    /**
     * Returned by getSlidePuzzleSize when no size has been saved.
     */
    public static final int DEFAULT_SIZE = 2;

    /**
     * Each mode value is also the index of its label in LABELS_SHOW_NUMBERS_ITEMS and the row
     * index the numbers dialog reports.
     */
    public static final int SHOW_NUMBERS_NONE = 0;
    public static final int SHOW_NUMBERS_SOME = 1;
    public static final int SHOW_NUMBERS_ALL = 2;

    /**
     * Order must match the SHOW_NUMBERS_ values, because the dialog passes the tapped row index
     * straight to onChangeNumbers.
     */
    public static int[] LABELS_SHOW_NUMBERS_ITEMS = new int[]{
            R.string.label_show_numbers_none,
            R.string.label_show_numbers_some,
            R.string.label_show_numbers_all
    };

    public static int[] getSoundIds() {
        return new int[]{R.raw.game_found, R.raw.game_found};
    }

    /**
     * onChangeTiling receives the fixed grid dimension (2 to 6), and onChangeNumbers receives a
     * SHOW_NUMBERS_ value.
     */
    public interface SlidePuzzleInteraction {
        void onChangeTiling(int size);

        void onChangeNumbers(int showNumbers);
    }

    /****************
     * Game preferences
     ***********************/

    public static void setPuzzles(Context context, List<Puzzle> puzzles) {
        // A null list is ignored, so the stored list stays as it was. apply() writes to disk in
        // the background.
        if (puzzles != null) {
            SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs",
                    Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = gson.toJson(puzzles);
            prefs.edit().putString("pref_slide_puzzle_list", json).apply();
        }
    }

    public static List<Puzzle> getPuzzles(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs",
                Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // When no list has been saved, this default makes Gson return null, and the check below
        // turns that into an empty list.
        String json = prefs.getString("pref_slide_puzzle_list", "");
        // The anonymous TypeToken keeps the generic element type, so Gson builds Puzzle objects
        // rather than maps.
        List<Puzzle> list = gson.fromJson(json, new TypeToken<List<Puzzle>>() {
        }.getType());
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public static boolean getSoundEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs",
                Context.MODE_PRIVATE);
        // Sound is on until the player turns it off.
        return prefs.getBoolean("pref_slide_puzzle_sound", true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE).
                edit().
                putBoolean("pref_slide_puzzle_sound", enabled).
                apply();
    }

    public static int getSlidePuzzleSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs",
                Context.MODE_PRIVATE);
        return prefs.getInt("pref_slide_puzzle_size", DEFAULT_SIZE);
    }

    public static void setSlidePuzzleSize(Context context, int size) {
        context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE).
                edit().
                putInt("pref_slide_puzzle_size", size).
                apply();
    }

    public static int getDisplayNumbers(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs",
                Context.MODE_PRIVATE);
        // All numbers are shown until another mode is saved.
        return prefs.getInt("pref_slide_puzzle_display_numbers", SHOW_NUMBERS_ALL);
    }

    public static void setDisplayNumbers(Context context, int displayNumbers) {
        context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE).
                edit().
                putInt("pref_slide_puzzle_display_numbers", displayNumbers).
                apply();
    }

    public static String getCurrentImageUri(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs",
                Context.MODE_PRIVATE);
        // Null until an image has been chosen.
        return prefs.getString("pref_slide_puzzle_current_image_uri", null);
    }

    public static void setCurrentImageUri(Context context, String currentImageUri) {
        context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE).
                edit().
                putString("pref_slide_puzzle_current_image_uri", currentImageUri).
                apply();
    }

    /**
     * Width over height of the view's bitmap, or 1 when no bitmap is loaded; for example, 300x200
     * gives 1.5.
     */
    public static float getImageAspectRatio(SlidePuzzleView puzzleView) {

        Bitmap bitmap = puzzleView.getBitmap();
        if (bitmap == null) {
            return 1f;
        }
        float w1 = bitmap.getWidth();
        float h1 = bitmap.getHeight();
        float ratio = w1 / h1;
        return ratio;
    }

    public static String sizeToString(Context context, int width, int height) {
        // Fills the two placeholders of puzzle_size_x_y with width first, then height.
        return MessageFormat.format(context.getString(R.string.puzzle_size_x_y), width, height);
    }

    public static String[] getTilingItems(Context context, SlidePuzzleView puzzleView,
                                          boolean isTapped
    ) {
        float ratio = getImageAspectRatio(puzzleView);
        // Flips the ratio so it is at least 1, which means the scaled side is never shorter than
        // the fixed side.
        if (ratio < 1) {
            ratio = 1f / ratio;
        }
        String[] items = new String[5];
        // Builds five entries with the fixed side running from 2 to 6; the other side is scaled by
        // the ratio and truncated. With a ratio of 1.5 and isTapped true, i=0 gives 2x3 and i=1
        // gives 3x4 (4.5 truncated).
        for (int i = 0; i < items.length; i++) {
            int w = 0;
            int h = 0;
            // isTapped fixes the width and scales the height; otherwise the height is fixed and
            // the width is scaled.
            if (isTapped) {
                w = i + 2;
                h = (int) (w * ratio);
            } else {
                h = i + 2;
                w = (int) (h * ratio);
            }
            items[i] = sizeToString(context, w, h);
        }
        return items;
    }

    public static Dialog showOptionDialog(final Context context,
                                          final SlidePuzzleView puzzleView,
                                          final boolean isTapped,
                                          final int optionType,
                                          int title, final SlidePuzzleInteraction callback) {

        String[] items = null;
        // Any optionType other than OPTION_TYPE_TILING gets the number-display labels.
        if (optionType == OPTION_TYPE_TILING) {
            items = getTilingItems(context, puzzleView, isTapped);
        } else {
            items = new String[LABELS_SHOW_NUMBERS_ITEMS.length];
            for (int i = 0; i < LABELS_SHOW_NUMBERS_ITEMS.length; i++) {
                items[i] = context.getString(LABELS_SHOW_NUMBERS_ITEMS[i]);
            }
        }
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        // FLAG_NOT_FOCUSABLE stops the dialog window from taking input focus.
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setContentView(R.layout.dialog_sliding_puzzle_option);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // The back button does not close the dialog; only a row tap or a tap on the background
        // container does.
        dialog.setCancelable(false);
        FrameLayout backgroundContainer = (FrameLayout) dialog
                .findViewById(R.id.backgroundContainer);
        LinearLayout itemsLayout = (LinearLayout) dialog
                .findViewById(R.id.itemsLayout);
        CustomFontTextView tvTitle = (CustomFontTextView) dialog
                .findViewById(R.id.tvTitle);
        tvTitle.setText(context.getString(title));
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < items.length; i++) {
            // Inflated without a parent, so the row's layout params are set when addView adds it
            // to itemsLayout.
            CustomFontTextView tv = (CustomFontTextView) inflater.inflate(
                    R.layout.item_game_slide_puzzle_option, null,
                    false);
            tv.setText(items[i]);
            // A final copy of the loop index so the click listener can use it.
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (optionType == OPTION_TYPE_TILING) {
                        // Row 0 is the 2-tile choice, so adding 2 gives back the fixed side shown
                        // in getTilingItems.
                        callback.onChangeTiling(index + 2);
                    } else {
                        // The row index maps directly to SHOW_NUMBERS_NONE, SOME or ALL.
                        callback.onChangeNumbers(index);
                    }
                    dialog.dismiss();
                }
            });
            itemsLayout.addView(tv);
        }

        // A tap on the background container dismisses the dialog without calling the callback.
        backgroundContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Returned already showing, so the caller can keep a reference or dismiss it.
        return dialog;
    }
}
