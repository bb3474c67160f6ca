/*
 * Reads every activity the app declares from the package manager and starts each one in turn with
 * Robolectric, checking that its content view exists.
 */
package com.lanvelix.middleschool;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Every activity in the manifest inflates its layout and binds its views (a missing view or
 * resource fails here).
 */
public class ScreensTest extends AppTestBase {

    @Test
    public void everyActivityInflatesAndBinds() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Guards against a short or empty activity list letting the loop pass without testing
        // anything.
        assertTrue(activities.length > 30);
        for (ActivityInfo info : activities) {
            Intent intent = new Intent();
            // A "list" extra holding an empty string list is given to every screen.
            intent.putStringArrayListExtra("list", new ArrayList<String>());
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            assertTrue(info.name, activity.getWindow().getDecorView().findViewById(android.R.id.content) != null);
            // Runs pending main-looper work before the next screen starts.
            idle();
        }
    }
}
