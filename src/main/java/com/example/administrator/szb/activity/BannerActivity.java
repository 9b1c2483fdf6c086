/*
 * Shows a web page whose URL and toolbar title arrive as intent extras, with JavaScript and DOM
 * storage turned on, and exposes a JavaScriptInterfaceZX to the page under the name
 * registerActionAndroid. onCreate starts the page load and also an asynchronous user-info request,
 * whose result lands in userInfo2. Script in the page calls back into the bridge. postMessage
 * routes a logged-out user to registration. inviteRegister builds a share message from userInfo2
 * once it has arrived.
 */
package com.example.administrator.szb.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.UserInfo2;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.ShareUtils;

import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class BannerActivity extends BaseActivity {
    @Bind(R.id.banner_webview)
    WebView textWeb;
    private String title = "";
    private String url = "";
    private String shareImg = "";
    private String shareTitle = "";
    private String shareContent = "";

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        // A missing extra yields null here, replacing the empty-string defaults of these fields.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareContent = getIntent().getStringExtra("shareContent");
        shareImg = getIntent().getStringExtra("shareImg");
        initToolbar(R.id.banner_toolbar_include, title);
        textWeb.getSettings().setJavaScriptEnabled(true);
        textWeb.getSettings().setDomStorageEnabled(true);
        //使用addJavascriptInterface注入JSNI方法
        textWeb.addJavascriptInterface(new JavaScriptInterfaceZX(this), "registerActionAndroid");//HTML和Android约定的接口名registerActionAndroid
        // loadUrl comes after addJavascriptInterface because an injected object only becomes
        // visible to pages loaded after that call.
        textWeb.loadUrl(url);
        //请求用户信息
        CheckInfoUtils.requestUserInfo(activity, new CheckInfoUtils.OnStatusListener() {

            @Override
            public void onStatus(int status) {

            }

            @Override
            public void onName(UserInfo2 userInfo) {
                //获取用户信息成功
                userInfo2 = userInfo;
            }

            @Override
            public void onFail() {
            }
        });
        //禁用长按复制
        CommonPost.stopWebViewCopy(textWeb);
    }

    /**
     * Stays null until the user-info request succeeds, since onStatus and onFail leave it
     * untouched, so the bridge methods must cope with null.
     */
    UserInfo2 userInfo2;

    /**
     * Bridge object whose annotated methods are invoked by page script on a WebView background
     * thread rather than on the UI thread.
     */
    private class JavaScriptInterfaceZX {
        Activity activity;

        public JavaScriptInterfaceZX(Activity activity) {
            this.activity = activity;
        }

        /**
         * 未登录时跳转注册，已登录时提示
         */
        @JavascriptInterface
        public void postMessage(Object msg) {
            // A user id of 0 is treated as not logged in.
            if (SampleApplicationLike.getUserloginInstance().getId() == 0) {
                startActivity(new Intent(activity, RegisterActivity_info.class));
            } else {
                DialogUtil.showToast(activity, "您已经在登录状态中");
            }
        }

        /**
         * 邀请注册
         */
        @JavascriptInterface
        public void inviteRegister(Object msg) {
            String strtips = "【示例应用】";
            // Example: if getReal_name() returns ["A","B"], parsing yields two strings and strtips
            // gains "A"; an empty array or missing user info leaves only the prefix.
            if (null != userInfo2) {
                List<String> stringList = JSON.parseArray(userInfo2.getReal_name(), String.class);
                if (null != stringList && stringList.size() > 0) {
                    strtips += stringList.get(0);
                }
            }
            // Nothing is shared for a logged-out user; the share link carries the stored user id,
            // and the head image falls back to "" when user info has not arrived yet.
            if (CheckInfoUtils.isLogin(activity)) {
                String sharestring = strtips + "有个上市公司业务想和您谈谈";
                String sharestring2 = "聊业务，扩人脉，领红包~";
                String headimg = null != userInfo2 ? userInfo2.getHeadimg() : "";
                ShareUtils.share(activity, headimg, "https://app.example/web/login/registerPresenter?id=" + SPUtils.getUserId(), sharestring, sharestring2);
            }
        }
    }
}
