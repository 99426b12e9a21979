/*
 * Robolectric tests of the slide puzzle. The first plays a server picture from the carousel
 * through pause and resume to a solved board and the game-over dialog. The second feeds a gallery
 * result into the activity, and the third drives the SlidePuzzle model directly. The end-to-end
 * test reads the model and view out of private activity fields by reflection. It computes a
 * shortest tap sequence with a breadth-first search over board states and turns each tap into a
 * touch at the centre of the tile's cell. That search assumes tiles are numbered by their home
 * index, with n - 1 as the blank.
 */
package com.app.kidifun.activity.games.games.slidepuzzle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.kidifun.AppTest;
import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.slidepuzzle.model.SlidePuzzle;
import com.app.kidifun.activity.games.games.slidepuzzle.model.SlidePuzzleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SlidePuzzleTest extends AppTest {

    @Test
    public void aPictureFromTheServerIsScrambledAndSolvingItEndsTheGame() {
        // Built with an explicit intent and run through setup, so the activity is resumed before
        // any view is looked up.
        SlidePuzzleActivity activity = Robolectric.buildActivity(SlidePuzzleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SlidePuzzleActivity.class)).setup().get();
        RecyclerView rvImages = activity.findViewById(R.id.rvImages);
        // the active puzzles of the server, in an endless carousel
        waitUntil(() -> rvImages.getChildCount() > 0 && SlidePuzzleHelper.getPuzzles(activity).size() == 3);
        // The test later reads slidePuzzleView by reflection, so it waits until the activity has
        // assigned it.
        waitUntil(() -> ReflectionHelpers.getField(activity, "slidePuzzleView") != null);

        // Clicking the first carousel item starts a game with that picture; the container turns
        // visible later, hence the wait.
        rvImages.getChildAt(0).performClick();
        View game = activity.findViewById(R.id.gameContainer);
        waitUntil(() -> game.getVisibility() == View.VISIBLE);
        SlidePuzzle puzzle = ReflectionHelpers.getField(activity, "slidePuzzle");
        SlidePuzzleView view = ReflectionHelpers.getField(activity, "slidePuzzleView");
        // A freshly started game must have a bitmap, be scrambled and count zero moves.
        assertNotNull(view.getBitmap());
        assertFalse(puzzle.isSolved());
        assertEquals(0, puzzle.getMoveCount());

        // back pauses the game; resume goes on
        activity.onBackPressed();
        // The pause dialog is taken as the latest dialog ShadowDialog saw, so it has to be the
        // last one shown after onBackPressed.
        Dialog pause = ShadowDialog.getLatestDialog();
        pause.findViewById(R.id.tvResume).performClick();
        assertFalse(pause.isShowing());

        // tap the tiles next to the blank the shortest way home
        waitUntil(() -> view.getWidth() > 0);
        // The taps are all computed from the scrambled board before the first tap; each moves one
        // tile, because solution only steps to a neighbour of the blank.
        for (int place : solution(puzzle)) {
            tap(view, puzzle, place);
        }
        assertTrue(puzzle.isSolved());
        // The move count is captured once solved and compared as text with the score shown in the
        // game-over dialog.
        long moves = puzzle.getMoveCount();
        assertTrue(moves > 0);
        // The dialog fragment is tagged "dialog"; its view exists only once it is attached, so
        // both the lookup and its score text are polled.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        waitUntil(() -> ((TextView) dialog.findViewById(R.id.tvScore)).getText().toString().equals(String.valueOf(moves)));
        // no online ranking for this game
        assertEquals(View.GONE, dialog.findViewById(R.id.cvRanking).getVisibility());
    }

    @Test
    public void aPickedPhotoBecomesThePuzzle() throws Exception {
        // Built without an explicit intent, unlike the first test.
        SlidePuzzleActivity activity = Robolectric.buildActivity(SlidePuzzleActivity.class).setup().get();
        waitUntil(() -> ReflectionHelpers.getField(activity, "slidePuzzleView") != null);
        // Robolectric records the pick intent that ivSelectPhoto launches instead of opening a
        // gallery.
        activity.findViewById(R.id.ivSelectPhoto).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // the gallery hands back a picture
        File photo = new File(activity.getCacheDir(), "picked.png");
        // The picture comes from the test resources and is copied into the cache dir so it can be
        // handed back as a file URI; Files.copy throws if picked.png already exists.
        try (InputStream in = getClass().getResourceAsStream("/stubserver/img/puzzle-2.png")) {
            Files.copy(in, photo.toPath());
        }
        // The asserts that follow run without idling the looper, so the activity must switch to
        // the game while handling this result.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gameContainer).getVisibility());
        SlidePuzzleView view = ReflectionHelpers.getField(activity, "slidePuzzleView");
        assertNotNull(view.getBitmap());
        assertFalse(ReflectionHelpers.<SlidePuzzle>getField(activity, "slidePuzzle").isSolved());
    }

    @Test
    public void aScrambleCanAlwaysBeSolvedAndTilesSlideAlongTheBlanksLine() {
        // One model is reused for every size, so init must reset it to a solved board each time.
        SlidePuzzle puzzle = new SlidePuzzle();
        // Each pair is width, height: {3, 4} is 3 wide and 4 high, and index i sits in column i %
        // width, row i / width.
        for (int[] size : new int[][]{{2, 2}, {3, 3}, {3, 4}, {4, 4}, {5, 3}}) {
            puzzle.init(size[0], size[1]);
            assertTrue(puzzle.isSolved());
            puzzle.scramble();
            assertFalse(puzzle.isSolved());
            // solvable: the tiles' permutation parity equals the parity of the blank's distance home
            int n = size[0] * size[1];
            int[] tiles = new int[n];
            for (int i = 0; i < n; i++) tiles[i] = puzzle.getTile(i);
            int blank = puzzle.getBlank();
            // Manhattan distance from the blank to the bottom-right corner; for a 3x4 board with
            // the blank at 4 it is (2 - 1) + (3 - 1) = 3, odd, so the tile permutation must be odd
            // too.
            int distance = (size[0] - 1 - blank % size[0]) + (size[1] - 1 - blank / size[0]);
            // The size is the failure message, so a failing board names itself.
            assertEquals(Arrays.toString(size), distance % 2, permutationParity(tiles));
        }

        // 3x3 solved: the blank at 8; tapping 6 slides 7 and 6 right, two moves
        puzzle.init(3, 3);
        // Place 4 shares neither row nor column with the blank at 8, so no tile moves and move
        // returns 0.
        assertEquals(0, puzzle.move(4));
        assertEquals(2, puzzle.move(6));
        // The blank ends where the tap was.
        assertEquals(6, puzzle.getBlank());
        assertFalse(puzzle.isSolved());
        // tapping 0 slides 3 and 0 down
        assertEquals(2, puzzle.move(0));
        // The count sums tiles slid, 2 + 2, so the earlier move(4) that slid nothing adds nothing.
        assertEquals(4, puzzle.getMoveCount());
        // Tapping 6 slides the two tiles back up, then tapping 8 slides the bottom row back left,
        // undoing both moves in reverse order and leaving every tile home.
        assertEquals(2, puzzle.move(6));
        assertEquals(2, puzzle.move(8));
        assertTrue(puzzle.isSolved());
    }

    /**
     * Sums length - 1 over the cycles of i -> tiles[i]; the total mod 2 is the permutation's
     * parity. For [1, 0, 2] the cycles are (0 1) and (2), giving 1 + 0 = 1, odd. The input must be
     * a permutation of 0..n-1, or the inner loop indexes out of range.
     */
    private static int permutationParity(int[] tiles) {
        int parity = 0;
        boolean[] seen = new boolean[tiles.length];
        for (int i = 0; i < tiles.length; i++) {
            if (seen[i]) continue;
            int length = 0;
            // Following the cycle stops on the first visited index, which for a permutation is the
            // cycle's start.
            for (int j = i; !seen[j]; j = tiles[j]) {
                seen[j] = true;
                length++;
            }
            parity += length - 1;
        }
        return parity % 2;
    }

    /**
     * Maps a board index to the centre of its cell, treating the picture as a square centred in
     * the view. For a 1080x1920 view and a 3x3 board, side is 1080 and top 420, so place 4 is
     * touched at (540, 960).
     */
    private static void tap(SlidePuzzleView view, SlidePuzzle puzzle, int place) {
        // the picture is square, centred in the view
        float side = Math.min(view.getWidth(), view.getHeight());
        float left = (view.getWidth() - side) / 2f;
        float top = (view.getHeight() - side) / 2f;
        float x = left + (place % puzzle.getWidth() + 0.5f) * side / puzzle.getWidth();
        float y = top + (place / puzzle.getWidth() + 0.5f) * side / puzzle.getHeight();
        long t = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at the same point make one tap; the looper then idles 10 ms
        // so work the tap posted runs before the next tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Places to tap, one tile each, found breadth first.
     */
    private static int[] solution(SlidePuzzle puzzle) {
        // Breadth-first search over whole boards keyed by Arrays.toString. parent maps each board
        // to the board it came from, and tapped maps it to the place tapped to reach it. The first
        // solved board dequeued lies at the fewest single-tile moves from the start.
        int width = puzzle.getWidth();
        int n = width * puzzle.getHeight();
        int[] start = new int[n];
        for (int i = 0; i < n; i++) start[i] = puzzle.getTile(i);
        Map<String, String> parent = new HashMap<>();
        Map<String, Integer> tapped = new HashMap<>();
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        // The start board gets a null parent, which is also what stops the walk back below.
        parent.put(Arrays.toString(start), null);
        queue.add(start);
        String goal = null;
        while (!queue.isEmpty()) {
            int[] state = queue.poll();
            String key = Arrays.toString(state);
            boolean solved = true;
            for (int i = 0; i < n; i++) solved &= state[i] == i;
            if (solved) {
                goal = key;
                break;
            }
            int blank = 0;
            while (state[blank] != n - 1) blank++;
            for (int place : new int[]{blank - 1, blank + 1, blank - width, blank + width}) {
                if (place < 0 || place >= n) continue;
                // A left or right neighbour must stay on the blank's row; with width 3 and the
                // blank at 3, place 2 is on row 0 and is skipped rather than wrapping.
                if ((place == blank - 1 || place == blank + 1) && place / width != blank / width) continue;
                int[] next = state.clone();
                // The tapped tile moves into the blank and the blank takes its place.
                next[blank] = next[place];
                next[place] = n - 1;
                String nextKey = Arrays.toString(next);
                // A board seen before is skipped, so each board keeps its first, shortest path.
                if (parent.containsKey(nextKey)) continue;
                parent.put(nextKey, key);
                tapped.put(nextKey, place);
                queue.add(next);
            }
        }
        ArrayDeque<Integer> taps = new ArrayDeque<>();
        // Walks from the goal back to the start, pushing onto a stack so the taps come out in
        // start-to-goal order. A start that is already solved gives no taps. If the goal is never
        // reached, goal stays null, parent.get(null) is null and the result is empty.
        for (String key = goal; parent.get(key) != null; key = parent.get(key)) taps.push(tapped.get(key));
        return taps.stream().mapToInt(Integer::intValue).toArray();
    }
}
