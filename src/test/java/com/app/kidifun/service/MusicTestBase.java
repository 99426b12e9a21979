package com.app.kidifun.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.app.kidifun.AppTest;
import com.app.kidifun.R;
import com.app.kidifun.activity.MainActivity;
import com.app.kidifun.activity.songs.SongsActivity;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.helper.MusicServiceHelper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers shared by the songs, music service and receiver tests: the songs screen opened from the
 * home card, and the one MusicService instance that gets every start the app asks for.
 */
public abstract class MusicTestBase extends AppTest {

    protected ServiceController<MusicService> controller;
    private int mStartId;

    /** The service goes away with the test, as it does when the app's task is removed. */
    @After
    public void destroyService() {
        if (controller != null) {
            controller.destroy();
            controller = null;
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The running service, or null. */
    protected MusicService service() {
        return controller == null ? null : controller.get();
    }

    /**
     * Hands each start the app asked for (startService) to the service, creating it first if it
     * does not run, as the system does; a service that stopped itself is destroyed. Returns the
     * last action handed over.
     */
    protected String deliverStarts() {
        String last = null;
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            assertEquals(MusicService.class.getName(), intent.getComponent().getClassName());
            if (controller == null) {
                controller = Robolectric.buildService(MusicService.class, intent).create();
            }
            controller.withIntent(intent).startCommand(0, ++mStartId);
            last = intent.getAction();
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                controller.destroy();
                controller = null;
            }
        }
        return last;
    }

    /** The home screen, once its data is loaded, then its songs card: the screen it starts. */
    protected static SongsActivity openSongsFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> AppHelper.getLastUpdate(main) != null && main.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
        Intent intent = startedBy(main, R.id.cvSongs, SongsActivity.class);
        return Robolectric.buildActivity(SongsActivity.class, intent).setup().get();
    }

    /** The cell of the songs grid at a position, laid out. */
    protected static View cell(SongsActivity songs, int position) {
        return holder(songs.findViewById(R.id.rvTracks), position, 1920).itemView;
    }

    /** The songs screen once the playlist is shown. */
    protected static SongsActivity openLoaded() {
        SongsActivity songs = openSongs();
        RecyclerView rvTracks = songs.findViewById(R.id.rvTracks);
        waitUntil(() -> rvTracks.getAdapter().getItemCount() == 3);
        return songs;
    }

    /** A tap on a song of the loaded songs screen; the service gets the start and plays it. */
    protected SongsActivity play(int position) {
        SongsActivity songs = openLoaded();
        click(cell(songs, position));
        assertEquals("action.play", deliverStarts());
        waitUntil(() -> MusicServiceHelper.isMusicPlaying(app()) && MusicServiceHelper.getPlayerCurrentPosition(app()) > 0);
        return songs;
    }

    /** The drawable resource an ImageView shows. */
    protected static int drawableOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    protected static String currentTitle() {
        return MusicServiceHelper.getCurrentTrackItem(app()).title;
    }

    /** The songs screen with the Intent the home card builds. */
    protected static SongsActivity openSongs() {
        return Robolectric.buildActivity(SongsActivity.class, new Intent(app(), SongsActivity.class)).setup().get();
    }

    protected static void finish(Activity activity) {
        activity.finish();
        idle();
    }
}
