// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Google Sign-In is a
// sign-in service): records whether an ID token and the e-mail are asked for.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false);

    final boolean mRequestIdToken;
    final boolean mRequestEmail;

    private GoogleSignInOptions(boolean requestIdToken, boolean requestEmail) {
        mRequestIdToken = requestIdToken;
        mRequestEmail = requestEmail;
    }

    public static final class Builder {

        private boolean mRequestIdToken;
        private boolean mRequestEmail;

        public Builder(GoogleSignInOptions options) {
            mRequestIdToken = options.mRequestIdToken;
            mRequestEmail = options.mRequestEmail;
        }

        /**
         * The server client ID is ignored here; the real builder keeps it as the audience of the
         * requested ID token.
         */
        public Builder requestIdToken(String serverClientId) {
            mRequestIdToken = true;
            return this;
        }

        public Builder requestEmail() {
            mRequestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(mRequestIdToken, mRequestEmail);
        }
    }
}
