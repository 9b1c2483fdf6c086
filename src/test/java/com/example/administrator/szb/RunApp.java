package com.example.administrator.szb;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the activity that the manifest marks MAIN/LAUNCHER with the backend stand-in running, lets the
 * app run as it does (splash delays and network answers included) and leaves a screenshot and the visible texts of each
 * screen it reaches in target/screenshots: the guide, then Home and the other three tabs.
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
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Screens.launch(launch);
        Screens.shot(welcome, "01-guide-first-page");
        ViewPager pager = welcome.findViewById(R.id.wecome_viewpage);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        Screens.settle(300);
        Screens.shot(welcome, "02-guide-last-page");
        welcome.findViewById(R.id.button6).performClick();
        Activity home = Screens.next(welcome);
        Screens.settle(3000);
        Screens.shot(home, "03-home");
        int[] tabs = {R.id.bll_2, R.id.bll_3, R.id.bll_4};
        String[] names = {"04-ask", "05-tools", "06-my"};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            Screens.settle(2000);
            Screens.shot(home, names[i]);
        }
        Activity login = Screens.next(home);
        if (login != null) {
            Screens.shot(login, "07-" + login.getClass().getSimpleName());
        }
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }
}
