/*
 * One screen serves three text submissions, chosen by the "who" extra: cancelling an order,
 * sending feedback, or refusing an order. hasIntent uses that code to set the empty-text message,
 * toolbar title, hint, order id and endpoint. onViewClicked checks that the text is not empty and
 * disables the button, then doSubmit posts the fields that match the same code. On success it
 * marks both product detail screens for refresh and finishes; on failure or error it enables the
 * button again.
 */
package com.example.administrator.szb.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.activity.normalproject.ProductDetail2Activity;
import com.example.administrator.szb.activity.normalproject.ProductDetailActivity;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.config.FragmentsFlag;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;

import java.util.HashMap;

public class YJFKActivity extends BaseActivity {

    @Bind(R.id.yjfk_edit_jy)
    EditText yjfkEditJy;
    @Bind(R.id.yjfk_ll_jy)
    LinearLayout yjfkLlJy;
    @Bind(R.id.yjfk_button_tj)
    Button yjfkButtonTj;

    /**
     * Read from "id_dd" in the order modes, -1 when that extra is missing; feedback mode leaves it
     * at 0.
     */
    int indent_id = 0;
    /**
     * The "who" extra, or -1 when absent. Enum ordinals are never negative, so -1 matches no
     * branch and url and message stay empty.
     */
    int code = 0;
    String message = "";

    /**
     * bind runs before hasIntent because hasIntent sets the hint on yjfkEditJy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yjfk_activity);
        ButterKnife.bind(this);
        hasIntent();
        SampleApplicationLike.getActivitiesInstance().add(this);
    }

    String url = "";//这里代表是提交订单还是提交意见反馈

    /**
     * Each branch compares code with one FragmentsFlag ordinal. Feedback mode keeps the layout's
     * hint and needs no order id.
     */
    private void hasIntent() {
        code = getIntent().getIntExtra("who", -1);
        if (code == FragmentsFlag.Activity_XMXQ.ordinal()) {
            // Shown as a toast when submit is pressed with empty text.
            message = "请输入取消订单";
            initToolbar(R.id.toolbar_include_yjfk, "取消订单");
            yjfkEditJy.setHint("请输入取消订单原因");
            indent_id = getIntent().getIntExtra("id_dd", -1);
            url = "https://www.service.example/api/Indent/cancelindent";
        } else if (code == FragmentsFlag.Activity_SZ.ordinal()) {
            message = "请输入意见反馈";
            initToolbar(R.id.toolbar_include_yjfk, "意见反馈");
            url = "https://www.service.example/api/User/addindustry";//这里是意见反馈接口
        } else if (code == FragmentsFlag.Activity_XMXQ_JJJD.ordinal()) {
            message = "请输入拒绝接单的原因";
            initToolbar(R.id.toolbar_include_yjfk, "拒绝订单");
            yjfkEditJy.setHint("请输入拒绝接单的原因");
            indent_id = getIntent().getIntExtra("id_dd", -1);
            url = "https://www.service.example/api/Indent/trunindent";
        }
    }

    @OnClick({R.id.yjfk_ll_jy, R.id.yjfk_button_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yjfk_ll_jy:
                yjfkEditJy.requestFocus();
                // Tapping the row focuses the text box and forces the soft keyboard to show.
                InputMethodManager imm = (InputMethodManager) yjfkEditJy.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.yjfk_button_tj:
                // The text is trimmed first, so "   " counts as empty and only shows the message.
                if (!TextUtils.isEmpty(yjfkEditJy.getText().toString().trim())) {
                    // Stays disabled while the request runs, so repeated taps send nothing more;
                    // the failure and error callbacks enable it again, and success finishes the
                    // screen.
                    yjfkButtonTj.setEnabled(false);
                    doSubmit();
                } else {
                    DialogUtil.showToast(this, message);
                }
                break;
        }
    }

    /**
     * The reason goes under a different key per mode: content for feedback, reasons for
     * cancelling, cause for refusing. Feedback and refusing also send the logged-in user's id.
     */
    private void doSubmit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        if (code == FragmentsFlag.Activity_SZ.ordinal()) {
            map.put("users_id", "" + SampleApplicationLike.getUserloginInstance().getId());
            map.put("content", "" + yjfkEditJy.getText().toString().trim());
        } else if (code == FragmentsFlag.Activity_XMXQ.ordinal()) {
            map.put("indent_id", "" + indent_id);
            map.put("reasons", "" + yjfkEditJy.getText().toString().trim());
        } else if (code == FragmentsFlag.Activity_XMXQ_JJJD.ordinal()) {
            map.put("indent_id", "" + indent_id);
            map.put("cause", "" + yjfkEditJy.getText().toString().trim());
            map.put("users_id", "" + SampleApplicationLike.getUserloginInstance().getId());
        }
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, ResultBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ResultBean bean = (ResultBean) response;
                // Result 1 counts as success.
                if (bean.getResult() == 1) {
                    //服务器返回成功
                    DialogUtil.showToast(YJFKActivity.this, "提交成功");
                    // These static flags tell both detail screens to refresh, because the order
                    // state has changed.
                    ProductDetailActivity.canRefresh = true;//刷新activity，订单状态发生了改变
                    ProductDetail2Activity.canRefresh = true;
                    finish();
                } else {
                    //服务器返回失败
                    Toasts.show(YJFKActivity.this, "提交异常，客官再试一次吧...", Toast.LENGTH_SHORT);
                    yjfkButtonTj.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The error toast shows the VolleyError's own text.
                Toasts.show(YJFKActivity.this, volleyError.toString() + "", Toast.LENGTH_SHORT);
                yjfkButtonTj.setEnabled(true);
            }
        });
    }
}
