/*
 * Reads and writes rows of app_menu_table, where each row is a menu entry located by main_order
 * and sub_order and a main value of 1 marks a section's top-level entry. insertRow flattens an
 * AppMenuItem2 into column values. Each lookup builds an SQL string, runs it through the inherited
 * query, copies the needed columns out and closes the cursor before returning. Updates pass a
 * where clause built from the same orders to updateRow. Everything goes through the static
 * database handle in BaseDbAdapter, so setWritableDatabase must run first, and lookups that find
 * nothing return a default value rather than null.
 */
package com.dalnoren.consequenceofsound.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.dalnoren.consequenceofsound.classes.AppMenuItem2;
import com.dalnoren.consequenceofsound.utils.Const;

import java.util.ArrayList;
import java.util.List;

public class AppMenuDbAdapter extends BaseDbAdapter {

    /**
     * Column names of app_menu_table; note that ORDER maps to the sub_order column while
     * MAIN_ORDER is the section position.
     */
    public static final String MAIN_MENU = "main_menu";
    public static final String SUB_MENU = "sub_menu";
    public static final String REFRESH_TIME = "refresh_time";
    public static final String URL = "url";
    public static final String MAIN = "main";
    public static final String ORDER = "sub_order";
    public static final String MAIN_ORDER = "main_order";
    public static final String SIZE = "size";
    public static final String HAS_IMAGE = "has_image";
    public static final String IMAGE_DEFAULT = "image_default";
    public static final String IMAGE_PRESSED = "image_pressed";
    public static final String TEXT_COLOR = "text_color";
    public static final String COLOR_500="color_500";
    public static final String COLOR_700="color_700";

    /**
     * Holds the cursor from the most recent query; each method call replaces it and closes it
     * before returning.
     */
    Cursor cursor;

    public void insertRow(AppMenuItem2 appMenuItems) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(MAIN_MENU, appMenuItems.getMain_menu());
        initialValues.put(SUB_MENU, appMenuItems.getSub_menu());
        initialValues.put(URL, appMenuItems.getUrl());
        initialValues.put(MAIN, appMenuItems.getMain());
        initialValues.put(ORDER, appMenuItems.getOrder());
        initialValues.put(SIZE, appMenuItems.getSize());
        initialValues.put(MAIN_ORDER, appMenuItems.getMain_order());
        // has_image is stored as an integer 1 or 0; the readers below treat any non-zero value as
        // true.
        if(appMenuItems.getHas_image()){
            initialValues.put(HAS_IMAGE,1);
        } else {
            initialValues.put(HAS_IMAGE, 0);
        }
        initialValues.put(REFRESH_TIME, appMenuItems.getRefresh_time());
        initialValues.put(TEXT_COLOR,appMenuItems.getText_color());
        initialValues.put(COLOR_500,appMenuItems.getColor_500());
        initialValues.put(COLOR_700,appMenuItems.getColor_700());
        super.insertRow("app_menu_table", initialValues);
    }

    /**
     * Overriding with public access lets code outside this package empty a table, which the
     * protected base method does not allow.
     */
    @Override
    public void clearTable(String tableName) {
        super.clearTable(tableName);
    }

    public void clearAutoIncrement(String tableName){
        // Deleting the table's sqlite_sequence row makes the next AUTOINCREMENT id start over;
        // doubling single quotes keeps a name such as a'b inside the literal as 'a''b'. The cursor
        // is closed at once because the statement returns no rows; query already ran it when it
        // counted the rows for its log line.
        cursor = super.query("delete from sqlite_sequence where name = '"
                + String.valueOf(tableName).replace("'", "''") + "'");
        cursor.close();
    }

    public boolean isTableEmpty(){
        boolean isEmpty = false;
        // Returns true when the table has no rows at all, whatever their main or sub values.
        cursor = super.query("SELECT * FROM app_menu_table");
        if (cursor.equals(null) || cursor.getCount() == 0 || !cursor.moveToFirst()) {
            isEmpty = true;
        }
        cursor.close();
        return isEmpty;
    }

    public List<AppMenuItem2> getMainMenuItems() {
        List<AppMenuItem2> titles = new ArrayList<AppMenuItem2>();
        // Only rows with main = 1 are returned, sorted by main_order, so list position follows
        // section order; url, sub_menu, sub_order and color_700 are left unset on these items.
        cursor = super.query("SELECT * FROM app_menu_table WHERE " +
                MAIN + " = 1" +
                " ORDER BY " + MAIN_ORDER + " ASC");
        if (cursor.equals(null) || cursor.getCount() == 0 || !cursor.moveToFirst()) {
            titles.clear();
        } else {
            cursor.moveToFirst();
            // The first row is read before moveToNext is called, so a one-row result still yields
            // one item.
            do {
                AppMenuItem2 item = new AppMenuItem2();
                item.setMain_menu(cursor.getString(cursor.getColumnIndex(MAIN_MENU)));
                item.setMain_order(cursor.getInt(cursor.getColumnIndex(MAIN_ORDER)));
                item.setSize(cursor.getInt(cursor.getColumnIndex(SIZE)));
                if(cursor.getInt(cursor.getColumnIndex(HAS_IMAGE)) == 0){
                    item.setHas_image(Boolean.FALSE);
                } else {
                    item.setHas_image(Boolean.TRUE);
                }
                item.setText_color(cursor.getString(cursor.getColumnIndex(TEXT_COLOR)));
                item.setColor_500(cursor.getString(cursor.getColumnIndex(COLOR_500)));
                titles.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return titles;
    }

    public List<String> getSubMenuItems(String mainMenu) {
        List<String> titles = new ArrayList<String>();
        // Sub entries are matched by the section's title text, not by main_order, and come back
        // sorted by sub_order; a title such as Rock 'n' Roll is quoted as 'Rock ''n'' Roll'.
        cursor = super.query("SELECT " + SUB_MENU +
                " FROM app_menu_table WHERE " +
                MAIN_MENU + " = '" + String.valueOf(mainMenu).replace("'", "''") + "'"
                + " ORDER BY " + ORDER + " ASC");
        if (cursor.equals(null) || cursor.getCount() == 0 || !cursor.moveToFirst()) {
            titles.clear();
        } else {
            cursor.moveToFirst();
            do {
                titles.add(cursor.getString(cursor.getColumnIndex(SUB_MENU)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return titles;
    }

    public String getTitleForId(String main_order) {
        String title = "";
        // main_order is inserted into the SQL without quotes, so it must be a number in text form;
        // "3" matches rows with main_order 3, and only the first matching row's title is returned.
        cursor = super.query("SELECT " + MAIN_MENU + " FROM app_menu_table" +
                " WHERE " + MAIN_ORDER + " = " + main_order);
        if (cursor.equals(null) || cursor.getCount() == 0 || !cursor.moveToFirst()) {
            title = "";
        } else {
            cursor.moveToFirst();
            title = cursor.getString(cursor.getColumnIndex(MAIN_MENU));
        }
        cursor.close();
        return title;
    }

    public String getUrlForSubMenu(int mainOrder, int subOrder) {
        String url = "";
        // Both orders must match; for (2, 1) this returns the url of the first row with main_order
        // 2 and sub_order 1, or "" when there is none.
        cursor = super.query("SELECT " + URL +
                " FROM app_menu_table WHERE " +
                MAIN_ORDER + " = " + mainOrder + " AND " + ORDER + " = " + subOrder);
        if (cursor.equals(null) || cursor.getCount() == 0 || !cursor.moveToFirst()) {
            url = "";
        } else {
            cursor.moveToFirst();
            url = cursor.getString(cursor.getColumnIndex(URL));
        }
        cursor.close();
        return url;
    }

    public String getRefreshTimeForSubMenu(int mainOrder, int subOrder) {
        // Refresh times are stored as strings; "0" is returned when no row matches both orders.
        String time = "0";
        cursor = super.query("SELECT " + REFRESH_TIME + " FROM app_menu_table WHERE " +
                MAIN_ORDER + " = " + mainOrder + " AND " + ORDER + " = " + subOrder);
        if (cursor.equals(null) || cursor.getCount() == 0 || !cursor.moveToFirst()) {
            time = "0";
        } else {
            cursor.moveToFirst();
            time = cursor.getString(cursor.getColumnIndex(REFRESH_TIME));
        }
        cursor.close();
        return time;
    }

    /**
     * Returns every row in table order, or an empty list when there are none. The main and
     * has_image flags are filled, but the color_500 and color_700 values are not.
     */
    public List<AppMenuItem2> getTitles() {
        List<AppMenuItem2> titles = new ArrayList<AppMenuItem2>();
        cursor = super.query("SELECT * FROM app_menu_table");
        // On an empty table moveToFirst returns false, the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) do {
            AppMenuItem2 appMenuItems = new AppMenuItem2();
            // Only a stored value of exactly 1 counts as main; any other value gives false.
            if(cursor.getInt(cursor.getColumnIndex(MAIN)) == 1){
                appMenuItems.setMain(true);
            } else appMenuItems.setMain(false);
            appMenuItems.setMain_menu(cursor.getString(cursor.getColumnIndex(MAIN_MENU)));
            appMenuItems.setMain_order(cursor.getInt(cursor.getColumnIndex(MAIN_ORDER)));
            appMenuItems.setOrder(cursor.getInt(cursor.getColumnIndex(ORDER)));
            appMenuItems.setRefresh_time(cursor.getString(cursor.getColumnIndex(REFRESH_TIME)));
            appMenuItems.setSize(cursor.getInt(cursor.getColumnIndex(SIZE)));
            appMenuItems.setSub_menu(cursor.getString(cursor.getColumnIndex(SUB_MENU)));
            appMenuItems.setUrl(cursor.getString(cursor.getColumnIndex(URL)));
            if(cursor.getInt(cursor.getColumnIndex(HAS_IMAGE)) == 0){
                appMenuItems.setHas_image(Boolean.FALSE);
            } else {
                appMenuItems.setHas_image(Boolean.TRUE);
            }
            appMenuItems.setText_color(cursor.getString(cursor.getColumnIndex(TEXT_COLOR)));
            titles.add(appMenuItems);
        } while (cursor.moveToNext());
        cursor.close();
        return titles;
    }

    public void setRefreshTimeForSubMenu(int mainOrder, int subOrder, String time) {
        ContentValues args = new ContentValues();
        args.put(REFRESH_TIME, time);
        // Every row matching both orders gets the new time; the number of rows changed is not
        // checked, so an unmatched pair changes nothing silently.
        super.updateRow("app_menu_table", args, MAIN_ORDER + " = " + mainOrder + " AND " + ORDER + " = " + subOrder);
    }

    public String getColor500ForId(int mainOrder) {
        String color = "";
        // Restricting to main = 1 reads the color from the section's top-level row; if none
        // exists, Const.Colors.COLOR_BLUE is returned.
        cursor = super.query("SELECT " + COLOR_500 + " FROM app_menu_table" +
                " WHERE " + MAIN_ORDER + " = " + mainOrder + " AND " + MAIN + " = " + "1");
        if (cursor.equals(null) || cursor.getCount() == 0 || !cursor.moveToFirst()) {
            color = Const.Colors.COLOR_BLUE;
        } else {
            cursor.moveToFirst();
            color = cursor.getString(cursor.getColumnIndex(COLOR_500));
        }
        cursor.close();
        return color;
    }

    public String getColor700ForId(int mainOrder) {
        String color = "";
        cursor = super.query("SELECT " + COLOR_700 + " FROM app_menu_table" +
                " WHERE " + MAIN_ORDER + " = " + mainOrder + " AND " + MAIN + " = " + "1");
        if (cursor.equals(null) || cursor.getCount() == 0 || !cursor.moveToFirst()) {
            // A missing top-level row is logged to Crashlytics with the requested mainOrder before
            // falling back to a fixed color string.
            Crashlytics.getInstance().core.log(Log.ERROR, "Color", "Empty_Color: MainIndex= " + mainOrder);
            color = "#007D9A";
        } else {
            cursor.moveToFirst();
            color = cursor.getString(cursor.getColumnIndex(COLOR_700));
        }
        cursor.close();
        return color;
    }

    public int getSubMenuCountForId(int mainOrder){
        int submenuCount = 0;
        // Counts every row with this main_order, with no filter on main, so a section's top-level
        // row is included in the count if it has the same main_order.
        cursor = super.query("SELECT "  + SUB_MENU + " FROM app_menu_table"
                + " WHERE " + MAIN_ORDER + " = " + mainOrder);
        if(cursor.equals(null) || cursor.getCount() == 0 || !cursor.moveToFirst()){
            submenuCount = 0;
        } else {
            submenuCount = cursor.getCount();
        }
        cursor.close();
        return submenuCount;
    }

    public String getSubMenuTitleForId(int mainOrder, int subOrder){
        String subMenu = "";
        cursor = super.query("SELECT "  + SUB_MENU + " FROM app_menu_table"
                + " WHERE " + MAIN_ORDER + " = " + mainOrder + " AND " + ORDER + " = " + subOrder);
        if(cursor.equals(null) || cursor.getCount() == 0 || !cursor.moveToFirst()){
            subMenu = "";
        } else {
            // The moveToFirst in the condition has already placed the cursor on the first row.
            subMenu = cursor.getString(cursor.getColumnIndex(SUB_MENU));
        }
        cursor.close();
        return subMenu;
    }

    public void updateImageData(int mainOrder, byte[] normalBitmap, byte[] pressedBitmap) {
        ContentValues args = new ContentValues();
        args.put(IMAGE_DEFAULT, normalBitmap);
        args.put(IMAGE_PRESSED, pressedBitmap);
        // Both image byte arrays are written only to the section's top-level row, the one with
        // main = 1.
        super.updateRow("app_menu_table", args, MAIN_ORDER + " = " + mainOrder + " AND " + MAIN + " = " + "1");
    }
}
