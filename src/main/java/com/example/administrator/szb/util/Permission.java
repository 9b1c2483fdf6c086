/*
 * Helps activities with runtime permissions. isHaveRootActivity either calls the IRoot back at
 * once or starts the system request; the activity then receives the result itself.
 * showMissingPermissionDialog sends the user to the app's details page to grant what was refused.
 * SD_ARR is the storage read/write pair that callers can pass in.
 */
package com.example.administrator.szb.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限
 */
public class Permission {

    //存储卡读写
    public static final String[] SD_ARR = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Implemented by the screens that ask; haveRoot runs once the permissions are granted.
     */
    public interface IRoot {
        /**
         * Receives the requestCode given to isHaveRootActivity, so one implementer can tell
         * several requests apart.
         */
        void haveRoot(int requestCode);
    }

    /**
     * Calls root.haveRoot at once when every permission is already granted (always below API 23).
     * Otherwise asks for them, and the answer arrives in the activity's onRequestPermissionsResult.
     */
    public static void isHaveRootActivity(Activity activity, String[] permissions, int requestCode, IRoot root) {
        // Below API 23 permissions are granted at install time, so nothing is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            root.haveRoot(requestCode);
            return;
        }
        // all stays true only if every entry is granted; the first refused one ends the loop. An
        // empty array leaves it true, so haveRoot is called.
        boolean all = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                all = false;
                break;
            }
        }
        if (all) {
            root.haveRoot(requestCode);
        } else {
            // The whole array is requested under requestCode, and the result comes back with that
            // same code.
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    //缺少权限时提示, "设置" 打开应用详情页
    public static void showMissingPermissionDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。\n请点击\"设置\"-\"权限\"-打开所需权限。");
        // A null listener means "取消" only closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The details page lists the app's permissions; the package: URI picks this app.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }
        });
        builder.setCancelable(false);
        builder.show();
    }
}
