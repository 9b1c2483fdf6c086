/*
 * Shows a focusable bubble popup with the given text, sized to its content and drawn directly
 * above the anchor view. The popup and the activity are kept in static fields. Each show call
 * overwrites the stored popup, so hide dismisses only the most recently shown one.
 */
package com.example.administrator.szb.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.example.administrator.szb.R;
import com.example.administrator.szb.util.QTLog;
import com.github.library.bubbleview.BubbleTextView;

public class TipsPop {
    private static PopupWindow popupWindow;
    private static Activity context;

    public static void show(Activity ctx, View view, String text) {
        context = ctx;
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.tipspop, null);
        BubbleTextView tv_tips = (BubbleTextView) contentView.findViewById(R.id.tv_tips);
        tv_tips.setText(text);
        // Measuring with UNSPECIFIED specs before the popup exists gives the content's natural
        // size, which is then used as the popup's width and height.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        contentView.measure(w, h);
        popupWindow = new PopupWindow(contentView,
                contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), true);
        ColorDrawable cd = new ColorDrawable(context.getResources().getColor(
                R.color.white));
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体为焦点的，也就是得到触点
        popupWindow.setFocusable(true);
        // location[0] is the anchor's screen x and location[1] its screen y. Subtracting the popup
        // height puts the popup's bottom edge on the anchor's top edge: an anchor at y=600 with a
        // popup 80 high puts the popup at y=520.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        QTLog.e(popupWindow.getHeight());
        // 显示在目标控件的正上方
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,  location[0], location[1]-popupWindow.getHeight());
    }

    public static void hide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
