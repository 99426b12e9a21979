/*
 * Static helpers shared by screens, with no state of their own beyond the kidi_fun_prefs
 * preferences file. The preference getter and setter pairs store the next live date, a last-update
 * string and a server time offset, and each getter returns a sentinel or default when its key was
 * never written. increaseSupportUser is the one method that makes a network call: it chains a
 * Firebase ID token fetch into a Retrofit request and, on a 204 reply, raises the locally stored
 * user's support count. The remaining view, bitmap, storage and locale helpers are independent and
 * can be called in any order.
 */
package com.app.kidifun.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.model.user.User;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppHelper {

    public static final String TAG = AppHelper.class.getSimpleName();

    /**
     * The photo folder is the com.app.kidifun/photo path below the external storage root, as
     * resolved by getSaveDirectory.
     */
    public static final String FILENAME_DIR = "com.app.kidifun";
    public static final String FILENAME_PHOTO_DIR = FILENAME_DIR + "/photo";
    public static final String FILENAME_PHOTO = "photo.jpg";

    /**
     * Hides the status and navigation bars and lays content out behind them; with IMMERSIVE_STICKY
     * a swipe reveals the bars briefly before they hide again. Below KitKat nothing changes.
     */
    public static void setFullScreen(View contentView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Reports only the Wi-Fi network's state, so a device online over mobile data returns false.
     */
    public static boolean isWifiConnected(final Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mWifi.isConnected();
    }

    // #### TOAST ####

    public static Toast showToastError(final Context context, final String message) {
        return showToastError(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast showToastError(final Context context, final String message, int duration) {
        return showToast(context, message, duration, R.color.red);
    }

    /**
     * Every toast, error or not, inflates the toast_error layout, and only the background of its
     * tvMessage text changes. The color argument is a color resource id resolved through
     * ContextCompat, not an ARGB value. The toast is shown before it is returned, so the caller
     * can cancel it early.
     */
    public static Toast showToast(final Context context, final String message, int duration, int color) {
        View toastLayout = LayoutInflater.from(context).inflate(R.layout.toast_error, null);
        TextView textView = (TextView) toastLayout.findViewById(R.id.tvMessage);
        textView.setBackgroundColor(ContextCompat.getColor(context, color));
        textView.setText(message);
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(toastLayout);
        toast.show();
        return toast;
    }

    public static Toast showToastNews(final Context context, final String message) {
        // Same layout as the error toasts, with a green background.
        return showToast(context, message, Toast.LENGTH_SHORT, R.color.green);
    }

    // ### PHOTO ###

    public static File getSaveDirectory()
    {
        // Returns the photo folder, creating it with mkdirs when absent, or null when the storage
        // root does not exist or the folder cannot be created, so callers must handle null.
        File saveDirectory = null;
        File sdDir = new File(Environment.getExternalStorageDirectory().getPath());
        File imageDir = new File(sdDir, FILENAME_PHOTO_DIR);
        if (imageDir.exists())
            saveDirectory = imageDir;
        else
        if (sdDir.exists() && imageDir.mkdirs())
            saveDirectory = imageDir;
        return saveDirectory;
    }

    /**
     * Showing toggles the input method, so if the keyboard is already visible the call hides it
     * instead. Hiding needs the focused view's window token and does nothing when no view has
     * focus.
     */
    public static void displayKeyboard(final Activity activity, boolean display) {
        if (display) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(1, 0);
        }
        else
        {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Flip mode codes; flipAndScale itself takes two booleans rather than these values.
     */
    public final static int NO_FLIP = 0;
    public final static int FLIP_VERTICAL = 1;
    public final static int FLIP_HORIZONTAL = 2;

    /**
     * A null width or length keeps that dimension of the source. The vertical flip runs first and
     * the horizontal flip then works on its result, so both flags together give a 180-degree turn;
     * each flip allocates a new filtered bitmap. Example: a 100x50 source with horizontal true,
     * width null and length 25 comes back mirrored left to right at 100x25.
     */
    public static Bitmap flipAndScale(Bitmap src, boolean horizontal, boolean vertical, Integer width, Integer length)
    {
        if (width == null) width = src.getWidth();
        if (length == null) length = src.getHeight();

        Bitmap dst = src;
        if (vertical) {
            Matrix matrix = new Matrix();
            matrix.preScale(1.0f, -1.0f);
            dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        }

        if (horizontal) {
            Matrix matrix = new Matrix();
            matrix.preScale(-1.0f, 1.0f);
            dst = Bitmap.createBitmap(dst, 0, 0, dst.getWidth(), dst.getHeight(), matrix, true);
        }

        return Bitmap.createScaledBitmap(dst, width, length,true);
    }

    // #### VIDEOS ####

    public static String getVideoTranslationLanguage() {
        String videoTranslationLanguagePrefix;
        // Locale.toString gives forms such as fr_FR or es_MX, so the prefix test catches every
        // French or Spanish region, and any other language, such as de_DE, falls back to en.
        final String systemLanguage = Locale.getDefault().toString();
        if (systemLanguage != null && systemLanguage.startsWith("fr"))
            videoTranslationLanguagePrefix = "fr";
        else
        if (systemLanguage != null && systemLanguage.startsWith("es"))
            videoTranslationLanguagePrefix = "es";
        else
            videoTranslationLanguagePrefix = "en";
        return videoTranslationLanguagePrefix;
    }

    // #### PREFERENCES ####


    public static Typeface getTypeFace(Context context, String letterStyle) {
        // A null style and any value other than classic both give the riffic font; each call loads
        // a new Typeface from the assets instead of reusing one.
        if (letterStyle == null) {
            return Typeface.createFromAsset(context.getAssets(), "fonts/riffic.ttf");
        }
        switch (letterStyle) {
            case "classic":
                return Typeface.createFromAsset(context.getAssets(), "fonts/coolvetica.ttf");
            default:
                return Typeface.createFromAsset(context.getAssets(), "fonts/riffic.ttf");
        }
    }

    public static Date getNextLive(Context context) {
        // The key defaults to -1 and setNextLive writes -1 for null, so only stored values of 0 or
        // more become a Date, and anything else returns null.
        long dateMs = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .getLong("pref_next_live", -1);
        Date nextLive;
        if (dateMs > -1) {
            nextLive = new Date(dateMs);
        } else {
            nextLive = null;
        }
        return nextLive;
    }

    public static void setNextLive(Context context, Date nextLive) {
        SharedPreferences preferences = context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE);
        if (nextLive == null) {
            preferences.edit()
                    .putLong("pref_next_live", -1)
                    .apply();
        } else {
            preferences.edit()
                    .putLong("pref_next_live", nextLive.getTime())
                    .apply();
        }
    }

    public static String getLastUpdate(Context context) {
        // Null until setLastUpdate stores a string; the value is returned exactly as stored, with
        // no parsing.
        return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
            .getString("PREF_LAST_UPDATE", null);
    }

    public static void setLastUpdate(Context context, String lastUpdate) {
        context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
            .edit()
            .putString("PREF_LAST_UPDATE", lastUpdate)
            .apply();
    }

    public static long getServerTimeOffset(Context context) {
        // Returns 0 if never set; only the integer part of the value given to setServerTimeOffset
        // is kept.
        return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .getLong("pref_server_time_offset", 0);
    }

    /**
     * longValue truncates toward zero, so 1234.9 is stored as 1234 and -0.5 as 0; a null argument
     * throws NullPointerException.
     */
    public static void setServerTimeOffset(Context context, Double serverTimeOffset) {
        context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .edit()
                .putLong("pref_server_time_offset", serverTimeOffset.longValue())
                .apply();
    }

    /**
     * Does nothing unless a signed-in, non-anonymous Firebase user exists. getIdToken(false)
     * reuses the cached token unless it has expired, and the token is then sent as a Bearer header
     * along with the makiFeu value and the API version. Results arrive asynchronously, so the
     * context must still be usable when the callbacks run.
     */
    public static void increaseSupportUser(Context context) {
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null && !currentUser.isAnonymous()) {
            currentUser.getIdToken(false)
                    .addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                        @Override
                        public void onSuccess(GetTokenResult result) {
                            String idToken = result.getToken();
                            String makiFeu = KidiFunApplication.getInstance().getMakiFeu();
                            ApiHelper.getService("https://functions.example/")
                                    .increaseSupport(makiFeu, Constant.CURRENT_API_VERSION, "Bearer " + idToken)
                                    .enqueue(new Callback<Void>() {
                                @Override
                                public void onResponse(Call<Void> call, Response<Void> response) {
                                    if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                                        // PAS DE REPONSE DE LA PART DU SERVEUR QUAND L'UPDATE SUCCEED.
                                        final User user = UserHelper.getConnectedUser(context);
                                        if (user.support != null)
                                            user.support += 1;
                                        else
                                            user.support = 1;
                                        UserHelper.setConnectedUser(context, user);
                                    } else {
                                        Log.d(TAG, "apiPostAnswerQuestion ERROR: " + response.code());
                                        Log.i(TAG, "onResponse message: " + response.message());
                                        AppHelper.showToastError(context, context.getString(R.string.toast_error_connection));
                                    }
                                }
                                @Override
                                public void onFailure(Call<Void> call, Throwable t) {
                                    // A cancelled call is ignored; only other failures print the
                                    // stack trace and show the connection toast.
                                    if(!call.isCanceled()) {
                                        t.printStackTrace();
                                        AppHelper.showToastError(context, context.getString(R.string.toast_error_connection));
                                    }
                                }
                            });
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // If the token fetch fails, the same connection toast appears and no
                            // request is sent.
                            AppHelper.showToastError(context, context.getResources().getString(R.string.toast_error_connection));
                        }
                    });
        }
    }
}
