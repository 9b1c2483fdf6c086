/*
 * Tests the withdraw flow on the balance screen as a user reaches it: home, My tab, balance row.
 * balanceScreen() does that walk and waits until the balance reads as a number. fill() types the
 * three fields, and dialog() reaches the screen's one popup through reflection, which carries both
 * the confirmation and the server's answer. The tests check a successful withdraw against the
 * balance and the history, then the app's own input checks and the server's refusal of too large
 * an amount, and last the binding of an Alipay account.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.activity.yue.YueActivity;
import com.example.administrator.szb.activity.yue.YueDetailActivity;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.IosDiaolog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.math.BigDecimal;

/** Balance and withdraw: the My tab's balance row, the withdraw with its checks, and the history. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    /**
     * Starts the backend once for all three tests.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Runs before each test, since each test logs in and launches screens anew.
     */
    @Before
    public void started() {
        // as the welcome screen marks a normal start
        SampleApplicationLike.FLAGS = 1;
    }

    /** Logs in and waits for the answer (the first login of a run can take longer than Accounts waits). */
    static void login(String tel) {
        // The login is only sent here; the wait below is what makes it finish.
        Accounts.login(tel, "123456");
        // getId() is 0 until a login answer arrives, as AppStartTest checks.
        Screens.await("the login", () -> SampleApplicationLike.getUserloginInstance().getId() != 0);
    }

    /** The screen's one dialog (confirmation and server messages). */
    static View dialog(Activity a) {
        // The dialog is read through reflection because iosDiaolog is a field of MVPBaseActivity,
        // not of the screen's own class.
        try {
            // getDeclaredField looks only at the class named, so it must be MVPBaseActivity, where
            // the field is declared, not the activity's subclass.
            Field f = MVPBaseActivity.class.getDeclaredField("iosDiaolog");
            f.setAccessible(true);
            // The popup's content view holds tips and the buttons such as rightBtn. This works
            // only on screens that extend MVPBaseActivity.
            return ((IosDiaolog) f.get(a)).getPopupWindow().getContentView();
        } catch (ReflectiveOperationException e) {
            // Turns a renamed or missing field into an unchecked failure of the test.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each step waits for the one before it: the row must be visible before it is clicked, and the
     * next screen must be YueActivity.
     */
    static Activity balanceScreen() {
        login("13900000001");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.bll_4).performClick();
        Screens.await("the balance row", () -> home.findViewById(R.id.ll_yue).getVisibility() == View.VISIBLE);
        View row = home.findViewById(R.id.ll_yue);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        Activity yue = Screens.next(home);
        assertTrue(yue instanceof YueActivity);
        TextView balance = yue.findViewById(R.id.tv_yue);
        // The balance must read as digits with an optional decimal part, for example "12" or
        // "12.50", before the caller reads it.
        Screens.await("the balance", () -> balance.getText().toString().matches("\\d+(\\.\\d+)?"));
        return yue;
    }

    /**
     * et_phone holds the Alipay account, not a phone number; the three fields are filled in order
     * of amount, name and account.
     */
    static void fill(Activity yue, String money, String name, String account) {
        ((EditText) yue.findViewById(R.id.et_money)).setText(money);
        ((EditText) yue.findViewById(R.id.et_name)).setText(name);
        ((EditText) yue.findViewById(R.id.et_phone)).setText(account);
    }

    @Test
    public void withdrawLowersTheBalanceAndShowsInTheHistory() throws Exception {
        // This is the ordinary certified user's account.
        Activity yue = balanceScreen();
        TextView balance = yue.findViewById(R.id.tv_yue);
        BigDecimal before = new BigDecimal(balance.getText().toString());
        // The account is unique for each run, so the history row of this withdraw can be found
        // among older ones.
        String account = "ali" + System.nanoTime();
        fill(yue, "1.5", "王芳", account);
        yue.findViewById(R.id.btn).performClick();
        // Clicking btn with valid input opens the confirmation dialog, not the request itself.
        View confirm = dialog(yue);
        assertEquals("确认提交？", ((TextView) confirm.findViewById(R.id.tips)).getText().toString());
        // rightBtn confirms, and only then is the withdraw sent.
        confirm.findViewById(R.id.rightBtn).performClick();
        Intent done = Screens.started(Success2Activity.class);
        assertEquals("提交成功", done.getStringExtra("titles"));
        // For example, a balance of "10" gives 10 − 1.5 = 8.5, and setScale(2) turns it into
        // "8.50". A balance with more than two decimals would throw ArithmeticException, since
        // setScale is given no rounding mode.
        String left = before.subtract(new BigDecimal("1.5")).setScale(2).toPlainString();
        // awaitEqual keeps reading the balance until it shows the expected value.
        assertEquals(left, Screens.awaitEqual(left, () -> balance.getText().toString()));

        // bar_right opens the withdraw history.
        yue.findViewById(R.id.bar_right).performClick();
        Activity history = Screens.next(yue);
        assertTrue(history instanceof YueDetailActivity);
        ListView list = history.findViewById(R.id.listView);
        // The wait ends once the newest row, at index 0, names this run's account.
        Screens.await("the withdraw in the history", () -> ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_content)).getText().toString().contains(account));
        View first = list.getAdapter().getView(0, null, list);
        // The row shows the amount negated with two decimals, so 1.5 appears as "-1.50".
        assertEquals("-1.50", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_content)).getText().toString().contains(account));
    }

    @Test
    public void appChecksFirstAndTheServerRefusesMoreThanTheBalance() throws Exception {
        Activity yue = balanceScreen();
        View btn = yue.findViewById(R.id.btn);
        // Each fill is followed by a click whose toast is compared. The order checks the amount
        // first, empty and then non-numeric, then the name, then the account.
        fill(yue, "", "王芳", "acc");
        assertEquals("请输入正确的金额", Screens.toastAfter(btn::performClick));
        fill(yue, "abc", "王芳", "acc");
        assertEquals("请输入正确的金额", Screens.toastAfter(btn::performClick));
        fill(yue, "5", "", "acc");
        assertEquals("请输入支付宝姓名", Screens.toastAfter(btn::performClick));
        fill(yue, "5", "王芳", "");
        assertEquals("请输入支付宝账号", Screens.toastAfter(btn::performClick));

        // The balance is kept as shown, because the refusal message quotes it in the same text.
        String shown = ((TextView) yue.findViewById(R.id.tv_yue)).getText().toString();
        // 100000 is used as an amount above the balance, so it passes the app's checks and reaches
        // the server.
        fill(yue, "100000", "王芳", "acc");
        btn.performClick();
        dialog(yue).findViewById(R.id.rightBtn).performClick();
        // The expected refusal is built from the shown balance; for "8.50" it ends in 8.50元.
        String refused = "余额不足，当前余额" + shown + "元";
        assertEquals(refused, Screens.awaitEqual(refused,
                () -> ((TextView) dialog(yue).findViewById(R.id.tips)).getText().toString()));
        // A refused withdraw leaves the shown balance unchanged.
        assertEquals(shown, ((TextView) yue.findViewById(R.id.tv_yue)).getText().toString());
    }

    @Test
    public void addingAnAlipayAccountBindsItForWithdrawals() throws Exception {
        // The uid is unique for each run, so the filled account can only come from this run's
        // binding.
        String uid = "2088" + System.nanoTime();
        // The property is set before the login and before the add click.
        System.setProperty("standin.alipay.uid", uid);
        // A second user is used, apart from the withdraw tests' account.
        login("13900000002");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.bll_4).performClick();
        // This waits until the balance row exists and is shown, since ll_yue can be null before
        // the tab loads.
        BusinessRequestTest.waitFor(() -> home.findViewById(R.id.ll_yue) != null && home.findViewById(R.id.ll_yue).isShown());
        home.findViewById(R.id.ll_yue).performClick();
        Activity yue = BusinessRequestTest.await(home, YueActivity.class);
        // tv_add starts the binding; the account field is then filled with the bound uid.
        yue.findViewById(R.id.tv_add).performClick();
        EditText account = yue.findViewById(R.id.et_phone);
        BusinessRequestTest.waitFor(() -> uid.equals(account.getText().toString()));
        // The name is the text 支付宝用户 followed by the uid's last four digits; a uid ending in 4821
        // gives the suffix 4821.
        assertEquals("支付宝用户" + uid.substring(uid.length() - 4), ((EditText) yue.findViewById(R.id.et_name)).getText().toString());
        // The same popup that carries the confirmation now shows the binding result.
        assertEquals("绑定成功", ((TextView) dialog(yue).findViewById(R.id.tips)).getText().toString());
    }
}
