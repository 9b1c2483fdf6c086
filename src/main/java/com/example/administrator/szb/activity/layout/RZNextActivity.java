/*
 * Second step of the certification form: it reads image paths and an earlier RZInfo answer from
 * the launching Intent, fills the form from that RZInfo and, when a card photo path is given, from
 * card recognition results, then validates and posts the form. initView reads the extras and
 * queues recognition. initData copies RZInfo into the fields, and recognition callbacks later
 * overwrite only the fields they actually read. city_id is shared state written by RZInfo and by
 * the address picker, and read by both checkInfo and the upload. Submitting runs checkInfo before
 * requestMingPianRZ; the back key, onFinish and a successful upload all leave through goHome.
 */
package com.example.administrator.szb.activity.layout;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.GZXYActivity;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.MyInfoActivity;
import com.example.administrator.szb.activity.PZYQActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.RZInfo;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.http.mpapi.MPApi;
import com.example.administrator.szb.http.mpapi.MPMap;
import com.example.administrator.szb.http.mpapi.MPResult;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.ChangeStatuUtil;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.view.AddressUtils;
import com.example.administrator.szb.view.CustomEditView;

import java.util.HashMap;
import java.util.List;

public class RZNextActivity extends MVPBaseActivity implements View.OnClickListener {

    /**
     * Shows the mobile number, filled from RZInfo or from recognition; checkInfo requires it to be
     * non-blank.
     */
    private TextView et_tel;

    private EditText rz_center_name;
    private CustomEditView rz_center_edit_company_name;
    private EditText rz_center_edit_qh;
    private EditText rz_center_edit_phone_num;
    private EditText rz_center_edit_fjh;
    private Button rz_center_btn_tjzr;
    private TextView rz_center_dz;
    private TextView bar_title;

    private TextView rz_center_text_gwgy;
    private TextView rz_center_text_zycn;
    /**
     * Local image paths from the launching Intent; getStringExtra returns null for an absent
     * extra, so these "" defaults can become null, which is why every read goes through
     * TextUtils.isEmpty.
     */
    String iconPath = "";
    String mpPath = "";
    String mpPathFan = "";
    /**
     * Written by initInfo from RZInfo and by the address picker's id, both by string
     * concatenation; checkInfo treats an empty value or "0" as no area chosen.
     */
    String city_id = "";//公司地址id
    /**
     * May be null when the launching Intent carries no "rzInfo" extra.
     */
    RZInfo rzInfo;
    /**
     * Built in initView, given its listener in initEvent and opened by tapping rz_center_dz.
     */
    AddressUtils addressUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rznext);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        addressUtils = new AddressUtils(context);
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("认证中心");
        rz_center_name = (EditText) findViewById(R.id.rz_center_name);
        et_tel = (TextView) findViewById(R.id.et_tel);
        rz_center_edit_company_name = (CustomEditView) findViewById(R.id.rz_center_edit_company_name);
        rz_center_dz = (TextView) findViewById(R.id.rz_center_dz);
        rz_center_edit_qh = (EditText) findViewById(R.id.rz_center_edit_qh);
        rz_center_edit_phone_num = (EditText) findViewById(R.id.rz_center_edit_phone_num);
        rz_center_edit_fjh = (EditText) findViewById(R.id.rz_center_edit_fjh);
        rz_center_btn_tjzr = (Button) findViewById(R.id.rz_center_btn_tjzr);
        rz_center_text_gwgy = (TextView) findViewById(R.id.rz_center_text_gwgy);
        rz_center_text_zycn = (TextView) findViewById(R.id.rz_center_text_zycn);
        iconPath = getIntent().getStringExtra("iconPath");
        mpPath = getIntent().getStringExtra("mpPath");
        mpPathFan = getIntent().getStringExtra("mpPathFan");
        rzInfo = (RZInfo) getIntent().getSerializableExtra("rzInfo");
        // Recognition is only queued here and runs later, so the views above are already bound
        // when its callback writes to them.
        getmpInfo();

    }

    @Override
    protected void initEvent() {
        addressUtils.setListener(new AddressUtils.OnAddressSelectListener() {
            @Override
            public void onSelect(String address, int id) {
                // Text and id are updated together so the shown address always matches the city_id
                // that is submitted.
                rz_center_dz.setText(address);
                city_id = id + "";
            }
        });
        SampleApplicationLike.getActivitiesInstance().add(RZNextActivity.this);
        rz_center_text_gwgy.setOnClickListener(this);
        rz_center_text_zycn.setOnClickListener(this);
        rz_center_dz.setOnClickListener(this);
        rz_center_btn_tjzr.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initInfo();
    }

    private void initInfo() {
        // RZFirstActivity passes what approveinfo answered, which may lack data.
        if (rzInfo == null || rzInfo.getData() == null) {
            return;
        }
        // One name piece is shown as is; two or more show the first two joined, e.g.
        // ["Zhang","San"] gives "ZhangSan"; later pieces are ignored.
        if(rzInfo.getData().getReal_name() != null) {
            if (rzInfo.getData().getReal_name().size() > 0) {
                rz_center_name.setText(rzInfo.getData().getReal_name().get(0));
            }
            if (rzInfo.getData().getReal_name().size() > 1) {
                rz_center_name.setText(rzInfo.getData().getReal_name().get(0) + rzInfo.getData().getReal_name().get(1));
            }
        }
        et_tel.setText(rzInfo.getData().getmobile());
        city_id = rzInfo.getData().getCity_id() + "";
        rz_center_edit_company_name.setText(rzInfo.getData().getCompany());
        rz_center_dz.setText(rzInfo.getData().getCity_name());
        // Positions 0, 1 and 2 fill area code, number and extension, the same parts
        // requestMingPianRZ joins with "-"; elements after the third are ignored, and a shorter
        // list leaves the rest untouched.
        List<String> strList = rzInfo.getData().getWork_tel();
        if(strList != null) {
            for (int i = 0; i < strList.size(); i++) {
                String str = strList.get(i);
                switch (i){
                    case 0:
                        rz_center_edit_qh.setText(str);
                        break;
                    case 1:
                        rz_center_edit_phone_num.setText(str);
                        break;
                    case 2:
                        rz_center_edit_fjh.setText(str);
                        break;
                }
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; only the four views registered in initEvent
        // reach this method.
        switch (v.getId()) {
            case R.id.rz_center_dz:
                addressUtils.show();
                break;
            case R.id.rz_center_text_pzyq:
                startActivity(new Intent(this, PZYQActivity.class));
                break;
            case R.id.rz_center_btn_tjzr:
                //认证中心提交认证
                tjrz();
                break;
            // Both agreement links open GZXYActivity with a title and a fixed integer "id" extra
            // (5 here, 3 below) that picks what that screen shows.
            case R.id.rz_center_text_gwgy://顾问公约
                Intent intent_web = new Intent(this, GZXYActivity.class);
                intent_web.putExtra("title","顾问公约");
                intent_web.putExtra("id", 5);
                startActivity(intent_web);
                break;
            case R.id.rz_center_text_zycn://执业承诺
                Intent intent_web1 = new Intent(this, GZXYActivity.class);
                intent_web1.putExtra("title","执业承诺");
                intent_web1.putExtra("id", 3);
                startActivity(intent_web1);
                break;
            default:
                break;
        }
    }

    /**
     * The upload only starts when every check in checkInfo passes; otherwise checkInfo has already
     * shown a toast.
     */
    private void tjrz() {
        boolean flag = checkInfo();
        if (flag) {
            requestMingPianRZ();
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted. It returns true only when
     * all pass. The avatar and the card photo each pass with either a new local path or an
     * existing value in RZInfo. The extension field is optional and never checked.
     */
    private boolean checkInfo() {
        MPApi.cnacle();
        if (TextUtils.isEmpty(iconPath) && (rzInfo == null || TextUtils.isEmpty(rzInfo.getData().getHeadimg()))) {
            DialogUtil.showToast(this, "请选择头像");
        } else if (TextUtils.isEmpty(rz_center_name.getText().toString().trim())) {
            DialogUtil.showToast(this, "请输入姓名");
        } else if (TextUtils.isEmpty(et_tel.getText().toString().trim())) {
            DialogUtil.showToast(this, "请输入手机号");
        } else if (TextUtils.isEmpty(rz_center_edit_company_name.getText().toString().trim())) {
            DialogUtil.showToast(this, "请选择公司名称");
        }else if (Contants.isEmpty(city_id) || city_id.equals("0")) {
           DialogUtil.showToast(this, "请选择公司所在区域");
        } else if (TextUtils.isEmpty(rz_center_edit_qh.getText().toString().trim())) {
            DialogUtil.showToast(this, "请输入区号");
        } else if (TextUtils.isEmpty(rz_center_edit_phone_num.getText().toString().trim())) {
            DialogUtil.showToast(this, "请输入电话");
        }  else if (TextUtils.isEmpty(mpPath) && (rzInfo == null || TextUtils.isEmpty(rzInfo.getData().getCard_photo()))) {
            DialogUtil.showToast(this, "请选择名片");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 请求认证中心 名片认证
     */
    private void requestMingPianRZ() {
        // The progress dialog opened here is dismissed in both callbacks below.
        DialogUtil.showIsoProgressbar(this, "上传中...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", "" + SampleApplicationLike.getUserloginInstance().getId());
        // The avatar is sent only when a new local image was picked, converted by
        // ChangeStatuUtil.bitmapToString; otherwise the key is left out.
        if (!TextUtils.isEmpty(iconPath)) {
            map.put("headimg", ChangeStatuUtil.bitmapToString(iconPath));
        }

        map.put("real_name", rz_center_name.getText().toString().trim());
        map.put("mobile", et_tel.getText().toString().trim());
        map.put("company", rz_center_edit_company_name.getText().toString().trim());
        map.put("city_id", city_id);
        // Sent as area-number, e.g. "021" and "5555" give "021-5555"; a non-empty extension
        // replaces the same key with area-number-extension, e.g. "021-5555-12".
        map.put("work_tel", rz_center_edit_qh.getText().toString().trim() + "-" + rz_center_edit_phone_num.getText().toString().trim());
        if (!TextUtils.isEmpty(rz_center_edit_fjh.getText().toString().trim())) {
            map.put("work_tel", rz_center_edit_qh.getText().toString().trim()
                    + "-" + rz_center_edit_phone_num.getText().toString().trim()
                    + "-" + rz_center_edit_fjh.getText().toString().trim());
        }
        // Front and back card images are each added only when their own path is non-empty.
        if (!TextUtils.isEmpty(mpPath)) {
            map.put("card_photo", ChangeStatuUtil.bitmapToString(mpPath));
        }
        if (!TextUtils.isEmpty(mpPathFan)) {
            map.put("card_photo_back", ChangeStatuUtil.bitmapToString(mpPathFan));
        }

        String url = "https://www.app-server.example/api/User/SeniorCertified";
        // Disabled until a callback fires, so repeated taps cannot post the form twice; both
        // callbacks turn it back on.
        rz_center_btn_tjzr.setEnabled(false);
        HttpUtils.post(activity, url, map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                rz_center_btn_tjzr.setEnabled(true);
                DialogUtil.dismissDialog_ios();
                DialogUtil.showToast(activity, "提交成功");
                MyInfoActivity.isNeedRefresh = true;
                // A successful upload goes to the success page instead of straight home.
                goHome(true);
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                rz_center_btn_tjzr.setEnabled(true);
                DialogUtil.dismissDialog_ios();
                // On failure the user stays on the form with all values kept and sees the message
                // from the listener.
                DialogUtil.showToast(activity, msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both the back key and onFinish leave without the success page.
        goHome(false);
    }

    @Override
    public void onFinish(View view) {
        goHome(false);
    }

    /**
     * 切换到主页
     *
     * @param back 是否先返回
     */
    private void goHome(boolean back) {
        // true opens Success2Activity with a title and message, then finishes. false only finishes
        // when HomeActivity.IS_LOAD is set, so the user returns to whatever lies beneath;
        // otherwise it starts HomeActivity first.
        if (back) {
            Intent intent = new Intent(this, Success2Activity.class);
            intent.putExtra("titles", "提交成功");
            intent.putExtra("content", "已提交，我们将很快完成审核。请保持您的联系方式有效畅通并持续关注平台内容更新。");
            startActivity(intent);
            finish();
        } else if (HomeActivity.IS_LOAD) {
            finish();
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Runs only when a front card photo path was passed. Posting through bar_title shows the
     * dialog and starts recognition from the main thread after the view is attached, not directly
     * inside initView.
     */
    private void getmpInfo() {
        if (!TextUtils.isEmpty(mpPath)) {
            bar_title.post(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.showIsoProgressbar(activity, "正在获取名片信息", false);
                    MPApi.getInfo2(activity, mpPath, new MPApi.OnMpResultListener() {
                        @Override
                        public void onSuccess(List<MPResult.CardsinfoBean.ItemsBean> itemslist) {
                            DialogUtil.dismissDialog_ios();
                            // Each recognized field is applied only when its content is non-empty,
                            // so an unread field keeps whatever the form already holds, such as
                            // the value from RZInfo.
                            if (!TextUtils.isEmpty(MPMap.get(itemslist, 0, 10).getContent())) {
                                rz_center_name.setText(MPMap.get(itemslist, 0, 10).getContent());
                            }
                            if (!TextUtils.isEmpty(MPMap.get(itemslist, 2, 11).getContent())) {
                                et_tel.setText(MPMap.get(itemslist, 2, 11).getContent());
                            }
                            if (!TextUtils.isEmpty(MPMap.get(itemslist, 3, 18).getContent())) {
                                rz_center_edit_company_name.setText(MPMap.get(itemslist, 3, 18).getContent());
                            }

                            if (!TextUtils.isEmpty(MPMap.get(itemslist, 5, 0).getContent())) {
                                String str = MPMap.get(itemslist, 5, 0).getContent();
                                // The phone text is split on "-" when it has one, otherwise on a
                                // space; up to three pieces fill area code, number and extension.
                                // E.g. "0755-1234567-88" gives "0755", "1234567", "88", and "0755
                                // 1234567" fills only the first two. Text holding both separators
                                // splits on "-" only.
                                if (str.indexOf("-") != -1 || str.indexOf(" ") != -1) {
                                    String[] s;
                                    str.split("-");
                                    if (str.indexOf("-") != -1) {
                                        s = str.split("-");
                                    } else {
                                        s = str.split(" ");
                                    }
                                    for (int i = 0; i < s.length; i++) {
                                        switch (i) {
                                            case 0:
                                                rz_center_edit_qh.setText(s[i]);
                                                break;
                                            case 1:
                                                rz_center_edit_phone_num.setText(s[i]);
                                                break;
                                            case 2:
                                                rz_center_edit_fjh.setText(s[i]);
                                                break;
                                        }
                                    }
                                } else {
                                    // With no separator, a different recognized entry is used, and
                                    // it fills the number field alone.
                                    if (!TextUtils.isEmpty(MPMap.get(itemslist, 5, 8).getContent())) {
                                        rz_center_edit_phone_num.setText(MPMap.get(itemslist, 5, 8).getContent());
                                    }

                                }
                            }
                        }

                        @Override
                        public void onFail(String s) {
                            // On failure only the dialog is closed; the form keeps the values it
                            // had.
                            DialogUtil.dismissDialog_ios();
                        }
                    });
                }
            });
        }

    }
}
