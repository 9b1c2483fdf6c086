/*
 * Renders speed-match cards in a RecyclerView. onBindViewHolder hands each holder to init, which
 * sets the card's left margin, shows zero, one or two key/value rows from the item's getFirst()
 * list, fills the texts and attaches a click handler. That handler reports the position to the
 * OnItemClickListener given to setListener. MyViewHolder switches the card between a default
 * palette (reset) and a selected palette (select), and changeColor picks between them.
 */
package com.example.administrator.szb.fragments.fragment_forTab.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.Supeis;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SizeUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SupeiAdapter extends RecyclerView.Adapter<SupeiAdapter.MyViewHolder> {
    /**
     * Backing data read on every bind; getItemCount reports its size, so the adapter never copies
     * it.
     */
    private List<Supeis> list;
    private Context context;


    /**
     * The raw List parameter is assigned to a List<Supeis> field, so the caller must pass Supeis
     * items or binding fails with a cast error.
     */
    public SupeiAdapter(Context context, List list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supei_card, parent, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //在这里面对holder 子view控件赋值操作
        init(holder, position);
    }
    /**
     * Caches the child views once per inflated card so rebinding a recycled card only changes
     * text, visibility, colours and margin.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView title, content, tv_key_first, tv_key_two, tv_value_first, tv_value_two;
        LinearLayout ll_first, ll_two, ll_content;
        /**
         * Holds the card's left margin as inflated from the layout, captured before init changes
         * it, so recycled holders can get back their original margin.
         */
        int leftMargin;

        public MyViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.cardView);
            leftMargin = ((LinearLayout.LayoutParams) cardView.getLayoutParams()).leftMargin;

            title = (TextView) view.findViewById(R.id.title);
            content = (TextView) view.findViewById(R.id.content);

            ll_content = view.findViewById(R.id.ll_content);

            ll_first = view.findViewById(R.id.ll_first);
            tv_value_first = view.findViewById(R.id.tv_value_first);
            tv_key_first = view.findViewById(R.id.tv_key_first);

            ll_two = view.findViewById(R.id.ll_two);
            tv_value_two = view.findViewById(R.id.tv_value_two);
            tv_key_two = view.findViewById(R.id.tv_key_two);

        }

        /**
         * Applies the unselected palette: card background, title and content text, grey keys and
         * highlighted values.
         */
        public void
        reset() {
            cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
            title.setTextColor(Color.parseColor("#333333"));
            content.setTextColor(Color.parseColor("#333333"));
            tv_value_first.setTextColor(Color.parseColor("#FF4040"));
            tv_key_first.setTextColor(Color.parseColor("#999999"));
            tv_value_two.setTextColor(Color.parseColor("#FF4040"));
            tv_key_two.setTextColor(Color.parseColor("#999999"));
        }

        /**
         * Shows either the free-text content or the key/value rows. For example, size 1 shows the
         * first row and hides the second, size 2 shows both, and size 0 shows only the content
         * text with both rows hidden.
         */
        public void change(int size) {
            content.setVisibility(View.GONE);
            if (size > 0) {
                ll_content.setVisibility(View.VISIBLE);
                ll_first.setVisibility(View.VISIBLE);
                ll_two.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                ll_first.setVisibility(View.GONE);
                ll_two.setVisibility(View.GONE);
            }
        }

        /**
         * Applies the selected palette, which uses one colour for every text so it reads on the
         * tinted card.
         */
        public void select() {
            cardView.setCardBackgroundColor(Color.parseColor("#7FB3FF"));
            title.setTextColor(Color.parseColor("#ffffff"));
            content.setTextColor(Color.parseColor("#ffffff"));
            tv_value_first.setTextColor(Color.parseColor("#ffffff"));
            tv_key_first.setTextColor(Color.parseColor("#ffffff"));
            tv_value_two.setTextColor(Color.parseColor("#ffffff"));
            tv_key_two.setTextColor(Color.parseColor("#ffffff"));

        }
    }

    /**
     * Always clears the old palette first, so a recycled holder never keeps a selection; any param
     * other than -1 then marks it selected.
     */
    public void changeColor(SupeiAdapter.MyViewHolder holder, int param) {
        /**
         * 把item的状态和颜色全部还原
         */
        holder.reset();
        /**
         * 判断是否需要选中一个
         */
        if (param != -1) {
            holder.select();
        }
    }

    private void init(MyViewHolder holder, final int position) {
        // Only the first card gets a 14dp left margin. Every other position restores the margin
        // saved in the holder, because a recycled holder may still carry the first card's margin.
        if (position == 0) {
            //左竖线的距离
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
            layoutParams.setMargins(SizeUtils.dip2px(context, 14), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            holder.cardView.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
            layoutParams.setMargins(holder.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            holder.cardView.setLayoutParams(layoutParams);
        }
        // The number of maps in getFirst() decides how many key/value rows are visible.
        int n = list.get(position).getFirst().size();
        //控制第二条线显示隐藏
        holder.change(n);
        // String concatenation turns whatever getTitle returns into text before it is set.
        holder.title.setText(""+list.get(position).getTitle());
        holder.content.setText(list.get(position).getOther_require());
        List<LinkedHashMap<String, String>> l = list.get(position).getFirst();
        // Only indexes 0 and 1 are shown and any further maps are ignored. Inside each map, every
        // entry overwrites the same two TextViews, so the last entry in LinkedHashMap insertion
        // order is displayed; {"a":"1","b":"2"} shows key b with value 2.
        for (int j = 0; j < l.size(); j++) {
            LinkedHashMap<String, String> li = l.get(j);
            if (j == 0) {
                for (Map.Entry<String, String> entry : li.entrySet()) {
                    holder.tv_value_first.setText(entry.getValue());
                    holder.tv_key_first.setText(entry.getKey());
                    QTLog.e( entry.getKey()+":"+ entry.getValue() );
                }
            }
            if (j == 1) {
                for (Map.Entry<String, String> entry : li.entrySet()) {
                    holder.tv_value_two.setText(entry.getValue());
                    holder.tv_key_two.setText(entry.getKey());
                    QTLog.e( entry.getKey()+":"+ entry.getValue() );
                }
            }
        }

        // The listener receives the position captured at bind time and is looked up at click time,
        // so a listener set after binding still gets clicks.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Package-visible and possibly null; clicks are dropped until setListener supplies one.
     */
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

}
