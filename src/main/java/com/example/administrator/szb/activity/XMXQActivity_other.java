/*
 * Shows the detail page for another user's project. It inflates the layout, registers the activity
 * in the app-wide activity list, and sets up a three-part toolbar titled "项目详情" with "根据情况" on the
 * right.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Toasts;

/**
 * 他人项目的详情页面
 */
public class XMXQActivity_other extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmxq_other_activity);
        SampleApplicationLike.getActivitiesInstance().add(this);
        // Tapping the toolbar's right text only shows the toast "do something."; no other action
        // is wired.
        initToolbarThree(R.id.xmxq_other_toolber_include, "项目详情", "根据情况", new Callback() {
            @Override
            public void doSomeThing() {
                Toasts.show(XMXQActivity_other.this, "do something.", Toast.LENGTH_SHORT);
            }
        });
    }
}
