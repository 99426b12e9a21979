/*
 * Turns system broadcasts into music service commands. Audio becoming noisy, e.g. headphones
 * unplugged, pauses playback. Media button key presses map to toggle, play, pause, next or
 * previous, each sent through MusicServiceHelper with the category it reports as playing. Every
 * command is sent only when MusicService is already running, so these broadcasts never start it.
 */
package com.app.kidifun.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.app.kidifun.helper.MusicServiceHelper;
import com.app.kidifun.service.MusicService;
import com.app.kidifun.util.Utils;

public class MusicIntentReceiver extends BroadcastReceiver
{
    public static final String TAG = MusicIntentReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        // Exits quietly on a null intent instead of entering the try block.
        if(intent == null) return;

        // Any exception in the body is caught and logged, e.g. a NullPointerException from a null
        // action or missing extras, so the receiver never throws to the system.
        try {

            if (intent.getAction().equals(
                    android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                // The running check means unplugging headphones with no service active does
                // nothing.
                if(Utils.isMyServiceRunning(context, MusicService.class)) {
                    MusicServiceHelper.startMusicServiceWithAction(context,
                            "action.pause", MusicServiceHelper.getMusicPlayingCategory(context));
                }

            }

            else if(intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
                // The key event comes from the extras under EXTRA_KEY_EVENT; a missing one returns
                // early.
                KeyEvent event = (KeyEvent) intent
                        .getExtras().get(Intent.EXTRA_KEY_EVENT);

                if (event == null) {
                    return;
                }
                int action = event.getAction();
                // Only ACTION_DOWN is handled, so one press and its release send a single command
                // instead of two.
                if (action == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        // The headset hook button falls through to the same toggle as the
                        // play/pause key.
                        case KeyEvent.KEYCODE_HEADSETHOOK:
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                            if(Utils.isMyServiceRunning(context, MusicService.class)) {
                                MusicServiceHelper.startMusicServiceWithAction(context,
                                        "action.toggle_play_pause", MusicServiceHelper.getMusicPlayingCategory(context));
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                            if(Utils.isMyServiceRunning(context, MusicService.class)) {
                                MusicServiceHelper.startMusicServiceWithAction(context,
                                        "action.play", MusicServiceHelper.getMusicPlayingCategory(context));
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            if(Utils.isMyServiceRunning(context, MusicService.class)) {
                                MusicServiceHelper.startMusicServiceWithAction(context,
                                        "action.pause", MusicServiceHelper.getMusicPlayingCategory(context));
                            }
                            break;
                        // Stop is sent as "action.pause", not "action.stop", so the service is
                        // paused rather than stopped.
                        case KeyEvent.KEYCODE_MEDIA_STOP:
                            if(Utils.isMyServiceRunning(context, MusicService.class)) {
                                MusicServiceHelper.startMusicServiceWithAction(context,
                                        "action.pause", MusicServiceHelper.getMusicPlayingCategory(context));
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            if(Utils.isMyServiceRunning(context, MusicService.class)) {
                                MusicServiceHelper.startMusicServiceWithAction(context,
                                        "action.next", MusicServiceHelper.getMusicPlayingCategory(context));
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            if(Utils.isMyServiceRunning(context, MusicService.class)) {
                                MusicServiceHelper.startMusicServiceWithAction(context,
                                        "action.previous", MusicServiceHelper.getMusicPlayingCategory(context));
                            }
                            break;
                        // Other key codes, such as volume keys, are ignored.
                        default:
                            break;
                    }
                }
            }
        }catch (Exception e){
            Log.e(TAG ,"Exception : " + e.getMessage());
        }
    }
}
