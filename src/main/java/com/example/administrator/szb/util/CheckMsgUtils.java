/*
 * Form checks: both phone checks use the rule in Contants.isMobileNO, and match tests the whole
 * input against any regex.
 */
package com.example.administrator.szb.util;

import java.util.regex.Pattern;

/**
 * 表单校验
 */
public class CheckMsgUtils {

    public static boolean isMobileNO(String mobiles) {
        return Contants.isMobileNO(mobiles);
    }

    //登录/注册的手机号, 与isMobileNO同一规则
    public static boolean isPhone(String phone) {
        return Contants.isMobileNO(phone);
    }

    /**
     * The whole input must match the regex.
     */
    public static boolean match(String regex, String str) {
        // A null input gives false instead of an exception from Pattern.matches.
        if (str == null) return false;
        return Pattern.matches(regex, str);
    }
}
