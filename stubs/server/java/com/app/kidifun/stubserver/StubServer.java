/*
 * Stand-in for every server the app talks to: its own backend (the cloud functions of
 * api/ApiService), the YouTube Data API, SoundCloud, and the Firestore and Storage servers that
 * the Firestore/Storage stand-ins in stubs/java call. One small HTTP server on the loopback
 * interface, state in memory, seeded from /stubserver/data on the class path.
 *
 * Tests: StubServer server = StubServer.start(0); System.setProperty("kidifun.server",
 * server.baseUrl()); ... server.stop();
 */
package com.app.kidifun.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    // uploads from CreationAddActivity: temp_creations/kidifan___<act key>___<uid>
    private static final Pattern CREATION_UPLOAD = Pattern.compile("temp_creations/kidifan___(.+)___(.+)");

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final Store mStore = new Store();
    private final BackendApi mBackend = new BackendApi(mStore);
    private final YouTubeApi mYouTube = new YouTubeApi(mStore);

    private StubServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "stub-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        mServer.start();
    }

    /**
     * Starts a fresh server with the seed data on 127.0.0.1; port 0 picks a free port.
     */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /**
     * "http://127.0.0.1:PORT/", the value for the kidifun.server property.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    //====================================== Requests ==============================================

    static class Request {
        String method;
        String path;
        Map<String, String> query = new LinkedHashMap<>();
        byte[] body;
        // "http://host:port/" as the caller named this server
        String base;
        HttpExchange exchange;

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /**
         * The body as a JSON object; null when it is empty or not an object.
         */
        JsonObject json() {
            if (body == null || body.length == 0) return null;
            try {
                JsonElement element = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                return element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (JsonSyntaxException e) {
                return null;
            }
        }
    }

    static class Reply {
        int code;
        byte[] body;
        String contentType;

        Reply(int code, byte[] body, String contentType) {
            this.code = code;
            this.body = body;
            this.contentType = contentType;
        }

        static Reply json(int code, JsonElement json) {
            return new Reply(code, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        static Reply empty(int code) {
            return new Reply(code, null, null);
        }

        static Reply error(int code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("error", message);
            return json(code, error);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request();
            request.exchange = exchange;
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath();
            request.query = parseQuery(exchange.getRequestURI().getRawQuery());
            request.body = readAll(exchange.getRequestBody());
            String host = exchange.getRequestHeaders().getFirst("Host");
            request.base = host != null ? "http://" + host + "/" : baseUrl();
            synchronized (mStore) {
                reply = route(request);
            }
            if (reply.body != null && reply.contentType != null && reply.contentType.startsWith("application/json")) {
                // stored links name the server as {base}: the address the caller used
                String text = new String(reply.body, StandardCharsets.UTF_8).replace("{base}", request.base);
                reply.body = text.getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        if (reply.contentType != null) exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.body == null || reply.code == 204) {
            exchange.sendResponseHeaders(reply.code, -1);
        } else {
            exchange.sendResponseHeaders(reply.code, reply.body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply.body);
            out.close();
        }
        exchange.close();
    }

    private Reply route(Request request) {
        String path = request.path;
        if (path.startsWith("/youtube/v3/")) {
            return mYouTube.handle(request);
        } else if (path.equals("/firestore") || path.startsWith("/firestore/")) {
            return firestore(request);
        } else if (path.startsWith("/storage/")) {
            return storage(request);
        } else if (path.startsWith("/img/")) {
            return image(path.substring("/img/".length()));
        } else if (path.equals("/playlists") || path.startsWith("/tracks/")) {
            return soundCloud(request);
        }
        return mBackend.handle(request);
    }

    //====================================== Firestore ==============================================

    /**
     * GET firestore/{collection} → [{"id","data"}], GET firestore/{collection}/{id} → {"id","data"}
     * or 404. For tests: PUT firestore/{collection}/{id} replaces (or creates) a document with the
     * body, PATCH merges the body's fields into it, DELETE removes it.
     */
    private Reply firestore(Request request) {
        String[] parts = request.path.substring("/firestore".length()).replaceAll("^/+|/+$", "").split("/");
        if (parts.length == 1 && !parts[0].isEmpty() && request.method.equals("GET")) {
            JsonArray docs = new JsonArray();
            for (String id : mStore.ids(parts[0])) docs.add(document(id, mStore.view(parts[0], id)));
            return Reply.json(200, docs);
        }
        if (parts.length != 2) return Reply.error(404, "no such path");
        String collection = parts[0];
        String id = parts[1];
        switch (request.method) {
            case "GET":
                JsonObject data = mStore.view(collection, id);
                return data == null ? Reply.error(404, "no such document") : Reply.json(200, document(id, data));
            case "PUT":
            case "PATCH":
                JsonObject body = request.json();
                if (body == null) return Reply.error(400, "body must be a JSON object");
                JsonObject doc = request.method.equals("PATCH") && mStore.get(collection, id) != null ? mStore.get(collection, id).deepCopy() : new JsonObject();
                for (Map.Entry<String, JsonElement> entry : body.entrySet()) doc.add(entry.getKey(), entry.getValue());
                mStore.put(collection, id, doc);
                return Reply.json(200, document(id, mStore.view(collection, id)));
            case "DELETE":
                return mStore.remove(collection, id) == null ? Reply.error(404, "no such document") : Reply.empty(204);
            default:
                return Reply.error(405, "method not allowed");
        }
    }

    private static JsonObject document(String id, JsonObject data) {
        JsonObject document = new JsonObject();
        document.addProperty("id", id);
        document.add("data", data);
        return document;
    }

    //====================================== Storage ==============================================

    /**
     * POST storage/{path} keeps the bytes and answers {"name","size"}; GET storage/{path} gives
     * them back. A creation photo becomes a creation waiting for moderation (active false).
     */
    private Reply storage(Request request) {
        String path = request.path.substring("/storage/".length());
        if (request.method.equals("GET")) {
            byte[] bytes = mStore.getFile(path);
            return bytes == null ? Reply.error(404, "no such file") : new Reply(200, bytes, "image/jpeg");
        }
        if (!request.method.equals("POST") && !request.method.equals("PUT")) return Reply.error(405, "method not allowed");
        if (path.isEmpty()) return Reply.error(400, "no path");
        mStore.putFile(path, request.body);

        Matcher matcher = CREATION_UPLOAD.matcher(path);
        if (matcher.matches() && mStore.get("acts", matcher.group(1)) != null && mStore.get("users", matcher.group(2)) != null) {
            String uid = matcher.group(2);
            JsonObject image = Store.image("{base}storage/" + path);
            JsonObject user = new JsonObject();
            user.addProperty("key", uid);
            JsonObject creation = new JsonObject();
            creation.add("user", user);
            creation.addProperty("userName", Store.stringOf(mStore.get("users", uid), "nickname"));
            creation.addProperty("activity", matcher.group(1));
            creation.add("image", image);
            creation.addProperty("active", false);
            creation.addProperty("likes", 0);
            creation.addProperty("created", Store.now());
            mStore.put("creations", mStore.newId("creations", "cr"), creation);
        }

        JsonObject reply = new JsonObject();
        reply.addProperty("name", path);
        reply.addProperty("size", request.body.length);
        return Reply.json(200, reply);
    }

    //====================================== Pictures ==============================================

    /**
     * /img/<name>.png from the resources; SoundCloud-style names ("<name>-large.jpg",
     * "<name>-t300x300.jpg", "<name>-t500x500.jpg") give the same picture.
     */
    private Reply image(String name) {
        String base = name.replaceFirst("-(large|t500x500|t300x300|crop|small|badge|tiny|mini|original)\\.jpg$", "").replaceFirst("\\.(png|jpg)$", "");
        if (!base.matches("[A-Za-z0-9_-]+")) return Reply.error(404, "no such picture");
        byte[] bytes = Store.readBytes("/stubserver/img/" + base + ".png");
        return bytes == null ? Reply.error(404, "no such picture") : new Reply(200, bytes, "image/png");
    }

    //====================================== SoundCloud ==============================================

    /**
     * GET /playlists?client_id=..&user_id=.. → that user's playlists with their tracks;
     * GET /tracks/{id}/stream?client_id=.. → the track's sound.
     */
    private Reply soundCloud(Request request) {
        if (!request.method.equals("GET")) return Reply.error(405, "method not allowed");
        String clientId = request.query.get("client_id");
        if (clientId == null || clientId.isEmpty()) return Reply.error(401, "client_id required");

        if (request.path.equals("/playlists")) {
            String userId = request.query.get("user_id");
            JsonArray playlists = new JsonArray();
            for (String id : mStore.ids("playlists")) {
                JsonObject playlist = mStore.get("playlists", id);
                if (userId != null && !userId.equals(Store.stringOf(playlist, "user_id"))) continue;
                JsonObject out = new JsonObject();
                out.addProperty("kind", "playlist");
                out.addProperty("id", Long.parseLong(id));
                out.addProperty("title", Store.stringOf(playlist, "title"));
                out.addProperty("user_id", Store.longOf(playlist, "user_id"));
                JsonArray tracks = new JsonArray();
                for (String trackId : Store.stringList(playlist, "tracks")) {
                    JsonObject track = track(trackId);
                    if (track != null) tracks.add(track);
                }
                out.addProperty("track_count", tracks.size());
                out.add("tracks", tracks);
                playlists.add(out);
            }
            return Reply.json(200, playlists);
        }

        Matcher matcher = Pattern.compile("/tracks/([^/]+)/stream").matcher(request.path);
        if (matcher.matches()) {
            JsonObject track = mStore.get("tracks", matcher.group(1));
            // The sound file's bytes are answered directly with status 200 as WAV, whereas
            // SoundCloud's stream URL answered with a redirect to an MP3 file.
            byte[] sound = track == null ? null : Store.readBytes("/stubserver/sound/" + Store.stringOf(track, "sound"));
            return sound == null ? Reply.error(404, "no such track") : new Reply(200, sound, "audio/x-wav");
        }
        return Reply.error(404, "no such path");
    }

    private JsonObject track(String id) {
        JsonObject track = mStore.get("tracks", id);
        if (track == null) return null;
        byte[] sound = Store.readBytes("/stubserver/sound/" + Store.stringOf(track, "sound"));
        JsonObject out = new JsonObject();
        out.addProperty("kind", "track");
        out.addProperty("id", Long.parseLong(id));
        out.addProperty("title", Store.stringOf(track, "title"));
        out.addProperty("description", Store.stringOf(track, "description"));
        out.addProperty("duration", sound == null ? 0 : wavDurationMs(sound));
        out.add("user", track.get("user").deepCopy());
        out.addProperty("artwork_url", "{base}img/" + Store.stringOf(track, "artwork") + "-large.jpg");
        out.addProperty("stream_url", "{base}tracks/" + id + "/stream");
        out.addProperty("created_at", Store.stringOf(track, "created_at"));
        return out;
    }

    /**
     * Length of a PCM WAV file: data bytes / bytes per second (byte rate at offset 28, the data
     * after the 44-byte header).
     */
    private static long wavDurationMs(byte[] wav) {
        long byteRate = (wav[28] & 0xff) | (wav[29] & 0xff) << 8 | (wav[30] & 0xff) << 16 | (long) (wav[31] & 0xff) << 24;
        return byteRate == 0 ? 0 : (wav.length - 44) * 1000L / byteRate;
    }

    //====================================== Helpers ==============================================

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(decode(name), decode(value));
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) out.write(buffer, 0, count);
        return out.toByteArray();
    }
}
