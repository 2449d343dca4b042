/*
 * Checks the Utils helpers under Robolectric. resizeElementsInHtml rewrites article HTML for a
 * given frame width and height, and the result is parsed back with Jsoup so each test can read
 * single attributes by element id. isAppInstalled is checked against the test app's own package
 * and a missing one. launchAppInPlayStore is expected to open the web store page when only a
 * browser handles it, and the market URI once an activity resolves that.
 */
package com.dalnoren.consequenceofsound.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.FrameLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Parsing the output lets tests inspect attributes by id instead of comparing exact HTML
     * strings.
     */
    private static Document fit(String html, int w, int h) {
        return Jsoup.parse(Utils.resizeElementsInHtml(html, w, h));
    }

    private static String style(Document doc, String id) {
        return doc.getElementById(id).attr("style");
    }

    @Test
    public void articleHtmlIsFittedToTheScreen() {
        // The input mixes a styled content image, two images whose src is built from
        // ADD_COMMENT_STRING and EMPTY_PIXEL_STRING, a plain link, and a link with class rafl.
        Document doc = fit("<p><img id='photo' src='http://echopress.example/a.jpg' style='width:20px'>"
                + "<img src='" + Utils.ADD_COMMENT_STRING + "/1/'>"
                + "<img src='" + Utils.EMPTY_PIXEL_STRING + "&amp;x=1'>"
                + "<a id='link' href='http://echopress.example/b'>b</a>"
                + "<a id='rafl' class='rafl' href='http://echopress.example/c'>c</a></p>", 640, 360);

        // The two images built from the Utils constants are expected to be removed, leaving only
        // photo.
        assertEquals(1, doc.select("img").size());
        // The image's own width:20px style is replaced, not merged.
        assertEquals("width:100%", style(doc, "photo"));
        assertEquals("auto", doc.getElementById("photo").attr("height"));
        // Plain links lose their underline and take LINK_COLOR.
        assertEquals("text-decoration:none; color:" + Utils.LINK_COLOR, style(doc, "link"));
        assertTrue(style(doc, "rafl").startsWith("display:block"));
    }

    @Test
    public void eachKindOfFrameIsSizedAsItsSourceNeeds() {
        // Frames are told apart by class and by src host. There is one of each kind, plus a frame
        // with neither class nor src.
        Document doc = fit("<iframe id='yt' class='youtube-player' src='http://video.example/v?fs=1&amp;hl=en'></iframe>"
                + "<iframe id='classed' class='embed' src='http://video.example/v'></iframe>"
                + "<iframe id='audiomack' src='https://audiomack.com/embed/x'></iframe>"
                + "<iframe id='spotify' src='https://open.spotify.com/embed/x' height='380'></iframe>"
                + "<iframe id='soundcloud' src='https://w.soundcloud.com/player/x'></iframe>"
                + "<iframe id='apple' src='https://embed.music.apple.com/x' height='450'></iframe>"
                + "<iframe id='other' src='https://vimeo.example/x'></iframe>"
                + "<iframe id='bare'></iframe>", 640, 360);

        // A youtube-player frame gets the exact pixel size passed in. Its fs=1 becomes fs=0 while
        // hl=en is kept, and the &amp; in the markup is & once parsed.
        assertEquals("width:640px; height:360px", style(doc, "yt"));
        assertEquals("http://video.example/v?fs=0&hl=en", doc.getElementById("yt").attr("src"));
        assertEquals("width:100%; height:auto", style(doc, "classed"));
        assertTrue(style(doc, "audiomack").endsWith("height:110px;"));
        // The spotify and apple frames keep their own height attribute as a pixel height, 380 and
        // 450.
        assertEquals("width:100%;height:380px;margin-bottom:16px;", style(doc, "spotify"));
        assertEquals("width:100%; height:auto", style(doc, "soundcloud"));
        assertEquals("width:100%;height:450px;margin-bottom:16px;background:#000", style(doc, "apple"));
        // A frame from a host with no special case is centred and given the passed pixel size,
        // here 640 by 360.
        assertEquals("display:block; margin: 0 auto; width:640px; height:360px;", style(doc, "other"));
        // A frame without class or src falls back to full width with automatic height.
        assertEquals("width:100%; height:auto", style(doc, "bare"));

        // With MATCH_PARENT as the width, the youtube frame is expected to take 100% width while
        // the height stays in pixels (200px).
        Document full = fit("<iframe id='yt' class='youtube-player'></iframe>", FrameLayout.LayoutParams.MATCH_PARENT, 200);
        assertEquals("width:100%; height:200px", style(full, "yt"));
    }

    @Test
    public void tellsWhetherAnAppIsInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        // The running test app's own package counts as installed.
        assertTrue(Utils.isAppInstalled(app, app.getPackageName()));
        assertFalse(Utils.isAppInstalled(app, "com.example.missing"));
    }

    /**
     * Builds a ResolveInfo so Robolectric's package manager reports an activity for a given
     * intent.
     */
    private static ResolveInfo handler(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    @Test
    public void opensTheStoreAppOrElseTheWebStorePage() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, startActivity throws when no activity resolves the intent, so
        // which URI gets opened depends on the handlers registered below.
        shadowOf(app).checkActivities(true);
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app");
        // At first only the web URL has a handler, so launching must fall back to the browser
        // page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), handler("com.example.browser"));

        Utils.launchAppInPlayStore(app, "com.example.app");
        assertEquals(web, shadowOf(app).getNextStartedActivity().getData());

        Uri market = Uri.parse("market://details?id=com.example.app");
        // Once the market URI resolves, the same call is expected to open it instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), handler("com.example.store"));
        Utils.launchAppInPlayStore(app, "com.example.app");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(market, opened.getData());
        // Starting an activity from an Application context needs FLAG_ACTIVITY_NEW_TASK, so the
        // test checks the flag is set.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
