package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.service.UpdateAppServices;
import com.example.administrator.szb.util.UpdateAppService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * What Home checks at start against the stand-in's releases (seed "versions": 1 withdrawn, 3 forced, 4 the latest):
 * Login/version through util/UpdateAppService and the kill-switch Login/quitAll. The app sends its own version code,
 * read from the package manager: each case installs the app as an older build.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the app opened from the launcher once (its screens restart it otherwise)
        Screens.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).finish();
    }

    /** Home of the app installed as the given version code, once closed or answered by the version check (2 s on). */
    private static Activity homeAs(int versionCode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
        // each answer of the check is kept as a new UpdateAppService.versionBean
        Object answer = UpdateAppService.versionBean;
        Activity home = Screens.launch(new Intent(app, HomeActivity.class));
        Screens.await("the version check's answer", () -> home.isFinishing()
                || UpdateAppService.versionBean != answer && Screens.answered());
        return home;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    @Test
    public void anOptionalUpdateCanBeLeftAForcedOneCannot() {
        PopupWindow before = latestPopup();
        homeAs(4);
        assertTrue("the latest version is offered nothing", latestPopup() == before || !latestPopup().isShowing());

        // 3: only 4 is newer, not forced. Its note shows; a tap beside it closes it and the app stays.
        Activity home = homeAs(3);
        PopupWindow optional = latestPopup();
        assertNotSame(before, optional);
        assertTrue(optional.isShowing());
        assertTrue(Screens.texts(optional.getContentView()).contains("新增路演报名\n优化首页"));
        touch(optional.getContentView().findViewById(R.id.ll_container));
        assertFalse(optional.isShowing());
        assertFalse(home.isFinishing());

        // 2: release 3 is forced. A tap beside it does not close it; closing it (back key) closes the app.
        home = homeAs(2);
        PopupWindow forced = latestPopup();
        assertNotSame(optional, forced);
        touch(forced.getContentView().findViewById(R.id.ll_container));
        assertTrue(forced.isShowing());
        forced.dismiss();
        assertTrue(home.isFinishing());

        // its update button starts the download of the latest release, and the app stays
        home = homeAs(2);
        latestPopup().getContentView().findViewById(R.id.button).performClick();
        assertFalse(home.isFinishing());
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(download);
        assertEquals(UpdateAppServices.class.getName(), download.getComponent().getClassName());
        assertEquals("https://www.service.example/uploads/app-4.apk", download.getStringExtra("url"));
    }

    @Test
    public void aWithdrawnVersionIsClosedAtStart() {
        Activity current = homeAs(2);
        assertFalse(current.isFinishing());
        Activity withdrawn = homeAs(1);
        assertTrue(withdrawn.isFinishing());
    }

    @Test
    public void theReleaseDownloadsAsAFileAndAMissingOneFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UpdateAppService.isDowning = false; // as in a fresh start: an earlier test's download never ran
        PopupWindow before = latestPopup();
        homeAs(3);
        BusinessRequestTest.waitFor(() -> latestPopup() != before
                && Screens.texts(latestPopup().getContentView()).contains("新增路演报名\n优化首页"));
        latestPopup().getContentView().findViewById(R.id.button).performClick();
        Intent download;
        do {
            download = shadowOf(app).getNextStartedService(); // the app starts other services too
        } while (!new ComponentName(app, UpdateAppServices.class).equals(download.getComponent()));
        Robolectric.buildService(UpdateAppServices.class, download).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        BusinessRequestTest.waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        byte[] apk = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "szb/app-4.apk").toPath());
        assertTrue(apk.length > 0 && apk[0] != '{');

        // a release the server doesn't have: the download fails and no file is kept
        Intent missing = new Intent(app, UpdateAppServices.class).putExtra("url", "https://www.service.example/uploads/app-5.apk");
        Robolectric.buildService(UpdateAppServices.class, missing).create().startCommand(0, 2);
        BusinessRequestTest.waitFor(() -> !UpdateAppServices.isStart);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "szb/app-5.apk").exists());
    }
}
