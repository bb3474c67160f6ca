package com.lanvelix.middleschool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lanvelix.middleschool.activity.LoginActivity;
import com.lanvelix.middleschool.activity.SelectGradeActivity;
import com.lanvelix.middleschool.utils.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Runs each test against a freshly seeded server replacement on the address that the app's
 * api_base_url setting names, and drives screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Bugly's handler would end the JVM on any uncaught exception.
        Thread.setDefaultUncaughtExceptionHandler(null);
        enableClicks();
        UserSession.clearAll();
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        // Another test run on this machine may hold the port for a moment: wait for it.
        for (int i = 0; server == null; i++) {
            try {
                server = StubServer.start(Uri.parse(url).getPort());
            } catch (RuntimeException busy) {
                if (i == 600) {
                    throw busy;
                }
                Thread.sleep(100);
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** ButterKnife's debouncing keeps a static flag that is re-armed through view.post. */
    private static void enableClicks() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (bounded) until the condition holds, letting responses reach the main thread. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    protected static void click(View view) throws Exception {
        idle();
        enableClicks();
        assertTrue(view.performClick());
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the next activity that the given one starts, and starts it. */
    protected static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the launcher: picks the grade (R.id.bt_student or bt_candidate) and signs in. */
    protected static LoginActivity signInScreen(int gradeButton) throws Exception {
        SelectGradeActivity select = start(SelectGradeActivity.class, null);
        click(select.findViewById(gradeButton));
        return next(select, LoginActivity.class);
    }

    protected static <T extends Activity> T signIn(int gradeButton, String account, String password, Class<T> home) throws Exception {
        LoginActivity login = signInScreen(gradeButton);
        type(login, R.id.et_username, account);
        type(login, R.id.et_pwd, password);
        click(login.findViewById(R.id.bt_login));
        return next(login, home);
    }
}
