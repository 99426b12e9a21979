/*
 * Tests the Room path behind the home screen. The tests fetch an AppData from getData, store it
 * with DataHelper.updateVideosAndActivities, and read it back through GetVideosAsyncTask and
 * GetActsAsyncTask. appData needs a signed-in Firebase user, because it sends that user's ID
 * token, so each test signs in before calling it. A null lastUpdate asks for everything, while a
 * later call with the first reply's lastUpdate gets only what changed. Storing runs
 * asynchronously, so each test polls the acts table for an expected size before reading the stored
 * rows.
 */
package com.app.kidifun.database;

import android.app.Activity;

import com.app.kidifun.AppTest;
import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.activity.video.VideoHelper;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.database.task.GetActsAsyncTask;
import com.app.kidifun.database.task.GetVideosAsyncTask;
import com.app.kidifun.model.AppData;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.video.Video;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The Room data path of the home screen: DataHelper stores the videos and acts of an AppData and
 * the database tasks read them back filtered as their callers ask.
 */
public class DataHelperTest extends AppTest {

    /** The AppData the home screen gets from appGetData. */
    private static AppData appData(String lastUpdate) {
        return offMain(() -> {
            // Tasks.await blocks the calling thread, which is why the token fetch and the HTTP
            // call both run inside offMain. False asks for the cached token rather than a forced
            // refresh.
            String token = Tasks.await(FirebaseAuth.getInstance().getCurrentUser().getIdToken(false)).getToken();
            return ApiHelper.getService("https://functions.app.example/").getData(KidiFunApplication.getInstance().getMakiFeu(),
                    Constant.CURRENT_API_VERSION, "Bearer " + token, lastUpdate).execute().body();
        });
    }

    private static List<String> keysOfVideos(List<Video> videos) {
        List<String> keys = new ArrayList<>();
        for (Video video : videos) keys.add(video.key);
        return keys;
    }

    private static List<String> keysOfActs(List<VideoAct> acts) {
        List<String> keys = new ArrayList<>();
        for (VideoAct act : acts) keys.add(act.key);
        return keys;
    }

    private static List<Video> videos(Activity activity, boolean activeOnly) {
        // The task hands its list to a callback, possibly on another thread. The AtomicReference
        // carries it back, and an empty list is still non-null, so the wait ends.
        AtomicReference<List<Video>> result = new AtomicReference<>();
        new GetVideosAsyncTask(activity, activeOnly, result::set).execute();
        waitUntil(() -> result.get() != null);
        return result.get();
    }

    private static List<VideoAct> acts(Activity activity, String section, boolean activeOnly) {
        AtomicReference<List<VideoAct>> result = new AtomicReference<>();
        // The section name is turned into its category names, and GetActsAsyncTask takes them as
        // an array.
        new GetActsAsyncTask(activity, VideoHelper.getVideoCategories(section).toArray(new String[0]), activeOnly, result::set).execute();
        waitUntil(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void storesAppDataAndReadsItBackFiltered() {
        // an act of the unpublished video
        serverCall("PUT", "firestore/acts/act-draft", "{\"name\":\"Brouillon\",\"videoKey\":\"other-draft\",\"category\":\"art\",\"timeCode\":5,\"updated\":\"2024-05-20T10:00:00Z\"}");
        FirebaseAuth.getInstance().signInAnonymously();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AppData data = appData(null);
        DataHelper.updateVideosAndActivities(activity, data.videos, data.activities);
        // The store call returns before the writes finish. 6 acts are the 5 of the second test
        // plus act-draft put above.
        waitUntil(() -> offMain(() -> KidiFunApplication.getInstance().database.videoActsDao().getAll()).size() == 6);

        // newest first; the draft only when asked for every video
        assertEquals(Arrays.asList("other-draft", "other-2", "music-2", "live-past", "recipe-2", "diy-2", "recipe-1", "diy-1", "music-1", "other-1"),
                keysOfVideos(videos(activity, false)));
        // Active-only drops just "other-draft": 10 keys become 9, and the order is unchanged.
        assertEquals(Arrays.asList("other-2", "music-2", "live-past", "recipe-2", "diy-2", "recipe-1", "diy-1", "music-1", "other-1"),
                keysOfVideos(videos(activity, true)));

        // acts of a section: newest video first, then from the end of the video
        assertEquals(Arrays.asList("act-draft", "act-diy-2a", "act-diy-1b", "act-diy-1a"), keysOfActs(acts(activity, "diy", false)));
        // The same filter removes act-draft from the diy acts, so 4 become 3.
        assertEquals(Arrays.asList("act-diy-2a", "act-diy-1b", "act-diy-1a"), keysOfActs(acts(activity, "diy", true)));
        assertEquals(Arrays.asList("act-recipe-2a", "act-recipe-1a"), keysOfActs(acts(activity, "recipe", true)));
    }

    @Test
    public void laterUpdatesReplaceRowsAndSkipActsOfUnknownVideos() {
        FirebaseAuth.getInstance().signInAnonymously();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppData first = appData(null);
        DataHelper.updateVideosAndActivities(activity, first.videos, first.activities);
        waitUntil(() -> offMain(() -> KidiFunApplication.getInstance().database.videoActsDao().getAll()).size() == 5);

        // the server changes a video and an act, and adds an act of a video it never sent
        serverCall("PATCH", "firestore/videos/diy-1", "{\"title\":\"Bracelet en perles (nouveau)\",\"updated\":\"now\"}");
        serverCall("PATCH", "firestore/acts/act-diy-1a", "{\"name\":\"Bracelet arc-en-ciel (nouveau)\",\"updated\":\"now\"}");
        serverCall("PUT", "firestore/acts/act-orphan", "{\"name\":\"Orpheline\",\"videoKey\":\"no-such-video\",\"category\":\"art\",\"timeCode\":1,\"updated\":\"now\"}");
        serverCall("PATCH", "firestore/acts/act-recipe-2a", "{\"name\":\"Mini pizzas (nouveau)\",\"updated\":\"now\"}");
        // With the first reply's lastUpdate, only the 4 documents changed above come back: 1 video
        // and 3 acts, the orphan among them.
        AppData later = appData(first.lastUpdate);
        assertEquals(1, later.videos.size());
        assertEquals(3, later.activities.size());
        DataHelper.updateVideosAndActivities(activity, later.videos, later.activities);
        // Counts do not change on a replace, so the wait is on the new name of one act instead.
        waitUntil(() -> "Mini pizzas (nouveau)".equals(offMain(() -> KidiFunApplication.getInstance().database.videoActsDao().getOneById("act-recipe-2a")).name));

        // Still 10 videos: the changed diy-1 replaced its row instead of adding one.
        assertEquals(10, videos(activity, false).size());
        assertEquals("Bracelet en perles (nouveau)", offMain(() -> KidiFunApplication.getInstance().database.videoDao().getOneById("diy-1")).title);
        assertEquals("Bracelet arc-en-ciel (nouveau)", offMain(() -> KidiFunApplication.getInstance().database.videoActsDao().getOneById("act-diy-1a")).name);
        List<String> stored = keysOfActs(offMain(() -> KidiFunApplication.getInstance().database.videoActsDao().getAll()));
        // Still 5 acts: two rows were replaced and act-orphan was not stored, since its videoKey
        // matches no stored video.
        assertEquals(5, stored.size());
        assertFalse(stored.contains("act-orphan"));
    }
}
