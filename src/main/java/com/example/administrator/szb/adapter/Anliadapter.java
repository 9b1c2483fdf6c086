/*
 * Binds AnliBean elements of a raw list to item_shocang_zx rows, keeping the looked-up views in a
 * ViewHolder on each row's tag. Images are loaded through Glide with the application object, so a
 * load is not tied to any single screen's life cycle.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.AnliBean;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.List;

/**
 * Rows of legal cases: picture, title and time (the item_shocang_zx row without its check box).
 * The caller's list is kept, so changes show after notifyDataSetChanged.
 */
public class Anliadapter extends android.widget.BaseAdapter {
    private Context context;
    private List list;
    private LayoutInflater inflater;

    public Anliadapter(Context context, List list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AnliBean getItem(int position) {
        // Casts, so every element of the list must be an AnliBean.
        return (AnliBean) list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shocang_zx, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AnliBean anliBean = getItem(position);
        holder.title.setText(anliBean.getTitle());
        holder.time.setText(anliBean.getCreate_time());
        // getImg is a path on the media host, as in the saved-case list.
        Glide.with(SampleApplicationLike.getInstance()).load("https://www.media-host.example" + anliBean.getImg()).into(holder.head_img);
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView time;
        ImageView head_img;

        public ViewHolder(View v) {
            title = (TextView) v.findViewById(R.id.title);
            time = (TextView) v.findViewById(R.id.time);
            head_img = (ImageView) v.findViewById(R.id.head_img);
            // Hidden once when the holder is made; recycled rows come with their holder, so they
            // stay hidden.
            v.findViewById(R.id.checkBox_ll).setVisibility(View.GONE);
            v.findViewById(R.id.liulan).setVisibility(View.GONE);
        }
    }
}
