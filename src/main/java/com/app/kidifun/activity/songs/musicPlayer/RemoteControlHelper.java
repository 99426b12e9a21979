package com.app.kidifun.activity.songs.musicPlayer;

import android.media.AudioManager;

import com.app.kidifun.util.RemoteControlClientCompat;

/**
 * Registers the lock-screen remote control of a RemoteControlClientCompat with the audio manager
 * and unregisters it.
 */
public class RemoteControlHelper {

    public static void registerRemoteControlClient(AudioManager audioManager, RemoteControlClientCompat remoteControlClient) {
        audioManager.registerRemoteControlClient(remoteControlClient.getActualRemoteControlClient());
    }

    /**
     * The client is null when playback stops before any track has loaded; there is nothing to
     * unregister then.
     */
    public static void unregisterRemoteControlClient(AudioManager audioManager, RemoteControlClientCompat remoteControlClient) {
        if (remoteControlClient != null) {
            audioManager.unregisterRemoteControlClient(remoteControlClient.getActualRemoteControlClient());
        }
    }
}
