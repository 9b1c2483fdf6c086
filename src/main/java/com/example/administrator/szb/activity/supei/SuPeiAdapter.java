/*
 * Builds the rows of a form of BusinessSuPei fields. For each row, datatype and mold decide
 * between a length-limited EditText with a unit label and a tappable row with an arrow. Rows are
 * recycled through ViewHolder, whose reset() hides the optional views and removes the row
 * listeners before each bind. Taps on pick rows and text edits on mold 1 rows are reported through
 * the single OnItemClickListener given to setListener, and selectFoucs records which position last
 * gained focus.
 */
package com.example.administrator.szb.activity.supei;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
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
import com.example.administrator.szb.bean.BusinessSuPei;

import java.util.List;

public class SuPeiAdapter extends BaseAdapter {
    private Context context;
    LayoutInflater inflater;
    private List<BusinessSuPei> list;
    /**
     * Position whose EditText last gained focus; -1 until any mold 1 field is focused.
     */
    private int selectFoucs = -1;

    /**
     * Keeps the caller's list reference, so changes the caller makes to it show up on the next
     * bind or notify.
     */
    public SuPeiAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BusinessSuPei getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_supei_edit, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Final copy of the row view so the click listener below can pass it to the listener.
        final View itemView = view;
        // A recycled row may still show views and hold listeners from the row it showed before, so
        // everything is reset before binding.
        holder.reset();
        BusinessSuPei businessSuPei = getItem(position);
        holder.tv_unit.setText(businessSuPei.getUnits());
        holder.tv_title.setText(businessSuPei.getTitle());
        holder.et_title.setHint(businessSuPei.getAskfor());//提示的提示信息
        // A datatype outside 1 to 4 leaves only the title and hint set, with all optional views
        // hidden by reset().
        switch (businessSuPei.getDatatype()) {
            case 1://输入框类型 日期  文本(限制数量) 文本限制个数
            case 4:
                // Mold 0 turns a type 1 or 4 field into a pick row that reports taps; any other
                // mold gets a plain text input.
                if (businessSuPei.getMold() != 0) {
                    //普通的输入框
                    holder.et_title.setVisibility(View.VISIBLE);
                    holder.et_title.setInputType(InputType.TYPE_CLASS_TEXT);
                    holder.tv_unit.setVisibility(View.VISIBLE);
                    // dataleng caps the number of characters that can be typed.
                    holder.et_title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(businessSuPei.getDataleng())});

                } else {
                    holder.iv_go.setVisibility(View.VISIBLE);
                    holder.et_title.setVisibility(View.GONE);
                    holder.et_title2.setVisibility(View.VISIBLE);
                    holder.et_title2.setHint(businessSuPei.getAskfor());
                    // The listener is on the whole row, so a tap anywhere on it reports this
                    // position.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onItemClick(position, itemView);
                        }
                    });
                }
                break;

            case 2:
                holder.et_title.setVisibility(View.VISIBLE);

                //输入框类型
                holder.et_title.setInputType(InputType.TYPE_CLASS_NUMBER);
                holder.et_title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(businessSuPei.getDataleng())});
                holder.tv_unit.setVisibility(View.VISIBLE);
                break;
            case 3://输入框类型 标注
                //输入框类型
                holder.et_title.setVisibility(View.VISIBLE);
                // Allows decimal numbers, unlike datatype 2, which takes whole numbers only.
                holder.et_title.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                holder.et_title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(businessSuPei.getDataleng())});

                holder.tv_unit.setVisibility(View.VISIBLE);
                break;
        }
        // Only mold 1 rows report focus and text changes, whatever their datatype.
        if (businessSuPei.getMold() == 1) {
            holder.et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus)
                        selectFoucs = position;
                }
            });
            // The holder keeps the watcher added here, and reset() removes it on the next bind. The
            // selectFoucs check lets only the watcher for the focused position report.
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (listener != null && selectFoucs == position)
                        listener.onEditChange(position, s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.et_title.addTextChangedListener(holder.watcher);
        }

        return view;
    }

    class ViewHolder {
        View view;
        TextView tv_title;
        EditText et_title;
        TextView tv_unit;
        ImageView iv_go;
        TextView et_title2;
        TextWatcher watcher;

        public ViewHolder(View view) {
            this.view = view;
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            et_title = (EditText) view.findViewById(R.id.et_title);
            tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            iv_go = (ImageView) view.findViewById(R.id.iv_go);
            et_title2 = (TextView) view.findViewById(R.id.et_title2);
        }

        public void reset() {
            et_title.setVisibility(View.GONE);
            tv_unit.setVisibility(View.GONE);
            iv_go.setVisibility(View.GONE);
            et_title2.setVisibility(View.GONE);
            // Clears the pick-row click that a row of another kind may have set on this view.
            view.setOnClickListener(null);
            et_title.setOnFocusChangeListener(null);
            if (watcher != null) {
                et_title.removeTextChangedListener(watcher);
                watcher = null;
            }
        }
    }

    /**
     * A single listener for the whole adapter; it may be null, and every callback checks for that
     * first.
     */
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);

        /**
         * Receives the position and the EditText's full current text after each change.
         */
        void onEditChange(int position, String string);
    }
}
