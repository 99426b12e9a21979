// Stand-in for com.google.android.gms.auth.GoogleAuthUtil (Google auth is a sign-in service):
// plain OAuth2 access tokens for the Google account of this machine.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    /**
     * An access token for the account, "ya29.<account e-mail>", from which the stand-in server
     * knows the account. Consent is taken as given for every scope.
     */
    public static String getToken(Context context, Account account, String scope) throws IOException, GoogleAuthException {
        if (account == null || account.name == null) {
            throw new GoogleAuthException("BadUsername");
        }
        return "ya29." + account.name;
    }

    /**
     * Tokens are derived from the account and not cached, so there is nothing to clear.
     */
    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
    }
}
