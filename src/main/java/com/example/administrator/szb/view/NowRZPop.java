/*
 * Shows a full-screen popup anchored to the bottom of a given view, at most once per distinct
 * value read from SPUtils under a fixed prefixed key, and dims the host activity while it is open.
 * Its state lives in static fields shared by every call: the popup, the last activity passed in,
 * and the list of keys already shown. The first image button dismisses the popup and then calls
 * CommonPost.goRz(context, 1); the second only dismisses. Dismissal clears the popup field and
 * restores full window alpha through setBackgroundAlpha, which always acts on the activity stored
 * by the latest show.
 */
package com.example.administrator.szb.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.administrator.szb.R;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class NowRZPop {
    private static PopupWindow popupWindow;
    private static Activity context;
    /**
     * Keys already shown during this process; nothing in this class removes entries, so each key
     * can open the popup only once until the process restarts.
     */
    public static List<String> l = new ArrayList<>();
    private static String BERFORESTR="slices_";
    public static void show(Activity cotext, View view) {
        String key= SPUtils.getDatasString(BERFORESTR+"rz");
        // The key is checked and recorded before the popup is built, so a second call with the
        // same stored value returns at once, even if the first popup is still open; a null value
        // is also recorded, since ArrayList accepts null.
        if (l.contains(key)){
            return;
        }
        l.add(key);
        NowRZPop.context = cotext;
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.now_rz_pop, null);
        ImageView iv_rz_btn = (ImageView) contentView.findViewById(R.id.iv_rz_btn);
        iv_rz_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss listener sets popupWindow to null, so a click after dismissal must
                // not dereference it.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Runs after the dismiss call, so the dimming is removed first and the stored
                // activity is still the one passed to this show.
                CommonPost.goRz(context, 1);
            }
        });
        ImageView iv_image_close = (ImageView) contentView
                .findViewById(R.id.iv_image_close);
        iv_image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }

        });
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Dims the window before the popup appears; onDismiss resets alpha to 1.0f, which also
        // clears the dim flag.
        setBackgroundAlpha(0.5f);
        ColorDrawable cd = new ColorDrawable(context.getResources().getColor(
                R.color.white));
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体为焦点的，也就是得到触点
        popupWindow.setFocusable(true);
        // 允许弹窗超出屏幕边界
        popupWindow.setClippingEnabled(false);
        // 弹窗消失
        popupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        // Clearing the field makes the button handlers do nothing after dismissal,
                        // and the next show builds a fresh popup.
                        popupWindow = null;
                        setBackgroundAlpha(1.0f);
                    }
                });
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     *  设置添加屏幕的背景透明度
     *  */
    public static void setBackgroundAlpha(float bgAlpha){
        // Reads the static context, so it needs a prior show call. Example: 0.5f sets window alpha
        // to 0.5 and adds FLAG_DIM_BEHIND; 1.0f matches the exact comparison below and clears the
        // flag.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if( bgAlpha == 1 )
        {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND );
        }else {

            context.getWindow().addFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );
        }
        context.getWindow().setAttributes( lp );
    }

}
