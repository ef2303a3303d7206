package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.base.core.intent.IntentHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The engine's part in the tests: the main activity as the launch opens it, and what reached JS. */
final class Game {

    static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class,
                IntentHelper.createIntent(RuntimeEnvironment.getApplication(), "jpzmg://main")).setup().get();
    }

    static void idle() {
        // Runs every task due on the main looper, where the billing stub and other callbacks post
        // their answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each script that JSBridge handed to the engine's JS runtime. */
    static List<String> js() {
        List<String> scripts = new ArrayList<>();
        // Scripts are read back from log entries under this tag, oldest first.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** The value of the named AppsFlyer event, once AppsFlyer's thread has tried to send it. */
    static JSONObject appsFlyerEvent(String name) throws Exception {
        // Throws ClassCastException unless the test runs with @Config(application =
        // RecordingApplication.class).
        List<String> events = ((RecordingApplication) RuntimeEnvironment.getApplication()).appsFlyerEvents;
        // Up to 400 rounds of 50 ms, about 20 s, before giving up.
        for (int i = 0; i < 400; i++) {
            for (String event : events) {
                // Entries are "name value"; the space keeps one name from matching a longer one.
                if (event.startsWith(name + " ")) {
                    // Skips the name and its space, e.g. "af_login {...}" gives "{...}".
                    return new JSONObject(event.substring(name.length() + 1));
                }
            }
            Thread.sleep(50);
            idle();
        }
        throw new AssertionError(name + " not among " + events);
    }
}
