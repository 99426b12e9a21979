/*
 * Shows one quiz event of the video held by the host VideoActivity and switches panels as that
 * event's state changes. updateUi is the single entry point: it reads the event's state string and
 * tells each display method whether its panel should be visible. Those methods fill the panels
 * from the event's current question, the user's stored answer and the remaining answer time
 * reported by the activity. Answers, prize taps, user taps, login requests and replay requests are
 * not handled here; they go through OnVideoQuizInteraction, which the host context must implement.
 * A countdown timer drives the answer progress bar and must be cancelled before the views are
 * unbound.
 */
package com.app.kidifun.activity.video.fragment.events;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.app.kidifun.view.CountDownTimer;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.CustomKeyboard;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Implements the prize and score adapter callbacks so that rows in rvPrizes and rvScores report
 * taps here; both are then relayed to the host through mCallback.
 */
public class VideoEventQuizFragment extends Fragment implements EventPrizeAdapter.OnItemInteraction, EventScoresAdapter.OnEventScoresInteraction{

    public static final String TAG = VideoEventQuizFragment.class.getSimpleName();

    @BindView(R.id.topContainer) LinearLayout topContainer;

    @BindView(R.id.waitingContainer) LinearLayout waitingContainer;
        @BindView(R.id.tvWaitingTitle) CustomFontTextView tvWaitingTitle;

    @BindView(R.id.userContainer) LinearLayout userContainer;
        @BindView(R.id.userConnectedContainer) RelativeLayout userConnectedContainer;
            @BindView(R.id.ivUser) AppCompatImageView ivUser;
            @BindView(R.id.userNameContainer) LinearLayout userNameContainer;
                @BindView(R.id.tvUserName) CustomFontTextView tvUserName;
                @BindView(R.id.tvUserAnswerCount) CustomFontTextView tvUserAnswerCount;
        @BindView(R.id.userAnswerCountContainer) LinearLayout userAnswerCountContainer;
        @BindView(R.id.userNotConnectedContainer) LinearLayout userNotConnectedContainer;
            @BindView(R.id.tvUserNotConnected) CustomFontTextView tvUserNotConnected;

    @BindView(R.id.questionContainer) LinearLayout questionContainer;
        @BindView(R.id.questionIndicatorContainer) LinearLayout questionIndicatorContainer;
        @BindView(R.id.questionCategoryContainer) LinearLayout questionCategoryContainer;

            @BindView(R.id.ivQuestionCategory) AppCompatImageView ivQuestionCategory;
            @BindView(R.id.tvQuestionCategory) CustomFontTextView tvQuestionCategory;
        @BindView(R.id.questionCount) CustomFontTextView questionCount;
        @BindView(R.id.tvQuestion) CustomFontTextView tvQuestion;
        @BindView(R.id.scParent) ScrollView scParent;
            @BindView(R.id.answerChoiceContainer) LinearLayout answerChoiceContainer;

            @BindView(R.id.answerTrueFalseContainer) LinearLayout answerTrueFalseContainer;
                @BindView(R.id.tvAnswerTrue) CustomFontTextView tvAnswerTrue;
                @BindView(R.id.tvAnswerFalse) CustomFontTextView tvAnswerFalse;

            @BindView(R.id.answerGuessContainer) LinearLayout answerGuessContainer;
                @BindView(R.id.tvAnswerGuess) CustomFontTextView tvAnswerGuess;
                @BindView(R.id.tvGuessOk) CustomFontTextView tvGuessOk;
                @BindView(R.id.tvWaringSpelling) CustomFontTextView tvWaringSpelling;
                @BindView(R.id.tvGoodAnswerGuess) CustomFontTextView tvGoodAnswerGuess;
            @BindView(R.id.keyboardLayout) FrameLayout keyboardLayout;

        @BindView(R.id.questionTimeContainer) LinearLayout questionTimeContainer;
            @BindView(R.id.tvTimesUp) CustomFontTextView tvTimesUp;
            @BindView(R.id.pbAnswerTime) ProgressBar pbAnswerTime;
            @BindView(R.id.tvQuestionTime) CustomFontTextView tvQuestionTime;

    @BindView(R.id.explanationsContainer) LinearLayout explanationsContainer;
            @BindView(R.id.tvExplanationTitle) CustomFontTextView tvExplanationTitle;
            @BindView(R.id.tvExplanationQuestion) CustomFontTextView tvExplanationQuestion;
            @BindView(R.id.tvExplanations) CustomFontTextView tvExplanations;

    @BindView(R.id.bePreparedContainer) LinearLayout bePreparedContainer;

        @BindView(R.id.tvBePrepared) CustomFontTextView tvBePrepared;

    @BindView(R.id.scoreContainer) LinearLayout scoreContainer;
        @BindView(R.id.tvGameOver) CustomFontTextView tvGameOver;
        @BindView(R.id.tvRanking) CustomFontTextView tvRanking;
        @BindView(R.id.rvScores) RecyclerView rvScores;
        @BindView(R.id.tvPlayerCount) CustomFontTextView tvPlayerCount;

        @BindView(R.id.tvPrizesTitle) CustomFontTextView tvPrizesTitle;
        @BindView(R.id.rvPrizes) RecyclerView rvPrizes;

        @BindView(R.id.fabPlayFromTimeCode) FloatingActionButton fabPlayFromTimeCode;
        @BindView(R.id.fabPlayQuizOffline) FloatingActionButton fabPlayQuizOffline;

    /**
     * Set in onAttach from the host context and used for every user action that leaves the
     * fragment; it is never null once the fragment is attached, because onAttach throws otherwise.
     */
    private OnVideoQuizInteraction mCallback;

    /**
     * Host contract for every action the quiz panel cannot complete by itself.
     */
    public interface OnVideoQuizInteraction {
        void onPlayVideo(int timeCode);
        void onPrizeClicked(EventPrize prize);
        /**
         * A choice question sends the tapped row index and a true/false question sends 1 for true
         * or 0 for false, both with answerExact null; a guess question sends a null index and the
         * lowercased, trimmed text the user typed.
         */
        void onAnswerQuizQuestion(View view, Event currentEvent, Integer answerChoiceOrTrueFalse, String answerExact);
        void onConnectMe();
        void onUserSelected(String userKey);
    }

    private Keyboard mKeyboard;
    private Unbinder unbinder;
    private CountDownTimer mCountDownTimerAnswer;
    /**
     * Index into getVideo().events naming the event this fragment shows; it stays null when the
     * fragment was created without arguments.
     */
    private Integer eventIndex;
    private long currentStartTime;
    /**
     * Position of the connected user in the event's scores list, filled by displayRanking; it
     * keeps its old value when the user is not found.
     */
    private Integer userRankingIndex;
    /**
     * Last toast shown, kept so that showToast can cancel it before showing the next one.
     */
    private Toast mToast;
    private boolean isTimeAnswerCounting = false;

    private EventScoresAdapter mAdapterScore;
    private EventPrizeAdapter adapterPrizes;
    private LinearLayoutManager layoutManagerPrizes;

    public VideoEventQuizFragment() {
    }

    /**
     * Stores the index as an int argument, so it must not be null: unboxing a null Integer in
     * putInt throws NullPointerException. Reading it back in onCreate rebuilds the same value
     * after the fragment is recreated.
     */
    public static VideoEventQuizFragment newInstance(Integer eventIndex) {
        VideoEventQuizFragment fragment = new VideoEventQuizFragment();
        Bundle args = new Bundle();
        args.putInt("intent_object", eventIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Restores eventIndex from the arguments; without arguments it stays null, and every later
     * events.get(eventIndex) call depends on it being set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            eventIndex = getArguments().getInt("intent_object");
        }
    }

    /**
     * Binds the views and immediately renders the current state, so the panel matches the event as
     * soon as it is created; later refreshes come from outside through updateUi.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_event_quiz, container, false);

        // Binding must happen before updateUi, because every display method writes to the bound
        // view fields.
        unbinder = ButterKnife.bind(this, view);

        updateUi();

        return view;
    }

    /**
     * Opens the on-screen keyboard for guess questions; it is called when the guess field is
     * tapped or when an empty answer was submitted.
     */
    private void initCustomKeyboard() {

        int padding = getResources().getDimensionPixelOffset(R.dimen.half_margin);

        tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_typing));
        tvAnswerGuess.setPadding(padding, padding, padding, padding);

        // The keyboard is added only when the frame is empty, so repeated taps do not stack
        // keyboards; displayQuestion and guessOkClicked empty the frame again with
        // clearCustomKeyboard.
        if(keyboardLayout.getChildCount()==0) {
            CustomKeyboard keyboard = new CustomKeyboard(getContext());
            // The keyboard is built from the lowercased correct answer of the video's current
            // event, read through getCurrentEvent rather than events.get(eventIndex), so the key
            // set follows the event the video is currently on.
            keyboard.updateKeyboardFromAnswer(getVideo().getCurrentEvent().getCurrentQuestion().answer.toLowerCase());
            keyboardLayout.addView(keyboard);

            keyboard.setKeyPressListener(new CustomKeyboard.OnKeyboardInteraction() {
                @Override
                public void onKeyPressed(String value) {

                    // A space is ignored while the field is empty, so an answer can never start
                    // with a space; for example, pressing space and then "c" gives "c", not " c".
                    if(value.equals(" ") && tvAnswerGuess.getText().toString().length() == 0) return;

                    String answer = tvAnswerGuess.getText().toString();
                    answer += value;
                    tvAnswerGuess.setText(answer);
                }

                @Override
                public void onKeyRemoveCharacter() {
                    String answer = tvAnswerGuess.getText().toString();
                    // Backspace on an empty field leaves it empty instead of calling substring
                    // with a negative end.
                    if(answer.length()>0){
                        answer = answer.substring(0, answer.length()-1);
                    }
                    tvAnswerGuess.setText(answer);
                }
            });


            // Scrolling is posted so that it runs after the new keyboard has been laid out;
            // scrolling at once would use the old content height and leave the keyboard partly
            // hidden.
            scParent.post(new Runnable() {
                @Override
                public void run() {
                    scParent.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * Removing the keyboard view both hides it and resets the check in initCustomKeyboard, so the
     * next tap on the guess field builds a fresh keyboard.
     */
    private void clearCustomKeyboard() {
        keyboardLayout.removeAllViews();
    }

    /**
     * Requires the host to be a VideoActivity; its mVideo may be null, which updateUi handles by
     * hiding every panel.
     */
    private Video getVideo() {
        return ((VideoActivity) getActivity()).mVideo;
    }

    /**
     * Remaining answer time in milliseconds as kept by the activity; initTimer uses it both as the
     * progress value and as the countdown length.
     */
    private int getAnswerTimesLeft() {
        return ((VideoActivity) getActivity()).getAnswerTimesLeft();
    }


    /**
     * Zero or a negative remainder both count as time up; every answer handler checks this before
     * sending an answer.
     */
    private boolean isTimesUp() {
        return getAnswerTimesLeft() <= 0;
    }

    /**
     * Every branch sets all seven panels explicitly, so the result never depends on what an
     * earlier state had shown.
     */
    public void updateUi(){
        // With no video, each display method is called with false; none of those calls reads the
        // video, because the question, explanation and be-ready checks stop at display being
        // false.
        if(getVideo()==null) {
            displayUser(false);
            displayRules(false);
            displayQuestionIndicator(false);
            displayQuestion(false);
            displayExplanations(false);
            displayBeReady(false);
            displayRanking(false);
        }else{
            // The event state must not be null, because a switch on a null String throws
            // NullPointerException.
            switch (getVideo().events.get(eventIndex).state) {
                // Before the quiz starts, only the rules panel with its waiting title and prizes
                // is shown, and the user row stays hidden.
                case "notstarted":
                    displayUser(false);
                    displayRules(true);
                    displayQuestionIndicator(false);
                    displayQuestion(false);
                    displayExplanations(false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                // Same panel set as "notstarted": rules and prizes, without the user row.
                case "sponsor":
                    displayUser(false);
                    displayRules(true);
                    displayQuestionIndicator(false);
                    displayQuestion(false);
                    displayExplanations(false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                // From this state on the user row is visible; its score reads "0/0" because
                // displayUser special-cases "rules".
                case "rules":
                    displayUser(true);
                    displayRules(true);
                    displayQuestionIndicator(false);
                    displayQuestion(false);
                    displayExplanations(false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                // Shows the question indicator together with the be-ready panel, which in this
                // state displays the "next question ready" text.
                case "ready":
                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    displayQuestion(false);
                    displayExplanations(false);
                    displayBeReady(true);
                    displayRanking(false);
                    break;
                // Shows the question as playable: answer taps are live unless the user already
                // answered or the time is up.
                case "question":
                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    displayQuestion(true);
                    displayExplanations(false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                // Shows the question again without correction; for a guess question with no stored
                // answer, displayQuestion shows the "not played" text instead of an empty field.
                case "stats":
                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    displayQuestion(true, false);
                    displayExplanations(false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                // Shows the question with correction, marking the correct answer and any wrong
                // pick the user made.
                case "answer":
                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    displayQuestion(true, true);
                    displayExplanations(false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                // Replaces the question panel with the question text and its description.
                case "explanation":
                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    displayQuestion(false);
                    displayExplanations(true);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                // Reuses the be-ready panel; because the state is not "ready", displayBeReady
                // chooses between the next-question and waiting-for-scores texts.
                case "result":
                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    displayQuestion(false);
                    displayExplanations(false);
                    displayBeReady(true);
                    displayRanking(false);
                    break;
                // Only the final ranking is shown; the user row is hidden as well.
                case "ended":
                    displayUser(false);
                    displayRules(false);
                    displayQuestionIndicator(false);
                    displayQuestion(false);
                    displayExplanations(false);
                    displayBeReady(false);
                    displayRanking(true);
                    break;

                // Any unknown state hides every panel.
                default:
                    displayUser(false);
                    displayRules(false);
                    displayQuestionIndicator(false);
                    displayQuestion(false);
                    displayExplanations(false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
            }
        }

    }

    /**
     * Shows either the signed-in user row or the "not connected" prompt. A user counts as
     * connected only when the local user exists and the Firebase user exists and is not anonymous.
     */
    private void displayUser(boolean display) {

        if(display) {

            User connectedUser = UserHelper.getConnectedUser(getContext());

            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

            // A missing or anonymous Firebase user shows the prompt even when a local user record
            // exists.
            if(getVideo().events.get(eventIndex) == null || connectedUser == null || firebaseUser == null || firebaseUser.isAnonymous()) {
                userConnectedContainer.setVisibility(View.GONE);
                // The connect prompt is suppressed once the event has ended, so only the ranking
                // remains on screen.
                if(getVideo().events.get(eventIndex).state.equals("ended")){
                    userNotConnectedContainer.setVisibility(View.GONE);
                }else{
                    userNotConnectedContainer.setVisibility(View.VISIBLE);
                }
            }else {
                userNotConnectedContainer.setVisibility(View.GONE);

                if(display) {
                    userConnectedContainer.setVisibility(View.VISIBLE);
                    tvUserName.setText(connectedUser.nickname);

                    Glide.with(getContext())
                        .load(firebaseUser.getPhotoUrl())
                        .apply(RequestOptions.circleCropTransform())
                        .into(ivUser);

                    // Before any question has been asked the score is fixed at "0/0", because
                    // questionIndex does not yet point at an asked question.
                    if(getVideo().events.get(eventIndex).state.equals("notstarted") || getVideo().events.get(eventIndex).state.equals("rules")) {
                        tvUserAnswerCount.setText(getString(R.string.game_score) + " " + "0/0");
                    }else{
                        // The denominator is questionIndex + 1, the number of questions reached so
                        // far; for example, with questionIndex 2 and one good answer stored, the
                        // label reads "score 1/3".
                        tvUserAnswerCount.setText(getString(R.string.game_score) + " " + LiveVideoHelper.getCurrentEventGoodAnswerCount(getContext(),getVideo().events.get(eventIndex))+"/"+(getVideo().events.get(eventIndex).questionIndex+1));
                    }
                }else{
                    userConnectedContainer.setVisibility(View.GONE);
                }
            }
        }else{
            userConnectedContainer.setVisibility(View.GONE);
            userNotConnectedContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the category icon, the category name and the "Question n/total" counter for the
     * current question.
     */
    private void displayQuestionIndicator(boolean display) {

        if(display) {
            questionIndicatorContainer.setVisibility(View.VISIBLE);

            // When there is no current question the container is still made visible but keeps its
            // previous texts.
            if(getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null) {
                EventQuestion question = getVideo().events.get(eventIndex).getCurrentQuestion();
                // questionIndex is zero-based, hence the +1; for example, index 0 of 5 questions
                // gives "Question 1/5".
                String label = "Question " + (getVideo().events.get(eventIndex).questionIndex + 1) + "/" + getVideo().events.get(eventIndex).questions.size();
                ivQuestionCategory.setImageDrawable(getResources().getDrawable(LiveVideoHelper.getQuestionCategory(question.category).drawableId));
                tvQuestionCategory.setText(LiveVideoHelper.getQuestionCategory(question.category).name);
                questionCount.setText(label);
            }
        }else{
            questionIndicatorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the waiting title and, when the event has prizes, a horizontal prize list.
     */
    private void displayRules(boolean display) {

        if(display) {
            waitingContainer.setVisibility(View.VISIBLE);

            // Integer.equals compares the video's active event index with this fragment's index by
            // value; a match means this quiz is the next one to start and picks the "waiting for
            // the quiz to start" text.
            if(getVideo().eventIndex.equals(eventIndex)){
                tvWaitingTitle.setText(getString(R.string.event_waiting_quiz_to_start));
            }else{
                tvWaitingTitle.setText(getString(R.string.event_waiting_quiz));
            }

            Event event = getVideo().events.get(eventIndex);

            // A null event, a null prize list or an empty prize list hides both the prize list and
            // its title.
            if (event == null || event.prizes == null || event.prizes.size() <= 0) {
                rvPrizes.setVisibility(View.GONE);
                tvPrizesTitle.setVisibility(View.GONE);
            } else {

                // A new adapter and layout manager are created on every call, so each refresh
                // replaces the prize list instead of updating the old adapter.
                adapterPrizes = new EventPrizeAdapter(Glide.with(getContext()), this);

                layoutManagerPrizes = new LinearLayoutManager(getContext());
                layoutManagerPrizes.setOrientation(RecyclerView.HORIZONTAL);

                rvPrizes.setLayoutManager(layoutManagerPrizes);
                rvPrizes.setAdapter(adapterPrizes);
                rvPrizes.setVisibility(View.VISIBLE);
                tvPrizesTitle.setVisibility(View.VISIBLE);

                adapterPrizes.updateData(event.prizes);
            }
        }else{
            waitingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shorthand for the playable, uncorrected view.
     */
    private void displayQuestion(boolean display) {
        displayQuestion(display, false);
    }

    /**
     * Renders the current question and its answer controls; answerCorrection true locks every
     * control and marks the correct answer against the user's stored answer. The whole question
     * panel is hidden when display is false or when the event or current question is missing.
     */
    private void displayQuestion(boolean display, boolean answerCorrection) {

        if(display && getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null) {
            questionContainer.setVisibility(View.VISIBLE);

            Event currentEvent = getVideo().events.get(eventIndex);
            EventQuestion question = getVideo().events.get(eventIndex).getCurrentQuestion();
            EventQuestionAnswer answer;

            tvQuestion.setText(question.question);

            // The user's stored answer for this event key and question index; null means the user
            // has not answered yet, and every branch below depends on it.
            answer = LiveVideoHelper.getUserAnswer(getContext(), currentEvent.key, currentEvent.questionIndex);

            // The countdown is restarted on every refresh while time remains; initTimer cancels
            // the previous timer, so only one timer keeps ticking.
            if(isTimesUp()){
                tvTimesUp.setVisibility(View.VISIBLE);
                questionTimeContainer.setVisibility(View.GONE);
            }else{
                tvTimesUp.setVisibility(View.GONE);
                questionTimeContainer.setVisibility(View.VISIBLE);
                initTimer();
            }

            // Any open keyboard is removed on each refresh; it is only re-added when the guess
            // field is tapped.
            clearCustomKeyboard();

            int padding = getResources().getDimensionPixelOffset(R.dimen.half_margin);

            // Only "choice", "truefalse" and "guess" are handled; any other type leaves the answer
            // containers as the previous question left them.
            switch (question.type) {

                // For choice questions the answer rows are rebuilt from scratch, one inflated row
                // per answer.
                case "choice":

                    answerChoiceContainer.setVisibility(View.VISIBLE);
                    answerTrueFalseContainer.setVisibility(View.GONE);
                    answerGuessContainer.setVisibility(View.GONE);

                    LayoutInflater inflater = LayoutInflater.from(getContext());

                    answerChoiceContainer.removeAllViews();

                    // Each row shows a letter from getLetterQuestionByIndex followed by the answer
                    // text, so the answers list order decides the letters.
                    for(int i = 0; i<question.answers.size(); i++){

                        FrameLayout answerLayout = (FrameLayout) inflater.inflate(R.layout.view_event_question_answer, null, false);

                        TextView tvAnswer = answerLayout.findViewById(R.id.tvAnswer);

                        tvAnswer.setText(LiveVideoHelper.getLetterQuestionByIndex(i) + " : " + question.answers.get(i));
                        // The row index is stored as the tag so that the shared click handler can
                        // send it as the chosen answer.
                        tvAnswer.setTag(i);

                        // In correction mode the correct row is marked as correct, the user's
                        // wrong pick is marked as selected, and the other rows are greyed out;
                        // taps only show the "locked" toast. For example, with answerIndex 2 and
                        // the user's pick 0, row 2 shows as correct, row 0 as selected, and row 1
                        // as grey.
                        if(answerCorrection) {
                            if (question.answerIndex == i) {
                                tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                                tvAnswer.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                if (answer != null && i == answer.answerIndex) {
                                    tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                                    tvAnswer.setTextColor(getResources().getColor(R.color.white));
                                } else {
                                    tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                                    tvAnswer.setTextColor(getResources().getColor(R.color.grey));
                                }
                            }
                            tvAnswer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showToast(R.string.toast_error_question_locked);
                                }
                            });

                        }else {
                            // With no stored answer, a tap sends the row index unless the time ran
                            // out in the meantime; the check runs again at tap time because the
                            // rows may have been drawn while time still remained.
                            if(answer == null){
                                // Set answer onClick Question
                                tvAnswer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(isTimesUp()) {
                                            showToast(R.string.toast_error_times_up);
                                        }else {
                                            mCallback.onAnswerQuizQuestion(v, currentEvent, (Integer) v.getTag(), null);
                                        }
                                    }
                                });

                                tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));

                                // Grey text signals that the answer time is over even though the
                                // rows still accept taps, which then only show the time-up toast.
                                if(isTimesUp()) {
                                    tvAnswer.setTextColor(getResources().getColor(R.color.grey));
                                }else{
                                    tvAnswer.setTextColor(getResources().getColor(R.color.white));
                                }
                            }else{
                                // Cannot play answer onClick Question
                                tvAnswer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showToast(R.string.toast_error_already_answered);
                                    }
                                });

                                // Once the user has answered, only the chosen row keeps white text
                                // on the selected background.
                                if (i == answer.answerIndex) {
                                    tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                                    tvAnswer.setTextColor(getResources().getColor(R.color.white));
                                } else {
                                    tvAnswer.setTextColor(getResources().getColor(R.color.grey));
                                    tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                                }
                            }
                        }
                        tvAnswer.setPadding(padding, padding, padding, padding);

                        answerChoiceContainer.addView(answerLayout);
                    }

                    break;
                // The true/false mapping used throughout is 1 for true and 0 for false, both for
                // question.answerIndex and for the stored answer.
                case "truefalse":

                    answerChoiceContainer.setVisibility(View.GONE);
                    answerTrueFalseContainer.setVisibility(View.VISIBLE);
                    answerGuessContainer.setVisibility(View.GONE);

                    // In correction mode the click listeners are removed, so taps do nothing
                    // instead of showing a toast as in the choice case.
                    if(answerCorrection) {

                        tvAnswerTrue.setOnClickListener(null);
                        tvAnswerFalse.setOnClickListener(null);

                        // An answerIndex of 0 means "false" is correct; "true" is marked as
                        // selected only when the user picked it. For example, correct 0 with the
                        // user's answer 1 shows false as correct and true as selected.
                        if (question.answerIndex==0) {
                            tvAnswerFalse.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                            tvAnswerFalse.setTextColor(getResources().getColor(R.color.white));
                            if(answer == null || answer.answerIndex == 0) {
                                tvAnswerTrue.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                                tvAnswerTrue.setTextColor(getResources().getColor(R.color.grey));
                            }else{
                                tvAnswerTrue.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                                tvAnswerTrue.setTextColor(getResources().getColor(R.color.white));
                            }
                        } else {
                            tvAnswerTrue.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                            tvAnswerTrue.setTextColor(getResources().getColor(R.color.white));
                            if(answer == null || answer.answerIndex == 1) {
                                tvAnswerFalse.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                                tvAnswerFalse.setTextColor(getResources().getColor(R.color.grey));
                            }else{
                                tvAnswerFalse.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                                tvAnswerFalse.setTextColor(getResources().getColor(R.color.white));
                            }
                        }
                    }else {
                        // With no stored answer both buttons send their value through the
                        // callback; the time-up check is repeated at tap time as in the choice
                        // case.
                        if(answer == null) {

                            tvAnswerTrue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(isTimesUp()) {
                                        showToast(R.string.toast_error_times_up);
                                    }else {
                                        mCallback.onAnswerQuizQuestion(v, currentEvent, 1, null);
                                    }
                                }
                            });

                            tvAnswerFalse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(isTimesUp()) {
                                        showToast(R.string.toast_error_times_up);
                                    }else {
                                        mCallback.onAnswerQuizQuestion(v, currentEvent, 0, null);
                                    }
                                }
                            });

                            tvAnswerTrue.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                            tvAnswerFalse.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));

                            tvAnswerTrue.setTextColor(getResources().getColor(R.color.white));
                            tvAnswerFalse.setTextColor(getResources().getColor(R.color.white));
                        }else{
                            // Cannot play answer onClick Question

                            tvAnswerTrue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showToast(R.string.toast_error_already_answered);
                                }
                            });

                            tvAnswerFalse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showToast(R.string.toast_error_already_answered);
                                }
                            });

                            // True
                            if(answer.answerIndex==1) {
                                tvAnswerTrue.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                                tvAnswerTrue.setTextColor(getResources().getColor(R.color.white));

                                tvAnswerFalse.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                                tvAnswerFalse.setTextColor(getResources().getColor(R.color.grey));

                            }else{
                                tvAnswerTrue.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                                tvAnswerTrue.setTextColor(getResources().getColor(R.color.grey));

                                tvAnswerFalse.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                                tvAnswerFalse.setTextColor(getResources().getColor(R.color.white));
                            }
                        }
                    }
                    tvAnswerTrue.setPadding(padding, padding, padding, padding);
                    tvAnswerFalse.setPadding(padding, padding, padding, padding);

                    break;
                // Guess questions use a free-text field filled from the custom keyboard and
                // confirmed with tvGuessOk; the OK button and the correct-answer label start
                // hidden on every refresh.
                case "guess":

                    answerChoiceContainer.setVisibility(View.GONE);
                    answerTrueFalseContainer.setVisibility(View.GONE);
                    answerGuessContainer.setVisibility(View.VISIBLE);

                    // ContextCompat.getDrawable resolves the drawable with the current theme,
                    // while the other backgrounds use the older Resources.getDrawable.
                    tvGuessOk.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_keyboard_key));
                    tvGuessOk.setPadding(padding, padding, padding, padding);
                    tvGuessOk.setVisibility(View.GONE);
                    tvGoodAnswerGuess.setVisibility(View.GONE);

                    // Correction mode is entered only when the question has a correct answer;
                    // otherwise the field is drawn as in the uncorrected view.
                    if(answerCorrection && question.answer != null){

                        tvGoodAnswerGuess.setText(question.answer.toLowerCase());
                        tvGoodAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_correct));

                        if (answer == null) {
                            tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                            tvAnswerGuess.setText(getString(R.string.event_guess_answer_not_played));
                            tvGoodAnswerGuess.setVisibility(View.VISIBLE);
                        } else {

                            tvAnswerGuess.setText(answer.answer.toLowerCase());

                            // The comparison ignores case, so "Paris" and "paris" both count as
                            // correct; spaces are not trimmed here, although guessOkClicked trims
                            // them before sending.
                            if(answer.answer.toLowerCase().equals(question.answer.toLowerCase())){
                                tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                            }else{
                                tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                                tvGoodAnswerGuess.setVisibility(View.VISIBLE);
                            }
                        }

                        keyboardLayout.setVisibility(View.GONE);
                        tvWaringSpelling.setVisibility(View.GONE);
                    }else{

                        // The keyboard frame is shown but stays empty until the user taps the
                        // field, which calls initCustomKeyboard.
                        if (answer == null) {
                            // In the "stats" state the question has closed, so a missing answer
                            // shows the "not played" text and no OK button.
                            if (currentEvent.state.equals("stats")) {
                                tvAnswerGuess.setText(getString(R.string.event_guess_answer_not_played));
                            } else {
                                tvAnswerGuess.setText("");
                                if(!isTimesUp()){
                                    tvGuessOk.setVisibility(View.VISIBLE);
                                }
                            }
                            tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));

                            // The spelling warning stays visible in both uncorrected cases and is
                            // hidden only in correction mode.
                            keyboardLayout.setVisibility(View.VISIBLE);
                            tvWaringSpelling.setVisibility(View.VISIBLE);
                        } else {
                            tvAnswerGuess.setText(answer.answer);
                            tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_selected));

                            // After answering, the keyboard is hidden and the stored text is shown
                            // as typed.
                            keyboardLayout.setVisibility(View.GONE);
                            tvWaringSpelling.setVisibility(View.VISIBLE);
                        }
                    }
                    tvGoodAnswerGuess.setPadding(padding, padding, padding, padding);
                    tvAnswerGuess.setPadding(padding, padding, padding, padding);
                    break;
            }
        } else {
            Log.i(TAG, "displayQuestion: getCurrentEvent or getCurrentQuestion = null");
            questionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the current question with its description; the description is cleared when empty so
     * that text from an earlier question is not left behind.
     */
    private void displayExplanations(boolean display) {

        if(display && getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null) {
            explanationsContainer.setVisibility(View.VISIBLE);

            EventQuestion question = getVideo().events.get(eventIndex).getCurrentQuestion();

            tvExplanationQuestion.setText(question.question);

            // The explanation text is set when there is a description, and cleared otherwise.
            if(question.description!=null && question.description.length() > 0){
                tvExplanations.setText(question.description);
            }else{
                tvExplanations.setText("");
            }

        }else{
            explanationsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the waiting text between questions; it requires a current question, otherwise the
     * panel is hidden.
     */
    private void displayBeReady(boolean display) {

        if(display && getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null) {
            bePreparedContainer.setVisibility(View.VISIBLE);

            // The "ready" state always gets its own text, whatever the question index.
            if(getVideo().events.get(eventIndex).state.equals("ready")){
                tvBePrepared.setText(getString(R.string.event_waiting_next_question_ready));
            }else {
                // Later questions remain while questionIndex is below the last index; for example,
                // with 5 questions, index 3 gives "next question" and index 4 gives "waiting for
                // scores".
                if(getVideo().events.get(eventIndex).questionIndex < getVideo().events.get(eventIndex).questions.size()-1){
                    tvBePrepared.setText(getString(R.string.event_waiting_next_question));
                }else{
                    tvBePrepared.setText(getString(R.string.event_waiting_scores));
                }
            }

        }else{
            bePreparedContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the final scores, the player count and the replay button when the event has ended.
     */
    private void displayRanking(boolean display) {

        if(display) {

            User connectedUser = UserHelper.getConnectedUser(getContext());

            if (connectedUser != null) {

                // Finds the first score entry whose user key equals the connected user's key;
                // entries with a null user, such as deleted accounts, are skipped.
                for (int i = 0; i < getVideo().events.get(eventIndex).scores.size(); i++) {

                    User userTmp = getVideo().events.get(eventIndex).scores.get(i).user;
                    if (userTmp != null && connectedUser.key.equals(userTmp.key)) {
                        userRankingIndex = i;
                        break;
                    }
                }
            }

            scoreContainer.setVisibility(View.VISIBLE);
            // The adapter receives the question count, so scores can be shown against the total
            // number of questions; a new adapter replaces the old one on each call.
            mAdapterScore = new EventScoresAdapter(
                    getContext(),
                    getVideo().events.get(eventIndex).questions.size(),
                    getVideo().events.get(eventIndex).scores,
                    this);

            LinearLayoutManager layoutManagerScores;
            layoutManagerScores = new LinearLayoutManager(getContext());
            layoutManagerScores.setOrientation(RecyclerView.VERTICAL);

            rvScores.setLayoutManager(layoutManagerScores);
            rvScores.setAdapter(mAdapterScore);

            // Replay from the event's time code is offered only for a positive time code;
            // playVideoFromTimeCodeClicked repeats the same check.
            if(getVideo().events.get(eventIndex).timeCode != null && getVideo().events.get(eventIndex).timeCode > 0) {
                fabPlayFromTimeCode.show();
            } else {
                fabPlayFromTimeCode.hide();
            }

            if(getVideo().events.get(eventIndex).playerCount != null && getVideo().events.get(eventIndex).playerCount>0){
                tvPlayerCount.setVisibility(View.VISIBLE);
                tvPlayerCount.setText(getVideo().events.get(eventIndex).playerCount + " " + getString(R.string.event_players));
            }else{
                tvPlayerCount.setVisibility(View.GONE);
            }
            // The offline-play button is always hidden in the ranking view.
            fabPlayQuizOffline.hide();
        }else{
            scoreContainer.setVisibility(View.GONE);
        }
    }


    /**
     * The host must implement OnVideoQuizInteraction; otherwise attaching throws, so mCallback is
     * never used while unset.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnVideoQuizInteraction) {
            mCallback = (OnVideoQuizInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnVideoQuizInteraction");
        }
    }

    /**
     * Asks the host to play the video from this event's time code, skipping null or non-positive
     * values.
     */
    @OnClick(R.id.fabPlayFromTimeCode)
    public void playVideoFromTimeCodeClicked() {
        if(getVideo().events.get(eventIndex).timeCode != null && getVideo().events.get(eventIndex).timeCode > 0) {
            mCallback.onPlayVideo(getVideo().events.get(eventIndex).timeCode);
        }
    }

    /**
     * A tap on the guess field asks a signed-out user to connect; otherwise it opens the keyboard
     * only while the state is "question", no answer is stored and time remains.
     */
    @OnClick(R.id.tvAnswerGuess)
    public void answerGuessClicked() {

        if(UserHelper.getConnectedUser(getContext())==null){

            mCallback.onConnectMe();

        }else {

            Event currentEvent = getVideo().events.get(eventIndex);
            EventQuestionAnswer question = LiveVideoHelper.getUserAnswer(getContext(), getVideo().events.get(eventIndex).key, getVideo().events.get(eventIndex).questionIndex);
            // Any other state also shows the "already answered" toast, even when no answer is
            // stored, for example during "stats".
            if (question == null && currentEvent.state.equals("question")) {

                if(isTimesUp()){
                    showToast(R.string.toast_error_times_up);
                }else{
                    initCustomKeyboard();
                }
            } else {
                showToast(R.string.toast_error_already_answered);
            }
        }
    }

    /**
     * Submits the typed guess. A signed-out user is asked to connect first, and a time-up check
     * runs before anything is sent.
     */
    @OnClick(R.id.tvGuessOk)
    public void guessOkClicked() {

        if(UserHelper.getConnectedUser(getContext())==null){

            mCallback.onConnectMe();

        }else {

            if(isTimesUp()) {
                showToast(R.string.toast_error_times_up);
            }else if(tvAnswerGuess.getText().toString().length()>0){
                // The guess is sent lowercased and trimmed with a null index, for example "Paris "
                // as "paris"; the keyboard is removed afterwards so that no further typing
                // happens.
                mCallback.onAnswerQuizQuestion(tvGuessOk, getVideo().events.get(eventIndex), null, tvAnswerGuess.getText().toString().toLowerCase().trim());
                clearCustomKeyboard();
            }else{
                showToast(R.string.toast_error_answer_empty);
                // After the empty-answer toast the keyboard is opened again; it is only added if
                // the frame is still empty.
                initCustomKeyboard();
            }
        }
    }

    /**
     * The "not connected" prompt sends the user to the host's login flow.
     */
    @OnClick(R.id.tvUserNotConnected)
    public void userNotConnectedClicked() {
        mCallback.onConnectMe();
    }

    /**
     * Starts a countdown for the remaining answer time; the progress bar maximum is the full
     * answer time and its progress is the time left, so the bar shrinks as time runs out.
     */
    public void initTimer() {

        // answerTime is in seconds and converted to milliseconds; for example, an answerTime of 20
        // with 7500 ms left gives a bar at 7500 of 20000 and a label of "8s".
        int questionMaxTime = getVideo().getCurrentEvent().getCurrentQuestion().answerTime * 1000;
        int time = getAnswerTimesLeft();

        // Init progress bar
        pbAnswerTime.setMax(questionMaxTime);
        pbAnswerTime.setProgress(time);
        pbAnswerTime.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_live_horizontal));

        updateQuestionTimeLabel(time);

        tvTimesUp.setVisibility(View.GONE);
        questionTimeContainer.setVisibility(View.VISIBLE);

        // Cancelling the previous timer first stops two timers from writing to the same bar after
        // repeated refreshes.
        if(mCountDownTimerAnswer!=null) mCountDownTimerAnswer.cancel();

        // The timer ticks every 10 ms with the remaining milliseconds; onFinish forces a final
        // value of 0, which swaps in the time-up label.
        mCountDownTimerAnswer = new CountDownTimer(time, 10) {

            public void onTick(long millisUntilFinished) {
                updateTimer(millisUntilFinished);
            }

            public void onFinish() {
                updateTimer(0);
            }
        };
        mCountDownTimerAnswer.start();
    }

    /**
     * Ticks can arrive after the fragment has been removed, so the views are only updated while it
     * is added.
     */
    public void updateTimer(long time) {
        if(isAdded()) {
            pbAnswerTime.setProgress((int) time);
            updateQuestionTimeLabel(time);
        }
    }

    /**
     * Formats the remaining milliseconds as whole seconds and switches to the time-up label at
     * exactly 0.
     */
    public void updateQuestionTimeLabel(long time) {
        // Rounding up keeps the label from showing 0s while time remains; for example, 7500 ms
        // shows "8s" and 1 ms shows "1s".
        int timeSeconds = (int) Math.ceil(time / 1000.0);
        tvQuestionTime.setText(timeSeconds + "s");

        // Only an exact 0, which onFinish supplies, hides the countdown; a last tick above 0
        // leaves it visible.
        if(time==0) {
            tvTimesUp.setVisibility(View.VISIBLE);
            questionTimeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Timers are cancelled before the views are unbound, so no tick writes to unbound views.
     */
    @Override
    public void onDestroyView() {
        clearTimers();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Prize taps from the prize adapter are passed straight to the host.
     */
    @Override
    public void onPrizeClicked(EventPrize prize) {
        mCallback.onPrizeClicked(prize);
    }

    /**
     * Cancels and drops the answer countdown; it can be called repeatedly and does nothing when no
     * timer is running.
     */
    public void clearTimers() {
        if(mCountDownTimerAnswer!=null) {
            mCountDownTimerAnswer.cancel();
            mCountDownTimerAnswer = null;
        }
    }

    /**
     * Cancelling the previous toast first keeps rapid taps from queuing one toast after another.
     */
    private void showToast(int messageId){
        if(mToast != null){
            mToast.cancel();
        }

        mToast = AppHelper.showToastError(getContext(), getResources().getString(messageId));
    }

    /**
     * The position indexes the event's scores list directly, so it must be valid for that list; a
     * score with no user shows the deleted-account toast instead of opening a profile.
     */
    @Override
    public void onUserClicked(Integer position) {
        User user = getVideo().events.get(eventIndex).scores.get(position).user;
        if(user != null) {
            mCallback.onUserSelected(user.key);
        }else{
            showToast(R.string.toast_user_account_deleted);
        }
    }
}
