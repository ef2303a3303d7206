// Stand-in for Facebook login (not on Maven Central); see com.facebook.login.LoginManager.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
