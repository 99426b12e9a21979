/*
 * Shows the end-of-game screen for one finished run. It reads a serialized GameScore and a
 * second-chance flag from its arguments, looks up the matching Game, and compares the new score
 * with the connected user's stored best to pick the title, the high-score line and whether to
 * save. Saving goes to MelodiaHelper on the device for the "melodia" game. Every other game goes
 * through apiPostGameScore, which gets a Firebase ID token, posts the score and then shows the
 * rank, or a retry card on failure. Button taps are forwarded to the host Activity through
 * OnGameOverDialogInteraction. Views are bound in onCreateView and unbound in onDestroyView, which
 * also cancels a pending upload, so every asynchronous callback checks isAdded before touching
 * views.
 */
package com.app.kidifun.activity.games.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.games.melodia.MelodiaHelper;
import com.app.kidifun.activity.games.scores.GameScoresActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.game.Game;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.model.game.GameScoreResult;
import com.app.kidifun.model.user.User;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.risingnumber.RiseNumberTextView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameOverDialogFragment extends DialogFragment {
    public final static String TAG = GameOverDialogFragment.class.getSimpleName();

    /**
     * Kept so onDestroyView can cancel the upload; it is reassigned on every post, so only the
     * latest call can be cancelled.
     */
    private Call<GameScoreResult> callPostScore;
    /**
     * Host Activity set in onAttach; the second-chance, create-account, retry and menu handlers
     * call it without a null check, relying on onAttach having thrown otherwise.
     */
    private OnGameOverDialogInteraction mCallback;

    private Unbinder unbinder;
    /**
     * Read in initUi; null means nobody is signed in, which makes the new-best branch show the
     * create-account prompt instead of saving.
     */
    private User user;    
    /**
     * Resolved from gameScore.game in onCreate; it supplies the id, the colours, the background
     * and the hasHighScore/online flags that initUi branches on.
     */
    private Game game;
    private GameScore gameScore;
    /**
     * Only used by hideViews to decide whether secondChanceLayout is shown.
     */
    private boolean secondChance;
    
    
    @BindView(R.id.backgroundContainer)
    RelativeLayout backgroundContainer;
    @BindView(R.id.bottomContainer)
    LinearLayout bottomContainer;
    @BindView(R.id.positionLayout)
    LinearLayout positionLayout;
    @BindView(R.id.tvRetry)
    CustomFontTextView tvRetry;
    @BindView(R.id.tvMenu)
    CustomFontTextView tvMenu;
    @BindView(R.id.tvPositionState)
    CustomFontTextView tvPositionState;
    @BindView(R.id.tvPosition)
    CustomFontTextView tvPosition;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.tvScore)
    RiseNumberTextView tvScore;
    @BindView(R.id.titleLayout)
    FrameLayout titleLayout;
    @BindView(R.id.scoreLayout)
    LinearLayout scoreLayout;
    @BindView(R.id.scoresLayout)
    LinearLayout scoresLayout;
    @BindView(R.id.cvRanking)
    CardView cvRanking;
    @BindView(R.id.ivRanking)
    ImageView ivRanking;
    @BindView(R.id.cvRetryPostScore)
    CardView cvRetryPostScore;
    @BindView(R.id.tvRetryPostScore)
    CustomFontTextView tvRetryPostScore;
    @BindView(R.id.tvHighScore)
    CustomFontTextView tvHighScore;
    @BindView(R.id.cvSecondChance)
    CardView cvSecondChance;
    @BindView(R.id.tvSecondChance)
    CustomFontTextView tvSecondChance;
    @BindView(R.id.highScoreLayout)
    LinearLayout highScoreLayout;
    @BindView(R.id.secondChanceButtonLayout)
    LinearLayout secondChanceButtonLayout;
    @BindView(R.id.secondChanceLayout)
    FrameLayout secondChanceLayout;
    @BindView(R.id.tvCreateAccountMessage)
    CustomFontTextView tvCreateAccountMessage;
    @BindView(R.id.createAccountLayout)
    FrameLayout createAccountLayout;
    @BindView(R.id.cvCreateAccount)
    CardView cvCreateAccount;
    @BindView(R.id.tvCreateAccount)
    CustomFontTextView tvCreateAccount;


    /**
     * Stores both values in the argument Bundle so onCreate can restore them, including after the
     * fragment is recreated; GameScore must be Serializable for putSerializable to accept it.
     */
    public static GameOverDialogFragment newInstance(GameScore gameScore, boolean secondChance) {
        GameOverDialogFragment fragment = new GameOverDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("gameScore", gameScore);
        args.putBoolean("secondChance", secondChance);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Giving the container a click listener makes it clickable, so touches on it are consumed
     * rather than passed to whatever lies beneath.
     */
    @OnClick(R.id.dialogContainer)
    public void dialogContainerClicked() {
        // Enpeche d'utiliser la zone en dessous d'étant le dialog
    }

    /**
     * Opens the leaderboard for this game, passing game.id under "intent_object"; the activity is
     * started for result from this fragment and the slide transition is applied on the host
     * Activity.
     */
    @OnClick(R.id.ivRanking)
    public void rankingClicked() {
        Intent intentScores = new Intent(getContext(), GameScoresActivity.class);
        intentScores.putExtra("intent_object", game.id);
        startActivityForResult(intentScores, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Re-sends the same gameScore restored in onCreate; this card only becomes visible through the
     * failure paths of apiPostGameScore.
     */
    @OnClick(R.id.cvRetryPostScore)
    public void retryPostScoreClicked() {
        apiPostGameScore(gameScore);
    }

    @OnClick(R.id.cvSecondChance)
    public void secondChanceClicked() {
        mCallback.onSecondChanceClicked();
    }

    @OnClick(R.id.cvCreateAccount)
    public void createAccountClicked() {
        mCallback.onCreateAccountClicked();
    }

    /**
     * Retry is the only handler that dismisses the dialog itself; the others leave dismissal to
     * the host.
     */
    @OnClick(R.id.cvRetry)
    public void retryClicked() {
        mCallback.onRetryClicked();
        dismiss(); // dismiss this fragment
    }

    @OnClick(R.id.cvMenu)
    public void menuClicked() {
        mCallback.onMenuClicked();
    }

    /**
     * The host must implement OnGameOverDialogInteraction, otherwise attaching throws at once
     * rather than failing later on the first button tap.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // No frame plus a non-animated style; together with the window settings in onCreateDialog
        // this yields a full-screen transparent overlay.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNotAnimated);
        // initUi dereferences game and gameScore, so the fragment is expected to be built through
        // newInstance, which always sets these arguments.
        if (getArguments() != null) {
            gameScore = (GameScore)getArguments().getSerializable("gameScore");
            secondChance = getArguments().getBoolean("secondChance");
            game = GamesHelper.getGame(gameScore.game);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_fragment_game_over, container, false);
        // Binds the annotated fields; initUi must run after this because every step of it touches
        // bound views.
        unbinder = ButterKnife.bind(this, view);

        // UI
        initUi();

        return view;
    }

    /**
     * Order matters: initGameStyle and hideViews first reset colours and visibility, then the
     * branches below only switch views on. Example: an online ranked game, a stored best of 50, a
     * new score of 80 and a signed-in user give the new-high-score title, 80 in the high-score
     * line, a visible positionLayout and an upload. With no stored best and no user, the title is
     * the well-done message and the create-account prompt appears.
     */
    private void initUi() {
        user = UserHelper.getConnectedUser(getContext());
        initGameStyle();
        hideViews();

        // The stored best for this game, or null when none has been saved on this device.
        GameScore connectedUserGameScore = UserHelper.getGameScore(getContext(), game.id);
        // The text is set first, so scores of 10 or less appear directly; larger ones then animate
        // counting up from 0.
        tvScore.setText("" + gameScore.score);
        if (gameScore.score > 10L)
            tvScore.withNumber(0L, gameScore.score.longValue()).start();

        // Ranked online games: the ranking button is shown and a new best is sent to the server
        // for a rank.
        if (game.hasHighScore && game.online) {
            cvRanking.setVisibility(View.VISIBLE);

            // A tie does not count as a new best: 50 against a stored 50 keeps the message from
            // getScoreResultMessageId and shows 50 as the best.
            if (connectedUserGameScore != null && connectedUserGameScore.score >= gameScore.score) {
                // Score not higher than the connected user's highest score
                tvTitle.setText(GamesHelper.getScoreResultMessageId(getContext(), gameScore.score.longValue(), connectedUserGameScore.score.longValue()));
                tvHighScore.setText("" + connectedUserGameScore.score);
                highScoreLayout.setVisibility(View.VISIBLE);

            } else {
                // New highest score for connected user
                if (connectedUserGameScore != null) {
                    highScoreLayout.setVisibility(View.VISIBLE);
                    tvHighScore.setText("" + gameScore.score);
                    tvTitle.setText(getString(R.string.game_new_high_score));

                } else {
                    tvTitle.setText(getString(R.string.game_score_message_well_done));
                }

                // Saving needs a signed-in user and a positive score, so a score of 0 never
                // triggers a save even when no best is stored.
                if (user != null) {
                    if (gameScore.score > 0L) {
                        positionLayout.setVisibility(View.VISIBLE);
                        saveNewHighScore();
                    }

                } else {
                    // User not connected, show button create account
                    createAccountLayout.setVisibility(View.VISIBLE);
                    tvCreateAccountMessage.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // Offline or unranked games compare only against the stored best; when the game has no
            // high score or no best is stored, nothing extra is shown and nothing is saved.
            if ((game.hasHighScore && connectedUserGameScore != null)) {
                // Show high score locally
                highScoreLayout.setVisibility(View.VISIBLE);

                // Display High score or new high score created
                if (connectedUserGameScore.score >= gameScore.score) {
                    tvTitle.setText(GamesHelper.getScoreResultMessageId(getContext(), gameScore.score.longValue(), connectedUserGameScore.score.longValue()));

                } else {
                    tvTitle.setText(getString(R.string.game_new_high_score));
                    saveNewHighScore();
                }
                // Shows the larger value, so 30 against a stored 50 shows 50, while 80 against 50
                // shows 80.
                tvHighScore.setText("" + Math.max(connectedUserGameScore.score, gameScore.score));
            }
        }
    }

    //region highScore
    private void saveNewHighScore() {
        // The "melodia" game keeps its best through MelodiaHelper on the device; every other game
        // is sent to the server.
        if (game.id.equals("melodia")) {
            MelodiaHelper.setHighScore(getContext(), gameScore.score);

        } else {
            apiPostGameScore(gameScore);
        }
    }



    /**
     * Call Server to validate, save LeaderBoard and return a GameScoreResult model
     */
    private void apiPostGameScore(final GameScore gameScore) {
        // Puts the position area into its uploading state with a white-tinted spinner; on success
        // the state label is later replaced by the ranking label.
        tvPositionState.setText(getString(R.string.game_score_uploading));
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        progressBar.setVisibility(View.VISIBLE);

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        // An upload is only attempted for a signed-in, non-anonymous Firebase user, whose ID token
        // is sent to the server.
        if (firebaseUser != null && !firebaseUser.isAnonymous()) {
            // Passing false lets Firebase return its cached token unless it has expired, instead
            // of forcing a refresh.
            firebaseUser.getIdToken(false).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                @Override
                public void onSuccess(GetTokenResult getTokenResult) {
                    // The token can arrive after the dialog is gone; isAdded stops getString and
                    // view access on a detached fragment.
                    if (!isAdded()) return;

                    // IdToken can be used now
                    String idToken = getTokenResult.getToken();
                    // The token goes in as a Bearer authorization value, together with the value
                    // from getMakiFeu and the current API version.
                    callPostScore = ApiHelper.getService("https://functions.example/")
                            .postGameScore(KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, "Bearer " + idToken, gameScore);
                    callPostScore.enqueue(new Callback<GameScoreResult>() {

                        @Override
                        public void onResponse(Call<GameScoreResult> call, Response<GameScoreResult> response) {
                            if (!isAdded()) return;

                            // Any status other than 200, including other 2xx codes, is treated as
                            // a failure: an error toast appears, the spinner hides and the retry
                            // card appears.
                            if (response.code() != 200) {
                                Log.d(TAG, "apiPostGameScore ERROR: " + response.code());
                                Log.d(TAG, "onResponse message: " + response.message());
                                AppHelper.showToastError(getContext(), getString(R.string.toast_error_generic));

                                // Show retry button, and nice message
                                progressBar.setVisibility(View.GONE);
                                cvRetryPostScore.setVisibility(View.VISIBLE);
                                tvPositionState.setText(getString(R.string.game_score_uploading_failed));

                            } else {
                                GameScoreResult gameScoreResult = response.body();

                                // The spinner hides and the state label switches to the ranking
                                // label before the rank is checked.
                                progressBar.setVisibility(View.GONE);
                                tvPositionState.setText(getString(R.string.game_ranking));
                                tvPosition.setVisibility(View.VISIBLE);

                                // Rank is only shown for a new high score
                                if (gameScoreResult.isHighScore && gameScoreResult.rank != null && gameScoreResult.rank > 0) {
                                    // Display position
                                    if (gameScoreResult.rank == 1) {
                                        // Rank 1 is shown as "1er"; any other positive rank, for
                                        // example 3, is shown as "3ème".
                                        tvPosition.setText(gameScoreResult.rank + "er");
                                    } else {
                                        tvPosition.setText(gameScoreResult.rank + "ème");
                                    }

                                    // The stored best is updated from the server's result rather
                                    // than the local score, and only when the server reports a
                                    // ranked high score.
                                    UserHelper.saveNewHighScore(getContext(), game.id, gameScoreResult);
                                    // First place also replaces the title with the new-record
                                    // message.
                                    if (gameScoreResult.rank == 1) {
                                        tvTitle.setText(getString(R.string.game_new_record));
                                    }

                                } else {
                                    // When the server reports no high score or no positive rank,
                                    // the whole position area is hidden, including the ranking
                                    // label just set.
                                    positionLayout.setVisibility(View.GONE);
                                }

                                // Hide retry since we reached server with success
                                cvRetryPostScore.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<GameScoreResult> call, Throwable t) {
                            if (!isAdded()) return;

                            // A cancelled call comes from onDestroyView cancelling it; only other
                            // failures show the error state, the retry card and a connection
                            // toast.
                            if (!call.isCanceled()) {
                                t.printStackTrace();
                                tvPositionState.setText(getString(R.string.game_score_uploading_failed));
                                progressBar.setVisibility(View.GONE);
                                cvRetryPostScore.setVisibility(View.VISIBLE);
                                AppHelper.showToastError(getContext(), getString(R.string.toast_error_connection));
                            }
                        }
                    });
                }
            }).addOnFailureListener(new OnFailureListener()  {
                @Override
                public void onFailure(Exception exception) {
                    // A token failure gets the same error state and retry card as a network
                    // failure, so the retry card repeats the whole token-and-post sequence.
                    if (!isAdded()) return;

                    exception.printStackTrace();
                    tvPositionState.setText(getString(R.string.game_score_uploading_failed));
                    progressBar.setVisibility(View.GONE);
                    cvRetryPostScore.setVisibility(View.VISIBLE);
                    AppHelper.showToastError(getContext(), getString(R.string.toast_error_connection));
                }
            });
        }
    }

    /**
     * Every optional view starts hidden so initUi only has to reveal; the second-chance area is
     * the one exception, set directly from the flag.
     */
    private void hideViews() {
        cvRanking.setVisibility(View.GONE);
        highScoreLayout.setVisibility(View.GONE);
        positionLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        cvRetryPostScore.setVisibility(View.GONE);
        tvPosition.setVisibility(View.GONE);
        createAccountLayout.setVisibility(View.GONE);
        tvCreateAccountMessage.setVisibility(View.GONE);
        secondChanceLayout.setVisibility(secondChance ? View.VISIBLE : View.GONE);
    }
    //endregion

    private void initGameStyle() {
        // All accent colours come from game.colorIdSelected and the background from
        // game.drawableIdBackground, so each game tints its own dialog.
        backgroundContainer.setBackground(ContextCompat.getDrawable(getContext(), game .drawableIdBackground));
        tvRetry.setBackgroundColor(ContextCompat.getColor(getContext(), game.colorIdSelected));
        tvMenu.setBackgroundColor(ContextCompat.getColor(getContext(), game.colorIdSelected));
        tvCreateAccount.setBackgroundColor(ContextCompat.getColor(getContext(), game.colorIdSelected));
        scoresLayout.setBackgroundColor(ContextCompat.getColor(getContext(), game.colorIdSelected));
        secondChanceButtonLayout.setBackgroundColor(ContextCompat.getColor(getContext(), game.colorIdSelected));
        ivRanking.setBackgroundColor(ContextCompat.getColor(getContext(), game.colorIdSelected));
        tvRetryPostScore.setBackgroundColor(ContextCompat.getColor(getContext(), game.colorIdSelected));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Window settings are applied to the dialog that the superclass creates;
        // FLAG_NOT_FOCUSABLE keeps the window from taking focus, and ColorDrawable(0) is fully
        // transparent, so only the layout's own background is drawn.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Fullscreen, transparent and non-focusable window
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the view references; cancelling makes Retrofit report the pending call
        // through onFailure with isCanceled true, which that callback ignores.
        unbinder.unbind();
        if (callPostScore != null) {
            callPostScore.cancel();
        }
    }

    /**
     * Implemented by the host Activity; each method matches one button in this dialog.
     */
    public interface OnGameOverDialogInteraction {
        void onSecondChanceClicked();
        void onRetryClicked();
        void onCreateAccountClicked();
        void onMenuClicked();
    }
}
