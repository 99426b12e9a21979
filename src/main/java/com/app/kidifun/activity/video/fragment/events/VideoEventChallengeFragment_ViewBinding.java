/*
 * Binds the challenge fragment's layout views to its fields and sends four views' clicks to the
 * fragment's handler methods; unbind undoes all of it. The constructor looks up each id under the
 * given root view, checks it against the declared class and assigns it to the matching fragment
 * field. For the four clickable views it also keeps the plain View in a private field and installs
 * a debouncing listener that calls back into the fragment. unbind is meant to run once: it leaves
 * every bound fragment field null and detaches those listeners, and a second call throws.
 */
package com.app.kidifun.activity.video.fragment.events;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public class VideoEventChallengeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding fills. unbind sets it to null, which is how a
     * repeated unbind is detected and how the binding lets go of the fragment.
     */
    private VideoEventChallengeFragment target;

    /**
     * Plain references to the four views that get click listeners. They are kept only so unbind
     * can detach those listeners; every other view is reachable only through the fragment's own
     * fields.
     */
    private View userNotConnectedContainerView;
    private View answerGuessView;
    private View guessOkView;
    private View fabPlayFromTimeCodeView;

    /**
     * The source must be a root that contains every id looked up below. A missing id, or a view of
     * another class, makes the ButterKnife helper throw IllegalStateException, and the quoted
     * description names the field in that message. Fields assigned before such a failure stay set
     * on the fragment.
     */
    public VideoEventChallengeFragment_ViewBinding(final VideoEventChallengeFragment target, View source) {
        this.target = target;

        target.tvUserNotConnected = Utils.findRequiredViewAsType(source, R.id.tvUserNotConnected, "field 'tvUserNotConnected'", CustomFontTextView.class);
        // The view is found as a plain View and cast afterwards because one object both fills the
        // field and receives the listener. That is also why the description names the field and
        // the handler method.
        userNotConnectedContainerView = Utils.findRequiredView(source, R.id.userNotConnectedContainer, "field 'userNotConnectedContainer' and method 'userNotConnectedClicked'");
        target.userNotConnectedContainer = Utils.castView(userNotConnectedContainerView, R.id.userNotConnectedContainer, "field 'userNotConnectedContainer'", LinearLayout.class);
        // The debouncing listener ignores further clicks until its re-enable runs on the main
        // thread, so a quick double tap calls userNotConnectedClicked once. The anonymous class
        // captures the final target parameter, which is why unbind must remove this listener.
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
        target.questionIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.questionIndicatorContainer, "field 'questionIndicatorContainer'", LinearLayout.class);
        target.topContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'topContainer'", LinearLayout.class);
        target.tvWaitingTitle = Utils.findRequiredViewAsType(source, R.id.tvWaitingTitle, "field 'tvWaitingTitle'", CustomFontTextView.class);
        target.tvPrizesTitle = Utils.findRequiredViewAsType(source, R.id.tvPrizesTitle, "field 'tvPrizesTitle'", CustomFontTextView.class);
        target.rvPrizes = Utils.findRequiredViewAsType(source, R.id.rvPrizes, "field 'rvPrizes'", RecyclerView.class);
        target.waitingContainer = Utils.findRequiredViewAsType(source, R.id.waitingContainer, "field 'waitingContainer'", LinearLayout.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", CustomFontTextView.class);
        // This uses the same find, cast and listen pattern as the not-connected container, and a
        // click calls answerGuessClicked.
        answerGuessView = Utils.findRequiredView(source, R.id.tvAnswerGuess, "field 'tvAnswerGuess' and method 'answerGuessClicked'");
        target.tvAnswerGuess = Utils.castView(answerGuessView, R.id.tvAnswerGuess, "field 'tvAnswerGuess'", CustomFontTextView.class);
        answerGuessView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.answerGuessClicked();
            }
        });
        // A click on the guess confirmation view calls guessOkClicked on the fragment.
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
        target.tvBePrepared = Utils.findRequiredViewAsType(source, R.id.tvBePrepared, "field 'tvBePrepared'", CustomFontTextView.class);
        target.bePreparedContainer = Utils.findRequiredViewAsType(source, R.id.bePreparedContainer, "field 'bePreparedContainer'", LinearLayout.class);
        target.tvGameOver = Utils.findRequiredViewAsType(source, R.id.tvGameOver, "field 'tvGameOver'", CustomFontTextView.class);
        target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", CustomFontTextView.class);
        target.rvScores = Utils.findRequiredViewAsType(source, R.id.rvScores, "field 'rvScores'", RecyclerView.class);
        target.scoreContainer = Utils.findRequiredViewAsType(source, R.id.scoreContainer, "field 'scoreContainer'", LinearLayout.class);
        target.scParent = Utils.findRequiredViewAsType(source, R.id.scParent, "field 'scParent'", ScrollView.class);
        // This button gets a click handler, unlike fabPlayQuizOffline further down. That field is
        // only assigned here, so any click behaviour it has must be set up elsewhere.
        fabPlayFromTimeCodeView = Utils.findRequiredView(source, R.id.fabPlayFromTimeCode, "field 'fabPlayFromTimeCode' and method 'playVideoFromTimeCodeClicked'");
        target.fabPlayFromTimeCode = Utils.castView(fabPlayFromTimeCodeView, R.id.fabPlayFromTimeCode, "field 'fabPlayFromTimeCode'", FloatingActionButton.class);
        fabPlayFromTimeCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.playVideoFromTimeCodeClicked();
            }
        });
        target.tvPlayerCount = Utils.findRequiredViewAsType(source, R.id.tvPlayerCount, "field 'tvPlayerCount'", CustomFontTextView.class);
        target.fabPlayQuizOffline = Utils.findRequiredViewAsType(source, R.id.fabPlayQuizOffline, "field 'fabPlayQuizOffline'", FloatingActionButton.class);
        target.tvRules = Utils.findRequiredViewAsType(source, R.id.tvRules, "field 'tvRules'", CustomFontTextView.class);
    }

    /**
     * The method copies target into a local and throws if it is already null. It then clears
     * target before touching any field, so a second call fails at once instead of nulling fields
     * again. After it returns, fragment code must not dereference any of these view fields.
     */
    @Override
    public void unbind() {
        VideoEventChallengeFragment t = target;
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
        t.questionIndicatorContainer = null;
        t.topContainer = null;
        t.tvWaitingTitle = null;
        t.tvPrizesTitle = null;
        t.rvPrizes = null;
        t.waitingContainer = null;
        t.tvQuestion = null;
        t.tvAnswerGuess = null;
        t.tvGuessOk = null;
        t.tvWaringSpelling = null;
        t.keyboardLayout = null;
        t.tvGoodAnswerGuess = null;
        t.answerGuessContainer = null;
        t.questionContainer = null;
        t.tvBePrepared = null;
        t.bePreparedContainer = null;
        t.tvGameOver = null;
        t.tvRanking = null;
        t.rvScores = null;
        t.scoreContainer = null;
        t.scParent = null;
        t.fabPlayFromTimeCode = null;
        t.tvPlayerCount = null;
        t.fabPlayQuizOffline = null;
        t.tvRules = null;

        // Detaching the listeners stops a late click from reaching the fragment and releases the
        // fragment reference each listener captured. Each view field is nulled only after its
        // listener is removed, because the removal call needs the view.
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
