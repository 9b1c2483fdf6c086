/*
 * Robolectric tests of projects passed between a requester and institutions. Projects are created
 * by a direct backend call (submit) and then driven through the app's screens: the list tabs, the
 * detail, the edit form, the reason screen and the institution picker. Results are checked by
 * status line, menu entries, toasts and direct backend reads. Most steps use BusinessRequestTest's
 * static helpers. The helpers at the end chain these steps: open a tab of XMGLActivity from home,
 * submit and open a waiting detail, open the detail's menu, enter a reason, and relaunch a detail
 * to see reloaded data. Every project's content ends in System.nanoTime, so each test finds only
 * its own rows.
 */
package com.example.administrator.szb;

import static com.example.administrator.szb.BusinessRequestTest.await;
import static com.example.administrator.szb.BusinessRequestTest.call;
import static com.example.administrator.szb.BusinessRequestTest.confirm;
import static com.example.administrator.szb.BusinessRequestTest.findText;
import static com.example.administrator.szb.BusinessRequestTest.popup;
import static com.example.administrator.szb.BusinessRequestTest.start;
import static com.example.administrator.szb.BusinessRequestTest.tapText;
import static com.example.administrator.szb.BusinessRequestTest.text;
import static com.example.administrator.szb.BusinessRequestTest.toast;
import static com.example.administrator.szb.BusinessRequestTest.type;
import static com.example.administrator.szb.BusinessRequestTest.waitFor;
import static com.example.administrator.szb.BusinessRequestTest.waitForProject;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.szb.activity.SubmitActivity;
import com.example.administrator.szb.activity.XMGLActivity;
import com.example.administrator.szb.activity.normalproject.NewProActivity;
import com.example.administrator.szb.activity.normalproject.ProductDetail2Activity;
import com.example.administrator.szb.activity.normalproject.ProductDetailActivity;
import com.example.administrator.szb.activity.normalproject.SelectJGActivity;
import com.example.administrator.szb.bean.ProjectDetail;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My projects: the requester follows up, edits, rates, closes, cancels and picks institutions; the institution answers. */
@RunWith(RobolectricTestRunner.class)
public class MyProjectsTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void requesterEditsRatesAndCloses() {
        // The unique suffix lets waitForProject and openProject match this test's project and no
        // other project already in the lists.
        String note = "代账" + System.nanoTime();
        // Sent to institution 2 with two answers; answer 4002=100 is shown as 100万元, and after the
        // edit below it is 200万元.
        submit(2, 4, "4001=1&4002=100", note);
        // start logs the requester in; the tab is the one where this test expects the new project
        // waiting for an institution.
        Activity projects = myProjects(start("13900000001"), R.id.xmgl_radiobutton_wsddxm);
        ProjectDetail listed = waitForProject(projects, note);
        assertEquals("待接单", listed.getStatus());
        Activity detail = BusinessRequestTest.openProject(projects, note, ProductDetailActivity.class);
        // The status line is filled after the detail loads, so it is polled instead of read once.
        waitFor(() -> "项目状态：待接单".equals(text(detail, R.id.tv_top_status)));
        assertNotNull(findText(detail.findViewById(R.id.listView1), "代理记账"));

        // edit while it waits: the form comes back filled in
        assertEquals(java.util.Arrays.asList("编辑", "取消项目"), menu(detail));
        tapText(popup().getContentView(), "编辑");
        Activity edit = await(detail, NewProActivity.class);
        ListView rows = edit.findViewById(R.id.listView);
        // Two rows, one per submitted answer; the second row holds the amount (100) that is
        // replaced by 200.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("修改项目信息", text(edit, R.id.bar_title));
        assertEquals("100", ((EditText) rows.getChildAt(1).findViewById(R.id.et_title)).getText().toString());
        type(rows.getChildAt(1), "200");
        edit.findViewById(R.id.send_btn).performClick();
        // Accepting the change confirmation is what sends the edit; the test below shows that
        // dismissing it sends nothing.
        confirm();
        waitFor(edit::isFinishing);
        // A fresh launch of the detail's own intent reloads the project; the detail already open
        // would still show the old amount.
        Activity edited = again(detail);
        waitFor(() -> findText(edited.findViewById(R.id.listView1), "200万元") != null);

        // the institution takes it: the requester rates it, and can only ask to stop the project now
        call("Indent/takeindent", "indent_id=" + listed.getId() + "&users_id=2");
        Activity taken = again(edited);
        waitFor(() -> "项目状态：对接中".equals(text(taken, R.id.tv_top_status)));
        ListView insts = taken.findViewById(R.id.listView2);
        assertEquals("评价机构>>", textIn(insts.getChildAt(0), R.id.textView145));
        // Tapping the institution's row opens the rating pop-up; four stars are set and
        // textView159 submits the rating.
        shadowOf(insts).performItemClick(0);
        ((SimpleRatingBar) popup().getContentView().findViewById(R.id.star_scroe)).setRating(4);
        popup().getContentView().findViewById(R.id.textView159).performClick();
        waitFor(() -> "评价成功".equals(toast()));
        // After rating, the row's label changes from the rating prompt to 已评价, so it cannot be
        // rated again from here.
        waitFor(() -> "已评价".equals(textIn(insts.getChildAt(0), R.id.textView145)));

        // Once the project is taken, editing and cancelling are gone, and only the request to stop
        // remains.
        assertEquals(java.util.Arrays.asList("申请终止项目"), menu(taken));
        tapText(popup().getContentView(), "申请终止项目");
        String reason = "已找到资金" + System.nanoTime();
        // The unique reason lets the assertion below prove that the detail shows this stop
        // request's reason and not an earlier one.
        reason(await(taken, SubmitActivity.class), reason);
        Activity closed = again(taken);
        waitFor(() -> "项目状态：已终止".equals(text(closed, R.id.tv_top_status)));
        assertEquals(reason, text(closed, R.id.project_status));
        // A stopped project hides its top-right button, so it has no menu at all.
        assertEquals(View.GONE, closed.findViewById(R.id.bar_right).getVisibility());
    }

    @Test
    public void editingOneOfFiveFieldsChangesOnlyThatOne() {
        String note = "五项" + System.nanoTime();
        // Five answers give five edit rows; row 0 changes from 1200 to 980, and the untouched
        // fifth value must still show afterwards.
        Activity detail = waitingProject(1, 2, "2001=1200&2002=1&2003=5&2004=2030-01-01&2005=星图科技", note);
        Activity edit = edit(detail, 5);
        ListView rows = edit.findViewById(R.id.listView);
        type(rows.getChildAt(0), "980");
        // the keyboard closing as send is tapped resizes the window: the list measures its rows again
        rows.requestLayout();
        // The send only takes effect after the change confirmation below is accepted.
        edit.findViewById(R.id.send_btn).performClick();
        confirm();
        waitFor(edit::isFinishing);
        Activity edited = again(detail);
        // 980万元 shows that the first field changed, and the fifth field's value, checked next,
        // shows that the others kept their values.
        waitFor(() -> findText(edited.findViewById(R.id.listView1), "980万元") != null);
        assertNotNull(findText(edited.findViewById(R.id.listView1), "星图科技"));
    }

    @Test
    public void keepingOnEditingAfterDismissingTheChangeConfirmationSubmitsNothing() {
        String note = "继续" + System.nanoTime();
        // Same form as the first test: the amount in row 1 starts at 100.
        Activity detail = waitingProject(2, 4, "4001=1&4002=100", note);
        Activity edit = edit(detail, 2);
        ListView rows = edit.findViewById(R.id.listView);
        type(rows.getChildAt(1), "200");
        edit.findViewById(R.id.send_btn).performClick();
        // the change confirmation comes up and is dismissed; back, then "继续填写" keeps the form open
        waitFor(() -> popup() != null && popup().isShowing() && findText(popup().getContentView(), "是否确认修改项目信息？") != null);
        popup().getContentView().findViewById(R.id.leftBtn).performClick();
        // Pressing back while the form has changes asks before leaving; 继续填写 is checked, and
        // confirm keeps the form.
        edit.onBackPressed();
        assertNotNull(findText(popup().getContentView(), "继续填写"));
        confirm();
        // leaving now keeps the project as it was
        edit.onBackPressed();
        // The left button of the leave prompt closes the form without sending the typed 200.
        popup().getContentView().findViewById(R.id.leftBtn).performClick();
        waitFor(edit::isFinishing);
        Activity unchanged = again(detail);
        // 100万元 after reloading proves that neither the dismissed confirmation nor the leave sent
        // the change.
        waitFor(() -> findText(unchanged.findViewById(R.id.listView1), "100万元") != null);
    }

    @Test
    public void platformRequestListsInstitutionsToPickAndWaitingOneIsCancelled() {
        String viaPlatform = "平台" + System.nanoTime();
        String direct = "直发" + System.nanoTime();
        // Counselor 0 puts the first project to the platform, so it waits for institutions to be
        // picked; the second goes straight to institution 1.
        submit(0, 2, "2001=300&2002=1&2003=5&2004=2030-01-01&2005=星图", viaPlatform);
        submit(1, 2, "2001=300&2002=1&2003=5&2004=2030-01-01&2005=星图", direct);
        Activity home = start("13900000001");
        // The platform project is looked for on this tab, and the direct one later on the waiting
        // tab.
        Activity projects = myProjects(home, R.id.xmgl_radiobutton_wfcdxm);
        Activity detail = BusinessRequestTest.openProject(projects, viaPlatform, ProductDetailActivity.class);
        waitFor(() -> "项目状态：待选择机构".equals(text(detail, R.id.tv_top_status)));
        // While institutions are being picked the detail has no top-right menu; the bottom button
        // leads to the picker.
        assertEquals(View.GONE, detail.findViewById(R.id.bar_right).getVisibility());
        detail.findViewById(R.id.tv_bottom).performClick();
        Activity pick = await(detail, SelectJGActivity.class);
        ViewGroup found = pick.findViewById(R.id.xzjg_recyclerview);
        // The picker is expected to offer two institutions; the test reads only the first.
        waitFor(() -> found.getChildCount() == 2);
        // Submitting with nothing ticked is refused with a toast.
        assertEquals("请选择机构哦。。。", Screens.toastAfter(pick.findViewById(R.id.xzjg_button_tj)::performClick));
        // tick one and submit: the choice is stored, the detail lists it and the institution receives the order
        String chosen = textIn(found.getChildAt(0), R.id.textView49);
        ((CheckBox) found.getChildAt(0).findViewById(R.id.checkBox)).setChecked(true);
        Screens.settle(500); // ButterKnife ignores a second tap until the main looper ran
        pick.findViewById(R.id.xzjg_button_tj).performClick();
        waitFor(() -> "提交成功".equals(toast()));
        waitFor(pick::isFinishing);
        Activity picked = again(detail);
        ListView insts = picked.findViewById(R.id.listView2);
        waitFor(() -> insts.getChildCount() == 1);
        // Containment rather than equality: the detail's institution text only has to appear
        // within the picker row's text.
        assertTrue(chosen, chosen.contains(textIn(insts.getChildAt(0), R.id.textView139)));

        // a project sent to one institution and still waiting can be cancelled, with a reason
        home.findViewById(R.id.my_project).performClick();
        Activity sent = await(home, XMGLActivity.class);
        sent.findViewById(R.id.xmgl_radiobutton_wsddxm).performClick();
        Activity waiting = BusinessRequestTest.openProject(sent, direct, ProductDetailActivity.class);
        waitFor(() -> "项目状态：待接单".equals(text(waiting, R.id.tv_top_status)));
        // Only the pop-up matters here; the list of entries is not checked again.
        menu(waiting);
        tapText(popup().getContentView(), "取消项目");
        Activity submit = await(waiting, SubmitActivity.class);
        assertEquals("取消项目", text(submit, R.id.bar_title));
        // An empty reason is refused with a toast even after the confirmation is accepted, and the
        // reason screen stays open for the real reason.
        assertEquals("请输入取消项目原因", Screens.toastAfter(() -> {
            submit.findViewById(R.id.btn).performClick();
            confirm();
        }));
        reason(submit, "不需要了");
        Activity cancelled = again(waiting);
        waitFor(() -> "项目状态：已取消".equals(text(cancelled, R.id.tv_top_status)));
        // A cancelled project also hides its top-right menu.
        assertEquals(View.GONE, cancelled.findViewById(R.id.bar_right).getVisibility());
    }

    @Test
    public void institutionAcceptsOneAndRejectsAnother() {
        String first = "融资A" + System.nanoTime();
        String second = "融资B" + System.nanoTime();
        // Both go to institution 1; the returned ids are used at the end to read each project as
        // the requester would.
        int a = submit(1, 2, "2001=300&2002=1&2003=5&2004=2030-01-01&2005=星图", first);
        int b = submit(1, 2, "2001=500&2002=2&2003=6&2004=2030-01-01&2005=星图", second);
        // Logs in as the institution the two projects were sent to.
        Activity home = start("13800000001");
        Activity projects = myProjects(home, R.id.xmgl_radiobutton_wsddxm);
        ProjectDetail received = waitForProject(projects, first);
        assertEquals(2, received.getFrom_type());
        assertEquals("王芳", received.getName());

        Activity detail = BusinessRequestTest.openProject(projects, first, ProductDetail2Activity.class);
        waitFor(() -> "项目状态：待接单".equals(text(detail, R.id.tv_top_status)));
        waitFor(() -> "王芳".equals(text(detail, R.id.tv_name)));
        // The footer with accept and reject shows while the order waits, and hides once it is
        // answered.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.footer_ll).getVisibility());
        detail.findViewById(R.id.tv_apply).performClick();
        waitFor(() -> "接单成功!".equals(toast()));
        waitFor(() -> "项目状态：对接中".equals(text(detail, R.id.tv_top_status)));
        assertEquals(View.GONE, detail.findViewById(R.id.footer_ll).getVisibility());

        Activity other = BusinessRequestTest.openProject(projects, second, ProductDetail2Activity.class);
        waitFor(() -> "项目状态：待接单".equals(text(other, R.id.tv_top_status)));
        // Rejecting opens the reason screen, titled for a rejection.
        other.findViewById(R.id.tv_jujue).performClick();
        Activity submit = await(other, SubmitActivity.class);
        assertEquals("拒绝订单", text(submit, R.id.bar_title));
        assertEquals("请输入拒绝接单的原因", Screens.toastAfter(() -> {
            submit.findViewById(R.id.btn).performClick();
            confirm();
        }));
        // The unique cause is later matched both on the detail and in the backend's reasons field.
        String cause = "额度已满" + System.nanoTime();
        reason(submit, cause);
        Activity rejected = again(other);
        waitFor(() -> "项目状态：已拒单".equals(text(rejected, R.id.tv_top_status)));
        assertEquals(cause, text(rejected, R.id.project_status));
        assertEquals(View.GONE, rejected.findViewById(R.id.footer_ll).getVisibility());

        // the requester sees both answers
        JSONObject taken = call("Indent/indentdetails", "users_id=4&genre=1&indent_id=" + a).getJSONObject("data");
        assertEquals("对接中", taken.getString("status"));
        JSONObject refused = call("Indent/indentdetails", "users_id=4&genre=1&indent_id=" + b).getJSONObject("data");
        assertEquals("已拒单", refused.getString("status"));
        assertEquals(cause, refused.getString("reasons"));
    }

    // ---- helpers

    /** What the requester (13900000001) sent through the form: to institution counselor (0 = the platform). */
    static int submit(int counselor, int business, String answers, String content) {
        JSONObject r = call("base/submitbusform", "users_id=4&counselor_id=" + counselor + "&business_id=" + business
                + "&namelink=王芳&tel=13900000001&content=" + content + "&" + answers);
        assertEquals(r.toJSONString(), 1, r.getIntValue("result"));
        return r.getIntValue("data");
    }

    /** My -> my projects -> the given tab. */
    static Activity myProjects(Activity home, int tab) {
        // Switches to the fourth tab and lets it settle before looking up the projects entry.
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(1000);
        View entry = home.findViewById(R.id.my_project);
        (entry != null && entry.isShown() ? entry : home.findViewById(R.id.my_project_ll)).performClick();
        Activity projects = await(home, XMGLActivity.class);
        // Any tab id of XMGLActivity can be passed; the returned screen is on that tab.
        projects.findViewById(tab).performClick();
        return projects;
    }

    static String textIn(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    /** Sends the project to the institution and opens it from the waiting tab of My projects. */
    static Activity waitingProject(int counselor, int business, String answers, String content) {
        // Used when the test needs the detail of a project sent to one institution and still
        // waiting.
        submit(counselor, business, answers, content);
        Activity projects = myProjects(start("13900000001"), R.id.xmgl_radiobutton_wsddxm);
        waitForProject(projects, content);
        return BusinessRequestTest.openProject(projects, content, ProductDetailActivity.class);
    }

    /** Taps 编辑 in the detail's menu; gives the edit screen once its rows are there. */
    static Activity edit(Activity detail, int rows) {
        menu(detail);
        tapText(popup().getContentView(), "编辑");
        Activity edit = await(detail, NewProActivity.class);
        // The edit screen is returned only after the form shows the expected number of rows, one
        // per submitted answer.
        waitFor(() -> ((ListView) edit.findViewById(R.id.listView)).getChildCount() == rows);
        return edit;
    }

    /** Opens the detail's menu and returns its entries. */
    static java.util.List<String> menu(Activity detail) {
        // The top-right button becomes visible only once the detail allows a menu; on a detail
        // where it stays GONE, such as a closed project, this wait never succeeds.
        waitFor(() -> detail.findViewById(R.id.bar_right).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.bar_right).performClick();
        return Screens.texts(popup().getContentView());
    }

    /** Types the reason on SubmitActivity and confirms it; the screen closes once it is stored. */
    static void reason(Activity submit, String text) {
        ((EditText) submit.findViewById(R.id.editText)).setText(text);
        // The reason is sent only when the confirmation is accepted; the helper returns after
        // SubmitActivity finishes.
        submit.findViewById(R.id.btn).performClick();
        confirm();
        waitFor(submit::isFinishing);
    }

    /** The detail as it shows when the user comes back to it. */
    static Activity again(Activity detail) {
        // Relaunching the detail's own intent builds a new screen that loads the project again.
        return Screens.launch(detail.getIntent());
    }
}
