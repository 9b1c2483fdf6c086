/*
 * Form for publishing a service with a title, a time and content. Tapping ll_time opens
 * TimePickUtils2, whose selected string is written into tv_time. Tapping send first passes
 * CheckInfoUtils.check, then canDO, and only then fabu, which posts the fields from getMap to the
 * add endpoint. On success the form finishes after opening Success2Activity; on failure it stays
 * open with its input kept.
 */
package com.example.administrator.szb.activity.teseservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.view.TimePickUtils2;

import java.util.HashMap;
import java.util.Map;

public class TeseFabuActivity extends MVPBaseActivity {
    private TextView bar_title;
    private EditText et_title,tv_content;
    private LinearLayout ll_time;
    private TextView tv_time;
    private Button send_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tese_fabu);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar_title=findViewById(R.id.bar_title);
        bar_title.setText("发布服务");
        et_title=findViewById(R.id.et_title);
        ll_time=findViewById(R.id.ll_time);
        tv_time=findViewById(R.id.tv_time);
        tv_content=findViewById(R.id.tv_content);
        send_btn=findViewById(R.id.send_btn);
    }

    @Override
    protected void initEvent() {
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker receives a callback that writes the chosen time string into tv_time,
                // and canDO and getMap read that text later.
                new TimePickUtils2(context, new TimePickUtils2.OnTimeSelectListener() {
                    @Override
                    public void onSelect(String time) {
                        tv_time.setText(time);
                    }
                });
            }
        });

        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInfoUtils.check(activity,iosDiaolog,send_btn, new CheckInfoUtils.OnSuccessLietener() {
                    @Override
                    public void onSuccess() {
                        if (canDO()){
                            fabu();
                        }

                    }
                });

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Fields are checked in order title, time, content, and only the first empty one is reported.
     * For example, with both title and content empty, the toast asks only for the title. Trimming
     * means text made only of spaces counts as empty.
     */
    private boolean canDO(){
        boolean can=true;
        String msg="";
        if (TextUtils.isEmpty(et_title.getText().toString().trim())){
            can=false;
            msg="请输入标题";
        }else if (TextUtils.isEmpty(tv_time.getText().toString().trim())){
            can=false;
            msg="请选择时间";
        }else if (TextUtils.isEmpty(tv_content.getText().toString().trim())){
            can=false;
            msg="请输入内容";
        }
        if (!can){
            DialogUtil.showToast(context,msg);
        }
        return can;
    }

    /**
     * Every value is trimmed, and uid comes from the stored user id.
     */
    private Map<String,Object> getMap(){
        Map<String,Object> map=new HashMap<>();
        map.put("uid", SPUtils.getUserId());
        map.put("title",et_title.getText().toString().trim());
        map.put("content",tv_content.getText().toString().trim());
        // an unlimited time choice sends no end_time
        if (!tv_time.getText().toString().trim().contains("限")){
            map.put("end_time",tv_time.getText().toString().trim());
        }
        return map;
    }
    private void fabu(){
        // Send stays disabled and the progress dialog stays shown until a callback dismisses it,
        // so one tap sends one request.
        send_btn.setEnabled(false);
        DialogUtil.showIsoProgressbar(context,"发布中");
        HttpUtils.post(activity, "https://www.app-host.example/api/Special/add", getMap(), new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                DialogUtil.dismissDialog_ios();
                send_btn.setEnabled(true);
                DialogUtil.showToast(context,result);
                // Success2Activity gets its heading and message through the "titles" and "content"
                // extras.
                Intent in=new Intent(context,Success2Activity.class);
                in.putExtra("titles","发布成功");
                in.putExtra("content","已提交，我们将很快完成审核，之后您发布的信息将被展示，请保持关注平台内容更新。");
                startActivity(in);
                // Finishing removes the filled form, so going back from the success screen does
                // not return to it.
                finish();
            }

            @Override
            public void onFailure(int requestCode, String error) {
                DialogUtil.dismissDialog_ios();
                send_btn.setEnabled(true);
                DialogUtil.showToast(context,error);
            }
        });
    }
}
