package com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models;

/**
 * A word of a grid, from its first letter to its last. Once found, the positions are those of the
 * player's selection.
 */
public class Word {

    public String text;
    public int startRow;
    public int startColumn;
    public int endRow;
    public int endColumn;
    public boolean found;

    public Word(String text, int startRow, int startColumn, int endRow, int endColumn) {
        this.text = text;
        this.startRow = startRow;
        this.startColumn = startColumn;
        this.endRow = endRow;
        this.endColumn = endColumn;
    }
}
