/*
 * Reads either every video or only the active ones from the local database on a background thread.
 * It then passes the list to the callback on the main thread, provided the weakly held activity
 * can still be reached.
 */
package com.app.kidifun.database.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.model.video.Video;

import java.lang.ref.WeakReference;
import java.util.List;

public class GetVideosAsyncTask extends AsyncTask<Void,Void,List<Video>> {

    public interface VideosDataInteraction {
        void onGetVideos(List<Video> result);
    }

    private WeakReference<Activity> weakActivity;
    private VideosDataInteraction callback;
    private boolean activeOnly;

    public GetVideosAsyncTask(Activity context, boolean activeOnly, VideosDataInteraction callback) {
        weakActivity = new WeakReference<>(context);
        this.activeOnly = activeOnly;
        this.callback = callback;
    }

    @Override
    protected List<Video> doInBackground(Void... voids) {
        // activeOnly picks the query. There is no other filter, so false returns the whole video
        // table.
        if (activeOnly) return KidiFunApplication.getInstance().database.videoDao().getAllActives();
        else return KidiFunApplication.getInstance().database.videoDao().getAll();
    }

    @Override
    protected void onPostExecute(List<Video> videos) {
        Activity activity = weakActivity.get();
        // If the activity is gone, the list is dropped and the callback is not invoked.
        if(activity == null) return;

        callback.onGetVideos(videos);
    }

}
