package com.example.administrator.szb.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down menu under a toolbar button: one text row per entry, and a tap reports the entry's
 * position and closes the menu.
 */
public class DragDownPop {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static void show(Activity activity, View anchor, List<DragDownBean> items, final OnItemClickListener listener) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        final PopupWindow popupWindow = new PopupWindow(content,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView textView = new TextView(activity);
            textView.setText(items.get(i).getTitle());
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding * 2, padding, padding * 2, padding);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    listener.onItemClick(position);
                }
            });
            content.addView(textView);
        }
        // A background lets outside touches and the back key close the menu.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * One menu entry: the name the caller switches on and the text shown.
     */
    public static class DragDownBean {
        private String name;
        private String title;

        public DragDownBean(String name, String title) {
            this.name = name;
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The menu of a project not yet taken (status type 1): edit or cancel.
         */
        public static List<DragDownBean> get() {
            List<DragDownBean> list = new ArrayList<>();
            list.add(new DragDownBean("edit", "编辑"));
            list.add(new DragDownBean("cancle", "取消项目"));
            return list;
        }

        /**
         * The menu of a running project: ask to stop it.
         */
        public static List<DragDownBean> get2() {
            List<DragDownBean> list = new ArrayList<>();
            list.add(new DragDownBean("stop", "申请终止项目"));
            return list;
        }
    }
}
