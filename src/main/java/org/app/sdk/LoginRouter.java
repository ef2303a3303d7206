/*
 * Starts a sign-in of the type named in a JSON string and passes role reports on to AppsFlyer.
 * Sign-in results come back through LoginManager, not here.
 */
package org.app.sdk;

import android.app.Activity;
import android.content.Intent;

import com.facebook.a_2;

import java.util.Arrays;

import org.app.model.RoleInfo;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginRouter {

    private static LoginRouter instance;
    private static Boolean enabled = true;

    private LoginRouter() {
    }

    public static LoginRouter getInstance() {
        if (null == instance) {
            instance = new LoginRouter();
        }
        return instance;
    }

    public void init(Activity activity) {

    }

    // type 3: facebook, type 2: google
    public void login(Activity activity, String loginInfo) {
        try {
            JSONObject jsonObj = new JSONObject(loginInfo);
            int type = jsonObj.getInt("type");

            if (type == 3) {
                a_2.a();
                com.facebook.login.LoginManager.getInstance().logOut();
                com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));

            } else if (type == 2) {
                // Needs LoginManager.init to have run first; until then googleClient is null.
                Intent signInIntent = LoginManager.googleClient.a();
                activity.startActivityForResult(signInIntent, 0x3e8);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * name is not read; only the role is tracked.
     */
    public void reportRoleInfo(Activity activity, RoleInfo roleInfo, String name) {
        AppsFlyerTracker.getInstance().trackRoleInfo(activity, roleInfo);
    }
}
