// Stand-in for com.google.android.gms.auth.UserRecoverableAuthException (Google auth is a sign-in
// service). The plain GoogleAuthUtil stand-in never asks for consent, so it never throws this.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {

    private final Intent mIntent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        mIntent = intent;
    }

    public Intent getIntent() {
        return mIntent == null ? null : new Intent(mIntent);
    }
}
