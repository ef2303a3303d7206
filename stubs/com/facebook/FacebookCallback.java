// Stand-in for Facebook login (not on Maven Central); see com.facebook.login.LoginManager.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
