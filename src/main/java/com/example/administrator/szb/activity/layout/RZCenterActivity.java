/*
 * Lets the user submit a certification request, with avatar, name, optional ID number, company,
 * area, office phone and business-card photo, or view one already on file. onCreate binds the
 * views and calls showLayout, which picks sections from the intent's status and, for statuses 2 to
 * 5, loads stored data into the display labels. onViewClicked routes taps: the photo areas open a
 * chooser whose result lands in takeSuccess, the area field opens a three-level picker that sets
 * city_id, and submit runs checkInfo and then requestMingPianRZ. iconPath, mpPath, city_id,
 * imageType and rzInfo carry state between these steps.
 */
package com.example.administrator.szb.activity.layout;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.GZXYActivity;
import com.example.administrator.szb.activity.MyInfoActivity;
import com.example.administrator.szb.activity.PZYQActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.bean.New_ProvinceBean;
import com.example.administrator.szb.bean.RZInfo;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.ChangeStatuUtil;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.IDCard;
import com.example.administrator.szb.util.PhotoUtils;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.StatusBarUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TResult;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extending TakePhotoActivity supplies getTakePhoto, which the chooser popup uses, and the
 * takeSuccess callback overridden below, which receives the chosen picture.
 */
public class RZCenterActivity extends TakePhotoActivity {
    /**
     * These fields are package-private so the view binder in the same package can assign them;
     * they stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.rz_center_icon)
    CircleImageView rzCenterIcon;
    @Bind(R.id.rz_center_first_name)
    EditText rzCenterFirstName;
    @Bind(R.id.rz_center_name)
    EditText rzCenterName;
    @Bind(R.id.rz_center_visible_name)
    EditText rzCenterVisibleName;
    @Bind(R.id.rz_center_edit_idcard)
    EditText rzCenterEditIdcard;
    @Bind(R.id.rz_center_edit_company_name)
    EditText rzCenterEditCompanyName;
    @Bind(R.id.rz_center_edit_company_jc_name)
    EditText rzCenterEditCompanyJcName;
    @Bind(R.id.rz_center_dz)
    TextView rzCenterDz;
    @Bind(R.id.rz_center_edit_qh)
    EditText rzCenterEditQh;
    @Bind(R.id.rz_center_edit_phone_num)
    EditText rzCenterEditPhoneNum;
    @Bind(R.id.rz_center_edit_fjh)
    EditText rzCenterEditFjh;
    @Bind(R.id.rz_center_image_mp)
    ImageView rzCenterImageMp;
    @Bind(R.id.rz_center_text_pzyq)
    TextView rzCenterTextPzyq;
    @Bind(R.id.rz_center_text_gwgy)
    TextView rzCenterTextGwgy;
    @Bind(R.id.rz_center_text_zycn)
    TextView rzCenterTextZycn;
    @Bind(R.id.rz_center_btn_tjzr)
    Button rzCenterBtnTjzr;
    @Bind(R.id.rz_center_ll_info)
    LinearLayout rzCenterLlInfo;
    @Bind(R.id.rz_center_ll_input_info)
    LinearLayout rzCenterLlInputInfo;
    @Bind(R.id.rz_center_ll_show_info)
    LinearLayout rzCenterLlShowInfo;
    @Bind(R.id.rz_center_ll_tjzr)
    LinearLayout rzCenterLlTjzr;
    @Bind(R.id.rz_center_info_text_name)
    TextView rzCenterInfoTextName;
    @Bind(R.id.rz_center_info_text_nick)
    TextView rzCenterInfoTextNick;
    @Bind(R.id.rz_center_info_text_idcard)
    TextView rzCenterInfoTextIdcard;
    @Bind(R.id.rz_center_info_text_company_name)
    TextView rzCenterInfoTextCompanyName;
    @Bind(R.id.rz_center_info_text_company_name_jc)
    TextView rzCenterInfoTextCompanyNameJc;
    @Bind(R.id.rz_center_info_text_dz)
    TextView rzCenterInfoTextDz;
    @Bind(R.id.rz_center_info_text_phonenum)
    TextView rzCenterInfoTextPhonenum;
    @Bind(R.id.rz_center_text_info)
    TextView rzCenterTextInfo;
    View toolbar;
    /**
     * Local file path of the avatar picked in this session. It stays empty until takeSuccess fills
     * it; while it is empty, checkInfo accepts the server's headimg instead.
     */
    String iconPath = "";
    String mpPath = "";
    /**
     * Server id of the chosen district, set only by the picker callback; checkInfo rejects the
     * form while it is empty.
     */
    String city_id = "";
    InputMethodManager imm;
    CustomPopWindow popWindow;
    TakePhoto take = getTakePhoto();
    /**
     * Chooses which image takeSuccess updates: 0 for the avatar and 1 for the business card, set
     * by the click that opened the chooser.
     */
    int imageType = 0;
    /**
     * Status read from the intent in showLayout. Values 1 to 5 each select a different set of
     * visible sections; any other value changes no visibility.
     */
    int rzStatu = 0;
    PhotoUtils photoUtils;
    /**
     * Server response from requestRzData. It is null until that request succeeds, and checkInfo
     * treats null as having no stored photos.
     */
    RZInfo rzInfo;
    protected void setBarColor() {
        StatusBarUtil.setColor(this, R.color.basecolor, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rz_center_activity);
        setBarColor();
        // setContentView must come before ButterKnife.bind, and bind must come before the key
        // listener and showLayout, because those use bound fields that are null until then.
        ButterKnife.bind(this);
        initToolbar(R.id.rz_center_toolbar, "认证中心");
        photoUtils = new PhotoUtils();
        // Registers this activity in the application-wide activity list kept by
        // SampleApplicationLike.
        SampleApplicationLike.getActivitiesInstance().add(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Limits ID-number typing to the ten digits and an uppercase X, so a lowercase x is
        // rejected. The phone input type makes the soft keyboard show a phone keypad.
        rzCenterEditIdcard.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                return android.text.InputType.TYPE_CLASS_PHONE;
            }

            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'X'};
                return numberChars;
            }
        });
        showLayout();
        initListener();
    }

    private void showLayout() {
        // A missing extra defaults to 1, and an explicit 0 is mapped to 1 as well, so both show
        // the empty input form.
        rzStatu = getIntent().getIntExtra("rzStatu", 1);
        if (rzStatu == 0) {
            rzStatu = 1;
        }
        QTLog.e(rzStatu + "");
        // Status 1 shows the input container and the submit row. 2 and 5 show rzCenterLlInfo and
        // the stored-details container, 3 shows only the stored-details container, and 4 shows
        // both of those plus the submit row. Statuses 2 to 5 also fetch the stored data, which
        // fills the labels asynchronously.
        if (rzStatu == 1) {
            rzCenterLlInputInfo.setVisibility(View.VISIBLE);
            rzCenterLlTjzr.setVisibility(View.VISIBLE);
        } else if (rzStatu == 2) {
            rzCenterLlInfo.setVisibility(View.VISIBLE);
            rzCenterLlShowInfo.setVisibility(View.VISIBLE);
            requestRzData();
        } else if (rzStatu == 3) {
            rzCenterLlShowInfo.setVisibility(View.VISIBLE);
            requestRzData();
        } else if (rzStatu == 4) {
            rzCenterLlInfo.setVisibility(View.VISIBLE);
            rzCenterLlShowInfo.setVisibility(View.VISIBLE);
            rzCenterLlTjzr.setVisibility(View.VISIBLE);
            requestRzData();
        } else if (rzStatu == 5) {
            rzCenterLlInfo.setVisibility(View.VISIBLE);
            rzCenterLlShowInfo.setVisibility(View.VISIBLE);
            requestRzData();
        }
    }

    /**
     * Posts the logged-in user's id with the shared code parameter and parses the reply into
     * RZInfo. The progress dialog opened here is closed in both callbacks.
     */
    private void requestRzData() {
        DialogUtil.showIsoProgressbar(this, "加载数据");
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        GetJsonDataUtil.simpleMapToJsonStr(map);
        String url = "https://www.portal.example/api/User/approveinfo";
        HttpUtil.RequestGsonPost(SampleApplicationLike.getQueueInstance(), Request.Method.POST, RZInfo.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                DialogUtil.dismissDialog_ios();
                rzInfo = (RZInfo) response;
                // Only result 1 fills the labels. Any other result just closes the dialog and
                // leaves the labels empty, with no message.
                if (rzInfo.getResult() == 1) {
                    initInfo();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.dismissDialog_ios();
                DialogUtil.showToast(RZCenterActivity.this, "网络异常！");
            }
        });
    }

    private void initInfo() {
        rzCenterTextInfo.setText(rzInfo.getData().getHint());
        // real_name arrives as a list. With at least two parts, the full name is their
        // concatenation and the nickname is the first part plus a fixed suffix, so ["Wang",
        // "Fang"] shows "WangFang". Fewer than two parts leaves both labels untouched.
        if (rzInfo.getData().getReal_name() != null && rzInfo.getData().getReal_name().size() > 1) {
            rzCenterInfoTextName.setText(rzInfo.getData().getReal_name().get(0) + rzInfo.getData().getReal_name().get(1));
            rzCenterInfoTextNick.setText(rzInfo.getData().getReal_name().get(0) + "经理");
        }
        rzCenterInfoTextIdcard.setText(rzInfo.getData().getId_number());
        rzCenterInfoTextCompanyName.setText(rzInfo.getData().getCompany());
        rzCenterInfoTextCompanyNameJc.setText(rzInfo.getData().getIntro());
        rzCenterInfoTextDz.setText(rzInfo.getData().getCity_name());
        String str = "";
        // The phone parts are joined with "-", the same separator requestMingPianRZ uses, so
        // ["010", "1234567", "88"] shows "010-1234567-88". A null list leaves the label empty.
        List strList = rzInfo.getData().getWork_tel();
        if (strList!=null) {
            for (int i = 0; i < strList.size(); i++) {
                str += strList.get(i);
                if (i != strList.size() - 1) {
                    str += "-";
                }
            }
        }
        rzCenterInfoTextPhonenum.setText(str);
        // Glide loads asynchronously and shows the given drawable when the URL fails to load.
        Glide.with(SampleApplicationLike.getInstance()).load(rzInfo.getData().getHeadimg()).error(R.drawable.mrtx).into(rzCenterIcon);
        Glide.with(SampleApplicationLike.getInstance()).load(rzInfo.getData().getCard_photo()).error(R.drawable.mp_up).into(rzCenterImageMp);
        // Disabled views do not fire their click listeners, so once the stored images are shown,
        // tapping them no longer opens the photo chooser.
        rzCenterIcon.setEnabled(false);
        rzCenterImageMp.setEnabled(false);
    }

    private void initListener() {
        // Each edit of the surname field copies its whole current text into rzCenterVisibleName,
        // overwriting anything typed there.
        rzCenterFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rzCenterVisibleName.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void initToolbar(int layout_toolbar, String title) {
        // The toolbar's back button calls goHome, the same as onBackPressed, so both leave through
        // the same screen.
        toolbar = findViewById(layout_toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        toolbar.findViewById(R.id.toolbar_fh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
    }

    /**
     * KITKAT is required because showPopupwindow carries the same annotation. The id list must
     * match the ids the binder wires to this method.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rz_center_icon, R.id.rz_center_dz, R.id.rz_center_image_mp, R.id.rz_center_btn_tjzr, R.id.rz_center_text_zycn, R.id.rz_center_text_gwgy, R.id.rz_center_text_pzyq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rz_center_icon:
                // Closes the soft keyboard before the chooser opens. The focus and token checks
                // skip this when no focused view is attached to a window.
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                showPopupwindow(R.layout.view_popupwindow_picture_choose, R.layout.rz_center_activity, true);
                // Setting imageType after the popup is shown still works, because the photo result
                // only arrives later, through takeSuccess.
                imageType = 0;
                break;
            case R.id.rz_center_dz:
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // pvOptions is null before the first opening. After that, this check stops a
                // second picker from being built while one is showing.
                if (pvOptions != null) {
                    if (!pvOptions.isShowing()) {
                        addressChoose();
                    }
                } else {
                    addressChoose();
                }
                break;
            case R.id.rz_center_text_pzyq:
                startActivity(new Intent(RZCenterActivity.this, PZYQActivity.class));
                break;
            case R.id.rz_center_image_mp:
                imageType = 1;
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                showPopupwindow(R.layout.view_popupwindow_picture_choose, R.layout.rz_center_activity, false);
                break;
            case R.id.rz_center_btn_tjzr:
                tjrz();
                break;
            case R.id.rz_center_text_gwgy:
                Intent intent_web = new Intent(this, GZXYActivity.class);
                intent_web.putExtra("title", "顾问公约");
                // The title and numeric id are read by GZXYActivity; this entry passes 5 and the
                // next one passes 3.
                intent_web.putExtra("id", 5);
                startActivity(intent_web);
                break;
            case R.id.rz_center_text_zycn:
                Intent intent_web1 = new Intent(this, GZXYActivity.class);
                intent_web1.putExtra("title", "执业承诺");
                intent_web1.putExtra("id", 3);
                startActivity(intent_web1);
                break;
        }
    }

    /**
     * Nothing is sent unless checkInfo passes, and checkInfo itself shows the reason for a
     * failure.
     */
    private void tjrz() {
        boolean flag = checkInfo();
        if (flag) {
            requestMingPianRZ();
        }
    }

    /**
     * Runs the checks in screen order and stops at the first failure, showing one toast for it and
     * returning false. It returns true only when none of the checks fails. So a form missing both
     * the surname and the company name reports only the surname.
     */
    private boolean checkInfo() {
        String idcards = rzCenterEditIdcard.getText().toString().trim();
        // An avatar counts as present if one was picked here or the server data already has a
        // headimg, so a resubmission can keep the stored image.
        if (TextUtils.isEmpty(iconPath) && (rzInfo == null || TextUtils.isEmpty(rzInfo.getData().getHeadimg()))) {
            DialogUtil.showToast(this, "请选择头像");
        } else if (TextUtils.isEmpty(rzCenterFirstName.getText().toString().trim())) {
            DialogUtil.showToast(this, "请输入姓氏");
        } else if (TextUtils.isEmpty(rzCenterName.getText().toString().trim())) {
            DialogUtil.showToast(this, "请输入名字");
        } else if (!TextUtils.isEmpty(idcards) && IDCard.IDCardValidate(idcards)) {
            DialogUtil.showToast(this, "请输入身份证号");
        } else if (TextUtils.isEmpty(rzCenterEditCompanyName.getText().toString().trim())) {
            DialogUtil.showToast(this, "请输入公司名称");
        } else if (TextUtils.isEmpty(rzCenterEditCompanyJcName.getText().toString().trim())) {
            DialogUtil.showToast(this, "请输入公司简称");
        } else if (TextUtils.isEmpty(city_id)) {
            DialogUtil.showToast(this, "请选择公司所在区域");
        } else if (TextUtils.isEmpty(rzCenterEditQh.getText().toString().trim())) {
            DialogUtil.showToast(this, "请输入区号");
        } else if (TextUtils.isEmpty(rzCenterEditPhoneNum.getText().toString().trim())) {
            DialogUtil.showToast(this, "请输入电话号码");
        } else if (TextUtils.isEmpty(mpPath) && (rzInfo == null || TextUtils.isEmpty(rzInfo.getData().getCard_photo()))) {
            DialogUtil.showToast(this, "请选择名片");
        } else {
            return true;
        }
        return false;
    }

    private void requestMingPianRZ() {
        // Builds the form as string pairs. Both images are converted from their file paths by
        // ChangeStatuUtil.bitmapToString before sending.
        DialogUtil.showIsoProgressbar(this, "上传中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("headimg", ChangeStatuUtil.bitmapToString(iconPath));
        // Surname and given name are joined with "-", so "Wang" and "Fang" become "Wang-Fang".
        map.put("real_name", rzCenterFirstName.getText().toString().trim() + "-" + rzCenterName.getText().toString().trim());
        if (!TextUtils.isEmpty(rzCenterEditIdcard.getText().toString().trim())) {
            map.put("id_number", rzCenterEditIdcard.getText().toString().trim());
        } else {
            map.put("id_number", "0");
        }
        map.put("company", rzCenterEditCompanyName.getText().toString().trim());
        map.put("intro", rzCenterEditCompanyJcName.getText().toString().trim());
        map.put("city_id", city_id);
        // The extension is appended only when present: "010", "1234567" and "88" give
        // "010-1234567-88", while no extension gives "010-1234567".
        if (!TextUtils.isEmpty(rzCenterEditFjh.getText().toString().trim())) {
            map.put("work_tel", rzCenterEditQh.getText().toString().trim() + "-" + rzCenterEditPhoneNum.getText().toString().trim() + "-" + rzCenterEditFjh.getText().toString().trim());
        } else {
            map.put("work_tel", rzCenterEditQh.getText().toString().trim() + "-" + rzCenterEditPhoneNum.getText().toString().trim());
        }
        map.put("card_photo", ChangeStatuUtil.bitmapToString(mpPath));
        String url = "https://www.portal.example/api/User/SeniorCertified";
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost(SampleApplicationLike.getQueueInstance(), Request.Method.POST, ResultBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ResultBean resultBean = (ResultBean) response;
                // On result 1 it sets the static flag MyInfoActivity.isNeedRefresh and then goHome
                // leaves. Any other result keeps the user on the form with a failure toast.
                if (resultBean.getResult() == 1) {
                    DialogUtil.dismissDialog_ios();
                    DialogUtil.showToast(RZCenterActivity.this, "提交成功");
                    MyInfoActivity.isNeedRefresh = true;
                    goHome();
                } else {
                    DialogUtil.dismissDialog_ios();
                    DialogUtil.showToast(RZCenterActivity.this, "提交失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.dismissDialog_ios();
                DialogUtil.showToast(RZCenterActivity.this, "服务器异常");
            }
        });
    }

    /**
     * Null until the first ShowPickerView call, which builds a new picker each time the area field
     * opens it.
     */
    OptionsPickerView pvOptions;
    /**
     * The three lists are parallel: options2Items.get(p) holds the city names of province p, and
     * options3Items.get(p).get(c) holds the district names of city c in it. The picker's three
     * indexes therefore address all three lists.
     */
    private ArrayList<New_ProvinceBean.DataBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * The JSON is parsed again each time the picker is opened, before a new picker is built from
     * the lists.
     */
    private void addressChoose() {
        initJsonData();
        ShowPickerView();
    }

    private void initJsonData() {//解析data
        // Reads New_pro.json through GetJsonDataUtil, and Gson maps it to New_ProvinceBean, where
        // each province nests its cities, and each city its districts, under getNext.
        String JsonData = new GetJsonDataUtil().getJson(this, "New_pro.json");
        Gson gson = new Gson();
        New_ProvinceBean new_provinceBean = gson.fromJson(JsonData, New_ProvinceBean.class);
        ArrayList<New_ProvinceBean.DataBean> jsonBean = (ArrayList<New_ProvinceBean.DataBean>) new_provinceBean.getData();
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getNext().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getNext().get(c).getAreaname();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //无地区数据时添加空字符串，保持三级选项长度一致
                if (jsonBean.get(i).getNext().get(c).getNext() == null
                        || jsonBean.get(i).getNext().get(c).getNext().size() == 0) {
                    // The single empty entry gives every city a district column, so the picker can
                    // always index position 0 there.
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getNext().get(c).getNext().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getNext().get(c).getNext().get(d).getAreaname();
                        City_AreaList.add(AreaName);//添加该城市的地区
                    }
                }
                Province_AreaList.add(City_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    private void ShowPickerView() {// 弹出选择器

        // The callback builds the label from the three chosen names with no separator. For a city
        // with the empty placeholder, the label ends at the city name.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                rzCenterDz.setText(tx);
                // city_id is taken from the district only when the city has districts, the index
                // is in range and the names match. Choosing a city without districts therefore
                // leaves city_id at its previous value.
                if (options1Items.get(options1).getNext().get(options2).getNext() != null
                        && options1Items.get(options1).getNext().get(options2).getNext().size() > options3
                        && options1Items.get(options1).getNext().get(options2).getNext().get(options3).getAreaname().equals(options3Items.get(options1).get(options2).get(options3))) {
                    city_id = options1Items.get(options1).getNext().get(options2).getNext().get(options3).getId() + "";
                }
            }
        })
                .setTitleText("地址选择")
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setSubmitColor(getResources().getColor(R.color.toolbar_home))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.cancel))//取消按钮文字颜色
                .setLineSpacingMultiplier(3.0f)//设置两横线之间的间隔倍数
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(18)
                .build();

        // Hands the picker the three parallel lists so the second and third columns follow the
        // selection in the first.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Inflates a separate copy of the activity layout only to serve as the anchor view for
     * showAtLocation, which places the chooser at the bottom. crop is true for the avatar and
     * false for the business card.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupwindow(int view_layout_id, int rootview_layout_id, boolean crop) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popwindow_view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        handleLogic(popwindow_view, popWindow, crop);
    }

    /**
     * Passes the crop flag on to photoUtils, then wires the popup's three entries. The first two
     * close the popup and hand 0 or 1, with the TakePhoto instance, to photoUtils.onClick; the
     * third only closes it.
     */
    private void handleLogic(View contentView, final CustomPopWindow mCustomPopWindow, boolean crop) {
        photoUtils.setCrop(crop);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.textView26:
                        photoUtils.onClick(0, getTakePhoto());
                        break;
                    case R.id.textView27:
                        photoUtils.onClick(1, getTakePhoto());
                        break;
                    case R.id.textView28:
                        mCustomPopWindow.dissmiss();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.textView26).setOnClickListener(listener);
        contentView.findViewById(R.id.textView27).setOnClickListener(listener);
        contentView.findViewById(R.id.textView28).setOnClickListener(listener);
    }

    /**
     * The base call runs first. imageType then selects which path field and image view get the
     * picked file, and that stored path is what checkInfo and requestMingPianRZ use later.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (imageType == 0) {
            iconPath = result.getImage().getOriginalPath();
            Glide.with(SampleApplicationLike.getInstance()).load(new File(iconPath)).into(rzCenterIcon);
        } else if (imageType == 1) {
            mpPath = result.getImage().getOriginalPath();
            Glide.with(SampleApplicationLike.getInstance()).load(new File(mpPath)).into(rzCenterImageMp);
        }
    }

    /**
     * Builds a file Uri for a new, timestamped JPEG under szb/image on external storage, creating
     * the folder on first use. The image file itself is not created here.
     */
    public Uri getImageUri() {
        File file = getImgFile();
        Uri imageUri = Uri.fromFile(file);
        return imageUri;
    }

    private File getImgFile() {
        File file = new File(Environment.getExternalStorageDirectory() + "/szb/image");
        if (!file.exists()) {
            file.mkdirs();// 创建文件夹
        }
        // Naming by System.currentTimeMillis gives each call a different name unless two calls
        // land in the same millisecond.
        File imgFile = new File(file, "image" + System.currentTimeMillis() + ".jpg");
        return imgFile;
    }

    /**
     * Back does not just finish this screen; it goes through goHome, like the toolbar button.
     */
    @Override
    public void onBackPressed() {
        goHome();
    }

    /**
     * Opens Success2Activity with a fixed title and message, then finishes this activity so that
     * returning from that screen does not lead back here.
     */
    private void goHome() {
        Intent intent = new Intent(this, Success2Activity.class);
        intent.putExtra("titles", "提交成功");
        intent.putExtra("content", "认证资料已提交，请等待审核");
        startActivity(intent);
        finish();
    }
}
