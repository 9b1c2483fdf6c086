// Stand-in for Alipay's SDK auth task (not served by any registry here): no Alipay sign-in.
// authV2 answers at once as an authorization the user granted: "resultStatus" 9000 and a "result"
// naming the account, user_id being the system property standin.alipay.uid (the Alipay user signed
// in on this device), else an id made from the device's ANDROID_ID and the app's package, with its
// nick_name and avatar.
package com.alipay.sdk.app;

import android.app.Activity;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = UUID.nameUUIDFromBytes((device + ":" + activity.getPackageName())
                .getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
        id = System.getProperty("standin.alipay.uid", id);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + UUID.randomUUID().toString().replace("-", "")
                + "&user_id=" + id + "&nick_name=支付宝用户" + id.substring(id.length() - 4) + "&avatar=");
        result.put("memo", "");
        return result;
    }
}
