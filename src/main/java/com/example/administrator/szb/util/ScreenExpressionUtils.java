/*
 * Converts dp to whole pixels using the display density.
 */
package com.example.administrator.szb.util;

import android.content.Context;

/**
 * dp与px换算
 */
public class ScreenExpressionUtils {

    //dp转px,四舍五入
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10dp at density 2.75 is 27.5, plus 0.5 casts to 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
