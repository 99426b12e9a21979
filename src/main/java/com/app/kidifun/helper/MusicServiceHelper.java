package com.app.kidifun.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.songs.SongHelper;
import com.app.kidifun.model.song.Song;
import com.app.kidifun.service.MusicService;
import com.google.gson.Gson;

import java.util.List;

/**
 * Static helpers shared by the music service and the screens. All player state lives in the
 * "kidi_fun_prefs" preferences, and writes use apply(), so they are saved in the background.
 */
public class MusicServiceHelper {
    public static final String TAG = MusicServiceHelper.class.getSimpleName();
    public static final int REPEAT_STATE_ALL = 0;
    public static final int REPEAT_STATE_ONE = 1;
    public static final int MUSIC_CATEGORY_STORIES = 0;
    public static final int MUSIC_CATEGORY_SONGS = 1;
    public static final int MUSIC_CATEGORY_BACKING_TRACKS = 2;

    /************************
     * MUSIC SERVICE HELPER *
     ************************/
    /**
     * Start Service
     * @param context
     * @param actionServiceId - Action message for the service
     */
    public static void startMusicServiceWithAction(Context context, String actionServiceId, int musicCategory) {
        // The category is saved first, so it is already in place before the service receives the
        // action.
        MusicServiceHelper.setMusicPlayingCategory(context, musicCategory);

        Intent intent = new Intent(context, MusicService.class);
        intent.setAction(actionServiceId);

        context.startService(intent);
    }

    // Add client_id for streaming
    public static String getStreamUrl(String url) {
        // A '?' is always appended, so the url must not already carry a query string.
        return url + "?client_id=" + KidiFunApplication.getInstance().getMakiSound();
    }

    /**
     * Format Time Text from milliseconds position to minutes and seconds
     * @param ms
     * @return Time Text in String format
     */
    public static String getTimeText(Long ms) {
        // A null position shows as "00:00".
        String textTime = "00:00";

        if (ms != null) {
            // Example: 754000 ms gives "12:34". Hours wrap at 24, so 90061000 ms (25 h 1 min 1 s)
            // shows as "1:01:01". Below one hour the format is mm:ss, and from one hour it is
            // h:mm:ss.
            long second = (int) (ms / 1000) % 60;
            long minute = (ms / (1000 * 60)) % 60;
            long hour = (ms / (1000 * 60 * 60)) % 24;

            if (hour > 0) {
                textTime = String.format("%01d:%02d:%02d", hour, minute, second);

            } else {
                textTime = String.format("%02d:%02d", minute, second);
            }
        }

        return textTime;
    }

    /************************
     * TRACK ITEMS HANDLING *
     ***********************/
    /**
     * Get next Track Item from current position to be played while playing multiple track items
     * @param context
     * @param currentTrackItem
     * @return Next Track Item
     */
    public static Song getNextTrackItem(Context context, Song currentTrackItem) {
        List<Song> tracks = SongHelper.getSongsTrackItems(context);
        int nextPosition = 0;

        if (currentTrackItem != null) {
            int position = getTrackItemPosition(context, currentTrackItem);
            // The last track wraps to the first. Example: with 3 tracks, index 2 goes to 0. A
            // track not in the list counts as position 0, so the next one is index 1.
            nextPosition = position < tracks.size() - 1 ? position + 1 : 0;
        }

        // A null current track gives the first track. An empty list gives null.
        return tracks.size() > nextPosition ? tracks.get(nextPosition) : null;
    }

    /**
     * Get previous Track Item from current position to be played while playing multiple track items
     * @param context
     * @param currentTrackItem
     * @return Track Item
     */
    public static Song getPreviousTrackItem(Context context, Song currentTrackItem) {
        List<Song> tracks = SongHelper.getSongsTrackItems(context);
        int previousPosition = 0;
        if (currentTrackItem != null) {
            previousPosition = getTrackItemPosition(context, currentTrackItem);

            // The first track, or a track not found in the list, wraps to the last one. An empty
            // list gives -1 here, which the check below turns into null.
            if (previousPosition <= 0)
                previousPosition = tracks.size() - 1;
            else
                previousPosition--;
        }

        return previousPosition >= 0 && tracks.size() > previousPosition ? tracks.get(previousPosition) : null;
    }

    /**
     * Get Track Item position from the list of track items fetched from SongHelper
     * @param context
     * @param trackItem
     * @return position (int)
     */
    public static int getTrackItemPosition(Context context, Song trackItem) {
        // Tracks are matched by id. Both a null item and a missing one return 0, which cannot be
        // told apart from the first track.
        List<Song> tracks = SongHelper.getSongsTrackItems(context);
        int position = 0;

        if (trackItem != null) {
            for (int i = 0; i < tracks.size(); i++)
                if (tracks.get(i).id.equals(trackItem.id))
                    return i;
        }

        return position;
    }

    /**
     * Get current track item playing
     * @param context
     * @return current Track Item
     */
    public static Song getCurrentTrackItem(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Gson gives null for the empty default, so callers get null when no track was ever
        // stored.
        String json = prefs.getString("pref_current_track", "");
        Song currentTrack = gson.fromJson(json, Song.class);
        return currentTrack;
    }

    public static void setCurrentTrackItem(Context context, Song item) {
        // A null item is ignored, so the previous track stays stored; this method cannot clear it.
        if (item != null) {
            SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = gson.toJson(item);
            prefs.edit().putString("pref_current_track", json).apply();
        }
    }

    /*******************
     * SERVICE BROADCASTING
     *******************/
     public static void sendLocalBroadcastBuffering(Context context, boolean buffering) {
        // All service events share the "event_service" action, and receivers tell them apart by
        // "event_service_id". Here 4 means buffering and 3 means track item.
        Intent intent = new Intent("event_service");
        intent.putExtra("event_service_id", 4);
        intent.putExtra("event_service_buffering", buffering);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Transmit state to activity
     * @param context
     * @param serviceId - Message from the service
     */
    public static void sendLocalBroadcastState(Context context, int serviceId) {
        // Send intent to activity
        Intent intent = new Intent("event_service");
        intent.putExtra("event_service_id", serviceId);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendLocalBroadcastTrackItem(Context context, Song track) {
        // Send intent to activity
        Intent intent = new Intent("event_service");
        intent.putExtra("event_service_id", 3);
        // The Song is sent as an extra, so it has to stay Parcelable or Serializable.
        intent.putExtra("event_service_track_item", track);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /*************************
     * State Getter & Setter *
     ************************/
    /**
     * Check Player State is playing in background
     * @param context
     * @return true or false
     */
    public static boolean isMusicPlaying(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("pref_is_playing", false);
    }

    public static void setMusicPlaying(Context context, boolean isPlaying) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("pref_is_playing", isPlaying).apply();
    }

    /**
     * Check if user wants to play music (processes like buffering or looping can change the player state)
     * @param context
     * @return true or false
     */
    public static boolean isUserWantsToPlayMusic(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        // This is kept apart from "pref_is_playing", so a pause caused by buffering does not lose
        // the user's choice.
        return prefs.getBoolean("pref_user_wants_to_play_music", false);
    }

    public static void setUserWantsToPlayMusic(Context context, boolean isPlaying) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("pref_user_wants_to_play_music", isPlaying).apply();
    }

    /**
     * Check if Player State is Buffering
     * @param context
     * @return Player Buffering (true or false)
     */
    public static boolean isPlayerBuffering(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("pref_player_is_buffering", false);
    }

    public static void setPlayerBuffering(Context context, boolean isBuffering) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("pref_player_is_buffering", isBuffering).apply();
    }

    /**
     * Get Player State of current position (to save and restore last state)
     * @param context
     * @return Position Millis (in long value)
     */
    public static long getPlayerCurrentPosition(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        return prefs.getLong("pref_player_current_position", 0L);
    }

    public static void setPlayerCurrentPosition(Context context, long position) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        prefs.edit().putLong("pref_player_current_position", position).apply();
    }

    /**
     * Get Player State of current Repeat State before/after changing the value
     * Options of Repeat State are REPEAT ALL / REPEAT ONE
     * @param context
     * @return current repeat state (int)
     */
    public static int getPlayerRepeatState(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        // When nothing has been stored, this falls back to repeat all.
        return prefs.getInt("pref_player_repeat_state", REPEAT_STATE_ALL);
    }

    public static void setPlayerRepeatState(Context context, int repeatState) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        prefs.edit().putInt("pref_player_repeat_state", repeatState).apply();
    }

    /**
     * Get Previous Played Music Category (Stories / Songs / Backing Tracks)
     * @param context
     * @return last category played (-1 if none)
     */
    public static int getMusicPlayingCategory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        // Returns -1 when nothing was saved, which matches none of the MUSIC_CATEGORY constants.
        return prefs.getInt("pref_current_playing_category", -1);
    }

    public static void setMusicPlayingCategory(Context context, int category) {
        SharedPreferences prefs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        prefs.edit().putInt("pref_current_playing_category", category).apply();
    }

    /**
     * Icon Repeat State Handling
     * @param repeatState
     * @return id drawable
     */
    public static int getRepeatStateDrawableId(int repeatState) {
        switch (repeatState) {
            case REPEAT_STATE_ALL: return R.drawable.ic_av_repeat;
            case REPEAT_STATE_ONE: return R.drawable.ic_av_repeat_one;

            // An unknown state shows the repeat-all icon.
            default: return R.drawable.ic_av_repeat;
        }
    }
}
