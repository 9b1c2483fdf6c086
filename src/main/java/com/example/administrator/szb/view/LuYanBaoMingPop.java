/*
 * Shows two full-screen popups over a dimmed activity window: a form to confirm a name and phone
 * number, and a success notice. Each popup has its own static field, so hide can dismiss one
 * without touching the other. Both share the static activity used by setBackgroundAlpha. showInfo
 * passes the checked, trimmed values to its listener but leaves the form open, so the caller
 * closes it with hide(0) and may then call showSuccess.
 */
package com.example.administrator.szb.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.Toasts;

public class LuYanBaoMingPop {
    /**
     * Activity from the latest showInfo or showSuccess call; setBackgroundAlpha dims and restores
     * this window.
     */
    private static Activity context;
    /**
     * Form popup, replaced on every showInfo call.
     */
    private static PopupWindow popupWindow;
    /**
     * Success popup, replaced on every showSuccess call.
     */
    private static PopupWindow popupWindow2;

    public static void showInfo(Activity ctx, View view, String names, String tels, final OnEditResultListener l) {
        context = ctx;
        View popView = LayoutInflater.from(context).inflate(R.layout.baoming_confirm, null);
        TextView rightBtn = (TextView) popView.findViewById(R.id.rightBtn);
        TextView leftBtn = (TextView) popView.findViewById(R.id.leftBtn);
        final EditText name = (EditText) popView.findViewById(R.id.name);
        final EditText tel = (EditText) popView.findViewById(R.id.tel);

        // Prefills both fields with the passed values; the user can edit them before confirming.
        name.setText(names);
        tel.setText(tels);

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure. An empty trimmed name shows
                // the field's hint as a toast; otherwise the trimmed number must pass
                // Contants.isMobileNO. Example: a name of two spaces fails the first check, and
                // the phone is not checked.
                if (TextUtils.isEmpty(name.getText().toString().trim())){
                    Toasts.show(context, name.getHint().toString());
                }else if (!Contants.isMobileNO(tel.getText().toString().trim())){
                    Toasts.show(context, "手机号格式不正确");
                }else {
                    // The form stays open after a valid confirm, because nothing in this handler
                    // dismisses it.
                    if (l!= null){
                        l.onResult(name.getText().toString().trim(), tel.getText().toString().trim());
                    }
                }
            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundAlpha(0.5f);

        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Shown without an isShowing check, since each call builds a new popup.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public static void showSuccess(Activity ctx, View view) {
        context = ctx;
        View popView = LayoutInflater.from(context).inflate(R.layout.baoming_success, null);
        Button btn_close = (Button) popView.findViewById(R.id.btn_close);
        ImageView iv_close = (ImageView) popView.findViewById(R.id.iv_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both close controls dismiss this popup, and the dismiss listener below then
                // restores full opacity.
                popupWindow2.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });

        popupWindow2 = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundAlpha(0.5f);

        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.white));
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());

        //获取焦点
        popupWindow2.setFocusable(true);
        popupWindow2.setClippingEnabled(false);
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        popupWindow2.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 0 dismisses the form popup and any other value dismisses the success popup; a popup that was
     * never created is skipped.
     */
    public static void hide(int i) {
        if (i == 0){
            if (popupWindow != null){
                popupWindow.dismiss();
            }
        }else {
            if (popupWindow2!= null){
                popupWindow2.dismiss();
            }
        }
    }

    /**
     * 设置透明度
     * 通过改变Activity窗口的透明度，使PopupWindow后面的背景变暗
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(float bgAlpha) {
        // Example: 0.5 sets alpha 0.5 and adds FLAG_DIM_BEHIND; 1 restores full opacity and clears
        // the flag.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        //不是完全不透明时添加背景变暗的标记
        if (bgAlpha == 1){
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    public interface OnEditResultListener {
        void onResult(String name, String tel);
    }


}
