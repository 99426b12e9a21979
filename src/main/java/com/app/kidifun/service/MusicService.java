/*
 * Runs as a started Android service that streams the queue's current song over HTTP through one
 * ExoPlayer instance and keeps shared playback state in MusicServiceHelper. Intents carrying the
 * ACTION_ strings reach onStartCommand, which records whether the user wants music and routes to
 * the process*Request methods. Those methods read and write the helper's current track, playing
 * flag and position, and send local broadcasts. mState and mAudioFocus decide whether a play
 * request prepares a fresh source through playNextSong or resumes the paused player. Player
 * callbacks feed back into the same methods: a finished track repeats or advances, and an error
 * schedules restartPlayer; processStopRequest tears everything down and ends the service.
 */
package com.app.kidifun.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.app.kidifun.activity.songs.SongHelper;
import com.app.kidifun.activity.songs.musicPlayer.AudioFocusHelper;
import com.app.kidifun.activity.songs.musicPlayer.MediaButtonHelper;
import com.app.kidifun.activity.songs.musicPlayer.MusicFocusable;
import com.app.kidifun.activity.songs.musicPlayer.MusicNotificationHelper;
import com.app.kidifun.activity.songs.musicPlayer.RemoteControlHelper;
import com.app.kidifun.model.song.Song;
import com.app.kidifun.receiver.MusicIntentReceiver;
import com.app.kidifun.util.RemoteControlClientCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import static com.app.kidifun.helper.MusicServiceHelper.getCurrentTrackItem;
import static com.app.kidifun.helper.MusicServiceHelper.getNextTrackItem;
import static com.app.kidifun.helper.MusicServiceHelper.getPlayerCurrentPosition;
import static com.app.kidifun.helper.MusicServiceHelper.getPlayerRepeatState;
import static com.app.kidifun.helper.MusicServiceHelper.getPreviousTrackItem;
import static com.app.kidifun.helper.MusicServiceHelper.getStreamUrl;
import static com.app.kidifun.helper.MusicServiceHelper.isMusicPlaying;
import static com.app.kidifun.helper.MusicServiceHelper.isUserWantsToPlayMusic;
import static com.app.kidifun.helper.MusicServiceHelper.sendLocalBroadcastBuffering;
import static com.app.kidifun.helper.MusicServiceHelper.sendLocalBroadcastState;
import static com.app.kidifun.helper.MusicServiceHelper.sendLocalBroadcastTrackItem;
import static com.app.kidifun.helper.MusicServiceHelper.setCurrentTrackItem;
import static com.app.kidifun.helper.MusicServiceHelper.setMusicPlaying;
import static com.app.kidifun.helper.MusicServiceHelper.setPlayerBuffering;
import static com.app.kidifun.helper.MusicServiceHelper.setPlayerCurrentPosition;
import static com.app.kidifun.helper.MusicServiceHelper.setUserWantsToPlayMusic;

/**
 * Implements MusicFocusable so that the AudioFocusHelper built in onCreate can call
 * onGainedAudioFocus and onLostAudioFocus on this service.
 */
public class MusicService extends Service implements MusicFocusable {
    public static final String TAG = MusicService.class.getSimpleName();

    /**
     * Matched with equals in onStartCommand; an intent whose action matches none of these is
     * ignored.
     */
    public static final String ACTION_TOGGLE_PLAY_PAUSE = "action.toggle_play_pause";
    public static final String ACTION_PLAY = "action.play";
    public static final String ACTION_PAUSE = "action.pause";
    public static final String ACTION_STOP = "action.stop";
    public static final String ACTION_NEXT = "action.next";
    public static final String ACTION_PREVIOUS = "action.previous";
    public static final String ACTION_SEEK = "action.seek";

    /**
     * A tenth of full volume, applied by configAndStartMediaPlayer when focus is lost but ducking
     * is allowed.
     */
    public static final float DUCK_VOLUME = 0.1f;

    /**
     * Delay in milliseconds between a player error and the restartPlayer run it schedules.
     */
    public static final long TIMER_ERROR_CONNECTION_RESTART_PLAYER = 3000;

    private SimpleExoPlayer mPlayer = null;
    private AudioFocusHelper mAudioFocusHelper = null;

    /**
     * Retrieving holds only until the first playNextSong, which sets Stopped and then Preparing;
     * in that state processPlayRequest returns early after starting playback.
     */
    private State mState = State.Retrieving;
    private boolean mIsStreaming = false;

    private ComponentName mMediaButtonReceiverComponent;
    private AudioManager mAudioManager;

    private WifiManager.WifiLock mWifiLock;
    /**
     * Moves to Focused only when AudioFocusHelper reports success, and back to a no-focus value on
     * loss or a successful abandon.
     */
    private AudioFocus mAudioFocus = AudioFocus.NoFocusNoDuck;

    private RemoteControlClientCompat mRemoteControlClientCompat;

    /**
     * Cached copy of the helper's current track, re-read at the start of every processPlayRequest.
     */
    private Song mSong;
    private Bitmap mBitmapCover;

    /**
     * Each loadBitmap call replaces this with a new Glide target for the new song's artwork.
     */
    private SimpleTarget mLoadTarget;

    /**
     * Created while the service is constructed on the main thread, so the runnables below run on
     * the main thread too.
     */
    private Handler mHandler = new Handler();

    /**
     * Re-posts itself every 1000 ms and stores the player position only while the shared playing
     * flag is set; pause and stop remove it.
     */
    private Runnable mRunnableUpdatePosition = new Runnable() {
        @Override
        public void run() {
            if (isMusicPlaying(MusicService.this))
                setPlayerCurrentPosition(MusicService.this, mPlayer.getCurrentPosition());
            mHandler.postDelayed(mRunnableUpdatePosition, 1000);
        }
    };

    /**
     * Posted by onPlayerError after TIMER_ERROR_CONNECTION_RESTART_PLAYER milliseconds.
     */
    private Runnable mRestartPlayerRunnable = new Runnable() {
        @Override
        public void run() {
            restartPlayer();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is driven only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        // A full Wi-Fi lock keeps the radio awake while streaming; playNextSong acquires it and
        // relaxResources releases it.
        mWifiLock = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioFocusHelper = new AudioFocusHelper(getApplicationContext(), this);
        mMediaButtonReceiverComponent = new ComponentName(this, MusicIntentReceiver.class);

        // The track loaded here is what setUpAsForeground needs; with no current track the service
        // does not enter the foreground.
        mSong = getCurrentTrackItem(this);

        setUpAsForeground();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leads to no action at all.
        if (intent != null) {
            String action = intent.getAction();

            if (action.equals(ACTION_PLAY)) {
                setUserWantsToPlayMusic(this, true);
                // Forcing Stopped makes processPlayRequest call playNextSong, so ACTION_PLAY
                // restarts the current track from zero even when it is paused.
                mState = State.Stopped;
                processPlayRequest();

            } else if (action.equals(ACTION_PAUSE)) {
                setUserWantsToPlayMusic(this, false);
                processPauseRequest();

            } else if (action.equals(ACTION_STOP)) {
                setUserWantsToPlayMusic(this, false);
                processStopRequest();

            } else if (action.equals(ACTION_TOGGLE_PLAY_PAUSE)) {
                // The choice follows the shared playing flag rather than mState.
                if (isMusicPlaying(this)) {
                    setUserWantsToPlayMusic(this, false);
                    processPauseRequest();
                } else {
                    setUserWantsToPlayMusic(this, true);
                    processPlayRequest();
                }
            } else if (action.equals(ACTION_PREVIOUS)) {
                setUserWantsToPlayMusic(this, true);
                processPreviousRequest();

            } else if (action.equals(ACTION_NEXT)) {
                setUserWantsToPlayMusic(this, true);
                processNextRequest();

            } else if (action.equals(ACTION_SEEK)) {
                // The seek target is the position already stored in the helper, so callers must
                // store it before sending ACTION_SEEK.
                setUserWantsToPlayMusic(this, true);
                processSeekRequest();
            }
        }

        // Without pending intents, the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    /**
     * Builds the player lazily; relaxResources(true) nulls it, so the next call here builds a new
     * one with a new listener.
     */
    void createMediaPlayerIfNeeded() {
        if (mPlayer == null) {
            mPlayer = ExoPlayerFactory.newSimpleInstance(
                    new DefaultRenderersFactory(this),
                    new DefaultTrackSelector(), new DefaultLoadControl());

            mPlayer.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            sendLocalBroadcastBuffering(MusicService.this, true);
                            setPlayerBuffering(MusicService.this, true);
                            // During buffering the notification keeps the shared playing flag
                            // rather than the player's state.
                            updateNotification(isMusicPlaying(MusicService.this), mSong, mBitmapCover);
                            break;

                        case Player.STATE_READY:
                            setPlayerBuffering(MusicService.this, false);
                            // Which state code is broadcast depends on whether the player will
                            // play once ready.
                            if (playWhenReady)
                                sendLocalBroadcastState(MusicService.this, 1);
                            else
                                sendLocalBroadcastState(MusicService.this, 2);
                            break;

                        case Player.STATE_ENDED:
                            // Without repeat, processNextRequest either moves on or does nothing
                            // at the last track, leaving the player ended.
                            if (getPlayerRepeatState(MusicService.this) == 1) {
                                // Repeat mode on, play once again
                                mState = State.Stopped;
                                processPlayRequest();
                            } else {
                                // Play next song from queue
                                processNextRequest();
                            }
                            break;
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // Broadcasts an error state code and retries through restartPlayer, which
                    // rebuilds the player and replays unless paused.
                    sendLocalBroadcastState(MusicService.this, 5);
                    if (mHandler != null)
                        mHandler.postDelayed(mRestartPlayerRunnable, TIMER_ERROR_CONNECTION_RESTART_PLAYER);
                }

                @Override
                public void onPositionDiscontinuity() {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }
            });
        }
    }

    /**
     * With false the player is kept for reuse, as playNextSong does; the Wi-Fi lock is released
     * whenever it is held.
     */
    void relaxResources(boolean releaseMediaPlayer) {
        if (releaseMediaPlayer && mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }

        if (mWifiLock.isHeld())
            mWifiLock.release();
    }

    void giveUpAudioFocus() {
        // Focus is marked lost only when the abandon call succeeds; otherwise the field stays
        // Focused.
        if (mAudioFocus == AudioFocus.Focused && mAudioFocusHelper != null && mAudioFocusHelper.abandonFocus())
            mAudioFocus = AudioFocus.NoFocusNoDuck;
    }

    /**
     * Applies the current focus to an existing player: no focus only pauses, duckable focus plays
     * at DUCK_VOLUME, and full focus plays at 1.0. mPlayer must be non-null.
     */
    void configAndStartMediaPlayer() {
        if (mAudioFocus == AudioFocus.NoFocusNoDuck) {
            if (mPlayer.getPlayWhenReady())
                mPlayer.setPlayWhenReady(false);
            return;
        } else if (mAudioFocus == AudioFocus.NoFocusCanDuck)
            mPlayer.setVolume(DUCK_VOLUME);
        else
            mPlayer.setVolume(1.0f);

        if (!mPlayer.getPlayWhenReady())
            mPlayer.setPlayWhenReady(true);
    }

    void tryToGetAudioFocus() {
        if (mAudioFocus != AudioFocus.Focused && mAudioFocusHelper != null && mAudioFocusHelper.requestFocus())
            mAudioFocus = AudioFocus.Focused;
    }

    /**
     * Plays mSong from its start: it prepares a new source on the existing or new player, then
     * loads the cover, registers the media-button receiver and takes the Wi-Fi lock. mSong must be
     * non-null; any exception is only logged, leaving mState at Stopped if it fails before the
     * prepare step.
     */
    void playNextSong() {
        mState = State.Stopped;
        relaxResources(false);

        try {
            createMediaPlayerIfNeeded();
            Uri uri = Uri.parse(getStreamUrl(mSong.streamUrl));
            Log.i(TAG, "playNextSong: " + uri.toString());
            MediaSource mediaSource = buildMediaSource(uri);
            // resetPosition true starts the new source at position 0; resetState false keeps the
            // player's other state.
            mPlayer.prepare(mediaSource, true, false);
            mPlayer.setPlayWhenReady(true);
            mIsStreaming = true;
            // Starting media, it needs to prepare first
            mState = State.Preparing;

            loadBitmap(mSong);
            MediaButtonHelper.registerMediaButtonEventReceiverCompat(mAudioManager, mMediaButtonReceiverComponent);

            if (mIsStreaming)
                mWifiLock.acquire();
            else if (mWifiLock.isHeld())
                mWifiLock.release();

        } catch (Exception e) {
            Log.e(TAG, "Exception : " + e.getMessage());
        }
    }

    /**
     * Uses an HTTP data source with user agent "ua" and the default extractors; null handler and
     * listener mean no source events are reported.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource(uri, new DefaultHttpDataSourceFactory("ua"),
                new DefaultExtractorsFactory(), null, null);
    }

    void setUpAsForeground() {
        if (mSong != null) {
            // 99 is the id startForeground gives the notification; updateNotification later
            // refreshes that notification.
            startForeground(99,
                    MusicNotificationHelper.buildNotification(this, mSong, mBitmapCover, true, true));
        }
    }

    @Override
    public void onGainedAudioFocus() {
        mAudioFocus = AudioFocus.Focused;

        if (isUserWantsToPlayMusic(this) && !isMusicPlaying(this))
            processPlayRequest();
    }

    @Override
    public void onLostAudioFocus(boolean canDuck) {
        if (canDuck)
            mAudioFocus = AudioFocus.NoFocusCanDuck;
        else
            mAudioFocus = AudioFocus.NoFocusNoDuck;

        // Any loss, even one that allows ducking, pauses playback and sets mState to Paused.
        processPauseRequest();
    }

    /**
     * Branches on mState: Retrieving, Stopped or no player lead to playNextSong; Paused resumes
     * through configAndStartMediaPlayer; Preparing and Playing change nothing in the player. A
     * null current track makes the whole call a no-op.
     */
    void processPlayRequest() {
        mSong = getCurrentTrackItem(this);

        if (mSong != null) {
            setMusicPlaying(this, true);
            updateNotification(true, mSong, mBitmapCover);

            tryToGetAudioFocus();

            if (mState == State.Retrieving) {
                playNextSong();
                return;
            } else if (mPlayer == null || mState == State.Stopped)
                playNextSong();
            else if (mState == State.Paused) {
                // If focus was not granted, configAndStartMediaPlayer keeps the player paused even
                // though mState says Playing.
                mState = State.Playing;
                configAndStartMediaPlayer();
            }

            if (mRemoteControlClientCompat != null)
                mRemoteControlClientCompat.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            // Starts the one-second position updates, which pause and stop cancel.
            mHandler.postDelayed(mRunnableUpdatePosition, 1000);
        }
    }

    /**
     * Keeps the player and its position, so a later play request in the Paused state resumes from
     * the same point.
     */
    public void processPauseRequest() {
        // Send local broadcast
        sendLocalBroadcastState(this, 2);
        setMusicPlaying(this, false);
        updateNotification(false, mSong, mBitmapCover);

        mState = State.Paused;

        if (mPlayer != null)
            mPlayer.setPlayWhenReady(false);

        if (mHandler != null)
            mHandler.removeCallbacks(mRunnableUpdatePosition);
    }

    public void processPreviousRequest() {
        // Past 5000 ms of a playing track, previous restarts the track: at 7000 ms it seeks to 0,
        // while at 3000 ms it moves to the earlier song.
        if (isMusicPlaying(this) && mPlayer != null && mPlayer.getCurrentPosition() > 5000)
            mPlayer.seekTo(0);
        else {
            Song song = getPreviousTrackItem(this, mSong);
            if (song != null) {
                setCurrentTrackItem(this, song);
                if (mSong != null) {
                    sendLocalBroadcastState(this, 3);
                    if (mPlayer != null)
                        mPlayer.stop();
                    // stop() keeps the player instance, and Stopped makes processPlayRequest
                    // prepare the newly stored track through playNextSong.
                    mState = State.Stopped;
                    processPlayRequest();
                }
            }
        }
    }

    /**
     * With no next track, nothing changes and the current playback continues or stays ended.
     */
    public void processNextRequest() {
        Song song = getNextTrackItem(this, mSong);
        if (song != null) {
            setCurrentTrackItem(this, song);
            if (mSong != null) {
                sendLocalBroadcastState(this, 3);
                if (mPlayer != null)
                    mPlayer.stop();
                mState = State.Stopped;
                processPlayRequest();
            }
        }
    }

    private void processSeekRequest() {
        if (mPlayer != null)
            mPlayer.seekTo(getPlayerCurrentPosition(this));
    }

    /**
     * Unregisters media controls, cancels every handler message (position updates and a pending
     * restart), releases the player, Wi-Fi lock and focus, and removes the notification before
     * stopping. onTaskRemoved and onDestroy also call this, so it can run twice; the second run
     * finds the player already null.
     */
    public void processStopRequest() {
        // Unregister remote control client
        RemoteControlHelper.unregisterRemoteControlClient(mAudioManager, mRemoteControlClientCompat);
        MediaButtonHelper.unregisterMediaButtonEventReceiverCompat(mAudioManager, mMediaButtonReceiverComponent);

        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);

        setMusicPlaying(this, false);

        mState = State.Stopped;
        relaxResources(true);
        giveUpAudioFocus();

        MusicNotificationHelper.killNotification(this);
        sendLocalBroadcastState(this, 0);
        stopForeground(true);
        stopSelf();
    }

    /**
     * Loads the artwork asynchronously; until Glide delivers it, notifications use the previous
     * cover or null. The track broadcast and remote-control metadata are sent only from this
     * success callback.
     */
    public void loadBitmap(final Song song) {
        mLoadTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                mBitmapCover = resource;
                Log.i(TAG, "onBitmapLoaded: size " + mBitmapCover.getByteCount() + " bytes");
                Log.i(TAG, "updateNotification: bitmap loaded ");
                updateNotification(isMusicPlaying(MusicService.this), song, mBitmapCover);
                updateRemoteControls(song, mBitmapCover);
                sendLocalBroadcastTrackItem(MusicService.this, song);
            }
        };

        Glide.with(this)
                .asBitmap()
                .load(SongHelper.getLargeArtwork(song.artworkURL))
                .into(mLoadTarget);
    }

    public void updateNotification(boolean isPlaying, Song track, Bitmap cover) {
        MusicNotificationHelper.updateNotification(this, track, cover, false, isPlaying);
    }

    /**
     * Runs from mRestartPlayerRunnable after a player error.
     */
    public void restartPlayer() {
        Log.i(TAG, "restartPlayer: ");
        // Stopped together with a released player makes processPlayRequest build a fresh player
        // and prepare the track again. When paused, playback waits for the next play request.
        boolean wasPaused = mState == State.Paused;
        mState = State.Stopped;
        relaxResources(true);
        giveUpAudioFocus();
        if (!wasPaused)
            processPlayRequest();
    }

    /**
     * Creates and registers the remote control client once, with a media-button PendingIntent
     * aimed at MusicIntentReceiver. Later calls only update its state and flags, and they write
     * metadata only when the bitmap is present and not recycled.
     */
    private void updateRemoteControls(Song song, Bitmap bitmap) {
        if (song != null) {
            if (mRemoteControlClientCompat == null) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                intent.setComponent(mMediaButtonReceiverComponent);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);

                mRemoteControlClientCompat = new RemoteControlClientCompat(pendingIntent);
                RemoteControlHelper.registerRemoteControlClient(mAudioManager, mRemoteControlClientCompat);
            }

            mRemoteControlClientCompat.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            mRemoteControlClientCompat.setTransportControlFlags(36);

            if (bitmap != null && !bitmap.isRecycled()) {
                RemoteControlClientCompat.MetadataEditorCompat metadataEditorCompat = mRemoteControlClientCompat
                        .editMetadata(true)
                        .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, song.artist.getUsername())
                        .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, song.title)
                        .putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap.copy(Bitmap.Config.RGB_565, true));

                metadataEditorCompat.apply();
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Closing the app's task stops playback and the service.
        processStopRequest();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        processStopRequest();
        super.onDestroy();
    }

    /**
     * Checked in configAndStartMediaPlayer to choose between pausing, ducked volume and full
     * volume.
     */
    enum AudioFocus {
        NoFocusNoDuck,
        NoFocusCanDuck,
        Focused
    }

    /**
     * Only Paused resumes in place; Stopped and Retrieving lead to a fresh prepare, Preparing is
     * set after prepare, and Playing is set only on resume.
     */
    enum State {
        Retrieving, Stopped, Preparing, Playing, Paused
    }
}
