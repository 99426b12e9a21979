/*
 * Stores the flood game's settings and its saved game in the "kidi_fun_prefs" shared preferences,
 * and shows the game-over popup. Each setting has a getter with a default (sound on, colour-blind
 * mode off, board size 12, 4 colours) and a setter that writes in the background with apply(). A
 * game in progress is turned into JSON with Gson under one key and rebuilt from that key. The
 * popup reports its buttons through OnDialogGameOverInteraction.
 */
package com.app.kidifun.activity.games.games.flood;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.kidifun.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class FloodHelper {

	public static final int SOUND_GAME_OVER = 0;
	public static final int SOUND_FOUND = 1;
	public static final int SOUND_NEW_LEVEL = 2;
	public static final int SOUND_SELECT = 3;

	/**
	 * The positions in this array must match SOUND_GAME_OVER through SOUND_SELECT, which are 0 to
	 * 3.
	 */
	public static int[] getSoundIds() {
		return new int[]{R.raw.boing, R.raw.game_found, R.raw.game_new_level, R.raw.game_tick};
	}

	/*
	 * Preferences
	 */

	public static boolean getColorBlindMode(Context context) {
		// Colour-blind mode defaults to false when the key has never been written.
		return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
				.getBoolean("pref_flood_color_blind", false);
	}

	public static void setColorBlindMode(Context context, boolean colorBlindMode) {
		context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE).edit()
				.putBoolean("pref_flood_color_blind", colorBlindMode).apply();
	}

	public static boolean getSoundEnabled(Context context) {
		return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
				.getBoolean("pref_flood_sound", true);
	}

	public static void setSoundEnabled(Context context, boolean enabled) {
		context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE).edit()
				.putBoolean("pref_flood_sound", enabled).apply();
	}

	/**
	 * The board defaults to 12 when no size has been stored. The stored value is returned without
	 * any range check.
	 */
	public static int getBoardSize(Context context) {
		return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
				.getInt("pref_flood_size", 12);
	}

	public static void setBoardSize(Context context, int boardSize) {
		context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE).edit()
				.putInt("pref_flood_size", boardSize).apply();
	}

	public static int getColorCount(Context context) {
		return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
				.getInt("pref_flood_colors", 4);
	}

	public static void setColorCount(Context context, int colorCount) {
		context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE).edit()
				.putInt("pref_flood_colors", colorCount).apply();
	}

	/*
     * restore the saved game stored as JSON in the preferences
	 */
	public static FloodGame getSavedGame(Context context) {
		// The game is rebuilt from JSON stored by setSaveGame. The TypeToken hands Gson the
		// FloodGame type, so the JSON maps straight onto that class.
		SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
		Gson gson = new Gson();
		return gson.fromJson(prefs.getString("pref_flood_game", ""), new TypeToken<FloodGame>() {}.getType());
	}

	public static void setSaveGame(Context context, FloodGame floodGame) {
		SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
		Gson gson = new Gson();
		// The whole game object goes to JSON in one string and replaces any game stored earlier
		// under the same key.
		String json = gson.toJson(floodGame);
		prefs.edit().putString("pref_flood_game", json).apply();
	}

	/*
	 * Popup
	 */

	public interface OnDialogGameOverInteraction {
		void onRetry();
		void onNewGame();
		void onMenu();
	}

	/**
	 * Builds, shows and returns the popup. The steps used and the allowed maximum decide the title
	 * and the score line. The caller gets its result only through the three callbacks.
	 */
	public static Dialog showDialogGameOver(final Context context, int steps, int stepMax, final OnDialogGameOverInteraction onDialogGameOverInteraction) {
		final Dialog dialog = new Dialog(context, R.style.Dialog);
		// Because the window is not focusable, it does not take input focus away from the window
		// below it.
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialog.setContentView(R.layout.dialog_game_over_flood);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// With cancel turned off, back or an outside tap cannot close the popup, so one of the
		// three buttons must be used.
		dialog.setCancelable(false);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
			}
		});

		RelativeLayout backgroundContainer = (RelativeLayout) dialog.findViewById(R.id.backgroundContainer);
		final TextView title = (TextView) dialog.findViewById(R.id.tvTitle);
		final TextView score = (TextView) dialog.findViewById(R.id.tvScore);
		TextView retry = (TextView) dialog.findViewById(R.id.tvRetry);
		TextView newGame = (TextView) dialog.findViewById(R.id.tvNewGame);
		TextView menu = (TextView) dialog.findViewById(R.id.tvMenu);

		// Finishing at or under the limit counts as a win. For example, 18 of 20 shows "well
		// done", while 21 of 20 shows "lost"; the score line reads "21/20".
		if(steps <= stepMax) {
			title.setText(context.getString(R.string.game_score_message_well_done));
		} else {
			title.setText(context.getString(R.string.game_score_message_lost));
		}

		score.setText(steps + "/" + stepMax);

		/*
		 * Actions
		 */

		// swallow clicks on the background
		backgroundContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		retry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each button closes the popup before it calls the listener, so the listener can
				// start a new game or leave the screen with the popup already gone.
				dialog.dismiss();
				onDialogGameOverInteraction.onRetry();
			}
		});

		newGame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onDialogGameOverInteraction.onNewGame();
			}
		});

		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onDialogGameOverInteraction.onMenu();
			}
		});

		// The dialog is shown here and then returned, so the caller can keep a reference and
		// dismiss it later.
		dialog.show();

		return dialog;
	}
}
