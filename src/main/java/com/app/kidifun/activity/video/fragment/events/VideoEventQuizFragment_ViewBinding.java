/*
 * Binds the quiz fragment's layout views to its fields and sends four views' clicks to the
 * fragment's handler methods; unbind reverses this. The constructor resolves each id under the
 * given root view, checks it against the declared class and writes it into the fragment. For the
 * clickable views it also keeps the plain View privately and attaches a debouncing listener that
 * calls a fragment method. Besides the user, waiting, guess and score views, the quiz layout adds
 * category, timer, true/false and explanation views. unbind runs once, nulls every bound fragment
 * field and detaches the listeners, and a second call throws.
 */
package com.app.kidifun.activity.video.fragment.events;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VideoEventQuizFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is cleared by unbind so that a repeated unbind throws and the
     * binding stops holding the fragment.
     */
    private VideoEventQuizFragment target;

    /**
     * These four fields exist only so unbind can remove the click listeners installed here. Views
     * without listeners are not kept by the binding.
     */
    private View userNotConnectedContainerView;
    private View answerGuessView;
    private View guessOkView;
    private View fabPlayFromTimeCodeView;

    /**
     * Every id below must exist under source with a compatible class, otherwise the ButterKnife
     * helper throws IllegalStateException naming the field. Any fields assigned before that point
     * remain set on the fragment.
     */
    public VideoEventQuizFragment_ViewBinding(final VideoEventQuizFragment target, View source) {
        this.target = target;

        target.tvUserNotConnected = Utils.findRequiredViewAsType(source, R.id.tvUserNotConnected, "field 'tvUserNotConnected'", CustomFontTextView.class);
        // The view is looked up as a plain View first so the same object can be cast into the
        // field and also receive the click listener kept for unbind.
        userNotConnectedContainerView = Utils.findRequiredView(source, R.id.userNotConnectedContainer, "field 'userNotConnectedContainer' and method 'userNotConnectedClicked'");
        target.userNotConnectedContainer = Utils.castView(userNotConnectedContainerView, R.id.userNotConnectedContainer, "field 'userNotConnectedContainer'", LinearLayout.class);
        // A burst of taps produces one call to userNotConnectedClicked, since the debouncing
        // listener stays disabled until its re-enable is posted back to the main thread. The
        // anonymous class captures target, so this listener keeps the fragment reachable until
        // unbind removes it.
        userNotConnectedContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.userNotConnectedClicked();
            }
        });
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", AppCompatImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", CustomFontTextView.class);
        target.userNameContainer = Utils.findRequiredViewAsType(source, R.id.userNameContainer, "field 'userNameContainer'", LinearLayout.class);
        target.tvUserAnswerCount = Utils.findRequiredViewAsType(source, R.id.tvUserAnswerCount, "field 'tvUserAnswerCount'", CustomFontTextView.class);
        target.userAnswerCountContainer = Utils.findRequiredViewAsType(source, R.id.userAnswerCountContainer, "field 'userAnswerCountContainer'", LinearLayout.class);
        target.userConnectedContainer = Utils.findRequiredViewAsType(source, R.id.userConnectedContainer, "field 'userConnectedContainer'", RelativeLayout.class);
        target.userContainer = Utils.findRequiredViewAsType(source, R.id.userContainer, "field 'userContainer'", LinearLayout.class);
        target.questionCount = Utils.findRequiredViewAsType(source, R.id.questionCount, "field 'questionCount'", CustomFontTextView.class);
        target.questionCategoryContainer = Utils.findRequiredViewAsType(source, R.id.questionCategoryContainer, "field 'questionCategoryContainer'", LinearLayout.class);
        // The quiz layout has a category label and icon that the challenge layout lacks; both are
        // plain field bindings with no click handling here.
        target.tvQuestionCategory = Utils.findRequiredViewAsType(source, R.id.tvQuestionCategory, "field 'tvQuestionCategory'", CustomFontTextView.class);
        target.ivQuestionCategory = Utils.findRequiredViewAsType(source, R.id.ivQuestionCategory, "field 'ivQuestionCategory'", AppCompatImageView.class);
        target.questionIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.questionIndicatorContainer, "field 'questionIndicatorContainer'", LinearLayout.class);
        target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", LinearLayout.class);
        target.tvWaitingTitle = Utils.findRequiredViewAsType(source, R.id.tvWaitingTitle, "field 'tvWaitingTitle'", CustomFontTextView.class);
        target.tvPrizesTitle = Utils.findRequiredViewAsType(source, R.id.tvPrizesTitle, "field 'tvPrizesTitle'", CustomFontTextView.class);
        target.rvPrizes = Utils.findRequiredViewAsType(source, R.id.rvPrizes, "field 'rvPrizes'", RecyclerView.class);
        target.waitingContainer = Utils.findRequiredViewAsType(source, R.id.waitingContainer, "field 'waitingContainer'", LinearLayout.class);
        // The timer views (times-up text, remaining-time text, answer-time progress bar and their
        // container) are only assigned. Any countdown updates are driven by the fragment, not by
        // this binding.
        target.tvTimesUp = Utils.findRequiredViewAsType(source, R.id.tvTimesUp, "field 'tvTimesUp'", CustomFontTextView.class);
        target.tvQuestionTime = Utils.findRequiredViewAsType(source, R.id.tvQuestionTime, "field 'tvQuestionTime'", CustomFontTextView.class);
        target.pbAnswerTime = Utils.findRequiredViewAsType(source, R.id.pbAnswerTime, "field 'pbAnswerTime'", ProgressBar.class);
        target.questionTimeContainer = Utils.findRequiredViewAsType(source, R.id.questionTimeContainer, "field 'questionTimeContainer'", LinearLayout.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", CustomFontTextView.class);
        target.answerChoiceContainer = Utils.findRequiredViewAsType(source, R.id.answerChoiceContainer, "field 'answerChoiceContainer'", LinearLayout.class);
        // The true and false answer views get fields but no listener here. Any tap handling for
        // them is outside this binding, and unbind has nothing of theirs to detach.
        target.tvAnswerTrue = Utils.findRequiredViewAsType(source, R.id.tvAnswerTrue, "field 'tvAnswerTrue'", CustomFontTextView.class);
        target.tvAnswerFalse = Utils.findRequiredViewAsType(source, R.id.tvAnswerFalse, "field 'tvAnswerFalse'", CustomFontTextView.class);
        target.answerTrueFalseContainer = Utils.findRequiredViewAsType(source, R.id.answerTrueFalseContainer, "field 'answerTrueFalseContainer'", LinearLayout.class);
        // This follows the same find, cast and listen sequence as the not-connected container, and
        // a click calls answerGuessClicked on the fragment.
        answerGuessView = Utils.findRequiredView(source, R.id.tvAnswerGuess, "field 'tvAnswerGuess' and method 'answerGuessClicked'");
        target.tvAnswerGuess = Utils.castView(answerGuessView, R.id.tvAnswerGuess, "field 'tvAnswerGuess'", CustomFontTextView.class);
        answerGuessView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.answerGuessClicked();
            }
        });
        // A click on the guess confirmation view calls guessOkClicked.
        guessOkView = Utils.findRequiredView(source, R.id.tvGuessOk, "field 'tvGuessOk' and method 'guessOkClicked'");
        target.tvGuessOk = Utils.castView(guessOkView, R.id.tvGuessOk, "field 'tvGuessOk'", CustomFontTextView.class);
        guessOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.guessOkClicked();
            }
        });
        target.tvWaringSpelling = Utils.findRequiredViewAsType(source, R.id.tvWaringSpelling, "field 'tvWaringSpelling'", CustomFontTextView.class);
        target.keyboardLayout = Utils.findRequiredViewAsType(source, R.id.keyboardLayout, "field 'keyboardLayout'", FrameLayout.class);
        target.tvGoodAnswerGuess = Utils.findRequiredViewAsType(source, R.id.tvGoodAnswerGuess, "field 'tvGoodAnswerGuess'", CustomFontTextView.class);
        target.answerGuessContainer = Utils.findRequiredViewAsType(source, R.id.answerGuessContainer, "field 'answerGuessContainer'", LinearLayout.class);
        target.questionContainer = Utils.findRequiredViewAsType(source, R.id.questionContainer, "field 'questionContainer'", LinearLayout.class);
        // The explanation views are field-only bindings specific to the quiz layout.
        target.tvExplanationQuestion = Utils.findRequiredViewAsType(source, R.id.tvExplanationQuestion, "field 'tvExplanationQuestion'", CustomFontTextView.class);
        target.tvExplanationTitle = Utils.findRequiredViewAsType(source, R.id.tvExplanationTitle, "field 'tvExplanationTitle'", CustomFontTextView.class);
        target.tvExplanations = Utils.findRequiredViewAsType(source, R.id.tvExplanations, "field 'tvExplanations'", CustomFontTextView.class);
        target.explanationsContainer = Utils.findRequiredViewAsType(source, R.id.explanationsContainer, "field 'explanationsContainer'", LinearLayout.class);
        target.tvBePrepared = Utils.findRequiredViewAsType(source, R.id.tvBePrepared, "field 'tvBePrepared'", CustomFontTextView.class);
        target.bePreparedContainer = Utils.findRequiredViewAsType(source, R.id.bePreparedContainer, "field 'bePreparedContainer'", LinearLayout.class);
        target.tvGameOver = Utils.findRequiredViewAsType(source, R.id.tvGameOver, "field 'tvGameOver'", CustomFontTextView.class);
        target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", CustomFontTextView.class);
        target.rvScores = Utils.findRequiredViewAsType(source, R.id.rvScores, "field 'rvScores'", RecyclerView.class);
        target.scoreContainer = Utils.findRequiredViewAsType(source, R.id.scoreContainer, "field 'scoreContainer'", LinearLayout.class);
        target.scParent = Utils.findRequiredViewAsType(source, R.id.scParent, "field 'scParent'", ScrollView.class);
        // The offline quiz button is bound before the time-code button here, the reverse of the
        // challenge binding. It gets no listener, so only its field is set.
        target.fabPlayQuizOffline = Utils.findRequiredViewAsType(source, R.id.fabPlayQuizOffline, "field 'fabPlayQuizOffline'", FloatingActionButton.class);
        // The time-code button's plain View is kept so unbind can remove its listener; a click
        // calls playVideoFromTimeCodeClicked.
        fabPlayFromTimeCodeView = Utils.findRequiredView(source, R.id.fabPlayFromTimeCode, "field 'fabPlayFromTimeCode' and method 'playVideoFromTimeCodeClicked'");
        target.fabPlayFromTimeCode = Utils.castView(fabPlayFromTimeCodeView, R.id.fabPlayFromTimeCode, "field 'fabPlayFromTimeCode'", FloatingActionButton.class);
        fabPlayFromTimeCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.playVideoFromTimeCodeClicked();
            }
        });
        target.tvPlayerCount = Utils.findRequiredViewAsType(source, R.id.tvPlayerCount, "field 'tvPlayerCount'", CustomFontTextView.class);
    }

    /**
     * unbind reads target into a local and throws IllegalStateException when it is already null.
     * It clears target before nulling anything, so only the first call changes the fragment. The
     * field list mirrors the constructor, and every field assigned there is nulled here.
     */
    @Override
    public void unbind() {
        VideoEventQuizFragment t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.tvUserNotConnected = null;
        t.userNotConnectedContainer = null;
        t.ivUser = null;
        t.tvUserName = null;
        t.userNameContainer = null;
        t.tvUserAnswerCount = null;
        t.userAnswerCountContainer = null;
        t.userConnectedContainer = null;
        t.userContainer = null;
        t.questionCount = null;
        t.questionCategoryContainer = null;
        t.tvQuestionCategory = null;
        t.ivQuestionCategory = null;
        t.questionIndicatorContainer = null;
        t.topContainer = null;
        t.tvWaitingTitle = null;
        t.tvPrizesTitle = null;
        t.rvPrizes = null;
        t.waitingContainer = null;
        t.tvTimesUp = null;
        t.tvQuestionTime = null;
        t.pbAnswerTime = null;
        t.questionTimeContainer = null;
        t.tvQuestion = null;
        t.answerChoiceContainer = null;
        t.tvAnswerTrue = null;
        t.tvAnswerFalse = null;
        t.answerTrueFalseContainer = null;
        t.tvAnswerGuess = null;
        t.tvGuessOk = null;
        t.tvWaringSpelling = null;
        t.keyboardLayout = null;
        t.tvGoodAnswerGuess = null;
        t.answerGuessContainer = null;
        t.questionContainer = null;
        t.tvExplanationQuestion = null;
        t.tvExplanationTitle = null;
        t.tvExplanations = null;
        t.explanationsContainer = null;
        t.tvBePrepared = null;
        t.bePreparedContainer = null;
        t.tvGameOver = null;
        t.tvRanking = null;
        t.rvScores = null;
        t.scoreContainer = null;
        t.scParent = null;
        t.fabPlayQuizOffline = null;
        t.fabPlayFromTimeCode = null;
        t.tvPlayerCount = null;

        // Each listener is removed before its view reference is dropped, since the removal needs
        // the view. Detaching the listeners prevents late clicks from calling into the fragment
        // and releases the fragment each listener captured.
        userNotConnectedContainerView.setOnClickListener(null);
        userNotConnectedContainerView = null;
        answerGuessView.setOnClickListener(null);
        answerGuessView = null;
        guessOkView.setOnClickListener(null);
        guessOkView = null;
        fabPlayFromTimeCodeView.setOnClickListener(null);
        fabPlayFromTimeCodeView = null;
    }
}
