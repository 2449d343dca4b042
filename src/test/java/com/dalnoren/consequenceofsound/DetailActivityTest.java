/*
 * Drives the article detail screen the way a feed's grid opens it. Each test stores articles,
 * starts the activity with the grid's intent and checks the pager, the records written when the
 * page changes, the ad card's close button, the thumbnail-to-full-size image animation and the
 * podcast branch, which uses a media player fragment instead of the pager. The static helpers
 * tapped, open and shownTitle are shared with SearchDetailActivityTest.
 */
package com.dalnoren.consequenceofsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnoren.consequenceofsound.database.DatabaseHelper;
import com.dalnoren.consequenceofsound.database.MainTableDbAdapter;
import com.dalnoren.consequenceofsound.database.MainTableDbAdapterTest;
import com.dalnoren.consequenceofsound.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /** The intent a feed's grid sends: the article, its feed and place in it, and the tapped thumbnail. */
    static Intent tapped(Class<?> screen, int position) {
        // LEFT, TOP, WIDTH and HEIGHT give the thumbnail's screen rectangle, 40,300 at 100x80.
        // imageGrowsFromTheThumbnailIntoPlace checks that the animation starts from this
        // rectangle.
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(Const.Bundle.POSITION, position)
                .putExtra(DetailActivity.IMAGE, "http://127.0.0.1:9/image.png")
                .putExtra(DetailActivity.LEFT, 40).putExtra(DetailActivity.TOP, 300)
                .putExtra(DetailActivity.WIDTH, 100).putExtra(DetailActivity.HEIGHT, 80);
    }

    static <T extends DetailActivity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // setup() leaves posted work queued, and idling the main looper runs it so the pager and
        // layout exist before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The title of the page the pager shows. */
    static String shownTitle(NativeDetailFragment fragment) {
        // Pager children are not kept in page order, so the shown page is found by geometry: it is
        // the child whose left edge equals the pager's horizontal scroll.
        for (int i = 0; i < fragment.viewPager.getChildCount(); i++) {
            View page = fragment.viewPager.getChildAt(i);
            if (page.getLeft() == fragment.viewPager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.page_title)).getText().toString();
            }
        }
        // Returns null when no page lines up with the scroll position.
        return null;
    }

    private DetailActivity openArticle(int position) {
        // Four articles with the same index pair as the MAIN_INDEX and SUB_INDEX extras, plus one
        // under 11. The pager count of 4 shows that only the matching feed is paged.
        MainTableDbAdapter articles = DatabaseHelper.get(RuntimeEnvironment.getApplication()).getMainTableDbAdapter();
        for (int i = 1; i <= 4; i++) {
            articles.insertRow(MainTableDbAdapterTest.article("a" + i, 10, 1));
        }
        articles.insertRow(MainTableDbAdapterTest.article("other", 11, 1));
        // Positions start at 0 and ids at a1, so position p gets article a(p+1); for example,
        // position 2 gets the URL of a3.
        return open(DetailActivity.class, tapped(DetailActivity.class, position)
                .putExtra(Const.Bundle.URL, "http://echopress.example/a" + (position + 1))
                .putExtra(Const.Bundle.MAIN_INDEX, 10).putExtra(Const.Bundle.SUB_INDEX, 1));
    }

    @Test
    public void opensTheFeedAtTheTappedArticle() {
        DetailActivity detail = openArticle(2);
        NativeDetailFragment pager = detail.mNativeDetailFragment;
        assertNotNull(pager);
        assertEquals(4, pager.viewPager.getAdapter().getCount());
        assertEquals(2, pager.viewPager.getCurrentItem());
        // Position 2 is the third article, so its title is Title a3.
        assertEquals("Title a3", shownTitle(pager));

        // The activity stores the measured toolbar height in its bundle, and the pager pads its
        // pages by that height so content starts below the toolbar.
        int toolbarHeight = detail.bundle.getInt("toolbar_height");
        assertEquals(detail.toolbar.getHeight(), toolbarHeight);
        assertTrue(toolbarHeight > 0);
        assertEquals(toolbarHeight, ((ViewGroup) pager.viewPager.getChildAt(0)).getPaddingTop());
    }

    @Test
    public void swipeMarksTheArticleReadAndRecordsIt() {
        DetailActivity detail = openArticle(2);
        NativeDetailFragment pager = detail.mNativeDetailFragment;
        // The toolbar is moved up first so the test can see that the page change puts it back at
        // 0.
        detail.toolbar.setTranslationY(-50);
        // The flag is static and could carry over from an earlier test.
        Const.PageSwiped = false;

        // Changing the page in code runs the pager's page-change handling, which the assertions
        // below check.
        pager.viewPager.setCurrentItem(3);

        assertTrue(Const.PageSwiped);
        MainTableDbAdapter articles = DatabaseHelper.get(detail).getMainTableDbAdapter();
        // Only the newly shown a4 is marked read; a3, shown at opening, is not.
        assertEquals(java.util.Collections.singletonList("a4"), articles.getReadStatus(10, 1));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(detail);
        assertEquals("a4", prefs.getString("id", null));
        assertEquals(3, prefs.getInt("current_position", -1));
        assertEquals("Title a4", prefs.getString("article_title", null));
        assertEquals("Title a4", prefs.getString("article_text", null));
        assertEquals("http://127.0.0.1:9/a4.png", prefs.getString("article_image", null));
        assertEquals("http://echopress.example/a4", prefs.getString("current_url", null));
        assertEquals(3, pager.current_position);
        // The page change resets the toolbar's translation.
        assertEquals(0f, detail.toolbar.getTranslationY(), 0f);
        // page 3 offers the interstitial; none has loaded here, so none shows
        assertFalse(pager.mPublisherInterstitialAd.isLoaded());
    }

    @Test
    public void closeHidesTheAdCard() {
        NativeDetailFragment pager = openArticle(0).mNativeDetailFragment;
        pager.imageViewClose.performClick();
        assertEquals(View.GONE, pager.cardViewAd.getVisibility());
        assertEquals(View.GONE, pager.imageViewClose.getVisibility());
    }

    @Test
    public void imageGrowsFromTheThumbnailIntoPlace() {
        // frames wait for the clock, so the first draw starts the animation and no frame runs it
        ShadowChoreographer.setPaused(true);
        DetailActivity detail = openArticle(0);
        // After 50 ms with frames paused, the image is still scaled down from full size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // during the animation the image is drawn above the pages
        assertTrue(detail.mSquareImageView.getScaleX() < 1f);
        ViewGroup root = (ViewGroup) detail.mSquareImageView.getParent();
        // Being a later child of the same parent than the fragment container puts the image on top
        // of the pages.
        assertTrue(root.indexOfChild(detail.mSquareImageView) > root.indexOfChild(detail.findViewById(R.id.detail_fragment_container)));
        assertEquals(View.VISIBLE, detail.mSquareImageView.getVisibility());

        ShadowChoreographer.setPaused(false);
        // Unpausing frames and running for one second lets the animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] place = new int[2];
        detail.mSquareImageView.getLocationOnScreen(place);
        // Deltas are the thumbnail position minus the final position. With the image at (x, y) on
        // screen, mLeftDelta is 40 - x and mTopDelta is 300 - y.
        assertEquals(40 - place[0], detail.mLeftDelta);
        assertEquals(300 - place[1], detail.mTopDelta);
        // Scales are the thumbnail size over the full size: 100 over the width and 80 over the
        // height.
        assertEquals(100f / detail.mSquareImageView.getWidth(), detail.mWidthScale, 1e-6);
        assertEquals(80f / detail.mSquareImageView.getHeight(), detail.mHeightScale, 1e-6);
        // Scale 1 and translation 0 mean the image ended exactly at its laid-out place.
        assertEquals(1f, detail.mSquareImageView.getScaleX(), 0f);
        assertEquals(1f, detail.mSquareImageView.getScaleY(), 0f);
        assertEquals(0f, detail.mSquareImageView.getTranslationX(), 0f);
        assertEquals(0f, detail.mSquareImageView.getTranslationY(), 0f);
        // after it the pages are not covered
        assertEquals(View.INVISIBLE, detail.mSquareImageView.getVisibility());
    }

    @Test
    public void podcastUrlOpensThePlayer() {
        String episode = "https://rss.acast.com/show/episode-1";
        // For this URL the activity builds the media player fragment and not the pager.
        DetailActivity detail = open(DetailActivity.class, tapped(DetailActivity.class, 0).putExtra(Const.Bundle.URL, episode));
        assertNull(detail.mNativeDetailFragment);
        MediaPlayerNativeDetailFragment player = detail.mMediaPlayerNativeDetailFragment;
        // The video view is given the episode URL unchanged.
        assertEquals(episode, shadowOf(player.videoView).getVideoURIString());

        // The player fragment has its own ad card with the same close behaviour.
        player.imageViewClose.performClick();
        assertEquals(View.GONE, player.cardViewAd.getVisibility());
    }
}
