/*
 * A bottom sheet: the strings fill a white ListView inside a full-width PopupWindow, shown at the
 * bottom of the parent's window. Tapping a row dismisses the popup and then passes the row's
 * index, which is its index in list, to the listener if one is set.
 */
package com.example.administrator.szb.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A list of strings popped up from the bottom of the screen; a pick closes it.
 */
public class BottomListPop {

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public static void show(View parent, Activity activity, List<String> list, final OnItemClickListener listener) {
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, list));
        // The height is WRAP_CONTENT, so the popup grows with the number of rows.
        final PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable with focusable and outside-touchable set lets a tap outside or the
        // back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The popup is dismissed first, so the listener can open another popup or screen.
                popupWindow.dismiss();
                if (listener != null) listener.onItemClick(position);
            }
        });
        // The parent only supplies the window. Offsets of 0 keep the popup flush with the bottom
        // edge.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
