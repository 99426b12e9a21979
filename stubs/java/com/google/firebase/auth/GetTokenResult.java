// Stand-in for com.google.firebase.auth.GetTokenResult (Firebase Auth is not available here).
package com.google.firebase.auth;

public class GetTokenResult {

    private final String mToken;

    GetTokenResult(String token) {
        mToken = token;
    }

    /**
     * The ID token: "uid:" + the user's uid, which the stand-in server reads from the
     * Authorization header.
     */
    public String getToken() {
        return mToken;
    }
}
