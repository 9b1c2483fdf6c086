/*
 * Binds a phone number to the account identified by the unionid intent extra, after checking an
 * SMS verification code. Tapping the get-code view validates the number, starts a countdown and
 * posts the captcha request, whose response stores the expected code in yzm_code. The confirm
 * button compares the typed code with yzm_code on the device and then calls CommonPost.bindWx. On
 * a "nogenre" failure it hands the phone number and unionid to RegisterActivity_new. The counting
 * flag, time and handlerTimeTask are shared by the countdown, the phone watcher and onDestroy.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.Yzm;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.eventbus.eventbean.RegisterInfoBeanEvent;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.CheckMsgUtils;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.Toasts;

import java.util.HashMap;
import java.util.Map;

public class BindTelActivity extends MVPBaseActivity {
    private TextView bar_title;
    private EditText et_phone;
    private LinearLayout register_ll_yzm;
    private EditText et_yzm;
    private TextView tv_get_yzm;
    private Button btn;
    /**
     * Holds the code returned by the last successful captcha request; it stays empty until one
     * succeeds, so confirming before that always fails the code check.
     */
    private String yzm_code = "";
    /**
     * Taken from the intent and passed unchanged to bindWx and to the registration screen.
     */
    String unionid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_tel);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("绑定手机号");
        et_phone = (EditText) findViewById(R.id.et_phone);
        register_ll_yzm = (LinearLayout) findViewById(R.id.register_ll_yzm);
        et_yzm = (EditText) findViewById(R.id.et_yzm);
        tv_get_yzm = (TextView) findViewById(R.id.tv_get_yzm);
        btn = (Button) findViewById(R.id.btn);

        unionid = getIntent().getStringExtra("unionid");
    }
    @Override
    protected void initEvent() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Contants.isMobileNO(et_phone.getText().toString().trim())) {
                    DialogUtil.showToast(context, "手机号格式不正确");
                } else if (TextUtils.isEmpty(yzm_code) || !yzm_code.equals(et_yzm.getText().toString().trim())) {
                    DialogUtil.showToast(context, "验证码不正确");
                } else {

                    goBind();
                }

            }
        });
        tv_get_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Contants.isMobileNO(et_phone.getText().toString().trim())) {
                    DialogUtil.showToast(context, "手机号格式不正确");
                } else {
                    requestYzm();
                }
            }
        });
        // The get-code view starts disabled and grey, and the phone watcher enables it once the
        // number passes CheckMsgUtils.isMobileNO.
        tv_get_yzm.setEnabled(false);
        tv_get_yzm.setTextColor(Color.parseColor("#ffbcbcbc"));

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While the countdown runs, edits to the phone number must not re-enable the view,
                // or a second code could be requested before the timer ends.
                if (counting) {
                    return;
                }
                if (CheckMsgUtils.isMobileNO(et_phone.getText().toString().trim())) {
                    tv_get_yzm.setEnabled(true);
                    tv_get_yzm.setTextColor(getResources().getColor(R.color.basecolor));
                } else {
                    tv_get_yzm.setEnabled(false);
                    tv_get_yzm.setTextColor(Color.parseColor("#ffbcbcbc"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }
    public void requestYzm() {
        // The countdown starts before the request is sent, which disables the view at once so
        // repeated taps cannot fire more requests; it keeps running even if the request later
        // fails.
        changeYzmStatu();
        getYzm();
    }
    @Override
    protected void onDestroy() {
        // Drops the pending countdown runnable so that it does not touch the views of a destroyed
        // activity.
        handlerTimeTask.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void goBind() {
        final String phone_num = et_phone.getText().toString().trim();
        CommonPost.bindWx(activity, phone_num, unionid, null, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                CommonPost.successful(activity, str, phone_num);
                CommonPost.gohome(activity);
            }
            @Override
            public void onFailure(int requestCode, String str) {
                // Only a "nogenre" failure with a still-valid phone number leads anywhere: the
                // phone number and unionid travel in a RegisterInfoBeanEvent to
                // RegisterActivity_new, and this screen closes; other failures get no handling
                // here.
                if (str.equals("nogenre") && Contants.isMobileNO(et_phone.getText().toString().trim())){
                    Intent intent = new Intent(context,RegisterActivity_new.class);
                    RegisterInfoBeanEvent beanEvent = new RegisterInfoBeanEvent();
                    beanEvent.setPhone_num(et_phone.getText().toString().trim());
                    beanEvent.setUnionid(unionid);
                    intent.putExtra("infos",beanEvent);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }
    /**
     * Seconds left in the countdown; it is reset to 60 once it reaches zero so the next request
     * starts afresh.
     */
    int time=60;
    private boolean counting;
    private final Handler handlerTimeTask = new Handler();

    /**  * Description: 获取验证码后修改按钮状态
     * <br> time:计时倒数
     * <br> handlerTimeTask:每秒执行一次
     *  */
    private void changeYzmStatu() {

        tv_get_yzm.setEnabled(false);
        counting = true;
        // Trace: the first tick, after 1 s, shows 60 and leaves time at 59; the tick at 60 s shows
        // 1 and leaves 0; the tick at 61 s sees 0, clears counting, re-enables the view and
        // restores its label, so the wait lasts about 61 seconds without rechecking the phone
        // number.
        handlerTimeTask.postDelayed(new Runnable() {
            public void run() {
                if (time <= 0) {
                    counting = false;
                    tv_get_yzm.setEnabled(true);
                    tv_get_yzm.setText("获取验证码");
                    tv_get_yzm.setTextColor(getResources().getColor(R.color.tab_choose));
                    time = 60;
                } else {
                    tv_get_yzm.setText(time + "秒后重新发送");
                    tv_get_yzm.setTextColor(getResources().getColor(R.color.gray66));
                    // Reposting the same runnable makes it repeat every second until time reaches
                    // zero or onDestroy removes it.
                    handlerTimeTask.postDelayed(this, 1000);
                    time--;
                }
            }
        }, 1000);

    }

    /**
     * 获取验证码
     */
    private void getYzm() {
        Map<String, String> map = new HashMap<>();
        map.put("tel", et_phone.getText().toString().trim());
        map.put("type", "2");
        map.put("code", HttpUtil.getParam());
        // Request code 1 and Yzm.class go to HttpUtil, and the listener below casts the response
        // it receives to Yzm.
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, Yzm.class, "https://app.example/api/base/captcha",
                map, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        Yzm yzm = (Yzm) response;
                        // A result of 1 marks success; any other value shows err_msg and leaves
                        // yzm_code as it was, so a code from an earlier request still validates.
                        if (yzm.getResult() == 1) {
                            yzm_code = yzm.getData().getCode() + "";
                            // Debug builds show the received code as a toast.
                            if (SampleApplicationLike.isDebugs) {
                                DialogUtil.showToast(activity,yzm_code + "");
                            }
                        } else {
                            Toasts.show(context, yzm.getErr_msg() + "");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.toString();
                        // A network error only shows a toast, and the countdown that has already
                        // started keeps running.
                        Toasts.show(context, "获取验证码失败，请检查网络");
                    }
                });
    }

}
