/*
 * Reads and writes rows of main_table through BaseDbAdapter's insert, update, query and clear
 * helpers. Articles are stored as Item objects and grouped into feeds by the pair (main_index,
 * sub_index): insertRow writes one Item, getTitles and isTableEmpty read one feed, and clearFeed
 * deletes one. updateRow, getContent and getPaletteColorForId locate rows by the id column. The
 * query methods share the cursor field c, assigning it and closing it within the same call.
 */
package com.dalnoren.consequenceofsound.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.dalnoren.consequenceofsound.classes.Item;

import java.util.ArrayList;
import java.util.List;

public class MainTableDbAdapter extends BaseDbAdapter {

    /**
     * These must match the column names in DatabaseHelper's create statement, because rows are
     * written and read by these strings.
     */
    public static final String SNO = "_sno";
    public static final String ID_KEY = "id";
    public static final String TITLE_KEY = "title";
    public static final String AUTHOR_KEY = "author";
    public static final String CONTENT_KEY = "content";
    public static final String EXCERPT_KEY = "excerpt";
    public static final String IMAGEPATH_KEY = "imagepath";
    public static final String LINK_KEY = "link";
    public static final String DATE_KEY = "date";
    public static final String MAIN_INDEX_KEY = "main_index";
    public static final String SUB_INDEX_KEY = "sub_index";
    public static final String IMAGE_HEX_KEY = "image_hex_color";
    public static final String HAS_READ_KEY = "has_read";

    /**
     * Each query method replaces this cursor and closes it before returning.
     */
    Cursor c;

    /**
     * _sno is left out so SQLite assigns it. Nothing makes id unique, so inserting the same Item
     * twice stores two rows.
     */
    public void insertRow(Item item) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(ID_KEY, item.getId());
        initialValues.put(TITLE_KEY, item.getTitle());
        initialValues.put(AUTHOR_KEY, item.getAuthor());
        initialValues.put(CONTENT_KEY, item.getContent());
        initialValues.put(EXCERPT_KEY, item.getExcerpt());
        initialValues.put(IMAGEPATH_KEY, item.getImagePath());
        initialValues.put(LINK_KEY, item.getLink());
        initialValues.put(DATE_KEY, item.getDate());
        initialValues.put(MAIN_INDEX_KEY, item.getMain_index());
        initialValues.put(SUB_INDEX_KEY, item.getSub_index());
        initialValues.put(IMAGE_HEX_KEY, item.getImage_hex_color());
        initialValues.put(HAS_READ_KEY, item.getHas_read());
        super.insertRow(DatabaseHelper.MAIN_TABLE, initialValues);
    }

    /**
     * Sets has_read to status on every row whose id matches. sqlEscapeString quotes the id and
     * doubles inner quotes, so an id of a'b becomes 'a''b' in the WHERE clause.
     */
    public void updateRow(String id, int status){
        ContentValues initialValues = new ContentValues();
        initialValues.put(HAS_READ_KEY, status);
        super.updateRow(DatabaseHelper.MAIN_TABLE, initialValues, ID_KEY + " = " + DatabaseUtils.sqlEscapeString(id));
    }

    /**
     * The indexes are bound as string arguments; for example, (3, 1) binds "3" and "1" to the two
     * placeholders.
     */
    public void clearFeed(int main_index, int sub_index) {
        super.clearFeedFromTable(MAIN_INDEX_KEY + "=?" + " AND " + SUB_INDEX_KEY + "=?", new String[]{String.valueOf(main_index), String.valueOf(sub_index)});
    }

    /**
     * Builds one Item per row of the feed, in the order the cursor returns them, and copies every
     * column that insertRow writes. A feed with no rows gives an empty list.
     */
    public List<Item> getTitles(int mainIndex, int subIndex) {
        List<Item> data = new ArrayList<Item>();
        c = super.query("SELECT * FROM " + DatabaseHelper.MAIN_TABLE + " WHERE " + MAIN_INDEX_KEY + " = " + mainIndex + " AND " + SUB_INDEX_KEY + " = " + subIndex);
        if (!c.equals(null) && c.getCount() != 0) {
            if (c.moveToFirst()) {
                c.moveToFirst();
                do {
                    Item item = new Item();
                    item.setId(c.getString(c.getColumnIndex(ID_KEY)));
                    item.setTitle(c.getString(c.getColumnIndex(TITLE_KEY)));
                    item.setAuthor(c.getString(c.getColumnIndex(AUTHOR_KEY)));
                    item.setContent(c.getString(c.getColumnIndex(CONTENT_KEY)));
                    item.setExcerpt(c.getString(c.getColumnIndex(EXCERPT_KEY)));
                    item.setImagePath(c.getString(c.getColumnIndex(IMAGEPATH_KEY)));
                    item.setLink(c.getString(c.getColumnIndex(LINK_KEY)));
                    item.setDate(c.getString(c.getColumnIndex(DATE_KEY)));
                    item.setMain_index(c.getInt(c.getColumnIndex(MAIN_INDEX_KEY)));
                    item.setSub_index(c.getInt(c.getColumnIndex(SUB_INDEX_KEY)));
                    item.setImage_hex_color(c.getInt(c.getColumnIndex(IMAGE_HEX_KEY)));
                    item.setHas_read(c.getInt(c.getColumnIndex(HAS_READ_KEY)));
                    data.add(item);
                } while (c.moveToNext());
            }
        } else {
            data.clear();
        }
        c.close();
        return data;
    }

    /**
     * Fetches the whole feed only to test whether any row exists; zero rows gives true.
     */
    public boolean isTableEmpty(int mainIndex, int subIndex) {
        c = super.query("SELECT * FROM " + DatabaseHelper.MAIN_TABLE + " WHERE " + MAIN_INDEX_KEY + " = " + mainIndex + " AND " + SUB_INDEX_KEY + " = " + subIndex);
        boolean isEmpty;
        if (c.equals(null) || c.getCount() == 0) {
            isEmpty = true;
        } else {
            isEmpty = !c.moveToFirst();
        }
        c.close();
        return isEmpty;
    }

    // tableName is unused; the content is always read from main_table
    public String getContent(String tableName, String id){
        // Expects at least one row with this id; with several, the content of the first row is
        // returned.
        c = super.query("SELECT * FROM " + DatabaseHelper.MAIN_TABLE + " WHERE id = "+ DatabaseUtils.sqlEscapeString(id));
        c.moveToFirst();
        String content = c.getString(c.getColumnIndex(CONTENT_KEY));
        c.close();
        return content;
    }

    /**
     * Counts rows across every feed in main_table, not just one pair of indexes.
     */
    public int getTableItemsCount() {
        c = super.query("SELECT COUNT(*) FROM " + DatabaseHelper.MAIN_TABLE);
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    public void clearAutoIncrement(String tableName) {
        // sqlite_sequence is the table in which SQLite keeps the last AUTOINCREMENT value for each
        // table.
        c = super.query("delete from sqlite_sequence where name = '" + DatabaseHelper.MAIN_TABLE + "'");
        c.close();
    }

    @Override
    public void clearTable(String tableName) {
        super.clearTable(tableName);
    }

    /**
     * Returns 0 when no row has this id; with several matching rows, the first row's value is
     * used.
     */
    public int getPaletteColorForId(String id){
        int color = 0;
        c = super.query("SELECT " + IMAGE_HEX_KEY + " FROM " + DatabaseHelper.MAIN_TABLE + " WHERE id = " + DatabaseUtils.sqlEscapeString(id));
        if (!c.equals(null) && c.getCount() != 0) {
            if (c.moveToFirst()) {
                c.moveToFirst();
                color = c.getInt(c.getColumnIndex(IMAGE_HEX_KEY));
            }
        } else {
            color = 0;
        }
        c.close();
        return color;
    }

    /**
     * Collects the id of every row in main_table whose has_read equals 1. Rows where it is 0 or
     * NULL are left out, and the result is empty when no row matches.
     */
    public List<String> getReadStatus(int mainIndex, int subIndex){
        List<String> data = new ArrayList<String>();
        c = super.query("SELECT * FROM " + DatabaseHelper.MAIN_TABLE + " WHERE " + HAS_READ_KEY + " = 1");
        if (!c.equals(null) && c.getCount() != 0) {
            if (c.moveToFirst()) {
                c.moveToFirst();
                do {
                    data.add(c.getString(c.getColumnIndex(ID_KEY)));
                } while (c.moveToNext());
            }
        } else {
            data.clear();
        }
        c.close();
        return data;
    }
}
