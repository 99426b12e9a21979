/*
 * Holds one difficulty level's settings as built from the score: level number, answer time in
 * milliseconds, answer threshold and item count.
 */
package com.app.kidifun.activity.games.games.tiptap;

public class TipTapLevel {

    public int id;
    public int answerTime;
    public float answerThreshold;
    public int itemCount;

    public TipTapLevel(int id, int answerTime, float answerThreshold, int itemCount) {
        this.id = id;
        this.answerTime = answerTime;
        this.answerThreshold = answerThreshold;
        this.itemCount = itemCount;
    }
}
