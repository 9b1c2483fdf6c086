/*
 * Binds a list of Supeis records to item_supei_card rows, one card per record. getView reuses rows
 * through a tagged ViewHolder. ViewHolder.change then picks the visible sections from the size of
 * the record's getFirst list. Finally the title, the other_require text and up to two key/value
 * pairs are filled in.
 */
package com.example.administrator.szb.fragments.fragment_forTab.home.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.Supeis;
import com.example.administrator.szb.util.QTLog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GalleryAdapter extends BaseAdapter {
    private List<Supeis> list;
    private Context context;
    private int select = 0;
    private int count = 3;

    /**
     * Stores the new selection and calls notifyDataSetChanged, so every visible row is bound
     * again.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    LayoutInflater inflater;

    /**
     * Keeps the caller's list reference, so later edits to that list need notifyDataSetChanged.
     * The inflater is built once here and shared by every new row.
     */
    public GalleryAdapter(Context context, List list) {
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
        // A null convertView means no row can be reused, so a new card is inflated and its holder
        // is stored as the tag. Otherwise the holder saved on the reused row is fetched, which
        // skips the findViewById lookups.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_supei_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int n = list.get(position).getFirst().size();
        // Visibility is reset on every bind because a reused row still carries the sections of the
        // record it showed last.
        holder.change(n);
        holder.title.setText(list.get(position).getTitle() + "");
        holder.content.setText(list.get(position).getOther_require());
        List<LinkedHashMap<String, String>> l = list.get(position).getFirst();
        for (int j = 0; j < l.size(); j++) {
            LinkedHashMap<String, String> map = l.get(j);
            // Only maps at index 0 and 1 reach the screen. When a map holds several entries, each
            // one overwrites the last, so the final entry in insertion order is shown; for example
            // {a=1, b=2} shows key b with value 2.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (j == 0) {
                    holder.tv_value_first.setText(entry.getValue());
                    holder.tv_key_first.setText(entry.getKey());
                } else if (j == 1) {
                    holder.tv_value_two.setText(entry.getValue());
                    holder.tv_key_two.setText(entry.getKey());
                }
                // Every pair is logged, including those from maps past index 1 that are never
                // displayed.
                QTLog.e(entry.getKey() + ":" + entry.getValue());
            }
        }
        return convertView;
    }

    class ViewHolder {
        CardView cardView;
        TextView title;
        TextView content;
        LinearLayout ll_content;
        LinearLayout ll_first;
        TextView tv_value_first;
        TextView tv_key_first;
        LinearLayout ll_two;
        TextView tv_value_two;
        TextView tv_key_two;

        public ViewHolder(View view) {
            this.cardView = (CardView) view.findViewById(R.id.cardView);
            this.title = (TextView) view.findViewById(R.id.title);
            this.content = (TextView) view.findViewById(R.id.content);
            this.ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            this.ll_first = (LinearLayout) view.findViewById(R.id.ll_first);
            this.tv_value_first = (TextView) view.findViewById(R.id.tv_value_first);
            this.tv_key_first = (TextView) view.findViewById(R.id.tv_key_first);
            this.ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
            this.tv_value_two = (TextView) view.findViewById(R.id.tv_value_two);
            this.tv_key_two = (TextView) view.findViewById(R.id.tv_key_two);
        }


        /**
         * Hides all four sections first, then shows them by count. Size 0 shows only the content
         * text, size 1 shows ll_content with the first pair, and size 2 or more also shows the
         * second pair.
         */
        public void change(int size) {
            ll_two.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            ll_content.setVisibility(View.GONE);
            ll_first.setVisibility(View.GONE);
            if (size > 0) {
                ll_content.setVisibility(View.VISIBLE);
                ll_first.setVisibility(View.VISIBLE);
                if (size > 1) {
                    ll_two.setVisibility(View.VISIBLE);
                }

            } else {
                content.setVisibility(View.VISIBLE);
            }

        }


    }


}
