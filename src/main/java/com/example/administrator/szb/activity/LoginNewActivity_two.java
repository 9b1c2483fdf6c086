/*
 * Signs a user in by phone number plus either a password or a verification code, or through the
 * login info that ShareUtils returns, which is passed to CommonPost.loginWx. The radio group sets
 * login_tpye and shows one of the two input rows. checkInfo validates the fields for that mode and
 * copies them into phone_num, password and yzm_code, then requestLogin posts them, and both login
 * paths finish in successful. The code button is enabled while the phone field holds a mobile
 * number. A click fetches a code into code_yzm and starts a countdown on handlerTimeTask that
 * blocks re-sending until it ends.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.LoginInfos;
import com.example.administrator.szb.bean.Yzm;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.ChangeStatuUtil;
import com.example.administrator.szb.util.CheckMsgUtils;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.KeyboardChangListenerUitl;
import com.example.administrator.szb.util.ShareUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginNewActivity_two extends BaseActivity {


    @Bind(R.id.login_image_back)
    LinearLayout loginImageBack;
    @Bind(R.id.login_edit_pass)
    EditText loginEditPass;
    @Bind(R.id.login_edit_password)
    EditText loginEditPassword;
    @Bind(R.id.login_text_wjmm)
    TextView loginTextWjmm;
    @Bind(R.id.login_edit_yzm)
    EditText loginEditYzm;
    @Bind(R.id.login_text_yzm)
    TextView loginTextYzm;
    @Bind(R.id.login_button_login)
    Button loginButtonLogin;
    @Bind(R.id.login_button_register)
    TextView loginButtonRegister;
    @Bind(R.id.login_rg)
    RadioGroup loginRg;
    @Bind(R.id.login_ll_password)
    LinearLayout loginLlPassword;
    @Bind(R.id.login_ll_yzm)
    LinearLayout loginLlYzm;
    @Bind(R.id.login_password_login)
    RadioButton loginPasswordLogin;
    @Bind(R.id.login_yzm_login)
    RadioButton loginYzmLogin;
    @Bind(R.id.login_sv_for_edit)
    ScrollView loginSvForEdit;
    /**
     * phone_num is filled by checkInfo and requestYzm. code_yzm holds the code from the last
     * successful captcha response and stays null until one arrives, so code-mode validation fails
     * before that.
     */
    String phone_num, password, yzm_code, code_yzm;
    /**
     * Seconds left in the resend countdown. It starts at 60 and is reset to 60 only when the
     * countdown finishes.
     */
    int time = 60;
    /**
     * True while the countdown runs, so the phone watcher cannot re-enable the code button in the
     * middle of it.
     */
    private boolean yzmCounting = false;
    /**
     * Runs the countdown ticks on the main thread. onDestroy clears every pending tick.
     */
    private final Handler handlerTimeTask = new Handler();

    //登录方式    0：密码   1:验证码
    private int login_tpye = 0;
    private Button iv_wx_login;
    /**
     * Static, so it is shared by every instance. If it is true when this screen resumes, onResume
     * dismisses the progress dialog and resets it to false.
     */
    public static boolean canFinish = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_new_two);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        // The 500 ms delay lets the layout measure first; fullScroll on an unmeasured view has no
        // content height to scroll to.
        loginSvForEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                loginSvForEdit.fullScroll(View.FOCUS_DOWN);
            }
        }, 500);
        // Looked up directly because it has no bound field, and initListener needs it to be
        // non-null.
        iv_wx_login = (Button) this.findViewById(R.id.iv_wx_login);
        initListener();
    }

    @Override
    protected void setBarColor() {
        ChangeStatuUtil.setTranslucentStatus(this);
    }

    private void initListener() {
        iv_wx_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.getLoginInfo(activity, new ShareUtils.GetInfoLintener() {
                    @Override
                    public void onSuccess(final LoginInfos loginInfos) {
                        DialogUtil.showIsoProgressbar(activity, "登录中...");
                        // The progress dialog stays up until loginWx reports back. On success,
                        // successful dismisses it and navigates home.
                        CommonPost.loginWx(activity, loginInfos.getUnionid(), new OnResultListener() {
                            @Override
                            public void onSuccess(int requestCode, String result) {
                                successful(result);
                            }

                            @Override
                            public void onFailure(int requestCode, String message) {
                                DialogUtil.dismissDialog_ios();
                                if (message.equals("nobind")) {//nobind 表示微信的账号没有绑定手机号  去绑定
                                    Intent intent = new Intent(activity, BindTelActivity.class);
                                    intent.putExtra("unionid", loginInfos.getUnionid());
                                    startActivity(intent);
                                    finish();
                                } else {//服务器错误，或其他错误提示
                                    DialogUtil.showToast(activity, message);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            }
        });

        loginRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ids other than the two radio buttons leave login_tpye unchanged. Its initial
                // value 0 selects password mode.
                switch (checkedId) {
                    case R.id.login_password_login:
                        loginLlPassword.setVisibility(View.VISIBLE);
                        loginLlYzm.setVisibility(View.GONE);
                        login_tpye = 0;

                        break;
                    case R.id.login_yzm_login:
                        loginLlPassword.setVisibility(View.GONE);
                        loginLlYzm.setVisibility(View.VISIBLE);
                        login_tpye = 1;

                        break;
                }
            }
        });


        // The scroll is posted so it runs after the current layout pass. It moves to a quarter of
        // the view's height, for example 400 px for a 1600 px tall scroll view.
        KeyboardChangListenerUitl.KeyboardChangListener(this,
                new KeyboardChangListenerUitl.KeyboardCallback() {
                    @Override
                    public void doSomeThing() {
                        loginSvForEdit.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loginSvForEdit.smoothScrollTo(0, loginSvForEdit.getHeight() / 4);
                            }
                        }, 0);

                    }
                });


        // The code button starts disabled and grey until the watcher sees a mobile number.
        loginTextYzm.setEnabled(false);
        loginTextYzm.setTextColor(Color.parseColor("#ffbcbcbc"));

        loginEditPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // During the countdown the button state belongs to changeYzmStatu, so edits to the
                // phone field are ignored here.
                if (yzmCounting) {
                    return;
                }
                // The button is enabled by isMobileNO, but requestYzm checks the number again with
                // isPhone before anything is sent.
                if (CheckMsgUtils.isMobileNO(loginEditPass.getText().toString().trim())) {
                    loginTextYzm.setEnabled(true);
                    loginTextYzm.setTextColor(getResources().getColor(R.color.white));
                } else {
                    loginTextYzm.setEnabled(false);
                    loginTextYzm.setTextColor(Color.parseColor("#ffbcbcbc"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The annotation lists the same five ids the binder wires, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.login_image_back, R.id.login_text_wjmm, R.id.login_text_yzm, R.id.login_button_login, R.id.login_button_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_image_back:
                goHome();
                break;

            case R.id.login_text_wjmm:
                startActivity(new Intent(LoginNewActivity_two.this, ForgetPasswordActivity.class));
                break;
            case R.id.login_text_yzm:
                requestYzm();
                break;
            case R.id.login_button_login:
                loginSzb();
                break;
            case R.id.login_button_register:
                startActivity(new Intent(LoginNewActivity_two.this, RegisterActivity_info.class));
                break;
        }
    }

    /**
     * checkInfo both validates and copies the field text into phone_num, password and yzm_code, so
     * it must run before requestLogin reads them. An exception from either call ends the attempt
     * without any message.
     */
    private void loginSzb() {
        try {
            boolean flag = checkInfo();
            if (flag) {
                requestLogin();
            }
        } catch (Exception e) {
        }
    }

    private void requestLogin() {
        // Both buttons stay disabled until a failure re-enables them; on success the screen
        // navigates away instead.
        loginButtonLogin.setEnabled(false);
        loginButtonRegister.setEnabled(false);

        DialogUtil.showIsoProgressbar(this, "登录中");

        Map<String, Object> map = new HashMap<>();
        // Password mode sends pass with type "1". Code mode sends type "0" without the entered
        // code, which is compared only in checkInfo.
        map.put("code", HttpUtil.getParam());
        map.put("tel", phone_num);
        if (login_tpye == 0) {
            map.put("pass", password);
            map.put("type", "1");
        } else {
            map.put("type", "0");
        }

        String url = "https://www.appserver.example/api/Login/login";

        HttpUtils.post(activity, url, map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                successful(result);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                DialogUtil.dismissDialog_ios();
                loginButtonLogin.setEnabled(true);
                loginButtonRegister.setEnabled(true);
                DialogUtil.showToast(LoginNewActivity_two.this, message);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removing the pending countdown ticks first stops them from updating loginTextYzm after
        // the activity is gone.
        handlerTimeTask.removeCallbacksAndMessages(null);
        super.onDestroy();
        DialogUtil.dismissDialog_ios();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onResume() {
        super.onResume();
        if (canFinish) {
            DialogUtil.dismissDialog_ios();
            canFinish = false;
        }
    }

    /**
     * Shared by both login paths. CommonPost.successful receives the raw response and phone_num.
     * On the ShareUtils path, phone_num holds whatever an earlier checkInfo or requestYzm stored,
     * or null if neither ran.
     */
    private void successful(String result) {
        DialogUtil.dismissDialog_ios();
        CommonPost.successful(activity, result, phone_num);
        CommonPost.gohome(activity);
    }


    /**
     * The checks run in order and stop at the first failure, showing a single toast. Example: in
     * code mode with a valid phone but no code requested, a yzm_code of "1234" fails equals
     * against a null code_yzm and shows the code-error toast.
     */
    private boolean checkInfo() {
        boolean flag = true;
        phone_num = loginEditPass.getText().toString().trim();
        password = loginEditPassword.getText().toString().trim();
        yzm_code = loginEditYzm.getText().toString().trim();

        if (TextUtils.isEmpty(phone_num)) {
            DialogUtil.showToast(this, "请输入手机号");
            flag = false;
        } else if (!CheckMsgUtils.isPhone(phone_num)) {
            DialogUtil.showToast(this, "请检查手机格式");
            flag = false;
        } else if (login_tpye == 0 && TextUtils.isEmpty(password)) {
            DialogUtil.showToast(this, "请输入密码");
            flag = false;
        } else if (login_tpye == 1 && TextUtils.isEmpty(yzm_code)) {
            DialogUtil.showToast(this, "请输入验证码");
            flag = false;
        } else if (login_tpye == 1 && !yzm_code.equals(code_yzm)) {
            DialogUtil.showToast(this, "验证码有误");
            flag = false;
        }
        return flag;
    }

    /**
     * Uses the same empty and format checks as checkInfo. The countdown starts before the request,
     * so the button stays locked for the whole countdown even if the request fails.
     */
    private void requestYzm() {
        phone_num = loginEditPass.getText().toString().trim();
        if (TextUtils.isEmpty(phone_num)) {
            DialogUtil.showToast(this, "手机号不能为空");
        } else if (!CheckMsgUtils.isPhone(phone_num)) {
            DialogUtil.showToast(this, "请检查手机格式");
        } else {
            changeYzmStatu();
            getYzm();
        }
    }

    private void getYzm() {

        Map<String, String> map = new HashMap<>();
        map.put("tel", phone_num);
        map.put("type", "2");
        map.put("code", HttpUtil.getParam());

        // The response is parsed into Yzm. Request id 1 and the shared queue are passed through to
        // HttpUtil unchanged.
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, Yzm.class, "https://www.appserver.example/api/base/captcha",
                map, new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {

                        Yzm yzm = (Yzm) response;
                        if (yzm.getResult() == 1) {

                            // Appending to an empty string turns the code into text whatever its
                            // type, and replaces any earlier code.
                            code_yzm = "";
                            code_yzm = code_yzm + yzm.getData().getCode();

                            if (SampleApplicationLike.isDebugs)
                                DialogUtil.showToast(activity, code_yzm + "");
                        } else {
                            DialogUtil.showToast(LoginNewActivity_two.this, yzm.getErr_msg() + "");
                        }
                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        DialogUtil.showToast(LoginNewActivity_two.this, "获取验证码失败，再试一次吧");

                    }
                });
    }

    private void changeYzmStatu() {

        loginTextYzm.setEnabled(false);
        yzmCounting = true;

        // Trace: the first tick, one second after the click, shows 60, posts itself again and
        // lowers time to 59. The tick that shows 1 leaves time at 0, so the next tick, about 61 s
        // after the click, re-enables the button and resets time. The button is then enabled
        // without rechecking the phone field.
        handlerTimeTask.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (time <= 0) {
                    yzmCounting = false;
                    loginTextYzm.setEnabled(true);
                    loginTextYzm.setText("获取验证码");
                    time = 60;
                } else {
                    loginTextYzm.setText(time + "秒后重新发送");
                    // The text is set before the decrement, so each tick shows the value it
                    // started with.
                    handlerTimeTask.postDelayed(this, 1000);
                    time--;
                }
            }
        }, 1000);
    }


    @Override
    public void onBackPressed() {

        // Back goes through gohome rather than just closing this activity.
        goHome();
    }


    private void goHome() {
        CommonPost.gohome(this);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Enter starts a login and is consumed. Its key-up and all other keys
        // go to super, so one Enter press sends one attempt.
        if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            loginSzb();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
