// Stand-in for Facebook login (not on Maven Central): no Facebook app or server runs here.
// logInWithReadPermissions starts a login intent for result with LOGIN_REQUEST_CODE; the answer
// handed to the CallbackManager is a success when it is RESULT_OK and carries the extras "user_id"
// and "access_token", a cancel when it is RESULT_CANCELED, and an error otherwise.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int LOGIN_REQUEST_CODE = 0xface;

    private static LoginManager instance;
    private AccessToken currentAccessToken;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * This clears only the token this stub holds; the SDK also clears the app-wide current
     * AccessToken and Profile.
     */
    public void logOut() {
        currentAccessToken = null;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN").setPackage("com.facebook.katana");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).register(LOGIN_REQUEST_CODE, new CallbackManager.Impl.Handler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
                    currentAccessToken = new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"));
                    callback.onSuccess(new LoginResult(currentAccessToken));
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException("login failed with result " + resultCode));
                }
            }
        });
    }
}
