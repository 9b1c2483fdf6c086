/*
 * Lets a user reset a password by phone: they type a number, request a verification code, then
 * enter the code and a new password twice and submit. The code-request control is enabled only
 * while the typed number passes the mobile check and no countdown is running. Tapping it starts a
 * 60-second countdown on a main-thread Handler and posts a captcha request. The code from the
 * reply, and the number it was sent for, are kept in static fields. checkInfo compares the entered
 * code and number against them before requestFindPassword posts the new password.
 */
package com.example.administrator.szb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.bean.Yzm;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.CheckMsgUtils;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends MVPBaseActivity {

    @Bind(R.id.forgetpassword_phoneNumber)
    EditText forgetpasswordPhoneNumber;
    @Bind(R.id.forgetpassword_input_yzm)
    EditText forgetpasswordInputYzm;
    @Bind(R.id.forgetpassword_input_password)
    EditText forgetpasswordInputPassword;
    @Bind(R.id.forgetpassword_input_surePassword)
    EditText forgetpasswordInputSurePassword;
    @Bind(R.id.forgetpassword_button_submit)
    Button forgetpasswordButtonSubmit;
    @Bind(R.id.forgetpassword_getYzm)
    TextView forgetpasswordGetYzm;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.titleBack)
    LinearLayout forgetpasswordImageview;


    /**
     * Set only by a successful captcha reply. Being static, these outlive this activity instance
     * for as long as the process lives. checkInfo requires the entered code and phone to equal
     * them.
     */
    private static String yzm_code = "";
    private static String yzm_tel = "";
    /**
     * Filled by get_info in a fixed order: 0 phone, 1 code, 2 password, 3 confirmation; every
     * other method reads it by these indexes.
     */
    private ArrayList<String> forgetpassword_info = new ArrayList<>();
    /**
     * Seconds left in the countdown. The runnable lowers it by one per tick and resets it to 60
     * when it reaches 0; the captcha error listener sets it to 0 to end the countdown at the next
     * tick.
     */
    int time=60;
    /**
     * True from the moment a code is requested until the countdown ends; while set, typing in the
     * phone field cannot re-enable the request control.
     */
    private boolean counting = false;
    /**
     * Created with the activity on the main thread, so the countdown runnable runs on the UI
     * thread and may touch views; onDestroy drops its pending posts.
     */
    private final Handler handlerTimeTask=new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgetpassword_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        bar_title.setText("忘记密码");

        // The request control starts disabled and grey until a number that passes the mobile check
        // is typed.
        forgetpasswordGetYzm.setEnabled(false);
        forgetpasswordGetYzm.setTextColor(Color.parseColor("#ffbcbcbc"));
        forgetpasswordPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (counting) {
                    return;
                }
                // Reads the whole trimmed field rather than the changed span s, so pasted or
                // edited numbers are judged as a whole.
                if (CheckMsgUtils.isMobileNO(forgetpasswordPhoneNumber.getText().toString().trim())) {
                    forgetpasswordGetYzm.setEnabled(true);
                    forgetpasswordGetYzm.setTextColor(getResources().getColor(R.color.basecolor));
                } else {
                    forgetpasswordGetYzm.setEnabled(false);
                    forgetpasswordGetYzm.setTextColor(Color.parseColor("#ffbcbcbc"));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * One handler serves all three ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.titleBack, R.id.forgetpassword_button_submit, R.id.forgetpassword_getYzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.titleBack:
                finish();
                break;
            case R.id.forgetpassword_button_submit:
                submitForgetPassword();
                break;
            case R.id.forgetpassword_getYzm:
                // The number is checked here with Contants.isMobileNO and again inside requestYzm
                // with CheckMsgUtils.isMobileNO; the request goes out only if both accept it.
                if (!Contants.isMobileNO(forgetpasswordPhoneNumber.getText().toString().trim())) {
                    DialogUtil.showToast(this, "手机号格式不正确");
                } else {
                    requestYzm();
                }
                break;
        }
    }

    private void submitForgetPassword() {
        boolean flag = checkInfo();
        if (flag) {
            requestFindPassword();
        }
    }

    /**
     * Precondition: checkInfo has just refilled forgetpassword_info, so index 0 is the verified
     * phone and index 2 the new password. The code parameter comes from HttpUtil.getParam(), not
     * from the SMS code the user typed.
     */
    private void requestFindPassword() {
            Map<String, String> map = new HashMap<>();
            map.put("code", HttpUtil.getParam());
            map.put("tel", forgetpassword_info.get(0));
            map.put("pass",  forgetpassword_info.get(2));
            HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, ResultBean.class,
                    "https://www.app.example/api/login/up_pass", map, new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            ResultBean login_register = (ResultBean) response;
                            // A result of 1 means the reset succeeded; the screen then closes. Any
                            // other result shows the server's message.
                            if (login_register.getResult() == 1) {
                                Toasts.show(ForgetPasswordActivity.this, "密码重置成功", Toast.LENGTH_SHORT);
                                finish();
                            } else {
                                // String concatenation turns a null message into the text "null"
                                // instead of throwing.
                                Toasts.show(ForgetPasswordActivity.this, "" + login_register.getErr_msg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toasts.show(ForgetPasswordActivity.this, "密码重置失败，请稍后重试", Toast.LENGTH_SHORT);
                        }
                    });

    }
    /**
     * Starts the countdown first, then re-reads all fields, and sends the request only if the
     * number passes CheckMsgUtils.isMobileNO.
     */
    public void requestYzm(){
        changeYzmStatu();
        get_info();
        if (CheckMsgUtils.isMobileNO(forgetpassword_info.get(0))) {
            getYzm();
        }
    }

    /**
     * Checks run in order, and the first failure shows a dialog and returns false. For example, a
     * valid number with code 1234, where the code was sent to a different number than the one now
     * typed, fails at the code comparison with "验证码有误！".
     */
    private boolean checkInfo() {
        get_info();
        //校验手机号
        boolean flag = CheckMsgUtils.isMobileNO(forgetpassword_info.get(0));

        if (!flag) {  //手机号格式不正确
            DialogUtil.showSimpleDialog(this, "手机号码格式不正确！");
            return false;
        } else if (TextUtils.isEmpty(forgetpassword_info.get(1))) {
            DialogUtil.showSimpleDialog(this, "请填写验证码");
            return false;
        } else if (!forgetpassword_info.get(1).equals(yzm_code) || !forgetpassword_info.get(0).equals(yzm_tel)) {
            DialogUtil.showSimpleDialog(this, "验证码有误！");
            return false;
        } else if (TextUtils.isEmpty(forgetpassword_info.get(2))) {
            DialogUtil.showSimpleDialog(this, "请输入密码");
            return false;
        } else if (!Contants.passIsRight(forgetpassword_info.get(2))) {
            DialogUtil.showSimpleDialog(this, "密码必须是6~20位的且有字母或数字的组合");
            return false;
        } else if (TextUtils.isEmpty(forgetpassword_info.get(3))) {
            DialogUtil.showSimpleDialog(this, "请输入确认密码");
            return false;
        } else if (!forgetpassword_info.get(2).equals(forgetpassword_info.get(3))) {
            DialogUtil.showSimpleDialog(this, "两次输入的密码不一致，请重新输入！");
            return false;
        }
        return true;
    }

    /**
     * Clearing first keeps the list at exactly four entries, so the indexes stay stable across
     * repeated calls. Every value is trimmed, including the passwords.
     */
    private void get_info() {
        forgetpassword_info.clear();
        String phoneNumber = forgetpasswordPhoneNumber.getText().toString().trim();
        String yzm = forgetpasswordInputYzm.getText().toString().trim();
        String password = forgetpasswordInputPassword.getText().toString().trim();
        String surepassword = forgetpasswordInputSurePassword.getText().toString().trim();
        forgetpassword_info.add(phoneNumber);
        forgetpassword_info.add(yzm);
        forgetpassword_info.add(password);
        forgetpassword_info.add(surepassword);
    }
    /**
     * Disables the control at once; the first tick comes one second later. Trace: the first tick
     * shows "60秒后重新发送" and sets time to 59, and the tick that shows 1 leaves time at 0. The next
     * tick re-enables the control, so it comes back about 61 seconds after the tap.
     */
    private void changeYzmStatu() {
        forgetpasswordGetYzm.setEnabled(false);
        counting = true;
        handlerTimeTask.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(time<=0){
                    forgetpasswordGetYzm.setEnabled(true);
                    forgetpasswordGetYzm.setText("获取验证码");
                    forgetpasswordGetYzm.setTextColor(getResources().getColor(R.color.tab_choose));
                    time=60;
                    counting = false;
                }else{
                    forgetpasswordGetYzm.setText(time+"秒后重新发送");
                    forgetpasswordGetYzm.setTextColor(getResources().getColor(R.color.gray66));
                    // Reposts itself before decrementing, so the number shown is the value before
                    // this tick's decrement.
                    handlerTimeTask.postDelayed(this,1000);
                    time--;
                }
            }
        },1000);
    }
    //获取验证码
    private void getYzm() {
        Map<String, String> map = new HashMap<>();
        get_info();
        // The number is captured when the request is sent, so the reply's code is paired with that
        // number even if the field is edited before the reply arrives.
        final String tel = forgetpassword_info.get(0);
        map.put("tel", forgetpassword_info.get(0));
        map.put("type", "2");
        map.put("code", HttpUtil.getParam());
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, Yzm.class,
                "https://www.app.example/api/base/captcha", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Yzm yzm = (Yzm) response;
                if (yzm.getResult() == 1) {
                    // Concatenation stores the code as a String whatever type getCode returns, so
                    // it can be compared with the typed text using equals.
                    yzm_code = "" + yzm.getData().getCode();
                    yzm_tel = tel;
                } else {
                    Toasts.show(ForgetPasswordActivity.this, "" + yzm.getErr_msg(), Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
                // Ends the countdown early: the next tick sees time at 0 and re-enables the
                // control.
                time = 0;
                Toasts.show(ForgetPasswordActivity.this, "验证码发送失败，请稍后重试", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes every pending countdown post, so no tick runs against this activity's views
        // after it is destroyed.
        handlerTimeTask.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * All setup happens in onCreate, so these base-class hooks are left empty.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }
}
