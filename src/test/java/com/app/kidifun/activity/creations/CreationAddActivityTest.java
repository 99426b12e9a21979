/*
 * Robolectric tests of the screen that adds a photo of a creation for an act. addFor loads the act
 * from the app's local database through offMain and starts CreationAddActivity with the act under
 * "intent_object". The signed-in test follows the whole path from the gallery pick intent through
 * a uCrop run, filter and brightness editing, the confirmation dialog and the upload progress
 * dialog. It then checks the storage and the creations collection of the test backend reached
 * through serverCall, and the creation on the stored user. The other test checks that without an
 * account both picture buttons lead to the profile settings screen.
 */
package com.app.kidifun.activity.creations;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.app.kidifun.AppTest;
import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.creation.Creation;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreationAddActivityTest extends AppTest {

    /** The screen as an act's page opens it. */
    private static CreationAddActivity addFor(String actKey) {
        VideoAct act = offMain(() -> KidiFunApplication.getInstance().database.videoActsDao().getOneById(actKey));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreationAddActivity.class).putExtra("intent_object", act);
        return Robolectric.buildActivity(CreationAddActivity.class, intent).setup().get();
    }

    /** A small picture in the app's files, as a gallery hands it back. */
    private static Uri pictureFile() throws Exception {
        // The picture is 300 by 200 and filled with one colour, so the square crop has to cut it.
        // PNG is lossless, so the quality value 100 does not change the file.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 80, 40));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri in the app's files directory stands where the gallery would return the picked
        // image's Uri.
        return Uri.fromFile(file);
    }

    @Test
    public void pickedPhotoIsCroppedFilteredAndSent() throws Exception {
        startApp();
        signInWithGoogle();
        // The uid is read right after sign-in because the storage path checked at the end is built
        // from it.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        CreationAddActivity add = addFor("act-diy-1a");
        assertEquals("Bracelet arc-en-ciel", add.tvActivityTitle.getText().toString());

        // Pick a photo from the gallery
        click(add.fabSelectPicture);
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked picture's Uri travels as the data of the result intent, as a gallery reply
        // carries it.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pictureFile()));

        // The square crop runs and hands its result back
        Intent cropIntent = shadowOf(add).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        // Building UCropActivity from the started intent runs the crop under Robolectric. Its
        // result code and intent are then handed back to the add screen as that request's reply.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(add).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // idle lets the crop result be processed before the edit layout's state is asserted.
        idle();

        assertEquals(View.VISIBLE, add.editPhotoLayout.getVisibility());
        assertEquals(View.VISIBLE, add.ivAction.getVisibility());
        // Eight filter thumbnails are offered for the cropped picture.
        assertEquals(8, add.rvFilterThumbnail.getAdapter().getItemCount());

        // A filter, then a brighter picture
        click(add.rvFilterThumbnail.findViewHolderForAdapterPosition(3).itemView);
        // After a thumbnail is chosen, tvActionRight opens the sub-filter buttons. Once brightness
        // is selected, the same view reads "finished", and tapping it closes the sub-filter edit
        // layout.
        click(add.tvActionRight);
        assertEquals(View.VISIBLE, add.subFiltersButtonLayout.getVisibility());
        click(add.fabBrightness);
        assertEquals(View.VISIBLE, add.spsbFilter.getVisibility());
        assertEquals(add.getString(R.string.creations_filter_brightness), add.tvSelectedSubfilter.getText().toString());
        assertEquals(add.getString(R.string.add_creations_finished), add.tvActionRight.getText().toString());
        click(add.tvActionRight);
        assertEquals(View.GONE, add.subFiltersEditLayout.getVisibility());

        // The original can be shown and hidden
        int originalVisibility = add.ivOriginal.getVisibility();
        click(add.ivShowOriginal);
        assertTrue(add.ivOriginal.getVisibility() != originalVisibility);
        click(add.ivShowOriginal);
        assertEquals(originalVisibility, add.ivOriginal.getVisibility());

        // Confirm: the upload shows its progress, then the "photo sent" screen
        click(add.ivAction);
        // ivAction opens a confirmation dialog, and accepting it replaces it with the progress
        // dialog. That dialog has a cancel view and a bar whose maximum is 100.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.acceptContainer));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress.findViewById(R.id.tvCancel));
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.progressBar)).getMax());
        waitUntil(() -> add.photoSentLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, add.editPhotoLayout.getVisibility());

        // The server got the picture and holds a creation waiting for moderation
        String path = "temp_creations/kidifan___act-diy-1a___" + uid;
        assertTrue(serverCall("GET", "storage/" + path, null).length() > 0);
        boolean pending = false;
        // Each creation document whose image url ends with the path sets pending, and the last
        // match wins. With no match pending stays false and the test fails. A match counts only if
        // it is inactive and tied to act-diy-1a.
        for (JsonElement doc : new JsonParser().parse(serverCall("GET", "firestore/creations", null)).getAsJsonArray()) {
            JsonObject data = doc.getAsJsonObject().getAsJsonObject("data");
            if (data.get("image").getAsJsonObject().get("url").getAsString().endsWith(path)) {
                pending = !data.get("active").getAsBoolean() && data.get("activity").getAsString().equals("act-diy-1a");
            }
        }
        assertTrue(pending);
        // and the stored user has it too, not yet active
        Creation stored = UserHelper.getConnectedUser(add).creations.get(0);
        assertEquals("act-diy-1a", stored.activityKey);
        assertFalse(stored.active);
    }

    @Test
    public void onlyAUserWithAnAccountMayAddAPhoto() {
        // No signInWithGoogle here, so both picture buttons open the profile settings screen
        // instead of starting a pick.
        startApp();
        CreationAddActivity add = addFor("act-diy-1a");
        click(add.fabSelectPicture);
        assertEquals(UserProfileSettingsActivity.class.getName(), startedClass(add));
        click(add.fabTakePicture);
        assertEquals(UserProfileSettingsActivity.class.getName(), startedClass(add));
    }
}
