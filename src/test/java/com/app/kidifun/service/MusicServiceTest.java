/*
 * Drives the real MusicService through MusicTestBase: play taps a song and delivers the start,
 * deliverStarts hands over later starts, and waitUntil or idle let the player's clock and loader
 * move on. A receiver registered before each test logs the event_service ids the service
 * broadcasts locally, and the tests wait for or check them: 1 once a stream plays, 2 after focus
 * loss, 3 after the cover is loaded, 5 after a failed load, 0 after stop. The player's position is
 * read straight from the private mPlayer field, and the lock-screen client from
 * mRemoteControlClientCompat, so renaming either field breaks these tests. Notification id 99 is
 * the one the service puts in the foreground.
 */
package com.app.kidifun.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.kidifun.R;
import com.app.kidifun.activity.MainActivity;
import com.app.kidifun.activity.songs.SongsActivity;
import com.app.kidifun.activity.songs.musicPlayer.AudioFocusHelper;
import com.app.kidifun.helper.MusicServiceHelper;
import com.app.kidifun.util.RemoteControlClientCompat;

import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MusicServiceTest extends MusicTestBase {

    /** The "event_service" ids the service broadcast, in order. */
    private final List<Integer> mEvents = new ArrayList<>();

    /**
     * JUnit makes a new test instance per test, so mEvents starts empty and this receiver logs
     * every id from the first play onwards.
     */
    @Before
    public void listen() {
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the id extra is logged as -1, so it shows up without
                // matching any expected id.
                mEvents.add(intent.getIntExtra("event_service_id", -1));
            }
        }, new IntentFilter("event_service"));
    }

    //====================================== Helpers ==============================================

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static ShadowAudioManager audio() {
        return shadowOf((AudioManager) app().getSystemService(Context.AUDIO_SERVICE));
    }

    /** Where the player is in the playing track (ms). */
    private long playerPosition() {
        // Reads the player itself, not MusicServiceHelper, so the tests see the exact position at
        // the moment they ask, even while paused.
        SimpleExoPlayer player = ReflectionHelpers.getField(service(), "mPlayer");
        return player.getCurrentPosition();
    }

    private static void send(String action) {
        // This only queues a start in the shadow application; deliverStarts must follow for the
        // service to act on it.
        MusicServiceHelper.startMusicServiceWithAction(app(), action, MusicServiceHelper.MUSIC_CATEGORY_SONGS);
    }

    //====================================== J67 ==============================================

    @Test
    public void playsTheStreamInTheForegroundWithFocusAndLockScreen() {
        play(0);
        assertEquals("Danse des animaux", currentTitle());
        // the stream came from the server: the player knows its length and moves on
        long at = MusicServiceHelper.getPlayerCurrentPosition(app());
        // The position must rise past the value sampled just after play, which shows the stream
        // loaded and the clock-driven player is moving.
        waitUntil(() -> MusicServiceHelper.getPlayerCurrentPosition(app()) > at);
        assertTrue(mEvents.contains(1));

        // foreground with the media notification, the audio focus for music
        assertEquals(99, shadowOf(service()).getLastForegroundNotificationId());
        assertNotNull(shadowOf(notifications()).getNotification(99));
        // Only the last focus request is checked: the service's AudioFocusHelper asks for lasting
        // gain on the music stream.
        ShadowAudioManager.AudioFocusRequest focus = audio().getLastAudioFocusRequest();
        assertTrue(focus.listener instanceof AudioFocusHelper);
        assertEquals(AudioManager.STREAM_MUSIC, focus.streamType);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, focus.durationHint);

        // once the cover is loaded: the lock screen shows the song, the screen gets the track
        waitUntil(() -> mEvents.contains(3));
        RemoteControlClientCompat remote = ReflectionHelpers.getField(service(), "mRemoteControlClientCompat");
        // registered with the media session the lock screen reads, with the song's metadata
        assertNotNull(remote.getActualRemoteControlClient().getMediaSession());
        // The metadata is read from a private field of the platform client, since the test checks
        // it after the cover event (id 3) rather than at play.
        MediaMetadata metadata = ReflectionHelpers.getField(remote.getActualRemoteControlClient(), "mMediaMetadata");
        assertEquals("Danse des animaux", metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
        assertEquals("KidiFun", metadata.getString(MediaMetadata.METADATA_KEY_ARTIST));
        assertNotNull(metadata.getBitmap(MediaMetadata.METADATA_KEY_ART));
    }

    @Test
    public void theEndOfATrackFollowsTheRepeatState() {
        // repeat all: the next song, and after the last the first again
        play(1);
        // Without any repeat call, the end of a track moves on. With the three loaded songs,
        // play(1) plays "La chanson des couleurs", then index 2 "Bonne nuit", then wraps to index
        // 0 "Danse des animaux".
        waitUntil(() -> currentTitle().equals("Bonne nuit"));
        waitUntil(() -> currentTitle().equals("Danse des animaux"));
        assertTrue(MusicServiceHelper.isMusicPlaying(app()));

        // repeat one: the same song from its start, again and again
        MusicServiceHelper.setPlayerRepeatState(app(), MusicServiceHelper.REPEAT_STATE_ONE);
        // Each pass sees the position pass 1000 ms, drop back under it as the track restarts, then
        // move again. Two passes prove at least two replays of the same track.
        for (int i = 0; i < 2; i++) {
            waitUntil(() -> playerPosition() > 1000);
            waitUntil(() -> playerPosition() < 1000);
            waitUntil(() -> playerPosition() > 0);
        }
        // The title is unchanged after the replays, which shows repeat-one restarts the track
        // instead of advancing.
        assertEquals("Danse des animaux", currentTitle());
        assertTrue(MusicServiceHelper.isMusicPlaying(app()));
    }

    @Test
    public void audioFocusLossPausesAndItsReturnResumes() {
        play(0);
        // The listener taken from the last focus request is called directly, just as the system
        // would when focus changes.
        AudioManager.OnAudioFocusChangeListener focus = audio().getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        idle();
        assertFalse(MusicServiceHelper.isMusicPlaying(app()));
        // The pause from focus loss must also be the latest event broadcast, id 2.
        assertEquals(2, (int) mEvents.get(mEvents.size() - 1));
        long pausedAt = playerPosition();

        // After AUDIOFOCUS_GAIN the same track plays on; the next assertion allows under 100 ms of
        // drift from pausedAt.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idle();
        assertTrue(MusicServiceHelper.isMusicPlaying(app()));
        // resumed where it paused, not from the start
        assertTrue(playerPosition() >= pausedAt && playerPosition() < pausedAt + 100);
        waitUntil(() -> MusicServiceHelper.getPlayerCurrentPosition(app()) > pausedAt);
    }

    @Test
    public void toggleResumesWherePausedAndPlayStartsOver() {
        play(0);
        // Playing at least 1 s first lets a resume from pausedAt be told apart from a restart at
        // 0.
        waitUntil(() -> playerPosition() >= 1000);
        send("action.toggle_play_pause");
        deliverStarts();
        assertFalse(MusicServiceHelper.isMusicPlaying(app()));
        long pausedAt = playerPosition();
        // Half a second of clock with no change in position shows the player is truly paused, not
        // just flagged so.
        idle(500);
        assertEquals(pausedAt, playerPosition());

        send("action.toggle_play_pause");
        deliverStarts();
        assertTrue(MusicServiceHelper.isMusicPlaying(app()));
        // After 100 ms of clock, the window [pausedAt + 100, pausedAt + 300) means playback
        // resumed from pausedAt.
        idle(100);
        // on from where it paused
        assertTrue(playerPosition() >= pausedAt + 100 && playerPosition() < pausedAt + 300);

        // play starts the song over
        send("action.play");
        deliverStarts();
        // An explicit play while playing resets the same track to its start, so the position is
        // back under 100 ms.
        assertTrue(playerPosition() < 100);
        waitUntil(() -> playerPosition() > 0);
        assertEquals("Danse des animaux", currentTitle());
    }

    @Test
    public void anUnreachableStreamIsReportedAndRetried() {
        SongsActivity songs = openLoaded();
        // Changes the first track's sound on the server to a file that does not exist before it is
        // tapped, so the service's load fails.
        serverCall("PATCH", "firestore/tracks/301000002", "{\"sound\":\"missing.wav\"}");
        click(cell(songs, 0));
        deliverStarts();
        waitUntil(() -> mEvents.contains(5));
        // Id 1 is never sent, because the stream never became ready.
        assertFalse(mEvents.contains(1));

        // the stream is back before the retry, 3 s later
        serverCall("PATCH", "firestore/tracks/301000002", "{\"sound\":\"song-2.wav\"}");
        // Once the sound is restored, the service's retry must load it, send id 1 and start
        // moving.
        waitUntil(() -> mEvents.contains(1));
        waitUntil(() -> MusicServiceHelper.getPlayerCurrentPosition(app()) > 0);
    }

    @Test
    public void stopEndsPlaybackFocusAndNotification() {
        play(0);
        AudioManager.OnAudioFocusChangeListener focus = audio().getLastAudioFocusRequest().listener;
        // Kept because deliverStarts destroys the controller once the service stops itself, after
        // which service() is null.
        MusicService running = service();
        send("action.stop");
        deliverStarts();

        assertNull(service());
        assertTrue(shadowOf(running).isStoppedBySelf());
        assertFalse(MusicServiceHelper.isMusicPlaying(app()));
        assertEquals(0, (int) mEvents.get(mEvents.size() - 1));
        assertNull(shadowOf(notifications()).getNotification(99));
        // The focus that was abandoned must be the same listener object the service asked with,
        // not just any listener.
        assertSame(focus, audio().getLastAbandonedAudioFocusListener());

        // the app's task is swiped away: the same
        play(1);
        MusicService again = service();
        // Called directly, not through a start, so the controller keeps the stopped service until
        // destroyService in the @After method.
        again.onTaskRemoved(new Intent());
        assertTrue(shadowOf(again).isStoppedBySelf());
        assertFalse(MusicServiceHelper.isMusicPlaying(app()));
        assertNull(shadowOf(notifications()).getNotification(99));
    }

    //====================================== J68 ==============================================

    @Test
    public void theNotificationShowsTheSongAndItsButtonsDriveThePlayer() {
        play(0);
        // the notification as it is once the cover is loaded
        waitUntil(() -> mEvents.contains(3));
        Notification notification = shadowOf(notifications()).getNotification(99);
        // FLAG_ONGOING_EVENT shows the notification cannot be swiped away while the service plays.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The views are inflated from the posted RemoteViews, so they show what the status bar
        // would show.
        View view = notificationView();
        assertEquals("Danse des animaux", ((TextView) view.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("KidiFun", ((TextView) view.findViewById(R.id.tvArtist)).getText().toString());
        // While playing, the play/pause button shows the pause icon; after the pause further down
        // it must show the play icon.
        assertEquals(R.drawable.ic_av_pause, drawableOf(view.findViewById(R.id.ivPlayPause)));
        assertNotNull(((BitmapDrawable) ((ImageView) view.findViewById(R.id.ivArtwork)).getDrawable()).getBitmap());
        // tapping it opens the home screen, which goes on to the songs
        Intent content = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), content.getComponent().getClassName());
        // The content intent opens MainActivity, not the songs screen, with extra 1 under
        // "intent_action_notification_player".
        assertEquals(1, content.getIntExtra("intent_action_notification_player", -1));

        // its buttons: next, then pause
        click(view.findViewById(R.id.ivNext));
        assertEquals("action.next", deliverStarts());
        // Next from index 0 gives index 1, "La chanson des couleurs"; previous at 350 returns to
        // index 0.
        assertEquals("La chanson des couleurs", currentTitle());
        // The views are inflated again from the latest notification, since each change posts a new
        // one and the earlier view keeps old state.
        click(notificationView().findViewById(R.id.ivPlayPause));
        assertEquals("action.toggle_play_pause", deliverStarts());
        assertFalse(MusicServiceHelper.isMusicPlaying(app()));
        assertEquals(R.drawable.ic_av_play, drawableOf(notificationView().findViewById(R.id.ivPlayPause)));
        click(notificationView().findViewById(R.id.ivPrevious));
        assertEquals("action.previous", deliverStarts());
        assertEquals("Danse des animaux", currentTitle());

        // close: the service stops and the notification goes
        click(notificationView().findViewById(R.id.ivClose));
        assertEquals("action.stop", deliverStarts());
        // Close ends in a stop start, after which deliverStarts has destroyed the service, so
        // service() is null.
        assertNull(service());
        assertNull(shadowOf(notifications()).getNotification(99));
    }

    /** The notification's views, as the status bar shows them. */
    private static View notificationView() {
        Notification notification = shadowOf(notifications()).getNotification(99);
        // Each call inflates a new copy into a throwaway FrameLayout; clicks on it fire the
        // notification's pending intents.
        return notification.contentView.apply(app(), new FrameLayout(app()));
    }
}
