/*
 * Loads one video act by id from the local database on a background thread, fills in its linked
 * video with a second lookup keyed by the act's videoKey, and hands the result to the callback on
 * the main thread. The activity is held only weakly, so the callback is skipped once that activity
 * has been reclaimed.
 */
package com.app.kidifun.database.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.activity.videos.VideosActivity;
import com.app.kidifun.model.act.VideoAct;

import java.lang.ref.WeakReference;

public class GetActAsyncTask extends AsyncTask<Void,Void,VideoAct> {

    public static final String TAG = VideosActivity.class.getSimpleName();

    public interface VideoActDataInteraction {
        void onGetVideoAct(VideoAct act);
    }

    private WeakReference<Activity> weakActivity;
    private VideoActDataInteraction callback;
    private String id;

    public GetActAsyncTask(Activity context, String id, VideoActDataInteraction callback) {
        weakActivity = new WeakReference<>(context);
        this.id = id;
        this.callback = callback;
    }

    @Override
    protected VideoAct doInBackground(Void... voids) {
        VideoAct videoAct = KidiFunApplication.getInstance().database.videoActsDao().getOneById(id);
        // Only a found act gets its video attached; an unknown id leaves null, and that null still
        // reaches the callback.
        if (videoAct != null) videoAct.video = KidiFunApplication.getInstance().database.videoDao().getOneById(videoAct.videoKey);
        return videoAct;
    }

    @Override
    protected void onPostExecute(VideoAct result) {
        // get a reference to the activity if it is still there
        Activity activity = weakActivity.get();
        // Returning here drops the result without telling the callback.
        if(activity == null) return;

        callback.onGetVideoAct(result);
    }

}
