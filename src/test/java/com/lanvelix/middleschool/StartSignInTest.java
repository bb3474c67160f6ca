/*
 * Covers grade choice, the login screen's checks, sign-in for students and candidates, the
 * one-time agreement step, a malformed sign-in reply, the home menu's targets and log-out.
 * Sign-ins go through AppTestBase against the stub server; one test swaps in a bare HTTP server on
 * the same port and always restores the stub afterwards. Assertions read UserSession,
 * SelectGradeActivity's static instance and the crash reporter's user id to see what each sign-in
 * or log-out left behind.
 */
package com.lanvelix.middleschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lanvelix.middleschool.activity.AgreeActivity;
import com.lanvelix.middleschool.activity.CheckScoreListActivity;
import com.lanvelix.middleschool.activity.GoldMajorListActivity2;
import com.lanvelix.middleschool.activity.HighStuListActivity;
import com.lanvelix.middleschool.activity.LoginActivity;
import com.lanvelix.middleschool.activity.MainActivity;
import com.lanvelix.middleschool.activity.MainEightActivity;
import com.lanvelix.middleschool.activity.NoticeListActivity;
import com.lanvelix.middleschool.activity.OperateListActivity;
import com.lanvelix.middleschool.activity.PersonalScoresActivity;
import com.lanvelix.middleschool.activity.PersonalScoresEightActivity;
import com.lanvelix.middleschool.activity.PersonlSettingActivity;
import com.lanvelix.middleschool.activity.RoundFirstListActivity;
import com.lanvelix.middleschool.activity.RoundSecondListActivity;
import com.lanvelix.middleschool.activity.SelectGradeActivity;
import com.lanvelix.middleschool.activity.VocationalListActivity;
import com.lanvelix.middleschool.utils.UserSession;
import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * A tall screen so the home menu rows the tests tap, up to position 10, have view holders without
 * scrolling.
 */
@Config(qualifiers = "w360dp-h1000dp")
public class StartSignInTest extends AppTestBase {

    @Test
    public void gradeChoiceOpensTheLoginOfThatKind() throws Exception {
        LoginActivity student = signInScreen(R.id.bt_student);
        // The student login gets SP_GRADE 1 and hides the find-password link; the candidate login
        // gets 2 and shows it.
        assertEquals(1, student.getIntent().getIntExtra("SP_GRADE", 0));
        assertEquals(View.INVISIBLE, student.findViewById(R.id.tv_findpwd).getVisibility());
        LoginActivity candidate = signInScreen(R.id.bt_candidate);
        assertEquals(2, candidate.getIntent().getIntExtra("SP_GRADE", 0));
        assertEquals(View.VISIBLE, candidate.findViewById(R.id.tv_findpwd).getVisibility());
    }

    @Test
    public void studentSignsInToTheGradeEightHome() throws Exception {
        MainEightActivity home = signIn(R.id.bt_student, "13904758001", "888888", MainEightActivity.class);
        // The grade-eight home menu has 5 entries.
        assertEquals(5, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertFalse(UserSession.getToken().isEmpty());
        // Signing in finishes the grade-selection screen, reached through its static instance.
        assertTrue(SelectGradeActivity.instance.isFinishing());
        // Crash reports name the pupil by id, with no phone number.
        assertEquals("11", CrashReport.getUserId());
    }

    @Test
    public void candidateAgreesOnceThenGoesStraightHome() throws Exception {
        // This candidate has not yet agreed, so sign-in lands on the agreement screen.
        AgreeActivity agree = signIn(R.id.bt_candidate, "150523200803150022", "654321", AgreeActivity.class);
        click(agree.findViewById(R.id.bt_agree));
        MainActivity home = next(agree, MainActivity.class);
        // The crash reporter's user id is the candidate's id as a string.
        assertEquals("2", CrashReport.getUserId());
        // The candidate home menu has 11 entries.
        assertEquals(11, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // isRead is now 1 on the server: the next sign-in skips the agreement.
        signIn(R.id.bt_candidate, "150523200803150022", "654321", MainActivity.class);
    }

    @Test
    public void loginRefusesBadInputAndTogglesThePassword() throws Exception {
        LoginActivity login = signInScreen(R.id.bt_candidate);
        // A ten-character username fails the format check; the toast is read at once, so no
        // request is sent.
        type(login, R.id.et_username, "1505022008");
        type(login, R.id.et_pwd, "123456");
        click(login.findViewById(R.id.bt_login));
        assertEquals("请输入正确的身份证号或手机号", toast());
        type(login, R.id.et_username, "150502200801010011");
        // A password of only spaces counts as empty.
        type(login, R.id.et_pwd, "  ");
        click(login.findViewById(R.id.bt_login));
        assertEquals("请输入密码", toast());
        type(login, R.id.et_pwd, "wrong");
        click(login.findViewById(R.id.bt_login));
        // A wrong password reaches the server, whose message is shown while the login screen stays
        // open and nothing starts.
        waitFor(() -> "密码错误".equals(toast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        EditText pwd = login.findViewById(R.id.et_pwd);
        click(login.findViewById(R.id.iv_eye));
        // Only the change between the two taps is checked, so the test does not depend on whether
        // the password starts hidden.
        boolean hidden = pwd.getTransformationMethod() instanceof PasswordTransformationMethod;
        click(login.findViewById(R.id.iv_eye));
        assertTrue(hidden != pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void aSignInAnsweredWithoutTheCandidateIsAFailure() throws Exception {
        LoginActivity login = signInScreen(R.id.bt_candidate);
        // The bare server takes the stub's port so the app's client reaches it unchanged.
        int port = Uri.parse(login.getString(R.string.api_base_url)).getPort();
        server.stop();
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        bare.createContext("/", exchange -> {
            // Every path gets the same successful reply carrying a token but no candidate data.
            byte[] body = "{\"status\":true,\"code\":\"200\",\"message\":\"成功\",\"data\":{\"token\":\"t1\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        try {
            type(login, R.id.et_username, "150502200801010011");
            type(login, R.id.et_pwd, "123456");
            click(login.findViewById(R.id.bt_login));
            // The app treats that reply as a server error.
            waitFor(() -> login.getString(R.string.toast_server_error).equals(toast()));
        } finally {
            // The finally block restores the stub server even when the wait fails, so later tests
            // still have it.
            bare.stop(0);
            server = StubServer.start(port);
        }
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(SelectGradeActivity.instance.isFinishing());
        // No token is stored from the incomplete reply, and grade selection stays open.
        assertTrue(UserSession.getToken().isEmpty());
    }

    @Test
    public void everyHomeEntryOpensItsScreen() throws Exception {
        MainActivity home = signIn(R.id.bt_candidate, "150502200801010011", "123456", MainActivity.class);
        // Menu positions 0 to 9 must open these screens in this order; the grade-eight home is
        // checked for its first four.
        assertOpens(home, NoticeListActivity.class, PersonalScoresActivity.class, CheckScoreListActivity.class,
                OperateListActivity.class, PersonlSettingActivity.class, GoldMajorListActivity2.class,
                HighStuListActivity.class, VocationalListActivity.class, RoundFirstListActivity.class,
                RoundSecondListActivity.class);
        MainEightActivity eight = signIn(R.id.bt_student, "150502200905050044", "888888", MainEightActivity.class);
        assertOpens(eight, NoticeListActivity.class, PersonalScoresEightActivity.class, CheckScoreListActivity.class,
                OperateListActivity.class);
    }

    private static void assertOpens(Activity home, Class<?>... screens) throws Exception {
        RecyclerView menu = home.findViewById(R.id.recycler_view);
        for (int i = 0; i < screens.length; i++) {
            click(menu.findViewHolderForAdapterPosition(i).itemView);
            // Popping each started intent means the next comparison sees only the next click's
            // start.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void logOutAsksAndClearsTheSession() throws Exception {
        MainActivity home = signIn(R.id.bt_candidate, "150502200801010011", "123456", MainActivity.class);
        RecyclerView menu = home.findViewById(R.id.recycler_view);
        // Position 10 is log-out, which first opens a confirm popup.
        click(menu.findViewHolderForAdapterPosition(10).itemView);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Cancelling closes the popup and leaves the home screen and session as they were.
        click(popup.getContentView().findViewById(R.id.tv_cancel));
        assertFalse(popup.isShowing());
        assertFalse(home.isFinishing());
        assertFalse(UserSession.getToken().isEmpty());

        click(menu.findViewHolderForAdapterPosition(10).itemView);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming clears the token, user id and candidate number, finishes home and starts
        // grade selection.
        click(popup.getContentView().findViewById(R.id.tv_ok));
        assertTrue(home.isFinishing());
        assertTrue(UserSession.getToken().isEmpty());
        assertEquals(0, UserSession.getUserId());
        assertEquals("", UserSession.getCandidateNumber());
        assertEquals(SelectGradeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
