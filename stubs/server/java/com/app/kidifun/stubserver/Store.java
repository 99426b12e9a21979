/*
 * Stand-in for the data behind the app's servers (the Firestore database and the backend's own
 * records): one in-memory store of collections of JSON documents, seeded from
 * /stubserver/data/<collection>.json on the class path. The Firestore paths, the backend
 * functions, YouTube and SoundCloud all read and write this one store.
 */
package com.app.kidifun.stubserver;

import com.app.kidifun.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps named collections of JSON documents in insertion-ordered maps, filled at construction from
 * one class-path JSON file per name in COLLECTIONS, plus uploaded files by path. Strings such as
 * now, now+1d or now-2h become UTC timestamps, both when seeding and on every put. get, put and
 * remove work on the stored objects themselves. view instead returns a deep copy enriched from
 * other collections: users get creation counts and an overall rank, summed from per-game score
 * rankings; events get their ordered questions, challenger votes, survey tallies for the questions
 * shown so far, player scores and a player count from the answers.
 */
class Store {

    // seed files, one per collection
    static final String[] COLLECTIONS = {"config", "videos", "acts", "events", "questions", "answers",
            "creations", "users", "gamesScores", "puzzles", "brands", "commentThreads",
            "liveChatMessages", "playlists", "tracks"};

    // "now", "now+1d", "now-2h", "now+30m" in seed data become dates relative to the start
    private static final Pattern RELATIVE_DATE = Pattern.compile("now(?:([+-])(\\d+)([dhm]))?");

    private final Map<String, Map<String, JsonObject>> mCollections = new LinkedHashMap<>();
    // Storage uploads by path
    private final Map<String, byte[]> mFiles = new LinkedHashMap<>();
    private long mIdCount = 0;

    Store() {
        for (String name : COLLECTIONS) {
            Map<String, JsonObject> docs = collection(name);
            JsonObject seed = new JsonParser().parse(readText("/stubserver/data/" + name + ".json")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                docs.put(entry.getKey(), resolveDates(entry.getValue()).getAsJsonObject());
            }
        }
    }

    //====================================== Raw documents ==============================================

    Map<String, JsonObject> collection(String name) {
        Map<String, JsonObject> docs = mCollections.get(name);
        if (docs == null) {
            docs = new LinkedHashMap<>();
            mCollections.put(name, docs);
        }
        return docs;
    }

    JsonObject get(String collection, String id) {
        return id == null ? null : collection(collection).get(id);
    }

    void put(String collection, String id, JsonObject data) {
        collection(collection).put(id, resolveDates(data).getAsJsonObject());
    }

    JsonObject remove(String collection, String id) {
        return collection(collection).remove(id);
    }

    String newId(String collection, String prefix) {
        String id;
        do {
            id = prefix + "-" + (++mIdCount);
        } while (collection(collection).containsKey(id));
        return id;
    }

    void putFile(String path, byte[] bytes) {
        mFiles.put(path, bytes);
    }

    byte[] getFile(String path) {
        return mFiles.get(path);
    }

    int minVersion() {
        return intOf(get("config", "app"), "minVersion", 0);
    }

    //====================================== Documents as read ==============================================

    /**
     * A document the way readers see it: the stored fields plus what is worked out from the other
     * collections (ranks, counts, names of the users it points to, event results).
     */
    JsonObject view(String collection, String id) {
        JsonObject doc = get(collection, id);
        if (doc == null) return null;
        switch (collection) {
            case "users":
                return userView(id);
            case "gamesScores":
                return gameScoreView(id);
            case "creations":
                return creationView(id);
            case "events":
                return eventView(id);
            default:
                return doc.deepCopy();
        }
    }

    List<String> ids(String collection) {
        return new ArrayList<>(collection(collection).keySet());
    }

    JsonObject userView(String id) {
        JsonObject user = get("users", id).deepCopy();
        int creationCount = 0;
        for (JsonObject creation : collection("creations").values()) {
            if (id.equals(refKey(creation, "user")) && boolOf(creation, "active")) creationCount++;
        }
        user.addProperty("creationCount", creationCount);
        Integer rank = playerRanks().get(id);
        if (rank != null) {
            // the ranking list shows playerScore as the rank, smallest first
            user.addProperty("playerScore", rank);
            user.addProperty("playerRank", rank);
        }
        return user;
    }

    /**
     * Short form of a user for the documents that point to one.
     */
    JsonObject userRef(String id) {
        JsonObject ref = new JsonObject();
        ref.addProperty("key", id);
        JsonObject user = get("users", id);
        if (user != null) {
            copy(user, ref, "nickname", "image", "imageWinner", "imageLoser", "kidifun");
        }
        return ref;
    }

    JsonObject brandRef(String id) {
        JsonObject brand = get("brands", id);
        JsonObject ref = brand != null ? brand.deepCopy() : new JsonObject();
        ref.addProperty("key", id);
        return ref;
    }

    JsonObject gameScoreView(String id) {
        JsonObject score = get("gamesScores", id).deepCopy();
        String game = stringOf(score, "game");
        score.addProperty("rank", gameRanking(game).indexOf(id) + 1);
        score.add("user", userRef(refKey(score, "user")));
        return score;
    }

    /**
     * Ids of a game's scores, best first; equal scores keep the order they were reached in.
     */
    List<String> gameRanking(final String game) {
        final Map<String, JsonObject> scores = collection("gamesScores");
        List<String> ranking = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : scores.entrySet()) {
            if (game != null && game.equals(stringOf(entry.getValue(), "game"))) ranking.add(entry.getKey());
        }
        Collections.sort(ranking, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int byScore = Long.compare(longOf(scores.get(b), "score"), longOf(scores.get(a), "score"));
                if (byScore != 0) return byScore;
                return stringOf(scores.get(a), "timestamp", "").compareTo(stringOf(scores.get(b), "timestamp", ""));
            }
        });
        return ranking;
    }

    /**
     * Overall rank of every player: each game gives (players of that game - rank + 1) points,
     * the most points ranks first.
     */
    Map<String, Integer> playerRanks() {
        final Map<String, Integer> points = new HashMap<>();
        List<String> games = new ArrayList<>();
        for (JsonObject score : collection("gamesScores").values()) {
            String game = stringOf(score, "game");
            if (game != null && !games.contains(game)) games.add(game);
        }
        for (String game : games) {
            List<String> ranking = gameRanking(game);
            for (int i = 0; i < ranking.size(); i++) {
                String user = refKey(get("gamesScores", ranking.get(i)), "user");
                if (user == null) continue;
                Integer sum = points.get(user);
                points.put(user, (sum == null ? 0 : sum) + ranking.size() - i);
            }
        }
        List<String> players = new ArrayList<>(points.keySet());
        Collections.sort(players, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int byPoints = points.get(b) - points.get(a);
                return byPoints != 0 ? byPoints : a.compareTo(b);
            }
        });
        Map<String, Integer> ranks = new HashMap<>();
        for (int i = 0; i < players.size(); i++) ranks.put(players.get(i), i + 1);
        return ranks;
    }

    JsonObject creationView(String id) {
        JsonObject creation = get("creations", id).deepCopy();
        // a creation sent without an account has no user (it can be claimed)
        String user = refKey(creation, "user");
        if (user != null) creation.add("user", userRef(user));
        return creation;
    }

    /**
     * An event as players see it: questionsRaw holds every question of the event in order, with
     * its stored fields; scores, player count, battle votes and survey results (of the questions
     * asked so far) come from the answers.
     */
    JsonObject eventView(String id) {
        JsonObject event = get("events", id).deepCopy();
        String type = stringOf(event, "type", "");
        String state = stringOf(event, "state", "");
        int questionIndex = intOf(event, "questionIndex", 0);
        List<String> questionKeys = stringList(event, "questions");

        int shown;
        if (state.equals("ended")) {
            shown = questionKeys.size();
        } else if (state.equals("notstarted") || state.equals("rules") || state.equals("sponsor") || state.equals("ready")) {
            shown = 0;
        } else {
            shown = Math.min(questionIndex + 1, questionKeys.size());
        }
        JsonArray questionsRaw = new JsonArray();
        for (String questionKey : questionKeys) {
            JsonObject question = questionView(questionKey);
            if (question != null) questionsRaw.add(question);
        }
        event.add("questionsRaw", questionsRaw);

        List<JsonObject> answers = new ArrayList<>();
        for (JsonObject answer : collection("answers").values()) {
            if (id.equals(stringOf(answer, "event"))) answers.add(answer);
        }

        // challengers: battle votes go to the challenger picked
        JsonArray challengers = event.has("challengers") && event.get("challengers").isJsonArray() ? event.getAsJsonArray("challengers") : new JsonArray();
        for (int i = 0; i < challengers.size(); i++) {
            JsonObject challenger = challengers.get(i).getAsJsonObject();
            int score = intOf(challenger, "score", 0);
            if (type.equals("battle")) {
                for (JsonObject answer : answers) {
                    if (intOf(answer, "answerIndex", -1) == i) score++;
                }
            }
            challenger.addProperty("score", score);
            challenger.add("user", userRef(refKey(challenger, "user")));
        }
        event.add("challengers", challengers);

        // survey results: votes per answer of each question asked so far
        JsonArray surveyResults = new JsonArray();
        if (type.equals("survey")) {
            for (int i = 0; i < Math.min(shown, questionsRaw.size()); i++) {
                JsonObject question = questionsRaw.get(i).getAsJsonObject();
                JsonArray votes = new JsonArray();
                List<String> choices = stringList(question, "answers");
                for (int j = 0; j < choices.size(); j++) {
                    int vote = 0;
                    for (JsonObject answer : answers) {
                        if (intOf(answer, "questionIndex", -1) == i && intOf(answer, "answerIndex", -1) == j) vote++;
                    }
                    JsonObject result = new JsonObject();
                    result.addProperty("answer", choices.get(j));
                    result.addProperty("vote", vote);
                    votes.add(result);
                }
                JsonObject surveyResult = new JsonObject();
                surveyResult.add("question", question);
                surveyResult.add("answers", votes);
                surveyResults.add(surveyResult);
            }
        }
        event.add("surveyResults", surveyResults);

        event.add("scores", scores(id, answers));
        List<String> players = new ArrayList<>();
        for (JsonObject answer : answers) {
            String user = stringOf(answer, "user");
            if (user != null && !players.contains(user)) players.add(user);
        }
        event.addProperty("playerCount", players.size());

        if (event.has("sponsor") && event.get("sponsor").isJsonObject()) {
            event.add("sponsor", brandRef(refKey(event, "sponsor")));
        }
        if (event.has("prizes") && event.get("prizes").isJsonArray()) {
            for (JsonElement prize : event.getAsJsonArray("prizes")) {
                JsonObject prizeObject = prize.getAsJsonObject();
                if (prizeObject.has("sponsor") && prizeObject.get("sponsor").isJsonObject()) {
                    prizeObject.add("sponsor", brandRef(refKey(prizeObject, "sponsor")));
                }
            }
        }
        return event;
    }

    JsonObject questionView(String id) {
        JsonObject question = get("questions", id);
        if (question == null) return null;
        JsonObject view = question.deepCopy();
        view.addProperty("key", id);
        return view;
    }

    /**
     * Players of an event by points, then by the shortest total answer time.
     */
    private JsonArray scores(String eventId, List<JsonObject> answers) {
        final Map<String, long[]> totals = new LinkedHashMap<>();
        for (JsonObject answer : answers) {
            String user = stringOf(answer, "user");
            if (user == null) continue;
            long[] total = totals.get(user);
            if (total == null) {
                total = new long[3];
                totals.put(user, total);
            }
            total[0] += intOf(answer, "points", 0);
            total[1] += longOf(answer, "time");
            total[2]++;
        }
        List<String> users = new ArrayList<>(totals.keySet());
        Collections.sort(users, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int byPoints = Long.compare(totals.get(b)[0], totals.get(a)[0]);
                return byPoints != 0 ? byPoints : Long.compare(totals.get(a)[1], totals.get(b)[1]);
            }
        });
        JsonArray scores = new JsonArray();
        for (int i = 0; i < users.size(); i++) {
            long[] total = totals.get(users.get(i));
            JsonObject score = new JsonObject();
            score.addProperty("score", total[0]);
            score.addProperty("position", i + 1);
            score.addProperty("time", total[1]);
            score.add("user", userRef(users.get(i)));
            score.addProperty("answerCount", total[2]);
            scores.add(score);
        }
        return scores;
    }

    //====================================== Helpers ==============================================

    static String readText(String resource) {
        return new String(readBytes(resource), StandardCharsets.UTF_8);
    }

    static byte[] readBytes(String resource) {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) return null;
        try (InputStream stream = in) {
            return StubServer.readAll(stream);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    static String formatDate(Date date) {
        return dateFormat().format(date);
    }

    static String now() {
        return formatDate(new Date());
    }

    private static JsonElement resolveDates(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(resolveDates(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, resolveDates(array.get(i)));
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher matcher = RELATIVE_DATE.matcher(element.getAsString());
            if (matcher.matches()) {
                long offset = 0;
                if (matcher.group(1) != null) {
                    long amount = Long.parseLong(matcher.group(2));
                    long unit = matcher.group(3).equals("d") ? 86400000L : matcher.group(3).equals("h") ? 3600000L : 60000L;
                    offset = (matcher.group(1).equals("-") ? -1 : 1) * amount * unit;
                }
                return new JsonPrimitive(formatDate(new Date(new Date().getTime() + offset)));
            }
        }
        return element;
    }

    static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from.has(field)) to.add(field, from.get(field).deepCopy());
        }
    }

    static String stringOf(JsonObject object, String field) {
        return stringOf(object, field, null);
    }

    static String stringOf(JsonObject object, String field, String fallback) {
        if (object == null || !object.has(field) || !object.get(field).isJsonPrimitive()) return fallback;
        return object.get(field).getAsString();
    }

    static int intOf(JsonObject object, String field, int fallback) {
        if (object == null || !object.has(field) || !object.get(field).isJsonPrimitive()) return fallback;
        try {
            return object.get(field).getAsInt();
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static long longOf(JsonObject object, String field) {
        if (object == null || !object.has(field) || !object.get(field).isJsonPrimitive()) return 0;
        try {
            return object.get(field).getAsLong();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean boolOf(JsonObject object, String field) {
        return object != null && object.has(field) && object.get(field).isJsonPrimitive() && object.get(field).getAsBoolean();
    }

    /**
     * The key of a pointed-to document: {"field": {"key": ...}} or {"field": "..."}.
     */
    static String refKey(JsonObject object, String field) {
        if (object == null || !object.has(field)) return null;
        JsonElement value = object.get(field);
        if (value.isJsonObject()) return stringOf(value.getAsJsonObject(), "key");
        if (value.isJsonPrimitive()) return value.getAsString();
        return null;
    }

    static List<String> stringList(JsonObject object, String field) {
        List<String> list = new ArrayList<>();
        if (object != null && object.has(field) && object.get(field).isJsonArray()) {
            for (JsonElement element : object.getAsJsonArray(field)) {
                if (element.isJsonPrimitive()) list.add(element.getAsString());
            }
        }
        return list;
    }

    static JsonArray toArray(List<String> list) {
        JsonArray array = new JsonArray();
        for (String value : list) array.add(value);
        return array;
    }

    /**
     * An image object whose sizes are all the one picture.
     */
    static JsonObject image(String url) {
        JsonObject image = new JsonObject();
        image.addProperty("url", url);
        image.addProperty("thumbnailUrl", url);
        image.addProperty("mediumUrl", url);
        return image;
    }

    /**
     * Lower case, no accents, single spaces: the form typed answers are compared in.
     */
    static String normalize(String text) {
        if (text == null) return "";
        return Utils.removeDiacriticalMarks(text).toLowerCase(Locale.ROOT).trim().replaceAll("\\s+", " ");
    }
}
