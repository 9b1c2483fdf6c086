package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import java.util.List;

/** The Home tab as the stand-in fills it (Base/index, index/getFlash, speed/speed_indent, Luyan/getAll, Special/getAll) and where its parts lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeContentTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The launcher's guide through to Home, as a new user comes. */
    private static Activity home() {
        Application app = RuntimeEnvironment.getApplication();
        // "allow" answered to the storage permission Home asks for
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity welcome = Screens.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ViewPager pager = welcome.findViewById(R.id.wecome_viewpage);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        welcome.findViewById(R.id.button6).performClick();
        Activity home = Screens.next(welcome);
        Screens.settle(2500);
        return home;
    }

    private static Intent started(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing opened, expected " + expected.getSimpleName(), i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.settle(100);
    }

    @Test
    public void homeShowsTheStandInsContentAndItsLinksOpen() {
        long T0 = System.nanoTime();
        Activity home = home();
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L78");
        List<String> texts = Screens.texts(home.getWindow().getDecorView());
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L80");
        // banners and the business grid (Base/index)
        ViewGroup banner = home.findViewById(R.id.home_viewpage);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L83");
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L85");
        for (String title : new String[]{"股权融资", "债权融资", "股权转让", "财税服务", "上市辅导"}) {
            assertTrue(title + " in " + texts, texts.contains(title));
        }
        // flash news, one line each
        ViewFlipper flipper = home.findViewById(R.id.viewFlipper);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L91");
        List<String> flash = new ArrayList<>();
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L93");
        for (int i = 0; i < flipper.getChildCount(); i++) {
            flash.add(((TextView) flipper.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        assertTrue(flash.toString(), flash.contains("多地出台支持科技企业融资新政") && flash.contains("平台新入驻机构两家"));
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L98");
        // hot institutions with the city part of "Province-City", published needs, two road shows, two services
        assertTrue(texts.toString(), texts.contains("李明-合伙人") && texts.contains("华创资本管理有限公司") && texts.contains("深圳市"));
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L101");
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("项目结束时间:")));
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L103");
        ListView luyan = home.findViewById(R.id.lv_luyan);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L105");
        ListView tese = home.findViewById(R.id.lv_tese);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L107");
        assertEquals(2, luyan.getAdapter().getCount());
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L109");
        assertEquals(2, tese.getAdapter().getCount());
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L111");

        // flash "more" opens the flash list with today's news
        tap(home, R.id.tv_zx_more);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L115");
        Activity fast = Screens.launch(started(home, FastZXActivity.class));
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L117");
        Screens.settle(1000);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L119");
        assertTrue(Screens.texts(fast.getWindow().getDecorView()).contains("本周新增三场项目路演，欢迎报名"));
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L121");
        // the first banner has a url: its web page
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L124");
        pages.setCurrentItem(0, false);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L126");
        Screens.settle(100);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L128");
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
            }
        }
        Intent web = started(home, BannerActivity.class);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L135");
        assertEquals("https://www.service.example/api/htmlview/award", web.getStringExtra("url"));
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L137");
        // the list items and the "more" links
        ListView jigou = home.findViewById(R.id.lv_jigou);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L140");
        jigou.performItemClick(jigou.getChildAt(0), 0, 0);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L142");
        assertTrue(started(home, JGXQActivity.class).getIntExtra("id", 0) > 0);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L144");
        luyan.performItemClick(luyan.getChildAt(0), 0, 0);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L146");
        started(home, LuYanDeatilActivity.class);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L148");
        tap(home, R.id.tv_jg_more);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L150");
        started(home, AllJGActivity.class);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L152");
        tap(home, R.id.tv_supei_more);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L154");
        started(home, SuPeiActivity.class);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L156");
        tap(home, R.id.tv_tese_more);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L158");
        started(home, TeseActivity.class);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L160");
        // the quick-entry icon opens the menu from speed/speed_menu
        tap(home, R.id.homepop);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L163");
        Screens.settle(1000);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L165");
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L167");
        assertTrue(menu.isShowing());
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L169");
        assertTrue(Screens.texts(menu.getContentView()).contains("找资金"));
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L171");
        menu.dismiss();
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L173");
        // customer chat: only with the login info to hand it
        tap(home, R.id.imageView27);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L176");
        assertNull(shadowOf(home).getNextStartedActivity());
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L178");
        Accounts.login("13900000001", "123456");
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L180");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the login screen's own navigation
        }
        tap(home, R.id.imageView27);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L185");
        started(home, MQConversationActivity.class);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L187");
        // road shows "more": the Tools tab on its road-show page
        tap(home, R.id.tv_luyan_more);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L190");
        Screens.settle(1500);
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L192");
        List<String> tools = Screens.texts(home.getWindow().getDecorView());
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L194");
        assertTrue(tools.toString(), tools.contains("路演调研") && tools.contains("智能制造专场路演"));
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L196");
        assertFalse(tools.contains("股权融资"));
        System.err.println("TT " + (System.nanoTime() - T0) / 1000000 + " L198");
    }
}
