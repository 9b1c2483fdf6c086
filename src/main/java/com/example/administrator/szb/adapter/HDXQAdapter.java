/*
 * Turns each AskHD.DiscussBean into one item_wd3 row whose text is built from spans: the first
 * user's name, then optionally a reply marker and the second user's name, then a colon and the
 * comment passed through Contants.repliceString. Names of anyone other than the user id stored
 * under "user_id" in SPUtils are clickable and report that user's id and name to the listener set
 * with setOnItemClickListener. The stored user's own name is colored but not clickable.
 */
package com.example.administrator.szb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.AskHD;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.SpannableStringUtil;

import java.util.List;

public class HDXQAdapter extends android.widget.BaseAdapter{
    private Context context;
    private List<AskHD.DiscussBean> list;
    private LayoutInflater inflater;
    private int color;
    private int current_uid;
    private OnItemClickListener listener = null;
    public HDXQAdapter(Context context, List list, int current_uid) {
        this.context = context;
        this.list = list;
        this.current_uid = current_uid;
        this.inflater = LayoutInflater.from(context);
        // The color is resolved once here, so every name span in every row uses the same color.
        color = context.getResources().getColor(R.color.basecolor);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AskHD.DiscussBean getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView==null){
            convertView = inflater.inflate(R.layout.item_wd3,null);
            holder = new ViewHolder();
            holder.textView = (TextView)convertView.findViewById(R.id.textView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AskHD.DiscussBean askHD = getItem(position);
        // A fresh builder is made on each bind, and setText at the end replaces the whole text, so
        // nothing from a recycled row's earlier text survives.
        SpannableStringUtil st = new SpannableStringUtil(holder.textView);
        if (askHD.getFirstUserId() == SPUtils.getDatasInt("user_id")) {
            st.addTextWithColor(askHD.getFirstUserName()+"", color);
        } else {
            st.addTextAll(askHD.getFirstUserName()+"", color, new SpannableStringUtil.ClickListener() {
                @Override
                public void onClick() {
                    // The listener field is read when the name is clicked, not when the row is
                    // bound, so a listener set after rows are shown still receives clicks. With no
                    // listener set, clicks do nothing.
                    if (listener != null) {
                        listener.onItemClick(askHD.getFirstUserId(), askHD.getFirstUserName());
                    }
                }
            });
        }
        // current_uid hides the second name. With current_uid 5, a reply from A to user 5 reads
        // A：comment, while a reply to user 7 named B reads A, the marker, B, then ：comment.
        if (askHD.getSecondUserId() != current_uid) {
            st.addText("\r回复\r");
            if (askHD.getSecondUserId() == SPUtils.getDatasInt("user_id")) {
                st.addTextWithColor(askHD.getSecondUserName()+"", color);
            } else {
                st.addTextAll(askHD.getSecondUserName()+"", color, new SpannableStringUtil.ClickListener() {
                    @Override
                    public void onClick() {
                        if (listener != null) {
                            listener.onItemClick(askHD.getSecondUserId(), askHD.getSecondUserName());
                        }
                    }
                });
            }
        }
        st.addText("："+ Contants.repliceString(askHD.getCommentString()));
        holder.textView.setText(st.getText());
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    public static interface OnItemClickListener {
        public void onItemClick(int user_id, String user_name);
    }
    class ViewHolder{
        TextView textView;
    }
}
