package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Hands native results to the game's JS runtime as one call of JSBridge.onNative(key, data).
 */
public class JSBridge {

	public static void sendToJS(String key, JSONObject data, boolean flag) {
		// key is quoted as a JSON string and data inlined as JSON text, e.g.
		// JSBridge.onNative("Native_login",{"uid":"fb-7",...}).
		final String script = "JSBridge.onNative(" + JSONObject.quote(key) + "," + data + ")";
		((Cocos2dxActivity) SDKCenter.sActivity).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(script);
			}
		});
	}
}
