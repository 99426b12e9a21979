package com.app.kidifun.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

import java.text.DateFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers for text, sizes, dates and services.
 */
public class Utils {

    /**
     * ISO-8601 forms sent by the APIs, with and without milliseconds, always in UTC.
     */
    private static final String[] ISO_DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'"
    };

    /**
     * Removes accents and other combining marks, so "Crème brûlée" becomes "Creme brulee".
     */
    public static String removeDiacriticalMarks(String string) {
        if (string == null) {
            return null;
        }
        return Normalizer.normalize(string, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * Converts dp to px with the display density, rounded to the nearest pixel.
     */
    public static int getDpInPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Length of the race track in px: the screen width, along which the players run.
     */
    public static int getScreenSize(Activity activity) {
        return getScreenWidth(activity);
    }

    /**
     * Screen width in px.
     */
    public static int getScreenWidth(Activity activity) {
        return getDisplayMetrics(activity).widthPixels;
    }

    /**
     * Screen height in dp, the unit of the ad banner height thresholds (400 and 720).
     */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = getDisplayMetrics(activity);
        return (int) (metrics.heightPixels / metrics.density);
    }

    /**
     * Date and time of a video or a live, in the device's language and time zone.
     */
    public static String dateToStringVideo(Date date) {
        if (date == null) {
            return "";
        }
        return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    /**
     * Parses an API date such as "2019-05-04T18:30:00Z" or "2019-05-04T18:30:00.000Z" (UTC).
     * Returns null for null or unreadable text.
     */
    public static Date stringToDate(String string) {
        if (string == null) {
            return null;
        }
        for (String pattern : ISO_DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(string);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * Parses a YouTube timestamp such as "2019-05-04T18:30:00.000Z", read as GMT.
     */
    public static Date stringToDateGmt(String string) {
        return stringToDate(string);
    }

    /**
     * True when a service of this class runs in the app's process.
     */
    @SuppressWarnings("deprecation")
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : services) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
