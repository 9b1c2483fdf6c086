/*
 * Builds and submits a project-publishing form whose fields come from the server. initData posts
 * speed_id to the form endpoint and parses a two-element array: field definitions into
 * businessSuPei, and per-title dropdown options into listMap. initDatas then seeds select with one
 * null per field and binds an adapter whose click and edit callbacks write each row's value into
 * select by position. canSubmit and getSubmitInfo read select together with the fixed date, name,
 * phone and remark inputs to validate and build the request map, while the send button hands off
 * to the presenter. Both back paths go through a leave-confirmation dialog.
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
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.TimePickerView;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.GZXYActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.activity.supei.presenter.SuPeiPresenter;
import com.example.administrator.szb.activity.supei.view.SuPeiView;
import com.example.administrator.szb.bean.BusinessSuPei;
import com.example.administrator.szb.bean.BusinessSuPeiSelect;
import com.example.administrator.szb.bean.Messages;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.JsonUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.BottomListPop;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.view.MyListView;
import com.example.administrator.szb.view.TimePickUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 分拨-发布项目
 */

public class SuPeiNewActivity extends MVPBaseActivity<SuPeiView, SuPeiPresenter> implements SuPeiView {

    private TextView bar_title;
    private TextView sqxm_text_bmxy;
    private TextView tv_tips;
    private LinearLayout ll_time;
    private TextView  tv_time;
    private EditText et_name;
    private EditText et_phone;
    private EditText tv_content;
    private Button send_btn;
    private MyListView listView;
    /**
     * Field definitions parsed from the response's first element; a field's index here is its
     * adapter position and its key in select.
     */
    List<BusinessSuPei> businessSuPei;//业务需求数据
    /**
     * Dropdown options grouped by field title; stays null when the server sends "[]" for the
     * second element.
     */
    BusinessSuPeiSelect listMap;//业务需求下拉选择

    /**
     * Keys are field positions and a null value means unfilled; LinkedHashMap keeps list order, so
     * canSubmit reports the first empty field in on-screen order and getSubmitInfo walks fields in
     * that order.
     */
    private LinkedHashMap<Integer, String> select = new LinkedHashMap<>();//这个数集合用来存储输入框中的值
    /**
     * Defaults to 1 when the extra is absent; only the value 3 makes the remark required in
     * canSubmit.
     */
    private int mold = 1;
    /**
     * Defaults to 0; sent as speed_id when loading the form and as type when submitting.
     */
    private int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_su_pei_new);
    }


    @Override
    protected SuPeiPresenter createPresenter() {
        mPresenter = new SuPeiPresenter(this);
        return mPresenter ;
    }

    @Override
    protected void initView() {
        sqxm_text_bmxy = (TextView) findViewById(R.id.sqxm_text_bmxy);//查看物控师保密承诺
        id = getIntent().getIntExtra("speed_id",0);//分拨项目ID
        mold = getIntent().getIntExtra("mold",1);//判断是备注必填项还是选填项
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_tips.setText(""); //由接口返回
        tv_tips.setVisibility(View.GONE); //由接口返回是否显示这个提示
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("发布项目");
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_time=(TextView) findViewById(R.id.tv_time);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        // Prefills the phone with the stored user phone so the user usually only confirms it.
        et_phone.setText(SPUtils.getDatasString("user_phone"));
        tv_content = (EditText) findViewById(R.id.tv_content);
        setEditEvent(tv_content, R.id.tv_content);
        send_btn = (Button) findViewById(R.id.send_btn);
        listView= (MyListView) findViewById(R.id.listView);

    }

    @Override
    protected void initEvent() {
        sqxm_text_bmxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_web=new Intent(context,GZXYActivity.class);
                intent_web.putExtra("title","保密承诺");
                intent_web.putExtra("id",2);
                startActivity(intent_web);
            }
        });
        ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date ends up in tv_time, which canSubmit requires and getSubmitInfo
                // sends as end_time.
                TimePickUtil.initCustomTimePicker(tv_time,0);
            }
        });
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.send();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.requestUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        params.put("speed_id", "" + id);

        String s = GetJsonDataUtil.simpleMapToJsonStr(params);//将表单中的数据转换成

        String url= "https://www.api-host.example/api/speed/speed_form";
        HttpUtils.post2(activity, url, params, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                // messageinfo is expected to be a JSON array of two strings: index 0 holds the
                // field list, index 1 the select options or "[]".
                Messages messages = JsonUtils.getMessages2(response.toString());
                String messageinfo = JsonUtils.JsonParse(messages);
                if(messages.getResult()==1){
                    // The first msginfo string becomes the tip only when it exists and is
                    // non-empty; otherwise the tip stays hidden as set in initView.
                    List<String> msginfo = JSON.parseArray(messages.getMsginfo(), String.class);
                    if (msginfo!=null && msginfo.size()>0 && (msginfo.get(0).length())>0) {
                        tv_tips.setText(msginfo.get(0));
                        tv_tips.setVisibility(View.VISIBLE);
                    }
                    List<String> liststr = JSON.parseArray(messageinfo, String.class);
                    businessSuPei = JSON.parseArray(liststr.get(0), BusinessSuPei.class);
                    // "[]" is an array, not an object, so it is swapped for null before parsing;
                    // fastjson then returns null for listMap and dropdown rows simply show
                    // nothing.
                    if(liststr.get(1).equals("[]")){
                        liststr.set(1,null);
                    }
                    listMap = JSON.parseObject(liststr.get(1), new TypeReference<BusinessSuPeiSelect>() {

                    });
                    // Runs only when result is 1; on any other result businessSuPei stays null and
                    // canSubmit keeps returning false.
                    initDatas();
                }
            }
            @Override
            public void onFailure(int requestCode, String str) {
                DialogUtil.showToast(context, str);

            }
        });
    }
    protected void initDatas() {
        // Every field gets a null entry so untouched rows still fail validation; three fields give
        // {0=null, 1=null, 2=null}.
        for (int i = 0; i < businessSuPei.size(); i++) {
            select.put(i,null);
        }

        SuPeiAdapter adapter = new SuPeiAdapter(context, businessSuPei);
        adapter.setListener(new SuPeiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, final View view) {
                QTLog.e(position + "," + businessSuPei.get(position).getDatatype());
                final TextView editText = (TextView) view.findViewById(R.id.et_title2);
                // Datatype 4 rows open a date picker; the formatted date is shown in the row and
                // stored as the value.
                if (businessSuPei.get(position).getDatatype() == 4) {//时间选择器逻辑
                    TimePickUtil.initCustomTimePicker2(context,0, new TimePickerView.OnTimeSelectListener() {

                        @Override
                        public void onTimeSelect(Date date, View v) {
                            editText.setText(TimePickUtil.getTime(date));
                            select.put(position, TimePickUtil.getTime(date));
                        }
                    });
                } else if (businessSuPei.get(position).getDatatype() == 1) {//下拉框逻辑--直接点击
                        QTLog.e(businessSuPei.get(position).getDatatype());
                    if (listMap != null) {
                        List<BusinessSuPeiSelect.SelectItem> temp = listMap.getSelect().get(businessSuPei.get(position).getTitle());
                        if(temp!=null){
                        final List<String> stringList = new ArrayList<>();
                        for (int i = 0; i < temp.size(); i++) {
                            stringList.add(temp.get(i).getTitle());
                        }
                        QTLog.e(stringList);
                            if (stringList.size() != 0) {
                                BottomListPop.show(listView, SuPeiNewActivity.this, stringList, new BottomListPop.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int pos) {
                                        // pos indexes stringList, which was built in the same
                                        // order as temp, so the shown title and the stored value
                                        // always match.
                                        editText.setText(stringList.get(pos));
                                        select.put(position, stringList.get(pos));
                                    }
                                });
                            }
                        }
                    }
                }
            }

            @Override
            public void onEditChange(int pos, String str) {//这个方法是将edittext输入框中的内容改变（输入）的时候把值存在集合select中--也就是说不是退出输入框才开始存值的
                QTLog.e(pos + ":" + str);
                select.put(pos, str);
            }
        });
        listView.setAdapter(adapter);
    }




    /**
     * Checks in a fixed order and stops at the first failure with one toast: dynamic fields, then
     * date, name and phone, then the remark when mold is 3; returns false silently if the form
     * never loaded.
     */
    @Override
    public boolean canSubmit() {
        boolean b=true;
        String dialogTip="";
        if(businessSuPei!=null && select!=null ) {
            QTLog.e(select.toString());
            for (Map.Entry<Integer, String> entry : select.entrySet()) {
                if (TextUtils.isEmpty(entry.getValue())) {
                    b = false;
                    //b这个变量判断是否填吧请填吧
                    dialogTip = businessSuPei.get(entry.getKey()).getAskfor() + businessSuPei.get(entry.getKey()).getTitle();
                    if (businessSuPei.get(entry.getKey()).getMold()==1){
                        dialogTip = businessSuPei.get(entry.getKey()).getAskfor();
                    }
                    break;
                }
            }
            if(!b){
                DialogUtil.showToast(context, dialogTip);
                return b;
            }

            // The else-if chain means only the first missing value among date, name and phone is
            // reported.
            if(TextUtils.isEmpty( tv_time.getText().toString().trim())){
                b=false;
                dialogTip="请选择日期";
            }else  if(TextUtils.isEmpty( et_name.getText().toString().trim())){
                b=false;
                dialogTip="请输入联系人";

            }else if(!Contants.isMobileNO(et_phone.getText().toString().trim())){
                b=false;
                dialogTip="请输入正确的手机号";
            }
            if(!b){
                DialogUtil.showToast(context, dialogTip);
                return b;
            }

            // The remark is checked last and only for mold 3; for other values it may be empty.
            if(mold==3){
                if (TextUtils.isEmpty(tv_content.getText().toString().trim())) {
                    DialogUtil.showToast(context, "请输入备注");
                    return false;
                }
            }


            return true;
        }
        return false;
    }

    @Override
    public Map<String, Object>getSubmitInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        params.put("type", id);
        params.put("user_id", SPUtils.getUserId());//用户id
        params.put("contact", et_name.getText().toString().trim());//联系人
        params.put("tel", et_phone.getText().toString().trim());//联系电话
        params.put("end_time", tv_time.getText().toString().trim());//截稿时间
        params.put("other_require", tv_content.getText().toString().trim());//其他要求
        String str ="{";
        Map<Integer, String> map = new HashMap<Integer, String>();
        int n = 0;
        for (Map.Entry<Integer, String> entry : select.entrySet()) {
            String temp=  "\"" + businessSuPei.get(entry.getKey()).getTitle()+ "\":\"" +entry.getValue() + "\""  ;
            // The map is keyed by field id, so two fields sharing an id keep only the later value.
            map.put(businessSuPei.get(entry.getKey()).getId(), entry.getValue()+businessSuPei.get(entry.getKey()).getUnits() );
            if(n != select.size()-1){
                temp+=",";
            }
            str += temp;
            n++;
        }
        str +="}";
        // project_details is left out entirely when the form has no dynamic fields.
        if (map.size() !=0) {
            params.put("project_details", JSON.toJSON(map));
        }
        params.put("app", "android");

        return params;
    }

    /**
     * The activity finishes after opening the success page, so going back from there does not
     * return to the filled form.
     */
    @Override
    public void onSuccesss(String str) {
        DialogUtil.showToast(context, str);
        Intent intent_suc=new Intent(this, Success2Activity.class);
        intent_suc.putExtra("titles","发布成功");
        startActivity(intent_suc);
        finish();
    }

    @Override
    public void onFails(String string) {
        DialogUtil.showToast(context, string);
    }

    @Override
    public void showName(String names) {
        et_name.setText(names);
    }

    @Override
    public void onFinish(View view) {
        // The toolbar back and the system back key share back(), so neither leaves without the
        // dialog.
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Only the left button ("离开") gets a handler here, and it finishes the activity; the dialog is
     * anchored to ll_time.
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
