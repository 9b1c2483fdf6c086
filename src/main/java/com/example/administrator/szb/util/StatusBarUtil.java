/*
 * Colors or clears the status bar according to the API level. Lollipop and later use the window's
 * own status bar color. KitKat makes the bar translucent and draws under it. setColor first
 * darkens the color resource by alpha through calculateColor and then applies the result.
 * transparentStatusBar lets the content extend beneath the bar.
 */
package com.example.administrator.szb.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * colorResId is a color resource. alpha 0 keeps the color, 255 makes it black.
     */
    public static void setColor(Activity activity, int colorResId, int alpha) {
        int color = calculateColor(ContextCompat.getColor(activity, colorResId), alpha);
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set;
            // otherwise setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no status bar color: the bar is made translucent and a view of its
            // height and color is laid under it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View fakeView = new View(activity);
            // The height comes from ScreenUtils.getStatusBarHeight. If that returns 0, the colored
            // view has no height and shows nothing.
            fakeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(activity)));
            fakeView.setBackgroundColor(color);
            decorView.addView(fakeView);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content.getChildCount() > 0) {
                // fitsSystemWindows pads the first content child below the translucent bar, so the
                // bar does not cover it.
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
    }

    /**
     * The layout runs under a transparent status bar (full-screen home page).
     */
    public static void transparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets the content draw under the status bar. LAYOUT_STABLE keeps
            // the insets steady when system bars change.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Blends the color toward black by multiplying each channel by 1 - alpha/255 and rounding.
     * Example: red 200 with alpha 51 gives 0.8, so 160.5 casts to 160. The input's own alpha is
     * dropped, and the result is opaque.
     */
    private static int calculateColor(int color, int alpha) {
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
