package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.LoginNewActivity_two;
import com.example.administrator.szb.bean.Login;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Logging in from the My tab: by password and by SMS code, with the login screen's own checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** Each test starts logged out: the app keeps its saved user in statics that outlive one test's application. */
    @Before
    public void loggedOut() {
        SPUtils.clear();
        SampleApplicationLike.setUserloginInstance(new Login.DataBean());
    }

    @Test
    public void byPasswordFromMyTabThenMyShowsTheUser() {
        Activity home = start();
        home.findViewById(R.id.bll_4).performClick();
        Activity login = Screens.next(home);
        assertTrue(login instanceof LoginNewActivity_two);

        type(login, R.id.login_edit_pass, "");
        login.findViewById(R.id.login_button_login).performClick();
        seeToast("请输入手机号");
        type(login, R.id.login_edit_pass, "1390000000");
        login.findViewById(R.id.login_button_login).performClick();
        seeToast("请检查手机格式");
        type(login, R.id.login_edit_pass, "13900000001");
        login.findViewById(R.id.login_button_login).performClick();
        seeToast("请输入密码");
        type(login, R.id.login_edit_password, "654321");
        login.findViewById(R.id.login_button_login).performClick();
        seeToast("手机号或密码错误");
        assertEquals(0, SPUtils.getUserId());

        type(login, R.id.login_edit_password, "123456");
        login.findViewById(R.id.login_button_login).performClick();
        waitLogin();
        seeToast("登录成功");
        Screens.await("the login screen closed", login::isFinishing);
        assertTrue(login.isFinishing());
        home.findViewById(R.id.bll_4).performClick();
        assertEquals("王芳", Screens.awaitEqual("王芳",
                () -> ((TextView) home.findViewById(R.id.nick_name)).getText().toString()));
    }

    @Test
    public void bySmsCodeTypedFromTheInbox() {
        String tel = "13900000002";
        Activity home = start();
        home.findViewById(R.id.bll_4).performClick();
        Activity login = Screens.next(home);
        login.findViewById(R.id.login_yzm_login).performClick();
        type(login, R.id.login_edit_pass, tel);
        String code = smsAfter(tel, login.findViewById(R.id.login_text_yzm)::performClick);
        type(login, R.id.login_edit_yzm, "000000".equals(code) ? "111111" : "000000");
        login.findViewById(R.id.login_button_login).performClick();
        seeToast("验证码有误");
        type(login, R.id.login_edit_yzm, code);
        login.findViewById(R.id.login_button_login).performClick();
        waitLogin();
        seeToast("登录成功");
        assertEquals(tel, SPUtils.getUserinfo().getTel());
        Screens.await("the login screen closed", login::isFinishing);
        assertTrue(login.isFinishing());
        home.findViewById(R.id.bll_4).performClick();
        assertEquals("用户0002", Screens.awaitEqual("用户0002",
                () -> ((TextView) home.findViewById(R.id.nick_name)).getText().toString()));
    }

    /** Starts the app from the launcher as a user does (through the guide on a first start) and returns Home. */
    static Activity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Screens.launch(launch);
        ViewPager pager = welcome.findViewById(R.id.wecome_viewpage);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        Screens.settle(300);
        if (welcome.findViewById(R.id.button6) != null) {
            welcome.findViewById(R.id.button6).performClick();
        } else {
            Screens.await("the splash's end", welcome::isFinishing);
        }
        Activity home = Screens.next(welcome);
        if (home != null && home.findViewById(R.id.tiaoguo) != null) {
            home.findViewById(R.id.tiaoguo).performClick();
            home = Screens.next(home);
        }
        assertTrue(home instanceof HomeActivity);
        Screens.settle(1500);
        return home;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void waitLogin() {
        Screens.await("the login", () -> SPUtils.getUserId() != 0);
    }

    /** Waits until a toast with the text was shown (the app's own toasts have a custom view), then forgets the toasts. */
    static void seeToast(String text) {
        assertEquals("the toast", text, Screens.awaitToast(text));
        ShadowToast.reset();
    }

    /** The SMS codes the stand-in "sent" to the phone, oldest first, read from its log (the phone's inbox here). */
    static List<String> inbox(String tel) {
        List<String> codes = new ArrayList<>();
        try {
            String prefix = "SMS to " + tel + ": ";
            for (String l : Files.readAllLines(Backend.log().toPath(), StandardCharsets.UTF_8)) {
                if (l.startsWith(prefix)) {
                    codes.add(l.substring(prefix.length()).trim());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return codes;
    }

    /** The last SMS code the stand-in "sent" to the phone. */
    static String sms(String tel) {
        List<String> codes = inbox(tel);
        if (codes.isEmpty()) {
            throw new AssertionError("no SMS to " + tel);
        }
        return codes.get(codes.size() - 1);
    }

    /**
     * Does the tap and answers the code of the SMS it makes the stand-in send to the phone, once that has come and the
     * screen has the answer (it checks a typed code against the one the answer carries).
     */
    static String smsAfter(String tel, Runnable tap) {
        int before = inbox(tel).size();
        tap.run();
        Screens.await("an SMS to " + tel, () -> inbox(tel).size() > before && Screens.answered());
        return sms(tel);
    }
}
