/*
 * Stand-in for the Crashlytics crash-reporting kit (not served by any registry): the instance that
 * Fabric.with started, whose core writes its log lines to the Android log. Nothing is sent anywhere.
 */
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    private static Crashlytics instance;

    public final CrashlyticsCore core = new CrashlyticsCore();

    public static void start(Crashlytics kit) {
        instance = kit;
    }

    public static Crashlytics getInstance() {
        return instance;
    }
}
