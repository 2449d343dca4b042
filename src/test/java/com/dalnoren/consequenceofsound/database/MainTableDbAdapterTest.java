/*
 * Exercises the adapters handed out by the DatabaseHelper singleton. fill() stores three articles:
 * two in feed (10, 1) and one in feed (10, 2) whose id contains an apostrophe. The tests then
 * cover per-feed listing, lookups by id, read marks, clearing, and cursor closing across all three
 * adapters. The static builders filled and article are also used by SearchTableDbAdapterTest to
 * make its rows.
 */
package com.dalnoren.consequenceofsound.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalnoren.consequenceofsound.classes.Item;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTableDbAdapterTest {

    private MainTableDbAdapter articles;

    /** An article with values made from its id, as the feed parser stores them. */
    static <T extends Item> T filled(T item, String id) {
        // The generic type lets SearchItem reuse this filler and keep its subtype. Every text
        // value is derived from the id so assertions can predict it, e.g. id "a1" gives title
        // "Title a1" and author "Author a1".
        item.setId(id);
        item.setTitle("Title " + id);
        item.setAuthor("Author " + id);
        item.setContent("<p>Content " + id + "</p>");
        item.setExcerpt("Excerpt " + id);
        item.setImagePath("http://127.0.0.1:9/" + id + ".png");
        item.setLink("http://echopress.example/" + id);
        item.setDate("2026-12-01");
        return item;
    }

    /**
     * A feed is identified by the pair (mainIndex, subIndex). Every article gets the same fixed
     * colour so getPaletteColorForId has a known answer.
     */
    public static Item article(String id, int mainIndex, int subIndex) {
        Item item = filled(new Item(), id);
        item.setMain_index(mainIndex);
        item.setSub_index(subIndex);
        item.setImage_hex_color(0xFF102030);
        return item;
    }

    @Before
    public void fill() {
        // The adapter comes from the singleton helper, so it shares that helper's database with
        // the menu and search adapters used later.
        articles = DatabaseHelper.get(RuntimeEnvironment.getApplication()).getMainTableDbAdapter();
        articles.insertRow(article("a1", 10, 1));
        articles.insertRow(article("a2", 10, 1));
        // The apostrophe in this id checks that lookups and updates by id cope with a quote
        // character inside the value.
        articles.insertRow(article("it's", 10, 2));
    }

    @Test
    public void storesArticlesAndListsOneFeed() {
        // Only rows stored under (10, 1) are expected, and a1 comes first because it was inserted
        // first.
        List<Item> feed = articles.getTitles(10, 1);
        assertEquals(2, feed.size());
        Item first = feed.get(0);
        assertEquals("a1", first.getId());
        assertEquals("Title a1", first.getTitle());
        assertEquals("Author a1", first.getAuthor());
        assertEquals("http://127.0.0.1:9/a1.png", first.getImagePath());
        assertEquals("http://echopress.example/a1", first.getLink());
        assertEquals(1, first.getSub_index());
        assertEquals(0, first.getHas_read());
        // getTitles returns an empty list, not null, for a feed with no rows.
        assertTrue(articles.getTitles(11, 1).isEmpty());
        // isTableEmpty answers for one feed: (10, 2) holds "it's", while (11, 1) holds nothing.
        // getTableItemsCount, in contrast, counts all 3 rows across feeds.
        assertFalse(articles.isTableEmpty(10, 2));
        assertTrue(articles.isTableEmpty(11, 1));
        assertEquals(3, articles.getTableItemsCount());
    }

    @Test
    public void readsContentColourAndReadMarks() {
        assertEquals("<p>Content it's</p>", articles.getContent(DatabaseHelper.MAIN_TABLE, "it's"));
        assertEquals(0xFF102030, articles.getPaletteColorForId("a2"));
        // An id with no row gives colour 0 rather than failing.
        assertEquals(0, articles.getPaletteColorForId("none"));

        assertTrue(articles.getReadStatus(10, 1).isEmpty());
        // updateRow sets has_read for the given id. getTitles then reports the article with
        // has_read 1.
        articles.updateRow("it's", 1);
        assertEquals(Collections.singletonList("it's"), articles.getReadStatus(10, 1));
        assertEquals(1, articles.getTitles(10, 2).get(0).getHas_read());
    }

    @Test
    public void clearingOneFeedLeavesTheOthers() {
        // clearFeed deletes only the (10, 1) rows, which is why the (10, 2) article is still
        // listed afterwards. clearTable then removes every row.
        articles.clearFeed(10, 1);
        assertTrue(articles.isTableEmpty(10, 1));
        assertEquals(1, articles.getTitles(10, 2).size());

        articles.clearTable(DatabaseHelper.MAIN_TABLE);
        assertEquals(0, articles.getTableItemsCount());
    }

    @Test
    public void everyAdapterQueryClosesItsCursor() {
        // Each adapter keeps its last cursor in a field (c or cursor). This test runs every query
        // method and checks that the stored cursor is closed when the method returns.
        DatabaseHelper helper = DatabaseHelper.get(RuntimeEnvironment.getApplication());
        AppMenuDbAdapter menu = helper.getAppMenuDbAdapter();
        SearchTableDbAdapter search = helper.getSearchTableDbAdapter();
        // Inserts a search row so the search queries walk a non-empty cursor.
        search.insertRow(SearchTableDbAdapterTest.result("s1", "rock"));
        // The calls are wrapped as Runnables because their results are ignored and only the cursor
        // state after each call matters.
        Runnable[] mainQueries = {() -> articles.getTitles(10, 1), () -> articles.isTableEmpty(10, 1),
                () -> articles.getContent(DatabaseHelper.MAIN_TABLE, "a1"), articles::getTableItemsCount,
                () -> articles.clearAutoIncrement(DatabaseHelper.MAIN_TABLE),
                () -> articles.getPaletteColorForId("a1"), () -> articles.getReadStatus(10, 1)};
        Runnable[] searchQueries = {() -> search.getTitles("rock"), () -> search.isTableEmpty("rock"),
                () -> search.getContent("rock", "s1"), search::getTableItemsCount, search::getExistingArticles,
                () -> search.clearAutoIncrement(null), search::getReadStatus};
        Runnable[] menuQueries = {menu::isTableEmpty, menu::getMainMenuItems, () -> menu.getSubMenuItems("News"),
                () -> menu.getTitleForId("1"), () -> menu.getUrlForSubMenu(1, 1), () -> menu.getRefreshTimeForSubMenu(1, 1),
                menu::getTitles, () -> menu.getColor500ForId(1), () -> menu.getColor700ForId(1),
                () -> menu.getSubMenuCountForId(1), () -> menu.getSubMenuTitleForId(1, 1),
                () -> menu.clearAutoIncrement(DatabaseHelper.APP_MENU_TABLE)};
        // The check follows each call, so a method that leaves its own cursor open fails even if a
        // later method would close it.
        for (Runnable query : mainQueries) {
            query.run();
            assertTrue(articles.c.isClosed());
        }
        for (Runnable query : searchQueries) {
            query.run();
            assertTrue(search.c.isClosed());
        }
        for (Runnable query : menuQueries) {
            query.run();
            assertTrue(menu.cursor.isClosed());
        }
    }
}
