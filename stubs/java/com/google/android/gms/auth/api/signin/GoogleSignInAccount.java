// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Sign-In is a
// sign-in service): the Google account of this machine, "<user.name>@localhost", whose id is a
// stable hash of that e-mail. Its ID token, "google:<id>:<e-mail>", is what the Firebase Auth
// stand-in reads.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {

    private final String mId;
    private final String mEmail;
    private final String mIdToken;

    GoogleSignInAccount(String id, String email, String idToken) {
        mId = id;
        mEmail = email;
        mIdToken = idToken;
    }

    /**
     * This machine's account, with the parts the options ask for.
     */
    static GoogleSignInAccount ofThisMachine(GoogleSignInOptions options) {
        String email = System.getProperty("user.name", "user") + "@localhost";
        String id = Long.toString(email.hashCode() & 0xffffffffL);
        return new GoogleSignInAccount(id,
                options.mRequestEmail ? email : null,
                options.mRequestIdToken ? "google:" + id + ":" + email : null);
    }

    public String getId() {
        return mId;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getIdToken() {
        return mIdToken;
    }

    /**
     * The android.accounts.Account form, as GoogleAuthUtil.getToken takes it (null without the
     * e-mail).
     */
    public Account getAccount() {
        return mEmail == null ? null : new Account(mEmail, "com.google");
    }
}
