/*
 * Robolectric tests of the creations gallery. creations builds CreationsActivity and waits until
 * its list has at least one item, while putCreation writes a creation document to the test backend
 * through serverCall, so tests seed extra creations before building the screen. The tests cover
 * which creations are shown and in what order, loading the next page on scroll, sending a
 * favourite and undoing it when the server call fails, sign-in prompts for users without an
 * account, and the creator, claim and act links of a creation's dialog. openCreation opens the
 * dialog of the row at a position, and the tests then read that dialog by view id.
 */
package com.app.kidifun.activity.creations;

import android.content.Intent;
import android.view.View;

import com.app.kidifun.AppTest;
import com.app.kidifun.R;
import com.app.kidifun.activity.MainActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileActivity;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.model.act.VideoAct;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreationsActivityTest extends AppTest {

    static CreationsActivity creations() {
        CreationsActivity activity = Robolectric.buildActivity(CreationsActivity.class).setup().get();
        // This waits only for a first non-empty load, so callers that need an exact count assert
        // it afterwards.
        waitUntil(() -> activity.rvCreations.getAdapter().getItemCount() > 0);
        return activity;
    }

    static void putCreation(String id, String json) {
        // The document is written under the given id in the creations collection, with the JSON
        // string as its body.
        serverCall("PUT", "firestore/creations/" + id, json);
    }

    @Test
    public void homeCardShowsActiveCreationsNewestFirst() {
        MainActivity main = startApp();
        click(main.findViewById(R.id.cvCreations));
        // The activity is built from the intent the home card started, so the card's navigation is
        // covered too.
        CreationsActivity activity = Robolectric.buildActivity(CreationsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> activity.rvCreations.getAdapter().getItemCount() > 0);

        // cr-bob-2 is waiting for moderation: four of the five are shown
        assertEquals(4, activity.rvCreations.getAdapter().getItemCount());
        // The newest is Chloe's mini pizzas; the dialog shows its creator, likes and act
        View dialog = openCreation(activity, activity.rvCreations, 0);
        assertEquals("Chloe", text(dialog, R.id.tvUserName));
        assertEquals("1", text(dialog, R.id.tvLikes));
        assertEquals("Mini pizzas", text(dialog, R.id.tvTitle));
        assertEquals(View.GONE, dialog.findViewById(R.id.notValidatedLayout).getVisibility());
        // Nobody may delete from the gallery
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ivAction).getVisibility());
    }

    @Test
    public void scrollingLoadsTheNextPage() {
        // With i from 10 to 30 there are 21 active creations, and the seconds of each timestamp
        // stay two digits. Each pending copy turns "true" into "false", and only the active field
        // holds "true". It also turns 2030 into 2029, which orders it older.
        for (int i = 10; i < 31; i++) {
            String json = "{\"user\": {\"key\": \"user-chloe\"}, \"userName\": \"Chloe\", \"activity\": \"act-diy-1a\","
                    + " \"image\": {\"url\": \"{base}img/creation-1.png\", \"thumbnailUrl\": \"{base}img/creation-1.png\", \"mediumUrl\": \"{base}img/creation-1.png\"},"
                    + " \"active\": true, \"likes\": 0, \"created\": \"2030-01-01T00:00:" + i + "Z\"}";
            putCreation("cr-new-" + i, json);
            // a page's worth of creations waiting for moderation, older than these and newer than the seeded ones
            putCreation("cr-pending-" + i, json.replace("true", "false").replace("2030", "2029"));
        }
        CreationsActivity activity = creations();
        // The first load shows all 21 new active creations and none of the 21 pending ones.
        assertEquals(21, activity.rvCreations.getAdapter().getItemCount());

        activity.rvCreations.scrollToPosition(20);
        activity.rvCreations.scrollBy(0, 10000);
        // The end of the list is reached, so the next page loads, and 25 is the 21 new creations
        // plus the 4 seeded active ones the home card test shows.
        waitUntil(() -> activity.rvCreations.getAdapter().getItemCount() == 25);
    }

    @Test
    public void favouriteIsSentAndAFailedChangeIsUndone() {
        startApp();
        signInWithGoogle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        CreationsActivity activity = creations();

        // cr-bob-1, second newest, has one like
        View dialog = openCreation(activity, activity.rvCreations, 1);
        assertEquals("1", text(dialog, R.id.tvLikes));
        // The like count rises from 1 to 2 before the server answers. The waits then confirm the
        // user's favoriteCreations, the creation's likes and the stored user all agree.
        click(dialog.findViewById(R.id.fabFavorite));
        assertEquals("2", text(dialog, R.id.tvLikes));
        waitUntil(() -> serverDoc("users", uid).getAsJsonArray("favoriteCreations").toString().contains("cr-bob-1"));
        assertEquals(2, serverDoc("creations", "cr-bob-1").get("likes").getAsInt());
        assertTrue(UserHelper.getConnectedUser(activity).isFavoriteCreation("cr-bob-1"));

        // The creation is gone on the server: taking the favourite back fails (400) and is undone,
        // the key going back among the favourite creations
        serverCall("DELETE", "firestore/creations/cr-bob-1", null);
        click(dialog.findViewById(R.id.fabFavorite));
        // The count drops back to 1 at once, and the wait then sees the failure put the key back
        // on the stored user.
        assertEquals("1", text(dialog, R.id.tvLikes));
        waitUntil(() -> UserHelper.getConnectedUser(activity).isFavoriteCreation("cr-bob-1"));

        // Likewise a failed favourite is taken back
        serverCall("DELETE", "firestore/creations/cr-chloe-1", null);
        // Back closes the open dialog, and position 0 then reopens the newest creation whose
        // document was just deleted.
        activity.onBackPressed();
        idle();
        dialog = openCreation(activity, activity.rvCreations, 0);
        click(dialog.findViewById(R.id.fabFavorite));
        assertEquals("2", text(dialog, R.id.tvLikes));
        // The count reads 2 right after the tap, and the failed favourite later removes the key
        // from the stored user.
        waitUntil(() -> !UserHelper.getConnectedUser(activity).isFavoriteCreation("cr-chloe-1"));
    }

    @Test
    public void withoutAnAccountFavouriteAndClaimAskToSignIn() {
        // Only an anonymous sign-in is made, with no startApp. cr-nobody has no "user" field and
        // the newest date, so it sits at position 0.
        FirebaseAuth.getInstance().signInAnonymously();
        putCreation("cr-nobody", "{\"userName\": \"zoe\", \"activity\": \"act-diy-1a\","
                + " \"image\": {\"url\": \"{base}img/creation-1.png\", \"thumbnailUrl\": \"{base}img/creation-1.png\", \"mediumUrl\": \"{base}img/creation-1.png\"},"
                + " \"active\": true, \"likes\": 0, \"created\": \"2030-01-01T00:00:00Z\"}");
        CreationsActivity activity = creations();

        View dialog = openCreation(activity, activity.rvCreations, 0);
        click(dialog.findViewById(R.id.fabFavorite));
        assertEquals(UserProfileSettingsActivity.class.getName(), startedClass(activity));

        // For a creation with no account, fabAction opens a claim dialog, and its OK leads the
        // anonymous user to the settings screen.
        click(dialog.findViewById(R.id.fabAction));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk));
        assertEquals(UserProfileSettingsActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void dialogOpensTheCreatorTheClaimAndTheAct() {
        startApp();
        signInWithGoogle();
        putCreation("cr-nobody", "{\"userName\": \"zoe\", \"activity\": \"act-diy-1a\","
                + " \"image\": {\"url\": \"{base}img/creation-1.png\", \"thumbnailUrl\": \"{base}img/creation-1.png\", \"mediumUrl\": \"{base}img/creation-1.png\"},"
                + " \"active\": true, \"likes\": 0, \"created\": \"2030-01-01T00:00:00Z\"}");
        CreationsActivity activity = creations();

        // A creation without an account is offered for claiming by e-mail
        View dialog = openCreation(activity, activity.rvCreations, 0);
        // The stored name "zoe" is shown capitalised.
        assertEquals("Zoe", text(dialog, R.id.tvUserName));
        click(dialog.findViewById(R.id.fabAction));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvOk));
        // The claim starts a chooser wrapping a mailto ACTION_SENDTO intent under EXTRA_INTENT,
        // and its text must name the creation key.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("contact@support.example", email.getData().getSchemeSpecificPart());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("cr-nobody"));

        // Chloe's creation opens her profile
        dialog = openCreation(activity, activity.rvCreations, 1);
        click(dialog.findViewById(R.id.fabAction));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("user-chloe", profile.getStringExtra("intent_object"));

        // and its act opens the act's video
        click(dialog.findViewById(R.id.ivActivity));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        VideoAct act = (VideoAct) video.getSerializableExtra("intent_activity");
        assertEquals("act-recipe-2a", act.key);
        assertNotNull(video.getSerializableExtra("intent_object"));
    }
}
