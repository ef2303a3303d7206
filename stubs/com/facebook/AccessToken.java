// Stand-in for Facebook login (not on Maven Central); see com.facebook.login.LoginManager.
package com.facebook;

public class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /** The token. */
    public String d() {
        return token;
    }

    /** The user id. */
    public String m() {
        return userId;
    }
}
