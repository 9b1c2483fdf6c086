package com.example.administrator.szb.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.administrator.szb.R;
import com.example.administrator.szb.adapter.FuJianAdapter;

import java.util.List;

/**
 * Holds one static popup per process. It is inflated and configured on the first call to show;
 * each show gives its list the entries and click listener it is passed.
 */
public class FuJianPop {
    private static Activity context;
    private static PopupWindow popupWindow;

    public static void show(Activity ctx,  View view, List<String> list, AdapterView.OnItemClickListener lintener) {
        if (context != ctx) {
            // Rebuild the popup for the new activity so its views belong to that activity.
            popupWindow = null;
        }
        context = ctx;
        if (popupWindow == null) {
            View popView = LayoutInflater.from(context).inflate(R.layout.fujianpop, null);

            popupWindow = new PopupWindow(popView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // With a background drawable set on a focusable popup, outside touches and the back
            // key dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //获取焦点
            popupWindow.setFocusable(true);
            popupWindow.setClippingEnabled(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //popupWindow消失屏幕变为不透明
                    setBackgroundAlpha(1f);
                }
            });
        }
        ListView listView = popupWindow.getContentView().findViewById(R.id.listView);
        listView.setOnItemClickListener(lintener);
        listView.setAdapter(new FuJianAdapter(view.getContext(), list));
        // Dims on every show. The dismiss listener restores full opacity.
        setBackgroundAlpha(0.5f);
        //showAtLocation(View parent, int gravity, int x, int y) ： 相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }

    }

    public static void hide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置透明度
     * 通过改变Activity窗口的透明度，使PopupWindow后面的背景变暗
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(float bgAlpha) {
        // Uses the activity from the most recent show, so show must have been called first.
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
}
