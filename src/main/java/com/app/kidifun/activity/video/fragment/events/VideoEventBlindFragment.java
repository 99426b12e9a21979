/*
 * Shows one quiz event of the video held by the hosting VideoActivity, with the event picked by an
 * index passed in the fragment arguments. updateUi reads the event's state string and switches six
 * display sections on or off, and each section reads its data from the activity's shared Video
 * object. To answer, the player taps one of two answer fields; this builds a CustomKeyboard whose
 * keys add text to the chosen field, and guessOkClicked checks both fields before it hands the
 * lowercased, trimmed texts to the host. The host activity must implement OnVideoBlindInteraction,
 * which receives login requests, answers, prize and user taps and playback requests.
 */
package com.app.kidifun.activity.video.fragment.events;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.activity.lives.LiveVideoHelper;
import com.app.kidifun.activity.lives.adapter.EventPrizeAdapter;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.activity.video.adapter.EventScoresAdapter;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.event.Event;
import com.app.kidifun.model.event.EventPrize;
import com.app.kidifun.model.event.EventQuestion;
import com.app.kidifun.model.event.EventQuestionAnswer;
import com.app.kidifun.model.user.User;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.CustomKeyboard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class VideoEventBlindFragment extends Fragment implements EventPrizeAdapter.OnItemInteraction, EventScoresAdapter.OnEventScoresInteraction  {

    /**
     * Log tag, used when displayQuestion finds no event or question to show.
     */
    public static final String TAG = VideoEventBlindFragment.class.getSimpleName();

    /**
     * Ranking list for the "ended" state; displayRanking gives it a new adapter on each call.
     */
    @BindView(R.id.rvScores)                    RecyclerView rvScores;

    // USER BINDINGS
    @BindView(R.id.keyboardLayout)              FrameLayout keyboardLayout;
    @BindView(R.id.ivUser)                      AppCompatImageView ivUser;
    @BindView(R.id.tvUserName)                  CustomFontTextView tvUserName;

    @BindView(R.id.tvUserAnswerCount)           CustomFontTextView tvUserAnswerCount;
    @BindView(R.id.tvUserNotConnected)          CustomFontTextView tvUserNotConnected;

    @BindView(R.id.userAnswerCountContainer)    LinearLayout userAnswerCountContainer;
    @BindView(R.id.userContainer)               LinearLayout userContainer;
    @BindView(R.id.userConnectedContainer)      RelativeLayout userConnectedContainer;
    @BindView(R.id.userNameContainer)           LinearLayout userNameContainer;
    @BindView(R.id.userNotConnectedContainer)   LinearLayout userNotConnectedContainer;

    // PRIZES BINDINGS
    @BindView(R.id.rvPrizes)                    RecyclerView rvPrizes;
    @BindView(R.id.tvPrizesTitle)               CustomFontTextView tvPrizesTitle;

    // QUESTION BINDINGS
    @BindView(R.id.answeSongContainer)          LinearLayout answeSongContainer;
    @BindView(R.id.questionContainer)           LinearLayout questionContainer;
    @BindView(R.id.questionIndicatorContainer)  LinearLayout questionIndicatorContainer;
    @BindView(R.id.tvQuestion)                  CustomFontTextView tvQuestion;
    @BindView(R.id.tvAnswerTitle)               CustomFontTextView tvAnswerTitle;
    @BindView(R.id.tvAnswerArtist)               CustomFontTextView tvAnswerArtist;
    @BindView(R.id.tvGuessOk)                   CustomFontTextView tvGuessOk;
    @BindView(R.id.questionCount)               CustomFontTextView questionCount;
    @BindView(R.id.tvGoodAnswerTitle)           CustomFontTextView tvGoodAnswerTitle;
    @BindView(R.id.tvGoodAnswerArtist)          CustomFontTextView tvGoodAnswerArtist;
    @BindView(R.id.questionCategoryContainer)   LinearLayout questionCategoryContainer;
    @BindView(R.id.tvWaringSpelling)            CustomFontTextView tvWaringSpelling;
    @BindView(R.id.scParent)                    ScrollView scParent;
    /**
     * Field that currently receives keyboard input, either tvAnswerTitle or tvAnswerArtist. The
     * keyboard listener reads this field on every key press, so initCustomKeyboard can move input
     * to the other field just by reassigning it, without rebuilding the keyboard.
     */
    private TextView selectedAnswerView;

    // WAITING BINDINGS
    @BindView(R.id.waitingContainer)            LinearLayout waitingContainer;
    @BindView(R.id.tvWaitingTitle)              CustomFontTextView tvWaitingTitle;

    // BE READY BINDINGS
    @BindView(R.id.bePreparedContainer)         LinearLayout bePreparedContainer;
    @BindView(R.id.tvBePrepared)                CustomFontTextView tvBePrepared;

    // ENDED BINDINGS
    @BindView(R.id.tvRanking)                   CustomFontTextView tvRanking;
    @BindView(R.id.tvGameOver)                  CustomFontTextView tvGameOver;
    @BindView(R.id.scoreContainer)              LinearLayout scoreContainer;
    @BindView(R.id.tvPlayerCount)               CustomFontTextView tvPlayerCount;
    @BindView(R.id.topContainer)                LinearLayout topContainer;
    @BindView(R.id.fabPlayFromTimeCode)         FloatingActionButton fabPlayFromTimeCode;

    /**
     * Position of this fragment's event in getVideo().events, read from the arguments in onCreate;
     * every display and click method indexes the event list with it.
     */
    private Integer eventIndex;
    /**
     * Set by displayRanking to the position of the connected user in the event's scores list, and
     * left unchanged when that user is not found.
     */
    private Integer userRankingIndex;
    /**
     * Recreated on every displayRanking(true) with the current scores and the maximum possible
     * score.
     */
    private EventScoresAdapter mAdapterScore;
    /**
     * Host activity, assigned in onAttach; every click handler and interface callback is forwarded
     * through it.
     */
    private OnVideoBlindInteraction mCallback;

    /**
     * Prize list adapter and layout manager, both recreated each time displayRules(true) finds
     * prizes on the event.
     */
    private EventPrizeAdapter adapterPrizes;
    private LinearLayoutManager layoutManagerPrizes;

    private CountDownTimer    mCountDownTimerAnswer;
    private boolean                     isTimeAnswerCounting = false;
    private long currentStartTime;

    /**
     * Last toast shown; showToast cancels it before it shows a new one, so rapid errors replace
     * each other instead of queuing.
     */
    private Toast mToast;
    /**
     * Handle returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    public VideoEventBlindFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the event index under "intent_object", which onCreate reads back. A null index throws
     * when it is unboxed for putInt.
     */
    public static VideoEventBlindFragment newInstance(Integer index) {
        VideoEventBlindFragment fragment = new VideoEventBlindFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_object", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    // USER BINDINGS
    @OnClick(R.id.tvUserNotConnected)
    public void userNotConnectedClicked() {
        // Tapping the not-connected prompt only asks the host to start the login flow.
        mCallback.onConnectMe();
    }

    // QUESTION BINDINGS
    @OnClick(R.id.tvAnswerTitle)
    public void answerTitleClicked() {
        // A guest is sent to login. A connected user gets the keyboard on the title field (index
        // 0) only if no answer is stored yet for this event key and question index and the event
        // is in the "question" state; otherwise a toast says the question is already answered.
        User currentUser = UserHelper.getConnectedUser(getContext());
        if (currentUser == null) {
            mCallback.onConnectMe();
        } else {
            Event event = getVideo().events.get(eventIndex);
            EventQuestionAnswer userAnswer = LiveVideoHelper.getUserAnswer(getContext(), getVideo().events.get(eventIndex).key, getVideo().events.get(eventIndex).questionIndex);
            // Checking the state keeps the fields locked during "stats" and "answer", when
            // displayQuestion still shows them but the answer period is over.
            if (userAnswer == null && event.state.equals("question")) {
                initCustomKeyboard(0);
            } else {
                showToast(R.string.toast_error_already_answered);
            }
        }
    }

    @OnClick(R.id.tvAnswerArtist)
    public void answerArtistClicked() {
        // Same checks as answerTitleClicked, but the keyboard opens on the second field (index 1),
        // which holds the artist or the movie depending on the question category.
        User currentUser = UserHelper.getConnectedUser(getContext());
        if (currentUser == null) {
            mCallback.onConnectMe();
        } else {
            Event event = getVideo().events.get(eventIndex);
            EventQuestionAnswer userAnswer = LiveVideoHelper.getUserAnswer(getContext(), getVideo().events.get(eventIndex).key, getVideo().events.get(eventIndex).questionIndex);
            if (userAnswer == null && event.state.equals("question")) {
                initCustomKeyboard(1);
            } else {
                showToast(R.string.toast_error_already_answered);
            }
        }
    }

    @OnClick(R.id.tvGuessOk)
    public void guessOkClicked() {
        // Checks the title first, then the second field, and on the first empty one shows a toast
        // and reopens the keyboard on that field. For example, with title "abc", an empty second
        // field and category "moviesong", the movie-empty toast appears and input moves to field
        // 1. Only when both fields have text is the answer submitted.
        User currentUser = UserHelper.getConnectedUser(getContext());
        if (currentUser == null) {
            mCallback.onConnectMe();
        } else {
            if (tvAnswerTitle.getText().toString().length() == 0) {
                showToast(R.string.toast_error_answer_title_empty);
                initCustomKeyboard(0);
            } else if (tvAnswerArtist.getText().toString().length() == 0) {
                // Only the exact category "song" gets the artist message; every other category,
                // including "moviesong", gets the movie message.
                if ("song".equals(getVideo().events.get(eventIndex).getCurrentQuestion().category)) {
                    showToast(R.string.toast_error_answer_artist_empty);
                } else {
                    showToast(R.string.toast_error_answer_movie_empty);
                }
                initCustomKeyboard(1);
            } else {
                // The texts are lowercased and trimmed before they are sent, and the OK view is
                // passed so the host can act on it. The keyboard is then removed, but the fields
                // keep their text until updateUi redraws them.
                mCallback.onAnswerBlindQuestion(tvGuessOk, getVideo().events.get(eventIndex), tvAnswerTitle.getText().toString().toLowerCase().trim(), tvAnswerArtist.getText().toString().toLowerCase().trim());

                clearCustomKeyboard();
            }
        }
    }

    // SCORE BINDINGS
    @OnClick(R.id.fabPlayFromTimeCode)
    public void playVideoFromTimeCodeClicked() {
        // Playback is requested only for a positive time code; null or 0 does nothing. This
        // matches the condition displayRanking uses to show or hide this button.
        if (getVideo().events.get(eventIndex).timeCode != null && getVideo().events.get(eventIndex).timeCode > 0) {
            mCallback.onPlayVideo(getVideo().events.get(eventIndex).timeCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is missing, so a fragment created with
            // arguments that lack the key points at the first event.
            eventIndex = getArguments().getInt("intent_object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_video_event_blind, container, false);
        // Binding must happen before updateUi, because every display method writes to the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        // The first render happens here, so the hosting activity must already be a VideoActivity
        // whose mVideo reflects the current event state.
        updateUi();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback interface fails at attach time rather than
        // at the first click.
        if (context instanceof OnVideoBlindInteraction) {
            mCallback = (OnVideoBlindInteraction) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnVideoBlindInteraction");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, ButterKnife nulls the bound view fields, so updateUi must not be called
        // between onDestroyView and the next onCreateView.
        unbinder.unbind();
    }

    /**
     * index 0 selects the title field and 1 the second field. The same index picks which expected
     * answer string is passed to the keyboard. The keyboard is created only while keyboardLayout
     * is empty, so later calls just move the highlight and selectedAnswerView, and the keyboard
     * keeps the layout it built from the first field that was chosen.
     */
    private void initCustomKeyboard(int index) {
        int margin = getResources().getDimensionPixelOffset(R.dimen.half_margin);
        if (index == 1) {
            selectedAnswerView = tvAnswerArtist;
            tvAnswerTitle.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
        } else {
            selectedAnswerView = tvAnswerTitle;
            tvAnswerArtist.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
        }
        selectedAnswerView.setBackground(getResources().getDrawable(R.drawable.back_question_typing));

        // Padding is set again after the background changes, because View.setBackground replaces
        // the view padding with the drawable's padding.
        tvAnswerTitle.setPadding(margin, margin, margin, margin);
        tvAnswerArtist.setPadding(margin, margin, margin, margin);

        if (keyboardLayout.getChildCount() == 0) {
            final CustomKeyboard keyboardView = new CustomKeyboard(getContext());
            // The keyboard is built from the lowercased expected answer of the video's current
            // event and question, fetched through getVideo().getCurrentEvent() rather than
            // events.get(eventIndex).
            keyboardView.updateKeyboardFromAnswer(getVideo().getCurrentEvent().getCurrentQuestion().answers.get(index).toLowerCase());
            keyboardLayout.addView(keyboardView);
            keyboardView.setKeyPressListener(new CustomKeyboard.OnKeyboardInteraction() {
                @Override
                public void onKeyPressed(String key) {
                    // A space typed into an empty field is dropped, so an answer never starts with
                    // a space; later spaces are kept.
                    if (key.equals(" ") && selectedAnswerView.getText().toString().length() == 0) {
                        // No space at the beginning
                        return;
                    }
                    // Each key press appends to whichever field is selected at that moment, which
                    // is why selectedAnswerView is a field and not a captured local.
                    String text = selectedAnswerView.getText().toString() + key;
                    selectedAnswerView.setText(text);
                }

                @Override
                public void onKeyRemoveCharacter() {
                    // Backspace removes the last character; on an empty field it just writes the
                    // empty text back.
                    String text = selectedAnswerView.getText().toString();
                    if (text.length() > 0) {
                        text = text.substring(0, text.length() - 1);
                    }
                    selectedAnswerView.setText(text);
                }
            });

            // Posting defers the scroll until after the newly added keyboard has been laid out, so
            // scrolling to the bottom brings the whole keyboard into view.
            scParent.post(new Runnable() {
                @Override
                public void run() {
                    scParent.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    private void clearCustomKeyboard() {
        // Emptying the container is what lets the next initCustomKeyboard build a fresh keyboard.
        keyboardLayout.removeAllViews();
    }

    // The video object is read from the activity
    private Video getVideo() {
        // The fragment holds no copy of the video and reads the activity's mVideo on every call.
        // It therefore needs to be attached to a VideoActivity; when detached, getActivity()
        // returns null and this throws.
        VideoActivity videoActivity = (VideoActivity)getActivity();
        return videoActivity.mVideo;
    }

    // =================
    // ==== DISPLAY ====

    public void updateUi() {
        // Each state sets all six sections explicitly, so nothing shown for an earlier state is
        // left visible. "notstarted" and "sponsor" show only rules and prizes; "rules" adds the
        // user panel; "question" shows the editable question; "stats" shows the player's guess
        // without the solution; "answer" reveals the solution; "explanation" keeps only the user
        // panel and question indicator; "result" adds the wait message; "ended" shows only the
        // ranking; any other state hides everything.
        if (getVideo() == null) {
            displayUser(false);
            displayRules(false);
            displayQuestionIndicator(false);
            displayQuestion(false);
            displayBeReady(false);
            displayRanking(false);
        } else {
            switch (getVideo().events.get(eventIndex).state) {
                case "notstarted":
                    displayUser(false);
                    displayRules(true);
                    displayQuestionIndicator(false);
                    displayQuestion(false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                case "sponsor":
                    displayUser(false);
                    displayRules(true);
                    displayQuestionIndicator(false);
                    displayQuestion(false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                case "rules":
                    displayUser(true);
                    displayRules(true);
                    displayQuestionIndicator(false);
                    displayQuestion(false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                case "question":
                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    displayQuestion(true);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                case "stats":
                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    displayQuestion(true, false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                case "answer":
                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    displayQuestion(true, true);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                case "explanation":
                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    displayQuestion(false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                case "result":
                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    displayQuestion(false);
                    displayBeReady(true);
                    displayRanking(false);
                    break;
                case "ended":
                    displayUser(false);
                    displayRules(false);
                    displayQuestionIndicator(false);
                    displayQuestion(false);
                    displayBeReady(false);
                    displayRanking(true);
                    break;
                default:
                    displayUser(false);
                    displayRules(false);
                    displayQuestionIndicator(false);
                    displayQuestion(false);
                    displayBeReady(false);
                    displayRanking(false);
            }
        }
    }

    // USER
    private void displayUser(boolean display) {
        // The connected panel needs both an app user and a non-anonymous Firebase user; otherwise
        // the login prompt is shown, except in "ended". The score shows two points per question
        // reached. For example, at questionIndex 2 the denominator is (2 + 1) * 2 = 6, giving
        // "score N/6", where N is LiveVideoHelper's good-answer count for this event.
        if (display) {
            User currentUser = UserHelper.getConnectedUser(getContext());
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (getVideo().events.get(eventIndex) == null || currentUser == null || firebaseUser == null || firebaseUser.isAnonymous()) {
                userConnectedContainer.setVisibility(View.GONE);
                if (getVideo().events.get(eventIndex).state.equals("ended")) {
                    userNotConnectedContainer.setVisibility(View.GONE);
                } else {
                    userNotConnectedContainer.setVisibility(View.VISIBLE);
                }
            } else {
                userNotConnectedContainer.setVisibility(View.GONE);
                if (display) {
                    userConnectedContainer.setVisibility(View.VISIBLE);
                    tvUserName.setText(currentUser.nickname);
                    Glide.with(getContext()).load(firebaseUser.getPhotoUrl()).apply(RequestOptions.circleCropTransform()).into(ivUser);
                    // Before any question has been asked, the score is fixed at 0/0 instead of
                    // being computed.
                    if (getVideo().events.get(eventIndex).state.equals("notstarted") || getVideo().events.get(eventIndex).state.equals("rules")) {
                        tvUserAnswerCount.setText(getString(R.string.game_score) + " " + 0 + "/" + 0);
                    } else {
                        int score = LiveVideoHelper.getCurrentEventGoodAnswerCount(getContext(), getVideo().events.get(eventIndex));
                        tvUserAnswerCount.setText(getString(R.string.game_score) + " " + score + "/" + (getVideo().events.get(eventIndex).questionIndex + 1) * 2);
                    }
                } else {
                    userConnectedContainer.setVisibility(View.GONE);
                }
            }
        } else {
            userConnectedContainer.setVisibility(View.GONE);
            userNotConnectedContainer.setVisibility(View.GONE);
        }
    }


    // QUESTION INDICATOR
    private void displayQuestionIndicator(boolean display) {
        // The counter is one-based. For example, questionIndex 2 in an event with 10 questions
        // shows "Question 3/10"; without a current question the container is shown but the text is
        // left as it was.
        if (display) {
            questionIndicatorContainer.setVisibility(View.VISIBLE);
            if (getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null) {
                getVideo().events.get(eventIndex).getCurrentQuestion();
                String index = "Question " + (getVideo().events.get(eventIndex).questionIndex + 1) + "/" + getVideo().events.get(eventIndex).questions.size();
                questionCount.setText(index);
            }
        } else {
            questionIndicatorContainer.setVisibility(View.GONE);
        }
    }

    // RULES
    private void displayRules(boolean display) {
        if (display) {
            waitingContainer.setVisibility(View.VISIBLE);
            // When this event is the one the video currently points at, the title says the
            // challenge is about to start; for any other event it shows the generic waiting text.
            if (getVideo().eventIndex.equals(eventIndex)) {
                tvWaitingTitle.setText(getString(R.string.event_waiting_challenge_to_start));
            } else {
                tvWaitingTitle.setText(getString(R.string.event_waiting_challenge));
            }

            Event event = getVideo().events.get(eventIndex);
            // The prize list and its title appear only when the event has at least one prize; a
            // new adapter is attached on each call, and the prizes are then loaded into it.
            if (event != null && event.prizes != null && event.prizes.size() > 0) {
                adapterPrizes = new EventPrizeAdapter(Glide.with(getContext()), this);

                layoutManagerPrizes = new LinearLayoutManager(getContext());
                layoutManagerPrizes.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvPrizes.setLayoutManager(layoutManagerPrizes);
                rvPrizes.setAdapter(adapterPrizes);

                rvPrizes.setVisibility(View.VISIBLE);
                tvPrizesTitle.setVisibility(View.VISIBLE);
                adapterPrizes.updateData(event.prizes);
            } else {
                rvPrizes.setVisibility(View.GONE);
                tvPrizesTitle.setVisibility(View.GONE);
            }
        } else {
            waitingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Short form that shows the question without revealing the correct answers.
     */
    private void displayQuestion(boolean display) {
        displayQuestion(display, false);
    }

    // QUESTION
    private void displayQuestion(boolean display, boolean displayAnswer) {
        // The whole section is hidden when the event or its current question is missing, even if
        // display is true. The answer fields are first reset: keyboard removed, correct-answer
        // labels hidden, OK button restyled and hidden. One of three modes then fills them:
        // reveal, not yet answered, or already answered.
        if (display && getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null) {
            questionContainer.setVisibility(View.VISIBLE);
            EventQuestion currentQuestion = getVideo().events.get(eventIndex).getCurrentQuestion();
            Event event = getVideo().events.get(eventIndex);
            // Question Category
            tvQuestion.setText(getString(LiveVideoHelper.getBlindQuestionStringId(currentQuestion.category)));
            // Hint
            if (currentQuestion.category.equals("moviesong")) {
                tvAnswerArtist.setHint(getString(R.string.event_song_movie_placeholder));
            } else {
                tvAnswerArtist.setHint(getString(R.string.event_song_artist_placeholder));
            }
            // USER GUESS
            EventQuestionAnswer currentUserAnswer = LiveVideoHelper.getUserAnswer(getContext(), event.key, event.questionIndex);
            int margin = getResources().getDimensionPixelOffset(R.dimen.half_margin);
            // Each redraw removes the keyboard, so it comes back only when the player taps a field
            // again.
            clearCustomKeyboard();
            tvGoodAnswerTitle.setVisibility(View.GONE);
            tvGoodAnswerArtist.setVisibility(View.GONE);
            tvGuessOk.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_keyboard_key));
            tvGuessOk.setPadding(margin, margin, margin, margin);
            tvGuessOk.setVisibility(View.GONE);

            // Reveal mode needs the answers list. answers[0] is the expected title and answers[1]
            // the artist or movie, and the second is passed through
            // LiveVideoHelper.getSongArtistAnswer before display. A correct field gets the correct
            // background; a wrong one gets the selected background, with the right answer shown
            // beneath it.
            if (displayAnswer && currentQuestion.answers != null) {
                tvGoodAnswerTitle.setText(currentQuestion.answers.get(0).toLowerCase().trim());
                tvGoodAnswerTitle.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                tvGoodAnswerArtist.setText(LiveVideoHelper.getSongArtistAnswer(currentQuestion.answers.get(1).toLowerCase().trim()));
                tvGoodAnswerArtist.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                // The player never answered, so both fields read "not played" and both correct
                // answers are shown.
                if (currentUserAnswer == null) {
                    tvAnswerTitle.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                    tvAnswerTitle.setText(getString(R.string.event_guess_answer_not_played));
                    tvGoodAnswerTitle.setVisibility(View.VISIBLE);
                    tvAnswerArtist.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                    tvAnswerArtist.setText(getString(R.string.event_guess_answer_not_played));
                    tvGoodAnswerArtist.setVisibility(View.VISIBLE);
                } else {
                    tvAnswerTitle.setText(currentUserAnswer.songTitle.toLowerCase().trim());
                    // The title matches after lowercasing and trimming both sides. For example, a
                    // submitted "Imagine " equals an expected "imagine", so the title is marked
                    // correct.
                    if (currentUserAnswer.songTitle.toLowerCase().trim().equals(currentQuestion.answers.get(0).toLowerCase().trim())) {
                        tvAnswerTitle.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                    } else {
                        tvAnswerTitle.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                        tvGoodAnswerTitle.setVisibility(View.VISIBLE);
                    }
                    tvAnswerArtist.setText(currentUserAnswer.songArtist.toLowerCase().trim());
                    // Whether the artist is correct is decided by
                    // LiveVideoHelper.isSongArtistCorrect, not by direct string equality as for
                    // the title.
                    if (LiveVideoHelper.isSongArtistCorrect(currentUserAnswer, currentQuestion.answers.get(1))) {
                        tvAnswerArtist.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                    } else {
                        tvAnswerArtist.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                        tvGoodAnswerArtist.setVisibility(View.VISIBLE);
                    }
                }
                // Hide keyboard
                keyboardLayout.setVisibility(View.GONE);
                tvWaringSpelling.setVisibility(View.GONE);
            } else {
                // Without a stored answer, "stats" shows locked "not played" fields with no OK
                // button. In other states the fields are emptied and the OK button appears, so the
                // player can type. Both cases keep the keyboard container and the spelling warning
                // visible.
                if (currentUserAnswer == null) {
                    if (event.state.equals("stats")) {
                        tvAnswerTitle.setText(getString(R.string.event_guess_answer_not_played));
                        tvAnswerArtist.setText(getString(R.string.event_guess_answer_not_played));
                    } else {
                        tvAnswerTitle.setText("");
                        tvAnswerArtist.setText("");
                        // Display OK button
                        tvGuessOk.setVisibility(View.VISIBLE);
                    }
                    tvAnswerTitle.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                    tvAnswerArtist.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                    // Display keyboard
                    keyboardLayout.setVisibility(View.VISIBLE);
                    tvWaringSpelling.setVisibility(View.VISIBLE);
                } else {
                    // An already submitted answer is shown as stored, without lowercasing, and the
                    // keyboard container is hidden so nothing more can be typed.
                    tvAnswerTitle.setText(currentUserAnswer.songTitle);
                    tvAnswerArtist.setText(currentUserAnswer.songArtist);
                    tvAnswerTitle.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                    tvAnswerArtist.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                    // Hide keyboard
                    keyboardLayout.setVisibility(View.GONE);
                    tvWaringSpelling.setVisibility(View.VISIBLE);
                }
            }

            // Runs after every background change in the branches above, because each setBackground
            // may have reset the padding.
            tvGoodAnswerTitle.setPadding(margin, margin, margin, margin);
            tvGoodAnswerArtist.setPadding(margin, margin, margin, margin);
            tvAnswerTitle.setPadding(margin, margin, margin, margin);
            tvAnswerArtist.setPadding(margin, margin, margin, margin);
        } else {
            // Also logged when display is simply false, not only when data is missing.
            Log.i(TAG, "displayQuestion: getCurrentEvent or getCurrentQuestion = null");
            questionContainer.setVisibility(View.GONE);
        }
    }

    private void displayBeReady(boolean display) {
        // The wait text depends on whether questions remain. For example, with 10 questions,
        // questionIndex 8 gives 8 < 9, so the next-question message shows; questionIndex 9 fails
        // the check, so the scores message shows.
        if (display && getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null) {
            bePreparedContainer.setVisibility(View.VISIBLE);
            if (getVideo().events.get(eventIndex).questionIndex < getVideo().events.get(eventIndex).questions.size() - 1) {
                tvBePrepared.setText(getString(R.string.event_waiting_next_question));
            } else {
                tvBePrepared.setText(getString(R.string.event_waiting_scores));
            }
        } else {
            bePreparedContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the connected user's ranking position by a linear scan of scores, stopping at the
     * first entry whose user key matches and skipping entries with no user. It then shows the
     * ranking with a maximum score of questions.size() * 2. For example, 10 questions give a
     * maximum of 20.
     */
    private void displayRanking(boolean display) {
        if (display) {
            User currentUser = UserHelper.getConnectedUser(getContext());
            if (currentUser != null) {
                for (int i = 0; i < getVideo().events.get(eventIndex).scores.size(); i++) {
                    User user = getVideo().events.get(eventIndex).scores.get(i).user;
                    if (user != null && currentUser.key.equals(user.key)) {
                        userRankingIndex = i;
                        break;
                    }
                }
            }
            scoreContainer.setVisibility(View.VISIBLE);
            // The adapter receives the event's scores list and this fragment as its click
            // listener, which routes row taps to onUserClicked.
            mAdapterScore = new EventScoresAdapter(getContext(), getVideo().events.get(eventIndex).questions.size() * 2, getVideo().events.get(eventIndex).scores, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvScores.setLayoutManager(layoutManager);
            rvScores.setAdapter(mAdapterScore);
            if (getVideo().events.get(eventIndex).timeCode != null && getVideo().events.get(eventIndex).timeCode > 0) {
                fabPlayFromTimeCode.show();
            } else {
                fabPlayFromTimeCode.hide();
            }
            // The player count is hidden when it is null, zero or negative; otherwise it shows,
            // for example, "42" followed by the localized players label.
            if (getVideo().events.get(eventIndex).playerCount == null || getVideo().events.get(eventIndex).playerCount <= 0) {
                tvPlayerCount.setVisibility(View.GONE);
            } else {
                tvPlayerCount.setVisibility(View.VISIBLE);
                tvPlayerCount.setText(getVideo().events.get(eventIndex).playerCount + " " + getString(R.string.event_players));
            }
        } else {
            scoreContainer.setVisibility(View.GONE);
        }
    }

    // ====================
    // ==== INTERFACE =====

    // PRIZES
    @Override
    public void onPrizeClicked(EventPrize prize) {
        // Prize taps from the adapter are passed straight to the host.
        mCallback.onPrizeClicked(prize);
    }

    // SCORES
    @Override
    public void onUserClicked(Integer position) {
        // A score row whose user is null is treated as a deleted account and only shows a toast;
        // otherwise the host receives that user's key.
        User user = getVideo().events.get(eventIndex).scores.get(position).user;
        if (user != null) {
            mCallback.onUserSelected(user.key);
        } else {
            showToast(R.string.toast_user_account_deleted);
        }
    }

    // =================
    // ==== UTILS ======

    private void showToast(int id) {
        // Cancelling first means only the newest error stays on screen.
        if (this.mToast != null) {
            this.mToast.cancel();
        }
        mToast = AppHelper.showToastError(getContext(), getResources().getString(id));
    }

    // =======================
    // ==== INTERACTIONS =====

    public interface OnVideoBlindInteraction {

        /**
         * Called when an action needs a logged-in user and none is connected.
         */
        void onConnectMe();
        void onPrizeClicked(EventPrize prize);
        /**
         * Receives the key of the user picked from the ranking.
         */
        void onUserSelected(String userKey);
        /**
         * Receives the event's time code, already checked to be positive by the caller.
         */
        void onPlayVideo(int timeCode);
        /**
         * Receives the OK view, the event, and the lowercased, trimmed title and second answer;
         * storing or judging the answer is left to the host.
         */
        void onAnswerBlindQuestion(View view, Event event, String answerTitle, String answerArtist);

    }
}
