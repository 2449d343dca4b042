package com.dalnoren.consequenceofsound.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.dalnoren.consequenceofsound.classes.SearchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for all of the search table
 * methods.
 */
public class SearchTableDbAdapter extends BaseDbAdapter {

    private static final String SEARCH_TABLE = "search_table";

    public static final String SNO = "_sno";
    public static final String SEARCH_KEY = "search_key";
    public static final String ID_KEY = "id";
    public static final String TITLE_KEY = "title";
    public static final String AUTHOR_KEY = "author";
    public static final String CONTENT_KEY = "content";
    public static final String EXCERPT_KEY = "excerpt";
    public static final String IMAGEPATH_KEY = "imagepath";
    public static final String LINK_KEY = "link";
    public static final String DATE_KEY = "date";
    public static final String HAS_READ_KEY = "has_read";

    /**
     * Every query method reassigns this one shared cursor and closes it before returning.
     */
    Cursor c;

    /**
     * inserts the search item into the search table.
     *
     * @param searchItem The search item
     */
    public void insertRow(SearchItem searchItem) {
        ContentValues cv = new ContentValues();

        cv.put(ID_KEY, searchItem.getId());
        cv.put(TITLE_KEY, searchItem.getTitle());
        cv.put(AUTHOR_KEY, searchItem.getAuthor());
        cv.put(CONTENT_KEY, searchItem.getContent());
        cv.put(EXCERPT_KEY, searchItem.getExcerpt());
        cv.put(IMAGEPATH_KEY, searchItem.getImagePath());
        cv.put(LINK_KEY, searchItem.getLink());
        cv.put(DATE_KEY, searchItem.getDate());
        cv.put(SEARCH_KEY, searchItem.getSearch_key());
        cv.put(HAS_READ_KEY, searchItem.getHas_read());

        super.insertRow(SEARCH_TABLE, cv);

    }// insert row

    /**
     * Updates the read status of the article.
     *
     * @param id      The article id.
     * @param hasRead The read status of the article. (0 = has not been read
     *                1 = has been read)
     */
    public void updateRow(String id, int hasRead) {


        // The value that needs to be updated.
        ContentValues cv = new ContentValues();

        // Stored as given; getReadStatus only picks rows where this is 1.
        cv.put(HAS_READ_KEY, hasRead);

        // Only has_read changes, on every row whose id matches, including rows saved under other
        // search keys. A null id is concatenated as the text 'null'.
        String where = ID_KEY + " = '" + escapeQuotes(id) + "'";

        super.updateRow(SEARCH_TABLE, cv, where);

    }


    public void clearFeed() {
        super.clearFeedFromSearchTable();
    }


    /**
     * Doubles single quotes so the value can sit inside a quoted SQL string literal.
     */
    private static String escapeQuotes(String value) {
        // Doubles each single quote, so "rock 'n' roll" becomes "rock ''n'' roll" and stays one
        // SQL literal; a null value stays null.
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * Gets a list of the items from a saved search.
     *
     * @param search_key The saved search string.
     * @return searchItems A list of search items.
     */
    public List<SearchItem> getTitles(String search_key) {
        List<SearchItem> searchItems = new ArrayList<>();
        String rawQuery = " SELECT * FROM " + SEARCH_TABLE + " WHERE " + SEARCH_KEY + " = '" + escapeQuotes(search_key) + "'";

        c = super.query(rawQuery);

        // The moveToFirst in this test already puts the cursor on row 0, which the do-while needs
        // because it reads a row before calling moveToNext.
        if (!c.equals(null) && c.getCount() != 0 && c.moveToFirst()) { // if not empty

            c.moveToFirst();
            do {
                SearchItem sItem = new SearchItem();

                sItem.setId(c.getString(c.getColumnIndex(ID_KEY)));
                sItem.setTitle(c.getString(c.getColumnIndex(TITLE_KEY)));
                sItem.setAuthor(c.getString(c.getColumnIndex(AUTHOR_KEY)));
                sItem.setContent(c.getString(c.getColumnIndex(CONTENT_KEY)));
                sItem.setExcerpt(c.getString(c.getColumnIndex(EXCERPT_KEY)));
                sItem.setImagePath(c.getString(c.getColumnIndex(IMAGEPATH_KEY)));
                sItem.setLink(c.getString(c.getColumnIndex(LINK_KEY)));
                sItem.setDate(c.getString(c.getColumnIndex(DATE_KEY)));
                sItem.setSearch_key(c.getString(c.getColumnIndex(SEARCH_KEY)));
                sItem.setHas_read(c.getInt(c.getColumnIndex(HAS_READ_KEY)));

                searchItems.add(sItem);
            }
            while (c.moveToNext());

        } else {
            // Both branches return a list: empty when no row matches, never null.
            searchItems.clear();
        }// if not empty
        c.close();

        return searchItems;
    }


    /**
     * Checks if a saved search has been written to the database or not.
     *
     * @param search_key The saved search string.
     * @return isEmpty Determines if the saved search is in the database,
     * or not.
     */
    public boolean isTableEmpty(String search_key) {
        boolean isEmpty = false;

        String rawQuery = " SELECT * FROM " + SEARCH_TABLE + " WHERE " + SEARCH_KEY + " = '" + escapeQuotes(search_key) + "'";

        c = super.query(rawQuery);


        // True only when no row holds this exact search key; rows stored under other keys do not
        // count.
        if (c.equals(null) || c.getCount() == 0 || !c.moveToFirst()) {
            isEmpty = true;
        }
        c.close();

        return isEmpty;
    }


    /**
     * Gets a saved search articles content.
     *
     * @param searchKey The saved search string.
     * @param id        The articles id.
     * @return content The content of the article.
     */
    public String getContent(String searchKey, String id) {
        String content;

        // Matches on id alone; if several rows share the id, the first row returned supplies the
        // content. At least one matching row must exist.
        String rawQuery = " SELECT * FROM " + SEARCH_TABLE + " WHERE " + ID_KEY + " = '" + escapeQuotes(id) + "'";

        c = super.query(rawQuery);
        c.moveToFirst();
        content = c.getString(c.getColumnIndex(CONTENT_KEY));
        c.close();

        return content;
    }



    /**
     * Gets the amount of saved articles.
     *
     * @return count the amount of saved articles.
     */
    public int getTableItemsCount() {
        int count;
        // Counts rows across every search key, not one saved search.
        String query = " SELECT COUNT(*) FROM " + SEARCH_TABLE;
        c = super.query(query);
        c.moveToFirst();
        count = c.getInt(0);
        c.close();

        return count;
    }


    /**
     * Clears the auto increment of the search table.
     *
     * @param tableName Not used; the search table is always cleared.
     */
    public void clearAutoIncrement(String tableName) {
        // Deleting this table's sqlite_sequence row makes SQLite compute the next AUTOINCREMENT
        // value from the largest one still stored, so it starts at 1 once the table is empty.
        String query = " delete from sqlite_sequence where name = '" + SEARCH_TABLE + "'";
        c = super.query(query);
        c.close();
    }


    /**
     * Gets a list of saved articles.
     *
     * @return articleList The list of saved articles.
     */
    public List<String> getExistingArticles() {


        List<String> articleList = new ArrayList<>();

        // Reads ids under every search key; an id saved under several keys appears once per row.
        String rawQuery = " SELECT * FROM " + SEARCH_TABLE;


        c = super.query(rawQuery);

        if (!c.equals(null) && c.getCount() != 0 && c.moveToFirst()) {


            c.moveToFirst();
            do {

                String id = c.getString(c.getColumnIndex(ID_KEY));


                articleList.add(id);

            } while (c.moveToNext());


        } else {
            articleList.clear();
        }
        c.close();


        return articleList;
    }


    /**
     * Gets a list of all articles that have been read
     *
     * @return The list of saved article ids with a has_read status of 1.
     */
    public List<String> getReadStatus() {
        List<String> readStatus = new ArrayList<>();

        // Matches the value 1 that updateRow stores for a read article; any other value is treated
        // as unread here.
        String rawQuery = " SELECT * FROM " + SEARCH_TABLE + " WHERE " + HAS_READ_KEY + " = 1";

        c = super.query(rawQuery);

        if (!c.equals(null) && c.getCount() != 0 && c.moveToFirst()) {
            c.moveToFirst();
            do {
                String id = c.getString(c.getColumnIndex(ID_KEY));
                readStatus.add(id);

            } while (c.moveToNext());
        } else {
            readStatus.clear();
        }
        c.close();


        return readStatus;
    }

    @Override
    public void clearTable(String table) {
        super.clearTable(table);
    }
}
