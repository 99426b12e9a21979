/*
 * Loads, in a single database query on a background thread, the video acts matching both the given
 * ids and the given categories, then returns the list to the callback on the main thread. Both
 * arrays are passed through unchanged with no null check here. The weak activity reference decides
 * whether the callback runs at all.
 */
package com.app.kidifun.database.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.activity.videos.VideosActivity;
import com.app.kidifun.model.act.VideoAct;

import java.lang.ref.WeakReference;
import java.util.List;

public class GetActsFavoritesAsyncTask extends AsyncTask<Void,Void,List<VideoAct>> {

    public static final String TAG = VideosActivity.class.getSimpleName();

    public interface VideosActsDataInteraction {
        void onGetVideoActs(List<VideoAct> result);
    }

    private WeakReference<Activity> weakActivity;
    private VideosActsDataInteraction callback;
    private String[] categories;
    private String[] ids;

    public GetActsFavoritesAsyncTask(Activity context, String[] categories, String[] ids, VideosActsDataInteraction callback) {
        weakActivity = new WeakReference<>(context);
        this.categories = categories;
        this.ids = ids;
        this.callback = callback;
    }

    @Override
    protected List<VideoAct> doInBackground(Void... voids) {
        // Ids and categories are passed in that order, the reverse of the constructor's
        // parameters.
        return KidiFunApplication.getInstance().database.videoActsDao().getAllByIdsAndCategories(ids, categories);
    }

    @Override
    protected void onPostExecute(List<VideoAct> result) {
        // get a reference to the activity if it is still there
        Activity activity = weakActivity.get();
        // A reclaimed activity means the result is dropped silently.
        if(activity == null) return;

        callback.onGetVideoActs(result);
    }

}
