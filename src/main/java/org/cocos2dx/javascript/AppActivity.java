package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.bugly.crashreport.CrashReport;

import org.app.sdk.AppsFlyerTracker;
import org.app.sdk.LoginManager;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity, opened by jpzmg://main: it sets the SDKs going and hands activity
 * results on to LoginManager.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// LaunchTest expects SDKCenter.sActivity to be this activity once setup ends; JSBridge
		// sends every script through it.
		SDKCenter.initSdkCenter(this);
		AppsFlyerTracker.getInstance().init(getApplication(), this);
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Facebook's and Google's login answers reach LoginManager only through this call.
		LoginManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}
}
