/*
 * Runs MemoryActivity under Robolectric from the Intent that the games registry gives for the
 * memory game. The tests pick the player count and level, then tap card positions in its
 * RecyclerView. pairs() groups the cards not yet found by id from the private mMemoryItems list,
 * so a test can turn both cards of each pair. turn() taps two cards and waits until they are
 * compared; tap() taps one. The tests check the scores, whose turn it is, and the game-over
 * fragment tagged "dialog" with its Retry and Menu buttons. They also cover stopping the activity
 * right after the last pair is turned.
 */
package com.app.kidifun.activity.games.games.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.dialogs.GameOverDialogFragment;
import com.app.kidifun.activity.games.dialogs.GameOverMultiPlayerDialogFragment;
import com.app.kidifun.activity.games.games.GameTestBase;
import com.app.kidifun.model.game.GameScore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MemoryTest extends GameTestBase {

    @Test
    public void onePlayerFindsEveryPairToTheScore() {
        MemoryActivity a = open();
        click(a.findViewById(R.id.cvPlayer1));
        click(a.rbLevelEasy);
        click(a.tvStart);
        assertEquals(View.VISIBLE, a.gameContainer.getVisibility());
        assertEquals(View.GONE, a.playerContainer2.getVisibility());
        List<MemoryItem> items = items(a);
        // Easy deals 12 cards, so six pairs and, at one point per pair, a score of 6.
        assertEquals(12, items.size());

        for (int[] pair : pairs(items)) {
            turn(a, pair[0], pair[1]);
        }
        assertEquals("6", a.tvScorePlayer1.getText().toString());

        Fragment dialog = a.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog instanceof GameOverDialogFragment);
        // The dialog receives the result as a serialized GameScore under "gameScore".
        GameScore score = (GameScore) dialog.getArguments().getSerializable("gameScore");
        assertEquals(GamesHelper.GAME_ID_MEMORY, score.game);
        assertEquals(6L, (long) score.score);
        // no ranking for memory: the score only
        assertEquals("6", text(dialog.getView(), R.id.tvScore));
        // The memory game shows no ranking, so cvRanking is hidden.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.cvRanking).getVisibility());

        click(dialog.getView().findViewById(R.id.tvMenu));
        assertEquals(View.VISIBLE, a.menuContainer.getVisibility());
    }

    @Test
    public void twoPlayersAMissPassesTheTurnAPairKeepsItAndScores() {
        MemoryActivity a = open();
        click(a.findViewById(R.id.cvPlayer2));
        click(a.rbLevelMedium);
        click(a.tvStart);
        List<MemoryItem> items = items(a);
        // medium: 10 pairs, two cards each
        assertEquals(20, items.size());
        List<int[]> pairs = pairs(items);
        // pairs() has already asserted that each id appears on exactly two cards.
        assertEquals(10, pairs.size());
        assertEquals(View.VISIBLE, a.playerContainer2.getVisibility());
        assertEquals(playing(a, 1), a.tvPlayerPlaying.getText().toString());

        // player 1 misses; a third card is not turned while the two are compared
        int first = pairs.get(0)[0];
        // Taken from different pairs, so first and other never match, and third belongs to a third
        // pair.
        int other = pairs.get(1)[0];
        int third = pairs.get(2)[0];
        tap(a, first);
        tap(a, other);
        // Tapped while the first two are compared; it must be ignored.
        tap(a, third);
        // Waits 2500 ms, longer than the 2000 ms that turn() allows, so the cards are turned back
        // down before the checks.
        idle(2500);
        assertEquals(playing(a, 2), a.tvPlayerPlaying.getText().toString());
        // both turned back down, the third never turned
        assertTrue(items.get(first).clickable && items.get(other).clickable);
        assertTrue(items.get(third).clickable);
        // No card is left waiting for its partner once the missed pair is reset.
        assertNull(ReflectionHelpers.getField(a, "mFirstItemShownPosition"));
        assertEquals("0", a.tvScorePlayer1.getText().toString());

        // player 2 finds every pair and keeps the turn
        for (int[] pair : pairs) {
            turn(a, pair[0], pair[1]);
            // Finding a pair keeps the turn, so player 2 stays on after every pair.
            assertEquals(playing(a, 2), a.tvPlayerPlaying.getText().toString());
        }
        assertEquals("10", a.tvScorePlayer2.getText().toString());

        // player 2 first, with player 2's pairs
        Fragment dialog = a.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog instanceof GameOverMultiPlayerDialogFragment);
        assertEquals(String.format(a.getString(R.string.game_player_winner), a.getString(R.string.game_player_yellow)),
                text(dialog.getView(), R.id.tvPlayerWinner));
        LinearLayout rows = dialog.getView().findViewById(R.id.playersLayout);
        // Rows are ordered by position, so the winner with 10 is the first child.
        assertEquals("1", text(rows.getChildAt(0), R.id.tvPosition));
        assertEquals("10", text(rows.getChildAt(0), R.id.tvScore));
        assertEquals("2", text(rows.getChildAt(1), R.id.tvPosition));
        assertEquals("0", text(rows.getChildAt(1), R.id.tvScore));

        // another game: player 2 starts it
        click(dialog.getView().findViewById(R.id.tvRetry));
        // The new game opens on player 2 with the scores reset.
        assertEquals(playing(a, 2), a.tvPlayerPlaying.getText().toString());
        assertEquals("0", a.tvScorePlayer2.getText().toString());

        // after this game, Menu takes the result away and shows the menu
        for (int[] pair : pairs(items(a))) turn(a, pair[0], pair[1]);
        dialog = a.getSupportFragmentManager().findFragmentByTag("dialog");
        click(dialog.getView().findViewById(R.id.tvMenu));
        assertEquals(View.VISIBLE, a.menuContainer.getVisibility());
        // Menu also removes the result dialog.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void theLastPairFoundJustBeforeLeavingShowsTheScoreOnReturn() {
        // The controller is kept so the test can drive pause, stop and resume itself.
        ActivityController<MemoryActivity> controller = build();
        MemoryActivity a = controller.get();
        click(a.findViewById(R.id.cvPlayer1));
        click(a.rbLevelEasy);
        click(a.tvStart);
        List<int[]> pairs = pairs(items(a));
        // Every pair but the last is found and settled normally.
        for (int[] pair : pairs.subList(0, pairs.size() - 1)) turn(a, pair[0], pair[1]);
        int[] last = pairs.get(pairs.size() - 1);
        // The last pair is tapped without waiting, so it is still being compared when the activity
        // stops.
        tap(a, last[0]);
        tap(a, last[1]);
        controller.pause().saveInstanceState(new Bundle()).stop();
        // One second passes while stopped, before the restart.
        idle(1000);
        controller.restart().resume();
        // Runs what was posted after the resume, so the dialog can appear.
        idle(0);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("dialog") instanceof GameOverDialogFragment);
        assertEquals("6", a.tvScorePlayer1.getText().toString());
    }

    /** Builds the screen with the Intent the games grid builds for its tile. */
    private static ActivityController<MemoryActivity> build() {
        // The activity class comes from the registry entry for the memory game, as the games grid
        // uses it.
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), GamesHelper.getGame(GamesHelper.GAME_ID_MEMORY).activityClass);
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MemoryActivity.class, tile).setup();
    }

    private static MemoryActivity open() {
        return build().get();
    }

    private static List<MemoryItem> items(MemoryActivity a) {
        return ReflectionHelpers.getField(a, "mMemoryItems");
    }

    /** Positions of both cards of each pair not found yet. */
    private static List<int[]> pairs(List<MemoryItem> items) {
        // Keyed by card id; each value holds the first position found and -1 until the second card
        // of that id is seen.
        Map<Integer, int[]> pairs = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            // Found cards are skipped so pairs() also works in the middle of a game.
            if (items.get(i).found) continue;
            int[] pair = pairs.get(items.get(i).id);
            if (pair == null) {
                pairs.put(items.get(i).id, new int[]{i, -1});
            } else {
                // A third card with the same id fails here.
                assertEquals(-1, pair[1]);
                pair[1] = i;
            }
        }
        // Every id must have its second position, so an odd card fails.
        for (int[] pair : pairs.values()) assertTrue(pair[1] >= 0);
        // HashMap order is unspecified; the callers only rely on different entries holding
        // different ids.
        return new java.util.ArrayList<>(pairs.values());
    }

    /** Turns two cards up and waits until they are compared and settled. */
    private static void turn(MemoryActivity a, int first, int second) {
        tap(a, first);
        tap(a, second);
        // Waits 700 + 500 + 800 = 2000 ms, which covers the comparison and, on a miss, the cards
        // turning back down.
        idle(700 + 500 + 800);
    }

    private static void tap(MemoryActivity a, int position) {
        RecyclerView.ViewHolder holder = a.recyclerView.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        // Runs the tasks the click posted before the next tap.
        idle(0);
    }

    private static String playing(MemoryActivity a, int player) {
        // The label, a space and the number, for example the playing label followed by " 2".
        return a.getString(R.string.memory_player_playing) + " " + player;
    }
}
