package com.app.kidifun.activity.games.games.wordy.wordSearchGenerator;

import com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models.FillType;
import com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models.Word;
import com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models.WordSearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Builds a word search: words are placed on the grid in the given directions, crossing only on a
 * shared letter, then the empty cells are filled.
 */
public class WordSearchGenerator {

    /**
     * Directions as {row step, column step}.
     */
    public static final int[][] DIRECTIONS_STRAIGHT = {
            {0, 1}, {1, 0}};
    public static final int[][] DIRECTIONS_DIAGONAL = {
            {0, 1}, {1, 0}, {1, 1}, {-1, 1}};
    public static final int[][] DIRECTIONS_ALL = {
            {0, 1}, {1, 0}, {1, 1}, {-1, 1}, {0, -1}, {-1, 0}, {-1, -1}, {1, -1}};

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final char EMPTY = ' ';
    private static final int PLACEMENT_TRIES = 100;

    private final Random mRandom;

    public WordSearchGenerator(Random random) {
        mRandom = random;
    }

    /**
     * A grid of rows x columns with up to wordCount words taken from candidates (upper case),
     * placed in the given directions; the other cells are filled as fillType says (FillType).
     */
    public WordSearch generate(int rows, int columns, List<String> candidates, int wordCount,
                               int[][] directions, String fillType) {
        char[][] grid = new char[rows][columns];
        for (char[] row : grid) {
            Arrays.fill(row, EMPTY);
        }

        List<String> shuffled = new ArrayList<>(candidates);
        Collections.shuffle(shuffled, mRandom);

        List<Word> words = new ArrayList<>();
        for (String text : shuffled) {
            if (words.size() == wordCount) {
                break;
            }
            if (text.length() > Math.max(rows, columns) || contains(words, text)) {
                continue;
            }
            Word word = place(grid, text, directions);
            if (word != null) {
                words.add(word);
            }
        }

        fill(grid, words, fillType);
        return new WordSearch(grid, words);
    }

    /**
     * Tries random cells and directions until the word fits, or gives up (null).
     */
    private Word place(char[][] grid, String text, int[][] directions) {
        int rows = grid.length;
        int columns = grid[0].length;
        int length = text.length();

        for (int i = 0; i < PLACEMENT_TRIES; i++) {
            int[] direction = directions[mRandom.nextInt(directions.length)];
            int row = mRandom.nextInt(rows);
            int column = mRandom.nextInt(columns);
            int endRow = row + direction[0] * (length - 1);
            int endColumn = column + direction[1] * (length - 1);
            if (endRow < 0 || endRow >= rows || endColumn < 0 || endColumn >= columns) {
                continue;
            }

            if (fits(grid, text, row, column, direction)) {
                for (int j = 0; j < length; j++) {
                    grid[row + j * direction[0]][column + j * direction[1]] = text.charAt(j);
                }
                return new Word(text, row, column, endRow, endColumn);
            }
        }
        return null;
    }

    private boolean fits(char[][] grid, String text, int row, int column, int[] direction) {
        for (int j = 0; j < text.length(); j++) {
            char cell = grid[row + j * direction[0]][column + j * direction[1]];
            if (cell != EMPTY && cell != text.charAt(j)) {
                return false;
            }
        }
        return true;
    }

    /**
     * RandomCharacters fills with any letter, CharactersOfTheWord with letters of the placed
     * words, which makes them harder to spot.
     */
    private void fill(char[][] grid, List<Word> words, String fillType) {
        StringBuilder letters = new StringBuilder();
        if (FillType.CharactersOfTheWord.equals(fillType)) {
            for (Word word : words) {
                letters.append(word.text);
            }
        }
        if (letters.length() == 0) {
            letters.append(ALPHABET);
        }

        for (char[] row : grid) {
            for (int column = 0; column < row.length; column++) {
                if (row[column] == EMPTY) {
                    row[column] = letters.charAt(mRandom.nextInt(letters.length()));
                }
            }
        }
    }

    private boolean contains(List<Word> words, String text) {
        for (Word word : words) {
            if (word.text.equals(text)) {
                return true;
            }
        }
        return false;
    }
}
