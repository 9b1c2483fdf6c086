package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.administrator.szb.activity.AllJGActivity;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.JGXQActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstitutionsTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void browseCollectShareAndApply() {
        Screens.launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Accounts.login("13900000001", "123456");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Screens.settle(2000);
        System.out.println("HOME " + Screens.texts(home.getWindow().getDecorView()));
        home.findViewById(R.id.tv_jg_more).performClick();
        Activity all = Screens.next(home);
        Screens.settle(1500);
        System.out.println("ALL " + Screens.texts(all.getWindow().getDecorView()));
        ListView lv = all.findViewById(R.id.listView);
        shadowOf(lv).performItemClick(0);
        Activity jg = Screens.next(all);
        Screens.settle(1500);
        System.out.println("JG " + Screens.texts(jg.getWindow().getDecorView()));
    }
}
