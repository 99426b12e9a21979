/*
 * Robolectric tests of the songs screen against a stub server, driven through helpers inherited
 * from MusicTestBase that open the screen, wait, click and return the action of each service start
 * a control sends. They check that the playlist loads newest first into the grid and into stored
 * preferences. They check that cell taps and the play, pause, next, previous and seek controls
 * move the player and the screen together, and that repeat and the lyrics dialog keep their
 * settings. The last test covers a failed load with its refresh button, and a later offline open
 * that shows the stored list. The drag and sp helpers turn seek fractions and text sizes into the
 * touch coordinates and pixel values the views work with.
 */
package com.app.kidifun.activity.songs;

import android.app.Dialog;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.kidifun.R;
import com.app.kidifun.helper.MusicServiceHelper;
import com.app.kidifun.model.song.Song;
import com.app.kidifun.service.MusicTestBase;
import com.app.kidifun.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SongsActivityTest extends MusicTestBase {

    /**
     * Expected titles in display order; the same list is compared with the grid and with the songs
     * SongHelper stores, so the two must agree in content and order.
     */
    private static final List<String> NEWEST_FIRST = Arrays.asList(
            "Danse des animaux", "La chanson des couleurs", "Bonne nuit");

    //====================================== Helpers ==============================================

    private static List<String> gridTitles(SongsActivity songs) {
        // Reads titles in adapter order by asking the inherited cell helper for each position's
        // view and taking its tvName text; an empty adapter gives an empty list.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < songs.rvTracks.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) cell(songs, i).findViewById(R.id.tvName)).getText().toString());
        }
        return titles;
    }

    /** A finger put down on the seek bar at a fraction of its width and lifted there. */
    private static void drag(android.widget.SeekBar bar, float fraction) {
        // Gives the bar a fixed 1000 by 100 px size first, because a SeekBar maps a touch x to
        // progress through its laid-out width and would have no width here otherwise.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        // Maps the fraction onto the track between the paddings: with 20 px on each side and 0.5,
        // x = 20 + 0.5 × 960 = 500, the centre of the bar.
        float x = bar.getPaddingLeft() + fraction * (1000 - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        // A down then an up at the same point and time make a tap with no movement: the down sets
        // the progress and the up ends the touch, so the bar's listener sees a complete gesture.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, 50, 0);
            bar.dispatchTouchEvent(event);
            // Each obtained event goes back to the pool once it has been dispatched.
            event.recycle();
        }
        idle();
    }

    //====================================== J66 ==============================================

    @Test
    public void homeCardShowsThePlaylistNewestFirst() {
        SongsActivity songs = openSongsFromHome();
        // Waits for all three rows before checking that the loading overlay is gone.
        waitUntil(() -> songs.rvTracks.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, songs.progressBarLayout.getVisibility());

        // playlist 256328591 only (not the drafts), newest first, on screen and in preferences
        assertEquals(NEWEST_FIRST, gridTitles(songs));
        // each cell shows its song's cover in place of the grey placeholder
        for (int i = 0; i < 3; i++) {
            ImageView cover = cell(songs, i).findViewById(R.id.ivItem);
            // Covers load asynchronously, so each cell is polled until its image is set and is no
            // longer the placeholder drawable.
            waitUntil(() -> cover.getDrawable() != null && drawableOf(cover) != R.drawable.placeholder_square_grey_big);
        }
        List<String> stored = new ArrayList<>();
        for (Song song : SongHelper.getSongsTrackItems(songs)) stored.add(song.title);
        assertEquals(NEWEST_FIRST, stored);
        // Before anything is tapped, the current-track title already names the newest song.
        assertEquals("Danse des animaux", songs.tvCurrentTrackTitle.getText().toString());
        assertEquals(songs.getString(R.string.main_songs), songs.tvTitle.getText().toString());
    }

    @Test
    public void tapPlaysAndTheControlsDriveThePlayer() {
        SongsActivity songs = openLoaded();
        click(cell(songs, 1));
        // Each control tap is checked through the action name that deliverStarts returns for the
        // service start the tap produced.
        assertEquals("action.play", deliverStarts());
        waitUntil(() -> drawableOf(songs.ivPlayPause) == R.drawable.ic_av_pause_circle_outline);
        // the title follows once the service has the song's cover (event 3), which may come after
        // the stream is ready
        waitUntil(() -> songs.tvCurrentTrackTitle.getText().toString().equals("La chanson des couleurs"));
        assertTrue(MusicServiceHelper.isMusicPlaying(songs));
        // the bar follows the playing position
        waitUntil(() -> songs.seekBar.getProgress() > 0);

        // pause, then play again
        click(songs.ivPlayPause);
        assertEquals("action.toggle_play_pause", deliverStarts());
        waitUntil(() -> drawableOf(songs.ivPlayPause) == R.drawable.ic_av_play_circle_outline);
        assertFalse(MusicServiceHelper.isMusicPlaying(songs));
        click(songs.ivPlayPause);
        // The action is not checked here; only the icon's return to pause matters.
        deliverStarts();
        waitUntil(() -> drawableOf(songs.ivPlayPause) == R.drawable.ic_av_pause_circle_outline);

        // next and previous
        click(songs.ivNext);
        assertEquals("action.next", deliverStarts());
        waitUntil(() -> songs.tvCurrentTrackTitle.getText().toString().equals("Bonne nuit"));
        waitUntil(() -> drawableOf(songs.ivPlayPause) == R.drawable.ic_av_pause_circle_outline);
        click(songs.ivPrevious);
        assertEquals("action.previous", deliverStarts());
        waitUntil(() -> songs.tvCurrentTrackTitle.getText().toString().equals("La chanson des couleurs"));

        // seek to the middle of the track
        waitUntil(() -> MusicServiceHelper.isMusicPlaying(songs) && !MusicServiceHelper.isPlayerBuffering(songs));
        drag(songs.seekBar, 0.5f);
        assertEquals("action.seek", deliverStarts());
        // The expected position is half the bar's maximum, for example 120000 gives 60000,
        // allowing a difference of 50; the later wait for progress above it shows that playback
        // went on from there.
        long middle = songs.seekBar.getMax() / 2;
        assertEquals(middle, MusicServiceHelper.getPlayerCurrentPosition(songs), 50);
        waitUntil(() -> songs.seekBar.getProgress() > middle);
    }

    @Test
    public void playWithNoSongChosenStartsTheNewestAndSeekWaitsForPlay() {
        SongsActivity songs = openLoaded();
        click(songs.ivPlayPause);
        // With no cell tapped, play still sends action.play, and the track the service takes is
        // the first and newest one.
        assertEquals("action.play", deliverStarts());
        waitUntil(() -> drawableOf(songs.ivPlayPause) == R.drawable.ic_av_pause_circle_outline);
        assertEquals("Danse des animaux", MusicServiceHelper.getCurrentTrackItem(songs).title);

        // paused, a seek is kept for later but not sent to the player
        click(songs.ivPlayPause);
        deliverStarts();
        drag(songs.seekBar, 0.5f);
        // The paused drag starts no service, yet the player position already reads the middle, so
        // the seek is kept until play.
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals(songs.seekBar.getMax() / 2, MusicServiceHelper.getPlayerCurrentPosition(songs), 50);
    }

    @Test
    public void repeatAndLyricsWithTheirTextSize() {
        SongsActivity songs = openLoaded();
        click(songs.ivRepeat);
        // Each tap moves the repeat state one step, ONE then ALL, and the icon follows each step.
        assertEquals(MusicServiceHelper.REPEAT_STATE_ONE, MusicServiceHelper.getPlayerRepeatState(songs));
        assertEquals(R.drawable.ic_av_repeat_one, drawableOf(songs.ivRepeat));
        click(songs.ivRepeat);
        assertEquals(MusicServiceHelper.REPEAT_STATE_ALL, MusicServiceHelper.getPlayerRepeatState(songs));
        assertEquals(R.drawable.ic_av_repeat, drawableOf(songs.ivRepeat));

        // nothing playing: the newest song's lyrics, at 14 sp
        click(songs.ivLyrics);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView tvLyrics = dialog.findViewById(R.id.tvLyrics);
        assertEquals("Danse des animaux", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Saute comme un kangourou,\nmarche comme un éléphant.", tvLyrics.getText().toString());
        // Sizes are compared in pixels through sp(); two bigger taps go from 14 to 18 sp, two sp a
        // step, and one smaller tap stores 16.
        assertEquals(sp(songs, 14), tvLyrics.getTextSize(), 0.01);
        click(dialog.findViewById(R.id.ivBigger));
        click(dialog.findViewById(R.id.ivBigger));
        assertEquals(sp(songs, 18), tvLyrics.getTextSize(), 0.01);
        click(dialog.findViewById(R.id.ivSmaller));
        assertEquals(16f, SongHelper.getLyricsTextSize(songs), 0.01);
        // back closes the lyrics, not the screen
        songs.onBackPressed();
        assertFalse(dialog.isShowing());
        assertFalse(songs.isFinishing());

        // the playing song's lyrics, at the kept size
        click(cell(songs, 2));
        deliverStarts();
        click(songs.ivLyrics);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("Ferme les yeux,\nles étoiles brillent.", ((TextView) again.findViewById(R.id.tvLyrics)).getText().toString());
        assertEquals(sp(songs, 16), ((TextView) again.findViewById(R.id.tvLyrics)).getTextSize(), 0.01);
        click(again.findViewById(R.id.tvClose));
        assertFalse(again.isShowing());
    }

    /**
     * Converts sp to pixels with the activity's display metrics, which is the unit getTextSize
     * returns.
     */
    private static float sp(SongsActivity songs, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, songs.getResources().getDisplayMetrics());
    }

    @Test
    public void refreshAfterAFailedLoadAndTheKeptListOffline() throws Exception {
        // the server is down: the refresh button and an error
        server.stop();
        SongsActivity songs = openSongs();
        waitUntil(() -> songs.ivRefresh.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, songs.progressBarLayout.getVisibility());
        // Only requires at least one toast, so the check does not depend on how many error
        // messages the failed load shows.
        assertTrue(ShadowToast.shownToastCount() >= 1);
        assertEquals(0, songs.rvTracks.getAdapter().getItemCount());

        // it is back: refresh loads the playlist
        server = StubServer.start(0);
        // Points the kidifun.server system property at the restarted server's base URL before the
        // refresh tap.
        System.setProperty("kidifun.server", server.baseUrl());
        click(songs.ivRefresh);
        waitUntil(() -> songs.rvTracks.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, songs.progressBarLayout.getVisibility());
        // The loaded screen is finished before a fresh one is opened for the offline case.
        finish(songs);

        // offline again: the kept list shows at once, with no spinner
        server.stop();
        SongsActivity offline = openSongs();
        // These asserts run right after opening, with no wait, so the titles must come from the
        // list kept by the earlier successful load and not from the stopped server.
        assertEquals(NEWEST_FIRST, gridTitles(offline));
        assertEquals(View.GONE, offline.progressBarLayout.getVisibility());
    }
}
