/*
 * Fills view_xmxq_item rows with the key name and value name of each YWInfoData in the held list.
 * getView inflates a row only when no recycled view is given, and it sets both texts on every
 * call.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.ProjectDetail;

import java.util.List;

/**
 * Key/value rows of a project's business details. The caller's list is kept, so changes show after
 * notifyDataSetChanged.
 */
public class ProDeatilContentAdapter extends android.widget.BaseAdapter {
    private List<ProjectDetail.YWInfoData> list;
    private Context context;
    private LayoutInflater inflater;

    public ProDeatilContentAdapter(List<ProjectDetail.YWInfoData> list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ProjectDetail.YWInfoData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows get id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the row root gets no layout params from a parent.
            convertView = inflater.inflate(R.layout.view_xmxq_item, null);
        }
        // No holder is kept, so both text views are found again on each call. Both texts are
        // overwritten every time, so recycled rows show no stale data.
        ProjectDetail.YWInfoData data = getItem(position);
        ((TextView) convertView.findViewById(R.id.view_xmxq_text_keyname)).setText(data.getKeyName());
        ((TextView) convertView.findViewById(R.id.view_xmxq_text_valuename)).setText(data.getValueName());
        return convertView;
    }
}
