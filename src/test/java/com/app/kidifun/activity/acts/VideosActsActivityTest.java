/*
 * Robolectric tests of the screen that lists video acts for the tutorials and recipes home cards.
 * Each test sets main with startApp and then opens a card with openCard, which builds a
 * VideosActsActivity from the intent the home screen started and waits until loading ends with a
 * given number of rows. The names and rowOf helpers read rows back by title, and pickFilter
 * chooses filter options by their position in the list. The tests check that filters combine with
 * each other, that each section keeps its own filters across screen instances, that search reads
 * titles and keywords, and that the liked and created badges follow the user stored through
 * UserHelper.
 */
package com.app.kidifun.activity.acts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.kidifun.AppTest;
import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.MainActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.user.User;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideosActsActivityTest extends AppTest {

    /**
     * Set by each test through startApp, and read by openCard to find the intent the tapped card
     * started, so it must be assigned before any openCard call.
     */
    private MainActivity main;

    /** Taps a home card and opens the screen it starts, once its acts are shown. */
    private ActivityController<VideosActsActivity> openCard(int cardId, int expectedCount) {
        Intent intent = startedBy(main, cardId, VideosActsActivity.class);
        ActivityController<VideosActsActivity> controller = Robolectric.buildActivity(VideosActsActivity.class, intent).setup();
        // The wait ends only when the progress bar is gone and the row count matches, so the
        // expected count also acts as a check on how many acts the section or its filters leave.
        waitUntil(() -> controller.get().findViewById(R.id.progressBar).getVisibility() == View.GONE
                && list(controller.get()).getAdapter().getItemCount() == expectedCount);
        return controller;
    }

    private static List<String> names(Activity activity) {
        RecyclerView rv = list(activity);
        List<String> names = new ArrayList<>();
        // Titles come back in adapter order, so get(0) is the first row that is left after
        // filtering or searching.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) holder(rv, i, 100000).itemView.findViewById(R.id.tvTitle)).getText().toString());
        }
        return names;
    }

    private static View rowOf(Activity activity, String name) {
        RecyclerView rv = list(activity);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = holder(rv, i, 100000).itemView;
            // The match is exact, accents included. The first row with that title is returned, and
            // a missing title fails the test with its name.
            if (name.equals(((TextView) row.findViewById(R.id.tvTitle)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /** Opens a filter group and picks the option at this position of its list. */
    private static void pickFilter(Activity activity, int fabId, int position) {
        click(activity.findViewById(fabId));
        // The option list must be open before a position is tapped, and this assertion makes a
        // closed list fail here instead of at the tap.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filterContainer).getVisibility());
        click(holder(activity.findViewById(R.id.rvVideoFilters), position, 100000).itemView);
    }

    @Test
    public void tutorialsAndRecipesCardsListTheirSectionsActs() {
        main = startApp();
        VideosActsActivity diy = openCard(R.id.cvTutorials, 3).get();
        assertEquals(diy.getString(R.string.main_tutorials), ((TextView) diy.findViewById(R.id.tvTitle)).getText().toString());
        // containsAll leaves the order of the rows unchecked; the exact count of 3 was already
        // enforced by openCard.
        assertTrue(names(diy).containsAll(java.util.Arrays.asList("Bracelet arc-en-ciel", "Collier de fête", "Peinture qui gonfle")));

        VideosActsActivity recipe = openCard(R.id.cvRecipes, 2).get();
        assertEquals(recipe.getString(R.string.main_recipes), ((TextView) recipe.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(names(recipe).containsAll(java.util.Arrays.asList("Cookies arc-en-ciel", "Mini pizzas")));

        // An act opens the video screen on that act
        click(rowOf(recipe, "Mini pizzas"));
        // The row click's started intent must target VideoActivity and carry the act under
        // "intent_activity", here the act with key act-recipe-2a.
        Intent intent = shadowOf(recipe).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("act-recipe-2a", ((VideoAct) intent.getSerializableExtra("intent_activity")).key);
    }

    @Test
    public void filtersCombineAndAreKeptPerSection() {
        main = startApp();
        ActivityController<VideosActsActivity> controller = openCard(R.id.cvTutorials, 3);
        VideosActsActivity diy = controller.get();

        // Difficulty options are listed 4, 3, 2, 1, all: "2" keeps the difficulty 6 necklace only
        pickFilter(diy, R.id.fabFilterDifficulty, 2);
        waitUntil(() -> list(diy).getAdapter().getItemCount() == 1);
        assertEquals("Collier de fête", names(diy).get(0));
        // Picking an option also closes the filter container.
        assertEquals(View.GONE, diy.findViewById(R.id.filterContainer).getVisibility());

        // Filters combine: no art act has difficulty 2 (DIY categories end with art, accessory, all)
        pickFilter(diy, R.id.fabFilterCategory, 8);
        waitUntil(() -> list(diy).getAdapter().getItemCount() == 0);
        // An empty result shows the noItemsFoundLayout in place of rows.
        assertEquals(View.VISIBLE, diy.findViewById(R.id.noItemsFoundLayout).getVisibility());

        // The recipes keep their own filters. Their durations (30 and 35 min) are both over 20 min,
        // the recipes' second step (a tutorial of 30 min would be in it)
        VideosActsActivity recipe = openCard(R.id.cvRecipes, 2).get();
        pickFilter(recipe, R.id.fabFilterDuration, 1);
        // The count stays at 2 with the first duration option and drops to 0 with the second, so
        // the later pick within the same group sets the result.
        waitUntil(() -> list(recipe).getAdapter().getItemCount() == 2);
        pickFilter(recipe, R.id.fabFilterDuration, 2);
        waitUntil(() -> list(recipe).getAdapter().getItemCount() == 0);

        // The tutorials screen opened again still applies both of its filters; clearing them
        // leaves the recipes' filter alone
        controller.pause().stop().destroy();
        VideosActsActivity again = openCard(R.id.cvTutorials, 0).get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.noItemsFoundLayout).getVisibility());
        click(again.findViewById(R.id.tvClearFilters));
        waitUntil(() -> list(again).getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, again.findViewById(R.id.noItemsFoundLayout).getVisibility());
        // The recipes still show 0 rows after the tutorials' filters were cleared, so their
        // duration filter was left in place.
        openCard(R.id.cvRecipes, 0);
    }

    @Test
    public void searchFindsNamesAndKeywordsWithoutAccentsOverTheFilters() {
        main = startApp();
        VideosActsActivity diy = openCard(R.id.cvTutorials, 3).get();
        pickFilter(diy, R.id.fabFilterDifficulty, 2);
        waitUntil(() -> list(diy).getAdapter().getItemCount() == 1);

        // ivAction toggles the search field, and while the field is open the filter buttons are
        // hidden.
        click(diy.findViewById(R.id.ivAction));
        EditText etSearch = diy.findViewById(R.id.etSearch);
        assertEquals(View.VISIBLE, etSearch.getVisibility());
        assertEquals(View.GONE, diy.findViewById(R.id.filterButtonsLayout).getVisibility());

        // "perles" is a keyword of both bead acts, whatever their difficulty
        etSearch.setText("PERLES");
        // The upper-case input still finds both bead acts, and the count rises from 1 to 2, so the
        // search ignores case and the difficulty filter alike.
        waitUntil(() -> list(diy).getAdapter().getItemCount() == 2);
        // The unaccented "fete" still finds "Collier de fête".
        etSearch.setText("fete");
        waitUntil(() -> list(diy).getAdapter().getItemCount() == 1);
        assertEquals("Collier de fête", names(diy).get(0));
        // "bijou" is not in any title, so finding the bracelet shows that keywords are searched.
        etSearch.setText("bijou");
        waitUntil(() -> list(diy).getAdapter().getItemCount() == 1);
        assertEquals("Bracelet arc-en-ciel", names(diy).get(0));

        // Closing the search gives the filtered list back
        click(diy.findViewById(R.id.ivAction));
        // A second tap closes the search and gives back the row that the difficulty filter alone
        // allows.
        waitUntil(() -> list(diy).getAdapter().getItemCount() == 1);
        assertEquals("Collier de fête", names(diy).get(0));
    }

    @Test
    public void badgesFollowTheStoredUser() throws Exception {
        main = startApp();
        // Waiting for a current user keeps getUid from being called before sign-in has finished.
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        // Bob's profile as the backend serves it: act-diy-2a liked, a creation on act-diy-1a
        User bob = offMain(() -> ApiHelper.getService("https://functions.app.example/").getUserProfile(
                KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION,
                "Bearer uid:" + FirebaseAuth.getInstance().getCurrentUser().getUid(), "user-bob").execute().body());
        // The profile is stored before the card opens, so the rows are bound with this user's
        // likes and creations.
        UserHelper.setConnectedUser(main, bob);

        VideosActsActivity diy = openCard(R.id.cvTutorials, 3).get();
        // The bracelet has a creation but is not liked, the paint is liked but has no creation,
        // and the necklace starts out not liked.
        assertEquals(View.GONE, rowOf(diy, "Bracelet arc-en-ciel").findViewById(R.id.ivLiked).getVisibility());
        assertEquals(View.VISIBLE, rowOf(diy, "Bracelet arc-en-ciel").findViewById(R.id.ivCreated).getVisibility());
        assertEquals(View.VISIBLE, rowOf(diy, "Peinture qui gonfle").findViewById(R.id.ivLiked).getVisibility());
        assertEquals(View.GONE, rowOf(diy, "Peinture qui gonfle").findViewById(R.id.ivCreated).getVisibility());
        assertEquals(View.GONE, rowOf(diy, "Collier de fête").findViewById(R.id.ivLiked).getVisibility());

        // Bob likes the necklace on the video screen, which stores him again; back here the badge shows
        click(rowOf(diy, "Collier de fête"));
        Intent videoIntent = shadowOf(diy).getNextStartedActivity();
        // The same profile object gets the necklace key and is stored again, in place of the video
        // screen, and then a RESULT_OK reply is delivered. The badge showing after idle means the
        // list rebinds from the stored user when the result comes back.
        bob.favoriteActivities.add("act-diy-1b");
        UserHelper.setConnectedUser(diy, bob);
        shadowOf(diy).receiveResult(videoIntent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(View.VISIBLE, rowOf(diy, "Collier de fête").findViewById(R.id.ivLiked).getVisibility());
    }
}
