/*
 * Covers My's favourites. Articles are collected by tapping the star on news pages, and the five
 * other kinds are collected through direct posts to the backend. favourites opens My, then the
 * collection menu, then one kind. shown picks the visible fragment page, and row and titles build
 * rows through the list's adapter. deleteInEditMode turns on edit mode, selects, deletes and
 * confirms. The tests check each list's title, its count, the screen and id a row opens, the
 * empty-selection refusal, and that select-all is offered again after a delete.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.JGXQActivity;
import com.example.administrator.szb.activity.ShouCangActivity;
import com.example.administrator.szb.activity.ShouCangTmp;
import com.example.administrator.szb.activity.WTContentActivity;
import com.example.administrator.szb.activity.WebViewActivity;
import com.example.administrator.szb.activity.WecomeActivity;
import com.example.administrator.szb.activity.supei.SuPeiDeatilActivity;
import com.example.administrator.szb.activity.teseservice.TeseDeatils;
import com.example.administrator.szb.activity.webviews.WebViewsActivity;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/** My → favourites: the six kinds, each listing what the user collected, opening it, and deleting several in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** From the launcher, logged in as the ordinary user kept for favourites; returns Home. */
    static Activity home() {
        // Passes through the welcome screen before logging in, then opens Home.
        Screens.launch(new Intent(RuntimeEnvironment.getApplication(), WecomeActivity.class));
        Accounts.login("13900000002", "123456");
        return Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** My → 我的收藏 → the kind's entry; returns the favourites screen. */
    static Activity favourites(Activity home, int kind) {
        // Switches to My and gives it a second to build before tapping the collection entry.
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(1000);
        home.findViewById(R.id.my_collection).performClick();
        Activity menu = Screens.next(home);
        assertTrue(menu instanceof ShouCangTmp);
        menu.findViewById(kind).performClick();
        return Screens.next(menu);
    }

    static View shown(Activity s) {
        for (Fragment f : ((FragmentActivity) s).getSupportFragmentManager().getFragments()) {
            // The first fragment that is not hidden and has a view is taken as the page on screen.
            if (!f.isHidden() && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no favourites page shown");
    }

    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh row each time. A row's texts are
            // joined with spaces, so a title can be found by substring.
            out.add(String.join(" ", Screens.texts(list.getAdapter().getView(i, null, list))));
        }
        return out;
    }

    static View row(ListView list, int i) {
        // The row built here is not the list's attached child, so a click acts only through
        // listeners set on the row itself, not through the ListView's item listener.
        return list.getAdapter().getView(i, null, list);
    }

    /** Edit → taps the rows (or 全选 when none given) → 删除 → confirms; returns the toast it brings. */
    static String deleteInEditMode(Activity s, int... rows) {
        View page = shown(s);
        ListView list = page.findViewById(R.id.listView);
        // bar_right switches edit mode on. Its text turning to 取消 and the footer showing confirm
        // that it did.
        s.findViewById(R.id.bar_right).performClick();
        assertEquals("取消", ((TextView) s.findViewById(R.id.bar_right)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.footer_ll).getVisibility());
        // With no rows given, all_or_no selects everything instead.
        if (rows.length == 0) {
            page.findViewById(R.id.all_or_no).performClick();
        }
        for (int r : rows) {
            row(list, r).performClick();
        }
        page.findViewById(R.id.del).performClick();
        // The delete asks for confirmation in a popup. Its rightBtn confirms, and the toast it
        // brings is returned.
        return Screens.toastAfter(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rightBtn)::performClick);
    }

    /** Posts a form to the stand-in as the detail screens do, returning the answer's data. */
    static Object post(String path, String form) throws Exception {
        // No method is set. Asking for the output stream turns the default GET into a POST, and
        // the body is sent form-encoded.
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://www.app-server.example/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(b);
        }
        // Returns only the data field, which is a JSON object for some endpoints and a plain
        // string for others.
        return JSON.parseObject(b.toString("UTF-8")).get("data");
    }

    /** Collects a project, a service, a case, a question and an institution as the one logged in. */
    static void collectedOneOfEachKind() throws Exception {
        int uid = SampleApplicationLike.getUserloginInstance().getId();
        // The type and other_id pairs match the ids the detail screens are later expected to open
        // with.
        collected("Collects/collect", "type=1&other_id=2&uid=" + uid);
        collected("Collects/collect", "type=2&other_id=1&uid=" + uid);
        collected("Collects/collect", "type=3&other_id=1&uid=" + uid);
        collected("Ask/refer_collect", "refer_id=1&id=" + uid);
        collected("User/collect_company", "company_id=1&users_id=" + uid);
    }

    /** Collects (toggles until collected) the thing a detail screen's star collects. */
    static void collected(String path, String form) throws Exception {
        // The collect endpoints toggle, so if a thing is already collected the first post
        // uncollects it and the second collects it again. After two failed posts the test fails.
        for (int i = 0; i < 2; i++) {
            Object d = post(path, form);
            // Collected means either an object with code 1 or the string 收藏成功, depending on the
            // endpoint.
            boolean on = d instanceof JSONObject ? ((JSONObject) d).getIntValue("code") == 1 : "收藏成功".equals(d);
            if (on) {
                return;
            }
        }
        throw new AssertionError("could not collect " + path + " " + form);
    }

    @Test
    public void collectedArticlesShowOpenAndGoWithMultiDelete() {
        Activity home = home();
        // collect two articles on their pages
        home.findViewById(R.id.bll_3).performClick();
        Screens.await("the news",
                () -> ((RecyclerView) home.findViewById(R.id.zx_recyclerview)).getAdapter().getItemCount() >= 2);
        RecyclerView news = home.findViewById(R.id.zx_recyclerview);
        for (int i = 0; i < 2; i++) {
            ToolsContentTest.tapRow(news, i);
            Activity page = Screens.next(home);
            ImageView star = page.findViewById(R.id.shoucang);
            // A star already showing the collected icon is left alone, since toggling it would
            // uncollect the article.
            if (ToolsContentTest.icon(star) != R.mipmap.sc_white_yes) {
                assertTrue(ToolsContentTest.toggle(star));
            }
        }
        Activity s = favourites(home, R.id.zixun);
        assertEquals("收藏的资讯", ((TextView) s.findViewById(R.id.bar_title)).getText().toString());
        ListView list = shown(s).findViewById(R.id.listView);
        // Waits until both collected titles appear in the list.
        Screens.await("the collected articles", () -> String.join("|", titles(list)).contains("创业企业如何准备第一轮融资")
                && String.join("|", titles(list)).contains("信用贷款与抵押贷款的区别"));
        String all = String.join("|", titles(list));
        assertTrue(all, all.contains("创业企业如何准备第一轮融资") && all.contains("信用贷款与抵押贷款的区别"));
        row(list, 0).performClick();
        // Tapping a row must open WebViewActivity with a positive wz_id.
        Intent open = shadowOf(s).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getIntExtra("wz_id", 0) > 0);
        // edit mode: tap both rows, delete, confirm
        int[] rows = new int[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = i;
        }
        assertEquals("操作成功", deleteInEditMode(s, rows));
        assertEquals("编辑", Screens.awaitEqual("编辑",
                () -> ((TextView) s.findViewById(R.id.bar_right)).getText().toString()));
        assertEquals(0, (int) Screens.awaitEqual(0, () -> list.getAdapter().getCount()));
    }

    @Test
    public void everyOtherKindListsOpensAndDeletesWhatWasCollected() throws Exception {
        Activity home = home();
        collectedOneOfEachKind();
        // Columns are the menu entry, the expected title, the detail screen, the extra's name and
        // the id it must carry. The ids match the ones posted in collectedOneOfEachKind.
        Object[][] kinds = {
                {R.id.xiangmu, "收藏的项目", SuPeiDeatilActivity.class, "id", 2},
                {R.id.service, "收藏的服务", TeseDeatils.class, "id", 1},
                {R.id.anli, "收藏的案例", WebViewsActivity.class, "id", 1},
                {R.id.wenda, "收藏的问答", WTContentActivity.class, "refer_id", 1},
                {R.id.jigou, "收藏的机构", JGXQActivity.class, "id", 1},
        };
        for (Object[] k : kinds) {
            Activity s = favourites(home, (Integer) k[0]);
            assertEquals(k[1], ((TextView) s.findViewById(R.id.bar_title)).getText().toString());
            ListView list = shown(s).findViewById(R.id.listView);
            assertEquals((String) k[1], 1, (int) Screens.awaitEqual(1, () -> list.getAdapter().getCount()));
            if ((Integer) k[0] == R.id.wenda) {
                // A question row also shows its collect count.
                assertEquals("1收藏", ((TextView) row(list, 0).findViewById(R.id.sc)).getText().toString());
            }
            row(list, 0).performClick();
            Intent open = shadowOf(s).getNextStartedActivity();
            assertEquals(((Class<?>) k[2]).getName(), open.getComponent().getClassName());
            assertEquals((String) k[1], (int) (Integer) k[4], open.getIntExtra((String) k[3], 0));
            // nothing chosen: refused with a hint
            s.findViewById(R.id.bar_right).performClick();
            assertEquals("请选择要删除的选项", Screens.toastAfter(shown(s).findViewById(R.id.del)::performClick));
            s.findViewById(R.id.bar_right).performClick();
            assertEquals("操作成功", deleteInEditMode(s));
            assertEquals((String) k[1], 0, (int) Screens.awaitEqual(0, () -> list.getAdapter().getCount()));
            // After the delete, the shared static flag must show the checkboxes are hidden again.
            assertFalse(ShouCangActivity.canShowCheckBox);
        }
    }

    @Test
    public void selectAllIsOfferedAgainAfterASelectAllDelete() throws Exception {
        Activity home = home();
        collectedOneOfEachKind();
        for (int kind : new int[]{R.id.xiangmu, R.id.service, R.id.anli, R.id.wenda, R.id.jigou}) {
            Activity s = favourites(home, kind);
            ListView list = shown(s).findViewById(R.id.listView);
            assertEquals(1, (int) Screens.awaitEqual(1, () -> list.getAdapter().getCount()));
            assertEquals("操作成功", deleteInEditMode(s));
            assertEquals(0, (int) Screens.awaitEqual(0, () -> list.getAdapter().getCount()));
            s.findViewById(R.id.bar_right).performClick();
            // After a select-all delete, re-entering edit mode must offer 全选 again rather than
            // keep the deselect state.
            assertEquals("全选", ((TextView) shown(s).findViewById(R.id.all_or_no)).getText().toString());
        }
    }
}
