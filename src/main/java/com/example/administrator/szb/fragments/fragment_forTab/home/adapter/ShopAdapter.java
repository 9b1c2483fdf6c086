/*
 * RecyclerView adapter that binds Supeis records to item_supei_card cards and reports taps through
 * OnItemClickListener. onBindViewHolder first sets a click handler and lets MyViewHolder.change
 * pick the visible sections from the size of getFirst. It then fills the end date, title,
 * other_require text and up to two key/value pairs. It may also append the last key of getZero to
 * the title.
 */
package com.example.administrator.szb.fragments.fragment_forTab.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.Supeis;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.MyViewHolder> {

    private List<Supeis> data;
    private Context context;
    private int select = 0;

    /**
     * Keeps the caller's list reference, so edits to that list need a notify call before the
     * RecyclerView shows them.
     */
    public ShopAdapter(List data, Context ctx) {
        this.data = data;
        this.context = ctx;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the card layout params from the
        // RecyclerView without attaching it here.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_supei_card, parent, false);


        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A new handler is set on every bind and reports the position given to that bind. It reads
        // onItemClickListener at tap time, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

            int n = data.get(position).getFirst().size();
            holder.change(n);
            // Only the text before the first space of end_time follows the label; for example
            // "date time" shows "date".
            String[] timesarr=data.get(position).getEnd_time().split(" ");

            holder.tv_time.setText("项目结束时间:"+timesarr[0]);
            holder.title.setText(data.get(position).getTitle() + "");
            holder.content.setText(data.get(position).getOther_require());
            List<LinkedHashMap<String, String>> l = data.get(position).getFirst();
            for (int j = 0; j < l.size(); j++) {
                LinkedHashMap<String, String> map = l.get(j);
                // Maps at index 0 and 1 fill the two pair rows. Within one map each entry
                // overwrites the last, so the final entry is the one shown.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (j == 0) {
                        holder.tv_value_first.setText(entry.getValue());
                        holder.tv_key_first.setText(entry.getKey());
                    } else if (j == 1) {
                        holder.tv_value_two.setText(entry.getValue());
                        holder.tv_key_two.setText(entry.getKey());
                    }
                }
            }


            // s ends as the last key of getZero in insertion order, or stays empty for an empty
            // map; for example, keys a and b give "b".
            String s="";
            LinkedHashMap<String,String> map = data.get(position).getZero();
            for (Map.Entry<String,String> entry:map.entrySet(
            ) ){
                s= entry.getKey();
            }
            // The key is appended when the record has no getFirst pairs or when its mold is 2.
            // Both branches set the same text, so title T with key b gives "T-b" once. Otherwise
            // the plain title set above remains, which also replaces a suffix a reused holder
            // carried.
            if (n==0 && !TextUtils.isEmpty(s)){
                holder.title.setText(data.get(position).getTitle() + "-"+s);
            }

            if (data.get(position).getMold()==2&& !TextUtils.isEmpty(s)){
                holder.title.setText(data.get(position).getTitle() + "-"+s);
            }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        RelativeLayout cardView;
        TextView title;
        TextView content;
        LinearLayout ll_content;
        LinearLayout ll_first;
        TextView tv_value_first;
        TextView tv_key_first;
        LinearLayout ll_two;
        TextView tv_value_two;
        TextView tv_key_two;

        public MyViewHolder(View view) {
            super(view);
            this.tv_time = (TextView) view.findViewById(R.id.tv_time);
            this.cardView = (RelativeLayout) view.findViewById(R.id.cardView);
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
         * Hides every section, then shows content alone for size 0, the first pair for size 1, and
         * both pairs for size 2 or more. The reset is needed because holders are reused.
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


    /**
     * Receives the position of a tapped card as it was passed to onBindViewHolder.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
