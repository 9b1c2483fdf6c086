/*
 * Binds ShouCangBean.ReferBean records to rows of the item_shocang_wd layout: the content text,
 * collect count, reply count and creation time. It keeps a selection list of those beans.
 * showCheckBox reads the shared static ShouCangActivity.canShowCheckBox flag. In select mode a tap
 * toggles the bean in selectList and redraws; otherwise the tap's position goes to the
 * ItemsClickListener. setSelectAll, setSelectNo and getSelectList let the hosting screen set and
 * read the selection.
 */
package com.example.administrator.szb.fragments.shoucang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.ShouCangActivity;
import com.example.administrator.szb.bean.ShouCangBean;
import com.example.administrator.szb.fragments.shoucang.ItemsClickListener;

import java.util.ArrayList;
import java.util.List;

public class WDShouCangAdapter extends BaseAdapter {
    /**
     * Typed list filled from a raw List in the constructor, so element types are not checked until
     * getItem's result is used.
     */
    private List<ShouCangBean.ReferBean> list;
    /**
     * Stores references to beans from list. contains and remove match them by equals, and
     * getSelectList returns this list directly.
     */
    private List selectList = new ArrayList();
    private Context context;
    LayoutInflater inflater;
    ItemsClickListener listener = null;

    public WDShouCangAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears first, so repeated select-all calls never add an item twice, then redraws all visible
     * check marks.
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
     * Resets the listener and box visibility that a recycled row kept from its last position, then
     * applies the current mode. Example: flag on and the bean selected shows the box area and its
     * mark; flag off hides the area and routes taps to listener.onItemClick(pos).
     */
    public void showCheckBox(ViewHolder holder, final Object item, View convertView, final int pos) {
        convertView.setOnClickListener(null);
        holder.checkBox_ll.setVisibility(View.GONE);
        holder.my_check_box.setVisibility(View.GONE);
        if (ShouCangActivity.canShowCheckBox) {
            holder.checkBox_ll.setVisibility(View.VISIBLE);
            if (selectList.contains(item)) {
                holder.my_check_box.setVisibility(View.VISIBLE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectList.contains(item)) {
                        selectList.remove(item);
                    } else {
                        selectList.add(item);
                    }
                    // The refresh re-binds the visible rows, which is how the tapped row's mark
                    // appears or disappears.
                    notifyDataSetChanged();
                }
            });
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(pos);
                    }
                }
            });
        }
    }

    public void setOnItemClick(ItemsClickListener listener) {
        this.listener = listener;
    }

    public List getSelectList() {
        return selectList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShouCangBean.ReferBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is created and stored in the tag only for a newly inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shocang_wd, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /**标题*/
        holder.title.setText(getItem(position).getContent());
        /**收藏*/
        holder.sc.setText(getItem(position).getCollect_count() + "收藏");
        /**回复*/
        holder.huifu.setText(getItem(position).getReply() + "回复");
        holder.time.setText(getItem(position).getCreate_time());

        // The bean from getItem is the selection key. Because selectList uses equals, a bean equal
        // to one already selected counts as selected.
        showCheckBox(holder, getItem(position), convertView, position);

        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView sc;
        TextView huifu;
        TextView time;

        View my_check_box;
        LinearLayout checkBox_ll;

        public ViewHolder(View v) {
            my_check_box = v.findViewById(R.id.my_check_box);
            checkBox_ll = v.findViewById(R.id.checkBox_ll);
            title = (TextView) v.findViewById(R.id.title);
            sc = (TextView) v.findViewById(R.id.sc);
            huifu = (TextView) v.findViewById(R.id.huifu);
            time = (TextView) v.findViewById(R.id.time);
        }
    }
}
