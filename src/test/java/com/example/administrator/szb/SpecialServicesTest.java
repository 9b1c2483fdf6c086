/*
 * Follows a special service through its whole life across accounts, with helpers shared from
 * SpeedNeedsTest and RoadShowsTest. An institution account publishes two services, one from My's
 * special services page and one from Home's floating menu, then withdraws the newer one. The
 * operator approves the other through review, and a second account finds it under Home's "more",
 * collects it, dials, shares and opens its institution. Finally the owner ends it. A second test
 * checks that the menu hides the entry from another account and that the form names missing fields
 * in order.
 */
package com.example.administrator.szb;

import static com.example.administrator.szb.RoadShowsTest.clickShown;
import static com.example.administrator.szb.RoadShowsTest.pick;
import static com.example.administrator.szb.SpeedNeedsTest.confirm;
import static com.example.administrator.szb.SpeedNeedsTest.fromIcon;
import static com.example.administrator.szb.SpeedNeedsTest.review;
import static com.example.administrator.szb.SpeedNeedsTest.start;
import static com.example.administrator.szb.SpeedNeedsTest.texts;
import static com.example.administrator.szb.SpeedNeedsTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.JGXQActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.teseservice.TeseFabuActivity;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.SeriveList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpecialServicesTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void publishTwoWithdrawOneReviewOpenCollectCallShareAndEnd() throws Exception {
        start("13800000002");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The last five digits of nanoTime (0 to 99999) are added to both titles, so this run's
        // services can be picked out from services left by earlier runs.
        String tag = "" + System.nanoTime() % 100000;

        // from My → special services → 发布服务, and from Home's floating icon
        Activity own = myServices(home);
        publish(Screens.startAfter(own.findViewById(R.id.bar_right)::performClick), "跨境并购咨询" + tag);
        // The same form opened from Home's floating menu by its label.
        Activity form2 = fromIcon(home, "特色服务");
        assertTrue(form2 instanceof TeseFabuActivity);
        publish(form2, "知识产权质押" + tag);

        own = myServices(home);
        // A copy the lambda can capture: own is reassigned later, so the lambda cannot use it
        // directly.
        Activity listed = own;
        // Newest first: the second service published is at position 0 and the first at position 1.
        assertEquals("知识产权质押" + tag, Screens.awaitEqual("知识产权质押" + tag, () -> item(listed, 0).getTitle()));
        assertEquals("跨境并购咨询" + tag, item(own, 1).getTitle());
        assertTrue(texts(own).contains("待审核"));
        Activity pending = open(own, 0);
        pending.findViewById(R.id.bar_right).performClick();
        // The withdraw asks for confirmation; confirm accepts it and the toast reports the result.
        assertEquals("取消成功", Screens.toastAfter(SpeedNeedsTest::confirm));
        // The id of the first-published service, read from the list as own still holds it, is the
        // one the operator approves.
        int id = item(own, 1).getId();

        // approved by the operator, another user finds it under Home's "more"
        review("special", id, 1);
        start("13900000001");
        home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.tv_tese_more).performClick();
        Activity all = Screens.next(home);
        assertEquals("跨境并购咨询" + tag, Screens.awaitEqual("跨境并购咨询" + tag, () -> item(all, 0).getTitle()));
        Activity detail = open(all, 0);
        Screens.await("the service's detail", () -> texts(detail).contains("跨境并购咨询" + tag));
        assertTrue(texts(detail).contains("跨境并购咨询" + tag));

        CheckBox collect = detail.findViewById(R.id.jgxq_check_sc);
        assertEquals("收藏成功", Screens.toastAfter(collect::performClick));
        Screens.await("collected", collect::isChecked);
        assertTrue(collect.isChecked());
        detail.findViewById(R.id.ll_contacts).performClick();
        // Waits for a dial intent among the recorded starts, skipping any others, and checks the
        // number it carries.
        Intent dial = Screens.started("the dialler", i -> Intent.ACTION_DIAL.equals(i.getAction()));
        assertEquals("tel:400-800-1234", dial.getDataString());
        assertEquals("分享成功", Screens.toastAfter(detail.findViewById(R.id.right_img)::performClick));
        detail.findViewById(R.id.look_more_ll).performClick();
        // The institution screen is read from the detail's recorded starts straight away, without
        // waiting. Its id extra must be 2.
        Intent jg = shadowOf(detail).getNextStartedActivity();
        assertEquals(JGXQActivity.class.getName(), jg.getComponent().getClassName());
        assertEquals(2, jg.getIntExtra("id", 0));

        // the owner ends it
        start("13800000002");
        home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        own = myServices(home);
        Activity mineDetail = open(own, 1);
        // The owner's end-service button appears only once the detail has loaded, so it is awaited
        // before the assertion.
        Screens.await("the owner's button", () -> texts(mineDetail).contains("结束服务"));
        assertTrue(texts(mineDetail).contains("结束服务"));
        mineDetail.findViewById(R.id.tv_bottom).performClick();
        assertEquals("已结束", Screens.toastAfter(SpeedNeedsTest::confirm));
    }

    @Test
    public void onlyInstitutionsAreOfferedItAndTheFormNamesWhatIsMissing() {
        start("13900000001");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.homepop).performClick();
        // Waits for an item that must be in the menu before checking that 特色服务 is absent;
        // otherwise a menu that had not filled yet would pass the check.
        Screens.await("the menu", () -> Screens.texts(SpeedNeedsTest.latestPopup().getContentView()).contains("找资金"));
        assertTrue(!Screens.texts(SpeedNeedsTest.latestPopup().getContentView()).contains("特色服务"));

        // The popup is closed before switching accounts.
        SpeedNeedsTest.latestPopup().getContentView().findViewById(R.id.iv_close).performClick();
        start("13800000003");
        home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Activity form = fromIcon(home, "特色服务");
        // Each send returns the toast naming the first missing field: title, then time, then
        // content.
        assertEquals("请输入标题", RoadShowsTest.send(form));
        ((EditText) form.findViewById(R.id.et_title)).setText("服务");
        assertEquals("请选择时间", RoadShowsTest.send(form));
        form.findViewById(R.id.ll_time).performClick();
        pick("确定");
        assertEquals("请输入内容", RoadShowsTest.send(form));
    }

    static Activity myServices(Activity home) {
        home.findViewById(R.id.bll_4).performClick();
        // Gives the My tab time to load before the special services entry is tapped.
        Screens.settle(1500);
        clickShown(home, R.id.tese);
        return Screens.next(home);
    }

    static ListView list(Activity a) {
        // Takes the first ListView that is actually shown in the window, skipping lists on hidden
        // pages.
        for (View v : views(a.getWindow().getDecorView())) {
            if (v instanceof ListView && v.isShown()) return (ListView) v;
        }
        throw new AssertionError("no list");
    }

    static SeriveList item(Activity a, int i) {
        return (SeriveList) list(a).getAdapter().getItem(i);
    }

    static Activity open(Activity a, int i) {
        // Waits until the list has more than i rows, so the clicked position exists.
        Screens.await("the list", () -> list(a).getAdapter().getCount() > i);
        shadowOf(list(a)).performItemClick(i);
        return Screens.next(a);
    }

    /** Fills the service form (the time picker at its first choice) and sends it. */
    static void publish(Activity form, String title) {
        ((EditText) form.findViewById(R.id.et_title)).setText(title);
        form.findViewById(R.id.ll_time).performClick();
        // Accepts the time picker at its first choice.
        pick("确定");
        ((EditText) form.findViewById(R.id.tv_content)).setText("一对一顾问服务，" + title);
        assertEquals("发布成功，请等待审核", Screens.toastAfter(form.findViewById(R.id.send_btn)::performClick));
        // A successful send is followed by the success screen, which is awaited among the recorded
        // starts.
        assertTrue(Screens.awaitStart(Success2Activity.class) instanceof Success2Activity);
    }
}
