/*
 * Shows an agreement or information page in a WebView, choosing the page and the toolbar title
 * from the id extra. The id is appended to a base URL, except for id 4, which uses a separate user
 * agreement page. Links tapped inside the page load in the same WebView.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.common.CommonPost;

/**
 * 协议及说明页面
 * */

public class GZXYActivity extends BaseActivity {


    @Bind(R.id.gzxy_webview)
    WebView gzxyWebview;
    String url="https://www.app-server.example/api/Htmlview/mobilepub?id=";
    String title;
    int id;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gzxy_activity);
        ButterKnife.bind(this);
        title=getIntent().getStringExtra("title");
        // With no id extra, id is -1 and the URL ends in id=-1. Only ids 1 to 5 call initToolbar;
        // for any other id the title extra is read but not used here.
        id=getIntent().getIntExtra("id",-1);
        url=url+id;
        if (id==4) {
            title = "市值宝服务协议";
            url = "https://www.app-server.example/home/staticpub/userdeal";
            initToolbar(R.id.gzxy_toolbar_include, "" + title);
        }else if (id==1){
            title = "关于我们";
            initToolbar(R.id.gzxy_toolbar_include, "" + title);
        }else if (id==2){
            title ="保密承诺";
            initToolbar(R.id.gzxy_toolbar_include, "" + title);
        }else if (id==3){
            title ="执行承诺";
            initToolbar(R.id.gzxy_toolbar_include, "" + title);
        }else if (id==5){
            title ="金融顾问公约";
            initToolbar(R.id.gzxy_toolbar_include, "" + title);
        }
        CommonPost.stopWebViewCopy(gzxyWebview);
        requestData();
    }

    private void requestData() {
        gzxyWebview.loadUrl(url);
        gzxyWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
