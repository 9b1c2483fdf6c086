/*
 * Shows each GWXQBean.DataBean.BusinessBean.NextBeanX as an item_jgxq row. The row holds its
 * title, a three-column grid of its children through JGDetailTextAdapter, and a FlowLayout rebuilt
 * with one TextView per child, colored by genre. Both child views are filled from the same
 * getNext() list on every bind.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.GWXQBean;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.view.FlowLayout;

import java.util.List;

public class JGDetailAdapter extends android.widget.BaseAdapter {
    private Context context;
    private List list;
    private LayoutInflater inflater;

    public JGDetailAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // The size is read at construction, so a null list fails here rather than at the first
        // getCount call.
        QTLog.e("list" + list.size());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GWXQBean.DataBean.BusinessBean.NextBeanX getItem(int position) {
        return (GWXQBean.DataBean.BusinessBean.NextBeanX) list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_jgxq, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GWXQBean.DataBean.BusinessBean.NextBeanX beanX = getItem(position);
        holder.textView.setText(beanX.getTitle());
        // A new layout manager and adapter are attached on each bind, so a recycled row never
        // shows the previous item's children in the grid.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        holder.recyclerView.setAdapter(new JGDetailTextAdapter(beanX.getNext(), this.context));
        // The flow layout is cleared first because recycled rows keep their flow children. Without
        // this, each bind would append to the texts of the item shown before.
        holder.myFlowLayout.removeAllViews();
        // An empty child list leaves the flow layout empty. getNext() is read on each pass and
        // must not be null.
        for (int i = 0; i < beanX.getNext().size(); i++) {
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_text, null);
            TextView textViews = (TextView) view.findViewById(R.id.textViews);
            // Genre 1 gets black1, and every other genre value gets gray1.
            if (beanX.getNext().get(i).getGenre() == 1) {
                textViews.setTextColor(this.context.getResources().getColor(R.color.black1));
            } else {
                textViews.setTextColor(this.context.getResources().getColor(R.color.gray1));
            }
            textViews.setText(beanX.getNext().get(i).getTitle());
            // detach the text view from its inflated parent so it can be added to the flow layout
            view.removeAllViews();
            holder.myFlowLayout.addView(textViews);
        }
        return convertView;
    }

    class ViewHolder {
        TextView textView;
        RecyclerView recyclerView;
        FlowLayout myFlowLayout;

        public ViewHolder(View view) {
            this.textView = (TextView) view.findViewById(R.id.item_textView);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            this.myFlowLayout = (FlowLayout) view.findViewById(R.id.myFlowLayout);
        }
    }
}
