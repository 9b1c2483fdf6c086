// Stand-in for Umeng share (not served by any registry here): the application context the SDK was
// given (by UMConfigure.init or UMShareAPI.get).
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static void setContext(Context c) {
        if (c != null) {
            context = c.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }
}
