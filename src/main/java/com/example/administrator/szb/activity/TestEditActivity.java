/*
 * Shows the jgxq_activity_new layout and binds its ButterKnife fields; onCreate is marked as
 * needing API level M.
 */
package com.example.administrator.szb.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;

public class TestEditActivity extends BaseActivity{
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jgxq_activity_new);
        ButterKnife.bind(this);
    }
}
