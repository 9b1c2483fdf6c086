/*
 * Builds and immediately shows a two-wheel year/month picker. Its first year entry is "不限",
 * followed by 30 years starting at the current year. The month lists run parallel to the years:
 * index 0 pairs "不限" with a blank entry and the twelve months, and the current year starts at the
 * current month. When the user confirms, the listener receives either "不限" or the year, a dash and
 * the month passed through Contants.getTwoString. Two wheel listeners adjust the selection:
 * choosing "不限" resets the month to the blank entry, and choosing a month while "不限" is selected
 * jumps to the current year. The constructors call initData before ShowPickerView because
 * setPicker needs the filled lists.
 */
package com.example.administrator.szb.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.view.WheelOptions;
import com.example.administrator.szb.R;
import com.example.administrator.szb.util.Contants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickUtils2 {

    /**
     * yearList and monthLists share indexes: index 0 is "不限", and index i from 1 to 30 is the
     * current year plus i-1, with that year's month labels.
     */
    List<String> yearList = new ArrayList<>();
    List<List<String>> monthLists = new ArrayList<>();
    OnTimeSelectListener listener;
    OptionsPickerView pvOptions ;
    private Context context;
    public void setListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public TimePickUtils2(Context context) {
        this.context=context;
        initData();
        ShowPickerView();
    }

    public TimePickUtils2(Context context, OnTimeSelectListener listener) {
        this.listener = listener;
        this.context = context;
        initData();
        ShowPickerView();
    }

    private void initData() {

        Calendar selectedDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the 1 to 12 month number used in the
        // labels below.
        int month = selectedDate.get(Calendar.MONTH)+1;
        yearList.add("不限");
        List<String> monthList1 = new ArrayList<>();
        // The blank first entry means month index 0 under "不限" carries no month, and the wheel
        // listeners select it.
        monthList1.add("");
        for(int j=1;j<13;j++) {
            monthList1.add(j+"月");
        }
        monthLists.add(monthList1);

        // Example: if the current month is 9, the first year's list is 9月 to 12月 (4 entries), and
        // each later year has all 12.
        for (int i = 0; i < 30; i++) {
            yearList.add(year+i+"年");

            List<String> monthList = new ArrayList<>();
            for(int k=1;k<13;k++) {
                if(i==0){
                    if(k>=month){
                        monthList.add(k+"月");
                    }
                }else {
                    monthList.add(k+"月");
                }
            }

            monthLists.add(monthList);

        }
    }

    private void ShowPickerView() {// 弹出时间选择器
        pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String year= yearList.get(options1);
                if(year!=null){

                    // Removes the 年 suffix. "不限" has no such suffix and passes through unchanged,
                    // which the contains check below relies on.
                    year=year.replace("年","");
                }
                String months = monthLists.get(options1).get(options2);
                if(months!=null){

                    months = months.replace("月","");
                }
                if (listener != null) {
                    // Only "不限" contains 限, so it is reported as is. Example: options1=2 and
                    // options2=0 give the next year and "1", reported as that year plus "-" plus
                    // getTwoString("1").
                    if (year.contains("限")){
                        listener.onSelect(year);
                    }else {
                        listener.onSelect(year+"-"+Contants.getTwoString(months));
                    }


                }
            }
        }).setTitleText("")
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setSubmitColor(context.getResources().getColor(R.color.toolbar_home))
                .setCancelColor(context.getResources().getColor(R.color.cancel))
                .setLineSpacingMultiplier(3.0f)
                .setLabels("", "", "")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18).build();
        // When the first wheel reports position 0 ("不限"), the selection is forced to (0,0), which
        // keeps the month on the blank entry.
        pvOptions.setOnItemSelectListener1(new WheelOptions.OnItemClickListeners() {
            @Override
            public void onItemClick(int pos1, int pos2, int pos3) {
                if(pos1==0) {// 设置月的位置
                    pvOptions.setSelectOptions(0, 0);
                }
            }
        });
        // Receives the positions when the month wheel changes; the branch below acts only while
        // the year is at index 0.
        pvOptions.setOnItemSelectListener2(new WheelOptions.OnItemClickListeners() {
            @Override
            public void onItemClick(int pos1, int pos2, int pos3) {
                if(pos1==0) {
                    // Picking a month while the year is "不限" jumps to year index 1, the current
                    // year, and month index 2, or that year's last month if its list is shorter.
                    if(pos2!=0) {
                        // 设置月的位置
                        pvOptions .setSelectOptions(1, Math.min(2, monthLists.get(1).size() - 1));
                    }

                }

            }
        });
        /* 设置滚轮文字 */
        pvOptions.setPicker(yearList, monthLists);

        // Shows the picker during construction, so creating an instance opens it; show() reopens
        // the same picker later.
        pvOptions.show();
    }

    public void show(){
        pvOptions.show();
    }


    /**
     * onSelect receives either "不限" or a year-month string built in onOptionsSelect.
     */
    public interface OnTimeSelectListener{
        void onSelect(String Time);
    }
}
