/*
 * Stand-in for Fabric's kit loader (not served by any registry): with() starts the kits it is given,
 * here only Crashlytics, whose log then goes to the Android log.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Crashlytics... kits) {
        for (Crashlytics kit : kits) {
            Crashlytics.start(kit);
        }
        return new Fabric();
    }
}
