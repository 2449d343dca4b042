/*
 * Opens and versions the SQLite file "cosdb" and defines its three current tables: the app menu,
 * the main article table and the search table. Callers reach the shared instance through
 * get(Context), which asks the context, then the application context, for a system service
 * registered under DATABASE_HELPER_SERVICE. initialize() must run before the adapter getters or
 * close() are used, because it opens the writable connection, hands it to BaseDbAdapter through a
 * static setter and only then builds the three table adapters. SQLiteOpenHelper calls onCreate for
 * a new file and onUpgrade when the stored version is lower than DATABASE_VERSION.
 */
package com.dalnoren.consequenceofsound.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Name passed to getSystemService in get(); whatever a context returns for it is cast to
     * DatabaseHelper, so any other type there fails with a ClassCastException.
     */
    public static final String DATABASE_HELPER_SERVICE = "database_helper_service";
    public static final String MAIN_TABLE = "main_table";
    public static final String APP_MENU_TABLE = "app_menu_table";
    public static final String SEARCH_TABLE = "search_table";
    private static final String DATABASE_NAME = "cosdb";
    /**
     * Raising this runs onUpgrade on existing installs. That clears all default shared preferences,
     * adds has_read to main_table when upgrading from 2, and, for every path except 2 to 3, drops
     * the old tables and creates the missing ones.
     */
    private static final int DATABASE_VERSION = 6;
    /**
     * Column names used in the CREATE statements below; MainTableDbAdapter repeats the same
     * strings, so a rename has to change both classes.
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
    public static final String SEARCH_KEY = "search_key";
    public static final String HAS_READ_KEY = "has_read";

    /**
     * Unlike the other two tables, these column names are inline literals rather than constants.
     * Each CREATE uses IF NOT EXISTS, so createTables can run on a file that already has the table
     * and leaves its rows in place.
     */
    public static final String DATABASE_CREATE_APP_MENU = "CREATE TABLE IF NOT EXISTS " + APP_MENU_TABLE + "("
            + SNO + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "main_menu" + " TEXT, "
            + "sub_menu" + " TEXT, "
            + "url" + " TEXT, "
            + "main" + " TEXT, "
            + "sub_order" + " INTEGER, "
            + "size" + " INTEGER, "
            + "main_order" + " INTEGER, "
            + "has_image" + " INTEGER, "
            + "image_default" + " BLOB, "
            + "image_pressed" + " BLOB, "
            + "text_color" + " TEXT, "
            + "color_500" + " TEXT, "
            + "color_700" + " TEXT, "
            + "refresh_time" + " TEXT" + ")";


    /**
     * A feed is identified by the pair main_index and sub_index, which MainTableDbAdapter filters
     * on. has_read gets no default here, while the column added by the upgrade from version 2
     * defaults to 0.
     */
    public static final String DATABASE_TABLE_CREATE_MAIN_TABLE = "CREATE TABLE IF NOT EXISTS " + MAIN_TABLE + "("
            + SNO + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + MAIN_INDEX_KEY + " INTEGER, "
            + SUB_INDEX_KEY + " INTEGER, "
            + IMAGE_HEX_KEY + " INTEGER, "
            + ID_KEY + " TEXT, "
            + TITLE_KEY + " TEXT, "
            + AUTHOR_KEY + " TEXT, "
            + CONTENT_KEY + " TEXT, "
            + EXCERPT_KEY + " TEXT, "
            + IMAGEPATH_KEY + " TEXT, "
            + LINK_KEY + " TEXT, "
            + DATE_KEY + " TEXT, "
            + HAS_READ_KEY + " INTEGER" + ")";


    /**
     * Has no main_index or sub_index; rows are grouped by search_key instead.
     */
    public static final String DATABASE_TABLE_CREATE_SEARCH_TABLE = "CREATE TABLE IF NOT EXISTS " + SEARCH_TABLE + "("
            + SNO + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + ID_KEY + " TEXT, "
            + TITLE_KEY + " TEXT, "
            + AUTHOR_KEY + " TEXT, "
            + CONTENT_KEY + " TEXT, "
            + EXCERPT_KEY + " TEXT, "
            + IMAGEPATH_KEY + " TEXT, "
            + LINK_KEY + " TEXT, "
            + DATE_KEY + " TEXT, "
            + SEARCH_KEY + " TEXT, "
            + HAS_READ_KEY + " INTEGER" + ")";

    /**
     * Set only by initialize(); null until then.
     */
    private SQLiteDatabase mDb;
    /**
     * Used by initialize() to look up the registered instance and by onUpgrade to reach the
     * default shared preferences.
     */
    private Context context;
    private MainTableDbAdapter mMainTableDbAdapter;
    private AppMenuDbAdapter mAppMenuDbAdapter;
    private SearchTableDbAdapter mSearchTableDbAdapter;

    /**
     * The constructor does not open the file; SQLiteOpenHelper opens it, and runs onCreate or
     * onUpgrade, on the first getWritableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * The connection comes from the instance registered as the service, which need not be this
     * object, so the registration must already be in place. Calling this again replaces the shared
     * connection and all three adapters.
     */
    public void initialize() {
        mDb = get(context).getWritableDatabase();
        BaseDbAdapter.setWritableDatabase(mDb);
        mMainTableDbAdapter = new MainTableDbAdapter();
        mAppMenuDbAdapter = new AppMenuDbAdapter();
        mSearchTableDbAdapter = new SearchTableDbAdapter();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file has no schema version yet, so a fresh install gets the three
        // tables with no migration.
        createTables(db);
    }

    /**
     * Closes the connection from initialize() before the superclass closes its own; without a
     * prior initialize() mDb is null and this throws a NullPointerException.
     */
    @Override
    public synchronized void close() {
        mDb.close();
        super.close();
    }

    /**
     * Checks the given context first and the application context second, and throws instead of
     * returning null, so callers never receive a missing helper.
     */
    public static DatabaseHelper get(Context context) {
        @SuppressWarnings("wrongconstant")
        DatabaseHelper database = (DatabaseHelper) context.getSystemService(DATABASE_HELPER_SERVICE);
        if (database == null) {
            database = (DatabaseHelper) context.getApplicationContext().getSystemService(
                    DATABASE_HELPER_SERVICE);
        }
        if (database == null) {
            throw new IllegalStateException("Database not available");
        }
        return database;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs on every upgrade path, so each version bump resets every value in the default
        // preferences file, not just those tied to the database.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        settings.edit().clear().apply();
        // Version 2's main_table has no has_read, so every step from 2 adds it and keeps the rows.
        // Every version pair except 2 to 3 then goes through drop and create.
        if (oldVersion == 2) {
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE " + MAIN_TABLE + " ADD COLUMN " + HAS_READ_KEY + " INTEGER DEFAULT 0");
        }
        // Worked paths: 2 to 3 runs only the ALTER; 2 to 6 runs the ALTER and then the drop and
        // create; 5 to 6 skips the ALTER and runs the drop and create. In the last two cases
        // main_table already exists, so createTables leaves it and its rows as they were.
        if (oldVersion != 2 || newVersion != 3) {
            dropTables(db);
            createTables(db);
        }
    }

    /**
     * Drops only the listed per-section tables by literal name, never the three current tables. IF
     * EXISTS turns each statement into a no-op when that table is absent.
     */
    private void dropTables(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS news");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS tourdates");

        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS festivalrumors");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS latenight");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS newmusic");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS albumstreams");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS upcomingreleases");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS cosigns");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS areacode");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS treehouse");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS film");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS filmfilmnews");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS filmtvparty");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS filmmusicatthemovies");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS filmsoundtoscreen");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS filmremakethis");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS reviews");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS albumreviews");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS topratedalbumsreviews");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS filmreviews");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS concertreviews");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS festivalreviews");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS listeningpartyreviews");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS masterpiecereviews");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS cosfeatures");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS coverstories");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS interviews");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS columns");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS lists");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS dissected");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS relevantcontent");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS cosfeaturesstafflists");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS cossltopsongsweek");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS cossltop100albumsever");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS cossltop100songsever");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS cosslbestof2013");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS cosslbestof2012");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS cosslbestof2011");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS cosslbestof2000");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS cosslbestof2010");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS cosslbestof2009");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS cosslbestof2008");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS festival");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS auxout");
        SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS video");
    }

    /**
     * Shared by onCreate and onUpgrade; because of IF NOT EXISTS it only adds tables that are
     * missing.
     */
    private void createTables(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, DATABASE_CREATE_APP_MENU);
        SQLiteInstrumentation.execSQL(db, DATABASE_TABLE_CREATE_MAIN_TABLE);
        SQLiteInstrumentation.execSQL(db, DATABASE_TABLE_CREATE_SEARCH_TABLE);
    }

    /**
     * Returns null until initialize() has run; the other two getters behave the same way.
     */
    public MainTableDbAdapter getMainTableDbAdapter() {
        return mMainTableDbAdapter;
    }

    public AppMenuDbAdapter getAppMenuDbAdapter() {
        return mAppMenuDbAdapter;
    }

    public SearchTableDbAdapter getSearchTableDbAdapter() {
        return mSearchTableDbAdapter;
    }
}
