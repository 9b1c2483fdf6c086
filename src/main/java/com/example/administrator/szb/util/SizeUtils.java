/*
 * Converts dp to pixels by passing the call to ScreenExpressionUtils.dip2px, so both give the same
 * result.
 */
package com.example.administrator.szb.util;

import android.content.Context;

/**
 * 尺寸换算, same rule as ScreenExpressionUtils.
 */
public class SizeUtils {

    public static int dip2px(Context context, float dpValue) {
        return ScreenExpressionUtils.dip2px(context, dpValue);
    }
}
