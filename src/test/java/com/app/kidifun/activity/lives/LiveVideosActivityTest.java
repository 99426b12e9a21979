/*
 * Tests the live events screen, opened from the home screen: MainActivity is built, the test waits
 * for an anonymous Firebase user, then taps the events card and builds LiveVideosActivity from the
 * intent that tap started. It covers the order of the list and its countdown, the empty state with
 * refresh, paging ten at a time, and the challenger, prize and brand dialogs with their links.
 * Server documents are changed with serverCall before or during a test, and waitUntil polls until
 * the Firestore loads show on screen.
 */
package com.app.kidifun.activity.lives;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.kidifun.AppTest;
import com.app.kidifun.R;
import com.app.kidifun.activity.MainActivity;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.dialog.live.BrandDialogFragment;
import com.app.kidifun.dialog.live.ChallengerDialogFragment;
import com.app.kidifun.dialog.live.PrizeDialogFragment;
import com.app.kidifun.model.video.Video;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveVideosActivityTest extends AppTest {

    /** A tap, then one frame: a dialog it opens is on screen before any answer it waits for. */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Starts the app, waits for its anonymous user and taps the events card. */
    private LiveVideosActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The events card is tapped only once FirebaseAuth has a current user.
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        Intent intent = startedBy(main, R.id.cvEvents, LiveVideosActivity.class);
        return Robolectric.buildActivity(LiveVideosActivity.class, intent).setup().get();
    }

    private static View row(LiveVideosActivity activity, int position) {
        // Returns the bound row view at that position in the list.
        return holder(list(activity), position, 100000).itemView;
    }

    private static List<String> childTexts(ViewGroup layout) {
        List<String> texts = new ArrayList<>();
        // Collects the tvName text of each child, in order.
        for (int i = 0; i < layout.getChildCount(); i++) texts.add(text(layout.getChildAt(i), R.id.tvName));
        return texts;
    }

    @Test
    public void eventsCardListsLivesNewestFirstWithTheirEventsAndCountdown() {
        LiveVideosActivity activity = openFromHome();
        // The lives and the events of the first live arrive separately, so the test waits for both
        // two rows and five event lines.
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 2
                && ((ViewGroup) row(activity, 0).findViewById(R.id.eventsLayout)).getChildCount() == 5);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoLiveScheduled).getVisibility());

        // The next live (scheduled tomorrow) comes before the past one, open with its events in order
        View next = row(activity, 0);
        assertEquals("Le live de la semaine", text(next, R.id.tvTitle));
        assertEquals(View.VISIBLE, next.findViewById(R.id.infoLayout).getVisibility());
        // Each event line is numbered by its place in the live, starting at "1. ".
        assertEquals(java.util.Arrays.asList("1. Le quiz de la semaine", "2. La battle des tours", "3. Le blind test",
                "4. Le défi mime", "5. Le sondage"), childTexts(next.findViewById(R.id.eventsLayout)));
        assertEquals("Le grand live du printemps", text(row(activity, 1), R.id.tvTitle));
        // The live that is over shows no date state.
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.tvVideoDateState).getVisibility());

        // Its countdown: about a day left, and running
        String countdown = text(next, R.id.tvVideoDateState);
        // A live due in about a day shows "1d 00:mm:ss" at exactly a day or more, and "23:mm:ss"
        // once that mark has passed.
        assertTrue(countdown, countdown.matches("(1d 00|23):\\d\\d:\\d\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The row is fetched again three seconds later, and its countdown text has changed.
        assertNotEquals(countdown, text(row(activity, 0), R.id.tvVideoDateState));

        // The card opens the video screen on that live, its events with it
        click(row(activity, 0).findViewById(R.id.fabOpenVideo));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // The live goes to the video screen as a Serializable extra under "intent_object", with
        // its events in it.
        Video video = (Video) intent.getSerializableExtra("intent_object");
        assertEquals("live-next", video.key);
        assertEquals("ev-quiz", video.events.get(0).key);
    }

    @Test
    public void noLiveScheduledNoteAndRefresh() throws Exception {
        // No live at all: the refresh button and the error toast
        serverCall("PATCH", "firestore/videos/live-next", "{\"live\": false}");
        serverCall("PATCH", "firestore/videos/live-past", "{\"live\": false}");
        LiveVideosActivity activity = openFromHome();
        // The refresh icon shows once the load fails, and the toast with it shows the connection
        // error.
        waitUntil(() -> activity.findViewById(R.id.ivRefresh).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.toast_error_connection), text(ShadowToast.getLatestToast().getView(), R.id.tvMessage));
        assertEquals(0, list(activity).getAdapter().getItemCount());

        // Only a live that is over: the refresh finds it, with the "no live scheduled" note
        serverCall("PATCH", "firestore/videos/live-past", "{\"live\": true}");
        // The refresh loads again after the past live is marked live once more.
        click(activity.findViewById(R.id.ivRefresh));
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarLayout).getVisibility());
        // The list has one live, but the note shows because that live is over.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoLiveScheduled).getVisibility());
    }

    @Test
    public void livesArePagedTenAtATimeNewestScheduledFirst() throws Exception {
        // 11 more lives, over and done, one a day in March 2023; one inactive that never shows
        for (int day = 1; day <= 11; day++) {
            // Eleven ended lives, each with the day number written two digits wide in every date
            // field.
            serverCall("PUT", "firestore/videos/live-old-" + day, String.format("{\"title\": \"Live %d\", \"section\": \"live\", "
                    + "\"live\": true, \"active\": true, \"open\": false, \"duration\": 60, \"events\": [], "
                    + "\"scheduledStartTime\": \"2023-03-%02dT17:00:00Z\", \"actualStartTime\": \"2023-03-%02dT17:00:00Z\", "
                    + "\"actualEndTime\": \"2023-03-%02dT18:00:00Z\", \"publishedAt\": \"2023-03-%02dT17:00:00Z\"}", day, day, day, day, day));
        }
        // This live is scheduled later than all the others, yet it must not appear because it is
        // inactive.
        serverCall("PUT", "firestore/videos/live-hidden", "{\"title\": \"Hidden\", \"live\": true, \"active\": false, \"events\": [], "
                + "\"scheduledStartTime\": \"2025-01-01T17:00:00Z\"}");

        LiveVideosActivity activity = openFromHome();
        // The first page holds ten lives; idling and then checking again shows that no more load
        // without a scroll.
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 10);
        idle();
        assertEquals(10, list(activity).getAdapter().getItemCount());

        // Scrolling to the end asks for the next page
        list(activity).scrollToPosition(9);
        // Binding the row at position 9, the last of the page, makes the list ask for the next
        // page.
        holder(list(activity), 9, 1920);
        // The second page adds the remaining three of the 13 lives (2 + 11).
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 13);

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 13; i++) titles.add(text(row(activity, i), R.id.tvTitle));
        List<String> expected = new ArrayList<>(java.util.Arrays.asList("Le live de la semaine", "Le grand live du printemps"));
        // The two lives already there come first, then the old lives from day 11 down to day 1.
        for (int day = 11; day >= 1; day--) expected.add("Live " + day);
        assertEquals(expected, titles);
    }

    @Test
    public void challengerDialogRefreshesAfterAFailedLoad() throws Exception {
        LiveVideosActivity activity = openFromHome();
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 2
                && ((ViewGroup) row(activity, 0).findViewById(R.id.eventsLayout)).getChildCount() == 5);
        // Bob's document is gone for now
        serverCall("DELETE", "firestore/users/user-bob", null);
        RecyclerView rvChallengers = row(activity, 0).findViewById(R.id.rvChallengers);
        // Index 2 is the third challenger, the one whose document was deleted.
        click(holder(rvChallengers, 2, 1920).itemView);
        View challenger = dialog(activity).getView();
        // The name shows at once even though the document is gone, so it does not come from that
        // document.
        assertEquals("Bob", text(challenger, R.id.tvName));
        waitUntil(() -> challenger.findViewById(R.id.ivRefresh).getVisibility() == View.VISIBLE);
        // After the failure the progress layout stays visible next to the refresh icon.
        assertEquals(View.VISIBLE, challenger.findViewById(R.id.progressBarLayout).getVisibility());
        assertEquals(activity.getString(R.string.toast_error_connection), text(ShadowToast.getLatestToast().getView(), R.id.tvMessage));

        // Back again: the refresh shows it, without the links Bob has none of
        serverCall("PUT", "firestore/users/user-bob", "{\"nickname\": \"Bob\", \"summary\": \"Champion de Tetris.\", "
                + "\"description\": \"Bob joue à tous les jeux.\", \"youtube\": \"\", \"instagram\": \"bob.kidi\"}");
        // The refresh loads the document again now that it exists once more.
        click(challenger.findViewById(R.id.ivRefresh));
        waitUntil(() -> challenger.findViewById(R.id.progressBarLayout).getVisibility() == View.GONE);
        assertEquals("Champion de Tetris.", text(challenger, R.id.tvSummary));
        // An empty youtube field hides its icon; a filled instagram field shows its icon.
        assertEquals(View.GONE, challenger.findViewById(R.id.ivYoutube).getVisibility());
        assertEquals(View.VISIBLE, challenger.findViewById(R.id.ivInstagram).getVisibility());
    }

    @Test
    public void challengerPrizeAndBrandDialogsShowTheirDocumentsAndOpenTheirLinks() {
        LiveVideosActivity activity = openFromHome();
        waitUntil(() -> list(activity).getAdapter().getItemCount() == 2
                && ((ViewGroup) row(activity, 0).findViewById(R.id.eventsLayout)).getChildCount() == 5);

        // Challengers of all events, each once: KidiFun, Alice, Bob
        RecyclerView rvChallengers = row(activity, 0).findViewById(R.id.rvChallengers);
        // Each challenger appears once in this list, even when it takes part in more than one
        // event.
        assertEquals(3, rvChallengers.getAdapter().getItemCount());
        View alice = holder(rvChallengers, 1, 1920).itemView;
        assertEquals("Alice", text(alice, R.id.tvUserName));
        click(alice);
        assertTrue(dialog(activity) instanceof ChallengerDialogFragment);
        View challenger = dialog(activity).getView();
        assertEquals("Alice", text(challenger, R.id.tvName));
        waitUntil(() -> challenger.findViewById(R.id.progressBarLayout).getVisibility() == View.GONE);
        assertEquals("J'adore bricoler.", text(challenger, R.id.tvSummary));
        assertEquals("Alice fait des bracelets et des cookies.", text(challenger, R.id.tvDescription));
        click(challenger.findViewById(R.id.ivYoutube));
        // The YouTube icon starts an activity whose data is the challenger's channel URL.
        assertEquals("https://www.youtube.com/channel/UCalice", shadowOf(activity).getNextStartedActivity().getDataString());
        click(challenger.findViewById(R.id.ivInstagram));
        // The check accepts the Instagram profile URL with or without the "_u/" part.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().matches("http://instagram.com/(_u/)?alice.kidi"));
        // Tapping the background closes the dialog, so dialog() returns null afterwards.
        click(challenger.findViewById(R.id.backgroundContainer));
        assertEquals(null, dialog(activity));

        // Prizes of all events: the quiz's two, then the blind test's
        RecyclerView rvPrizes = row(activity, 0).findViewById(R.id.rvPrizes);
        // Prizes of every event are listed: the quiz's two first, then the blind test's.
        assertEquals(3, rvPrizes.getAdapter().getItemCount());
        click(holder(rvPrizes, 0, 1920).itemView);
        assertTrue(dialog(activity) instanceof PrizeDialogFragment);
        View prize = dialog(activity).getView();
        assertEquals("Puzzle en bois", text(prize, R.id.tvName));
        assertEquals("Le quiz de la semaine", text(prize, R.id.tvEvent));
        // The rank reads "1st" followed by the rank string.
        assertEquals("1st " + activity.getString(R.string.video_live_event_rank), text(prize, R.id.tvRank));
        ViewGroup products = prize.findViewById(R.id.productsLayout);
        // The prize has one product, and its link opens an ACTION_VIEW intent on the product page.
        assertEquals(1, products.getChildCount());
        assertEquals("Puzzle 50 pièces", text(products.getChildAt(0), R.id.tvName));
        click(products.getChildAt(0).findViewById(R.id.tvLink));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://jouets-soleil.example/puzzle", link.getDataString());
        assertEquals("Jouets Soleil", text(prize, R.id.tvSponsor));

        // Its sponsor: the prize dialog gives way to the brand's
        click(prize.findViewById(R.id.sponsorLayout));
        // Tapping the sponsor replaces the prize dialog with the brand dialog.
        assertTrue(dialog(activity) instanceof BrandDialogFragment);
        View brand = dialog(activity).getView();
        // The brand title is the sponsored-by string followed by the sponsor's name.
        assertEquals(activity.getString(R.string.video_live_sponsored_by) + " Jouets Soleil", text(brand, R.id.tvName));
        waitUntil(() -> brand.findViewById(R.id.progressBarLayout).getVisibility() == View.GONE);
        assertEquals("Des jouets qui font sourire.", text(brand, R.id.tvSummary));
        click(brand.findViewById(R.id.ivFacebook));
        assertEquals("https://www.facebook.com/123456789", shadowOf(activity).getNextStartedActivity().getDataString());
        click(brand.findViewById(R.id.ivWebsite));
        assertEquals("http://jouets-soleil.example/", shadowOf(activity).getNextStartedActivity().getDataString());
        click(brand.findViewById(R.id.ivYoutube));
        assertEquals("https://www.youtube.com/channel/UCjouetssoleil", shadowOf(activity).getNextStartedActivity().getDataString());
        click(brand.findViewById(R.id.ivInstagram));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().matches("http://instagram.com/(_u/)?jouetssoleil"));

        // Closed again before its document comes, the brand dialog lets the answer pass. No looper
        // runs between the taps (dialog() would run it), so the answer is handled after the close.
        click(brand.findViewById(R.id.backgroundContainer));
        // The dialog is opened again, and the sponsor is tapped with performClick itself rather
        // than click, so the looper gets no time and the brand document has not arrived yet.
        click(holder(rvPrizes, 0, 1920).itemView);
        assertTrue(dialog(activity).getView().findViewById(R.id.sponsorLayout).performClick());
        // Committing the pending transaction makes the brand dialog findable by its tag without
        // running the looper.
        activity.getSupportFragmentManager().executePendingTransactions();
        View closing = activity.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        // The brand dialog is closed while its load is still running.
        assertTrue(closing.findViewById(R.id.backgroundContainer).performClick());
        activity.getSupportFragmentManager().executePendingTransactions();
        // For two seconds, while the load's answer is handled, no dialog may come back.
        holdsFor(2000, () -> dialog(activity) == null);
    }
}
