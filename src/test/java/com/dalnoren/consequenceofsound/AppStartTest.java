/*
 * Robolectric tests of app start-up. The application must have created its three tables and set up
 * the image loader. The splash screen must then either open WebUrlActivity on the front page after
 * its timer, or open nothing when left with Back. The timer runs on a real background thread, so
 * the tests wait in real time before draining the main looper, where the handler's start message
 * is queued.
 */
package com.dalnoren.consequenceofsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.dalnoren.consequenceofsound.database.DatabaseHelper;
import com.dalnoren.consequenceofsound.diskcache.ImageCacheManager;
import com.dalnoren.consequenceofsound.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsWithItsDatabaseAndImageLoader() {
        // The cast relies on the manifest naming COSApp as the application class, which
        // Robolectric creates before each test.
        COSApp app = (COSApp) RuntimeEnvironment.getApplication();
        DatabaseHelper helper = DatabaseHelper.get(app);
        List<String> tables = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE '%table' ORDER BY name", null)) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        assertEquals(List.of("app_menu_table", "main_table", "search_table"), tables);
        assertNotNull(helper.getMainTableDbAdapter());
        assertNotNull(ImageCacheManager.getInstance().getImageLoader());
    }

    @Test
    public void splashOpensTheFrontPageAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The timer thread sets mSplashTimeOut just before sending the message, so waiting on the
        // flag and then calling idle() runs the queued handler message.
        Wait.until(() -> splash.mSplashTimeOut);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Const.DOMAIN_NAME, next.getStringExtra("url"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftWithBackOpensNothing() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onBackPressed();
        // Sleeping 2300 ms outlasts the 2000 ms timer so its finally block has run; idleFor then
        // drains the looper to show that no start message was queued.
        Thread.sleep(2300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
