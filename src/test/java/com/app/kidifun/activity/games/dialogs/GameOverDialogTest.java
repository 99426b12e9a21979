/*
 * Shows the game-over dialogs over real game activities and checks what they display, what reaches
 * the server and where their buttons lead. showScore wraps a game key and a score in a GameScore
 * for GameOverDialogFragment. showFragment dismisses any dialog under the "dialog" tag before
 * showing the next one, then idles the main looper so the returned view is laid out. A post is
 * observed in two ways: the rank text the dialog sets after the asynchronous reply, and the score
 * document read back with serverDoc under the game key joined to UID.
 */
package com.app.kidifun.activity.games.dialogs;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.games.GameTestBase;
import com.app.kidifun.activity.games.games.race.RaceActivity;
import com.app.kidifun.activity.games.games.twothousandfortyeight.TwoFortyEightActivity;
import com.app.kidifun.activity.games.scores.GameScoresActivity;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.model.game.GameScore;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameOverDialogTest extends GameTestBase {

    @Test
    public void aNewBestOfASignedInPlayerIsPostedAndItsRankShown() {
        // Signs in with the Google account and stores its server profile as the connected user
        // before any score is shown.
        signInWithProfile();
        TwoFortyEightActivity host = Robolectric.buildActivity(TwoFortyEightActivity.class).setup().get();

        // 1500: between alice (2048) and bob (1024)
        View view = showScore(host, "2048", 1500L, false);
        // The rank appears only after the post's reply arrives, so the test waits for the ordinal
        // text instead of asserting at once.
        waitUntil(() -> text(view, R.id.tvPosition).equals("2ème"));
        assertEquals(host.getString(R.string.game_ranking), text(view, R.id.tvPositionState));
        assertEquals(1500, serverDoc("gamesScores", "2048_" + UID).get("score").getAsLong());
        // The posted best is also stored locally, where UserHelper.getGameScore reads it back for
        // the game key.
        assertEquals(1500L, (long) UserHelper.getGameScore(host, "2048").score);

        // 3000 beats everyone: a record
        View best = showScore(host, "2048", 3000L, false);
        waitUntil(() -> text(best, R.id.tvPosition).equals("1er"));
        // Once the rank settles, the same dialog shows the record title and the new high score.
        assertEquals(host.getString(R.string.game_new_record), text(best, R.id.tvTitle));
        assertEquals("3000", text(best, R.id.tvHighScore));
        assertEquals(3000, serverDoc("gamesScores", "2048_" + UID).get("score").getAsLong());

        // 2500 is no new best: not posted, the best is shown
        View lower = showScore(host, "2048", 2500L, false);
        assertEquals(View.GONE, lower.findViewById(R.id.positionLayout).getVisibility());
        assertEquals("3000", text(lower, R.id.tvHighScore));
    }

    @Test
    public void scoresThatMustNotBePostedAreNot() {
        // Nothing signs in here, so no connected user is stored when the first score is shown.
        TwoFortyEightActivity host = Robolectric.buildActivity(TwoFortyEightActivity.class).setup().get();

        // no stored user: the create account button, which opens the account settings
        View noUser = showScore(host, "2048", 700L, false);
        assertEquals(View.VISIBLE, noUser.findViewById(R.id.createAccountLayout).getVisibility());
        assertEquals(View.GONE, noUser.findViewById(R.id.positionLayout).getVisibility());
        click(noUser.findViewById(R.id.tvCreateAccount));
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(UserProfileSettingsActivity.class.getName(), settings.getComponent().getClassName());

        // From here a profile is stored, so the hidden position in the next two cases comes from
        // the score and the game, not from a missing user.
        signInWithProfile();
        // a zero score
        View zero = showScore(host, "2048", 0L, false);
        assertEquals(View.GONE, zero.findViewById(R.id.positionLayout).getVisibility());
        // a game without online ranking
        View offline = showScore(host, "flood", 900L, false);
        // For a game without online ranking the whole ranking card is hidden, not just the
        // position.
        assertEquals(View.GONE, offline.findViewById(R.id.cvRanking).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.positionLayout).getVisibility());

        // an anonymous Firebase user with a stored profile: a post sent anyway would be refused
        // (the anonymous uid has no profile on the server) and bring up the retry card
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInAnonymously();
        View anonymous = showScore(host, "2048", 800L, false);
        // A refusal would arrive asynchronously, so the check spans a period instead of one
        // instant. The missing document then shows that nothing reached the server under the
        // stored profile's uid.
        holdsFor(1500, () -> anonymous.findViewById(R.id.cvRetryPostScore).getVisibility() != View.VISIBLE);
        assertNull(serverDoc("gamesScores", "2048_" + UID));
    }

    @Test
    public void aFailedPostOffersARetryThatPostsAgain() {
        signInWithProfile();
        TwoFortyEightActivity host = Robolectric.buildActivity(TwoFortyEightActivity.class).setup().get();
        // Setting the server's minVersion one above CURRENT_API_VERSION makes the post fail, so
        // the dialog shows its retry card.
        serverCall("PATCH", "firestore/config/app", "{\"minVersion\":" + (Constant.CURRENT_API_VERSION + 1) + "}");

        View view = showScore(host, "tetris", 5000L, false);
        waitUntil(() -> view.findViewById(R.id.cvRetryPostScore).getVisibility() == View.VISIBLE);
        assertEquals(host.getString(R.string.game_score_uploading_failed), text(view, R.id.tvPositionState));
        assertNull(serverDoc("gamesScores", "tetris_" + UID));

        // Setting minVersion back to the app's version lets the retried post through.
        serverCall("PATCH", "firestore/config/app", "{\"minVersion\":" + Constant.CURRENT_API_VERSION + "}");
        click(view.findViewById(R.id.tvRetryPostScore));
        // 5000: after bob's 9100
        waitUntil(() -> text(view, R.id.tvPosition).equals("2ème"));
        // After a successful retry the retry card is hidden again.
        assertEquals(View.GONE, view.findViewById(R.id.cvRetryPostScore).getVisibility());
        assertEquals(5000, serverDoc("gamesScores", "tetris_" + UID).get("score").getAsLong());
    }

    @Test
    public void theButtonsReachTheHost() {
        TwoFortyEightActivity host = Robolectric.buildActivity(TwoFortyEightActivity.class).setup().get();

        // With secondChance true the second-chance layout is visible; the later call with false
        // hides it.
        View view = showScore(host, "2048", 300L, true);
        assertEquals(View.VISIBLE, view.findViewById(R.id.secondChanceLayout).getVisibility());
        // The ranking button opens the scores screen for the same game key, passed in
        // intent_object.
        click(view.findViewById(R.id.ivRanking));
        Intent scores = shadowOf(host).getNextStartedActivity();
        assertEquals(GameScoresActivity.class.getName(), scores.getComponent().getClassName());
        assertEquals("2048", scores.getStringExtra("intent_object"));

        // retry closes the dialog
        click(view.findViewById(R.id.tvRetry));
        // After retry the "dialog" tag resolves to nothing, so the fragment was dismissed and
        // removed.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("dialog"));

        // menu: the host leaves
        View again = showScore(host, "2048", 300L, false);
        assertEquals(View.GONE, again.findViewById(R.id.secondChanceLayout).getVisibility());
        click(again.findViewById(R.id.tvMenu));
        // The menu button finishes the host activity itself.
        assertTrue(host.isFinishing());
    }

    @Test
    public void multiPlayerResultShowsTheWinnerOrADrawAndPauseResumesOrQuits() {
        RaceActivity host = Robolectric.buildActivity(RaceActivity.class).setup().get();

        ArrayList<GenericPlayer> players = new ArrayList<>();
        // Blue finishes first with 12 and yellow second with no score, so the winner line names
        // blue and yellow's score view is hidden.
        players.add(player(0, R.string.game_player_blue, 1, 12L));
        players.add(player(1, R.string.game_player_yellow, 2, null));
        View result = showFragment(host, GameOverMultiPlayerDialogFragment.newInstance(players, GamesHelper.getGame("fingerrace")));
        assertEquals(String.format(host.getString(R.string.game_player_winner), host.getString(R.string.game_player_blue)),
                text(result, R.id.tvPlayerWinner));
        android.widget.LinearLayout rows = result.findViewById(R.id.playersLayout);
        assertEquals(2, rows.getChildCount());
        assertEquals("12", text(rows.getChildAt(0), R.id.tvScore));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.tvScore).getVisibility());
        click(result.findViewById(R.id.tvRetry));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("dialog"));

        // Giving both players position 1 produces the draw text.
        players.get(1).position = 1;
        View draw = showFragment(host, GameOverMultiPlayerDialogFragment.newInstance(players, GamesHelper.getGame("fingerrace")));
        assertEquals(host.getString(R.string.game_draw), text(draw, R.id.tvPlayerWinner));

        // pause: resume closes the dialog and tells the listener, quit only tells it
        final String[] clicked = new String[1];
        // The listener records which button fired in a one-element array, because the anonymous
        // class can only capture effectively final locals.
        GamesHelper.OnPauseDialogInteraction listener = new GamesHelper.OnPauseDialogInteraction() {
            @Override
            public void onResumeGameClicked() {
                clicked[0] = "resume";
            }

            @Override
            public void onQuitGameClicked() {
                clicked[0] = "quit";
            }
        };
        android.app.Dialog pause = GamesHelper.showDialogPause(host, listener, GamesHelper.getGame("fingerrace"));
        click(pause.findViewById(R.id.tvResume));
        assertEquals("resume", clicked[0]);
        assertFalse(pause.isShowing());
        pause = GamesHelper.showDialogPause(host, listener, GamesHelper.getGame("fingerrace"));
        click(pause.findViewById(R.id.tvQuit));
        assertEquals("quit", clicked[0]);
        assertTrue(pause.isShowing());
    }

    /**
     * Builds a GenericPlayer with the orange colour and a null last argument, then sets position
     * and score directly; a null score stands for no score.
     */
    private static GenericPlayer player(int id, int nameId, int position, Long score) {
        GenericPlayer player = new GenericPlayer(id, nameId, R.color.orange, null);
        player.position = position;
        player.score = score;
        return player;
    }

    /**
     * Only the game and score are set on the GameScore, and secondChance goes straight to
     * newInstance.
     */
    private static View showScore(FragmentActivity host, String game, Long score, boolean secondChance) {
        GameScore gameScore = new GameScore();
        gameScore.game = game;
        gameScore.score = score;
        return showFragment(host, GameOverDialogFragment.newInstance(gameScore, secondChance));
    }

    private static View showFragment(FragmentActivity host, DialogFragment fragment) {
        // Dismissing the previous dialog under the same tag means findFragmentByTag("dialog")
        // later finds the new one.
        DialogFragment previous = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog");
        if (previous != null) previous.dismiss();
        fragment.show(host.getSupportFragmentManager(), "dialog");
        // show() commits the fragment transaction asynchronously; idling the main looper runs it,
        // so getView() returns the created view instead of null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return fragment.getView();
    }
}
