/*
 * Tests the videos list screen as a user reaches it from the home screen's videos card. Each test
 * takes the Intent from that tap, starts VideosActivity with it, and waits until the progress bar
 * is hidden and the list holds the expected count. The expected count comes from the active rows
 * of the Room video table that the app filled on start. The tests check which videos are listed,
 * that the section filter is saved in shared preferences and survives a new screen, and that
 * search combines text with the section. They also check that a result handed back by
 * VideoActivity updates the row and the Intent built on the next tap.
 */
package com.app.kidifun.activity.videos;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.kidifun.AppTest;
import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.model.video.Video;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideosActivityTest extends AppTest {

    /** Starts the app on the stand-in server, waits for its data and taps the videos card. */
    private Intent openFromHome() {
        return startedBy(startApp(), R.id.cvVideos, VideosActivity.class);
    }

    /** Titles the list shows, in order. */
    private static List<String> titles(Activity activity) {
        RecyclerView rv = list(activity);
        List<String> titles = new ArrayList<>();
        // Goes by the adapter's item count, not the RecyclerView's children, so the result has one
        // title per item in adapter order.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) holder(rv, i, 100000).itemView.findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    private static ActivityController<VideosActivity> start(Intent intent, int expectedCount) {
        ActivityController<VideosActivity> controller = Robolectric.buildActivity(VideosActivity.class, intent).setup();
        // Both conditions must hold together; a wrong expectedCount makes waitUntil throw its
        // AssertionError instead of returning a half-loaded screen.
        waitUntil(() -> controller.get().findViewById(R.id.progressBar).getVisibility() == View.GONE
                && list(controller.get()).getAdapter().getItemCount() == expectedCount);
        return controller;
    }

    /** A copy through serialization, as an Intent between two screens gives. */
    @SuppressWarnings("unchecked")
    static <T extends Serializable> T copy(T object) {
        // Writing to bytes and reading back yields a separate object with the same field values,
        // so changes to the copy cannot reach the Video the list sent. Any failure, such as a
        // field that cannot be serialized, is rethrown unchecked.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(object);
            return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static int activeCount() {
        int active = 0;
        // The DAO is queried inside offMain because Room refuses queries on the main thread by
        // default.
        for (Video video : offMain(() -> KidiFunApplication.getInstance().database.videoDao().getAll())) {
            if (video.active) active++;
        }
        return active;
    }

    @Test
    public void videosCardListsTheStoredActiveVideos() {
        Intent intent = openFromHome();
        int active = activeCount();
        // Needs at least one inactive stored video; otherwise the count check in start could not
        // tell filtered from unfiltered lists.
        assertTrue(active < offMain(() -> KidiFunApplication.getInstance().database.videoDao().getAll()).size());

        VideosActivity activity = start(intent, active).get();

        List<String> titles = titles(activity);
        assertTrue(titles.contains("Le bêtisier"));
        assertFalse(titles.contains("Bientôt"));
        assertEquals(View.GONE, activity.findViewById(R.id.cvNoItemsFound).getVisibility());
    }

    @Test
    public void sectionFilterIsKeptAndCleared() {
        Intent intent = openFromHome();
        ActivityController<VideosActivity> controller = start(intent, activeCount());
        VideosActivity activity = controller.get();

        // Filter list: other, music, recipe, diy, all
        click(activity.findViewById(R.id.fabFilterCategory));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvFilters).getVisibility());
        RecyclerView filters = activity.findViewById(R.id.rvVideoFilters);
        assertEquals(5, filters.getAdapter().getItemCount());
        // Row 1 is the music section in the order given above; choosing it narrows the list to 2
        // items and hides the filter card.
        click(holder(filters, 1, 100000).itemView);
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 2);
        assertEquals(activity.getString(R.string.video_section_music), ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.cvFilters).getVisibility());
        assertTrue(titles(activity).contains("Danse des animaux"));

        // The choice is kept: the screen opened again shows the music videos only
        controller.pause().stop().destroy();
        VideosActivity again = start(intent, 2).get();
        assertTrue(titles(again).contains("La chanson des couleurs"));

        click(again.findViewById(R.id.tvClearFilters));
        waitUntil(() -> list(again).getAdapter().getItemCount() == activeCount());
        // The default of -1 tells a missing key apart from the 0 that clearing the filter writes.
        assertEquals(0, again.getSharedPreferences("kidi_fun_prefs", 0).getInt("PREF_VIDEOS_VIDEO_FILTER_SECTION", -1));
    }

    @Test
    public void searchIgnoresAccentsAndCaseWithinTheSection() {
        Intent intent = openFromHome();
        VideosActivity activity = start(intent, activeCount()).get();

        click(activity.findViewById(R.id.ivAction));
        EditText etSearch = activity.findViewById(R.id.etSearch);
        assertEquals(View.VISIBLE, etSearch.getVisibility());
        // Capitals and a missing accent still match "Le bêtisier".
        etSearch.setText("BETISIER");
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals("Le bêtisier", titles(activity).get(0));

        // youtubeTitle matches as well: every video's starts with "KidiFun"
        etSearch.setText("kidifun - cookies");
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals("Cookies arc-en-ciel", titles(activity).get(0));

        // Text and section combine: the "bêtisier" is no music video
        click(activity.findViewById(R.id.ivAction));
        click(activity.findViewById(R.id.fabFilterCategory));
        click(holder(activity.findViewById(R.id.rvVideoFilters), 1, 100000).itemView);
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 2);
        click(activity.findViewById(R.id.ivAction));
        ((EditText) activity.findViewById(R.id.etSearch)).setText("bêtisier");
        // The music section has no "bêtisier", so 0 items are left and the empty card is shown.
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvNoItemsFound).getVisibility());

        // Closing the search shows the section's videos again
        click(activity.findViewById(R.id.ivAction));
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.cvNoItemsFound).getVisibility());
    }

    @Test
    public void videoOpensTheVideoScreenAndTakesBackRatingAndLikes() {
        Intent intent = openFromHome();
        VideosActivity activity = start(intent, activeCount()).get();
        RecyclerView rv = list(activity);

        click(holder(rv, 0, 100000).itemView);
        Intent videoIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), videoIntent.getComponent().getClassName());
        Video sent = (Video) videoIntent.getSerializableExtra("intent_object");
        assertEquals(titles(activity).get(0), sent.title);
        int likes = sent.likeCount;
        android.widget.ImageView ivLike = holder(rv, 0, 100000).itemView.findViewById(R.id.ivLike);
        // Before any result the first row shows the plain thumb icon.
        assertEquals(R.drawable.ic_thumb, shadowOf(ivLike.getDrawable()).getCreatedFromResId());

        // What VideoActivity hands back on leaving: its own copy of the video, liked once more
        Video returned = copy(sent);
        returned.rating = "like";
        returned.likeCount = likes + 1;
        Intent result = new Intent();
        result.putExtra("intent_object", returned);
        // receiveResult delivers the result as if VideoActivity had finished, and idle lets the
        // list rebind the row before it is read.
        shadowOf(activity).receiveResult(videoIntent, Activity.RESULT_OK, result);
        idle();

        ivLike = holder(rv, 0, 100000).itemView.findViewById(R.id.ivLike);
        assertEquals(R.drawable.ic_thumb_enabled, shadowOf(ivLike.getDrawable()).getCreatedFromResId());

        click(holder(rv, 0, 100000).itemView);
        // The next Intent carries the returned rating and count, so the list keeps the returned
        // video in place of the one it sent.
        Video again = (Video) shadowOf(activity).getNextStartedActivity().getSerializableExtra("intent_object");
        assertEquals("like", again.rating);
        assertEquals(likes + 1, (int) again.likeCount);
    }
}
