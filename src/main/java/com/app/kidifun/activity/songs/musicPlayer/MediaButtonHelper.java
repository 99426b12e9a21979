package com.app.kidifun.activity.songs.musicPlayer;

import android.content.ComponentName;
import android.media.AudioManager;

/**
 * Makes a broadcast receiver the target of the media buttons (headset, lock screen) and releases
 * it again.
 */
public class MediaButtonHelper {

    public static void registerMediaButtonEventReceiverCompat(AudioManager audioManager, ComponentName receiver) {
        audioManager.registerMediaButtonEventReceiver(receiver);
    }

    public static void unregisterMediaButtonEventReceiverCompat(AudioManager audioManager, ComponentName receiver) {
        audioManager.unregisterMediaButtonEventReceiver(receiver);
    }
}
