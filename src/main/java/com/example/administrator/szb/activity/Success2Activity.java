/*
 * Result screen whose title, body text, button label and exit behaviour all come from intent
 * extras read in initData, which uses the views found in initView. The button, the toolbar action
 * onFinish and the system back key all call goHome, so every exit path behaves the same. When
 * is_go_home is true or absent, goHome calls FinishActivity.finish() and opens HomeActivity before
 * finishing itself; when it is false, goHome only finishes.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.util.FinishActivity;

public class Success2Activity extends MVPBaseActivity {

    private TextView title, tips;
    private Button success_button_fhsy;
    /**
     * Defaults to true, so an intent without is_go_home leads back to HomeActivity.
     */
    private boolean isGoHome = true;
    private String titles, content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        title = (TextView) findViewById(R.id.bar_title);
        tips = (TextView) findViewById(R.id.success_text);
        success_button_fhsy = (Button) findViewById(R.id.success_button_fhsy);


    }

    @Override
    protected void initEvent() {
        success_button_fhsy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
    }

    @Override
    protected void initData() {
        isGoHome = getIntent().getBooleanExtra("is_go_home", true);
        if (!isGoHome) {
            success_button_fhsy.setText("返回");
        }

        titles = getIntent().getStringExtra("titles");
        content = getIntent().getStringExtra("content");
        String btn_text = getIntent().getStringExtra("btn_text");

        title.setText(titles);
        // Without a content extra, the layout's default text stays.
        if (!TextUtils.isEmpty(content)) {
            tips.setText(content);
        }
        // Applied after the is_go_home label, so a btn_text extra overrides "返回".
        if (!TextUtils.isEmpty(btn_text)) {
            success_button_fhsy.setText(btn_text);
        }
    }

    @Override
    public void onFinish(View v) {
        goHome();
    }


    @Override
    public void onBackPressed() {
        goHome();
    }

    public void goHome() {
        if (isGoHome) {
            FinishActivity.finish();
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
