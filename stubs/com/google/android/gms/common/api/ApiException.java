// Stand-in for Google sign-in (not on Maven Central); see GoogleSignIn.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode) {
        super("status " + statusCode);
        this.statusCode = statusCode;
    }

    /** The status code. */
    public int a() {
        return statusCode;
    }
}
