/*
 * Runs the detail screen in its search form. Before each test, four results are stored: one under
 * another query and three under the query passed in the intent. The screen is then opened at the
 * second of those three. The tests check that the pager holds only the matching results at the
 * tapped one, and that moving to another page marks it read and records it in the default
 * preferences, as the feed version does.
 */
package com.dalnoren.consequenceofsound;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalnoren.consequenceofsound.database.DatabaseHelper;
import com.dalnoren.consequenceofsound.database.SearchTableDbAdapter;
import com.dalnoren.consequenceofsound.database.SearchTableDbAdapterTest;
import com.dalnoren.consequenceofsound.utils.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchDetailActivityTest {

    private SearchTableDbAdapter search;
    private SearchNativeDetailFragment pager;

    @Before
    public void openSecondResult() {
        search = DatabaseHelper.get(RuntimeEnvironment.getApplication()).getSearchTableDbAdapter();
        search.insertRow(SearchTableDbAdapterTest.result("s1", "jazz"));
        for (int i = 2; i <= 4; i++) {
            // The query contains apostrophes, so the lookup by query is exercised with quote
            // characters.
            search.insertRow(SearchTableDbAdapterTest.result("s" + i, "rock 'n' roll"));
        }
        // Position 1 among s2, s3 and s4 is s3.
        SearchDetailActivity detail = DetailActivityTest.open(SearchDetailActivity.class,
                DetailActivityTest.tapped(SearchDetailActivity.class, 1).putExtra(Const.Bundle.QUERY, "rock 'n' roll"));
        pager = detail.mNativeDetailFragment;
    }

    @Test
    public void showsTheSearchKeysResultsAtTheTappedOne() {
        assertEquals(3, pager.viewPager.getAdapter().getCount());
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals("Title s3", DetailActivityTest.shownTitle(pager));
    }

    @Test
    public void swipeMarksTheResultReadAndRecordsIt() {
        // Position 2 is the last page, s4.
        pager.viewPager.setCurrentItem(2);

        // Only s4 is marked read; s3, shown at opening, is not.
        assertEquals(Collections.singletonList("s4"), search.getReadStatus());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals("s4", prefs.getString("id", null));
        assertEquals(2, prefs.getInt("current_position", -1));
        assertEquals("Title s4", prefs.getString("article_title", null));
        assertEquals("http://127.0.0.1:9/s4.png", prefs.getString("article_image", null));
        assertEquals("http://echopress.example/s4", prefs.getString("current_url", null));
        assertEquals(2, pager.current_position);
    }
}
