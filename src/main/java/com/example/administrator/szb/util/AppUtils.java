package com.example.administrator.szb.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

/**
 * 应用版本
 */
public class AppUtils {
    private static final String VERSION_KEY = "version_code";

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * After an update (the stored version code differs from the running one) the cached home index
     * is dropped, since its content may differ in the new version. Then the new code is stored.
     */
    public static void isClearData() {
        Context context = SampleApplicationLike.getInstance();
        int code = getVersionCode(context);
        if (SPUtils.getDatasInt(VERSION_KEY) != code) {
            context.getSharedPreferences(SharedPreferencesUtil.FILE_NAME, Context.MODE_PRIVATE)
                    .edit().remove("index").commit();
            SPUtils.setDatas(VERSION_KEY, code);
        }
    }
}
