/*
 * Runs the first registration screen: the user enters a phone number, requests a code, types it,
 * and enters a password twice before moving on to RegisterActivity_new. A TextWatcher enables
 * registerTextYzm only while CheckMsgUtils.isMobileNO accepts the number and no countdown runs. A
 * successful code request stores the returned code in code_yzm and starts a countdown driven by
 * handlerTimeTask. checkInfo tests the typed fields against that code and the password rules, and
 * onStop publishes the last captured inputs on the event bus. Focus listeners and a keyboard
 * callback share editText and select to control scrolling of registerSvForEdit.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.Yzm;
import com.example.administrator.szb.eventbus.Event;
import com.example.administrator.szb.eventbus.EventBusUtil;
import com.example.administrator.szb.eventbus.eventbean.RegisterInfoBeanEvent;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.ChangeStatuUtil;
import com.example.administrator.szb.util.CheckMsgUtils;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.KeyboardChangListenerUitl;
import com.example.administrator.szb.util.QTLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 */
public class RegisterActivity_info extends BaseActivity {
    /**
     * The view fields below are assigned by ButterKnife.bind in onCreate and cleared by the
     * binder's unbind, and they are null before bind runs.
     */
    @Bind(R.id.register_image_back)
    LinearLayout registerImageBack;

    @Bind(R.id.register_edit_pass)
    EditText registerEditPass;
    @Bind(R.id.register_edit_yzm)
    EditText registerEditYzm;
    @Bind(R.id.register_text_yzm)
    TextView registerTextYzm;
    @Bind(R.id.register_new_edit_password)
    EditText registerNewEditPassword;
    @Bind(R.id.register_edit_password)
    EditText registerEditPassword;
    @Bind(R.id.register_button_register)
    Button registerButtonRegister;
    @Bind(R.id.register_sv_for_edit)
    ScrollView registerSvForEdit;
    /**
     * getInfo fills these four values, and requestYzm also sets phone_num. onStop sends them, so
     * they hold the last capture rather than the current text.
     */
    String phone_num = "";
    String yzm_code = "";
    String password = "";
    String password_sure = "";

    // 定时时间
    int time = 60;
    /**
     * Holds the code from the last successful request and stays null until then, so checkInfo
     * rejects any typed code before a request succeeds.
     */
    String code_yzm;
    // 是否正在倒计时
    boolean counting = false;
    /**
     * Created with the activity on the main thread, so the countdown Runnable runs there and may
     * update views.
     */
    private final Handler handlerTimeTask = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_info_activity);

        // Binding must come before initListener, which dereferences the bound fields.
        ButterKnife.bind(this);
        //加入管理
        SampleApplicationLike.getActivitiesInstance().add(this);

        initListener();
    }

    @Override
    protected void setBarColor() {
        //设置沉浸式状态栏
        ChangeStatuUtil.setTranslucentStatus(this);
    }

    /**
     * 设置监听
     */
    private void initListener() {
        // The code label starts disabled and in the dimmed color until the watcher sees an
        // accepted number.
        registerTextYzm.setEnabled(false);
        registerTextYzm.setTextColor(Color.parseColor("#ffbcbcbc"));

        registerEditPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit. The counting check keeps the label disabled during a
                // countdown even if the number becomes valid, and the countdown re-enables the
                // label itself.
                if (CheckMsgUtils.isMobileNO(registerEditPass.getText().toString().trim()) && !counting) {
                    registerTextYzm.setEnabled(true);
                    registerTextYzm.setTextColor(getResources().getColor(R.color.white));
                } else {
                    registerTextYzm.setEnabled(false);
                    registerTextYzm.setTextColor(Color.parseColor("#ffbcbcbc"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        registerEditYzm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Each focus listener records the focused field for changes() and resets
                    // select to -1, so the next keyboard callback scrolls again.
                    editText = registerEditYzm;
                    select = -1;
                }
            }
        });

        registerNewEditPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText = registerNewEditPassword;
                    select = -1;
                }
            }
        });

        registerEditPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText = registerEditPassword;
                    select = -1;
                }
            }
        });

        registerEditPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText = registerEditPass;
                    select = -1;
                }
            }
        });

        // select works as a one-shot latch: the first callback after a focus change sets it to 1
        // and scrolls, and later callbacks do nothing until a field gains focus again.
        KeyboardChangListenerUitl.KeyboardChangListener(this, new KeyboardChangListenerUitl.KeyboardCallback() {
            @Override
            public void doSomeThing() {
                // Posting with zero delay runs the scroll from the view's message queue, after
                // work already queued there.
                registerSvForEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (select != 1) {
                            select = 1;
                            // Scrolls to a third of the ScrollView's own height, for example 300
                            // for a 900-pixel view, whichever field has focus.
                            registerSvForEdit.smoothScrollTo(0, registerSvForEdit.getHeight() / 3);
                        }
                    }
                }, 0);
            }
        });

    }

    /**
     * 控制输入视图滑动显示
     */
    private void changes() {
        //根据屏幕高度和输入框位置计算滑动距离
        WindowManager wm = getWindowManager();
        // The scroll target is the screen height minus the focused field's top on screen, so a
        // 1920-pixel screen with the field at y=1400 scrolls to 520. editText must already be set
        // by a focus listener, or the call on it throws.
        int height = wm.getDefaultDisplay().getHeight();
        int[] position = new int[2];
        editText.getLocationOnScreen(position);
        QTLog.e(position[0] + "," + position[1]);

        registerSvForEdit.smoothScrollTo(0, height - position[1]);
    }

    @OnClick({R.id.register_image_back, R.id.register_text_yzm, R.id.register_button_register})
    public void onViewClicked(View view) {
        // The ids match the three views wired in the binder, and any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.register_image_back:
                finish();
                break;
            case R.id.register_text_yzm:
                //获取手机号,并判断手机号是否可用,若可用,启动定时器,获取验证码
                requestYzm();
                break;
            case R.id.register_button_register:
                //点击注册
                goToRegisterActivity();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void requestYzm() {
        // Emptiness is checked before format so each case gets its own toast, and only a number
        // that passes CheckMsgUtils.isPhone reaches the network.
        phone_num = registerEditPass.getText().toString().trim();
        if (TextUtils.isEmpty(phone_num)) {
            DialogUtil.showToast(this, "手机号不能为空");
        } else if (!CheckMsgUtils.isPhone(phone_num)) {
            DialogUtil.showToast(this, "请检查手机格式");
        } else {
            //发送请求
            getYzm();
        }
    }

    /**
     * 获取验证码
     */
    private void getYzm() {
        //请求方式
        int requestMethod = Request.Method.POST;

        //url
        final String url = "https://www.register-service.example/api/base/captcha";

        // The POST sends the number under tel, a type of "1", and the value of HttpUtil.getParam()
        // under code.
        Map<String, String> map = new HashMap<>();
        map.put("tel", phone_num);
        map.put("type", "1");
        map.put("code", HttpUtil.getParam());

        // The response is parsed into Yzm, and Volley calls one of the two listeners on the main
        // thread once the request on the shared queue completes.
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), requestMethod, Yzm.class, url, map,
                new Response.Listener<Yzm>() {
                    @Override
                    public void onResponse(Yzm response_yzm) {
                        // A result of 1 counts as success, and any other value shows the server's
                        // err_msg instead.
                        if (response_yzm.getResult() == 1) {
                            //成功
                            changeYzmStatu();
                            // Resetting to empty and then concatenating stores the code as a
                            // String and replaces any earlier one, so a code of 4821 becomes
                            // "4821".
                            code_yzm = "";
                            code_yzm += response_yzm.getData().getCode();
                            //验证码显示,测试用
                            if (SampleApplicationLike.isDebugs) {
                                DialogUtil.showToast(activity, code_yzm + "");
                            }
                        } else {
                            //失败
                            DialogUtil.showToast(RegisterActivity_info.this, "" + response_yzm.getErr_msg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtil.showToast(RegisterActivity_info.this, "获取验证码失败，再试一次吧");
                    }
                });
    }

    /***
     * 变更获取验证码按钮状态
     */
    private void changeYzmStatu() {
        // 变更获取验证码按钮状态
        registerTextYzm.setEnabled(false);
        // counting stops the TextWatcher from re-enabling the label while the countdown runs.
        counting = true;

        // 开始60秒倒计时
        handlerTimeTask.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Trace: the first tick, one second in, shows 60 and leaves 59, and the tick with
                // time 1 shows 1 and leaves 0. The next tick, about 61 seconds after the start,
                // re-enables the label, resets time to 60 and clears counting.
                if (time <= 0) {
                    registerTextYzm.setEnabled(true);
                    registerTextYzm.setText("获取验证码");
                    registerTextYzm.setTextColor(getResources().getColor(R.color.white));
                    time = 60;
                    counting = false;
                } else {
                    registerTextYzm.setText(time + "秒后重新发送");
                    time--;
                    // The Runnable re-posts itself for the next one-second tick.
                    handlerTimeTask.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /***
     * 点击注册按钮,校验通过后跳转至下一步
     */
    private void goToRegisterActivity() {
        // The next screen opens only when every check passes, and on a failure checkInfo has
        // already shown a toast.
        boolean flag = checkInfo();
        if (flag) {
            startActivity(new Intent(this, RegisterActivity_new.class));
        }
    }

    /**
     * 判断数据
     *
     * @return true，可以注册；false，不可以注册
     */
    private boolean checkInfo() {
        // getInfo refreshes the stored fields first, so this check and the onStop event use the
        // same values.
        getInfo();
        String num1 = registerEditPassword.getText().toString().trim();
        String num2 = registerNewEditPassword.getText().toString().trim();

        // Checks run in order and stop at the first failure, each with its own toast: phone
        // present, phone format, code present, code at least 4 characters, code equal to code_yzm,
        // passwords equal, then the password rule.
        if (TextUtils.isEmpty(phone_num)) {
            DialogUtil.showToast(this, "请输入手机号");
        } else if (!CheckMsgUtils.isPhone(phone_num)) {
            DialogUtil.showToast(this, "请检查手机格式");
        } else if (TextUtils.isEmpty(yzm_code)) {
            DialogUtil.showToast(this, "请输入验证码");
        } else if (yzm_code.length() < 4) {
            DialogUtil.showToast(this, "验证码为4位数字");
        } else if (!yzm_code.equals(code_yzm)) {
            DialogUtil.showToast(this, "验证码有误");
        } else if (!num2.equals(num1)) {
            DialogUtil.showToast(this, "两次密码不一致");
        } else if (!Contants.passIsRight(num1)) {
            DialogUtil.showToast(this, "密码必须为字母或数字组合,长度最小为6");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 获取输入信息
     */
    private void getInfo() {
        phone_num = registerEditPass.getText().toString().trim();
        yzm_code = registerEditYzm.getText().toString().trim();
        password = registerNewEditPassword.getText().toString().trim();
        password_sure = registerEditPassword.getText().toString().trim();
    }

    /**
     * Set to -1 when a field gains focus and to 1 once the keyboard scroll has run for that focus.
     */
    private int select = -1;
    /**
     * Holds the last focused input, and is null until a field gains focus.
     */
    private EditText editText;

    @Override
    protected void onStop() {
        super.onStop();
        // The event carries this layout's id as its key. It is sent each time the activity stops,
        // including when RegisterActivity_new opens over it.
        EventBusUtil.sendEvent(new Event<>(R.layout.register_info_activity, new RegisterInfoBeanEvent(phone_num, yzm_code, password, password_sure)));
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending Runnable on this handler, which stops the countdown
        // before it can update views of a destroyed activity.
        handlerTimeTask.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of Enter starts the register path and is consumed, so the focused
        // field never gets it, while the matching ACTION_UP still goes to super.
        if (KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            goToRegisterActivity();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
