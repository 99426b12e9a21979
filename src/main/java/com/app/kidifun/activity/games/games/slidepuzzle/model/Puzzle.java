/*
 * Plain puzzle record that Gson stores and restores as JSON.
 */
package com.app.kidifun.activity.games.games.slidepuzzle.model;

import com.app.kidifun.model.Image;

public class Puzzle {
    public String key;
    public String category;
    public String name;

    public Image image;
}
