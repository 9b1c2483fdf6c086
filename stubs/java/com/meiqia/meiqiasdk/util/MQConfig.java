// Stand-in for Meiqia (not served by any registry here): init answers onSuccess with the client id.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {

    public static void init(Context context, String appKey, OnInitCallback callback) {
        callback.onSuccess(MQManager.getInstance(context).getCurrentClientId());
    }
}
