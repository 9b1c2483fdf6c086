/*
 * Lists question states for a pop-up list: each String is shown as is. The row at index select is
 * drawn in basecolor, while every other row is black, the same as AskPopAdapter1 apart from the
 * element type.
 */
package com.example.administrator.szb.fragments.fragment_forTab.ask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.szb.R;

import java.util.List;

/**
 * 问答分类弹窗（ListView）：问题状态，选中项高亮
 */
public class AskPopAdapter2 extends BaseAdapter {
    private List<String> list;
    private Context context;
    LayoutInflater inflater;
    private int select = -1;//选中的位置，-1 为未选

    public AskPopAdapter2(Context context, List<String> list) {
        this.context = context;
        // Kept by reference, so edits to the caller's list appear on the next redraw, such as the
        // one after setSelects.
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Takes effect through notifyDataSetChanged; passing -1 clears the highlight.
     */
    public void setSelects(int position) {
        select = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_popuwindow_base_tjzl_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.base_tjzl_popuwindow_text_item);
        textView.setText(list.get(position));
        // The color is reset in both branches, since a recycled row would otherwise keep the
        // highlight of the row it showed before.
        if (position == select) {
            textView.setTextColor(context.getResources().getColor(R.color.basecolor));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }
}
