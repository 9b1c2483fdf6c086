/*
 * A RecyclerView adapter over an untyped list whose elements must be GWXQBean NextBean objects.
 * onCreateViewHolder inflates one item_text cell, and onBindViewHolder sets that cell's title and
 * text color.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.GWXQBean;

import java.util.List;

/**
 * Grid cells of an institution's business entries: genre 1 is drawn black, the others gray.
 */
public class JGDetailTextAdapter extends RecyclerView.Adapter<JGDetailTextAdapter.ViewHolder> {
    private List list;
    private Context context;

    public JGDetailTextAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the view itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The element is cast from the raw list, so any other element type throws
        // ClassCastException here.
        GWXQBean.DataBean.BusinessBean.NextBeanX.NextBean bean = (GWXQBean.DataBean.BusinessBean.NextBeanX.NextBean) list.get(position);
        holder.textViews.setText(bean.getTitle());
        // The color is set in both branches so a recycled holder never keeps the previous cell's
        // color. For example, genre 1 gives black1, while genre 0 or 2 gives gray1.
        if (bean.getGenre() == 1) {
            holder.textViews.setTextColor(context.getResources().getColor(R.color.black1));
        } else {
            holder.textViews.setTextColor(context.getResources().getColor(R.color.gray1));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViews;

        public ViewHolder(View view) {
            super(view);
            textViews = (TextView) view.findViewById(R.id.textViews);
        }
    }
}
