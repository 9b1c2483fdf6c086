/*
 * Wraps an EditText and a counter TextView that shows "length/max", with the maximum enforced by a
 * LengthFilter. Only the two-argument constructor inflates the layout, looks up both children,
 * applies the default maximum and adds the text watcher. After that, each edit refreshes the
 * counter, and setMax swaps the filter and refreshes it again. For example, with "abc" typed and a
 * maximum of 200, the counter reads "3/200".
 */
package com.example.administrator.szb.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;

public class NumberEditText extends LinearLayout {
    private EditText munber_et_content;
    private TextView number_tv_num;
    /**
     * Default limit of 500, applied by the inflating constructor through setMax(max, true).
     */
    private int max = 500;

    public NumberEditText(Context context) {
        super(context);
    }

    public NumberEditText(Context context, final AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.number_edittext, this, true);
        munber_et_content = (EditText) findViewById(R.id.munber_et_content);
        number_tv_num = (TextView) findViewById(R.id.number_tv_num);
        setMax(max, true);
        initEvent();
    }

    public void setMax(int max) {
        setMax(max, false);
    }

    /**
     * setFilters replaces the whole filter array, so any other filter set on the EditText is
     * dropped. For a non-default call, the same filter and counter update run again 10 ms later on
     * the view's message queue; with isDefault true, only the immediate update happens.
     */
    public void setMax(final int max, boolean isDefault) {
        this.max = max;
        munber_et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        if (!isDefault) {
            munber_et_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    munber_et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
                    setTVNum();
                }
            }, 10);
        }
        setTVNum();
    }

    private void initEvent() {
        munber_et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the untrimmed text, so leading or trailing spaces count here but are
                // removed by getText.
                number_tv_num.setText(s.length() + "/" + max);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setText(String text) {
        munber_et_content.setText(text);
    }

    public void setHint(String hint) {
        munber_et_content.setHint(hint);
    }

    /**
     * Trimmed, so the result can be shorter than the count shown in the counter.
     */
    public String getText() {
        return munber_et_content.getText().toString().trim();
    }

    public EditText getEditText() {
        return munber_et_content;
    }

    /**
     * Returns the layout's resource id, which is the same for every instance.
     */
    public int getEditTextId() {
        return R.id.munber_et_content;
    }


    /**
     * Recomputes the counter from the current text and the stored max; setMax calls this so the
     * counter follows a new limit before the next edit.
     */
    public void setTVNum() {
        number_tv_num.setText(munber_et_content.getText().toString().length() + "/" + max);
    }
}
