/*
 * Lists six favourite categories. A tap on any of them opens ShouCangActivity with an int "type"
 * extra from 0 to 5, which that activity's initTitle maps to a starting fragment and title.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;

public class ShouCangTmp extends MVPBaseActivity  implements View.OnClickListener{

    private LinearLayout xiangmu;
    private LinearLayout wenda;
    private LinearLayout jigou;
    private LinearLayout zixun;
    private LinearLayout service;
    private LinearLayout anli;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_cang_tmp);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

        textView = findViewById(R.id.bar_title);
        textView.setText("收藏管理");
        xiangmu = findViewById(R.id.xiangmu);
        wenda = findViewById(R.id.wenda);
        jigou = findViewById(R.id.jigou);
        zixun = findViewById(R.id.zixun);
        service = findViewById(R.id.service);
        anli = findViewById(R.id.anli);
    }

    @Override
    protected void initEvent() {
        xiangmu.setOnClickListener(this);
        wenda.setOnClickListener(this);
        jigou.setOnClickListener(this);
        zixun.setOnClickListener(this);
        service.setOnClickListener(this);
        anli.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(this,ShouCangActivity.class);
        int type = 0;
        switch (view.getId()){
            case R.id.xiangmu:
                type = 0;
                break;
            case R.id.wenda:
                type = 1;
                break;
            case R.id.jigou:
                type = 2;
                break;
            case R.id.zixun:
                type = 3;
                break;
            case R.id.service:
                type = 4;
                break;
            case R.id.anli:
                type = 5;
                break;
        }
        // The key must match the "type" extra that ShouCangActivity reads in initView.
        intent.putExtra("type",type);

        startActivity(intent);
    }
}
