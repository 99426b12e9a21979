package com.app.kidifun.task;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.app.kidifun.constant.Constant;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.lang.ref.WeakReference;

/**
 * Gets an OAuth2 access token for the YouTube scope for the last signed-in Google account. The
 * callback runs only when a token was obtained; there is no failure callback.
 */
public class TaskGetYouTubeToken extends AsyncTask<Void, Void, String> {

    public static final String TAG = TaskGetYouTubeToken.class.getSimpleName();

    // Read and write access, needed to rate, comment and chat
    private static final String YOUTUBE_SCOPE = "oauth2:https://www.googleapis.com/auth/youtube.force-ssl";

    public interface GetYouTubeTokenInteraction {
        void onGetYouTubeToken(String accessToken);
    }

    /**
     * A weak reference keeps a pending task from holding a finished activity in memory.
     */
    private WeakReference<Activity> activityReference;
    private GetYouTubeTokenInteraction mCallback;
    private boolean isRecoverAuth;
    private Intent mRecoverIntent;

    public TaskGetYouTubeToken(Activity activity, GetYouTubeTokenInteraction callback) {
        this(activity, callback, false);
    }

    /**
     * With isRecoverAuth true, a recoverable error (consent not given yet) starts the consent
     * screen with request code 647, which the caller's onActivityResult must handle.
     */
    public TaskGetYouTubeToken(Activity activity, GetYouTubeTokenInteraction callback, boolean isRecoverAuth) {
        this.activityReference = new WeakReference<>(activity);
        this.mCallback = callback;
        this.isRecoverAuth = isRecoverAuth;
    }

    @Override
    protected String doInBackground(Void... voids) {
        Activity activity = activityReference.get();
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(activity);
        // No Google account signed in: no token
        if (googleAccount == null || googleAccount.getAccount() == null) {
            return null;
        }

        Account account = googleAccount.getAccount();
        try {
            return GoogleAuthUtil.getToken(activity, account, YOUTUBE_SCOPE);
        } catch (UserRecoverableAuthException e) {
            // The consent screen is started from onPostExecute, on the main thread.
            mRecoverIntent = e.getIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String token) {
        Activity activity = activityReference.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (token != null) {
            mCallback.onGetYouTubeToken(token);
        } else if (isRecoverAuth && mRecoverIntent != null) {
            activity.startActivityForResult(mRecoverIntent, Constant.REQUEST_CODE_AUTHORIZATION);
        }
    }
}
