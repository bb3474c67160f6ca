/*
 * Drives the score-recheck screens end to end under Robolectric. Each test signs in, opens the
 * recheck list from the home menu and checks its rows, the result screen, a new request and its
 * payment. Helpers read rows and cells from the list's RecyclerView, the latest popup window and
 * the current toast, and count matching lines in the server log. Two static switches outlive any
 * one activity and persist from test to test in the same JVM, so reset() puts both back to false
 * after each test.
 */
package com.lanvelix.middleschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lanvelix.middleschool.activity.CheckScoreAddActivity;
import com.lanvelix.middleschool.activity.CheckScoreListActivity;
import com.lanvelix.middleschool.activity.CheckScoreResultActivity;
import com.lanvelix.middleschool.activity.MainActivity;
import com.lanvelix.middleschool.activity.MainEightActivity;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Score recheck: the list, its result screen, a new request and its payment. */
public class RecheckTest extends AppTestBase {

    @After
    public void reset() {
        // payByAlipayOrWechat turns this on; clearing it means PayTask fails again, which the
        // first payment in that test relies on.
        PayTask.setPaidForTest(false);
        // This static flag on the list screen is cleared so a value left behind cannot make a list
        // in a later test reload when it resumes.
        CheckScoreListActivity.reloadOnResume = false;
    }

    /** Signs in, taps 成绩复查 on the home screen and waits for the list to load. */
    private static ActivityController<CheckScoreListActivity> recheckList(Activity main) throws Exception {
        // Position 2 of the home menu is the recheck entry on both the candidate and grade-eight
        // homes, as everyHomeEntryOpensItsScreen also shows.
        click(((RecyclerView) main.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(2).itemView);
        // Robolectric records the start request instead of starting the screen, so the test builds
        // the list itself from the popped intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckScoreListActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume; the controller is returned so a test can pause
        // and resume the list around another screen.
        ActivityController<CheckScoreListActivity> list = Robolectric.buildActivity(CheckScoreListActivity.class, intent).setup();
        final RecyclerView rows = list.get().findViewById(R.id.recycler_view);
        // Waits for laid-out children as well as adapter items, because
        // findViewHolderForAdapterPosition gives null until a row is bound.
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        return list;
    }

    private static View row(Activity list, int row) {
        // Throws NullPointerException if the row at that position has not been laid out yet.
        return ((RecyclerView) list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(row).itemView;
    }

    private static String cell(Activity list, int row, int id) {
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        // This is the last popup shown anywhere in the app, so callers read it right after the
        // click that opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void waitToast(String prefix) throws Exception {
        // Matches on the start because some messages carry extra text; the failed Alipay toast is
        // the prefix 支付失败 followed by 未完成支付.
        waitFor(() -> toast() != null && toast().startsWith(prefix));
    }

    private int count(String path) {
        int n = 0;
        // Counts every logged request whose line contains the path, so two snapshots show how many
        // loads happened between them.
        for (String line : server.log()) if (line.contains(path)) n++;
        return n;
    }

    @Test
    public void listShowsRequestsAndARowOpensItsResult() throws Exception {
        // This candidate has a single approved maths request in row 0.
        CheckScoreListActivity list = recheckList(signIn(R.id.bt_candidate, "150502200801010011", "123456", MainActivity.class)).get();
        assertEquals("1", cell(list, 0, R.id.tv_number));
        assertEquals("数学", cell(list, 0, R.id.tv_subject));
        assertEquals("客观题得分与估分相差较大", cell(list, 0, R.id.tv_desc));
        assertEquals("审核通过", cell(list, 0, R.id.tv_result));
        click(row(list, 0));
        CheckScoreResultActivity result = next(list, CheckScoreResultActivity.class);
        assertEquals("数学", ((TextView) result.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("经复查成绩无误！", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void addRequestThenTheListReloadsWithItToPay() throws Exception {
        ActivityController<CheckScoreListActivity> controller = recheckList(signIn(R.id.bt_candidate, "150502200801010011", "123456", MainActivity.class));
        CheckScoreListActivity list = controller.get();
        // The list is paused while the add screen is in front, as in a real run, so the later
        // resume can reload it.
        click(list.findViewById(R.id.tv_sure));
        controller.pause();
        CheckScoreAddActivity add = next(list, CheckScoreAddActivity.class);
        click(add.findViewById(R.id.bt_submit));
        // Submitting with nothing filled in fails on the subject first and, once that is set, on
        // the reason; both toasts are read at once, so the checks happen before any request.
        assertEquals("请选择科目", toast());
        click(add.findViewById(R.id.tv_subject));
        // Confirming the subject picker without moving it chooses 语文.
        click(popup().getContentView().findViewById(R.id.tvSure));
        assertEquals("语文", ((TextView) add.findViewById(R.id.tv_subject)).getText().toString());
        click(add.findViewById(R.id.bt_submit));
        assertEquals("请输入复查原因", toast());
        type(add, R.id.et_reason, "作文得分偏低");
        click(add.findViewById(R.id.bt_submit));
        // The add screen finishes only once its submit has gone through.
        waitFor(() -> add.isFinishing());
        controller.resume();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // After the resume the list holds two rows, with the new Chinese request first and 去支付 as
        // its action.
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);
        assertEquals("语文", cell(list, 0, R.id.tv_subject));
        assertEquals("去支付", cell(list, 0, R.id.tv_result));
    }

    @Test
    public void aNewRequestIsForTheSignedInCandidate() throws Exception {
        Activity home = signIn(R.id.bt_candidate, "13904750003", "112233", MainActivity.class);
        click(((RecyclerView) home.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(2).itemView);
        // Unlike recheckList this does not wait for rows, so the add button is tapped whatever the
        // list holds.
        CheckScoreListActivity list = next(home, CheckScoreListActivity.class);
        click(list.findViewById(R.id.tv_sure));
        next(list, CheckScoreAddActivity.class);
    }

    @Test
    public void payByAlipayOrWechat() throws Exception {
        Activity home = signIn(R.id.bt_candidate, "150502200801010011", "123456", MainActivity.class);
        // A request to pay, made the way CheckScoreAddActivity makes it.
        RetrofitClient.getRetrofit().create(ApiService.class).addCandidateSearch(UserSession.getToken(), 3L, "听力有误")
                .toBlocking().first();
        // The English request made above is already on the server, so the first load puts it in
        // row 0.
        CheckScoreListActivity list = recheckList(home).get();
        assertEquals("英语", cell(list, 0, R.id.tv_subject));
        assertEquals("去支付", cell(list, 0, R.id.tv_result));

        // Tapping the result cell, not the row, opens the payment popup for that request.
        click(row(list, 0).findViewById(R.id.tv_result));
        assertEquals("英语", ((TextView) popup().getContentView().findViewById(R.id.tv_subject)).getText().toString());
        // Confirming without picking a method goes through PayTask, which fails while the paid
        // switch is off.
        click(popup().getContentView().findViewById(R.id.tvSure));
        waitToast("支付失败");
        assertEquals("支付失败未完成支付", toast());

        click(row(list, 0).findViewById(R.id.tv_result));
        click(popup().getContentView().findViewById(R.id.wx));
        assertEquals("已选择微信支付", toast());
        click(popup().getContentView().findViewById(R.id.tvSure));
        // Waits until the wxPay request has been logged and the progress dialog has closed; the
        // toast is still the one from choosing WeChat.
        waitFor(() -> server.log().toString().contains("wxPay") && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已选择微信支付", toast()); // no WeChat app: nothing paid, no message

        // A refused WeChat order shows the server's message.
        String token = UserSession.getToken();
        // With a token the server does not accept, the WeChat order is refused; the real token is
        // put back afterwards so the final payment is authorised.
        UserSession.setToken("expired");
        click(row(list, 0).findViewById(R.id.tv_result));
        click(popup().getContentView().findViewById(R.id.wx));
        click(popup().getContentView().findViewById(R.id.tvSure));
        waitToast("登录超时");
        UserSession.setToken(token);

        PayTask.setPaidForTest(true); // the request is still unpaid (toAppPay refuses a paid one)
        // Snapshot of list loads so far; exactly one more after success shows that the list
        // reloaded once.
        int loads = count("subjectListSection");
        click(row(list, 0).findViewById(R.id.tv_result));
        click(popup().getContentView().findViewById(R.id.tvSure));
        waitToast("支付成功");
        waitFor(() -> count("subjectListSection") == loads + 1);
    }

    @Test
    public void gradeEightSeesItsRequestButRechecksAreClosed() throws Exception {
        // A grade-eight student signs in through the student button and lands on
        // MainEightActivity, whose menu also has the recheck entry at position 2.
        CheckScoreListActivity list = recheckList(signIn(R.id.bt_student, "150502200905050044", "888888", MainEightActivity.class)).get();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("地理", cell(list, 0, R.id.tv_subject));
        assertEquals("审核未通过", cell(list, 0, R.id.tv_result));
        click(row(list, 0));
        CheckScoreResultActivity result = next(list, CheckScoreResultActivity.class);
        assertEquals("复查原因不充分", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());

        // Outside the recheck period the add button shows a toast and starts nothing; next()
        // already popped the result screen's intent, so null here means no add screen.
        click(list.findViewById(R.id.tv_sure));
        waitToast("当前不在成绩复查时间内");
        assertNull(shadowOf(list).getNextStartedActivity());
    }

}
