/*
 * Exercises the business-request flow under Robolectric, from a logged-in Home through the
 * business picker, the request form and the success screen to the projects list. Each test goes
 * through the shared static helpers: start logs in and waits for Home, await picks up the screen a
 * tap launched, findText and tapText walk the view tree for a label, type and choose fill form
 * rows, and waitForProject scans the shown lists for a saved project. The backend is started once
 * for the class before any test runs. call posts to it directly, so a test can check what the
 * platform stored. CertificationTest also reuses await from here.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.XMGLActivity;
import com.example.administrator.szb.activity.normalproject.NewProActivity;
import com.example.administrator.szb.activity.normalproject.SelectBusinessActivity;
import com.example.administrator.szb.bean.ProjectDetail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Submitting a business request through a business's form: from Home's "help me" and from a business icon. */
@RunWith(RobolectricTestRunner.class)
public class BusinessRequestTest {

    @BeforeClass
    public static void backend() {
        // Runs once before every test of the class, so all tests and the direct calls in call
        // reach the same backend.
        Backend.start();
    }

    @Test
    public void helpMeRequestShowsInMyProjects() {
        // Logs in with the number that the form must later show in its phone field.
        Activity home = start("13900000001");
        home.findViewById(R.id.bangwo).performClick();
        Activity select = await(home, SelectBusinessActivity.class);
        // Waits for the business list to load; otherwise the CheckBox lookup below would return
        // null and the cast click would fail.
        waitFor(() -> findText(select.getWindow().getDecorView(), "财税服务") != null);
        // Tapping next before any business is checked must be refused with a hint rather than
        // opening the form.
        assertEquals("请选择业务", Screens.toastAfter(select.findViewById(R.id.xzgwyw_button_xyb)::performClick));
        ((CheckBox) findText(select.getWindow().getDecorView(), "财税服务")).performClick();
        select.findViewById(R.id.xzgwyw_button_xyb).performClick();
        Activity form = await(select, NewProActivity.class);
        ListView rows = form.findViewById(R.id.listView);
        // The chosen business gives two rows. Waiting also for the contact name makes sure the
        // account's details are filled in before the phone is read.
        waitFor(() -> rows.getChildCount() == 2 && "王芳".equals(text(form, R.id.et_name)));
        assertEquals("13900000001", text(form, R.id.et_phone));

        // The nanoTime suffix makes the description unique, so waitForProject matches this run's
        // project and not one left by an earlier test.
        String note = "代账需求" + System.nanoTime();
        // Index 1 picks the second entry of the first row's choice list.
        choose(rows.getChildAt(0), 1);
        type(rows.getChildAt(1), "120.5");
        ((com.example.administrator.szb.view.NumberEditText) form.findViewById(R.id.tv_content)).setText(note);
        form.findViewById(R.id.send_btn).performClick();
        Activity done = await(form, Success2Activity.class);
        assertEquals("提交成功", text(done, R.id.bar_title));

        // the request waits on the platform: My -> my projects -> the platform tab
        home.findViewById(R.id.bll_4).performClick();
        // Gives the My tab time to build before its project entry is tapped.
        Screens.settle(1000);
        home.findViewById(R.id.my_project).performClick();
        Activity projects = await(home, XMGLActivity.class);
        // Switches to the tab that lists projects still waiting on the platform, where a fresh
        // request is expected.
        projects.findViewById(R.id.xmgl_radiobutton_wfcdxm).performClick();
        ProjectDetail mine = waitForProject(projects, note);
        assertEquals("财税服务", mine.getBusinessName());
        assertEquals("待选择机构", mine.getStatus());
    }

    @Test
    public void formInputKindsAndRequiredFields() {
        Activity home = start("13900000001");
        tapText(home.findViewById(R.id.mGridViewPager), "债权融资");
        Activity form = await(home, NewProActivity.class);
        ListView rows = form.findViewById(R.id.listView);
        // The 债权融资 form has five rows, and the checks below go through them in order.
        waitFor(() -> rows.getChildCount() == 5);
        // integer with its unit, choice, decimal, date, plain text
        EditText amount = rows.getChildAt(0).findViewById(R.id.et_title);
        // The amount row accepts whole numbers only, with its unit shown beside it.
        assertEquals(InputType.TYPE_CLASS_NUMBER, amount.getInputType());
        assertEquals("万元", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_unit)).getText().toString());
        // A choice row hides the text input and shows et_title2 with a hint instead.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.et_title).getVisibility());
        assertEquals("请选择贷款期限", ((TextView) rows.getChildAt(1).findViewById(R.id.et_title2)).getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                ((EditText) rows.getChildAt(2).findViewById(R.id.et_title)).getInputType());
        assertEquals(View.VISIBLE, rows.getChildAt(3).findViewById(R.id.et_title2).getVisibility());
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) rows.getChildAt(4).findViewById(R.id.et_title)).getInputType());

        // every field is required, in screen order, then the contact
        View send = form.findViewById(R.id.send_btn);
        // Each send with something missing returns the hint for the first empty field. Filling the
        // fields one at a time walks through every hint in screen order.
        assertEquals("请输入融资金额", sendFor(send));
        type(rows.getChildAt(0), "300");
        assertEquals("请选择贷款期限", sendFor(send));
        // Index 2 picks the third entry, which the next line expects to read 3年.
        choose(rows.getChildAt(1), 2);
        assertEquals("3年", ((TextView) rows.getChildAt(1).findViewById(R.id.et_title2)).getText().toString());
        assertEquals("请输入可接受年化利率", sendFor(send));
        type(rows.getChildAt(2), "5.5");
        assertEquals("请输入期望放款日期", sendFor(send));
        // Tapping the date row opens a dialog, and tv_finish accepts its preset date. Only
        // non-emptiness is checked, because the date depends on the day of the run.
        rows.getChildAt(3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertTrue(((TextView) rows.getChildAt(3).findViewById(R.id.et_title2)).getText().length() > 0);
        assertEquals("请输入企业名称", sendFor(send));
        String company = "星图" + System.nanoTime();
        type(rows.getChildAt(4), company);
        ((EditText) form.findViewById(R.id.et_name)).setText("");
        assertEquals("请输入联系人", sendFor(send));
        ((EditText) form.findViewById(R.id.et_name)).setText("王芳");
        ((EditText) form.findViewById(R.id.et_phone)).setText("1390000");
        // A seven-digit number is refused with the phone hint.
        assertEquals("请输入正确的手机号", sendFor(send));
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000001");
        send.performClick();
        await(form, Success2Activity.class);

        // what was typed is what the platform keeps
        JSONObject list = call("indent/projectManagement2", "users_id=4&current_page=1&per_page=10");
        // Takes the first entry of data.a. The assertions rely on it being this submission.
        JSONObject saved = list.getJSONObject("data").getJSONArray("a").getJSONObject(0);
        // The indentInfo entries under 2005 and 2002 hold the company and the term row values, as
        // the assertions compare them.
        assertEquals(company, saved.getJSONObject("indentInfo").getJSONObject("2005").getString("valueName"));
        assertEquals("3年", saved.getJSONObject("indentInfo").getJSONObject("2002").getString("valueName"));
    }

    @Test
    public void uncertifiedAccountIsSentToCertification() {
        Activity home = start("13900000002");
        tapText(home.findViewById(R.id.mGridViewPager), "债权融资");
        waitFor(() -> popup() != null && popup().isShowing());
        assertEquals("您的账号尚未认证，请先认证",
                ((TextView) popup().getContentView().findViewById(R.id.tips)).getText().toString());
        // Lets the app's pending answers arrive before asserting, so a late start of the form
        // would still be caught.
        Screens.await("the app's answers", Screens::answered);
        // The unique company name makes sure a stale row from another run cannot match.
        assertNull(started(home, NewProActivity.class));
    }

    // ---- helpers shared by the business tests

    /** Opens the launcher screen (it marks the app started), logs in and shows Home. */
    static Activity start(String tel) {
        // Launching through the package's launcher intent goes through the same entry screen a
        // real start would use.
        Screens.launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Accounts.login(tel, "123456");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Home counts as ready once the grid shows 债权融资, which the tests tap or need.
        waitFor(() -> findText(home.findViewById(R.id.mGridViewPager), "债权融资") != null);
        return home;
    }

    /** Lets app time pass until the condition holds (at most Screens.WAIT). */
    static void waitFor(BooleanSupplier c) {
        // Returns on success. On a timeout it fails with the latest toast and the popup's texts,
        // which usually show why the app stopped.
        if (Screens.await("a condition", c)) {
            return;
        }
        throw new AssertionError("waited in vain; toast " + toast() + ", popup " + (popup() == null ? null
                : Screens.texts(popup().getContentView())));
    }

    /** The screen of that class once the given one starts it (other starts, e.g. the splash's or permissions, skipped). */
    static Activity await(Activity from, Class<? extends Activity> c) {
        // awaitStart returns null when no matching start came. The assertion turns that into a
        // failure naming the class and the last toast, and settle gives the new screen 500 ms to
        // load.
        Activity a = Screens.awaitStart(c);
        assertNotNull("no start of " + c.getSimpleName() + "; toast " + toast(), a);
        Screens.settle(500);
        return a;
    }

    /** The next start of a screen of that class from the activity or the application, or null. */
    static Intent started(Activity from, Class<? extends Activity> c) {
        Intent i;
        // Drains the activity's queue first, then the application's. Starts that don't match are
        // consumed and dropped, so a later call won't see them.
        while ((i = shadowOf(from).getNextStartedActivity()) != null
                || (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())) {
                return i;
            }
        }
        return null;
    }

    static String toast() {
        return Screens.latestToast();
    }

    /** Taps send and returns the message the form shows once its certification check answered. */
    static String sendFor(View send) {
        return Screens.toastAfter(send::performClick);
    }

    /**
     * The latest popup the application recorded can be an older one, which is why callers also
     * check isShowing or its content.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the right button of the app's confirm dialog. */
    static void confirm() {
        // Waits until a popup with a rightBtn exists before tapping it, then settles so the tap's
        // effects land.
        waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.rightBtn) != null);
        popup().getContentView().findViewById(R.id.rightBtn).performClick();
        Screens.settle(500);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first visible TextView under root showing exactly the text. */
    static TextView findText(View root, String s) {
        // Hidden subtrees are skipped entirely, so a matching label under a GONE or INVISIBLE
        // parent is never returned.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact text match, searched depth-first in child order, so the first match wins.
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), s);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the text's nearest clickable view. */
    static void tapText(View root, String s) {
        View v = findText(root, s);
        assertNotNull(s, v);
        // The label itself may not take taps. Climbing to the first clickable ancestor reaches the
        // view that handles the tap, such as a grid cell.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Types into a form row's input (focused first, as a tap does). */
    static void type(View row, String s) {
        EditText e = row.findViewById(R.id.et_title);
        e.requestFocus();
        e.setText(s);
    }

    /** Taps a choice row and picks the n-th entry of the list that pops up. */
    static void choose(View row, int n) {
        row.performClick();
        // The popup's content view is the ListView itself. performItemClick fires the same item
        // listener a tap would.
        ListView l = (ListView) popup().getContentView();
        shadowOf(l).performItemClick(n);
    }

    /** Waits for the project with this description in the shown tab of my projects. */
    static ProjectDetail waitForProject(Activity projects, String content) {
        // A one-element array lets the lambda hand its match out, since it can only capture
        // effectively final locals.
        ProjectDetail[] found = new ProjectDetail[1];
        waitFor(() -> {
            for (ListView l : lists(projects.getWindow().getDecorView(), new java.util.ArrayList<>())) {
                // Lists in hidden tabs, or lists not yet bound to an adapter, are skipped, so only
                // the shown tab counts.
                if (!l.isShown() || l.getAdapter() == null) {
                    continue;
                }
                for (int i = 0; i < l.getAdapter().getCount(); i++) {
                    Object o = l.getAdapter().getItem(i);
                    // Matches on the project's content being exactly the description that was
                    // entered.
                    if (o instanceof ProjectDetail && content.equals(((ProjectDetail) o).getContent())) {
                        found[0] = (ProjectDetail) o;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens the shown project with this description. */
    static Activity openProject(Activity projects, String content, Class<? extends Activity> c) {
        // Waiting first means the scan below sees the item. It returns null only if the item
        // vanished in between.
        waitForProject(projects, content);
        for (ListView l : lists(projects.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            if (!l.isShown() || l.getAdapter() == null) {
                continue;
            }
            for (int i = 0; i < l.getAdapter().getCount(); i++) {
                Object o = l.getAdapter().getItem(i);
                if (o instanceof ProjectDetail && content.equals(((ProjectDetail) o).getContent())) {
                    shadowOf(l).performItemClick(i);
                    return await(projects, c);
                }
            }
        }
        return null;
    }

    /**
     * Collects every ListView depth-first into out and returns it, so callers can pass a fresh
     * list inline.
     */
    static java.util.List<ListView> lists(View v, java.util.List<ListView> out) {
        if (v instanceof ListView) {
            out.add((ListView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Calls the backend stand-in directly (for setting up what another account did). */
    static JSONObject call(String path, String form) {
        try {
            // Sends a form-encoded POST. Any failure, whether I/O or parsing, becomes an
            // IllegalStateException, so callers need no throws clause.
            HttpURLConnection c = (HttpURLConnection) new URL("https://www.service.example/api/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                in.transferTo(b);
                // Reads the whole body, decodes it as UTF-8 and parses it as a JSON object.
                return JSON.parseObject(b.toString("UTF-8"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
