/*
 * Per-level settings built by MemomindHelper.getLevel, which sets id to the stage number and
 * always passes 0.985f as answerThreshold.
 */
package com.app.kidifun.activity.games.games.memomind;

public class MemomindLevel {

    public float answerThreshold;
    public int answerTime;
    public int id;
    public int itemCount;

    public MemomindLevel(int level, int answerTime, float answerThreshold, int itemCount) {
        this.id = level;
        this.answerTime = answerTime;
        this.itemCount = itemCount;
        this.answerThreshold = answerThreshold;
    }
}
