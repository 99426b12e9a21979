// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Firestore is not available here):
// a small read-only client of the stand-in server. GET {base}firestore/{collection} answers every
// document of a collection as [{"id": .., "data": {..}}, ..], GET {base}firestore/{collection}/{id}
// one document or 404. The base URL is the system property "kidifun.server", read at each fetch
// (default http://127.0.0.1:8080/). Fetches run off the main thread; the Tasks they complete call
// their listeners on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FirebaseFirestore {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Maps document data onto the app's models; dates travel as ISO-8601 strings.
     */
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                @Override
                public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                    Date date = parseDate(json.getAsString());
                    if (date == null) {
                        throw new JsonParseException("Not a date: " + json);
                    }
                    return date;
                }
            })
            .create();

    private static FirebaseFirestore sInstance;

    public static synchronized FirebaseFirestore getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseFirestore();
        }
        return sInstance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    /**
     * Parses "yyyy-MM-dd'T'HH:mm:ss'Z'" (UTC); null if the text is not such a date.
     */
    static Date parseDate(String text) {
        if (text == null || text.length() != 20) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The answer of a fetch, read on the fetching thread; null body for a 404.
     */
    interface Reader<T> {
        T read(JsonElement body) throws IOException;
    }

    /**
     * GETs {base}firestore/{segments...} off the main thread and completes the source with what
     * the reader makes of the JSON answer; any other failure fails it.
     */
    static <T> void fetch(final TaskCompletionSource<T> source, final Reader<T> reader, String... segments) {
        String base = System.getProperty("kidifun.server", "http://127.0.0.1:8080/");
        HttpUrl.Builder url = HttpUrl.get(base).newBuilder().addPathSegment("firestore");
        for (String segment : segments) {
            url.addPathSegment(segment);
        }
        Request request = new Request.Builder().url(url.build()).get().build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                source.trySetException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JsonElement body = null;
                    if (response.code() != 404) {
                        if (!response.isSuccessful()) {
                            throw new IOException("Firestore fetch failed: HTTP " + response.code());
                        }
                        body = new JsonParser().parse(response.body().string());
                    }
                    source.trySetResult(reader.read(body));
                } catch (Exception e) {
                    source.trySetException(e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
