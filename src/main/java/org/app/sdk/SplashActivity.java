package org.app.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.app.base.core.intent.IntentHelper;

public class  SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkConfig.getInstance().load(this);
        if (SdkConfig.getInstance().isUseSplash()){
            // Handler() binds to the looper of the current thread, which here is the main thread
            // that runs onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSplashEnd();
                }
            }, 1500);
        }else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSplashEnd();
                }
            }, 100);
        }
    }

    public void onSplashEnd(){
        startActivity(IntentHelper.createIntent(SplashActivity.this, "jpzmg://main"));
        // finish removes this screen from the back stack, so going back from the main screen does
        // not return here.
        finish();
    }


}
