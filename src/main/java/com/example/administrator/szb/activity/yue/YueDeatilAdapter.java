/*
 * Binds a list of YueFroms to item_yue_detail rows showing content, time and money. The row's
 * views are looked up once and kept in a ViewHolder on the row's tag.
 */
package com.example.administrator.szb.activity.yue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.szb.R;

import java.util.List;

/**
 * 余额明细列表，元素为 YueFroms；列表按引用持有，刷新用 notifyDataSetChanged
 */
public class YueDeatilAdapter extends BaseAdapter {
    private Context context;
    private List lists;
    LayoutInflater inflater;

    public YueDeatilAdapter(Context context, List lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_yue_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row brings its holder, so findViewById is not repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        // Every element must be a YueFroms; anything else throws ClassCastException here.
        YueFroms yueFroms = (YueFroms) lists.get(position);
        holder.tv_content.setText(yueFroms.getContent());
        holder.tv_time.setText(yueFroms.getTime());
        // Set as the record's text, so any sign and number format come straight from the data.
        holder.tv_money.setText(yueFroms.getMoney());
        return convertView;
    }

    class ViewHolder {
        TextView tv_content;
        TextView tv_time;
        TextView tv_money;

        public ViewHolder(View view) {
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
        }
    }
}
