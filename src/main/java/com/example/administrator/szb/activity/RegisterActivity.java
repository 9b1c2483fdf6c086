/*
 * Registration screen where the user enters a phone number, an SMS verification code, a password
 * and its confirmation, picks one of two account kinds shown as tabs, and submits. Tapping the
 * code button validates the phone number, starts a countdown on the button and requests a code,
 * which is kept in a static field. Tapping register copies the inputs into register_info and
 * checks them in order against that code and the password rules, then posts the registration. On
 * success it binds the JPush registration id to the new account, logs into JMessage and stores the
 * user globally; the binding reply then saves the user locally and opens HomeActivity.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.Login;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.bean.Yzm;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.CheckMsgUtils;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.SharedPreferencesUtil;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.util.TokenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity{
    @Bind(R.id.register_user)
    TextView registerUser;
    @Bind(R.id.register_gw)
    TextView registerGw;
    @Bind(R.id.register_user_view)
    TextView registerUserView;
    @Bind(R.id.register_gw_view)
    TextView registerGwView;
    @Bind(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @Bind(R.id.edit_paseeword)
    EditText editPaseeword;
    @Bind(R.id.edit_yzm)
    EditText editYzm;
    @Bind(R.id.editText5)
    EditText editText5;
    @Bind(R.id.get_yzm)
    TextView getYzm;
    @Bind(R.id.botton_register)
    Button bottonRegister;
    @Bind(R.id.tv_user_xiyi)
    TextView tvUserXiyi;
    @Bind(R.id.backlogin)
    ImageView backlogin;
    /**
     * Not bound by ButterKnife; initToolbar looks it up by id.
     */
    Toolbar toolbar;
    //手机号码
    String phoneNumber;
    //验证码
    String yzm;
    //密码
    String password;
    //重复密码
    String sure_paseeword;
    //倒计时
    int time=60;
    /**
     * Runs the countdown runnable on the thread that created the activity; onDestroy removes its
     * pending posts, and the countdown state lives in the time field.
     */
    private final Handler handlerTimeTask=new Handler();
    @Bind(R.id.textView10)
    TextView textView10;
    /**
     * Static, so the last received code outlives this activity instance. It stays null until a
     * captcha request succeeds, and while it is null checkInfo rejects every entered code.
     */
    private static String yzm_code=null;
    //0是用户1是各位
    private int type_user_or_gw=0;
    //存用户输入的所有信息：手机号、验证码、密码、确认密码
    private ArrayList<String> register_info=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before initView and setTypeUserOrGw, because both set listeners on the
        // bound fields.
        ButterKnife.bind(this);
        initToolbar();
        initView();
        setTypeUserOrGw();
        SampleApplicationLike.getActivitiesInstance().add(this);
    }

    private void initView() {
        // The code and register buttons are wired by hand here, while the agreement link and back
        // icon go through @OnClick.
        getYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestYzm();

            }
        });
        bottonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The registration request is sent only when every check passes; checkInfo itself
              // shows the dialog for the first failed check.
              boolean isOk= checkInfo();
                if(isOk)
                   requsetRegister();
            }
        });
    }

    /**
     * 检查输入的数据
     */
    private boolean checkInfo() {
        // Refills register_info from the fields so indices 0 to 3 reflect the current text;
        // without it, get(0) would throw on an empty list.
        getInfo();
        boolean  flag= CheckMsgUtils.isMobileNO(register_info.get(0));
         if(!flag){
              DialogUtil.showSimpleDialog(RegisterActivity.this,"手机号码格式不正确！");
           }
        else if(TextUtils.isEmpty(register_info.get(1))){
            DialogUtil.showSimpleDialog(RegisterActivity.this,"请填写验证码");
         }
        else if(yzm_code==null||(!(register_info.get(1)).equals(yzm_code)&&!TextUtils.isEmpty(yzm_code))){
            DialogUtil.showSimpleDialog(RegisterActivity.this,"验证码有误！");
        }
        else if(TextUtils.isEmpty(register_info.get(2))){
            DialogUtil.showSimpleDialog(RegisterActivity.this,"请输入密码");
        }
        else{
             // The password must satisfy the letters-and-digits pattern and be at least 8
             // characters long; a 7-character password such as abc1234 is rejected by the length
             // test.
             boolean match= CheckMsgUtils.match("^[A-Za-z0-9]+",register_info.get(2));
            if (!match||register_info.get(2).length()<8) {
                DialogUtil.showSimpleDialog(RegisterActivity.this,"密码必须是8~20位的字母或数字的组合");
            }
         else if(TextUtils.isEmpty(register_info.get(3))){
                DialogUtil.showSimpleDialog(RegisterActivity.this,"请输入确认密码");
            }
            else{
            // This is the only branch that returns true; every other path shows exactly one dialog
            // and falls through to false.
            if(register_info.get(2).equals(register_info.get(3))){
                return true;
            }else {
                DialogUtil.showSimpleDialog(RegisterActivity.this,"两次输入的密码不一致，请重新输入！");

            }
            }
        }
        return false;
    }

    /**
     * 请求注册
     */
    private void requsetRegister() {
        // The progress dialog stays up through the follow-up binding request; it is dismissed in
        // the failure branches here and in requestBD's callbacks.
        DialogUtil.showIsoProgressbar(this,"注册中。。。");
        final Map<String ,String > map  = new HashMap<String, String>();
        String code = TokenUtil.md5("szb").substring(0, 8);
        String pass = register_info.get(2);
        String tel = register_info.get(0);
        map.put("code", HttpUtil.getParam());
        // Maps the tab choice to the server's type value: the user tab (0) sends "1", the other
        // tab (1) sends "2".
        map.put("type", ""+(type_user_or_gw+1));
        map.put("pass", pass);
        map.put("tel", tel);
        String jsonStr = GetJsonDataUtil.simpleMapToJsonStr(map);//将map转换成JsonStr
        HttpUtil.RequestGsonPost(activity,
                SampleApplicationLike.getQueueInstance(),1, Login.class,
                "https://www.app-service.example/api/login/register",map
                , new Response.Listener<Login>() {
                    @Override
                    public void onResponse(Login result) {
                        // A result of 0 means failure and carries err_msg; any other value is
                        // handled as success.
                        if(result.getResult()==0){
                            DialogUtil.dismissDialog_ios();
                            Toasts.show(RegisterActivity.this,""+result.getErr_msg(),Toast.LENGTH_SHORT);
                        }else{
                            // The phone number is copied into the returned info before requestBD,
                            // so the user record that requestBD saves locally includes it.
                            result.getData().getInfo().setTel_number(register_info.get(0));
                             //  注册成功后绑定极光推送ID
                                   requestBD(result);
                            //注册成功后自动登录极光客服
                              requestLoginJG(result.getData().getJpushpass());
                            //保存登录的数据，有了id，就可以访问一些需要登录的数据
                            SampleApplicationLike.setUserloginInstance(result.getData());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String err=error.toString();
                        DialogUtil.dismissDialog_ios();
                        Toasts.show(RegisterActivity.this,""+err,Toast.LENGTH_SHORT);
                    }
                });

    }
    /**
     *  注册成功后自动登录极光客服
     */

    private void requestLoginJG(String JGpassword) {
        // Logs in with the phone number as the user name and the password returned by
        // registration; the outcome is only logged, so a failed login does not stop the flow.
        JMessageClient.login(register_info.get(0), JGpassword, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMsg) {
                Log.e("pdf", "gotResult: "+responseCode +"     "+responseMsg);
            }
        });
    }

    /**
     * Binds this device's JPush registration id to the new user, sending the user id as both
     * users_id and service_id. On result 1 it saves the user under the application key, opens
     * HomeActivity and closes the dialog.
     */
    private void requestBD(final Login result) {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("code", HttpUtil.getParam());
        map1.put("users_id", "" + result.getData().getId());
        map1.put("register_id", "" + JPushInterface.getRegistrationID(RegisterActivity.this));
        map1.put("service_id", "" + result.getData().getId());
        String s = GetJsonDataUtil.simpleMapToJsonStr(map1);
        String bd_url = "https://www.app-service.example/api/Login/addfregister";
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, ResultBean.class, bd_url, map1, new Response.Listener<ResultBean>() {
            @Override
            public void onResponse(ResultBean bean) {
                // Success here is result 1, unlike the registration reply, which is tested against
                // 0.
                if (bean.getResult() == 1) {
                    try {
                        //注册登录以后，直接将用户信息保存在本地
                        SharedPreferencesUtil.savaData(RegisterActivity.this, result.getData(), SampleApplicationLike.getKey());
                        Intent toHome = new Intent(RegisterActivity.this, HomeActivity.class);
                        startActivity(toHome);
                        DialogUtil.dismissDialog_ios();
                     }catch (Exception e){
                        Toasts.show(RegisterActivity.this,""+e.toString(),Toast.LENGTH_SHORT);
                    }
                }else{
                 DialogUtil.dismissDialog_ios();
                 Toasts.show(RegisterActivity.this,""+bean.getErr_msg(),Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DialogUtil.dismissDialog_ios();
                Toasts.show(RegisterActivity.this,""+volleyError.toString(),Toast.LENGTH_SHORT);
            }
        });
    }


    /**
     * 请求验证码
     */
    private void requestYzm() {
      // Refreshes register_info the same way as checkInfo, but only the phone number is validated
      // before a code is requested.
      getInfo();
      boolean  flag= CheckMsgUtils.isMobileNO(register_info.get(0));
      if(!flag){
           DialogUtil.showSimpleDialog(RegisterActivity.this,"手机号码格式不正确");
        }else {
//          先改变验证码的状态
              changeYzmStatu();
//           再向服务器发送请求
             getYzm();
        }

    }

    private void getYzm() {
        Map<String ,String > map  = new HashMap<String, String>();
        map.put("tel", register_info.get(0));
        map.put("type", "1");
        map.put("code", HttpUtil.getParam());
        HttpUtil.RequestGsonPost(activity,
                SampleApplicationLike.getQueueInstance(),1, Yzm.class,
                "https://www.app-service.example/api/base/captcha",map
                , new Response.Listener<Yzm>() {
                    @Override
                    public void onResponse(Yzm yzmResult) {
                        if(yzmResult.getResult()==1){
                            // The code is turned into a string so checkInfo can compare it with
                            // the trimmed input using equals.
                            yzm_code= ""+yzmResult.getData().getCode();
                        }else{
                            Toasts.show(RegisterActivity.this,""+yzmResult.getErr_msg(),Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                       String err=error.toString();
                       Toasts.show(RegisterActivity.this,""+err,Toast.LENGTH_SHORT);
                       // Setting time to 0 makes the next countdown tick take the reset branch,
                       // which re-enables the button within about a second instead of after the
                       // full minute.
                       time=0;
                    }
                });
    }

    /**
     *验证码的状态改变
     */
    private void changeYzmStatu() {
//        先将获取验证码的按钮改为不可点
        getYzm.setEnabled(false);
        // Trace with time=60: the first tick, one second after the tap, shows 60, reschedules
        // itself and decrements. Each later tick shows one less. The tick that finds 0, about 61
        // seconds after the tap, re-enables the button and restores 60 for the next round.
        handlerTimeTask.postDelayed(new Runnable() {
            @Override
            public void run() {
                //                倒计时
                //设置定时
                if(time<=0){
                    getYzm.setEnabled(true);
                    getYzm.setText("获取验证码");
                    getYzm.setTextColor(getResources().getColor(R.color.tab_choose));
                    time=60;
                }else{
                    getYzm.setText(time+"秒后重新发送");
                    getYzm.setTextColor(getResources().getColor(R.color.gray66));
                    // The runnable re-posts itself through this, so one chain of ticks continues
                    // until the reset branch stops posting.
                    handlerTimeTask.postDelayed(this, 1000);
                    time--;
                }
            }
        }, 1000);
    }


    /**
     * Alternative set of checks: the phone number must be exactly 11 characters and each field
     * non-empty; it returns false after showing the first failing dialog.
     */
    private boolean fliterInfo() {
//      手机号不能为空并且是11位
        if(register_info.get(0).equals("")||register_info.get(0)==null||register_info.get(0).length()!=11){
            DialogUtil.showSimpleDialog(RegisterActivity.this,"手机号不能为空且为11位数字");
            return false;
        }
//        验证码不能为空
        if(register_info.get(1).equals("")||register_info.get(1)==null){
            DialogUtil.showSimpleDialog(RegisterActivity.this,"验证码不为空");
            return false;
        }

//        密码不能为空
        if(register_info.get(2).equals("")||register_info.get(2)==null){
            DialogUtil.showSimpleDialog(RegisterActivity.this,"密码不能为空");
            return false;
        }
//        确认密码不能为空
        if(register_info.get(3).equals("")||register_info.get(3)==null){
            DialogUtil.showSimpleDialog(RegisterActivity.this,"确认密码不能为空");
            if(register_info.get(3)!=null&&register_info.get(2).equals(register_info.get(3))){
                DialogUtil.showSimpleDialog(RegisterActivity.this,"两次密码不一致");
            }
            return false;
        }
        return true;
    }

    /**
     * 改变注册框登录类型状态
     */
    private void setTypeUserOrGw() {
        // Each tab acts only when the other kind is currently selected, so tapping the tab that is
        // already active changes nothing.
        registerUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if(type_user_or_gw==1){
//                   说明是各位改为用户
                     changeStatu(type_user_or_gw);
                }

            }
        });
        registerGw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type_user_or_gw==0){
//                   说明是用户改为各位
                    changeStatu(type_user_or_gw);
                }
            }
        });
    }

    /**
     * The parameter is the current selection and hides the field of the same name. The method
     * highlights the other tab and writes the flipped value to the field; for example, 0
     * highlights the second tab and stores 1.
     */
    private void changeStatu(int type_user_or_gw) {
        if(type_user_or_gw==0){
//         点击各位按鈕，如果是用戶，改变用戶與各位的样式
            registerGw.setTextColor(getResources().getColor(R.color.tab_choose));
            registerGwView.setVisibility(View.VISIBLE);
            registerUser.setTextColor(getResources().getColor(R.color.toolbar_home));
            registerUserView.setVisibility(View.INVISIBLE);
            this.type_user_or_gw=1;
        }else if(type_user_or_gw==1){
            registerGw.setTextColor(getResources().getColor(R.color.toolbar_home));
            registerGwView.setVisibility(View.INVISIBLE);
            registerUser.setTextColor(getResources().getColor(R.color.tab_choose));
            registerUserView.setVisibility(View.VISIBLE);
            this.type_user_or_gw=0;
        }
    }

    /**
     * Uses the toolbar as the action bar with no up arrow, an empty title and a white background.
     */
    private void initToolbar() {
        // 找到Toolbar 并且将它设置为activity的actionbar
        toolbar = (Toolbar) findViewById(R.id.register_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        actionBar.setTitle("");
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
    }
    /**
     * 获取各个框的输入信息
     *
     */
    private void getInfo(){
   // Clearing first keeps exactly four entries in a fixed order: phone, code, password,
   // confirmation. Trimming means leading or trailing spaces never reach the checks or the
   // request.
   register_info.clear();
        phoneNumber=editPhoneNumber.getText().toString().trim();
        password=editPaseeword.getText().toString().trim();
        yzm=editYzm.getText().toString().trim();
        sure_paseeword=editText5.getText().toString().trim();
        register_info.add(phoneNumber);
        register_info.add(yzm);
        register_info.add(password);
        register_info.add(sure_paseeword);

    }
    @Override
    public void onDestroy() {
        // Removes pending countdown ticks so none runs against this screen's views after it is
        // destroyed.
        handlerTimeTask.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The view binder also routes both ids here through debounced listeners, and the switch picks
     * the action by view id.
     */
    @OnClick({R.id.tv_user_xiyi, R.id.backlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_xiyi:
                //打开服务协议页面
                Intent it = new Intent(RegisterActivity.this, GZXYActivity.class);
                it.putExtra("title", "示例应用服务协议");
                it.putExtra("id",4);
                startActivity(it);
                break;
            case R.id.backlogin:
                // Closes only this screen and returns to whatever started it.
                RegisterActivity.this.finish();
                break;

        }
    }
}
