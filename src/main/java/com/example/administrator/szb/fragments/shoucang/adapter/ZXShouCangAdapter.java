/*
 * Binds ShouCangBean.ArticleBean items to rows of the item_shocang_zx layout, showing an optional
 * image, the title, the creation time and the reading count. Selection works through selectList,
 * which holds the selected item objects. showCheckBox, called at the end of each bind, makes a tap
 * toggle membership when ShouCangActivity.canShowCheckBox is set; otherwise it forwards the row
 * position to the ItemsClickListener. setSelectAll and setSelectNo refill or empty the selection
 * and redraw.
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
import com.example.administrator.szb.bean.ShouCangBean;
import com.example.administrator.szb.fragments.shoucang.ItemsClickListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.ArrayList;
import java.util.List;

public class ZXShouCangAdapter extends BaseAdapter {

    private Context context;
    private List<ShouCangBean.ArticleBean> list;
    /**
     * Selected ArticleBean objects, not positions; membership is compared with equals through
     * List.contains.
     */
    private List selectList = new ArrayList();

    LayoutInflater inflater;


    public ZXShouCangAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clearing first means repeated calls never add an item twice.
     */
    public void setSelectAll ()
    {
        selectList.clear();
        for (int i = 0; i < list.size(); i++) {
            selectList.add(list.get(i));
        }
        notifyDataSetChanged();
    }
    public void setSelectNo ()
    {
        selectList.clear();
        notifyDataSetChanged();
    }
    /**
     * Called on every bind: clearing the listener and hiding both checkbox views first stops a
     * recycled row from keeping the previous item's tick or click behaviour.
     */
    public void showCheckBox(final ViewHolder holder, final Object obj, final View view, final int pos)
    {
        view.setOnClickListener(null);
        holder.checkBox_ll.setVisibility(View.GONE);
        holder.my_check_box.setVisibility(View.GONE);
        if (ShouCangActivity.canShowCheckBox){
            holder.checkBox_ll.setVisibility(View.VISIBLE);
            if (selectList.contains(obj))
            {
                holder.my_check_box.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectList.contains(obj))
                    {
                        selectList.remove(obj);
                    }else
                    {
                        selectList.add(obj);
                    }
                    notifyDataSetChanged();
                }
            });
        }else
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // pos comes from the bind that set this listener, and each rebind replaces it,
                    // so the position matches the item now shown.
                    if (listener != null)
                        listener.onItemClick(pos);
                }
            });
        }

    }

    ItemsClickListener listener = null;
    public void setOnItemClick(ItemsClickListener l) {
        this.listener = l;
    }

    /**
     * Returns the live selection list, so a caller's removals or additions change which rows show
     * a tick at the next redraw.
     */
    public List getSelectList() {
        return selectList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShouCangBean.ArticleBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates a new row only when there is none to recycle; otherwise the cached ViewHolder
        // is read back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shocang_zx, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Hidden by default, so a recycled row does not keep the previous item's image when this
        // item has none; Glide shows the defaultimg placeholder until the image loads.
        holder.head_img.setVisibility(View.GONE);
        if (getItem(position).getImage() != null) {
            holder.head_img.setVisibility(View.VISIBLE);
            Glide.with(SampleApplicationLike.getInstance()).load(getItem(position).getImage()).placeholder(R.mipmap.defaultimg).into(holder.head_img);
        }
        holder.title.setText(getItem(position).getTitle());
        holder.time.setText(getItem(position).getCreate_time());
        // The reading count is followed by a fixed suffix; for example, 12 is shown as 12人浏览.
        holder.liulan.setText(getItem(position).getReading_num() + "人浏览");
        showCheckBox(holder,getItem(position),convertView,position);
        return convertView;
    }


    /**
     * Caches the child views of one inflated row; it is stored as the row's tag and read back when
     * the row is recycled.
     */
    class ViewHolder {
        View my_check_box;
        LinearLayout checkBox_ll;
        ImageView head_img;
        TextView title, time, liulan;

        public ViewHolder(View view) {
            my_check_box=view.findViewById(R.id.my_check_box);
            checkBox_ll=(LinearLayout) view.findViewById(R.id.checkBox_ll);
            title = (TextView) view.findViewById(R.id.title);
            time = (TextView) view.findViewById(R.id.time);
            liulan = (TextView) view.findViewById(R.id.liulan);
            head_img = (ImageView) view.findViewById(R.id.head_img);
        }
    }
}
