/*
 * Loads one video by id off the main thread, attaches all acts that belong to it, and delivers it
 * to the callback on the main thread while the weakly referenced activity still exists.
 */
package com.app.kidifun.database.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.model.video.Video;

import java.lang.ref.WeakReference;

public class GetVideoAsyncTask extends AsyncTask<Void,Void,Video> {

    public interface VideoDataInteraction {
        void onGetVideo(Video result);
    }

    private WeakReference<Activity> weakActivity;
    private VideoDataInteraction callback;
    private String videoId;

    public GetVideoAsyncTask(Activity context, String videoId, VideoDataInteraction callback) {
        weakActivity = new WeakReference<>(context);
        this.videoId = videoId;
        this.callback = callback;
    }

    @Override
    protected Video doInBackground(Void... voids) {
        Video video = KidiFunApplication.getInstance().database.videoDao().getOneById(videoId);
        // The acts are queried by the requested videoId, not by a field of the loaded video. A
        // missing video stays null and skips this second query.
        if (video != null) video.activities = KidiFunApplication.getInstance().database.videoActsDao().getAllByVideoId(videoId);
        return video;
    }

    @Override
    protected void onPostExecute(Video video) {
        // get a reference to the activity if it is still there
        Activity activity = weakActivity.get();
        // The callback is skipped once the activity has been reclaimed.
        if(activity == null) return;

        callback.onGetVideo(video);
    }

}
