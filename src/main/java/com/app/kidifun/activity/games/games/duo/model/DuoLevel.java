/*
 * Holds the settings of one duo level: an id, an answer time, a float answer threshold and an item
 * count, all set once by the constructor.
 */
package com.app.kidifun.activity.games.games.duo.model;

public class DuoLevel {
  public int id;
  public int answerTime;
  public float answerThreshold;
  public int itemCount;

  public DuoLevel(int id, int answerTime, float answerThreshold, int itemCount) {
    this.id = id;
    this.answerTime = answerTime;
    this.answerThreshold = answerThreshold;
    this.itemCount = itemCount;
  }
}
