/*
 * Robolectric tests for the video screen, a pager whose pages are comments or live chat, details,
 * then one page per act. The screen is opened from the videos list, from a stored act, or for a
 * video only the backend has. Inherited helpers seed backend documents (put, serverCall) and read
 * the screen (open given the expected page count, pager, fragment, showPage, row, count, text).
 * storedVideo and storedAct read Room off the main thread. The tests cover likes and their YouTube
 * sync into Room, paged comments, live chat, equipment scaling, paged creations, favourites, and
 * the undoing of changes the server refuses; most assertions wait with waitUntil because reads and
 * writes finish asynchronously.
 */
package com.app.kidifun.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.MainActivity;
import com.app.kidifun.activity.creations.CreationAddActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.activity.video.fragment.VideoActFragment;
import com.app.kidifun.activity.video.fragment.VideoChatFragment;
import com.app.kidifun.activity.video.fragment.VideoCommentsFragment;
import com.app.kidifun.activity.video.fragment.VideoDetailsFragment;
import com.app.kidifun.activity.videos.VideosActivity;
import com.app.kidifun.activity.templates.VideoTemplatesActivity;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.video.Video;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoActivityTest extends VideoScreenTest {

    /**
     * A JSON fragment with a leading space and a trailing comma, spliced between the other fields
     * of creation documents; its {base} tokens are kept as written.
     */
    private static final String IMAGE = " \"image\": {\"url\": \"{base}img/creation-1.png\", \"thumbnailUrl\": \"{base}img/creation-1.png\", \"mediumUrl\": \"{base}img/creation-1.png\"},";

    private static Video storedVideo(String key) {
        // Room queries run through offMain, not on the main thread; the result is whatever
        // getOneById returns for the key.
        return offMain(() -> KidiFunApplication.getInstance().database.videoDao().getOneById(key));
    }

    private static VideoAct storedAct(String key) {
        // Scans every stored act and throws AssertionError naming the key when none matches, so a
        // missing seeded act fails the test with a readable message.
        for (VideoAct act : offMain(() -> KidiFunApplication.getInstance().database.videoActsDao().getAll())) {
            if (key.equals(act.key)) return act;
        }
        throw new AssertionError("no act " + key);
    }

    /** The Intent of VideosActsActivity: the act alone. */
    private static Intent actIntent(VideoAct act) {
        // Only the act goes in, under "intent_activity", with no video; the activity has to find
        // the video itself, which actFromTheActsListOpensOnItsPage checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        intent.putExtra("intent_activity", act);
        return intent;
    }

    // J36: from the videos list: pages, player, indicator, warning, result on leaving
    @Test
    public void videoFromTheListShowsItsPagesAndHandsItBack() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.cvVideos));
        VideosActivity videos = Robolectric.buildActivity(VideosActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = videos.findViewById(R.id.recyclerView);
        // A one-element array lets the lambda store the index; it keeps the last matching row and
        // stays -1, so the wait goes on, until the list holds "Bracelet en perles".
        int[] position = {-1};
        waitUntil(() -> {
            for (int i = 0; i < count(list); i++) {
                if ("Bracelet en perles".equals(text(row(list, i), R.id.tvTitle))) position[0] = i;
            }
            return position[0] >= 0;
        });
        click(row(list, position[0]));
        Intent intent = shadowOf(videos).getNextStartedActivity();

        VideoActivity activity = open(intent, 4);

        // Comments, details (shown first), then the video's two acts
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals("Bracelet en perles", activity.tvTitle.getText().toString());
        assertNotNull(fragment(activity, VideoDetailsFragment.class));
        assertEquals(View.VISIBLE, activity.youtubePlayerView.getVisibility());
        assertEquals(View.VISIBLE, activity.indicatorPages.getVisibility());
        pager(activity).setCurrentItem(3, false);
        assertEquals("Collier de fête", activity.tvTitle.getText().toString());

        // No Wi-Fi here: the warning shows until closed
        assertEquals(View.VISIBLE, activity.connectionWarningLayout.getVisibility());
        click(activity.ivConnectionWarningOk);
        assertEquals(View.GONE, activity.connectionWarningLayout.getVisibility());

        // Leaving with the back icon finishes with RESULT_OK and hands the video back under
        // "intent_object", here with key "diy-1".
        click(activity.ivBack);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Video back = (Video) shadowOf(activity).getResultIntent().getSerializableExtra("intent_object");
        assertEquals("diy-1", back.key);
    }

    // J36: an act alone is opened on its page, its video read from Room by the act's video key
    @Test
    public void actFromTheActsListOpensOnItsPage() {
        startApp();
        VideoActivity activity = open(actIntent(storedAct("act-diy-1b")), 4);
        // act-diy-1b is the video's second act, so the pager opens on page 3. The toolbar shows
        // the act's title, while mVideo carries the title of the video read from Room.
        assertEquals(3, pager(activity).getCurrentItem());
        assertEquals("Collier de fête", activity.tvTitle.getText().toString());
        assertEquals("Bracelet en perles", activity.mVideo.title);
        // the act pages read their creations late: let them land before the next test starts
        waitUntil(() -> {
            // The wait returns false while any act page with a view still shows its creations
            // progress bar.
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page instanceof VideoActFragment && page.getView() != null
                        && page.getView().findViewById(R.id.progressBarCreations).getVisibility() == View.VISIBLE) return false;
            }
            return true;
        });
    }

    // J36: a video Room lacks is read with videoGetOne; a failed read offers refresh
    @Test
    public void videoUnknownHereIsReadFromTheBackendAndRefreshed() {
        signInAnonymously();
        // Only the key is set, and no backend document exists yet, so the first read ends with the
        // refresh button shown and no pages (a null adapter counts as 0).
        Video video = new Video();
        video.key = "diy-3";
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, videoIntent(video)).setup().get();
        waitUntil(() -> activity.ivRefresh.getVisibility() == View.VISIBLE);
        assertEquals(0, pager(activity).getAdapter() == null ? 0 : pager(activity).getAdapter().getCount());

        // Once the document is stored, a tap on refresh must load it: two pages, the progress
        // layout hidden, and the title and description from the document.
        put("videos", "diy-3", "{\"title\": \"Pâte à sel\", \"section\": \"diy\", \"description\": \"Modèle tes figurines.\","
                + " \"viewCount\": 10, \"likeCount\": 2, \"publishedAt\": \"2024-05-01T10:00:00Z\", \"live\": false, \"active\": true, \"events\": []}");
        click(activity.ivRefresh);
        waitUntil(() -> pager(activity).getAdapter() != null && pager(activity).getAdapter().getCount() == 2);
        assertEquals(View.GONE, activity.progressBarLayout.getVisibility());
        assertEquals("Pâte à sel", activity.tvTitle.getText().toString());
        VideoDetailsFragment details = fragment(activity, VideoDetailsFragment.class);
        assertEquals("Modèle tes figurines.", text(details.getView(), R.id.tvDescription));
    }

    // J37: counts, description, share, acts; liking goes to YouTube videos/rate
    @Test
    public void detailsShowTheVideoAndLikeItOnYouTube() {
        startApp();
        signIn(true);
        VideoActivity activity = open(videoIntent(storedVideo("diy-1")), 4);
        View details = fragment(activity, VideoDetailsFragment.class).getView();

        // The expected view count comes from VideoHelper.getFormatViews(15230) rather than a
        // literal, so the test follows that formatting.
        assertEquals(VideoHelper.getFormatViews(15230), text(details, R.id.tvViewCount));
        assertEquals("320", text(details, R.id.tvLikeCount));
        assertEquals("Fabrique un bracelet avec des perles.", text(details, R.id.tvDescription));

        // A like takes the count from 320 to 321, stores a rating document with videoId diy-1 and
        // rating like, and writes "like" to the Room row; a second tap brings the count back to
        // 320.
        click(details.findViewById(R.id.ivLike));
        waitUntil(() -> "321".equals(text(details, R.id.tvLikeCount)));
        String ratings = serverCall("GET", "firestore/ratings", null);
        assertTrue(ratings.contains("\"videoId\":\"diy-1\",\"rating\":\"like\""));
        assertEquals("like", offMain(() -> KidiFunApplication.getInstance().database.videoDao().getOneById("diy-1")).rating);
        // Tapped again: the like is taken back
        click(details.findViewById(R.id.ivLike));
        waitUntil(() -> "320".equals(text(details, R.id.tvLikeCount)));

        // Sharing goes through a chooser whose wrapped intent carries text ending with the video's
        // youtu.be link.
        click(details.findViewById(R.id.fabShare));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://youtu.be/diy-1"));

        // The details list shows the video's two acts; tapping the second (row 1) moves the pager
        // to page 3, where that act sits.
        RecyclerView acts = details.findViewById(R.id.rvActivities);
        assertEquals(2, count(acts));
        click(row(acts, 1));
        assertEquals(3, pager(activity).getCurrentItem());
    }

    // J37: liking needs a signed-in user
    @Test
    public void likeWithoutAccountAsksToSignIn() {
        startApp();
        // With no signed-in user, the like tap opens the settings screen and the like count stays
        // at 320.
        VideoActivity activity = open(videoIntent(storedVideo("diy-1")), 4);
        click(fragment(activity, VideoDetailsFragment.class).getView().findViewById(R.id.ivLike));
        assertEquals(UserProfileSettingsActivity.class.getName(), startedClass(activity));
        assertEquals(320, (int) activity.mVideo.likeCount);
    }

    // J38: comments paged from commentThreads, and writing one
    @Test
    public void commentsArePagedAndOneIsWritten() {
        startApp();
        signIn(true);
        // 100 more comments, older than the seeded ones: a second page
        for (int i = 0; i < 100; i++) {
            put("commentThreads", "c-old-" + i, "{\"videoId\": \"diy-1\", \"authorDisplayName\": \"Zoé\", \"textOriginal\": \"Ancien " + i
                    + "\", \"likeCount\": 0, \"publishedAt\": \"2023-01-01T10:00:" + String.format("%02d", i % 60) + "Z\", \"totalReplyCount\": 0}");
        }
        VideoActivity activity = open(videoIntent(storedVideo("diy-1")), 4);
        VideoCommentsFragment comments = showPage(activity, 0, VideoCommentsFragment.class);
        RecyclerView rv = comments.getView().findViewById(R.id.rvComments);
        // Header row and the first page of 100
        waitUntil(() -> count(rv) == 101);
        // Scrolled near the end, the next page is read
        row(rv, 100);
        waitUntil(() -> count(rv) == 106);
        assertTrue(text(row(rv, 105), R.id.tvComment).startsWith("Ancien"));

        // Tapping the header opens the write box. After sending, the list grows to 107 and the new
        // comment sits at row 1, just under the header, while the box closes.
        click(row(rv, 0));
        assertEquals(View.VISIBLE, activity.writeCommentContainer.getVisibility());
        ((EditText) activity.etComment).setText("Super vidéo !");
        click(activity.ivSend);
        waitUntil(() -> count(rv) == 107);
        rv.scrollToPosition(0);
        assertEquals("Super vidéo !", text(row(rv, 1), R.id.tvComment));
        assertEquals(View.GONE, activity.writeCommentContainer.getVisibility());
        assertTrue(serverCall("GET", "firestore/commentThreads", null).contains("Super vidéo !"));
    }

    // J38: a video whose comments are off says so
    @Test
    public void disabledCommentsAreShownAsSuch() {
        startApp();
        // other-2 opens with only two pages, and its comments page must show the comments-disabled
        // notice.
        VideoActivity activity = open(videoIntent(storedVideo("other-2")), 2);
        VideoCommentsFragment comments = showPage(activity, 0, VideoCommentsFragment.class);
        waitUntil(() -> comments.getView().findViewById(R.id.tvCommentsDisabled).getVisibility() == View.VISIBLE);
    }

    // J39: the live chat is read, and written with a linked YouTube account
    @Test
    public void liveChatIsReadAndWrittenWithALinkedAccount() {
        signInAnonymously();
        VideoActivity activity = open(liveIntent("Le live de la semaine", 5), 7);
        VideoChatFragment chat = showPage(activity, 1, VideoChatFragment.class);
        RecyclerView rv = chat.getView().findViewById(R.id.rvLiveChats);
        // Three chat messages are present before anything is written; after sending, the wait is
        // for a fourth.
        waitUntil(() -> count(rv) == 3);

        // Writing without an account asks to sign in
        click(chat.getView().findViewById(R.id.bottomContainer));
        assertEquals(UserProfileSettingsActivity.class.getName(), startedClass(activity));
        assertEquals(View.GONE, activity.writeCommentContainer.getVisibility());

        signIn(true);
        click(chat.getView().findViewById(R.id.bottomContainer));
        assertEquals(View.VISIBLE, activity.writeCommentContainer.getVisibility());
        ((EditText) activity.etComment).setText("Coucou !");
        click(activity.ivSend);
        waitUntil(() -> count(rv) == 4);
        assertTrue(serverCall("GET", "firestore/liveChatMessages", null).contains("Coucou !"));
    }

    // J40: equipment scaled to the people, templates, adding a creation, playing at the time code
    @Test
    public void actPageScalesEquipmentAndOpensTemplatesAndCreationAdd() {
        startApp();
        VideoActivity activity = open(actIntent(storedAct("act-diy-1a")), 4);
        View page = fragment(activity, VideoActFragment.class).getView();
        LinearLayout items = page.findViewById(R.id.equipmentItemsContainer);
        // Quantities are built with formatEquipmentItemQuantity, so only the numbers are checked:
        // 20 beads for one person, 60 after two increases (3 people, 20 × 3), and 1 m of elastic
        // after one decrease to 2 people.
        assertEquals("Perles : " + VideoHelper.formatEquipmentItemQuantity(20f, true) + " pièces", text(items.getChildAt(0), R.id.tvItem));

        click(page.findViewById(R.id.ivIncreasePeopleCount));
        click(page.findViewById(R.id.ivIncreasePeopleCount));
        assertEquals("Perles : " + VideoHelper.formatEquipmentItemQuantity(60f, true) + " pièces", text(items.getChildAt(0), R.id.tvItem));
        assertEquals(activity.getResources().getQuantityString(R.plurals.video_people_count, 3, 3), text(page, R.id.tvEquipmentTitle));
        click(page.findViewById(R.id.ivDecreasePeopleCount));
        assertEquals("Fil élastique : " + VideoHelper.formatEquipmentItemQuantity(1f, true) + " m", text(items.getChildAt(1), R.id.tvItem));

        // The first template link opens the templates screen with the act under "intent_object".
        RecyclerView templates = page.findViewById(R.id.rvTemplateLinks);
        click(row(templates, 0));
        Intent templatesIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoTemplatesActivity.class.getName(), templatesIntent.getComponent().getClassName());
        assertEquals("act-diy-1a", ((VideoAct) templatesIntent.getSerializableExtra("intent_object")).key);

        RecyclerView creations = page.findViewById(R.id.rvCreations);
        // Three creation rows are expected; row 0 holds the add button, which opens the creation
        // form with the same act.
        waitUntil(() -> count(creations) == 3);
        click(row(creations, 0).findViewById(R.id.fabAddCreation));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreationAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("act-diy-1a", ((VideoAct) add.getSerializableExtra("intent_object")).key);
    }

    // J40: creations paged from Firestore, favourited, claimed
    @Test
    public void actCreationsArePagedFavouritedAndClaimed() {
        startApp();
        String uid = signIn(false);
        // 12 creations by Bob dated 1 to 12 February plus cr-nobody from 2023, which has no user.
        // The wait for 12 rows counts the add row plus 11 of 15 creations, and after load-more, 16
        // is the add row plus all 15. Row 1 is the newest and row 15 the oldest.
        for (int i = 0; i < 12; i++) {
            put("creations", "cr-more-" + i, "{\"user\": {\"key\": \"user-bob\"}, \"userName\": \"Bob\", \"activity\": \"act-diy-1a\"," + IMAGE
                    + " \"active\": true, \"likes\": 0, \"created\": \"2024-02-" + String.format("%02d", i + 1) + "T10:00:00Z\"}");
        }
        put("creations", "cr-nobody", "{\"userName\": \"Un enfant\", \"activity\": \"act-diy-1a\"," + IMAGE + " \"active\": true, \"likes\": 0, \"created\": \"2023-01-01T10:00:00Z\"}");
        VideoActivity activity = open(actIntent(storedAct("act-diy-1a")), 4);
        View page = fragment(activity, VideoActFragment.class).getView();
        RecyclerView creations = page.findViewById(R.id.rvCreations);
        // The add row and the first 11 of 15
        waitUntil(() -> count(creations) == 12);
        assertEquals(View.VISIBLE, page.findViewById(R.id.cvLoadMoreCreations).getVisibility());
        click(page.findViewById(R.id.cvLoadMoreCreations));
        waitUntil(() -> count(creations) == 16);

        // The newest creation, favourited
        click(row(creations, 1).findViewById(R.id.ivCreation));
        assertEquals(View.VISIBLE, page.findViewById(R.id.selectedPictureContainer).getVisibility());
        String likes = text(page, R.id.tvSelectedPictureLikes);
        click(page.findViewById(R.id.fabFavoriteCreation));
        // Favouriting raises the shown likes by one at once; the server's favoriteCreations list
        // must then hold one entry.
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), text(page, R.id.tvSelectedPictureLikes));
        waitUntil(() -> serverDoc("users", uid).getAsJsonArray("favoriteCreations").size() == 1);
        // With a picture open, back hides it (INVISIBLE) instead of finishing the activity.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, page.findViewById(R.id.selectedPictureContainer).getVisibility());
        assertTrue(!activity.isFinishing());

        // The oldest has no author: it can be claimed by e-mail
        click(row(creations, 15).findViewById(R.id.ivCreation));
        assertEquals("Un enfant", text(page, R.id.tvSelectedPictureUserName));
        click(page.findViewById(R.id.fabActionCreation));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // J50: favouriting the act from the toolbar
    @Test
    public void actIsFavouritedAndUnfavourited() {
        startApp();
        String uid = signIn(false);
        VideoActivity activity = open(actIntent(storedAct("act-diy-1b")), 4);
        // On an act page, the toolbar action is the act's favourite toggle; its icon and the
        // server's favoriteActivities must change together on each tap.
        ImageView action = activity.ivToolBarAction;
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(R.drawable.ic_favorites_disabled, shadowOf(action.getDrawable()).getCreatedFromResId());

        click(action);
        assertEquals(R.drawable.ic_favorites_enabled, shadowOf(action.getDrawable()).getCreatedFromResId());
        waitUntil(() -> serverDoc("users", uid).getAsJsonArray("favoriteActivities").toString().contains("act-diy-1b"));

        click(action);
        assertEquals(R.drawable.ic_favorites_disabled, shadowOf(action.getDrawable()).getCreatedFromResId());
        waitUntil(() -> !serverDoc("users", uid).getAsJsonArray("favoriteActivities").toString().contains("act-diy-1b"));

        // On the details page there is no such action
        pager(activity).setCurrentItem(1, false);
        // Moving to the details page hides the action.
        assertEquals(View.INVISIBLE, action.getVisibility());
    }

    // J50, J40, J37: a call the server refuses leaves the act, the creation and the video as they were
    @Test
    public void refusedFavouritesAndLikeAreUndone() {
        startApp();
        String uid = signIn(true);
        VideoActivity activity = open(actIntent(storedAct("act-diy-1a")), 4);
        // The server no longer knows this user's profile, nor the video
        serverCall("DELETE", "firestore/users/" + uid, null);
        serverCall("DELETE", "firestore/videos/diy-1", null);

        // Each refused call ends with an error toast
        click(activity.ivToolBarAction);
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(R.drawable.ic_favorites_disabled, shadowOf(activity.ivToolBarAction.getDrawable()).getCreatedFromResId());
        assertTrue(UserHelper.getConnectedUser(activity).favoriteActivities.isEmpty());

        View page = fragment(activity, VideoActFragment.class).getView();
        RecyclerView creations = page.findViewById(R.id.rvCreations);
        waitUntil(() -> count(creations) == 3);
        click(row(creations, 1).findViewById(R.id.ivCreation));
        ImageView fab = page.findViewById(R.id.fabFavoriteCreation);
        click(fab);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(R.drawable.ic_heart_grey, shadowOf(fab.getDrawable()).getCreatedFromResId());
        assertTrue(UserHelper.getConnectedUser(activity).favoriteCreations.isEmpty());
        activity.onBackPressed();

        View details = showPage(activity, 1, VideoDetailsFragment.class).getView();
        // The comments page beside it reads the comments too (of a deleted video: a toast of its
        // own), so the like's toast is counted once they have loaded or failed
        View comments = fragment(activity, VideoCommentsFragment.class).getView();
        waitUntil(() -> comments.findViewById(R.id.progressBarLayout).getVisibility() == View.GONE
                || comments.findViewById(R.id.ivRefresh).getVisibility() == View.VISIBLE);
        // The count is read after the comments page settles, so only the like's toast is awaited.
        int toasts = ShadowToast.shownToastCount();
        click(details.findViewById(R.id.ivLike));
        waitUntil(() -> ShadowToast.shownToastCount() == toasts + 1);
        assertEquals("320", text(details, R.id.tvLikeCount));
        assertEquals("none", storedVideo("diy-1").rating);
    }

    // J46: ratings given on YouTube land in Room; without a linked account they are all "none"
    @Test
    public void youTubeRatingsAreSyncedIntoRoom() throws Exception {
        signIn(true);
        // A plain Activity serves as the context. The token is fetched with the YouTube scope and
        // forms part of each rating key, key|token, so the ratings belong to this signed-in
        // account.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        String token = com.google.android.gms.auth.GoogleAuthUtil.getToken(context,
                com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(context).getAccount(), "oauth2:https://www.googleapis.com/auth/youtube.force-ssl");
        // More videos than one request takes (50), each liked on YouTube
        List<String> liked = new ArrayList<>();
        // music-1 plus 55 new videos makes 56 liked; the 55 exceed the 50 that one request takes,
        // so the sync has to use more than one request.
        liked.add("music-1");
        for (int i = 0; i < 55; i++) {
            put("videos", "extra-" + i, "{\"title\": \"Vidéo " + i + "\", \"section\": \"diy\", \"thumbnail\": \"{base}img/video-diy.png\","
                    + " \"viewCount\": 1, \"likeCount\": 1, \"publishedAt\": \"2024-01-01T10:00:00Z\", \"live\": false, \"active\": true,"
                    + " \"open\": true, \"events\": [], \"updated\": \"2024-01-01T10:00:00Z\"}");
            liked.add("extra-" + i);
        }
        for (String key : liked) {
            put("ratings", key + "|" + token, "{\"token\": \"" + token + "\", \"videoId\": \"" + key + "\", \"rating\": \"like\"}");
        }

        // The start stores the videos, then asks YouTube for their ratings
        startApp();
        // The wait ends only when every stored video has rating "like" if it is in the liked list
        // and "none" otherwise.
        waitUntil(() -> {
            for (Video video : offMain(() -> KidiFunApplication.getInstance().database.videoDao().getAll())) {
                if (!(liked.contains(video.key) ? "like" : "none").equals(video.rating)) return false;
            }
            return true;
        });
        // The 10 served before (the coming live is not among them) and the 55 added
        assertEquals(65, offMain(() -> KidiFunApplication.getInstance().database.videoDao().getAll()).size());

        // With YouTube turned off, a resync sets music-1 back to "none".
        UserHelper.setYoutubeEnabled(context, false);
        com.app.kidifun.database.DataHelper.syncVideosRatingYouTube(context);
        waitUntil(() -> "none".equals(storedVideo("music-1").rating));
    }
}
