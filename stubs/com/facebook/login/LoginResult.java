// Stand-in for Facebook login (not on Maven Central); see com.facebook.login.LoginManager.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Carries only the token; the SDK's LoginResult also lists granted and denied permissions.
 */
public class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
