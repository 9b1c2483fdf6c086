/*
 * Shows one article in a WebView and lets the user share it and mark it as collected. onCreate
 * reads the article id, title and image from the launching Intent, builds the page address from
 * that id plus the logged-in user's id, and loads it with JavaScript on. It also asks the server
 * whether the article is already collected, so the collect icon starts in the matching state.
 * Tapping the icon posts a toggle request, and the page can open the login screen through a
 * JavaScript bridge. onRestart rebuilds and reloads the page, so coming back from login adds the
 * user id to the address.
 */
package com.example.administrator.szb.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.CodeBean;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.ShareUtils;
import com.example.administrator.szb.util.Toasts;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.webview_webview)
    WebView webviewWebview;
    /**
     * Article id from the launching Intent, or -1 when the extra is missing; the same value goes
     * into the page address and into both collect requests.
     */
    private int wz_id = 0;
    private ImageView shoucang;
    /**
     * Refreshed on every initWebView call; any value of 0 or below is treated as logged out.
     */
    private int user_id; //获取userID

    /**
     * Rebuilt by initWebView and reused by share, so share depends on initWebView having filled it
     * first.
     */
    String info = ""; //链接地址
    /**
     * Title and image come from Intent extras and are null when an extra is absent; share passes
     * both on.
     */
    String title = "";
    String image = "";


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        // Must follow setContentView, because binding looks up webview_webview in the inflated
        // layout, and initWebView needs that field set.
        ButterKnife.bind(this);
        shoucang = (ImageView) findViewById(R.id.shoucang);
        shoucang.setVisibility(View.VISIBLE);
        // Adds this activity to the shared list returned by
        // SampleApplicationLike.getActivitiesInstance().
        SampleApplicationLike.getActivitiesInstance().add(this);
        initToolbarThreeImage(R.id.webview_toolbar_include, "资讯详情", R.drawable.share, new Callback() {
            @Override
            public void doSomeThing() {
                share();
            }
        });

        // Order matters: hasIntent sets wz_id before initWebView puts it into the address and
        // before getIsCollect sends it.
        hasIntent();
        initWebView();
        shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestShouCang();
            }
        });
        // Runs on every open, even when logged out, and sends whatever SPUtils.getUserId() returns
        // at that moment.
        getIsCollect();
    }


    /**
     * Copies the Intent extras into fields; an absent wz_id becomes -1, and absent strings become
     * null.
     */
    private void hasIntent() {
        wz_id = getIntent().getIntExtra("wz_id", -1);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initWebView() {
        CommonPost.stopWebViewCopy(webviewWebview);
        // Read on every call rather than cached once, so a login completed while this screen was
        // stopped is picked up when onRestart calls this method again.
        user_id = SampleApplicationLike.getUserloginInstance().getId();
        info ="";
        // Example: wz_id 42 with user_id 0 ends the address in article_id=42, while user_id 7
        // gives article_id=42&users_id=7.
        if (user_id <= 0) { //用getID来判断是否已经登陆
            info = "https://www.article-portal.example/home/Staticpub/articledetails?article_id=" + wz_id;
        } else {
            info = "https://www.article-portal.example/home/Staticpub/articledetails?article_id=" + wz_id + "&users_id=" + user_id;
        }

        //setSupportZoom 设置是否可以缩放（false：不能放大缩小，true是可以缩放）
        WebSettings webSettings = webviewWebview.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置初始的缩放比例
        webviewWebview.setInitialScale(5);
        // A wide viewport together with overview mode lays the page out at its own width and then
        // zooms out so the whole width fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //加载网页图片
        webSettings.setLoadsImagesAutomatically(true);

        webviewWebview.loadUrl(info);
        webviewWebview.setWebChromeClient(new WebChromeClient());
        webviewWebview.getSettings().setJavaScriptEnabled(true);
        // Exposes JavaScriptInterfaceZX to page scripts under the name loginActionAndroid, so a
        // page can call loginActionAndroid.postMessage(...) to open the login screen.
        webviewWebview.addJavascriptInterface(new JavaScriptInterfaceZX(this), "loginActionAndroid");
        // Replaces the default client so that links stay inside this WebView, images are resized
        // after each load, and load errors appear as toasts.
        webviewWebview.setWebViewClient(new MyWebViewClient());
        webSettings.setUseWideViewPort(true);

        // Mixed content mode is set only above API 19; compatibility mode lets an HTTPS page load
        // some HTTP sub-resources such as images.
        if (Build.VERSION.SDK_INT > 19) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);
    }








    /**
     * Asks for a fixed list of permissions with request code 123, but only on API 23 and above,
     * where permissions are granted at run time. The answer arrives in onRequestPermissionsResult,
     * which takes no action on it.
     */
    private void shouQuan() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS
            };

            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                break;
        }
    }


    /**
     * Keeps navigation inside this screen and post-processes each page once it has finished
     * loading.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished load, including pages reached through links, so the images
            // on each page get resized.
            imgReset();//重置图片大小的函数
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every requested address in this same WebView and returns true, which tells the
            // WebView the navigation was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The empty-string prefix turns a null description into the text null, so the toast
            // call always gets a string.
            Toasts.show(WebViewActivity.this, "" + description, 0);
        }
    }

    /**
     * Shares the current article address with &app=1 appended; info always carries a query string,
     * so & is the right joiner. The title is used as both the share title and the content text.
     */
    private void share() {
        String content = "";
        content += title;
        ShareUtils.share(activity, image, info+"&app=1", title, content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("pdf", "onActivityResult: why");
    }

    private class JavaScriptInterfaceZX {
        Activity activity;

        public JavaScriptInterfaceZX(Activity activity) {
            this.activity = activity;
        }

        /**
         * Ignores the message content and opens LoginNewActivity; startActivity here resolves to
         * the outer activity's method.
         */
        @JavascriptInterface
        public void postMessage(Object message) {
            Log.d("pdf", "postMessage: +++++++han to");
            startActivity(new Intent(activity, LoginNewActivity.class));
        }
    }

    /**
     * Injects a script into the loaded page that gives every img element full width and automatic
     * height, so wide pictures scale down to the screen width and keep their proportions.
     */
    private void imgReset() {
        //重置webview中img标签的图片大小宽度

        webviewWebview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{var img = objs[i];       " +
                "img.style.width = '100%';       " +
                "img.style.height = 'auto';   " +
                "}" +
                "})()");
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onRestart() {
        super.onRestart();
        initWebView();
    }

    //收藏

    public void requestShouCang() {
        if (!SPUtils.isLogin()) {
            //去登录
            startActivity(new Intent(this, LoginNewActivity_two.class));
        } else {

            Map<String, Object> params = new HashMap<>();
            params.put("code", HttpUtil.getParam());
            // The two requests use different keys for the user id: id here, and users_id in
            // getIsCollect.
            params.put("id", SPUtils.getUserId() + "");
            params.put("article_id", wz_id + "");
            HttpUtils.post(activity, "https://www.article-portal.example/api/Article/article_collect", params, new OnResultListener() {
                @Override
                public void onSuccess(int requestCode, String str) {
                    // Code 0 means the article is now collected and any other code means the
                    // collection was removed; the message is overwritten locally before it is
                    // shown.
                    CodeBean codeBean = JSON.parseObject(str, new TypeReference<CodeBean>() {
                    });
                    if (codeBean.getCode() == 0) {
                        codeBean.setMsg("收藏成功");
                        shoucang.setImageResource(R.mipmap.sc_white_yes);
                    } else {
                        codeBean.setMsg("已取消收藏");
                        shoucang.setImageResource(R.mipmap.sc_white_no);
                    }
                    DialogUtil.showToast(WebViewActivity.this, codeBean.getMsg() + "");
                }

                @Override
                public void onFailure(int requestCode, String str) {
                    DialogUtil.showToast(WebViewActivity.this, "操作失败，请重试");
                }
            });
        }
    }

    /**
     * Sets the icon's starting state. The codes read the other way round from requestShouCang:
     * code 0 means not yet collected and shows sc_white_no, and any other code shows sc_white_yes.
     * A failed request leaves the icon as laid out.
     */
    private void getIsCollect() {

        Map<String, Object> params = new HashMap<>();

        params.put("code", HttpUtil.getParam());
        params.put("users_id", SPUtils.getUserId() + "");
        params.put("article_id", wz_id + "");
        HttpUtils.post(activity, "https://www.article-portal.example/api/article/isArticleCollect", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                CodeBean codeBean = JSON.parseObject(str, new TypeReference<CodeBean>() {
                });
                if (codeBean.getCode() == 0) {
                    shoucang.setImageResource(R.mipmap.sc_white_no);
                } else {
                    shoucang.setImageResource(R.mipmap.sc_white_yes);

                }
            }

            @Override
            public void onFailure(int requestCode, String str) {
            }
        });
    }
}
