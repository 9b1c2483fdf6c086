/*
 * Form screen for publishing a project under the speed_id passed in the Intent. initData loads the
 * form definition: the first tip in msginfo goes into tv_tips, and the first element of data is
 * parsed into BusinessSuPei entries, one tab each. Choosing a tab records its index in select and
 * shows that entry's askfor text as the hint for the remarks field. The send button hands off to
 * SuPeiPresenter, while canSubmit and getSubmitInfo implement SuPeiView to validate the fields and
 * build the submit map. Leaving by the back key or by onFinish asks for confirmation first.
 */
package com.example.administrator.szb.activity.supei;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.GZXYActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.activity.supei.presenter.SuPeiPresenter;
import com.example.administrator.szb.activity.supei.view.SuPeiView;
import com.example.administrator.szb.bean.BusinessSuPei;
import com.example.administrator.szb.bean.Messages;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.JsonUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.view.TimePickUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuPeiNew2Activity extends MVPBaseActivity<SuPeiView, SuPeiPresenter> implements SuPeiView {

    private XTabLayout tabLayout;
    private LinearLayout ll_time;
    private TextView tv_time;
    private EditText et_name;
    private EditText et_phone;
    private EditText tv_content;
    private Button send_btn;

    private TextView tv_tips;
    private TextView bar_title;
    /**
     * Null until the form definition arrives; its indexes match the tab positions because tabs are
     * added in list order.
     */
    private List<BusinessSuPei> businessSuPei2;
    /**
     * Index of the chosen tab, or -1 while no tab has been chosen.
     */
    private int select = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_su_pei_new2);
    }

    @Override
    protected SuPeiPresenter createPresenter() {
        mPresenter = new SuPeiPresenter(this);
        return mPresenter;
    }


    @Override
    protected void initView() {
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        // Starts empty and is only filled and made visible when the server sends at least one tip.
        tv_tips.setText("");

        bar_title = findViewById(R.id.bar_title);
        bar_title.setText("发布项目");
        tabLayout = (XTabLayout) findViewById(R.id.tabLayout);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        // Prefilled with the stored user phone, which the user can still edit.
        et_phone.setText(SPUtils.getDatasString("user_phone"));
        tv_content = (EditText) findViewById(R.id.tv_content);
        setEditEvent(tv_content, R.id.tv_content);
        send_btn = (Button) findViewById(R.id.send_btn);


    }

    @Override
    protected void initEvent() {
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                select = tab.getPosition();
                // The tab position indexes businessSuPei2 directly, because initData adds one tab
                // per entry in order.
                tv_content.setHint(businessSuPei2.get(tab.getPosition()).getAskfor());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });


        //保密承诺
        TextView sqxm_text_bmxy = (TextView) findViewById(R.id.sqxm_text_bmxy);
        sqxm_text_bmxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_web = new Intent(context, GZXYActivity.class);
                intent_web.putExtra("title", "保密承诺");
                intent_web.putExtra("id", 2);
                startActivity(intent_web);
            }
        });


        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_time is the date that canSubmit requires and getSubmitInfo sends as end_time.
                TimePickUtil.initCustomTimePicker(tv_time, 0);
            }
        });


        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.send();
            }
        });

    }

    int id;

    @Override
    protected void initData() {
        // Falls back to 0 when the Intent carries no speed_id.
        id = getIntent().getIntExtra("speed_id", 0);
        mPresenter.requestUserInfo();

        HashMap<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("speed_id", id + "");
        GetJsonDataUtil.simpleMapToJsonStr(map);
        String url = "https://www.app-server.example/api/speed/speed_form";
        HttpUtils.post2(activity, url, map, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                Messages messages = JsonUtils.getMessages2(str.toString());
                String json = JsonUtils.JsonParse(messages);
                if (messages.getResult() == 1) {
                    String msgInfo = messages.getMsginfo();
                    // msginfo is read as a JSON array of strings, and only its first element is
                    // shown.
                    List<String> tips = JSON.parseArray(msgInfo, String.class);
                    if (tips != null && tips.size() > 0) {
                        tv_tips.setText(tips.get(0));
                        tv_tips.setVisibility(View.VISIBLE);
                    }


                    // data is read as a list of strings, and its first element is parsed again as
                    // the BusinessSuPei array, so the entries arrive as a serialized string inside
                    // data.
                    List<String> dataList = JSON.parseArray(json, String.class);
                    businessSuPei2 = JSON.parseArray(dataList.get(0), BusinessSuPei.class);

                    for (int i = 0; i < businessSuPei2.size(); i++) {
                        initTabLayout(businessSuPei2.get(i).getTitle());
                    }


                }

            }

            // Failures are ignored: no tabs are added, businessSuPei2 stays null, and canSubmit
            // keeps returning false.
            @Override
            public void onFailure(int requestCode, String response) {
            }
        });


    }


    private void initTabLayout(String business) {
        tabLayout.addTab(tabLayout.newTab().setText(business));
    }

    @Override
    public boolean canSubmit() {
        boolean canDo = true;
        String tipstr = "";

        // On this path no toast is shown, so sending is rejected without a message until the form
        // has loaded and a tab is chosen.
        if (businessSuPei2 == null || select == -1) {
            canDo = false;
        } else {
            if (!canDo) {
                DialogUtil.showToast(context, tipstr);
            } else {
                // Fields are checked in this order, and only the first failing field's message is
                // shown as a toast.
                if (TextUtils.isEmpty(tv_time.getText().toString().trim())) {
                    tipstr = "请选择日期";
                    canDo = false;
                } else if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    tipstr = "请输入联系人";
                    canDo = false;
                } else if (!Contants.isMobileNO(et_phone.getText().toString().trim())) {
                    tipstr = "请输入正确的手机号";
                    canDo = false;
                } else if (TextUtils.isEmpty(tv_content.getText().toString().trim())) {
                    tipstr = "请输入备注";
                    canDo = false;
                }

                if (!canDo) {
                    DialogUtil.showToast(context, tipstr);
                }
            }
        }


        return canDo;
    }

    @Override
    public Map<String, Object> getSubmitInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        // type always comes from the first entry's speed_id, whatever tab is selected.
        map.put("type", businessSuPei2.get(0).getSpeed_id());
        map.put("user_id", SPUtils.getUserId());
        map.put("contact", et_name.getText().toString().trim());
        map.put("tel", et_phone.getText().toString().trim());
        map.put("end_time", tv_time.getText().toString().trim());
        map.put("other_require", tv_content.getText().toString().trim());//其他要求
        // Builds a one-key JSON object that maps the selected entry's id to its title; for an id
        // of 5 and a title of Design the value is {"5":"Design"}.
        String project_details = "{";
        String tmp = "\"" + businessSuPei2.get(select).getId() + "\":\"" + businessSuPei2.get(select).getTitle() + "\"";
        project_details = project_details + tmp;
        project_details = project_details + "}";
        map.put("project_details", project_details);
        map.put("app", "android");
        return map;
    }

    @Override
    public void onSuccesss(String str) {
        // After showing the server message it opens the success screen and finishes, so going back
        // does not return to the filled form.
        DialogUtil.showToast(context, str);
        Intent intent = new Intent(this, Success2Activity.class);
        intent.putExtra("titles", "发布成功");
        intent.putExtra("content", "已提交，我们将很快完成审核，之后您发布的信息将被展示，请保持关注平台内容更新。");
        startActivity(intent);
        finish();
    }

    @Override
    public void onFails(String string) {

    }

    @Override
    public void showName(String names) {
        et_name.setText(names);
    }

    @Override
    public void onFinish(View view) {
        back();

    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Only the left button finishes the activity; the dialog is anchored to ll_time.
     */
    private void back() {
        iosDiaolog.setMsgs("您的项目尚未提交,是否选择离开?");
        iosDiaolog.setLeftButton("离开");
        iosDiaolog.setRightButton("继续填写");
        iosDiaolog.setLeftClick(new IosDiaolog.OnIosDialogClickListener() {
            @Override
            public void onClick(String str, PopupWindow popupWindows) {
                finish();
            }
        });

        iosDiaolog.show(ll_time);

    }


}
