/*
 * Drives an institution account through its own management screens from the My tab. editPage
 * rejects a blank intro, then submits a unique one through a confirm popup, and checks that the
 * public JGXQActivity page for the user's id shows it. addAndDeleteBusiness checks the business
 * list, adds 股权转让 through the category tree and its entry screen, and confirms the home search for
 * that business now lists the company. It then deletes the business through the list's delete mode
 * and a confirm dialog. The row, titles and waitFor helpers read lists by building rows straight
 * from the adapter.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.szb.activity.BGZRSearch_new;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.JFGLActivity;
import com.example.administrator.szb.activity.JGGLNOActivity;
import com.example.administrator.szb.activity.JGGLYESActivity;
import com.example.administrator.szb.activity.JGXQActivity;
import com.example.administrator.szb.activity.myyewu.MyYeWuActivity;
import com.example.administrator.szb.activity.myyewu.YWNOActivity2;
import com.example.administrator.szb.activity.myyewu.YWXQActivity_bgzr_save2;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An institution manages itself from My: its page (edited, then seen as others see it) and its businesses (added, listed,
 * deleted). One test: the app keeps its login in statics that a second test of the class would find stale.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInstitutionManageTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void started() {
        // as the welcome screen marks a normal start
        SampleApplicationLike.FLAGS = 1;
    }

    @Test
    public void pageEditedAndBusinessesAddedAndDeleted() throws Exception {
        // myTab returns a Home screen for the given phone number, and both steps start from that
        // one Home.
        Activity home = MyInstitutionTest.myTab("13800000002");
        editPage(home);
        // Tapping the tab again and settling gives My time to come back before the second step.
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(500);
        addAndDeleteBusiness(home);
    }

    static void editPage(Activity home) {
        home.findViewById(R.id.my_jigou_ll).performClick();
        Activity mine = Screens.next(home);
        assertTrue(mine instanceof JGGLYESActivity);
        TextView company = mine.findViewById(R.id.textView113);
        assertEquals("恒信金融服务有限公司", Screens.awaitEqual("恒信金融服务有限公司", () -> company.getText().toString()));

        mine.findViewById(R.id.jggl_yes_jfsm).performClick();
        Activity edit = Screens.next(mine);
        assertTrue(edit instanceof JGGLNOActivity);
        assertEquals("恒信金融服务有限公司", ((TextView) edit.findViewById(R.id.textView112)).getText().toString());
        EditText intro = edit.findViewById(R.id.editText3);
        // A single space is rejected with the same toast as an empty intro.
        intro.setText(" ");
        assertEquals("请输入公司介绍", Screens.toastAfter(edit.findViewById(R.id.button5)::performClick));
        // nanoTime makes the intro unique, so the check on the public page cannot pass on text
        // saved by an earlier run.
        String text = "专注早期投资" + System.nanoTime();
        intro.setText(text);
        edit.findViewById(R.id.button5).performClick();
        // The confirmation is a PopupWindow, taken as the latest popup from the application
        // shadow; textView15 is its confirm button.
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("是否确认提交", ((TextView) confirm.findViewById(R.id.textView8)).getText().toString());
        assertEquals("修改成功", Screens.toastAfter(confirm.findViewById(R.id.textView15)::performClick));
        Screens.await("the edit screen closed", edit::isFinishing);
        assertTrue(edit.isFinishing());

        // the public page others open
        int id = SampleApplicationLike.getUserloginInstance().getId();
        Activity page = Screens.launch(new Intent(home, JGXQActivity.class).putExtra("id", id));
        TextView shown = page.findViewById(R.id.companyinfo);
        assertEquals(text, Screens.awaitEqual(text, () -> shown.getText().toString()));
    }

    /** The row of a list screen with the given title, built by its adapter (null if none). */
    static View row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row on each call, so no layout is
            // needed; row returns the first match.
            View v = list.getAdapter().getView(i, null, list);
            if (Screens.texts(v).contains(title)) return v;
        }
        return null;
    }

    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every text of every row is collected, not only titles, so a contains check matches
            // any label in any row.
            out.addAll(Screens.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    static void waitFor(ListView list, String title, boolean there) {
        // Passes once the adapter exists and the title's presence equals there; while the adapter
        // is still null it keeps waiting in both directions.
        Screens.await(title + (there ? " listed" : " gone"),
                () -> list.getAdapter() != null && (row(list, title) != null) == there);
    }

    static void addAndDeleteBusiness(Activity home) throws Exception {
        home.findViewById(R.id.my_yewu_ll).performClick();
        Activity mine = Screens.next(home);
        assertTrue(mine instanceof MyYeWuActivity);
        ListView list = mine.findViewById(R.id.listView);
        waitFor(list, "债权融资", true);
        // Before the add, the list holds 债权融资 and not 股权转让; the later checks depend on this
        // starting state.
        assertTrue(titles(list).toString(), titles(list).contains("债权融资") && !titles(list).contains("股权转让"));

        // add: the whole tree to choose from, then the category's entries and a description
        mine.findViewById(R.id.bar_right).performClick();
        // The bar's popup offers both actions: view_my_zx_twzx starts the add, and view_my_zx_spzx
        // later switches the list into delete mode.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.view_my_zx_twzx).performClick();
        Activity tree = Screens.next(mine);
        assertTrue(tree instanceof YWNOActivity2);
        ListView all = tree.findViewById(R.id.listView);
        waitFor(all, "股权转让", true);
        row(all, "股权转让").performClick();
        Activity detail = Screens.next(tree);
        assertTrue(detail instanceof YWXQActivity_bgzr_save2);
        ListView entries = detail.findViewById(R.id.listView);
        row(entries, "老股转让").performClick();
        ((EditText) detail.findViewById(R.id.editText)).setText("老股转让，一周内对接");
        detail.findViewById(R.id.btn).performClick();
        // The entry screen closes itself once the save succeeds, so its finishing is the signal.
        Screens.await("the business saved", detail::isFinishing);
        assertTrue(detail.isFinishing());

        // A new MyYeWuActivity is launched instead of reusing the old one, so the list is fetched
        // again from the backend.
        Activity listed = Screens.launch(new Intent(home, MyYeWuActivity.class));
        ListView now = listed.findViewById(R.id.listView);
        waitFor(now, "股权转让", true);
        assertTrue(titles(now).toString(), titles(now).contains("股权转让"));

        // users browsing that business now find the institution
        home.findViewById(R.id.bll_1).performClick();
        // Switching to the first tab needs a settle before its grid can be tapped.
        Screens.settle(500);
        BusinessRequestTest.tapText(home.findViewById(R.id.mGridViewPager), "股权转让");
        Activity transfer = BusinessRequestTest.await(home, BGZRSearch_new.class);
        ListView offering = transfer.findViewById(R.id.bgrz_new_recyclerview);
        // The institution appears in the search once its new business is stored; companies reads
        // the rows reflectively.
        BusinessRequestTest.waitFor(() -> offering.getAdapter() != null
                && InstitutionsTest.companies(offering).contains("恒信金融服务有限公司"));

        // delete it again
        listed.findViewById(R.id.bar_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.view_my_zx_spzx).performClick();
        // The delete button only shows in delete mode, so its visibility confirms the popup's
        // choice took effect.
        assertEquals(View.VISIBLE, listed.findViewById(R.id.btn_del).getVisibility());
        // The row comes from the adapter, so clicking it runs the listener the adapter set, which
        // selects the row for deletion.
        row(now, "股权转让").performClick();
        listed.findViewById(R.id.btn_del).performClick();
        // BalanceTest.dialog returns the confirmation dialog's view; rightBtn confirms it.
        View confirm = BalanceTest.dialog(listed);
        assertEquals("确定删除？", ((TextView) confirm.findViewById(R.id.tips)).getText().toString());
        confirm.findViewById(R.id.rightBtn).performClick();
        waitFor(now, "股权转让", false);
        // Only the selected business goes: 股权转让 is gone while 债权融资 stays.
        assertTrue(titles(now).toString(), !titles(now).contains("股权转让") && titles(now).contains("债权融资"));
    }
}

