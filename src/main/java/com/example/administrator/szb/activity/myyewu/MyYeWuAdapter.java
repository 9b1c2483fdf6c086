/*
 * Binds YWGLBean items to list rows and keeps the set of items selected in delete mode. While
 * marks are shown, tapping a row toggles that item in the set and redraws. Otherwise the tap
 * reports the row position to the registered listener. getSelect turns the set into the id string
 * that the activity posts for deletion.
 */
package com.example.administrator.szb.activity.myyewu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.YWGLBean;

import java.util.ArrayList;
import java.util.List;

public class MyYeWuAdapter extends BaseAdapter {
    LayoutInflater inflater;
    private Context context;
    /**
     * The same list object that the activity refills; the adapter reads it directly on each bind.
     */
    private List list;
    private boolean showCheckBox;
    /**
     * Selected items in tap order; contains and remove rely on YWGLBean's equals.
     */
    private List<YWGLBean> select;
    OnItemClickListener listener;

    public MyYeWuAdapter(Context context,List list){
        showCheckBox=false;
        select=new ArrayList<>();

        this.context=context;
        this.list=list;
        inflater=LayoutInflater.from(context);
    }
    public void clearList(){
        select.clear();
    }
    /**
     * Joins ids with a trailing comma, e.g. items 3 then 7 give "3,7,". An empty selection gives
     * an empty string, which the activity treats as nothing to delete.
     */
    public String getSelect(){
        String id="";
        for(int i=0;i<select.size();i++){
            YWGLBean dataBean=select.get(i);
            id+=dataBean.getId()+",";
        }
        return id ;
    }
    private void addBean(YWGLBean dataBean){
        if(!select.contains(dataBean)) select.add(dataBean);
    }
    private void removeBean(YWGLBean dataBean){
        if(select.contains(dataBean)) select.remove(dataBean);
    }
    /**
     * Toggles one item in the selection and redraws, so its row shows the new mark image.
     */
    private void operaBean(YWGLBean dataBean){
        if(select.contains(dataBean)){
            select.remove(dataBean);
        }else{
            select.add(dataBean);
        }
        notifyDataSetChanged();
    }
    /**
     * Every switch, on or off, empties the selection, so delete mode always starts with nothing
     * marked.
     */
    public void setShowCheckBox(boolean showCheckBox){
        this.showCheckBox=showCheckBox;
        clearList();
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView ==null){
            convertView = inflater.inflate(R.layout.view_ywgl_item2, null);
            //初始化视图
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final YWGLBean dataBean= (YWGLBean) list.get(position);

        // The mark is an ImageView made non-clickable and disabled, so taps on the row go to the
        // row's click listener set below.
        viewHolder.checkBox4.setClickable(false);
        viewHolder.checkBox4.setEnabled(false);
        // The mark image is set again on every bind, because a recycled row still shows the
        // previous item's image.
        if(select.contains(dataBean)){
            viewHolder.checkBox4.setImageResource(R.drawable.choose_check_new);
        }else{
            viewHolder.checkBox4.setImageResource(R.drawable.unchoose_check_new);
        }
        // INVISIBLE keeps the image's space, so titles stay aligned whether or not the item has
        // children.
        if (dataBean.getNext().size()==0){
            viewHolder.imageView21.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.imageView21.setVisibility(View.VISIBLE);
        }
        viewHolder.textView52.setText(dataBean.getTitle());

        if(showCheckBox){
            viewHolder.checkBox4.setVisibility(View.VISIBLE);
            // The row listener is replaced on every bind, because a recycled view would otherwise
            // keep the listener for an older position or mode.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operaBean(dataBean);
                }
            });
        }else {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        // Reports the position, not the item; the activity looks the item up in
                        // the list it shares with the adapter.
                        listener.onItemClick(position);
                    }
                }
            });
            viewHolder.checkBox4.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView imageView21;
        TextView textView52;
        TextView textView57;
        ImageView checkBox4;
        public ViewHolder(View view){
            imageView21=(ImageView) view.findViewById(R.id.imageView21);
            textView52=(TextView) view.findViewById(R.id.textView52);
            textView57=(TextView) view.findViewById(R.id.textView57);
            checkBox4=(ImageView) view.findViewById(R.id.checkBox4);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
    interface OnItemClickListener{
        void onItemClick(int position);

    }
}
