/*
 * Shows the load page image whose path WecomeActivity passed in the url extra, with a skip label
 * that counts down and then opens HomeActivity. initView sizes a spacer view to the status bar
 * height, loads the image from the server host plus that path, and wires up the skip label;
 * initData starts the countdown. The tiao flag makes sure HomeActivity is started at most once,
 * whether by a tap or by the timer.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.ScreenUtils;

public class Welcome2 extends MVPBaseActivity {
    ImageView image;
    /**
     * Becomes true in goHome; both the timer and the skip label check it, so only the first of
     * them opens HomeActivity.
     */
    private boolean tiao = false;
    TextView tiaoguo;
    /**
     * Countdown value shown on the skip label, starting at 3.
     */
    private int i = 3;
    View v_statusbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome2);
    }

    @Override
    protected void setBarColor() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        v_statusbar = findViewById(R.id.v_statusbar);
        ViewGroup.LayoutParams params = v_statusbar.getLayoutParams();
        // Sizes the spacer to the status bar height so the content starts below the status bar.
        params.height = ScreenUtils.getStatusBarHeight(context);
        v_statusbar.setLayoutParams(params);
        tiaoguo = (TextView) findViewById(R.id.tiaoguo);
        image = (ImageView) findViewById(R.id.image);
        String url = getIntent().getStringExtra("url");
        QTLog.e("https://www.article-portal.example" + url);
        // The url extra is a path appended to the server host; a missing extra becomes the text
        // null in the address.
        Glide.with(SampleApplicationLike.getInstance()).load("https://www.article-portal.example" + url).into(image);

        tiaoguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tiao) {
                    goHome();
                }
            }
        });
    }

    /**
     * Reschedules itself every second. Trace from i = 3: the label reads 3, 2, 1, 0 and then 0
     * again once i reaches -1, and on that fifth tick, about five seconds in, i < 0 calls goHome.
     */
    private void mms() {
        image.postDelayed(new Runnable() {
            @Override
            public void run() {
                // a skip has opened home already, so the countdown ends here
                if (tiao) return;
                if (i <= 0) {
                    tiaoguo.setText("跳过 " + 0);
                } else {
                    tiaoguo.setText("跳过 " + i);
                }
                if (i < 0 && !tiao) {
                    goHome();
                } else {
                    i--;
                    mms();
                }
            }
        }, 1000);
    }

    /**
     * The guard keeps a double tap or a late tick from starting HomeActivity twice.
     */
    private void goHome() {
        if (!tiao) {
            tiao = true;
            Intent intent = new Intent(context, HomeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        mms();
    }
}
