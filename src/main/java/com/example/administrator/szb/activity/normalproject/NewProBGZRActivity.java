/*
 * Screen for creating a new project request or editing an existing one, with the mode chosen by
 * the "indent_id" extra: -1 means create, anything else means edit. initView reads the intent
 * extras and binds the views, and initData fetches a form definition into ywbdBean. initViewData
 * then turns that definition's list into tabs, and choosing a tab stores the entry's id in select.
 * The send button goes through CheckInfoUtils.check and canSubmit, then posts getSubmitInfo to the
 * create endpoint, or to the update endpoint after a confirmation. Both back paths go through a
 * leave-confirmation dialog on the shared iosDiaolog.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidkun.xtablayout.XTabLayout;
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
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.NumberEditText;

import java.util.HashMap;
import java.util.Map;

public class NewProBGZRActivity extends MVPBaseActivity {
    int id,uid;
    /**
     * Id of the chosen list entry; -1 means no type has been picked yet, and canSubmit rejects any
     * value below 0.
     */
    private int select=-1;
    /**
     * -1 selects create mode; any other value is the existing record that is edited and sent as
     * "id" on update.
     */
    private int indent_id=-1;
    /**
     * Only sent by requestData2, when loading an existing record.
     */
    private int genre=-1;
    private XTabLayout tabLayout;

    private EditText et_name;
    private EditText et_phone;
    private NumberEditText tv_content;
    YWBDNEWBean ywbdBean;
    private TextView tv_tips;
    private TextView bar_title;
    private LinearLayout rz_center_ll_info;
    private Button send_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pro_bgzr);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        uid=getIntent().getIntExtra("uid",0);
        id=getIntent().getIntExtra("id",-1);
        indent_id=getIntent().getIntExtra("indent_id",-1);
        genre=getIntent().getIntExtra("genre",-1);
        // A missing or negative uid is clamped to 0; for example, an extra of -5 becomes 0 before
        // it is sent as counselor_id.
        if(uid<=0){
            uid=0;
        }
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_tips.setText("");
        bar_title=(TextView)findViewById(R.id.bar_title);
        bar_title.setText("发布项目");
        tabLayout = (XTabLayout) findViewById(R.id.tabLayout);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        // The phone field starts with the stored user phone, which is why CommonPost's showTEl
        // callback leaves it alone.
        et_phone.setText(SPUtils.getDatasString("user_phone"));
        tv_content=(NumberEditText) findViewById(R.id.tv_content);
        tv_content.setMax(500);
        tv_content.setHint("请输入说明");
        setEditEvent( tv_content.getEditText(),tv_content.getEditTextId());
        send_btn=(Button)findViewById(R.id.send_btn);
        rz_center_ll_info=(LinearLayout) findViewById(R.id.rz_center_ll_info);


    }

    @Override
    protected void initEvent() {
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Tabs are added in list order by initViewData, so tab position i maps to list
                // entry i. Selecting it stores that entry's id and swaps in its warning text and
                // content hint.
                select=ywbdBean.getData().getList().get(tab.getPosition()).getId();
                tv_tips.setText(ywbdBean.getData().getList().get(tab.getPosition()).getWarnbus());
                tv_content.setHint(ywbdBean.getData().getList().get(tab.getPosition()).getDescbus());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        TextView sqxm_text_bmxy=(TextView) findViewById(R.id.sqxm_text_bmxy);
        sqxm_text_bmxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_web = new Intent(context, GZXYActivity.class);
                intent_web.putExtra("title", "保密承诺");
                intent_web.putExtra("id",2);
                startActivity(intent_web);
            }
        });

        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canSubmit is evaluated only after CheckInfoUtils.check reports success. Create
                // mode posts at once, while edit mode asks for confirmation first.
                CheckInfoUtils.check(activity, iosDiaolog, send_btn, new CheckInfoUtils.OnSuccessLietener() {
                    @Override
                    public void onSuccess() {
                        if(canSubmit()){
                            if(indent_id==-1){
                                submit("https://www.service.example/api/base/submitbusform");
                            }else{
                                // iosDiaolog is shared with back(), so its earlier message and
                                // button listeners are cleared before it is reconfigured.
                                iosDiaolog.reset();
                                iosDiaolog.setMsgs("是否确认修改项目信息？");
                                iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                                    @Override
                                    public void onClick(String text, PopupWindow popupWindows) {
                                        submit("https://www.service.example/api/Indent/updateIndent");
                                    }
                                });
                                iosDiaolog.alert(send_btn);
                            }
                        }
                    }
                },true);
            }
        });
    }

    @Override
    protected void initData() {
        // In create mode, the form is loaded by business id and the contact name is prefilled. In
        // edit mode, the title changes, the info block is shown, the tips are hidden and the saved
        // record is loaded instead.
        if(indent_id==-1){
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

    private void requestData2() {
        // The progress dialog is dismissed on both the success and error paths below.
        DialogUtil.showIsoProgressbar(this, "加载数据中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        // Besides the business id, this sends the record id, genre and current user id so the
        // server can return the saved values along with the tab list.
        map.put("business_id", id+"");
        map.put("indent_id",indent_id+"");
        map.put("genre",genre+"");
        map.put("users_id", SPUtils.getUserId() + "");
        String url = "https://www.service.example/api/Indent/getBusinessIntent";

        HttpUtil.RequestGsonPost(activity,
                SampleApplicationLike.getQueueInstance(), 1, YWBDNEWBean.class, url, map, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ywbdBean= (YWBDNEWBean) response;
                        DialogUtil.dismissDialog_ios();
                        // A result of 1 means success; any other value only shows the server's
                        // err_msg, leaving the tabs unbuilt.
                        if(ywbdBean.getResult()==1){
                            initViewData();
                        }else{
                            Toasts.show(activity, "" +ywbdBean.getErr_msg(), Toast.LENGTH_SHORT);
                        }
                    }
                }

                , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtil.dismissDialog_ios();
                        Toasts.show(activity, "网络异常", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Builds one tab per list entry and, in edit mode, fills the fields from the saved record and
     * selects the tab whose id matches select_business_id.
     */
    private void initViewData() {
        // Stays 0 in create mode, so the match check below never runs and no tab is selected by
        // this method.
        int selectTmp=0;
        if(indent_id!=-1) {
            selectTmp=ywbdBean.getData().getSelect_business_id();

            et_name.setText(ywbdBean.getData().getName());
            et_phone.setText(ywbdBean.getData().getTel());
            tv_content.setText(ywbdBean.getData().getContent());
        }
        // Defaults to the first tab when no entry id matches the saved business id.
        int index=0;
        for(int i=0;i<ywbdBean.getData().getList().size();i++){
            initTabLayout(ywbdBean.getData().getList().get(i).getTitle());
            QTLog.e("select="+selectTmp+",s="+ywbdBean.getData().getList().get(i).getId());
            // For example, with list ids [3, 7, 9] and select_business_id 7, index becomes 1.
            if(indent_id!=-1&&selectTmp==ywbdBean.getData().getList().get(i).getId()){
                index=i;
            }
        }

        QTLog.e("index="+index);
        if(indent_id!=-1){
            // Selecting the tab fires onTabSelected, which sets select to the saved business id
            // and updates the tips and hint.
            tabLayout.getTabAt(index).select();
        }
    }


    private void initTabLayout(String business) {

        tabLayout.addTab(tabLayout.newTab().setText(business));
    }

    /**
     * Loads the form definition for a new request; the response is handled the same way as in
     * requestData2.
     */
    private void requestData(int id) {
        DialogUtil.showIsoProgressbar(this, "加载数据中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", id+"");
        String url = "https://www.service.example/api/base/busform";

        HttpUtil.RequestGsonPost(activity,
                SampleApplicationLike.getQueueInstance(), 1, YWBDNEWBean.class, url, map, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ywbdBean= (YWBDNEWBean) response;
                        DialogUtil.dismissDialog_ios();
                        if(ywbdBean.getResult()==1){
                            initViewData();
                        }else{
                            Toasts.show(activity, "" +ywbdBean.getErr_msg(), Toast.LENGTH_SHORT);
                        }
                    }
                }

                , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtil.dismissDialog_ios();
                        Toasts.show(activity, "网络异常", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Returns false with no toast when the form definition never loaded. A missing type stops the
     * checks with its own message.
     */
    public boolean canSubmit(){
        boolean canDo=true;
        String tipstr="";

        if(ywbdBean==null){
            canDo=false;
        }else{

            if(select<0){
                tipstr="请选择类型";
                canDo=false;
            }
            if(!canDo){
                DialogUtil.showToast(context, tipstr);
            }else{

                // Name and phone are checked in that order, and only the first failure of the two
                // sets the message.
                if(TextUtils.isEmpty(et_name.getText().toString().trim())){
                    tipstr="请输入联系人";
                    canDo=false;
                }else if(!Contants.isMobileNO(et_phone.getText().toString().trim())){
                    tipstr="请输入正确的手机号";
                    canDo=false;
                }

                // When getMustInfo() is 1 the description is required, and this check runs after
                // the name and phone checks. Its message replaces theirs, so an empty name plus an
                // empty description shows "请输入项目说明".
                if(ywbdBean.getData().getMustInfo()==1){
                    if(TextUtils.isEmpty(tv_content.getText().toString().trim())){
                        tipstr="请输入项目说明";
                        canDo=false;
                    }
                }



                if(!canDo){
                    DialogUtil.showToast(context, tipstr);
                }
            }


        }

        return canDo;
    }

    /**
     * The endpoint is passed in by the send handler, and the request body is built by
     * getSubmitInfo.
     */
    private void submit(final String url) {
        Map<String, Object> map = getSubmitInfo();
        HttpUtils.post(activity, url, map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                // Only a new submission opens the success screen; an update just closes this
                // screen. Nothing is done on failure here.
                if(indent_id==-1){
                    Intent intent = new Intent(activity, Success2Activity.class);
                    intent.putExtra("titles", "提交成功");
                    intent.putExtra("content", "已提交，我们将很快完成审核，之后您发布的信息将被展示，请保持关注平台内容更新。");
                    startActivity(intent);
                }

                finish();
            }

            @Override
            public void onFailure(int requestCode, String response) {

            }
        });
    }

    /**
     * Create mode identifies the submitter with counselor_id and users_id. Edit mode sends only
     * the record id, and both modes add the chosen type and the trimmed form fields.
     */
    public Map<String, Object> getSubmitInfo(){
        Map<String,Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        if(indent_id==-1){
            map.put("counselor_id",uid);
            map.put("users_id", SPUtils.getUserId());
        }else{
            map.put("id",indent_id);
        }

        // Holds -1 if no tab was ever selected, but canSubmit blocks submission in that case.
        map.put("business_id", select);
        map.put("namelink", et_name.getText().toString().trim());
        map.put("tel", et_phone.getText().toString().trim());
        map.put("content", tv_content.getText().toString().trim());
        map.put("app", "android");

        return map;
    }

    /**
     * The title-bar back action and the system back key both open the same leave confirmation
     * instead of closing directly.
     */
    @Override
    public void onFinish(View view) {
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back(){
        iosDiaolog.reset();
        // Clears the right-button listener left by the update confirmation, so "继续填写" cannot
        // trigger submit.
        iosDiaolog.setRightClick(null);
        iosDiaolog.setMsgs("您的项目尚未提交,是否选择离开?");
        iosDiaolog.setLeftButton("离开");
        iosDiaolog.setRightButton("继续填写");
        // Only the left "离开" button closes the screen.
        iosDiaolog.setLeftClick(new IosDiaolog.OnIosDialogClickListener() {
            @Override
            public void onClick(String text, PopupWindow popupWindows) {
                finish();
            }
        });

        iosDiaolog.show(bar_title);
    }
}
