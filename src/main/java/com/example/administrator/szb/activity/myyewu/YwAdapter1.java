/*
 * Binds a list of YWGLBean items to rows of one shared layout and draws each row in one of two
 * modes, picked by the item's type. Type 1 rows act as checkboxes: tapping one toggles its id in
 * integerList and redraws the list. Other rows show a small arrow, show the extra label when their
 * id is in integerList2, and pass taps to the listener set through setOnItemClickListener. Any row
 * whose business_desc is non-empty also shows the help area, which pops up that text when touched.
 */
package com.example.administrator.szb.activity.myyewu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.YWGLBean;
import com.example.administrator.szb.util.SizeUtils;
import com.example.administrator.szb.view.TipsPop;

import java.util.ArrayList;
import java.util.List;

public class YwAdapter1 extends BaseAdapter {
    private Activity context;
    private List<YWGLBean> list;
    ViewHolder holder;
    LayoutInflater inflater;
    //记录被选中的位置
    private List<Integer> integerList = new ArrayList<>();
    /**
     * Ids of non-checkbox rows whose extra label is shown; getView only reads it and taps never
     * change it.
     */
    private List<Integer> integerList2 = new ArrayList<>();
    private int clickIndex = -1;
    public YwAdapter1(Activity context, List list){
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Copies the given ids instead of keeping the caller's list, so later edits to the argument do
     * not change which labels show; call notifyDataSetChanged afterwards to redraw.
     */
    public void setIntegerList2(List<Integer> integerList2) {
        this.integerList2.clear();
        this.integerList2.addAll(integerList2);
    }

    /**
     * Returns the internal list itself, so it reflects every tap made after the call.
     */
    public List<Integer> getIntegerList() {
        return integerList;
    }

    /**
     * Clears before copying, so passing the list returned by getIntegerList leaves the selection
     * empty.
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
        // Reset first so that a recycled view which showed the label for a non-checkbox row does
        // not keep it in a checkbox row.
        holder.ywgl_no_new_text_gpzy.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.right_img.getLayoutParams();
        if (list.get(position).getType() == 1) {
            params.width = SizeUtils.dip2px(context, 30);
            params.height = SizeUtils.dip2px(context, 30);
            if (integerList.contains(list.get(position).getId())) {
                holder.right_img.setImageResource(R.drawable.choose_check_new);
            } else {
                holder.right_img.setImageResource(R.drawable.unchoose_check_new);
            }
            // Set again on every bind because views are recycled; a listener left from an earlier
            // position would toggle the wrong id.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (integerList.contains(list.get(position).getId())) {
                        // The Integer cast selects remove(Object) instead of remove(int index):
                        // with ids [5, 8], removing id 5 without the cast would try index 5 and
                        // throw.
                        integerList.remove((Integer) list.get(position).getId());
                    } else {
                        integerList.add(list.get(position).getId());
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            if(integerList2.contains(list.get(position).getId())){
                holder.ywgl_no_new_text_gpzy.setVisibility(View.VISIBLE);
            }else {
                holder.ywgl_no_new_text_gpzy.setVisibility(View.INVISIBLE);
            }
            params.width = SizeUtils.dip2px(context, 15);
            params.height = SizeUtils.dip2px(context, 15);
            holder.right_img.setImageResource(R.mipmap.more);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        // Applies the 30dp or 15dp size chosen in the branch above; changing params alone does not
        // lay the view out again.
        holder.right_img.setLayoutParams(params);


        holder.imageView.setVisibility(View.GONE);//默认隐藏，有值就显示

        final String strs = list.get(position).getBusiness_desc();
        if (!TextUtils.isEmpty(strs)) {
            holder.imageView.setVisibility(View.VISIBLE);
        }
        // Only ACTION_DOWN opens the popup, so one press shows it once, and returning false leaves
        // the touch unconsumed. The listener is attached even when the area is hidden, but a GONE
        // view gets no touches.
        holder.imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    TipsPop.show(context, v, strs);
                }
                return false;
            }
        });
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
