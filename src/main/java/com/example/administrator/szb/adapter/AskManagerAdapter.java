/*
 * Lists a user's AskBean questions in item_shocang_wd rows and supports two click modes, chosen by
 * the static flag AskMannagerActivity.canShowCheckBox. In selection mode, tapping a row adds or
 * removes its item in selectList and redraws the check mark. Otherwise, the tap passes the row
 * position to the ItemsClickListener. setSelectAll and setSelectNo fill or empty the selection,
 * and getSelectList hands the live selection to the caller.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.AskMannagerActivity;
import com.example.administrator.szb.bean.AskBean;
import com.example.administrator.szb.fragments.shoucang.ItemsClickListener;

import java.util.ArrayList;
import java.util.List;

public class AskManagerAdapter extends android.widget.BaseAdapter {
    private List<AskBean> list;
    private Context context;
    LayoutInflater inflater;
    /**
     * Holds the selected AskBean items. contains and remove decide membership, so matching follows
     * AskBean's equals.
     */
    private List selectList = new ArrayList<>();
    ItemsClickListener listener = null;

    public AskManagerAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies every current item into the selection, then redraws so each row shows its check mark.
     */
    public void setSelectAll() {
        selectList.clear();
        for (int i = 0; i < list.size(); i++) {
            selectList.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    public void setSelectNo() {
        selectList.clear();
        notifyDataSetChanged();
    }

    /**
     * The row's listener and check views are reset first because a recycled row keeps the listener
     * and visibility of its earlier item.
     */
    public void showCheckBox(AskManagerAdapter.ViewHolder holder, final Object obj, View v, final int pos) {
        v.setOnClickListener(null);
        holder.checkBox_ll.setVisibility(View.GONE);
        holder.my_check_box.setVisibility(View.GONE);
        if (AskMannagerActivity.canShowCheckBox) {
            holder.checkBox_ll.setVisibility(View.VISIBLE);
            // The check mark shows only for items already selected. The box area is shown for
            // every row while selection mode is on.
            if (selectList.contains(obj)) {
                holder.my_check_box.setVisibility(View.VISIBLE);
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping toggles the item. For example, a selected row is removed and its
                    // mark disappears when the adapter redraws.
                    if (selectList.contains(obj)) {
                        selectList.remove(obj);
                    } else {
                        selectList.add(obj);
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap outside selection mode does nothing.
                    if (listener != null) {
                        listener.onItemClick(pos);
                    }
                }
            });
        }
    }

    public void setOnItemClick(ItemsClickListener mListener) {
        this.listener = mListener;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes affect which rows draw as checked.
     */
    public List getSelectList() {
        return selectList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AskBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AskManagerAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shocang_wd, null);
            holder = new AskManagerAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(getItem(position).getContent());
        holder.sc.setText(getItem(position).getCollect_count() + "收藏");
        holder.huifu.setText(getItem(position).getAnswer_count() + "回复");
        holder.time.setText(getItem(position).getCreate_time());
        // The whole row view is passed in, so the entire row takes the click.
        showCheckBox(holder, getItem(position), convertView, position);
        return convertView;
    }

    class ViewHolder {
        TextView title, sc, huifu, time;
        LinearLayout checkBox_ll;
        View my_check_box;

        public ViewHolder(View view) {
            my_check_box = view.findViewById(R.id.my_check_box);
            checkBox_ll = view.findViewById(R.id.checkBox_ll);
            title = view.findViewById(R.id.title);
            sc = view.findViewById(R.id.sc);
            huifu = view.findViewById(R.id.huifu);
            time = view.findViewById(R.id.time);
        }
    }
}
