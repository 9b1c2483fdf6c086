/*
 * Reacts to each broadcast it receives by asking the connectivity service for the active network,
 * and shows a short prompt to connect through the shared Toasts helper when there is none or it is
 * not available.
 */
package com.example.administrator.szb.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 *  监听网络变化
 */

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //判断网络状态
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);//获取手机所有连接管理对象(wifi,net等连接的管理)
        manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);//获取3G或4G状态
        manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);//获取wifi状态
        manager.getActiveNetworkInfo();//获取当前活动的网络信息

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        //网络状态的变化
        if ((networkInfo == null) || (!networkInfo.isAvailable())) {
            Toasts.show(context, "请连接网络", Toast.LENGTH_SHORT);
        }
    }
}
