/*
 * Binds project entries to item_xiangmu list rows, showing one of two centre layouts and a status
 * label. Each bind first calls ViewHolder.reset to hide the optional parts, because rows are
 * recycled. It then shows parts according to the entry's from_type, the logged-in user's type, the
 * busformId list and the statusType. Up to three label/value lines come from the entry's
 * indentInfo map, looked up by the ids in busformId in order. The user info is read once when the
 * adapter is built.
 */
package com.example.administrator.szb.adapter;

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
import com.example.administrator.szb.bean.ProjectDetail;
import com.example.administrator.szb.bean.UserBase;
import com.example.administrator.szb.util.SPUtils;

import java.util.HashMap;
import java.util.List;

public class XMAdapter extends BaseAdapter {
    private Context context;
    private List<ProjectDetail> list;
    private LayoutInflater inflater;
    private int type;
    /**
     * Read once in the constructor from SPUtils; if the stored user changes later, this adapter
     * keeps the old type.
     */
    UserBase userInfo;

    public XMAdapter(Context context, List<ProjectDetail> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
        inflater = LayoutInflater.from(context);
        userInfo = SPUtils.getUserinfo();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ProjectDetail getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every row, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_xiangmu, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        ProjectDetail dataBean = getItem(position);
        // Must run before any field is set: a recycled row may still show slots or a centre layout
        // from an earlier entry.
        holder.reset();
        // For from_type 2, the row shows the applicant label and name in dark grey. For other
        // types the tips texts stay empty from reset, and only the content colour changes to red.
        if (dataBean.getFrom_type() == 2) {
            //申请人：XXXX
            holder.tips.setText("申请人：");
            holder.tips_content.setText(dataBean.getName());
            holder.tips_content.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.tips_content.setTextColor(Color.parseColor("#FF4040"));
        }
        // reset does not touch these three views, so they are hidden here on every bind and shown
        // again only for user type 2.
        holder.tips_from.setVisibility(View.GONE);
        holder.clock.setVisibility(View.GONE);
        holder.id_line.setVisibility(View.GONE);
        // For user type 2, the bottom bar, divider, origin icon and origin label are shown.
        // from_type 1 gets the sent icon with a blue label; any other value gets the received icon
        // with an orange label.
        if (userInfo.getType() == 2) {
            holder.id_line.setVisibility(View.VISIBLE);
            holder.ll_bottom.setVisibility(View.VISIBLE);
            holder.tips_from.setVisibility(View.VISIBLE);
            holder.clock.setVisibility(View.VISIBLE);
            if (dataBean.getFrom_type() == 1) {
                holder.clock.setImageResource(R.mipmap.fachude);
                holder.tips_from.setTextColor(Color.parseColor("#0096FF"));
                holder.tips_from.setText("发出的项目");
            } else {
                holder.clock.setImageResource(R.mipmap.shoudaode);
                holder.tips_from.setTextColor(Color.parseColor("#F7A912"));
                holder.tips_from.setText("收到的项目");
            }
        }

        holder.tv_title.setText(dataBean.getBusinessName());
        holder.tv_status.setText(dataBean.getStatus());

        // The map is keyed by the form ids in busformId; the cast requires getIndentInfo to return
        // a HashMap.
        HashMap<Integer, ProjectDetail.YWInfoData> map = (HashMap<Integer, ProjectDetail.YWInfoData>) dataBean.getIndentInfo();

        try {
            // The loop index picks the slot and the id picks the map entry. For ids [7, 9, 4, 5],
            // slots 1 to 3 take the entries for 7, 9 and 4, and id 5 is skipped because the switch
            // has no case 3. Each slot's label comes from getValueName and its value from
            // getKeyName.
            for (int i = 0; i < dataBean.getBusformId().size(); i++) {
                int key = dataBean.getBusformId().get(i);
                switch (i) {
                    case 0:
                        holder.tv_1.setText(map.get(key).getValueName());
                        holder.tv_1_content.setText(map.get(key).getKeyName());
                        holder.tv_1.setVisibility(View.VISIBLE);
                        holder.tv_1_content.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        holder.tv_2.setText(map.get(key).getValueName());
                        holder.tv_2_content.setText(map.get(key).getKeyName());
                        holder.tv_2.setVisibility(View.VISIBLE);
                        holder.tv_2_content.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder.tv_3.setText(map.get(key).getValueName());
                        holder.tv_3_content.setText(map.get(key).getKeyName());
                        holder.tv_3.setVisibility(View.VISIBLE);
                        holder.tv_3_content.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } catch (Exception e) {
            // An id with no map entry makes map.get return null, and the exception ends the loop
            // here. Slots filled before it stay visible; later slots stay hidden.
            e.printStackTrace();
        }

        // With no form ids, the free-text content goes in ll_center2; otherwise ll_center1 holding
        // the slots is shown. The two layouts are never shown together, since reset hid both.
        if (dataBean.getBusformId().size() == 0) {
            holder.center_content.setText(dataBean.getContent());
            holder.ll_center2.setVisibility(View.VISIBLE);
        } else {
            holder.ll_center1.setVisibility(View.VISIBLE);
        }

        // Overwrites the light colours set by reset with a grey background and white text, the
        // look used for every status not highlighted below.
        holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
        holder.tv_status.setTextColor(Color.parseColor("#ffffff"));

        int status = dataBean.getStatusType();
        // Sent projects (from_type 1) are highlighted blue for statuses 1, 2, 3, 5, 6, 7, 11 and
        // 12; all others only for 1, 3 and 5. For example, status 2 is blue for a sent project and
        // grey for a received one.
        if (dataBean.getFrom_type() == 1) {
            if (status == 1 || status == 2 || status == 3 || status == 5 || status == 6 || status == 7 || status == 11 || status == 12) {
                holder.tv_status.setBackgroundColor(Color.parseColor("#D7EBFA"));
                holder.tv_status.setTextColor(Color.parseColor("#0096FF"));
            }


        } else {
            if (status == 1 || status == 3 || status == 5) {
                holder.tv_status.setBackgroundColor(Color.parseColor("#D7EBFA"));
                holder.tv_status.setTextColor(Color.parseColor("#0096FF"));
            }

        }
        return convertView;
    }

    /**
     * Looks up every child view once per inflated row, so binds reuse the fields instead of
     * searching the layout again.
     */
    class ViewHolder {
        private View id_line;
        private TextView tips_from;
        private LinearLayout checkBox_ll;
        private ImageView iv_supei;

        private TextView tv_title;
        private TextView tv_status;
        private LinearLayout ll_center1;
        private LinearLayout ll_center2;

        private TextView center_content;

        private TextView tv_1, tv_2, tv_3;
        private TextView tv_1_content, tv_2_content, tv_3_content;
        private TextView tips;
        private ImageView clock;
        private TextView tips_content;
        private LinearLayout ll_bottom;

        public ViewHolder(View view) {
            id_line = view.findViewById(R.id.id_line);
            tips_from = (TextView) view.findViewById(R.id.tips_from);
            checkBox_ll = (LinearLayout) view.findViewById(R.id.checkBox_ll);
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
         * Hides each optional view getView may show later, and clears both tips texts. The slot
         * texts and center_content are not cleared, because their views stay hidden until getView
         * writes them again.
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
            tv_status.setBackgroundColor(Color.parseColor("#EAEAEA"));
            tv_status.setTextColor(Color.parseColor("#c9c9c9"));
            tips.setText("");
            tips_content.setText("");
        }

    }
}
