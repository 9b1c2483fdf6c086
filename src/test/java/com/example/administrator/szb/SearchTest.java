/*
 * Drives the search screen end to end against the backend. It opens Search from Home, Ask and
 * Tools, sends a query through the keyboard's search action, and reads the five tab labels as
 * name, newline and count in parentheses. It selects each result tab, opens its first row and
 * checks the detail screen's type, extras or loaded URL. It also covers a blank query, a query
 * with no matches, and a guest trying to collect from a result. The helpers share one pattern:
 * wait for data, then act on the page of the currently shown fragment.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.JGXQActivity;
import com.example.administrator.szb.activity.LoginNewActivity_two;
import com.example.administrator.szb.activity.SearchActivity;
import com.example.administrator.szb.activity.WTContentActivity;
import com.example.administrator.szb.activity.WebViewActivity;
import com.example.administrator.szb.activity.WecomeActivity;
import com.example.administrator.szb.activity.webviews.WebViewsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search screen of Home, Ask and Tools: one query, five result tabs, each result opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** From the launcher as a guest: Home, then the Home tab's search icon. */
    static Activity home() {
        // The guide screen is built first, as the launcher would start it. Home is then built from
        // its own intent instead of through the guide's button.
        Screens.launch(new Intent(RuntimeEnvironment.getApplication(), WecomeActivity.class));
        return Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    static void search(Activity s, String query) {
        EditText edit = s.findViewById(R.id.search_edit_srnr);
        edit.setText(query);
        // Sends the same action the keyboard's search key would, so the query goes through the
        // screen's editor-action handling rather than a button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static String label(Activity s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    /** Selects the result tab and returns the view of the page it shows. */
    static View tab(Activity s, int position) {
        ((XTabLayout) s.findViewById(R.id.tabLayout2)).getTabAt(position).select();
        // Gives the fragment switch started by select() time to run before the fragment list is
        // read.
        Screens.settle(300);
        // The page on screen is the first fragment that is not hidden and has a view; the other
        // result pages stay added but hidden.
        for (Fragment f : ((FragmentActivity) s).getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no result page shown");
    }

    /** Taps the first row of the page's list and returns the screen it opens. */
    static Activity openFirst(Activity s, View page) {
        // A result page holds its rows either in a ListView or in a RecyclerView. The wait ends
        // when either one has rows, and the ListView is tried first.
        ListView list = page.findViewById(R.id.recyclerView);
        RecyclerView found = page.findViewById(R.id.recyclerView2);
        Screens.await("the results", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                || found.getAdapter() != null && found.getAdapter().getItemCount() > 0);
        if (list.getAdapter() != null && list.getAdapter().getCount() > 0) {
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        } else {
            RecyclerView rv = page.findViewById(R.id.recyclerView2);
            // Rows in a RecyclerView are only bound once it is measured and laid out. An exact
            // 1080×5000 box leaves room for the first row, so its view holder exists to be
            // clicked.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 5000);
            rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        // The detail is started from the search screen, so the next start is read from it.
        return Screens.next(s);
    }

    static String tips(View page) {
        return ((TextView) page.findViewById(R.id.top_tips)).getText().toString();
    }

    /**
     * Searching "融资" should give 1 institution, 1 answer, 3 news items, 2 cases and 1 law. Each
     * label is awaited because the counts arrive with the network answers.
     */
    @Test
    public void homeSearchShowsFiveResultTabsAndEachResultOpensItsDetail() {
        Activity home = home();
        home.findViewById(R.id.homefragment_image_search).performClick();
        Activity s = Screens.next(home);
        assertTrue(s instanceof SearchActivity);
        search(s, "融资");
        assertEquals("机构\n(1)", Screens.awaitEqual("机构\n(1)", () -> label(s, R.id.search_radiobutton_jrgw)));
        assertEquals("问答\n(1)", Screens.awaitEqual("问答\n(1)", () -> label(s, R.id.search_radiobutton_hyyh)));
        assertEquals("资讯\n(3)", Screens.awaitEqual("资讯\n(3)", () -> label(s, R.id.search_radiobutton_zx)));
        assertEquals("案例学习\n(2)", Screens.awaitEqual("案例学习\n(2)", () -> label(s, R.id.search_radiobutton_anli)));
        assertEquals("法律法规\n(1)", Screens.awaitEqual("法律法规\n(1)", () -> label(s, R.id.search_radiobutton_falv)));

        View jg = tab(s, 0);
        assertEquals("共搜索到1家相关机构", Screens.awaitEqual("共搜索到1家相关机构", () -> tips(jg)));
        Activity d = openFirst(s, jg);
        assertTrue(d instanceof JGXQActivity);

        d = openFirst(s, tab(s, 1));
        assertTrue(d instanceof WTContentActivity);
        // The answer's detail is opened with the question's id in refer_id, here 1.
        assertEquals(1, d.getIntent().getIntExtra("refer_id", 0));

        View zx = tab(s, 2);
        assertEquals("共搜索到3条相关投行资讯", Screens.awaitEqual("共搜索到3条相关投行资讯", () -> tips(zx)));
        d = openFirst(s, zx);
        assertTrue(d instanceof WebViewActivity);
        assertEquals(1, d.getIntent().getIntExtra("wz_id", 0));
        // The news detail loads the article page whose article_id matches the wz_id extra.
        assertEquals("https://www.article-portal.example/home/Staticpub/articledetails?article_id=1",
                ToolsContentTest.url(d));

        d = openFirst(s, tab(s, 3));
        assertTrue(d instanceof WebViewsActivity);
        assertEquals("https://www.demo-site.example/home/staticpub/alxq?id=1", ToolsContentTest.url(d));

        d = openFirst(s, tab(s, 4));
        // The law result opens the same kind of web screen as the cases, told apart by its URL
        // path and bar title.
        assertEquals("https://www.demo-site.example/home/staticpub/fgzz?id=2", ToolsContentTest.url(d));
        assertEquals("法律法规详情", ((TextView) d.findViewById(R.id.bar_title)).getText().toString());
    }

    /**
     * Ask's search_ll and Tools' search both open the search screen. There, a blank query and a
     * query with no match are checked.
     */
    @Test
    public void askAndToolsIconsOpenSearchWhereABlankQuerySendsNothing() {
        Activity home = home();
        home.findViewById(R.id.bll_2).performClick();
        Screens.settle(1000);
        home.findViewById(R.id.search_ll).performClick();
        assertTrue(Screens.next(home) instanceof SearchActivity);
        home.findViewById(R.id.bll_3).performClick();
        Screens.settle(1000);
        home.findViewById(R.id.search).performClick();
        Activity s = Screens.next(home);
        assertTrue(s instanceof SearchActivity);
        // blank: nothing is sent, no result page appears
        search(s, "   ");
        // Waits until no OkHttp or Volley request is pending and the main looper is idle. Any
        // search that had been sent would have been answered by then, so an empty content area
        // means none was sent.
        Screens.await("the app's answers", Screens::answered);
        assertEquals(0, ((ViewGroup) s.findViewById(R.id.content)).getChildCount());
        // no match: every tab counts 0 and the page says so
        search(s, "无此内容" + System.nanoTime());
        assertEquals("机构\n(0)", Screens.awaitEqual("机构\n(0)", () -> label(s, R.id.search_radiobutton_jrgw)));
        assertEquals("法律法规\n(0)", Screens.awaitEqual("法律法规\n(0)", () -> label(s, R.id.search_radiobutton_falv)));
        View none = tab(s, 0);
        assertEquals("共搜索到0家相关机构", Screens.awaitEqual("共搜索到0家相关机构", () -> tips(none)));
    }

    /**
     * A guest tapping collect on a news detail is sent to login and the star icon stays as it was;
     * collect on a case detail does the same.
     */
    @Test
    public void aGuestCollectingFromAResultIsSentToLogin() {
        Activity home = home();
        home.findViewById(R.id.homefragment_image_search).performClick();
        Activity s = Screens.next(home);
        search(s, "融资");
        Activity article = openFirst(s, tab(s, 2));
        ImageView star = article.findViewById(R.id.shoucang);
        int before = ToolsContentTest.icon(star);
        assertTrue(Screens.startAfter(star::performClick) instanceof LoginNewActivity_two);
        assertEquals(before, ToolsContentTest.icon(star));
        Activity caze = openFirst(s, tab(s, 3));
        assertTrue(Screens.startAfter(caze.findViewById(R.id.right_sc)::performClick) instanceof LoginNewActivity_two);
    }
}
