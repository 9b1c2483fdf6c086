/*
 * Broadcast receiver whose onReceive has an empty body, so every intent delivered to it is
 * ignored.
 */
package com.example.administrator.szb.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收者
 */
public class BoardcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
