package com.app.kidifun.activity.games.games.wordy.models;

/**
 * How a game is played: type "T" is a timed game, grid "E", "M" or "H" is the grid difficulty
 * (easy, medium, hard) and roundTime is the length of a round in milliseconds.
 */
public class GameMode {

    public static final String TYPE_TIMED = "T";
    public static final String GRID_EASY = "E";
    public static final String GRID_MEDIUM = "M";
    public static final String GRID_HARD = "H";

    public String type;
    public String grid;
    public long roundTime;

    public GameMode(String type, String grid, long roundTime) {
        this.type = type;
        this.grid = grid;
        this.roundTime = roundTime;
    }
}
