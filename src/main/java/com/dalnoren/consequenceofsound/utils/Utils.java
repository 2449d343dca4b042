/*
 * Static helpers for an Android reader app. They cover external-storage checks with API-level
 * fallbacks, Jsoup rewriting of article HTML so images, links, iframes and editors-picks lists fit
 * the screen, display size lookup, and checking for or opening an app's store page. The methods do
 * not depend on each other, except that launchAppInPlayStore builds both of its Intents through
 * constructIntentForApp. resizeElementsInHtml parses once, runs ordered style passes over one
 * Document, then serializes it. No instance can be created, and the public static index field is
 * the only mutable shared state.
 */
package com.dalnoren.consequenceofsound.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;

import java.io.File;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Utils {

    /**
     * 8 * 1024 = 8192 bytes.
     */
    public static final int IO_BUFFER_SIZE = 8 * 1024;
    /**
     * Applied inline to every anchor by resizeElementsInHtml, then overridden for anchors whose
     * class contains rafl.
     */
    public static final String LINK_COLOR = "#009ABE";

    /**
     * Both prefixes are matched with contains against each img src, and any image that matches is
     * removed from the article.
     */
    public static final String ADD_COMMENT_STRING = "http://feeds.wordpress.com/1.0/comments/sample-blog.example";
    public static final String EMPTY_PIXEL_STRING = "http://pixel.wp.com/b.gif?host=sample-blog.example";

    // Prevent instantiation
    private Utils() {
    }

    public static int index = 0;

    /**
     * Check if external storage is built-in or removable.
     *
     * @return True if external storage is removable (like an SD card), false otherwise.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean isExternalStorageRemovable() {
        // Before API 9 the platform query is unavailable, so true is returned without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * Get the external app cache directory.
     *
     * @param context The context to use
     * @return The external cache dir
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getExternalCacheDir(Context context) {
        if (hasExternalCacheDir()) {
            return context.getExternalCacheDir();
        }

        // Before Froyo we need to construct the external cache dir ourselves
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        // For example, package com.a.b gives <storage root>/Android/data/com.a.b/cache/.
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    public static boolean hasExternalCacheDir() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * w equal to MATCH_PARENT (-1) becomes "100%" and any other w becomes pixels, while h is
     * always pixels; for example w=640, h=360 gives "640px" and "360px". These two values reach
     * only iframes of class youtube-player and iframes whose src matches none of the listed hosts.
     */
    public static String resizeElementsInHtml(String html, int w, int h) {
        String width, height;

        if (w == FrameLayout.LayoutParams.MATCH_PARENT) {
            width = String.valueOf(100) + "%";
        } else {
            width = String.valueOf(w) + "px";
        }

        height = String.valueOf(h) + "px";

        Document doc = Jsoup.parse(html);

        // Every img is set to full container width; the editors-picks pass later replaces this
        // style for images in those lists.
        doc.select("img").attr("style", "width:100%").attr("height", "auto");

        Elements images = doc.select("img");
        for (Element image : images) {
            String src = image.attr("src");
            if (src.contains(ADD_COMMENT_STRING) || src.contains(EMPTY_PIXEL_STRING)) {
                image.remove();
            }
        }

        // This overwrites any existing anchor style, so it must run before the rafl pass that
        // replaces it for matching anchors.
        doc.select("a").attr("style", "text-decoration:none; color:" + LINK_COLOR);

        Elements paragraphs = doc.select("p");
        for (Element p : paragraphs) {
            Elements links = p.select("a");
            for (Element a : links) {
                if (a.hasAttr("class")) {

                    // A substring test on the whole class string, so any class value containing
                    // rafl matches.
                    if (a.attr("class").contains("rafl")) {

                        Log.d("Newsreader", "Contains RAFL");
                        a.attr("style", "display:block; margin: 0 auto; width:" + "100" + "%; height:" + "auto" + ";");

                    }
                }
            }
        }

        Elements videos = doc.select("iframe");
        for (Element video : videos) {
            if (video.hasAttr("src")) {
                String link = video.attr("src");
                // String.replace rewrites every fs=1 occurrence in src to fs=0, and this happens
                // before any styling.
                if (link.contains("fs=1")) {
                    link = link.replace("fs=1", "fs=0");
                    video.attr("src", link);
                }
            }

            // The class attribute takes precedence over src, so an iframe that has a class never
            // reaches the host checks below, whatever its source.
            if (video.hasAttr("class")) {
                if (video.attr("class").contains("youtube-player")) {
                    video.attr("style", "width:" + width + "; height:" + height);
                } else {
                    video.attr("style", "width:" + "100" + "%; height:" + "auto");
                }
            } else if (video.hasAttr("src")) {
                String src = video.attr("src");
                if (src != null) {
                    if (src.contains("audiomack.com")) {
                        video.attr("style", "display:block; margin: 0 auto; width:" + "100" + "%; height:" + "110" + "px;");
                    } else if (src.contains(("soundcloud.com")) || src.contains("spotify.com")) {
                        if(src.contains("spotify.com")) {
                            // Height is copied from the iframe's own height attribute; if that
                            // attribute is absent, jsoup returns "" and the style reads
                            // "height:px".
                            video.attr("style", "width:" + "100" + "%;height:" + video.attr("height") + "px;margin-bottom:16px;");
                        } else {
                            video.attr("style", "width:" + "100" + "%; height:" + "auto");
                        }
                    } else if(src.contains(("embed.music.apple.com"))) {
                        video.attr("style", "width:100%;height:"+video.attr("height") + "px;margin-bottom:16px;background:#000");
                    } else {
                        // Iframes from unrecognised hosts are centred and sized with the computed
                        // width and height.
                        video.attr("style", "display:block; margin: 0 auto; width:" + width + "; height:" + height + ";");
                    }
                }
            } else {
                // Reached only by iframes that have neither a class nor a src.
                video.attr("style", "width:" + "100" + "%; height:" + "auto");
            }

        }

        // Only paragraphs inside article elements get the typography and side padding.
        Elements articles = doc.select("article");
        for (Element article : articles) {
            Elements articleParagraphs = article.select("p");
            for (Element paragraph : articleParagraphs) {

                paragraph.attr("style", "font-family: 'Roboto', sans-serif; font-weight: 400;  font-size: 17px; line-height: 200%; padding-left: 25px; padding-right:25px;");

            }
        }

        Elements divs = doc.select("div");
        for (Element div : divs) {
            if (div.hasAttr("class")) {

                // A substring match on the class, like the rafl check.
                if (div.attr("class").contains("editors-picks")) {
                    Elements uls = div.select("ul");
                    for (Element ul : uls) {
                        // Pulls the list 40px to the left, offsetting the default list
                        // indentation.
                        ul.attr("style", "margin:0 0 0 -40px;");
                        Elements lis = ul.select("li");
                        for (Element li : lis) {
                            li.attr("style", "display:block;list-style:none;line-height:16px;margin-bottom:20px;");
                            Elements imgs = li.select("img");
                            for (Element img : imgs) {
                                // Drops the full-width style set earlier so each thumbnail floats
                                // left beside its text.
                                img.removeAttr("style");
                                img.attr("style", "float:left;margin:0 20px 0 0;");
                            }
                            Elements liDivs = li.select("div");
                            for (Element liDiv : liDivs) {
                                if (liDiv.hasAttr("class")) {
                                    // Unlike the other checks, this one needs an exact,
                                    // case-insensitive class of title. The appended clearing div
                                    // stops later content from wrapping around the floated image.
                                    if (liDiv.attr("class").equalsIgnoreCase("title")) {
                                        liDiv.append("<div style=\"clear:both;\"></div>");

                                    }
                                }
                            }
                            // The paragraphs are selected from lis, meaning every item of the
                            // current list, so each iteration removes all paragraphs in the whole
                            // list, not just in li.
                            Elements remove = lis.select("p");
                            remove.remove();
                        }
                    }
                }
            }
        }

        // Serializes the whole document, including the html, head and body wrappers that
        // Jsoup.parse adds around fragments.
        return doc.html();
    }

    @SuppressLint("NewApi")
    public static Point getDisplaySize(final Display display) {
        final Point point = new Point();
        try {
            // Display.getSize exists from API 13; on older platforms the call throws
            // NoSuchMethodError and the deprecated width and height getters fill the point
            // instead.
            display.getSize(point);
        } catch (NoSuchMethodError noSuchMethodError) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * Check if an app is installed on the user's device.
     *
     * @param context     - application context.
     * @param packageName - the packageName of the app to be checked.
     * @return true if app is installed; false if not.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only the exception matters here; the returned info is ignored, and flags 0 requests
            // no extra data.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Launches the Google Play Store to the page which the given packageName represents.
     * Falls back to the Play Store website if no app handles the market link.
     *
     * @param context     - application context.
     * @param packageName - the packageName of the app.
     */
    public static void launchAppInPlayStore(Context context, String packageName) {
        try {
            // The market scheme is tried first; if no activity handles it,
            // ActivityNotFoundException sends the same package to the web store URL. That second
            // startActivity is not wrapped in a try.
            final Intent playStoreIntent = constructIntentForApp("market://details", packageName);
            context.startActivity(playStoreIntent);
        } catch (ActivityNotFoundException anfe) {
            final Intent webPlayStoreIntent = constructIntentForApp("https://play.google.com/store/apps/details", packageName);
            context.startActivity(webPlayStoreIntent);
        }
    }

    /**
     * An <code>Intent</code> that views the store page of the given package.
     *
     * @return the <code>Intent</code> for the given store link.
     */
    private static Intent constructIntentForApp(final String appStoreProtocol, final String packageName) {
        final String uriContents = String.format("%s?id=%s", appStoreProtocol, packageName);

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriContents));

        // Open the store in a separate task that is kept out of the history
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both branches set NO_HISTORY and MULTIPLE_TASK; only the document-related flag
            // changes with the API level.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        // The callers pass the application context, which starts activities only in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }
}
