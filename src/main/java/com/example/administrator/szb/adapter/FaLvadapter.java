/*
 * Binds a list of FaLvBean items to recycled list rows. getCount and getItem read the caller's
 * list directly. getView inflates a row once, stores its text views in a ViewHolder as the view's
 * tag, and refills them on every call. The list is untyped, so each element must be a FaLvBean or
 * getItem throws ClassCastException.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.FaLvBean;

import java.util.List;

/**
 * Rows of laws and regulations: title, issuing body (mold) and date, in the item_shocang_wd row
 * without its check box. The caller's list is kept, so changes show after notifyDataSetChanged.
 */
public class FaLvadapter extends android.widget.BaseAdapter {
    private Context context;
    private List list;
    private LayoutInflater inflater;

    public FaLvadapter(Context context, List list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FaLvBean getItem(int position) {
        return (FaLvBean) list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated only when no recycled view is offered. With a null parent, the
            // layout params of the XML root are not applied.
            convertView = inflater.inflate(R.layout.item_shocang_wd, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder, so findViewById runs only once per row
            // view.
            holder = (ViewHolder) convertView.getTag();
        }
        FaLvBean faLvBean = getItem(position);
        holder.title.setText(faLvBean.getTitle());
        holder.huifu.setText(faLvBean.getMold());
        // The label is concatenated with the create time, so a null time shows as the text "null".
        holder.time.setText("颁布时间：" + faLvBean.getCreate_time());
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView huifu;
        TextView time;

        public ViewHolder(View v) {
            title = (TextView) v.findViewById(R.id.title);
            huifu = (TextView) v.findViewById(R.id.huifu);
            time = (TextView) v.findViewById(R.id.time);
            // The check box is hidden only when the holder is built. Recycled rows keep it hidden
            // because nothing here shows it again.
            v.findViewById(R.id.checkBox_ll).setVisibility(View.GONE);
        }
    }
}
