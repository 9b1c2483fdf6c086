/*
 * Drives the app under Robolectric through WeChat sign-in, started from the home screen's bll_4
 * button and then the login screen's WeChat icon. One case uses a WeChat id already tied to an
 * account and expects an immediate login. The other uses a new id, which must bind a phone number
 * and pass the second registration step. Each test starts logged out, with SPUtils cleared and an
 * empty login bean, sets the WeChat id property, and @After removes it so no id carries over.
 * Screen launching, waiting, typing and toast checks come from the LoginTest and Screens helpers.
 */
package com.example.administrator.szb;

import static com.example.administrator.szb.LoginTest.seeToast;
import static com.example.administrator.szb.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.example.administrator.szb.activity.BindTelActivity;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.RegisterActivity_new;
import com.example.administrator.szb.bean.Login;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in with WeChat (the Umeng sign-in stand-in answers the WeChat user set in standin.wx.uid). */
@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {

    @BeforeClass
    public static void backend() {
        // Runs once before any test in the class; the phone numbers and nicknames asserted below
        // come from the data it serves.
        Backend.start();
    }

    @Before
    public void loggedOut() {
        SPUtils.clear();
        SampleApplicationLike.setUserloginInstance(new Login.DataBean());
    }

    @After
    public void signOutOfWeChat() {
        System.clearProperty("standin.wx.uid");
    }

    @Test
    public void boundWeChatLogsStraightIn() {
        System.setProperty("standin.wx.uid", "wx-union-0004");
        // The login is checked through SPUtils and the home screen, so it must appear without any
        // extra screen in between.
        Activity home = LoginTest.start();
        home.findViewById(R.id.bll_4).performClick();
        Activity login = Screens.next(home);
        login.findViewById(R.id.iv_wx_login).performClick();
        LoginTest.waitLogin();
        seeToast("登录成功");
        assertEquals("13900000001", SPUtils.getUserinfo().getTel());
        // Reopening the bll_4 tab after login is what shows the signed-in nickname; the TextView
        // is read repeatedly through Screens.awaitEqual rather than once.
        home.findViewById(R.id.bll_4).performClick();
        assertEquals("王芳", Screens.awaitEqual("王芳",
                () -> ((TextView) home.findViewById(R.id.nick_name)).getText().toString()));
    }

    @Test
    public void unboundWeChatBindsANewPhoneThroughStepTwo() {
        // Builds an 11-digit number the backend has most likely not seen, so the WeChat id is
        // unbound. For example, nanoTime % 100000000 = 4521 pads to "00004521", giving
        // "13700004521".
        String tel = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        System.setProperty("standin.wx.uid", "wx-" + tel);
        Activity home = LoginTest.start();
        home.findViewById(R.id.bll_4).performClick();
        Activity login = Screens.next(home);
        login.findViewById(R.id.iv_wx_login).performClick();
        Activity bind = Screens.awaitStart(BindTelActivity.class);
        assertTrue(bind instanceof BindTelActivity);
        // Opening the bind screen is not enough; the WeChat login screen must also finish, so the
        // test waits for that explicitly.
        Screens.await("the login screen closed", login::isFinishing);
        assertTrue(login.isFinishing());

        // Seven digits fail the phone format check before any code is requested.
        type(bind, R.id.et_phone, "1370000");
        bind.findViewById(R.id.btn).performClick();
        seeToast("手机号格式不正确");
        type(bind, R.id.et_phone, tel);
        // smsAfter performs the get-code tap and returns the code sent to tel.
        String code = LoginTest.smsAfter(tel, bind.findViewById(R.id.tv_get_yzm)::performClick);
        // Picks a wrong code that cannot equal the real one: if the real code is "000000",
        // "111111" is typed instead.
        type(bind, R.id.et_yzm, "000000".equals(code) ? "111111" : "000000");
        bind.findViewById(R.id.btn).performClick();
        seeToast("验证码不正确");
        type(bind, R.id.et_yzm, code);
        bind.findViewById(R.id.btn).performClick();

        Activity step2 = Screens.awaitStart(RegisterActivity_new.class);
        assertTrue(step2 instanceof RegisterActivity_new);
        step2.findViewById(R.id.register_button_finish).performClick();
        LoginTest.waitLogin();
        seeToast("登录成功");
        assertEquals(tel, SPUtils.getUserinfo().getTel());
        Activity home2 = Screens.awaitStart(HomeActivity.class);
        assertTrue(home2 instanceof HomeActivity);
        home2.findViewById(R.id.bll_4).performClick();
        // The expected default nickname is "用户" plus the last four digits of the phone. For
        // "13700004521", substring(7) gives "4521", so the nickname is "用户4521".
        String nick = "用户" + tel.substring(7);
        assertEquals(nick, Screens.awaitEqual(nick,
                () -> ((TextView) home2.findViewById(R.id.nick_name)).getText().toString()));
    }
}
