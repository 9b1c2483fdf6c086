package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.WecomeActivity;
import com.example.administrator.szb.activity.Welcome2;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starting the app from the launcher: the guide on the first start (is_loaded_ydy), the splash and the ad page later.
 * In name order: the app's preferences object outlives a test method, so the first start must run first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeStartTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static Activity launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return Screens.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void a_firstStartShowsTheGuideThenHome() {
        Activity welcome = launcher();
        assertTrue(welcome instanceof WecomeActivity);
        ViewPager pager = welcome.findViewById(R.id.wecome_viewpage);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        Screens.settle(100);
        welcome.findViewById(R.id.button6).performClick();
        assertTrue(welcome.isFinishing());
        Activity home = Screens.next(welcome);
        assertTrue(home instanceof HomeActivity);
        Screens.await("Home's content", () -> Screens.texts(home.getWindow().getDecorView())
                .containsAll(java.util.Arrays.asList("股权融资", "李明-合伙人", "首页")));
        List<String> texts = Screens.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("股权融资") && texts.contains("李明-合伙人") && texts.contains("首页"));
    }

    /**
     * The guide's flag is kept as soon as it is built, so a start after one left halfway shows the splash; after
     * 1.5 s it opens the ad page with the image path from Loadpage/getLoadPage, whose skip opens Home and ends the
     * countdown.
     */
    @Test
    public void b_laterStartsShowTheSplashThenTheAdPage() {
        launcher().finish();
        Activity splash = launcher();
        assertEquals(1, ((ViewPager) splash.findViewById(R.id.wecome_viewpage)).getAdapter().getCount());
        Screens.await("the splash's end", splash::isFinishing);
        assertTrue(splash.isFinishing());
        Activity ad = Screens.awaitStart(Welcome2.class);
        assertTrue(ad instanceof Welcome2);
        assertEquals("/uploads/seed/loadpage.png", ad.getIntent().getStringExtra("url"));
        Screens.await("the ad's image", () -> ((ImageView) ad.findViewById(R.id.image)).getDrawable() != null);
        assertNotNull(((ImageView) ad.findViewById(R.id.image)).getDrawable());
        ad.findViewById(R.id.tiaoguo).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        String label = ((TextView) ad.findViewById(R.id.tiaoguo)).getText().toString();
        Screens.settle(2000);
        assertEquals(label, ((TextView) ad.findViewById(R.id.tiaoguo)).getText().toString());
    }
}
