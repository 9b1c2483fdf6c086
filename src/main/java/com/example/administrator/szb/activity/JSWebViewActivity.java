/*
 * Shows one business item's HTML detail in a WebView. onCreate reads the title and id from the
 * starting intent, sets the toolbar title and passes the WebView to CommonPost.stopWebViewCopy. It
 * then requests the detail for that id. A reply whose result is 1 is kept in resultBean, and its
 * data string is loaded as an HTML page.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.HashMap;

public class JSWebViewActivity extends BaseActivity {
    String title;
    int id;

    @Bind(R.id.webview_js)
    WebView webviewJs;
    ResultBean resultBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_js_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        title = getIntent().getStringExtra("title");
        // Without an "id" extra the default of -1 is used, so the request sends business_id "-1".
        id = getIntent().getIntExtra("id", -1);
        initToolbar(R.id.js_toolbar_include, title);
        CommonPost.stopWebViewCopy(webviewJs);
        requestData();
    }


    private void requestData() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("code", HttpUtil.getParam());
        data.put("business_id", id + "");
        String url = "https://www.service.example/api/Business/busdetails";
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, ResultBean.class, url, data, new Response.Listener<ResultBean>() {
            @Override
            public void onResponse(ResultBean resultBean) {
                JSWebViewActivity.this.resultBean = resultBean;
                // Any result other than 1, or any network error, leaves the WebView empty.
                if (JSWebViewActivity.this.resultBean.getResult() == 1) {
                    initView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });

    }

    private void initView() {
        String content=resultBean.getData();
        // Each literal "30px" in the HTML becomes "16px", so "font-size:30px" turns into
        // "font-size:16px". The pattern has no regex metacharacters, so it matches only that exact
        // text.
        content=content.replaceAll("30px","16px");
        // The encoding is given as UTF-8, so the text is read as UTF-8.
        webviewJs.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }
}
