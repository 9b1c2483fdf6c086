/*
 * Binds a list of Supeis items to rows of the item_xiangmu layout, and keeps a selection list for
 * a multi-select mode. getView recycles rows through ViewHolder and calls reset() to hide every
 * optional part. It then shows the title, the end time, up to three labelled rows from getFirst()
 * or the other-requirement block, and a coloured status label. Each bind ends in showCheckBox,
 * which reads the static ShouCangActivity.canShowCheckBox flag: when it is set, tapping a row
 * toggles it in selectList; otherwise the tap goes to the registered ItemsClickListener.
 * setSelectAll, setSelectNo and row taps each change selectList and call notifyDataSetChanged so
 * the rows redraw.
 */
package com.example.administrator.szb.fragments.shoucang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.ShouCangActivity;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.Supeis;
import com.example.administrator.szb.fragments.shoucang.ItemsClickListener;
import com.example.administrator.szb.util.QTLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XMShouCangAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing data; getView casts each element to Supeis, so an element of any other type fails
     * with ClassCastException when its row is drawn.
     */
    private List list;
    /**
     * Holds the selected item objects themselves, not positions; membership is tested with
     * List.contains, so it follows the items' equals.
     */
    private List selectList = new ArrayList();

    LayoutInflater inflater;


    public XMShouCangAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears first so repeated calls leave one entry per item; afterwards selectList holds the
     * same objects as list, in list order.
     */
    public void setSelectAll ()
    {
        selectList.clear();
        for (int i = 0; i < list.size(); i++) {
            selectList.add(list.get(i));
        }
        notifyDataSetChanged();
    }
    /**
     * Empties the selection and redraws, so every visible tick mark is hidden.
     */
    public void setSelectNo ()
    {
        selectList.clear();
        notifyDataSetChanged();
    }
    /**
     * Sets up the selection UI and click handling for one bound row. Because rows are recycled, it
     * first drops the old click listener and hides both checkbox views, so nothing carries over
     * from the item that last used the view. The flag is read at bind time, so a change to
     * ShouCangActivity.canShowCheckBox shows only after the list is redrawn.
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

            // Toggle: a selected item is removed and an unselected one is added; the redraw then
            // shows or hides its tick through the contains check above.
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
            // pos is captured at bind time, and each rebind replaces this listener, so it always
            // matches the item now in the view; with no listener registered the tap does nothing.
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(pos);
                }
            });
        }

    }


    /**
     * Receives row taps outside selection mode; it is null until setOnItemClick is called.
     */
    ItemsClickListener listener = null;
    public void setOnItemClick(ItemsClickListener l) {
        this.listener = l;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller alter which rows show as
     * selected at the next redraw.
     */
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
        final ViewHolder holder;
        // Reuses a recycled row and its ViewHolder from the tag when one is given; a new row is
        // inflated without a parent, so the root's XML layout_* attributes are not applied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_xiangmu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hides every optional part before binding, since a recycled row may still show parts of
        // the previous item; the code below re-shows only what this item needs.
        holder.reset();
        //默认没有pei
        holder.iv_supei.setVisibility(View.GONE);

        final Supeis supeis = (Supeis) getItem(position);
        holder.tv_title.setText(supeis.getTitle());

        holder.tips_content.setText(supeis.getEnd_time());
        holder.ll_bottom.setVisibility(View.VISIBLE);
        holder.center_content.setText(supeis.getOther_require());
        // getFirst() must not be null, because size() is called on it. Only entries 0, 1 and 2 are
        // shown, in the tv_1 to tv_3 rows, and any further entries are skipped. With no entries,
        // the other-requirement block ll_center2 is shown instead.
        int n = supeis.getFirst().size();
        if (n > 0) {
            holder.ll_center1.setVisibility(View.VISIBLE);
            List<LinkedHashMap<String, String>> l = supeis.getFirst();
            for (int j = 0; j < l.size(); j++) {
                LinkedHashMap<String, String> map = l.get(j);
                if (j == 0) {
                    holder.tv_1.setVisibility(View.VISIBLE);
                    holder.tv_1_content.setVisibility(View.VISIBLE);
                    // Each map entry overwrites the texts, so only the last entry in iteration
                    // order remains: its value goes to tv_1 and its key to tv_1_content. For
                    // example, a map {a=1, b=2} leaves tv_1 showing 2 and tv_1_content showing b.
                    for (Map.Entry<String, String> entry : map.entrySet()) {

                        holder.tv_1.setText(entry.getValue());
                        holder.tv_1_content.setText(entry.getKey());
                    }

                }
                if (j == 1) {
                    holder.tv_2.setVisibility(View.VISIBLE);
                    holder.tv_2_content.setVisibility(View.VISIBLE);
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        holder.tv_2.setText(entry.getValue());
                        holder.tv_2_content.setText(entry.getKey());
                        QTLog.e(entry.getKey() + ":" + entry.getKey());
                    }
                }
                if (j == 2) {
                    holder.tv_3.setVisibility(View.VISIBLE);
                    holder.tv_3_content.setVisibility(View.VISIBLE);
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        holder.tv_3.setText(entry.getValue());
                        holder.tv_3_content.setText(entry.getKey());
                        QTLog.e(entry.getKey() + ":" + entry.getKey());
                    }
                }
            }
        } else {
            holder.ll_center2.setVisibility(View.VISIBLE);
        }

        //0为待审核，1为进行中，2为未通过，3和4为已结束
        if (supeis.getStatus() == 0) {
            // The checks are separate ifs rather than else-if, but the status values exclude each
            // other, so at most one branch sets the label.
            holder.tv_status.setText("待审核");
            holder.tv_status.setTextColor(Color.parseColor("#0096FF"));
            holder.tv_status.setBackgroundColor(Color.parseColor("#D7EBFA"));

        }
        if (supeis.getStatus() == 1) {
            holder.tv_status.setText("进行中");
            holder.tv_status.setTextColor(Color.parseColor("#0096FF"));
            holder.tv_status.setBackgroundColor(Color.parseColor("#D7EBFA"));
        }
        if (supeis.getStatus() == 2) {
            holder.tv_status.setText("未通过");
            holder.tv_status.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
        }

        // Both ended statuses share one label, with the same white-on-grey colours that reset()
        // applies. A status outside 0 to 4 matches no branch, so the label text is not set during
        // this bind.
        if (supeis.getStatus() == 3 || supeis.getStatus() == 4) {
            holder.tv_status.setText("已结束");
            holder.tv_status.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
        }

        // Runs last, so the click listener set for this item replaces any left from the row's
        // previous item.
        showCheckBox(holder, supeis,convertView,position);
        return convertView;
    }


    /**
     * Caches the child views of one inflated row, so rebinding a recycled row needs no further
     * findViewById lookups.
     */
    class ViewHolder {
        View my_check_box;
        LinearLayout checkBox_ll;
        private TextView tv_title, tv_1, tv_2, tv_3, tv_1_content, tv_2_content, tv_3_content, tips, tips_content, center_content;
        private ImageView iv_supei, clock;
        private LinearLayout ll_bottom, ll_center1, ll_center2;
        private TextView tv_status;

        public ViewHolder(View view) {
            my_check_box=view.findViewById(R.id.my_check_box);
            checkBox_ll=(LinearLayout) view.findViewById(R.id.checkBox_ll);
            checkBox_ll=(LinearLayout) view.findViewById(R.id.checkBox_ll);
            iv_supei = (ImageView) view.findViewById(R.id.iv_supei);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            ll_center2 = (LinearLayout) view.findViewById(R.id.ll_center2);
            center_content = (TextView) view.findViewById(R.id.center_content);
            ll_center1 = (LinearLayout) view.findViewById(R.id.ll_center1);
            tv_1 = (TextView) view.findViewById(R.id.tv_1);
            tv_2 = (TextView) view.findViewById(R.id.tv_2);
            tv_3 = (TextView) view.findViewById(R.id.tv_3);
            tv_1_content = (TextView) view.findViewById(R.id.tv_1_content);
            tv_2_content = (TextView) view.findViewById(R.id.tv_2_content);
            tv_3_content = (TextView) view.findViewById(R.id.tv_3_content);
            clock = (ImageView) view.findViewById(R.id.clock);
            tips = (TextView) view.findViewById(R.id.tips);
            tips_content = (TextView) view.findViewById(R.id.tips_content);
            ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        }

        /**
         * Restores the defaults getView relies on: optional sections hidden, status colours grey
         * and white, and the fixed end-time caption in tips. The tv_status text is not touched
         * here.
         */
        private void reset() {
            iv_supei.setVisibility(View.GONE);
            ll_center1.setVisibility(View.GONE);
            ll_center2.setVisibility(View.GONE);
            clock.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            tv_1.setVisibility(View.GONE);
            tv_1_content.setVisibility(View.GONE);
            tv_2.setVisibility(View.GONE);
            tv_2_content.setVisibility(View.GONE);
            tv_3.setVisibility(View.GONE);
            tv_3_content.setVisibility(View.GONE);
            tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
            tv_status.setTextColor(Color.parseColor("#ffffff"));
            tips.setText("项目结束时间：");
        }
    }
}
