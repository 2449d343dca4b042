/*
 * Stand-in for the Crashlytics core (not served by any registry): log() writes to the Android log.
 */
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {

    public void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
