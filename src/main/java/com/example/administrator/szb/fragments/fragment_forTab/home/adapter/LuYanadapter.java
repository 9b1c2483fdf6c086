/*
 * Binds LuYanList records to item_luyan rows showing the title, company, type, start and end
 * dates, and a status badge. getView reuses rows through a tagged ViewHolder and casts each list
 * element to LuYanList. It chooses the badge text and colours from the record's status code.
 */
package com.example.administrator.szb.fragments.fragment_forTab.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.LuYanList;

import java.util.List;

public class LuYanadapter extends BaseAdapter {


     private List list;
     private Context context;



     LayoutInflater inflater;
    /**
     * Keeps the caller's list reference; the inflater is created once here and shared by every new
     * row.
     */
    public LuYanadapter(Context context, List list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);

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
        // When there is no row to reuse, a new one is inflated and its holder stored as the tag.
        // Otherwise the stored holder is reused.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_luyan, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The list is untyped, so each element must be a LuYanList or this cast fails.
        LuYanList luYanList= (LuYanList) getItem(position);

        holder.title.setText(luYanList.getTitle());
        holder.comyany.setText(luYanList.getCompany_name());
        holder.tv_type.setText(luYanList.getType_name());
        // split(" ") breaks the text at spaces and index 0 keeps what comes before the first one,
        // so a value shaped "yyyy-MM-dd HH:mm:ss" shows only "yyyy-MM-dd". A value with no space
        // is shown whole.
        String[] timestart=luYanList.getStart_time().split(" ");  //只取日期部分
        String[] timeend=luYanList.getEnd_time().split(" ");
        holder.tv_time_start.setText(timestart[0]);
        holder.tv_time_end.setText(timeend[0]);


        // Statuses 0 and 1 share text #FF4040 on #FFD1D1. Statuses 2, 3, 4 and 9 share white text
        // on #A2A8B6, and 3 and 4 show the same label. Any other code matches no case, so the
        // badge keeps the text and colours the reused row last had.
        switch (luYanList.getStatus()){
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
            case 4:
                holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
                holder.tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_status.setText("已结束");

                break;
            case 9:
                holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
                holder.tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                holder.tv_status.setText("已取消");

                break;

        }






        return convertView;
    }

    /**
     * Caches the six row views found once at inflation, so rebinding skips findViewById.
     */
    class ViewHolder{
        TextView title;
        TextView tv_status;
        TextView comyany;
        TextView tv_type;
        TextView tv_time_start;
        TextView tv_time_end;


        public ViewHolder(View view) {
            this.title = (TextView) view.findViewById(R.id.title);
            this.tv_status = (TextView) view.findViewById(R.id.tv_status);
            this.comyany = (TextView) view.findViewById(R.id.comyany);
            this.tv_type = (TextView) view.findViewById(R.id.tv_type);
            this.tv_time_start = (TextView) view.findViewById(R.id.tv_time_start);
            this.tv_time_end = (TextView) view.findViewById(R.id.tv_time_end);

        }


    }
}
