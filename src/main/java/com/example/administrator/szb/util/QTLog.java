package com.example.administrator.szb.util;

import android.util.Log;

/**
 * Log helper: every message goes to logcat at error level under one tag.
 */
public class QTLog {
    private static final String TAG = "QTLog";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
