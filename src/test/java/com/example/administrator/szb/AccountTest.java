/*
 * Robolectric tests that drive the account screens as a user would, after Backend.start has run
 * once for the class. Before each test the stored preferences and the app's login object are
 * reset. Each test then creates its own account by posting the captcha and register forms
 * directly, using a phone number derived from the clock. The tests move between screens with
 * Screens, type through LoginTest helpers, and check results through toasts, dialogs, the stored
 * user and the saved push alias. loggedIn and settings are shared steps that several tests reuse.
 */
package com.example.administrator.szb;

import static com.example.administrator.szb.LoginTest.seeToast;
import static com.example.administrator.szb.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.example.administrator.szb.activity.ForgetPasswordActivity;
import com.example.administrator.szb.activity.GZXYActivity;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.LoginNewActivity_two;
import com.example.administrator.szb.activity.SZActivity;
import com.example.administrator.szb.activity.XGMMActivity;
import com.example.administrator.szb.bean.Login;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The password (forgotten, changed) and the settings screen with log out, on accounts made for each test. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void loggedOut() {
        // Clearing preferences and replacing the global login object logs out any user left by an
        // earlier test, so every test starts as a guest.
        SPUtils.clear();
        SampleApplicationLike.setUserloginInstance(new Login.DataBean());
    }

    @Test
    public void forgottenPasswordIsResetThenTheNewOneLogsIn() {
        String tel = newAccount("abc123");
        Activity home = LoginTest.start();
        // As a guest, the My tab leads to the login screen, and the forgotten-password link is
        // followed from there.
        home.findViewById(R.id.bll_4).performClick();
        Activity login = Screens.next(home);
        login.findViewById(R.id.login_text_wjmm).performClick();
        Activity forget = Screens.next(login);
        assertTrue(forget instanceof ForgetPasswordActivity);

        type(forget, R.id.forgetpassword_phoneNumber, tel);
        // smsAfter performs the tap and returns the code sent to this number. The first submit
        // uses a code that is sure to differ from it (111111 when the real code is 000000), so the
        // wrong-code dialog must appear.
        String code = LoginTest.smsAfter(tel, forget.findViewById(R.id.forgetpassword_getYzm)::performClick);
        type(forget, R.id.forgetpassword_input_yzm, "000000".equals(code) ? "111111" : "000000");
        type(forget, R.id.forgetpassword_input_password, "xyz789");
        type(forget, R.id.forgetpassword_input_surePassword, "xyz789");
        forget.findViewById(R.id.forgetpassword_button_submit).performClick();
        seeDialog("验证码有误！");
        // The steps depend on order: the wrong-code dialog has already shown, and now a correct
        // code with a confirmation differing in its last character must give the mismatch dialog.
        type(forget, R.id.forgetpassword_input_yzm, code);
        type(forget, R.id.forgetpassword_input_surePassword, "xyz780");
        forget.findViewById(R.id.forgetpassword_button_submit).performClick();
        seeDialog("两次输入的密码不一致，请重新输入！");
        type(forget, R.id.forgetpassword_input_surePassword, "xyz789");
        forget.findViewById(R.id.forgetpassword_button_submit).performClick();
        seeToast("密码重置成功");
        Screens.await("the screen closed", forget::isFinishing);
        assertTrue(forget.isFinishing());

        // The login screen is still open under the closed reset screen, so the same instance is
        // reused. The old password must fail and the new one must succeed.
        type(login, R.id.login_edit_pass, tel);
        type(login, R.id.login_edit_password, "abc123");
        login.findViewById(R.id.login_button_login).performClick();
        seeToast("手机号或密码错误");
        type(login, R.id.login_edit_password, "xyz789");
        login.findViewById(R.id.login_button_login).performClick();
        LoginTest.waitLogin();
        seeToast("登录成功");
        // The stored user must be the new account, not one left behind by another test.
        assertEquals(tel, SPUtils.getUserinfo().getTel());
    }

    @Test
    public void changedPasswordNeedsTheOldOneAndThenLogsIn() {
        String tel = newAccount("abc123");
        Activity home = loggedIn(tel, "abc123");
        Activity sz = settings(home);
        sz.findViewById(R.id.sz_text_xgmm).performClick();
        Activity xgmm = Screens.next(sz);
        assertTrue(xgmm instanceof XGMMActivity);

        // The old password is wrong and the confirmation differs at the same time, yet the
        // mismatch message is expected. The fields are then corrected one at a time: first the
        // confirmation, then the old password.
        type(xgmm, R.id.xgmm_edit_jmm, "abc124");
        type(xgmm, R.id.xgmm_edit_xmm, "new456");
        type(xgmm, R.id.xgmm_edit_qrxmm, "new457");
        xgmm.findViewById(R.id.xgmm_button_qrxg).performClick();
        seeToast("两次密码不一致");
        type(xgmm, R.id.xgmm_edit_qrxmm, "new456");
        xgmm.findViewById(R.id.xgmm_button_qrxg).performClick();
        seeToast("原密码错误");
        type(xgmm, R.id.xgmm_edit_jmm, "abc123");
        xgmm.findViewById(R.id.xgmm_button_qrxg).performClick();
        seeToast("修改成功");
        Screens.await("the screen closed", xgmm::isFinishing);
        assertTrue(xgmm.isFinishing());

        // A new login screen is started directly so that both the old and the new password can be
        // tried after the change.
        Activity login = Screens.launch(new Intent(home, LoginNewActivity_two.class));
        type(login, R.id.login_edit_pass, tel);
        type(login, R.id.login_edit_password, "abc123");
        login.findViewById(R.id.login_button_login).performClick();
        seeToast("手机号或密码错误");
        type(login, R.id.login_edit_password, "new456");
        login.findViewById(R.id.login_button_login).performClick();
        seeToast("登录成功");
    }

    @Test
    public void settingsPagesThenLogOutAndMyAsksForLoginAgain() {
        String tel = newAccount("abc123");
        Activity home = loggedIn(tel, "abc123");
        // After logging in, the stored push alias must equal the phone number.
        assertEquals(tel, alias());
        Activity sz = settings(home);
        sz.findViewById(R.id.sz_text_xy).performClick();
        Activity xy = Screens.next(sz);
        assertTrue(xy instanceof GZXYActivity);
        assertEquals("市值宝服务协议", ((TextView) xy.findViewById(R.id.toolbar_title)).getText().toString());
        sz.findViewById(R.id.sz_text_lxwm).performClick();
        Activity about = Screens.next(sz);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.toolbar_title)).getText().toString());
        sz.findViewById(R.id.sz_ll_qchc).performClick();
        confirm();
        // The cache size label must read 0M after the confirmed clear.
        assertEquals("0M", Screens.awaitEqual("0M",
                () -> ((TextView) sz.findViewById(R.id.sz_text_cache)).getText().toString()));

        sz.findViewById(R.id.sz_button_tczh).performClick();
        // Logging out asks for confirmation. startAfter runs confirm and returns the Home screen
        // that logging out starts.
        Activity home2 = Screens.startAfter(AccountTest::confirm);
        // All three effects of logging out are awaited together and then asserted one by one, so a
        // failure shows which effect is missing.
        Screens.await("logged out", () -> SPUtils.getUserId() == 0 && alias() == null && home.isFinishing());
        assertEquals(0, SPUtils.getUserId());
        assertNull(alias());
        assertTrue(home.isFinishing());
        assertTrue(home2 instanceof HomeActivity);
        home2.findViewById(R.id.bll_4).performClick();
        // After logging out, the My tab must once more lead to the login screen.
        assertTrue(Screens.next(home2) instanceof LoginNewActivity_two);
    }

    /** Starts the app and logs in from the My tab; returns Home showing My. */
    static Activity loggedIn(String tel, String pass) {
        Activity home = LoginTest.start();
        home.findViewById(R.id.bll_4).performClick();
        Activity login = Screens.next(home);
        type(login, R.id.login_edit_pass, tel);
        type(login, R.id.login_edit_password, pass);
        login.findViewById(R.id.login_button_login).performClick();
        LoginTest.waitLogin();
        // The My tab is tapped again after login so that Home shows the logged-in page. The pause
        // gives its content time to load before callers look for the settings entry.
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(1500);
        return home;
    }

    static Activity settings(Activity home) {
        // The settings entry is on the My page, so home must already show that page, as loggedIn
        // leaves it.
        home.findViewById(R.id.setting).performClick();
        Activity sz = Screens.next(home);
        assertTrue(sz instanceof SZActivity);
        return sz;
    }

    /** Taps the confirm button of the app's own dialog (IosDiaolog). */
    static void confirm() {
        // The pauses let the popup appear before it is looked up and let the tap's effects run.
        // The application's latest popup window is taken to be the dialog.
        Screens.settle(100);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rightBtn).performClick();
        Screens.settle(300);
    }

    static void seeDialog(String text) {
        // Waits until the latest dialog shows this text, then asserts it and dismisses it, so a
        // later seeDialog cannot match this dialog again.
        Screens.await("the dialog " + text, () -> ShadowDialog.getLatestDialog().isShowing() && text.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        assertEquals(text, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.dismiss();
    }

    /** The push alias the JPush stand-in keeps. */
    static String alias() {
        // Returns null when no alias is stored, which is what the test expects after logging out.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE)
                .getString("alias", null);
    }

    /** A new account with the password, made on the stand-in as the register screens do (SMS code, then register). */
    static String newAccount(String pass) {
        // 134 followed by the clock's last eight digits, zero padded. For example, nanoTime
        // 123456789012 gives 13456789012.
        String tel = "134" + String.format("%08d", System.nanoTime() % 100000000L);
        // Requests the code first, as the register screens do. The register answer must then
        // contain result 1, and the assertion message shows the whole body.
        post("base/captcha", "tel=" + tel + "&type=1");
        String body = post("login/register", "tel=" + tel + "&pass=" + pass + "&type=1");
        assertTrue(body, body.contains("\"result\":1"));
        return tel;
    }

    static String post(String path, String form) {
        try {
            // Posts the form without encoding it, so values must not contain & or =. A status
            // other than 200 fails the assertion directly, while network and IO errors are
            // rethrown as IllegalStateException.
            HttpURLConnection c = (HttpURLConnection) new URL("https://www.app.example/api/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
