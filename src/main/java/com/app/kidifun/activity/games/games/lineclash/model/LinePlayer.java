/*
 * Plain holder for a player's id, lives, colour and boxed, nullable money and income.
 */
package com.app.kidifun.activity.games.games.lineclash.model;

public class LinePlayer {
    public int id;
    public int lifeCount;
    public Double money;
    public Double income;
    public int colorId;
}
