/*
 * Holds one static SQLiteDatabase that every adapter instance shares, set through
 * setWritableDatabase, and offers insert, update, delete, raw query and transaction helpers on it.
 * Each data call logs to logcat and, when mDb is an SQLiteDatabase, goes through New Relic's
 * SQLiteInstrumentation rather than the plain database method.
 */
package com.dalnoren.consequenceofsound.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class BaseDbAdapter {

    /**
     * Static, so every adapter uses the same handle; it is null until setWritableDatabase runs.
     */
    protected static SQLiteDatabase mDb;

    public BaseDbAdapter() {
    }

    /**
     * Android's endTransaction commits only if setTransactionSuccessful was called after this;
     * otherwise the changes are rolled back.
     */
    public void beginTransaction() {
        Log.d("Consequence Of Sound", "Begin Transaction");
        mDb.beginTransaction();
    }

    public void setTransactionSuccessful() {
        Log.d("Consequence Of Sound", "Transaction Successful");
        mDb.setTransactionSuccessful();
    }

    public void endTransaction() {
        Log.d("Consequence Of Sound", "End Transaction");
        mDb.endTransaction();
    }

    protected void insertRow(String table, ContentValues values) {
        Log.d("Consequence Of Sound", "Row inserted into table " + table);
        if (mDb instanceof SQLiteDatabase) {
            SQLiteInstrumentation.insert(mDb, table, null, values);
        } else {
            mDb.insert(table, null, values);
        }
    }

    protected int updateRow(String table, ContentValues args, String whereClause) {
        Log.d("Consequence Of Sound", "Row in table " + table + " updated " + whereClause);
        if (mDb instanceof SQLiteDatabase) {
            return SQLiteInstrumentation.update(mDb, table, args, whereClause, null);
        } else {
            return mDb.update(table, args, whereClause, null);
        }
    }

    /**
     * The returned cursor stays open and the caller must close it; calling getCount for the log
     * line also runs the statement.
     */
    public Cursor query(String sql) {
        Cursor cursor = null;
        if (mDb instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.rawQuery(mDb, sql, null);
        } else {
            cursor = mDb.rawQuery(sql, null);
        }
        Log.d("Consequence Of Sound", "Query '" + sql + "' returned " + cursor.getCount() + " rows");
        return cursor;
    }

    protected void clearTable(String table) {
        Log.d("Consequence Of Sound", "Table " + table + " cleared");
        if (mDb instanceof SQLiteDatabase) {
            SQLiteInstrumentation.delete(mDb, table, null, null);
        } else {
            mDb.delete(table, null, null);
        }
    }


    protected static void setWritableDatabase(SQLiteDatabase database) {
        mDb = database;
    }


    /**
     * Deletes main_table rows matching where, with its ? placeholders bound from where_args; a
     * null where deletes every row.
     */
    protected void clearFeedFromTable(String where, String[] where_args) {
        Log.d("Consequence Of Sound", "clearFeedFromTable: where:" + where);
        if (mDb instanceof SQLiteDatabase) {
            SQLiteInstrumentation.delete(mDb, "main_table", where, where_args);
        } else {
            mDb.delete("main_table", where, where_args);
        }

    }


    protected void clearFeedFromSearchTable() {
        Log.d("Consequence Of Sound", "clearFeedFromSearchTable");
        if (mDb instanceof SQLiteDatabase) {
            SQLiteInstrumentation.delete(mDb, "search_table", null, null);
        } else {
            mDb.delete("search_table", null, null);
        }
    }
}
