/*
 * Collects the user's identity choice and submits the registration, writing the chosen genre into
 * infos before sending. When infos carries a non-empty unionid it goes through CommonPost.bindWx
 * with phone, unionid and genre; otherwise it posts phone, password and type directly. Both routes
 * share one listener. On success it hands the result and phone to CommonPost.successful and
 * returns to the home screen; on failure it re-enables the button and shows the message.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.eventbus.Event;
import com.example.administrator.szb.eventbus.eventbean.RegisterInfoBeanEvent;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.FinishActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册第二步：选择身份（个人用户 / 机构顾问）后提交。
 * 从 RegisterActivity_info 进入时，手机号和密码由其 onStop 发出的 Event 送来；
 * 从 BindTelActivity（微信绑定手机）进入时，extra "infos" 带手机号和 unionid。
 */
public class RegisterActivity_new extends BaseActivity {
    private TextView bar_title;
    private RadioGroup register_rg_genre;
    private Button register_button_finish;
    /**
     * Replaced as a whole by the extra in onCreate or by the event in onDataSynEvent; the default
     * empty bean means register() always has an object to write genre into, even if neither
     * arrives.
     */
    private RegisterInfoBeanEvent infos = new RegisterInfoBeanEvent();
    /**
     * Changed only by the radio listener, so if the user never touches the group the submission
     * goes out with "1".
     */
    private String genre = "1";//1 个人用户，2 机构顾问

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        SampleApplicationLike.getActivitiesInstance().add(this);
        // Only a non-null extra replaces the default bean; a later event can still replace it
        // again.
        if (getIntent().getSerializableExtra("infos") != null) {
            infos = (RegisterInfoBeanEvent) getIntent().getSerializableExtra("infos");
        }
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("选择身份");
        register_rg_genre = (RadioGroup) findViewById(R.id.register_rg_genre);
        register_button_finish = (Button) findViewById(R.id.register_button_finish);
        findViewById(R.id.bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        register_rg_genre.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids other than these two buttons leave genre as it was.
                switch (checkedId) {
                    case R.id.register_rb_user:
                        genre = "1";
                        break;
                    case R.id.register_rb_gw:
                        genre = "2";
                        break;
                }
            }
        });
        register_button_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        findViewById(R.id.tv_user_xiyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开服务协议页面
                Intent it = new Intent(activity, GZXYActivity.class);
                it.putExtra("title", "服务协议");
                it.putExtra("id", 4);
                startActivity(it);
            }
        });
    }

    /**
     * 第一步页面填写的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(Event event) {
        // All events share one type, so the code is checked against the first step's layout id and
        // events from other pages are ignored here.
        if (event.getCode() == R.layout.register_info_activity) {
            infos = (RegisterInfoBeanEvent) event.getData();
        }
    }

    private void register() {
        // Disabled before the request so repeated taps cannot send a second registration; only the
        // failure path turns it back on.
        register_button_finish.setEnabled(false);
        DialogUtil.showIsoProgressbar(this, "注册中");
        infos.setGenre(genre);
        OnResultListener listener = new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                DialogUtil.dismissDialog_ios();
                CommonPost.successful(activity, result, infos.getPhone_num());
                goHome();
            }

            @Override
            public void onFailure(int requestCode, String message) {
                DialogUtil.dismissDialog_ios();
                register_button_finish.setEnabled(true);
                DialogUtil.showToast(activity, message);
            }
        };
        // A non-empty unionid selects the WeChat binding route, which sends no password.
        if (!TextUtils.isEmpty(infos.getUnionid())) {
            //微信登录：绑定手机号并带上身份
            CommonPost.bindWx(activity, infos.getPhone_num(), infos.getUnionid(), genre, listener);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("code", HttpUtil.getParam());
            map.put("tel", infos.getPhone_num());
            map.put("pass", infos.getPassword());
            map.put("type", genre);
            HttpUtils.post(activity, "https://www.register-service.example/api/login/register", map, listener);
        }
    }

    /**
     * 关闭登录注册页面，回到首页
     */
    private void goHome() {
        // Closes the screens tracked by FinishActivity, then opens the home screen, then finishes
        // this one.
        FinishActivity.finish();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
