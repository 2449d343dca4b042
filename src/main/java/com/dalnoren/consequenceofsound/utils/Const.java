/*
 * Holds the shared constants: debug switches, base urls, colour strings, key names for bundles,
 * preferences and parsed feeds, and the names of the per-section article tables. Nested static
 * classes group the keys by where they are used, so callers write paths such as
 * Const.Prefs.MAIN_INDEX. Most members are static final strings or primitives set from constant
 * expressions, which makes them compile-time constants that javac copies into every class reading
 * them, so changing one needs those classes rebuilt. A few fields are static but not final, and
 * act as process-wide state that any code may reassign.
 */
package com.dalnoren.consequenceofsound.utils;

/**
 * Declared final so it cannot be subclassed; every member is static, so callers never need an
 * instance.
 */
public final class Const {

    /**
     * The three debug switches are compile-time constants, so an if block guarded by one that is
     * false is left out of the bytecode; DEBUGGING_DB is the only one set to true.
     */
    public static final boolean DEBUGGING_INT = false;


    public static final boolean DEBUGGING = false;


    public static final boolean DEBUGGING_DB = true;


    public static final int ACAST_INDEX = 16;
    /**
     * Holds the same text as APP_TITLE but is a separate constant, so editing one leaves the other
     * unchanged.
     */
    public static final String DEBUG = "Echo Press";

    public static final String Firebase_ChangedAt = "firebase_changed_at";


    public static final String APP_TITLE = "Echo Press";
    public static final String SHORT_APP_TITLE = "EP";


    /**
     * The two literals are joined at compile time into one url string, whose query carries w=150
     * rather than the w=300 in IMAGE_WIDTH.
     */
    public static final String DUMMY_URL = "http://files.echopress" +
            ".example/2013/08/logo-new.jpg?w=150";


    // The domain name of articles.
    public static final String DOMAIN_NAME = "http://echopress.example";

    // Acast feed
    public static final String ACAST_URL_1 = "https://rss.acast.com/";
    /**
     * Both feed base urls end with a slash, so a path can be appended directly.
     */
    public static final String ACAST_URL_2 = "https://media.acast.com/";
    /**
     * Not final: one mutable value shared across the whole process, so whichever code sets it last
     * decides what every reader sees; it starts false when the class is loaded.
     */
    public static boolean PageSwiped = false;

    /**
     * Also not final, like the request tag and the two bar colours below, so these are read at run
     * time rather than inlined, and an assignment changes the value for all later readers.
     */
    public static int VOLLEY_TIME_OUT = 30000;

    // The tag for volley.
    public static String VOLLEY_TAG = "tag";

    // Values for the status bar and action bar colours.
    public static String STATUSBAR_BACKGROUND = "#201E1A";
    /**
     * Holds the same hex value as Colors.COLOR_DARK_GREY, but as separate fields they drift apart
     * if only one is edited.
     */
    public static String ACTIONBAR_BACKGROUND = "#282520";

    // The maximum title length used when sharing an article.
    public static final int SHARE_ARTICLE_TITLE_MAX_LENGTH = 50;

    // The '?w=' that creates the wordpress image
    public static final String IMAGE_WIDTH = "?w=300";

    public static final String SHARE_COS_APP = "Checkout the EP App on Google Play";

    /**
     * Google analytic event strings.
     */
    public static final class GoogleAnalytics {

        /**
         * Reached through both nested classes, so a caller writes the two class names before the
         * field.
         */
        public static final class Events {
            public static final String EVENT_MAIN_CATEGORY = "main_category";
            public static final String EVENT_SUB_CATEGORY = "sub_category";
        }
    }


    /**
     * Page, feed and placeholder image urls.
     */
    public static final class Urls {

        public static final String TOP_100_SONGS_EVER = "http://echopress" +
                ".example/2012/09/top-100-songs-ever-50-1/";
        /**
         * Appends the json feed query to a page url that already ends in a slash, giving that path
         * followed by ?feed=json; the album variant below is built the same way.
         */
        public static final String TOP_100_SONGS_EVER_FEED = TOP_100_SONGS_EVER + "?feed=json";

        public static final String TOP_100_ALBUMS_EVER = "http://echopress.example/2010/09/" +
                "top-100-albums-ever/";
        public static final String TOP_100_ALBUMS_EVER_FEED = TOP_100_ALBUMS_EVER + "?feed=json";

        /**
         * Builds on DOMAIN_NAME, which has no trailing slash, so the path begins with one; the
         * result already carries the feed query, and UPCOMING_RELEASES_FEED is the very same
         * string.
         */
        public static final String UPCOMING_RELEASES = DOMAIN_NAME + "/upcoming-releases/?feed=json";
        public static final String UPCOMING_RELEASES_FEED = UPCOMING_RELEASES;

        /**
         * The three literal pieces form one compile-time constant, so the line breaks leave the
         * joined url unchanged.
         */
        public static final String DEFAULT_PLACEHOLDER_IMAGE = "https://s0.wp" +
                ".com/wp-content/themes/vip/echopress/img/placeholders/placeholder" +
                ".png";


    }



    public static final class Colors {
        public static final String COLOR_YELLOW = "#eAbe00";
        public static final String COLOR_GREEN = "#34b364";
        public static final String COLOR_PINK = "#eA6060";
        public static final String COLOR_BLUE = "#009ABE";

        public static final String COLOR_DARK_GREY = "#282520";



        /**
         * Each status colour is its base colour above with every channel scaled to about 80
         * percent: for yellow, 0xEA is 234 and 234 times 0.8 is about 187, which is 0xBB, while
         * 0xBE (190) becomes 0x98 (152).
         */
        public static final String COLOR_STATUS_YELLOW = "#BB9800";
        public static final String COLOR_STATUS_GREEN = "#2A8F50";
        public static final String COLOR_STATUS_PINK = "#BB4D4D";
        public static final String COLOR_STATUS_BLUE = "#007B98";


    }


    /**
     * Bundle strings.
     */
    public static final class Bundle {
        /**
         * These keys are distinct strings from the Prefs keys of similar name, such as
         * currentposition against current_position, so a value put under one cannot be read under
         * the other; only article_id has the same text in both. Writing Const.Bundle keeps this
         * class apart from android.os.Bundle, which has the same simple name.
         */
        public static final String ARTICLE_ID = "article_id";

        public static final String CURRENT_POSITION = "currentposition";
        public static final String MAIN_INDEX = "mainindex";
        public static final String SUB_INDEX = "subindex";

        public static final String TITLE = "title";
        public static final String URL = "url";
        public static final String POSITION = "position";
        public final static String FRAGMENT_TAG = "fragment_tag";
        public final static String FRAGMENT_TAG_MAIN = "fragment_tag_main";
        public final static String FRAGMENT_TAG_QUERY = "fragment_tag_query";
        public final static String QUERY = "query";

        public static final String TWOPANE = "twoPane";
    }

    /**
     * Columns strings.
     */
    public static final class Columns {
        /**
         * These feed field names are separate literals from the column names in
         * SearchTableDbAdapter; six match, but the image and link keys here are featured_image_url
         * and permalink where that adapter uses imagepath and link.
         */
        public static final String ID = "id";
        public static final String IMAGE = "featured_image_url";
        public static final String TITLE = "title";
        public static final String AUTHOR = "author";
        public static final String CONTENT = "content";
        public static final String EXCERPT = "excerpt";
        public static final String LINK = "permalink";
        public static final String DATE = "date";

    }


    /**
     * Main index strings.
     */
    public static final class MainIndex {
        public static final int VIDEOS_INDEX = 21;


        public static final int FESTIVAL_OUTLOOK_INDEX = 20;
    }


    /**
     * Preference string.
     */
    public static final class Prefs {
        public static final String ALLOW_PUSH = "allow_push";
        public static final String SILENT_NOTIFICATIONS = "silent_notifications";
        public static final String TS_AND_CS = "ts_and_cs";
        public static final String ABOUT = "about";
        public static final String PRIVACY_POLICY = "privacy_policy";

        public static final String CURRENT_POSITION = "current_position";
        public static final String CURRENT_URL = "current_url";
        public static final String CURRENT_TITLE = "current_title";

        public static final String CURRENT_MAIN_URL = "current_main_url";
        public static final String MAIN_INDEX = "main_index";

        public static final String CURRENT_TABLE = "current_table";
        public static final String SUB_INDEX = "sub_index";

        public static final String ARTICLE_ID = "article_id";
        public static final String ARTICLE_TITLE = "article_title";
        public static final String ARTICLE_IMAGE = "article_image";
        public static final String ARTICLE_TEXT = "article_text";


        public static final String SEARCH_PAGE_INDEX = "search_page_index";
        public static final String SCREEN_WIDTH = "screen_width";

        public static final String FIRST_LINK = "first_link";

        // The time in which the app saves the articles to the database.
        public static final String SEARCH_REFRESH_TIME = "search_refresh_time";

        // The default time for the search table to refresh.
        public static long SEARCH_REFRESH_TIME_DEFAULT = 0;

        /**
         * Empty defaults for the current article and url.
         */
        public static final String CURRENT_ARTICLE_EMPTY = "";
        public static final String CURRENT_URL_EMPTY = "";

        // default shared prefs position
        public static final int CURRENT_POSITION_DEFAULT = 0;

        // default topic id for the parse queries
        public static final int MAIN_INDEX_DEFAULT = 10;

        // default topic id for the parse queries
        public static final int SUB_INDEX_DEFAULT = 1;

        // a default value
        public static final int DEFAULT_VALUE = 0;

        public static final String EMPTY_STRING = "";

        /**
         * The time interval for the article table to be refreshed
         */
        public static final long REFRESH_TIME = 3600000;


        /**
         * Has the same text as Columns.ID and the search table's id column, yet is its own
         * constant.
         */
        public static final String ID_KEY = "id";
    }

    /**
     * Parse UpcomingReleases strings.
     */
    public static final class UpcomingReleases {
        /**
         * The upcoming-releases keys use post_ style names and an upper-case ID, sharing only
         * featured_image_url with Columns, so a parser must pick the set that matches the feed it
         * reads; json keys are case-sensitive, so ID and id are different keys.
         */
        public static final String ID = "ID";
        public static final String IMAGE = "featured_image_url";
        public static final String TITLE = "post_title";
        public static final String AUTHOR = "post_author";
        public static final String CONTENT = "post_content";
        public static final String EXCERPT = "post_excerpt";
        public static final String LINK = "guid";
        public static final String DATE = "post_date";

    }


    /**
     * Login strings.
     */
    public static final class Login {

        // The user's display name
        public static final String USER_DISPLAY_NAME = "display_name";
        // User's email address
        public static final String USER_EMAIL = "email";

    }


    public static final String OLD_DOMAIN = "http://legacy-app.example";


    public static final class TableNames {


        /**
         * Each value is used as a table name, and all values in this class differ from one another
         * and from the search_table name used by SearchTableDbAdapter; keep it so when adding a
         * section.
         */
        public static final String NEWS_TABLE = "news";
        public static final String FEATURES_TABLE = "cosfeatures";
        public static final String NEW_MUSIC_TABLE = "newmusic";
        public static final String REVIEWS_TABLE = "reviews";
        public static final String FILM_TABLE = "film";
        public static final String FESTIVAL_OUTLOOK_TABLE = "festival";
        public static final String ROCK_IT_OUT_BLOG_TABLE = "video";

        // News
        public static final String NEWS_TOUR_DATES_TABLE = "tourdates";
        public static final String NEWS_FESTIVAL_NEWS_AND_RUMORS_TABLE = "festivalrumors";
        public static final String NEWS_LATE_NIGHT_PERFORMANCES_TABLE = "latenight";



        // Album Streams
        public static final String NEW_MUSIC_ALBUM_STREAMS_TABLE = "albumstreams";

        // Cosigns
        public static final String NEW_MUSIC_COSIGNS_TABLE = "cosigns";

        // Upcoming Releases
        public static final String NEW_MUSIC_UPCOMING_RELEASES_TABLE = "upcomingreleases";

        // AreaCode
        public static final String NEW_MUSIC_AREACODE_TABLE = "areacode";

        // Treehouse Sessions
        public static final String NEW_MUSIC_TREEHOUSE_SESSIONS_TABLE = "treehouse";


        // Reviews Table Values
        public static final String REVIEWS_ALBUM_REVIEWS_TABLE = "albumreviews";
        public static final String REVIEWS_CONCERT_REVIEWS_TABLE = "concertreviews";
        public static final String REVIEWS_FESTIVAL_REVIEWS_TABLE = "festivalreviews";
        public static final String REVIEWS_MASTERPIECE_REVIEWS_TABLE = "masterpiecereviews";
        public static final String REVIEWS_TOP_RATED_ALBUMS_TABLE = "topratedalbumsreviews";
        public static final String REVIEWS_LISTENING_PARTY_TABLE = "listeningpartyreviews";
        public static final String REVIEWS_FILM_REVIEWS_TABLE = "filmreviews";

        // Features
        public static final String FEATURES_COVER_STORIES_TABLE = "coverstories";
        public static final String FEATURES_DISSECTED_TABLE = "dissected";
        public static final String FEATURES_COLUMNS_TABLE = "columns";
        public static final String FEATURES_INTERVIEWS_TABLE = "interviews";
        public static final String FEATURES_LISTS_TABLE = "lists";
        public static final String FEATURES_RELEVANT_CONTENT_TABLE = "relevantcontent";

        // Staff List values
        public static final String STAFF_LISTS_TABLE = "cosfeaturesstafflists";
        public static final String STAFF_LISTS_TOP_100_SONGS_EVER_TABLE = "cossltop100songsever";
        public static final String STAFF_LISTS_TOP_100_ALBUMS_EVER_TABLE = "cossltop100albumsever";
        public static final String STAFF_LISTS_BEST_OF_THE_2000S_TABLE = "cosslbestof2000";
        public static final String STAFF_LISTS_BEST_OF_2008_TABLE = "cosslbestof2008";
        public static final String STAFF_LISTS_BEST_OF_2009_TABLE = "cosslbestof2009";
        public static final String STAFF_LISTS_BEST_OF_2010_TABLE = "cosslbestof2010";
        public static final String STAFF_LISTS_BEST_OF_2011_TABLE = "cosslbestof2011";
        public static final String STAFF_LISTS_BEST_OF_2012_TABLE = "cosslbestof2012";
        public static final String STAFF_LISTS_BEST_OF_2013_TABLE = "cosslbestof2013";
        public static final String STAFF_LISTS_TOP_SONGS_OF_THE_WEEK_TABLE = "cossltopsongsweek";

        // FILM
        public static final String FILM_FILM_NEWS_TABLE = "filmfilmnews";
        public static final String FILM_SOUND_TO_SCREEN_TABLE = "filmsoundtoscreen";
        public static final String FILM_REMAKE_THIS_TABLE = "filmremakethis";
        public static final String FILM_MUSIC_AT_THE_MOVIES_TABLE = "filmmusicatthemovies";
        public static final String FILM_TV_PARTY_TABLE = "filmtvparty";

        public static final String AUXOUT_TABLE = "auxout";


    }


    /**
     * Parse App Menu strings.
     */
    public static final class Parse_App_Menu {

        public static final String APP_MENU_TABLE = "app_menu";
        public static final String MAIN_MENU = "main_menu";
        public static final String SUB_MENU = "sub_menu";
        public static final String MAIN_ORDER = "main_order";

        // Main section
        public static final String MAIN = "main";
        public static final String HAS_IMAGE = "has_image";
        public static final String COLOR_500 = "color_500";
        public static final String COLOR_700 = "color_700";
        public static final String TEXT_COLOR = "text_color";

        public static final String IMAGE_DEFAULT = "image_default";
        public static final String IMAGE_PRESSED = "image_pressed";

        // Sub section
        public static final String SUB_ORDER_TABLE = "sub_order";
        /**
         * SUB_ORDER_TABLE and SUB_ORDER are different keys, sub_order and order, despite their
         * similar names.
         */
        public static final String SUB_ORDER = "order";
        public static final String URL = "url";

        // The place in firebase in which I get the size of the arrays
        public static final String SIZE = "size";

        // Firebase refresh time in the main menu.
        public static final String REFRESH_TIME = "refresh_time";
    }// Parse App Menu

}
