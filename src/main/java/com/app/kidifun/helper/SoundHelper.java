/*
 * Builds a SoundPool for short sound effects that can play up to six sounds at once.
 */
package com.app.kidifun.helper;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundHelper {

    public static SoundPool getSoundPoolInstance() {
        int number_streams = 6;

        // API 21 and later use the builder with game usage and sonification content attributes;
        // older devices take the legacy constructor on the music stream with source quality 0.
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            return new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(number_streams).build();
        } else
            //noinspection deprecation
            return new SoundPool(number_streams, AudioManager.STREAM_MUSIC, 0);
    }
}
