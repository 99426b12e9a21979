/*
 * Tests of the home screen against a StubServer that AppTest starts fresh for each test. They
 * cover the first load and a later update, a failed or cancelled load and its retry, the
 * minimum-version block, the live countdown subtitle, the section cards and their gates, the
 * support ad, notification extras, and the About and terms pages. The server's data is changed
 * with serverCall before an activity starts, so that start reads it. Loading runs off the main
 * thread, so each test polls with waitUntil instead of asserting right after setup.
 */
package com.app.kidifun.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.app.kidifun.AppTest;
import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.about.AboutActivity;
import com.app.kidifun.activity.acts.VideosActsActivity;
import com.app.kidifun.activity.creations.CreationRulesActivity;
import com.app.kidifun.activity.creations.CreationsActivity;
import com.app.kidifun.activity.games.GamesActivity;
import com.app.kidifun.activity.lives.LiveVideosActivity;
import com.app.kidifun.activity.songs.SongsActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileActivity;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.activity.videos.VideosActivity;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.stubserver.StubServer;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    //====================================== Helpers ==============================================

    private static List<Video> storedVideos() {
        // Reads the local Room table through offMain, because Room refuses the main thread.
        return offMain(() -> KidiFunApplication.getInstance().database.videoDao().getAll());
    }

    /** Starts the home screen and waits until its data is stored and the loaders are gone. */
    private static MainActivity startAndLoad(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Both the stored last update and the hidden loader are awaited, so the view assertions
        // that follow see a finished load.
        waitUntil(() -> AppHelper.getLastUpdate(main) != null && main.loadingLayout.getVisibility() == View.GONE);
        return main;
    }

    private static MainActivity startAndLoad() {
        return startAndLoad(null);
    }

    /**
     * Dialog counterpart of AppTest.text, which takes a View root.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    //====================================== J01 ==============================================

    @Test
    public void startSignsInAnonymouslyAndStoresTheServedData() {
        MainActivity main = startAndLoad();

        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        // every video but the upcoming live, and every act
        waitUntil(() -> storedVideos().size() == 10);
        waitUntil(() -> offMain(() -> KidiFunApplication.getInstance().database.videoActsDao().getAll()).size() == 5);
        assertNotNull(AppHelper.getNextLive(main));
        // After a successful load the retry button is not shown.
        waitUntil(() -> main.fabRefresh.getVisibility() != View.VISIBLE);
        assertEquals(0, ShadowToast.shownToastCount());

        // the next start brings what changed since the stored last update
        String lastUpdate = AppHelper.getLastUpdate(main);
        // The PATCH marks the document as updated, so the next start's request for changes since
        // the stored stamp brings the new title.
        serverCall("PATCH", "firestore/videos/diy-1", "{\"title\":\"Bracelet en perles (nouveau)\",\"updated\":\"now\"}");
        // A second home screen is built; the final assertion still reads the stamp through the
        // first activity.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> "Bracelet en perles (nouveau)".equals(offMain(() -> KidiFunApplication.getInstance().database.videoDao().getOneById("diy-1")).title));
        // The count stays at 10 because the update replaced the row instead of adding one.
        assertEquals(10, storedVideos().size());
        assertNotEquals(lastUpdate, AppHelper.getLastUpdate(main));
    }

    @Test
    public void failedOrCancelledLoadOffersTheRetryButton() throws Exception {
        // the server is down: an error toast and the retry button
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.fabRefresh.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.loadingLayout.getVisibility());
        // Exactly one error toast is shown for the failure.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(AppHelper.getLastUpdate(main));

        // a server that never answers: the user cancels the load, with no error toast
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty("kidifun.server", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            click(main.fabRefresh);
            // The click only posts the load, so the looper is run before the loader is checked.
            idle();
            assertEquals(View.VISIBLE, main.loadingLayout.getVisibility());
            click(main.tvCancelLoading);
            assertEquals(View.GONE, main.loadingLayout.getVisibility());
            waitUntil(() -> main.fabRefresh.getVisibility() == View.VISIBLE);
            // The count is still 1, so the cancel added no toast of its own.
            assertEquals(1, ShadowToast.shownToastCount());
        }

        // the server is back: the retry loads the data and the button goes
        server = StubServer.start(0);
        System.setProperty("kidifun.server", server.baseUrl());
        click(main.fabRefresh);
        waitUntil(() -> AppHelper.getLastUpdate(main) != null);
        waitUntil(() -> storedVideos().size() == 10);
        waitUntil(() -> main.fabRefresh.getVisibility() != View.VISIBLE);
    }

    @Test
    public void serverRequiringANewerAppBlocksTheHomeScreen() {
        // The app config's minimum version is raised, so the check at start fails.
        serverCall("PATCH", "firestore/config/app", "{\"minVersion\":4}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.check_app_title), text(dialog, R.id.tvTitle));
        // Nothing is loaded or stored while the check fails, and the loader is hidden.
        assertNull(AppHelper.getLastUpdate(main));
        assertTrue(storedVideos().isEmpty());
        assertEquals(View.GONE, main.loadingLayout.getVisibility());
        assertEquals(0, ShadowToast.shownToastCount());

        // back neither closes the dialog nor leaves the screen
        main.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());

        // the update button opens the store page and the dialog stays
        click(dialog.findViewById(R.id.tvOk));
        // started returns the next intent the screen started, here the store page.
        Intent store = started(main).intent;
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.app.kidifun"), store.getData());
        assertTrue(dialog.isShowing());
    }

    //====================================== J02 ==============================================

    @Test
    public void subtitleCountsDownToTheNextLive() {
        MainActivity main = startAndLoad();
        String liveIn = main.getString(R.string.main_live_in) + " ";
        // the seed's next live starts one day after the server started
        waitUntil(() -> main.tvSubTitle.getText().toString().startsWith(liveIn + "23:59:"));
        // Moving the main looper clock on an hour lets the countdown ticks run, so the subtitle
        // goes from 23:59 to 22:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(main.tvSubTitle.getText().toString().startsWith(liveIn + "22:59:"));

        // the subtitle leads to the lives while a next live is known
        click(main.tvSubTitle);
        assertEquals(LiveVideosActivity.class.getName(), startedClass(main));

        // a live that starts in a minute: at zero, it is live
        serverCall("PATCH", "firestore/videos/live-next", "{\"scheduledStartTime\":\"now+1m\"}");
        // The new start reads the live's changed time, so the countdown is under a minute.
        MainActivity again = startAndLoad();
        waitUntil(() -> again.tvSubTitle.getText().toString().startsWith(liveIn + "00:00:"));
        // Sixty-one seconds passes zero, after which the subtitle switches to the live text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(again.getString(R.string.main_is_live), again.tvSubTitle.getText().toString());
    }

    @Test
    public void subtitleWelcomesWithoutANextLive() {
        // Deleting the upcoming live leaves no next live to count down to.
        serverCall("DELETE", "firestore/videos/live-next", null);
        MainActivity main = startAndLoad();
        assertNull(AppHelper.getNextLive(main));
        assertEquals(main.getString(R.string.main_welcome), main.tvSubTitle.getText().toString());
        click(main.tvSubTitle);
        // Without a next live, a tap on the subtitle starts no screen.
        assertNull(startedClass(main));

        // The sign-in happens on a settings screen of its own; the next home start reads the
        // connected user.
        signInWithGoogle();
        MainActivity again = startAndLoad();
        String nickname = UserHelper.getConnectedUser(again).nickname;
        // The expected text is the welcome string, a space, the nickname, then " !".
        assertEquals(again.getString(R.string.main_welcome_user) + " " + nickname + " !", again.tvSubTitle.getText().toString());
    }

    //====================================== J03 ==============================================

    @Test
    public void sectionCardsOpenTheirScreens() {
        MainActivity main = startAndLoad();
        // Each row holds the card, the screen it must start, and the expected "intent_object"
        // extra, which is null when none is passed.
        Object[][] cards = {
                {main.cvEvents, LiveVideosActivity.class, null},
                {main.cvVideos, VideosActivity.class, null},
                {main.cvTutorials, VideosActsActivity.class, "diy"},
                {main.cvRecipes, VideosActsActivity.class, "recipe"},
                {main.cvCreations, CreationsActivity.class, null},
                {main.cvGames, GamesActivity.class, null},
                {main.cvSongs, SongsActivity.class, null},
                {main.cvUserProfile, UserProfileActivity.class, null},
        };
        for (Object[] card : cards) {
            click((View) card[0]);
            ShadowActivity.IntentForResult started = started(main);
            assertEquals(((Class<?>) card[1]).getName(), started.intent.getComponent().getClassName());
            // Every card starts its screen for a result with request code 642.
            assertEquals(642, started.requestCode);
            assertEquals(card[2], started.intent.getStringExtra("intent_object"));
        }
        // With data and a user present, no card showed a gate dialog.
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // a section screen signed the user out: coming back signs in anonymously again
        FirebaseAuth.getInstance().signOut();
        // This acts as a return from a section screen; the home screen's result handling signs in
        // anonymously again.
        shadowOf(main).receiveResult(new Intent(main, UserProfileActivity.class), Activity.RESULT_CANCELED, null);
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
    }

    @Test
    public void sectionCardsShowTheNoDataDialogWhenTheirGateFails() throws Exception {
        // no data could be loaded: the data sections are closed, the others open
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.fabRefresh.getVisibility() == View.VISIBLE);
        // These four cards need loaded data, so each shows the no-data dialog.
        for (View card : new View[]{main.cvVideos, main.cvTutorials, main.cvRecipes, main.cvCreations}) {
            // Holding the previous dialog proves that the click showed a new one rather than a
            // leftover.
            Dialog before = ShadowDialog.getLatestDialog();
            click(card);
            assertNull(startedClass(main));
            assertNotSame(before, ShadowDialog.getLatestDialog());
            assertEquals(main.getString(R.string.dialog_no_data_title), text(ShadowDialog.getLatestDialog(), R.id.tvTitle));
            // Each dialog is dismissed so that the next card starts clean.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Games needs only a user, so it still opens without data.
        click(main.cvGames);
        assertEquals(GamesActivity.class.getName(), startedClass(main));

        // no user: the user sections are closed too
        FirebaseAuth.getInstance().signOut();
        // These four need a user, so each one now shows a gate dialog.
        for (View card : new View[]{main.cvEvents, main.cvGames, main.cvSongs, main.cvUserProfile}) {
            Dialog before = ShadowDialog.getLatestDialog();
            click(card);
            assertNull(startedClass(main));
            assertNotSame(before, ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The last dialog is left showing so that its button can be used below.
            if (card != main.cvUserProfile) ShadowDialog.getLatestDialog().dismiss();
        }

        // the dialog's button signs in and loads the data again
        server = StubServer.start(0);
        System.setProperty("kidifun.server", server.baseUrl());
        // The button of the dialog still showing, the profile card's, signs in and starts the
        // load.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk));
        waitUntil(() -> AppHelper.getLastUpdate(main) != null);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        // With data loaded, the creations card passes its gate.
        click(main.cvCreations);
        assertEquals(CreationsActivity.class.getName(), startedClass(main));
    }

    //====================================== J04 ==============================================

    @Test
    public void supportAdCountsTheSupportAndThanks() {
        // anonymous: the thanks dialog shows, nothing is counted
        MainActivity anonymous = startAndLoad();
        click(anonymous.fabSupport);
        Dialog support = ShadowDialog.getLatestDialog();
        assertEquals(anonymous.getString(R.string.main_support_dialog_title), text(support, R.id.tvTitle));
        click(support.findViewById(R.id.tvOk));
        // The thanks dialog replaces the support dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != support);
        assertEquals(anonymous.getString(R.string.main_support_thanks_dialog_title), text(ShadowDialog.getLatestDialog(), R.id.tvTitle));
        // No toast is shown in the anonymous case.
        assertEquals(0, ShadowToast.shownToastCount());

        // signed in with an account: the server and the stored user count one more support
        signInWithGoogle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The new account starts with no support counted on the server.
        assertEquals(0, serverDoc("users", uid).get("support").getAsInt());
        MainActivity main = startAndLoad();
        click(main.fabSupport);
        Dialog supportAgain = ShadowDialog.getLatestDialog();
        click(supportAgain.findViewById(R.id.tvOk));
        // The locally stored user counts the support before the server is checked.
        waitUntil(() -> UserHelper.getConnectedUser(main).support == 1);
        assertEquals(1, serverDoc("users", uid).get("support").getAsInt());
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.main_support_thanks_dialog_title), text(thanks, R.id.tvTitle));
        assertTrue(thanks.isShowing());
        click(thanks.findViewById(R.id.tvOk));
        // The thanks dialog closes with its own button.
        assertFalse(thanks.isShowing());
    }

    //====================================== J05 ==============================================

    @Test
    public void notificationExtrasOpenTheirScreens() {
        // One plain start loads and stores the data before the starts that carry extras.
        startAndLoad();

        // A player notification extra leads straight to the songs screen.
        MainActivity songs = startAndLoad(new Intent().putExtra("intent_action_notification_player", 1));
        assertEquals(SongsActivity.class.getName(), startedClass(songs));

        MainActivity profile = startAndLoad(new Intent().putExtra("intent_action_redirect", "intent_redirect_profile"));
        assertEquals(UserProfileActivity.class.getName(), startedClass(profile));

        // A rejected-creation extra opens the rules screen and passes its value on as
        // "intent_object".
        MainActivity rejected = startAndLoad(new Intent().putExtra("intent_action_creation_rejected", "blur"));
        Intent toRules = started(rejected).intent;
        assertEquals(CreationRulesActivity.class.getName(), toRules.getComponent().getClassName());
        assertEquals("blur", toRules.getStringExtra("intent_object"));
    }

    //====================================== J06, J07 ==============================================

    @Test
    public void aboutShowsTheTeamAndLeadsToContactAndTerms() {
        MainActivity main = startAndLoad();
        click(main.fabSupport);
        // The action icon of the support dialog leads to the About screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ivAction));
        ShadowActivity.IntentForResult toAbout = started(main);
        assertEquals(AboutActivity.class.getName(), toAbout.intent.getComponent().getClassName());
        assertEquals(642, toAbout.requestCode);

        // The About screen is built from the intent exactly as it was started.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, toAbout.intent).setup().get();
        assertEquals(about.getString(R.string.about_title), ((TextView) about.findViewById(R.id.tvTitle)).getText().toString());
        LinearLayout members = about.findViewById(R.id.membersContainer);
        // The team list has two member rows.
        assertEquals(2, members.getChildCount());

        // a member opens its card
        click(members.getChildAt(1));
        // The member card is the fragment tagged "dialog", found after the looper has run.
        DialogFragment card = (DialogFragment) dialog(about);
        assertTrue(card.getDialog().isShowing());
        assertEquals(about.getString(R.string.about_member_2_name), ((TextView) card.getView().findViewById(R.id.tvName)).getText().toString());
        assertEquals(about.getString(R.string.about_member_2_description), ((TextView) card.getView().findViewById(R.id.tvDescription)).getText().toString());

        // the e-mail link writes to the team
        click(about.findViewById(R.id.tvEmail));
        Intent chooser = started(about).intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real e-mail intent as its EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());

        click(about.findViewById(R.id.tvTerms));
        assertEquals(WebViewActivity.class.getName(), startedClass(about));
    }

    @Test
    public void termsLinkOpensThePrivacyPage() {
        // The settings screen is opened with no user signed in.
        UserProfileSettingsActivity settings = Robolectric.buildActivity(UserProfileSettingsActivity.class).setup().get();
        TextView terms = settings.findViewById(R.id.tvTermsOfUse);
        Spanned text = (Spanned) terms.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The terms text carries exactly one clickable span.
        assertEquals(1, links.length);
        // The span's handler is called directly, as a tap on the link would call it.
        links[0].onClick(terms);
        Intent toPage = started(settings).intent;
        assertEquals(WebViewActivity.class.getName(), toPage.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, toPage).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The web screen loads the privacy page with JavaScript enabled, after clearing its cache
        // including disk files.
        assertEquals("https://app-site.example/privacy.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).didClearCacheIncludeDiskFiles());
        assertEquals(page.getString(R.string.about_terms), ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
    }
}
