/*
 * Checks that the comments screen loads its header image from the URL stored in the default shared
 * preferences, shows the stored title, and tints the title, toolbar and divider with the image's
 * dark muted Palette colour. Before each test a loopback HTTP server serves one generated PNG and
 * counts its requests. The preferences point at that server, so a count of one after two openings
 * shows that the second image came from the disk cache. Native graphics mode gives the bitmap real
 * pixels for PNG encoding and for Palette.
 */
package com.dalnoren.consequenceofsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import com.dalnoren.consequenceofsound.utils.Const;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentsActivityTest {

    private HttpServer server;
    /**
     * Counts hits on the image path. It is atomic because the server's handler runs on the
     * server's own thread while the test reads the count on the main thread.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private Bitmap image;

    @Before
    public void serveTheArticleImage() throws Exception {
        // A flat 64x64 fill. The header test checks the width of 64, and the low saturation and
        // lightness give Palette a dark muted swatch that differs from the action bar default,
        // which the header test asserts.
        image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        image.eraseColor(ColorUtils.HSLToColor(new float[]{120f, 0.3f, 0.26f}));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the decoded header has the
        // same pixels as image.
        image.compress(Bitmap.CompressFormat.PNG, 100, png);

        // Port 0 lets the system pick a free port, which is read back when the image URL is built.
        // A backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/header.png", exchange -> {
            requests.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // The length is the exact PNG size, so the body is sent with a fixed length.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        // commit() writes synchronously, so the activity created later in the test already sees
        // these values.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("article_image", "http://127.0.0.1:" + server.getAddress().getPort() + "/header.png")
                .putString("article_title", "Story title")
                .commit();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Assumes a plain ColorDrawable background; any other drawable fails the test with a
     * ClassCastException.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Runs create, start and resume, then pumps the looper until the progress bar is gone and the
     * toolbar has left the default action bar colour. At that point the image has been loaded and
     * Palette has finished.
     */
    private CommentsActivity openWhenTinted() {
        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        Wait.until(() -> comments.progressbar.getVisibility() == View.GONE
                && background(comments.toolbar) != Color.parseColor(Const.ACTIONBAR_BACKGROUND));
        return comments;
    }

    @Test
    public void headerShowsTheImageAndTakesItsDarkMutedColour() {
        CommentsActivity comments = openWhenTinted();

        ImageView header = comments.findViewById(R.id.comments_image);
        assertEquals(64, ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth());
        TextView title = comments.findViewById(R.id.comments_title);
        assertEquals("Story title", title.getText().toString());
        // The expected colour is recomputed from the same bitmap with the default as fallback. The
        // next line proves the fallback was not used, so the equalities below cannot pass just
        // because nothing was tinted.
        int darkMuted = Palette.from(image).generate().getDarkMutedColor(Color.parseColor(Const.ACTIONBAR_BACKGROUND));
        assertNotEquals(Color.parseColor(Const.ACTIONBAR_BACKGROUND), darkMuted);
        assertEquals(darkMuted, background(title));
        assertEquals(darkMuted, background(comments.toolbar));
        assertEquals(darkMuted, background(comments.divider));
        // Exactly one HTTP fetch was made for the image.
        assertEquals(1, requests.get());
    }

    @Test
    public void imageOpenedAgainComesFromTheDiskCache() {
        openWhenTinted();
        // The second activity is built right after the first without pumping the looper for it.
        CommentsActivity again = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        // The progress bar is already gone after setup and no new request was counted, so the
        // image was ready without the network.
        assertEquals(View.GONE, again.progressbar.getVisibility());
        assertTrue(((ImageView) again.findViewById(R.id.comments_image)).getDrawable() instanceof BitmapDrawable);
        assertEquals(1, requests.get());
    }
}
