package com.app.kidifun.activity.games.games.wordy.framework;

import android.content.Context;

import com.app.kidifun.activity.games.games.wordy.models.GameMode;
import com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.WordSearchGenerator;
import com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models.FillType;
import com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models.WordSearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Holds the game mode chosen in the menu and the grids of the game. The menu sets it up before
 * starting WordyActivity and clears it when it comes back.
 */
public class WordSearchManager {

    /**
     * Grids built for one round; more than a player can solve in 60 seconds. Skipping is quick, so
     * a player can skip to the last grid, where skip is disabled.
     */
    public static final int WORD_SEARCH_COUNT = 20;

    /**
     * Words hidden in the grids.
     */
    private static final String[] WORDS = {
            "ANT", "BAT", "BEE", "CAT", "COW", "DOG", "EGG", "FOX", "HEN", "OWL", "PIG", "SUN",
            "BEAR", "BIRD", "BOAT", "CAKE", "CRAB", "DUCK", "FISH", "FROG", "GOAT", "KITE",
            "LION", "MILK", "MOON", "RAIN", "SEAL", "SNOW", "STAR", "TREE", "WOLF", "BALL",
            "APPLE", "BREAD", "CLOUD", "HORSE", "HOUSE", "LEMON", "MANGO", "MOUSE", "PANDA",
            "PEACH", "PIZZA", "SHARK", "SHEEP", "SNAKE", "TIGER", "TRAIN", "WHALE", "ZEBRA",
            "BANANA", "CARROT", "CASTLE", "CHERRY", "DONKEY", "FLOWER", "GARDEN", "JUNGLE",
            "MONKEY", "ORANGE", "PARROT", "PENCIL", "PLANET", "RABBIT", "ROCKET", "SCHOOL",
            "TOMATO", "TURTLE", "DOLPHIN", "GIRAFFE", "PENGUIN", "PUMPKIN", "RAINBOW",
            "BICYCLE", "CHICKEN", "KANGAROO", "ELEPHANT", "DINOSAUR", "BUTTERFLY", "CROCODILE"
    };

    private static WordSearchManager sInstance;

    private GameMode mGameMode;
    private List<WordSearch> mWordSearches = new ArrayList<>();
    private WordSearchGenerator mGenerator = new WordSearchGenerator(new Random());

    private WordSearchManager() {
    }

    public static WordSearchManager getInstance() {
        if (sInstance == null) {
            sInstance = new WordSearchManager();
        }
        return sInstance;
    }

    /**
     * Drops the manager and its game.
     */
    public static void nullify() {
        sInstance = null;
    }

    /**
     * The word lists are in the code, so nothing is read through the context.
     */
    public void Initialize(GameMode gameMode, Context context) {
        mGameMode = gameMode;
        mWordSearches = new ArrayList<>();
    }

    /**
     * Builds the grids of a new round for the game mode: easy 6x6 with 4 words across and down,
     * medium 8x8 with 6 words also on diagonals, hard 10x10 with 8 words in every direction and
     * filled with letters of the words.
     */
    public void buildWordSearches() {
        int size;
        int wordCount;
        int[][] directions;
        String fillType;

        if (GameMode.GRID_HARD.equals(mGameMode.grid)) {
            size = 10;
            wordCount = 8;
            directions = WordSearchGenerator.DIRECTIONS_ALL;
            fillType = FillType.CharactersOfTheWord;
        } else if (GameMode.GRID_MEDIUM.equals(mGameMode.grid)) {
            size = 8;
            wordCount = 6;
            directions = WordSearchGenerator.DIRECTIONS_DIAGONAL;
            fillType = FillType.RandomCharacters;
        } else {
            size = 6;
            wordCount = 4;
            directions = WordSearchGenerator.DIRECTIONS_STRAIGHT;
            fillType = FillType.RandomCharacters;
        }

        List<String> words = Arrays.asList(WORDS);
        mWordSearches = new ArrayList<>();
        for (int i = 0; i < WORD_SEARCH_COUNT; i++) {
            mWordSearches.add(mGenerator.generate(size, size, words, wordCount, directions, fillType));
        }
    }

    public GameMode getGameMode() {
        return mGameMode;
    }

    public List<WordSearch> getWordSearches() {
        return mWordSearches;
    }
}
