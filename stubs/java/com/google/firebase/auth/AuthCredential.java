// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Auth is not available here):
// a credential that carries the Google ID token of a signed-in Google account.
package com.google.firebase.auth;

public class AuthCredential {

    final String mProvider;
    final String mIdToken;

    AuthCredential(String provider, String idToken) {
        mProvider = provider;
        mIdToken = idToken;
    }
}
