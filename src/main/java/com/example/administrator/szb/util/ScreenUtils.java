package com.example.administrator.szb.util;

import android.content.Context;

/**
 * 屏幕相关
 */
public class ScreenUtils {

    /**
     * The system's status_bar_height dimen in px, or 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
