/*
 * Logs in as an ordinary user and starts each of the user's screens with the extras that screen
 * expects. Before the screens start, it opens the My tab so the profile is stored, and submits a
 * new project to institution 1 through HttpUtils. It threads that project's id into every screen
 * that shows, cancels or routes an order. Last, it logs in as institution 1 and opens the same
 * project from the institution's side. The order is needed: the project exists only after the user
 * is logged in, and it can only be opened as the receiver after the second login.
 */
package com.example.administrator.szb;

import static com.example.administrator.szb.ScreenRun.go;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.administrator.szb.activity.AllJGActivity;
import com.example.administrator.szb.activity.AskActivity;
import com.example.administrator.szb.activity.AskMannagerActivity;
import com.example.administrator.szb.activity.AskNewActivity;
import com.example.administrator.szb.activity.BGZRSearch_new;
import com.example.administrator.szb.activity.FWJGActivity;
import com.example.administrator.szb.activity.FastZXActivity;
import com.example.administrator.szb.activity.FeedBackActivity;
import com.example.administrator.szb.activity.GWCententActivity;
import com.example.administrator.szb.activity.GZGLActivity;
import com.example.administrator.szb.activity.GZMyActivity;
import com.example.administrator.szb.activity.GuanZhuActivity;
import com.example.administrator.szb.activity.HDXQActivity;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.IdCardRzActivity;
import com.example.administrator.szb.activity.IdCardRzSuccessActivity;
import com.example.administrator.szb.activity.JFGLActivity;
import com.example.administrator.szb.activity.JGXQActivity;
import com.example.administrator.szb.activity.JSWebViewActivity;
import com.example.administrator.szb.activity.MessageActivity;
import com.example.administrator.szb.activity.MingPianActivity;
import com.example.administrator.szb.activity.MingPianSuccessActivity;
import com.example.administrator.szb.activity.MyAnswerActivity;
import com.example.administrator.szb.activity.MyCollectionActivity;
import com.example.administrator.szb.activity.MyGZActivity;
import com.example.administrator.szb.activity.MyHDActivity;
import com.example.administrator.szb.activity.MyInfoActivity;
import com.example.administrator.szb.activity.MyInfoActivity2;
import com.example.administrator.szb.activity.MyInfoEditActivity;
import com.example.administrator.szb.activity.MySuPeiActivity;
import com.example.administrator.szb.activity.MyXM2Activity;
import com.example.administrator.szb.activity.MyXMActivity;
import com.example.administrator.szb.activity.MyZXActivity;
import com.example.administrator.szb.activity.PZYQActivity;
import com.example.administrator.szb.activity.SPFBActivity;
import com.example.administrator.szb.activity.SQXMActivity;
import com.example.administrator.szb.activity.SZActivity;
import com.example.administrator.szb.activity.Search2Activity;
import com.example.administrator.szb.activity.SearchActivity;
import com.example.administrator.szb.activity.SearchYWActivity;
import com.example.administrator.szb.activity.SearchYWActivity_new;
import com.example.administrator.szb.activity.ShouCangActivity;
import com.example.administrator.szb.activity.ShouCangTmp;
import com.example.administrator.szb.activity.SubmitActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.TWFBActivity;
import com.example.administrator.szb.activity.TelUpdateActivity;
import com.example.administrator.szb.activity.TestActivity;
import com.example.administrator.szb.activity.TestEditActivity;
import com.example.administrator.szb.activity.UserEditActivity;
import com.example.administrator.szb.activity.WDGLNEWActivity;
import com.example.administrator.szb.activity.WTContentActivity;
import com.example.administrator.szb.activity.WbShareTransActivity;
import com.example.administrator.szb.activity.WebViewActivity;
import com.example.administrator.szb.activity.WecomeActivity;
import com.example.administrator.szb.activity.XGMMActivity;
import com.example.administrator.szb.activity.XMGLActivity;
import com.example.administrator.szb.activity.XMXQActivity_my;
import com.example.administrator.szb.activity.XMXQActivity_other;
import com.example.administrator.szb.activity.XZGWYWActivity;
import com.example.administrator.szb.activity.XZJGActivity;
import com.example.administrator.szb.activity.XZYWActivity;
import com.example.administrator.szb.activity.YHCenterActivity;
import com.example.administrator.szb.activity.YJFKActivity;
import com.example.administrator.szb.activity.ZDYHActivity;
import com.example.administrator.szb.activity.ask.AskActivity2;
import com.example.administrator.szb.activity.layout.RZActivity;
import com.example.administrator.szb.activity.layout.RZCenterActivity;
import com.example.administrator.szb.activity.layout.RZFirstActivity;
import com.example.administrator.szb.activity.layout.RZNextActivity;
import com.example.administrator.szb.activity.layout.UserCenterActivity;
import com.example.administrator.szb.activity.luyan.LuYanDeatilActivity;
import com.example.administrator.szb.activity.luyan.LuYanNewActivity;
import com.example.administrator.szb.activity.luyan.MyLuYanActivity;
import com.example.administrator.szb.activity.normalproject.NewProActivity;
import com.example.administrator.szb.activity.normalproject.NewProBGZRActivity;
import com.example.administrator.szb.activity.normalproject.ProductDetail2Activity;
import com.example.administrator.szb.activity.normalproject.ProductDetailActivity;
import com.example.administrator.szb.activity.normalproject.SelectBusinessActivity;
import com.example.administrator.szb.activity.normalproject.SelectJGActivity;
import com.example.administrator.szb.activity.supei.SuPeiActivity;
import com.example.administrator.szb.activity.supei.SuPeiDeatilActivity;
import com.example.administrator.szb.activity.supei.SuPeiNew2Activity;
import com.example.administrator.szb.activity.supei.SuPeiNewActivity;
import com.example.administrator.szb.activity.teseservice.TeseActivity;
import com.example.administrator.szb.activity.teseservice.TeseDeatils;
import com.example.administrator.szb.activity.webviews.WebViews2Activity;
import com.example.administrator.szb.activity.webviews.WebViewsActivity;
import com.example.administrator.szb.activity.yue.YueActivity;
import com.example.administrator.szb.activity.yue.YueDetailActivity;
import com.example.administrator.szb.view.bigpic.ShowPictureActivity;
import com.example.administrator.szb.xzyw.BGZRActivity;
import com.example.administrator.szb.xzyw.DXZFActivity;
import com.example.administrator.szb.xzyw.DZJCActivity;
import com.example.administrator.szb.xzyw.FHBSActivity;
import com.example.administrator.szb.xzyw.GGPZActivity;
import com.example.administrator.szb.xzyw.GPZYActivity;
import com.example.administrator.szb.xzyw.GQDRActivity;
import com.example.administrator.szb.xzyw.QYLCActivity;
import com.example.administrator.szb.xzyw.SBZRActivity;
import com.example.administrator.szb.xzyw.SuccessActivity;
import com.example.administrator.szb.xzyw.XYDKActivity;
import com.example.administrator.szb.bean.RZInfo;
import com.example.administrator.szb.config.FragmentsFlag;

import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.SPUtils;

import com.alibaba.fastjson.JSON;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Every screen of an ordinary certified user (13900000001) starts with its starter's extras and shows its views. */
@RunWith(RobolectricTestRunner.class)
public class AllScreensUserTest {

    /**
     * Runs once for the class; both logins and the project post below need the backend to be
     * listening.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** What RZFirstActivity hands on: the user's certification data as User/approveinfo gives it. */
    private static RZInfo rzInfo() {
        // Parsed straight into RZInfo with result 1. The photo fields are empty strings, and
        // real_name and work_tel are one-element JSON arrays, matching what RZNextActivity
        // receives as its "rzInfo" extra.
        return JSON.parseObject("{\"result\":1,\"data\":{\"mobile\":\"13900000001\",\"card_photo\":\"\","
                + "\"card_photo_back\":\"\",\"city_id\":\"440304\",\"city_name\":\"广东-深圳\",\"company\":\"星图科技有限公司\","
                + "\"headimg\":\"/uploads/seed/head4.png\",\"real_name\":[\"王芳\"],\"work_tel\":[\"0755-83000004\"]}}", RZInfo.class);
    }

    /** Opens the My tab, as a user does after logging in (it keeps the user's profile for later screens). */
    private static void myTab(Activity home) {
        // bll_4 is the fourth tab button on the home screen.
        home.findViewById(R.id.bll_4).performClick();
        // The wait ends only once SPUtils holds a non-null "users_info"; before that, screens
        // reading the profile would find nothing.
        Screens.await("the profile kept", () -> SPUtils.getDatasString("users_info") != null);
    }

    /** Sends a project to institution 1 as NewProBGZRActivity's submit does (old-share transfer); gives its id. */
    private static int project(Activity from) {
        // These form fields are posted to submitbusform; the keys are the request's parameter
        // names.
        Map<String, Object> map = new HashMap<>();
        // The project goes to institution id 1, the same id the second login waits for at the end
        // of the test.
        map.put("counselor_id", 1);
        // Taken from SPUtils, so this must run after the login has stored the user.
        map.put("users_id", SPUtils.getUserId());
        // 31 is the old-share-transfer leaf of category 3, the same id the institution test
        // selects.
        map.put("business_id", 31);
        map.put("namelink", "王芳");
        map.put("tel", "13900000001");
        // nanoTime makes each run's content different, so every run creates a fresh project
        // instead of matching an older one.
        map.put("content", "项目" + System.nanoTime());
        // A one-element array, because the anonymous listener cannot assign to a local variable;
        // null means no answer yet.
        String[] id = new String[1];
        // The request is asynchronous; the listener writes the result into id[0], and the wait
        // below polls for it.
        HttpUtils.post(from, "https://www.service.example/api/base/submitbusform", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                // The response body is taken as the new project's id in decimal text.
                id[0] = str;
            }

            @Override
            public void onFailure(int requestCode, String str) {
                // Writing "-1" on failure ends the wait at once, and the assertion below then
                // reports the failure instead of waiting.
                id[0] = "-1";
            }
        });
        // Polls until either callback has written into id[0].
        Screens.await("the project's id", () -> id[0] != null);
        // Fails unless the body parses as an int greater than 0. A non-numeric body makes
        // Integer.parseInt throw NumberFormatException instead of failing the assertion.
        assertTrue("no project: " + id[0], id[0] != null && Integer.parseInt(id[0]) > 0);
        // For example, a body of "57" returns 57.
        return Integer.parseInt(id[0]);
    }

    @Test
    public void screensOfAnOrdinaryUserStart() {
        // The welcome screen comes first, as on a real start of the app.
        Screens.launch(go(WecomeActivity.class)); // the app starts here
        Accounts.login("13900000001", "123456");
        Activity home = Screens.launch(go(HomeActivity.class));
        myTab(home);
        // The id created here becomes the dd_id and id_dd extras below. SubmitActivity gets it as
        // text through project + "", because its key_id_value is a String extra.
        int project = project(home);
        // Several screens appear more than once with different extras to cover each branch the
        // extras select. Examples are AskMannagerActivity with type 1 and 3, GuanZhuActivity with
        // type 1 and 2, JGXQActivity plain and with is_bgzr, and SuccessActivity with and without
        // "who". XMXQActivity_my and ProductDetailActivity use genre 1 with the new project. The
        // "who" extras pass the enum's ordinal() as an int.
        ScreenRun.startAll(
                go(AllJGActivity.class),
                go(AskActivity.class),
                go(AskMannagerActivity.class).putExtra("type", 1),
                go(AskMannagerActivity.class).putExtra("type", 3),
                go(BGZRSearch_new.class).putExtra("id", 3),
                go(FWJGActivity.class).putExtra("datas", "[{\"is_eval\":0,\"name\":\"华创资本\",\"statusType\":1,\"users_id\":1,\"zhenshi_img\":\"\"}]"),
                go(FastZXActivity.class),
                go(FeedBackActivity.class),
                go(GWCententActivity.class).putExtra("refer_id", 1),
                go(GZGLActivity.class),
                go(GZMyActivity.class),
                go(GuanZhuActivity.class).putExtra("type", 1),
                go(GuanZhuActivity.class).putExtra("type", 2),
                go(HDXQActivity.class).putExtra("image", "/uploads/seed/head1.png").putExtra("refer_id", 2).putExtra("quiz_id", 1),
                go(IdCardRzActivity.class),
                go(IdCardRzSuccessActivity.class),
                go(JFGLActivity.class),
                go(JGXQActivity.class).putExtra("id", 1),
                go(JGXQActivity.class).putExtra("id", 1).putExtra("is_bgzr", true).putExtra("id_type", 3),
                go(AskNewActivity.class),
                go(JSWebViewActivity.class).putExtra("title", "股权融资").putExtra("id", 1),
                go(MessageActivity.class),
                go(MingPianActivity.class),
                go(MingPianSuccessActivity.class),
                go(MyAnswerActivity.class),
                go(MyCollectionActivity.class),
                go(MyGZActivity.class),
                go(MyHDActivity.class),
                go(MyInfoActivity.class).putExtra("type", 0),
                go(MyInfoActivity2.class),
                go(MyInfoEditActivity.class).putExtra("type", 1),
                go(MyInfoEditActivity.class).putExtra("type", 4).putExtra("phone", "13900000001"),
                go(MySuPeiActivity.class),
                go(MyXM2Activity.class),
                go(MyXMActivity.class),
                go(MyZXActivity.class),
                go(PZYQActivity.class),
                go(SPFBActivity.class),
                go(SQXMActivity.class).putExtra("title", "股权融资").putExtra("id", 1).putExtra("type", 2).putExtra("genre", 0),
                go(SZActivity.class),
                go(Search2Activity.class),
                go(SearchActivity.class),
                go(SearchYWActivity.class).putExtra("title", "股权融资").putExtra("id", 1),
                go(SearchYWActivity_new.class).putExtra("id", 1).putExtra("title", "股权融资"),
                go(ShouCangTmp.class),
                go(ShouCangActivity.class),
                go(SubmitActivity.class).putExtra("title", "取消项目").putExtra("hint", "请输入取消项目原因").putExtra("key", "reasons").putExtra("key_id", "indent_id").putExtra("key_id_value", project + "").putExtra("url", "https://www.projecthub.example/api/Indent/cancelindent"),
                go(Success2Activity.class).putExtra("titles", "发布成功").putExtra("content", "已提交"),
                go(Success2Activity.class).putExtra("is_go_home", false).putExtra("titles", "提交成功").putExtra("content", "提交成功"),
                go(TWFBActivity.class),
                go(TelUpdateActivity.class),
                go(TestActivity.class),
                go(TestEditActivity.class),
                go(UserEditActivity.class),
                go(WDGLNEWActivity.class),
                go(WTContentActivity.class).putExtra("refer_id", 1),
                go(WbShareTransActivity.class),
                go(WebViewActivity.class).putExtra("wz_id", 1).putExtra("title", "创业企业如何准备第一轮融资").putExtra("image", "/uploads/seed/article1.png"),
                go(XGMMActivity.class),
                go(XMGLActivity.class),
                go(XMXQActivity_my.class).putExtra("dd_id", project).putExtra("genre", 1),
                go(XMXQActivity_other.class),
                go(XZJGActivity.class).putExtra("id_dd", 0),
                go(XZYWActivity.class),
                go(XZGWYWActivity.class).putExtra("counselor_id", 1),
                go(YHCenterActivity.class),
                go(YJFKActivity.class).putExtra("who", FragmentsFlag.Activity_XMXQ.ordinal()).putExtra("id_dd", 0),
                go(ZDYHActivity.class),
                go(AskActivity2.class),
                go(AskActivity2.class).putExtra("user_id", "1"),
                go(RZActivity.class),
                go(RZCenterActivity.class),
                go(RZFirstActivity.class),
                go(RZNextActivity.class).putExtra("iconPath", "").putExtra("mpPath", "").putExtra("mpPathFan", "").putExtra("rzInfo", rzInfo()),
                go(UserCenterActivity.class).putExtra("refer_id", 1),
                go(LuYanDeatilActivity.class).putExtra("id", 1),
                go(LuYanNewActivity.class),
                go(MyLuYanActivity.class),
                go(NewProActivity.class).putExtra("id", 1).putExtra("uid", 1),
                go(NewProBGZRActivity.class).putExtra("id", 3).putExtra("uid", 1),
                go(ProductDetailActivity.class).putExtra("dd_id", project).putExtra("genre", 1),
                go(SelectBusinessActivity.class),
                go(SelectBusinessActivity.class).putExtra("uid", 1).putExtra("info", "[{\"id\":1,\"title\":\"股权融资\"}]"),
                go(SelectJGActivity.class).putExtra("id_dd", project),
                go(SuPeiActivity.class),
                go(SuPeiDeatilActivity.class).putExtra("id", 1),
                go(SuPeiNewActivity.class).putExtra("mold", 1).putExtra("speed_id", 1),
                go(SuPeiNew2Activity.class).putExtra("speed_id", 3),
                go(TeseActivity.class),
                go(TeseDeatils.class).putExtra("id", 1),
                go(WebViews2Activity.class).putExtra("url", "https://www.demo-site.example/home/staticpub/alxq?id=1").putExtra("bar_title", "案例详情"),
                go(WebViewsActivity.class).putExtra("url", "https://www.demo-site.example/home/staticpub/alxq?id=1").putExtra("bar_title", "案例详情").putExtra("show", true).putExtra("type", 3).putExtra("id", 1).putExtra("titles", "某SaaS企业完成A轮融资").putExtra("contents", "三个月内对接六家机构"),
                go(WebViewsActivity.class).putExtra("bar_title", "法律法规详情").putExtra("showFuJian", true).putStringArrayListExtra("list", new ArrayList<String>()).putExtra("url", "https://www.demo-site.example/home/staticpub/fgzz?id=1"),
                go(YueActivity.class),
                go(YueDetailActivity.class),
                go(ShowPictureActivity.class).putStringArrayListExtra("imagelist", new ArrayList<>(Arrays.asList("https://www.service.example/uploads/seed/head1.png"))).putExtra("position", 0),
                go(BGZRActivity.class).putExtra("id", 3).putExtra("counselor_id", 1),
                go(DXZFActivity.class).putExtra("id", 1).putExtra("counselor_id", 1),
                go(DZJCActivity.class).putExtra("id", 1).putExtra("counselor_id", 1),
                go(FHBSActivity.class).putExtra("title", "财税服务").putExtra("id", 4),
                go(GGPZActivity.class).putExtra("id", 1).putExtra("counselor_id", 1),
                go(GPZYActivity.class).putExtra("id", 1).putExtra("counselor_id", 1),
                go(GQDRActivity.class).putExtra("id", 1).putExtra("counselor_id", 1),
                go(QYLCActivity.class).putExtra("id", 1).putExtra("counselor_id", 1),
                go(SBZRActivity.class).putExtra("id", 1).putExtra("counselor_id", 1),
                go(XYDKActivity.class).putExtra("id", 2).putExtra("counselor_id", 1),
                go(SuccessActivity.class),
                go(SuccessActivity.class).putExtra("who", FragmentsFlag.XMXQActivity.ordinal()));
        // the institution the project went to opens it from its messages
        Accounts.login("13800000001", "123456");
        // The second login replaces the user's session. The wait checks for id 1, the counselor_id
        // the project was sent to, so the screen below opens as the project's receiver.
        Screens.await("the institution's login", () -> SampleApplicationLike.getUserloginInstance().getId() == 1);
        // The same project is opened with genre 2 through ProductDetail2Activity, from the
        // receiving side, whereas the user's side used genre 1.
        ScreenRun.startAll(go(ProductDetail2Activity.class).putExtra("dd_id", project).putExtra("genre", 2));
    }
}
