/*
 * Tests the word search game at three levels: a full easy timed game from the menu through the
 * game screen, the grids built for each difficulty, and word matching on a grid built by hand.
 * WordSearchManager is a singleton whose grids are the same objects the pager shows, so the test
 * reads words from it and finds their page by identity. drag turns rows and columns into touch
 * points from the view's cell size and grid offset, which it reads by reflection. The grid test
 * calls nullify at its end so its grids do not carry over.
 */
package com.app.kidifun.activity.games.games.wordy;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.GamesHelper;
import com.app.kidifun.activity.games.dialogs.GameOverDialogFragment;
import com.app.kidifun.activity.games.games.GameTestBase;
import com.app.kidifun.activity.games.games.wordy.activities.WordyActivity;
import com.app.kidifun.activity.games.games.wordy.activities.WordyMenuActivity;
import com.app.kidifun.activity.games.games.wordy.activities.WordyRulesActivity;
import com.app.kidifun.activity.games.games.wordy.framework.WordSearchManager;
import com.app.kidifun.activity.games.games.wordy.models.GameMode;
import com.app.kidifun.activity.games.games.wordy.views.WordSearchView;
import com.app.kidifun.activity.games.games.wordy.views.WordSearchViewPager;
import com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models.Word;
import com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models.WordSearch;
import com.app.kidifun.model.game.GameScore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WordyTest extends GameTestBase {

    @Test
    public void easyRoundFindsWordsByDraggingSkipsPausesAndEndsAfterAMinute() {
        // The intent targets the activity class that GamesHelper lists for this game, so the menu
        // is launched as the games list would launch it.
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), GamesHelper.getGame(GamesHelper.GAME_ID_WORDY).activityClass);
        WordyMenuActivity menu = Robolectric.buildActivity(WordyMenuActivity.class, tile).setup().get();
        // the rules come first, over the menu
        Intent rules = shadowOf(menu).getNextStartedActivity();
        assertEquals(WordyRulesActivity.class.getName(), rules.getComponent().getClassName());
        WordyRulesActivity rulesScreen = Robolectric.buildActivity(WordyRulesActivity.class, rules).setup().get();
        rulesScreen.findViewById(R.id.tvOk).performClick();
        // OK must finish the rules screen and leave the menu underneath.
        assertTrue(rulesScreen.isFinishing());

        menu.findViewById(R.id.bMenuEasy).performClick();
        Intent game = shadowOf(menu).getNextStartedActivity();
        assertEquals(WordyActivity.class.getName(), game.getComponent().getClassName());
        // The game is built from the intent the easy button started, so it receives the same
        // extras the menu put in.
        WordyActivity a = Robolectric.buildActivity(WordyActivity.class, game).setup().get();
        WordSearchViewPager pager = a.findViewById(R.id.pager);
        // A timed game starts at 60 seconds with a score of 0.
        assertEquals("60", text(a, R.id.tvTimer));
        assertEquals("0", text(a, R.id.tvScore));

        // the first grid: every word, one of them dragged from its last letter
        WordSearch grid = WordSearchManager.getInstance().getWordSearches().get(0);
        // Six rows is the easy size, the same one the grid test checks.
        assertEquals(6, grid.getRows());
        WordSearchView page = page(pager, grid);
        long score = 0;
        // Only the first word is dragged from its last letter to its first, so a reversed drag is
        // checked once and the rest go forwards.
        boolean backwards = true;
        for (Word word : grid.getWords()) {
            if (backwards) {
                drag(page, word.endRow, word.endColumn, word.startRow, word.startColumn);
            } else {
                drag(page, word.startRow, word.startColumn, word.endRow, word.endColumn);
            }
            backwards = false;
            assertTrue(word.text, word.found);
            // A word earns its letter count times POINTS_PER_LETTER; a five-letter word, for
            // example, adds 5 × POINTS_PER_LETTER.
            score += word.text.length() * WordyActivity.POINTS_PER_LETTER;
            // This is skipped for the last word, because the solved bonus is already in the shown
            // score by then.
            if (!grid.isComplete()) assertEquals(String.valueOf(score), text(a, R.id.tvScore));
        }
        // a solved grid is worth more, and the next one comes
        score += WordyActivity.POINTS_GRID_SOLVED;
        assertEquals(String.valueOf(score), text(a, R.id.tvScore));
        // The pager stays on the solved grid at first and shows the next one only after 600 ms.
        assertEquals(0, pager.getCurrentItem());
        idle(600);
        assertEquals(1, pager.getCurrentItem());

        // a drag on letters that are no word changes nothing
        WordSearch second = WordSearchManager.getInstance().getWordSearches().get(1);
        // The drag stops one cell before the end of the first word, in its column if the word is
        // horizontal and in its row otherwise, so the letters covered are not the whole word.
        Word word = second.getWords().get(0);
        if (word.startRow == word.endRow) {
            drag(page(pager, second), word.startRow, word.startColumn, word.endRow, word.endColumn - 1);
        } else {
            drag(page(pager, second), word.startRow, word.startColumn, word.endRow - 1, word.endColumn);
        }
        assertFalse(word.found);
        assertEquals(String.valueOf(score), text(a, R.id.tvScore));

        // skip: the next grid, no points
        a.findViewById(R.id.bSkip).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(String.valueOf(score), text(a, R.id.tvScore));

        // pause: the time stands still until resume
        idle(5000);
        String left = text(a, R.id.tvTimer);
        a.findViewById(R.id.bPause).performClick();
        // The pause dialog is read from the activity's private field "dialog".
        Dialog pause = ReflectionHelpers.getField(a, "dialog");
        assertTrue(pause.isShowing());
        // Thirty seconds of pause leave the timer text unchanged.
        idle(30000);
        assertEquals(left, text(a, R.id.tvTimer));
        pause.findViewById(R.id.tvResume).performClick();
        idle(1000);
        // One second after resume, the timer has moved again.
        assertNotEquals(left, text(a, R.id.tvTimer));

        // a minute of play: the score goes to the game over dialog
        idle(60000 - 600 - 5000 - 1000 - 500);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("dialog"));
        // One more second, 60500 ms in all, passes the minute, so the timer reads 0 and the game
        // over dialog is added under the tag "dialog".
        idle(1000);
        assertEquals("0", text(a, R.id.tvTimer));
        Fragment dialog = a.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog instanceof GameOverDialogFragment);
        // The dialog carries the game id and final score as a GameScore in its arguments under
        // "gameScore".
        GameScore gameScore = (GameScore) dialog.getArguments().getSerializable("gameScore");
        assertEquals(GamesHelper.GAME_ID_WORDY, gameScore.game);
        assertEquals(score, (long) gameScore.score);

        // retry: new grids, a new minute
        dialog.getView().findViewById(R.id.tvRetry).performClick();
        idle(0);
        assertEquals("0", text(a, R.id.tvScore));
        assertEquals("60", text(a, R.id.tvTimer));
        assertEquals(0, pager.getCurrentItem());
        // The retry built new grids, because the first grid object is no longer in the manager's
        // list.
        assertFalse(WordSearchManager.getInstance().getWordSearches().contains(grid));
    }

    @Test
    public void gridsHoldTheirWordsInTheModesDirectionsAndTheRestIsFilled() {
        // modes, sizes and wordCounts are matched by index: easy 6×6 with 4 words, medium 8×8 with
        // 6 words, hard 10×10 with 8 words.
        String[] modes = {GameMode.GRID_EASY, GameMode.GRID_MEDIUM, GameMode.GRID_HARD};
        int[] sizes = {6, 8, 10};
        int[] wordCounts = {4, 6, 8};
        // {row step, column step}: easy across and down, medium also diagonally, hard every way
        List<List<String>> directions = Arrays.asList(
                Arrays.asList("0,1", "1,0"),
                Arrays.asList("0,1", "1,0", "1,1", "-1,1"),
                Arrays.asList("0,1", "1,0", "1,1", "-1,1", "0,-1", "-1,0", "-1,-1", "1,-1"));
        // Gathers every direction found across all hard grids, for the check after the loop.
        Set<String> hardDirections = new HashSet<>();

        for (int m = 0; m < modes.length; m++) {
            WordSearchManager manager = WordSearchManager.getInstance();
            // The same singleton is set up again for each mode with a 60000 ms timed game and then
            // builds its grids.
            manager.Initialize(new GameMode(GameMode.TYPE_TIMED, modes[m], 60000), RuntimeEnvironment.getApplication());
            manager.buildWordSearches();
            assertEquals(WordSearchManager.WORD_SEARCH_COUNT, manager.getWordSearches().size());
            for (WordSearch grid : manager.getWordSearches()) {
                assertEquals(sizes[m], grid.getRows());
                assertEquals(sizes[m], grid.getColumns());
                assertEquals(wordCounts[m], grid.getWords().size());
                Set<String> texts = new HashSet<>();
                StringBuilder wordLetters = new StringBuilder();
                for (Word word : grid.getWords()) {
                    // add returns false on a repeat, so no word may appear twice in a grid.
                    assertTrue(texts.add(word.text));
                    wordLetters.append(word.text);
                    // The grid's letters read from the word's start to its end must spell the
                    // word.
                    assertEquals(word.text, grid.getLetters(word.startRow, word.startColumn, word.endRow, word.endColumn));
                    // The direction is the sign of each step; for example, a start at (5,2) and an
                    // end at (2,5) give "-1,1", going up and to the right.
                    String direction = Integer.signum(word.endRow - word.startRow) + "," + Integer.signum(word.endColumn - word.startColumn);
                    assertTrue(modes[m] + " " + direction, directions.get(m).contains(direction));
                    if (m == 2) hardDirections.add(direction);
                }
                for (int row = 0; row < grid.getRows(); row++) {
                    for (int column = 0; column < grid.getColumns(); column++) {
                        char letter = grid.getLetter(row, column);
                        assertTrue(letter >= 'A' && letter <= 'Z');
                        // hard fills with letters of the words only
                        if (m == 2) assertTrue(wordLetters.indexOf(String.valueOf(letter)) >= 0);
                    }
                }
            }
        }
        // Medium allows four directions, so seeing more than four across the hard grids proves
        // that hard places words backwards too.
        assertTrue(hardDirections.size() > 4);
        // Resets the singleton so later tests do not get these hard grids.
        WordSearchManager.nullify();
    }

    @Test
    public void aWordIsFoundOnceForwardsOrBackwardsAlongALine() {
        // CAT runs across row 0, DOG across row 2, and OWL down column 3 from row 1 to row 3.
        char[][] letters = {
                "CATX".toCharArray(),
                "XOXO".toCharArray(),
                "DOGW".toCharArray(),
                "XXXL".toCharArray()};
        List<Word> words = new ArrayList<>();
        words.add(new Word("CAT", 0, 0, 0, 2));
        words.add(new Word("DOG", 2, 0, 2, 2));
        words.add(new Word("OWL", 1, 3, 3, 3));
        WordSearch grid = new WordSearch(letters, words);

        // backwards: found, marked from its first letter
        Word cat = grid.findWord(0, 2, 0, 0);
        // findWord returns the grid's own Word object and marks it found, and a reversed drag
        // keeps the word's start and end as they were.
        assertSame(words.get(0), cat);
        assertTrue(cat.found);
        assertEquals(0, cat.startColumn);
        assertEquals(2, cat.endColumn);
        // once only
        assertNull(grid.findWord(0, 0, 0, 2));
        // not a word, not on a line, off the grid
        assertNull(grid.findWord(0, 0, 0, 1));
        // A step of one row against two columns is neither straight nor diagonal, so it is not a
        // line.
        assertNull(grid.findWord(2, 0, 1, 2));
        // Column 4 is outside the grid, which is four columns wide.
        assertNull(grid.findWord(2, 0, 2, 4));
        // The grid is not complete while two of its words are still unfound.
        assertFalse(grid.isComplete());

        assertSame(words.get(2), grid.findWord(1, 3, 3, 3));
        assertSame(words.get(1), grid.findWord(2, 0, 2, 2));
        assertTrue(grid.isComplete());
        // on a diagonal: C, O, G
        assertEquals("COG", grid.getLetters(0, 0, 2, 2));
        // Reading the same diagonal from its other end gives the letters reversed.
        assertEquals("GOC", grid.getLetters(2, 2, 0, 0));
    }

    /** The page of the pager that shows a grid. */
    private static WordSearchView page(WordSearchViewPager pager, WordSearch grid) {
        // Only views that are children of the pager now are searched; a grid without a view fails
        // the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            WordSearchView page = (WordSearchView) pager.getChildAt(i);
            if (page.getWordSearch() == grid) return page;
        }
        throw new AssertionError("grid not on a page");
    }

    /** A finger dragged from one letter to another. */
    private static void drag(WordSearchView page, int startRow, int startColumn, int endRow, int endColumn) {
        // Each touch point is the centre of a cell: x = left + (column + 0.5) × size; for example,
        // with size 40 and left 10, column 2 gives 10 + 2.5 × 40 = 110.
        float size = ReflectionHelpers.getField(page, "mCellSize");
        float left = ReflectionHelpers.getField(page, "mGridLeft");
        float top = ReflectionHelpers.getField(page, "mGridTop");
        float x0 = left + (startColumn + 0.5f) * size;
        float y0 = top + (startRow + 0.5f) * size;
        float x1 = left + (endColumn + 0.5f) * size;
        float y1 = top + (endRow + 0.5f) * size;
        long now = SystemClock.uptimeMillis();
        // A down, one move to the midpoint 50 ms later and an up 100 ms later, all sharing the
        // same down time, make one gesture.
        MotionEvent[] events = {
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0),
                MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0),
                MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x1, y1, 0)};
        for (MotionEvent event : events) {
            page.dispatchTouchEvent(event);
            // Each event goes back to the pool once the view has handled it.
            event.recycle();
        }
    }

    private static String text(WordyActivity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
