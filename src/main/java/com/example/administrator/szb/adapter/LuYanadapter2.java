/*
 * Binds LuYanList entries into item_luyan2 rows. Each row shows the title, the type name, a cover
 * image fetched by Glide, the date part of the start and end times, and a status badge whose text
 * and colors come from the status code. The image address is a fixed host prefix joined with the
 * entry's relative image path. The list is untyped, and each element is cast to LuYanList when its
 * row is bound.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.LuYanList;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.List;

public class LuYanadapter2 extends android.widget.BaseAdapter {
    LayoutInflater inflater;
    private Context context;
    private List list;

    public LuYanadapter2(Context context, List list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_luyan2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LuYanList luYanList = (LuYanList) getItem(position);
        holder.title.setText(luYanList.getTitle());
        // The path from getImg() is concatenated directly after the host prefix. lyan_test shows
        // while the image loads and again if the load fails.
        Glide.with(SampleApplicationLike.getInstance()).load("https://www.host.example" + luYanList.getImg())
                .placeholder(R.mipmap.lyan_test)
                .error(R.mipmap.lyan_test)
                .into(holder.img);
        holder.tv_type.setText(luYanList.getType_name());
        // Splitting on a space and keeping element 0 drops everything after the first space, so a
        // value of the form "day time" shows only its day part. A value with no space is shown
        // whole, and a null time throws.
        String[] timestart = luYanList.getStart_time().split(" ");
        String[] timeend = luYanList.getEnd_time().split(" ");
        holder.tv_time_start.setText(timestart[0]);
        holder.tv_time_end.setText(timeend[0]);
        // Codes 0 and 1 share one color pair, codes 2 to 4 share another, and 3 and 4 also share
        // their label. Any other code sets nothing, so a recycled row keeps the badge of the item
        // it showed before.
        switch (luYanList.getStatus()) {
            case 0:
                holder.tv_status.setBackgroundColor(Color.parseColor("#FFD1D1"));
                holder.tv_status.setTextColor(Color.parseColor("#FF4040"));
                holder.tv_status.setText("待审核");
                break;
            case 1:
                holder.tv_status.setBackgroundColor(Color.parseColor("#FFD1D1"));
                holder.tv_status.setTextColor(Color.parseColor("#FF4040"));
                holder.tv_status.setText("报名中");
                break;
            case 2:
                holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
                holder.tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_status.setText("未通过");
                break;
            case 3:
                holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
                holder.tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_status.setText("已结束");
                break;
            case 4:
                holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
                holder.tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_status.setText("已结束");
                break;
        }

        Glide.with(SampleApplicationLike.getInstance()).load("https://www.host.example" + luYanList.getImg())
                .error(R.mipmap.lyan_test)
                .into(holder.img);
        return convertView;
    }

    /**
     * Looks up the six child views once at inflation. The holder is stored as the row's tag and
     * reused on every later bind.
     */
    class ViewHolder {
        TextView title;
        TextView tv_status;
        TextView tv_type;
        TextView tv_time_start;
        TextView tv_time_end;
        ImageView img;

        public ViewHolder(View view) {
            this.title = (TextView) view.findViewById(R.id.title);
            this.tv_status = (TextView) view.findViewById(R.id.tv_status);
            this.tv_type = (TextView) view.findViewById(R.id.tv_type);
            this.tv_time_start = (TextView) view.findViewById(R.id.tv_time_start);
            this.tv_time_end = (TextView) view.findViewById(R.id.tv_time_end);
            this.img = (ImageView) view.findViewById(R.id.img);
        }
    }
}
