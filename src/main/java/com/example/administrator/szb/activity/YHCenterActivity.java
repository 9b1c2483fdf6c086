/*
 * Shows the yhcenter_activity layout and adds itself to the application's activity list, with no
 * other behavior.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

public class YHCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yhcenter_activity);
        SampleApplicationLike.getActivitiesInstance().add(this);
    }
}
