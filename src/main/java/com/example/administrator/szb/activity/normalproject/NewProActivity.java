/*
 * Shows a form for publishing a new project or, when an `indent_id` extra is passed, for editing
 * an existing one. `initView` reads the extras and binds the views. `initData` then loads the
 * field definitions (new mode) or the saved record (edit mode) into `ywbdBean`, and `initViewData`
 * hands that field list to `NewProAdapter`. While the user fills the form, the adapter's callbacks
 * write each field's answer into `selectStr` by row index. On send, `canSubmit` checks `selectStr`
 * and the contact fields, and `submit` posts them as built by `getSubmitInfo`. Leaving the screen
 * by back or the title bar always asks for confirmation first.
 */
package com.example.administrator.szb.activity.normalproject;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.TimePickerView;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.GZXYActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.YWBDNEWBean;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.BottomListPop;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.MyListView;
import com.example.administrator.szb.view.NumberEditText;
import com.example.administrator.szb.view.TimePickUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewProActivity extends MVPBaseActivity {
    private TextView bar_title;
    private EditText et_name;
    private EditText et_phone;
    private NumberEditText tv_content;
    private Button send_btn;
    private MyListView listView;
    private TextView tv_tips;
    /**
     * Answer per form row, keyed by the row's index in the field list, in insertion order. The
     * value is typed text, a formatted time, or a chosen option's id as a string. A null or empty
     * value means the row is still unanswered.
     */
    private LinkedHashMap<Integer,String> selectStr= new LinkedHashMap<>();

    private LinearLayout rz_center_ll_info;
    private ScrollView scrollView2;
    private TextView sqxm_text_bmxy;
    private int uid = 0;
    private int id = 0;
    /**
     * -1 means a new project is being published; any other value switches every method here into
     * edit mode for that record.
     */
    private int indent_id=-1;
    private int genre=-1;
    YWBDNEWBean ywbdBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pro);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Missing extras fall back to 0 for uid and -1 for id, indent_id and genre; a negative uid
        // is clamped to 0 on the next lines.
        uid = getIntent().getIntExtra("uid", 0);
        id = getIntent().getIntExtra("id", -1);
        indent_id=getIntent().getIntExtra("indent_id", -1);
        genre=getIntent().getIntExtra("genre", -1);
        if (uid <= 0) uid = 0;
        scrollView2 = (ScrollView) findViewById(R.id.scrollView2);
        rz_center_ll_info = (LinearLayout) findViewById(R.id.rz_center_ll_info);
        sqxm_text_bmxy = (TextView) findViewById(R.id.sqxm_text_bmxy);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_tips.setText("");
        bar_title=(TextView)findViewById(R.id.bar_title);
        bar_title.setText("发布项目");
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        // The phone field starts with the stored user phone, so in new mode only the contact name
        // needs fetching in initData.
        et_phone.setText(SPUtils.getDatasString("user_phone"));
        tv_content = (NumberEditText) findViewById(R.id.tv_content);
        tv_content.setMax(500);
        tv_content.setHint("请输入说明");
        setEditEvent(tv_content.getEditText(),tv_content.getEditTextId());
        send_btn = (Button) findViewById(R.id.send_btn);
        listView = (MyListView) findViewById(R.id.listView);

    }

    @Override
    protected void initEvent() {
        sqxm_text_bmxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_web = new Intent(context, GZXYActivity.class);
                intent_web.putExtra("title", "保密承诺");
                intent_web.putExtra("id", 2);
                startActivity(intent_web);
            }
        });

        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form's own checks in canSubmit run only after CheckInfoUtils reports
                // success.
                CheckInfoUtils.check(activity, iosDiaolog, send_btn, new CheckInfoUtils.OnSuccessLietener() {
                    @Override
                    public void onSuccess() {
                        if (canSubmit()) {
                            // New projects are sent at once; edits first need the user to confirm
                            // in the dialog, and only its right button submits.
                            if(indent_id==-1){
                                submit("https://www.platform.example/api/base/submitbusform");
                            }else{
                                iosDiaolog.reset();
                                iosDiaolog.setMsgs("是否确认修改项目信息？");
                                iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                                    @Override
                                    public void onClick(String str, PopupWindow popupWindows) {
                                        submit("https://www.platform.example/api/Indent/updateIndent");
                                    }
                                });
                                iosDiaolog.alert(send_btn);
                            }
                        }
                    }
                }, true);
            }
        });

    }

    @Override
    protected void initData() {
        // New mode loads the empty form for business `id` and prefills the contact name. Edit mode
        // loads the saved record instead, showing the info panel and hiding the tips.
        if(indent_id==-1) {
            requestData(id);
            CommonPost.getTelName(activity, new CommonPost.GetTelNameListener() {
                @Override
                public void showName(String tname) {
                    et_name.setText(tname);
                }

                @Override
                public void showTEl(String ttel) {
                }
            });
        }else{
            bar_title.setText("修改项目信息");
            rz_center_ll_info.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.GONE);
            requestData2();
        }
    }

    /**
     * Called only after a response with result 1, so ywbdBean and its data are present. It seeds
     * selectStr with one entry per field, pre-answers them in edit mode, fills the contact fields,
     * and attaches the adapter.
     */
    private void initViewData(){
        tv_tips.setText(ywbdBean.getData().getWarnbus());

        for(int i=0;i<ywbdBean.getData().getList().size();i++){
            // Every row gets an entry, null at first, so canSubmit can report the first unanswered
            // row.
            selectStr.put(i,null);
            if(indent_id!=-1){
                // Free-text (type 1) and time (unit 3) rows keep their stored text; other rows
                // keep the chosen option's id. This matches what the click callbacks below store.
                if(ywbdBean.getData().getList().get(i).getType()==1||ywbdBean.getData().getList().get(i).getUnit()==3){
                    selectStr.put(i,ywbdBean.getData().getList().get(i).getValue());
                }else{
                    selectStr.put(i,""+ywbdBean.getData().getList().get(i).getValueId());
                }
            }
        }
        if(indent_id!=-1){
            et_name.setText(ywbdBean.getData().getName());
            et_phone.setText(ywbdBean.getData().getTel());
            tv_content.setText(ywbdBean.getData().getContent());
        }

        NewProAdapter adapter=new NewProAdapter(context,ywbdBean.getData().getList());
        adapter.setListener(new NewProAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View view) {
                final TextView editText=(TextView) view.findViewById(R.id.et_title2);
                final YWBDNEWBean.DataBean.ListBean listBean=ywbdBean.getData().getList().get(position);
                // Unit 3 rows open a time picker, and the formatted time is both displayed and
                // stored as the answer.
                if(listBean.getUnit()==3){
                    TimePickUtil.initCustomTimePicker2(context, 0, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            editText.setText(TimePickUtil.getTime(date));
                            selectStr.put(position,TimePickUtil.getTime(date));

                        }
                    });
                }else if(ywbdBean.getData().getList()!=null){
                    List<YWBDNEWBean.DataBean.ListBean.BuschoicesBean> suPeiSelect=listBean.getBuschoices();
                    if(suPeiSelect!=null) {
                        // Titles and ids are collected in parallel at the same index, so the
                        // picked position `pos` yields the shown title and the stored id. For
                        // example, picking the second title stores intList.get(1).
                        final List<String> stringList = new ArrayList<>();
                        final List<Integer> intList = new ArrayList<>();

                        for (int i = 0; i < suPeiSelect.size(); i++) {
                            stringList.add(suPeiSelect.get(i).getTitle());
                            intList.add(suPeiSelect.get(i).getId());
                        }
                        QTLog.e(stringList);
                        if (stringList.size() != 0) {
                            // No popup is shown when the field has no options, leaving its answer
                            // unchanged.
                            BottomListPop.show(listView, activity, stringList, new BottomListPop.OnItemClickListener() {
                                @Override
                                public void onItemClick(int pos) {
                                    editText.setText(stringList.get(pos));
                                    selectStr.put(position,""+intList.get(pos));
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onEditChange(int pos, String str) {
                // Typed text from input rows is stored as-is; clearing the field stores an empty
                // string, which canSubmit treats as unanswered.
                selectStr.put(pos,str);
            }
        });
        listView.setAdapter(adapter);

        // Posted rather than run directly, so the scroll to the top happens after the current
        // main-thread work that fills the list.
        scrollView2.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView2.smoothScrollTo(0,0);
            }
        },10);



    }
    /**
     * Loads the blank form definition for business `id`. The progress dialog is dismissed on both
     * success and network error, and a non-1 result shows the server's error message.
     */
    private void requestData(int id) {
        DialogUtil.showIsoProgressbar(this, "加载数据中...");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", "" + id);
        String url = "https://www.platform.example/api/base/busform";
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, YWBDNEWBean.class, url, map, new Response.Listener<YWBDNEWBean>() {

            @Override
            public void onResponse(YWBDNEWBean response) {
                ywbdBean=response;
                DialogUtil.dismissDialog_ios();
                if (ywbdBean.getResult() == 1) {
                    initViewData();
                } else {
                    Toasts.show(activity, ""+ywbdBean.getErr_msg(), Toast.LENGTH_SHORT);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DialogUtil.dismissDialog_ios();
                Toasts.show(activity, "网络异常", Toast.LENGTH_SHORT);
            }
        });

    }
    /**
     * Same flow as requestData, but it also sends the record id, genre and current user id so the
     * response carries the saved answers and contact details.
     */
    private void requestData2() {
        DialogUtil.showIsoProgressbar(this, "加载数据中...");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", "" + id);
        map.put("indent_id",""+indent_id);
        map.put("genre",""+genre);
        map.put("users_id",""+SPUtils.getUserId());
        String url = "https://www.platform.example/api/Indent/getBusinessIntent";
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, YWBDNEWBean.class, url, map, new Response.Listener<YWBDNEWBean>() {

            @Override
            public void onResponse(YWBDNEWBean response) {
                ywbdBean=response;
                DialogUtil.dismissDialog_ios();
                if (ywbdBean.getResult() == 1) {
                    initViewData();
                } else {
                    Toasts.show(activity, ""+ywbdBean.getErr_msg(), Toast.LENGTH_SHORT);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DialogUtil.dismissDialog_ios();
                Toasts.show(activity, "网络异常", Toast.LENGTH_SHORT);
            }
        });

    }
    /**
     * Returns false without a message if the form has not loaded. Rows are checked in index order
     * and the first empty one stops the check, with a message like "请选择" plus that field's title
     * for type 2 rows. The contact checks run only after all rows pass.
     */
    public boolean canSubmit(){
        boolean canDo=true;
        String tipstr="";
        if(ywbdBean==null||selectStr==null) return false;
        QTLog.e(selectStr.toString());

        List<YWBDNEWBean.DataBean.ListBean> l=ywbdBean.getData().getList();

        for(Map.Entry<Integer,String> entry:selectStr.entrySet()){
            String t="请输入";
            if(l.get(entry.getKey()).getType()==2){
                t="请选择";
            }
            tipstr=t+l.get(entry.getKey()).getTitle();
            if(TextUtils.isEmpty(entry.getValue())){
                canDo=false;
                break;
            }
        }
        if(!canDo){
            DialogUtil.showToast(context, tipstr);
            return canDo;
        }

        // The else-if shows only the name message when both name and phone are bad. A required but
        // empty description is checked afterwards and overwrites either message; for example, an
        // empty name with an empty required description shows "请输入项目说明".
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            tipstr = "请输入联系人";
            canDo = false;
        } else if (!Contants.isMobileNO(et_phone.getText().toString().trim())) {
            tipstr = "请输入正确的手机号";
            canDo = false;
        }
        if(ywbdBean.getData().getMustInfo()==1){//如果项目时说明是必填
            if (TextUtils.isEmpty(tv_content.getText().toString().trim())) {
                tipstr = "请输入项目说明";
                canDo = false;
            }
        }
        if (!canDo) {
            DialogUtil.showToast(context, tipstr);
        }
        return canDo;
    }
    /**
     * On success a new project shows the success screen before closing; an edit just closes. A
     * failure leaves the form open with the entered data.
     */
    private void submit(String url) {
        Map<String, Object> map = getSubmitInfo();

        HttpUtils.post(activity, url, map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                if(indent_id==-1) {
                    Intent intent = new Intent(activity, Success2Activity.class);
                    intent.putExtra("titles", "提交成功");
                    intent.putExtra("content", "已提交，我们将很快完成审核并对接。请保持您所提交的联系方式有效畅通并持续关注平台内容更新");
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onFailure(int requestCode, String str) {

            }
        });
    }

    /**
     * New projects carry the counselor and current user ids, while edits carry only the record id.
     * Each row's answer is sent under its field id as the key, so two rows with the same field id
     * would collapse into one entry.
     */
    public Map<String, Object> getSubmitInfo(){
        Map<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        if(indent_id==-1){
            map.put("counselor_id", uid);
            map.put("users_id",SPUtils.getUserId());
        }else{
            map.put("id",indent_id);
        }
        map.put("business_id", id);


        map.put("namelink", et_name.getText().toString().trim());
        map.put("tel", et_phone.getText().toString().trim());
        map.put("content", tv_content.getText().toString().trim());

        List<YWBDNEWBean.DataBean.ListBean> l=ywbdBean.getData().getList();
        for(Map.Entry<Integer,String> entry:selectStr.entrySet()){
            map.put(""+l.get(entry.getKey()).getId(),""+entry.getValue());
        }

        map.put("app", "android");
        return map;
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
     * Resetting and clearing the right-button click first drops whatever handler the submit
     * confirmation left on the shared dialog, so "继续填写" only dismisses it. Only the left button
     * leaves the screen.
     */
    private void back(){
        iosDiaolog.reset();
        iosDiaolog.setRightClick(null);
        iosDiaolog.setMsgs("您的项目尚未提交,是否选择离开?");
        iosDiaolog.setLeftButton("离开");
        iosDiaolog.setRightButton("继续填写");
        iosDiaolog.setLeftClick(new IosDiaolog.OnIosDialogClickListener() {
            @Override
            public void onClick(String str, PopupWindow popupWindows) {
                finish();
            }
        });
        iosDiaolog.show(bar_title);
    }

}
