/*
 * Binds a list of AnliBean records to rows of the item_shocang_zx layout and keeps a separate list
 * of the rows the user has picked. Each getView call fills in the title, time and image, then
 * calls showCheckBox. showCheckBox reads the static ShouCangActivity.canShowCheckBox flag to
 * choose the row behaviour. In select mode a tap adds or removes the item from selectList and
 * redraws the list; otherwise the tap is passed to the registered ItemsClickListener as a
 * position. setSelectAll and setSelectNo rewrite selectList, and getSelectList hands that same
 * live list to callers.
 */
package com.example.administrator.szb.fragments.shoucang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.ShouCangActivity;
import com.example.administrator.szb.bean.AnliBean;
import com.example.administrator.szb.fragments.shoucang.ItemsClickListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.ArrayList;
import java.util.List;

public class AnliShouCangAdapter extends BaseAdapter {
    /**
     * Raw list: getView casts each element to AnliBean, so any other element type fails with
     * ClassCastException when its row is drawn.
     */
    private List list;
    /**
     * Holds the chosen items by reference from list. Membership is checked through contains and
     * remove, which use equals. getSelectList returns this list itself, not a copy.
     */
    private List selectList = new ArrayList();
    private Context context;
    LayoutInflater inflater;
    ItemsClickListener listener = null;

    public AnliShouCangAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears before copying, so repeated calls never leave selectList larger than list.
     * notifyDataSetChanged then makes every visible row redraw its check mark.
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
     * A recycled row keeps the listener and visibility from its last binding, so both are reset
     * before the mode flag is read. Example: with the flag on and the item already in selectList,
     * the box area and its mark are shown, and a tap removes the item. With the flag off, the area
     * stays hidden and a tap calls listener.onItemClick(pos).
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
                    // Redrawing re-runs showCheckBox for each visible row, and that is what shows
                    // or hides the mark on the tapped row.
                    notifyDataSetChanged();
                }
            });
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps in normal mode do nothing.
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
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated and given a holder; a recycled convertView reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shocang_zx, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AnliBean anliBean = (AnliBean) getItem(position);
        holder.title.setText(anliBean.getTitle());
        holder.time.setText(anliBean.getCreate_time());
        // The bean's image path is appended to a fixed host prefix and loaded through Glide, using
        // the application instance.
        Glide.with(SampleApplicationLike.getInstance()).load("https://www.media-host.example" + anliBean.getImg()).into(holder.head_img);
        // Runs on every bind, so new and recycled rows alike end up with the click behaviour and
        // check state of the current mode.
        showCheckBox(holder, anliBean, convertView, position);
        return convertView;
    }

    class ViewHolder {
        TextView title;
        ImageView head_img;
        TextView liulan;
        TextView time;
        View lines;
        View lines2;

        View my_check_box;
        LinearLayout checkBox_ll;

        public ViewHolder(View v) {
            my_check_box = v.findViewById(R.id.my_check_box);
            checkBox_ll = v.findViewById(R.id.checkBox_ll);
            title = (TextView) v.findViewById(R.id.title);
            time = (TextView) v.findViewById(R.id.time);
            liulan = (TextView) v.findViewById(R.id.liulan);
            head_img = (ImageView) v.findViewById(R.id.head_img);
            lines = v.findViewById(R.id.lines);
            lines2 = v.findViewById(R.id.lines2);
            // Set once, when the holder is created. No later code touches these two views, so
            // recycled rows keep this state.
            liulan.setVisibility(View.GONE);
            lines2.setVisibility(View.VISIBLE);
        }
    }
}
