/*
 * Shows one survey event from the video held by the host VideoActivity, picking which panels to
 * show from the event's state string. The event is found by the index passed to newInstance and
 * read back in onCreate, and every display method rereads it from the activity's video rather than
 * keeping a copy. updateUi is public and rebuilds its answer and result lists on each call, so it
 * can be run again as the event moves between states. Answer taps and replay requests go to the
 * host through OnSurveyEventInteraction, which onAttach requires. Views are bound in onCreateView
 * and released in onDestroyView, so updateUi only works between those two.
 */
package com.app.kidifun.activity.video.fragment.events;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.activity.lives.LiveVideoHelper;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.event.Event;
import com.app.kidifun.model.event.EventQuestion;
import com.app.kidifun.model.event.EventQuestionAnswer;
import com.app.kidifun.model.event.EventSurveyResult;
import com.app.kidifun.model.user.User;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.util.Utils;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;

public class VideoEventSurveyFragment extends Fragment {

    public static final String TAG = VideoEventSurveyFragment.class.getSimpleName();
    /**
     * Host activity, set in onAttach; receives answer taps and replay requests.
     */
    private OnSurveyEventInteraction mCallback;

    @BindView(R.id.tvUserNotConnected)
    CustomFontTextView tvUserNotConnected;
    @BindView(R.id.userNotConnectedContainer)
    LinearLayout userNotConnectedContainer;
    @BindView(R.id.userContainer)
    LinearLayout userContainer;

    @BindView(R.id.questionCount)
    CustomFontTextView questionCount;
    @BindView(R.id.questionCategoryContainer)
    LinearLayout questionCategoryContainer;
    @BindView(R.id.questionIndicatorContainer)
    LinearLayout questionIndicatorContainer;
    @BindView(R.id.topContainer)
    LinearLayout topContainer;

    @BindView(R.id.tvWaitingTitle)
    CustomFontTextView tvWaitingTitle;
    @BindView(R.id.waitingContainer)
    LinearLayout waitingContainer;

    @BindView(R.id.tvQuestion)
    CustomFontTextView tvQuestion;
    @BindView(R.id.answersContainer)
    LinearLayout answersContainer;
    @BindView(R.id.questionContainer)
    LinearLayout questionContainer;

    @BindView(R.id.tvBePrepared)
    CustomFontTextView tvBePrepared;
    @BindView(R.id.bePreparedContainer)
    LinearLayout bePreparedContainer;

    @BindView(R.id.finalResultsContainer)
    LinearLayout finalResultsContainer;
    @BindView(R.id.endedContainer)
    LinearLayout endedContainer;

    @BindView(R.id.fabPlayFromTimeCode)
    FloatingActionButton fabPlayFromTimeCode;

    /**
     * Position of this fragment's event in the video's events list, restored from the arguments in
     * onCreate.
     */
    private Integer eventIndex;
    /**
     * Last toast shown by showToast, kept so the next one can cancel it first.
     */
    private Toast mToast;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    // ------------------------------------------------------------------------
    // Interaction with parent
    // ------------------------------------------------------------------------

    public interface OnSurveyEventInteraction {

        /**
         * Called with the tapped answer view, the event, and the zero-based answer position read
         * from the view's tag.
         */
        void onAnswerSurveyQuestion(View view, Event event, Integer answerIndex);

        /**
         * Asks the host to play the video from the given time code; this fragment only sends
         * values above zero.
         */
        void onPlayVideo(int timeCode);

    }

    /**
     * Bound to the floating button; forwards the event's time code only when it is set and above
     * zero, the same test displayFinalResults uses to show the button.
     */
    @OnClick(R.id.fabPlayFromTimeCode)
    public void playVideoFromTimeCodeClicked() {
        if (getVideo().events.get(eventIndex).timeCode != null && getVideo().events.get(eventIndex).timeCode > 0) {
            mCallback.onPlayVideo(getVideo().events.get(eventIndex).timeCode);
        }
    }


    /**
     * Stores the index under "intent_object", the key onCreate reads, so the index comes back when
     * the system re-creates the fragment.
     */
    public static VideoEventSurveyFragment newInstance(Integer eventIndex) {
        VideoEventSurveyFragment newFragment = new VideoEventSurveyFragment();
        Bundle args = new Bundle();
        args.putInt("intent_object", eventIndex);
        newFragment.setArguments(args);
        return newFragment;
    }

    /**
     * The video lives on the host, so this cast requires the fragment to be attached to a
     * VideoActivity; the result may be null, which updateUi checks first.
     */
    private Video getVideo() {
        return ((VideoActivity) getActivity()).mVideo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments eventIndex stays null; newInstance always supplies them.
        if (getArguments() != null) {
            eventIndex = getArguments().getInt("intent_object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewLayout = inflater.inflate(R.layout.fragment_video_event_survey, container, false);
        // Binding has to happen before updateUi, which touches the bound views.
        unbinder = ButterKnife.bind(this, viewLayout);

        updateUi();

        return viewLayout;
    }

    public void updateUi() {

        // With no video every panel is hidden, which also keeps the display methods below from
        // dereferencing a null video.
        if (getVideo() == null) {
            displayUser(false);
            displayNotStarted(false);
            displayQuestionIndicator(false);
            displayQuestion(false);
            displayBeReady(false);
            displayFinalResults(false);
            return;
        }

        // Each state picks one set of panels: "notstarted" shows the waiting message, "question"
        // and "answer" show the counter and answer list, "result" shows the counter and the
        // be-ready message, "ended" shows only the final results, and any other value hides
        // everything.
        switch (getVideo().events.get(eventIndex).state) {
            case "notstarted":
                displayUser(true);
                displayNotStarted(true);
                displayQuestionIndicator(false);
                displayQuestion(false);
                displayBeReady(false);
                displayFinalResults(false);
                break;
            case "question":
                displayUser(true);
                displayNotStarted(false);
                displayQuestionIndicator(true);
                displayQuestion(true);
                displayBeReady(false);
                displayFinalResults(false);
                break;
            case "answer":
                displayUser(true);
                displayNotStarted(false);
                displayQuestionIndicator(true);
                displayQuestion(true);
                displayBeReady(false);
                displayFinalResults(false);
                break;
            case "result":
                displayUser(true);
                displayNotStarted(false);
                displayQuestionIndicator(true);
                displayQuestion(false);
                displayBeReady(true);
                displayFinalResults(false);
                break;
            case "ended":
                displayUser(false);
                displayNotStarted(false);
                displayQuestionIndicator(false);
                displayQuestion(false);
                displayBeReady(false);
                displayFinalResults(true);
                break;
            default:
                displayUser(false);
                displayNotStarted(false);
                displayQuestionIndicator(false);
                displayQuestion(false);
                displayBeReady(false);
                displayFinalResults(false);
                break;
        }
    }

    private void displayUser(boolean show) {
        if (show) {
            // The not-connected panel appears when either the app's stored user or the Firebase
            // account is missing; both must be present to hide it.
            User connectedUser = UserHelper.getConnectedUser(getContext());
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (connectedUser == null || firebaseUser == null) {
                userNotConnectedContainer.setVisibility(View.VISIBLE);
            } else {
                userNotConnectedContainer.setVisibility(View.GONE);
            }
        } else {
            userNotConnectedContainer.setVisibility(View.GONE);
        }
    }

    private void displayNotStarted(boolean show) {
        if (show) {
            waitingContainer.setVisibility(View.VISIBLE);
            // Matching the video's current event index to this fragment's index tells whether this
            // event is the next to run, which selects the waiting text.
            if (getVideo().eventIndex.equals(eventIndex)) {
                tvWaitingTitle.setText(getString(R.string.event_waiting_survey_to_start));
            } else {
                tvWaitingTitle.setText(getString(R.string.event_waiting_survey));
            }
        } else {
            waitingContainer.setVisibility(View.GONE);
        }
    }

    private void displayQuestionIndicator(boolean show) {
        if (show) {
            questionIndicatorContainer.setVisibility(View.VISIBLE);

            if (getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null) {
                getVideo().events.get(eventIndex).getCurrentQuestion();
                // questionIndex is zero-based, so one is added: index 0 of 3 questions reads
                // "Question 1/3".
                String indicatorText = "Question " + (getVideo().events.get(eventIndex).questionIndex + 1) + "/" + getVideo().events.get(eventIndex).questions.size();
                questionCount.setText(indicatorText);
            }

        } else {
            questionIndicatorContainer.setVisibility(View.GONE);
        }
    }

    private void displayQuestion(boolean show) {
        if (show && getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null) {
            questionContainer.setVisibility(View.VISIBLE);
            EventQuestion currentQuestion = getVideo().events.get(eventIndex).getCurrentQuestion();
            tvQuestion.setText(currentQuestion.question);

            // A stored answer for this event key and question index means the user has already
            // voted on this question.
            EventQuestionAnswer eventQuestionAnswer = LiveVideoHelper.getUserAnswer(getContext(), getVideo().events.get(eventIndex).key, getVideo().events.get(eventIndex).questionIndex);

            int padding = getResources().getDimensionPixelOffset(R.dimen.half_margin);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Clearing first means repeated updateUi calls replace the answer rows instead of
            // piling them up.
            answersContainer.removeAllViews();
            FrameLayout childView;
            for (int i = 0; i < currentQuestion.answers.size(); i++) {
                childView = (FrameLayout) inflater.inflate(R.layout.view_event_question_answer_survey, null, false);
                TextView tvAnswer = childView.findViewById(R.id.tvAnswer);

                tvAnswer.setText(currentQuestion.answers.get(i));
                // The tag carries the answer position so the click handler can report which answer
                // was tapped.
                tvAnswer.setTag(i);

                // Check user answer / add events listener
                if (eventQuestionAnswer == null) {
                    // The event is looked up again at tap time, so the host gets the event as it
                    // is when tapped.
                    tvAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCallback.onAnswerSurveyQuestion(v, getVideo().events.get(eventIndex), (Integer) v.getTag());
                        }
                    });
                    tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                } else {
                    // Only the answer at the stored position gets the highlighted background; the
                    // others keep the unselected one.
                    if (i == eventQuestionAnswer.answerIndex) {
                        tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                    } else {
                        tvAnswer.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                    }
                    // Already-answered rows still react to taps, but only with an error toast, so
                    // no second answer is sent.
                    tvAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showToast(R.string.toast_error_already_answered);
                        }
                    });
                }

                tvAnswer.setPadding(padding, padding, padding, padding);
                answersContainer.addView(childView);
            }
        } else {
            questionContainer.setVisibility(View.GONE);
        }
    }

    private void displayBeReady(boolean show) {
        if (show && getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null) {
            bePreparedContainer.setVisibility(View.VISIBLE);
            // Compares against the last index: with 3 questions, index 1 gives the next-question
            // text and index 2 the survey-ended text.
            if (getVideo().events.get(eventIndex).questionIndex < getVideo().events.get(eventIndex).questions.size() - 1) {
                tvBePrepared.setText(getString(R.string.event_waiting_next_question));
            } else {
                tvBePrepared.setText(getString(R.string.event_survey_ended));
            }
        } else {
            bePreparedContainer.setVisibility(View.GONE);
        }
    }

    private void displayFinalResults(boolean show) {
        if (show) {

            // Same positive time-code test as the button's click handler, so the button is only
            // visible when a tap would do something.
            if (getVideo().events.get(eventIndex).timeCode != null && getVideo().events.get(eventIndex).timeCode > 0) {
                fabPlayFromTimeCode.show();
            } else {
                fabPlayFromTimeCode.hide();
            }

            int padding = getResources().getDimensionPixelOffset(R.dimen.half_margin);
            // Bars may take up to a third of the screen minus padding; a 1080 px screen with 24 px
            // padding gives 336 px.
            int maxWidth = Utils.getScreenWidth(getActivity()) * 1 / 3 - padding;

            endedContainer.setVisibility(View.VISIBLE);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            finalResultsContainer.removeAllViews();
            List<EventSurveyResult> surveyResults = getVideo().events.get(eventIndex).surveyResults;
            // Each result adds a question row followed by its answer rows to one container, so
            // list order is display order.
            for (int i = 0; i < surveyResults.size(); i++) {
                EventSurveyResult eventSurveyResult = surveyResults.get(i);
                // Denominator for the bar widths; zero sends every answer to the zero-width branch
                // below.
                int maxAnswer = LiveVideoHelper.getSurveyAnswersCount(eventSurveyResult);
                FrameLayout childView = (FrameLayout) inflater.inflate(R.layout.view_event_question_survey_result, null, false);
                TextView tvQuestion = childView.findViewById(R.id.tvQuestion);

                tvQuestion.setText((i + 1) + " - " + eventSurveyResult.question.question);
                finalResultsContainer.addView(childView);

                // Top vote count for this question; every answer with that count is highlighted,
                // so a tie marks several, and a top of zero marks none.
                int maxVoteAnswer = LiveVideoHelper.getSurveyAnswerWinnerCount(eventSurveyResult);

                for (int j = 0; j < eventSurveyResult.answers.size(); j++) {
                    LinearLayout answerLayout = (LinearLayout) inflater.inflate(R.layout.view_event_question_answer_survey_result, null, false);
                    finalResultsContainer.addView(answerLayout);
                    TextView tvAnswer = answerLayout.findViewById(R.id.tvAnswer);
                    View vQuestionPercentage = answerLayout.findViewById(R.id.vQuestionPercentage);
                    TextView voteCount = answerLayout.findViewById(R.id.tvVoteCount);
                    FrameLayout voteContainer = answerLayout.findViewById(R.id.voteContainer);

                    tvAnswer.setText(eventSurveyResult.answers.get(j).answer);
                    voteCount.setText("" + eventSurveyResult.answers.get(j).vote);

                    // Select winner answer
                    FrameLayout answerContainer = answerLayout.findViewById(R.id.answerContainer);
                    if (maxVoteAnswer > 0 && maxVoteAnswer == eventSurveyResult.answers.get(j).vote) {
                        answerContainer.setBackground(getResources().getDrawable(R.drawable.question_answer_survey_selected));
                    }

                    if (maxAnswer > 0) {
                        // Multiplying before dividing keeps integer precision: 4 votes with
                        // maxWidth 336 and a denominator of 12 gives 4*336/12 = 112 px.
                        vQuestionPercentage.getLayoutParams().width = eventSurveyResult.answers.get(j).vote * maxWidth / maxAnswer;
                    } else {
                        vQuestionPercentage.getLayoutParams().width = 0;
                    }
                }
            }

        } else {
            endedContainer.setVisibility(View.GONE);
        }
    }

    private void showToast(int id) {
        // Cancelling the previous toast keeps rapid taps from queuing a series of messages.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = AppHelper.showToastError(getContext(), getResources().getString(id));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface; otherwise attaching fails at once rather than at
        // the first tap.
        if (context instanceof OnSurveyEventInteraction) {
            mCallback = (OnSurveyEventInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSurveyEventInteraction");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so updateUi must not run again until the view is
        // recreated.
        unbinder.unbind();
    }
}
