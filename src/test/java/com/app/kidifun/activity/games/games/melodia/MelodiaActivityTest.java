/*
 * Drives the Melodia screen through its helpers: after Start, each round waits while the melody
 * plays, then presses back each note read from the private mMelody list. The tests check the
 * score, the game-over result and the stored best score. They also check that a melody left before
 * it was heard is played again after the app returns. repeatMelody must be called while the screen
 * is about to show the play state, since it asserts that state before pressing.
 */
package com.app.kidifun.activity.games.games.melodia;

import android.app.Dialog;
import android.os.Bundle;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.GameTestBase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MelodiaActivityTest extends GameTestBase {

    /** Waits for the melody to be played, then plays it back. */
    private static void repeatMelody(MelodiaActivity a) {
        // Read on every call because the list gets one note longer each round, so its size sets
        // the wait.
        List<Integer> melody = field(a, "mMelody");
        // Waits 1000 plus one speed step per note plus one spare step; with two notes and a step
        // of S this is 1000 + 3S.
        idle(1000 + melody.size() * MelodiaHelper.getSpeed() + MelodiaHelper.getSpeed());
        assertEquals(a.getString(R.string.melodia_play), a.tvState.getText().toString());
        for (int id : melody) press(a.findViewById(id));
    }

    private static void pressWrongNote(MelodiaActivity a) {
        List<Integer> melody = field(a, "mMelody");
        // Waits one step longer than repeatMelody would for the same list.
        idle(1000 + (melody.size() + 1) * MelodiaHelper.getSpeed() + MelodiaHelper.getSpeed());
        int first = melody.get(0);
        // Presses button2 when the first note is button1 and button1 otherwise, so the first press
        // never matches the first note.
        press(a.findViewById(first == R.id.button1 ? R.id.button2 : R.id.button1));
        idle(10);
    }

    @Test
    public void repeatsGrowingMelodiesAndKeepsTheBestLocally() {
        MelodiaActivity a = open(MelodiaActivity.class);
        click(a.cvStart);
        repeatMelody(a);
        assertEquals("1", a.tvScore.getText().toString());
        repeatMelody(a);
        assertEquals("2", a.tvScore.getText().toString());
        // After two rounds the list holds two notes, one added per round.
        assertEquals(2, ((List<?>) field(a, "mMelody")).size());

        pressWrongNote(a);
        assertEquals("melodia", gameOverScore(a).game);
        assertEquals(2L, (long) gameOverScore(a).score);
        // Melodia offers no second chance, so the result dialog stays as it is.
        assertFalse(secondChanceShown(a));
        assertEquals(2L, MelodiaHelper.getHighScore(a));
        assertEquals("2", a.tvHighScore.getText().toString());

        // a lower score leaves the best score as it was
        gameOverDialog(a).getView().findViewById(R.id.tvRetry).performClick();
        idle(10);
        repeatMelody(a);
        pressWrongNote(a);
        // Retry starts from zero, so one round won scores 1 and the stored best of 2 is kept.
        assertEquals(1L, (long) gameOverScore(a).score);
        assertEquals(2L, MelodiaHelper.getHighScore(a));
    }

    @Test
    public void aMelodyPausedAndLeftIsPlayedAgainOnResume() {
        MelodiaActivity a = open(MelodiaActivity.class);
        click(a.cvStart);
        // paused before the melody is heard, then the app is left
        idle(500);
        // Back pauses the game; the pause dialog read at the resume step comes from here.
        a.onBackPressed();
        idle(10);
        // Leaves the app through the lifecycle, then stays away 5 s while stopped.
        controller.pause().saveInstanceState(new Bundle()).stop();
        idle(5000);
        controller.restart().resume();
        // After the return the state shows memorise again, so the melody is replayed rather than
        // awaiting the player's notes.
        assertEquals(a.getString(R.string.melodia_memorise), a.tvState.getText().toString());
        // The pause dialog is still up on return and must be dismissed with Resume before the
        // melody is repeated.
        click(((Dialog) field(a, "dialog")).findViewById(R.id.tvResume));
        repeatMelody(a);
        assertEquals("1", a.tvScore.getText().toString());
    }
}
