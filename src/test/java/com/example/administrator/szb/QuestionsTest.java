/*
 * Robolectric tests of questions and answers, played by two accounts: an asker and an adviser, who
 * switch logins within a test through as. The helpers build up the common path: open the Ask
 * screen, fill it, publish it, open a question from the Ask tab's newest list, send an answer and
 * open it. Each step waits until the screen shows the expected text. Pop-ups, private beans and
 * fragments are reached through reflection on field names. Requests are counted from the backend
 * log. Question texts end in uniq, so each test finds its own rows.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.szb.activity.AskMannagerActivity;
import com.example.administrator.szb.activity.GWCententActivity;
import com.example.administrator.szb.activity.HDXQActivity;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.JGXQActivity;
import com.example.administrator.szb.activity.WTContentActivity;
import com.example.administrator.szb.activity.ask.AskActivity2;
import com.example.administrator.szb.fragments.fragment_forTab.ask.FragmentAsk2;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Questions and answers: ask, browse, answer and reply, like, collect, delete, my questions and answers. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    /**
     * Each phone is paired with the user id that as waits for once logged in.
     */
    static final String ASKER = "13900000001";
    static final int ASKER_ID = 4;
    static final String ADVISER = "13800000001";
    static final int ADVISER_ID = 1;

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The app's welcome screen has run (it sets FLAGS; the base screens restart the app otherwise). */
    @Before
    public void welcomed() {
        SampleApplicationLike.FLAGS = 1;
    }

    // ---- helpers

    /** A unique tag in letters (the app masks digit runs that look like phone numbers for other viewers). */
    static String uniq() {
        // Writes nanoTime in base 26, least significant digit first, as letters; for example, n =
        // 27 gives 27 % 26 = 1 ('b'), then 1 ('b'), so bb.
        StringBuilder b = new StringBuilder();
        for (long n = System.nanoTime(); n > 0; n /= 26) b.append((char) ('a' + n % 26));
        return b.toString();
    }

    /** Logs in as the user and waits until the app holds that user. */
    static void as(String tel, int id) {
        Accounts.login(tel, "123456");
        // Both the stored id and the app's user instance must hold the new user, so a switch from
        // the other account is complete.
        Screens.await("the login of " + tel, () -> SPUtils.getUserId() == id
                && SampleApplicationLike.getUserloginInstance().getId() == id);
        assertEquals(id, SPUtils.getUserId());
    }

    static Activity home() {
        return Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    static String all(Activity a) {
        // Every text in the window is joined with |, so a check can look for a text anywhere on
        // the screen.
        return String.join("|", Screens.texts(a.getWindow().getDecorView()));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the activity shows the text. */
    static void await(Activity a, String text) {
        Screens.await(text, () -> all(a).contains(text));
        // The assertion after the wait reports what the screen did show when the text never came.
        assertTrue(text + " not in " + all(a), all(a).contains(text));
    }

    /** The texts of each row the list's adapter shows. */
    static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        Adapter ad = list.getAdapter();
        // Builds each row with getView and no recycled view, so rows off screen are read too; with
        // no adapter the list is empty.
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            out.add(String.join("|", Screens.texts(ad.getView(i, null, list))));
        }
        return out;
    }

    static int rowWith(AdapterView<?> list, String text) {
        List<String> r = rows(list);
        for (int i = 0; i < r.size(); i++) {
            // Returns the first row that contains the text, or -1 when none does.
            if (r.get(i).contains(text)) return i;
        }
        return -1;
    }

    /** Waits until a row of the list shows the text; answers its position. */
    static int awaitRow(AdapterView<?> list, String text) {
        Screens.await("a row with " + text, () -> rowWith(list, text) >= 0);
        assertTrue(text + " not in " + rows(list), rowWith(list, text) >= 0);
        // The position is looked up again after the wait, since rows may have moved while loading.
        return rowWith(list, text);
    }

    /** The institution page (JGXQActivity) has its data: its buttons do nothing before. */
    static boolean loaded(Activity jg) {
        // Reads the private gwjgBean field; until it is set, the page's buttons do nothing.
        return ReflectionHelpers.getField(jg, "gwjgBean") != null;
    }

    static Object field(Object o, String name) throws Exception {
        // Walks up from the runtime class, so private fields declared in a base class are found
        // too.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        // Thrown only after every class up to Object lacks the field.
        throw new NoSuchFieldException(name);
    }

    /** The content of a pop-up the object shows (a PopupWindow, or a holder of one named popupWindow). */
    static View popup(Object owner, String name) throws Exception {
        Object p = field(owner, name);
        // When the named field is a holder rather than a PopupWindow, its own popupWindow field is
        // used; the pop-up must be showing.
        if (!(p instanceof PopupWindow)) p = field(p, "popupWindow");
        assertTrue(name + " not showing", ((PopupWindow) p).isShowing());
        return ((PopupWindow) p).getContentView();
    }

    /** Taps the right button (确定) of the screen's or fragment's iOS-style confirm. */
    static void confirm(Object owner) throws Exception {
        // The owner must have an iosDiaolog field whose popupWindow holds a rightBtn.
        popup(field(owner, "iosDiaolog"), "popupWindow").findViewById(R.id.rightBtn).performClick();
    }

    static String latestToast() {
        return Screens.latestToast();
    }

    /** Requests to the path in the stand-in's log so far. */
    static int requests(String path) throws Exception {
        File log = Backend.log();
        int n = 0;
        for (String l : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
            // Counts lines of the exact forms POST /path followed by a space, or POST /path alone,
            // so a path that merely starts the same is not counted.
            if (l.startsWith("POST /" + path + " ") || l.equals("POST /" + path)) n++;
        }
        return n;
    }

    /** A real picture file, delivered as the gallery's content uri. */
    static Uri picture() throws Exception {
        // A 64 by 48 RGB image with one coloured pixel is enough to be a decodable picture.
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        img.setRGB(3, 3, 0x1e78c8);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick" + System.nanoTime() + ".png");
        ImageIO.write(img, "png", f);
        // Each call registers a new content uri whose stream reads the PNG, so the app reads it
        // like a gallery pick.
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new FileInputStream(f));
        return uri;
    }

    /** On the ask screen: waits for the categories, types the text, ticks the first category. */
    static AskActivity2 fill(AskActivity2 ask, String text) {
        // The category 股权融资 appearing means the categories have loaded, so the grid below has
        // cells to tap.
        await(ask, "股权融资");
        ((EditText) ask.findViewById(R.id.et_content)).setText(text);
        GridView kinds = ask.findViewById(R.id.gv2);
        // The first category cell is ticked through its radio button; tests that check the
        // category expect 股权融资 here.
        kinds.getChildAt(0).findViewById(R.id.xzyw_radiobutton_gpzy).performClick();
        return ask;
    }

    static AskActivity2 askScreen(Activity home) {
        // The second bottom tab is the Ask tab; a short settle lets it show before its new-ask
        // button is tapped.
        home.findViewById(R.id.bll_2).performClick();
        Screens.settle(300);
        home.findViewById(R.id.new_ask).performClick();
        return (AskActivity2) Screens.next(home);
    }

    /** Publishes the filled ask screen; answers the new question's screen. */
    static Activity publish(AskActivity2 ask, String text) {
        ask.findViewById(R.id.bar_right).performClick();
        // Publishing starts the new question's screen, which must show the text.
        Activity wt = Screens.awaitStart(WTContentActivity.class);
        assertTrue(String.valueOf(wt), wt instanceof WTContentActivity);
        await(wt, text);
        return wt;
    }

    /** Asks a question from the Ask tab as the one logged in. */
    static Activity ask(String text) {
        return publish(fill(askScreen(home()), text), text);
    }

    static FragmentAsk2 askTab(Activity home) {
        // The Ask tab is found among the home screen's fragments; an AssertionError is raised if
        // it is not there.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentAsk2) return (FragmentAsk2) f;
        }
        throw new AssertionError("no Ask tab");
    }

    /** In the Ask tab's sort pop-up, picks the entry (0 hot, 1 newest, 2 waiting for an answer). */
    static void sort(Activity home, int which) throws Exception {
        askTab(home).getView().findViewById(R.id.ll_ask_type).performClick();
        // The sort list lives in the fragment's popView, under its popupWindow2 field.
        ListView l = popup(field(askTab(home), "popView"), "popupWindow2").findViewById(R.id.gv);
        shadowOf(l).performItemClick(which);
    }

    /** Opens the question from the Ask tab's newest list. */
    static Activity openFromAskTab(Activity home, String text) throws Exception {
        home.findViewById(R.id.bll_2).performClick();
        Screens.settle(500);
        // Sorting by newest puts a just-asked question near the top of the list.
        sort(home, 1);
        ListView list = askTab(home).getView().findViewById(R.id.listView);
        shadowOf(list).performItemClick(awaitRow(list, text));
        Activity wt = Screens.next(home);
        await(wt, text);
        return wt;
    }

    /** On a question's screen, sends an answer; answers the reloaded screen. */
    static Activity answer(Activity wt, String text) {
        ((EditText) wt.findViewById(R.id.wtxq_edit_srhd)).setText(text);
        wt.findViewById(R.id.wtxq_text_fs).performClick();
        // Sending starts a new question screen, which is returned once it shows the answer.
        Activity again = Screens.awaitStart(WTContentActivity.class);
        await(again, text);
        return again;
    }

    /** Opens the answer with the text from the question's screen. */
    static HDXQActivity openAnswer(Activity wt, String text) {
        ListView answers = wt.findViewById(R.id.listView);
        // Tapping the row opens the answer's HDXQActivity, which must show the text.
        shadowOf(answers).performItemClick(awaitRow(answers, text));
        HDXQActivity hd = (HDXQActivity) Screens.next(wt);
        await(hd, text);
        return hd;
    }

    // ---- jobs

    @Test
    public void askWithAPictureOpensTheNewQuestion() throws Exception {
        as(ASKER, ASKER_ID);
        String text = "天使轮估值怎么定？" + uniq();
        AskActivity2 ask = fill(askScreen(home()), text);
        // The first picture cell opens a chooser pop-up; textView27 starts a pick for a result,
        // and the result is then fed a picture uri.
        shadowOf((GridView) ask.findViewById(R.id.gv)).performItemClick(0);
        popup(ask.popWindow, "popupWindow").findViewById(R.id.textView27).performClick();
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        // One picture picked gives 1/4.
        assertEquals("图片上传（选填）（1/4）", text(ask, R.id.tv_img_tips));
        Activity wt = publish(ask, text);
        assertEquals("提问成功", Screens.awaitToast("提问成功"));
        assertTrue(all(wt).contains("股权融资"));
        // A new question has no answers and shows the one picture it was asked with.
        assertEquals("0回答", text(wt, R.id.ask_huida));
        assertEquals(1, ((GridView) wt.findViewById(R.id.gv)).getAdapter().getCount());
    }

    @Test
    public void fourPicturesCountFourAndTheFourthOpensNoChooser() throws Exception {
        as(ASKER, ASKER_ID);
        AskActivity2 ask = fill(askScreen(home()), "四张图片" + uniq());
        GridView grid = ask.findViewById(R.id.gv);
        // Each pass fills the next empty cell, so cells 0 to 3 each get a picture.
        for (int i = 0; i < 4; i++) {
            shadowOf(grid).performItemClick(i);
            popup(ask.popWindow, "popupWindow").findViewById(R.id.textView27).performClick();
            Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
            shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture()));
        }
        assertEquals("图片上传（选填）（4/4）", text(ask, R.id.tv_img_tips));
        shadowOf(grid).performItemClick(3);
        // With four pictures, tapping the last cell leaves the chooser pop-up hidden.
        assertFalse(((PopupWindow) field(ask.popWindow, "popupWindow")).isShowing());
    }

    @Test
    public void browseFilterAndOpen() throws Exception {
        as(ASKER, ASKER_ID);
        String text = "债权还是股权？" + uniq();
        ask(text);
        Activity home = home();
        home.findViewById(R.id.bll_2).performClick();
        Screens.settle(500);
        sort(home, 1);
        View tab = askTab(home).getView();
        assertEquals("最新问题", ((TextView) tab.findViewById(R.id.tv_ask_type)).getText().toString());
        ListView list = tab.findViewById(R.id.listView);
        // The question was just asked, so with newest first it has to become row 0.
        Screens.await("the newest first", () -> rowWith(list, text) == 0);
        assertEquals(0, awaitRow(list, text));
        // a category the question is not in leaves it out; its own brings it back
        tab.findViewById(R.id.ll_type).performClick();
        GridView kinds = popup(field(askTab(home), "popView"), "popupWindow1").findViewById(R.id.gv);
        // The category grid's rows are read as texts to find 债权融资's position.
        int other = rows(kinds).indexOf("债权融资");
        shadowOf(kinds).performItemClick(other);
        // A category the question is not in drops it from the list.
        Screens.await("the list of 债权融资", () -> rowWith(list, text) < 0);
        assertEquals("债权融资", ((TextView) tab.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(-1, rowWith(list, text));
        tab.findViewById(R.id.ll_type).performClick();
        // Choosing 股权融资, the category fill ticks, brings the question back.
        shadowOf(kinds).performItemClick(rows(kinds).indexOf("股权融资"));
        shadowOf(list).performItemClick(awaitRow(list, text));
        Activity wt = Screens.next(home);
        await(wt, text);
        assertEquals("问答详情", text(wt, R.id.bar_title));
    }

    @Test
    public void theAskersPictureOpensTheirPageOnceTheQuestionHasCome() {
        // The screen is created, started and resumed but not yet made visible, so it has not asked
        // for the question.
        ActivityController<WTContentActivity> screen = Robolectric.buildActivity(WTContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WTContentActivity.class).putExtra("refer_id", 1))
                .create().start().resume();
        // tapped before the question has come (the screen asks for it once it is shown): nothing opens
        screen.get().findViewById(R.id.ask_headimg).performClick();
        // A tap before the question arrives starts nothing.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        // Making the screen visible is what makes it ask for the question.
        Activity wt = screen.visible().get();
        // Polls the private wtxqBean field until the question is there; only then does the picture
        // open the asker's page.
        Screens.await("the question", () -> ReflectionHelpers.getField(wt, "wtxqBean") != null);
        wt.findViewById(R.id.ask_headimg).performClick();
        assertEquals(GWCententActivity.class.getName(), shadowOf(wt).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adviserAnswersRepliesAndLikes() throws Exception {
        as(ASKER, ASKER_ID);
        String q = "并购贷款要什么条件？" + uniq();
        ask(q);
        as(ADVISER, ADVISER_ID);
        // The answer carries the question's unique text, so it is found only under this question.
        Activity wt = answer(openFromAskTab(home(), q), "需要看并购标的" + q);
        assertEquals("1回答", text(wt, R.id.ask_huida));
        HDXQActivity hd = openAnswer(wt, "需要看并购标的");
        ((EditText) hd.findViewById(R.id.wtxq_edit_srhd)).setText("补充：还要担保");
        hd.findViewById(R.id.wtxq_text_fs).performClick();
        assertEquals("发送成功", Screens.awaitToast("发送成功"));
        awaitRow((ListView) hd.findViewById(R.id.listView), "补充：还要担保");
        // One reply to the answer counts one comment.
        assertEquals("1评论", Screens.awaitEqual("1评论", () -> text(hd, R.id.pinglunCount)));
        hd.findViewById(R.id.ll_zan).performClick();
        assertEquals("点赞成功", Screens.awaitToast("点赞成功"));
        assertEquals("1点赞", Screens.awaitEqual("1点赞", () -> text(hd, R.id.zanCount)));
    }

    @Test
    public void collectAndLikeToggleTheirFlagsAndCounts() throws Exception {
        as(ASKER, ASKER_ID);
        String q = "贷款利率多少？" + uniq();
        Activity wt = ask(q);
        // The favourite button toggles: the first tap collects and the second takes it back, each
        // with its own toast, label and count.
        wt.findViewById(R.id.right_sc).performClick();
        assertEquals("收藏成功", Screens.awaitToast("收藏成功"));
        assertEquals("已收藏", Screens.awaitEqual("已收藏", () -> text(wt, R.id.ll_sc_text)));
        assertEquals("1收藏", Screens.awaitEqual("1收藏", () -> text(wt, R.id.ask_shoucang)));
        wt.findViewById(R.id.right_sc).performClick();
        assertEquals("取消收藏", Screens.awaitToast("取消收藏"));
        assertEquals("收藏", Screens.awaitEqual("收藏", () -> text(wt, R.id.ll_sc_text)));
        assertEquals("0收藏", Screens.awaitEqual("0收藏", () -> text(wt, R.id.ask_shoucang)));
        // like an answer from the question's list, then take it back
        Activity wt2 = answer(wt, "自问自答" + q);
        ListView answers = wt2.findViewById(R.id.listView);
        int row = awaitRow(answers, "自问自答");
        // The like is tapped on a fresh view from getView, so it does not need the row to be laid
        // out.
        View v = answers.getAdapter().getView(row, null, answers);
        v.findViewById(R.id.ll_zan).performClick();
        // The rows are read again from the adapter, so the count is seen only after the list's
        // data changed.
        Screens.await("the like counted", () -> rows(answers).get(row).contains("1点赞"));
        assertTrue(rows(answers).get(row).contains("1点赞"));
        // A second tap on the same answer's like takes it back to 0.
        answers.getAdapter().getView(row, null, answers).findViewById(R.id.ll_zan).performClick();
        Screens.await("the like taken back", () -> rows(answers).get(row).contains("0点赞"));
        assertTrue(rows(answers).get(row).contains("0点赞"));
    }

    @Test
    public void emptyQuestionOrAnswerIsRefusedBeforeAnyRequest() throws Exception {
        as(ASKER, ASKER_ID);
        // The number of ask/refer requests so far, to compare after the refusals.
        int before = requests("ask/refer");
        AskActivity2 ask = askScreen(home());
        await(ask, "股权融资");
        ((EditText) ask.findViewById(R.id.et_content)).setText("   ");
        ask.findViewById(R.id.bar_right).performClick();
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.et_content)).setText("没有选类型的问题");
        ask.findViewById(R.id.bar_right).performClick();
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        // Waits until the app has had its answers, so a request sent late would still be counted
        // below.
        Screens.await("the app's answers", Screens::answered);
        assertEquals(before, requests("ask/refer"));
    }

    @Test
    public void deleteOnlyOnesOwnAnswerAndQuestions() throws Exception {
        as(ASKER, ASKER_ID);
        String q = "可转债怎么发？" + uniq();
        ask(q);
        as(ADVISER, ADVISER_ID);
        answer(openFromAskTab(home(), q), "顾问的回答" + q);
        // the asker may not delete the adviser's answer: it offers a follow instead
        as(ASKER, ASKER_ID);
        HDXQActivity theirs = openAnswer(openFromAskTab(home(), q), "顾问的回答");
        // The asker's view of the adviser's answer offers no delete.
        assertFalse(all(theirs).contains("删除回答"));
        // the adviser deletes it
        as(ADVISER, ADVISER_ID);
        Activity wt = openFromAskTab(home(), q);
        HDXQActivity mine = openAnswer(wt, "顾问的回答");
        assertEquals("删除回答", text(mine, R.id.del_or_gz));
        mine.findViewById(R.id.del_or_gz).performClick();
        // The delete asks for confirmation on HDXQActivity's own iosDiaolog.
        confirm(mine);
        assertEquals("删除成功", Screens.awaitToast("删除成功"));
        Screens.await("the answer's screen closed", mine::isFinishing);
        assertTrue(mine.isFinishing());
        // the asker deletes the question from My questions in edit mode
        as(ASKER, ASKER_ID);
        Activity home = home();
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(800);
        home.findViewById(R.id.my_ask_ll).performClick();
        AskMannagerActivity my = (AskMannagerActivity) Screens.next(home);
        ListView list = my.findViewById(R.id.listView);
        int row = awaitRow(list, q);
        // the row shows its favourites and its replies apart
        assertEquals("0收藏", ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.sc)).getText().toString());
        // bar_right switches to edit mode, the tapped row is selected, and del asks for
        // confirmation in the first fragment.
        my.findViewById(R.id.bar_right).performClick();
        list.getAdapter().getView(row, null, list).performClick();
        my.findViewById(R.id.del).performClick();
        confirm(my.getSupportFragmentManager().getFragments().get(0));
        assertEquals("操作成功", Screens.awaitToast("操作成功"));
        Screens.await("the question gone", () -> rowWith(list, q) < 0);
        assertEquals(-1, rowWith(list, q));
        // After the delete, edit mode ends and bar_right reads 编辑 again.
        assertEquals("编辑", Screens.awaitEqual("编辑", () -> text(my, R.id.bar_right)));
    }

    @Test
    public void myQuestionsAndAnswersByRole() throws Exception {
        // asked from the adviser's institution page, so it is put to that adviser
        as(ASKER, ASKER_ID);
        String q = "想请贵机构看看项目" + uniq();
        // The institution page for the adviser's id; asking from it puts the question to that
        // adviser.
        Activity jg = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), JGXQActivity.class)
                .putExtra("id", ADVISER_ID));
        // Its ask button does nothing until the page's data is loaded.
        Screens.await("the institution's page", () -> loaded(jg));
        jg.findViewById(R.id.jgxq_button_wyzx).performClick();
        publish(fill((AskActivity2) Screens.next(jg), q), q);
        Activity home = home();
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(800);
        home.findViewById(R.id.my_ask_ll).performClick();
        Activity mine = Screens.next(home);
        // The asker's My questions screen shows the question under 我的问题.
        assertEquals("我的问题", text(mine, R.id.bar_title));
        awaitRow((ListView) mine.findViewById(R.id.listView), q);
        // the adviser finds it under received, answers, and finds it under answered
        as(ADVISER, ADVISER_ID);
        home = home();
        home.findViewById(R.id.bll_4).performClick();
        Screens.settle(800);
        home.findViewById(R.id.my_ask_ll).performClick();
        AskMannagerActivity my = (AskMannagerActivity) Screens.next(home);
        // tv_2 switches to the received list, which is held by fragment2.
        my.findViewById(R.id.tv_2).performClick();
        Screens.settle(800);
        ListView received = ((Fragment) field(my, "fragment2")).getView().findViewById(R.id.listView);
        int row = awaitRow(received, q);
        received.getAdapter().getView(row, null, received).performClick();
        Activity wt = Screens.next(my);
        await(wt, q);
        answer(wt, "可以，请发BP" + q);
        // tv_3 switches to the answered list in fragment3, where the question must appear after
        // the answer.
        my.findViewById(R.id.tv_3).performClick();
        Screens.settle(800);
        awaitRow((ListView) ((Fragment) field(my, "fragment3")).getView().findViewById(R.id.listView), q);
    }
}
