/*
 * Shows a full-screen popup with a paged icon grid built from a list of SuPeiBuiness entries,
 * dimming the host activity's window while it is open. show inflates a fresh layout on every call
 * and fills the grid through initmGridViewPager and initDatas. It stores the popup and the
 * activity in static fields shared with setBackgroundAlpha. A grid tap dismisses the popup and
 * reports the tapped url, an id and the position to the caller's listener.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.SuPeiBuiness;
import com.example.administrator.szb.bean.UserBase;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.kerchin.widget.GridItemClickListener;
import com.kerchin.widget.GridViewPager;
import com.kerchin.widget.Model;

import java.util.ArrayList;
import java.util.List;

public class HomeIconPop {
    private static Activity context;
    /**
     * The dismiss listener sets this to null; the close control and grid clicks both reach the
     * popup through this field.
     */
    private static PopupWindow popupWindow;
    private static GridViewPager mGridViewPager;


    public static void show(Activity ctx, List<SuPeiBuiness> suPeiBuiness, View view, final OnItemClickLintener lintener) {
        context = ctx;
            QTLog.e("popWindow is null");
            View popView = LayoutInflater.from(context).inflate(R.layout.homeiconpop, null);
            TextView view1 = (TextView) popView.findViewById(R.id.title);
            TextView view2 = (TextView) popView.findViewById(R.id.tips);
            LinearLayout iv_close = popView.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null){
                        popupWindow.dismiss();
                    }
                }
            });

            // Must be assigned before initmGridViewPager, which configures whichever grid this
            // static field holds.
            mGridViewPager = popView.findViewById(R.id.mGridViewPager);
            initmGridViewPager(lintener, suPeiBuiness);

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
                    // Once this is null, the close control's null check skips dismiss after the
                    // popup is gone.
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
        // Uses the activity saved by the latest show call. Example: 0.5 sets alpha 0.5 and adds
        // FLAG_DIM_BEHIND; 1 restores it and clears the flag.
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

    /**
     * Works on a copy, so the removal below leaves the caller's list unchanged.
     */
    private static void initmGridViewPager(final OnItemClickLintener lintener, final List<SuPeiBuiness> suPeiBuiness) {

        List<SuPeiBuiness> suPeiBuiness2 = new ArrayList<>();
        suPeiBuiness2.addAll(suPeiBuiness);
        UserBase userInfo = SPUtils.getUserinfo();
        // When no user info is stored or the user type is 1, the last entry is dropped from the
        // copy only, so the grid shows one icon fewer than the caller passed.
        if(userInfo == null || userInfo.getType() == 1){
            suPeiBuiness2.remove(suPeiBuiness.size() - 1);
        }
        //设置数据集及初始化
        mGridViewPager.setPageSize(suPeiBuiness.size()).setCulm(4).setShowAmin(true).
                setGridItemClickListener(new GridItemClickListener() {
                    @Override
                    public void click(int flag, final int position, String url) {
                        // Dismisses before notifying the caller, which also runs the dismiss
                        // listener that restores the window alpha.
                        HomeIconPop.popupWindow.dismiss();

                        if (lintener != null) {
                            int id;
                            // Entries whose mold is 4 report id 0, and all others report their own
                            // id. The entry is looked up by position in the caller's full list,
                            // not in the shortened copy.
                            if (suPeiBuiness.get(position).getMold() == 4) {
                                id = 0;
                            } else {
                                id = suPeiBuiness.get(position).getId();
                            }
                            lintener.onItemClick(url, id, position);
                        }

                    }
                }).init(initDatas(suPeiBuiness2));
    }

    /**
     * 通过List<Model>设置数据集合
     *
     * @return
     */
    private static List<Model> initDatas(List<SuPeiBuiness> suPeiBuiness) {
        // A null list yields an empty model list.
        if (suPeiBuiness == null) suPeiBuiness = new ArrayList<>();
        List<Model> mData = new ArrayList<>();
        try {
            for (int i = 0; i < suPeiBuiness.size(); i++) {
                // Each model pairs the entry's title with its icon path appended to a fixed URL
                // prefix.
                String imageId = "https://www.mobile-service.example" + suPeiBuiness.get(i).getCicon();
                String name = suPeiBuiness.get(i).getTitle();
                Model model = new Model(name, imageId);
                mData.add(model);
            }
        }catch (Exception e){}
        return mData;
    }

    public interface OnItemClickLintener {
        void onItemClick(String content, int id, int position);
    }


}
