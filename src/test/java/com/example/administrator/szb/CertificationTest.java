/*
 * Drives certification of one ordinary account through My, the certification screens and Home's
 * help-me gate, with review acting as the operator who sets the account's status on the backend.
 * Each test logs in through login, which waits until the app holds a non-zero user id. The After
 * hook uses that id to put the status back to 1, so other tests find the account uncertified.
 * photo and pick feed a generated JPEG through the album sheet and the screen's activity result.
 * gate, started and gated report which screen, if any, the gate opened for each status.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.MyInfoActivity;
import com.example.administrator.szb.activity.normalproject.SelectBusinessActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.layout.RZCenterActivity2;
import com.example.administrator.szb.fragments.fragment_forTab.FragmentMy2;
import com.example.administrator.szb.activity.layout.RZFirstActivity;
import com.example.administrator.szb.activity.layout.RZNextActivity;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Certification of an ordinary account: the request from My, and what each review status lets through. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationTest {
    /**
     * Every test here certifies or reviews this one account, so the After hook's reset matters to
     * the others.
     */
    static final String TEL = "13900000002";

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void started() {
        // as the welcome screen marks a normal start
        SampleApplicationLike.FLAGS = 1;
    }

    @After
    public void uncertifiedAgain() throws Exception {
        // the seed account stays "not certified" for the other tests
        int id = SampleApplicationLike.getUserloginInstance().getId();
        // An id of 0 means no login happened, so there is no status to reset.
        if (id != 0) review(id, 1);
    }

    /** Plays the operator: sets the account's certification status. */
    static void review(int id, int status) throws Exception {
        // Sets the given status for the user id and requires a 200 answer. Closing the input
        // stream completes the exchange.
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.backend.example/standin/review?what=user&id=" + id
                + "&status=" + status).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    static int login() throws Exception {
        Accounts.login(TEL, "123456");
        // Waits until the app holds the logged-in user, whose id review needs.
        Screens.await("the login", () -> SampleApplicationLike.getUserloginInstance().getId() != 0);
        return SampleApplicationLike.getUserloginInstance().getId();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A photo file as the gallery would hand it over. */
    static File photo(String name) throws Exception {
        // A 320×200 image in a single colour, written as a 90-quality JPEG. The nanoTime in the
        // name keeps files from different picks apart.
        Bitmap b = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(40, 90, 160));
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Taps the image, chooses the album in the screen's sheet, and lets the gallery return the file. */
    static void pick(Activity a, View image, File f) {
        image.performClick();
        // textView27 is the album entry of the sheet the tap opens.
        popup().getContentView().findViewById(R.id.textView27).performClick();
        // The screen must have asked for an ACTION_PICK result. receiveResult hands back the
        // file's Uri as the gallery would.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Gives the screen 300 ms to load the picked image.
        Screens.settle(300);
    }

    static Activity myTab() {
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.bll_4).performClick();
        return home;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A view of the My tab (the home tab holds views with the same ids). */
    static View my(Activity home, int id) {
        // Searches only FragmentMy2's view, since a search from the activity could hit the home
        // tab's view with the same id.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMy2) return f.getView().findViewById(id);
        }
        throw new AssertionError("no My tab");
    }

    static String myText(Activity home, int id) {
        return ((TextView) my(home, id)).getText().toString();
    }

    @Test
    public void newUserSubmitsAndSeesTheRequestUnderReview() throws Exception {
        // Status 1 is the one My shows as 未认证, as the status table in the last test confirms.
        review(login(), 1);
        Activity home = myTab();
        assertEquals("未认证", Screens.awaitEqual("未认证", () -> myText(home, R.id.tv_status)));
        my(home, R.id.go_info_ll).performClick();
        Activity info = Screens.next(home);
        assertTrue(info instanceof MyInfoActivity);
        assertEquals("未认证", Screens.awaitEqual("未认证", () -> text(info, R.id.status_rz)));
        info.findViewById(R.id.status_rz_ll).performClick();
        Activity first = Screens.next(info);
        assertTrue(first instanceof RZFirstActivity);
        // Waits for the certification data to load before submitting, so the refusal below comes
        // from the missing card.
        Screens.await("the certification data", () -> "请完善认证资料".equals(text(first, R.id.rz_center_text_info)));

        // the account's avatar counts; the card must be chosen
        assertEquals("请选择名片", Screens.toastAfter(first.findViewById(R.id.rz_center_btn_tjzr)::performClick));
        pick(first, first.findViewById(R.id.rz_center_icon), photo("head"));
        pick(first, first.findViewById(R.id.rz_center_image_mp), photo("card"));
        first.findViewById(R.id.rz_center_btn_tjzr).performClick();
        Activity next = Screens.next(first);
        assertTrue(next instanceof RZNextActivity);
        // the card is read (the stand-in reads no fields); the phone comes from the account
        assertEquals(TEL, Screens.awaitEqual(TEL, () -> text(next, R.id.et_tel)));

        // The name gets a suffix from nanoTime mod 1000; for example, a time ending in 123457
        // gives 李457.
        String name = "李" + System.nanoTime() % 1000;
        ((EditText) next.findViewById(R.id.rz_center_name)).setText(name);
        ((EditText) next.findViewById(R.id.rz_center_edit_company_name)).setText("深圳测试资本有限公司");
        // Name and company are filled but no region, so submitting is refused with the region
        // hint.
        assertEquals("请选择公司所在区域", Screens.toastAfter(next.findViewById(R.id.rz_center_btn_tjzr)::performClick));
        next.findViewById(R.id.rz_center_dz).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Accepting the picker's preset choice fills the region field with parts joined by a dash.
        click(picker.getWindow().getDecorView(), "确定");
        assertTrue(text(next, R.id.rz_center_dz).contains("-"));
        ((EditText) next.findViewById(R.id.rz_center_edit_qh)).setText("0755");
        ((EditText) next.findViewById(R.id.rz_center_edit_phone_num)).setText("86001234");
        // A complete submission shows 提交成功, starts Success2Activity and finishes the form.
        assertEquals("提交成功", Screens.toastAfter(next.findViewById(R.id.rz_center_btn_tjzr)::performClick));
        Intent done = Screens.started(Success2Activity.class);
        assertEquals(Success2Activity.class.getName(), done.getComponent().getClassName());
        assertTrue(next.isFinishing());

        // Relaunching Home makes My load the status again, which is now under review, with the
        // certify button hidden.
        Activity again = myTab();
        assertEquals("认证审核中", Screens.awaitEqual("认证审核中", () -> myText(again, R.id.tv_status)));
        assertEquals("您的账号正在认证审核中", myText(again, R.id.no_renzhang_tv));
        assertEquals(View.GONE, my(again, R.id.no_renzhang_btn).getVisibility());
    }

    @Test
    public void certifyNowOnMyOpensTheRequest() throws Exception {
        review(login(), 1);
        Activity home = myTab();
        // The 立即认证 button only shows for an uncertified account.
        assertTrue(Screens.await("立即认证 on My", () -> my(home, R.id.no_renzhang_btn).isShown()));
        my(home, R.id.no_renzhang_btn).performClick();
        BusinessRequestTest.await(home, RZFirstActivity.class);
    }

    /** Clicks the first visible view with the given text under v. */
    static boolean click(View v, String text) {
        // Depth-first. It returns performClick's result and stops at the first view whose click
        // was handled.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Home's "help me" button is gated by the status the server reports (header check: 3 and 6 pass). */
    static Intent gate(Activity home, String tips, String right) {
        // Drains starts left by earlier screens, so only the gate's start is looked at afterwards.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        home.findViewById(R.id.bangwo).performClick();
        // Passing a null tips means the status is expected to pass with no dialog. Screens.started
        // then waits for a start that gated accepts.
        if (tips == null) {
            return Screens.started("the gate's screen", CertificationTest::gated);
        }
        // Waits until the popup that is showing carries the expected tips, because the previous
        // status's popup may still be the latest.
        Screens.await("the gate's dialog", () -> popup().isShowing()
                && tips.equals(((TextView) popup().getContentView().findViewById(R.id.tips)).getText().toString()));
        View dialog = popup().getContentView();
        assertTrue(popup().isShowing());
        assertEquals(tips, ((TextView) dialog.findViewById(R.id.tips)).getText().toString());
        TextView btn = dialog.findViewById(R.id.rightBtn);
        assertEquals(right, btn.getText().toString());
        btn.performClick();
        Screens.settle(100);
        // Returns the certification or publishing start, or null when the button only closes the
        // dialog.
        return started(home);
    }

    /** The screen the gate opened (certification or publishing), or null. */
    static Intent started(Activity home) {
        // Drains the queue and skips every start that gated rejects.
        for (Intent i = shadowOf(home).getNextStartedActivity(); i != null; i = shadowOf(home).getNextStartedActivity()) {
            if (gated(i)) return i;
        }
        return null;
    }

    static boolean gated(Intent i) {
        String c = i.getComponent() == null ? "" : i.getComponent().getClassName();
        // Certification screens live under .layout.RZ, and publishing is SelectBusinessActivity.
        // An intent with no component becomes an empty name and matches neither.
        return c.contains(".layout.RZ") || c.endsWith("SelectBusinessActivity");
    }

    @Test
    public void eachStatusShowsOnMyAndDecidesTheGate() throws Exception {
        int id = login();
        // Indexed by status, with index 0 unused because statuses run from 1. For example, status
        // 4 shows 未通过.
        String[] shown = {"", "未认证", "认证审核中", "审核通过", "未通过", "禁用", "尚未认证"};
        // Built with a controller so the test can pause and resume Home.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        Activity home = screen.get();
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(1000);
        // Statuses 1 to 6 are applied in turn to the same Home and the same My tab.
        for (int status = 1; status <= 6; status++) {
            review(id, status);
            Intent to;
            // Status 1 leads to RZFirstActivity. Status 2 only gets a 确定 dialog. Statuses 4 and 5
            // lead to RZCenterActivity2 with rzStatu set to the status. Statuses 3 and 6 pass
            // straight to SelectBusinessActivity.
            switch (status) {
                case 1:
                    to = gate(home, "您的账号尚未认证，请先认证", "立即认证");
                    assertEquals(RZFirstActivity.class.getName(), to.getComponent().getClassName());
                    break;
                case 2:
                    assertNull(gate(home, "您的账号正在审核中,不能发布任务", "确定"));
                    break;
                case 4:
                case 5:
                    to = gate(home, status == 4 ? "您的账号审核未通过,不能发布任务" : "您的账号尚未认证，请先认证", "立即认证");
                    assertEquals(RZCenterActivity2.class.getName(), to.getComponent().getClassName());
                    assertEquals(status, to.getIntExtra("rzStatu", 0));
                    break;
                default:
                    to = gate(home, null, null);
                    assertEquals(SelectBusinessActivity.class.getName(), to.getComponent().getClassName());
            }
            // My asks again whenever the screen comes back
            screen.pause().resume();
            // My must now show the label for this status, for example 禁用 for 5.
            String expected = shown[status];
            assertEquals("status " + status, expected, Screens.awaitEqual(expected,
                    () -> myText(home, R.id.tv_status)));
        }
    }
}
