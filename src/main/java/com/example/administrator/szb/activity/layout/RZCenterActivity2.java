/*
 * Read-only display of the user's certification details. initEvent reads rzStatu from the
 * launching intent and disables every input through canEnable. It shows the info panel when the
 * status is above 1 and offers re-certification through RZFirstActivity for statuses 3 and 4.
 * initData sends a Volley Gson request for approveinfo, and a response with result 1 is handed to
 * initInfo, which fills the fields from rzInfo. The class is its own click listener, and onClick
 * opens the photo requirement page and two agreement pages.
 */
package com.example.administrator.szb.activity.layout;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.GZXYActivity;
import com.example.administrator.szb.activity.PZYQActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.RZInfo;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.view.CustomEditView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class RZCenterActivity2 extends MVPBaseActivity implements View.OnClickListener {


    private ImageView iv_go;
    private TextView bar_right;
    private TextView bar_title;

    private LinearLayout rz_center_ll_info;
    private TextView rz_center_text_info;
    private RoundedImageView rz_center_icon;
    private LinearLayout rz_center_ll_input_info;
    private EditText rz_center_name;
    private EditText rz_center_visible_name;
    private EditText rz_center_edit_idcard;
    private CustomEditView rz_center_edit_company_name;
    private EditText rz_center_edit_company_jc_name;
    private TextView rz_center_dz;
    private EditText rz_center_edit_qh;
    private EditText rz_center_edit_phone_num;
    private EditText rz_center_edit_fjh;
    private EditText et_tel;
    private ImageView rz_center_image_mp;
    private ImageView rz_center_image_mp_fan;
    private TextView rz_center_text_pzyq;
    private Button rz_center_btn_tjzr;
    private TextView rz_center_text_gwgy;
    private TextView rz_center_text_zycn;
    /**
     * Holds the last parsed response. It is read only in initInfo, which runs only after result
     * equals 1.
     */
    RZInfo rzInfo;
    /**
     * Certification status taken from the intent in initEvent. It decides whether the info panel
     * and the re-certify button are shown.
     */
    int rzStatu = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rzcenter2);
        //输入框软键盘事件
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar_right = (TextView) findViewById(R.id.bar_right);
        bar_right.setText("重新认证");
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("认证中心");
        iv_go = (ImageView) findViewById(R.id.iv_go);

        rz_center_ll_info = (LinearLayout) findViewById(R.id.rz_center_ll_info);
        rz_center_text_info = (TextView) findViewById(R.id.rz_center_text_info);

        rz_center_icon = (RoundedImageView) findViewById(R.id.rz_center_icon);
        rz_center_ll_input_info = (LinearLayout) findViewById(R.id.rz_center_ll_input_info);
        rz_center_name = (EditText) findViewById(R.id.rz_center_name);
        rz_center_visible_name = (EditText) findViewById(R.id.rz_center_visible_name);
        rz_center_edit_idcard = (EditText) findViewById(R.id.rz_center_edit_idcard);
        rz_center_edit_company_name = (CustomEditView) findViewById(R.id.rz_center_edit_company_name);
        rz_center_edit_company_jc_name = (EditText) findViewById(R.id.rz_center_edit_company_jc_name);
        rz_center_dz = (TextView) findViewById(R.id.rz_center_dz);
        rz_center_edit_qh = (EditText) findViewById(R.id.rz_center_edit_qh);
        rz_center_edit_phone_num = (EditText) findViewById(R.id.rz_center_edit_phone_num);
        rz_center_edit_fjh = (EditText) findViewById(R.id.rz_center_edit_fjh);
        et_tel = (EditText) findViewById(R.id.et_tel);
        rz_center_image_mp = (ImageView) findViewById(R.id.rz_center_image_mp);
        rz_center_image_mp_fan = (ImageView) findViewById(R.id.rz_center_image_mp_fan);
        rz_center_text_pzyq = (TextView) findViewById(R.id.rz_center_text_pzyq);
        rz_center_btn_tjzr = (Button) findViewById(R.id.rz_center_btn_tjzr);
        rz_center_text_gwgy = (TextView) findViewById(R.id.rz_center_text_gwgy);
        rz_center_text_zycn = (TextView) findViewById(R.id.rz_center_text_zycn);
    }

    @Override
    protected void initEvent() {
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RZFirstActivity.class);
                startActivity(intent);
            }
        });
        // A missing extra defaults to 1, and an explicit 0 is also turned into 1, so both cases
        // give the same display.
        rzStatu = getIntent().getIntExtra("rzStatu", 1);
        if (rzStatu == 0) {
            rzStatu = 1;
        }
        // Inputs are disabled for every status before the status-specific views are revealed, so
        // this page never edits data.
        canEnable();
        if (rzStatu > 1) {
            rz_center_ll_info.setVisibility(View.VISIBLE);
        }
        if (rzStatu == 3 || rzStatu == 4) {
            bar_right.setVisibility(View.VISIBLE);
        }
        // Registers this activity in the application-wide activity list held by
        // SampleApplicationLike.
        SampleApplicationLike.getActivitiesInstance().add(this);
        rz_center_icon.setOnClickListener(this);
        rz_center_image_mp.setOnClickListener(this);
        rz_center_image_mp_fan.setOnClickListener(this);
        rz_center_text_pzyq.setOnClickListener(this);
        rz_center_text_gwgy.setOnClickListener(this);
        rz_center_text_zycn.setOnClickListener(this);
        rz_center_dz.setOnClickListener(this);
        rz_center_btn_tjzr.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        requestRzData();
    }

    private void requestRzData() {
        // The progress dialog shown here is dismissed in both the success and the error callback.
        DialogUtil.showIsoProgressbar(this, "加载数据");
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", "" + SampleApplicationLike.getUserloginInstance().getId());
        GetJsonDataUtil.simpleMapToJsonStr(map);
        String url = "https://www.api-host.example/api/User/approveinfo";
        // HttpUtil.RequestGsonPost parses the body into RZInfo. Results other than 1 leave the
        // page unfilled without a message, and only transport errors show the network toast.
        HttpUtil.RequestGsonPost(
                activity,
                SampleApplicationLike.getQueueInstance(),
                1,
                RZInfo.class,
                url,
                map,
                //回调
                new Response.Listener<RZInfo>() {
                    @Override
                    public void onResponse(RZInfo response) {
                        DialogUtil.dismissDialog_ios();
                        rzInfo = response;
                        if (rzInfo.getResult() == 1) {
                            initInfo();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtil.dismissDialog_ios();
                        DialogUtil.showToast(context, "网络异常！");
                    }
                }
        );
    }

    private void initInfo() {
        // getData() is used without a null check because this runs only after result equals 1.
        rz_center_text_info.setText(rzInfo.getData().getHint());
        //真实姓名 ，名
        if (rzInfo.getData().getReal_name() != null) {
            // With one element, it is shown as the name. With two or more, the first two are
            // joined for rz_center_name and the first alone goes to rz_center_visible_name, so
            // ["A","B"] shows "AB" and "A".
            if (rzInfo.getData().getReal_name().size() > 0) {
                rz_center_name.setText(rzInfo.getData().getReal_name().get(0));
            }
            if (rzInfo.getData().getReal_name().size() > 1) {
                //姓名
                rz_center_name.setText(rzInfo.getData().getReal_name().get(0) + rzInfo.getData().getReal_name().get(1));
                //姓
                rz_center_visible_name.setText(rzInfo.getData().getReal_name().get(0));
            }
        }
        //身份证号
        rz_center_edit_idcard.setText(rzInfo.getData().getId_number());
        //公司名
        rz_center_edit_company_name.setText(rzInfo.getData().getCompany());
        //专业
        rz_center_edit_company_jc_name.setText(rzInfo.getData().getIntro());
        //地址
        rz_center_dz.setText(rzInfo.getData().getCity_name());
        //手机号
        et_tel.setText(rzInfo.getData().getmobile());
        //电话号（工作电话）
        List<String> strList = rzInfo.getData().getWork_tel();
        // The parts are joined with "-", so ["010","1234","56"] becomes "010-1234-56". An empty
        // list gives "", and a null list leaves the field untouched.
        if (strList != null) {
            String tels = "";
            for (int i = 0; i < strList.size(); i++) {
                String str = strList.get(i);
                tels += str;
                if (i != strList.size() - 1) {
                    tels += "-";
                }
            }
            rz_center_edit_fjh.setText(tels);
        }
        //头像
        Glide.with(SampleApplicationLike.getInstance())
                .load(rzInfo.getData().getHeadimg())
                .error(R.drawable.mrtx)
                .into(rz_center_icon);

        //名片正面
        Glide.with(SampleApplicationLike.getInstance())
                .load(rzInfo.getData().getCard_photo())
                .error(R.mipmap.mp_zheng)
                .into(rz_center_image_mp);
        //名片反面
        Glide.with(SampleApplicationLike.getInstance())
                .load(rzInfo.getData().getCard_photo_back())
                .error(R.mipmap.mp_fan)
                .into(rz_center_image_mp_fan);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View v) {
        // The two agreement pages reuse GZXYActivity, which is given a title and a numeric id (5
        // and 3).
        switch (v.getId()) {
            case R.id.rz_center_text_pzyq:
                startActivity(new Intent(this, PZYQActivity.class));
                break;
            case R.id.rz_center_text_gwgy:
                Intent intent_web = new Intent(this, GZXYActivity.class);
                intent_web.putExtra("title", "顾问公约");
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
     * Despite the name, it turns everything off: it hides iv_go and disables every input and image
     * on the page.
     */
    private void canEnable() {
        iv_go.setVisibility(View.GONE);
        rz_center_icon.setEnabled(false);

        rz_center_image_mp.setEnabled(false);
        rz_center_image_mp_fan.setEnabled(false);

        rz_center_dz.setEnabled(false);
        rz_center_name.setEnabled(false);
        rz_center_visible_name.setEnabled(false);
        rz_center_edit_idcard.setEnabled(false);

        rz_center_edit_company_name.setEnabled(false);
        rz_center_edit_company_jc_name.setEnabled(false);


        rz_center_edit_qh.setEnabled(false);
        rz_center_edit_phone_num.setEnabled(false);
        rz_center_edit_fjh.setEnabled(false);

        et_tel.setEnabled(false);
    }

}
