/*
 * Defines two String code constants, CharactersOfTheWord and RandomCharacters, for picking a fill
 * mode.
 */
package com.app.kidifun.activity.games.games.wordy.wordSearchGenerator.models;

public class FillType {
    public static final String CharactersOfTheWord = "CW";
    public static final String RandomCharacters = "RC";
}
