// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Auth is not available here):
// plain sign-in kept on this device. Anonymous users get uid "anon-<random>", a Google credential
// gives uid "google-<account id>". The current user is kept in the app's shared preferences, so it
// stays signed in across restarts as with the real SDK.
package com.google.firebase.auth;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {

    private static final String PREFS = "com.google.firebase.auth.standin";

    // As with the real service, deleting an account needs a sign-in of the last five minutes.
    static final long RECENT_LOGIN_MILLIS = 5 * 60 * 1000;

    private static FirebaseAuth sInstance;

    private final Application mApplication;
    private final SharedPreferences mPrefs;
    private FirebaseUser mCurrentUser;

    private FirebaseAuth(Application application) {
        mApplication = application;
        mPrefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = mPrefs.getString("uid", null);
        if (uid != null) {
            mCurrentUser = new FirebaseUser(uid, mPrefs.getBoolean("anonymous", true), mPrefs.getString("email", null));
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        Application application = ActivityThread.currentApplication();
        if (sInstance == null || sInstance.mApplication != application) {
            sInstance = new FirebaseAuth(application);
        }
        return sInstance;
    }

    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    /**
     * Keeps the current anonymous user if there is one, else creates a new one.
     */
    public Task<AuthResult> signInAnonymously() {
        if (mCurrentUser == null || !mCurrentUser.isAnonymous()) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            setCurrentUser(new FirebaseUser("anon-" + id, true, null));
        }
        return Tasks.forResult((AuthResult) new AuthResult() { });
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = userFromCredential(credential);
        if (user == null) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed."));
        }
        setCurrentUser(user);
        return Tasks.forResult((AuthResult) new AuthResult() { });
    }

    public void signOut() {
        setCurrentUser(null);
    }

    /**
     * When the current user last signed in (kept with the user; 0 when unknown).
     */
    long signInTime() {
        return mPrefs.getLong("signInTime", 0);
    }

    void onReauthenticated() {
        mPrefs.edit().putLong("signInTime", System.currentTimeMillis()).apply();
    }

    void onUserDeleted(FirebaseUser user) {
        if (mCurrentUser == user) {
            setCurrentUser(null);
        }
    }

    /**
     * Reads a Google credential: its ID token is "google:<account id>:<e-mail>" (see the
     * GoogleSignInAccount stand-in). Returns null for anything else.
     */
    static FirebaseUser userFromCredential(AuthCredential credential) {
        if (credential == null || !GoogleAuthProvider.PROVIDER_ID.equals(credential.mProvider) || credential.mIdToken == null) {
            return null;
        }
        String[] parts = credential.mIdToken.split(":", 3);
        if (parts.length != 3 || !parts[0].equals("google") || parts[1].isEmpty()) {
            return null;
        }
        return new FirebaseUser("google-" + parts[1], false, parts[2]);
    }

    private void setCurrentUser(FirebaseUser user) {
        mCurrentUser = user;
        if (user == null) {
            mPrefs.edit().clear().apply();
        } else {
            mPrefs.edit()
                    .putString("uid", user.getUid())
                    .putBoolean("anonymous", user.isAnonymous())
                    .putString("email", user.getEmail())
                    .putLong("signInTime", System.currentTimeMillis())
                    .apply();
        }
    }
}
