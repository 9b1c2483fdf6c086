/*
 * Handles a phone-number login in two modes, password or SMS verification code, and the two tab
 * labels toggle between them. getInfo reads the input into login_info, checkInfo validates it, and
 * requestLogin posts it to the login endpoint. On success the code registers the push id for the
 * user, logs into the messaging client and stores the user data on the application. The screen
 * finishes once that registration call succeeds and the data is saved. Requesting a code starts a
 * one-second Handler countdown on the code button while a captcha request runs, and the returned
 * code is kept in yzm_code for checkInfo's local comparison.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.Login;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.bean.Yzm;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.CheckMsgUtils;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.SharedPreferencesUtil;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginNewActivity extends BaseActivity {

    @Bind(R.id.login_password)
    TextView loginPassword;
    @Bind(R.id.login_yzm)
    TextView loginYzm;
    @Bind(R.id.login_password_view)
    TextView loginPasswordView;
    @Bind(R.id.login_yzm_view)
    TextView loginYzmView;
    @Bind(R.id.login_phoneNum)
    EditText loginPhoneNum;
    @Bind(R.id.login_get_password)
    EditText loginGetPassword;
    @Bind(R.id.button_login)
    Button buttonLogin;
    @Bind(R.id.login_register)
    TextView loginRegister;
    @Bind(R.id.login_forget_password)
    TextView loginForgetPassword;
    @Bind(R.id.login_get_yzm)
    TextView loginGetYzm;
    @Bind(R.id.login_back)
    ImageView loginBack;
    /**
     * Seconds left on the resend countdown. It is 60 between countdowns, is decremented by the
     * Handler task, and is forced to 0 by a failed code request so that the next tick restores the
     * button.
     */
    int time = 60;
    private final Handler handlerTimeTask = new Handler();
    /**
     * Current mode, written only by changeStatu: changeStatu(1) sets it to 0 and changeStatu(0)
     * sets it to 1.
     */
    private int login_tpye = 0;
    /**
     * Because this is static, a code fetched on one instance of this screen is still compared
     * against on a later instance. It is null until a code request succeeds.
     */
    private static String yzm_code = null;
    /**
     * Rebuilt by every getInfo call: index 0 holds the trimmed phone number and index 1 the
     * trimmed password or code.
     */
    private List<String> login_info = new ArrayList<>();
    private int who;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_new);
        ButterKnife.bind(this);
        // changeStatu(1) opens the screen in password mode, which leaves login_tpye at 0.
        changeStatu(1);
        SampleApplicationLike.getActivitiesInstance().add(this);
        try {
            // Falls back to -1 when the starting intent carries no "who" extra.
            who = getIntent().getIntExtra("who", -1);
        } catch (Exception e) {
        }

    }

    @OnClick({R.id.login_password, R.id.login_yzm, R.id.login_password_view, R.id.login_yzm_view, R.id.login_phoneNum, R.id.login_get_password, R.id.button_login, R.id.login_register, R.id.login_forget_password, R.id.login_get_yzm})
    public void onViewClicked(View view) {
        // Ids that are listed in @OnClick but have no case here, such as the two underline views
        // and both input fields, reach this method and do nothing.
        switch (view.getId()) {
            case R.id.login_password:
                // Both tab labels pass the current mode, and changeStatu then switches to the
                // other mode, so tapping either label toggles. For example, in password mode
                // login_tpye is 0, and changeStatu(0) shows the code UI and sets it to 1.
                changeStatu(login_tpye);
                break;
            case R.id.login_yzm:
                changeStatu(login_tpye);
                break;
            case R.id.button_login:
                loginSzb();
                break;
            case R.id.login_register:
                startActivity(new Intent(LoginNewActivity.this, RegisterActivity.class));
                break;
            case R.id.login_forget_password:
                startActivity(new Intent(LoginNewActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.login_get_yzm:
                requestYzm();
                break;
        }
    }

    private void requestYzm() {
        getInfo();
        // Only the length is checked here (at least 11 characters), whereas login uses isMobileNO.
        // An empty field or "1380013" gets the toast.
        if (TextUtils.isEmpty(login_info.get(0)) || login_info.get(0).length() < 11) {
            Toasts.show(this, "请检查手机号", Toast.LENGTH_SHORT);
        } else {
            // The countdown and the disabled button start before the request is sent. If the
            // request fails, the error listener cuts the countdown short.
            changeYzmStatu();
            getYzm();
        }
    }

    private void getYzm() {
        Map<String, String> map = new HashMap<>();
        getInfo();
        map.put("tel", login_info.get(0));
        map.put("type", "2");
        map.put("code", HttpUtil.getParam());
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, Yzm.class, "https://www.app-host.example/api/base/captcha", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Yzm str = (Yzm) response;
                if (str.getResult() == 1) {
                    yzm_code = "";
                    yzm_code = str.getData().getCode() + "";
                } else {
                    Toasts.show(LoginNewActivity.this, str.getErr_msg() + "", Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toasts.show(LoginNewActivity.this, "" + error, Toast.LENGTH_SHORT);
                // Setting time to 0 makes the next countdown tick take the reset branch, which
                // re-enables the button within about a second.
                time = 0;
            }
        });
    }

    private void changeYzmStatu() {
        loginGetYzm.setEnabled(false);
        // The runnable reposts itself every second while time is positive. Starting from 60, the
        // label shows 60 down to 1 over sixty ticks and resets on the 61st. Because the label is
        // set before the decrement, it always shows the pre-decrement value.
        handlerTimeTask.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time <= 0) {
                    loginGetYzm.setEnabled(true);
                    loginGetYzm.setText("获取验证码");
                    loginGetYzm.setTextColor(getResources().getColor(R.color.tab_choose));
                    time = 60;
                } else {
                    loginGetYzm.setText(time + "秒后重新发送");
                    loginGetYzm.setTextColor(getResources().getColor(R.color.gray66));
                    handlerTimeTask.postDelayed(this, 1000);
                    time -= 1;
                }
            }
        }, 1000);

    }

    private void loginSzb() {
        try {
            // Exceptions thrown while checking input or starting the request are caught and
            // ignored, leaving the screen unchanged.
            boolean flag = checkInfo();
            if (flag) {
                requestLogin();
            }
        } catch (Exception e) {
        }
    }

    private boolean checkInfo() {
        getInfo();
        // The checks run in order and stop at the first dialog: phone format first, then an empty
        // second field with a mode-specific message, then the code comparison.
        if (!CheckMsgUtils.isMobileNO(login_info.get(0))) {
            DialogUtil.showSimpleDialog(this, "请检查手机格式");
        } else if (TextUtils.isEmpty(login_info.get(1))) {
            // login_tpye 1 is the verification-code mode, 0 the password mode
            if (login_tpye == 1) {
                DialogUtil.showSimpleDialog(this, "请输入验证码");
            } else {
                DialogUtil.showSimpleDialog(this, "请输入密码");
            }
        } else if (!(login_info.get(1).equals(yzm_code))) {
            if (login_tpye == 1) {
                DialogUtil.showSimpleDialog(this, "验证码有误");
            } else {
                return true;
            }

        } else {
            return true;
        }
        return false;
    }

    private void requestLogin() {
        // The button is disabled and the progress dialog shown before sending. Every failure path
        // below undoes both, while on success requestBD dismisses the dialog.
        buttonLogin.setEnabled(false);
        DialogUtil.showIsoProgressbar(this, "登录中");
        final Map<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("tel", login_info.get(0));
        // In code mode the typed code is not sent, because it was only checked locally against
        // yzm_code.
        if (login_tpye == 0) {
            map.put("pass", login_info.get(1));
            map.put("type", "1");
        } else {
            map.put("type", "0");
        }
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, Login.class, "https://www.app-host.example/api/Login/login", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                final Login login = (Login) response;
                if (login.getResult() == 1) {
                    // The typed phone number is written onto the returned user info before that
                    // data is published to the application and saved by requestBD.
                    login.getData().getInfo().setTel_number(login_info.get(0));
                    requestBD(login);
                    requestLoginJG(login.getData().getJpushpass());
                    // requestBD and the messaging login both run asynchronously, so the user data
                    // is set on the application before either one completes.
                    SampleApplicationLike.setUserloginInstance(login.getData());
                } else {
                    DialogUtil.dismissDialog_ios();
                    buttonLogin.setEnabled(true);
                    DialogUtil.showToast(LoginNewActivity.this, login.getErr_msg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.dismissDialog_ios();
                buttonLogin.setEnabled(true);
                Toasts.show(LoginNewActivity.this, "" + error, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Logs into the messaging client with the phone number and the password returned by login. The
     * result is only logged, so a failure here does not affect the rest of the flow.
     */
    private void requestLoginJG(String jpushPass) {
        JMessageClient.login(login_info.get(0), jpushPass, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                Log.e("pdf", "gotResult: " + i + "     " + s);
            }
        });
    }

    private void requestBD(final Login login) {
            HashMap<String, String> map = new HashMap<>();
            map.put("code", HttpUtil.getParam());
            // users_id and service_id both carry the same user id from the login response.
            map.put("users_id", "" + login.getData().getId());//用户id
            map.put("register_id", "" + JPushInterface.getRegistrationID(this));//极光id
            map.put("service_id", "" + login.getData().getId());//服务id
        GetJsonDataUtil.simpleMapToJsonStr(map);
        String url = "https://www.app-host.example/api/Login/addfregister";
         HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, ResultBean.class, url, map, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    ResultBean resultBean = (ResultBean) response;
                    if (resultBean.getResult() == 1) {
                        try {
                            // The user data is saved under the application's key before the dialog
                            // closes and the screen finishes. If saving throws, its message is
                            // shown in a dialog and the screen stays open.
                            SharedPreferencesUtil.savaData(LoginNewActivity.this, login.getData(), SampleApplicationLike.getKey());
                            DialogUtil.dismissDialog_ios();
                            LoginNewActivity.this.finish();

                        } catch (Exception e) {
                            DialogUtil.showSimpleDialog(LoginNewActivity.this, e.toString());
                        }
                    } else {
                        DialogUtil.dismissDialog_ios();
                        buttonLogin.setEnabled(true);
                        Toasts.show(LoginNewActivity.this, resultBean.getErr_msg() + "", Toast.LENGTH_SHORT);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DialogUtil.dismissDialog_ios();
                    buttonLogin.setEnabled(true);
                    Toasts.show(LoginNewActivity.this, "" + error, Toast.LENGTH_SHORT);
                }
            });

    }


    /**
     * Every validation and request path calls this first, so login_info matches the fields as they
     * are at that moment. requestLogin reuses the snapshot taken by checkInfo.
     */
    private void getInfo() {
        String phoneNum = loginPhoneNum.getText().toString().trim();
        String pass_or_yzm = loginGetPassword.getText().toString().trim();
        login_info.clear();
        login_info.add(phoneNum);
        login_info.add(pass_or_yzm);
    }

    /**
     * Passing 1 shows the password UI and sets login_tpye to 0, passing 0 shows the code UI and
     * sets it to 1, and any other value changes nothing. Both branches clear the input field, so
     * text typed in one mode does not carry over.
     */
    private void changeStatu(int type) {
        if (type == 1) {
            loginPassword.setTextColor(getResources().getColor(R.color.tab_choose));
            loginPasswordView.setVisibility(View.VISIBLE);
            loginGetYzm.setVisibility(View.INVISIBLE);
            loginForgetPassword.setVisibility(View.VISIBLE);
            // The password input type masks what is typed, while code mode uses a numeric input
            // type.
            loginGetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            loginGetPassword.setText("");
            loginYzm.setTextColor(getResources().getColor(R.color.toolbar_home));
            loginYzmView.setVisibility(View.INVISIBLE);
            loginGetPassword.setHint("请输入密码");
            login_tpye = 0;
        } else if (type == 0) {

            loginPassword.setTextColor(getResources().getColor(R.color.toolbar_home));
            loginPasswordView.setVisibility(View.INVISIBLE);
            loginGetYzm.setVisibility(View.VISIBLE);
            loginForgetPassword.setVisibility(View.INVISIBLE);
            loginGetPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            loginGetPassword.setHint("请输入验证码");
            loginGetPassword.setText("");
            loginYzm.setTextColor(getResources().getColor(R.color.tab_choose));
            loginYzmView.setVisibility(View.VISIBLE);
            loginGetPassword.setHint("请输入验证码");
            login_tpye = 1;
        }
    }

    /**
     * Reached only from the back image, whose binder listener calls this parameterless overload.
     */
    @OnClick(R.id.login_back)
    public void onViewClicked() {
        startActivity(new Intent(this, HomeActivity.class));
    }

    /**
     * super is not called, so the back key opens the home screen without finishing this activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    public void onDestroy() {
        // Removing all pending callbacks stops the countdown runnable from touching the views
        // after the activity is destroyed.
        handlerTimeTask.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
