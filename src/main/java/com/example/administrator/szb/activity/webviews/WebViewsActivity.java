/*
 * Shows a web page and adds three optional title-bar actions driven by Intent extras: sharing the
 * page, toggling a favourite for the item named by "type" and "id", and downloading an attachment
 * picked from a popup list. Attachment entries arrive as strings in the "list" extra, and init
 * splits them into index-aligned name and path lists. A pick stores its index in select and then
 * requests storage permission. Only a successful request with code 1 makes
 * onRequestPermissionsSuccess start the download, and the handler receives its outcome.
 */
package com.example.administrator.szb.activity.webviews;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.common.ReslutBean;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.CallOtherOpeanFile;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.Permission;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.ShareUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.FuJianPop;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WebViewsActivity extends MVPBaseActivity {

    private TextView bar_title;
    private ImageView right_img, fujian, right_sc;

    /**
     * Built on the activity's thread, so it handles download messages there. what 0 carries text
     * to toast. Any other value carries a local file path, and that branch needs
     * callOtherOpeanFile to be set already.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Toasts.show(context, msg.obj.toString());
            } else {
                callOtherOpeanFile.openFile(new File((String) msg.obj));
            }
        }
    };
    /**
     * Title and description that go into the share action. Both come from the "titles" and
     * "contents" extras.
     */
    private String titles = "", contents = "";
    /**
     * type and id identify the item for the favourite calls, and both default to 0 when the extras
     * are absent.
     */
    private int id = 0, type;
    CallOtherOpeanFile callOtherOpeanFile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_views);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setScreen() {

    }

    private WebView webview_webview;
    private String url;
    private boolean isShowFujian = false;

    /**
     *   是否可以收藏
     */
    private  boolean showShoucang =false;
    @Override
    protected void initView() {
        titles = getIntent().getStringExtra("titles");
        contents = getIntent().getStringExtra("contents");
        showShoucang=getIntent().getBooleanExtra("show",false);
        type=getIntent().getIntExtra("type",0);
        id=getIntent().getIntExtra("id",0);
        fujian = (ImageView) findViewById(R.id.fujian);
        right_sc = (ImageView) findViewById(R.id.right_sc);
        // The favourite icon becomes visible only when "show" is true; otherwise it keeps its
        // layout visibility.
        if(showShoucang){
            right_sc.setVisibility(View.VISIBLE);
        }
        bar_title = (TextView) findViewById(R.id.bar_title);
        right_img = (ImageView) findViewById(R.id.right_img);

        webview_webview = (WebView) findViewById(R.id.webview_webview);
        CommonPost.stopWebViewCopy(webview_webview);
    }


    private List<String> list;
    private List<String> nameList;
    private List<String> urlList;

    /**
     * Turns each entry into a name and a server path. For example, {"report.pdf":"/upload/a.pdf"}
     * loses its braces and quotes, becoming report.pdf:/upload/a.pdf, and splitting on ":" gives
     * "report.pdf" for getFileName and "/upload/a.pdf" as the path. The two lists stay
     * index-aligned, which select relies on. With a null list, both stay null.
     */
    private void init() {
        if (list != null) {
            nameList = new ArrayList<>();
            urlList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String str = list.get(i).replace("{", "").replace("}", "").replace("\"", "");
                QTLog.e(str);
                String[] tmpList = str.split(":");
                nameList.add(Contants.getFileName("/" + tmpList[0]));
                urlList.add(tmpList[1]);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initEvent() {
        // Wires the favourite button and, when it is shown, fetches the item's current favourite
        // state.
        initShucang();
        isShowFujian = getIntent().getBooleanExtra("showFuJian", false);
        list = getIntent().getStringArrayListExtra("list");
        init();
        // The attachment button appears only when the flag is set and at least one entry exists.
        if (isShowFujian && list != null && list.size() > 0) {
            fujian.setVisibility(View.VISIBLE);
        }
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            url = "http://www.baidu.com";
        }

        WebSettings webSettings = webview_webview.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置排版方式
        webview_webview.setInitialScale(5);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webview_webview.loadUrl(url);
        webview_webview.setWebChromeClient(new WebChromeClient());
        webview_webview.getSettings().setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);

        if (Build.VERSION.SDK_INT > 19) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setBlockNetworkImage(false);
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared link is the loaded url with "&app=1" appended, sent together with the
                // title and content extras.
                ShareUtils.share(WebViewsActivity.this, null, url + "&app=1", titles, contents);
            }
        });

        fujian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FuJianPop.show(WebViewsActivity.this, fujian, nameList, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes both nameList and urlList. The download waits for the
                        // permission result, which comes back with request code 1.
                        select = position;
                        FuJianPop.hide();
                        Permission.isHaveRootActivity(WebViewsActivity.this, Permission.SD_ARR, 1, WebViewsActivity.this);
                    }
                });
            }
        });
    }

    /**
     * -1 means no attachment has been picked yet, so a permission result without a pick does
     * nothing.
     */
    private int select = -1;

    @Override
    protected void onRequestPermissionsSuccess(int requestCode) {
        super.onRequestPermissionsSuccess(requestCode);
        if (requestCode == 1 && select != -1) {
            String u = "https://www.service.example" + urlList.get(select);
            if (!TextUtils.isEmpty(u)) {
                // A new downloader is made for each pick and kept in the field, so the handler can
                // later open the downloaded file.
                callOtherOpeanFile = new CallOtherOpeanFile(context, handler);
                callOtherOpeanFile.downLoad(u);
            }
        }
    }

    /**
     * A click does something only for a logged-in user. The button is disabled while the toggle
     * request runs and re-enabled in both callbacks, so repeated taps cannot send overlapping
     * toggles. On success, code 0 shows the "not collected" icon and any other code shows the
     * "collected" icon.
     */
    private void initShucang() {
        right_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckInfoUtils.isLogin(context)) {
                    right_sc.setEnabled(false);
                    CommonPost.doSc(activity, type, id,  new CommonPost.OnShouCangListener() {
                        @Override
                        public void onSuccess(ReslutBean bean) {
                            right_sc.setEnabled(true);
                            Toasts.show(context,bean.getStr());
                            if(bean.getCode()==0){
                                right_sc.setImageResource(R.mipmap.sc_white_no);
                            }else{
                                right_sc.setImageResource(R.mipmap.sc_white_yes);
                            }

                        }

                        @Override
                        public void onFail(String str) {
                            right_sc.setEnabled(true);
                        }
                    });
                }
            }
        });
        if(showShoucang){
            // The initial icon follows the query result: success shows the item as collected and
            // failure as not collected.
            CommonPost.isCollect(activity, type, id, new OnResultListener() {
                @Override
                public void onSuccess(int requestCode, String str) {
                    right_sc.setImageResource(R.mipmap.sc_white_yes);
                }

                @Override
                public void onFailure(int requestCode, String str) {
                    right_sc.setImageResource(R.mipmap.sc_white_no);
                }
            });
        }
    }

    @Override
    protected void initData() {
        bar_title.setText(getIntent().getStringExtra("bar_title"));
    }

    private String getEncodeUrl(String url) {
        String psurl = null;
        String tmp = "http://view.officeapps.live.com/op/view.aspx?src=";
        try {
            psurl = tmp + URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return psurl;
    }

}
