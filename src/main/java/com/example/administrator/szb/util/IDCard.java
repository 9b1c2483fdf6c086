package com.example.administrator.szb.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 身份证号校验.
 * NOTE: the only caller (RZCenterActivity.checkInfo) shows "请输入身份证号" when this returns true,
 * so true here means the number is NOT a valid ID number.
 */
public class IDCard {
    //省级行政区代码
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * Checks length (15 or 18), province code, birth date and, for 18 digits, the mod-11 check
     * character. Returns true when any of these fails.
     */
    public static boolean IDCardValidate(String id) {
        if (id == null) return true;
        id = id.toUpperCase();
        String birth;
        if (Pattern.matches("^\\d{15}$", id)) {
            birth = "19" + id.substring(6, 12);
        } else if (Pattern.matches("^\\d{17}[\\dX]$", id)) {
            birth = id.substring(6, 14);
        } else {
            return true;
        }
        if (!PROVINCES.contains("," + id.substring(0, 2) + ",")) return true;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) return true;
        } catch (ParseException e) {
            return true;
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) return true;
        }
        return false;
    }
}
