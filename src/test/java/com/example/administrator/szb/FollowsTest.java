/*
 * Checks the adviser home page (UserCenterActivity) reached from an answer avatar, from an
 * institution page and from the follow lists, with follow state read from button texts. Static
 * helpers from QuestionsTest switch the logged-in user, open Home, and read texts and private
 * fields. homePage steps through the forwarding activity and waits for the name to load. follow
 * brings the button to a wanted state before anything is counted, so counts are compared from a
 * known start. Within one test method the user switches between asker and adviser, and the backend
 * is started once for the class.
 */
package com.example.administrator.szb;

import static com.example.administrator.szb.QuestionsTest.ADVISER;
import static com.example.administrator.szb.QuestionsTest.ADVISER_ID;
import static com.example.administrator.szb.QuestionsTest.ASKER;
import static com.example.administrator.szb.QuestionsTest.ASKER_ID;
import static com.example.administrator.szb.QuestionsTest.all;
import static com.example.administrator.szb.QuestionsTest.as;
import static com.example.administrator.szb.QuestionsTest.awaitRow;
import static com.example.administrator.szb.QuestionsTest.field;
import static com.example.administrator.szb.QuestionsTest.home;
import static com.example.administrator.szb.QuestionsTest.latestToast;
import static com.example.administrator.szb.QuestionsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.example.administrator.szb.activity.GuanZhuActivity;
import com.example.administrator.szb.activity.JGXQActivity;
import com.example.administrator.szb.activity.layout.UserCenterActivity;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Advisers' home pages, follow and unfollow, my follows and my followers. */
@RunWith(RobolectricTestRunner.class)
public class FollowsTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Set to 1 before each test, the value the welcome screen sets on a normal start.
     */
    @Before
    public void welcomed() {
        SampleApplicationLike.FLAGS = 1;
    }

    /** Follows the path from a screen that opens GWCententActivity to the home page it forwards to. */
    static UserCenterActivity homePage(Activity from) {
        // Two hops: from opens an intermediate activity, which forwards to the home page; the cast
        // fails if the second activity is not a UserCenterActivity.
        Activity gw = Screens.next(from);
        UserCenterActivity uc = (UserCenterActivity) Screens.next(gw);
        // loaded once the name shows (the follow button and the count labels read 关注 from the start)
        for (int i = 0; i < 60 && text(uc, R.id.textview80_company).isEmpty(); i++) {
            Screens.settle(100);
        }
        return uc;
    }

    /** The institution page's adviser home page (its avatar link). */
    static UserCenterActivity adviserPage(int id) {
        // The int extra id picks the institution, and so which adviser's page its avatar link
        // leads to.
        Activity jg = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), JGXQActivity.class).putExtra("id", id));
        Screens.await("the institution's page", () -> QuestionsTest.loaded(jg));
        jg.findViewById(R.id.ll_go_ucenter).performClick();
        return homePage(jg);
    }

    /** Taps the home page's follow button until it shows the state. */
    static void follow(UserCenterActivity uc, boolean on) {
        // Clicks only when the button shows the opposite state. For example, with on=false, a
        // button reading 已关注 is clicked and one reading 关注 is left alone. Either way, the wait
        // then demands the wanted text.
        if (text(uc, R.id.button7).equals(on ? "关注" : "已关注")) {
            uc.findViewById(R.id.button7).performClick();
        }
        assertEquals(on ? "已关注" : "关注", Screens.awaitEqual(on ? "已关注" : "关注", () -> text(uc, R.id.button7)));
    }

    @Test
    public void homePageFromAnAnswerAvatar() throws Exception {
        as(ASKER, ASKER_ID);
        Activity home = home();
        home.findViewById(R.id.bll_2).performClick();
        Screens.settle(500);
        ListView list = QuestionsTest.askTab(home).getView().findViewById(R.id.listView);
        // awaitRow gives the position of the row with that text, which performItemClick then
        // opens.
        shadowOf(list).performItemClick(awaitRow(list, "初创公司第一轮融资"));
        Activity wt = Screens.next(home);
        ListView answers = wt.findViewById(R.id.listView);
        int row = awaitRow(answers, "10%到20%");
        // The adapter builds the row's view directly, outside the list, and the avatar in that
        // view is clicked.
        answers.getAdapter().getView(row, null, answers).findViewById(R.id.head_img).performClick();
        UserCenterActivity uc = homePage(wt);
        assertEquals("华创资本管理有限公司(李明合伙人)", text(uc, R.id.textview80_company));
        assertEquals("华创资本管理有限公司", text(uc, R.id.textview83));
        // The follower count must be a plain number, since the follow test parses it.
        assertTrue(text(uc, R.id.jgxq_jyxm).matches("\\d+"));
        // the questions the adviser answered
        uc.findViewById(R.id.user_center_rb_hdwt).performClick();
        Screens.settle(1000);
        // The answered-questions fragment is read from the activity's private field uCenterAsk2
        // through field().
        ListView answered = ((Fragment) field(uc, "uCenterAsk2")).getView().findViewById(R.id.listView);
        awaitRow(answered, "初创公司第一轮融资");
    }

    @Test
    public void followTogglesFlagAndCountsAndNotOneself() throws Exception {
        as(ASKER, ASKER_ID);
        UserCenterActivity uc = adviserPage(2);
        // Starts from unfollowed, so the count read next excludes the asker.
        follow(uc, false);
        int followers = Integer.parseInt(text(uc, R.id.jgxq_jyxm));
        uc.findViewById(R.id.button7).performClick();
        assertEquals("关注成功", Screens.awaitToast("关注成功"));
        assertEquals("已关注", Screens.awaitEqual("已关注", () -> text(uc, R.id.button7)));
        // Example: 7 followers before the follow must show 8 after it, and 7 again after the
        // unfollow.
        assertEquals(String.valueOf(followers + 1), Screens.awaitEqual(String.valueOf(followers + 1),
                () -> text(uc, R.id.jgxq_jyxm)));
        uc.findViewById(R.id.button7).performClick();
        assertEquals("已取消关注", Screens.awaitToast("已取消关注"));
        assertEquals("关注", Screens.awaitEqual("关注", () -> text(uc, R.id.button7)));
        assertEquals(String.valueOf(followers), Screens.awaitEqual(String.valueOf(followers),
                () -> text(uc, R.id.jgxq_jyxm)));
        // one's own home page refuses the follow before any request
        Activity wt = QuestionsTest.ask("自己的问题" + QuestionsTest.uniq());
        wt.findViewById(R.id.ask_headimg).performClick();
        UserCenterActivity mine = homePage(wt);
        mine.findViewById(R.id.button7).performClick();
        assertEquals("不能关注自己", Screens.awaitToast("不能关注自己"));
    }

    @Test
    public void followFromAQuestionAndAnAnswer() throws Exception {
        as(ASKER, ASKER_ID);
        String q = "谁能投我们？" + QuestionsTest.uniq();
        QuestionsTest.ask(q);
        as(ADVISER, ADVISER_ID);
        Activity wt = QuestionsTest.openFromAskTab(home(), q);
        String before = text(wt, R.id.ask_guanhzu);
        wt.findViewById(R.id.ask_guanhzu).performClick();
        // The start state is whatever earlier runs left, so the expected text is the opposite of
        // what was read, not a fixed value.
        String after = before.equals("关注") ? "已关注" : "关注";
        // Copied to a final local because wt is reassigned below, and the lambda can only capture
        // an effectively final variable.
        Activity asked = wt;
        assertEquals(after, Screens.awaitEqual(after, () -> text(asked, R.id.ask_guanhzu)));
        // the asker follows the adviser from the adviser's answer
        wt = QuestionsTest.answer(wt, "我们看看" + q);
        as(ASKER, ASKER_ID);
        // Back as the asker, the question is reopened from the ask tab and the adviser's answer,
        // found by its prefix, is opened.
        Activity hd = QuestionsTest.openAnswer(QuestionsTest.openFromAskTab(home(), q), "我们看看");
        String gz = text(hd, R.id.del_or_gz);
        hd.findViewById(R.id.del_or_gz).performClick();
        String now = gz.equals("关注") ? "已关注" : "关注";
        assertEquals(now, Screens.awaitEqual(now, () -> text(hd, R.id.del_or_gz)));
    }

    @Test
    public void myFollowsAndMyFollowers() throws Exception {
        as(ASKER, ASKER_ID);
        // Makes the asker follow institution 3's adviser, whether or not an earlier run already
        // did, so the follow list below holds that entry.
        follow(adviserPage(3), true);
        Activity home = home();
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(800);
        home.findViewById(R.id.my_guanzhu_ll).performClick();
        GuanZhuActivity mine = (GuanZhuActivity) Screens.next(home);
        assertEquals("我的关注", text(mine, R.id.bar_title));
        // fragment1 holds the first list of GuanZhuActivity and is read from a private field.
        ListView follows = ((Fragment) field(mine, "fragment1")).getView().findViewById(R.id.listView);
        shadowOf(follows).performItemClick(awaitRow(follows, "瑞丰股权"));
        UserCenterActivity uc = homePage(mine);
        assertEquals("已关注", text(uc, R.id.button7));
        // the adviser sees the asker among the followers
        as("13800000003", 3);
        home = home();
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(800);
        home.findViewById(R.id.my_guanzhu_ll).performClick();
        GuanZhuActivity theirs = (GuanZhuActivity) Screens.next(home);
        // tv_2 switches the screen to its second list, held in fragment2, which is then searched
        // for the asker's name.
        theirs.findViewById(R.id.tv_2).performClick();
        Screens.settle(800);
        awaitRow((ListView) ((Fragment) field(theirs, "fragment2")).getView().findViewById(R.id.listView), "王芳");
    }
}
