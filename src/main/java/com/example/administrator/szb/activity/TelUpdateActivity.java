/*
 * Lets the user replace their account phone number. Tapping getMaText validates the new number,
 * starts a 60-second resend countdown and asks the captcha endpoint for a code, which the callback
 * stores in the shared `code` field. The confirm button compares the typed code with that stored
 * value and only then posts the update. On success the new number is saved locally, push is
 * registered again with it, MyInfoActivity is flagged for refresh and the screen closes. onDestroy
 * clears all pending countdown ticks.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.MaCode;
import com.example.administrator.szb.bean.UserBase;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.JPushUtils;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;

import java.util.HashMap;
import java.util.Map;

public class TelUpdateActivity extends MVPBaseActivity {
    private EditText phoneEdit, maEdit;
    private TextView getMaText;
    private TextView bar_title, bar_right;
    private LinearLayout activity_my_info_edit;
    /**
     * 4:修改手机号
     */
    private int type = 4;

    /**
     * Code from the last captcha response; it stays empty until one arrives, and since getStr2
     * only passes non-empty digits, confirming cannot match before then.
     */
    private String code = "";

    /**
     * Seconds left in the resend countdown; it is shared across countdown runs and set back to 60
     * once it reaches zero.
     */
    private int time = 60;

    /**
     * Runs countdown ticks on the thread that created the activity; onDestroy removes every
     * pending tick so none touches views afterwards.
     */
    private final Handler handlerTimeTask = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_update);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        handlerTimeTask.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_right = (TextView) findViewById(R.id.bar_right);
        activity_my_info_edit = (LinearLayout) findViewById(R.id.activity_my_info_edit);
        phoneEdit = (EditText) findViewById(R.id.phoneEdit);
        maEdit = (EditText) findViewById(R.id.maEdit);
        getMaText = (TextView) findViewById(R.id.getMaText);
        bar_right.setVisibility(View.VISIBLE);
        bar_right.setText("确定");

        bar_title.setText("修改手机号");


    }

    @Override
    protected void initEvent() {
        getMaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getStr shows its own toast and returns null for a bad or unchanged number, so no
                // request is made then.
                String tel = getStr();
                if (tel != null) {
                    requestMa();
                }
            }
        });

        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs must validate before the typed code is compared with the one the
                // server returned.
                if (getStr() != null  && getStr2()!=null) {
                    if(code.equals(getStr2())){
                        requestUpdate();
                    }else {
                        DialogUtil.showToast(context,"验证码不正确");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Nullable
    private String getStr() {
        String s = phoneEdit.getText().toString().trim();

        // Empty input and anything Contants.isMobileNO rejects are both treated as a bad format.
        if (TextUtils.isEmpty(s) || !Contants.isMobileNO(s)) {
            Toasts.show(context, "手机号格式不正确", 1000);
            return null;
        } else {
            // A number equal to the stored user_phone is refused, so the update always carries a
            // different number.
            if(SPUtils.getDatasString("user_phone").equals(s)){
                Toasts.show(context, "请输入不同的手机号", 1000);
                return null;
            }
            return s;
        }
    }
    private String getStr2() {
        String s = maEdit.getText().toString().trim();
        QTLog.e("验证码长度："+s.length());
        // Only non-empty input that passes Contants.isNumeric is returned; the match against the
        // server code happens in the confirm handler.
        if (TextUtils.isEmpty(s) || !Contants.isNumeric(s)) {
            Toasts.show(context, "验证码格式不正确", 1000);
            return null;
        } else {
            return s;
        }
    }

    private void requestUpdate() {
        // The number is validated again here and captured as final, so the callback saves exactly
        // what was sent.
        final String content = getStr();
        if (content != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("code", HttpUtil.getParam());
            params.put("users_id", SPUtils.getUserId());
            params.put("content", content);
            params.put("type",type);
            HttpUtils.post(activity, "https://api.service.example/api/User/update_users", params, new OnResultListener() {
                @Override
                public void onSuccess(int requestCode, String result) {
                    // The local phone is updated before the response is parsed, and push
                    // registration then uses the new number with the jpushpass from the response.
                    SPUtils.setDatas("user_phone",content);
                    UserBase rb = JSON.parseObject(result, new TypeReference<UserBase>() {
                    });
                    JPushUtils.register(content,rb.getJpushpass());
                    Toasts.show(context, result, 1000);
                    // Static flag read by MyInfoActivity so it reloads the user info after this
                    // screen finishes.
                    MyInfoActivity.isNeedRefresh=true;
                    finish();
                }

                @Override
                public void onFailure(int requestCode, String result) {
                }
            });
        }
    }

    private void requestMa() {
        // The countdown starts before the request is sent, so the button is locked even if the
        // request fails.
        changeYzmStatu();
        String phone_num = getStr();
        Map<String, Object> map = new HashMap<>();
        map.put("tel", phone_num);
        map.put("type", "2");
        map.put("code", HttpUtil.getParam());
        HttpUtils.post(activity, "https://api.service.example/api/base/captcha", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {

                MaCode rb = JSON.parseObject(result, new TypeReference<MaCode>() {
                });
                // Overwrites any earlier code, so only the latest captcha is accepted on confirm.
                code=rb.getCode();
            }

            @Override
            public void onFailure(int requestCode, String result) {

            }
        });
    }

    /**
     * Disables the button and ticks once per second: starting at 60 it shows "60s" down to "1s",
     * then on the 61st tick re-enables it with its original label and resets time.
     */
    private void changeYzmStatu() {
        getMaText.setEnabled(false);
        handlerTimeTask.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time <= 0) {
                    getMaText.setEnabled(true);
                    getMaText.setText("获取验证码");
                    time = 60;
                } else {
                    getMaText.setText(time + "s");
                    time--;
                    handlerTimeTask.postDelayed(this,1000);
                }
            }
        },1000);


    }

}
