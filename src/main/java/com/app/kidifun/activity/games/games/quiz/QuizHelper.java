/*
 * Stores the cached quiz event list and the player's best score per event as JSON strings in one
 * private preferences file, read and written through Gson. getQuizEvents joins the two by event
 * key, so callers get events with userScore filled in. addQuizScore reads the score list, updates
 * it and writes it back. Writes go through apply, so later reads in the same process see them at
 * once while the disk write happens in the background.
 */
package com.app.kidifun.activity.games.games.quiz;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.kidifun.R;
import com.app.kidifun.model.event.EventRaw;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class QuizHelper {

    public static List<EventRaw> getQuizEvents(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("pref_events_quiz_list", "");

        Type type = new TypeToken<List<EventRaw>>() {}.getType();

        // Gson returns null for the empty default, so on a first launch the list below becomes
        // empty.
        List<EventRaw> videoList = gson.fromJson(json, type);

        if (videoList == null) {
            videoList = new ArrayList<>();
        }


        List<QuizScore> scoreList = getQuizScores(context);

        // Each event is checked against every saved score; if a key appeared twice, the later
        // score would win.
        for(int i=0; i<videoList.size(); i++) {
            for(QuizScore score : scoreList) {
                if(videoList.get(i).key.equals(score.eventKey)) {
                    videoList.get(i).userScore = score.score;
                }
            }
        }

        return videoList;
    }

    public static String getScoreResultMessageId(Context context, long score, long total) {

        // Integer division truncates: 1 of 3 gives 33, which picks messages[4], and 7 of 10 gives
        // 70, which picks messages[8].
        long percentage = score*100 / total;
        String[] messages = context.getResources().getStringArray(R.array.game_quiz_score_message_array);
        // A zero score has its own message; any other score under 10 percent, such as 1 of 20,
        // takes messages[1].
        if (score == 0) {
            return messages[0];
        } else {
            if (percentage < 10) {
                return messages[1];
            } else if (percentage < 20) {
                return messages[2];
            } else if (percentage < 30) {
                return messages[3];
            } else if (percentage < 40) {
                return messages[4];
            } else if (percentage < 50) {
                return messages[5];
            } else if (percentage < 60) {
                return messages[6];
            } else if (percentage < 70) {
                return messages[7];
            } else if (percentage < 80) {
                return messages[8];
            } else if (percentage < 90) {
                return messages[9];
            } else if (percentage < 100) {
                return messages[10];
            } else {
                // Reached at 100 percent or above, so only a full score gets this message when
                // score never exceeds total.
                return messages[11];
            }
        }
    }

    public static void setQuizEvents(Context context, List<EventRaw> eventRawList) {
        // A null list is ignored, leaving the stored value unchanged.
        if (eventRawList != null) {
            SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = gson.toJson(eventRawList);
            prefs.edit().putString("pref_events_quiz_list", json).apply();
        }
    }

    public static List<QuizScore> getQuizScores(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("pref_events_quiz_scores", "");

        Type type = new TypeToken<List<QuizScore>>() {}.getType();

        List<QuizScore> scoreList = gson.fromJson(json, type);

        if (scoreList == null) {
            scoreList = new ArrayList<>();
        }

        return scoreList;
    }

    public static void setQuizScores(Context context, List<QuizScore> quizScores) {

        if(quizScores != null) {
            SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = gson.toJson(quizScores);
            prefs.edit().putString("pref_events_quiz_scores", json).apply();
        }
    }

    public static void addQuizScore(Context context, String key, Integer score) {

        List<QuizScore> scoreList = getQuizScores(context);
        boolean updated = false;
        for(int i=0; i<scoreList.size(); i++) {
            if(key.equals(scoreList.get(i).eventKey)) {
                // Keeps the best score: a stored 5 stays when the new score is 3, but becomes 8
                // when the new score is 8.
                if(scoreList.get(i).score < score) {
                    scoreList.get(i).score = score;
                }
                updated = true;
                break;
            }
        }

        // A key seen for the first time gets its own entry.
        if(!updated) {
            scoreList.add(new QuizScore(key, score));
        }

        // The full list is written back as one preferences entry.
        setQuizScores(context, scoreList);
    }

}
