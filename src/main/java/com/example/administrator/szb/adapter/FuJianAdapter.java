/*
 * Shows the caller's strings, one per row, in the item_text layout. The list is held directly, so
 * getCount and getItem always reflect its current contents.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.szb.R;

import java.util.List;

/**
 * One text row per attachment name.
 */
public class FuJianAdapter extends android.widget.BaseAdapter {
    private Context context;
    private List<String> list;
    private LayoutInflater inflater;

    public FuJianAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row gets id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is cached, so the text view is looked up on each call. The new text then
        // overwrites whatever a recycled row showed.
        if (convertView == null) {
            // The row is inflated only when none is recycled. The null parent means the layout
            // params of the XML root are dropped.
            convertView = inflater.inflate(R.layout.item_text, null);
        }
        ((TextView) convertView.findViewById(R.id.textViews)).setText(getItem(position));
        return convertView;
    }
}
