/*
 * Binds SeriveList records to rows of the item_tese2 layout and keeps a selection list for the
 * same objects. getView sets the title, content, user name, end time, a header image built from a
 * fixed host prefix, and a status label whose colours depend on the status code. It then calls
 * showCheckBox, which reads the shared static ShouCangActivity.canShowCheckBox flag. In select
 * mode a tap toggles the item in selectList and redraws; otherwise the tap is forwarded to the
 * ItemsClickListener with its position. The host reads the result through getSelectList.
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

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.ShouCangActivity;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.SeriveList;
import com.example.administrator.szb.fragments.shoucang.ItemsClickListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.ArrayList;
import java.util.List;

public class ServiceShouCangAdapter extends BaseAdapter {
    /**
     * Raw list; getView casts each element to SeriveList, so another type throws
     * ClassCastException when its row is drawn.
     */
    private List list;
    /**
     * Holds references to items from list, matched by equals in contains and remove, and exposed
     * live by getSelectList.
     */
    private List selectList = new ArrayList();
    private Context context;
    LayoutInflater inflater;
    ItemsClickListener listener = null;

    public ServiceShouCangAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears before copying, so repeated calls never duplicate entries, then refreshes every
     * visible row's check mark.
     */
    public void setSelectAll() {
        selectList.clear();
        for (int i = 0; i < list.size(); i++) {
            selectList.add(list.get(i));
        }
        notifyDataSetChanged();
    }

    public void setSelectNo() {
        selectList.clear();
        notifyDataSetChanged();
    }

    /**
     * Recycled rows carry the previous listener and visibility, so both are reset first. Example:
     * flag on and the item selected shows the box area and mark, and a tap deselects it. Flag off
     * hides the area, and a tap calls listener.onItemClick(pos) if a listener is set.
     */
    public void showCheckBox(ViewHolder holder, final Object item, View convertView, final int pos) {
        convertView.setOnClickListener(null);
        holder.checkBox_ll.setVisibility(View.GONE);
        holder.my_check_box.setVisibility(View.GONE);
        if (ShouCangActivity.canShowCheckBox) {
            holder.checkBox_ll.setVisibility(View.VISIBLE);
            if (selectList.contains(item)) {
                holder.my_check_box.setVisibility(View.VISIBLE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectList.contains(item)) {
                        selectList.remove(item);
                    } else {
                        selectList.add(item);
                    }
                    // Redrawing re-runs showCheckBox on the visible rows, so the tapped row's mark
                    // follows the new selection.
                    notifyDataSetChanged();
                }
            });
        } else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(pos);
                    }
                }
            });
        }
    }

    public void setOnItemClick(ItemsClickListener listener) {
        this.listener = listener;
    }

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
        ViewHolder holder;
        // Inflates and caches the holder only when no recycled view is supplied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tese2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        SeriveList serive = (SeriveList) getItem(position);

        holder.tv_title.setText(serive.getTitle());
        holder.tv_content.setText(serive.getContent());
        holder.tv_name.setText(serive.getUser_name());
        holder.tv_time.setText(serive.getEnd_time());
        // The header path from the record is prefixed with a fixed host. A failed load falls back
        // to the bundled default header image.
        Glide.with(SampleApplicationLike.getInstance())
                .load("https://www.media-host.example" + serive.getHeadimg()).error(R.mipmap.default_header_s)
                .into(holder.img_head);

        showCheckBox(holder, serive, convertView, position);
        // The label text comes from getStatusName, while the colours below come from the numeric
        // getStatus. Each row sets both colours on every bind, so recycled rows never keep a
        // previous status's colours.
        holder.tv_status.setText(serive.getStatusName());

        // Status 0, 1 and 2 all get the same background and text colour pair. Status 3, 4 and any
        // other value, including negatives, get the second pair. Example: status 4 falls through
        // case 3 into the second pair.
        switch (serive.getStatus()) {
            case 0:
                holder.tv_status.setBackgroundColor(Color.parseColor("#FFD1D1"));
                holder.tv_status.setTextColor(Color.parseColor("#FF4040"));
                break;
            case 1:
                holder.tv_status.setBackgroundColor(Color.parseColor("#FFD1D1"));
                holder.tv_status.setTextColor(Color.parseColor("#FF4040"));
                break;
            case 2:
                holder.tv_status.setBackgroundColor(Color.parseColor("#FFD1D1"));
                holder.tv_status.setTextColor(Color.parseColor("#FF4040"));
                break;
            case 3:
            case 4:
                holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
                holder.tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            default:
                holder.tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
                holder.tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }

        return convertView;
    }

    class ViewHolder {
        ImageView img_head;
        TextView tv_title;
        TextView tv_content;
        TextView tv_name;
        TextView tv_time;

        View my_check_box;
        LinearLayout checkBox_ll;

        TextView tv_status;

        /**
         * Looks up every child view once per inflated row; getView then only sets values on these
         * cached references.
         */
        public ViewHolder(View v) {
            tv_status = v.findViewById(R.id.tv_status);
            my_check_box = v.findViewById(R.id.my_check_box);
            checkBox_ll = v.findViewById(R.id.checkBox_ll);
            img_head = (ImageView) v.findViewById(R.id.img_head);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
        }
    }
}
