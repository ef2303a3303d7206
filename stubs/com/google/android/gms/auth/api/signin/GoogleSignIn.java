// Stand-in for Google sign-in (not on Maven Central): no Google service runs here. The client's
// a() is the sign-in intent; the answer that comes back for it carries the account as the extras
// "id" and "token", and an answer without them fails as the user's cancel does.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    static final int SIGN_IN_CANCELLED = 12501;

    /**
     * Activity and options are ignored here; in Play services, the client is built from them.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        return new Task<>(new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("token")), null);
    }
}
