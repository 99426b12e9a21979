/*
 * Shows the live quiz battle screen for one event of the video held by the hosting VideoActivity,
 * chosen by the index passed to newInstance. updateUi reads that event's state string and turns
 * each panel on or off through the display helpers: the sign-in prompt, waiting text, question
 * counter, challenger choices, be-ready text and final scores. The helpers read the event from the
 * activity on every call rather than keeping a copy. Taps on a challenger or on the replay button
 * go to the host activity, which onAttach requires to implement OnBattleEventInteraction. Views
 * are bound in onCreateView and released in onDestroyView, so updateUi only works between those
 * two calls.
 */
package com.app.kidifun.activity.video.fragment.events;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.app.kidifun.model.event.EventChallenger;
import com.app.kidifun.model.event.EventQuestion;
import com.app.kidifun.model.event.EventQuestionAnswer;
import com.app.kidifun.model.user.User;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.view.CustomFontTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Collections;
import java.util.List;

public class VideoEventBattleFragment extends Fragment {

    public static final String TAG = VideoEventBattleFragment.class.getSimpleName();

    private Unbinder unbinder;
    private Toast mToast;
    /**
     * Position of this fragment's event in the video's events list. onCreate reads it from the
     * arguments, and it stays null when no arguments were set.
     */
    private Integer eventIndex;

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
    @BindView(R.id.tvQuestionWait)
    CustomFontTextView tvQuestionWait;
    @BindView(R.id.challengersScoreContainer)
    LinearLayout challengersScoreContainer;
    @BindView(R.id.fabPlayFromTimeCode)
    FloatingActionButton fabPlayFromTimeCode;

    /**
     * Host activity, set in onAttach. Challenger taps and the replay button both call through it.
     */
    private OnBattleEventInteraction mCallback;


    /**
     * Stores the index under the "intent_object" key, which onCreate reads back. Passing it as
     * fragment arguments lets it survive the system recreating the fragment.
     */
    public static VideoEventBattleFragment newInstance(Integer index) {
        VideoEventBattleFragment fragment = new VideoEventBattleFragment();
        Bundle args = new Bundle();
        args.putInt("intent_object", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the video straight from the hosting VideoActivity, so it returns null while that field
     * is null. The cast fails if the fragment is hosted by any other activity.
     */
    private Video getVideo() {
        return ((VideoActivity) getActivity()).mVideo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            eventIndex = getArguments().getInt("intent_object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_event_battle, container, false);
        // Binding has to happen before updateUi, because updateUi writes to the bound views.
        unbinder = ButterKnife.bind(this, view);

        updateUi();

        return view;
    }


    /**
     * Public so the host can call it again whenever the event changes. Each branch calls all six
     * display helpers, so no panel from an earlier state stays visible. With no video, every panel
     * is hidden.
     */
    public void updateUi() {

        if(getVideo() == null) {
            displayUser(false);
            displayNotStarted(false);
            displayQuestionIndicator(false);
            displayQuestion(false, false);
            displayFinalResults(false);
            displayBeReady(false);
        } else {
            // "notstarted" and "rules" show the waiting text. "explanation" shows the question
            // with the wait message, and "question" and "answer" show tappable challengers.
            // "result" shows the be-ready text, "ended" shows only the final scores, and any other
            // value hides everything.
            switch (getVideo().events.get(eventIndex).state) {
                case "notstarted" :
                    displayUser(true);
                    displayNotStarted(true);
                    displayQuestionIndicator(false);
                    displayQuestion(false, false);
                    displayBeReady(false);
                    displayFinalResults(false);
                    break;

                case "rules" :
                    displayUser(true);
                    displayNotStarted(true);
                    displayQuestionIndicator(false);
                    displayQuestion(false, false);
                    displayBeReady(false);
                    displayFinalResults(false);
                    break;

                case "explanation" :
                    displayUser(true);
                    displayNotStarted(false);
                    displayQuestionIndicator(true);
                    displayQuestion(true, true);
                    displayBeReady(false);
                    displayFinalResults(false);
                    break;

                case "question" :
                    displayUser(true);
                    displayNotStarted(false);
                    displayQuestionIndicator(true);
                    displayQuestion(true, false);
                    displayBeReady(false);
                    displayFinalResults(false);
                    break;

                case "answer" :
                    displayUser(true);
                    displayNotStarted(false);
                    displayQuestionIndicator(true);
                    displayQuestion(true, false);
                    displayBeReady(false);
                    displayFinalResults(false);
                    break;

                case "result" :
                    displayUser(true);
                    displayNotStarted(false);
                    displayQuestionIndicator(true);
                    displayQuestion(false, false);
                    displayBeReady(true);
                    displayFinalResults(false);
                    break;

                case "ended" :
                    displayUser(false);
                    displayNotStarted(false);
                    displayQuestionIndicator(false);
                    displayQuestion(false, false);
                    displayFinalResults(true);
                    displayBeReady(false);
                    break;

                default:
                    displayUser(false);
                    displayNotStarted(false);
                    displayQuestionIndicator(false);
                    displayQuestion(false, false);
                    displayFinalResults(false);
                    displayBeReady(false);
                    break;
            }
        }
    }


    /**
     * The sign-in prompt shows when display is requested and either the app's stored user or the
     * Firebase current user is missing. Both must exist for it to stay hidden.
     */
    private void displayUser(boolean display) {
        if(display) {
            // check if the user is connected
            User user = UserHelper.getConnectedUser(getContext());
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            if (user != null && firebaseUser != null) {
                userNotConnectedContainer.setVisibility(View.GONE);
            } else {
                // user not connected, display the container
                userNotConnectedContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // do not display the user
            userNotConnectedContainer.setVisibility(View.GONE);
        }
    }


    private void displayNotStarted(boolean display) {

        if(display) {
            waitingContainer.setVisibility(View.VISIBLE);
            // Uses event_waiting_battle_to_start when the video's current eventIndex equals this
            // fragment's index, and event_waiting_battle for every other event.
            if(getVideo().eventIndex.equals(eventIndex)) {
                tvWaitingTitle.setText(getString(R.string.event_waiting_battle_to_start));
            } else {
                tvWaitingTitle.setText(getString(R.string.event_waiting_battle));
            }
        } else {
            waitingContainer.setVisibility(View.GONE);
        }
    }

    private void displayQuestionIndicator(boolean display) {

        if(display) {
            questionIndicatorContainer.setVisibility(View.VISIBLE);

            if (getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null) {

                EventQuestion currentQuestion = getVideo().events.get(eventIndex).getCurrentQuestion();
                // Shows a one-based position: questionIndex 2 with 5 questions gives "Question
                // 3/5".
                String questionIndicatorString = "Question " + (getVideo().events.get(eventIndex).questionIndex + 1) + "/" + getVideo().events.get(eventIndex).questions.size();
                questionCount.setText(questionIndicatorString);
            }
        } else {
            questionIndicatorContainer.setVisibility(View.GONE);
        }
    }

    private void displayQuestion(boolean display, boolean showWaitingMessage) {
        // The question panel needs both the display flag and a current question; without either it
        // is hidden.
        if(display && (getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null)) {
            questionContainer.setVisibility(View.VISIBLE);

            List<EventChallenger> challengers = getVideo().events.get(eventIndex).challengers;
            EventQuestion currentQuestion = getVideo().events.get(eventIndex).getCurrentQuestion();
            tvQuestion.setText(currentQuestion.question);
            // Clears the rows from the previous render so that repeated updateUi calls do not
            // stack duplicate choices.
            answersContainer.removeAllViews();

            // In the explanation state only the question and the wait message are shown, and no
            // challenger rows are built.
            if(showWaitingMessage) {
                tvQuestionWait.setVisibility(View.VISIBLE);
            } else {
                tvQuestionWait.setVisibility(View.GONE);

                // The stored answer for this event key and question index decides whether the rows
                // can still be tapped.
                EventQuestionAnswer userAnswer = LiveVideoHelper.getUserAnswer(getContext(), getVideo().events.get(eventIndex).key, getVideo().events.get(eventIndex).questionIndex);

                int margin = getResources().getDimensionPixelOffset(R.dimen.half_margin);
                LayoutInflater inflater = LayoutInflater.from(getContext());

                // Builds one row per challenger. The answer is identified by the position j in the
                // challengers list, not by the user.
                for(int j = 0; j < challengers.size(); j++) {
                    FrameLayout frame = (FrameLayout) inflater.inflate(R.layout.view_event_challenger, null, false);

                    ImageView mIvChallenger = (ImageView) frame.findViewById(R.id.ivChallenger);
                    TextView tvUserName = (TextView) frame.findViewById(R.id.tvUserName);
                    Glide.with(getContext()).load(challengers.get(j).user.image.thumbnailUrl).apply(RequestOptions.circleCropTransform()).into(mIvChallenger);
                    tvUserName.setText(challengers.get(j).user.nickname);

                    // No answer yet, so the picture and the name both send the index j kept in the
                    // view tag. In both listeners the view handed to the host is the name label.
                    if(userAnswer == null) {
                        mIvChallenger.setTag(j);
                        mIvChallenger.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCallback.onAnswerBattleQuestion(tvUserName, getVideo().events.get(eventIndex), (Integer)v.getTag());
                            }
                        });
                        tvUserName.setTag(j);
                        tvUserName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCallback.onAnswerBattleQuestion(v, getVideo().events.get(eventIndex), (Integer)v.getTag());
                            }
                        });
                        tvUserName.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));

                    } else {

                        // Already answered, so the chosen row gets the correct background. Tapping
                        // a name now only shows the already-answered error; the picture gets no
                        // listener in this branch.
                        if(j == userAnswer.answerIndex) {
                            tvUserName.setBackground(getResources().getDrawable(R.drawable.back_question_correct));
                        } else {
                            tvUserName.setBackground(getResources().getDrawable(R.drawable.back_question_not_selected));
                        }

                        tvUserName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showToast(R.string.toast_error_already_answered);
                            }
                        });
                    }
                    // Applied after the background is set. With half_margin m, the left padding is
                    // 4m, the right 2m, and the top and bottom m.
                    tvUserName.setPadding(margin * 4, margin, margin * 2, margin);

                    answersContainer.addView(frame);
                }

            }

        } else {
            questionContainer.setVisibility(View.GONE);
        }
    }

    private void displayBeReady(boolean display) {
        // Shown only when requested and a current question exists.
        if(display && getVideo().events.get(eventIndex) != null && getVideo().events.get(eventIndex).getCurrentQuestion() != null) {
            bePreparedContainer.setVisibility(View.VISIBLE);
            // Before the last question the next-battle text is shown; with 3 questions, index 1
            // qualifies because 1 < 2. Index 2 gets the battle-ended text.
            if(getVideo().events.get(eventIndex).questionIndex < getVideo().events.get(eventIndex).questions.size() - 1) {
                tvBePrepared.setText(getString(R.string.event_waiting_next_battle));
            } else {
                tvBePrepared.setText(getString(R.string.event_battle_ended));
            }
        } else {
            bePreparedContainer.setVisibility(View.GONE);
        }
    }

    private void displayFinalResults(boolean display) {
        if(display) {

            // The replay button appears only for a positive time code.
            // playVideoFromTimeCodeClicked repeats the same check before calling the host.
            if(getVideo().events.get(eventIndex).timeCode != null && getVideo().events.get(eventIndex).timeCode > 0) {
                fabPlayFromTimeCode.show();
            } else {
                fabPlayFromTimeCode.hide();
            }

            final DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            finalResultsContainer.setVisibility(View.VISIBLE);

            LayoutInflater inflater = LayoutInflater.from(getContext());

            challengersScoreContainer.removeAllViews();

            List<EventChallenger> challengers = getVideo().events.get(eventIndex).challengers;
            // Sorts the event's own challengers list in place by EventChallenger's natural order,
            // so the list stored in the video is reordered too. The position i then picks each
            // row's colour and image.
            Collections.sort(challengers);

            for(int i = 0; i < challengers.size(); i++) {
                LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.view_event_result_challenger, null, false);

                TextView tvScore = (TextView) mView.findViewById(R.id.tvScore);
                TextView tvUserName = (TextView) mView.findViewById(R.id.tvUserName);
                RelativeLayout userContainer = (RelativeLayout) mView.findViewById(R.id.userContainer);
                ImageView mIvChallenger = (ImageView) mView.findViewById(R.id.ivChallenger);

                tvScore.setText("" + challengers.get(i).score);
                tvUserName.setText(challengers.get(i).user.nickname);

                // mutate gives this row its own drawable state, so colouring one challenger does
                // not recolour the other rows that share the resource.
                GradientDrawable back = (GradientDrawable)getResources().getDrawable(R.drawable.question_answer_challenger_not_selected).mutate();

                back.setColor(getResources().getColor(LiveVideoHelper.getChallengerColor(i)));

                userContainer.setBackground(back);

                String challengerImage = LiveVideoHelper.getChallengerImageUrl(challengers, i);
                // Falls back to the launcher icon when no image URL is found for the challenger at
                // position i.
                if(challengerImage != null) {
                    Glide.with(this).load(challengerImage).apply(RequestOptions.circleCropTransform()).apply(new RequestOptions().placeholder(R.drawable.circle)).into(mIvChallenger);
                } else {
                    Glide.with(this).load(R.mipmap.ic_launcher).apply(RequestOptions.circleCropTransform()).apply(new RequestOptions().placeholder(R.drawable.circle)).into(mIvChallenger);
                }

                challengersScoreContainer.addView(mView);
            }

        } else {
            finalResultsContainer.setVisibility(View.GONE);
        }

    }


    /**
     * Reached through the view binding's click listener. It sends the event's time code to the
     * host only when that code is positive.
     */
    @OnClick(R.id.fabPlayFromTimeCode)
    public void playVideoFromTimeCodeClicked() {
        if(getVideo().events.get(eventIndex).timeCode != null && getVideo().events.get(eventIndex).timeCode > 0) {
            mCallback.onPlayVideo(getVideo().events.get(eventIndex).timeCode);
        }
    }

    /**
     * Keeps only one toast on screen by cancelling the previous one before storing the new error
     * toast.
     */
    private void showToast(int message) {
        // Cancel old toast, if any.
        if (mToast != null)
            mToast.cancel();

        mToast = AppHelper.showToastError(getContext(), getResources().getString(message));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any context that does not implement the interface stops with a RuntimeException at
        // attach time, before a click could reach a null mCallback.
        if (context instanceof OnBattleEventInteraction) {
            mCallback = (OnBattleEventInteraction) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnBattleEventInteraction");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields and the replay listener. updateUi must not run after
        // this until a new view is created.
        unbinder.unbind();
    }


    /**
     * Implemented by the host activity. answerIndex is the challenger's position in the event's
     * challengers list, and timeCode is the event's positive time code.
     */
    public interface OnBattleEventInteraction {
        void onAnswerBattleQuestion(View view, Event event, Integer answerIndex);
        void onPlayVideo(int timeCode);
    }
}
