/*
 * Opens the user centre and finishes at once, forwarding the refer_id extra it was started with,
 * so this activity shows no layout of its own.
 */
package com.example.administrator.szb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.administrator.szb.activity.layout.UserCenterActivity;

public class GWCententActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 0, and that 0 is forwarded unchanged.
        int refer_id=getIntent().getIntExtra("refer_id",0);
        Intent intent=new Intent(this, UserCenterActivity.class);
        intent.putExtra("refer_id",refer_id);
        startActivity(intent);
        finish();
    }
}
