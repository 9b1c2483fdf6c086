/*
 * Launch screen that chooses between a short splash and a first-run guide. initView reads the
 * is_loaded_ydy preference. When it is 1, one splash image is shown and a Handler message 1.5
 * seconds later moves on; otherwise four guide pages are shown, the preference is set to 1, and a
 * button on the last page opens HomeActivity. Meanwhile getLoadPage asks the server for a load
 * page path. The Handler then forwards to Welcome2 with that path if it has arrived, or to
 * HomeActivity if not. initEvent also brings the MQManager client online.
 */
package com.example.administrator.szb.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.adapter.ViewPagerAdapter_forYDY;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.AppUtils;
import com.example.administrator.szb.util.SPUtils;
import com.meiqia.core.MQManager;
import com.meiqia.core.bean.MQAgent;
import com.meiqia.core.bean.MQMessage;
import com.meiqia.core.callback.OnClientOnlineCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WecomeActivity extends Activity {
    private ImageView iv_wecome;
    private ViewPager wecomeViewpage;
    /**
     * Copy of the is_loaded_ydy preference; 1 selects the short splash path, and any other value
     * selects the guide pages.
     */
    private int isShowYDY = 0;
    /**
     * Static so that other classes can reach the same MQManager instance that initEvent obtains.
     */
    public static MQManager mqManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_wecome);
        SampleApplicationLike.FLAGS = 1;
        initView();
        initEvent();
        initData();
        // getLoadPage runs after initView has scheduled the 1500 ms delay, so on the splash path
        // the network reply races that timer.
        getLoadPage();
    }

    @Override
    protected void onResume() {
        super.onResume();

        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed Runnable and any queued message, so a destroyed activity
        // does not start the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void initView() {
        AppUtils.isClearData();
        isShowYDY = SPUtils.getDatasInt("is_loaded_ydy");
        wecomeViewpage = (ViewPager) findViewById(R.id.wecome_viewpage);
        List<View> views = new ArrayList<View>();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Example: on a later launch is_loaded_ydy reads 1, so only wecome2 is shown and the timer
        // starts; when the key is not 1, the guide is built and no timer is set.
        if (isShowYDY == 1) {
            iv_wecome = new ImageView(this);
            iv_wecome.setLayoutParams(mParams);
            Glide.with(SampleApplicationLike.getInstance()).load(R.mipmap.wecome2).into(iv_wecome);
            iv_wecome.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(iv_wecome);
            // The Runnable fires after 1500 ms and sends message 0; handleMessage ignores the what
            // value and checks only isShowYDY.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 1500);
        } else {

            final ImageView iv_wecome_one = new ImageView(this);
            iv_wecome_one.setLayoutParams(mParams);
            Glide.with(SampleApplicationLike.getInstance()).load(R.mipmap.ydy_one_new).into(iv_wecome_one);
            iv_wecome_one.setScaleType(ImageView.ScaleType.CENTER_CROP);

            final ImageView iv_wecome_two = new ImageView(this);
            iv_wecome_two.setLayoutParams(mParams);
            Glide.with(SampleApplicationLike.getInstance()).load(R.mipmap.ydy_two_new).into(iv_wecome_two);
            iv_wecome_two.setScaleType(ImageView.ScaleType.CENTER_CROP);

            ImageView iv_wecome_one2 = new ImageView(this);
            iv_wecome_one2.setLayoutParams(mParams);
            Glide.with(SampleApplicationLike.getInstance()).load(R.mipmap.ydy_last_new).into(iv_wecome_one2);
            iv_wecome_one2.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The fourth page is an inflated layout rather than a bare ImageView, so it can hold
            // the button6 exit button next to its image.
            final View iv_wecome_four = LayoutInflater.from(this).inflate(R.layout.webcome_ydy, null);


            Glide.with(SampleApplicationLike.getInstance()).load(R.mipmap.ydy_four_new).into(((ImageView) iv_wecome_four.findViewById(R.id.imageView3)));
            iv_wecome_four.setLayoutParams(mParams);

            iv_wecome_four.findViewById(R.id.button6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the guide bitmaps and drops the pager reference before leaving, so
                    // the image views no longer hold the pictures.
                    iv_wecome_one.setImageBitmap(null);
                    iv_wecome_two.setImageBitmap(null);
                    ((ImageView) iv_wecome_four.findViewById(R.id.imageView3)).setImageBitmap(null);
                    wecomeViewpage = null;
                    startActivity(new Intent(WecomeActivity.this, HomeActivity.class));
                    finish();
                }
            });
            views.add(iv_wecome_one);
            views.add(iv_wecome_two);
            views.add(iv_wecome_one2);
            views.add(iv_wecome_four);
            // Stored as soon as the guide is built, not when it is finished, so the next launch
            // takes the splash path even if the user leaves partway through the guide.
            SPUtils.setDatas("is_loaded_ydy", 1);
        }
        // Both paths feed the same adapter: it holds one page on the splash path and four on the
        // guide path.
        ViewPagerAdapter_forYDY vpAdapter = new ViewPagerAdapter_forYDY(views);
        wecomeViewpage.setAdapter(vpAdapter);
    }

    /**
     * 初始化监听
     */
    protected void initEvent() {

        mqManager = MQManager.getInstance(this);
        mqManager.setCurrentClientOnline(new OnClientOnlineCallback() {
            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onSuccess(MQAgent mqAgent, String s, List<MQMessage> list) {

            }
        });
    }

    /**
     * 获取数据
     */
    protected void initData() {
    }

    /**
     * 得到一个加载页
     */
    private void getLoadPage() {
        // Posts with an empty parameter map. A non-empty reply body is kept as the path later
        // passed to Welcome2; an empty body or a failure leaves urls null.
        HttpUtils.post(this, "https://www.article-portal.example/api/Loadpage/getLoadPage", new HashMap<String, Object>(), new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                if (!TextUtils.isEmpty(str)) {
                    urls = str;
                }
            }

            @Override
            public void onFailure(int requestCode, String str) {

            }
        });
    }

    /**
     * Created as a field initializer when the activity object is built, before onCreate, which is
     * why initView can already post to it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only the splash path sends a message, so every message this code sends passes this
            // guard; the guide path leaves through button6 instead.
            if (isShowYDY == 1) {
                // urls is non-null only if getLoadPage succeeded with a non-empty body before the
                // 1500 ms delay ran out.
                if (urls != null) {
                    Intent intent = new Intent(WecomeActivity.this, Welcome2.class);
                    intent.putExtra("url", urls);
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(WecomeActivity.this, HomeActivity.class));
                    iv_wecome.setImageBitmap(null);
                    wecomeViewpage = null;
                    finish();
                }


            }
        }
    };

    /**
     * Starts as null and is set only by the getLoadPage success callback.
     */
    String urls = null;

}
