package com.app.kidifun.activity.lives;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.kidifun.R;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.constant.PrefConstant;
import com.app.kidifun.model.Image;
import com.app.kidifun.model.event.Event;
import com.app.kidifun.model.event.EventChallenger;
import com.app.kidifun.model.event.EventQuestion;
import com.app.kidifun.model.event.EventQuestionAnswer;
import com.app.kidifun.model.event.EventQuestionCategory;
import com.app.kidifun.model.event.EventRaw;
import com.app.kidifun.model.event.EventSurveyResult;
import com.app.kidifun.model.event.EventSurveyResultAnswer;
import com.app.kidifun.model.user.User;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rules and texts of the live events (quiz, survey, challenge, battle, blind test), and the
 * user's answers, kept on the device so the event pages can show and score them.
 */
public class LiveVideoHelper {

    /**
     * Several accepted artists (or movies) of a blind test song are separated by this in the
     * answer, e.g. "artist one;artist two".
     */
    private static final String SONG_ARTIST_SEPARATOR = ";";

    /**
     * Challenger colours, used in turn by result position.
     */
    private static final int[] CHALLENGER_COLORS = {
            R.color.red,
            R.color.blue,
            R.color.green,
            R.color.orange,
            R.color.purple,
            R.color.pink
    };

    // ##### LIVES #####

    /**
     * Countdown label: "05:04:03", or "2d 05:04:03" from one day on. Negative times read as 0.
     */
    public static String getRemainingTime(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long days = totalSeconds / Constant.DAY_SEC;
        long hours = (totalSeconds % Constant.DAY_SEC) / Constant.HOUR_SEC;
        long minutes = (totalSeconds % Constant.HOUR_SEC) / Constant.MINUTE_SEC;
        long seconds = totalSeconds % Constant.MINUTE_SEC;
        if (days > 0) {
            return String.format(Locale.US, "%dd %02d:%02d:%02d", days, hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Builds the event of a Firestore event document. The full questions come from questionsRaw;
     * lists missing from the document stay empty.
     */
    public static Event getEvent(EventRaw eventRaw) {
        Event event = new Event();
        event.key = eventRaw.key;
        event.name = eventRaw.name;
        event.type = eventRaw.type;
        event.state = eventRaw.state;
        event.timeCode = eventRaw.timeCode;
        event.created = eventRaw.created;
        event.answerEndTime = eventRaw.answerEndTime;
        event.questionIndex = eventRaw.questionIndex;
        event.challengerIndex = eventRaw.challengerIndex;
        event.playerCount = eventRaw.playerCount;
        event.sponsor = eventRaw.sponsor;
        if (eventRaw.prizes != null) event.prizes = eventRaw.prizes;
        if (eventRaw.questionsRaw != null) event.questions = eventRaw.questionsRaw;
        if (eventRaw.challengers != null) event.challengers = eventRaw.challengers;
        if (eventRaw.scores != null) event.scores = eventRaw.scores;
        if (eventRaw.surveyResults != null) event.surveyResults = eventRaw.surveyResults;
        return event;
    }

    /**
     * True when a video of the list is scheduled and not started yet, or is live now. The null
     * entries (loading rows) are skipped.
     */
    public static boolean hasUpcomingLive(List<Video> videos) {
        if (videos == null) {
            return false;
        }
        for (Video video : videos) {
            if (video == null) {
                continue;
            }
            boolean isLiveNow = Boolean.TRUE.equals(video.open) && video.actualStartTime != null && video.actualEndTime == null;
            if (video.isUpComing() || isLiveNow) {
                return true;
            }
        }
        return false;
    }

    /**
     * Label of an event state: not started, ended, or running for every other state (rules,
     * question, stats, answer, ...).
     */
    public static int getEventStateStringId(String state) {
        if ("notstarted".equals(state)) {
            return R.string.event_state_notstarted;
        } else if ("ended".equals(state)) {
            return R.string.event_state_ended;
        }
        return R.string.event_state_running;
    }

    // ##### QUESTIONS #####

    /**
     * The quiz question category of this key; unknown or missing keys give "general".
     */
    public static EventQuestionCategory getQuestionCategory(String category) {
        if (category != null) {
            switch (category) {
                case "animals":
                    return new EventQuestionCategory("animals", "Animals", "#4CAF50", R.drawable.animals_sea_fish);
                case "art":
                    return new EventQuestionCategory("art", "Art", "#E91E63", R.drawable.ic_category_art);
                case "science":
                    return new EventQuestionCategory("science", "Science", "#2196F3", R.drawable.ic_category_experience);
                case "nature":
                    return new EventQuestionCategory("nature", "Nature", "#8BC34A", R.drawable.ic_category_experience);
                case "music":
                    return new EventQuestionCategory("music", "Music", "#9C27B0", R.drawable.ic_section_music);
                case "food":
                    return new EventQuestionCategory("food", "Food", "#FF9800", R.drawable.ic_category_sugary);
                case "games":
                    return new EventQuestionCategory("games", "Games", "#F44336", R.drawable.ic_category_game);
                case "kidifun":
                    return new EventQuestionCategory("kidifun", "Kidi Fun", "#FFC107", R.drawable.ic_about);
            }
        }
        return new EventQuestionCategory("general", "General", "#607D8B", R.drawable.ic_category_all);
    }

    /**
     * Letter of a choice: 0 gives "A", 1 gives "B", and so on.
     */
    public static String getLetterQuestionByIndex(int index) {
        return String.valueOf((char) ('A' + index));
    }

    /**
     * 1 point for a good answer, 0 otherwise (also for no answer). Choice and true/false questions
     * compare the answer index (true is 1, false is 0); the other questions compare the typed
     * answer with the expected one, ignoring case.
     */
    public static int getAnswerPoints(EventQuestion question, EventQuestionAnswer answer) {
        if (question == null || answer == null) {
            return 0;
        }
        if ("choice".equals(question.type) || "truefalse".equals(question.type)) {
            return answer.answerIndex != null && answer.answerIndex.equals(question.answerIndex) ? 1 : 0;
        }
        if (answer.answer != null && question.answer != null
                && answer.answer.toLowerCase().equals(question.answer.toLowerCase())) {
            return 1;
        }
        return 0;
    }

    // ##### USER ANSWERS #####

    private static List<EventQuestionAnswer> getUserAnswers(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PrefConstant.PREF, Context.MODE_PRIVATE);
        String json = prefs.getString(PrefConstant.PREF_CURRENT_EVENT_ANSWERS, "");
        Type type = new TypeToken<List<EventQuestionAnswer>>() {}.getType();
        List<EventQuestionAnswer> answers = new Gson().fromJson(json, type);
        if (answers == null) {
            answers = new ArrayList<>();
        }
        return answers;
    }

    /**
     * The answer the user gave to this question of this event, or null if none.
     */
    public static EventQuestionAnswer getUserAnswer(Context context, String eventKey, Integer questionIndex) {
        return getUserAnswer(getUserAnswers(context), eventKey, questionIndex);
    }

    private static EventQuestionAnswer getUserAnswer(List<EventQuestionAnswer> answers, String eventKey, Integer questionIndex) {
        if (eventKey == null || questionIndex == null) {
            return null;
        }
        for (EventQuestionAnswer answer : answers) {
            if (eventKey.equals(answer.event) && questionIndex.equals(answer.questionIndex)) {
                return answer;
            }
        }
        return null;
    }

    /**
     * Stores the user's answer, replacing an earlier one to the same question. The answer names
     * its question through its event (the event key) and questionIndex fields.
     */
    public static void setUserAnswer(Context context, EventQuestionAnswer answer) {
        List<EventQuestionAnswer> answers = getUserAnswers(context);
        for (int i = answers.size() - 1; i >= 0; i--) {
            EventQuestionAnswer stored = answers.get(i);
            if (answer.event != null && answer.event.equals(stored.event)
                    && answer.questionIndex != null && answer.questionIndex.equals(stored.questionIndex)) {
                answers.remove(i);
            }
        }
        answers.add(answer);

        SharedPreferences prefs = context.getSharedPreferences(PrefConstant.PREF, Context.MODE_PRIVATE);
        prefs.edit().putString(PrefConstant.PREF_CURRENT_EVENT_ANSWERS, new Gson().toJson(answers)).apply();
    }

    /**
     * Good answers of the user in this event, from the first question to the current one. A blind
     * test question counts up to 2 (title and artist), the others 1. The current question counts
     * only once its answer is shown (not in the "question" and "stats" states).
     */
    public static int getCurrentEventGoodAnswerCount(Context context, Event event) {
        if (event == null || event.questions == null || event.questionIndex == null) {
            return 0;
        }
        int lastIndex = Math.min(event.questionIndex, event.questions.size() - 1);
        if ("question".equals(event.state) || "stats".equals(event.state)) {
            lastIndex = Math.min(lastIndex, event.questionIndex - 1);
        }

        List<EventQuestionAnswer> answers = getUserAnswers(context);
        int count = 0;
        for (int i = 0; i <= lastIndex; i++) {
            EventQuestion question = event.questions.get(i);
            EventQuestionAnswer answer = getUserAnswer(answers, event.key, i);
            if (question == null || answer == null) {
                continue;
            }
            // A blind test answer carries a song title and artist instead of a choice or a text.
            if (answer.songTitle != null || answer.songArtist != null) {
                if (isSongTitleCorrect(answer, question)) count++;
                if (question.answers != null && question.answers.size() > 1
                        && isSongArtistCorrect(answer, question.answers.get(1))) count++;
            } else {
                count += getAnswerPoints(question, answer);
            }
        }
        return count;
    }

    // ##### BATTLE #####

    /**
     * Colour resource of the challenger at this position.
     */
    public static int getChallengerColor(int index) {
        return CHALLENGER_COLORS[Math.abs(index) % CHALLENGER_COLORS.length];
    }

    /**
     * Picture of the challenger at this position: the user's winner picture when the challenger
     * has the best score (ties included), the loser picture otherwise, and the profile picture
     * when that one is missing. null when there is none.
     */
    public static String getChallengerImageUrl(List<EventChallenger> challengers, int index) {
        if (challengers == null || index < 0 || index >= challengers.size()) {
            return null;
        }
        EventChallenger challenger = challengers.get(index);
        if (challenger == null || challenger.user == null) {
            return null;
        }
        User user = challenger.user;

        Integer bestScore = null;
        for (EventChallenger c : challengers) {
            if (c != null && c.score != null && (bestScore == null || c.score > bestScore)) {
                bestScore = c.score;
            }
        }
        boolean isWinner = challenger.score != null && challenger.score.equals(bestScore);

        String url = getImageUrl(isWinner ? user.imageWinner : user.imageLoser);
        if (url == null) {
            url = getImageUrl(user.image);
        }
        return url;
    }

    private static String getImageUrl(Image image) {
        if (image == null) {
            return null;
        }
        return image.thumbnailUrl != null ? image.thumbnailUrl : image.url;
    }

    // ##### BLIND TEST #####

    /**
     * Question text of a blind test song: "moviesong" asks for the title and the movie, every
     * other category for the title and the artist.
     */
    public static int getBlindQuestionStringId(String category) {
        if ("moviesong".equals(category)) {
            return R.string.event_blind_question_moviesong;
        }
        return R.string.event_blind_question_song;
    }

    /**
     * The accepted artists (or movies) as shown to the user: "artist one / artist two".
     */
    public static String getSongArtistAnswer(String answer) {
        if (answer == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String artist : answer.split(SONG_ARTIST_SEPARATOR)) {
            if (artist.trim().length() == 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(" / ");
            }
            builder.append(artist.trim());
        }
        return builder.toString();
    }

    /**
     * True when the user's artist (or movie) matches one of the accepted ones, ignoring case,
     * accents and extra spaces.
     */
    public static boolean isSongArtistCorrect(EventQuestionAnswer userAnswer, String expectedAnswer) {
        if (userAnswer == null || userAnswer.songArtist == null || expectedAnswer == null) {
            return false;
        }
        String userArtist = normalizeAnswer(userAnswer.songArtist);
        if (userArtist.length() == 0) {
            return false;
        }
        for (String artist : expectedAnswer.split(SONG_ARTIST_SEPARATOR)) {
            if (userArtist.equals(normalizeAnswer(artist))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as the blind test page: the lowercased, trimmed title equals the expected one.
     */
    private static boolean isSongTitleCorrect(EventQuestionAnswer userAnswer, EventQuestion question) {
        if (userAnswer.songTitle == null || question.answers == null || question.answers.isEmpty() || question.answers.get(0) == null) {
            return false;
        }
        return userAnswer.songTitle.toLowerCase().trim().equals(question.answers.get(0).toLowerCase().trim());
    }

    private static String normalizeAnswer(String answer) {
        return Utils.removeDiacriticalMarks(answer.toLowerCase()).trim().replaceAll("\\s+", " ");
    }

    // ##### CHALLENGE #####

    /**
     * Question text of a challenge, with one %s for the challenger's nickname.
     */
    public static int getChallengeQuestionStringId(String category) {
        if ("pictionary".equals(category)) {
            return R.string.event_challenge_question_pictionary;
        }
        return R.string.event_challenge_question_mime;
    }

    /**
     * Kind of challenge, "mime" or "pictionary": the category of the event's questions. An event
     * without categorised questions gives "".
     */
    public static String getChallengeType(Event event) {
        if (event != null && event.questions != null) {
            for (EventQuestion question : event.questions) {
                if (question != null && question.category != null) {
                    return question.category;
                }
            }
        }
        return "";
    }

    // ##### SURVEY #####

    /**
     * Total votes of a survey question (0 when nobody voted).
     */
    public static int getSurveyAnswersCount(EventSurveyResult eventSurveyResult) {
        int count = 0;
        if (eventSurveyResult != null && eventSurveyResult.answers != null) {
            for (EventSurveyResultAnswer answer : eventSurveyResult.answers) {
                if (answer != null && answer.vote != null) {
                    count += answer.vote;
                }
            }
        }
        return count;
    }

    /**
     * Votes of the most chosen answer of a survey question (0 when nobody voted).
     */
    public static int getSurveyAnswerWinnerCount(EventSurveyResult eventSurveyResult) {
        int max = 0;
        if (eventSurveyResult != null && eventSurveyResult.answers != null) {
            for (EventSurveyResultAnswer answer : eventSurveyResult.answers) {
                if (answer != null && answer.vote != null && answer.vote > max) {
                    max = answer.vote;
                }
            }
        }
        return max;
    }
}
