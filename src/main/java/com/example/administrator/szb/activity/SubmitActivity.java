/*
 * Single-field submit screen set up entirely from intent extras: initView reads the title, hint,
 * target URL and parameter names and fills the bar and the edit box, and initEvent wires the
 * button to a confirmation dialog. Only confirming the dialog calls requestData. requestData posts
 * the trimmed text, plus optional extra fields, to the URL from the extras and closes the screen
 * on success. Every field that requestData reads is set in initView, so initView must run before
 * any click can reach it.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;

import java.util.HashMap;
import java.util.Map;

public class SubmitActivity extends MVPBaseActivity {

    String title;
    String hint;
    String url;
    /**
     * Name of the POST parameter that carries the typed text.
     */
    String key;
    /**
     * Optional extra pair: when key_id is non-empty, key_id_value is sent under it as a second
     * parameter.
     */
    String key_id;
    String key_id_value;

    private TextView bar_title;
    private EditText editText;
    private Button btn;
    /**
     * Not a flag: when non-empty, its value is used as a parameter name whose value is the current
     * user id from SPUtils. The extra replaces this default and may be null, which
     * TextUtils.isEmpty treats as empty.
     */
    private String is_has_user="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        hint = getIntent().getStringExtra("hint");
        key = getIntent().getStringExtra("key");
        key_id = getIntent().getStringExtra("key_id");
        key_id_value = getIntent().getStringExtra("key_id_value");
        url = getIntent().getStringExtra("url");
        is_has_user = getIntent().getStringExtra("is_has_user");


        bar_title = (TextView) findViewById(R.id.bar_title);
        editText = (EditText) findViewById(R.id.editText);
        btn = (Button) findViewById(R.id.btn);

        bar_title.setText(title);
        // Without a hint extra the layout's own hint stays, and requestData later shows it as the
        // empty-input message.
        if(!TextUtils.isEmpty(hint)){
            editText.setHint(hint);
        }
    }

    @Override
    protected void initEvent() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // iosDiaolog comes from the base class and is reused on every click, so reset
                // clears the message and handler from an earlier use before it is set up again.
                iosDiaolog.reset();
                iosDiaolog.setMsgs("确认提交？");
                iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                    @Override
                    public void onClick(String name, PopupWindow dialog) {
                        requestData();
                    }
                });
                iosDiaolog.alert(btn);
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void requestData(){
        // With no url extra, confirming does nothing at all: no request and no message.
        if(!TextUtils.isEmpty(url)){
            if(TextUtils.isEmpty(editText.getText().toString().trim())){
                // Blank or whitespace-only input sends nothing and shows the field's hint as the
                // toast text.
                Toasts.show(context,editText.getHint().toString().toString());
            }else{
                Map<String,Object> params = new HashMap<>();
                params.put(key,editText.getText().toString().trim());
                if(!TextUtils.isEmpty(key_id)){
                    params.put(key_id,key_id_value);
                }
                if(!TextUtils.isEmpty(is_has_user)){
                    params.put(is_has_user,SPUtils.getUserId());
                }
                HttpUtils.post(activity, url,params,new OnResultListener(){

                    @Override
                    public void onSuccess(int requestCode, String response) {
                        finish();
                    }

                    @Override
                    public void onFailure(int requestCode, String response) {

                    }
                });
            }
        }
    }
}
