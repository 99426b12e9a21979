/*
 * Stand-in for the YouTube Data API v3 paths that api/ApiService names: videos/getRating,
 * videos/rate, commentThreads (list and insert) and liveChat/messages (list and insert). The
 * videos are the store's `videos`, comments its `commentThreads`, chat messages its
 * `liveChatMessages` (a chat belongs to the video whose activeLiveChatId it is), ratings are kept
 * per OAuth access token. Errors have YouTube's form {"error":{"code","message","errors":[{reason}]}}.
 */
package com.app.kidifun.stubserver;

import com.app.kidifun.stubserver.StubServer.Reply;
import com.app.kidifun.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class YouTubeApi {

    private static final long POLLING_INTERVAL_MS = 5000;

    private final Store mStore;

    YouTubeApi(Store store) {
        mStore = store;
    }

    Reply handle(Request request) {
        String path = request.path.substring("/youtube/v3".length());
        String call = request.method + " " + path;
        Reply reply;
        // The part parameter is never read, so every response carries the full snippet, whereas
        // YouTube rejects a commentThreads or liveChat/messages call without part.
        switch (call) {
            case "GET /videos/getRating":
                reply = getRating(request);
                break;
            case "POST /videos/rate":
                reply = rate(request);
                break;
            case "GET /commentThreads":
                reply = listComments(request);
                break;
            case "POST /commentThreads":
                reply = insertComment(request);
                break;
            case "GET /liveChat/messages":
                reply = listChat(request);
                break;
            case "POST /liveChat/messages":
                reply = insertChat(request);
                break;
            default:
                reply = error(404, "notFound", "Not Found");
        }
        return BackendApi.withBackendDates(reply);
    }

    //====================================== Ratings ==============================================

    /**
     * The caller's rating ("like", "dislike" or "none") of each known video of `id` (comma
     * separated); unknown ids are left out.
     */
    private Reply getRating(Request request) {
        // Only the access_token query parameter is read, so a token sent in an Authorization:
        // Bearer header gets 401 here, whereas YouTube accepts either. Any non-empty string counts
        // as a valid token, whereas YouTube checks it with Google's OAuth servers.
        String token = request.query.get("access_token");
        if (token == null || token.isEmpty()) return error(401, "authError", "Login Required");
        JsonArray items = new JsonArray();
        String ids = request.query.get("id");
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (mStore.get("videos", id.trim()) == null) continue;
                JsonObject rating = mStore.get("ratings", ratingId(token, id.trim()));
                JsonObject item = new JsonObject();
                item.addProperty("videoId", id.trim());
                item.addProperty("rating", rating != null ? Store.stringOf(rating, "rating") : "none");
                items.add(item);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("kind", "youtube#videoGetRatingResponse");
        reply.add("items", items);
        return Reply.json(200, reply);
    }

    private Reply rate(Request request) {
        String token = request.query.get("access_token");
        if (token == null || token.isEmpty()) return error(401, "authError", "Login Required");
        String id = request.query.get("id");
        String rating = request.query.get("rating");
        if (id == null || mStore.get("videos", id) == null) return error(404, "videoNotFound", "The video identified by the id parameter could not be found.");
        if (!"like".equals(rating) && !"dislike".equals(rating) && !"none".equals(rating)) {
            return error(400, "invalidRating", "The request contained an unexpected value for the rating parameter.");
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("token", token);
        stored.addProperty("videoId", id);
        stored.addProperty("rating", rating);
        mStore.put("ratings", ratingId(token, id), stored);
        return Reply.empty(204);
    }

    /**
     * Ratings are keyed by the token string, so two tokens for the same account keep separate
     * ratings, whereas YouTube keeps one rating per account and video.
     */
    private static String ratingId(String token, String videoId) {
        return videoId + "|" + token;
    }

    //====================================== Comments ==============================================

    /**
     * A video's comment threads, newest first, maxResults (default 20) a page; pageToken is the
     * position of the page's first thread.
     */
    private Reply listComments(Request request) {
        // Listing needs no access token or API key here, whereas YouTube refuses a request that
        // carries neither.
        String videoId = request.query.get("videoId");
        JsonObject video = mStore.get("videos", videoId);
        if (video == null) return error(404, "videoNotFound", "The video identified by the videoId parameter could not be found.");
        if (Store.boolOf(video, "commentsDisabled")) return error(403, "commentsDisabled", "The video identified by the videoId parameter has disabled comments.");

        final List<String> ids = new ArrayList<>();
        for (String id : mStore.ids("commentThreads")) {
            if (videoId.equals(Store.stringOf(mStore.get("commentThreads", id), "videoId"))) ids.add(id);
        }
        Collections.sort(ids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Store.stringOf(mStore.get("commentThreads", b), "publishedAt", "").compareTo(Store.stringOf(mStore.get("commentThreads", a), "publishedAt", ""));
            }
        });
        int maxResults = 20;
        int start = 0;
        try {
            if (request.query.containsKey("maxResults")) maxResults = Math.max(1, Math.min(100, Integer.parseInt(request.query.get("maxResults"))));
            // The page token is the plain decimal index of the page's first thread, whereas
            // YouTube's page tokens are opaque strings.
            if (request.query.containsKey("pageToken")) start = Integer.parseInt(request.query.get("pageToken"));
        } catch (NumberFormatException e) {
            return error(400, "invalidPageToken", "The request specifies an invalid page token.");
        }
        JsonArray items = new JsonArray();
        for (int i = start; i < ids.size() && i < start + maxResults; i++) items.add(commentThread(ids.get(i)));

        JsonObject reply = new JsonObject();
        reply.addProperty("kind", "youtube#commentThreadListResponse");
        if (start + maxResults < ids.size()) reply.addProperty("nextPageToken", String.valueOf(start + maxResults));
        if (start > 0) reply.addProperty("prevPageToken", String.valueOf(Math.max(0, start - maxResults)));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", ids.size());
        pageInfo.addProperty("resultsPerPage", maxResults);
        reply.add("pageInfo", pageInfo);
        reply.add("items", items);
        return Reply.json(200, reply);
    }

    /**
     * Posts a comment on snippet.videoId (or snippet.topLevelComment.snippet.videoId) as the
     * token's Google account; answers the new thread.
     */
    private Reply insertComment(Request request) {
        String token = request.query.get("access_token");
        if (token == null || token.isEmpty()) return error(401, "authError", "Login Required");
        JsonObject body = request.json();
        JsonObject snippet = body != null && body.has("snippet") && body.get("snippet").isJsonObject() ? body.getAsJsonObject("snippet") : new JsonObject();
        JsonObject comment = snippet.has("topLevelComment") && snippet.get("topLevelComment").isJsonObject() ? snippet.getAsJsonObject("topLevelComment") : new JsonObject();
        JsonObject commentSnippet = comment.has("snippet") && comment.get("snippet").isJsonObject() ? comment.getAsJsonObject("snippet") : new JsonObject();
        String videoId = Store.stringOf(snippet, "videoId", Store.stringOf(commentSnippet, "videoId"));
        String text = Store.stringOf(commentSnippet, "textOriginal");

        JsonObject video = mStore.get("videos", videoId);
        if (video == null) return error(404, "videoNotFound", "The video identified by the videoId parameter could not be found.");
        if (Store.boolOf(video, "commentsDisabled")) return error(403, "commentsDisabled", "The video identified by the videoId parameter has disabled comments.");
        if (text == null || text.trim().isEmpty()) return error(400, "commentTextRequired", "The comment resource must contain a value for the snippet.textOriginal property.");
        if (text.length() > 10000) return error(400, "commentTextTooLong", "The comment resource is too long.");

        JsonObject stored = new JsonObject();
        stored.addProperty("videoId", videoId);
        stored.addProperty("authorDisplayName", accountName(token));
        // Every author gets the same picture here, not the profile picture of their own account as
        // on YouTube.
        stored.addProperty("authorProfileImageUrl", "{base}img/avatar.png");
        stored.addProperty("textOriginal", text);
        stored.addProperty("likeCount", 0);
        stored.addProperty("publishedAt", Store.now());
        stored.addProperty("totalReplyCount", 0);
        String id = mStore.newId("commentThreads", "c");
        mStore.put("commentThreads", id, stored);
        return Reply.json(200, commentThread(id));
    }

    private JsonObject commentThread(String id) {
        JsonObject stored = mStore.get("commentThreads", id);
        JsonObject commentSnippet = new JsonObject();
        commentSnippet.addProperty("videoId", Store.stringOf(stored, "videoId"));
        // textDisplay repeats the raw text, whereas YouTube's textDisplay can be HTML-formatted.
        commentSnippet.addProperty("textDisplay", Store.stringOf(stored, "textOriginal"));
        commentSnippet.addProperty("textOriginal", Store.stringOf(stored, "textOriginal"));
        commentSnippet.addProperty("authorDisplayName", Store.stringOf(stored, "authorDisplayName"));
        commentSnippet.addProperty("authorProfileImageUrl", Store.stringOf(stored, "authorProfileImageUrl"));
        commentSnippet.addProperty("likeCount", Store.intOf(stored, "likeCount", 0));
        commentSnippet.addProperty("publishedAt", Store.stringOf(stored, "publishedAt"));
        commentSnippet.addProperty("updatedAt", Store.stringOf(stored, "publishedAt"));
        JsonObject comment = new JsonObject();
        comment.addProperty("kind", "youtube#comment");
        comment.addProperty("id", id);
        comment.add("snippet", commentSnippet);
        JsonObject snippet = new JsonObject();
        snippet.addProperty("videoId", Store.stringOf(stored, "videoId"));
        snippet.add("topLevelComment", comment);
        snippet.addProperty("canReply", true);
        snippet.addProperty("totalReplyCount", Store.intOf(stored, "totalReplyCount", 0));
        JsonObject thread = new JsonObject();
        thread.addProperty("kind", "youtube#commentThread");
        thread.addProperty("id", id);
        thread.add("snippet", snippet);
        return thread;
    }

    //====================================== Live chat ==============================================

    /**
     * A chat's messages after pageToken (all of them without it), oldest first; nextPageToken is
     * the number of messages read so far.
     */
    private Reply listChat(Request request) {
        String chatId = request.query.get("liveChatId");
        Reply closed = chatClosed(chatId);
        if (closed != null) return closed;
        List<String> ids = chatMessageIds(chatId);
        int start = 0;
        try {
            // maxResults is ignored, so every message after the token comes back at once, whereas
            // YouTube caps a page by maxResults (500 by default).
            if (request.query.containsKey("pageToken")) start = Integer.parseInt(request.query.get("pageToken"));
        } catch (NumberFormatException e) {
            return error(400, "pageTokenInvalid", "The request specifies an invalid page token.");
        }
        JsonArray items = new JsonArray();
        for (int i = start; i < ids.size(); i++) items.add(chatMessage(ids.get(i)));
        JsonObject reply = new JsonObject();
        reply.addProperty("kind", "youtube#liveChatMessageListResponse");
        // The polling interval is always 5000 ms, whereas YouTube sets it anew in each response.
        reply.addProperty("pollingIntervalMillis", POLLING_INTERVAL_MS);
        reply.addProperty("nextPageToken", String.valueOf(Math.max(start, ids.size())));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", ids.size());
        pageInfo.addProperty("resultsPerPage", items.size());
        reply.add("pageInfo", pageInfo);
        reply.add("items", items);
        return Reply.json(200, reply);
    }

    /**
     * Posts snippet.textMessageDetails.messageText to snippet.liveChatId as the token's Google
     * account; answers the new message.
     */
    private Reply insertChat(Request request) {
        String token = request.query.get("access_token");
        if (token == null || token.isEmpty()) return error(401, "authError", "Login Required");
        JsonObject body = request.json();
        JsonObject snippet = body != null && body.has("snippet") && body.get("snippet").isJsonObject() ? body.getAsJsonObject("snippet") : new JsonObject();
        JsonObject details = snippet.has("textMessageDetails") && snippet.get("textMessageDetails").isJsonObject() ? snippet.getAsJsonObject("textMessageDetails") : new JsonObject();
        String chatId = Store.stringOf(snippet, "liveChatId");
        Reply closed = chatClosed(chatId);
        if (closed != null) return closed;
        String text = Store.stringOf(details, "messageText");
        if (text == null || text.trim().isEmpty() || text.length() > 200) {
            return error(400, "messageTextInvalid", "The message text is missing or too long.");
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("liveChatId", chatId);
        stored.addProperty("messageText", text);
        stored.addProperty("authorDisplayName", accountName(token));
        // Chat authors all share one picture and are never owner, moderator, verified or sponsor,
        // whereas YouTube reports these per account.
        stored.addProperty("authorProfileImageUrl", "{base}img/avatar.png");
        stored.addProperty("isChatOwner", false);
        stored.addProperty("isChatModerator", false);
        stored.addProperty("isVerified", false);
        stored.addProperty("isChatSponsor", false);
        stored.addProperty("publishedAt", Store.now());
        String id = mStore.newId("liveChatMessages", "m");
        mStore.put("liveChatMessages", id, stored);
        return Reply.json(200, chatMessage(id));
    }

    /**
     * 404 liveChatNotFound when no video has this chat, 403 liveChatEnded once its live has
     * ended, 403 liveChatDisabled when the video is closed (open false); null when it is open.
     */
    private Reply chatClosed(String chatId) {
        JsonObject video = null;
        for (JsonObject candidate : mStore.collection("videos").values()) {
            if (chatId != null && chatId.equals(Store.stringOf(candidate, "activeLiveChatId"))) video = candidate;
        }
        if (video == null) return error(404, "liveChatNotFound", "The live chat that you are trying to retrieve cannot be found.");
        if (Store.stringOf(video, "actualEndTime") != null) return error(403, "liveChatEnded", "The specified live chat is no longer live.");
        if (!Store.boolOf(video, "open")) return error(403, "liveChatDisabled", "The live chat is not enabled for the specified broadcast.");
        return null;
    }

    private List<String> chatMessageIds(String chatId) {
        List<String> ids = new ArrayList<>();
        for (String id : mStore.ids("liveChatMessages")) {
            if (chatId.equals(Store.stringOf(mStore.get("liveChatMessages", id), "liveChatId"))) ids.add(id);
        }
        return ids;
    }

    private JsonObject chatMessage(String id) {
        JsonObject stored = mStore.get("liveChatMessages", id);
        JsonObject details = new JsonObject();
        details.addProperty("messageText", Store.stringOf(stored, "messageText"));
        JsonObject snippet = new JsonObject();
        snippet.addProperty("type", "textMessageEvent");
        snippet.addProperty("liveChatId", Store.stringOf(stored, "liveChatId"));
        snippet.addProperty("publishedAt", Store.stringOf(stored, "publishedAt"));
        snippet.addProperty("hasDisplayContent", true);
        snippet.addProperty("displayMessage", Store.stringOf(stored, "messageText"));
        snippet.add("textMessageDetails", details);
        JsonObject author = new JsonObject();
        author.addProperty("displayName", Store.stringOf(stored, "authorDisplayName"));
        author.addProperty("profileImageUrl", Store.stringOf(stored, "authorProfileImageUrl"));
        author.addProperty("isChatOwner", Store.boolOf(stored, "isChatOwner"));
        author.addProperty("isChatModerator", Store.boolOf(stored, "isChatModerator"));
        author.addProperty("isVerified", Store.boolOf(stored, "isVerified"));
        author.addProperty("isChatSponsor", Store.boolOf(stored, "isChatSponsor"));
        JsonObject message = new JsonObject();
        message.addProperty("kind", "youtube#liveChatMessage");
        message.addProperty("id", id);
        message.add("snippet", snippet);
        message.add("authorDetails", author);
        return message;
    }

    //====================================== Helpers ==============================================

    /**
     * The name of the Google account an access token ("ya29.<e-mail>") was given for.
     */
    private static String accountName(String token) {
        // The name is cut from the token's own text, whereas YouTube looks up the account that the
        // token was issued for.
        return token.replaceFirst("^ya29\\.", "").replaceFirst("@.*$", "");
    }

    private static Reply error(int code, String reason, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("domain", "youtube.api");
        detail.addProperty("reason", reason);
        detail.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("errors", errors);
        JsonObject error = new JsonObject();
        error.add("error", body);
        return Reply.json(code, error);
    }
}
