/*
 * Lets the logged-in user change their password. The user fills old, new and confirm fields, and
 * the code sends old and new to the server, then reports the outcome in a toast. onCreate
 * registers the activity in the app-wide activity list and binds the views. A click on the confirm
 * button goes through requestXG, which calls doXGMM only when checkInfo accepts the input. The
 * back image finishes the activity, and clicks on the edit fields do nothing.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;

import java.util.HashMap;

/**
 * 修改密码的界面
 */
public class XGMMActivity extends BaseActivity {
    /**
     * These fields are filled by the generated ViewBinder, which writes to them directly, so they
     * stay package-visible.
     */
    @Bind(R.id.xgmm_image_fh)
    ImageView xgmmImageFh;
    @Bind(R.id.xgmm_edit_sjh)
    EditText xgmmEditSjh;
    @Bind(R.id.xgmm_edit_jmm)
    EditText xgmmEditJmm;
    @Bind(R.id.xgmm_edit_xmm)
    EditText xgmmEditXmm;
    @Bind(R.id.xgmm_edit_qrxmm)
    EditText xgmmEditQrxmm;
    @Bind(R.id.xgmm_button_qrxg)
    Button xgmmButtonQrxg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before ButterKnife.bind, because binding finds every view
        // by id in it.
        setContentView(R.layout.xgmm_activity);
        SampleApplicationLike.getActivitiesInstance().add(this);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.xgmm_image_fh, R.id.xgmm_edit_sjh, R.id.xgmm_edit_jmm, R.id.xgmm_edit_xmm, R.id.xgmm_edit_qrxmm, R.id.xgmm_button_qrxg})
    public void onViewClicked(View view) {
        // All six bound ids arrive here, but only the back image and the confirm button have a
        // case.
        switch (view.getId()) {
            case R.id.xgmm_image_fh:
                this.finish();
                break;
            case R.id.xgmm_button_qrxg:
                requestXG();
                break;
        }
    }

    /**
     * 校验输入后发送修改的请求到服务器
     */
    private void requestXG() {
        // If validation fails, checkInfo has already shown its message, so nothing more happens
        // here.
        boolean flag = checkInfo();
        if (flag) {
            doXGMM();
        }
    }

    /**
     * 向服务器的请求修改的实现
     */
    private void doXGMM() {
        // pass_left takes the field that checkInfo asks for as the old password, and pass_right
        // takes the new one. Both are trimmed the same way as during validation.
        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("code", HttpUtil.getParam());
        jsonMap.put("pass_left", xgmmEditJmm.getText().toString().trim());
        jsonMap.put("pass_right", xgmmEditXmm.getText().toString().trim());
        // The numeric id is turned into a string by concatenating an empty string.
        jsonMap.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        GetJsonDataUtil.simpleMapToJsonStr(jsonMap);
        String url = "https://www.app-host.example/api/Login/updatepass";
        HttpUtils.post2(activity, url, jsonMap, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                // The response is parsed as a ResultBean. A result of 1 counts as success, shows a
                // toast and closes the screen; any other value shows the server's message.
                ResultBean bean = JSON.parseObject(response, new TypeReference<ResultBean>() {
                });
                if (bean.getResult() == 1) {
                    Toasts.show(XGMMActivity.this, "修改成功", Toast.LENGTH_SHORT);
                    finish();
                } else {
                    // Concatenating with "" means a null err_msg is shown as the text "null"
                    // rather than throwing.
                    Toasts.show(XGMMActivity.this, bean.getErr_msg() + "", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int requestCode, String response) {
                // Any failure shows the same retry message; the response text is not read.
                Toasts.show(XGMMActivity.this, "修改失败，请稍后重试", Toast.LENGTH_SHORT);
            }
        });
    }


    /**
     * 对输入内容进行判断
     *
     * @return 输入是否有效
     */
    private boolean checkInfo() {
        // Checks run in a fixed order, and only the first failing one shows its message. For
        // example, old filled and new empty shows "请输入新密码", and the confirm field is never
        // checked. A new password rejected by Contants.passIsRight gets a dialog instead of a
        // toast.
        boolean flag = false;
        if (TextUtils.isEmpty(xgmmEditJmm.getText().toString().trim())) {
            Toasts.show(this, "请输入旧密码", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(xgmmEditXmm.getText().toString().trim())) {
            Toasts.show(this, "请输入新密码", Toast.LENGTH_SHORT);
        } else if (!Contants.passIsRight(xgmmEditXmm.getText().toString().trim())) {
            DialogUtil.showSimpleDialog(this, "密码必须是6~20位的且有字母或数字的组合");
        } else if (TextUtils.isEmpty(xgmmEditQrxmm.getText().toString().trim())) {
            Toasts.show(this, "请输入确认密码", Toast.LENGTH_SHORT);
        } else if (!xgmmEditXmm.getText().toString().trim().equals(xgmmEditQrxmm.getText().toString().trim())) {
            Toasts.show(this, "两次密码不一致", Toast.LENGTH_SHORT);
        } else {
            flag = true;
        }
        return flag;
    }

}
