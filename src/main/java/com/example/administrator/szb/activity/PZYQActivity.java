/*
 * Sets the pzyq_activity layout and adds itself to the application-wide activity list. It then
 * sets up the included toolbar with its title. It has no further logic.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

/**
 * 拍照要求的页面
 */

public class PZYQActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pzyq_activity);
        SampleApplicationLike.getActivitiesInstance().add(this);
        initToolbar(R.id.pzyq_toolbar_include,"拍照要求");

    }
}
