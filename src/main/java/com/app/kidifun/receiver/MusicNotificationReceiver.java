/*
 * Maps the string actions sent from the music notification to service commands: stop, play, pause,
 * toggle, previous and next. Each is forwarded through MusicServiceHelper with the current playing
 * category. Unlike the media-button receiver, it does not check that MusicService is running
 * first.
 */
package com.app.kidifun.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.kidifun.helper.MusicServiceHelper;

public class MusicNotificationReceiver extends BroadcastReceiver
{
    public static final String TAG = MusicNotificationReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions are compared in sequence; one that matches none of the six strings does nothing.
        if(intent.getAction().equals("event.notification.stop")) {
            MusicServiceHelper.startMusicServiceWithAction(context, "action.stop", MusicServiceHelper.getMusicPlayingCategory(context));
        }
        else if(intent.getAction().equals("event.notification.play")) {
            MusicServiceHelper.startMusicServiceWithAction(context, "action.play", MusicServiceHelper.getMusicPlayingCategory(context));
        }
        else if(intent.getAction().equals("event.notification.pause")) {
            MusicServiceHelper.startMusicServiceWithAction(context, "action.pause", MusicServiceHelper.getMusicPlayingCategory(context));
        }
        else if(intent.getAction().equals("event.notification.toggle.play.pause")){
            MusicServiceHelper.startMusicServiceWithAction(context, "action.toggle_play_pause", MusicServiceHelper.getMusicPlayingCategory(context));
        }
        else if(intent.getAction().equals("event.notification.previous")){
            MusicServiceHelper.startMusicServiceWithAction(context, "action.previous", MusicServiceHelper.getMusicPlayingCategory(context));
        }
        else if(intent.getAction().equals("event.notification.next")){
            MusicServiceHelper.startMusicServiceWithAction(context, "action.next", MusicServiceHelper.getMusicPlayingCategory(context));
        }
    }
}
