/*
 * Shows a bundled HTML page in a WebView with JavaScript on and exposes a bridge named
 * loginActionAndroid. The bridge's postMessage shows a toast, and testControl calls the page's
 * helloToJava function by loading a javascript: URL.
 */
package com.example.administrator.szb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.util.Toasts;

public class TestActivity extends BaseActivity {
    @Bind(R.id.text_web)
    WebView textWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);
        // Binding must follow setContentView so text_web exists when the generated binder looks it
        // up.
        ButterKnife.bind(this);

        textWeb.getSettings().setJavaScriptEnabled(true);
        // The bridge is added before the page loads, so its script can use loginActionAndroid from
        // the start.
        textWeb.addJavascriptInterface(new JavaScriptInterface(this),"loginActionAndroid");

        textWeb.loadUrl("file:///android_asset/test.html");

        CommonPost.stopWebViewCopy(textWeb);
    }

    private void testControl(){
        String postString="javascript:helloToJava()";
        textWeb.loadUrl(postString);
    }



   static class JavaScriptInterface{
       Activity activity;

       public JavaScriptInterface(Activity activity) {
           this.activity = activity;
       }

       /**
        * Page script can only call methods carrying this annotation; the argument is ignored.
        */
       @JavascriptInterface
       public void postMessage(Object object){
           Toasts.show(activity,"test",0);

       }


   }


}
