package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.JFGLActivity;
import com.example.administrator.szb.activity.JGGLNOActivity;
import com.example.administrator.szb.activity.JGGLYESActivity;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An institution's My tab: its own data edited, and its points. */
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

    static Activity myTab(String tel) {
        Accounts.login(tel, "123456");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(1500);
        return home;
    }

    static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void editedIntroductionsShowOnMyInstitution() {
        Activity home = myTab("13800000002");
        home.findViewById(R.id.my_jigou_ll).performClick();
        Activity mine = Screens.next(home);
        assertTrue(mine instanceof JGGLYESActivity);
        Screens.settle(1500);
        assertEquals("恒信金融服务有限公司", ((TextView) mine.findViewById(R.id.textView113)).getText().toString());
        mine.findViewById(R.id.jggl_yes_jfsm).performClick();
        Activity edit = Screens.next(mine);
        assertTrue(edit instanceof JGGLNOActivity);
        String intro = "公司介绍" + System.nanoTime();
        ((EditText) edit.findViewById(R.id.editText3)).setText(intro);
        ((EditText) edit.findViewById(R.id.editText4)).setText("业务介绍");
        edit.findViewById(R.id.button5).performClick();
        latestPopup().findViewById(R.id.textView15).performClick();
        Screens.settle(1500);
        assertTrue(edit.isFinishing());

        Activity again = Screens.launch(new Intent(home, JGGLYESActivity.class));
        Screens.settle(1500);
        assertEquals(intro, ((TextView) again.findViewById(R.id.textView122)).getText().toString());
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
}
