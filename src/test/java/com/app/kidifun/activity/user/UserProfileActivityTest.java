/*
 * Robolectric tests of the user profile screen against the stub server, with server documents
 * written through serverCall and sign-in done either with Google or anonymously. The first test
 * opens the signed-in user's own profile from the home card and checks favourites, support count,
 * game scores and the links out. The second test opens another user's profile, where creations
 * can't be deleted and the heart sends an anonymous user to sign in. The rest check that a failed
 * unfavourite is rolled back, that an unknown user closes the screen, and that a failed delete
 * keeps the creation while a successful one removes it everywhere. profileOf starts the screen for
 * a given user key, or for no key at all.
 */
package com.app.kidifun.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.kidifun.AppTest;
import com.app.kidifun.R;
import com.app.kidifun.activity.MainActivity;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.ranking.PlayersRankingActivity;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.dialog.CreationDeleteDialogFragment;
import com.app.kidifun.dialog.CreationDialogFragment;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.game.Game;
import com.app.kidifun.model.video.Video;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserProfileActivityTest extends AppTest {

    /**
     * JSON fragment spliced into the creation documents written by the delete test; its three URL
     * fields all point at the same image.
     */
    private static final String IMAGE = "\"image\": {\"url\": \"{base}img/creation-1.png\", \"thumbnailUrl\": \"{base}img/creation-1.png\", \"mediumUrl\": \"{base}img/creation-1.png\"}";

    private static UserProfileActivity profileOf(String userKey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class);
        // With null no extra is added; the delete test uses that, after signing in, to open the
        // signed-in user's own profile.
        if (userKey != null) intent.putExtra("intent_object", userKey);
        return Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
    }

    @Test
    public void ownProfileShowsFavouritesScoresAndLinks() {
        MainActivity main = startApp();
        signInWithGoogle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Gives the user one tutorial and one recipe favourite and a support count of 2; the wait
        // below expects one row in each list.
        serverCall("PATCH", "firestore/users/" + uid, "{\"favoriteActivities\": [\"act-diy-1a\", \"act-recipe-1a\"], \"support\": 2}");

        click(main.findViewById(R.id.cvUserProfile));
        // The profile is built from the intent the home card tap actually started, not from one
        // made by hand.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> profile.rvTutorialsFavorites.getAdapter().getItemCount() == 1 && profile.rvRecipes.getAdapter().getItemCount() == 1);

        assertEquals(UserHelper.getConnectedUser(profile).nickname, profile.tvNickname.getText().toString());
        assertEquals(profile.getResources().getQuantityString(R.plurals.profile_support_count_message, 2, 2), profile.tvSupportMessage.getText().toString());
        assertEquals(View.VISIBLE, profile.tvCreationsEmpty.getVisibility());
        assertEquals(View.VISIBLE, profile.tvEventsEmpty.getVisibility());
        // one row per online game
        assertEquals(GamesHelper.getGamesOnline().size(), profile.rvGameScores.getAdapter().getItemCount());

        // A favourite tutorial opens its video
        idle();
        click(profile.rvTutorialsFavorites.findViewHolderForAdapterPosition(0).itemView);
        Intent video = shadowOf(profile).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("act-diy-1a", ((VideoAct) video.getSerializableExtra("intent_activity")).key);

        // A game row opens the game
        Game first = GamesHelper.getGamesOnline().get(0);
        click(profile.rvGameScores.findViewHolderForAdapterPosition(0).itemView);
        Intent game = shadowOf(profile).getNextStartedActivity();
        assertEquals(first.activityClass.getName(), game.getComponent().getClassName());
        // The game screen gets the game's id in intent_object.
        assertEquals(first.id, game.getStringExtra("intent_object"));

        // The ranking and the settings
        click(profile.fabRanking);
        assertEquals(PlayersRankingActivity.class.getName(), startedClass(profile));
        click(profile.ivAction);
        assertEquals(UserProfileSettingsActivity.class.getName(), startedClass(profile));
    }

    @Test
    public void anotherUsersProfileShowsTheirCreationsAndNoDelete() {
        // Anonymous sign-in, so she is viewed as someone who is not signed in with an account.
        FirebaseAuth.getInstance().signInAnonymously();
        UserProfileActivity profile = profileOf("user-alice");
        waitUntil(() -> profile.tvNickname.getText().toString().equals("Alice"));

        assertEquals(2, profile.rvCreations.getAdapter().getItemCount());
        assertEquals(View.GONE, profile.recipesLayout.getVisibility());
        // Another user's count uses the his plural with 3, not the own-profile message.
        assertEquals(profile.getResources().getQuantityString(R.plurals.profile_his_support_count_message, 3, 3), profile.tvSupportMessage.getText().toString());

        // The live whose quiz she answered, which opens its video
        assertEquals(View.GONE, profile.tvEventsEmpty.getVisibility());
        assertEquals(1, profile.rvEvents.getAdapter().getItemCount());
        idle();
        click(profile.rvEvents.findViewHolderForAdapterPosition(0).itemView);
        Intent video = shadowOf(profile).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("live-past", ((Video) video.getSerializableExtra("intent_object")).key);

        // Her creations cannot be deleted from here
        View dialog = openCreation(profile, profile.rvCreations, 0);
        // The action icon is invisible for someone else's creation, and tapping it leaves the same
        // creation dialog on top.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.ivAction).getVisibility());
        click(dialog.findViewById(R.id.ivAction));
        assertTrue(dialog(profile) instanceof CreationDialogFragment);

        // Not signed in, the heart opens the sign-in; coming back without one keeps her profile
        click(dialog.findViewById(R.id.fabFavorite));
        Intent signIn = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserProfileSettingsActivity.class.getName(), signIn.getComponent().getClassName());
        // A cancelled result from the sign-in screen must not close her profile.
        shadowOf(profile).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertFalse(profile.isFinishing());
    }

    @Test
    public void failedFavouriteChangeFromAProfileIsUndone() {
        signInWithGoogle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        UserProfileActivity profile = profileOf("user-alice");
        waitUntil(() -> profile.tvNickname.getText().toString().equals("Alice"));

        // Her newest creation, cr-alice-2, has no like yet
        View dialog = openCreation(profile, profile.rvCreations, 0);
        click(dialog.findViewById(R.id.fabFavorite));
        // The like count moves to 1 at once, and the wait then confirms the key reached the user's
        // document on the server.
        assertEquals("1", ((TextView) dialog.findViewById(R.id.tvLikes)).getText().toString());
        waitUntil(() -> serverDoc("users", uid).getAsJsonArray("favoriteCreations").toString().contains("cr-alice-2"));

        // Gone on the server: taking the favourite back fails and the key returns among the
        // favourite creations
        serverCall("DELETE", "firestore/creations/cr-alice-2", null);
        click(dialog.findViewById(R.id.fabFavorite));
        // The count drops to 0 at once, yet the stored user gets the key back once the server call
        // fails.
        assertEquals("0", ((TextView) dialog.findViewById(R.id.tvLikes)).getText().toString());
        waitUntil(() -> UserHelper.getConnectedUser(profile).isFavoriteCreation("cr-alice-2"));
    }

    @Test
    public void unknownUserClosesTheProfile() {
        FirebaseAuth.getInstance().signInAnonymously();
        UserProfileActivity profile = profileOf("user-nobody");
        // An unknown key ends with the activity finishing, checked by polling isFinishing.
        waitUntil(profile::isFinishing);
    }

    @Test
    public void ownCreationIsDeletedAndAFailedDeleteKeepsIt() {
        signInWithGoogle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Two creations of this user: cr-mine-old is active, and cr-mine-new is inactive with the
        // later created time, which puts it at position 0 and makes its dialog show the
        // not-validated layout.
        serverCall("PUT", "firestore/creations/cr-mine-old", "{\"user\": {\"key\": \"" + uid + "\"}, \"userName\": \"me\", \"activity\": \"act-diy-1a\", "
                + IMAGE + ", \"active\": true, \"likes\": 0, \"created\": \"2030-01-01T00:00:00Z\"}");
        serverCall("PUT", "firestore/creations/cr-mine-new", "{\"user\": {\"key\": \"" + uid + "\"}, \"userName\": \"me\", \"activity\": \"act-diy-1a\", "
                + IMAGE + ", \"active\": false, \"likes\": 0, \"created\": \"2030-01-02T00:00:00Z\"}");
        UserProfileActivity profile = profileOf(null);
        waitUntil(() -> profile.rvCreations.getAdapter().getItemCount() == 2);

        // Gone on the server already: the delete fails and the creation stays
        serverCall("DELETE", "firestore/creations/cr-mine-new", null);
        View dialog = openCreation(profile, profile.rvCreations, 0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.notValidatedLayout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ivAction).getVisibility());
        click(dialog.findViewById(R.id.ivAction));
        waitUntil(() -> dialog(profile) instanceof CreationDeleteDialogFragment);
        View delete = dialog(profile).getView();
        click(delete.findViewById(R.id.ivDelete));
        // After the failed delete the dialog's buttons come back, the delete dialog is still on
        // top and both rows stay.
        waitUntil(() -> delete.findViewById(R.id.buttonsLayout).getVisibility() == View.VISIBLE);
        assertTrue(dialog(profile) instanceof CreationDeleteDialogFragment);
        assertEquals(2, profile.rvCreations.getAdapter().getItemCount());
        click(delete.findViewById(R.id.ivCancel));

        // The other one is deleted on the server, from the list and from the stored user
        dialog = openCreation(profile, profile.rvCreations, 1);
        click(dialog.findViewById(R.id.ivAction));
        waitUntil(() -> dialog(profile) instanceof CreationDeleteDialogFragment);
        click(dialog(profile).getView().findViewById(R.id.ivDelete));
        waitUntil(() -> profile.rvCreations.getAdapter().getItemCount() == 1);
        assertEquals(1, UserHelper.getConnectedUser(profile).creations.size());
        assertEquals("cr-mine-new", UserHelper.getConnectedUser(profile).creations.get(0).key);
        // The stub server answers no such document for the deleted creation.
        assertTrue(serverCall("GET", "firestore/creations/cr-mine-old", null).contains("no such document"));
    }
}
