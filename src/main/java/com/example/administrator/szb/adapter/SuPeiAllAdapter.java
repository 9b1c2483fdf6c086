/*
 * Binds Supeis entries into item_xiangmu rows. Each bind first calls the holder's reset, which
 * hides every optional part and restores the default badge colors and tips label. It then shows
 * only what the entry needs: the title, the date part of the end time, the bottom bar and the
 * other_require text. The center area shows either up to three label pairs from getFirst() in
 * ll_center1, or ll_center2 when that list is empty. Last comes a status badge chosen by the
 * status code. The list is untyped, and each element is cast to Supeis.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.Supeis;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SuPeiAllAdapter extends android.widget.BaseAdapter {
    LayoutInflater inflater;
    private Context context;
    private List list;

    public SuPeiAllAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_xiangmu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // reset must run before any binding. Rows are recycled, so without it, pairs or center
        // blocks made visible for an earlier item would stay visible for this one.
        holder.reset();
        holder.iv_supei.setVisibility(View.GONE);
        Supeis supeis = (Supeis) getItem(position);
        holder.tv_title.setText(supeis.getTitle());
        // Keeps the part before the first space. An end time with no space is shown whole, and a
        // null end time throws.
        String[] timesarr = supeis.getEnd_time().split(" ");
        holder.tips_content.setText(timesarr[0]);
        holder.ll_bottom.setVisibility(View.VISIBLE);
        holder.center_content.setText(supeis.getOther_require());
        int n = supeis.getFirst().size();//居中类型 0：无数据，正常居中 1 - 3：左右布局
        // Only one center block is made visible per bind, and the other stays hidden from reset.
        // getFirst() must not be null, since its size is read first.
        if (n > 0) {
            holder.ll_center1.setVisibility(View.VISIBLE);
            List<LinkedHashMap<String, String>> l = supeis.getFirst();
            // Only indexes 0, 1 and 2 have matching views; further maps in the list are iterated
            // but not shown.
            for (int j = 0; j < l.size(); j++) {
                LinkedHashMap<String, String> map = l.get(j);

                if (j == 0) {
                    holder.tv_1.setVisibility(View.VISIBLE);
                    holder.tv_1_content.setVisibility(View.VISIBLE);
                    // Each map's value goes to tv_1 and its key to tv_1_content. With more than
                    // one entry the loop overwrites, so the last entry in insertion order wins:
                    // for {k1=v1, k2=v2}, tv_1 shows v2 and tv_1_content shows k2.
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
                    }
                }
                if (j == 2) {
                    holder.tv_3.setVisibility(View.VISIBLE);
                    holder.tv_3_content.setVisibility(View.VISIBLE);
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        holder.tv_3.setText(entry.getValue());
                        holder.tv_3_content.setText(entry.getKey());
                    }
                }
            }
        } else {
            holder.ll_center2.setVisibility(View.VISIBLE);
        }
        // These checks compare one value, so at most one of them matches. A code that none of them
        // lists keeps reset's default colors but the status text from the item bound before.
        if (supeis.getStatus() == 0) {//0待审核，1进行中，2未通过，3已结束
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
        // Codes 3 and 4 get the same label and colors.
        if (supeis.getStatus() == 3 || supeis.getStatus() == 4) {
            holder.tv_status.setText("已结束");
            holder.tv_status.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
        }
        if (supeis.getStatus() == 9) {
            holder.tv_status.setText("已取消");
            holder.tv_status.setTextColor(Color.parseColor("#ffffff"));
            holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
        }


        return convertView;
    }

    /**
     * Finds all seventeen child views once per inflated row and is stored as the row's tag, so
     * later binds reuse the lookups.
     */
    class ViewHolder {
        private LinearLayout checkBox_ll;
        private ImageView iv_supei;
        private TextView tv_title;
        private TextView tv_status;
        private LinearLayout ll_center2;
        private TextView center_content;
        private LinearLayout ll_center1;
        private TextView tv_1;
        private TextView tv_2;
        private TextView tv_3;
        private TextView tv_1_content;
        private TextView tv_2_content;
        private TextView tv_3_content;
        private ImageView clock;
        private TextView tips;
        private TextView tips_content;
        private LinearLayout ll_bottom;

        public ViewHolder(View view) {
            this.checkBox_ll = (LinearLayout) view.findViewById(R.id.checkBox_ll);
            this.iv_supei = (ImageView) view.findViewById(R.id.iv_supei);
            this.tv_title = (TextView) view.findViewById(R.id.tv_title);
            this.tv_status = (TextView) view.findViewById(R.id.tv_status);
            this.ll_center2 = (LinearLayout) view.findViewById(R.id.ll_center2);
            this.center_content = (TextView) view.findViewById(R.id.center_content);
            this.ll_center1 = (LinearLayout) view.findViewById(R.id.ll_center1);
            this.tv_1 = (TextView) view.findViewById(R.id.tv_1);
            this.tv_2 = (TextView) view.findViewById(R.id.tv_2);
            this.tv_3 = (TextView) view.findViewById(R.id.tv_3);
            this.tv_1_content = (TextView) view.findViewById(R.id.tv_1_content);
            this.tv_2_content = (TextView) view.findViewById(R.id.tv_2_content);
            this.tv_3_content = (TextView) view.findViewById(R.id.tv_3_content);
            this.clock = (ImageView) view.findViewById(R.id.clock);
            this.tips = (TextView) view.findViewById(R.id.tips);
            this.tips_content = (TextView) view.findViewById(R.id.tips_content);
            this.ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        }

        /**
         * Hides the image, both center blocks, the clock, the bottom bar and all three label
         * pairs. It also resets the badge colors to the pair used for codes 2, 3, 4 and 9. The
         * status text is not reset here.
         */
        private void reset() {
            this.iv_supei.setVisibility(View.GONE);
            this.ll_center1.setVisibility(View.GONE);
            this.ll_center2.setVisibility(View.GONE);
            this.clock.setVisibility(View.GONE);
            this.ll_bottom.setVisibility(View.GONE);
            this.tv_1.setVisibility(View.GONE);
            this.tv_1_content.setVisibility(View.GONE);
            this.tv_2.setVisibility(View.GONE);
            this.tv_2_content.setVisibility(View.GONE);
            this.tv_3.setVisibility(View.GONE);
            this.tv_3_content.setVisibility(View.GONE);
            this.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
            this.tv_status.setTextColor(Color.parseColor("#ffffff"));
            // The tips label is set on every bind, so it is the same in every row whatever the row
            // showed before.
            this.tips.setText("项目结束时间：");
        }
    }
}
