/*
 * Application subclass that sets up app-wide services when the process starts. attachBaseContext
 * installs MultiDex first. onCreate then starts Crashlytics and OneSignal with a notification-tap
 * handler, and finally calls init to build the request queue, image cache and database helper.
 * Other components get the database helper through getSystemService, analytics trackers are built
 * lazily and cached per TrackerName, and a static accessor returns the Firebase database root.
 */
package com.dalnoren.consequenceofsound;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.android.volley.VolleyLog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.dalnoren.consequenceofsound.database.DatabaseHelper;
import com.dalnoren.consequenceofsound.diskcache.ImageCacheManager;
import com.dalnoren.consequenceofsound.diskcache.RequestManager;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

import org.json.JSONObject;

public class COSApp extends Application {
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
	
	/**
	 * 1024*1024*300 is 314,572,800 bytes, a 300 MiB disk cache, which still fits in an int.
	 */
	private static int DISK_IMAGECACHE_SIZE 				  = 1024*1024*300;
	private static Bitmap.CompressFormat DISK_IMAGECACHE_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
	private static int 			  DISK_IMAGECACHE_QUALITY 		  = 100;	  //PNG is lossless so quality is ignored but must be provided
	/**
	 * Created in init, so getSystemService returns null for the helper's name until onCreate has
	 * run.
	 */
	DatabaseHelper mDatabaseHelper;
	
	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
	    ECOMMERCE_TRACKER,
	}
	
	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
	
	/**
	 * Builds a tracker the first time a name is asked for and returns the cached one after that.
	 * Only APP_TRACKER gets a real tracker, with advertising-ID collection. Any other name is
	 * stored and returned as null.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
	    if (!mTrackers.containsKey(trackerId)) {
	      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	      analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
	      Tracker t = null;
	      		    
	      if (trackerId == TrackerName.APP_TRACKER) {
	    	t = analytics.newTracker(PROPERTY_ID);
	    	t.enableAdvertisingIdCollection(true);	    	
	      }
	      mTrackers.put(trackerId, t);
	    }
	    return mTrackers.get(trackerId);
	}
	
	@Override
	  public void onCreate() {
	    super.onCreate();
	    Fabric.with(this, new Crashlytics());
	    OneSignal.startInit(this)
        .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
            // This fires when a notification is opened by tapping on it.
            @Override
            public void notificationOpened(OSNotificationOpenResult result) {
                JSONObject data = result.notification.payload.additionalData;
                try {
                    if (data != null) {
                        Log.d("NewsApp", "JSON: " + JSONObjectInstrumentation.toString(data));
                        // getString throws JSONException when the "URL" key is missing; the catch
                        // below only prints it, so no screen opens.
                        String url = data.getString("URL");
                        Intent intent;
                        // Links under the news site's prefix open in WebUrlActivity and any other
                        // URL opens StoreActivity; both get the URL as the "url" extra.
                        if (url.startsWith("https://news-site.example/"))
                            intent = new Intent(getApplicationContext(), WebUrlActivity.class);
                        else
                            intent = new Intent(getApplicationContext(), StoreActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the
                        // application context, not an Activity. REORDER_TO_FRONT brings an
                        // existing instance forward.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                    else {
                        Log.d("NewsApp", "Launch URL not found");
                        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        })
        .init();
	    // Runs in Application.onCreate, before any activity starts, so the services it builds
	    // already exist when screens use them.
	    init();
	}

    /**
     * Serves the shared DatabaseHelper under "database_helper_service"; every other name goes to
     * the normal system lookup.
     */
    @Override
    public Object getSystemService(String name) {
        if ("database_helper_service".equals(name)) {
            return mDatabaseHelper;
        }
        return super.getSystemService(name);
    }

	private void init() {
		RequestManager.init(this);
		createImageCache();
		VolleyLog.DEBUG = false;

		mDatabaseHelper = new DatabaseHelper(getApplicationContext());
		mDatabaseHelper.initialize();
	}
	
	private void createImageCache() {
		// Passes the package code path, the 300 MiB size, PNG format and quality 100, which PNG
		// ignores.
		ImageCacheManager.getInstance().init(this, 
				this.getPackageCodePath()
				, DISK_IMAGECACHE_SIZE
				, DISK_IMAGECACHE_COMPRESS_FORMAT
				, DISK_IMAGECACHE_QUALITY
				);
	}

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load on older platforms.
        MultiDex.install(this);
    }

    /**
     * Each call looks up the FirebaseDatabase instance for the configured URL and returns its root
     * reference.
     */
    public static DatabaseReference getDatabaseReference() {
        FirebaseDatabase database = FirebaseDatabase.getInstance("https://app-database.example/");
        return database.getReference();
	}
}
