/*
 * Drives the creations screens through Robolectric, starting from the gallery that the shared
 * creations() helper returns. The info button leads to the creators list, and the action button
 * leads to the FAQ and from there to the rules pager. Each step builds the next activity from the
 * Intent the previous one started, so the tests check both where a tap leads and what the new
 * screen shows. The last test starts the rules screen directly with a rule extra to check its
 * rejected-reason mode.
 */
package com.app.kidifun.activity.creations;

import android.content.Intent;
import android.view.View;

import com.app.kidifun.AppTest;
import com.app.kidifun.R;
import com.app.kidifun.activity.user.UserProfileActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.app.kidifun.activity.creations.CreationsActivityTest.creations;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CreatorsAndRulesTest extends AppTest {

    @Test
    public void creatorsAreListedMostCreationsFirst() {
        // The gallery is opened with a signed-in Firebase user, and an anonymous sign-in is enough
        // here.
        FirebaseAuth.getInstance().signInAnonymously();
        CreationsActivity gallery = creations();
        click(gallery.fabCreationInfo);
        // The creators screen is built from the captured Intent rather than a bare one, so any
        // extras the gallery passed reach it as in a real launch.
        CreatorsActivity creators = Robolectric.buildActivity(CreatorsActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        // Alice, Bob and Chloe have active creations; KidiFun has none
        waitUntil(() -> creators.rvCreators.getAdapter().getItemCount() == 3);

        // Runs pending main-looper work so the RecyclerView lays out its first row; without it
        // findViewHolderForAdapterPosition(0) could return null.
        idle();
        click(creators.rvCreators.findViewHolderForAdapterPosition(0).itemView);
        Intent profile = shadowOf(creators).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The first row must be the creator with the most creations, and the profile screen
        // receives that user's key in the intent_object extra.
        assertEquals("user-alice", profile.getStringExtra("intent_object"));
    }

    @Test
    public void faqLeadsToTheRules() {
        FirebaseAuth.getInstance().signInAnonymously();
        CreationsActivity gallery = creations();
        click(gallery.ivAction);
        CreationsInfoActivity info = Robolectric.buildActivity(CreationsInfoActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        // The FAQ pager holds one page per question from CreationsHelper.getQuestions().
        assertEquals(CreationsHelper.getQuestions().size(), info.viewPager.getAdapter().getCount());

        click(info.tvCreationRules);
        CreationRulesActivity rules = Robolectric.buildActivity(CreationRulesActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // Opened with no rule extra, the pager starts at page 0 with the rejected-reason card
        // hidden, and the previous arrow stays invisible until next moves to page 1.
        assertEquals(8, rules.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, rules.cvRejectedReason.getVisibility());
        assertEquals(rules.getString(R.string.creations_rule_activity_title), rules.tvRule.getText().toString());
        assertEquals(View.INVISIBLE, rules.ivPrevious.getVisibility());
        click(rules.ivNext);
        assertEquals(rules.getString(R.string.creations_rule_decor_title), rules.tvRule.getText().toString());
        assertEquals(View.VISIBLE, rules.ivPrevious.getVisibility());
    }

    @Test
    public void rulesShowTheRejectedReason() {
        // With RULE_STEALING in intent_object, the pager opens on page 7 of 8, the last one, so
        // the rejected-reason card shows and the next arrow is hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreationRulesActivity.class).putExtra("intent_object", CreationsHelper.RULE_STEALING);
        CreationRulesActivity rules = Robolectric.buildActivity(CreationRulesActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, rules.cvRejectedReason.getVisibility());
        assertEquals(7, rules.viewPager.getCurrentItem());
        assertEquals(rules.getString(R.string.creations_rule_stealing_title), rules.tvRule.getText().toString());
        assertEquals(View.INVISIBLE, rules.ivNext.getVisibility());
    }
}
