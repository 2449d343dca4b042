/*
 * Covers two areas. The first is how an opened OneSignal notification is routed to a screen by its
 * additional data. The second is the web-page activities that load the URL passed in their intent.
 * Notification tests build a payload in the JSON shape the library reads, hand it to the library
 * and read the next activity the application was asked to start. The last test checks the
 * application class's tracker cache and database reference.
 */
package com.dalnoren.consequenceofsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.onesignal.NotificationOpenedReceiver;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PushAndWebPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The custom field is a JSON string, not an object. It holds the notification id under i and
     * the additional data under a; with null there is no a key at all.
     */
    private static JSONObject payload(JSONObject additionalData) throws Exception {
        JSONObject custom = new JSONObject().put("i", "n-1");
        if (additionalData != null) {
            custom.put("a", additionalData);
        }
        return new JSONObject().put("alert", "Body").put("title", "Title").put("custom", custom.toString());
    }

    private Intent openedBy(JSONObject additionalData) throws Exception {
        // Calls the library's open handling directly for notification n-1, then idles the main
        // looper so posted work runs before the started activity is read.
        OneSignal.handleNotificationOpen(app, new JSONArray().put(payload(additionalData)), false, "n-1");
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tappedNotificationForTheSiteOpensTheBrowser() throws Exception {
        String url = "https://news-site.example/2026/12/story/";
        // This test goes through the library's broadcast receiver instead, with the payload under
        // onesignalData, so the tapped-intent path is also covered.
        Intent tap = new Intent()
                .putExtra("onesignalData", payload(new JSONObject().put("URL", url)).toString())
                .putExtra("androidNotificationId", 7);
        new NotificationOpenedReceiver().onReceive(app, tap);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("url"));
        // The activity is started from the application context, not from an activity, so the
        // NEW_TASK flag is required.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void notificationsAreRoutedByTheirData() throws Exception {
        // Three cases: a store URL opens StoreActivity with that URL, no additional data opens the
        // splash, and data without a URL starts nothing.
        Intent store = openedBy(new JSONObject().put("URL", "https://store.example/item/5"));
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("https://store.example/item/5", store.getStringExtra("url"));

        Intent splash = openedBy(null);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        assertNull(openedBy(new JSONObject().put("other", "x")));
    }

    private static <T extends Activity> T open(Class<T> screen, String url) {
        // Each web screen reads its address from the url extra.
        return Robolectric.buildActivity(screen, new Intent().putExtra("url", url)).setup().get();
    }

    @Test
    public void browserLoadsItsUrlWalksBackAndClosesTheAd() {
        WebUrlActivity browser = open(WebUrlActivity.class, "http://echopress.example");
        ShadowWebView web = shadowOf(browser.webView);
        assertEquals("http://echopress.example", web.getLastLoadedUrl());
        assertTrue(browser.webView.getSettings().getJavaScriptEnabled());

        // Three history entries allow back to work twice before no history is left.
        web.pushEntryToHistory("http://echopress.example");
        web.pushEntryToHistory("http://echopress.example/page2");
        web.pushEntryToHistory("http://echopress.example/page3");
        // the WebView's key listener, as the view hands it the back key (Robolectric's WebView has no key dispatch)
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(browser.webView, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(keys.onKey(browser.webView, KeyEvent.KEYCODE_BACK, back));
        // The key-up is not asserted, but the goBack count staying at 1 shows that only key-down
        // goes back.
        keys.onKey(browser.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(keys.onKey(browser.webView, KeyEvent.KEYCODE_BACK, back));
        // Only the first entry is left, so the listener returns false and the back key is left to
        // the activity.
        assertFalse(keys.onKey(browser.webView, KeyEvent.KEYCODE_BACK, back));

        browser.imageViewClose.performClick();
        assertEquals(View.GONE, browser.cardViewAd.getVisibility());
        assertEquals(View.GONE, browser.imageViewClose.getVisibility());
    }

    @Test
    public void storeAndInfoPagesShowTheirUrl() {
        StoreActivity store = open(StoreActivity.class, "https://store.example/item/5");
        assertEquals("https://store.example/item/5", shadowOf(store.webView).getLastLoadedUrl());

        // The terms, about and privacy screens each load their URL with JavaScript on and each
        // sets its own chrome client class.
        WebView[] pages = {
                open(TCActivity.class, "http://echopress.example/terms").webView,
                open(AboutUsActivity.class, "http://echopress.example/about").webView,
                open(PrivacyPolicyActivity.class, "http://echopress.example/privacy").webView};
        Class<?>[] clients = {TCChromeClient.class, AboutUsChromeClient.class, PrivacyPolicyChromeClient.class};
        String[] urls = {"terms", "about", "privacy"};
        for (int i = 0; i < pages.length; i++) {
            assertEquals("http://echopress.example/" + urls[i], shadowOf(pages[i]).getLastLoadedUrl());
            assertTrue(pages[i].getSettings().getJavaScriptEnabled());
            // assertSame on the class requires that exact class; a subclass would fail.
            assertSame(clients[i], shadowOf(pages[i]).getWebChromeClient().getClass());
        }
    }

    @Test
    public void trackerIsCachedByNameAndTheDatabaseReferenceIsOne() {
        // The Robolectric application is the app's own application class, so the cast holds.
        COSApp cos = (COSApp) app;
        assertNotNull(cos.getTracker(COSApp.TrackerName.APP_TRACKER));
        // Repeated calls return the same object, so trackers are cached by name.
        assertSame(cos.getTracker(COSApp.TrackerName.APP_TRACKER), cos.getTracker(COSApp.TrackerName.APP_TRACKER));
        // GLOBAL_TRACKER has no tracker here and gives null.
        assertNull(cos.getTracker(COSApp.TrackerName.GLOBAL_TRACKER));
        assertNotNull(COSApp.getDatabaseReference());
    }
}
