/*
 * Declares a public class that has no fields or methods.
 */
package com.app.kidifun.activity.games.games.wordy;

public class WordyHelper {
}
