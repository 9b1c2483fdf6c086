/*
 * Shows the activity_my_info2 layout and nothing more; it binds no views and sets no listeners.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.szb.R;

public class MyInfoActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info2);
    }
}
