package com.app.kidifun.activity.games.games.slidepuzzle.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A sliding puzzle of width x height places. tiles[place] is the number of the tile on that place
 * (places and tiles counted row by row from the top left); the last number is the blank. It is
 * solved when every tile is on its own place.
 */
public class SlidePuzzle {

    private final Random mRandom = new Random();
    private int mWidth;
    private int mHeight;
    private int[] mTiles = new int[0];
    private int mBlank;
    private long mMoveCount;

    /**
     * Lays the tiles out solved and starts the move count again.
     */
    public void init(int width, int height) {
        mWidth = width;
        mHeight = height;
        mTiles = new int[width * height];
        for (int i = 0; i < mTiles.length; i++) {
            mTiles[i] = i;
        }
        mBlank = mTiles.length - 1;
        mMoveCount = 0;
    }

    /**
     * Mixes the tiles by sliding them at random, so the puzzle can always be solved. Never ends
     * solved.
     */
    public void scramble() {
        if (mTiles.length < 2) return;
        int previous = -1;
        int count = mTiles.length * 50;
        for (int i = 0; i < count || isSolved(); i++) {
            List<Integer> places = getNeighbours(mBlank);
            // Not straight back where the blank came from
            if (places.size() > 1) places.remove(Integer.valueOf(previous));
            int place = places.get(mRandom.nextInt(places.size()));
            previous = mBlank;
            swapWithBlank(place);
        }
    }

    /**
     * Slides the tile on place toward the blank, with every tile between them, when place is in
     * the blank's row or column. Each tile that slides counts as a move.
     *
     * @return the number of tiles that slid (0 if none could)
     */
    public int move(int place) {
        if (place < 0 || place >= mTiles.length || place == mBlank) return 0;
        int step;
        if (place / mWidth == mBlank / mWidth) {
            step = place < mBlank ? -1 : 1;
        } else if (place % mWidth == mBlank % mWidth) {
            step = place < mBlank ? -mWidth : mWidth;
        } else {
            return 0;
        }
        int moved = 0;
        while (mBlank != place) {
            swapWithBlank(mBlank + step);
            moved++;
        }
        mMoveCount += moved;
        return moved;
    }

    public boolean isSolved() {
        for (int i = 0; i < mTiles.length; i++) {
            if (mTiles[i] != i) return false;
        }
        return true;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * The tile number on place.
     */
    public int getTile(int place) {
        return mTiles[place];
    }

    public int getBlank() {
        return mBlank;
    }

    public long getMoveCount() {
        return mMoveCount;
    }

    public void setMoveCount(int moveCount) {
        mMoveCount = moveCount;
    }

    private List<Integer> getNeighbours(int place) {
        List<Integer> places = new ArrayList<>();
        int x = place % mWidth;
        int y = place / mWidth;
        if (x > 0) places.add(place - 1);
        if (x < mWidth - 1) places.add(place + 1);
        if (y > 0) places.add(place - mWidth);
        if (y < mHeight - 1) places.add(place + mWidth);
        return places;
    }

    private void swapWithBlank(int place) {
        mTiles[mBlank] = mTiles[place];
        mTiles[place] = mTiles.length - 1;
        mBlank = place;
    }
}
