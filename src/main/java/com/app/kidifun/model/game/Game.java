/*
 * Describes one game entry in the catalogue: its string id, int identifiers for name, icon,
 * background and three colours, player count, online and high-score flags, and the Class to open
 * for it. Every field is set once by the single constructor, and the class is Serializable so an
 * entry can be passed around whole.
 */
package com.app.kidifun.model.game;

import java.io.Serializable;

public class Game implements Serializable{

    public String id;
    public int nameId;
    public int drawableId;
    public boolean online;
    public boolean hasHighScore;
    public int players;
    public Class activityClass;
    public int drawableIdBackground;

    public int colorId;
    public int colorIdLight;
    public int colorIdSelected;

    /**
     * Argument order differs from field order: players comes before online and hasHighScore, and
     * the background drawable comes last, after the three colours.
     */
    public Game(String id, int nameId, int drawableId, int players, boolean online, boolean hasHighScore, Class activityClass, int colorId, int colorIdLight ,int colorIdSelected, int drawableIdBackground){

        this.id = id;
        this.nameId = nameId;
        this.drawableId = drawableId;
        this.players = players;
        this.online = online;
        this.hasHighScore = hasHighScore;
        this.activityClass = activityClass;
        this.colorId = colorId;
        this.colorIdLight = colorIdLight;
        this.colorIdSelected = colorIdSelected;
        this.drawableIdBackground = drawableIdBackground;
    }
}
