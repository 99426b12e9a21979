/*
 * Robolectric tests drive the account settings screen end to end against a backend read through
 * the inherited serverDoc and serverCall helpers. They cover Google sign-in from the main screen's
 * profile card, sign-out, account deletion, the nickname dialog and the notification and YouTube
 * switches. Most tests begin with signInWithGoogle, then click views or dialog buttons. Before
 * asserting, they wait with waitUntil on Firebase auth state, on values kept by UserHelper and on
 * the server document users/<uid>. Confirmations go through ShadowDialog.getLatestDialog, so each
 * dialog click must come right after the click that opened that dialog.
 */
package com.app.kidifun.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.app.kidifun.AppTest;
import com.app.kidifun.R;
import com.app.kidifun.activity.MainActivity;
import com.app.kidifun.dialog.UserNameDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserProfileSettingsActivityTest extends AppTest {

    /**
     * Takes the result of the instance-id task directly instead of listening for it, so it relies
     * on that task having already completed when a test calls it.
     */
    private static String deviceToken() {
        return FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
    }

    @Test
    public void profileCardSignsInWithGoogleAndRegistersTheDevice() {
        // setup() runs the main screen through its start-up; the wait lets the app obtain a
        // Firebase user before the card is tapped, and that user is not yet treated as an account,
        // as the redirect below shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        click(main.findViewById(R.id.cvUserProfile));
        // Robolectric only records started intents, so each recorded intent is replayed into a
        // newly built activity to move from one screen to the next.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // No account yet: the profile sends the user to the settings screen to sign in
        Intent toSettings = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserProfileSettingsActivity.class.getName(), toSettings.getComponent().getClassName());
        UserProfileSettingsActivity settings = Robolectric.buildActivity(UserProfileSettingsActivity.class, toSettings).setup().get();
        assertEquals(View.VISIBLE, settings.notConnectedContainer.getVisibility());
        signInWithGoogle(settings);

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The "google-" prefix and the non-anonymous flag show that the current user was replaced
        // by the Google account, not kept from start-up.
        assertTrue(uid.startsWith("google-"));
        assertFalse(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        // The nickname must agree in three places: the server document, the settings screen and
        // the user UserHelper stores.
        JsonObject serverUser = serverDoc("users", uid);
        assertEquals(serverUser.get("nickname").getAsString(), settings.tvNickname.getText().toString());
        assertEquals(serverUser.get("nickname").getAsString(), UserHelper.getConnectedUser(settings).nickname);
        // J60: the device token is registered on the server
        assertTrue(serverUser.getAsJsonArray("fcmTokens").toString().contains(deviceToken()));

        // Back on the profile, it shows the new account
        shadowOf(profile).receiveResult(toSettings, Activity.RESULT_CANCELED, null);
        // RESULT_CANCELED alone does not close the profile while an account exists; the next test
        // sends the same result with only an anonymous user and expects the profile to finish.
        assertFalse(profile.isFinishing());
        assertEquals(serverUser.get("nickname").getAsString(), profile.tvNickname.getText().toString());
    }

    @Test
    public void profileClosesWhenSettingsReturnWithoutAnAccount() {
        // With only an anonymous user, the profile sends the user to settings at once, so the next
        // started intent is the settings one.
        FirebaseAuth.getInstance().signInAnonymously();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        Intent toSettings = shadowOf(profile).getNextStartedActivity();
        shadowOf(profile).receiveResult(toSettings, Activity.RESULT_CANCELED, null);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void signOutRemovesTheDeviceTokenAndTheAccount() {
        UserProfileSettingsActivity settings = signInWithGoogle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Both preferences are set away from the values sign-out must restore: YouTube on,
        // expected off afterwards, and notifications off, expected on afterwards.
        UserHelper.setYoutubeEnabled(settings, true);
        UserHelper.setNotificationEnabled(settings, false);

        click(settings.tvSignOut);
        // The accept button of the confirmation dialog starts the sign-out, which completes
        // asynchronously; waiting for the activity to finish marks its end.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.acceptContainer));
        waitUntil(settings::isFinishing);

        assertFalse(serverDoc("users", uid).getAsJsonArray("fcmTokens").toString().contains(deviceToken()));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(UserHelper.getConnectedUser(settings));
        assertFalse(UserHelper.getYoutubeEnabled(settings));
        assertTrue(UserHelper.getNotificationEnabled(settings));
    }

    @Test
    public void signOutFailureKeepsTheUserSignedIn() {
        UserProfileSettingsActivity settings = signInWithGoogle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The server no longer knows the profile: the token removal fails (403)
        serverCall("DELETE", "firestore/users/" + uid, null);

        click(settings.tvSignOut);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.acceptContainer));
        // On failure the screen stays open, so the wait is for the loading overlay to hide rather
        // than for finishing.
        waitUntil(() -> settings.loadingContainer.getVisibility() == View.GONE);

        assertFalse(settings.isFinishing());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNotNull(UserHelper.getConnectedUser(settings));
    }

    @Test
    public void deleteAccountSignsOutAndClearsLocalState() {
        UserProfileSettingsActivity settings = signInWithGoogle();
        // YouTube is switched on first so the test can show that deleting the account also clears
        // that flag.
        UserHelper.setYoutubeEnabled(settings, true);

        click(settings.tvDeleteAccount);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.acceptContainer));
        waitUntil(settings::isFinishing);

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(UserHelper.getConnectedUser(settings));
        assertFalse(UserHelper.getYoutubeEnabled(settings));
    }

    @Test
    public void deleteAccountAfterAnOldSignInReauthenticatesAndRetries() {
        UserProfileSettingsActivity settings = signInWithGoogle();
        // The sign-in dates from long ago: Firebase refuses the first delete until a fresh one
        settings.getSharedPreferences("com.google.firebase.auth.standin", Context.MODE_PRIVATE).edit().putLong("signInTime", 0).commit();

        click(settings.tvDeleteAccount);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.acceptContainer));
        // Finishing after an initial refusal shows that the whole delete path completed, with the
        // user and local state cleared afterwards.
        waitUntil(settings::isFinishing);

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(UserHelper.getConnectedUser(settings));
    }

    @Test
    public void nicknameRuleChecksLengthCharactersAndTakenNames() {
        UserProfileSettingsActivity settings = signInWithGoogle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        click(settings.ivEditNickname);
        // The dialog opens prefilled with the current nickname, which the assertion a few steps
        // below compares against the screen.
        DialogFragment dialog = (DialogFragment) dialog(settings);
        assertTrue(dialog instanceof UserNameDialogFragment);
        View view = dialog.getView();
        EditText etNickname = view.findViewById(R.id.etNickname);
        TextView tvError = view.findViewById(R.id.tvError);
        View tvSave = view.findViewById(R.id.tvSave);
        assertEquals(settings.tvNickname.getText().toString(), etNickname.getText().toString());

        // Each pair is a name and its expected error text: "ab" breaks the length rule and "a.b"
        // the character rule. Both are asserted right after the click, without waiting for the
        // server.
        String[][] refused = {
                {"ab", settings.getString(R.string.profile_nickname_error_length)},
                {"a.b", settings.getString(R.string.profile_nickname_error_characters)},
        };
        for (String[] name : refused) {
            etNickname.setText(name[0]);
            click(tvSave);
            assertEquals(name[0], View.VISIBLE, tvError.getVisibility());
            assertEquals(name[0], name[1], tvError.getText().toString());
        }

        // Another user's name, in other case: 409, shown as taken
        etNickname.setText("alice");
        click(tvSave);
        // The taken-name error arrives only after the server answers, so unlike the local checks
        // it needs a wait.
        waitUntil(() -> tvError.getVisibility() == View.VISIBLE);
        assertEquals(settings.getString(R.string.profile_nickname_error_taken), tvError.getText().toString());

        // A free name with the allowed characters: saved on the server and locally
        etNickname.setText("Zoé_2 x-*");
        click(tvSave);
        // The save is complete when the screen shows the new name; the name must then also be
        // stored locally and on the server, and the dialog must be gone.
        waitUntil(() -> settings.tvNickname.getText().toString().equals("Zoé_2 x-*"));
        assertEquals("Zoé_2 x-*", UserHelper.getConnectedUser(settings).nickname);
        assertEquals("Zoé_2 x-*", serverDoc("users", uid).get("nickname").getAsString());
        assertNull(dialog(settings));
    }

    @Test
    public void notificationSwitchIsStored() {
        UserProfileSettingsActivity settings = signInWithGoogle();
        // A freshly signed-in user starts with notifications on; each toggle must write the new
        // state through UserHelper.
        assertTrue(settings.scNotificationGlobal.isChecked());
        toggle(settings.scNotificationGlobal);
        assertFalse(UserHelper.getNotificationEnabled(settings));
        toggle(settings.scNotificationGlobal);
        assertTrue(UserHelper.getNotificationEnabled(settings));
    }

    /** A tap on a switch (its checked listener takes it, no click listener). */
    private static void toggle(SwitchCompat sw) {
        sw.performClick();
        // idle() runs the queued main-looper work so the listener's effects are visible before the
        // caller asserts.
        idle();
    }

    /**
     * Sends a cancelled touch at the switch's origin before the click, so the switch has received
     * a touch event as it would from a finger; the YouTube switch tests use this, the notification
     * test does not.
     */
    private static void touchAndToggle(SwitchCompat sw) {
        long now = SystemClock.uptimeMillis();
        sw.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        toggle(sw);
    }

    @Test
    public void youtubeSwitchLinksAndUnlinks() {
        UserProfileSettingsActivity settings = signInWithGoogle();
        assertFalse(settings.scYoutubeLink.isChecked());

        // Declining the link puts the switch back
        touchAndToggle(settings.scYoutubeLink);
        // Declining the confirmation must turn the switch back off and leave the stored flag
        // false.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.declineContainer));
        assertFalse(settings.scYoutubeLink.isChecked());
        assertFalse(UserHelper.getYoutubeEnabled(settings));

        // Accepting gets a YouTube token for the signed-in account
        touchAndToggle(settings.scYoutubeLink);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.acceptContainer));
        // The flag is awaited first, then the loading overlay, so the switch state is read only
        // after the YouTube token request has finished.
        waitUntil(() -> UserHelper.getYoutubeEnabled(settings));
        waitUntil(() -> settings.loadingContainer.getVisibility() == View.GONE);
        assertTrue(settings.scYoutubeLink.isChecked());

        // Unlinking clears the flag
        touchAndToggle(settings.scYoutubeLink);
        // Unlinking is asserted without waiting, so the flag and the switch change as soon as the
        // dialog is accepted.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.acceptContainer));
        assertFalse(UserHelper.getYoutubeEnabled(settings));
        assertFalse(settings.scYoutubeLink.isChecked());
    }
}
