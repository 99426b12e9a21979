/*
 * Checks the games hub on Robolectric: the main screen's games card opens the grid, tiles launch
 * their games, and the two ranking screens page their rows and open a player's profile. The
 * ranking tests first seed user and score documents through serverCall. They then use waitUntil
 * until the adapters reach an expected count, since rows load asynchronously. Two private helpers
 * scroll a tile into place and click it, or read a text view from the first rows of a list.
 */
package com.app.kidifun.activity.games;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.kidifun.AppTest;
import com.app.kidifun.R;
import com.app.kidifun.activity.MainActivity;
import com.app.kidifun.activity.games.games.block.BlockActivity;
import com.app.kidifun.activity.games.games.flappy.FlappyActivity;
import com.app.kidifun.activity.games.games.twothousandfortyeight.TwoFortyEightActivity;
import com.app.kidifun.activity.games.games.wordy.activities.WordyMenuActivity;
import com.app.kidifun.activity.games.ranking.PlayersRankingActivity;
import com.app.kidifun.activity.games.scores.GameScoresActivity;
import com.app.kidifun.activity.user.UserProfileActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GamesHubTest extends AppTest {

    @Test
    public void gamesCardOpensTheGridAndATileOpensItsGame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen signs a user in on its own; waiting for getCurrentUser() keeps the card
        // click from racing that sign-in.
        waitUntil(() -> FirebaseAuth.getInstance().getCurrentUser() != null);
        main.findViewById(R.id.cvGames).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GamesActivity.class.getName(), intent.getComponent().getClassName());

        GamesActivity games = Robolectric.buildActivity(GamesActivity.class, intent).setup().get();
        RecyclerView rvGames = games.findViewById(R.id.rvGames);
        // the 17 listed games plus Block Off, Wordy and Flappy
        assertEquals(20, rvGames.getAdapter().getItemCount());
        // Positions are adapter indices: index 2 opens the 2048 game, and the three extra games
        // sit at the end, 17 to 19, in the order Block, Wordy, Flappy.
        assertEquals(TwoFortyEightActivity.class.getName(), openedByTile(games, rvGames, 2));
        assertEquals(BlockActivity.class.getName(), openedByTile(games, rvGames, 17));
        assertEquals(WordyMenuActivity.class.getName(), openedByTile(games, rvGames, 18));
        assertEquals(FlappyActivity.class.getName(), openedByTile(games, rvGames, 19));
        // Row 19 was scrolled to and bound by the last openedByTile call, so its holder exists
        // when its name is read.
        TextView name = rvGames.findViewHolderForAdapterPosition(19).itemView.findViewById(R.id.tvName);
        assertEquals(games.getString(R.string.games_flappy), name.getText().toString());
    }

    @Test
    public void playersRankingPagesByPlayerScoreAndARowOpensTheProfile() {
        // 25 more players with a score each: two pages of 20
        for (int i = 0; i < 25; i++) {
            // The %02d padding makes the ids run user-p00 to user-p24, so the best player, i = 0,
            // has id user-p00.
            String id = String.format("user-p%02d", i);
            serverCall("PUT", "firestore/users/" + id, "{\"nickname\":\"P" + i + "\",\"kidifun\":false}");
            // A score of 500 - i runs from 500 down to 476, so player order follows the index; the
            // document id is the game key, an underscore and the user id.
            serverCall("PUT", "firestore/gamesScores/plop_" + id, "{\"game\":\"plop\",\"score\":" + (500 - i)
                    + ",\"level\":1,\"user\":{\"key\":\"" + id + "\"},\"timestamp\":\"2024-05-01T12:00:00Z\"}");
        }
        PlayersRankingActivity activity = Robolectric.buildActivity(PlayersRankingActivity.class).setup().get();
        RecyclerView rvPlayers = activity.findViewById(R.id.rvPlayers);
        // The first page holds 20 rows, and the wait also checks that row 0 is laid out, not just
        // counted.
        waitUntil(() -> rvPlayers.getAdapter().getItemCount() == 20 && rvPlayers.findViewHolderForAdapterPosition(0) != null);
        View first = rvPlayers.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", ((TextView) first.findViewById(R.id.tvRank)).getText().toString());
        // the best plop player, who plays only plop, ranks first
        assertEquals("P0", ((TextView) first.findViewById(R.id.tvUserName)).getText().toString());

        first.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), intent.getComponent().getClassName());
        // The profile Intent carries the clicked player's id, which is user-p00 for P0 because of
        // the padding above.
        assertEquals("user-p00", intent.getStringExtra("intent_object"));

        // Scrolling to the last row of the first page is what makes the screen load its second
        // page.
        rvPlayers.scrollToPosition(19);
        // the 28 players with a score (3 seeded); the loading row is gone
        waitUntil(() -> rvPlayers.getAdapter().getItemCount() == 28);
    }

    @Test
    public void gameScoresShowsTheBestFirstInPagesAndARowOpensTheProfile() {
        // The 22 users get tetris scores from 100 to 310 in steps of 10, all below the seeded
        // scores, so the seeded rows stay on top.
        for (int i = 0; i < 22; i++) {
            String id = String.format("user-s%02d", i);
            serverCall("PUT", "firestore/users/" + id, "{\"nickname\":\"S" + i + "\"}");
            serverCall("PUT", "firestore/gamesScores/tetris_" + id, "{\"game\":\"tetris\",\"score\":" + (100 + i * 10)
                    + ",\"level\":1,\"user\":{\"key\":\"" + id + "\"},\"timestamp\":\"2024-05-01T12:00:00Z\"}");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameScoresActivity.class);
        // The game key goes in the intent_object extra, and the screen lists that game's scores.
        intent.putExtra("intent_object", "tetris");
        GameScoresActivity activity = Robolectric.buildActivity(GameScoresActivity.class, intent).setup().get();
        RecyclerView rvScores = activity.findViewById(R.id.rvScores);
        // Waits for 20 rows and for row 2 to be laid out, because texts() reads rows 0 to 2.
        waitUntil(() -> rvScores.getAdapter().getItemCount() == 20 && rvScores.findViewHolderForAdapterPosition(2) != null);
        // bob 9100, then alice and chloe tie at 4200: the earlier one first
        assertEquals(List.of("9100", "4200", "4200"), texts(rvScores, 3, R.id.tvScore));
        assertEquals(List.of("Bob", "Alice", "Chloe"), texts(rvScores, 3, R.id.tvUserName));

        // Row 1 holds the earlier of the two tied scores, and its profile Intent must carry that
        // user's key.
        rvScores.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("user-alice", profile.getStringExtra("intent_object"));

        // As with the players list, reaching the last row of the first page loads the next one; 25
        // rows means the remaining 5 scores arrived.
        rvScores.scrollToPosition(19);
        // 3 seeded tetris scores and 22 new ones
        waitUntil(() -> rvScores.getAdapter().getItemCount() == 25);
    }

    /**
     * Scrolls first because the RecyclerView creates holders only for rows near the visible range,
     * then waits until the row is bound before clicking it. Returns the class name from the Intent
     * the click started on the grid.
     */
    private static String openedByTile(GamesActivity games, RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(games).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Reads the text of viewId in the first count rows, in adapter order. Each row must already be
     * laid out, or findViewHolderForAdapterPosition returns null and the call throws.
     */
    private static List<String> texts(RecyclerView rv, int count, int viewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            texts.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(viewId)).getText().toString());
        }
        return texts;
    }
}
