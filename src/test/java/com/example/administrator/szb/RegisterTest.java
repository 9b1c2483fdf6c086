/*
 * Drives the registration screen under Robolectric against a backend started once for the class,
 * and checks each validation toast in turn. A valid phone, SMS code and matching password then
 * lead to the second step. On that step the agreement link and finish button lead to a login whose
 * stored phone equals the generated one. The My tab then shows a nickname built from that phone.
 */
package com.example.administrator.szb;

import static com.example.administrator.szb.LoginTest.seeToast;
import static com.example.administrator.szb.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.administrator.szb.activity.GZXYActivity;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.RegisterActivity_info;
import com.example.administrator.szb.activity.RegisterActivity_new;
import com.example.administrator.szb.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Registering a new phone from the login screen: phone and SMS code, then step two (the account type). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void newPhoneIsCheckedRegisteredLoggedInAndShownOnMy() {
        // The phone is "136" plus the last eight digits of System.nanoTime, zero-padded, so it has
        // eleven digits and changes between runs; for example, nanoTime ending 00001234 gives
        // 13600001234.
        String tel = "136" + String.format("%08d", System.nanoTime() % 100000000L);
        Activity home = LoginTest.start();
        home.findViewById(R.id.bll_4).performClick();
        Activity login = Screens.next(home);
        login.findViewById(R.id.login_button_register).performClick();
        // Tapping register only queues an intent here, so the test builds RegisterActivity_info
        // from that intent itself to keep a handle on the screen.
        Intent toInfo = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity_info.class.getName(), toInfo.getComponent().getClassName());
        // kept as a controller: the device stops this screen when step two covers it
        ActivityController<RegisterActivity_info> infoScreen = Robolectric.buildActivity(RegisterActivity_info.class, toInfo).setup();
        Activity info = infoScreen.get();

        // A number already on the backend is refused as soon as a code is requested, before any
        // SMS is sent.
        type(info, R.id.register_edit_pass, "13900000001");
        info.findViewById(R.id.register_text_yzm).performClick();
        seeToast("该手机号已注册");
        type(info, R.id.register_edit_pass, "");
        info.findViewById(R.id.register_button_register).performClick();
        seeToast("请输入手机号");
        // Replacing the leading 1 with 2 keeps eleven digits, so only the prefix part of the
        // format check can reject it.
        type(info, R.id.register_edit_pass, "2" + tel.substring(1));
        info.findViewById(R.id.register_button_register).performClick();
        seeToast("请检查手机格式");
        type(info, R.id.register_edit_pass, tel);
        // smsAfter performs the code button's click and returns the code the backend sent to tel;
        // the later steps use that code as the valid one.
        String code = LoginTest.smsAfter(tel, info.findViewById(R.id.register_text_yzm)::performClick);
        info.findViewById(R.id.register_button_register).performClick();
        seeToast("请输入验证码");
        // The wrong code is picked so it can't equal the real one: if 000000 was sent, 111111 is
        // typed instead.
        type(info, R.id.register_edit_yzm, "000000".equals(code) ? "111111" : "000000");
        info.findViewById(R.id.register_button_register).performClick();
        seeToast("验证码有误");
        type(info, R.id.register_edit_yzm, code);
        type(info, R.id.register_new_edit_password, "abc123");
        type(info, R.id.register_edit_password, "abc124");
        info.findViewById(R.id.register_button_register).performClick();
        seeToast("两次密码不一致");
        // These five-character passwords match, so the toast can only come from the rule of at
        // least six characters.
        type(info, R.id.register_new_edit_password, "abc12");
        type(info, R.id.register_edit_password, "abc12");
        info.findViewById(R.id.register_button_register).performClick();
        seeToast("密码必须为字母或数字组合,长度最小为6");
        // Each start queued during the rejected attempts must lack a component, so no screen was
        // opened; draining the queue also leaves only starts made after the valid submit.
        for (Intent i = shadowOf(info).getNextStartedActivity(); i != null; i = shadowOf(info).getNextStartedActivity()) {
            assertTrue(i.getComponent() == null);
        }

        type(info, R.id.register_new_edit_password, "abc123");
        type(info, R.id.register_edit_password, "abc123");
        info.findViewById(R.id.register_button_register).performClick();
        Activity step2 = Screens.next(info);
        assertTrue(step2 instanceof RegisterActivity_new);
        // Step two now covers the info screen, so the controller takes it through pause and stop
        // as the device would.
        infoScreen.pause().stop();
        Screens.settle(100);

        step2.findViewById(R.id.tv_user_xiyi).performClick();
        // Only the intent started by the agreement link is checked, not the screen it opens.
        assertEquals(GZXYActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
        step2.findViewById(R.id.register_button_finish).performClick();
        LoginTest.waitLogin();
        seeToast("登录成功");
        assertEquals(tel, SPUtils.getUserinfo().getTel());
        Activity home2 = Screens.awaitStart(HomeActivity.class);
        assertTrue(home2 instanceof HomeActivity);
        home2.findViewById(R.id.bll_4).performClick();
        // The default nickname is "用户" followed by the last four digits of the phone, so
        // 13600001234 gives 用户1234. awaitEqual polls until the My tab shows it.
        String nick = "用户" + tel.substring(7);
        assertEquals(nick, Screens.awaitEqual(nick,
                () -> ((TextView) home2.findViewById(R.id.nick_name)).getText().toString()));
    }
}
