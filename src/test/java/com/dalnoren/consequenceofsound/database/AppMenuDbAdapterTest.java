/*
 * Tests the app menu table adapter against a real database. Before each test it inserts five rows
 * in shuffled order: two main items and three sub-menus under main orders 1 and 2. The tests check
 * list queries and their order, lookups by main and sub order with their fallbacks for missing
 * rows, image blobs stored on the main row only, and clearing the table and its id counter.
 */
package com.dalnoren.consequenceofsound.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.dalnoren.consequenceofsound.classes.AppMenuItem2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppMenuDbAdapterTest {

    private AppMenuDbAdapter menu;

    /**
     * Each field is derived from the orders so rows can be told apart. With main order 2 and order
     * 2, the url ends in /2/2, the refresh time is "602" and colour 500 is "#111120". Only main
     * rows have an image flag.
     */
    private static AppMenuItem2 row(String mainMenu, String subMenu, boolean main, int mainOrder, int order) {
        AppMenuItem2 item = new AppMenuItem2();
        item.setMain_menu(mainMenu);
        item.setSub_menu(subMenu);
        item.setMain(main);
        item.setMain_order(mainOrder);
        item.setOrder(order);
        item.setUrl("http://echopress.example/" + mainOrder + "/" + order);
        item.setRefresh_time("60" + order);
        item.setColor_500("#1111" + mainOrder + "0");
        item.setColor_700("#2222" + mainOrder + "0");
        item.setHas_image(main);
        return item;
    }

    @Before
    public void fill() {
        menu = DatabaseHelper.get(RuntimeEnvironment.getApplication()).getAppMenuDbAdapter();
        // Rows are inserted out of order, so the assertions show that the queries sort rather than
        // keep insertion order.
        menu.insertRow(row("Reviews", "Albums", false, 2, 1));
        menu.insertRow(row("Reviews", null, true, 2, 0));
        menu.insertRow(row("News", null, true, 1, 0));
        menu.insertRow(row("Reviews", "Films", false, 2, 2));
        menu.insertRow(row("News", "Tour dates", false, 1, 1));
    }

    @Test
    public void storesMenuAndListsMainItemsAndSubMenusInOrder() {
        assertFalse(menu.isTableEmpty());
        List<AppMenuItem2> main = menu.getMainMenuItems();
        assertEquals(2, main.size());
        // News, with main order 1, comes first even though a Reviews main row was inserted before
        // it.
        assertEquals("News", main.get(0).getMain_menu());
        assertEquals(2, main.get(1).getMain_order());
        assertTrue(main.get(1).getHas_image());
        assertEquals("#111120", main.get(1).getColor_500());

        // The sub-menus of Reviews come in order 0, 1, 2. The main row has a null sub-menu and
        // comes first.
        assertEquals(java.util.Arrays.asList(null, "Albums", "Films"), menu.getSubMenuItems("Reviews"));
        // The id passed here is a main order given as a string.
        assertEquals("Reviews", menu.getTitleForId("2"));
        // All five rows, main and sub, count as titles.
        assertEquals(5, menu.getTitles().size());
    }

    @Test
    public void lookupsAnswerTheRowOrTheirFallback() {
        assertEquals("http://echopress.example/2/2", menu.getUrlForSubMenu(2, 2));
        // Missing rows give fallbacks: an empty URL, a refresh time of "0", the default colours,
        // an empty title and a count of 0.
        assertEquals("", menu.getUrlForSubMenu(9, 1));
        assertEquals("601", menu.getRefreshTimeForSubMenu(1, 1));
        assertEquals("0", menu.getRefreshTimeForSubMenu(9, 1));
        // The setter changes the stored row, and the getter reads the new value back.
        menu.setRefreshTimeForSubMenu(1, 1, "1234");
        assertEquals("1234", menu.getRefreshTimeForSubMenu(1, 1));

        assertEquals("#111110", menu.getColor500ForId(1));
        assertEquals("#009ABE", menu.getColor500ForId(9));
        assertEquals("#222220", menu.getColor700ForId(2));
        assertEquals("#007D9A", menu.getColor700ForId(9));

        assertEquals("Films", menu.getSubMenuTitleForId(2, 2));
        assertEquals("", menu.getSubMenuTitleForId(2, 7));
        // The count of 3 includes the Reviews main row along with its two sub-menus.
        assertEquals(3, menu.getSubMenuCountForId(2));
        assertEquals(0, menu.getSubMenuCountForId(9));
        assertEquals("", menu.getTitleForId("9"));
    }

    @Test
    public void imageDataGoesOnTheMainRowOnly() {
        // Images are keyed by main order 2 and go only on the row with main set.
        menu.updateImageData(2, new byte[]{1, 2}, new byte[]{3});
        try (Cursor c = menu.query("SELECT main, image_default, image_pressed FROM app_menu_table"
                + " WHERE main_order = 2 ORDER BY main DESC")) {
            c.moveToFirst();
            assertArrayEquals(new byte[]{1, 2}, c.getBlob(1));
            assertArrayEquals(new byte[]{3}, c.getBlob(2));
            c.moveToNext();
            // The next row is a sub-menu under the same main order and has no image.
            assertTrue(c.isNull(1));
        }
    }

    @Test
    public void clearingEmptiesTheTableAndResetsTheIds() {
        // After clearTable, every list query returns an empty list.
        menu.clearTable(DatabaseHelper.APP_MENU_TABLE);
        assertTrue(menu.isTableEmpty());
        assertTrue(menu.getMainMenuItems().isEmpty());
        assertTrue(menu.getSubMenuItems("News").isEmpty());
        assertTrue(menu.getTitles().isEmpty());

        // After the counter is reset, the next insert gets _sno 1 again.
        menu.clearAutoIncrement(DatabaseHelper.APP_MENU_TABLE);
        menu.insertRow(row("Film", null, true, 3, 0));
        try (Cursor c = menu.query("SELECT _sno FROM app_menu_table")) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
    }
}
