/*
 * Reads and writes per-user app state in one private SharedPreferences file named
 * "kidi_fun_prefs": two feature switches, a flag for a linked channel, the signed-in user stored
 * as Gson JSON, and a JSON list of unlocked template ids. Every method is static and opens the
 * file afresh, so callers need no setup and share state only through that file. Score lookups and
 * saves go through the stored user; each save reads the whole user, changes its score list and
 * writes all of it back. Writes use apply(), which updates the in-memory copy at once and saves to
 * disk in the background.
 */
package com.app.kidifun.activity.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.kidifun.activity.games.games.melodia.MelodiaHelper;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.model.game.GameScoreResult;
import com.app.kidifun.model.user.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class UserHelper {
    public static final String TAG = UserHelper.class.getSimpleName();

    /**
     * Returns true while the key has never been written, so notifications count as on until
     * setNotificationEnabled stores a value.
     */
    public static boolean getNotificationEnabled(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "kidi_fun_prefs", Context.MODE_PRIVATE);
        boolean notificationEnabled = sharedPref.getBoolean("pref_notification_enable", true);
        return notificationEnabled;
    }

    public static void setNotificationEnabled(Context context, boolean enable) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "kidi_fun_prefs", Context.MODE_PRIVATE);
        sharedPref.edit()
                .putBoolean("pref_notification_enable", enable)
                .apply();
    }

    /**
     * Unlike the notification switch, this one defaults to false until setYoutubeEnabled writes
     * it.
     */
    public static boolean getYoutubeEnabled(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "kidi_fun_prefs", Context.MODE_PRIVATE);
        boolean youtubeEnabled = sharedPref.getBoolean("pref_youtube_enable", false);
        return youtubeEnabled;
    }

    public static void setYoutubeEnabled(Context context, boolean enable) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "kidi_fun_prefs", Context.MODE_PRIVATE);
        sharedPref.edit()
                .putBoolean("pref_youtube_enable", enable)
                .apply();
    }

    /**
     * Also false by default, and kept under its own key, independent of the YouTube switch above.
     */
    public static boolean getHasYoutubeChannel(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "kidi_fun_prefs", Context.MODE_PRIVATE);
        boolean hasYoutubeChannel = sharedPref.getBoolean("pref_has_youtube_channel", false);
        return hasYoutubeChannel;
    }

    public static void setHasYoutubeChannel(Context context, boolean hasYoutubeChannel) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "kidi_fun_prefs", Context.MODE_PRIVATE);

        sharedPref.edit()
                .putBoolean("pref_has_youtube_channel", hasYoutubeChannel)
                .apply();
    }

    /**
     * Parses the JSON written by setConnectedUser. getGameScore and saveNewHighScore treat a null
     * result as no signed-in user.
     */
    public static User getConnectedUser(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "kidi_fun_prefs", Context.MODE_PRIVATE);
        String jsonUser = sharedPref.getString("pref_user_connected", "");

        Gson gson = new Gson();
        User user = gson.fromJson(jsonUser, new TypeToken<User>(){}.getType());

        return user;
    }

    /**
     * Serialises the whole User, score list included, so any change made to a User read from
     * getConnectedUser is only kept once it is passed back through here.
     */
    public static void setConnectedUser(Context context, User user) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "kidi_fun_prefs", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String jsonUser = gson.toJson(user);

        sharedPref.edit()
                .putString("pref_user_connected", jsonUser)
                .apply();
    }

    /**
     * Looks first in the stored user's scores and returns the first entry whose game matches
     * exactly. Only for "melodia" does it fall back to the device-local high score, wrapped in a
     * new GameScore that is not saved; for example, no user and a local best of 120 gives an entry
     * with game "melodia" and score 120, with only those two fields set. Returns null in every
     * other case, including a local best of 0.
     */
    public static GameScore getGameScore(Context context, String game) {
        User user = getConnectedUser(context);
        if (user  != null) {
            for (GameScore score : user.gamesScore) {
                if (score.game.equals(game)) {
                    return score;
                }
            }
        }

        if (game.equals("melodia")) {
            long localHighScore = MelodiaHelper.getHighScore(context);
            if (localHighScore > 0) {
                GameScore newScore = new GameScore();
                newScore.game = game;
                newScore.score = localHighScore;
                return newScore;
            }
        }

        return null;
    }

    /**
     * With no stored user the result is dropped and nothing is kept. Otherwise the first entry for
     * the same game has its score, level and rank overwritten, with no comparison against the old
     * values; if no entry matches, a new one is appended. Either way the full user is written
     * back.
     */
    public static void saveNewHighScore(Context context, String game, GameScoreResult scoreResult) {
        User user = getConnectedUser(context);
        if (user == null) {
            return;
        }

        for (int i = 0; i < user.gamesScore.size(); i++) {
            if (user.gamesScore.get(i).game.equals(game)) {
                user.gamesScore.get(i).score = scoreResult.score;
                user.gamesScore.get(i).level = scoreResult.level;
                user.gamesScore.get(i).rank = scoreResult.rank;
                setConnectedUser(context, user);
                return;
            }
        }

        GameScore newScore = new GameScore();
        newScore.score = scoreResult.score;
        newScore.level = scoreResult.level;
        newScore.rank = scoreResult.rank;
        newScore.game = game;
        // New entries get gameKey equal to game; existing entries keep whatever gameKey they
        // already had.
        newScore.gameKey = game;

        user.gamesScore.add(newScore);
        setConnectedUser(context, user);
    }

    /**
     * Read-modify-write of the whole stored list. An id that is already present is added again,
     * and isTemplateUnlocked still answers true for it.
     */
    public static void addUnlockedTemplate(Context context, String templateId) {
        List<String> unlockedTemplates = getUnlockedTemplates(context);
        unlockedTemplates.add(templateId);

        setUnlockedTemplates(context, unlockedTemplates);
    }

    public static boolean isTemplateUnlocked(Context context, String templateId) {
        List<String> unlockedTemplates = getUnlockedTemplates(context);
        // Null entries are skipped, and a null templateId never matches any entry.
        for (String unlockedId : unlockedTemplates) {
            if (unlockedId != null && unlockedId.equals(templateId))
                return true;
        }
        return false;
    }

    public static List<String> getUnlockedTemplates(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "kidi_fun_prefs", Context.MODE_PRIVATE);

        String unlockedTemplatesJson = sharedPref.getString(
                "pref_user_unlocked_templates",
                "");
        Gson gson = new Gson();
        List<String> unlockedTemplates = gson.fromJson(unlockedTemplatesJson, new TypeToken<List<String>>(){}.getType());

        // Replacing a null parse with an empty list lets callers such as addUnlockedTemplate add
        // to and iterate the result without checks.
        if (unlockedTemplates == null) {
            unlockedTemplates = new ArrayList<>();
        }
        return unlockedTemplates;
    }

    public static void setUnlockedTemplates(Context context, List<String> unlockedTemplates) {
        // A null list is ignored and the stored list stays as it was; passing an empty list is
        // what clears it.
        if (unlockedTemplates == null)
            return;

        SharedPreferences sharedPref = context.getSharedPreferences(
                "kidi_fun_prefs", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String recentlyScannedProductsJson = gson.toJson(unlockedTemplates);

        sharedPref.edit()
                .putString("pref_user_unlocked_templates", recentlyScannedProductsJson)
                .apply();
    }
}
