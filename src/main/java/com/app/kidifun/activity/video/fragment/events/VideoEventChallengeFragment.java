/*
 * Fragment that shows one challenge event of the video held by the hosting VideoActivity, picked
 * by an index into its events list. While waiting it shows rules and prizes. During play it shows
 * the current question, with a custom on-screen keyboard for typing a guess, then the revealed
 * answer, then a wait message between questions, and finally the score ranking. updateUi reads the
 * event's state string and turns each display section on or off, and every display method re-reads
 * the event from getVideo() instead of caching it. User actions leave through the
 * OnVideoChallengeInteraction callback, which onAttach requires the host context to implement.
 * updateUi also runs at the end of onCreateView and uses the ButterKnife-bound views, so calls to
 * it belong between onCreateView and onDestroyView.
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
import com.app.kidifun.model.event.EventChallenger;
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

/**
 * Acts as the listener for both adapters it creates: prize clicks are forwarded to the host
 * callback, and score-row clicks open the tapped user's profile.
 */
public class VideoEventChallengeFragment extends Fragment implements EventPrizeAdapter.OnItemInteraction, EventScoresAdapter.OnEventScoresInteraction {

    public static final String TAG = VideoEventChallengeFragment.class.getSimpleName();

    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView, so bound view
     * fields are only usable between those two calls.
     */
    private Unbinder unbinder;

    /**
     * Scrolled to the bottom after the keyboard is added so the new keys come into view.
     */
    @BindView(R.id.scParent) ScrollView scParent;
    @BindView(R.id.questionIndicatorContainer) LinearLayout questionIndicatorContainer;
    @BindView(R.id.questionCount) CustomFontTextView questionCount;

    @BindView(R.id.topContainer) LinearLayout topContainer;
    @BindView(R.id.waitingContainer) LinearLayout waitingContainer;
    @BindView(R.id.tvWaitingTitle) CustomFontTextView tvWaitingTitle;
    @BindView(R.id.tvRules) CustomFontTextView tvRules;
    @BindView(R.id.userContainer) LinearLayout userContainer;
    @BindView(R.id.userConnectedContainer) RelativeLayout userConnectedContainer;
    @BindView(R.id.userNameContainer) LinearLayout userNameContainer;
    @BindView(R.id.ivUser) AppCompatImageView ivUser;
    @BindView(R.id.tvUserName) CustomFontTextView tvUserName;
    @BindView(R.id.userAnswerCountContainer) LinearLayout userAnswerCountContainer;
    @BindView(R.id.tvUserAnswerCount) CustomFontTextView tvUserAnswerCount;
    @BindView(R.id.userNotConnectedContainer) LinearLayout userNotConnectedContainer;
    @BindView(R.id.tvUserNotConnected) CustomFontTextView tvUserNotConnected;
    @BindView(R.id.rvPrizes) RecyclerView rvPrizes;
    @BindView(R.id.tvPrizesTitle) CustomFontTextView tvPrizesTitle;

    @BindView(R.id.scoreContainer) LinearLayout scoreContainer;
    @BindView(R.id.rvScores) RecyclerView rvScores;
    @BindView(R.id.tvGameOver) CustomFontTextView tvGameOver;
    @BindView(R.id.fabPlayFromTimeCode) FloatingActionButton fabPlayFromTimeCode;
    @BindView(R.id.fabPlayQuizOffline) FloatingActionButton fabPlayQuizOffline;
    @BindView(R.id.tvPlayerCount) CustomFontTextView tvPlayerCount;
    @BindView(R.id.tvRanking) CustomFontTextView tvRanking;

    @BindView(R.id.questionCategoryContainer) LinearLayout questionCategoryContainer;
    @BindView(R.id.answerGuessContainer) LinearLayout answerGuessContainer;
    @BindView(R.id.tvAnswerGuess) CustomFontTextView tvAnswerGuess;
    /**
     * Holds at most one CustomKeyboard: initCustomKeyboard only adds one when the container is
     * empty, and clearCustomKeyboard removes every child.
     */
    @BindView(R.id.keyboardLayout) FrameLayout keyboardLayout;

    @BindView(R.id.questionContainer) LinearLayout questionContainer;
    @BindView(R.id.bePreparedContainer) LinearLayout bePreparedContainer;
    @BindView(R.id.tvBePrepared) CustomFontTextView tvBePrepared;
    @BindView(R.id.tvQuestion) CustomFontTextView tvQuestion;
    @BindView(R.id.tvGoodAnswerGuess) CustomFontTextView tvGoodAnswerGuess;
    @BindView(R.id.tvGuessOk) CustomFontTextView tvGuessOk;
    @BindView(R.id.tvWaringSpelling) CustomFontTextView tvWaringSpelling;

    //data
    private OnVideoChallengeInteraction mCallback;

    private CountDownTimer mCountDownTimerAnswer;
    private boolean isTimeAnswerCounting = false;
    private long currentStartTime;

    /**
     * Keeps the last toast so showToast can cancel it before showing the next, so rapid taps don't
     * queue messages.
     */
    private Toast mToast;
    /**
     * Position of this fragment's event in getVideo().events, read back from the arguments in
     * onCreate; it stays null without arguments, and every display path indexes with it, so
     * newInstance is the way to create a usable fragment.
     */
    private Integer eventIndex;
    /**
     * Set by displayRanking to the connected user's row in the scores list; it keeps its previous
     * value when no row matches.
     */
    private Integer userRankingIndex;

    /**
     * Both prize fields are rebuilt on every displayRules call that has prizes to show.
     */
    private EventPrizeAdapter adapterPrizes;
    private LinearLayoutManager layoutManagerPrizes;
    private EventScoresAdapter mAdapterScore;

    /**
     * The framework recreates fragments through this public no-argument constructor, and the index
     * comes back from the arguments Bundle.
     */
    public VideoEventChallengeFragment() {
        // required
    }

    /**
     * create new instance
     */
    public static VideoEventChallengeFragment newInstance(Integer eventIndex) {
        // The index is stored under "intent_object", the same key onCreate reads; putInt unboxes
        // the Integer, so passing null throws NullPointerException.
        VideoEventChallengeFragment fragment = new VideoEventChallengeFragment();
        Bundle args = new Bundle();
        args.putInt("intent_object", eventIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores the index on both first creation and recreation, since the arguments Bundle
            // survives the fragment being rebuilt.
            eventIndex = getArguments().getInt("intent_object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.fragment_video_event_challenge, container, false);
        // Binding must come before the hide call and updateUi, which both touch bound views.
        this.unbinder = ButterKnife.bind(this, rootView);

        // hide data element
        fabPlayQuizOffline.hide();

        // update ui
        updateUi();

        return rootView;
    }

    @OnClick(R.id.fabPlayFromTimeCode)
    public void playVideoFromTimeCodeClicked() {
        // timeCode is an Integer, so the null check runs first to avoid unboxing null; the video
        // only restarts from a positive time code.
        if (getVideo().events.get(eventIndex).timeCode != null && getVideo().events.get(eventIndex).timeCode > 0) {
            mCallback.onPlayVideo(getVideo().events.get(eventIndex).timeCode);
        }
    }

    @OnClick(R.id.userNotConnectedContainer)
    public void userNotConnectedClicked() {
        mCallback.onConnectMe();
    }

    @OnClick(R.id.tvGuessOk)
    public void guessOkClicked() {
        // Guests are sent to sign in. Otherwise a non-empty guess is lowercased, trimmed and sent
        // with the event and the OK view, and the keyboard is removed. For example "Chat " becomes
        // "chat". An empty guess shows a toast and puts the keyboard back.
        if (UserHelper.getConnectedUser(getContext()) == null) {
            mCallback.onConnectMe();
        }else {
            if (tvAnswerGuess.getText().toString().length() > 0) {
                // send answer to check
                mCallback.onAnswerChallengeQuestion(tvGuessOk, getVideo().events.get(eventIndex), tvAnswerGuess.getText().toString().toLowerCase().trim());
                clearCustomKeyboard();
            } else {
                showToast(R.string.toast_error_answer_empty);
                initCustomKeyboard();
            }
        }
    }

    @OnClick(R.id.answerGuessContainer)
    public void answerGuessClicked() {
        if (UserHelper.getConnectedUser(getContext()) == null) {
            mCallback.onConnectMe();
        }else {
            Event currentEvent = getVideo().events.get(eventIndex);

            // The keyboard opens only when no answer is stored for this event key and question
            // index and the state is "question". In every other case, including "stats" with no
            // answer stored, the "already answered" toast is shown.
            if (LiveVideoHelper.getUserAnswer(getContext(), getVideo().events.get(eventIndex).key, getVideo().events.get(eventIndex).questionIndex) == null && currentEvent.state.equals("question")) {
                initCustomKeyboard();
            } else {
                showToast(R.string.toast_error_already_answered);
            }
        }
    }

    /**
     * Styles the guess field as being typed into and builds the keyboard only once. Its keys come
     * from the answer of the video's current event, reached through getCurrentEvent rather than
     * through eventIndex.
     */
    private void initCustomKeyboard() {
        int spacing = getResources().getDimensionPixelOffset(R.dimen.half_margin);

        tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_typing));
        tvAnswerGuess.setPadding(spacing, spacing, spacing, spacing);

        if (keyboardLayout.getChildCount() == 0) {
            // add key to view
            CustomKeyboard customKeyboard = new CustomKeyboard(getContext());
            // update from answer
            customKeyboard.updateKeyboardFromAnswer(getVideo().getCurrentEvent().getCurrentQuestion().answer.toLowerCase());
            keyboardLayout.addView(customKeyboard);

            customKeyboard.setKeyPressListener(new CustomKeyboard.OnKeyboardInteraction() {
                @Override
                public void onKeyPressed(String character) {
                    // A space typed into an empty field is dropped, so a guess never starts with a
                    // space; together with the trim in guessOkClicked, a guess made only of spaces
                    // cannot be sent.
                    if (character.equals(" ") && tvAnswerGuess.getText().toString().length() == 0) {
                        // ignore
                    } else {
                        String answer = tvAnswerGuess.getText().toString() + character;
                        tvAnswerGuess.setText(answer);
                    }
                }
                @Override
                public void onKeyRemoveCharacter() {

                    String answer = tvAnswerGuess.getText().toString();
                    // Backspace removes the last character, for example "cat" becomes "ca"; on an
                    // empty field it leaves the text empty instead of calling substring with a
                    // negative end.
                    if (answer.length() > 0) {
                        answer = answer.substring(0, answer.length() - 1);
                    }
                    tvAnswerGuess.setText(answer);
                }
            });

            // post delays the scroll until after the next layout pass, so the height of the
            // keyboard just added is counted when scrolling to the bottom.
            scParent.post(new Runnable() {
                @Override
                public void run() {
                    scParent.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }
    private void clearCustomKeyboard() {
        // Emptying the container means the next initCustomKeyboard call builds fresh keys from
        // whatever question is current then.
        keyboardLayout.removeAllViews();
    }

    private Video getVideo() {
        // Assumes the host activity is a VideoActivity; mVideo may be null, which updateUi checks
        // before anything else.
        return ((VideoActivity) getActivity()).mVideo;
    }

    // ==============================================================================================================================
    // UI
    // ==============================================================================================================================

    public void updateUi() {

        // get video
        if (getVideo() == null) {

            // Without a video, every section is hidden and no event data is read.
            displayUser(false);
            displayRules(false);
            displayQuestionIndicator(false);
            displayQuestion(false);
            displayBeReady(false);
            displayRanking(false);

        } else {
            // check current event
            switch (getVideo().events.get(eventIndex).state) {
                // Every case sets all six sections, so no section keeps the visibility set for an
                // earlier state. "notstarted" and "sponsor" show only the rules, and "rules" adds
                // the user block.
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

                    // display rules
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

                    // display if user has played or not
                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    // "stats" passes the same flags as "question"; displayQuestion tells them
                    // apart by reading the state itself, hiding the OK button and showing the "not
                    // played" text when nothing was answered.
                    displayQuestion(true, false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                case "answer":

                    // display answer
                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    // Only "answer" sets the reveal flag, which shows the correct answer and
                    // colors the user's guess.
                    displayQuestion(true, true);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                // "explanation" keeps the question counter but hides the question block.
                case "explanation":

                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    displayQuestion(false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
                // "result" shows the message about the next question or the scores, built by
                // displayBeReady.
                case "result":

                    displayUser(true);
                    displayRules(false);
                    displayQuestionIndicator(true);
                    displayQuestion(false);
                    displayBeReady(true);
                    displayRanking(false);
                    break;
                // Once "ended", only the ranking is shown.
                case "ended":

                    displayUser(false);
                    displayRules(false);
                    displayQuestionIndicator(false);
                    displayQuestion(false);
                    displayBeReady(false);
                    displayRanking(true);
                    break;
                // Unknown state strings hide every section.
                default:
                    displayUser(false);
                    displayRules(false);
                    displayQuestionIndicator(false);
                    displayQuestion(false);
                    displayBeReady(false);
                    displayRanking(false);
                    break;
            }
        }
    }

    /**
     * The connected block needs both a local user and a non-anonymous Firebase user. Otherwise the
     * sign-in prompt is shown, except in "ended". Before play ("notstarted" or "rules") the score
     * reads "0/0". After that it is the good-answer count over questionIndex + 1, so one good
     * answer at questionIndex 2 shows "1/3".
     */
    private void displayUser(boolean display) {

        if (display) {

            // check if connected
            User user = UserHelper.getConnectedUser(getContext());
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

            if (getVideo().events.get(eventIndex) == null
                    || user == null
                    || firebaseUser == null
                    || firebaseUser.isAnonymous()) {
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

                    // user name
                    tvUserName.setText(user.nickname);

                    // Loads the Firebase profile photo, circle-cropped, into the avatar view.
                    Glide.with(getContext())
                            .load(firebaseUser.getPhotoUrl())
                            .apply(RequestOptions.circleCropTransform())
                            .into(ivUser);

                    if (getVideo().events.get(eventIndex).state.equals("notstarted")
                        || getVideo().events.get(eventIndex).state.equals("rules")) {

                        tvUserAnswerCount.setText(getString(R.string.game_score) + " 0/0");

                    } else {

                        tvUserAnswerCount.setText(getString(R.string.game_score) + " " + LiveVideoHelper.getCurrentEventGoodAnswerCount(getContext(),
                                getVideo().events.get(eventIndex)) + "/" + (getVideo().events.get(eventIndex).questionIndex + 1));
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

    /**
     * questionIndex is zero-based, hence the + 1: index 1 of 5 questions reads "Question 2/5".
     * Without a current question, the label keeps its previous text.
     */
    private void displayQuestionIndicator(boolean display) {
        if (display) {
            questionIndicatorContainer.setVisibility(View.VISIBLE);

            if (getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null) {
                final EventQuestion question = getVideo().events.get(eventIndex).getCurrentQuestion();

                // set question count
                String questionCounterString = "Question " + (getVideo().events.get(eventIndex).questionIndex + 1) + "/" + getVideo().events.get(eventIndex).questions.size();
                questionCount.setText(questionCounterString);
            }

        } else {
            questionIndicatorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The title depends on whether the video's active eventIndex equals this fragment's index;
     * Integer.equals compares the values. The rules text is set for the "mime" and "pictionary"
     * types only, and any other type leaves tvRules unchanged.
     */
    private void displayRules(boolean display) {

        if (display) {
            waitingContainer.setVisibility(View.VISIBLE);

            // event ready
            if (getVideo().eventIndex.equals(eventIndex)) {
                // waiting for game to start
                tvWaitingTitle.setText(getString(R.string.event_waiting_challenge_to_start));
            } else {
                // will be ready soon
                tvWaitingTitle.setText(getString(R.string.event_waiting_challenge));
            }

            final Event event = getVideo().events.get(eventIndex);

            final String type = LiveVideoHelper.getChallengeType(event);
            if (type.equals("mime")) {
                tvRules.setText(getString(R.string.event_rules_challenge_mime));
            } else if (type.equals("pictionary")) {
                tvRules.setText(getString(R.string.event_rules_challenge_picto));
            }

            // display reward prizes
            if (event != null && event.prizes != null && event.prizes.size() > 0) {
                // A new adapter and horizontal layout manager are attached on each call, and then
                // the prize list is pushed in.
                this.adapterPrizes = new EventPrizeAdapter(Glide.with(getContext()), this);
                this.layoutManagerPrizes = new LinearLayoutManager(getContext());
                this.layoutManagerPrizes.setOrientation(LinearLayoutManager.HORIZONTAL);

                this.rvPrizes.setLayoutManager(this.layoutManagerPrizes);
                this.rvPrizes.setAdapter(this.adapterPrizes);

                this.rvPrizes.setVisibility(View.VISIBLE);
                this.tvPrizesTitle.setVisibility(View.VISIBLE);

                this.adapterPrizes.updateData(event.prizes);

            } else {
                this.rvPrizes.setVisibility(View.GONE);
                this.tvPrizesTitle.setVisibility(View.GONE);
            }

        } else {
            waitingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The one-argument form never reveals the answer.
     */
    private void displayQuestion(boolean display) {
        displayQuestion(display, false);
    }
    private void displayQuestion(boolean display, boolean displayAnswer) {

        // Needs the event, its current question and its current challenger; if any is missing, the
        // block is hidden and a log line is written. The question text fills the category's string
        // resource with the challenger's nickname.
        if (display && getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null && getVideo().events.get(eventIndex).getCurrentChallenger() != null) {
            questionContainer.setVisibility(View.VISIBLE);

            final EventQuestion question = getVideo().events.get(eventIndex).getCurrentQuestion();
            final EventChallenger challenger = getVideo().events.get(eventIndex).getCurrentChallenger();
            final Event currentEvent = getVideo().events.get(eventIndex);

            // question
            tvQuestion.setText(String.format(getString(LiveVideoHelper.getChallengeQuestionStringId(question.category)), challenger.user.nickname));

            // display user answer if exist
            EventQuestionAnswer questionAnswer = LiveVideoHelper.getUserAnswer(getContext(), getVideo().events.get(eventIndex).key, getVideo().events.get(eventIndex).questionIndex);
            int guessAnswerPaddingSpacing = getResources().getDimensionPixelOffset(R.dimen.half_margin);

            // default state
            clearCustomKeyboard();
            tvGoodAnswerGuess.setVisibility(View.GONE);
            tvGuessOk.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_keyboard_key));
            tvGuessOk.setPadding(guessAnswerPaddingSpacing, guessAnswerPaddingSpacing, guessAnswerPaddingSpacing, guessAnswerPaddingSpacing);
            tvGuessOk.setVisibility(View.GONE);

            // On reveal, a missing guess shows "not played" plus the correct answer. A guess that
            // matches ignoring case ("Chat" against "chat") gets only the correct background. A
            // wrong guess shows the selected background plus the correct answer below it.
            if (displayAnswer
                    && question.answer != null) {

                tvGoodAnswerGuess.setText(question.answer.toLowerCase());
                tvGoodAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_correct));

                if (questionAnswer == null) {
                    tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                    tvAnswerGuess.setText(getString(R.string.event_guess_answer_not_played));

                    tvGoodAnswerGuess.setVisibility(View.VISIBLE);

                } else {
                    tvAnswerGuess.setText(questionAnswer.answer.toLowerCase());

                    if (questionAnswer.answer.toLowerCase().equals(question.answer.toLowerCase())) {
                        tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                    } else {
                        tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_selected));

                        tvGoodAnswerGuess.setVisibility(View.VISIBLE);
                    }
                }

                keyboardLayout.setVisibility(View.GONE);
                tvWaringSpelling.setVisibility(View.GONE);

            } else {
                // With no stored answer, "stats" shows "not played" with no OK button, while other
                // states show an empty field and the OK button. The keyboard container is visible
                // but was emptied above, so keys appear only after the field is tapped.
                if (questionAnswer == null) {
                    if (currentEvent.state.equals("stats")) {
                        tvAnswerGuess.setText(getString(R.string.event_guess_answer_not_played));
                    } else {
                        tvAnswerGuess.setText("");
                        tvGuessOk.setVisibility(View.VISIBLE);
                    }

                    tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));

                    keyboardLayout.setVisibility(View.VISIBLE);
                    tvWaringSpelling.setVisibility(View.VISIBLE);

                } else {
                    // An answer already stored is shown as saved, not lowercased as in the reveal
                    // branch, and the keyboard stays hidden.
                    tvAnswerGuess.setText(questionAnswer.answer);
                    tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_selected));

                    keyboardLayout.setVisibility(View.GONE);
                    tvWaringSpelling.setVisibility(View.VISIBLE);
                }
            }

            // Padding is applied again after the background changes above, because setBackground
            // can replace the padding with the drawable's own.
            tvGoodAnswerGuess.setPadding(guessAnswerPaddingSpacing, guessAnswerPaddingSpacing, guessAnswerPaddingSpacing, guessAnswerPaddingSpacing);
            tvAnswerGuess.setPadding(guessAnswerPaddingSpacing, guessAnswerPaddingSpacing, guessAnswerPaddingSpacing, guessAnswerPaddingSpacing);

        } else {
            Log.i(TAG, "displayQuestion: getCurrentEvent or getCurrentQuestion = null");
            questionContainer.setVisibility(View.GONE);
        }
    }

    private void displayBeReady(boolean display) {
        if (display && getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null) {
            bePreparedContainer.setVisibility(View.VISIBLE);

            // With 5 questions, index 3 shows the next-question message and index 4, the last,
            // shows the scores message.
            if (getVideo().events.get(eventIndex).questionIndex < ( getVideo().events.get(eventIndex).questions.size() - 1 ) ) {
                tvBePrepared.setText(getString(R.string.event_waiting_next_question));
            } else {
                tvBePrepared.setText(getString(R.string.event_waiting_scores));
            }
        } else {
            bePreparedContainer.setVisibility(View.GONE);
        }
    }

    private void displayRanking(boolean display) {

        if (display) {
            // get user ranking
            User user = UserHelper.getConnectedUser(getContext());
            if (user != null) {
                // calculate position
                for (int i = 0; i < getVideo().events.get(eventIndex).scores.size(); i++) {
                    if (getVideo().events.get(eventIndex).scores.get(i).user != null) {
                        if (user.key.equals(getVideo().events.get(eventIndex).scores.get(i).user.key)) {
                            userRankingIndex = i;
                            break;
                        }
                    }
                }
            }

            // display score
            scoreContainer.setVisibility(View.VISIBLE);

            // show score list
            this.mAdapterScore = new EventScoresAdapter(getContext(), getVideo().events.get(eventIndex).questions.size(), getVideo().events.get(eventIndex).scores, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            this.rvScores.setLayoutManager(layoutManager);
            this.rvScores.setAdapter(this.mAdapterScore);

            if (getVideo().events.get(eventIndex).timeCode != null && getVideo().events.get(eventIndex).timeCode > 0) {
                fabPlayFromTimeCode.show();
            } else {
                fabPlayFromTimeCode.hide();
            }

            // The player count appears only when it is set and positive; for example 12 gives "12
            // " followed by the players string.
            if (getVideo().events.get(eventIndex).playerCount != null && getVideo().events.get(eventIndex).playerCount > 0) {
                tvPlayerCount.setVisibility(View.VISIBLE);
                tvPlayerCount.setText(getVideo().events.get(eventIndex).playerCount + " " + getString(R.string.event_players));
            } else {
                tvPlayerCount.setVisibility(View.GONE);
            }
        } else {
            scoreContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserClicked(final Integer userIndex) {

        // userIndex indexes this event's scores list, and a row with a null user shows the
        // deleted-account toast instead of opening a profile.
        final User user = this.getVideo().events.get(eventIndex).scores.get(userIndex).user;
        if (user != null) {
            // display user profil
            mCallback.onUserSelected(user.key);

        } else {
            showToast(R.string.toast_user_account_deleted);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the callback interface, otherwise attaching throws a
        // RuntimeException.
        if (context instanceof OnVideoChallengeInteraction) {
            mCallback = (OnVideoChallengeInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnVideoQuizInteraction");
        }
    }

    private void showToast(int message) {
        if (this.mToast != null) {
            this.mToast.cancel();
        }
        // The toast built by AppHelper.showToastError is kept so the next call can cancel it.
        this.mToast = AppHelper.showToastError(getContext(), getResources().getString(message));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbinding, bound views must not be touched, so updateUi should not be called on
        // this fragment until a new view is created.
        this.unbinder.unbind();
    }

    @Override
    public void onPrizeClicked(EventPrize eventPrize) {
        mCallback.onPrizeClicked(eventPrize);
    }

    /**
     * Implemented by the host context; onAnswerChallengeQuestion receives the OK view, the event
     * and the lowercased, trimmed guess.
     */
    public interface OnVideoChallengeInteraction {

        void onAnswerChallengeQuestion(View v, final Event currentEvent, String answer);
        void onUserSelected(String userKey);
        void onConnectMe();
        void onPlayVideo(int timeCode);
        void onPrizeClicked(EventPrize eventPrize);
    }
}
