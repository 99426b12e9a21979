/*
 * Shows a full-screen game-over dialog for a multiplayer game. newInstance packs a player list and
 * a Game into the fragment arguments, and onCreate unpacks them. onCreateView then adds one row
 * per player, announces a winner or a draw, and colours the background and buttons from the Game.
 * Retry and menu clicks go to the hosting context, which onAttach requires to implement
 * OnGameOverDialogInteraction. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package com.app.kidifun.activity.games.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.model.game.Game;
import com.app.kidifun.view.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class GameOverMultiPlayerDialogFragment extends DialogFragment {
    public static final String TAG = GameOverMultiPlayerDialogFragment.class.getSimpleName();
    /**
     * Assigned in onAttach, which throws if the context lacks the interface, so the field is set
     * before any click handler can run.
     */
    private OnGameOverDialogInteraction mCallback;
    /**
     * List order matters: onCreateView compares every player against the first entry and names
     * that entry as the winner.
     */
    private List<GenericPlayer> players;
    private Game game;

    @BindView(R.id.backgroundContainer)
    RelativeLayout backgroundContainer;
    @BindView(R.id.titleLayout)
    FrameLayout titleLayout;
    @BindView(R.id.bottomContainer)
    LinearLayout bottomContainer;
    @BindView(R.id.playersLayout)
    LinearLayout playersLayout;
    @BindView(R.id.tvPlayerWinner)
    CustomFontTextView tvPlayerWinner;
    @BindView(R.id.tvRetry)
    CustomFontTextView tvRetry;
    @BindView(R.id.tvMenu)
    CustomFontTextView tvMenu;

    private Unbinder unbinder;

    /**
     * The "players" and "game" keys must match the ones read in onCreate; Game goes in as
     * Serializable and the players as Parcelables.
     */
    public static GameOverMultiPlayerDialogFragment newInstance(ArrayList<GenericPlayer> players, Game game) {
        GameOverMultiPlayerDialogFragment positiveButtonDialogFragment = new GameOverMultiPlayerDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("players", players);
        bundle.putSerializable("game", game);
        positiveButtonDialogFragment.setArguments(bundle);

        return positiveButtonDialogFragment;
    }

    @OnClick(R.id.tvRetry)
    public void retryClicked() {
        // The host is notified before the dialog dismisses itself.
        mCallback.onRetryClicked();
        dismiss();
    }

    @OnClick(R.id.tvMenu)
    public void menuClicked() {
        // Unlike retryClicked, this does not dismiss the dialog, so closing it is up to the host.
        mCallback.onMenuClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast at attach time rather than on the first click if the host cannot receive the
        // callbacks.
        if (context instanceof OnGameOverDialogInteraction) {
            mCallback = (OnGameOverDialogInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnGameOverDialogInteraction");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created in onCreateDialog, which is why it sits
        // in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNotAnimated);
        // Pull out the arguments.
        if (getArguments() != null) {
            // Without arguments both fields stay null, and onCreateView reads both of them, so the
            // fragment should be created through newInstance.
            players = getArguments().getParcelableArrayList("players");
            game = (Game) getArguments().getSerializable("game");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View dialogFragmentView = inflater.inflate(R.layout.dialog_fragment_game_over_multiplayer, container, false);
        unbinder = ButterKnife.bind(this, dialogFragmentView);

        // first becomes the index of the first player handled, which is 0 once the loop runs;
        // equal records whether any later player shares that player's position.
        Integer first = null;
        boolean equal = false;
        for (int i = 0; i < players.size(); i++) {
            // Each row is inflated without a parent and appended to playersLayout in list order.
            LinearLayout playerLinearLayout = (LinearLayout) inflater.inflate(R.layout.view_game_over_player, null, false);

            ImageView ivPlayer = playerLinearLayout.findViewById(R.id.ivPlayer);
            CustomFontTextView tvPosition = playerLinearLayout.findViewById(R.id.tvPosition);
            CustomFontTextView tvScore = playerLinearLayout.findViewById(R.id.tvScore);

            // A null drawable leaves the layout's default image, and a null score hides the score
            // text instead of showing it.
            if (players.get(i).drawableId != null) {
                ivPlayer.setImageDrawable(ContextCompat.getDrawable(getContext(), players.get(i).drawableId));
            }

            if (players.get(i).score != null) {
                tvScore.setText(players.get(i).score + "");
            } else {
                tvScore.setVisibility(View.GONE);
            }

            tvPosition.setText(players.get(i).position + "");

            playersLayout.addView(playerLinearLayout);

            // A draw when any player shares the first player's position
            if (first == null) {
                first = i;
            } else {
                // Example: positions [1, 2, 1] give a draw because the third player matches the
                // first; [1, 2, 2] does not, because only matches with the first player count.
                if (players.get(first).position.equals(players.get(i).position)) {
                    equal = true;
                }
            }
        }

        if (equal) {
            tvPlayerWinner.setText(getString(R.string.game_draw));
        } else {
            Log.i(TAG, "onCreateView: " + first);
            // With no draw, the first list entry is named the winner, its nameId string resource
            // filling the format string.
            tvPlayerWinner.setText(String.format(getString(R.string.game_player_winner), getString(players.get(first).nameId)));
        }

        // The Game supplies the background drawable and the shared highlight colour for both
        // buttons.
        backgroundContainer.setBackground(ContextCompat.getDrawable(getContext(), game.drawableIdBackground));
        tvRetry.setBackgroundColor(ContextCompat.getColor(getContext(), game.colorIdSelected));
        tvMenu.setBackgroundColor(ContextCompat.getColor(getContext(), game.colorIdSelected));

        return dialogFragmentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Fills the screen; with the transparent background set below, the fragment's own layout
        // forms the entire visible dialog.
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Set flags
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // Completely transparent background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Always show the soft keyboard
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return dialog;
    }

    /**
     * Having a click listener makes the background clickable, so taps on it are taken here and do
     * nothing.
     */
    @OnClick(R.id.backgroundContainer)
    public void dialogContainerClicked() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and listeners once the view is destroyed; each view
        // creation makes a new binder, so each one is unbound only once.
        unbinder.unbind();
    }

    /**
     * The host activity implements this to learn when the player chooses retry or the menu.
     */
    public interface OnGameOverDialogInteraction {
        void onRetryClicked();

        void onMenuClicked();
    }
}
