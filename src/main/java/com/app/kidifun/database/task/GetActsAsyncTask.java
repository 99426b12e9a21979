/*
 * Fetches a list of video acts from the local database off the main thread, choosing one of four
 * queries from two inputs: whether a category filter was given and whether only active acts are
 * wanted. The list goes to the callback on the main thread, unless the weakly held activity is
 * gone.
 */
package com.app.kidifun.database.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.activity.videos.VideosActivity;
import com.app.kidifun.model.act.VideoAct;

import java.lang.ref.WeakReference;
import java.util.List;

public class GetActsAsyncTask extends AsyncTask<Void,Void,List<VideoAct>> {

    public static final String TAG = VideosActivity.class.getSimpleName();

    public interface VideosActsDataInteraction {
        void onGetVideoActs(List<VideoAct> result);
    }

    private WeakReference<Activity> weakActivity;
    private VideosActsDataInteraction callback;
    private String[] categories;
    private boolean activeOnly;

    public GetActsAsyncTask(Activity context, String[] categories, boolean activeOnly, VideosActsDataInteraction callback) {
        weakActivity = new WeakReference<>(context);
        this.categories = categories;
        this.activeOnly = activeOnly;
        this.callback = callback;
    }

    @Override
    protected List<VideoAct> doInBackground(Void... voids) {
        // A null array means no category filter. For example, categories {"a"} with activeOnly
        // true calls getAllActivesByCategories, while null with false calls getAll. An empty array
        // is not null, so it still takes the category branch.
        if (categories != null) {
            if (activeOnly) return KidiFunApplication.getInstance().database.videoActsDao().getAllActivesByCategories(categories);
            else return KidiFunApplication.getInstance().database.videoActsDao().getAllByCategories(categories);
        } else {
            if (activeOnly) return KidiFunApplication.getInstance().database.videoActsDao().getAllActives();
            else return KidiFunApplication.getInstance().database.videoActsDao().getAll();
        }
    }

    @Override
    protected void onPostExecute(List<VideoAct> result) {
        // get a reference to the activity if it is still there
        Activity activity = weakActivity.get();
        // If the activity was reclaimed, the list is discarded and the callback never runs.
        if(activity == null) return;

        callback.onGetVideoActs(result);
    }

}
