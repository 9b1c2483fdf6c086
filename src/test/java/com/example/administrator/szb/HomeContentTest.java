/*
 * Walks a new user from the launcher's guide to Home, waits for every section to fill, then checks
 * each section's content and taps each link to see which activity the app asks to start. home()
 * grants the storage permissions, jumps the guide to its last page, and waits on one combined
 * condition. started() takes the next recorded start intent and checks its class, so each tap is
 * followed by its own started() check and the intents stay in order. The second test logs in first
 * and checks that the chat screen shows the logged-in user's name.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.example.administrator.szb.activity.AllJGActivity;
import com.example.administrator.szb.activity.BannerActivity;
import com.example.administrator.szb.activity.FastZXActivity;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.JGXQActivity;
import com.example.administrator.szb.activity.luyan.LuYanDeatilActivity;
import com.example.administrator.szb.activity.supei.SuPeiActivity;
import com.example.administrator.szb.activity.teseservice.TeseActivity;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The Home tab as the stand-in fills it (Base/index, index/getFlash, speed/speed_indent, Luyan/getAll, Special/getAll) and where its parts lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeContentTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the class; both tests send their requests to it.
        Backend.start();
    }

    /** The launcher's guide through to Home, as a new user comes. */
    private static Activity home() {
        Application app = RuntimeEnvironment.getApplication();
        // "allow" answered to the storage permission Home asks for
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity welcome = Screens.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ViewPager pager = welcome.findViewById(R.id.wecome_viewpage);
        // Jumps straight to the guide's last page (count minus one) without animation, where the
        // enter button is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        welcome.findViewById(R.id.button6).performClick();
        Activity home = Screens.next(welcome);
        // each part of Home comes with its own answer
        Screens.await("Home's content", () -> ((ViewPager) ((ViewGroup) home.findViewById(R.id.home_viewpage))
                .getChildAt(0)).getAdapter().getCount() == 3
                && Screens.texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("上市辅导", "李明-合伙人", "深圳市"))
                && Screens.texts(home.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("项目结束时间:"))
                && ((ViewFlipper) home.findViewById(R.id.viewFlipper)).getChildCount() >= 2
                && ((ListView) home.findViewById(R.id.lv_luyan)).getAdapter().getCount() == 2
                && ((ListView) home.findViewById(R.id.lv_tese)).getAdapter().getCount() == 2);
        return home;
    }

    private static Intent started(Activity a, Class<?> expected) {
        // getNextStartedActivity takes the oldest start not yet read, so calls must follow the
        // order of the taps; null means the tap started nothing.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing opened, expected " + expected.getSimpleName(), i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // A short settle after each click lets posted work run before started() looks for the
        // intent.
        Screens.settle(100);
    }

    @Test
    public void homeShowsTheStandInsContentAndItsLinksOpen() {
        Activity home = home();
        // One snapshot of every text under the window, used by the checks below.
        List<String> texts = Screens.texts(home.getWindow().getDecorView());
        // banners and the business grid (Base/index)
        ViewGroup banner = home.findViewById(R.id.home_viewpage);
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        for (String title : new String[]{"股权融资", "债权融资", "股权转让", "财税服务", "上市辅导"}) {
            assertTrue(title + " in " + texts, texts.contains(title));
        }
        // flash news, one line each
        ViewFlipper flipper = home.findViewById(R.id.viewFlipper);
        List<String> flash = new ArrayList<>();
        for (int i = 0; i < flipper.getChildCount(); i++) {
            flash.add(((TextView) flipper.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        // Both items must be among the flipper's children, whatever order it shows them in.
        assertTrue(flash.toString(), flash.contains("多地出台支持科技企业融资新政") && flash.contains("平台新入驻机构两家"));
        // hot institutions with the city part of "Province-City", published needs, two road shows, two services
        assertTrue(texts.toString(), texts.contains("李明-合伙人") && texts.contains("华创资本管理有限公司") && texts.contains("深圳市"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("项目结束时间:")));
        ListView luyan = home.findViewById(R.id.lv_luyan);
        ListView tese = home.findViewById(R.id.lv_tese);
        assertEquals(2, luyan.getAdapter().getCount());
        assertEquals(2, tese.getAdapter().getCount());

        // flash "more" opens the flash list with today's news
        tap(home, R.id.tv_zx_more);
        // The recorded intent is launched for real here, since the shadow only records starts.
        Activity fast = Screens.launch(started(home, FastZXActivity.class));
        Screens.await("today's flash news",
                () -> Screens.texts(fast.getWindow().getDecorView()).contains("本周新增三场项目路演，欢迎报名"));
        assertTrue(Screens.texts(fast.getWindow().getDecorView()).contains("本周新增三场项目路演，欢迎报名"));
        // the first banner has a url: its web page
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        pages.setCurrentItem(0, false);
        Screens.settle(100);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // Only the page whose left edge equals the scroll offset is the one showing, item 0;
            // the other pages laid out beside it are not clicked.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
        Intent web = started(home, BannerActivity.class);
        assertEquals("https://www.service.example/api/htmlview/award", web.getStringExtra("url"));
        // the list items and the "more" links
        ListView jigou = home.findViewById(R.id.lv_jigou);
        // Clicks row 0 with id 0. The started intent's institution id must be positive, since 0 is
        // the default returned when the extra is missing.
        jigou.performItemClick(jigou.getChildAt(0), 0, 0);
        assertTrue(started(home, JGXQActivity.class).getIntExtra("id", 0) > 0);
        luyan.performItemClick(luyan.getChildAt(0), 0, 0);
        started(home, LuYanDeatilActivity.class);
        tap(home, R.id.tv_jg_more);
        started(home, AllJGActivity.class);
        tap(home, R.id.tv_supei_more);
        started(home, SuPeiActivity.class);
        tap(home, R.id.tv_tese_more);
        started(home, TeseActivity.class);
        // the quick-entry icon opens the menu from speed/speed_menu
        tap(home, R.id.homepop);
        // The popup is found as the application shadow's latest popup window, and the wait ends
        // once its content holds the menu entry.
        Screens.await("the menu", () -> Screens.texts(shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).contains("找资金"));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        assertTrue(Screens.texts(menu.getContentView()).contains("找资金"));
        menu.dismiss();
        // customer chat: the chat screen, the client named as not logged in
        tap(home, R.id.imageView27);
        Intent chat = started(home, MQConversationActivity.class);
        // CLIENT_INFO carries a serializable map; with no login, its name entry reads the
        // not-logged-in label.
        assertEquals("用户-未登录", ((Map<?, ?>) chat.getSerializableExtra(MQConversationActivity.CLIENT_INFO)).get("name"));
        // road shows "more": the Tools tab on its road-show page
        tap(home, R.id.tv_luyan_more);
        Screens.await("the road shows", () -> Screens.texts(home.getWindow().getDecorView()).contains("路演调研")
                && (Screens.texts(home.getWindow().getDecorView()).contains("智能制造专场路演")
                || Screens.texts(home.getWindow().getDecorView()).contains("中小企业融资沙龙")));
        List<String> tools = Screens.texts(home.getWindow().getDecorView());
        assertTrue(tools.toString(), tools.contains("路演调研")
                && (tools.contains("智能制造专场路演") || tools.contains("中小企业融资沙龙")));
        // The grid title of the Home tab must be gone, which shows the tab really changed.
        assertFalse(tools.contains("股权融资"));
    }

    @Test
    public void chatNamesTheLoggedInUser() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher is started first, before logging in; this test skips home() and its guide.
        Screens.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Accounts.login("13900000001", "123456");
        Activity home = Screens.launch(new Intent(app, HomeActivity.class));
        tap(home, R.id.imageView27);
        // Unlike the first test, the chat screen itself is opened here, and its texts must include
        // the logged-in user's name rather than the not-logged-in label.
        Activity chat = BusinessRequestTest.await(home, MQConversationActivity.class);
        assertTrue(Screens.texts(chat.getWindow().getDecorView()).contains("王芳"));
    }
}
