/*
 * Exercises the senior-high and vocational school lists, their detail and majors screens, both
 * allocation lists and the picture viewer. Helpers open a home menu entry by scrolling to it
 * first, wait for an exact adapter count, and simulate pull gestures on the refresh layout for
 * refresh and load-more. Another helper opens the title search field, types and fires the
 * keyboard's search action. The paged lists load 10 rows, grow to 13 on load-more, then report no
 * more data. The last test stops the stub server, restarts it on the same port and signs in again
 * to check that paging recovers after failed or refused pages.
 */
package com.lanvelix.middleschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.lanvelix.middleschool.activity.HighStuDetailActivity;
import com.lanvelix.middleschool.activity.HighStuListActivity;
import com.lanvelix.middleschool.activity.MainActivity;
import com.lanvelix.middleschool.activity.PictureActivity;
import com.lanvelix.middleschool.activity.RoundFirstDetailActivity;
import com.lanvelix.middleschool.activity.RoundFirstListActivity;
import com.lanvelix.middleschool.activity.RoundSecondDetailActivity;
import com.lanvelix.middleschool.activity.RoundSecondListActivity;
import com.lanvelix.middleschool.activity.VocationalDetailActivity;
import com.lanvelix.middleschool.activity.VocationalListActivity;
import com.lanvelix.middleschool.activity.VocationalSpecialtyActivity;
import com.lanvelix.middleschool.activity.VocationalSpecialtyDetailActivity;
import com.lanvelix.middleschool.api.ApiService;
import com.lanvelix.middleschool.utils.RetrofitClient;
import com.lanvelix.middleschool.utils.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** Senior-high and vocational schools, their majors, the allocation lists and the picture viewer. */
public class SchoolsTest extends AppTestBase {

    /**
     * Holds the PNG files written for the picture viewer; JUnit deletes the folder after each
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Identity number of the candidate used for most sign-ins, always with password 123456.
     */
    private static final String LI = "150502200801010011";

    private static MainActivity home(String account, String password) throws Exception {
        return signIn(R.id.bt_candidate, account, password, MainActivity.class);
    }

    private static <T extends Activity> T entry(MainActivity home, int position, Class<T> type) throws Exception {
        RecyclerView menu = home.findViewById(R.id.recycler_view);
        // Entries 6 to 9 may lie below the visible menu and have no view holder until scrolled
        // into view and laid out by idle().
        menu.scrollToPosition(position);
        idle();
        click(menu.findViewHolderForAdapterPosition(position).itemView);
        return next(home, type);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    private static void rows(Activity a, int count) throws Exception {
        // Waits for an exact count, so it also serves to check an empty list (0).
        waitFor(() -> list(a).getAdapter().getItemCount() == count);
    }

    private static View row(Activity a, int position) {
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches the whole window rather than one row view.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits for the toast and clears it, so the next one can be told apart. */
    private static void showsToast(String text) throws Exception {
        waitFor(() -> text.equals(toast()));
        // Clearing the recorded toasts means a later toast with the same text is seen as new
        // rather than matching the old one.
        ShadowToast.reset();
    }

    private static void showsText(Activity a, int id, String expected) throws Exception {
        waitFor(() -> expected.equals(text(a, id)));
    }

    /** Drags the list down from its top (refresh) or, scrolled to its end, up (load more). */
    private static void pull(Activity a, boolean down) {
        // The list must sit at its top for a downward drag to refresh, and at its last item for an
        // upward drag to load more.
        list(a).scrollToPosition(down ? 0 : list(a).getAdapter().getItemCount() - 1);
        idle();
        View refresh = a.findViewById(R.id.refresh);
        // Down drags from y 500 to 900 and up from 500 to 100, each 400 pixels, with a middle move
        // at 700 or 300, so the layout sees two moves before the release.
        float from = 500, to = down ? 900 : 100;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, to, 0));
        // The release at the end position is what completes the refresh or load-more gesture.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, to, 0));
    }

    private static void search(Activity a, String text) throws Exception {
        // The right-hand icon reveals the search field, which must be visible before text is typed
        // into it.
        click(a.findViewById(R.id.iv_right));
        assertEquals(View.VISIBLE, a.findViewById(R.id.et_title).getVisibility());
        type(a, R.id.et_title, text);
        ((EditText) a.findViewById(R.id.et_title)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void seniorHighSchoolsPageSearchAndOpen() throws Exception {
        HighStuListActivity list = entry(home(LI, "123456"), 6, HighStuListActivity.class);
        // First page: 10 rows.
        rows(list, 10);
        // Text typed but not searched leaves the next page on the query of the list shown.
        type(list, R.id.et_title, "市第");
        // Load-more brings the list to 13 although the field reads 市第, since no search was fired.
        pull(list, false);
        rows(list, 13);
        // A second load-more finds nothing left and shows the no-more-data toast.
        pull(list, false);
        showsToast("没有更多数据了");
        // The field is emptied before the refresh, which returns the list to its first 10 rows.
        type(list, R.id.et_title, "");
        pull(list, true);
        rows(list, 10);
        // A fired search narrows the list to 5 schools, the fourth being 市第三中学.
        search(list, "市第");
        rows(list, 5);
        assertEquals("市第三中学", text(row(list, 3), R.id.tv_school));
        click(row(list, 3));
        HighStuDetailActivity detail = next(list, HighStuDetailActivity.class);
        // The detail loads asynchronously, so the test waits on the name and then reads the other
        // fields directly.
        showsText(detail, R.id.tv_school_name, "市第三中学");
        assertEquals("第二批次", text(detail, R.id.tv_order));
        // Counts are shown with a tab before (人).
        assertEquals("450\t(人)", text(detail, R.id.tv_total));
        assertEquals("24\t(人)", text(detail, R.id.tv_fenzhao_ok));
    }

    @Test
    public void vocationalSchoolsMajorsAndHome() throws Exception {
        MainActivity home = home(LI, "123456");
        VocationalListActivity schools = entry(home, 7, VocationalListActivity.class);
        rows(schools, 10);
        pull(schools, false);
        rows(schools, 13);
        pull(schools, false);
        // The vocational list's toast lacks the trailing 了 of the senior-high one.
        showsToast("没有更多数据");
        search(schools, "职业");
        rows(schools, 7);
        // The click is sent to ll_root inside the row, not the row view itself.
        click(row(schools, 0).findViewById(R.id.ll_root));
        VocationalDetailActivity school = next(schools, VocationalDetailActivity.class);
        showsText(school, R.id.tv_name, "市职业教育中心");
        click(school.findViewById(R.id.bt_specialty));
        VocationalSpecialtyActivity majors = next(school, VocationalSpecialtyActivity.class);
        rows(majors, 10);
        pull(majors, false);
        rows(majors, 13);
        search(majors, "与");
        rows(majors, 5);
        // Names in the majors list carry a "* " prefix that the detail screen does not show.
        assertEquals("* 旅游服务与管理", text(row(majors, 2), R.id.tv_name));
        click(row(majors, 2).findViewById(R.id.ll_root));
        VocationalSpecialtyDetailActivity major = next(majors, VocationalSpecialtyDetailActivity.class);
        showsText(major, R.id.tv_name, "旅游服务与管理");
        assertEquals("0110", text(major, R.id.tv_position));
        assertEquals("50（人）", text(major, R.id.tv_noused));
        // The home button on the major screen closes all four vocational screens and leaves the
        // home screen open.
        click(major.findViewById(R.id.tv_right));
        for (Activity closed : new Activity[]{schools, school, majors, major}) {
            assertTrue(closed.isFinishing());
        }
        assertTrue(!home.isFinishing());
        // Restored alone, the major's home button still closes it.
        VocationalListActivity.instance = null;
        // With every static instance field cleared, the restarted major screen has no earlier
        // screens to close, only itself.
        VocationalDetailActivity.instance = null;
        VocationalSpecialtyActivity.instance = null;
        // Reusing the old intent rebuilds the major screen on its own, as after a restore.
        VocationalSpecialtyDetailActivity restored = start(VocationalSpecialtyDetailActivity.class, major.getIntent());
        click(restored.findViewById(R.id.tv_right));
        assertTrue(restored.isFinishing());
    }

    @Test
    public void allocationListsGroupRowsUnderJuniorSchools() throws Exception {
        MainActivity home = home(LI, "123456");
        RoundFirstListActivity first = entry(home, 8, RoundFirstListActivity.class);
        // Rows are grouped by junior school: the title shows on the first row of each group and is
        // GONE on the rows that follow, so row 3 opens the second group.
        rows(first, 5);
        assertEquals("科尔沁区第一初级中学", text(row(first, 0), R.id.tv_title));
        assertEquals(View.GONE, row(first, 1).findViewById(R.id.tv_title).getVisibility());
        assertEquals("科尔沁区第三初级中学", text(row(first, 3), R.id.tv_title));
        assertEquals("30(人)", text(row(first, 1), R.id.tv_item_record));
        RoundSecondListActivity second = entry(home, 9, RoundSecondListActivity.class);
        rows(second, 3);
        assertEquals("市第三中学", text(row(second, 0), R.id.tv_item_name));
        assertEquals("14(人)", text(row(second, 0), R.id.tv_item_unrecord));
        assertEquals("科尔沁区第三初级中学", text(row(second, 2), R.id.tv_title));

        // This candidate has no allocation data, so both lists show the empty-data toast, and the
        // second list is checked to have 0 rows.
        home = home("150525200806200033", "112233");
        entry(home, 8, RoundFirstListActivity.class);
        showsToast("当前暂无数据");
        rows(entry(home, 9, RoundSecondListActivity.class), 0);
        showsToast("当前暂无数据");
    }

    @Test
    public void screensOpenedByIntentShowTheirRecordAndPictures() throws Exception {
        MainActivity home = home(LI, "123456");
        // Both detail screens are opened straight from an intent carrying only an id extra,
        // without their lists.
        RoundFirstDetailActivity first = start(RoundFirstDetailActivity.class,
                new Intent(home, RoundFirstDetailActivity.class).putExtra("id", 2));
        showsText(first, R.id.tv_high_name, "市第二中学");
        assertEquals("科尔沁区第一初级中学", text(first, R.id.tv_mid_name));
        assertEquals("0(人)", text(first, R.id.tv_fenzhao_done));
        assertEquals("---", text(first, R.id.tv_remark));
        RoundSecondDetailActivity second = start(RoundSecondDetailActivity.class,
                new Intent(home, RoundSecondDetailActivity.class).putExtra("id", 1));
        showsText(second, R.id.tv_name, "科尔沁区第一初级中学—市第三中学");
        assertEquals("14(人)", text(second, R.id.tv_luqu_left));
        assertEquals("150502", text(second, R.id.tv_school_code));

        ArrayList<String> paths = new ArrayList<String>();
        // Writes an 80x40 (wide) and a 40x80 (tall) PNG, named by width; position 1 selects the
        // tall one, so the title reads 2/2.
        for (int[] size : new int[][]{{80, 40}, {40, 80}}) {
            File png = folder.newFile(size[0] + ".png");
            ImageIO.write(new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB), "png", png);
            paths.add(png.getPath());
        }
        PictureActivity pictures = start(PictureActivity.class,
                new Intent(home, PictureActivity.class).putStringArrayListExtra("list", paths).putExtra("position", 1));
        assertEquals("2/2", text(pictures, R.id.tv_title_position));
        ViewPager pager = pictures.findViewById(R.id.viewpager);
        // Waits until both pages exist and the shown page holds Glide's fade TransitionDrawable.
        waitFor(() -> pager.getChildCount() == 2 && current(pager).getDrawable() instanceof TransitionDrawable);
        // Glide's fade ends on the loaded image: the second (upright) PNG, not the error art.
        Drawable image = ((TransitionDrawable) current(pager).getDrawable()).getDrawable(1);
        assertTrue(image instanceof GlideDrawable);
        // Taller than wide shows that the 40x80 file is the one that loaded.
        assertTrue(image.getIntrinsicHeight() > image.getIntrinsicWidth());
        PhotoView photo = current(pager);
        long t = SystemClock.uptimeMillis();
        // Two taps at the same point 100 ms apart form a double tap, after which the view is
        // expected to use MATRIX scaling.
        for (int tap = 0; tap < 2; tap++) {
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * tap, MotionEvent.ACTION_DOWN, 50, 50, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * tap + 10, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        assertEquals(ImageView.ScaleType.MATRIX, photo.getScaleType());
        // Switching pages updates the title at once to 1/2.
        pager.setCurrentItem(0);
        assertEquals("1/2", text(pictures, R.id.tv_title_position));

        // A picture that can't be loaded shows the error art and closes the loading dialog.
        ArrayList<String> missing = new ArrayList<String>();
        // This file is never created, so the load fails.
        missing.add(new File(folder.getRoot(), "missing.png").getPath());
        start(PictureActivity.class, new Intent(home, PictureActivity.class).putStringArrayListExtra("list", missing));
        // Passes once the loading dialog has closed after the failed load.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The page the pager shows: the child at its scroll position. */
    private static PhotoView current(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's horizontal scroll;
            // with page width w, the second page has left w when scrollX is w.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (PhotoView) pager.getChildAt(i);
            }
        }
        // Fails the test when no child lines up with the scroll position.
        throw new AssertionError("no page shown");
    }

    @Test
    public void failedOrRefusedPagesAreAskedForAgain() throws Exception {
        MainActivity home = home(LI, "123456");
        // This list is not waited on here; the loop below waits for all three.
        HighStuListActivity high = entry(home, 6, HighStuListActivity.class);
        VocationalListActivity schools = entry(home, 7, VocationalListActivity.class);
        rows(schools, 10);
        click(row(schools, 0).findViewById(R.id.ll_root));
        VocationalDetailActivity school = next(schools, VocationalDetailActivity.class);
        click(school.findViewById(R.id.bt_specialty));
        // The senior-high, vocational and majors lists are all paged, and each goes through the
        // same steps below.
        Activity[] lists = {high, schools, next(school, VocationalSpecialtyActivity.class)};
        for (Activity list : lists) {
            rows(list, 10);
        }
        // A refresh that fails (server down) must not send the next load-more back to page 1.
        int port = Uri.parse(home.getString(R.string.api_base_url)).getPort();
        server.stop();
        for (Activity list : lists) {
            // Each refresh while the server is down must show the server-error toast.
            pull(list, true);
            showsToast(home.getString(R.string.toast_server_error));
        }
        server = StubServer.start(port);
        // A fresh login through the app's own Retrofit API gives the token stored for the calls
        // that follow.
        String token = RetrofitClient.getRetrofit().create(ApiService.class).login(LI, "123456", 10)
                .toBlocking().first().data.token;
        UserSession.setToken(token);
        for (Activity list : lists) {
            // Load-more after the failed refresh must reach 13 rows (page 2, not page 1 again); a
            // refresh then returns to 10.
            pull(list, false);
            rows(list, 13);
            pull(list, true);
            rows(list, 10);
        }
        // A load-more the server refuses is asked for again, not skipped.
        UserSession.setToken("expired");
        for (Activity list : lists) {
            // With a token the server refuses, each load-more shows the login-timeout toast.
            pull(list, false);
            showsToast("登录超时,请重新登录");
        }
        UserSession.setToken(token);
        for (Activity list : lists) {
            pull(list, false);
            // With the token restored, the same pull loads the page that was refused, giving 13
            // rows.
            rows(list, 13);
        }
    }
}
