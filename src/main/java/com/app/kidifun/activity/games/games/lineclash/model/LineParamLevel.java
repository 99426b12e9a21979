/*
 * Plain holder pairing a level with its value, next-level cost and threshold.
 */
package com.app.kidifun.activity.games.games.lineclash.model;

public class LineParamLevel {
    public int id;
    public int level;
    public double value;
    public double costNextLevel;
    public double thresholdValue;


}
