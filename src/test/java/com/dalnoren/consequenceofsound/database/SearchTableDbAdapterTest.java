/*
 * Exercises SearchTableDbAdapter. fill() stores three results under two search keys, one of which
 * contains apostrophes. The tests check listing by key, read marks, content lookup, clearing, and
 * resetting the autoincrement counter so row numbering restarts.
 */
package com.dalnoren.consequenceofsound.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnoren.consequenceofsound.classes.SearchItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTableDbAdapterTest {

    private SearchTableDbAdapter search;

    /**
     * Reuses the article filler, so every value is derived from the id, and adds the search key
     * that groups results.
     */
    public static SearchItem result(String id, String key) {
        SearchItem item = MainTableDbAdapterTest.filled(new SearchItem(), id);
        item.setSearch_key(key);
        return item;
    }

    @Before
    public void fill() {
        search = DatabaseHelper.get(RuntimeEnvironment.getApplication()).getSearchTableDbAdapter();
        search.insertRow(result("s1", "rock"));
        // The quotes in this key check that lookups by key cope with apostrophes.
        search.insertRow(result("s2", "rock 'n' roll"));
        search.insertRow(result("s3", "rock 'n' roll"));
    }

    @Test
    public void storesResultsAndListsThemBySearchKey() {
        // Matching is exact: "rock" returns only s1, not the two "rock 'n' roll" rows, and an
        // unknown key gives an empty list.
        List<SearchItem> results = search.getTitles("rock 'n' roll");
        assertEquals(2, results.size());
        assertEquals("s2", results.get(0).getId());
        assertEquals("Title s2", results.get(0).getTitle());
        assertEquals("http://127.0.0.1:9/s2.png", results.get(0).getImagePath());
        assertEquals("rock 'n' roll", results.get(0).getSearch_key());
        assertEquals(1, search.getTitles("rock").size());
        assertTrue(search.getTitles("jazz").isEmpty());
        assertFalse(search.isTableEmpty("rock 'n' roll"));
        assertTrue(search.isTableEmpty("jazz"));
        assertEquals(3, search.getTableItemsCount());
        // getExistingArticles lists ids from every key, in insertion order.
        assertEquals(Arrays.asList("s1", "s2", "s3"), search.getExistingArticles());
    }

    @Test
    public void marksReadAndReadsContent() {
        // getReadStatus takes no key and so covers the whole table.
        assertTrue(search.getReadStatus().isEmpty());
        search.updateRow("s3", 1);
        assertEquals(Collections.singletonList("s3"), search.getReadStatus());
        assertEquals("<p>Content s1</p>", search.getContent("rock", "s1"));
    }

    @Test
    public void clearingEmptiesTheTableAndResetsTheIds() {
        // clearFeed without arguments empties the whole table.
        search.clearFeed();
        assertEquals(0, search.getTableItemsCount());
        assertTrue(search.getExistingArticles().isEmpty());

        search.insertRow(result("s4", "pop"));
        // clearTable alone deletes rows but keeps the AUTOINCREMENT counter in sqlite_sequence,
        // which would give s5 the number 5. clearAutoIncrement resets that counter, so s5 is
        // expected to get _sno 1.
        search.clearTable(DatabaseHelper.SEARCH_TABLE);
        search.clearAutoIncrement(DatabaseHelper.SEARCH_TABLE);
        search.insertRow(result("s5", "pop"));
        // query returns a raw cursor, which try-with-resources closes.
        try (android.database.Cursor c = search.query("SELECT _sno FROM search_table")) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
    }
}
