package com.app.kidifun.activity.games.games.tetris.engine;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.tetris.TetrisHelper;
import com.app.kidifun.helper.SoundHelper;

/**
 * Music and sound effects of Tetris, for the menu and the game screen. Nothing plays when sound
 * is off in the Tetris settings. The music loops and can start again where it was left (the song
 * time, in ms); effects are the TetrisHelper sounds and are silent while the screen is inactive.
 */
public class Sound {

    public static final int TRACK_MENU = 1;
    public static final int TRACK_GAME = 2;

    private final Activity mActivity;
    private final boolean mEnabled;
    private MediaPlayer mMusic;
    private long mSongtime;
    private SoundPool mSoundPool;
    private int[] mSoundIds;
    private boolean mInactive;

    public Sound(Activity activity) {
        mActivity = activity;
        mEnabled = TetrisHelper.getSoundEnabled(activity);
    }

    /**
     * @param track TRACK_MENU or TRACK_GAME
     * @param pos   where to start, in ms
     */
    public void startMusic(int track, long pos) {
        stopMusic();
        mSongtime = pos;
        if (!mEnabled) return;
        mMusic = MediaPlayer.create(mActivity, track == TRACK_MENU ? R.raw.tetris_music_menu : R.raw.tetris_music_game);
        // create() returns null when the file can't be played
        if (mMusic == null) return;
        mMusic.setLooping(true);
        mMusic.seekTo((int) pos);
        if (!mInactive) mMusic.start();
    }

    /**
     * Ends the music for good (pause() can be resumed); the song time is kept.
     */
    public void stopMusic() {
        if (mMusic != null) {
            mSongtime = mMusic.getCurrentPosition();
            mMusic.release();
            mMusic = null;
        }
    }

    /**
     * Loads the effects in TetrisHelper.getSoundIds() order, so the SOUND_* constants index them.
     */
    public void loadEffects() {
        if (!mEnabled || mSoundPool != null) return;
        mSoundPool = SoundHelper.getSoundPoolInstance();
        int[] sounds = TetrisHelper.getSoundIds();
        mSoundIds = new int[sounds.length];
        for (int i = 0; i < sounds.length; i++) {
            mSoundIds[i] = mSoundPool.load(mActivity, sounds[i], 0);
        }
    }

    /**
     * @param sound one of the TetrisHelper.SOUND_* indexes
     */
    public void play(int sound) {
        if (mSoundPool != null && !mInactive) {
            mSoundPool.play(mSoundIds[sound], 1.0F, 1.0F, 1, 0, 1.0F);
        }
    }

    public void pause() {
        if (mMusic != null && mMusic.isPlaying()) mMusic.pause();
    }

    public void resume() {
        if (mMusic != null && !mMusic.isPlaying()) mMusic.start();
    }

    public void setInactive(boolean inactive) {
        mInactive = inactive;
    }

    public long getSongtime() {
        return mMusic != null ? mMusic.getCurrentPosition() : mSongtime;
    }

    public void release() {
        stopMusic();
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
    }
}
