/*
 * Gives a placeholder view with id v_statusbar the height of the system status bar and paints it
 * basecolor, so the layout reserves that space. setBar and setBar2 run the same steps.
 */
package com.example.administrator.szb.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.szb.R;
import com.example.administrator.szb.util.ScreenUtils;
import com.umeng.socialize.utils.ContextUtil;

public class SetStatusBar {
    /**
     * view must contain v_statusbar with layout params already set. The height is measured through
     * ContextUtil's context, while the context argument only supplies the color.
     */
    public static void setBar(View view, Context context) {
        View v_statusbar = view.findViewById(R.id.v_statusbar);
        v_statusbar.setBackgroundColor(context.getResources().getColor(R.color.basecolor));
        ViewGroup.LayoutParams params = v_statusbar.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(ContextUtil.getContext());
        v_statusbar.setLayoutParams(params);
    }

    public static void setBar2(View view, Context context) {
        View v_statusbar = view.findViewById(R.id.v_statusbar);
        v_statusbar.setBackgroundColor(context.getResources().getColor(R.color.basecolor));
        ViewGroup.LayoutParams params = v_statusbar.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(ContextUtil.getContext());
        v_statusbar.setLayoutParams(params);
    }

}
