/*
 * Checks whether the app may post notifications and, when it may not, shows a dialog that closes
 * only through one of its two buttons. Either button writes "1" under the key, and "去开启" also
 * opens this app's notification settings page.
 */
package com.example.administrator.szb.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限检查
 */
public class NotificationMUtil {
    private static final String KEY = "notifyChecked";

    /**
     * When notifications are off, offers the app's notification settings once. "notifyChecked"
     * is stored when they are on or when the user has answered the dialog, so the check stops.
     */
    public static void isOpened(final Context context) {
        // Notifications already allowed also record the key, and no dialog is shown.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            SPUtils.setDatas(KEY, "1");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("通知权限未开启，将收不到消息提醒，是否去开启？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining still writes the key, so a refusal counts as an answer just as
                // accepting does.
                SPUtils.setDatas(KEY, "1");
            }
        });
        builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SPUtils.setDatas(KEY, "1");
                Intent intent;
                // From API 26 there is a page for one app's notification settings, chosen by the
                // package extra. Older versions get the app details page, chosen by a package:
                // URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                }
                context.startActivity(intent);
            }
        });
        // Not cancelable, so the back key and outside touches leave it open until a button is
        // pressed.
        builder.setCancelable(false);
        builder.show();
    }
}
