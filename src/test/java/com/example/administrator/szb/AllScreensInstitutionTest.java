/*
 * Logs in as the institution account, then starts each of its screens with the extras that screen
 * expects. It first goes through the welcome and home screens and opens the My tab. It then waits
 * until a profile is stored under "users_info", so every screen in the list starts after that.
 * category() builds YWGLBean business-tree rows from JSON, and ids() builds the id lists that the
 * selection and detail screens take as extras.
 */
package com.example.administrator.szb;

import static com.example.administrator.szb.ScreenRun.go;

import android.app.Activity;

import com.example.administrator.szb.activity.CJYWXQActivity;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.JGGLNOActivity;
import com.example.administrator.szb.activity.JGGLYESActivity;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.activity.base.BaseActivity2;
import com.example.administrator.szb.activity.layout.RZCenterActivity2;
import com.example.administrator.szb.activity.layout.UpdateHeadActivity;
import com.example.administrator.szb.activity.luyan.LuYanNewActivity;
import com.example.administrator.szb.activity.luyan.MyLuYanActivity;
import com.example.administrator.szb.activity.myyewu.MyYeWuActivity;
import com.example.administrator.szb.activity.myyewu.YWGLNOActivity;
import com.example.administrator.szb.activity.myyewu.YWGLNOActivity_new;
import com.example.administrator.szb.activity.myyewu.YWGLYESActivity;
import com.example.administrator.szb.activity.myyewu.YWNOActivity2;
import com.example.administrator.szb.activity.myyewu.YWXQActivity;
import com.example.administrator.szb.activity.myyewu.YWXQActivity_bgzr;
import com.example.administrator.szb.activity.myyewu.YWXQActivity_bgzr_save2;
import com.example.administrator.szb.activity.myyewu.YWXQActivity_save;
import com.example.administrator.szb.activity.myyewu.YWXQActivity_save2;
import com.example.administrator.szb.activity.myyewu.YWXQActivity_save_bgzr;
import com.example.administrator.szb.activity.teseservice.TeseActivity;
import com.example.administrator.szb.activity.teseservice.TeseFabuActivity;
import com.example.administrator.szb.activity.WecomeActivity;
import com.example.administrator.szb.bean.YWGLBean;
import com.example.administrator.szb.util.SPUtils;

import com.alibaba.fastjson.JSON;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Every screen of a certified institution (13800000001) starts with its starter's extras and shows its views. */
@RunWith(RobolectricTestRunner.class)
public class AllScreensInstitutionTest {

    /**
     * Runs once before any test in the class, so the backend answers before the first login
     * request is sent.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** A category row of the business tree as MyYeWuActivity / YWNOActivity2 hand it on (seed category id). */
    private static YWGLBean category(int id, String title, int level, String next) {
        // The JSON is built by concatenation, so title must contain no quote or backslash, and
        // next must already be valid JSON array text; type is always 1. For example, category(3,
        // t, 1, "[]") parses {"id":3,"title":"t","level":1,"type":1,"next":[]}.
        return JSON.parseObject("{\"id\":" + id + ",\"title\":\"" + title + "\",\"level\":" + level + ",\"type\":1,"
                + "\"next\":" + next + "}", YWGLBean.class);
    }

    private static ArrayList<Integer> ids(Integer... ids) {
        // Copies into a java.util.ArrayList, which is Serializable, so putExtra takes its
        // Serializable overload; ids(11, 31) gives [11, 31].
        return new ArrayList<>(Arrays.asList(ids));
    }

    @Test
    public void screensOfAnInstitutionStart() {
        // The welcome screen is launched before the login, as on a real start.
        Screens.launch(go(WecomeActivity.class)); // the app starts here
        Accounts.login("13800000001", "123456");
        Activity home = Screens.launch(go(HomeActivity.class));
        // Clicking bll_4 switches the home screen to its My tab.
        home.findViewById(R.id.bll_4).performClick(); // the My tab keeps the profile for later screens
        // Blocks until SPUtils returns a non-null "users_info", so later screens do not start
        // before the profile is stored.
        Screens.await("the profile kept", () -> SPUtils.getDatasString("users_info") != null);
        // A level-2 tree: group 11 with leaves 111 and 112, and group 12 with leaf 121. The ids
        // put in later extras (11, 111) come from this tree.
        YWGLBean equity = category(1, "股权融资", 2, "[{\"id\":11,\"title\":\"融资阶段\",\"next\":[{\"id\":111,\"title\":\"天使轮\"},"
                + "{\"id\":112,\"title\":\"A轮\"}]},{\"id\":12,\"title\":\"投资行业\",\"next\":[{\"id\":121,\"title\":\"互联网\"}]}]");
        // A level-1 tree whose two children, 31 and 32, have empty next arrays; id 31 is the one
        // the transfer screens pick.
        YWGLBean transfer = category(3, "股权转让", 1, "[{\"id\":31,\"title\":\"老股转让\",\"next\":[]},"
                + "{\"id\":32,\"title\":\"新三板股权转让\",\"next\":[]}]");
        // YWNOActivity2 appears twice: once with all four id lists (category 1 and 3, groups 11
        // and 31, leaf 111) and once with none, so it starts both with and without a prior
        // selection. The _save2 screens get the matching tree plus only the ids inside it: equity
        // with 11 and 111, and transfer with 31.
        ScreenRun.startAll(
                go(BaseActivity.class),
                go(BaseActivity2.class),
                go(JGGLNOActivity.class),
                go(JGGLYESActivity.class),
                go(MyYeWuActivity.class),
                go(CJYWXQActivity.class).putExtra("data", equity),
                go(YWNOActivity2.class).putExtra("list1_1", ids(1)).putExtra("list1_2", ids(3))
                        .putExtra("list2", ids(11, 31)).putExtra("list3", ids(111)),
                go(YWNOActivity2.class),
                go(YWXQActivity_save2.class).putExtra("data", equity).putExtra("list2", ids(11)).putExtra("list3", ids(111)),
                go(YWXQActivity_bgzr_save2.class).putExtra("data", transfer).putExtra("list2", ids(31)),
                go(YWGLNOActivity.class),
                go(YWGLNOActivity_new.class),
                go(YWGLYESActivity.class),
                go(YWXQActivity.class).putExtra("id", 1).putExtra("title", "股权融资").putExtra("position", 0),
                go(YWXQActivity_save.class).putExtra("id", 1).putExtra("title", "股权融资").putExtra("position", 0),
                go(YWXQActivity_bgzr.class).putExtra("id", 3).putExtra("title", "股权转让").putExtra("position", 0),
                go(YWXQActivity_save_bgzr.class).putExtra("id", 3).putExtra("title", "股权转让").putExtra("position", 0),
                go(RZCenterActivity2.class).putExtra("rzStatu", 3),
                go(UpdateHeadActivity.class).putExtra("img", "/uploads/seed/head1.png"),
                go(TeseActivity.class).putExtra("showRight", true),
                go(TeseFabuActivity.class),
                go(MyLuYanActivity.class),
                go(LuYanNewActivity.class));
    }
}
