/*
 * Shows a grid or list of image thumbnails from a list of file paths, where a null entry is an
 * "add image" tile with a placeholder icon and no delete button. Taps on a row's delete area go,
 * by position, to the registered OnChangeListener; the adapter never edits the list itself. When
 * the list holds exactly five entries, the last row is hidden.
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
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.io.File;
import java.util.List;

public class AskImageAdapter2 extends BaseAdapter {
    OnChangeListener onChangeListener ;
    private List<String> list;
    private Context context;
    LayoutInflater inflater ;
    /**
     * The list is kept by reference, not copied, so the caller changes it and then calls
     * notifyDataSetChanged.
     */
    public AskImageAdapter2(Context context, List paths) {
        this.context = context;
        list = paths ;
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent
    ) {
    ViewHolder  holder = null;
        if (convertView==null) {
            convertView = inflater.inflate(R.layout.add_img_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind because a recycled row may have had the delete area hidden as an
        // earlier placeholder tile.
        holder.ll_delete.setVisibility(View.VISIBLE);
        // A null path marks the add tile; any other entry is loaded as a file from disk.
        if (list.get(position)==null) {
            holder.ll_delete.setVisibility(View.GONE);
            Glide.with(SampleApplicationLike.getInstance()).load(R.mipmap.add_img).into(holder.image);
        }else{
            Glide.with(SampleApplicationLike.getInstance()).load(new File(list.get(position))).into(holder.image);
        }
        // The listener is set again on every bind so the captured position matches the row now
        // shown, not the row this view first held.
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChangeListener!=null){
                    onChangeListener.onChange(position);
                }
            }
        });
        // Reset for recycling, since a view hidden as the fifth row can come back at another
        // position.
        convertView.setVisibility(View.VISIBLE);
        // With five entries the row at position 4 is hidden; with four or six entries every row
        // shows.
        if (list.size()==5&&position==list.size()-1){
            convertView.setVisibility(View.GONE);
        }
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

    public interface OnChangeListener {
        void onChange(int position);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener){
        this.onChangeListener = onChangeListener;
    }

}
