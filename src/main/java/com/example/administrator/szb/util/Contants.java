package com.example.administrator.szb.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用的校验和格式化方法
 */
public class Contants {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    //手机号: 1开头, 第二位3-9, 共11位
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        return Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    //纯数字(验证码)
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) return false;
        return Pattern.matches("^\\d+$", str);
    }

    //金额: 整数或最多两位小数, 如 "12", "12.5"
    public static boolean isNumber(String str) {
        if (TextUtils.isEmpty(str)) return false;
        return Pattern.matches("^\\d+(\\.\\d{1,2})?$", str);
    }

    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) return false;
        return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * The literal text "null" counts as empty, like null and "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    //密码: 6~20位字母或数字
    public static boolean passIsRight(String pass) {
        if (TextUtils.isEmpty(pass)) return false;
        return Pattern.matches("^[A-Za-z0-9]{6,20}$", pass);
    }

    /**
     * Hides contact numbers in user text: "13812345678" becomes "138****5678". null stays null.
     */
    public static String repliceString(String str) {
        if (str == null) return null;
        return str.replaceAll("(1[3-9]\\d)\\d{4}(\\d{4})", "$1****$2");
    }

    //月份补零: "3" -> "03"
    public static String getTwoString(String str) {
        if (str != null && str.length() == 1) {
            return "0" + str;
        }
        return str;
    }

    //路径最后一个"/"后的文件名
    public static String getFileName(String path) {
        if (path == null) return "";
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * A Unix time in seconds (or milliseconds when longer than 10 digits) is shown as "MM-dd HH:mm".
     * Any other text is shown as it is.
     */
    public static String getTimes(String time) {
        if (TextUtils.isEmpty(time)) return "";
        if (!Pattern.matches("^\\d+$", time)) return time;
        return getTimes(Long.parseLong(time));
    }

    public static String getTimes(long time) {
        if (time < 10000000000L) {
            time = time * 1000;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }
}
