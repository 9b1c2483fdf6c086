// Stand-in for Umeng common (not served by any registry here with the share classes): init keeps the
// application context for ContextUtil.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        ContextUtil.setContext(context);
    }
}
