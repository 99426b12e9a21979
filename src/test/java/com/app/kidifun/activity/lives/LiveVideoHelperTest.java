package com.app.kidifun.activity.lives;

import android.content.Context;

import com.app.kidifun.AppTest;
import com.app.kidifun.model.event.Event;
import com.app.kidifun.model.event.EventQuestionAnswer;
import com.app.kidifun.model.event.EventRaw;
import com.app.kidifun.model.event.EventSurveyResult;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the live event pages score and show answers with, on events as the stand-in server
 * serves them.
 */
public class LiveVideoHelperTest extends AppTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /** An event read from Firestore the way the live list reads it. */
    private static Event event(String key) {
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("events").document(key).get();
        waitUntil(task::isComplete);
        EventRaw eventRaw = task.getResult().toObject(EventRaw.class);
        eventRaw.key = key;
        return LiveVideoHelper.getEvent(eventRaw);
    }

    /** The answer as the video screen stores it once the backend took it. */
    private void answer(Event event, int questionIndex, String answer, Integer answerIndex) {
        EventQuestionAnswer userAnswer = new EventQuestionAnswer(answer, answerIndex);
        userAnswer.event = event.key;
        userAnswer.questionIndex = questionIndex;
        LiveVideoHelper.setUserAnswer(mContext, userAnswer);
    }

    @Test
    public void answerPointsPerQuestionTypeAndGoodAnswerCount() {
        // Choice (good index 1), true/false (good index 0: false), guess ("canard")
        Event quiz = event("ev-quiz-past-1");
        assertEquals(3, quiz.questions.size());
        assertEquals(1, LiveVideoHelper.getAnswerPoints(quiz.questions.get(0), new EventQuestionAnswer(null, 1)));
        assertEquals(0, LiveVideoHelper.getAnswerPoints(quiz.questions.get(0), new EventQuestionAnswer(null, 2)));
        assertEquals(1, LiveVideoHelper.getAnswerPoints(quiz.questions.get(1), new EventQuestionAnswer(null, 0)));
        assertEquals(0, LiveVideoHelper.getAnswerPoints(quiz.questions.get(1), new EventQuestionAnswer(null, 1)));
        assertEquals(1, LiveVideoHelper.getAnswerPoints(quiz.questions.get(2), new EventQuestionAnswer("CANARD", null)));
        assertEquals(0, LiveVideoHelper.getAnswerPoints(quiz.questions.get(2), new EventQuestionAnswer("canards", null)));
        assertEquals(0, LiveVideoHelper.getAnswerPoints(quiz.questions.get(2), new EventQuestionAnswer(null, null)));
        assertEquals(0, LiveVideoHelper.getAnswerPoints(quiz.questions.get(0), null));

        // The user's stored answers: 2 good of 3; a new answer to a question replaces the old one
        answer(quiz, 0, null, 1);
        answer(quiz, 1, null, 1);
        answer(quiz, 2, "canard", null);
        assertEquals(2, LiveVideoHelper.getCurrentEventGoodAnswerCount(mContext, quiz));
        answer(quiz, 1, null, 0);
        assertEquals(0, (int) LiveVideoHelper.getUserAnswer(mContext, "ev-quiz-past-1", 1).answerIndex);
        assertEquals(3, LiveVideoHelper.getCurrentEventGoodAnswerCount(mContext, quiz));

        // While a question is asked it does not count yet; answers to other events never do
        quiz.state = "question";
        assertEquals(2, LiveVideoHelper.getCurrentEventGoodAnswerCount(mContext, quiz));
        Event other = event("ev-quiz-past-2");
        assertEquals(0, LiveVideoHelper.getCurrentEventGoodAnswerCount(mContext, other));
    }

    @Test
    public void songTitleAndArtistAnswerChecks() throws Exception {
        // A song of the blind test with two accepted artists; the event is over, so its answers show
        serverCall("PATCH", "firestore/questions/q-blind-2", "{\"answers\": [\"Danse des animaux\", \"Les Kidis;Kidi Band\"]}");
        serverCall("PATCH", "firestore/events/ev-blind", "{\"state\": \"ended\", \"questionIndex\": 1}");
        Event blind = event("ev-blind");
        String artists = blind.questions.get(1).answers.get(1);

        assertEquals("les kidis / kidi band", LiveVideoHelper.getSongArtistAnswer(artists.toLowerCase()));
        EventQuestionAnswer guess = new EventQuestionAnswer();
        guess.songArtist = "  LÉS   kidis ";
        assertTrue(LiveVideoHelper.isSongArtistCorrect(guess, artists));
        guess.songArtist = "kidi band";
        assertTrue(LiveVideoHelper.isSongArtistCorrect(guess, artists));
        guess.songArtist = "kidi";
        assertFalse(LiveVideoHelper.isSongArtistCorrect(guess, artists));
        guess.songArtist = " ";
        assertFalse(LiveVideoHelper.isSongArtistCorrect(guess, artists));
        guess.songArtist = null;
        assertFalse(LiveVideoHelper.isSongArtistCorrect(guess, artists));

        // A blind question counts its title and its artist: 2 + 1 good answers
        EventQuestionAnswer first = new EventQuestionAnswer(null, null);
        first.event = "ev-blind";
        first.questionIndex = 0;
        first.songTitle = "la chanson des couleurs";
        first.songArtist = "kidifun";
        LiveVideoHelper.setUserAnswer(mContext, first);
        EventQuestionAnswer second = new EventQuestionAnswer(null, null);
        second.event = "ev-blind";
        second.questionIndex = 1;
        second.songTitle = "la danse";
        second.songArtist = "kidi band";
        LiveVideoHelper.setUserAnswer(mContext, second);
        assertEquals(3, LiveVideoHelper.getCurrentEventGoodAnswerCount(mContext, blind));
    }

    @Test
    public void surveyVoteCounts() throws Exception {
        // No vote yet: both counts are 0 (the page divides by the first)
        serverCall("PATCH", "firestore/events/ev-survey", "{\"state\": \"ended\"}");
        EventSurveyResult empty = event("ev-survey").surveyResults.get(0);
        assertEquals(3, empty.answers.size());
        assertEquals(0, LiveVideoHelper.getSurveyAnswersCount(empty));
        assertEquals(0, LiveVideoHelper.getSurveyAnswerWinnerCount(empty));

        // Three votes: two for the dog, one for the cat
        String[][] votes = {{"u1", "1"}, {"u2", "1"}, {"u3", "0"}};
        for (String[] vote : votes) {
            serverCall("PUT", "firestore/answers/ev-survey_0_" + vote[0], "{\"event\": \"ev-survey\", \"user\": \"" + vote[0]
                    + "\", \"questionIndex\": 0, \"answerIndex\": " + vote[1] + ", \"points\": 0}");
        }
        EventSurveyResult result = event("ev-survey").surveyResults.get(0);
        assertEquals(3, LiveVideoHelper.getSurveyAnswersCount(result));
        assertEquals(2, LiveVideoHelper.getSurveyAnswerWinnerCount(result));
    }
}
