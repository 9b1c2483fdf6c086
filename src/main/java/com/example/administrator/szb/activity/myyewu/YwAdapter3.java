/*
 * Shows a list of YWGLBean.NextBeanX items as rows with an arrow icon, using the same layout as
 * the other YwAdapter classes. Here integerList does not record taps. It holds the ids whose extra
 * label should be visible, and getView checks each row's id against it. The list is replaced by
 * copying through setIntegerList, and notifyDataSetChanged is then needed to redraw.
 */
package com.example.administrator.szb.activity.myyewu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.YWGLBean;
import com.example.administrator.szb.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class YwAdapter3 extends BaseAdapter{
    private Activity context;
    private List<YWGLBean.NextBeanX> list;
    ViewHolder holder;
    LayoutInflater inflater;
    /**
     * Stores the caller's list by reference; getCount and getView read it directly.
     */
    public YwAdapter3(Activity context, List list){
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    //记录被选中的位置
    private List<Integer> integerList = new ArrayList<>();

    public List<Integer> getIntegerList() {
        return integerList;
    }

    /**
     * Clears before copying, so passing the list from getIntegerList leaves no labels shown.
     */
    public void setIntegerList(List<Integer> integerList) {
        this.integerList.clear();
        this.integerList.addAll(integerList);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }



    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.view_ywgl_no_new_two_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.ywgl_no_new_text.setText(list.get(position).getTitle());
        // Both branches set the visibility, since a recycled view may still show the label from
        // its last position.
        if (integerList.contains(list.get(position).getId())) {
            holder.ywgl_no_new_text_gpzy.setVisibility(View.VISIBLE);
        } else {
            holder.ywgl_no_new_text_gpzy.setVisibility(View.INVISIBLE);
        }
        // The arrow icon is 15dp, half the checkbox size in the other adapters, and
        // setLayoutParams below applies it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.right_img.getLayoutParams();
        params.width = SizeUtils.dip2px(context, 15);
        params.height = SizeUtils.dip2px(context, 15);
        holder.right_img.setImageResource(R.mipmap.more);
        holder.right_img.setLayoutParams(params);


        holder.imageView.setVisibility(View.GONE);//默认隐藏
        return view;
    }
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    interface  OnItemClickListener{
        void onItemClick(int position);
    }

    class ViewHolder {
        LinearLayout imageView;
        LinearLayout ywgl_no_new_ll_gpzy;
        TextView ywgl_no_new_text, ywgl_no_new_text_gpzy;
        LinearLayout wenhao;
        ImageView right_img;
        public ViewHolder(View view) {
            imageView = (LinearLayout) view.findViewById(R.id.wenhao);
            ywgl_no_new_ll_gpzy= (LinearLayout)view. findViewById(R.id.ywgl_no_new_ll_gpzy);
            ywgl_no_new_text= (TextView) view.findViewById(R.id.ywgl_no_new_text);;
            wenhao= (LinearLayout) view.findViewById(R.id.wenhao);;
            ywgl_no_new_text_gpzy= (TextView) view.findViewById(R.id.ywgl_no_new_text_gpzy);;
            right_img= (ImageView) view.findViewById(R.id.right_img);;
        }
    }
}
