/*
 * Robolectric tests that log in as an institution account, open the fourth bottom tab of
 * HomeActivity and check its points screen. The test checks that the total is a positive number,
 * that the first ledger row holds a plus sign, and that the rules link carries a url ending in
 * htmlview/integral. The shared path is login, which waits for the app's user, then myTab, which
 * builds on it to reach the tab. Backend.start runs once for the class, and FLAGS is set before
 * each test.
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
        // The wait ends only once the app's user instance has a nonzero id, so later screens load
        // with a logged-in user.
        Screens.await("the login", () -> SampleApplicationLike.getUserloginInstance().getId() != 0);
    }

    static Activity myTab(String tel) {
        login(tel);
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.bll_4).performClick();
        // Gives the tab 1500 ms to load its data before a caller taps anything on it.
        Screens.settle(1500);
        return home;
    }

    @Test
    public void pointsShowTheTotalAndTheLedger() {
        Activity home = myTab("13800000003");
        home.findViewById(R.id.my_jf_ll).performClick();
        Activity points = Screens.next(home);
        assertTrue(points instanceof JFGLActivity);
        // The total is read only once it is all digits, so the parseInt below cannot fail on an
        // empty or loading text.
        Screens.await("the points",
                () -> ((TextView) points.findViewById(R.id.jfgl_fs_text)).getText().toString().matches("\\d+"));
        String total = ((TextView) points.findViewById(R.id.jfgl_fs_text)).getText().toString();
        assertTrue(total, Integer.parseInt(total) > 0);
        RecyclerView list = points.findViewById(R.id.jfgl_recyclerview);
        // Measuring and laying the RecyclerView out at 1080x1920 makes it bind rows into child
        // views, so getChildAt(0) has a row to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String first = String.valueOf(Screens.texts(list.getChildAt(0)));
        assertTrue(first, first.contains("+"));
        points.findViewById(R.id.my_jfgl_jfsm).performClick();
        // The click is checked through the intent it started, by its url extra, without launching
        // the rules screen.
        Intent rules = shadowOf(points).getNextStartedActivity();
        assertTrue(rules.getStringExtra("url").endsWith("htmlview/integral"));
    }
}
