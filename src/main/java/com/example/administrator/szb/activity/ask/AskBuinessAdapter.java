/*
 * Shows businesses as check boxes and keeps the user's picks in selects, which getSelect hands
 * out. Each bind rebuilds a cell's checked state from selects, so choices survive view recycling
 * and scrolling.
 */
package com.example.administrator.szb.activity.ask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.Business;

import java.util.ArrayList;
import java.util.List;

/**
 * 提问时选择业务分类，可多选，点击格子切换选中
 */
public class AskBuinessAdapter extends BaseAdapter {
    private List<Business> list;
    private Context context;
    LayoutInflater inflater;
    /**
     * Lookups and removal go through Business.equals; an item is never added twice because add is
     * guarded by contains.
     */
    private List<Business> selects = new ArrayList<>();//已选的业务，按点选顺序

    public AskBuinessAdapter(Context context, List<Business> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live list, not a copy, as a raw List, so callers cast its elements to Business.
     */
    public List getSelect() {
        return selects;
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
            convertView = inflater.inflate(R.layout.view_xzyw_item, null);
        }
        final Business business = list.get(position);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.xzyw_radiobutton_gpzy);
        // 复用的格子先去掉旧监听，再按已选列表设置状态
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(business.getTitle());
        // Runs while the cell has no listener, so restoring the state does not add to or remove
        // from selects.
        checkBox.setChecked(selects.contains(business));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!selects.contains(business)) selects.add(business);
                } else {
                    selects.remove(business);
                }
            }
        });
        return convertView;
    }
}
