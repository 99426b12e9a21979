/*
 * Builds, posts and removes the ongoing music-player notification. buildNotification assembles a
 * custom small RemoteViews layout with the song title, artist and artwork. It also adds
 * play/pause, previous, next and close buttons that send broadcasts, plus a tap action that opens
 * MainActivity with the current playing category. updateNotification builds and posts the
 * notification under id 99, and killNotification cancels that same id, so the two must keep using
 * one id. Nothing is stored between calls, and each update rebuilds the whole notification.
 */
package com.app.kidifun.activity.songs.musicPlayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.app.kidifun.R;
import com.app.kidifun.activity.MainActivity;
import com.app.kidifun.helper.MusicServiceHelper;
import com.app.kidifun.model.song.Song;
import com.app.kidifun.util.ImageUtils;

public class MusicNotificationHelper {

    public static final String TAG = MusicNotificationHelper.class.getSimpleName();

    /**
     * Returns a notification even for a null song or one missing its title or artist; in that case
     * the texts stay empty and the artwork is null. tick decides whether the title-artist string
     * is set as ticker text.
     */
    public static Notification buildNotification(Context context, Song song, Bitmap bitmap, boolean tick, boolean isPlaying) {
        NotificationCompat.Builder nfc = new NotificationCompat.Builder(context);
        nfc.setSmallIcon(R.drawable.ic_notification);
        nfc.setWhen(System.currentTimeMillis());
        nfc.setCategory(Notification.CATEGORY_SERVICE);

        // Ongoing marks the notification as not dismissible by swiping; the close button below
        // sends the stop broadcast instead.
        nfc.setOngoing(true);

        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task and discards any
        // activities already in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Only categories 0, 1 and 2 add the extra; any other returned value leaves the intent
        // without it.
        switch (MusicServiceHelper.getMusicPlayingCategory(context)) {
            case 0:
                intent.putExtra("intent_action_notification_player", 0);
                break;
            case 1:
                intent.putExtra("intent_action_notification_player", 1);
                break;
            case 2:
                intent.putExtra("intent_action_notification_player", 2);
                break;
        }
        // FLAG_CANCEL_CURRENT cancels any matching earlier pending intent with request code 0 and
        // creates a new one, so the attached extra always reflects this build.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        nfc.setContentIntent(pendingIntent);

        String artistNameText = "";
        Bitmap artworkXXXHdpi = null;
        String songTitle = "";
        String fullTitle = "";
        // The title, artist and artwork are filled in only when the song has both a title and an
        // artist; otherwise artworkXXXHdpi stays null.
        if ((song != null) && (song.title != null) && (song.artist != null)) {
            fullTitle = song.title + " - " + song.artist;
            songTitle = song.title;
            artistNameText = song.artist.getUsername();

            int sizeBmp = context.getResources().getDimensionPixelSize(R.dimen.iv_notif_cover_big_size);

            // A recycled bitmap cannot be read, so in that case the placeholder drawable is
            // decoded at the same square size instead.
            if (bitmap != null && !bitmap.isRecycled()) {
                artworkXXXHdpi = Bitmap.createScaledBitmap(bitmap, sizeBmp, sizeBmp, false);
            } else {
                artworkXXXHdpi = ImageUtils.decodeSampledBitmapFromResource(
                        context.getResources(), R.drawable.placeholder_square_white, sizeBmp, sizeBmp);
            }
        }

        if (tick) {
            nfc.setTicker(fullTitle);
        }

        Intent intentPlayPause;
        int iconPlayPause;
        if (isPlaying) {
            iconPlayPause = R.drawable.ic_av_pause;
            intentPlayPause = new Intent("event.notification.toggle.play.pause");
        } else {
            iconPlayPause = R.drawable.ic_av_play;
            intentPlayPause = new Intent("event.notification.toggle.play.pause");
        }

        // The four broadcasts share request code 0 but have different actions, so each stays its
        // own pending intent rather than replacing another.
        PendingIntent pIntentPlayPause = PendingIntent.getBroadcast(context, 0, intentPlayPause, PendingIntent.FLAG_CANCEL_CURRENT);

        Intent intentStopService = new Intent("event.notification.stop");
        PendingIntent pIntentStopService = PendingIntent.getBroadcast(context, 0, intentStopService, PendingIntent.FLAG_CANCEL_CURRENT);

        Intent intentPrevious = new Intent("event.notification.previous");
        PendingIntent pIntentPrevious = PendingIntent.getBroadcast(context, 0, intentPrevious, PendingIntent.FLAG_CANCEL_CURRENT);

        Intent intentNext = new Intent("event.notification.next");
        PendingIntent pIntentNext = PendingIntent.getBroadcast(context, 0, intentNext, PendingIntent.FLAG_CANCEL_CURRENT);

        RemoteViews rvSmall = new RemoteViews(context.getPackageName(), R.layout.view_notification_small);

        rvSmall.setTextViewText(R.id.tvTitle, songTitle);
        rvSmall.setTextViewText(R.id.tvArtist, artistNameText);
        rvSmall.setImageViewResource(R.id.ivPlayPause, iconPlayPause);
        rvSmall.setImageViewBitmap(R.id.ivArtwork, artworkXXXHdpi);
        rvSmall.setOnClickPendingIntent(R.id.ivClose, pIntentStopService);
        rvSmall.setOnClickPendingIntent(R.id.ivPlayPause, pIntentPlayPause);
        rvSmall.setOnClickPendingIntent(R.id.ivNext, pIntentNext);
        rvSmall.setOnClickPendingIntent(R.id.ivPrevious, pIntentPrevious);

        // Only the small custom layout is set as content, so the title, artist and artwork appear
        // through it alone.
        nfc.setContent(rvSmall);

        return nfc.build();
    }

    public static void killNotification(Context context) {
        NotificationManager nfcManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 99 must match the id used by updateNotification; otherwise this cancel removes nothing.
        nfcManager.cancel(99);
    }


    public static void updateNotification(Context context, Song song, Bitmap bitmap, boolean tick, boolean isPlaying) {

        // A null song posts nothing, so any earlier notification is left as it was.
        if (song != null) {
            Notification notification = MusicNotificationHelper.buildNotification(context, song, bitmap, tick, isPlaying);

            NotificationManager nfcManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Notifying with the same id replaces the notification already shown rather than
            // adding a second one.
            nfcManager.notify(99, notification);
        }
    }
}
