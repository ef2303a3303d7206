// Stand-in for Google sign-in (not on Maven Central); see GoogleSignIn.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    /** The account's id. */
    public String a() {
        return id;
    }

    /** The account's id token. */
    public String b() {
        return idToken;
    }
}
