package com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models;

import java.util.List;

/**
 * A grid of letters and the words hidden in it.
 */
public class WordSearch {

    private final char[][] mGrid;
    private final List<Word> mWords;

    public WordSearch(char[][] grid, List<Word> words) {
        mGrid = grid;
        mWords = words;
    }

    public int getRows() {
        return mGrid.length;
    }

    public int getColumns() {
        return mGrid[0].length;
    }

    public char getLetter(int row, int column) {
        return mGrid[row][column];
    }

    public List<Word> getWords() {
        return mWords;
    }

    public boolean isComplete() {
        for (Word word : mWords) {
            if (!word.found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Letters from one cell to another along a row, a column or a diagonal, or null when the two
     * cells are not on such a line or are outside the grid.
     */
    public String getLetters(int startRow, int startColumn, int endRow, int endColumn) {
        if (!isInside(startRow, startColumn) || !isInside(endRow, endColumn)) {
            return null;
        }
        int rows = endRow - startRow;
        int columns = endColumn - startColumn;
        if (rows != 0 && columns != 0 && Math.abs(rows) != Math.abs(columns)) {
            return null;
        }

        int length = Math.max(Math.abs(rows), Math.abs(columns)) + 1;
        int stepRow = Integer.signum(rows);
        int stepColumn = Integer.signum(columns);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < length; i++) {
            letters.append(mGrid[startRow + i * stepRow][startColumn + i * stepColumn]);
        }
        return letters.toString();
    }

    /**
     * The player selected the letters from one cell to another: if they spell a word not found
     * yet, forwards or backwards, that word is found and returned, otherwise null.
     */
    public Word findWord(int startRow, int startColumn, int endRow, int endColumn) {
        String letters = getLetters(startRow, startColumn, endRow, endColumn);
        if (letters == null) {
            return null;
        }
        String reversed = new StringBuilder(letters).reverse().toString();

        for (Word word : mWords) {
            if (!word.found && (word.text.equals(letters) || word.text.equals(reversed))) {
                word.found = true;
                // keep the selection so the found word is marked where the player saw it
                if (word.text.equals(letters)) {
                    word.startRow = startRow;
                    word.startColumn = startColumn;
                    word.endRow = endRow;
                    word.endColumn = endColumn;
                } else {
                    word.startRow = endRow;
                    word.startColumn = endColumn;
                    word.endRow = startRow;
                    word.endColumn = startColumn;
                }
                return word;
            }
        }
        return null;
    }

    private boolean isInside(int row, int column) {
        return row >= 0 && row < getRows() && column >= 0 && column < getColumns();
    }
}
