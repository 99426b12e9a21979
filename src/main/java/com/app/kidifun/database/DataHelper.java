/*
 * Moves video and activity data into the Room database and keeps stored YouTube ratings current,
 * doing the work on AsyncTask worker threads. updateVideosAndActivities stores new rows and, when
 * any were given, starts a rating sync. The sync reads every stored video, then either resets all
 * ratings to "none" when there is no signed-in user with YouTube enabled, or fetches an access
 * token and queries the YouTube ratings endpoint in batches of 50 ids. Each returned rating is
 * written back through VideoDao.updateRating.
 */
package com.app.kidifun.database;

import android.app.Activity;
import android.database.sqlite.SQLiteConstraintException;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.user.User;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.model.video.VideoRating;
import com.app.kidifun.model.video.VideoRatings;
import com.app.kidifun.task.TaskGetYouTubeToken;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataHelper {

    public static final String TAG = DataHelper.class.getSimpleName();

    public static void updateVideosAndActivities(final Activity activity, final List<Video> newVideos, final List<VideoAct> newActivities) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Videos go in first so that acts referring to them satisfy the acts.video_id
                // foreign key when inserted next.
                if (newVideos.size() > 0) {
                    KidiFunApplication.getInstance().database.videoDao().insertAll(newVideos);
                }
                if (newActivities.size() > 0) {
                    for (VideoAct videoAct : newActivities) {
                        // Acts are inserted one at a time so a constraint failure, such as a
                        // video_id with no stored video, skips only that act instead of aborting
                        // the rest.
                        try {
                            KidiFunApplication.getInstance().database.videoActsDao().insert(videoAct);
                        } catch (SQLiteConstraintException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The sync starts whenever either list was non-empty, even if every act insert
                // failed; two empty lists change nothing and fetch nothing.
                if (newVideos.size() > 0 || newActivities.size() > 0) {
                    syncVideosRatingYouTube(activity);
                }
            }
        });
    }

    /**
     * Runs on a worker because Room rejects queries on the main thread by default.
     */
    public static void updateVideoRating(final String id, final String rating) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                KidiFunApplication.getInstance().database.videoDao().updateRating(id, rating);
            }
        });
    }

    /**
     * Wrapped in a worker because getVideoRatingsFromYouTube begins with the blocking getAll
     * query.
     */
    public static void syncVideosRatingYouTube(final Activity activity) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                getVideoRatingsFromYouTube(activity);
            }
        });
    }

    private static void getVideoRatingsFromYouTube(final Activity activity) {
        User user = UserHelper.getConnectedUser(activity);
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        final List<Video> videos = KidiFunApplication.getInstance().database.videoDao().getAll();
        // Without a Firebase user, an app user and the YouTube setting, no per-user ratings can be
        // fetched, so every stored video is marked "none".
        if (firebaseUser == null || user == null || !UserHelper.getYoutubeEnabled(activity)) {
            for (Video video : videos) {
                KidiFunApplication.getInstance().database.videoDao().updateRating(video.key, "none");
            }
            return;
        }
        // The token arrives asynchronously; batching starts only when onGetYouTubeToken supplies
        // it, using the video list read above.
        TaskGetYouTubeToken taskGetYouTubeToken = new TaskGetYouTubeToken(activity, new TaskGetYouTubeToken.GetYouTubeTokenInteraction() {
            @Override
            public void onGetYouTubeToken(String accessToken) {
                apiVideoRatings(accessToken, videos);
            }
        });
        taskGetYouTubeToken.execute();
    }

    // Ratings are requested in batches of 50 video ids
    private static void apiVideoRatings(String accessToken, final List<Video> videos) {
        String ids = "";
        for (int i = 0; i < videos.size(); i++) {
            // Sends the ids gathered for indices i-50 to i-1 before index i is considered; a batch
            // is shorter when some of those videos were skipped.
            if (i > 0 && i % 50 == 0) {
                apiVideoRatings(ids, accessToken);
                ids = "";
            }
            // Skipped videos still count toward the 50-index boundary. A request is sent at i = 50,
            // 100 and once after the loop, so 120 videos give three calls.
            if (videos.get(i).thumbnail == null || videos.get(i).title == null) {
                continue;
            }
            // Ids are joined by single commas with none leading or trailing, e.g. "a,b,c".
            if (!ids.isEmpty()) {
                ids = ids + ",";
            }
            ids = ids + videos.get(i).key;
        }
        // Sends the last batch, the indices after the final multiple of 50.
        apiVideoRatings(ids, accessToken);
    }

    /**
     * Overload taking the comma-joined ids first; issues one asynchronous Retrofit call per batch.
     */
    private static void apiVideoRatings(String ids, String accessToken) {
        ApiHelper.getService("https://www.googleapis.com/youtube/v3/").getVideosRating(
                accessToken, KidiFunApplication.getInstance().getMakiBowser(), ids).enqueue(new Callback<VideoRatings>() {
            @Override
            public void onResponse(@NonNull Call<VideoRatings> call, @NonNull Response<VideoRatings> response) {
                // A failed HTTP status or a missing body leaves the stored ratings unchanged.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                for (final VideoRating videoRating : response.body().items) {
                    // Retrofit delivers this callback on the Android main thread, so each database
                    // write is pushed to a worker.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            KidiFunApplication.getInstance().database.videoDao().updateRating(videoRating.videoId, videoRating.rating);
                        }
                    });
                }
            }

            @Override
            public void onFailure(@NonNull Call<VideoRatings> call, @NonNull Throwable error) {
                // Cancelled calls are not logged; other failures are only printed, and ratings
                // stay as they were.
                if (!call.isCanceled()) {
                    error.printStackTrace();
                }
            }
        });
    }

}
