/*
 * Checks that DatabaseHelper.onUpgrade turns hand-built older schemas into the current one without
 * losing article rows. Each test builds the old tables in a fresh in-memory database, calls
 * onUpgrade with a version range, and then inspects sqlite_master, the rows and the default
 * preferences. The last test also reads the upgraded table through MainTableDbAdapter, which is
 * pointed at the same database.
 */
package com.dalnoren.consequenceofsound.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.dalnoren.consequenceofsound.classes.Item;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {

    /**
     * Shared helper. Each test passes its own database straight to onUpgrade rather than going
     * through this helper's database.
     */
    private DatabaseHelper helper;
    private SharedPreferences prefs;
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        helper = DatabaseHelper.get(RuntimeEnvironment.getApplication());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Seeds the preference that the upgrade is expected to remove. commit() writes
        // synchronously, so the key is present before onUpgrade runs.
        prefs.edit().putInt("main_index", 4).commit();
        // create(null) opens an in-memory database, so every test starts with no tables and
        // nothing persists between tests.
        db = SQLiteDatabase.create(null);
    }

    private boolean hasTable(String name) {
        // sqlite_master holds one row per schema object, so exactly one matching row means the
        // table exists.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{name})) {
            return c.getCount() == 1;
        }
    }

    private int count(String table) {
        // The table name is concatenated rather than bound because SQL parameters cannot stand for
        // identifiers. COUNT(*) always yields one row, so moveToFirst is needed before reading it.
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void twoToThreeAddsHasReadAndKeepsTheRows() {
        // The version-2 shape of main_table, which has no has_read column.
        db.execSQL("CREATE TABLE main_table (_sno INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, title TEXT)");
        db.execSQL("INSERT INTO main_table (id, title) VALUES ('a1', 'Old')");

        // The 2 to 3 step is expected to add has_read with value 0 to the existing row and to drop
        // the main_index preference.
        helper.onUpgrade(db, 2, 3);

        assertFalse(prefs.contains("main_index"));
        try (Cursor c = db.rawQuery("SELECT id, has_read FROM main_table", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("a1", c.getString(0));
            assertEquals(0, c.getInt(1));
        }
    }

    @Test
    public void otherStepsDropTheLegacyTablesAndKeepTheCurrentOnes() {
        db.execSQL("CREATE TABLE news (id TEXT)");
        db.execSQL("CREATE TABLE video (id TEXT)");
        // Builds the current main_table with the ", has_read INTEGER" fragment removed, so the
        // upgrade has to add that column.
        db.execSQL(DatabaseHelper.DATABASE_TABLE_CREATE_MAIN_TABLE.replace(", has_read INTEGER", ""));
        db.execSQL("INSERT INTO main_table (main_index, sub_index, id) VALUES (1, 2, 'kept')");

        // A jump from 2 to 6 runs several steps in one call. The legacy tables must go, the menu
        // and search tables must appear, and the row must survive.
        helper.onUpgrade(db, 2, 6);

        assertFalse(prefs.contains("main_index"));
        assertFalse(hasTable("news"));
        assertFalse(hasTable("video"));
        assertTrue(hasTable("app_menu_table"));
        assertTrue(hasTable("search_table"));
        // Points BaseDbAdapter at this in-memory database so the adapter created next queries the
        // upgraded table.
        BaseDbAdapter.setWritableDatabase(db);
        MainTableDbAdapter adapter = new MainTableDbAdapter();
        List<Item> rows = adapter.getTitles(1, 2);
        assertEquals(1, rows.size());
        assertEquals("kept", rows.get(0).getId());
        assertEquals(0, rows.get(0).getHas_read());
        // Writing has_read shows the added column is usable, not merely present.
        adapter.updateRow("kept", 1);
        assertEquals(Collections.singletonList("kept"), adapter.getReadStatus(1, 2));

        db.execSQL("CREATE TABLE festival (id TEXT)");
        // Running only the 5 to 6 step on an already-upgraded database must drop the extra legacy
        // table and leave the single article row in place.
        helper.onUpgrade(db, 5, 6);
        assertFalse(hasTable("festival"));
        assertEquals(1, count("main_table"));
    }
}
