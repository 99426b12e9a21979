// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In is a sign-in
// service). The last signed-in account is kept in the app's shared preferences.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_ACCOUNT = "googleSignInAccount";
    private static final String PREFS = "com.google.android.gms.signin.standin";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            return null;
        }
        return new GoogleSignInAccount(id, prefs.getString("email", null), prefs.getString("idToken", null));
    }

    /**
     * Reads the account from the sign-in result; the task is already complete. A result without
     * an account fails with an ApiException, as the real one does.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getSerializableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            // Any missing account, including a sign-in cancelled with no result data, fails with
            // INTERNAL_ERROR here, whereas the real library reports a cancelled sign-in with its
            // own SIGN_IN_CANCELLED status code.
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        setLastSignedInAccount(ActivityThread.currentApplication(), account);
        return Tasks.forResult(account);
    }

    static void setLastSignedInAccount(Context context, GoogleSignInAccount account) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (account == null) {
            editor.clear();
        } else {
            editor.putString("id", account.getId())
                    .putString("email", account.getEmail())
                    .putString("idToken", account.getIdToken());
        }
        editor.apply();
    }
}
