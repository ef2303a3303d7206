/*
 * Follows the launch as a launcher starts it. The launcher intent must reach SplashActivity, whose
 * main looper is then moved to 1 ms before, and then exactly to, 1500 ms after its creation, so
 * the next activity must start at that instant and not earlier. The started intent must then
 * resolve to AppActivity, which is built and checked for having set SDKCenter going.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;

import java.time.Duration;

import org.app.sdk.LoginManager;
import org.app.sdk.SdkConfig;
import org.app.sdk.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launch, as the launcher runs it; the README's start command runs this test. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensSplashThenMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);
        System.out.println("launch: launcher resolves to " + launcher.activityInfo.name);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).create();
        // The 1500 ms wait is measured from here, right after create and before start and resume.
        long created = SystemClock.uptimeMillis();
        splash.start().resume();
        assertTrue("blchannel.json's is_use_splash", SdkConfig.getInstance().isUseSplash());
        System.out.println("launch: splash shown, is_use_splash = true, waiting 1500 ms");

        // Idles only for the time left until 1499 ms after creation. For example, if created was
        // 100 and the clock now reads 104, it idles 1495 ms to reach 1599, so nothing may have
        // started yet.
        shadowOf(splash.get().getMainLooper()).idleFor(Duration.ofMillis(created + 1499 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(app).getNextStartedActivity());
        // One more millisecond reaches the 1500 ms mark, where the next activity must have been
        // started and the splash must be finishing.
        shadowOf(splash.get().getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(splash.get().isFinishing());

        ResolveInfo main = app.getPackageManager().resolveActivity(next, 0);
        assertEquals(AppActivity.class.getName(), main.activityInfo.name);
        System.out.println("launch: " + next.getData() + " resolves to " + main.activityInfo.name);

        // setup runs create, start and resume, and onCreate hands the activity to
        // SDKCenter.initSdkCenter, which the next line checks.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        assertSame(activity, SDKCenter.sActivity);
        assertNotNull(LoginManager.googleClient);
        System.out.println("launch: AppActivity running, SDKCenter set going");
    }
}
