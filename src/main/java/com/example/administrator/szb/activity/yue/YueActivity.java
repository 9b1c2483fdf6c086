/*
 * Account balance and withdrawal screen. initData loads the balance and any bound Alipay account
 * from the server. The submit button validates the amount, name and account fields, asks for
 * confirmation, and then posts the withdrawal, refreshing the balance on success. Tapping the add
 * row runs Alipay account authorization on a worker thread and binds the returned account, after
 * which the account fields are reloaded. One IosDiaolog, made in initEvent, is reused for the
 * confirmation and for every result message.
 */
package com.example.administrator.szb.activity.yue;

import android.content.Intent;
import android.net.Uri;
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
import com.alipay.sdk.app.AuthTask;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.AliBean;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.SPUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class YueActivity extends MVPBaseActivity implements View.OnClickListener {

    /**
     * getAliInfo fills these with the bound account's nickname and id. Whatever they hold at
     * submit time is sent as the withdrawal's name and account.
     */
    private EditText et_name, et_phone;

    private TextView title_bar, bar_right;

    private TextView tv_yue;
    private EditText et_money;
    private LinearLayout ll_ali_container;
    private TextView tv_ali;
    private RoundedImageView head_img;
    private Button btn;
    private LinearLayout ll_add;
    private TextView tv_add;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initView() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);

        title_bar = (TextView) findViewById(R.id.bar_title);
        bar_right = (TextView) findViewById(R.id.bar_right);
        title_bar.setText("账户余额");
        bar_right.setText("余额明细");
        bar_right.setVisibility(View.VISIBLE);
        tv_yue = (TextView) findViewById(R.id.tv_yue);
        et_money = (EditText) findViewById(R.id.et_money);
        ll_ali_container = (LinearLayout) findViewById(R.id.ll_ali_container);
        tv_ali = (TextView) findViewById(R.id.tv_ali);
        head_img = (RoundedImageView) findViewById(R.id.head_img);

        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        tv_add = (TextView) findViewById(R.id.tv_add);
        btn = (Button) findViewById(R.id.btn);
    }

    @Override
    protected void initEvent() {
        // Has to exist before any click, because onClick and every request callback reuse this one
        // dialog.
        iosDiaolog = new IosDiaolog(activity);
        bar_right.setOnClickListener(this);
        btn.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        ll_add.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getYue();
        getAliInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn:
                if (check()) {
                    // Reset first, so the message and listener from an earlier use do not carry
                    // over.
                    iosDiaolog.reset();
                    iosDiaolog.setMsgs("确认提交？");
                    iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                        @Override
                        public void onClick(String str, PopupWindow popupWindows) {
                            // The withdrawal is posted only after the user taps the confirming
                            // right button.
                            tiXian();
                        }
                    });
                    iosDiaolog.alert(btn);
                }
                break;

            case R.id.bar_right:
                Intent intent = new Intent(this, YueDetailActivity.class);
                startActivity(intent);
                break;

            // Both the text and its row start the same authorization.
            case R.id.tv_add:
            case R.id.ll_add:
                // Alipay's authorization blocks until the user answers, so it runs off the main
                // thread; a granted one (9000) names the account that bindAliPay sends. The app's
                // id and signing keys are not in the repo, so the request carries none.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> auth = new AuthTask(activity).authV2("apiname=com.alipay.account.auth"
                                + "&auth_type=AUTHACCOUNT&scope=kuaijie", true);
                        // Any other status, such as a cancel, ends the thread without a message or
                        // a server call.
                        if (!"9000".equals(auth.get("resultStatus"))) return;
                        // The result is a key=value string joined by "&". Putting a scheme and "?"
                        // in front lets Uri.getQueryParameter read single fields; for example,
                        // "user_id=1&nick_name=a" yields user_id "1".
                        final Uri result = Uri.parse("alipay://auth?" + auth.get("result"));
                        // View updates and bindAliPay go back to the UI thread, because the
                        // authorization ran on a worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AliBean aliBean = new AliBean();
                                aliBean.setAli_id(result.getQueryParameter("user_id"));
                                aliBean.setNick_name(result.getQueryParameter("nick_name"));
                                aliBean.setAvatar(result.getQueryParameter("avatar"));
                                bindAliPay(aliBean);
                            }
                        });
                    }
                }).start();
                break;

            default:
                break;

        }
    }

    private void getYue() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.getUserId());
        HttpUtils.post(activity, "https://www.service.example/api/User/getYue", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                // The server's reply is shown as the balance exactly as received.
                tv_yue.setText(str);
            }

            @Override
            public void onFailure(int requestCode, String str) {

            }
        });
    }


    private void getAliInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.getUserId());
        HttpUtils.post(activity, "https://www.service.example/api/User/getAliPay", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                // A literal "null" reply is treated like no reply, so an account that is not bound
                // leaves the fields as they are.
                str = str == null||str.equals("null") ? null : str;
                if (!TextUtils.isEmpty(str)) {
                    AliBean aliBean = JSON.parseObject(str, new TypeReference<AliBean>() {
                    });
                    // The nickname goes to the name field and the account id to the account field,
                    // matching what tiXian reads.
                    et_name.setText(aliBean.getNick_name());
                    et_phone.setText(aliBean.getAli_id());

                }
            }

            @Override
            public void onFailure(int requestCode, String str) {

            }
        });
    }


    /**
     * Returns true only for a logged-in user whose amount is present and passes Contants.isNumber
     * and whose name and account are non-empty. Only the first failing check shows a message; for
     * example, an empty amount stops there without checking the other fields.
     */
    private boolean check() {
        String money = et_money.getText().toString().trim();
        String account = et_phone.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        if (CheckInfoUtils.isLogin(context)) {
            if (TextUtils.isEmpty(money) || !Contants.isNumber(money))
                DialogUtil.showToast(context, "请输入正确的金额");
            else if (TextUtils.isEmpty(name)) {
                DialogUtil.showToast(context, "请输入支付宝姓名");
            } else if (TextUtils.isEmpty(account)) {
                DialogUtil.showToast(context, "请输入支付宝账号");
            } else
                return true;
        }
        return false;
    }

    /**
     * Reads the fields again when the user confirms. The button stays disabled until either
     * callback re-enables it, so a second submit cannot start while one is pending.
     */
    private void tiXian() {
        String money = et_money.getText().toString().trim();
        String account = et_phone.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        DialogUtil.showIsoProgressbar(context, "正在提交...");
        btn.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.getUserId());
        map.put("money", money);
        map.put("account", account);
        map.put("name", name);
        HttpUtils.post(activity, "https://www.service.example/api/User/tiXian", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                btn.setEnabled(true);
                DialogUtil.dismissDialog_ios();
                // Clears the amount and reloads the balance before opening the success screen,
                // which gets its title and text through the extras.
                et_money.setText("");
                getYue();
                Intent intent=new Intent(context,Success2Activity.class);
                intent.putExtra("is_go_home",false);
                intent.putExtra("titles","提交成功");
                intent.putExtra("content","提交成功，提现金额将在3-5个工作日内提现到\n您的支付宝账号。");
                startActivity(intent);
            }

            @Override
            public void onFailure(int requestCode, String str) {
                DialogUtil.dismissDialog_ios();
                iosDiaolog.reset();
                iosDiaolog.setMsgs(str);
                // A null right-click listener makes this an information-only alert, so its button
                // cannot trigger tiXian again through the listener set at confirmation.
                iosDiaolog.setRightClick(null);
                iosDiaolog.alert(btn);
                btn.setEnabled(true);
            }
        });
    }


    /**
     * Sends the authorized account's id as "openid", along with its nickname and avatar as
     * "head_img". Both add controls stay disabled until a callback runs. On success the server's
     * message is shown and getAliInfo reloads the fields with the newly bound account.
     */
    private void bindAliPay(AliBean  aliBean){
        DialogUtil.showIsoProgressbar(context, "正在提交...");
        tv_add.setEnabled(false);
        ll_add.setEnabled(false);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.getUserId());
        map.put("openid", aliBean.getAli_id());
        map.put("nick_name", aliBean.getNick_name());
        map.put("head_img", aliBean.getAvatar());
        HttpUtils.post(activity, "https://www.service.example/api/User/bindAliPay", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                tv_add.setEnabled(true);
                ll_add.setEnabled(true);
                DialogUtil.dismissDialog_ios();
                iosDiaolog.reset();
                iosDiaolog.setMsgs(str);
                iosDiaolog.setRightClick(null);
                // The message dialog is anchored to the submit button, as it is for the other
                // messages.
                iosDiaolog.alert(btn);
                getAliInfo();
            }

            @Override
            public void onFailure(int requestCode, String str) {
                DialogUtil.dismissDialog_ios();
                iosDiaolog.reset();
                iosDiaolog.setMsgs(str);
                iosDiaolog.setRightClick(null);
                iosDiaolog.alert(btn);
                tv_add.setEnabled(true);
                ll_add.setEnabled(true);
            }
        });
    }


}
