/*
 * Boots the app in Robolectric the way a launcher would: start the stub server, resolve the
 * manifest's launcher activity, run its lifecycle, then draw its window into a bitmap. NATIVE
 * graphics mode is what lets the decor view render real pixels into the PNG.
 */
package com.lanvelix.middleschool;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import stubserver.StubServer;

/**
 * Starts the app as Android would (README: "Start the app"): the server replacement, MyApplication,
 * then the activity of the manifest's MAIN/LAUNCHER intent, and writes its first screen to
 * target/launch.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // The same reset as AppTestBase.startServer, so no default uncaught-exception handler
        // stays installed.
        Thread.setDefaultUncaughtExceptionHandler(null);
        Application app = RuntimeEnvironment.getApplication();
        // The port comes from api_base_url so the app's requests reach the stub. There is no retry
        // loop here, so a busy port fails at once.
        StubServer server = StubServer.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
            // Takes the first resolved launcher activity; an empty list throws before anything
            // starts.
            main.setClassName(app, launchers.get(0).activityInfo.name);
            Activity activity = Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
            View screen = activity.getWindow().getDecorView();
            // Sized from the decor view after setup has laid it out; Bitmap.createBitmap rejects a
            // zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // A relative path resolved against the working directory, so the target folder must
            // already exist.
            try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            assertNotNull(activity);
            System.out.println("Started " + activity.getClass().getName() + "; first screen in target/launch.png");
        } finally {
            // Runs even when an earlier step throws, so the port is freed.
            server.stop();
        }
    }
}
