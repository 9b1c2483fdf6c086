/*
 * Builds pickers from the pickerview library. show offers a single column of strings.
 * initCustomTimePicker2 builds a date or time picker on a custom layout whose own buttons confirm
 * or cancel. initCustomTimePicker wraps it and writes the formatted choice into a TextView. The
 * choice reaches the caller only through the listener passed in.
 */
package com.example.administrator.szb.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.example.administrator.szb.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The one-column option picker and the date/time pickers of the publishing screens.
 * Type 0 picks a date (year, month, day), type 1 a time (hour, minute).
 */
public class TimePickUtil {

    /**
     * The listener is given positions into items rather than the text itself.
     */
    public static void show(Context context, List<String> items, OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, listener)
                .setTitleText("")
                .setSubmitColor(context.getResources().getColor(R.color.toolbar_home))
                .setCancelColor(context.getResources().getColor(R.color.cancel))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(items);
        pvOptions.show();
    }

    public static void initCustomTimePicker2(Context context, int type, TimePickerView.OnTimeSelectListener listener) {
        // selectedDate is the current moment, so the picker opens on today's date or the current
        // time.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // From now to 31 December five years on.
        endDate.set(startDate.get(Calendar.YEAR) + 5, 11, 31);
        // The one-slot array lets the button listeners, which are created before build(), reach
        // the picker that build() returns later. A local variable could not be assigned after the
        // listeners capture it.
        final TimePickerView[] picker = new TimePickerView[1];
        TimePickerView.Builder builder = new TimePickerView.Builder(context, listener)
                .setDate(selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout must contain tv_finish and iv_cancel as TextViews, or
                        // these lookups and casts fail.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData sends the current wheel values to the listener, and
                                // dismiss then closes the picker.
                                picker[0].returnData();
                                picker[0].dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                picker[0].dismiss();
                            }
                        });
                    }
                })
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D);
        // Type 1 shows only the hour and minute wheels and sets no range. Any other value falls to
        // the date branch.
        if (type == 1) {
            builder.setType(new boolean[]{false, false, false, true, true, false})
                    .setLabel("", "", "", "时", "分", "");
        } else {
            // Calendar months start at 0, so the 11 in endDate is December, and a start in year Y
            // ends in year Y + 5.
            builder.setRangDate(startDate, endDate)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "", "", "");
        }
        // picker[0] is assigned before show(), so it is set before either button can be tapped.
        picker[0] = builder.build();
        picker[0].show();
    }

    /**
     * The same picker; the picked value is written into target.
     */
    public static void initCustomTimePicker(final TextView target, final int type) {
        initCustomTimePicker2(target.getContext(), type, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Type 1 writes "HH:mm" on a 24-hour clock, so 9:05 pm becomes "21:05"; any other
                // type writes "yyyy-MM-dd".
                target.setText(type == 1 ? getTime1(date) : getTime(date));
            }
        });
    }

    public static String getTime(Date date) {
        // A new formatter is built on each call, using the default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static String getTime1(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }
}
