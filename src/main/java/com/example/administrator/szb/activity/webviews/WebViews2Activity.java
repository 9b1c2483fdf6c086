/*
 * Shows a web page in an embedded WebView under a title bar; the page address and the title come
 * from the launching Intent's "url" and "bar_title" extras. initView binds the views, initEvent
 * configures the WebView and starts the load, and initData fills in the title. Both initEvent and
 * initData read views that initView sets, so initView has to run first. No presenter is created.
 */
package com.example.administrator.szb.activity.webviews;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.util.QTLog;

public class WebViews2Activity extends MVPBaseActivity {

    private TextView bar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_views2);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setScreen() {

    }

    WebView webview_webview;
    private String url;
    private boolean isShowFujian = false;

    @Override
    protected void initView() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        webview_webview = (WebView) findViewById(R.id.webview_webview);
        CommonPost.stopWebViewCopy(webview_webview);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initEvent() {

        url = getIntent().getStringExtra("url");
        // An absent or empty "url" extra falls back to a fixed default address, so loadUrl never
        // receives null.
        if (TextUtils.isEmpty(url)) {
            url = "http://www.baidu.com";
        }

        WebSettings webSettings = webview_webview.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置排版方式
        // setInitialScale takes a percentage, so 5 means 5%; together with the wide viewport and
        // overview mode below, the page opens zoomed out rather than at its natural size.
        webview_webview.setInitialScale(5);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webview_webview.loadUrl(url);
        webview_webview.setWebChromeClient(new WebChromeClient());
        webview_webview.getSettings().setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);

        // MIXED_CONTENT_COMPATIBILITY_MODE lets an HTTPS page load some plain-HTTP resources, such
        // as images, instead of blocking all of them.
        if (Build.VERSION.SDK_INT > 19) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);
    }

    @Override
    protected void initData() {
        // A missing "bar_title" extra yields null, which the TextView shows as empty text. Both
        // extras are then logged as received.
        bar_title.setText(getIntent().getStringExtra("bar_title"));
        QTLog.e(getIntent().getStringExtra("bar_title"));
        QTLog.e(getIntent().getStringExtra("url"));
    }

}
