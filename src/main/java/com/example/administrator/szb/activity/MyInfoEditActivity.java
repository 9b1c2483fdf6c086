/*
 * One-field edit screen whose behaviour is chosen by the intent's type code: 1 nickname, 2 email,
 * 3 signature, 4 phone. For codes 1–3 the title-bar button posts the text to update_users, flags
 * MyInfoActivity for refresh and finishes. For code 4 the field takes the current password
 * instead. That password is checked against the login endpoint together with the phone number from
 * the intent, and success moves on to TelUpdateActivity. Both paths first run the input through
 * getStr.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;

import java.util.HashMap;
import java.util.Map;

//修改
public class MyInfoEditActivity extends MVPBaseActivity {


    /**
     * bar_right is the title-bar action button (save, or "next" for code 4).
     */
    private TextView bar_title, bar_right;
    private EditText editText;
    /**
     * Field code from the intent; it defaults to 1 (nickname) when the extra is absent.
     */
    private int type;
    /**
     * Only supplied for code 4, where it is sent as "tel" in the password check.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_edit);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_right = (TextView) findViewById(R.id.bar_right);
        bar_right.setVisibility(View.VISIBLE);
        editText = (EditText) findViewById(R.id.editText);

    }


    @Override
    protected void initEvent() {
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 4 goes through password verification, and every other code posts the edit
                // directly.
                if (type == 4) {
                    requestMiMa();
                } else
                    requestUpdate();
            }
        });
    }

    @Override
    protected void initData() {

        type = getIntent().getIntExtra("type", 1);
        phone = getIntent().getStringExtra("phone");

        String title = "修改";
        String title_type = "";

        // Sets the title suffix and maximum length per field: nickname 6 characters, email 20,
        // signature 15, code 4 20. An unknown code gets no filter and an empty suffix.
        switch (type) {
            case 1: {
                title_type = "昵称";
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                break;
            }
            case 2: {
                title_type = "邮箱";
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;

            }
            case 3: {
                title_type = "个性签名";
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                break;
            }
            case 4: {
                title_type = "手机号";
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                // Masks the input, since for code 4 the field holds a password.
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

                break;
            }
        }
        bar_title.setText(title + title_type);
        editText.setHint("请输入" + title_type);

        // For code 4 the generic hint is replaced by a password prompt, and the button reads
        // "next" instead of save.
        if (type == 4) {
            editText.setHint("请输入密码");
            bar_right.setText("下一步");
        }


    }

    /**
     * Sends the checked text as "content" with the field code as "type". On success it shows the
     * server's reply, flags the profile screen and closes; on failure the screen stays open.
     */
    private void requestUpdate() {
        String str = getStr();
        if (str != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("code", HttpUtil.getParam());
            params.put("users_id", SPUtils.getUserId());
            params.put("content", str);
            params.put("type", type);
            String url = "https://www.api-host.example/api/User/update_users";

            HttpUtils.post(activity, url, params,
                    new OnResultListener() {

                        @Override
                        public void onSuccess(int requestCode, String s) {
                            Toasts.show(context, s, 1000);
                            MyInfoActivity.isNeedRefresh = true;
                            finish();
                        }

                        @Override
                        public void onFailure(int requestCode, String msg) {

                        }
                    });
        }
    }

    /**
     * Returns the trimmed text, or shows a toast and returns null. Empty text is rejected for
     * every code, code 2 must pass Contants.isEmail, and code 4 must pass Contants.passIsRight.
     * For example, "  ab  " becomes "ab" and passes for code 1.
     */
    private String getStr() {
        String str = editText.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            Toasts.show(context, "内容不能为空", 1000);
            return null;
        } else if (type == 2 && !Contants.isEmail(str)) {
            Toasts.show(context, "邮箱格式不正确", 1000);
            return null;
        } else if (type == 4 && !Contants.passIsRight(str)) {
            Toasts.show(context, "请输入6-20位数字或字母", 1000);
            return null;
        } else
            return str;

    }


    /**
     * Posts the phone, the entered password and the string "2" to the login endpoint. A success
     * reply counts as a correct password, so this screen opens TelUpdateActivity and closes; a
     * failure shows the server's message.
     */
    private void requestMiMa() {
        final String pass_str = getStr();
        if (pass_str != null) {

            Map<String, Object> map = new HashMap<>();
            map.put("code", HttpUtil.getParam());
            map.put("tel", phone);
            map.put("type", "2");
            map.put("pass", pass_str);
            final String url = "https://www.api-host.example/api/Login/login";
            HttpUtils.post(activity, url, map, new OnResultListener() {
                @Override
                public void onSuccess(int requestCode, String r) {
                    Toasts.show(context, "密码正确", 1000);
                    Intent intent = new Intent(context, TelUpdateActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(int requestCode, String msg) {

                    Toasts.show(context, msg, 1000);
                }
            });
        }
    }
}
