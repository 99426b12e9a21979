// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Auth is not available here).
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    /**
     * Wraps the Google ID token; the access token is not used by the sign-in stand-in.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken);
    }
}
