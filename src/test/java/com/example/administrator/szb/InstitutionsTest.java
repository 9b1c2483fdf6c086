/*
 * Drives the institution screens end to end under Robolectric, against the backend started once
 * for the class. Each test starts the app with a phone number, opens a list of institutions either
 * from the home link or from a business icon, and follows a row into JGXQActivity. The first test
 * walks one page through its tabs, the expand toggle, collect, share, ask and an application. It
 * then reads the received projects straight from the backend with call. The helper companies reads
 * each adapter item's company reflectively, so it serves any list whose items expose getCompany.
 */
package com.example.administrator.szb;

import static com.example.administrator.szb.BusinessRequestTest.await;
import static com.example.administrator.szb.BusinessRequestTest.call;
import static com.example.administrator.szb.BusinessRequestTest.findText;
import static com.example.administrator.szb.BusinessRequestTest.start;
import static com.example.administrator.szb.BusinessRequestTest.started;
import static com.example.administrator.szb.BusinessRequestTest.tapText;
import static com.example.administrator.szb.BusinessRequestTest.text;
import static com.example.administrator.szb.BusinessRequestTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.szb.activity.AllJGActivity;
import com.example.administrator.szb.activity.BGZRSearch_new;
import com.example.administrator.szb.activity.JGXQActivity;
import com.example.administrator.szb.activity.SearchYWActivity_new;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.ask.AskActivity2;
import com.example.administrator.szb.activity.normalproject.NewProActivity;
import com.example.administrator.szb.activity.normalproject.NewProBGZRActivity;
import com.example.administrator.szb.activity.normalproject.SelectBusinessActivity;
import com.example.administrator.szb.view.NumberEditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Institutions: the lists, one institution's page with collect, share, ask and apply. */
@RunWith(RobolectricTestRunner.class)
public class InstitutionsTest {

    /**
     * Runs once before the class's tests, so every request the app makes in any test is answered
     * by the same backend.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void browseCollectShareAskAndApply() {
        Activity home = start("13900000001");
        home.findViewById(R.id.tv_jg_more).performClick();
        Activity all = await(home, AllJGActivity.class);
        ListView list = all.findViewById(R.id.listView);
        // The list fills after a network answer, so the adapter is null or empty at first; waiting
        // for exactly three rows also pins the size of the full list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("华创资本管理有限公司", companies(list).get(0));
        // The shadow fires the list's item-click listener for position 0 without needing a
        // laid-out view.
        shadowOf(list).performItemClick(0);
        Activity jg = await(all, JGXQActivity.class);
        // The detail page fills its fields only when its request returns, so the company name is
        // the signal to read the other fields.
        waitFor(() -> "华创资本管理有限公司".equals(text(jg, R.id.company)));
        assertEquals("李明合伙人", text(jg, R.id.name1));
        TabLayout tabs = jg.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("股权融资", tabs.getTabAt(0).getText().toString());
        // three groups show; opening the rest shows its own description
        assertNull(findText(jg.findViewById(R.id.listView), "天使轮至B轮，单笔500万至3000万。"));
        jg.findViewById(R.id.ll_checks).performClick();
        Screens.await("the rest's rows",
                () -> findText(jg.findViewById(R.id.listView), "天使轮至B轮，单笔500万至3000万。") != null);
        // Once the list is expanded, the toggle's label changes to the collapse text.
        assertEquals("点击收起", text(jg, R.id.jgexq_check_djzk));
        assertNotNull(findText(jg.findViewById(R.id.listView), "天使轮至B轮，单笔500万至3000万。"));

        // collect: the state comes back when the page is opened again
        CheckBox collect = jg.findViewById(R.id.jgxq_check_sc);
        assertEquals("收藏", collect.getText().toString());
        // toastAfter runs the click and returns the toast it produced, so the server's answer is
        // checked here, not only the checkbox state.
        assertEquals("收藏成功", Screens.toastAfter(collect::performClick));
        waitFor(() -> "已收藏".equals(collect.getText().toString()));
        // A fresh page for id 1 loads its collect state from the backend, so 已收藏 there shows the
        // state was stored and not just flipped on the old screen.
        Activity again = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), JGXQActivity.class).putExtra("id", 1));
        waitFor(() -> "已收藏".equals(text(again, R.id.jgxq_check_sc)));

        // share, then ask it a question
        assertEquals("分享成功", Screens.toastAfter(jg.findViewById(R.id.right_img)::performClick));
        jg.findViewById(R.id.jgxq_button_wyzx).performClick();
        Intent ask = started(jg, AskActivity2.class);
        // The ask screen receives the institution's id as a string extra, "1" for the page opened
        // with id 1.
        assertEquals("1", ask.getStringExtra("user_id"));

        // apply for one of its businesses: only what it offers is listed
        jg.findViewById(R.id.jgxq_button_sqyw).performClick();
        Activity select = await(jg, SelectBusinessActivity.class);
        // The selection screen loads the institution's businesses, so waiting on one of them
        // ensures the list has arrived before 财税服务 is checked as absent.
        waitFor(() -> findText(select.getWindow().getDecorView(), "股权转让") != null);
        assertNotNull(findText(select.getWindow().getDecorView(), "股权融资"));
        assertNull(findText(select.getWindow().getDecorView(), "财税服务"));
        ((CheckBox) findText(select.getWindow().getDecorView(), "股权转让")).performClick();
        // With 股权转让 checked, the next button opens the transfer form, and uid 1 carries the
        // institution along.
        select.findViewById(R.id.xzgwyw_button_xyb).performClick();
        Activity form = await(select, NewProBGZRActivity.class);
        assertEquals(1, form.getIntent().getIntExtra("uid", 0));
        // The name field is filled from the logged-in user's data after loading, hence the wait.
        waitFor(() -> "王芳".equals(text(form, R.id.et_name)));
        assertNotNull(findText(form.findViewById(R.id.tabLayout), "新三板股权转让"));
        // nanoTime makes the note unique per run, so the check on the backend cannot match a
        // project left by an earlier run.
        String note = "老股转让" + System.nanoTime();
        ((NumberEditText) form.findViewById(R.id.tv_content)).setText(note);
        form.findViewById(R.id.send_btn).performClick();
        await(form, Success2Activity.class);

        // the institution has it among the projects it received
        JSONArray received = call("indent/projectManagement2", "users_id=1&current_page=1&per_page=10")
                .getJSONObject("data").getJSONArray("b");
        // Index 0 of data.b is expected to be the newest project received; businessName joins the
        // category and the chosen entry with a dash.
        assertEquals(note, received.getJSONObject(0).getString("content"));
        assertEquals("股权转让-老股转让", received.getJSONObject(0).getString("businessName"));
        assertEquals("待接单", received.getJSONObject(0).getString("status"));
    }

    @Test
    public void businessIconsListTheInstitutionsOfferingIt() {
        Activity home = start("13900000001");
        // Tapping a business icon on the home grid opens that business's search, which lists only
        // institutions offering it: two for 股权融资, 瑞丰 included, 恒信 left out.
        tapText(home.findViewById(R.id.mGridViewPager), "股权融资");
        Activity search = await(home, SearchYWActivity_new.class);
        ListView found = search.findViewById(R.id.search_yw_recyclerview);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        assertEquals(2, found.getAdapter().getCount());
        List<String> shown = companies(found);
        assertTrue(shown.contains("瑞丰股权投资基金"));
        assertFalse(shown.contains("恒信金融服务有限公司"));
        // its filter groups head the list
        assertEquals("融资阶段", text(search, R.id.search_yw_checkbox_one));

        // an institution opened from a business applies for that business at once
        shadowOf(found).performItemClick(1);
        Activity jg = await(search, JGXQActivity.class);
        waitFor(() -> "瑞丰股权投资基金".equals(text(jg, R.id.company)));
        jg.findViewById(R.id.jgxq_button_sqyw).performClick();
        // Opened from a business search, applying skips the selection screen; the form's intent
        // carries id 1 and uid 3.
        Activity form = await(jg, NewProActivity.class);
        assertEquals(1, form.getIntent().getIntExtra("id", 0));
        assertEquals(3, form.getIntent().getIntExtra("uid", 0));

        // Home is still alive behind the pushed screens, so its grid can be tapped again for a
        // second business.
        tapText(home.findViewById(R.id.mGridViewPager), "股权转让");
        Activity transfer = await(home, BGZRSearch_new.class);
        ListView offering = transfer.findViewById(R.id.bgrz_new_recyclerview);
        waitFor(() -> offering.getAdapter() != null && offering.getAdapter().getCount() > 0);
        assertTrue(companies(offering).contains("华创资本管理有限公司"));
        assertFalse(companies(offering).contains("恒信金融服务有限公司"));
        // The title strip of the transfer search holds the category's entries, such as 老股转让.
        assertNotNull(findText(transfer.findViewById(R.id.bgzr_new_recyclerview_title), "老股转让"));
    }

    @Test
    public void threeGroupsAndADescriptionOfferTheToggle() {
        Activity home = start("13900000001");
        Activity jg = Screens.launch(new Intent(home, JGXQActivity.class).putExtra("id", 1));
        // Only the toggle's visibility is checked here; the expansion itself is covered by the
        // first test.
        waitFor(() -> "华创资本管理有限公司".equals(text(jg, R.id.company)));
        // 股权融资 has three groups and its description: the rest is reached through the toggle
        assertEquals(View.VISIBLE, jg.findViewById(R.id.ll_checks).getVisibility());
    }

    /** The companies of the institutions a list holds. */
    static List<String> companies(ListView l) {
        // Rows are read in adapter order, so index 0 is the first row shown; an item without
        // getCompany, or one whose call throws, fails the test with IllegalStateException.
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            Object o = l.getAdapter().getItem(i);
            try {
                out.add(String.valueOf(o.getClass().getMethod("getCompany").invoke(o)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }
}
