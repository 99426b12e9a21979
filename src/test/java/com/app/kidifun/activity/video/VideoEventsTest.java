package com.app.kidifun.activity.video;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.MainActivity;
import com.app.kidifun.activity.lives.LiveVideoHelper;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.activity.video.fragment.VideoDetailsFragment;
import com.app.kidifun.activity.video.fragment.events.VideoEventBattleFragment;
import com.app.kidifun.activity.video.fragment.events.VideoEventBlindFragment;
import com.app.kidifun.activity.video.fragment.events.VideoEventChallengeFragment;
import com.app.kidifun.activity.video.fragment.events.VideoEventQuizFragment;
import com.app.kidifun.activity.video.fragment.events.VideoEventSurveyFragment;
import com.app.kidifun.dialog.live.ChallengerDialogFragment;
import com.app.kidifun.dialog.live.PrizeDialogFragment;
import com.app.kidifun.model.event.Event;
import com.app.kidifun.model.event.EventQuestionAnswer;
import com.app.kidifun.model.video.Video;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class VideoEventsTest extends VideoScreenTest {

    private static final String[] EVENTS = {"ev-quiz", "ev-battle", "ev-blind", "ev-challenge", "ev-survey"};

    /** Opens the question of every event of the coming live, as the live's staff does. */
    private void openQuestions() {
        for (String event : EVENTS) patch("events", event, "{\"state\": \"question\", \"questionIndex\": 0}");
    }

    private static EventQuestionAnswer kept(String eventKey) {
        return LiveVideoHelper.getUserAnswer(RuntimeEnvironment.getApplication(), eventKey, 0);
    }

    private static View answerView(View page, int containerId, int index, int viewId) {
        return ((ViewGroup) page.findViewById(containerId)).getChildAt(index).findViewById(viewId);
    }

    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    private JsonObject storedAnswer(String eventKey, String uid) {
        return serverDoc("answers", eventKey + "_0_" + uid);
    }

    /** Types a word on the page's own keyboard, a touch on each key. */
    private static void type(View page, String word) {
        ViewGroup keyboard = page.findViewById(R.id.keyboardLayout);
        for (char letter : word.toCharArray()) {
            int id = page.getResources().getIdentifier("button_" + letter, "id", page.getContext().getPackageName());
            keyboard.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
    }

    // J41: a quiz answer is sent, kept and scored; the answer timer runs
    @Test
    public void quizAnswerIsSentAndKept() {
        openQuestions();
        String uid = signIn(false);
        VideoActivity activity = open(liveIntent("Le live de la semaine", 5), 7);
        // The live's current event is shown first
        assertEquals(2, pager(activity).getCurrentItem());
        View page = fragment(activity, VideoEventQuizFragment.class).getView();
        assertEquals("Quel animal a une trompe ?", ((TextView) page.findViewById(R.id.tvQuestion)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.questionTimeContainer).getVisibility());
        assertTrue(activity.getAnswerTimesLeft() > 0 && activity.getAnswerTimesLeft() <= 20000);

        assertEquals("Question 1/3", text(page, R.id.questionCount));

        click(answerView(page, R.id.answerChoiceContainer, 1, R.id.tvAnswer));
        waitUntil(() -> kept("ev-quiz") != null);
        assertEquals(1, (int) kept("ev-quiz").answerIndex);
        assertEquals(1, storedAnswer("ev-quiz", uid).get("points").getAsInt());

        // The results of question 1 of 3 announce a next question, not the scores
        patch("events", "ev-quiz", "{\"state\": \"result\"}");
        waitForQuiz(activity, e -> "result".equals(e.state));
        assertEquals(activity.getString(R.string.event_waiting_next_question), text(page, R.id.tvBePrepared));

        // Ready for question 2: its bar and the score so far
        patch("events", "ev-quiz", "{\"state\": \"ready\", \"questionIndex\": 1}");
        waitForQuiz(activity, e -> "ready".equals(e.state));
        assertEquals(View.VISIBLE, page.findViewById(R.id.bePreparedContainer).getVisibility());
        assertEquals(activity.getString(R.string.event_waiting_next_question_ready), text(page, R.id.tvBePrepared));
        assertEquals("Question 2/3", text(page, R.id.questionCount));
        assertEquals(activity.getString(R.string.game_score) + " 1/2", text(page, R.id.tvUserAnswerCount));

        // Question 3 is typed on the page's keyboard: an empty answer is refused, a right one scores
        patch("events", "ev-quiz", "{\"state\": \"question\", \"questionIndex\": 2}");
        waitForQuiz(activity, e -> e.questionIndex == 2 && "question".equals(e.state));
        click(page.findViewById(R.id.tvGuessOk));
        assertEquals(activity.getString(R.string.toast_error_answer_empty), lastToast());
        click(page.findViewById(R.id.tvAnswerGuess));
        type(page, "girafe");
        assertEquals("girafe", text(page, R.id.tvAnswerGuess));
        click(page.findViewById(R.id.tvGuessOk));
        waitUntil(() -> serverDoc("answers", "ev-quiz_2_" + uid) != null);
        assertEquals(1, serverDoc("answers", "ev-quiz_2_" + uid).get("points").getAsInt());
    }

    // J42-J45: battle, blind test, challenge and survey answers
    @Test
    public void battleBlindChallengeAndSurveyAnswersAreSent() {
        openQuestions();
        String uid = signIn(false);
        VideoActivity activity = open(liveIntent("Le live de la semaine", 5), 7);

        View battle = showPage(activity, 3, VideoEventBattleFragment.class).getView();
        click(answerView(battle, R.id.answersContainer, 1, R.id.tvUserName));
        waitUntil(() -> kept("ev-battle") != null);
        assertEquals(1, storedAnswer("ev-battle", uid).get("answerIndex").getAsInt());

        View blind = showPage(activity, 4, VideoEventBlindFragment.class).getView();
        ((TextView) blind.findViewById(R.id.tvAnswerTitle)).setText("La Chanson des couleurs");
        ((TextView) blind.findViewById(R.id.tvAnswerArtist)).setText("Kidifun");
        click(blind.findViewById(R.id.tvGuessOk));
        waitUntil(() -> kept("ev-blind") != null);
        assertEquals("la chanson des couleurs", kept("ev-blind").songTitle);
        assertEquals(2, storedAnswer("ev-blind", uid).get("points").getAsInt());

        // The challenge is typed on the keyboard of its answer, once the live is on it
        patch("videos", "live-next", "{\"eventIndex\": 3}");
        waitUntil(() -> activity.mVideo.eventIndex == 3);
        View challenge = showPage(activity, 5, VideoEventChallengeFragment.class).getView();
        click(challenge.findViewById(R.id.tvGuessOk));
        assertEquals(activity.getString(R.string.toast_error_answer_empty), lastToast());
        click(challenge.findViewById(R.id.tvAnswerGuess));
        type(challenge, "elephant");
        click(challenge.findViewById(R.id.tvGuessOk));
        waitUntil(() -> kept("ev-challenge") != null);
        assertEquals(1, storedAnswer("ev-challenge", uid).get("points").getAsInt());

        View survey = showPage(activity, 6, VideoEventSurveyFragment.class).getView();
        click(answerView(survey, R.id.answersContainer, 2, R.id.tvAnswer));
        waitUntil(() -> kept("ev-survey") != null);
        assertEquals(2, storedAnswer("ev-survey", uid).get("answerIndex").getAsInt());

        // Once the survey has ended it shows the votes of each answer
        patch("events", "ev-survey", "{\"state\": \"ended\"}");
        ViewGroup results = survey.findViewById(R.id.finalResultsContainer);
        waitUntil(() -> results.getChildCount() == 4);
        assertEquals("Le lapin", ((TextView) results.getChildAt(3).findViewById(R.id.tvAnswer)).getText().toString());
        assertEquals("1", ((TextView) results.getChildAt(3).findViewById(R.id.tvVoteCount)).getText().toString());
        assertEquals("0", ((TextView) results.getChildAt(1).findViewById(R.id.tvVoteCount)).getText().toString());
    }

    // J41 (prizes) and J37 (a live's events and challengers) before the live starts
    @Test
    public void comingLiveShowsEventsChallengersAndPrizes() {
        signInAnonymously();
        VideoActivity activity = open(liveIntent("Le live de la semaine", 5), 7);

        View quiz = fragment(activity, VideoEventQuizFragment.class).getView();
        RecyclerView prizes = quiz.findViewById(R.id.rvPrizes);
        assertEquals(2, count(prizes));
        click(row(prizes, 0));
        waitUntil(() -> dialog(activity) instanceof PrizeDialogFragment);
        activity.getSupportFragmentManager().popBackStackImmediate();

        View details = showPage(activity, 0, VideoDetailsFragment.class).getView();
        RecyclerView events = details.findViewById(R.id.rvEvents);
        RecyclerView challengers = details.findViewById(R.id.rvChallengers);
        assertEquals(5, count(events));
        // user-kidi takes part in two events and is listed once
        assertEquals(3, count(challengers));
        click(row(challengers, 0));
        waitUntil(() -> dialog(activity) instanceof ChallengerDialogFragment);
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(row(events, 3));
        assertEquals(5, pager(activity).getCurrentItem());
        // The challenge's rules follow its questions' category
        View challenge = fragment(activity, VideoEventChallengeFragment.class).getView();
        assertEquals(activity.getString(R.string.event_rules_challenge_mime), text(challenge, R.id.tvRules));
    }

    // J41: an ended quiz shows its scores from eventGetScores
    @Test
    public void endedQuizShowsItsScores() {
        signInAnonymously();
        // An ended live is in the videos list (Room)
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> offMain(() -> KidiFunApplication.getInstance().database.videoDao().getOneById("live-past")) != null);
        Video live = offMain(() -> KidiFunApplication.getInstance().database.videoDao().getOneById("live-past"));
        VideoActivity activity = open(videoIntent(live), 4);
        // Comments, details, then the two quizzes
        View quiz = showPage(activity, 3, VideoEventQuizFragment.class).getView();
        RecyclerView scores = quiz.findViewById(R.id.rvScores);
        waitUntil(() -> count(scores) > 0);
        assertEquals(2, count(scores));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.scoreContainer).getVisibility());
    }

    /** Waits until the screen has read the quiz in this state again (the live is read every few seconds). */
    private static void waitForQuiz(VideoActivity activity, Predicate<Event> condition) {
        waitUntil(() -> condition.test(activity.mVideo.events.get(0)));
    }

    // The answer rules: a signed-in user, within the answer time, once per question; a refused
    // answer is not kept
    @Test
    public void answerRules() {
        openQuestions();
        signInAnonymously();
        VideoActivity activity = open(liveIntent("Le live de la semaine", 5), 7);
        Fragment quiz = fragment(activity, VideoEventQuizFragment.class);

        // An anonymous user is asked to sign in
        click(answerView(quiz.getView(), R.id.answerChoiceContainer, 1, R.id.tvAnswer));
        assertEquals(UserProfileSettingsActivity.class.getName(), startedClass(activity));
        String uid = signIn(false);

        // Past the answer time nothing is sent
        patch("events", "ev-quiz", "{\"answerEndTime\": \"2024-01-01T00:00:00Z\"}");
        waitForQuiz(activity, e -> e.answerEndTime != null);
        assertTrue(activity.getAnswerTimesLeft() <= 0);
        click(answerView(quiz.getView(), R.id.answerChoiceContainer, 1, R.id.tvAnswer));
        assertEquals(activity.getString(R.string.toast_error_times_up), lastToast());
        // the screen itself refuses it with its own toast; an answer sent anyway would bring the
        // server's refusal as a second toast
        int toasts = ShadowToast.shownToastCount();
        activity.onAnswerQuizQuestion(null, activity.mVideo.events.get(0), 1, null);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.toast_error_times_up), lastToast());
        holdsFor(1500, () -> ShadowToast.shownToastCount() == toasts + 1);
        assertNull(storedAnswer("ev-quiz", uid));

        // The backend already has this user's answer (409): nothing is kept here
        patch("events", "ev-quiz", "{\"answerEndTime\": \"2100-01-01T00:00:00Z\"}");
        waitForQuiz(activity, e -> e.answerEndTime.getTime() > System.currentTimeMillis());
        put("answers", "ev-quiz_0_" + uid, "{\"event\": \"ev-quiz\", \"user\": \"" + uid + "\", \"questionIndex\": 0, \"answerIndex\": 0, \"points\": 0}");
        View choice = answerView(quiz.getView(), R.id.answerChoiceContainer, 1, R.id.tvAnswer);
        click(choice);
        waitUntil(() -> activity.getString(R.string.toast_error_already_answered).equals(lastToast()));
        assertNull(kept("ev-quiz"));
        assertTrue(choice.isEnabled());

        // The question closed on the backend meanwhile (403): an error, nothing kept
        serverCall("DELETE", "firestore/answers/ev-quiz_0_" + uid, null);
        patch("events", "ev-quiz", "{\"state\": \"answer\"}");
        choice = answerView(quiz.getView(), R.id.answerChoiceContainer, 1, R.id.tvAnswer);
        click(choice);
        waitUntil(() -> activity.getString(R.string.toast_error_generic).equals(lastToast()));
        assertNull(kept("ev-quiz"));
        assertTrue(choice.isEnabled());

        // Open again: the answer is taken once; a second tap sends nothing
        patch("events", "ev-quiz", "{\"state\": \"question\"}");
        waitForQuiz(activity, e -> "question".equals(e.state));
        click(answerView(quiz.getView(), R.id.answerChoiceContainer, 1, R.id.tvAnswer));
        waitUntil(() -> kept("ev-quiz") != null);
        click(answerView(quiz.getView(), R.id.answerChoiceContainer, 2, R.id.tvAnswer));
        assertEquals(activity.getString(R.string.toast_error_already_answered), lastToast());
        int shown = ShadowToast.shownToastCount();
        activity.onAnswerQuizQuestion(null, activity.mVideo.events.get(0), 2, null);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.toast_error_already_answered), lastToast());
        holdsFor(1500, () -> ShadowToast.shownToastCount() == shown + 1);
        assertEquals(1, storedAnswer("ev-quiz", uid).get("answerIndex").getAsInt());
        assertEquals(1, (int) kept("ev-quiz").answerIndex);
    }
}
