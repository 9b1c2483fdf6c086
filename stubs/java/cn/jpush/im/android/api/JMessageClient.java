// Stand-in for JMessage (not served by any registry here): no IM service; each account call answers
// its callback from its own arguments: 0 "Success" when user name and password are non-empty.
package cn.jpush.im.android.api;

import android.text.TextUtils;

import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    private static void answer(String first, String second, BasicCallback callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            callback.gotResult(871301, "Invalid parameters");
        } else {
            callback.gotResult(0, "Success");
        }
    }

    public static void register(String userName, String password, BasicCallback callback) {
        answer(userName, password, callback);
    }

    public static void login(String userName, String password, BasicCallback callback) {
        answer(userName, password, callback);
    }

    public static void updateUserPassword(String oldPassword, String newPassword, BasicCallback callback) {
        answer(oldPassword, newPassword, callback);
    }

    public static void logout() {
    }
}
