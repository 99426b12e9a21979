/*
 * Shows the stored songs in a three-column grid, refreshes them from a remote playlist API, and
 * drives a shared music service through MusicServiceHelper with play/pause, next, previous,
 * repeat, seek and lyrics controls. Category 1 marks the songs list as the service's current
 * source; the player controls and the seek bar are updated only while that category is set. The
 * grid is fed from SharedPreferences through SongHelper: the network callback writes the sorted
 * tracks there, and refreshSongs copies them into mSongs. Between onResume and onPause a local
 * broadcast receiver turns service events into UI updates, and a handler runnable polls the
 * playback position once a second.
 */
package com.app.kidifun.activity.songs;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.helper.MusicServiceHelper;
import com.app.kidifun.model.song.Song;
import com.app.kidifun.model.song.SoundCloudPlaylist;
import com.app.kidifun.util.itemDecoration.GridSpaceItemDecoration;
import com.app.kidifun.view.CustomFontTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SongsActivity extends AppCompatActivity implements SongAdapter.OnSongInteraction {

    public static final String TAG = SongsActivity.class.getSimpleName();
    /**
     * Kept so onDestroy can cancel the request; the failure callback then ignores the cancelled
     * call.
     */
    private Call<List<SoundCloudPlaylist>> callSongs;

    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.tvTitle) CustomFontTextView tvTitle;
    @BindView(R.id.rvTracks) RecyclerView rvTracks;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.progressBarLayout) FrameLayout progressBarLayout;
    @BindView(R.id.ivRefresh) ImageView ivRefresh;
    @BindView(R.id.controlsContainer) LinearLayout controlsContainer;
    @BindView(R.id.ivPrevious) ImageView ivPrevious;
    @BindView(R.id.ivPlayPause) ImageView ivPlayPause;
    @BindView(R.id.ivNext) ImageView ivNext;
    @BindView(R.id.progressBarTrackLoading) ProgressBar progressBarTrackLoading;
    @BindView(R.id.ivLyrics) ImageView ivLyrics;
    @BindView(R.id.ivRepeat) ImageView ivRepeat;
    @BindView(R.id.seekBar) SeekBar seekBar;
    @BindView(R.id.tvStartTime) CustomFontTextView tvStartTime;
    @BindView(R.id.tvEndTime) CustomFontTextView tvEndTime;
    @BindView(R.id.tvCurrentTrackTitle) CustomFontTextView tvCurrentTrackTitle;
    @BindView(R.id.seekBarContainer) RelativeLayout seekBarContainer;
    @BindView(R.id.playerLayout) LinearLayout playerLayout;

    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     */
    private List<Song> mSongs = new ArrayList<>();
    private Unbinder unbinder;
    private SongAdapter mAdapter;
    /**
     * Created with the no-argument constructor during construction on the main thread, so the
     * seek-bar runnable runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Lyrics dialog that is open, if any; a back press closes it before it can leave the activity.
     */
    public Dialog dialog;

    /**
     * Each run calls updateTime, which posts this runnable again one second later while songs
     * play, giving the position poll.
     */
    private Runnable mRunnableSeekBar = new Runnable() {
        public void run() {
            updateTime();
        }
    };

    @OnClick(R.id.ivRefresh)
    public void refreshClicked() {
        apiGetSongs();
    }

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ivPlayPause)
    public void playPauseClicked() {
        // If no track is current or another category is playing, the first stored song becomes
        // current, so play starts from the top of the list.
        if ((MusicServiceHelper.getCurrentTrackItem(this) == null
                || MusicServiceHelper.getMusicPlayingCategory(this) != 1)
                && SongHelper.getSongsTrackItems(this) != null && SongHelper.getSongsTrackItems(this).size() >= 1) {
            MusicServiceHelper.setCurrentTrackItem(this, SongHelper.getSongsTrackItems(this).get(0));
        }

        if (MusicServiceHelper.getCurrentTrackItem(this) != null) {
            // When the songs category already owns the player, play and pause are toggled;
            // otherwise action.play starts the current track.
            if (MusicServiceHelper.getMusicPlayingCategory(this) == 1) {
                MusicServiceHelper.startMusicServiceWithAction(this, "action.toggle_play_pause", 1);
            } else {
                MusicServiceHelper.startMusicServiceWithAction(this, "action.play", 1);
            }
        }
    }

    @OnClick(R.id.ivNext)
    public void nextClicked() {
        // Does nothing when no songs are stored; otherwise it sets category 1 before asking the
        // service to step.
        if (SongHelper.getSongsTrackItems(this) != null && SongHelper.getSongsTrackItems(this).size() >= 1) {
            MusicServiceHelper.setMusicPlayingCategory(this, 1);
            MusicServiceHelper.startMusicServiceWithAction(this, "action.next", 1);
        }
    }

    @OnClick(R.id.ivPrevious)
    public void previousClicked() {
        if (SongHelper.getSongsTrackItems(this) != null && SongHelper.getSongsTrackItems(this).size() >= 1) {
            MusicServiceHelper.setMusicPlayingCategory(this, 1);
            MusicServiceHelper.startMusicServiceWithAction(this, "action.previous", 1);
        }
    }

    @OnClick(R.id.ivLyrics)
    public void lyricsClicked() {
        // Shows the lyrics of the playing song when the songs category is active, otherwise those
        // of the first stored song; with neither, no dialog opens.
        if (MusicServiceHelper.getMusicPlayingCategory(this) == 1 &&
                MusicServiceHelper.getCurrentTrackItem(this) != null) {
            showLyricsDialogSongs(MusicServiceHelper.getCurrentTrackItem(this));
        } else if (SongHelper.getSongsTrackItems(this) != null && SongHelper.getSongsTrackItems(this).size() >= 1) {
            showLyricsDialogSongs(SongHelper.getSongsTrackItems(this).get(0));
        }
    }

    @OnClick(R.id.ivRepeat)
    public void repeatClicked() {
        // Switches between states 0 and 1; any other stored state stays as it is, but the icon is
        // still refreshed.
        int state = MusicServiceHelper.getPlayerRepeatState(this);
        switch (state) {
            case 0:
                MusicServiceHelper.setPlayerRepeatState(this, 1);
                break;
            case 1:
                MusicServiceHelper.setPlayerRepeatState(this, 0);
        }
        updateRepeatDrawable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_songs);
        ButterKnife.bind(this);

        // Stored songs show at once, and the request that follows replaces them when it succeeds.
        mSongs.addAll(SongHelper.getSongsTrackItems(this));
        apiGetSongs();

        // initUi runs after mSongs is filled so it can choose between the progress bar and the
        // grid from the list size; updateTrack then fills the title, end time and seek-bar
        // maximum.
        initUi();
        updateTrack();
    }

    @Override
    public void onBackPressed() {
        if(dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * On success the stored list is copied again into mSongs and the player info is refreshed; on
     * failure the old list stays and a refresh button and an error toast appear instead.
     */
    public void refreshSongs(boolean success) {
        if(success) {
            mSongs.clear();
            mSongs.addAll(SongHelper.getSongsTrackItems(this));
            mAdapter.notifyDataSetChanged();
            updateTrack();
            hideProgressBar();
        } else {
            showRefreshButton();
        }
    }

    private void initUi() {
        tvTitle.setText(getString(R.string.main_songs));
        mAdapter = new SongAdapter(this, mSongs, this);
        int eighthSpace = getResources().getDimensionPixelSize(R.dimen.eighth_margin);
        rvTracks.addItemDecoration(new GridSpaceItemDecoration(3,
                eighthSpace, eighthSpace));
        rvTracks.setLayoutManager(new GridLayoutManager(this, 3));
        rvTracks.setAdapter(mAdapter);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBarInner, int progress, boolean b) {
                tvStartTime.setText(MusicServiceHelper.getTimeText((long) progress));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBarInner) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBarInner) {
                MusicServiceHelper.setPlayerCurrentPosition(SongsActivity.this, seekBarInner.getProgress());
                if (MusicServiceHelper.isMusicPlaying(SongsActivity.this)) {
                    MusicServiceHelper.startMusicServiceWithAction(SongsActivity.this,
                            "action.seek", 1);
                }
            }
        });

        // White spinner tint for the loading indicator that replaces the play button while
        // buffering.
        progressBarTrackLoading.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        updateRepeatDrawable();
        tvStartTime.setText(MusicServiceHelper.getTimeText(0L));
        tvEndTime.setText(MusicServiceHelper.getTimeText(0L));

        if (mSongs.size() == 0) {
            showProgressBar();
        } else {
            hideProgressBar();
        }

        updateControls(MusicServiceHelper.isMusicPlaying(this),
                MusicServiceHelper.isPlayerBuffering(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver and the position poll run only while the activity is in the foreground;
        // onPause removes both so no service event touches the views after pausing.
        registerReceivers();
        updateTime();
    }

    @Override
    public void onPause() {
        unregisterReceivers();
        super.onPause();
    }

    public void registerReceivers() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver,
                new IntentFilter("event_service"));
        mHandler.post(mRunnableSeekBar);
    }

    public void unregisterReceivers() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
        mHandler.removeCallbacks(mRunnableSeekBar);
    }

    public void hideProgressBar() {
        progressBarLayout.setVisibility(View.GONE);
    }

    /**
     * The refresh button is hidden while a request is running, so a second tap can't start another
     * request at the same time.
     */
    private void showProgressBar() {
        ivRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.VISIBLE);
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The spinner becomes INVISIBLE, not GONE, and the overlay stays up, so the refresh button
     * takes the loading area's place.
     */
    public void showRefreshButton() {
        ivRefresh.setVisibility(View.VISIBLE);
        ivRefresh.setColorFilter(getResources().getColor(R.color.colorPrimary));
        progressBar.setVisibility(View.INVISIBLE);
        AppHelper.showToastError(this, getResources().getString(R.string.toast_error_connection));
    }

    private void updateRepeatDrawable() {
        ivRepeat.setImageDrawable(getResources().getDrawable(MusicServiceHelper.getRepeatStateDrawableId(
                MusicServiceHelper.getPlayerRepeatState(SongsActivity.this))));
    }

    /**
     * When another category owns the player nothing changes, so the buttons keep their last state;
     * while buffering, the spinner takes the play/pause button's place.
     */
    private void updateControls(boolean isPlaying, boolean isBuffering) {
        if (MusicServiceHelper.getMusicPlayingCategory(this) == 1) {
            if (isBuffering) {
                progressBarTrackLoading.setVisibility(View.VISIBLE);
                ivPlayPause.setVisibility(View.INVISIBLE);
            } else {
                progressBarTrackLoading.setVisibility(View.INVISIBLE);
                ivPlayPause.setVisibility(View.VISIBLE);
                if (isPlaying) {
                    ivPlayPause.setImageResource(R.drawable.ic_av_pause_circle_outline);
                } else {
                    ivPlayPause.setImageResource(R.drawable.ic_av_play_circle_outline);
                }
            }
        }
    }

    /**
     * Reschedules itself only while songs are playing; once playback stops or another category
     * takes over, the loop ends until a play event, onResume or a song click starts it again.
     */
    private void updateTime() {
        if (MusicServiceHelper.isMusicPlaying(this) &&
                MusicServiceHelper.getMusicPlayingCategory(this) == 1) {
            long time = MusicServiceHelper.getPlayerCurrentPosition(this);
            // The position is cast to int for SeekBar, whose maximum is set from the track
            // duration in updateTrack.
            seekBar.setProgress((int) time);
            mHandler.postDelayed(mRunnableSeekBar, 1000L);
        }
    }

    /**
     * Picks the current track, or the first stored song when none is current or another category
     * is playing; with no stored songs, the labels and seek bar keep their values.
     */
    private void updateTrack() {
        Song track = MusicServiceHelper.getCurrentTrackItem(this);
        if(track == null || MusicServiceHelper.getMusicPlayingCategory(this) != 1) {
            List<Song> list = SongHelper.getSongsTrackItems(SongsActivity.this);
            if(list != null && list.size() >= 1) {
                track = list.get(0);
            } else {
                track = null;
            }
        }

        if (track != null) {
            tvCurrentTrackTitle.setText(track.title);
            tvEndTime.setText(MusicServiceHelper.getTimeText(track.duration));
            // A null duration leaves the earlier seek-bar maximum in place, while the end time is
            // still set from it.
            if(track.duration != null) {
                seekBar.setMax(track.duration.intValue());
            }
            seekBar.setEnabled(true);
        }
    }

    /**
     * Service event ids: 0 and 2 both show the play button, 1 shows the pause button and restarts
     * the position poll, 3 reloads the track info and shows the pause button, and 4 passes a
     * buffering flag. Any other id, including the default -1, is ignored.
     */
    private BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("event_service")) {
                int event = intent.getIntExtra("event_service_id", -1);
                switch (event) {
                    case 0:
                        updateControls(false, false);
                        break;
                    case 1:
                        updateControls(true, false);
                        updateTime();
                        break;
                    case 2:
                        updateControls(false, false);
                        break;
                    case 3:
                        updateTrack();
                        updateControls(true, false);
                        break;
                    case 4:
                        boolean isBuffering = intent.getBooleanExtra("event_service_buffering", false);
                        updateControls(MusicServiceHelper.isMusicPlaying(SongsActivity.this), isBuffering);
                        break;
                }
            }
        }
    };

    private void apiGetSongs() {
        // The spinner only covers an empty grid; stored songs stay visible while the request runs.
        if (mSongs.size() == 0) {
            showProgressBar();
        }
        callSongs = ApiHelper.getService("https://api.soundcloud.com").getSoundCloudTracks();
        callSongs.enqueue(new Callback<List<SoundCloudPlaylist>>() {
            @Override
            public void onResponse(Call<List<SoundCloudPlaylist>> call, Response<List<SoundCloudPlaylist>> response) {
                // A body without the wanted playlist leaves the stored list untouched but still
                // goes down the success path.
                if(response.body() != null) {
                    // only the tracks of this playlist are stored
                    for(SoundCloudPlaylist list : response.body()) {
                        if(list.getId().equals("256328591")) {
                            List<Song> sortedList = new ArrayList<>();
                            // Tracks are copied before sorting so the response's own list is not
                            // reordered; the order comes from Song's natural ordering.
                            sortedList.addAll(list.tracks);
                            Collections.sort(sortedList);
                            SongHelper.setSongsTrackItems(SongsActivity.this, sortedList);
                            break;
                        }
                    }
                    refreshSongs(true);
                } else {
                    refreshSongs(false);
                }
            }

            @Override
            public void onFailure(Call<List<SoundCloudPlaylist>> call, Throwable t) {
                // A call cancelled by onDestroy is ignored, so no views are touched after the
                // activity is destroyed.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    refreshSongs(false);
                }
            }
        });
    }

    /**
     * Closes any open lyrics dialog so only one is shown, then keeps the new one for back-press
     * handling.
     */
    public void showLyricsDialogSongs(Song item) {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = SongHelper.showDialogLyrics(this, item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here makes the callback's failure path skip its UI updates.
        if(callSongs != null) {
            callSongs.cancel();
        }
    }

    @Override
    public void onSongClick(Integer position) {
        MusicServiceHelper.setMusicPlayingCategory(this, 1);
        // The position is reset to 0 so the chosen song starts from the beginning and the seek bar
        // matches; updateTime then starts the poll if the service already reports playing.
        MusicServiceHelper.setCurrentTrackItem(SongsActivity.this, mSongs.get(position));
        MusicServiceHelper.setPlayerCurrentPosition(SongsActivity.this, 0L);
        MusicServiceHelper.setMusicPlayingCategory(SongsActivity.this, 1);
        seekBar.setProgress(0);
        MusicServiceHelper.startMusicServiceWithAction(SongsActivity.this,
                "action.play", 1);
        updateTime();
    }
}
