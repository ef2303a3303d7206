// Stand-in for the Cocos2d-x engine's JS bridge: there is no JS runtime here, so evalString logs
// the script it would run under this class's name, where a run can see what reached JS.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
        return 0;
    }
}
