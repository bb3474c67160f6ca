/*
 * Drives the wish screens under Robolectric: each test signs in a candidate, opens the wish list
 * from the home menu and checks notice text, list rows, toasts, popups and the refresh button. The
 * helpers read TextViews by id, read list rows by adapter position, find the latest popup window,
 * turn its NumberPicker to a row and confirm, and swipe a row open to its delete button. Steps
 * that start a request are followed by waitFor on a visible result, such as a new button label or
 * row text, rather than a fixed delay. The refresh button starts disabled during a countdown, so
 * tests that click it first idle the main looper ten seconds.
 */
package com.lanvelix.middleschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanvelix.middleschool.activity.AgreeActivity;
import com.lanvelix.middleschool.activity.GoldMajorDetailActivity;
import com.lanvelix.middleschool.activity.GoldMajorListActivity;
import com.lanvelix.middleschool.activity.GoldMajorListActivity2;
import com.lanvelix.middleschool.activity.MainActivity;
import com.lanvelix.middleschool.utils.UserSession;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Wishes (志愿管理): the list and its refresh, filling and modifying a senior-high or a vocational
 * wish, the registration site, deleting, and the two screens opened by an explicit intent.
 */
public class WishesTest extends AppTestBase {

    /**
     * Clicks the home menu entry at adapter position 5 and waits until the list screen's notice
     * text is non-empty, which the tests take to mean the first wish answer is on screen.
     */
    private static GoldMajorListActivity2 wishes(Activity home) throws Exception {
        RecyclerView menu = home.findViewById(R.id.recycler_view);
        // Holders exist only after the RecyclerView has laid out, so without idling
        // findViewHolderForAdapterPosition could give null and the click would throw.
        idle();
        click(menu.findViewHolderForAdapterPosition(5).itemView);
        final GoldMajorListActivity2 list = next(home, GoldMajorListActivity2.class);
        waitFor(() -> text(list, R.id.notice).length() > 0);
        return list;
    }

    /** 李明: two registration sites offered, the senior-high batch open, a vocational wish 未录取. */
    private static GoldMajorListActivity2 liMingsWishes() throws Exception {
        return wishes(signIn(R.id.bt_candidate, "150502200801010011", "123456", MainActivity.class));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives null instead of throwing while the row has no holder yet, so waitFor conditions can
     * poll for a row that is still loading, as screensOpenedByExplicitIntent does.
     */
    private static String row(Activity activity, int list, int position, int id) {
        idle();
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static View popup() {
        // Throws if no popup has been shown yet; popupWith checks for null before calling this.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Waits for the next popup holding the given view. */
    private static View popupWith(final int id) throws Exception {
        // Requiring isShowing and the wanted view keeps a popup that was just dismissed, such as
        // the site chooser, from being taken for the picker that opens after it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()
                && popup().findViewById(id) != null);
        return popup();
    }

    /** In the open picker, turns to the given row (as a user's scroll does), confirms it and gives its name. */
    private static String pick(int index) throws Exception {
        View picker = popupWith(R.id.npProvince);
        NumberPicker numbers = picker.findViewById(R.id.npProvince);
        // setValue alone does not fire the value change listener, so the listener is called by
        // hand with old value 0; the screen learns the choice only through that call.
        numbers.setValue(index);
        shadowOf(numbers).getOnValueChangeListener().onValueChange(numbers, 0, index);
        assertTrue(picker.findViewById(R.id.tvSure).performClick());
        // The displayed values array must have an entry at index, or this throws; the name is what
        // the row later shows, so callers compare rows against it.
        return numbers.getDisplayedValues()[index];
    }

    private static void swipeAndDelete(Activity activity, int list, int position) throws Exception {
        View row = ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
        long t = SystemClock.uptimeMillis();
        // One touch sequence: down at x=300, two moves of 150 px each (past the touch slop) and up
        // at x=0, which drags the SwipeMenuLayout left past half its menu width so it ends fully
        // open.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 0, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 0, 10, 0));
        View delete = row.findViewById(R.id.btnDelete);
        // The open menu's scroll must equal the delete button's width, since that button is the
        // only menu child these rows are expected to show.
        assertEquals(delete.getWidth(), row.getScrollX());
        click(delete);
        // After the delete click the row is expected back at scroll 0, so a recycled holder does
        // not come back already open.
        assertEquals(0, row.getScrollX());
    }

    /**
     * Runs the main looper one task at a time until done; whenever busy holds between two tasks
     * (a request is on its way), the loading dialog shows.
     */
    private static void stepWhileLoading(Callable<Boolean> busy, Callable<Boolean> done) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 3000 rounds; a 5 ms sleep while the looper is idle lets background threads post
        // their answers, so the wait can only run out after about 15 s of idling.
        for (int i = 0; i < 3000 && !done.call(); i++) {
            // busy is checked between two tasks, so a moment where one request's answer has closed
            // the dialog before the next request reopens it is caught.
            if (busy.call()) {
                assertTrue("loading dialog closed while a request runs", ShadowDialog.getLatestDialog().isShowing());
            }
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
        assertTrue("timed out", done.call());
    }

    /** Once the countdown is over, a refresh whose answer is a failure leaves 刷新 usable. */
    private static void refreshWithExpiredToken(Activity list) throws Exception {
        Button flush = list.findViewById(R.id.bt_flush);
        // The countdown starts at 9 s, so idling 10 s leaves the button enabled for the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        UserSession.setToken("expired");
        click(flush);
        // The test expects the server to answer the token "expired" with this login-timeout
        // message.
        waitFor(() -> "登录超时,请重新登录".equals(toast()));
        // A failed refresh must not leave the button stuck disabled in its countdown state.
        assertTrue(flush.isEnabled());
    }

    @Test
    public void listShowsWishesAndRefreshCountsDown() throws Exception {
        GoldMajorListActivity2 list = liMingsWishes();
        assertEquals("当前开放:第一批次", text(list, R.id.notice));
        assertEquals("填报志愿", text(list, R.id.tv_goon));
        // No senior-high wish yet, so its section is hidden while the vocational one shows.
        assertEquals(View.GONE, list.findViewById(R.id.ll_first).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_third).getVisibility());
        assertEquals("市职业教育中心", row(list, R.id.recycler_view2, 0, R.id.tv_name));
        assertEquals("计算机应用", row(list, R.id.recycler_view2, 0, R.id.tv_rank));
        assertEquals("电子商务", row(list, R.id.recycler_view2, 0, R.id.tv_rank2));
        assertEquals("未录取", row(list, R.id.recycler_view2, 0, R.id.tv_status2));
        Button flush = list.findViewById(R.id.bt_flush);
        // Right after the first load the button shows the countdown from 9 and cannot be clicked.
        assertEquals("稍等(9)s", flush.getText().toString());
        assertFalse(flush.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("刷 新", flush.getText().toString());
        // The log size before the click is the index of the first request the click sends.
        int requests = server.log().size();
        click(flush);
        // The countdown label coming back to 9 marks that the refresh answer has been handled.
        waitFor(() -> "稍等(9)s".equals(flush.getText().toString()));
        assertTrue(server.log().get(requests).contains("listWishSection"));
    }

    @Test
    public void fillThenModifySeniorWishAfterChoosingSite() throws Exception {
        final GoldMajorListActivity2 list = liMingsWishes();
        click(list.findViewById(R.id.tv_goon));
        View sites = popupWith(R.id.radiogroup);
        assertEquals("科尔沁区报名点", ((TextView) sites.findViewById(R.id.radio1)).getText().toString());
        assertEquals("开鲁县报名点", ((TextView) sites.findViewById(R.id.radio2)).getText().toString());
        // Chooses the second offered site; confirming it opens the school picker read by pick.
        sites.findViewById(R.id.radio2).performClick();
        click(sites.findViewById(R.id.tvSure));
        String school = pick(2);
        // The button label switching to modify is the sign that the fill answer has arrived.
        waitFor(() -> "修改志愿".equals(text(list, R.id.tv_goon)));
        assertEquals("填报成功", toast());
        assertEquals(school, row(list, R.id.recycler_view1, 0, R.id.tv_name));
        assertEquals("等待录取", row(list, R.id.recycler_view1, 0, R.id.tv_status));

        click(list.findViewById(R.id.tv_goon));
        final String other = pick(0);
        waitFor(() -> other.equals(row(list, R.id.recycler_view1, 0, R.id.tv_name)));
        assertEquals("修改成功", toast());
        // A modify replaces the wish in place, so the list still has exactly one row.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler_view1)).getAdapter().getItemCount());

        // Deleting the only senior-high wish hides its section and turns the button back to fill.
        swipeAndDelete(list, R.id.recycler_view1, 0);
        waitFor(() -> list.findViewById(R.id.ll_first).getVisibility() == View.GONE);
        waitFor(() -> "填报志愿".equals(text(list, R.id.tv_goon)));
    }

    @Test
    public void aSingleOfferedSiteIsTheOnlyChoice() throws Exception {
        final GoldMajorListActivity2 list = wishes(signIn(R.id.bt_candidate, "13904750004", "445566", MainActivity.class));
        // This account offers one site; GoldMajorListActivity is checked too, and its chooser is
        // cancelled so the list screen's own popup is the next one found.
        GoldMajorListActivity other = start(GoldMajorListActivity.class, null);
        click(other.findViewById(R.id.tv_goon));
        View sites = popupWith(R.id.radiogroup);
        assertEquals(View.GONE, sites.findViewById(R.id.radio2).getVisibility());
        click(sites.findViewById(R.id.tvCancel));

        click(list.findViewById(R.id.tv_goon));
        sites = popupWith(R.id.radiogroup);
        assertEquals("开鲁县报名点", ((TextView) sites.findViewById(R.id.radio1)).getText().toString());
        assertEquals(View.GONE, sites.findViewById(R.id.radio2).getVisibility());
        click(sites.findViewById(R.id.tvSure));
        String school = pick(0);
        waitFor(() -> school.equals(row(list, R.id.recycler_view1, 0, R.id.tv_name)));
        assertEquals("填报成功", toast());
    }

    @Test
    public void fillThenModifyVocationalWish() throws Exception {
        // This account first lands on the agree screen; agreeing leads on to the home screen.
        Activity agree = signIn(R.id.bt_candidate, "150523200803150022", "654321", AgreeActivity.class);
        click(agree.findViewById(R.id.bt_agree));
        final GoldMajorListActivity2 list = wishes(next(agree, MainActivity.class));
        assertEquals("当前开放:第三批次(中职)", text(list, R.id.notice));
        click(list.findViewById(R.id.tv_goon));
        View form = popupWith(R.id.ll_name);
        // Each of the four rows opens the picker; pick confirms a choice before the next row is
        // clicked.
        click(form.findViewById(R.id.ll_name));
        String school = pick(1);
        click(form.findViewById(R.id.ll_purpose_one));
        String first = pick(1);
        click(form.findViewById(R.id.ll_purpose_two));
        String second = pick(0);
        click(form.findViewById(R.id.ll_purpose_three));
        String third = pick(0);
        assertEquals(school, ((TextView) form.findViewById(R.id.tv_name)).getText().toString());
        click(form.findViewById(R.id.tvSure));
        waitFor(() -> "修改志愿".equals(text(list, R.id.tv_goon)));
        assertEquals("第三批次填报成功", toast());
        assertEquals(school, row(list, R.id.recycler_view2, 0, R.id.tv_name));
        assertEquals(first, row(list, R.id.recycler_view2, 0, R.id.tv_rank));
        assertEquals(second, row(list, R.id.recycler_view2, 0, R.id.tv_rank2));
        assertEquals(third, row(list, R.id.recycler_view2, 0, R.id.tv_rank3));
        assertEquals("等待录取", row(list, R.id.recycler_view2, 0, R.id.tv_status3));

        click(list.findViewById(R.id.tv_goon));
        form = popupWith(R.id.ll_name);
        click(form.findViewById(R.id.ll_name));
        final String other = pick(0);
        click(form.findViewById(R.id.ll_purpose_one));
        // Only the school and the first purpose are changed here, so only tv_rank is compared.
        String only = pick(0);
        click(form.findViewById(R.id.tvSure));
        waitFor(() -> other.equals(row(list, R.id.recycler_view2, 0, R.id.tv_name)));
        assertEquals("第三批次修改成功", toast());
        assertEquals(only, row(list, R.id.recycler_view2, 0, R.id.tv_rank));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler_view2)).getAdapter().getItemCount());
    }

    @Test
    public void deleteThroughSwipeMenu() throws Exception {
        final GoldMajorListActivity2 list = liMingsWishes();
        // Deleting the only vocational wish is expected to hide its whole section.
        swipeAndDelete(list, R.id.recycler_view2, 0);
        waitFor(() -> list.findViewById(R.id.ll_third).getVisibility() == View.GONE);
    }

    @Test
    public void screensOpenedByExplicitIntent() throws Exception {
        signIn(R.id.bt_candidate, "150502200801010011", "123456", MainActivity.class);
        // Both screens are started directly, not from the home menu, with null as start's second
        // argument.
        GoldMajorDetailActivity detail = start(GoldMajorDetailActivity.class, null);
        assertEquals("志愿信息", text(detail, R.id.tv_title));
        final GoldMajorListActivity list = start(GoldMajorListActivity.class, null);
        waitFor(() -> row(list, R.id.recycler_view2, 0, R.id.tv_name) != null);
        assertEquals("未录取", row(list, R.id.recycler_view2, 0, R.id.tv_status));
        assertEquals(View.GONE, list.findViewById(R.id.ll_first).getVisibility());
        // The older list screen must also keep its refresh button usable after a failed refresh.
        refreshWithExpiredToken(list);
    }

    @Test
    public void failuresShowTheServersMessage() throws Exception {
        refreshWithExpiredToken(liMingsWishes());

        // This account offers no site, so the school picker opens without a site chooser first.
        final GoldMajorListActivity2 noSite = wishes(signIn(R.id.bt_candidate, "150525200806200033", "112233", MainActivity.class));
        click(noSite.findViewById(R.id.tv_goon));
        pick(0);
        // The failure answer is expected to close the screen and show the server's message.
        waitFor(() -> noSite.isFinishing());
        assertEquals("请选择报名点后填报", toast());
    }

    @Test
    public void loadingDialogStaysWhileTheNextRequestRuns() throws Exception {
        final GoldMajorListActivity2 list = liMingsWishes();
        final Button flush = list.findViewById(R.id.bt_flush);
        // Ends the countdown so the refresh button is enabled and its label is 刷 新.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(list.findViewById(R.id.tv_goon));
        assertTrue(popupWith(R.id.radiogroup).findViewById(R.id.tvSure).performClick());
        // Busy from the moment the site change request is logged until the school picker appears,
        // so the dialog must stay up across the hand-off to the next request.
        stepWhileLoading(() -> String.join("\n", server.log()).contains("changeBmddm"),
                () -> popup().findViewById(R.id.npProvince) != null);
        pick(0);
        // A disabled button still labelled 刷 新 means a request, not the countdown, holds it; the
        // dialog must show through that span.
        stepWhileLoading(() -> !flush.isEnabled() && "刷 新".equals(flush.getText().toString()),
                () -> "修改志愿".equals(text(list, R.id.tv_goon)));
    }
}
