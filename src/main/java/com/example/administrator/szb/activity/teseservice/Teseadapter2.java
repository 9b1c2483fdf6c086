/*
 * Binds a list of SeriveList items into rows of R.layout.item_tese2 for an AdapterView, showing
 * title, content, owner name, end time, avatar and a colored status label. Rows are recycled
 * through a ViewHolder kept in each view's tag. The label's visibility depends on the showStatus
 * flag, and its colors depend on the item's status. Every list element must be a SeriveList,
 * because getView casts each one.
 */
package com.example.administrator.szb.activity.teseservice;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.SeriveList;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.List;

public class Teseadapter2 extends BaseAdapter {
    private Context context;
    /**
     * Holds the list passed in and reads it on every call, so getCount and getItem follow whatever
     * the list holds at the time.
     */
    private List list;
    LayoutInflater inflater;
    private boolean showStatus=false;
    public Teseadapter2(Context context, List list) {
        this.context=context;
        this.list=list;
        inflater=LayoutInflater.from(context);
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
        // Every row reports id 0.
        return 0;
    }

    /**
     * The flag is read only in getView, so it affects rows bound after it is set, for example
     * after notifyDataSetChanged.
     */
    public void setShowStatus(boolean showStatus){
        this.showStatus=showStatus;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_tese2, null);
            // The holder is stored in the tag, so recycled rows reuse their views without calling
            // findViewById again.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // A list element that is not a SeriveList throws a ClassCastException here.
        SeriveList seriveList= (SeriveList) getItem(position);
        holder.tv_title.setText(seriveList.getTitle());
        holder.tv_content.setText(seriveList.getContent());
        holder.tv_name.setText(seriveList.getUser_name());
        holder.tv_time.setText(seriveList.getEnd_time());
        // The avatar URL is the host plus the item's headimg path, with the default header image
        // shown if loading fails.
        Glide.with(SampleApplicationLike.getInstance()).load("https://www.app-host.example"+seriveList.getHeadimg()).error(R.mipmap.default_header_s).into(holder.img_head);
        if (showStatus){
           holder.tv_status.setVisibility(View.VISIBLE);
        }
        holder.tv_status.setText(seriveList.getStatusName());
        // Statuses 0, 1 and 2 get a light red background with red text, and 3, 4 and 9 get grey
        // with white text. Any other status keeps its current colors, which on a recycled row are
        // those of its previous item.
        switch (seriveList.getStatus()){
            case 0:
                holder.tv_status.setBackgroundColor(Color.parseColor("#FFD1D1"));
                holder.tv_status.setTextColor(Color.parseColor("#FF4040"));
                break;
            case 1:
                holder.tv_status.setBackgroundColor(Color.parseColor("#FFD1D1"));
                holder.tv_status.setTextColor(Color.parseColor("#FF4040"));
                break;
            case 2:
                holder.tv_status.setBackgroundColor(Color.parseColor("#FFD1D1"));
                holder.tv_status.setTextColor(Color.parseColor("#FF4040"));
                break;
            case 3:
                holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
                holder.tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 4:
                holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
                holder.tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case 9:
                holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
                holder.tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
        return convertView;
    }

    /**
     * Caches one row's child views, looked up once when the row is inflated.
     */
    class ViewHolder{
        private TextView tv_status,tv_title,tv_content,tv_name,tv_time;
        private ImageView img_head;
        private LinearLayout checkBox_ll;
        public ViewHolder(View view) {
            tv_status=view.findViewById(R.id.tv_status);
            img_head=view.findViewById(R.id.img_head);
            checkBox_ll=view.findViewById(R.id.checkBox_ll);
            tv_title=view.findViewById(R.id.tv_title);
            tv_content=view.findViewById(R.id.tv_content);
            tv_name=view.findViewById(R.id.tv_name);
            tv_time=view.findViewById(R.id.tv_time);
        }
    }
}
