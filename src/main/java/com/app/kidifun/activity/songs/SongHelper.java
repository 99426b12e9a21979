/*
 * Static helpers for the songs screen: they turn artwork URLs into sized variants, keep the song
 * list and lyrics text size in private SharedPreferences, turn a created-at string into epoch
 * milliseconds, and build the lyrics dialog. The song list is stored as one JSON string, written
 * by setSongsTrackItems and read back by getSongsTrackItems. The dialog reads the stored text size
 * when it opens, and its bigger and smaller buttons write each new size back, so the next dialog
 * opens at the last chosen size.
 */
package com.app.kidifun.activity.songs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.kidifun.R;
import com.app.kidifun.model.song.Song;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class SongHelper {
    /**
     * Every getter and setter here opens this same preferences file in MODE_PRIVATE.
     */
    private static final String PREFS = "kidi_fun_prefs";
    private static final String PREF_MUSIC_TRACK_ITEMS = "pref_music_track_items";
    private static final String PREF_MUSIC_TEXT_SIZE = "pref_music_text_size";

    /**
     * Each "large.jpg" in the URL becomes the 300x300 name, and a URL without that text comes back
     * unchanged; null or empty input gives an empty string, never null.
     */
    public static String getMediumArtwork(String artworkUrl) {
        if (artworkUrl != null && artworkUrl.length() > 0)
            return artworkUrl.replace("large.jpg", "t300x300.jpg");
        else
            return "";
    }

    /**
     * Same rule as getMediumArtwork, but with the 500x500 name.
     */
    public static String getLargeArtwork(String artworkUrl) {
        if (artworkUrl != null && artworkUrl.length() > 0)
            return artworkUrl.replace("large.jpg", "t500x500.jpg");
        else
            return "";
    }



    /**
     * Callers always get a non-null list: when the key is missing, the empty default makes Gson
     * return null, and that is turned into a new empty list.
     */
    public static List<Song> getSongsTrackItems(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString(PREF_MUSIC_TRACK_ITEMS, "");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Song
        // objects rather than generic maps.
        Type type = new TypeToken<ArrayList<Song>>() {}.getType();
        List<Song> list = gson.fromJson(json, type);
        if (list == null) {
            return new ArrayList<>();
        } else {
            return list;
        }
    }

    /**
     * A null list is ignored and the stored list is kept, while an empty list is stored as an
     * empty JSON array; apply() writes to disk later, but the in-memory preferences change at
     * once, so a following getSongsTrackItems sees the new list.
     */
    public static void setSongsTrackItems(Context context, List<Song> list) {
        if (list != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = gson.toJson(list);
            prefs.edit().putString(PREF_MUSIC_TRACK_ITEMS, json).apply();
        }
    }

    public static float getLyricsTextSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The default of 14 is in sp, the unit the dialog passes to setTextSize.
        return prefs.getFloat(PREF_MUSIC_TEXT_SIZE, 14.0F);
    }

    public static void setLyricsTextSize(Context context, float size) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putFloat(PREF_MUSIC_TEXT_SIZE, size).apply();
    }

    /**
     * Only the first two space-separated parts are kept, so a value shaped "yyyy/MM/dd HH:mm:ss"
     * followed by a zone part loses the zone, and the rest is read as GMT; a parse error returns
     * 0, while input with fewer than two parts throws before the try.
     */
    public static Long getTimeStamp(String createdAt) {
        String[] parts = createdAt.split(" ");
        String timeDate = parts[0] + ' ' + parts[1];
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        try{
            Date mDate = sdf.parse(timeDate);
            return mDate.getTime();
        }catch(Exception e) {
            return (long) 0;
        }
    }

    /**
     * Returns the shown dialog so the caller can keep it and dismiss it later.
     */
    public static Dialog showDialogLyrics(Context context, Song item) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.setContentView(R.layout.dialog_song_lyrics);
        // The transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        final TextView tvLyrics = dialog.findViewById(R.id.tvLyrics);
        TextView tvClose = dialog.findViewById(R.id.tvClose);
        ImageView ivBigger = dialog.findViewById(R.id.ivBigger);
        ImageView ivSmaller = dialog.findViewById(R.id.ivSmaller);
        tvTitle.setText(item.title);
        tvLyrics.setText(item.description);
        // The stored size is in sp, so it is applied with COMPLEX_UNIT_SP.
        tvLyrics.setTextSize(TypedValue.COMPLEX_UNIT_SP, getLyricsTextSize(context));

        ivBigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getTextSize() is in pixels. Dividing by scaledDensity gives sp, e.g. at font
                // scale 1, 28 px / 2.0 + 2 = 16. There is no upper limit.
                float size = (tvLyrics.getTextSize() / context.getResources()
                        .getDisplayMetrics().scaledDensity) + 2;
                // setTextSize(float) takes sp, so the saved value stays in the same unit that
                // getLyricsTextSize returns.
                tvLyrics.setTextSize(size);
                setLyricsTextSize(context, size);
            }
        });

        ivSmaller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard uses getTextSize() in pixels, e.g. at scaledDensity 2 a 16 sp text is
                // 32 px, 32 - 2 = 30 > 12, so it shrinks to 14 sp; the new size itself is worked
                // out in sp, as the bigger button does.
                if ((tvLyrics.getTextSize() - 2) > 12) {
                    float size = (tvLyrics.getTextSize() / context.getResources()
                            .getDisplayMetrics().scaledDensity) - 2;
                    tvLyrics.setTextSize(size);
                    setLyricsTextSize(context, size);
                }
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
