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

import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.JFGLActivity;
import com.example.administrator.szb.activity.JGGLNOActivity;
import com.example.administrator.szb.activity.JGGLYESActivity;
import com.example.administrator.szb.activity.JGXQActivity;
import com.example.administrator.szb.activity.myyewu.MyYeWuActivity;
import com.example.administrator.szb.activity.myyewu.YWNOActivity2;
import com.example.administrator.szb.activity.myyewu.YWXQActivity_bgzr_save2;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An institution's My tab: its points. */
@RunWith(RobolectricTestRunner.class)
public class MyInstitutionTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void started() {
        // as the welcome screen marks a normal start
        SampleApplicationLike.FLAGS = 1;
    }

    /** Logs in and waits for the answer (the first login of a run can take longer than Accounts waits). */
    static void login(String tel) {
        Accounts.login(tel, "123456");
        for (int i = 0; i < 300 && SampleApplicationLike.getUserloginInstance().getId() == 0; i++) {
            Screens.settle(100);
        }
    }

    static Activity myTab(String tel) {
        login(tel);
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(1500);
        return home;
    }

    @Test
    public void pointsShowTheTotalAndTheLedger() {
        Activity home = myTab("13800000003");
        home.findViewById(R.id.my_jf_ll).performClick();
        Activity points = Screens.next(home);
        assertTrue(points instanceof JFGLActivity);
        Screens.settle(1500);
        String total = ((TextView) points.findViewById(R.id.jfgl_fs_text)).getText().toString();
        assertTrue(total, Integer.parseInt(total) > 0);
        RecyclerView list = points.findViewById(R.id.jfgl_recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String first = String.valueOf(Screens.texts(list.getChildAt(0)));
        assertTrue(first, first.contains("+"));
        points.findViewById(R.id.my_jfgl_jfsm).performClick();
        Intent rules = shadowOf(points).getNextStartedActivity();
        assertTrue(rules.getStringExtra("url").endsWith("htmlview/integral"));
    }

    @Test
    public void editedIntroductionShowsOnThePublicPage() {
        Activity home = myTab("13800000001");
        home.findViewById(R.id.my_jigou_ll).performClick();
        Activity mine = Screens.next(home);
        assertTrue(mine instanceof JGGLYESActivity);
        TextView company = mine.findViewById(R.id.textView113);
        for (int i = 0; i < 50 && company.getText().length() == 0; i++) {
            Screens.settle(100);
        }
        assertEquals("华创资本管理有限公司", company.getText().toString());

        mine.findViewById(R.id.jggl_yes_jfsm).performClick();
        Activity edit = Screens.next(mine);
        assertTrue(edit instanceof JGGLNOActivity);
        assertEquals("华创资本管理有限公司", ((TextView) edit.findViewById(R.id.textView112)).getText().toString());
        EditText intro = edit.findViewById(R.id.editText3);
        intro.setText(" ");
        edit.findViewById(R.id.button5).performClick();
        assertEquals("请输入公司介绍", ShadowToast.getTextOfLatestToast());
        String text = "专注早期投资" + System.nanoTime();
        intro.setText(text);
        edit.findViewById(R.id.button5).performClick();
        View confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("是否确认提交", ((TextView) confirm.findViewById(R.id.textView8)).getText().toString());
        confirm.findViewById(R.id.textView15).performClick();
        for (int i = 0; i < 50 && !edit.isFinishing(); i++) {
            Screens.settle(100);
        }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        // the public page others open
        int id = SampleApplicationLike.getUserloginInstance().getId();
        Activity page = Screens.launch(new Intent(home, JGXQActivity.class).putExtra("id", id));
        TextView shown = page.findViewById(R.id.companyinfo);
        for (int i = 0; i < 50 && !shown.getText().toString().contains(text); i++) {
            Screens.settle(100);
        }
        assertEquals(text, shown.getText().toString());
    }

    /** The row of a list screen with the given title, built by its adapter (null if none). */
    static View row(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (Screens.texts(v).contains(title)) return v;
        }
        return null;
    }

    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(Screens.texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    static void waitFor(ListView list, String title, boolean there) {
        for (int i = 0; i < 50 && (list.getAdapter() == null || (row(list, title) != null) != there); i++) {
            Screens.settle(100);
        }
    }

    @Test
    public void addedBusinessIsListedAndDeleted() throws Exception {
        Activity home = myTab("13800000002");
        home.findViewById(R.id.my_yewu_ll).performClick();
        Activity mine = Screens.next(home);
        assertTrue(mine instanceof MyYeWuActivity);
        ListView list = mine.findViewById(R.id.listView);
        waitFor(list, "债权融资", true);
        java.lang.reflect.Field cf = com.example.administrator.szb.http.okhttps.OkHttpManager.class.getDeclaredField("client");
        cf.setAccessible(true);
        okhttp3.OkHttpClient cl = (okhttp3.OkHttpClient) cf.get(com.example.administrator.szb.http.okhttps.OkHttpManager.getInstance());
        System.out.println("DBG toast " + ShadowToast.getTextOfLatestToast() + " net " + com.example.administrator.szb.util.NetUtils.isConnected(mine) + " conns " + cl.connectionPool().connectionCount());
        for (okhttp3.Call c : cl.dispatcher().runningCalls()) System.out.println("DBG running " + c.request().url());
        for (okhttp3.Call c : cl.dispatcher().queuedCalls()) System.out.println("DBG queued " + c.request().url());
        assertTrue(titles(list).toString(), titles(list).contains("债权融资") && !titles(list).contains("股权转让"));

        // add: the whole tree to choose from, then the category's entries and a description
        mine.findViewById(R.id.bar_right).performClick();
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
        for (int i = 0; i < 50 && !detail.isFinishing(); i++) {
            Screens.settle(100);
        }
        assertTrue(detail.isFinishing());

        Activity listed = Screens.launch(new Intent(home, MyYeWuActivity.class));
        ListView now = listed.findViewById(R.id.listView);
        waitFor(now, "股权转让", true);
        assertTrue(titles(now).toString(), titles(now).contains("股权转让"));

        // delete it again
        listed.findViewById(R.id.bar_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.view_my_zx_spzx).performClick();
        assertEquals(View.VISIBLE, listed.findViewById(R.id.btn_del).getVisibility());
        row(now, "股权转让").performClick();
        listed.findViewById(R.id.btn_del).performClick();
        View confirm = BalanceTest.dialog(listed);
        assertEquals("确定删除？", ((TextView) confirm.findViewById(R.id.tips)).getText().toString());
        confirm.findViewById(R.id.rightBtn).performClick();
        waitFor(now, "股权转让", false);
        assertTrue(titles(now).toString(), !titles(now).contains("股权转让") && titles(now).contains("债权融资"));
    }
}

