/*
 * Static helpers that build and show the app's dialogs: plain alert messages, a centered loading
 * popup, cancelable loading dialogs, a full-screen system overlay, a self-ending custom toast and
 * layout-based popups. Most helpers store what they create in public static fields (loading,
 * dialog_ios, popWindow, mWindowManager). Each new call therefore replaces the reference to the
 * previous instance, and other code dismisses the latest one through these fields.
 * releasePopWindow pairs with showPopupwindow to drop the shared reference when a screen's popup
 * goes away.
 */
package com.example.administrator.szb.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.callbackconfig.XFCCallBack;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 弹出窗口工具类
 */

public class DialogUtil {

    private static AlertDialog.Builder alertDialog;
    public static LoadingDailog dialog;
    public static AlertDialog.Builder builder;
    public static LoadingDailog.Builder loadBuilder;
    public static AlertDialog dialog_all;
    private final static int REQUEST_PERMISSION_CODE = 1;
    /**
     * Most recent loading dialog from showIsoProgressbar; dismissDialog_ios acts only on this one,
     * so a dialog shown before a later call is no longer reachable here.
     */
    public static LoadingDailog dialog_ios;
    /**
     * Popup from showProgressbar, replaced on each call.
     */
    public static CustomPopWindow loading;

    /**
     * Does nothing before the first showIsoProgressbar call, while dialog_ios is still null.
     */
    public static void dismissDialog_ios() {
        if (dialog_ios != null) {
            dialog_ios.dismiss();
        }
    }

    /*
     * 简单的消息对话框
     */
    public static void showSimpleDialog(Context context, String message) {
        // The builder is rebuilt on every call and the dialog is shown at once, with only the
        // message and no buttons.
        alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage(message).show();

    }

    //显示Progressbar
    public static void showProgressbar(Context mcontext, int rooview_layout) {
        // rooview_layout is inflated fresh only to serve as the anchor for a centered
        // showAtLocation; the loading layout is fixed at 500 by 150, with the background dimmed to
        // 0.7.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.view_popuwindow_loading, null);
        View rootview = LayoutInflater.from(mcontext).inflate(rooview_layout, null);
        //创建并显示popWindow
        loading = new CustomPopWindow.PopupWindowBuilder(mcontext)
                .setView(view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .size(500, 150) //设置显示的大小
                .setFocusable(true)//是否获取焦点，默认为 true
                .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                .create()//创建PopupWindow
                .showAtLocation(rootview, Gravity.CENTER, 0, 0);//显示PopupWindow
    }

    /**
     * Cancelable by the back key and by an outside touch; the three-argument form lets callers
     * turn both off together.
     */
    public static void showIsoProgressbar(Context context, String infos) {
        // Concatenating with an empty string turns a null infos into the text "null" instead of
        // passing null.
        loadBuilder = new LoadingDailog.Builder(context)
                .setMessage("" + infos)
                .setCancelable(true)
                .setCancelOutside(true);
        dialog_ios = loadBuilder.create();
        dialog_ios.show();


    }
    public static void showIsoProgressbar(Context context, String infos,boolean cancle) {
        loadBuilder = new LoadingDailog.Builder(context)
                .setMessage("" + infos)
                .setCancelable(cancle)
                .setCancelOutside(cancle);
        dialog_ios = loadBuilder.create();
        dialog_ios.show();


    }

    /**
     * Manager that the last showAllPopuwindow call added its view to.
     */
    public static WindowManager mWindowManager;

    /**
     * Inflates with the application context and lets the callback fill the view. It then adds the
     * view as a full-screen translucent TYPE_SYSTEM_ALERT window that takes no focus, so key input
     * stays with the app underneath. Adding this window type needs the overlay permission on the
     * device; without it addView throws.
     */
    public static void showAllPopuwindow(int view_layout_id, XFCCallBack xfcCallBack) {
        Context context = SampleApplicationLike.getInstance();
        View view = View.inflate(context, view_layout_id, null);
        xfcCallBack.initView(view, context);
        /** 获取WindowManager实例 */
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        /** LayoutParams 属性说明*/
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        /** type 参数控制浮窗类别 */
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT; //系统级别的悬浮窗
        /**
         * FLAG_NOT_FOCUSABLE 让悬浮窗不获取焦点，FLAG_ALT_FOCUSABLE_IM 控制其与输入法的交互
         */
        params.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        /**
         * PixelFormat: 悬浮窗的背景，PixelFormat.TRANSLUCENT 表示背景透明
         */
        params.format = PixelFormat.TRANSLUCENT;
        /**
         * gravity: 居中显示
         */
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        mWindowManager.addView(view, params);
    }


    /**
     * Shows a custom-layout toast one third of the display height below the top, for example 640
     * px down on a 1920 px display.
     */
    public static void showToast(Context context, String message) {
        final View view1 = LayoutInflater.from(context).inflate(R.layout.toast, null);
        TextView textview1;
        textview1 = (TextView) view1.findViewById(R.id.toast_message);
        textview1.setText(message);
        final Toast toastStart = new Toast(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        toastStart.setGravity(Gravity.TOP, 0, wm.getDefaultDisplay().getHeight() / 3);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(view1);
        // The first timer shows the toast at once and is set to repeat every 2500 ms. The second
        // timer fires after 2500 ms and cancels the toast and both timers, which ends the repeat.
        final Timer timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toastStart.show();
            }
        },0,2500);
        final Timer timer2=new Timer();
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                toastStart.cancel();
                timer.cancel();
                timer2.cancel();
            }
        },2500);
    }

    /**
     * Popup from the last showPopupwindow call that built one; releasePopWindow clears it.
     */
    public static CustomPopWindow popWindow;

    /**
     * A screen's own popup, dismissed at its destroy; the shared field is cleared only while it
     * still holds that popup, so that it keeps no finished screen alive.
     */
    public static void releasePopWindow(CustomPopWindow window) {
        if (window != null) {
            window.dissmiss();
            if (popWindow == window) {
                popWindow = null;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void showPopupwindow(Context mcontext, int view_layout_id, int width, int height, int rooview_layout_id, BaseActivity.CallbackPopuwindow callback) {
        final View popwindow_view = LayoutInflater.from(mcontext).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(mcontext).inflate(rooview_layout_id, null);
        // The callback receives the inflated view before the popup is built, so it can fill it in.
        callback.doSomeThing(popwindow_view);
        //创建并显示popWindow
        //view_progressbar
        if (view_layout_id != R.layout.view_progressbar) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(mcontext)
                    .setView(popwindow_view)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.4f) // 控制亮度
                    .size(width, height) //设置显示的大小
                    .setFocusable(true)//是否获取焦点，默认为 true
                    .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                    .create()//创建PopupWindow
                    .showAtLocation(rootview, Gravity.CENTER, 0, 0);//显示PopupWindow
        }
    }
}
