/*
 * Robolectric tests of the My profile screen. The profile helper logs in, goes from HomeActivity's
 * fourth tab to MyInfoActivity, and waits until the nickname shows, which proves that the profile
 * data arrived. It returns the home screen through a one-element array. The tests then edit the
 * signature and reopen the profile, try the phone change with a short password, a wrong one and
 * the right one, upload an avatar and look for its fetch in the backend log, and move a fresh
 * account to a new phone that then logs in.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.MyInfoActivity;
import com.example.administrator.szb.activity.MyInfoEditActivity;
import com.example.administrator.szb.activity.TelUpdateActivity;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import com.alibaba.fastjson.JSON;
import com.example.administrator.szb.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** My profile: a field edited, the avatar, and the phone change with its password check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void started() {
        // as the welcome screen marks a normal start
        SampleApplicationLike.FLAGS = 1;
    }

    static Activity profile(Activity[] homeOut) {
        // The default account, with the password the other tests use.
        return profile(homeOut, "13900000002", "123456");
    }

    static Activity profile(Activity[] homeOut, String tel, String pass) {
        Accounts.login(tel, pass);
        Screens.await("the login", () -> SampleApplicationLike.getUserloginInstance().getId() != 0);
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(1500);
        home.findViewById(R.id.go_info_ll).performClick();
        Activity info = Screens.next(home);
        assertTrue(info instanceof MyInfoActivity);
        // the profile has come: the stand-in names a user after the phone's last four digits
        String nick = "用户" + tel.substring(7);
        // The nickname is 用户 plus the phone from index 7 on; for the default number that is
        // 用户0002.
        Screens.await("the profile", () -> nick.equals(((TextView) info.findViewById(R.id.nick_name)).getText().toString()));
        // The array hands the home screen back, so that tests can start a new profile screen from
        // it.
        homeOut[0] = home;
        return info;
    }

    @Test
    public void editedSignatureShowsOnTheProfile() {
        Activity[] home = new Activity[1];
        Activity info = profile(home);
        info.findViewById(R.id.qian_name_ll).performClick();
        Activity edit = Screens.next(info);
        assertTrue(edit instanceof MyInfoEditActivity);
        // The remainder keeps the signature short while still varying it between runs, so an old
        // value cannot pass.
        String sketch = "签名" + (System.nanoTime() % 100000);
        ((EditText) edit.findViewById(R.id.editText)).setText(sketch);
        assertEquals("修改成功", Screens.toastAfter(edit.findViewById(R.id.bar_right)::performClick));
        Screens.await("the edit screen closed", edit::isFinishing);
        assertTrue(edit.isFinishing());
        // A new MyInfoActivity must show the signature, so the value is read back after a reload
        // and not from the old screen.
        Activity again = Screens.launch(new Intent(home[0], MyInfoActivity.class));
        assertEquals(sketch, Screens.awaitEqual(sketch,
                () -> ((TextView) again.findViewById(R.id.qian_name)).getText().toString()));
    }

    @Test
    public void phoneChangeAsksForTheRightPasswordFirst() {
        Activity[] home = new Activity[1];
        Activity info = profile(home);
        info.findViewById(R.id.phone_ll).performClick();
        Activity edit = Screens.next(info);
        EditText pass = edit.findViewById(R.id.editText);
        // Two characters break the 6 to 20 character rule, which is refused with a toast at once.
        pass.setText("12");
        edit.findViewById(R.id.bar_right).performClick();
        assertEquals("请输入6-20位数字或字母", ShadowToast.getTextOfLatestToast());
        pass.setText("999999");
        // A wrong password only has to give some other toast than the success one.
        String refused = Screens.toastAfter(edit.findViewById(R.id.bar_right)::performClick);
        assertTrue(refused, !"密码正确".equals(refused));
        pass.setText("123456");
        assertEquals("密码正确", Screens.toastAfter(edit.findViewById(R.id.bar_right)::performClick));
        // Only the correct password leads to TelUpdateActivity.
        Activity tel = Screens.awaitStart(TelUpdateActivity.class);
        assertTrue(tel instanceof TelUpdateActivity);
        ((EditText) tel.findViewById(R.id.phoneEdit)).setText("13900000002");
        // Asking for a code for the account's current number is refused.
        tel.findViewById(R.id.getMaText).performClick();
        assertEquals("请输入不同的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() throws Exception {
        Activity[] home = new Activity[1];
        Activity info = profile(home);
        File photo = CertificationTest.photo("avatar");
        View avatar = info.findViewById(R.id.head_img_ll);
        // The avatar is picked through CertificationTest's helpers, and the success toast is
        // required.
        assertEquals("修改成功", Screens.toastAfter(() -> CertificationTest.pick(info, avatar, photo)));
        // the profile now names the uploaded picture, and the screen fetched it to show
        String head = JSON.parseObject(AccountTest.post("User/user_message", "id=" + SPUtils.getUserId()))
                .getJSONObject("data").getString("headimg");
        // Keeps the path from /uploads/ on; for example, a headimg ending in /uploads/up17.jpg
        // gives /uploads/up17.jpg.
        String file = head.substring(head.indexOf("/uploads/"));
        assertTrue(head, file.matches("/uploads/up\\d+\\.jpg"));
        // The trailing space makes GET /uploads/up17.jpg match at the end of a line or before a
        // space, but not GET /uploads/up17.jpg5.
        boolean fetched = Screens.await("the fetch of " + file, () -> {
            try {
                return Files.readAllLines(Backend.log().toPath(),
                        StandardCharsets.UTF_8).stream().anyMatch(l -> (l + " ").startsWith("GET " + file + " "));
            } catch (java.io.IOException e) {
                // The lambda cannot throw the checked IOException, so it is wrapped.
                throw new IllegalStateException(e);
            }
        });
        assertTrue(file, fetched);
    }

    @Test
    public void changedPhoneIsTheAccountsLogin() {
        // A fresh account, so that changing its phone leaves the shared test accounts alone.
        String old = AccountTest.newAccount("abc123");
        Activity[] home = new Activity[1];
        Activity info = profile(home, old, "abc123");
        info.findViewById(R.id.phone_ll).performClick();
        Activity edit = Screens.next(info);
        ((EditText) edit.findViewById(R.id.editText)).setText("abc123");
        edit.findViewById(R.id.bar_right).performClick();
        Activity tel = Screens.awaitStart(TelUpdateActivity.class);
        assertTrue(tel instanceof TelUpdateActivity);
        // 135 plus eight zero-padded digits makes 11 digits; for example, a remainder of 42 gives
        // 13500000042.
        String phone = "135" + String.format("%08d", System.nanoTime() % 100000000L);
        ((EditText) tel.findViewById(R.id.phoneEdit)).setText(phone);
        // smsAfter taps the get-code button and returns the code sent to that phone.
        String code = LoginTest.smsAfter(phone, tel.findViewById(R.id.getMaText)::performClick);
        ((EditText) tel.findViewById(R.id.maEdit)).setText(code);
        tel.findViewById(R.id.bar_right).performClick();
        // Both are required: the screen closing, and the stored phone becoming the new number.
        Screens.await("the phone changed",
                () -> tel.isFinishing() && phone.equals(SPUtils.getDatasString("user_phone")));
        assertTrue(tel.isFinishing());
        assertEquals(phone, SPUtils.getDatasString("user_phone"));
        // the new phone is the account's login now
        assertTrue(Accounts.login(phone, "abc123").isFinishing());
        assertEquals(phone, SPUtils.getDatasString("user_phone"));
    }
}
