// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Auth is not available here):
// a signed-in user, anonymous or from a Google account of this machine.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final String mUid;
    private final boolean mAnonymous;
    private final String mEmail;
    private boolean mDeleted;

    FirebaseUser(String uid, boolean anonymous, String email) {
        mUid = uid;
        mAnonymous = anonymous;
        mEmail = email;
    }

    public String getUid() {
        return mUid;
    }

    public boolean isAnonymous() {
        return mAnonymous;
    }

    public String getEmail() {
        return mEmail;
    }

    /**
     * The accounts of this machine have no profile picture.
     */
    public Uri getPhotoUrl() {
        return null;
    }

    /**
     * The token names the user: "uid:<uid>". A deleted user has no token any more.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (mDeleted) {
            return Tasks.forException(new IllegalStateException("The user account has been deleted."));
        }
        return Tasks.forResult(new GetTokenResult("uid:" + mUid));
    }

    /**
     * Deletes the account; it is signed out if it is the current user. As with the real service,
     * a sign-in older than five minutes must be renewed first (reauthenticate).
     */
    public Task<Void> delete() {
        if (mDeleted) {
            return Tasks.forException(new IllegalStateException("The user account has been deleted."));
        }
        if (System.currentTimeMillis() - FirebaseAuth.getInstance().signInTime() > FirebaseAuth.RECENT_LOGIN_MILLIS) {
            return Tasks.forException(new IllegalStateException("This operation is sensitive and requires recent authentication."));
        }
        mDeleted = true;
        FirebaseAuth.getInstance().onUserDeleted(this);
        return Tasks.forResult(null);
    }

    /**
     * Succeeds when the credential names this same user.
     */
    public Task<Void> reauthenticate(AuthCredential credential) {
        FirebaseUser user = FirebaseAuth.userFromCredential(credential);
        if (user == null || mDeleted || !user.mUid.equals(mUid)) {
            return Tasks.forException(new IllegalArgumentException("The credential does not match this user."));
        }
        FirebaseAuth.getInstance().onReauthenticated();
        return Tasks.forResult(null);
    }
}
