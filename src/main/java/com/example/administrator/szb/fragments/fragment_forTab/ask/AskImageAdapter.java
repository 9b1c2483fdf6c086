/*
 * Shows a fixed set of question images in an adapter view. Each row inflates add_img_item and is
 * reused through a ViewHolder kept in the view's tag. Its delete area is hidden, and Glide loads
 * its picture from a fixed host prefix joined to the item's img_url.
 */
package com.example.administrator.szb.fragments.fragment_forTab.ask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.WTXQBean;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.List;

/**
 * 问题详情里的图片（网络图片，不可删除），与WTContentActivity给大图页的地址相同
 */
public class AskImageAdapter extends BaseAdapter {
    private List<WTXQBean.DataBean.ImgsBean> list;
    private Context context;
    LayoutInflater inflater;

    public AskImageAdapter(Context context, List<WTXQBean.DataBean.ImgsBean> imgs) {
        this.context = context;
        // The caller's list is kept, not copied, and must not be null, since getCount reads its
        // size.
        list = imgs;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout parameters are not applied.
            convertView = inflater.inflate(R.layout.add_img_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 只看图，不显示删除按钮
        holder.ll_delete.setVisibility(View.GONE);
        // Bound to the application instance, so loads are not tied to this screen's lifecycle;
        // img_url is appended with no separator added.
        Glide.with(SampleApplicationLike.getInstance())
                .load("https://www.app-host.example" + list.get(position).getImg_url())
                .into(holder.image);
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        LinearLayout ll_delete;

        public ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
        }
    }
}
