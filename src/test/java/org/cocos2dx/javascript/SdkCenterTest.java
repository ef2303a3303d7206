/*
 * Covers the other calls the JS layer makes on SDKCenter, each after Game.start so that SDKCenter
 * has its activity. These are role reports turned into AppsFlyer events, the exit dialog,
 * vibration, settings read from the channel config, language and network codes, opening a URL and
 * reading asset JSON. Some calls take JSON strings and throw JSONException when a key they read is
 * missing or the text is not JSON.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;

import java.util.Locale;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The other calls that the JS layer makes on SDKCenter. */
@RunWith(RobolectricTestRunner.class)
public class SdkCenterTest {

    @Test
    @Config(application = RecordingApplication.class)
    public void roleReportSendsLoginThenYesterdayLogin() throws Exception {
        Game.start();
        SDKCenter.setUserInfo("{\"server_id\":\"s1\",\"server_name\":\"One\",\"role_name\":\"Ann\",\"role_id\":\"r1\","
                + "\"role_lv\":\"9\",\"vip\":\"2\",\"create_role_time\":\"1700000000\",\"data_type\":\"login\","
                + "\"money\":\"10\",\"yesterday_login\":\"1\"}");
        Game.appsFlyerEvent("af_login");
        // A role report with data_type login and yesterday_login 1 gives af_login and then a
        // yesterday_login event whose af_param_1 holds that 1. Each read waits up to 400 times 50
        // ms, or 20 seconds.
        assertEquals("1", Game.appsFlyerEvent("yesterday_login").getString("af_param_1"));
    }

    @Test
    public void exitAsksFirstAndCancelKeepsTheGame() throws Exception {
        AppActivity activity = Game.start();
        try {
            // Without a cancel key the call throws, and the idle below shows that no dialog was
            // left queued.
            SDKCenter.exitGame("{\"title\":\"Exit\",\"msg\":\"Leave?\",\"sure\":\"Yes\"}");
            fail();
        } catch (JSONException expected) {
        }
        Game.idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        SDKCenter.exitGame("{\"title\":\"Exit\",\"msg\":\"Leave?\",\"sure\":\"Yes\",\"cancel\":\"No\"}");
        Game.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(dialog).getTitle().toString());
        assertEquals("Leave?", shadowOf(dialog).getMessage().toString());
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Cancel only dismisses the dialog, and the activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Game.idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void vibratesForTheGivenTime() throws Exception {
        Context context = Game.start();
        // The time arrives as a string and is used as milliseconds.
        SDKCenter.vibrate("{\"time\":\"200\"}");
        assertEquals(200, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void settingsComeFromChannelConfig() throws Exception {
        Game.start();
        // These come from the channel config and are returned as strings, even the flag, which
        // reads "false".
        assertEquals("1", SDKCenter.getPackageTypeID(""));
        assertEquals("false", SDKCenter.getIsUseSDKLogin(""));
        assertEquals("3", SDKCenter.getLoginType(""));
        // func_type 101 answers isR2, and the role update (1) and type 7 answer an empty string.
        // Text that is not JSON throws here, unlike showLoginUI, which ignores it.
        assertEquals("isR2", SDKCenter.callFunction("{\"func_type\":101}"));
        assertEquals("", SDKCenter.callFunction("{\"func_type\":1,\"vip\":\"2\",\"nickname\":\"Ann\",\"lv\":\"9\",\"server_id\":\"s1\"}"));
        assertEquals("", SDKCenter.callFunction("{\"func_type\":7}"));
        try {
            SDKCenter.callFunction("not json");
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void deviceFacts() {
        Context context = Game.start();
        Locale before = Locale.getDefault();
        // Each case is language, country and expected code. Hong Kong maps to tw like Taiwan, and
        // the default is restored in finally so the rest of the run keeps it.
        String[][] cases = {{"zh", "CN", "cn"}, {"zh", "TW", "tw"}, {"zh", "HK", "tw"}, {"en", "US", "en"}};
        try {
            for (String[] c : cases) {
                Locale.setDefault(new Locale(c[0], c[1]));
                assertEquals(c[2], SDKCenter.getLocalLanguage());
            }
        } finally {
            Locale.setDefault(before);
        }

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Wi-Fi gives 1, mobile gives 0, and no active network also gives 0, so 0 does not tell
        // mobile from offline.
        assertEquals("1", SDKCenter.getNetType());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("0", SDKCenter.getNetType());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("0", SDKCenter.getNetType());
    }

    @Test
    public void opensUrlAndReadsAssets() {
        AppActivity activity = Game.start();
        SDKCenter.openUrl("https://example.com/news");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/news"), opened.getData());

        String config = SDKCenter.getJson("blchannel.json");
        // The asset's text comes back without line breaks but with its spacing kept, and a missing
        // asset gives null rather than throwing.
        assertTrue(config.startsWith("{  \"channel_type\": 1,"));
        assertFalse(config.contains("\n"));
        assertNull(SDKCenter.getJson("missing.json"));
    }
}
