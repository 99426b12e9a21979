// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google Sign-In is a
// sign-in service). The sign-in intent carries this machine's account; the result handed back to
// onActivityResult (the same intent) is read by GoogleSignIn.getSignedInAccountFromIntent.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context mContext;
    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        mContext = context.getApplicationContext();
        mOptions = options;
    }

    public Intent getSignInIntent() {
        return new Intent(GoogleSignIn.ACTION_SIGN_IN)
                .putExtra(GoogleSignIn.EXTRA_ACCOUNT, GoogleSignInAccount.ofThisMachine(mOptions));
    }

    public Task<Void> signOut() {
        GoogleSignIn.setLastSignedInAccount(mContext, null);
        return Tasks.forResult(null);
    }

    public Task<Void> revokeAccess() {
        GoogleSignIn.setLastSignedInAccount(mContext, null);
        return Tasks.forResult(null);
    }
}
