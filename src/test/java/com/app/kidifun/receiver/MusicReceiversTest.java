/*
 * Checks that the app's receivers turn notification events, media keys and noisy-audio broadcasts
 * into MusicService starts with the right action. Each case sends a broadcast, runs the main
 * looper, and reads the start it queued from the shadow application. Only
 * noisyAudioPausesThePlayingSong hands that start on to a real service, through deliverStarts.
 * serviceRuns fills the ActivityManager list of running services; the media-key test shows that
 * without it, noisy audio and keys start nothing.
 */
package com.app.kidifun.receiver;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.app.kidifun.helper.MusicServiceHelper;
import com.app.kidifun.service.MusicService;
import com.app.kidifun.service.MusicTestBase;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MusicReceiversTest extends MusicTestBase {

    //====================================== Helpers ==============================================

    /** The system's list of running services holds the music service. */
    private static void serviceRuns() {
        // Only the component is set, pointing at MusicService in this application; it is the one
        // entry in the list.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app(), MusicService.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
    }

    /** Sends a broadcast; returns the action of the service start it led to, or null. */
    private static String broadcast(Intent intent) {
        app().sendBroadcast(intent);
        idle();
        Intent started = shadowOf(app()).getNextStartedService();
        // At most one start may follow a broadcast, and the queue must be empty afterwards so a
        // leftover start cannot be read as the result of the next broadcast.
        assertNull(shadowOf(app()).peekNextStartedService());
        return started == null ? null : started.getAction();
    }

    private static Intent key(int action, int code) {
        // The KeyEvent goes in the EXTRA_KEY_EVENT extra of a plain ACTION_MEDIA_BUTTON intent,
        // with no target component.
        return new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code));
    }

    private static Intent noisy() {
        return new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    }

    //====================================== J69 ==============================================

    @Test
    public void notificationButtonsAreForwardedToTheService() {
        // The category is set before the broadcasts so the final assertion can show that
        // forwarding leaves it as it was.
        MusicServiceHelper.setMusicPlayingCategory(app(), MusicServiceHelper.MUSIC_CATEGORY_SONGS);
        String[][] forwards = {
                {"event.notification.stop", "action.stop"},
                {"event.notification.play", "action.play"},
                {"event.notification.pause", "action.pause"},
                {"event.notification.toggle.play.pause", "action.toggle_play_pause"},
                {"event.notification.previous", "action.previous"},
                {"event.notification.next", "action.next"},
        };
        for (String[] forward : forwards) {
            // The event name is the assertion message, so a failure names the row; e.g.
            // "event.notification.next" must queue exactly one start with "action.next".
            assertEquals(forward[0], forward[1], broadcast(new Intent(forward[0])));
        }
        // the category that plays stays
        assertEquals(MusicServiceHelper.MUSIC_CATEGORY_SONGS, MusicServiceHelper.getMusicPlayingCategory(app()));
    }

    //====================================== J70 ==============================================

    @Test
    public void noisyAudioPausesThePlayingSong() {
        play(0);
        serviceRuns();
        app().sendBroadcast(noisy());
        idle();
        // Unlike broadcast, deliverStarts runs the queued start in the service, so the playing
        // flag and title reflect the pause; the title stays the one play(0) started.
        assertEquals("action.pause", deliverStarts());
        assertFalse(MusicServiceHelper.isMusicPlaying(app()));
        assertEquals("Danse des animaux", currentTitle());
    }

    @Test
    public void mediaKeysDriveTheServiceOnlyWhileItRuns() {
        // not running: neither noisy audio nor a key starts it
        assertNull(broadcast(noisy()));
        assertNull(broadcast(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)));

        serviceRuns();
        // KEYCODE_MEDIA_STOP maps to a pause, not a stop, and a volume key must start nothing
        // (null).
        Object[][] keys = {
                {KeyEvent.KEYCODE_HEADSETHOOK, "action.toggle_play_pause"},
                {KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, "action.toggle_play_pause"},
                {KeyEvent.KEYCODE_MEDIA_PLAY, "action.play"},
                {KeyEvent.KEYCODE_MEDIA_PAUSE, "action.pause"},
                {KeyEvent.KEYCODE_MEDIA_STOP, "action.pause"},
                {KeyEvent.KEYCODE_MEDIA_NEXT, "action.next"},
                {KeyEvent.KEYCODE_MEDIA_PREVIOUS, "action.previous"},
                {KeyEvent.KEYCODE_VOLUME_UP, null},
        };
        for (Object[] k : keys) {
            // The key code is boxed in the Object table, so it is cast back to Integer for the
            // KeyEvent and printed as the assertion message.
            assertEquals(String.valueOf(k[0]), k[1], broadcast(key(KeyEvent.ACTION_DOWN, (Integer) k[0])));
            // a key's release does nothing more
            assertNull(broadcast(key(KeyEvent.ACTION_UP, (Integer) k[0])));
        }
    }
}
