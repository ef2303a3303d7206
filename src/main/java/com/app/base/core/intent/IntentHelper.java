package com.app.base.core.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentHelper {

    /**
     * The view intent for uri, kept within this app, so "jpzmg://main" opens the main activity.
     */
    public static Intent createIntent(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limits resolution to this app's own activities, so no other app can receive the link.
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
