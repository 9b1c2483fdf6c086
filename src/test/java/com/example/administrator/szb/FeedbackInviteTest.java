/*
 * Drives the app under Robolectric against a backend started once for the class. One test logs in,
 * opens feedback from Home, and checks three things: the shown service line, the toast for an
 * empty submit, and that a filled submit closes the screen. The other reads the points total,
 * fires the invitation page's share through its script interface, and checks that the total rose
 * by five with a share-reward row on top. Both depend on login having finished before screens
 * open, which login() waits for.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.szb.activity.BannerActivity;
import com.example.administrator.szb.activity.FeedBackActivity;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.JFGLActivity;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feedback, and the invitation page's share that earns points. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackInviteTest {

    /**
     * Runs once for the class, before any test, so every request a test sends meets a running
     * backend.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Runs before each test, so a flag changed by one test never carries into the next.
     */
    @Before
    public void started() {
        // as the welcome screen marks a normal start
        SampleApplicationLike.FLAGS = 1;
    }

    /** Logs in and waits for the answer (the first login of a run can take longer than Accounts waits). */
    static void login(String tel) {
        Accounts.login(tel, "123456");
        // The wait ends only once getId() returns a nonzero value, which the test takes as the
        // login answer having been applied.
        Screens.await("the login", () -> SampleApplicationLike.getUserloginInstance().getId() != 0);
    }

    @Test
    public void feedbackIsSentWithTheServiceNumberShown() {
        login("13900000001");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Activity fb = Screens.launch(new Intent(home, FeedBackActivity.class));
        // The assertion checks what awaitEqual returns, so the expected text is compared again
        // after the wait.
        assertEquals("客服电话：400-800-1234", Screens.awaitEqual("客服电话：400-800-1234",
                () -> ((TextView) fb.findViewById(R.id.tv_tel)).getText().toString()));
        // With the content field still empty, the submit must be refused with a prompt toast.
        assertEquals("请输入问题内容", Screens.toastAfter(fb.findViewById(R.id.btn)::performClick));
        ((EditText) fb.findViewById(R.id.et_content)).setText("反馈" + System.nanoTime());
        assertEquals("提交成功，感谢您的反馈", Screens.toastAfter(fb.findViewById(R.id.btn)::performClick));
        // A successful submit finishes the activity, and isFinishing turning true is the signal
        // the test waits on.
        Screens.await("the feedback screen closed", fb::isFinishing);
        assertTrue(fb.isFinishing());
    }

    @Test
    public void sharingTheInvitationAddsPoints() throws Exception {
        login("13800000001");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // my_jf_ll and my_yaoqing are clicked below on views of this tab, so the tab is shown and
        // given 1.5 s first.
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(1500);
        home.findViewById(R.id.my_jf_ll).performClick();
        Activity points = Screens.next(home);
        // The total is read only once it is all digits, so parseInt below cannot meet an empty or
        // placeholder text.
        Screens.await("the points",
                () -> ((TextView) points.findViewById(R.id.jfgl_fs_text)).getText().toString().matches("\\d+"));
        int before = Integer.parseInt(((TextView) points.findViewById(R.id.jfgl_fs_text)).getText().toString());

        home.findViewById(R.id.my_yaoqing).performClick();
        Activity invite = Screens.next(home);
        assertTrue(invite instanceof BannerActivity);
        Screens.settle(1000);
        // the page's invite button calls the app's script interface
        Object js = shadowOf((WebView) invite.findViewById(R.id.banner_webview)).getJavascriptInterface("registerActionAndroid");
        // The interface object is looked up by name, and its method is made accessible and then
        // invoked with an empty string as its single argument.
        java.lang.reflect.Method m = js.getClass().getMethod("inviteRegister", Object.class);
        m.setAccessible(true);
        m.invoke(js, "");
        assertEquals("分享成功", Screens.awaitToast("分享成功"));

        // A new JFGLActivity is launched rather than reusing points, whose text was loaded before
        // the share.
        Activity again = Screens.launch(new Intent(home, JFGLActivity.class));
        // Example: a total of 20 before the share must read 25 here, since the share must add
        // exactly five.
        int after = Integer.parseInt(Screens.awaitEqual(String.valueOf(before + 5),
                () -> ((TextView) again.findViewById(R.id.jfgl_fs_text)).getText().toString()));
        assertEquals(before + 5, after);
        RecyclerView list = again.findViewById(R.id.jfgl_recyclerview);
        // The list is measured and laid out at 1080x1920 so its rows exist as children; child 0,
        // the top row, must hold the share-reward entry.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(String.valueOf(Screens.texts(list.getChildAt(0))).contains("分享奖励"));
    }
}
