package org.cocos2dx.javascript;

import android.app.Application;
import android.content.SharedPreferences;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application for tests that read AppsFlyer's events. AppsFlyer keeps only the last event it
 * tried to send, in its preferences, and sends from several threads; this records each event's
 * name and value as AppsFlyer stores them there, in the order they are stored.
 */
public class RecordingApplication extends Application {
    /**
     * Copy-on-write, so Game can read the list while AppsFlyer's threads add to it.
     */
    final List<String> appsFlyerEvents = new CopyOnWriteArrayList<>();

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        final SharedPreferences preferences = super.getSharedPreferences(name, mode);
        // Only AppsFlyer's preference file is wrapped; all others come back as they are.
        if (!name.equals("appsflyer-data")) {
            return preferences;
        }
        return (SharedPreferences) Proxy.newProxyInstance(getClassLoader(), new Class<?>[] {SharedPreferences.class},
                (proxy, method, args) -> method.getName().equals("edit") ? recording(preferences.edit()) : method.invoke(preferences, args));
    }

    private SharedPreferences.Editor recording(final SharedPreferences.Editor editor) {
        // One name and value per editor, so editors on different threads never mix their events.
        final String[] event = new String[2];
        return (SharedPreferences.Editor) Proxy.newProxyInstance(getClassLoader(), new Class<?>[] {SharedPreferences.Editor.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("putString") && args[0].equals("prev_event_name")) {
                        event[0] = (String) args[1];
                    } else if (method.getName().equals("putString") && args[0].equals("prev_event_value")) {
                        event[1] = (String) args[1];
                    } else if (method.getName().equals("apply") && event[0] != null) {
                        appsFlyerEvents.add(event[0] + " " + event[1]);
                    }
                    Object result = method.invoke(editor, args);
                    // Chained calls get the proxy back, so later puts in the chain are still seen.
                    return result == editor ? proxy : result;
                });
    }
}
