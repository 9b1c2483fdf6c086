/*
 * Robolectric tests of the Tools tab's news, case and law lists against a backend started once for
 * the class. Each test calls tools to log in and open the tab. The test then finds its list, in
 * the RecyclerView of news or in the ListView of the FragmentAnli or FragmentFalv child page. It
 * taps a row and reads the opened page: the WebView's last URL, the bar title and the star's icon
 * resource. The helpers lay lists out by hand, drag the refresh layout and wait on its flags, and
 * toggle the star while checking its toast and icon.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.WebViewActivity;
import com.example.administrator.szb.activity.WecomeActivity;
import com.example.administrator.szb.activity.webviews.WebViewsActivity;
import com.example.administrator.szb.fragments.fragment_forTab.FragmentTools;
import com.example.administrator.szb.fragments.fragmenttool.anli.FragmentAnli;
import com.example.administrator.szb.fragments.fragmenttool.falv.FragmentFalv;
import com.example.administrator.szb.util.Permission;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Tools tab: news, cases and laws, each opening its page in a WebView with its collect state. */
@RunWith(RobolectricTestRunner.class)
public class ToolsContentTest {

    /**
     * Runs once before the tests of this class; every test reads its lists from this backend.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** From the launcher: logged in as the certified user, Home then the Tools tab. */
    static Activity tools() {
        // The launcher screen runs before the login, and Home is launched only after it. The tab's
        // list id existing is taken as the Tools tab being shown.
        Screens.launch(new Intent(RuntimeEnvironment.getApplication(), WecomeActivity.class));
        Accounts.login("13900000001", "123456");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.bll_3).performClick();
        Screens.await("the Tools tab", () -> home.findViewById(R.id.zx_recyclerview) != null);
        return home;
    }

    /**
     * The settle after the selection lets the tab's page switch and load before the caller reads
     * it.
     */
    static void tab(Activity a, int id, int position) {
        ((XTabLayout) a.findViewById(id)).getTabAt(position).select();
        Screens.settle(300);
    }

    /** Lays the list out and taps its row at position. */
    static void tapRow(RecyclerView list, int position) {
        // A RecyclerView only has holders for laid-out rows, so the list is measured and laid out
        // by hand at 1080 by 20000. The tall height lets rows far down, such as position 10 of a
        // second page, get a holder; otherwise the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void tapRow(ListView list, int position) {
        // The row view is built from the adapter with no layout, and the position doubles as the
        // item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(rowTitle(list, i));
        }
        return out;
    }

    /**
     * A fresh row view is built for each call, so it works for rows that are not attached.
     */
    static String rowTitle(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title)).getText().toString();
    }

    /** A finger drag on the view from y0 to y1. */
    static void drag(View v, float y0, float y1) {
        // Down, move and up at x 100, 50 ms apart. The view passed must be the refresh layout,
        // since its loading and refreshing fields are read by reflection to know when the page's
        // answer is in.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y1, 0));
        // the refresh layout (stubs/ SmartRefreshLayout) is told when the page's answer is in
        Screens.await("the list's answer", () -> !(boolean) ReflectionHelpers.getField(v, "loading")
                && !(boolean) ReflectionHelpers.getField(v, "refreshing"));
    }

    /** Scrolls the list to its end and drags up there, as a user pulls up for more. */
    static void pullUp(RecyclerView list, View refresh) {
        // Dragging from y 800 to 100 is an upward pull at the list's end, which asks for the next
        // page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.settle(300);
        drag(refresh, 800, 100);
    }

    /**
     * The resource the star's drawable was made from; toggle compares it with the two mipmap
     * icons.
     */
    static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static String url(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview_webview)).getLastLoadedUrl();
    }

    /** Taps the star and checks the toast and icon follow the new state; true when now collected. */
    static boolean toggle(ImageView star) {
        boolean was = icon(star) == R.mipmap.sc_white_yes;
        star.performClick();
        assertEquals(was ? "已取消收藏" : "收藏成功", Screens.awaitToast(was ? "已取消收藏" : "收藏成功"));
        int now = was ? R.mipmap.sc_white_no : R.mipmap.sc_white_yes;
        assertEquals(now, (int) Screens.awaitEqual(now, () -> icon(star)));
        return !was;
    }

    @Test
    public void newsOpensTheArticlePageWithItsCollectState() {
        Activity home = tools();
        RecyclerView list = home.findViewById(R.id.zx_recyclerview);
        // The first page holds 10 news items; the second row's page URL carries its article id and
        // the user's id.
        assertEquals(10, (int) Screens.awaitEqual(10, () -> list.getAdapter().getItemCount()));
        tapRow(list, 1);
        Activity page = Screens.next(home);
        assertTrue(page instanceof WebViewActivity);
        assertEquals("https://www.article-portal.example/home/Staticpub/articledetails?article_id=2&users_id=4", url(page));
        boolean now = toggle((ImageView) page.findViewById(R.id.shoucang));
        // the state comes back from the server when the page is opened again
        tapRow(list, 1);
        Activity again = Screens.next(home);
        int state = now ? R.mipmap.sc_white_yes : R.mipmap.sc_white_no;
        assertEquals(state, (int) Screens.awaitEqual(state, () -> icon((ImageView) again.findViewById(R.id.shoucang))));
    }

    @Test
    public void newsPullUpAppendsTheNextPageAndPullDownStartsAgain() {
        Activity home = tools();
        RecyclerView list = home.findViewById(R.id.zx_recyclerview);
        View refresh = home.findViewById(R.id.zx_fragment_swiperefreshlayout);
        assertEquals(10, (int) Screens.awaitEqual(10, () -> list.getAdapter().getItemCount()));
        pullUp(list, refresh);
        int two = list.getAdapter().getItemCount();
        assertTrue(two > 10);
        // Position 10 is the first item of the second page, whose id is 11.
        tapRow(list, 10);
        assertEquals(11, Screens.next(home).getIntent().getIntExtra("wz_id", 0));
        // past the last page nothing is added
        for (int i = 0; i < 5 && list.getAdapter().getItemCount() % 10 == 0; i++) {
            pullUp(list, refresh);
        }
        int all = list.getAdapter().getItemCount();
        pullUp(list, refresh);
        assertEquals(all, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        Screens.settle(300);
        // A downward drag at the top reloads from the first page, leaving 10 items.
        drag(refresh, 100, 800);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** The view of the Tools tab's page of the given class. */
    static View page(Activity home, Class<?> c) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentTools) {
                for (Fragment g : f.getChildFragmentManager().getFragments()) {
                    if (c.isInstance(g)) {
                        return g.getView();
                    }
                }
            }
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    @Test
    public void casesOpenTheCasePageAndCollectIt() {
        Activity home = tools();
        // Tab 2 is the cases page; its list needs at least three rows before the first is opened.
        tab(home, R.id.tabLayout, 2);
        ListView list = page(home, FragmentAnli.class).findViewById(R.id.listView);
        Screens.await("the cases", () -> list.getAdapter().getCount() >= 3);
        assertTrue(list.getAdapter().getCount() >= 3);
        String title = rowTitle(list, 0);
        tapRow(list, 0);
        Activity page = Screens.next(home);
        assertTrue(page instanceof WebViewsActivity);
        // The page's id extra must be the id in the loaded URL, and its titles extra the tapped
        // row's title.
        int id = page.getIntent().getIntExtra("id", 0);
        assertEquals("https://www.app-service.example/home/staticpub/alxq?id=" + id, url(page));
        assertEquals("案例详情", ((TextView) page.findViewById(R.id.bar_title)).getText().toString());
        assertEquals(title, page.getIntent().getStringExtra("titles"));
        ImageView star = page.findViewById(R.id.right_sc);
        assertEquals(View.VISIBLE, star.getVisibility());
        boolean now = toggle(star);
        tapRow(list, 0);
        Activity again = Screens.next(home);
        int state = now ? R.mipmap.sc_white_yes : R.mipmap.sc_white_no;
        assertEquals(state, (int) Screens.awaitEqual(state, () -> icon((ImageView) again.findViewById(R.id.right_sc))));
    }

    @Test
    public void eachLawListsItsOwnAttachmentAndFetchesItFromItsPage() {
        Activity home = tools();
        tab(home, R.id.tabLayout, 3);
        ListView list = page(home, FragmentFalv.class).findViewById(R.id.listView);
        String[][] laws = {{"公司股权转让管理办法（示例）", "股权转让管理办法.pdf"}, {"小额贷款业务指引（示例）", "小额贷款业务指引.docx"}};
        for (String[] law : laws) {
            int row = 0;
            while (!rowTitle(list, row).equals(law[0])) row++;
            tapRow(list, row);
            Activity page = Screens.next(home);
            page.findViewById(R.id.fujian).performClick();
            ListView files = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.listView);
            assertEquals(1, files.getAdapter().getCount());
            assertTrue(Screens.texts(files.getAdapter().getView(0, null, files)).contains(law[1]));
            // the tap is this page's: it asks for storage to save the file
            files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
            assertEquals(1, shadowOf(page).getLastRequestedPermission().requestCode);
        }
    }

    @Test
    public void lawsFilterByCategoryAndOpenTheAttachment() {
        Activity home = tools();
        tab(home, R.id.tabLayout, 3);
        View laws = page(home, FragmentFalv.class);
        XTabLayout cats = laws.findViewById(R.id.tabLayout);
        ListView list = laws.findViewById(R.id.listView);
        Screens.await("the laws", () -> Screens.texts(cats).containsAll(java.util.Arrays.asList("全部", "公司法规", "金融监管"))
                && list.getAdapter().getCount() >= 3);
        assertTrue(Screens.texts(cats).containsAll(java.util.Arrays.asList("全部", "公司法规", "金融监管")));
        assertTrue(list.getAdapter().getCount() >= 3);
        cats.getTabAt(2).select();
        Screens.await("the finance laws", () -> titles(list).contains("融资租赁业务监管规定（示例）")
                && !titles(list).contains("公司股权转让管理办法（示例）"));
        List<String> finance = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            finance.add(rowTitle(list, i));
        }
        assertTrue(finance.contains("融资租赁业务监管规定（示例）"));
        assertFalse(finance.contains("公司股权转让管理办法（示例）"));
        cats.getTabAt(1).select();
        assertEquals("公司股权转让管理办法（示例）", Screens.awaitEqual("公司股权转让管理办法（示例）",
                () -> rowTitle(list, list.getAdapter().getCount() - 1)));
        tapRow(list, list.getAdapter().getCount() - 1);
        Activity page = Screens.next(home);
        // The page's URL carries the law's id, and the attachment link shows only after its data
        // arrives, so it is awaited.
        assertEquals("https://www.toolsite.example/home/staticpub/fgzz?id=1", url(page));
        assertEquals("法律法规详情", ((TextView) page.findViewById(R.id.bar_title)).getText().toString());
        View clip = page.findViewById(R.id.fujian);
        Screens.await("the attachments' link", () -> clip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, clip.getVisibility());
        clip.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView files = pop.getContentView().findViewById(R.id.listView);
        assertTrue(Screens.texts(files.getAdapter().getView(0, null, files)).contains("股权转让管理办法.pdf"));
        // Storage is granted before the tap so the file is fetched. Each started intent is kept in
        // seen for the failure message until a view intent appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.SD_ARR);
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        List<Intent> seen = new ArrayList<>();
        Intent open = Screens.started("the downloaded file's viewer",
                i -> seen.add(i) && Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals(seen.toString(), Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }
}
