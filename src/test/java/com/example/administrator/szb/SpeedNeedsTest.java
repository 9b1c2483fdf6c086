/*
 * Robolectric tests that drive the app's matching-need screens against a backend started once for
 * the class. The first test publishes a 找资金 need and a 传统融资 need from the forms reached through
 * Home's pop-up menu. It then lists them, withdraws one, approves the other through the review
 * endpoint and ends it. The second test calls, collects and shares another user's need; the third
 * checks the certification gate and the order of the form's checks. The static helpers find views
 * by their visible text, tap the latest popup and type into form rows. Each test calls start
 * first, so the right user is logged in before any screen is opened.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;

import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.WecomeActivity;
import com.example.administrator.szb.activity.supei.SuPeiDeatilActivity;
import com.example.administrator.szb.activity.supei.SuPeiNew2Activity;
import com.example.administrator.szb.activity.supei.SuPeiNewActivity;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.Supeis;
import com.example.administrator.szb.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedNeedsTest {

    /**
     * Runs once before the tests of this class, since each test logs in and reads needs through
     * the backend.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void publishTwoNeedsWithdrawOneReviewBrowseAndEndTheOther() throws Exception {
        start("13900000001");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Gives a five-digit amount when nanoTime is non-negative: 1234567 % 90000 = 64567, plus
        // 10000 gives 74567. Being unique per run, it picks this run's rows out of lists that may
        // also hold needs from earlier runs.
        String amount = "" + (System.nanoTime() % 90000 + 10000);

        // 找资金 (mold 1): the form's fields come from the server
        Activity form = fromIcon(home, "找资金");
        assertTrue(form instanceof SuPeiNewActivity);
        assertTrue(texts(form).contains("发布后平台将在一个工作日内审核"));
        ListView fields = form.findViewById(R.id.listView);
        // Row 0 takes the amount, row 1 opens a popup list of industries and row 2 takes the city;
        // the rows are read as laid-out children, so they must already be attached.
        type(fields.getChildAt(0), amount);
        fields.getChildAt(1).performClick();
        // Item 1 of the popup is the industry that the row check below expects to see as 医疗健康.
        shadowOf((ListView) latestPopup().getContentView()).performItemClick(1);
        type(fields.getChildAt(2), "杭州");
        form.findViewById(R.id.ll_time).performClick();
        pickDate();
        // The send click and the toast it raises are read together; the success screen must follow
        // or the publish did not reach the server.
        assertEquals("发布成功，请等待审核", Screens.toastAfter(form.findViewById(R.id.send_btn)::performClick));
        assertTrue(Screens.awaitStart(Success2Activity.class) instanceof Success2Activity);

        // 传统融资 (mold 2): one kind picked from the tabs, a remark
        Activity form2 = fromIcon(home, "传统融资");
        assertTrue(form2 instanceof SuPeiNew2Activity);
        ((XTabLayout) form2.findViewById(R.id.tabLayout)).getTabAt(1).select();
        form2.findViewById(R.id.ll_time).performClick();
        pickDate();
        ((EditText) form2.findViewById(R.id.tv_content)).setText("租赁设备" + amount);
        assertEquals("发布成功，请等待审核", Screens.toastAfter(form2.findViewById(R.id.send_btn)::performClick));
        assertTrue(Screens.awaitStart(Success2Activity.class) instanceof Success2Activity);

        // my needs: both wait for review
        Activity mine = myNeeds(home);
        ListView list = mine.findViewById(R.id.listView);
        // Waits until the newest row, at position 0, is the 传统融资 remark, so first and second are
        // surely this run's two needs in newest-first order.
        Screens.await("both needs listed", () -> list.getAdapter().getCount() >= 2
                && ("租赁设备" + amount).equals(((Supeis) list.getAdapter().getItem(0)).getOther_require()));
        Supeis first = (Supeis) list.getAdapter().getItem(0);
        Supeis second = (Supeis) list.getAdapter().getItem(1);
        assertEquals("传统融资", first.getTitle());
        assertEquals("租赁设备" + amount, first.getOther_require());
        assertEquals("找资金", second.getTitle());
        List<String> rows = texts(mine);
        // The 找资金 row must show the amount in 万元, the chosen industry and the waiting status
        // together.
        assertTrue(rows.toString(), rows.contains(amount + "万元") && rows.contains("医疗健康") && rows.contains("待审核"));

        // the owner withdraws the second one while it waits
        shadowOf(list).performItemClick(0);
        Activity detail = Screens.next(mine);
        Screens.await("the need waiting", () -> texts(detail).contains("待审核"));
        assertTrue(texts(detail).contains("待审核"));
        detail.findViewById(R.id.bar_right).performClick();
        assertEquals("取消成功", Screens.toastAfter(SpeedNeedsTest::confirm));
        Screens.await("the need cancelled", () -> texts(detail).contains("已取消"));
        assertTrue(texts(detail).contains("已取消"));

        // the operator approves the first: it shows in the public list
        review("speed", second.getId(), 1);
        home.findViewById(R.id.bll_1).performClick();
        Screens.settle(500);
        home.findViewById(R.id.tv_supei_more).performClick();
        Activity all = Screens.next(home);
        Screens.await("the approved need", () -> texts(all).contains(amount + "万元"));
        assertTrue(texts(all).contains(amount + "万元"));
        // The cancelled need, known by its remark, must not reach the public list.
        assertTrue(!texts(all).contains("租赁设备" + amount));

        // the owner ends it from its detail
        Activity ownDetail = openNeed(all, amount + "万元");
        assertTrue(texts(ownDetail).contains(amount + "万元"));
        // The bottom button of one's own approved need ends it, again behind the confirm dialog.
        ownDetail.findViewById(R.id.tv_bottom).performClick();
        assertEquals("项目已结束", Screens.toastAfter(SpeedNeedsTest::confirm));
        Screens.await("the need ended", () -> texts(ownDetail).contains("已结束"));
        assertTrue(texts(ownDetail).contains("已结束"));
    }

    @Test
    public void anotherUsersNeedIsCalledCollectedAndShared() {
        start("13900000001");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.tv_supei_more).performClick();
        Activity all = Screens.next(home);
        // the 找项目 tab lists the needs of that kind
        ((XTabLayout) all.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Tab 2 holds the needs of 找项目; the 2000万元 need is another user's, listed as in progress.
        Screens.await("the needs of 找项目", () -> texts(all).contains("2000万元"));
        assertTrue(texts(all).contains("2000万元"));
        Activity detail = openNeed(all, "2000万元");
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("找项目") && shown.contains("华创资本管理有限公司") && shown.contains("进行中"));

        detail.findViewById(R.id.ll_contacts).performClick();
        // The contacts row starts a dial intent instead of calling directly, so only the intent's
        // action and number are checked.
        Intent dial = Screens.started("the dialler", i -> Intent.ACTION_DIAL.equals(i.getAction()));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        // The box is toggled twice and its state is awaited, not read right after the click, to
        // check collecting and its undoing each way.
        CheckBox collect = detail.findViewById(R.id.jgxq_check_sc);
        assertEquals("收藏成功", Screens.toastAfter(collect::performClick));
        Screens.await("collected", collect::isChecked);
        assertTrue(collect.isChecked());
        assertEquals("已取消收藏", Screens.toastAfter(collect::performClick));
        Screens.await("not collected", () -> !collect.isChecked());
        assertTrue(!collect.isChecked());

        assertEquals("分享成功", Screens.toastAfter(detail.findViewById(R.id.right_img)::performClick));
    }

    @Test
    public void theGateStopsAnUncertifiedUserAndTheFormNamesWhatIsMissing() {
        // 13900000002 is not certified: picking 找资金 must show the gate's dialog and start no form.
        start("13900000002");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.homepop).performClick();
        Screens.await("the menu", () -> Screens.texts(latestPopup().getContentView()).contains("找资金"));
        click(latestPopup().getContentView(), "找资金");
        Screens.await("the gate's dialog", () -> "您的账号尚未认证，请先认证".equals(
                ((TextView) latestPopup().getContentView().findViewById(R.id.tips)).getText().toString()));
        assertNoForm(home);
        assertEquals("您的账号尚未认证，请先认证",
                ((TextView) latestPopup().getContentView().findViewById(R.id.tips)).getText().toString());

        // With the certified user, each send shows the first missing field in order: amount,
        // industry, then date. The bad phone is checked once the other fields are filled.
        start("13900000001");
        Activity form = fromIcon(home, "找资金");
        ListView fields = form.findViewById(R.id.listView);
        View send = form.findViewById(R.id.send_btn);
        assertEquals("请输入融资金额", Screens.toastAfter(send::performClick));
        type(fields.getChildAt(0), "300");
        assertEquals("请选择所属行业", Screens.toastAfter(send::performClick));
        fields.getChildAt(1).performClick();
        shadowOf((ListView) latestPopup().getContentView()).performItemClick(0);
        type(fields.getChildAt(2), "宁波");
        assertEquals("请选择日期", Screens.toastAfter(send::performClick));
        form.findViewById(R.id.ll_time).performClick();
        pickDate();
        ((EditText) form.findViewById(R.id.et_phone)).setText("1234");
        assertEquals("请输入正确的手机号", Screens.toastAfter(send::performClick));

        // 找项目 (mold 3) asks for a remark too
        Activity form3 = fromIcon(home, "找项目");
        ListView fields3 = form3.findViewById(R.id.listView);
        type(fields3.getChildAt(0), "500");
        fields3.getChildAt(1).performClick();
        shadowOf((ListView) latestPopup().getContentView()).performItemClick(0);
        form3.findViewById(R.id.ll_time).performClick();
        pickDate();
        assertEquals("请输入备注", Screens.toastAfter(form3.findViewById(R.id.send_btn)::performClick));
    }

    /**
     * Drains every activity started from the given one and fails on any whose class name contains
     * New, which matches SuPeiNewActivity and SuPeiNew2Activity. Intents without a component pass.
     */
    static void assertNoForm(Activity from) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            assertTrue(i.toString(), i.getComponent() == null || !i.getComponent().getClassName().contains("New"));
        }
    }

    /** Opens the need whose row shows the text. */
    static Activity openNeed(Activity list, String text) {
        Screens.await(text + " listed", () -> Screens.texts(list.getWindow().getDecorView()).contains(text));
        ListView lv = null;
        for (View v : views(list.getWindow().getDecorView())) {
            if (v instanceof ListView && v.isShown() && Screens.texts(v).contains(text)) lv = (ListView) v;
        }
        assertNotNull(text, lv);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (Screens.texts(lv.getChildAt(i)).contains(text)) {
                shadowOf(lv).performItemClick(i);
                Activity a = Screens.next(list);
                Screens.await(text + " on its detail", () -> texts(a).contains(text));
                return a;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Depth-first and root first: each view comes before its children.
     */
    static List<View> views(View v) {
        List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static List<String> texts(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** My tab, then my matching needs. */
    static Activity myNeeds(Activity home) {
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(1500);
        home.findViewById(R.id.supei_ll).performClick();
        return Screens.next(home);
    }

    /** The right button of the app's confirm dialog. */
    static void confirm() {
        latestPopup().getContentView().findViewById(R.id.rightBtn).performClick();
    }

    /** Opens the launcher screen (it marks the app started) and logs in. */
    static void start(String tel) {
        Screens.launch(new Intent(RuntimeEnvironment.getApplication(), WecomeActivity.class));
        Accounts.login(tel, "123456");
        // a second login does not wait in Accounts (an id is already set): wait for this user's answer
        Screens.await("the login of " + tel, () -> tel.equals(SPUtils.getDatasString("user_phone")));
    }

    /**
     * The menu grid is held in a local before the click, so the tap still lands on the menu if a
     * later popup, such as the gate's dialog, becomes the latest. startAfter returns the activity
     * the tap starts.
     */
    static Activity fromIcon(Activity home, String title) {
        // The icon ignores a tap that comes within a second of the one before (HomeActivity.isQuit2).
        Screens.await("the icon to take taps again", () -> !(Boolean) ReflectionHelpers.getField(home, "isQuit2"));
        home.findViewById(R.id.homepop).performClick();
        Screens.await("the menu's " + title, () -> Screens.texts(latestPopup().getContentView()).contains(title));
        View grid = latestPopup().getContentView();
        return Screens.startAfter(() -> click(grid, title));
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Each caller taps ll_time just before.
     */
    static void pickDate() {
        RoadShowsTest.pick(null);
    }

    /**
     * Every form row keeps its input in et_title; focus is set first, then the text, as typing
     * into that row would.
     */
    static void type(View row, String text) {
        EditText e = row.findViewById(R.id.et_title);
        e.requestFocus();
        e.setText(text);
    }

    /** Clicks the nearest clickable parent of the TextView showing the text. */
    static boolean click(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            View p = v;
            while (p != null && !p.hasOnClickListeners()) p = (View) p.getParent();
            assertNotNull(text, p);
            p.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (click(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * The kind, id and status go in the query of a POST; anything but HTTP 200 fails the test, and
     * the body is closed unread.
     */
    static void review(String what, int id, int status) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.app-server.example/standin/review?what=" + what
                + "&id=" + id + "&status=" + status).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
