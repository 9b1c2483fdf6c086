/*
 * Shows a list of YWGLBean.NextBeanX items as checkbox rows, using the same layout as YwAdapter1.
 * Tapping a row toggles the item's id in integerList and calls notifyDataSetChanged, so getView
 * redraws the checked or unchecked icon from that list. The selection is seeded by copying through
 * setIntegerList and read back live through getIntegerList. The help area is always hidden.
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

public class YwAdapter2 extends BaseAdapter{
    private Activity context;
    private List<YWGLBean.NextBeanX> list;
    ViewHolder holder;
    LayoutInflater inflater;
    /**
     * Keeps a reference to the caller's list, so items added there appear only after
     * notifyDataSetChanged.
     */
    public YwAdapter2(Activity context, List list){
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
     * Copies into the internal list; passing the result of getIntegerList clears it, because the
     * clear runs before the copy.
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
        // The checkbox icon is sized to 30dp on every bind, and the size takes effect through
        // setLayoutParams below.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.right_img.getLayoutParams();
        params.width = SizeUtils.dip2px(context, 30);
        params.height = SizeUtils.dip2px(context, 30);
        if (integerList.contains(list.get(position).getId())) {
            holder.right_img.setImageResource(R.drawable.choose_check_new);
        } else {
            holder.right_img.setImageResource(R.drawable.unchoose_check_new);
        }
        // Set again on each bind because rows are recycled; the listener captures this row's
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (integerList.contains(list.get(position).getId())) {
                    // The cast makes this remove the id value, not the element at that index: with
                    // ids [3, 9], remove(3) without the cast would fail on index 3.
                    integerList.remove((Integer) list.get(position).getId());
                } else {
                    integerList.add(list.get(position).getId());
                }
                notifyDataSetChanged();
            }
        });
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
