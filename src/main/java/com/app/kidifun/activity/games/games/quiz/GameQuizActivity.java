/*
 * Runs one quiz for an event passed in the launching Intent, fetching that event's documents from
 * the Firestore "questions" collection and ordering them by the event's own list of question keys.
 * Progress is a small state machine kept in mEvent.state ("question", "answer", "ended") together
 * with mEvent.questionIndex. Each tap on the next button moves that state forward in
 * nextStepClick, adding points when an answer is confirmed, and updateUi then redraws every
 * section from the state, the index and the pending answer. userAnswerIndex holds a tapped choice
 * or true/false option and userAnswer holds text typed on the guess keyboard. When the last answer
 * has been revealed the score is shown and saved through QuizHelper, while a banner ad follows the
 * activity lifecycle and an interstitial is shown, if loaded, on leaving.
 */
package com.app.kidifun.activity.games.games.quiz;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.R;
import com.app.kidifun.activity.lives.LiveVideoHelper;
import com.app.kidifun.helper.AdHelper;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.event.EventQuestion;
import com.app.kidifun.model.event.EventQuestionAnswer;
import com.app.kidifun.model.event.EventRaw;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.CustomKeyboard;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class GameQuizActivity extends AppCompatActivity {

    /***** TAG *****/
    public static final String TAG = GameQuizActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.toolbarContainer)
    FrameLayout toolbarContainer;
    @BindView(R.id.tvNextStep)
    CustomFontTextView tvNextStep;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;

    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressBarLayout)
    FrameLayout progressBarLayout;
    @BindView(R.id.scParent)
    ScrollView scParent;
    // Ad Container
    @BindView(R.id.adContainer)
    FrameLayout adContainer;
    // Game Container
    @BindView(R.id.gameContainer)
    FrameLayout gameContainer;
    @BindView(R.id.tvQuizEnded)
    CustomFontTextView tvQuizEnded;
    // Top Container
    @BindView(R.id.topContainer)
    LinearLayout topContainer;
    // Score Container
    @BindView(R.id.scoreContainer)
    LinearLayout scoreContainer;
    @BindView(R.id.tvScoreTitle)
    CustomFontTextView tvScoreTitle;
    @BindView(R.id.tvScore)
    CustomFontTextView tvScore;
    // Question Container
    @BindView(R.id.questionContainer)
    LinearLayout questionContainer;
    @BindView(R.id.questionIndicatorContainer)
    LinearLayout questionIndicatorContainer;
    @BindView(R.id.questionCategoryContainer)
    LinearLayout questionCategoryContainer;
    @BindView(R.id.ivQuestionCategory)
    AppCompatImageView ivQuestionCategory;
    @BindView(R.id.tvQuestionCategory)
    CustomFontTextView tvQuestionCategory;
    @BindView(R.id.questionCount)
    CustomFontTextView questionCount;
    @BindView(R.id.tvQuestion)
    CustomFontTextView tvQuestion;
    @BindView(R.id.answerChoiceContainer)
    LinearLayout answerChoiceContainer;
    @BindView(R.id.answerTrueFalseContainer)
    LinearLayout answerTrueFalseContainer;
    @BindView(R.id.tvAnswerTrue)
    CustomFontTextView tvAnswerTrue;
    @BindView(R.id.tvAnswerFalse)
    CustomFontTextView tvAnswerFalse;
    @BindView(R.id.answerGuessContainer)
    LinearLayout answerGuessContainer;
    @BindView(R.id.tvAnswerGuess)
    CustomFontTextView tvAnswerGuess;
    @BindView(R.id.keyboardLayout)
    FrameLayout keyboardLayout;
    @BindView(R.id.tvWaringSpelling)
    CustomFontTextView tvWaringSpelling;
    @BindView(R.id.tvGoodAnswerGuess)
    CustomFontTextView tvGoodAnswerGuess;
    // Explanations Container
    @BindView(R.id.explanationsContainer)
    LinearLayout explanationsContainer;
    @BindView(R.id.tvExplanationTitle)
    CustomFontTextView tvExplanationTitle;
    @BindView(R.id.tvExplanations)
    CustomFontTextView tvExplanations;

    // Firestore
    FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    /**
     * Rebuilt on every apiGetQuestions call; it selects every question document whose "event"
     * field equals the current event key.
     */
    Query firstVideoQuery;


    /***** PROPERTIES *****/
    private List<EventQuestion> mQuestions = new ArrayList<>();

    /**
     * Event read from the Intent; its state and questionIndex fields are changed here and act as
     * the quiz cursor, and its questions list fixes the order in which questions are played.
     */
    private EventRaw mEvent;
    /**
     * Text typed on the guess keyboard; the keyboard listener stores null rather than an empty
     * string, and nextQuestion clears it back to null.
     */
    public String userAnswer;
    /**
     * Index of the tapped option: the position in the answers list for choice questions, 1 for the
     * true button and 0 for the false button; null until the user taps.
     */
    public Integer userAnswerIndex;

    /**
     * Sum of the points returned by LiveVideoHelper.getAnswerPoints, reset to 0 by startQuiz and
     * shown as score over question count.
     */
    private int userScore;

    // Ad Mob
    private AdView adView;
    /**
     * Loaded once in initInterstitialAd and loaded again after each close by its own listener.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Refetches the whole question set; a successful load ends in startQuiz, so the quiz restarts
     * from the first question with a zero score.
     */
    @OnClick(R.id.ivRefresh)
    public void refreshClicked() {
        apiGetQuestions();
    }

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    /**
     * Advances the quiz one step per tap and then always redraws. Example with 3 questions:
     * "question" at index 0 goes to "answer", the next tap calls nextQuestion (index 1), and at
     * index 2 in "answer" the tap calls quizOver because 2 equals 3 - 1.
     */
    @OnClick(R.id.tvNextStep)
    public void nextStepClick() {

        // Only the "question" state needs an answer; it is refused only when both answer fields
        // are null, and updateUi still runs below, which simply redraws the same question.
        if (mEvent.state.equals("question") && userAnswerIndex == null && userAnswer == null) {
            showToast(R.string.toast_error_answer_empty);
        } else {
            switch (mEvent.state) {
                case "question":
                    mEvent.state = "answer";
                    // Points are scored once, on the move from "question" to "answer", from the
                    // pending answer pair; the "answer" view reads the same fields, so they must
                    // stay set until nextQuestion clears them.
                    userScore += LiveVideoHelper.getAnswerPoints(mQuestions.get(mEvent.questionIndex), new EventQuestionAnswer(userAnswer, userAnswerIndex));
                    break;
                case "answer":
                    if (mEvent.questionIndex == mQuestions.size() - 1) {
                        quizOver();
                    } else {
                        nextQuestion();
                    }
                    break;
                case "ended":
                    // The interstitial is shown only if it has already loaded; either way the
                    // activity then closes, the same exit path as onBackPressed.
                    displayInterstitialAd();
                    finish();
                    break;
            }
        }

        // Runs after every branch, so the screen always matches the state just set, including
        // after the empty-answer toast.
        updateUi();
    }

    /**
     * Method triggered on Activity creation
     *
     * @param savedInstanceState saved state of the Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_quiz_play);
        // Views must be bound before initUi and the ad helpers touch any of them.
        ButterKnife.bind(this);

        // The launcher must put an EventRaw under the "intent_object" extra; initUi reads
        // mEvent.name straight away.
        mEvent = (EventRaw) getIntent().getSerializableExtra("intent_object");

        initUi();

        loadAdBanner();
        initInterstitialAd();

        // Questions are fetched last; the game container stays invisible until startQuiz runs
        // after a successful load.
        apiGetQuestions();
    }

    /**
     * Hides the game container while questions load and labels the toolbar and the next button;
     * the ad container height is set through initAdContainer.
     */
    private void initUi() {
        initAdContainer();

        gameContainer.setVisibility(View.INVISIBLE);

        tvTitle.setText(mEvent.name);
        tvNextStep.setText(getString(R.string.event_next));

        initAdContainer();
    }

    /**
     * Switches to the "ended" state, so the next tap on the relabelled button takes the exit
     * branch of nextStepClick; the end message is chosen from the score and the question count,
     * and the score is stored under the event key.
     */
    private void quizOver() {
        mEvent.state = "ended";
        tvNextStep.setText(getString(R.string.game_menu));
        tvQuizEnded.setText(QuizHelper.getScoreResultMessageId(this, userScore, mQuestions.size()));

        QuizHelper.addQuizScore(this, mEvent.key, userScore);
    }

    /**
     * Moves to the next index and clears both answer fields so the new question starts unanswered;
     * the empty-answer guard and the answered and unanswered branches of displayQuestion depend on
     * that reset.
     */
    private void nextQuestion() {
        mEvent.state = "question";
        mEvent.questionIndex++;
        userAnswer = null;
        userAnswerIndex = null;
    }

    /**
     * Empties the list and shows the spinner before querying. A successful query with at least one
     * document hides the spinner and processes the result; an empty result or a failure swaps the
     * spinner for the refresh button instead.
     */
    private void apiGetQuestions() {

        mQuestions.clear();
        showProgressBar();

        firstVideoQuery = firestore.collection("questions")
                .whereEqualTo("event", mEvent.key);

        firstVideoQuery.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                // An unsuccessful task is ignored here; the failure listener below handles that
                // case.
                if (task.isSuccessful()) {
                    if (task.getResult() != null && task.getResult().size() > 0) {
                        hideProgressBar();
                        processQueryResult(task.getResult());
                    } else {
                        showRefreshButton();
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.i(TAG, "getLiveVideos onFailure");
                e.printStackTrace();

                showRefreshButton();
            }
        });
    }

    /**
     * Turns every document into an EventQuestion and then rebuilds mQuestions in the order of
     * mEvent.questions. Example: if the event lists keys [b, a] and the query returns a then b,
     * mQuestions becomes [b, a]. Documents whose key is not listed are dropped, and a key listed
     * twice is added twice.
     */
    private void processQueryResult(QuerySnapshot querySnapshot) {
        List<EventQuestion> questions = new ArrayList<>();
        mQuestions.clear();

        for (DocumentSnapshot documentSnapshot : querySnapshot) {
            EventQuestion question = documentSnapshot.toObject(EventQuestion.class);
            // The key is taken from the document id so it can be matched against the event's key
            // list below.
            question.key = documentSnapshot.getId();
            questions.add(question);
        }

        for (int i = 0; i < mEvent.questions.size(); i++) {
            for (int j = 0; j < questions.size(); j++) {
                if (mEvent.questions.get(i).equals(questions.get(j).key)) {
                    mQuestions.add(questions.get(j));
                }
            }
        }

        // hideProgressBar has already hidden the overlay, so it is shown again here to make the
        // refresh button visible when no fetched question belongs to the event.
        if (mQuestions.isEmpty()) {
            progressBarLayout.setVisibility(View.VISIBLE);
            showRefreshButton();
            return;
        }

        startQuiz();
    }


    /***** NAVIGATION *****/

    public void startQuiz() {
        // Resets score, index and state together; every successful load passes through here, so a
        // refresh always restarts the quiz.
        userScore = 0;
        mEvent.questionIndex = 0;
        mEvent.state = "question";

        gameContainer.setVisibility(View.VISIBLE);

        updateUi();
    }


    /***** UTILS *****/

    private Toast mToast;

    /**
     * Cancels the previous toast from this method first, so repeated taps replace the message
     * instead of queueing several.
     */
    private void showToast(int resId) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = AppHelper.showToastError(GameQuizActivity.this, getResources().getString(resId));
    }

    public void hideProgressBar() {
        progressBarLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the loading overlay with the spinner in place of the refresh icon, tinting the spinner
     * white on each call.
     */
    private void showProgressBar() {
        progressBarLayout.setVisibility(View.VISIBLE);
        ivRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Swaps the spinner for the refresh icon inside the same overlay, leaving the overlay's own
     * visibility to the caller, and shows a connection error toast.
     */
    public void showRefreshButton() {
        ivRefresh.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        // This toast is not stored in mToast, so showToast does not cancel it.
        AppHelper.showToastError(this, getResources().getString(R.string.toast_error_connection));
    }

    /**
     * Gives the ad container the smart banner height in pixels before any ad is added to it.
     */
    private void initAdContainer() {
        ViewGroup.LayoutParams adLayoutParams = adContainer.getLayoutParams();
        adLayoutParams.height = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.setLayoutParams(adLayoutParams);
    }


    /***** AD BANNER *****/

    private void loadAdBanner() {
        // The banner comes ready-made from AdHelper and becomes the container's only child.
        adView = AdHelper.getAdViewBanner(this, 15);
        adContainer.addView(adView);
    }

    /**
     * Pause, resume and destroy of the banner follow onPause, onResume and onDestroy; each checks
     * for null so it does nothing when no banner is held.
     */
    private void pauseAdBanner() {
        if (adView != null) {
            adView.pause();
        }
    }

    private void resumeAdBanner() {
        if (adView != null) {
            adView.resume();
        }
    }

    private void killAdBanner() {
        if (adView != null) {
            adView.destroy();
            // Removes the destroyed banner view from the layout as well.
            adContainer.removeAllViews();
        }
    }


    /***** AD INTERSTITIAL *****/

    private void initInterstitialAd() {
        // Starts loading at creation, so by the time the user leaves an ad may already be ready.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdHelper.getInterstitialId(this, 15));
        mInterstitialAd.loadAd(AdHelper.getAdRequest(this));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Each time the interstitial opens, AdHelper is told that a game interstitial was
                // displayed.
                AdHelper.interstitialGameDisplayed(GameQuizActivity.this);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // A new request is made after each close so the next display has a loaded ad.
                mInterstitialAd.loadAd(AdHelper.getAdRequest(GameQuizActivity.this));
            }
        });
    }

    /**
     * Does nothing when the ad has not finished loading; callers finish the activity either way.
     */
    private void displayInterstitialAd() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /***** LIFE CYCLE *****/

    /**
     * Method triggered when the user press the back button.
     */
    @Override
    public void onBackPressed() {
        // Back shares the exit path of the "ended" tap: try the interstitial, then finish.
        displayInterstitialAd();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAdBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeAdBanner();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the superclass teardown.
        killAdBanner();
        super.onDestroy();
    }

    /**
     * Returns null when the index lies outside the list. Example: with 3 questions, indexes 0 to 2
     * return a question and index 3 returns null.
     */
    public EventQuestion getCurrentQuestion() {
        if (mQuestions != null && mEvent.questionIndex >= 0 && mEvent.questionIndex <= (mQuestions.size() - 1)) {
            return mQuestions.get(mEvent.questionIndex);
        } else {
            return null;
        }
    }


    // Guess Keyboard BEGIN

    private void clearCustomKeyboard() {
        // displayQuestion calls this on every redraw, so the guess keyboard is always rebuilt from
        // the current question's answer.
        keyboardLayout.removeAllViews();
    }

    /**
     * Styles the guess field and builds a keyboard only when the layout holds none; its keys come
     * from the current answer in lower case. Key presses append to the field and update userAnswer
     * without a redraw.
     */
    private void initCustomKeyboard() {

        final int padding = getResources().getDimensionPixelOffset(R.dimen.half_margin);

        tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_typing));
        tvAnswerGuess.setPadding(padding, padding, padding, padding);

        if (keyboardLayout.getChildCount() == 0) {

            CustomKeyboard customKeyboard = new CustomKeyboard(this);
            customKeyboard.updateKeyboardFromAnswer(getCurrentQuestion().answer.toLowerCase());

            keyboardLayout.addView(customKeyboard);

            customKeyboard.setKeyPressListener(new CustomKeyboard.OnKeyboardInteraction() {
                @Override
                public void onKeyPressed(String keyPressed) {
                    // A space is ignored while the field is empty, so a typed answer cannot start
                    // with a space.
                    if (keyPressed.equals(" ") && tvAnswerGuess.getText().toString().length() == 0) {
                        return;
                    }

                    String newText = tvAnswerGuess.getText().toString() + keyPressed;
                    tvAnswerGuess.setText(newText);
                    // An empty result is stored as null, so the empty-answer guard in
                    // nextStepClick treats it as no answer.
                    userAnswer = newText.length() == 0 ? null : newText;
                }

                @Override
                public void onKeyRemoveCharacter() {
                    String currentText = tvAnswerGuess.getText().toString();
                    // Backspace on an empty field leaves it empty instead of failing on substring.
                    String newText = currentText.length() > 0 ? currentText.substring(0, currentText.length() - 1) : currentText;
                    tvAnswerGuess.setText(newText);
                    // Deleting the last character sets userAnswer back to null.
                    userAnswer = newText.length() == 0 ? null : newText;
                }
            });

            // Posted so the scroll runs after the layout has measured the newly added keyboard,
            // bringing it into view.
            scParent.post(new Runnable() {
                @Override
                public void run() {
                    scParent.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    // Guess Keyboard END


    /***** UPDATE UI *****/

    public void updateUi() {
        // Each state sets the visibility of all four sections. "answer" reuses the question view
        // with answers revealed and adds explanations, "ended" shows only the score, and any other
        // state hides everything.
        switch (mEvent.state) {
            case "question":
                displayQuestionIndicator(true);
                displayQuestion(true);
                displayExplanations(false);
                displayScore(false);
                break;
            case "answer":
                displayQuestionIndicator(true);
                displayQuestion(true, true);
                displayExplanations(true);
                displayScore(false);
                break;
            case "ended":
                displayQuestionIndicator(false);
                displayQuestion(false);
                displayExplanations(false);
                displayScore(true);
                break;
            default:
                displayQuestionIndicator(false);
                displayQuestion(false);
                displayExplanations(false);
                displayScore(false);
                break;
        }
    }

    /**
     * Shows the category icon and name and a counter built from the index. Example: index 1 of 5
     * questions reads "Question 2/5".
     */
    private void displayQuestionIndicator(boolean display) {
        if (!display) {
            questionIndicatorContainer.setVisibility(View.GONE);
        } else {
            questionIndicatorContainer.setVisibility(View.VISIBLE);

            EventQuestion question = getCurrentQuestion();
            String questionCountString = "Question " + (mEvent.questionIndex + 1) + "/" + mQuestions.size();
            ivQuestionCategory.setImageDrawable(getResources().getDrawable(LiveVideoHelper.getQuestionCategory(question.category).drawableId));
            tvQuestionCategory.setText(LiveVideoHelper.getQuestionCategory(question.category).name);
            questionCount.setText(questionCountString);
        }
    }

    /**
     * Draws the question without revealing the correct answer.
     */
    private void displayQuestion(boolean display) {
        displayQuestion(display, false);
    }

    /**
     * Redraws the question and the answer area for the question's type; the second flag switches
     * from the answering view to the revealed view. The keyboard is cleared first so a guess
     * question gets a fresh one.
     */
    private void displayQuestion(boolean display, boolean displayQuestionsAnswered) {
        if (!display) {
            Log.i(TAG, "displayQuestion: getCurrentEvent or getCurrentQuestion = null");
            questionContainer.setVisibility(View.GONE);
        } else {
            questionContainer.setVisibility(View.VISIBLE);
            EventQuestion question = getCurrentQuestion();
            tvQuestion.setText(question.question);

            // Reset UI and UX
            clearCustomKeyboard();

            final int padding = getResources().getDimensionPixelOffset(R.dimen.half_margin);

            // Each known type shows its own answer container and hides the other two; an unknown
            // type leaves the containers as they were.
            switch (question.type) {
                case "choice":
                    answerChoiceContainer.setVisibility(View.VISIBLE);
                    answerTrueFalseContainer.setVisibility(View.GONE);
                    answerGuessContainer.setVisibility(View.GONE);

                    LayoutInflater inflater = LayoutInflater.from(this);
                    // Option views are rebuilt from scratch on every redraw, so their listeners
                    // and colours always reflect the current fields.
                    answerChoiceContainer.removeAllViews();
                    for (int i = 0; i < question.answers.size(); i++) {
                        FrameLayout cardViewContainer = (FrameLayout) inflater.inflate(R.layout.view_event_question_answer, null, false);
                        TextView tvAnswer = (TextView) cardViewContainer.findViewById(R.id.tvAnswer);
                        tvAnswer.setText(LiveVideoHelper.getLetterQuestionByIndex(i) + " : " + question.answers.get(i));
                        // The tag carries the option's position; the click listener below reads it
                        // back as the chosen index.
                        tvAnswer.setTag(i);

                        // In the revealed view the correct option gets the correct style, a wrong
                        // pick by the user gets the selected style, and every other option turns
                        // grey.
                        if (displayQuestionsAnswered) {
                            if (question.answerIndex == i) {
                                tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                                tvAnswer.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                if (i == userAnswerIndex) {
                                    tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                                    tvAnswer.setTextColor(getResources().getColor(R.color.white));
                                } else {
                                    tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                                    tvAnswer.setTextColor(getResources().getColor(R.color.grey));
                                }
                            }
                        } else {
                            // When text is stored in userAnswer the options are locked: a tap only
                            // shows the already-answered toast, and the option at userAnswerIndex
                            // keeps the selected style.
                            if (userAnswer != null) {
                                tvAnswer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showToast(R.string.toast_error_already_answered);
                                    }
                                });

                                if (i == userAnswerIndex) {
                                    tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                                    tvAnswer.setTextColor(getResources().getColor(R.color.white));
                                } else {
                                    tvAnswer.setTextColor(getResources().getColor(R.color.grey));
                                    tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                                }
                            } else {
                                // Unanswered: a tap stores the option index and moves the
                                // highlight to it without a full redraw.
                                tvAnswer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        userAnswerIndex = (Integer) v.getTag();

                                        // Reset
                                        for (int i = 0; i < answerChoiceContainer.getChildCount(); i++) {
                                            FrameLayout cardViewContainer = (FrameLayout) answerChoiceContainer.getChildAt(i);
                                            CardView cardView = (CardView) cardViewContainer.getChildAt(0);
                                            TextView tvAnswer = (TextView) cardView.getChildAt(0);
                                            tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                                            tvAnswer.setPadding(padding, padding, padding, padding);
                                        }

                                        // Add background selecting
                                        v.setBackground(getResources().getDrawable(R.drawable.back_question_selecting));
                                        // Padding is set again after each setBackground because a
                                        // background drawable can replace a view's padding.
                                        v.setPadding(padding, padding, padding, padding);
                                    }
                                });

                                tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                                tvAnswer.setTextColor(getResources().getColor(R.color.white));
                            }
                        }

                        // Applied to every option whichever style it got above.
                        tvAnswer.setPadding(padding, padding, padding, padding);

                        answerChoiceContainer.addView(cardViewContainer);
                    }
                    break;
                // True/false questions use 1 for true and 0 for false, both in the tap handlers
                // and in answerIndex.
                case "truefalse":
                    answerChoiceContainer.setVisibility(View.GONE);
                    answerTrueFalseContainer.setVisibility(View.VISIBLE);
                    answerGuessContainer.setVisibility(View.GONE);

                    if (displayQuestionsAnswered) {
                        // Listeners are removed so the revealed result cannot be changed by
                        // tapping.
                        tvAnswerTrue.setOnClickListener(null);
                        tvAnswerFalse.setOnClickListener(null);

                        // answerIndex 0 means false is correct. The true button stays grey if the
                        // user also chose false; otherwise it is marked as the user's wrong pick.
                        if (question.answerIndex == 0) {
                            tvAnswerFalse.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                            tvAnswerFalse.setTextColor(getResources().getColor(R.color.white));

                            if (userAnswerIndex == 0) {
                                tvAnswerTrue.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                                tvAnswerTrue.setTextColor(getResources().getColor(R.color.grey));
                            } else {
                                tvAnswerTrue.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                                tvAnswerTrue.setTextColor(getResources().getColor(R.color.white));
                            }
                        } else {
                            // Here true is correct; the false button stays grey if the user chose
                            // true, otherwise it is marked as the user's wrong pick.
                            tvAnswerTrue.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                            tvAnswerTrue.setTextColor(getResources().getColor(R.color.white));

                            if (userAnswerIndex == 1) {
                                tvAnswerFalse.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                                tvAnswerFalse.setTextColor(getResources().getColor(R.color.grey));
                            } else {
                                tvAnswerFalse.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                                tvAnswerFalse.setTextColor(getResources().getColor(R.color.white));
                            }
                        }
                    } else {
                        // This branch checks userAnswer, not userAnswerIndex; taps only set the
                        // index, so the buttons stay clickable and the user can switch sides until
                        // the next step.
                        if (userAnswer == null) {
                            tvAnswerTrue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    userAnswerIndex = 1;
                                    int padding = getResources().getDimensionPixelOffset(R.dimen.half_margin);
                                    tvAnswerTrue.setBackground(getResources().getDrawable(R.drawable.back_question_selecting));
                                    tvAnswerTrue.setPadding(padding, padding, padding, padding);
                                    tvAnswerFalse.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                                    tvAnswerFalse.setPadding(padding, padding, padding, padding);
                                }
                            });

                            tvAnswerFalse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    userAnswerIndex = 0;
                                    int padding = getResources().getDimensionPixelOffset(R.dimen.half_margin);
                                    tvAnswerFalse.setBackground(getResources().getDrawable(R.drawable.back_question_selecting));
                                    tvAnswerFalse.setPadding(padding, padding, padding, padding);
                                    tvAnswerTrue.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                                    tvAnswerTrue.setPadding(padding, padding, padding, padding);
                                }
                            });

                            tvAnswerTrue.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                            tvAnswerFalse.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                            tvAnswerTrue.setTextColor(getResources().getColor(R.color.white));
                            tvAnswerFalse.setTextColor(getResources().getColor(R.color.white));
                        } else if (userAnswerIndex == 1) {
                            tvAnswerTrue.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                            tvAnswerTrue.setTextColor(getResources().getColor(R.color.white));
                            tvAnswerFalse.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                            tvAnswerFalse.setTextColor(getResources().getColor(R.color.grey));
                        } else {
                            tvAnswerTrue.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                            tvAnswerTrue.setTextColor(getResources().getColor(R.color.grey));
                            tvAnswerFalse.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                            tvAnswerFalse.setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                    // Padding is restored after the background changes above, for both buttons in
                    // every case.
                    tvAnswerTrue.setPadding(padding, padding, padding, padding);
                    tvAnswerFalse.setPadding(padding, padding, padding, padding);
                    break;
                // Guess questions use the custom keyboard; in the revealed view the correct answer
                // is shown in lower case under the user's answer whenever the user did not match
                // it.
                case "guess":
                    answerChoiceContainer.setVisibility(View.GONE);
                    answerTrueFalseContainer.setVisibility(View.GONE);
                    answerGuessContainer.setVisibility(View.VISIBLE);

                    // Build the keyboard if needed
                    initCustomKeyboard();

                    tvGoodAnswerGuess.setVisibility(View.GONE);

                    // The reveal needs a stored answer; without one the unrevealed branch below is
                    // drawn instead.
                    if (displayQuestionsAnswered && question.answer != null) {
                        tvGoodAnswerGuess.setText(question.answer.toLowerCase());
                        tvGoodAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_correct));

                        // Display answer
                        if (userAnswer == null) {
                            tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                            tvAnswerGuess.setText(getString(R.string.event_guess_answer_not_played));
                            tvGoodAnswerGuess.setVisibility(View.VISIBLE);
                        } else {
                            tvAnswerGuess.setText(userAnswer.toLowerCase());

                            // The match ignores case by lowercasing both sides. Example: "Paris"
                            // against "paris" counts as correct and the correct-answer line stays
                            // hidden.
                            if (userAnswer.toLowerCase().equals(question.answer.toLowerCase())) {
                                tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                            } else {
                                tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                                tvGoodAnswerGuess.setVisibility(View.VISIBLE);
                            }
                        }

                        // The keyboard and the spelling warning are hidden once the answer is
                        // revealed.
                        keyboardLayout.setVisibility(View.GONE);
                        tvWaringSpelling.setVisibility(View.GONE);
                    } else {
                        // Before the reveal an empty answer shows the keyboard; stored text is
                        // shown in the field and the keyboard is hidden, with the spelling warning
                        // kept in both cases.
                        if (userAnswer == null) {
                            // In a "stats" state an empty field reads as not played instead of
                            // blank.
                            if (mEvent.state.equals("stats")) {
                                tvAnswerGuess.setText(getString(R.string.event_guess_answer_not_played));
                            } else {
                                tvAnswerGuess.setText("");
                            }
                            tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                            keyboardLayout.setVisibility(View.VISIBLE);
                            tvWaringSpelling.setVisibility(View.VISIBLE);
                        } else {
                            tvAnswerGuess.setText(userAnswer);
                            tvAnswerGuess.setBackground(getResources().getDrawable(R.drawable.back_question_selected));
                            keyboardLayout.setVisibility(View.GONE);
                            tvWaringSpelling.setVisibility(View.VISIBLE);
                        }
                    }

                    // Padding is restored after the background changes in every branch of the
                    // guess case.
                    tvGoodAnswerGuess.setPadding(padding, padding, padding, padding);
                    tvAnswerGuess.setPadding(padding, padding, padding, padding);
                    break;
            }
        }
    }

    /**
     * Shows the explanation only when asked to and when the current question has a non-empty
     * description; otherwise the section is hidden.
     */
    private void displayExplanations(boolean display) {
        if (!display || mQuestions.get(mEvent.questionIndex).description == null || mQuestions.get(mEvent.questionIndex).description.length() <= 0) {
            explanationsContainer.setVisibility(View.GONE);
        } else {
            explanationsContainer.setVisibility(View.VISIBLE);

            EventQuestion question = getCurrentQuestion();

            if (question.description != null && question.description.length() > 0) {
                tvExplanations.setText(question.description);
            }
        }
    }

    /**
     * Shows the score as points over question count. Example: 3 points from 5 questions reads
     * "3/5".
     */
    private void displayScore(boolean display) {
        if (!display) {
            scoreContainer.setVisibility(View.GONE);
        } else {
            scoreContainer.setVisibility(View.VISIBLE);
            tvScore.setText(userScore + "/" + mQuestions.size());
        }
    }
}
