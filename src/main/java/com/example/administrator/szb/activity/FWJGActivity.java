/*
 * Lists the service institutions of a project from a JSON array passed as the "datas" intent
 * extra. It parses the array into ServiceCounBean objects and shows them through
 * ProDeatilJGAdapter in a MyListView under a toolbar.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.ProDeatilJGAdapter;
import com.example.administrator.szb.bean.ProjectDetail;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.view.MyListView;

import java.util.List;

public class FWJGActivity extends BaseActivity {
    private ProDeatilJGAdapter adapter2;
    private MyListView listView2;
    private List<ProjectDetail.ServiceCounBean> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fwjg_activity);
        listView2 = (MyListView) findViewById(R.id.listView2);

        SampleApplicationLike.getActivitiesInstance().add(this);

        initToolbar(R.id.fwjg_toolbar_include, "服务机构");
        String s = getIntent().getStringExtra("datas");
        // A missing or empty extra becomes "[]", so parseArray yields an empty list and the
        // adapter shows no rows instead of receiving null.
        if (TextUtils.isEmpty(s)) {
            s = "[]";
        }
        list = JSON.parseArray(s, ProjectDetail.ServiceCounBean.class);
        requestData();
    }

    private void requestData() {
        initRecyclerview();
    }
    private void initRecyclerview() {
        adapter2 = new ProDeatilJGAdapter(list, FWJGActivity.this);
        listView2.setAdapter(adapter2);
    }
}
