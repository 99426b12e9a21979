/*
 * A Robolectric test of the template pager opened from an act. It reads act act-diy-2a from the
 * app's database off the main thread and starts the screen with that act and position 1. It then
 * walks the locked second template through the unlock dialog and the rewarded ad to its copy,
 * e-mail and print actions. The page helper reaches each page's view through the pager adapter's
 * registered fragments, so checks read the view the pager currently holds for a position.
 */
package com.app.kidifun.activity.templates;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.app.kidifun.AppTest;
import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.MainActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.model.act.VideoAct;
import com.jsibbold.zoomage.ZoomageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTemplatesActivityTest extends AppTest {

    /** The page of the pager at this position (its fragment's view). */
    private static View page(VideoTemplatesActivity activity, int position) {
        // Casts to the activity's own adapter type because only it keeps the created fragments by
        // position.
        return ((VideoTemplatesActivity.SectionsPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter())
                .getRegisteredFragment(position).getView();
    }

    @Test
    public void lockedTemplateIsUnlockedByTheRewardedAdThenCopiedMailedPrinted() {
        MainActivity main = startApp();
        // The act screen's template tap: the stored act and the tapped template
        VideoAct act = offMain(() -> KidiFunApplication.getInstance().database.videoActsDao().getOneById("act-diy-2a"));
        Intent intent = new Intent(main, VideoTemplatesActivity.class);
        intent.putExtra("intent_object", act);
        // The position extra selects the starting page, which the current-item check below
        // confirms.
        intent.putExtra("intent_position", 1);
        VideoTemplatesActivity activity = Robolectric.buildActivity(VideoTemplatesActivity.class, intent).setup().get();
        idle();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Locked: blurred preview only, no zoom, no actions
        View page = page(activity, 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.lockedLayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.unlockedContainer).getVisibility());
        // While locked the template image must not zoom, but it still loads a drawable, the
        // blurred preview.
        assertFalse(((ZoomageView) page.findViewById(R.id.ivTemplate)).isZoomable());
        waitUntil(() -> ((ImageView) page.findViewById(R.id.ivTemplate)).getDrawable() != null);

        // Back closes the unlock dialog first, and the page stays locked
        click(page.findViewById(R.id.tvUnlock));
        Dialog declined = ShadowDialog.getLatestDialog();
        // Back is pressed while the unlock dialog is open; it must close only the dialog and leave
        // the page locked.
        activity.onBackPressed();
        idle();
        assertFalse(declined.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, page.findViewById(R.id.lockedLayout).getVisibility());

        // Unlock: the dialog's button shows the rewarded ad, whose reward unlocks this page only
        click(page.findViewById(R.id.tvUnlock));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tvOk));
        // The page is looked up again inside the wait rather than reusing page, so the check sees
        // the view the pager holds after the reward.
        waitUntil(() -> page(activity, 1).findViewById(R.id.unlockedContainer).getVisibility() == View.VISIBLE);
        View unlocked = page(activity, 1);
        assertEquals(View.GONE, unlocked.findViewById(R.id.lockedLayout).getVisibility());
        assertTrue(((ZoomageView) unlocked.findViewById(R.id.ivTemplate)).isZoomable());
        // Unlocks are stored per template under the act key followed by the page position, so only
        // act-diy-2a1 is set and page 0 stays locked.
        assertTrue(UserHelper.isTemplateUnlocked(activity, "act-diy-2a1"));
        assertFalse(UserHelper.isTemplateUnlocked(activity, "act-diy-2a0"));
        assertEquals(View.VISIBLE, page(activity, 0).findViewById(R.id.lockedLayout).getVisibility());

        // Copy the link
        click(unlocked.findViewById(R.id.fabCopy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the template image URL, taken from the same act object the screen was
        // started with.
        assertEquals(act.templates.get(1).image.url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // E-mail it
        click(unlocked.findViewById(R.id.fabEmail));
        // E-mail goes out wrapped in a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The recipient is the scheme-specific part of the mailto URI, and the body must carry the
        // image URL.
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("support@mail.example", email.getData().getSchemeSpecificPart());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(act.templates.get(1).image.url));

        // Print it (this host has no print service to hand the job to: the tap must just go through)
        click(unlocked.findViewById(R.id.fabPrint));
    }
}
