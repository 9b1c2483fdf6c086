/*
 * Shows one-time full-screen guide images as popups and dims the host activity's window while one
 * is open. Each guide is keyed by "slices_" plus its number. Once a key is in the static list or
 * holds a non-empty SPUtils value, later calls for it return without showing anything. show
 * reports dismissal to its listener, which showPop1 uses to chain guides 7, 1 and 2. showJF uses a
 * layout with a close image and a button, and calls its listener only from the button.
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
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.administrator.szb.R;
import com.example.administrator.szb.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidePop {
    private static Activity context;
    private static PopupWindow popupWindow;

    private static final String BERFORESTR = "slices_";
    /**
     * Keys shown during this process, checked alongside the value stored through SPUtils.
     */
    private static List<String> l = new ArrayList<>();

    public static void show(Activity ctx, int img_res, View view, int num, final OnClickListener listener) {
        String str = SPUtils.getDatasString(BERFORESTR + num);
        // Example: num 7 gives key "slices_7". If that key is in l or its stored value is
        // non-empty, nothing is shown and the listener is not called, so any chain waiting on this
        // guide stops here.
        if (l.contains(BERFORESTR + num) || !TextUtils.isEmpty(str)){
            return;
        }
        // The key is recorded before the popup appears, so the guide counts as shown even if it is
        // dismissed at once.
        l.add(BERFORESTR + num);
        SPUtils.setDatas(BERFORESTR + num, BERFORESTR + num);
        context = ctx;
        View popView = LayoutInflater.from(context).inflate(R.layout.guidepop, null);
        ImageView iv_image = popView.findViewById(R.id.iv_image);
        iv_image.setImageResource(img_res);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image closes the guide; the dismissal then runs the listener set
                // below.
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
                // Cleared before the listener runs, because the listener may call show again and
                // store a new popup here. Clearing it afterwards would drop that new reference.
                popupWindow = null;
                setBackgroundAlpha(1f);
                if (listener != null){
                    listener.onCLick();
                }
            }
        });
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

    }

    public static void showJF(Activity ctx, int img_res, View view, int num, final OnClickListener listener) {
        String str = SPUtils.getDatasString(BERFORESTR + num);
        if (l.contains(BERFORESTR + num) || !TextUtils.isEmpty(str)){
            return;
        }
        l.add(BERFORESTR + num);
        SPUtils.setDatas(BERFORESTR + num, BERFORESTR + num);
        context = ctx;
        View popView = LayoutInflater.from(context).inflate(R.layout.guide_jfpop, null);
        ImageView iv_close = popView.findViewById(R.id.iv_close);
        ImageView iv_btn = popView.findViewById(R.id.iv_btn);
        iv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button passes the tap on to the listener; the close image and the
                // dismiss listener below do not.
                popupWindow.dismiss();
                if (listener != null){
                    listener.onCLick();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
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
                popupWindow = null;
                setBackgroundAlpha(1f);
            }
        });
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * 设置透明度
     * 通过改变Activity窗口的透明度，使PopupWindow后面的背景变暗
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(float bgAlpha) {
        // Reads the window of the activity saved by the latest show or showJF call, so one of them
        // must have run first.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Example: 0.5 sets the window alpha to 0.5 and adds FLAG_DIM_BEHIND; 1 restores full
        // opacity and clears the flag.
        lp.alpha = bgAlpha;
        //不是完全不透明时添加背景变暗的标记
        if (bgAlpha == 1){
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    public interface OnClickListener {
        void onCLick();
    }


    /**
     * Posting to homepop defers the chain to the UI message queue instead of showing the first
     * guide during the caller's own code.
     */
    public static void showPop1(final Activity activity, final View homepop) {
        //依次显示引导图7、1、2，前一个关闭后显示下一个
        homepop.post(new Runnable() {
            @Override
            public void run() {
                // Each next guide is requested from the previous guide's dismiss callback. A guide
                // skipped by the key check ends the chain there, and the final step passes null so
                // nothing follows guide 2.
                show(activity, R.mipmap.slices_7, homepop, 7, new OnClickListener() {
                    @Override
                    public void onCLick() {
                        show(activity, R.mipmap.slices_1, homepop, 1, new OnClickListener() {
                            @Override
                            public void onCLick() {
                                show(activity, R.mipmap.slices_2, homepop, 2, null);
                            }
                        });
                    }
                });
            }
        });
    }
}
