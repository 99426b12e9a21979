package com.app.kidifun.activity.video;

import android.widget.TextView;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.kidifun.AppTest;
import com.app.kidifun.R;
import com.app.kidifun.activity.lives.LiveVideosActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.model.video.Video;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the video screen's tests: opening the screen as its callers do, signing in, reading
 * pages and lists, and changing the stand-in server's documents.
 */
public abstract class VideoScreenTest extends AppTest {

    /** Opens the video screen with the Intent the lists build and waits for its pages. */
    protected static VideoActivity open(Intent intent, int pageCount) {
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity activity = controller.get();
        waitUntil(() -> pager(activity).getAdapter() != null && pager(activity).getAdapter().getCount() == pageCount
                && activity.progressBarLayout.getVisibility() == View.GONE);
        return activity;
    }

    /** The Intent of VideosActivity / LiveVideosActivity / CreationsActivity: the video itself. */
    protected static Intent videoIntent(Video video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        intent.putExtra("intent_object", video);
        return intent;
    }

    protected static ViewPager pager(VideoActivity activity) {
        return activity.viewPager;
    }

    @After
    public void runPendingClicks() {
        idle();
    }

    /**
     * Opens the live of this title from the lives list, as a user does, once the list has read its
     * events; returns the Intent the list builds.
     */
    protected static Intent liveIntent(String title, int eventCount) {
        LiveVideosActivity lives = Robolectric.buildActivity(LiveVideosActivity.class).setup().get();
        RecyclerView rv = lives.findViewById(R.id.recyclerView);
        Intent[] found = {null};
        StringBuilder seen = new StringBuilder();
        try {
        waitUntil(() -> {
            seen.setLength(0);
            for (int i = 0; i < count(rv); i++) {
                RecyclerView.ViewHolder h = holder(rv, i, 1920);
                TextView tvTitle = h == null ? null : h.itemView.findViewById(R.id.tvTitle);
                seen.append(i).append(':').append(tvTitle == null ? null : tvTitle.getText()).append(' ');
                if (tvTitle == null || !title.equals(tvTitle.getText().toString())) continue;
                h.itemView.findViewById(R.id.fabOpenVideo).performClick();
                Intent intent = shadowOf(lives).getNextStartedActivity();
                if (intent != null && ((Video) intent.getSerializableExtra("intent_object")).events.size() == eventCount) {
                    found[0] = intent;
                    return true;
                }
                if (intent != null) seen.append("events=").append(((Video) intent.getSerializableExtra("intent_object")).events.size());
            }
            return false;
        });
        } catch (AssertionError e) {
            throw new AssertionError("lives list: " + seen, e);
        }
        return found[0];
    }

    /** Shows the page and returns the fragment of that class with a view. */
    protected static <T extends Fragment> T showPage(VideoActivity activity, int position, Class<T> type) {
        pager(activity).setCurrentItem(position, false);
        idle();
        // The pager keeps its fragment for each page shown or beside it
        return type.cast(pager(activity).getAdapter().instantiateItem(pager(activity), position));
    }

    protected static <T extends Fragment> T fragment(VideoActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return type.cast(fragment);
        }
        return null;
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Waits until the row at this position is laid out and returns it. */
    protected static View row(RecyclerView rv, int position) {
        try {
            waitUntil(() -> {
                rv.scrollToPosition(position);
                return holder(rv, position, 1920) != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError("row " + position + ": count " + count(rv) + ", children " + rv.getChildCount()
                    + ", attached " + rv.isAttachedToWindow() + ", height " + rv.getMeasuredHeight()
                    + ", first " + (rv.getChildCount() > 0 ? rv.getChildAdapterPosition(rv.getChildAt(0)) : -1), e);
        }
        return holder(rv, position, 1920).itemView;
    }

    /** Signs in with Google as a user does on the settings screen; optionally links YouTube. */
    protected static String signIn(boolean linkYouTube) {
        UserProfileSettingsActivity settings = signInWithGoogle();
        // The settings switch stores this flag once YouTube gave a token
        if (linkYouTube) UserHelper.setYoutubeEnabled(settings, true);
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    protected static void signInAnonymously() {
        FirebaseAuth.getInstance().signInAnonymously();
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
    }

    protected void patch(String collection, String id, String json) {
        serverCall("PATCH", "firestore/" + collection + "/" + id, json);
    }

    protected void put(String collection, String id, String json) {
        serverCall("PUT", "firestore/" + collection + "/" + id, json);
    }
}
