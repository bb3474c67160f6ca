/*
 * Drives two accounts, one per grade button, through the notice, score, log, settings and password
 * screens against the stub server, checking what the screens and toasts show. Every test signs in
 * on a freshly seeded server, so a password changed in one test does not carry into the next. The
 * helpers work on the shared R.id.recycler_view: row scrolls to a position and waits for its
 * holder, entry clicks that row and starts the activity it launches, and the wait helpers poll
 * through AppTestBase.waitFor until responses reach the main thread.
 */
package com.lanvelix.middleschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvelix.middleschool.activity.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/** Notices, personal scores, operation logs, personal settings, change and reset password. */
public class NoticesScoresLogsTest extends AppTestBase {

    private static final String LI_MING = "150502200801010011";

    /**
     * Candidate sign-in lands on MainActivity; below, home positions 0, 1, 3 and 4 open notices,
     * scores, logs and settings.
     */
    private static MainActivity nine() throws Exception {
        return signIn(R.id.bt_candidate, LI_MING, "123456", MainActivity.class);
    }

    /**
     * Student sign-in lands on MainEightActivity, whose positions 0, 1 and 3 open notices, scores
     * and logs in the same way.
     */
    private static MainEightActivity eight() throws Exception {
        return signIn(R.id.bt_student, "150502200905050044", "888888", MainEightActivity.class);
    }

    private static <T extends Activity> T entry(Activity screen, int position, Class<T> type) throws Exception {
        click(row(screen, position));
        return next(screen, type);
    }

    /**
     * Scrolling comes first because a holder exists only for rows that are laid out; the wait
     * covers rows that arrive with a later response.
     */
    private static View row(Activity screen, int position) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts the adapter's items rather than the laid-out views, so rows scrolled off screen are
     * included.
     */
    private static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static void waitRows(Activity screen, int count) throws Exception {
        waitFor(() -> rows(screen) == count);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void waitText(Activity screen, int id, String expected) throws Exception {
        waitFor(() -> expected.equals(text(screen, id)));
    }

    /**
     * Compares against the latest toast only, so an earlier toast with the same text also
     * satisfies it; the last test resets toasts for that reason.
     */
    private static void waitToast(String expected) throws Exception {
        waitFor(() -> expected.equals(toast()));
    }

    /** Pulls the list down at its top (refresh) or up at its end (load more). */
    private static void pull(Activity screen, boolean down) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Scrolls to the first row for a refresh or to the last row for load more, the ends where
        // the gesture takes effect.
        list.scrollToPosition(down ? 0 : rows(screen) - 1);
        idle();
        View refresh = screen.findViewById(R.id.refresh);
        // Starts at the refresh view's mid-height and moves 200px, e.g. a height of 800 gives from
        // 400 and to 600 downward, or 200 upward.
        float from = refresh.getHeight() / 2f, to = from + (down ? 200 : -200);
        long t = SystemClock.uptimeMillis();
        // Four events share one timestamp: DOWN at from, MOVE halfway, MOVE at to and UP there, at
        // x=10.
        float[] ys = {from, (from + to) / 2, to, to};
        for (int k = 0; k < 4; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, ys[k], 0));
        }
    }

    /**
     * Takes the SetPwdActivity that the previous click started, types the same password in both
     * fields and submits; the caller checks the outcome.
     */
    private static SetPwdActivity setPassword(Activity from, String password) throws Exception {
        SetPwdActivity set = next(from, SetPwdActivity.class);
        type(set, R.id.et_pwd, password);
        type(set, R.id.et_pwd_again, password);
        click(set.findViewById(R.id.bt_ok));
        return set;
    }

    @Test
    public void noticesOfBothGradesLoadPageRefreshAndOpen() throws Exception {
        NoticeListActivity list = entry(nine(), 0, NoticeListActivity.class);
        // The first page has 10 notices and loading more reaches 13. A further pull adds nothing
        // and shows the toast.
        waitRows(list, 10);
        pull(list, false);
        waitRows(list, 13);
        pull(list, false);
        waitToast("已经是最后一页");
        assertEquals(13, rows(list));
        // A refresh replaces the rows with the first page instead of appending, so the count drops
        // back to 10.
        pull(list, true);
        waitRows(list, 10);
        NoticeDetailActivity detail = entry(list, 1, NoticeDetailActivity.class);
        waitText(detail, R.id.tv_tou, "中考体育考试安排");
        assertEquals("打开可见", text(detail, R.id.tv_status));
        assertEquals("市招生考试中心", text(detail, R.id.tv_declare));
        assertEquals("\t\t中考体育考试安排，请考生及时查看并按要求办理。", text(detail, R.id.tv_content));
        // the HTML body reaches the WebView as UTF-8 text, so its Chinese is not garbled
        WebView web = detail.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>中考体育考试安排</h3>"));
        assertEquals("UTF-8", shadowOf(web).getLastLoadDataWithBaseURL().encoding);

        list = entry(eight(), 0, NoticeListActivity.class);
        waitRows(list, 10);
        assertEquals("八年级地理生物会考安排", text(row(list, 0), R.id.tv_desc));
        pull(list, false);
        waitRows(list, 13);
    }

    @Test
    public void personalScoresOfBothGrades() throws Exception {
        PersonalScoresActivity nine = entry(nine(), 1, PersonalScoresActivity.class);
        // The candidate has 15 rows, with the total at 13 and the rank at 14; those two rows have
        // an empty grade cell.
        waitRows(nine, 15);
        assertScore(nine, 0, "语文", "108", "(A)");
        assertScore(nine, 13, "总成绩", "659", "");
        assertScore(nine, 14, "考生排名", "1", "");

        PersonalScoresEightActivity eight = entry(eight(), 1, PersonalScoresEightActivity.class);
        waitRows(eight, 3);
        assertScore(eight, 0, "地理", "47", "(A)");
        assertScore(eight, 2, "总成绩", "91", "");
    }

    /**
     * Joins the three cells with spaces so a single assertion reports all of them; an empty grade
     * leaves a trailing space, as in "总成绩 659 ".
     */
    private static void assertScore(Activity screen, int position, String subject, String score, String grade) throws Exception {
        View cell = row(screen, position);
        assertEquals(subject + " " + score + " " + grade,
                text(cell, R.id.tv_subject) + " " + text(cell, R.id.tv_score) + " " + text(cell, R.id.tv_grade));
    }

    @Test
    public void operationLogsOfBothGradesPageAndOpen() throws Exception {
        OperateListActivity list = entry(nine(), 3, OperateListActivity.class);
        // Logs come 10 per page with 12 in all; the refresh restores the first 10 before row 0 is
        // opened.
        waitRows(list, 10);
        pull(list, false);
        waitRows(list, 12);
        pull(list, true);
        waitRows(list, 10);
        assertEquals("李明", text(row(list, 0), R.id.tv_name));
        OperateDetailActivity detail = entry(list, 0, OperateDetailActivity.class);
        waitText(detail, R.id.tv_desc, "登录系统");
        assertEquals("127.0.0.1", text(detail, R.id.tv_address));

        list = entry(eight(), 3, OperateListActivity.class);
        waitRows(list, 10);
        detail = entry(list, 1, OperateDetailActivity.class);
        waitText(detail, R.id.tv_desc, "登录系统");
        assertEquals("张晓", text(detail, R.id.tv_name));
        assertEquals("10.15.0.23", text(detail, R.id.tv_address));
        // Restored without its list screen, the home button still closes the detail.
        OperateListActivity.instance = null;
        click(detail.findViewById(R.id.tv_right));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void personalSettingsShowTheCandidate() throws Exception {
        PersonlSettingActivity setting = entry(nine(), 4, PersonlSettingActivity.class);
        waitText(setting, R.id.tv_name, "李明");
        assertEquals(LI_MING, text(setting, R.id.tv_idCode));
        assertEquals("男", text(setting, R.id.tv_sex));
        assertEquals("科尔沁区报名点", text(setting, R.id.tv_sign_name));
        assertEquals("13904751001", text(setting, R.id.tv_conn_phone));
    }

    @Test
    public void changePasswordThenOnlyTheNewOneSignsIn() throws Exception {
        PersonlSettingActivity setting = entry(nine(), 4, PersonlSettingActivity.class);
        click(setting.findViewById(R.id.ll_right));
        OldPwdActivity old = next(setting, OldPwdActivity.class);
        // An empty entry and a 12-character entry are both refused on the device: a toast appears
        // and no screen starts.
        for (String wrong : new String[]{"", "123456789012"}) {
            type(old, R.id.et_pwd, wrong);
            click(old.findViewById(R.id.bt_next));
            assertEquals("格式不正确", toast());
            assertTrue(shadowOf(old).peekNextStartedActivity() == null);
        }
        // A wrong old password of valid length passes the local check and reaches SetPwdActivity.
        // The server refuses it only on submit, and that screen stays open.
        type(old, R.id.et_pwd, "999999");
        click(old.findViewById(R.id.bt_next));
        SetPwdActivity set = setPassword(old, "abc123");
        waitToast("原密码错误");
        assertFalse(set.isFinishing());

        // The same OldPwdActivity is reused, since it stays open after the refusal; success then
        // finishes both screens.
        type(old, R.id.et_pwd, "123456");
        click(old.findViewById(R.id.bt_next));
        set = setPassword(old, "abc123");
        waitToast("密码修改成功");
        assertTrue(set.isFinishing() && old.isFinishing());

        // Afterwards the old password is refused with a toast and no home screen starts, while the
        // new one signs in.
        LoginActivity login = signInScreen(R.id.bt_candidate);
        type(login, R.id.et_username, LI_MING);
        type(login, R.id.et_pwd, "123456");
        click(login.findViewById(R.id.bt_login));
        waitToast("密码错误");
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);
        signIn(R.id.bt_candidate, LI_MING, "abc123", MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() throws Exception {
        LoginActivity login = signInScreen(R.id.bt_candidate);
        click(login.findViewById(R.id.tv_findpwd));
        FindPwdByPhoneActivity find = next(login, FindPwdByPhoneActivity.class);
        // Each pair has one bad field, a 17-digit id and then a 10-digit phone, and each gets its
        // own toast.
        String[][] inputs = {{"15050220080101001", "13904751001", "请输入正确的身份证号"}, {LI_MING, "1390475100", "请输入正确的手机号"}};
        for (String[] input : inputs) {
            type(find, R.id.et_shenfen, input[0]);
            type(find, R.id.et_phone, input[1]);
            click(find.findViewById(R.id.bt_getpwd));
            assertEquals(input[2], toast());
        }
        // Only the phone is retyped, because the second loop pass left the valid id in et_shenfen.
        type(find, R.id.et_phone, "13904751001");
        click(find.findViewById(R.id.bt_getpwd));
        CodeActivity code = next(find, CodeActivity.class);

        // Requesting a code shows the target phone and starts a disabled countdown from 59.
        click(code.findViewById(R.id.bt_code));
        waitText(code, R.id.tv_phone, "验证码已发送至13904751001");
        TextView send = code.findViewById(R.id.bt_code);
        assertEquals("重新获取(59)", send.getText().toString());
        assertFalse(send.isEnabled());
        click(code.findViewById(R.id.bt_next));
        assertEquals("请输入正确的口令", toast());

        // The code is read from the stub server's log, and the last matching line wins; with no
        // match, sent stays null and the next step throws.
        String sent = null;
        for (String line : server.log()) {
            Matcher m = Pattern.compile("verification code (\\d+) sent to 13904751001 for " + LI_MING).matcher(line);
            if (m.find()) sent = m.group(1);
        }
        // Picks a six-digit value that always differs from the sent code: 000000, or 000001 if the
        // code is 000000.
        type(code, R.id.et_phone, sent.equals("000000") ? "000001" : "000000");
        click(code.findViewById(R.id.bt_next));
        // A wrong code still reaches SetPwdActivity; it is rejected only on submit.
        setPassword(code, "new888");
        waitToast("验证码错误");

        type(code, R.id.et_phone, sent);
        click(code.findViewById(R.id.bt_next));
        SetPwdActivity set = setPassword(code, "new888");
        waitToast("密码重置成功");
        assertTrue(set.isFinishing() && code.isFinishing() && find.isFinishing());
        // Advancing the main looper by 60 seconds runs the countdown out, which restores the
        // button's label and enables it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取口令", send.getText().toString());
        assertTrue(send.isEnabled());
        signIn(R.id.bt_candidate, "13904750001", "new888", MainActivity.class);
    }

    @Test
    public void aFailedRefreshKeepsPagingOfNoticesAndLogs() throws Exception {
        MainActivity home = nine();
        NoticeListActivity notices = entry(home, 0, NoticeListActivity.class);
        OperateListActivity logs = entry(home, 3, OperateListActivity.class);
        waitRows(notices, 10);
        waitRows(logs, 10);
        server.stop();
        String error = RuntimeEnvironment.getApplication().getString(R.string.toast_server_error);
        for (Activity list : new Activity[]{notices, logs}) {
            // Resetting first keeps the notices' toast from satisfying the wait for the logs'
            // toast.
            ShadowToast.reset();
            pull(list, true);
            waitToast(error);
        }
        // Reassigning the field makes the @After method stop this replacement; it starts on the
        // same port without the base class's retry loop.
        server = StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        nine();
        // Loading more after the failed refreshes still appends the second pages, reaching 13 and
        // 12, so each failure left the list's first 10 rows and its paging intact.
        pull(notices, false);
        waitRows(notices, 13);
        pull(logs, false);
        waitRows(logs, 12);
    }
}
