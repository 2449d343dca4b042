/*
 * Runs the app as one JUnit test and prints what a user would see: the application class and
 * launcher activity, the visible text and web pages of the splash screen, then the same for the
 * screen the splash starts. Between the two, it pumps the main looper until the splash's timeout
 * flag is set and only then asks which activity the splash started.
 */
package com.dalnoren.consequenceofsound;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): the app under Robolectric as a device starts it, the application
 * first, then the manifest's launcher activity; after the splash it prints the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, as it does on a device.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application " + app.getClass().getName() + " started; launching "
                + launch.getComponent().getClassName());
        Activity splash = open(launch);
        print(splash);
        // The cast assumes the launcher is SplashActivity; any other launcher fails here with a
        // ClassCastException.
        Wait.until(() -> ((SplashActivity) splash).mSplashTimeOut);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // If the splash started nothing, the splash is printed again.
        print(next == null ? splash : open(next));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is loaded by the name in the intent, so any activity the splash starts can be
        // built.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void print(Activity activity) {
        System.out.println("In front: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first. WebView is itself a ViewGroup, so it is checked first; it prints
     * its URL instead of being walked. Hidden text views print nothing.
     */
    private static void print(View view) {
        if (view instanceof WebView) {
            System.out.println("  web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && view.isShown()) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
