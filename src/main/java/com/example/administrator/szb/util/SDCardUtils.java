/*
 * Reports whether external storage is mounted with read and write access.
 */
package com.example.administrator.szb.util;

import android.os.Environment;

/**
 * SD卡工具类
 */
public class SDCardUtils {

    //SD卡是否挂载
    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
