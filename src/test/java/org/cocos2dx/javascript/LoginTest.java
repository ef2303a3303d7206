/*
 * Each test opens AppActivity, asks SDKCenter.showLoginUI for a login type by JSON and runs the
 * main looper. It then answers the activity started for result with receiveResult, which reaches
 * AppActivity.onActivityResult and so LoginManager. A successful answer must reach JS as exactly
 * one Native_login script, read back from the bridge's log. A cancelled or unknown login must send
 * nothing.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in: the JS layer asks for a login, the service's answer comes back to AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void facebookLoginReachesJs() {
        ShadowActivity activity = shadowOf(Game.start());
        SDKCenter.showLoginUI("{\"type\":3}");
        Game.idle();
        ShadowActivity.IntentForResult login = activity.getNextStartedActivityForResult();
        // The answer's user_id and access_token extras become uid and token in the script, and the
        // requested type 3 comes back as loginType.
        activity.receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().putExtra("user_id", "fb-7").putExtra("access_token", "fb-token"));

        assertEquals("[JSBridge.onNative(\"Native_login\",{\"uid\":\"fb-7\",\"token\":\"fb-token\",\"loginType\":3})]",
                Game.js().toString());
        // SDKCenter also keeps the signed-in uid and token for later reads.
        assertEquals("fb-7", SDKCenter.getLoginUID(""));
        assertEquals("fb-token", SDKCenter.getLoginToken(""));
    }

    @Test
    public void googleLoginReachesJs() {
        ShadowActivity activity = shadowOf(Game.start());
        SDKCenter.showLoginUI("{\"type\":2}");
        Game.idle();
        ShadowActivity.IntentForResult signIn = activity.getNextStartedActivityForResult();
        // Google sign-in is started with this request code, and its answer comes back through
        // onActivityResult with the same code.
        assertEquals(0x3e8, signIn.requestCode);
        activity.receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "g-5").putExtra("token", "g-token"));

        assertEquals("[JSBridge.onNative(\"Native_login\",{\"uid\":\"g-5\",\"token\":\"g-token\",\"loginType\":2})]",
                Game.js().toString());
    }

    @Test
    public void failedOrUnknownLoginsSendNothing() {
        ShadowActivity activity = shadowOf(Game.start());
        SDKCenter.showLoginUI("{\"type\":3}");
        Game.idle();
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("facebook登录取消", ShadowToast.getTextOfLatestToast());

        SDKCenter.showLoginUI("{\"type\":2}");
        Game.idle();
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        boolean failureLogged = false;
        // A cancelled Google sign-in is checked only through its line under the jpzmg tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("jpzmg")) {
            failureLogged |= item.msg.startsWith("signInResult:failed code=");
        }
        assertTrue(failureLogged);

        SDKCenter.showLoginUI("{\"type\":1}");
        // Type 1 and a string that is not JSON both return without throwing and start nothing.
        SDKCenter.showLoginUI("not json");
        Game.idle();
        assertNull(activity.getNextStartedActivityForResult());
        assertTrue(Game.js().isEmpty());
    }
}
