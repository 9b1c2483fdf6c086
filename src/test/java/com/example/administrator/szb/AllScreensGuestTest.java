/*
 * A Robolectric test that opens every screen a visitor can reach before logging in, each started
 * with the extras its callers pass, in a single ScreenRun.startAll call. Backend.start runs once
 * for the class before the test. The registration case that arrives with user info gets a
 * RegisterInfoBeanEvent with a fresh phone number and union id built from the clock.
 */
package com.example.administrator.szb;

import static com.example.administrator.szb.ScreenRun.go;

import com.example.administrator.szb.activity.BannerActivity;
import com.example.administrator.szb.activity.BindTelActivity;
import com.example.administrator.szb.activity.ForgetPasswordActivity;
import com.example.administrator.szb.activity.GZXYActivity;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.JFSMActivity;
import com.example.administrator.szb.activity.LoginActivity;
import com.example.administrator.szb.activity.LoginNewActivity;
import com.example.administrator.szb.activity.LoginNewActivity_two;
import com.example.administrator.szb.activity.RegisterActivity;
import com.example.administrator.szb.activity.RegisterActivity_info;
import com.example.administrator.szb.activity.RegisterActivity_new;
import com.example.administrator.szb.activity.WecomeActivity;
import com.example.administrator.szb.activity.Welcome2;
import com.example.administrator.szb.eventbus.eventbean.RegisterInfoBeanEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every screen a visitor reaches before logging in starts with its starter's extras and shows its views. */
@RunWith(RobolectricTestRunner.class)
public class AllScreensGuestTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void screensBeforeLoginStart() {
        // This event is passed as the "infos" extra to RegisterActivity_new, giving that screen
        // its prefilled-info start path.
        RegisterInfoBeanEvent wechat = new RegisterInfoBeanEvent();
        // The number is 139 followed by the leading eight digits of the nanosecond clock, so it
        // has eleven digits.
        wechat.setPhone_num("139" + String.valueOf(System.nanoTime()).substring(0, 8));
        // The union id takes the clock value as a suffix, which makes it distinct from the one
        // BindTelActivity gets, because that one is read later.
        wechat.setUnionid("wx-union-" + System.nanoTime());
        // All the screens go through one startAll call. RegisterActivity_new appears twice, plain
        // and with infos, and Welcome2, BindTelActivity, GZXYActivity and BannerActivity get the
        // extras their starters send.
        ScreenRun.startAll(
                go(WecomeActivity.class),
                go(Welcome2.class).putExtra("url", "https://www.service.example/uploads/seed/loadpage.png"),
                go(HomeActivity.class),
                go(LoginActivity.class),
                go(LoginNewActivity.class),
                go(LoginNewActivity_two.class),
                go(RegisterActivity.class),
                go(RegisterActivity_info.class),
                go(RegisterActivity_new.class),
                go(RegisterActivity_new.class).putExtra("infos", wechat),
                go(ForgetPasswordActivity.class),
                go(BindTelActivity.class).putExtra("unionid", "wx-union-" + System.nanoTime()),
                go(GZXYActivity.class).putExtra("title", "示例应用服务协议").putExtra("id", 4),
                go(BannerActivity.class).putExtra("url", "https://www.app-service.example/api/htmlview/integral")
                        .putExtra("title", "积分说明"),
                go(JFSMActivity.class));
    }
}
