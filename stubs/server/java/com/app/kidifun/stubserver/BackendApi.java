/*
 * Stand-in for the app's own backend: the cloud functions named in api/ApiService (appGetData,
 * gamePostScore, userGetProfile, the favourites, support, creation, name and FCM token calls,
 * videoGetOne and the live event calls). Every call needs the headers `version` (at least the
 * config/app minVersion, else 426) and `Authorization: Bearer uid:<uid>` (else 401).
 */
package com.app.kidifun.stubserver;

import com.app.kidifun.stubserver.StubServer.Reply;
import com.app.kidifun.stubserver.StubServer.Request;
import com.app.kidifun.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BackendApi {

    // path → HTTP method
    private static final Map<String, String> METHODS = new HashMap<>();

    static {
        METHODS.put("/appGetData", "GET");
        METHODS.put("/gamePostScore", "POST");
        METHODS.put("/userGetProfile", "GET");
        METHODS.put("/userAddFavoriteActivity", "POST");
        METHODS.put("/userDeleteFavoriteActivity", "POST");
        METHODS.put("/userAddFavoriteCreation", "POST");
        METHODS.put("/userDeleteFavoriteCreation", "POST");
        METHODS.put("/userIncreaseSupport", "POST");
        METHODS.put("/userDeleteCreation", "GET");
        METHODS.put("/videoGetOne", "GET");
        METHODS.put("/userUpdateName", "PATCH");
        METHODS.put("/userAddFcmToken", "PATCH");
        METHODS.put("/userDeleteFcmToken", "PATCH");
        METHODS.put("/eventGetQuizList", "GET");
        METHODS.put("/eventGetScores", "GET");
        METHODS.put("/eventPostAnswer", "POST");
    }

    private final Store mStore;

    BackendApi(Store store) {
        mStore = store;
    }

    Reply handle(Request request) {
        String method = METHODS.get(request.path);
        if (method == null) return Reply.error(404, "no such function");
        if (!method.equals(request.method)) return Reply.error(405, "method not allowed");

        Integer version = null;
        try {
            version = Integer.valueOf(request.header("version"));
        } catch (NumberFormatException e) {
            // no version: too old
        }
        if (version == null || version < mStore.minVersion()) return Reply.error(426, "app update required");

        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer uid:") || authorization.length() == "Bearer uid:".length()) {
            return Reply.error(401, "invalid token");
        }
        String uid = authorization.substring("Bearer uid:".length());

        Reply reply;
        switch (request.path) {
            case "/appGetData":
                reply = appGetData(request);
                break;
            case "/userGetProfile":
                reply = userGetProfile(request, uid);
                break;
            case "/videoGetOne":
                reply = videoGetOne(request);
                break;
            case "/eventGetQuizList":
                reply = eventGetQuizList();
                break;
            case "/eventGetScores":
                reply = eventGetScores(request);
                break;
            default:
                // the rest changes the caller's own data: it needs a profile
                JsonObject user = mStore.get("users", uid);
                if (user == null) return Reply.error(403, "no profile for this user");
                reply = userCall(request, uid, user);
        }
        return withBackendDates(reply);
    }

    private Reply userCall(Request request, String uid, JsonObject user) {
        JsonObject body = request.json();
        switch (request.path) {
            case "/gamePostScore":
                return gamePostScore(uid, body);
            case "/userAddFavoriteActivity":
            case "/userDeleteFavoriteActivity":
                return favorite(user, "favoriteActivities", "acts", Store.stringOf(body, "activity"), request.path.startsWith("/userAdd"));
            case "/userAddFavoriteCreation":
            case "/userDeleteFavoriteCreation":
                return favorite(user, "favoriteCreations", "creations", Store.stringOf(body, "creation"), request.path.startsWith("/userAdd"));
            case "/userIncreaseSupport":
                user.addProperty("support", Store.intOf(user, "support", 0) + 1);
                return Reply.empty(204);
            case "/userDeleteCreation":
                return userDeleteCreation(uid, request.query.get("key"));
            case "/userUpdateName":
                return userUpdateName(uid, user, Store.stringOf(body, "nickname"));
            case "/userAddFcmToken":
            case "/userDeleteFcmToken":
                return fcmToken(user, Store.stringOf(body, "token"), request.path.equals("/userAddFcmToken"));
            case "/eventPostAnswer":
                return eventPostAnswer(uid, body);
            default:
                return Reply.error(404, "no such function");
        }
    }

    //====================================== App data ==============================================

    /**
     * Videos and acts whose `updated` is after lastUpdate (all of them without it), the new
     * lastUpdate (the newest `updated`) and the start of the next live. Lives that have not ended
     * are not in the video list.
     */
    private Reply appGetData(Request request) {
        Date since = null;
        String lastUpdate = request.query.get("lastUpdate");
        if (lastUpdate != null && !lastUpdate.isEmpty()) {
            since = Utils.stringToDate(lastUpdate);
            if (since == null) return Reply.error(400, "bad lastUpdate");
        }
        Date newest = since;
        Date nextLive = null;

        JsonArray videos = new JsonArray();
        for (String id : mStore.ids("videos")) {
            JsonObject video = mStore.get("videos", id);
            boolean live = Store.boolOf(video, "live");
            boolean ended = Store.stringOf(video, "actualEndTime") != null;
            if (live && !ended) {
                Date start = Utils.stringToDate(Store.stringOf(video, "scheduledStartTime"));
                if (Store.boolOf(video, "active") && start != null && (nextLive == null || start.before(nextLive))) nextLive = start;
                continue;
            }
            Date updated = Utils.stringToDate(Store.stringOf(video, "updated"));
            if (updated == null) updated = new Date(0);
            if (since == null || updated.after(since)) videos.add(video(id, false));
            if (newest == null || updated.after(newest)) newest = updated;
        }
        JsonArray acts = new JsonArray();
        for (String id : mStore.ids("acts")) {
            Date updated = Utils.stringToDate(Store.stringOf(mStore.get("acts", id), "updated"));
            if (updated == null) updated = new Date(0);
            if (since == null || updated.after(since)) acts.add(act(id));
            if (newest == null || updated.after(newest)) newest = updated;
        }

        JsonObject data = new JsonObject();
        data.addProperty("lastUpdate", Store.formatDate(newest != null ? newest : new Date()));
        data.addProperty("nextLive", nextLive != null ? Store.formatDate(nextLive) : null);
        data.add("videos", videos);
        data.add("activities", acts);
        return Reply.json(200, data);
    }

    private Reply videoGetOne(Request request) {
        String key = request.query.get("key");
        if (mStore.get("videos", key) == null) return Reply.error(400, "unknown video");
        return Reply.json(200, video(key, true));
    }

    /**
     * A video in the app's Video form: key, eventsKey (the event ids); with `full` also its acts
     * (by time code) and its events.
     */
    private JsonObject video(String id, boolean full) {
        JsonObject video = mStore.get("videos", id).deepCopy();
        List<String> events = Store.stringList(video, "events");
        video.remove("events");
        video.remove("updated");
        video.remove("commentsDisabled");
        video.addProperty("key", id);
        video.add("eventsKey", Store.toArray(events));
        if (full) {
            List<String> actIds = new ArrayList<>();
            for (String actId : mStore.ids("acts")) {
                if (id.equals(Store.stringOf(mStore.get("acts", actId), "videoKey"))) actIds.add(actId);
            }
            Collections.sort(actIds, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return Store.intOf(mStore.get("acts", a), "timeCode", 0) - Store.intOf(mStore.get("acts", b), "timeCode", 0);
                }
            });
            JsonArray acts = new JsonArray();
            for (String actId : actIds) acts.add(act(actId));
            video.add("activities", acts);
            JsonArray eventList = new JsonArray();
            for (String eventId : events) {
                if (mStore.get("events", eventId) != null) eventList.add(event(eventId));
            }
            video.add("events", eventList);
        }
        return video;
    }

    private JsonObject act(String id) {
        JsonObject act = mStore.get("acts", id).deepCopy();
        act.remove("updated");
        act.addProperty("key", id);
        return act;
    }

    /**
     * An event in the app's Event form: questions are the question objects of the event.
     */
    private JsonObject event(String id) {
        JsonObject event = mStore.eventView(id);
        event.addProperty("key", id);
        event.add("questions", event.remove("questionsRaw"));
        return event;
    }

    //====================================== Games ==============================================

    /**
     * Keeps the caller's best score of a game; answers whether this one is a new best, and the
     * rank, score and level of the best.
     */
    private Reply gamePostScore(String uid, JsonObject body) {
        String game = Store.stringOf(body, "game");
        if (game == null || game.isEmpty() || body.get("score") == null || body.get("score").isJsonNull()) {
            return Reply.error(400, "game and score required");
        }
        long score = Store.longOf(body, "score");
        String id = game + "_" + uid;
        JsonObject best = mStore.get("gamesScores", id);
        boolean isHighScore = best == null || score > Store.longOf(best, "score");
        if (isHighScore) {
            JsonObject user = new JsonObject();
            user.addProperty("key", uid);
            best = new JsonObject();
            best.addProperty("game", game);
            best.addProperty("score", score);
            best.addProperty("level", Store.intOf(body, "level", 0));
            best.add("user", user);
            best.addProperty("timestamp", Store.now());
            mStore.put("gamesScores", id, best);
        }
        JsonObject result = new JsonObject();
        result.addProperty("isHighScore", isHighScore);
        result.addProperty("rank", mStore.gameRanking(game).indexOf(id) + 1);
        result.addProperty("score", Store.longOf(best, "score"));
        result.addProperty("level", Store.intOf(best, "level", 0));
        result.addProperty("highScore", Store.longOf(best, "score"));
        return Reply.json(200, result);
    }

    //====================================== Users ==============================================

    /**
     * The user `key`, or the caller without it. A caller signed in with an account (not
     * anonymous) gets a new profile on its first request.
     */
    private Reply userGetProfile(Request request, String uid) {
        String key = request.query.get("key");
        if (key == null || key.isEmpty()) {
            key = uid;
            if (mStore.get("users", uid) == null && !uid.startsWith("anon-")) createUser(uid);
        }
        if (mStore.get("users", key) == null) return Reply.error(400, "unknown user");
        return Reply.json(200, profile(key, key.equals(uid)));
    }

    private void createUser(String uid) {
        int number = Math.abs(uid.hashCode() % 10000);
        while (nicknameOwner("Kidi" + number) != null) number++;
        JsonObject image = Store.image("{base}img/avatar.png");
        JsonObject user = new JsonObject();
        user.addProperty("nickname", "Kidi" + number);
        user.add("image", image);
        user.addProperty("summary", "");
        user.addProperty("description", "");
        user.addProperty("kidifun", false);
        user.addProperty("youtube", "");
        user.addProperty("instagram", "");
        user.addProperty("support", 0);
        user.add("favoriteCreations", new JsonArray());
        user.add("favoriteActivities", new JsonArray());
        user.add("fcmTokens", new JsonArray());
        user.addProperty("created", Store.now());
        mStore.put("users", uid, user);
    }

    /**
     * The app's User: the user document plus its creations (pending ones only for the owner),
     * its best game scores with their ranks, and the videos whose events it answered.
     */
    private JsonObject profile(String key, boolean self) {
        JsonObject user = mStore.userView(key);
        user.remove("fcmTokens");
        user.remove("created");
        user.addProperty("key", key);

        List<String> creationIds = new ArrayList<>();
        for (String id : mStore.ids("creations")) {
            JsonObject creation = mStore.get("creations", id);
            if (key.equals(Store.refKey(creation, "user")) && (self || Store.boolOf(creation, "active"))) creationIds.add(id);
        }
        Collections.sort(creationIds, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Store.stringOf(mStore.get("creations", b), "created", "").compareTo(Store.stringOf(mStore.get("creations", a), "created", ""));
            }
        });
        JsonArray creations = new JsonArray();
        for (String id : creationIds) {
            JsonObject raw = mStore.creationView(id);
            JsonObject creation = new JsonObject();
            creation.addProperty("key", id);
            creation.add("user", raw.get("user"));
            Store.copy(raw, creation, "userName", "image", "active", "likes");
            creation.addProperty("activityKey", Store.stringOf(raw, "activity"));
            creations.add(creation);
        }
        user.add("creations", creations);

        JsonArray gamesScore = new JsonArray();
        for (String id : mStore.ids("gamesScores")) {
            JsonObject score = mStore.get("gamesScores", id);
            if (!key.equals(Store.refKey(score, "user"))) continue;
            JsonObject out = new JsonObject();
            out.addProperty("key", id);
            out.addProperty("game", Store.stringOf(score, "game"));
            out.addProperty("gameKey", Store.stringOf(score, "game"));
            out.addProperty("score", Store.longOf(score, "score"));
            out.addProperty("level", Store.intOf(score, "level", 0));
            out.addProperty("rank", mStore.gameRanking(Store.stringOf(score, "game")).indexOf(id) + 1);
            gamesScore.add(out);
        }
        user.add("gamesScore", gamesScore);
        List<String> videoIds = new ArrayList<>();
        for (String answerId : mStore.ids("answers")) {
            JsonObject answer = mStore.get("answers", answerId);
            String videoId = Store.stringOf(mStore.get("events", Store.stringOf(answer, "event")), "video");
            if (key.equals(Store.stringOf(answer, "user")) && mStore.get("videos", videoId) != null && !videoIds.contains(videoId)) videoIds.add(videoId);
        }
        JsonArray videos = new JsonArray();
        for (String id : videoIds) videos.add(video(id, false));
        user.add("videos", videos);
        return user;
    }

    /**
     * Adds or removes a key of the user's list; 409 when it is already in (add) or not in
     * (delete). A creation's likes follow its favourites.
     */
    private Reply favorite(JsonObject user, String listName, String collection, String key, boolean add) {
        if (key == null || mStore.get(collection, key) == null) return Reply.error(400, "unknown " + collection);
        List<String> list = Store.stringList(user, listName);
        if (add == list.contains(key)) return Reply.error(409, add ? "already a favourite" : "not a favourite");
        if (add) {
            if (listName.equals("favoriteActivities")) list.add(0, key);
            else list.add(key);
        } else {
            list.remove(key);
        }
        user.add(listName, Store.toArray(list));
        if (collection.equals("creations")) {
            JsonObject creation = mStore.get("creations", key);
            creation.addProperty("likes", Math.max(0, Store.intOf(creation, "likes", 0) + (add ? 1 : -1)));
        }
        return Reply.empty(204);
    }

    private Reply userDeleteCreation(String uid, String key) {
        JsonObject creation = mStore.get("creations", key);
        if (creation == null) return Reply.error(400, "unknown creation");
        if (!uid.equals(Store.refKey(creation, "user"))) return Reply.error(403, "not your creation");
        mStore.remove("creations", key);
        for (JsonObject user : mStore.collection("users").values()) {
            List<String> favorites = Store.stringList(user, "favoriteCreations");
            if (favorites.remove(key)) user.add("favoriteCreations", Store.toArray(favorites));
        }
        return Reply.empty(204);
    }

    private Reply userUpdateName(String uid, JsonObject user, String nickname) {
        if (nickname == null || nickname.trim().isEmpty()) return Reply.error(400, "nickname required");
        String owner = nicknameOwner(nickname);
        if (owner != null && !owner.equals(uid)) return Reply.error(409, "nickname taken");
        user.addProperty("nickname", nickname.trim());
        return Reply.empty(204);
    }

    /**
     * The user whose nickname is this one, ignoring case and accents; null when free.
     */
    private String nicknameOwner(String nickname) {
        for (String id : mStore.ids("users")) {
            if (Store.normalize(Store.stringOf(mStore.get("users", id), "nickname")).equals(Store.normalize(nickname))) return id;
        }
        return null;
    }

    private Reply fcmToken(JsonObject user, String token, boolean add) {
        if (token == null || token.isEmpty()) return Reply.error(400, "token required");
        List<String> tokens = Store.stringList(user, "fcmTokens");
        tokens.remove(token);
        if (add) tokens.add(token);
        user.add("fcmTokens", Store.toArray(tokens));
        return Reply.empty(204);
    }

    //====================================== Events ==============================================

    /**
     * The quizzes that have ended (to play again), newest first, with their questions.
     */
    private Reply eventGetQuizList() {
        List<String> ids = new ArrayList<>();
        for (String id : mStore.ids("events")) {
            JsonObject event = mStore.get("events", id);
            if ("quiz".equals(Store.stringOf(event, "type")) && "ended".equals(Store.stringOf(event, "state"))) ids.add(id);
        }
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Store.stringOf(mStore.get("events", b), "created", "").compareTo(Store.stringOf(mStore.get("events", a), "created", ""));
            }
        });
        JsonArray events = new JsonArray();
        for (String id : ids) events.add(event(id));
        return Reply.json(200, events);
    }

    private Reply eventGetScores(Request request) {
        String key = request.query.get("eventKey");
        if (mStore.get("events", key) == null) return Reply.error(400, "unknown event");
        return Reply.json(200, mStore.eventView(key).get("scores"));
    }

    /**
     * Takes the caller's answer to the open question of an event (state "question", same
     * questionIndex, before answerEndTime), once per question. Quiz and challenge answers score
     * 1 point when right (choice and true/false by index, guesses by text ignoring case and
     * accents); a blind test scores 1 for the title and 1 for the artist; battle and survey
     * answers are votes for the answer index.
     */
    private Reply eventPostAnswer(String uid, JsonObject body) {
        String eventKey = Store.stringOf(body, "eventKey");
        JsonObject event = mStore.get("events", eventKey);
        if (event == null) return Reply.error(400, "unknown event");
        int questionIndex = Store.intOf(body, "questionIndex", -1);
        Date answerEnd = Utils.stringToDate(Store.stringOf(event, "answerEndTime"));
        if (!"question".equals(Store.stringOf(event, "state")) || questionIndex != Store.intOf(event, "questionIndex", 0)
                || (answerEnd != null && new Date().after(answerEnd))) {
            return Reply.error(403, "question not open");
        }
        List<String> questionKeys = Store.stringList(event, "questions");
        JsonObject question = questionIndex < questionKeys.size() ? mStore.get("questions", questionKeys.get(questionIndex)) : null;
        if (question == null) return Reply.error(400, "unknown question");
        String answerId = eventKey + "_" + questionIndex + "_" + uid;
        if (mStore.get("answers", answerId) != null) return Reply.error(409, "already answered");

        String eventType = Store.stringOf(event, "type", "");
        String questionType = Store.stringOf(question, "type", "");
        List<String> choices = Store.stringList(question, "answers");
        Integer answerIndex = body.has("answerIndex") && !body.get("answerIndex").isJsonNull() ? Store.intOf(body, "answerIndex", -1) : null;
        String answer = Store.stringOf(body, "answer");
        int points = 0;
        if (eventType.equals("battle") || eventType.equals("survey")) {
            int count = eventType.equals("battle") ? event.getAsJsonArray("challengers").size() : choices.size();
            if (answerIndex == null || answerIndex < 0 || answerIndex >= count) return Reply.error(400, "no such answer");
        } else if (eventType.equals("blind")) {
            if (choices.size() > 0 && Store.normalize(Store.stringOf(body, "songTitle")).equals(Store.normalize(choices.get(0)))) points++;
            if (choices.size() > 1 && Store.normalize(Store.stringOf(body, "songArtist")).equals(Store.normalize(choices.get(1)))) points++;
        } else if (questionType.equals("guess")) {
            if (answer != null && Store.normalize(answer).equals(Store.normalize(Store.stringOf(question, "answer")))) points = 1;
        } else {
            if (answerIndex != null && answerIndex == Store.intOf(question, "answerIndex", -1)) points = 1;
        }

        JsonObject stored = new JsonObject();
        stored.addProperty("event", eventKey);
        stored.addProperty("user", uid);
        stored.addProperty("questionIndex", questionIndex);
        stored.addProperty("answer", answer);
        stored.addProperty("answerIndex", answerIndex);
        stored.addProperty("time", Store.longOf(body, "time"));
        stored.addProperty("songTitle", Store.stringOf(body, "songTitle"));
        stored.addProperty("songArtist", Store.stringOf(body, "songArtist"));
        stored.addProperty("points", points);
        stored.addProperty("created", Store.now());
        mStore.put("answers", answerId, stored);

        JsonObject reply = stored.deepCopy();
        reply.remove("user");
        reply.remove("created");
        return Reply.json(200, reply);
    }

    //====================================== Helpers ==============================================

    /**
     * The app's servers write dates as JavaScript does: "yyyy-MM-ddTHH:mm:ss.SSSZ".
     */
    static Reply withBackendDates(Reply reply) {
        if (reply.body == null) return reply;
        String text = new String(reply.body, StandardCharsets.UTF_8);
        reply.body = text.replaceAll("\"(\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d)Z\"", "\"$1.000Z\"").getBytes(StandardCharsets.UTF_8);
        return reply;
    }
}
