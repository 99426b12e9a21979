/*
 * Callback contract for reacting when audio focus is gained or lost.
 */
package com.app.kidifun.activity.songs.musicPlayer;

public interface MusicFocusable {

    void onGainedAudioFocus();

    void onLostAudioFocus(boolean canDuck);
}
