/*
 * Exercises the quiz menu and quiz play against the test server reached through serverCall. The
 * menu's RecyclerView is read by position, and an item tap gives an Intent that Robolectric
 * records rather than launches. The quiz is then built from that Intent and waited on until its
 * game container shows. Each question is answered with one of its three controls, a choice button,
 * True/False, or the on-screen keyboard. Every question takes two presses of Next: one to check
 * the answer and one to move on. QuizHelper's stored events and scores are checked after play and
 * after the list is refreshed.
 */
package com.app.kidifun.activity.games.games.quiz;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.GameTestBase;
import com.app.kidifun.model.event.EventRaw;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GameQuizTest extends GameTestBase {

    private static String name(RecyclerView rv, int position) {
        // Needs the row to be laid out, so callers wait for the expected count and a short idle
        // first.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName)).getText().toString();
    }

    /** The ended quiz "Quiz des animaux" opened from the list: choice, true/false, then a word. */
    private GameQuizActivity openAnimalsQuiz() {
        GameQuizMenuActivity menu = open(GameQuizMenuActivity.class);
        // The list loads asynchronously; the idle that follows lets its rows bind.
        waitUntil(() -> menu.rvQuiz.getAdapter().getItemCount() == 2);
        idle(20);
        // Position 1 is the older quiz, since the list is newest first.
        menu.rvQuiz.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The started Intent is taken from the shadow, so the quiz opens only when built below.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // The event goes to the quiz as a serialized EventRaw under "intent_object".
        assertEquals("ev-quiz-past-1", ((EventRaw) intent.getSerializableExtra("intent_object")).key);
        GameQuizActivity quiz = Robolectric.buildActivity(GameQuizActivity.class, intent).setup().get();
        waitUntil(() -> quiz.gameContainer.getVisibility() == View.VISIBLE);
        return quiz;
    }

    private static void choose(GameQuizActivity q, int index) {
        // Taps the answer view of the child at that index in the choice container.
        q.answerChoiceContainer.getChildAt(index).findViewById(R.id.tvAnswer).performClick();
    }

    private static void type(GameQuizActivity q, String word) {
        for (char c : word.toCharArray()) {
            // Keys are found by resource name, for example 'c' maps to button_c.
            int id = q.getResources().getIdentifier("button_" + c, "id", q.getPackageName());
            press(q.keyboardLayout.findViewById(id));
        }
    }

    private static void next(GameQuizActivity q) {
        click(q.tvNextStep);
    }

    @Test
    public void endedQuizzesListedFromTheCacheThenTheServer() {
        GameQuizMenuActivity first = open(GameQuizMenuActivity.class);
        waitUntil(() -> first.rvQuiz.getAdapter().getItemCount() == 2);
        idle(20);
        // newest first; the list is kept on the device
        assertEquals("Quiz de la cuisine", name(first.rvQuiz, 0));
        assertEquals("Quiz des animaux", name(first.rvQuiz, 1));
        // The two loaded quizzes are also saved by QuizHelper.
        assertEquals(2, QuizHelper.getQuizEvents(first).size());

        // a quiz ended since, and an old one gone from the server: the cached list is shown and
        // only quizzes newer than its head are fetched and put on top
        serverCall("PUT", "firestore/events/ev-quiz-new", "{\"name\":\"Quiz des couleurs\",\"type\":\"quiz\",\"state\":\"ended\","
                + "\"created\":\"now\",\"questions\":[\"q-past1-1\"]}");
        // The old quiz is deleted on the server but stays in the list, which is shown from the
        // cache.
        serverCall("DELETE", "firestore/events/ev-quiz-past-1", null);
        GameQuizMenuActivity again = open(GameQuizMenuActivity.class);
        // Three rows: the new quiz on top of the two cached ones.
        waitUntil(() -> again.rvQuiz.getAdapter().getItemCount() == 3);
        idle(20);
        assertEquals("Quiz des couleurs", name(again.rvQuiz, 0));
        assertEquals("Quiz de la cuisine", name(again.rvQuiz, 1));
        assertEquals("Quiz des animaux", name(again.rvQuiz, 2));
        assertEquals(3, QuizHelper.getQuizEvents(again).size());
    }

    @Test
    public void playsAQuizScoredAndKeptOnTheDevice() {
        GameQuizActivity q = openAnimalsQuiz();
        assertEquals("Combien de pattes a une araignée ?", q.tvQuestion.getText().toString());
        // no answer yet: the step is refused
        next(q);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tvMessage);
        assertEquals(q.getString(R.string.toast_error_answer_empty), toast.getText().toString());
        // Index 1 is the right choice here, as the 3/3 final score shows.
        choose(q, 1);
        next(q);
        // The first Next checks the answer and shows the explanation; the second moves on.
        assertEquals(View.VISIBLE, q.explanationsContainer.getVisibility());
        next(q);
        // true or false: the dolphin is not a fish
        q.tvAnswerFalse.performClick();
        next(q);
        next(q);
        // typed on the quiz keyboard
        assertEquals(View.VISIBLE, q.keyboardLayout.getVisibility());
        type(q, "canard");
        // The guess field echoes the letters typed.
        assertEquals("canard", q.tvAnswerGuess.getText().toString());
        next(q);
        next(q);
        assertEquals(View.VISIBLE, q.scoreContainer.getVisibility());
        assertEquals("3/3", q.tvScore.getText().toString());
        // The end message comes from the helper for 3 right out of 3.
        assertEquals(QuizHelper.getScoreResultMessageId(q, 3, 3), q.tvQuizEnded.getText().toString());
        List<QuizScore> scores = QuizHelper.getQuizScores(q);
        assertEquals(1, scores.size());
        // One score is stored, under the quiz's event key.
        assertEquals("ev-quiz-past-1", scores.get(0).eventKey);
        assertEquals(3, (int) scores.get(0).score);
        // the list shows the score
        assertEquals(3, (int) QuizHelper.getQuizEvents(q).get(1).userScore);
    }

    @Test
    public void wrongAnswersScoreNothingAndTheBestScoreStays() {
        // A best score of 2 is stored before the quiz is played.
        QuizHelper.addQuizScore(RuntimeEnvironment.getApplication(), "ev-quiz-past-1", 2);
        GameQuizActivity q = openAnimalsQuiz();
        // Index 0 is a wrong choice, and True is wrong below.
        choose(q, 0);
        next(q);
        next(q);
        q.tvAnswerTrue.performClick();
        next(q);
        next(q);
        // a misspelt word counts as wrong
        type(q, "canart");
        next(q);
        // After a wrong word the right answer is shown.
        assertEquals(View.VISIBLE, q.tvGoodAnswerGuess.getVisibility());
        next(q);
        assertEquals("0/3", q.tvScore.getText().toString());
        // 0 is below the stored 2, so the stored score stays 2.
        assertEquals(2, (int) QuizHelper.getQuizScores(q).get(0).score);
    }
}
