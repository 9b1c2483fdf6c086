/*
 * Renders one row per form field and picks each row's widget from the field's unit and type: a
 * text, integer or decimal input, or a tappable row with an arrow for choices and times. The
 * adapter keeps no answers itself. Typed text goes out through `onEditChange`, and taps on choice
 * or time rows go out through `onItemClick` with the row view, so the listener can write the
 * picked text into that row. Rows are recycled, so `ViewHolder.reset` clears the previous binding
 * each time a row is shown.
 */
package com.example.administrator.szb.activity.normalproject;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.YWBDNEWBean;
import com.example.administrator.szb.util.Contants;

import java.util.List;

public class NewProAdapter extends BaseAdapter {

    private Context context;
    private List<YWBDNEWBean.DataBean.ListBean> list;
    LayoutInflater inflater;

    public NewProAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public YWBDNEWBean.DataBean.ListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers identify rows by position only.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Row views are reused, so every visibility setting, the click listener and the text
        // watcher of the row's previous position are reset before this row's state is applied.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_supei_edit, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final View view=convertView;
        holder.reset();

        final YWBDNEWBean.DataBean.ListBean businessSuPei = getItem(position);

        holder.tv_unit.setText(businessSuPei.getUnit_text());
        holder.tv_title.setText(businessSuPei.getTitle());
        holder.et_title.setHint("请输入"+businessSuPei.getTitle());
        holder.et_title2.setHint("请输入"+businessSuPei.getTitle());
        // The saved value goes into both the editable field and the display-only field, so
        // whichever one the switch below makes visible shows it.
        if(!Contants.isEmpty(businessSuPei.getValue())) {
            holder.et_title.setText(businessSuPei.getValue());
            holder.et_title2.setText(businessSuPei.getValue());
        } else {
            holder.et_title.setText("");
            holder.et_title2.setText("");
        }

        if(businessSuPei.getType()==2){

            holder.et_title.setHint("请选择"+businessSuPei.getTitle());
            holder.et_title2.setHint("请选择"+businessSuPei.getTitle());
        }

        holder.et_title2.setVisibility(View.GONE);
        holder.iv_go.setVisibility(View.GONE);
        holder.et_title.setVisibility(View.VISIBLE);

        // Unit 0 depends on type: type 1 is plain text, any other type becomes a tappable choice
        // row. Units 1 and 2 are integer and decimal inputs, unit 3 is a tappable time row, and
        // any other unit keeps the visible input with its current input type.
        switch (businessSuPei.getUnit()) {
            case 0:
                if (businessSuPei.getType() == 1) {
                    holder.et_title.setVisibility(View.VISIBLE);
                    holder.et_title.setInputType(InputType.TYPE_CLASS_TEXT);
                    holder.tv_unit.setVisibility(View.VISIBLE);
                }else{
                    holder.iv_go.setVisibility(View.VISIBLE);
                    holder.et_title.setVisibility(View.GONE);
                    holder.et_title2.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                holder.et_title.setVisibility(View.VISIBLE);
                holder.et_title.setInputType(InputType.TYPE_CLASS_NUMBER);
                holder.tv_unit.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.et_title.setVisibility(View.VISIBLE);
                holder.et_title.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                holder.tv_unit.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.iv_go.setVisibility(View.VISIBLE);
                holder.et_title.setVisibility(View.GONE);
                holder.et_title2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        view.setOnClickListener(null);
        // Rows that are neither choices (type 2) nor times (unit 3) report typed text; all others
        // report taps on the whole row instead.
        if(businessSuPei.getType()!=2&&businessSuPei.getUnit()!=3) {
            holder.et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        // selectFoucs records which row's input last gained focus; it is shared
                        // across all rows.
                        selectFoucs=position;
                    }
                }
            });
            // The watcher is stored in the holder so reset can remove it when this view is reused
            // for another position. Without that, one EditText would report text for several
            // positions.
            holder.et_title.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Changes are forwarded only for the row whose input last took focus, so text
                    // set in an unfocused row is not reported as an answer.
                    if(listener!=null&&selectFoucs==position) {
                        listener.onEditChange(position, s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }else{
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null) {
                        listener.onItemClick(position,view);
                    }
                }
            });
        }

        return convertView;
    }


    /**
     * Caches a row's child views and its current text watcher so that recycled rows can be rebound
     * without fresh lookups.
     */
    class ViewHolder {
        View view;
        TextView tv_title;
        EditText et_title;
        TextView tv_unit;
        ImageView iv_go;
        TextView et_title2;
        TextWatcher watcher;
        public ViewHolder(View view) {
            this.view=view;
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            et_title = (EditText) view.findViewById(R.id.et_title);
            tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            iv_go = (ImageView) view.findViewById(R.id.iv_go);
            et_title2 = (TextView) view.findViewById(R.id.et_title2);
        }

        /**
         * Hides every optional widget and drops the click listener and text watcher, so getView
         * starts each binding from a blank row regardless of what the view showed before.
         */
        public void reset() {
            et_title.setVisibility(View.GONE);
            tv_unit.setVisibility(View.GONE);
            iv_go.setVisibility(View.GONE);
            et_title2.setVisibility(View.GONE);
            view.setOnClickListener(null);
            et_title.removeTextChangedListener(watcher);
        }
    }

    OnItemClickListener listener;
    private int selectFoucs=-1;
    public void setListener(OnItemClickListener listener){
        this.listener=listener;
    }
    /**
     * The activity implements this to receive a row's position with either a tap (plus the row
     * view, for writing the picked text) or the row's new text.
     */
    public interface OnItemClickListener {
        void onItemClick(final int position, View view);
        void onEditChange(final int position,String str);
    }
}
