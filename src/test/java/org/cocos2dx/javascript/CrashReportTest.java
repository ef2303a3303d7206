package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A JS error reaches the crash reporter. Bugly keeps the context of its first start, so this runs
 * in a JVM of its own (surefire forks one a class), where it is that first start.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void jsErrorIsRecordedByCrashReporter() throws Exception {
        Context context = Game.start();
        SDKCenter.dealErrorLog("{\"message\":\"boom\",\"stack\":\"at main.js:1\"}");
        String report = "";
        // Polls up to 400 times at 50 ms, about 20 s, until Bugly has written a crash row; an
        // empty report means none yet.
        for (int i = 0; i < 400 && report.isEmpty(); i++) {
            Thread.sleep(50);
            Game.idle();
            if (context.getDatabasePath("bugly_db_").exists()) {
                SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("bugly_db_").getPath(), null, 0);
                Cursor crashes = db.rawQuery("select _dt from t_cr", null);
                if (crashes.moveToFirst()) {
                    // ISO-8859-1 maps every byte to one char, so the binary blob always decodes
                    // and the regex can search it.
                    report = new String(crashes.getBlob(0), StandardCharsets.ISO_8859_1);
                }
                db.close();
            }
        }
        // The JS message must appear as a Throwable and the JS stack as its cause.
        assertTrue(report, report.matches("(?s).*java\\.lang\\.Throwable:boom.*Caused by:.java\\.lang\\.Throwable:at main\\.js:1.*"));
    }
}
