package com.example.administrator.szb;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start: launches the activity that the manifest marks MAIN/LAUNCHER with the backend stand-in running, lets the
 * app run as it does (splash delays and network answers included) and leaves a screenshot and the visible texts of each
 * screen it reaches in target/screenshots: the guide, then Home (scrolled down in three more shots) and the other
 * three tabs (My sends a logged-out user to the login screen).
 * Run with `mvn test -Dtest=RunApp` (surefire skips it otherwise, its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // the device as a user has it: storage mounted, and "allow" answered to the storage permission dialog
        // (Home checks for an update once it is granted)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Screens.launch(launch);
        Screens.settle(500);
        Screens.shot(welcome, "01-guide-first-page");
        ViewPager pager = welcome.findViewById(R.id.wecome_viewpage);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        Screens.settle(500);
        Screens.shot(welcome, "02-guide-last-page");
        welcome.findViewById(R.id.button6).performClick();
        Activity home = Screens.next(welcome);
        Screens.settle(3000);
        Screens.shot(home, "03-home");
        // the rest of Home, one screen further down each time
        View scroll = home.findViewById(R.id.translucentScrollView);
        for (int i = 1; i <= 3; i++) {
            scroll.scrollTo(0, i * scroll.getHeight() * 4 / 5);
            Screens.settle(300);
            Screens.shot(home, "03-home-" + i);
        }
        scroll.scrollTo(0, 0);
        int[] tabs = {R.id.bll_2, R.id.bll_3};
        String[] names = {"04-ask", "05-tools"};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            Screens.settle(2000);
            Screens.shot(home, names[i]);
        }
        // My, logged out: the login screen opens
        home.findViewById(R.id.bll_4).performClick();
        Activity login = Screens.next(home);
        if (login != null) {
            Screens.shot(login, "06-my-" + login.getClass().getSimpleName());
        }
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }
}
