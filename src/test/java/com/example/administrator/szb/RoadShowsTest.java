/*
 * Exercises the road-show flow with Robolectric, switching users by calling start with a phone
 * number and launching HomeActivity again after each switch. The first test publishes two road
 * shows from two entry points and withdraws one. It gets the other approved through review, signs
 * up for it as a second user and ends it as the owner. The second test checks the certification
 * gate, then the form's missing-field toasts in order. The static helpers find shown ListViews,
 * pickers and popups by walking views and their texts, and they poll through Screens instead of
 * assuming work finishes at once.
 */
package com.example.administrator.szb;

import static com.example.administrator.szb.SpeedNeedsTest.click;
import static com.example.administrator.szb.SpeedNeedsTest.confirm;
import static com.example.administrator.szb.SpeedNeedsTest.fromIcon;
import static com.example.administrator.szb.SpeedNeedsTest.latestPopup;
import static com.example.administrator.szb.SpeedNeedsTest.openNeed;
import static com.example.administrator.szb.SpeedNeedsTest.review;
import static com.example.administrator.szb.SpeedNeedsTest.start;
import static com.example.administrator.szb.SpeedNeedsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.luyan.LuYanNewActivity;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.LuYanList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoadShowsTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void publishTwoWithdrawOneReviewSignUpAndEnd() throws Exception {
        start("13800000001");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // A tag of up to five digits from nanoTime keeps this run's titles apart from earlier ones
        // on the shared backend; for example, nanoTime ending 42017 gives 并购专场42017.
        String tag = "" + System.nanoTime() % 100000;

        // from Tools → road shows, and from Home's floating icon
        Activity tools = roadShows(home);
        // clickShown taps the visible view with the new_ask id rather than findViewById's first
        // match, and startAfter returns the form that click opens.
        publish(Screens.startAfter(() -> clickShown(tools, R.id.new_ask)), "并购专场" + tag);
        Activity form2 = fromIcon(home, "发布路演");
        assertTrue(form2 instanceof LuYanNewActivity);
        publish(form2, "债券沙龙" + tag);

        // my road shows: both wait for review; the owner withdraws the second
        Activity mine = myRoadShows(home);
        // The road show published second is expected at the top, so the list reads the second
        // title before the first.
        String both = "债券沙龙" + tag + ",并购专场" + tag;
        assertEquals(both, Screens.awaitEqual(both, () -> titles(mine, 2)));
        assertTrue(texts(mine).contains("待审核"));
        Activity pending = openNeed(mine, "债券沙龙" + tag);
        // bar_right withdraws the pending road show once the dialog is confirmed; the toast must
        // read 取消成功, and the detail then shows 已取消.
        pending.findViewById(R.id.bar_right).performClick();
        assertEquals("取消成功", Screens.toastAfter(SpeedNeedsTest::confirm));
        Screens.await("the road show cancelled", () -> texts(pending).contains("已取消"));
        assertTrue(texts(pending).contains("已取消"));

        // the operator approves the first; another user finds it under Tools and signs up
        int id = ((LuYanList) ((ListView) mine.findViewById(R.id.listView)).getAdapter().getItem(1)).getId();
        review("luyan", id, 1);
        start("13900000001");
        // The home screen is launched again after the user switch, so the next lists are read
        // under the second user.
        home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Activity detail = openNeed(roadShows(home), "并购专场" + tag);
        assertTrue(texts(detail).contains("报名中"));
        detail.findViewById(R.id.tv_bottom).performClick();
        // The sign-up popup's name field is filled later, so the test polls until it holds the
        // expected profile name before reading the phone from the same form.
        assertEquals("王芳", Screens.awaitEqual("王芳",
                () -> ((EditText) latestPopup().getContentView().findViewById(R.id.name)).getText().toString()));
        View form = latestPopup().getContentView();
        assertEquals("13900000001", ((EditText) form.findViewById(R.id.tel)).getText().toString());
        form.findViewById(R.id.rightBtn).performClick();
        Screens.await("signed up", () -> texts(detail).contains("已报名"));
        assertTrue(texts(detail).contains("已报名"));
        Activity signed = myRoadShows(home);
        // tv_2 switches my road shows to the signed-up list, where the road show just joined must
        // be the only title read.
        signed.findViewById(R.id.tv_2).performClick();
        assertEquals("并购专场" + tag, Screens.awaitEqual("并购专场" + tag, () -> titles(signed, 1)));

        // the owner ends it
        start("13800000001");
        home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // open looks for the exact title in the shown list and taps that row, so the row's
        // position doesn't matter.
        Activity own = open(myRoadShows(home), "并购专场" + tag);
        // For the owner, the detail offers 结束路演 instead of sign-up, and the same tv_bottom ends
        // the road show after confirmation.
        Screens.await("the owner's button", () -> texts(own).contains("结束路演"));
        assertTrue(texts(own).contains("结束路演"));
        own.findViewById(R.id.tv_bottom).performClick();
        assertEquals("已结束", Screens.toastAfter(SpeedNeedsTest::confirm));
        Screens.await("the road show ended", () -> texts(own).contains("报名已结束"));
        assertTrue(texts(own).contains("报名已结束"));
    }

    @Test
    public void theGateStopsAnUncertifiedInstitutionAndTheFormNamesWhatIsMissing() {
        // This account is stopped by the certification dialog, reached through the homepop menu
        // entry.
        start("13800000004");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.homepop).performClick();
        Screens.await("the menu", () -> Screens.texts(latestPopup().getContentView()).contains("发布路演"));
        click(latestPopup().getContentView(), "发布路演");
        Screens.await("the gate's dialog", () -> "您的账号尚未认证，请先认证".equals(
                ((TextView) latestPopup().getContentView().findViewById(R.id.tips)).getText().toString()));
        assertEquals("您的账号尚未认证，请先认证",
                ((TextView) latestPopup().getContentView().findViewById(R.id.tips)).getText().toString());
        // assertNoForm checks that the gate kept the form from opening.
        SpeedNeedsTest.assertNoForm(home);

        start("13800000001");
        // For a certified user, each send returns the toast for the first field still missing:
        // title, type, date, contact, then phone format.
        Activity form = fromIcon(home, "发布路演");
        assertEquals("请输入主题", send(form));
        ((EditText) form.findViewById(R.id.et_title)).setText("路演");
        ((EditText) form.findViewById(R.id.et_company)).setText("公司");
        assertEquals("请选择类型", send(form));
        pickType(form);
        assertEquals("请选择举办日期", send(form));
        form.findViewById(R.id.ll_date).performClick();
        // pick(null) confirms each date or time picker at its preset value, so the three rows fill
        // without choosing a value.
        pick(null);
        form.findViewById(R.id.ll_time).performClick();
        pick(null);
        form.findViewById(R.id.ll_end).performClick();
        pick(null);
        assertEquals("请输入联系人", send(form));
        ((EditText) form.findViewById(R.id.td_name)).setText("李明");
        ((EditText) form.findViewById(R.id.et_phone)).setText("138");
        // The three-digit phone is not empty, so this last toast comes from the format check.
        assertEquals("请输入正确的联系方式", send(form));
    }

    static String send(Activity form) {
        // Returns the toast shown after tapping send, pairing one click with one message.
        return Screens.toastAfter(form.findViewById(R.id.send_btn)::performClick);
    }

    /** The titles of the first n road shows in the list shown. */
    static String titles(Activity a, int n) {
        // The first n titles of each shown ListView are joined by commas, so n = 2 gives, for
        // example, "B,A".
        StringBuilder sb = new StringBuilder();
        for (View v : SpeedNeedsTest.views(a.getWindow().getDecorView())) {
            if (v instanceof ListView && v.isShown()) {
                for (int i = 0; i < n; i++) {
                    sb.append(i > 0 ? "," : "").append(((LuYanList) ((ListView) v).getAdapter().getItem(i)).getTitle());
                }
            }
        }
        return sb.toString();
    }

    /** Opens the road show with the title from the list shown. */
    static Activity open(Activity a, String title) {
        // Each poll scans the shown lists again, so a list still loading is retried. A match taps
        // the row through the ListView shadow and ends the wait.
        boolean tapped = Screens.await(title + " listed", () -> {
            for (View v : SpeedNeedsTest.views(a.getWindow().getDecorView())) {
                if (v instanceof ListView && v.isShown()) {
                    ListView lv = (ListView) v;
                    for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                        if (((LuYanList) lv.getAdapter().getItem(i)).getTitle().equals(title)) {
                            org.robolectric.Shadows.shadowOf(lv).performItemClick(i);
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        // If the title never appears, await gives false and the title becomes the assertion
        // message.
        if (tapped) {
            return Screens.next(a);
        }
        throw new AssertionError(title);
    }

    /** Tools tab, its road-show tab. */
    static Activity roadShows(Activity home) {
        home.findViewById(R.id.bll_3).performClick();
        // One settle follows the tab click and a longer one follows selecting tab 1, so the
        // road-show list can load before callers read it.
        Screens.settle(500);
        XTabLayout tabs = home.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        Screens.settle(1500);
        return home;
    }

    static Activity myRoadShows(Activity home) {
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(1500);
        clickShown(home, R.id.luyan);
        return Screens.next(home);
    }

    /**
     * Walks every view under the decor view and taps the first shown one with the id. Hidden views
     * with the same id are skipped, and finding none fails the test.
     */
    static void clickShown(Activity a, int id) {
        for (View v : SpeedNeedsTest.views(a.getWindow().getDecorView())) {
            if (v.getId() == id && v.isShown()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no view shown with id " + id);
    }

    /** Fills the road-show form (the pickers at their first choices) and sends it. */
    static void publish(Activity form, String title) {
        ((EditText) form.findViewById(R.id.et_title)).setText(title);
        ((EditText) form.findViewById(R.id.et_company)).setText("华创资本管理有限公司");
        pickType(form);
        form.findViewById(R.id.ll_date).performClick();
        pick(null);
        form.findViewById(R.id.ll_time).performClick();
        pick(null);
        form.findViewById(R.id.ll_end).performClick();
        pick(null);
        form.findViewById(R.id.ll_address).performClick();
        // The address picker closes with its 确定 button, while the date and time pickers close with
        // tv_finish.
        pick("确定");
        ((EditText) form.findViewById(R.id.et_address)).setText("科技园路8号");
        ((EditText) form.findViewById(R.id.td_name)).setText("李明");
        // A complete form gives the pending-review toast and then starts Success2Activity.
        assertEquals("发布成功，请等待审核", Screens.toastAfter(form.findViewById(R.id.send_btn)::performClick));
        assertTrue(Screens.awaitStart(Success2Activity.class) instanceof Success2Activity);
    }

    /** The type row opens its picker once the types have arrived. */
    static void pickType(Activity form) {
        // Each poll taps the type row and looks for a picker with 確定's button text 确定. Until the
        // types arrive, the tap opens nothing, so it is repeated.
        Screens.await("the types' picker", () -> {
            form.findViewById(R.id.ll_type).performClick();
            Screens.settle(100);
            return picker("确定") != null;
        });
        pick("确定");
    }

    /** The newest picker dialog showing: with the button's text, or (null) a date/time picker's finish button. */
    static android.app.Dialog picker(String button) {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the end of the shown-dialog list, so the newest matching dialog wins over
        // older ones still showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            if (d.isShowing() && (button == null ? d.findViewById(R.id.tv_finish) != null
                    : Screens.texts(d.getWindow().getDecorView()).contains(button))) {
                return d;
            }
        }
        return null;
    }

    /** Confirms the newest picker dialog at its current choice. */
    static void pick(String button) {
        android.app.Dialog d = picker(button);
        // Without button text, the dialog's tv_finish is clicked; with it, click must find that
        // text, or the assert fails.
        if (button == null) {
            d.findViewById(R.id.tv_finish).performClick();
        } else {
            assertTrue(click(d.getWindow().getDecorView(), button));
        }
        // A short settle lets the choice reach the form before the next row is tapped.
        Screens.settle(100);
    }
}
