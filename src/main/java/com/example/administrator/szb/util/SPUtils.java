/*
 * Keeps the app's local user data in a single private SharedPreferences file named by USER_INFO.
 * Typed getters return sentinel defaults for missing keys, and setDatas writes through a committed
 * editor. Login state comes from the stored user id, and the user objects are stored as JSON text
 * that fastjson parses on each read. clear wipes the file on logout but first copies the slices_0
 * to slices_7 entries and forces the guide-page flag, then writes them back afterwards.
 */
package com.example.administrator.szb.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.bean.UserBase;
import com.example.administrator.szb.bean.UserInfo2;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.HashMap;
import java.util.Map;

public class SPUtils {
    private static final String TAG = "SPUtils";
    /**
     * Captured once when the class loads; every method opens the preferences file through this
     * context.
     */
    private static Context context = SampleApplicationLike.getInstance();
    public static final String USER_INFO = "userInfo";
    public static final String USER_ID = "user_id";
    public static final String USER_PHONE = "user_phone";
    public static final String TODAY = "today";//当前日期
    public static final String SHOW_MSG = "show_msg";//推送的消息
    public static final String JPUSH_TAG = "jpush_tag";//极光推送的消息
    public static final String IS_LOADED_YDY = "is_loaded_ydy";//引导页
    public static final String USER_BASE = "user_base";//本地保存的用户信息
    public static final String ASKBUSINESS = "askbusiness";//本地保存的服务商号码
    public static final String USERS_INTO = "users_info";//本地保存的v2用户信息


    /**
     * True only when JPUSH_TAG holds a non-empty string; a missing key (null) or an empty string
     * gives false.
     */
    public static boolean jpushSuccess() {
        String str = getDatasString(JPUSH_TAG);
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only a missing value or exactly "no" turns messages off; any other stored string, even an
     * empty one, counts as on.
     */
    public static boolean isShowMsg() {
        String showMsg = getDatasString(SHOW_MSG);
        if (showMsg == null || showMsg.equals("no")) {
            return false;
        }
        return true;
    }

    /**
     * Relies on getUserId mapping a missing id to 0, so a user counts as logged in only when a
     * non-zero id has been stored.
     */
    public static boolean isLogin() {
        if (getUserId() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null when USERS_INTO was never saved; otherwise it parses the stored JSON into a new
     * UserInfo2 on every call.
     */
    public static UserInfo2 getUser() {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        String user = sp.getString(USERS_INTO, null);
        if (user != null) {
            UserInfo2 userInfo = JSON.parseObject(user, new TypeReference<UserInfo2>() {
            });
            return userInfo;
        }
        return null;
    }

    /**
     * Same pattern as getUser, but for the USER_BASE key parsed into UserBase.
     */
    public static UserBase getUserinfo() {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        String userinfo;
        UserBase userinfoB;
        if ((userinfo = sp.getString(USER_BASE, null)) != null) {
            userinfoB = JSON.parseObject(userinfo, new TypeReference<UserBase>() {
            });
        } else {
            userinfoB = null;
        }
        return userinfoB;
    }

    public static int getUserId() {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        int uid = sp.getInt(USER_ID, -1);
        // -1 is the default for a missing key and is folded into 0, so callers see 0 for "no
        // user"; a stored -1 also reads back as 0.
        if (uid == -1) {
            uid = 0;
        }
        return uid;
    }

    /**
     * Returns -1 for a missing key, so callers cannot tell it apart from a stored -1.
     */
    public static int getDatasInt(String key) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        int uid = sp.getInt(key, -1);
        return uid;
    }

    public static String getDatasString(String key) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        String value = sp.getString(key, null);
        return value;
    }

    public static long getDatasLong(String key) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        long value = sp.getLong(key, -1);
        return value;
    }

    /**
     * Only String, Integer and Long values are written; any other type or null writes nothing, but
     * the commit still runs.
     */
    public static void setDatas(String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if (object instanceof String) {
            edit.putString(key, (String) object);
        } else if (object instanceof Integer) {
            edit.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            edit.putLong(key, (Long) object);
        }

        // commit writes synchronously on the calling thread before returning.
        edit.commit();
    }

    public static void clear() {//退出登录
        //引导图也不删除

        //不能清空
        Map<String, Object> other = getOther();

        SharedPreferences sp = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        edit.commit();

        //放回去
        saveOther(other);

    }

    /**
     * Example: if only slices_2 holds "x", the result is {slices_2: "x", is_loaded_ydy: 1}; empty
     * or missing slices are skipped.
     */
    private static Map getOther() {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < 8; i++) {
            if (!TextUtils.isEmpty(getDatasString("slices_" + i))) {
                map.put("slices_" + i, getDatasString("slices_" + i));
            }
        }
        // Forced to Integer 1 whatever was stored, so after logout the guide page always counts as
        // already shown.
        map.put(IS_LOADED_YDY, 1);

        return map;
    }

    //存刮开零
    private static void saveOther(Map<String, Object> other) {
        // Each entry goes through setDatas, so the String and Integer types survive; every entry
        // opens its own editor and commits separately.
        for (Map.Entry<String, Object> map : other.entrySet()) {
            SPUtils.setDatas(map.getKey(), map.getValue());
        }
    }


}
