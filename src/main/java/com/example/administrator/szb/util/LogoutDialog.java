/*
 * Shows a non-cancelable account-problem alert and logs the user out fully once it is confirmed.
 * Chat logout and clearing of stored data happen before the alert appears, and JPushUtils.logout
 * runs from the button.
 */
package com.example.administrator.szb.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.jpush.im.android.api.JMessageClient;

/**
 *  账号异常时提示并退出登录
 */

public class LogoutDialog {
    static AlertDialog alertDialog;

    public static void showDialog(final Activity context,String str) {
        JMessageClient.logout();
        SPUtils.clear();
        alertDialog = new AlertDialog.Builder(context)
                .setTitle("账号异常")
                .setCancelable(false)
                .setMessage(str)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The static field is set to null so it stops holding the closed dialog.
                        alertDialog.dismiss();
                        alertDialog = null;
                        logouts(context);
                    }
                })
                .show();
    }

    private static void logouts(final Activity context) {
        JPushUtils.logout(context);
    }

}
