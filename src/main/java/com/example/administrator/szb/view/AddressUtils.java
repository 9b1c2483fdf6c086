/*
 * Loads a province, city and area tree from the bundled "New_pro.json" asset and flattens it into
 * three parallel name lists. It then feeds those lists to a three-wheel options picker. The
 * constructor does both steps in that order, so the picker is ready as soon as the object exists
 * and show only has to display it. When the user confirms, the selected indices are mapped back
 * into the parsed tree to build a dash-joined address and choose an id. That result goes to the
 * listener registered with setListener.
 */
package com.example.administrator.szb.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.view.WheelOptions;
import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.New_ProvinceBean;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.QTLog;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AddressUtils {

    private Context context;
    /**
     * Optional; while it is null, confirmed selections still update city_id but are reported to no
     * one.
     */
    OnAddressSelectListener listener;

    /**
     * Parsed top-level entries, kept as objects because the confirm handler walks their nested
     * lists to read names and ids.
     */
    private ArrayList<New_ProvinceBean.DataBean> options1Items = new ArrayList<>();
    /**
     * options2Items.get(i) holds the city names of province i, in the same order as that
     * province's nested list.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(c) holds the area names of city c in province i, or a single empty
     * string when the city has none.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    OptionsPickerView pvOptions;
    /**
     * Id of the most recent confirmed selection; it stays -1 until the first confirm.
     */
    private int city_id= -1;

    public AddressUtils(Context context) {
        this.context = context;
        // Must run before ShowPickerView, whose last step hands these lists to the picker.
        initJsonData();
        ShowPickerView();
    }

    public void setListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(context, "New_pro.json");
        Gson gson = new Gson();
        New_ProvinceBean new_provinceBean = gson.fromJson(JsonData, New_ProvinceBean.class);

        ArrayList<New_ProvinceBean.DataBean> jsonBean = (ArrayList<New_ProvinceBean.DataBean>) new_provinceBean.getData() ;//用Gson 转成实体
        this.options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++)
        {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getNext().size(); c++)
            {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getNext().get(c).getAreaname();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getNext().get(c).getNext() == null
                        || jsonBean.get(i).getNext().get(c).getNext().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getNext().get(c).getNext().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getNext().get(c).getNext().get(d).getAreaname();
                        City_AreaList.add(AreaName);
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    private void ShowPickerView() {// 弹出选择器
        pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getAreaname()
                        + "-" + options1Items.get(options1).getNext().get(options2).getAreaname();
                // Counts the selected city's areas, treating a null list as zero, to decide
                // whether options3 points at a real area or at the empty placeholder.
                int n = options1Items.get(options1).getNext().get(options2).getNext() == null ? 0
                        : options1Items.get(options1).getNext().get(options2).getNext().size();
                // Example: province index 0 and city index 2 with no areas gives n = 0, the text
                // "Province-City" and the city's own id. With areas, the area name is appended and
                // the area's id is used instead.
                if (n >0){
                    tx += "-" +options1Items.get(options1).getNext().get(options2).getNext().get(options3).getAreaname();
                    city_id = options1Items.get(options1).getNext().get(options2).getNext().get(options3).getId();
                }else {
                    city_id = options1Items.get(options1).getNext().get(options2).getId();
                }

                if (listener!= null){
                    listener.onSelect(tx,city_id);
                }
            }
        })
                .setTitleText("地址选择")
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setSubmitColor(context.getResources().getColor(R.color.toolbar_home))
                .setCancelColor(context.getResources().getColor(R.color.cancel))
                .setLineSpacingMultiplier(3)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        // The three wheel item listeners only log the moved position; they leave the picker data
        // unchanged.
        pvOptions.setOnItemSelectListener1(new WheelOptions.OnItemClickListeners() {
            @Override
            public void onItemClick(int pos, int pos2, int pos3) {
                QTLog.e("1->"+pos);
            }
        });
        pvOptions.setOnItemSelectListener2(new WheelOptions.OnItemClickListeners() {
            @Override
            public void onItemClick(int pos, int pos2, int pos3) {
                QTLog.e("2->"+pos);
            }
        });
        pvOptions.setOnItemSelectListener3(new WheelOptions.OnItemClickListeners() {
            @Override
            public void onItemClick(int pos, int pos2, int pos3) {
                QTLog.e("3->"+pos);
            }
        });
        // The three lists must line up index by index, which the placeholder entries added in
        // initJsonData keep true for cities without areas.
        pvOptions.setPicker(options1Items, options2Items,options3Items);//三级选择器

    }

    /**
     * Displays the picker built in the constructor; results arrive through onOptionsSelect.
     */
    public void show(){
        pvOptions.show();
    }


    public interface OnAddressSelectListener {
        void onSelect(String address, int cityId);
    }
}
