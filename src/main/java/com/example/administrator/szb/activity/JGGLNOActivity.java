/*
 * Edits an organisation profile: it shows the company, work phone, short name and city from the
 * GWXQBean held by JGGLYESActivity, lets the user change the two introduction texts, and posts
 * them to the server. onCreate binds the views before initToolbar, which wires both the back
 * button and the submit button5. Submitting runs checkInfo and then a confirmation popup, and only
 * the popup's confirm button calls doUpData. That request reuses the company, phone and city
 * number from gwxqBean and closes the screen when the result is 1.
 */
package com.example.administrator.szb.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.GWXQBean;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.ScreenExpressionUtils;
import com.example.administrator.szb.util.StatusBarUtil;
import com.example.administrator.szb.util.Toasts;
import com.example.zhouwei.library.CustomPopWindow;
import com.jph.takephoto.app.TakePhotoActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class JGGLNOActivity extends TakePhotoActivity {

    @Bind(R.id.textView82)
    TextView textView82;
    @Bind(R.id.textView104)
    TextView textView104;
    @Bind(R.id.editText3)
    EditText editText3;
    @Bind(R.id.textView112)
    TextView textView112;
    @Bind(R.id.button5)
    Button button5;
    @Bind(R.id.editText4)
    EditText editText4;
    CustomPopWindow popWindow;
    @Bind(R.id.jiancheng)
    TextView jiancheng;
    private ArrayList<String> jjgl_info = new ArrayList<>();
    GWXQBean gwxqBean;
    String iconPath = "";



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jggl_no_activity);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must come before initToolbar, which sets a listener on button5.
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        StatusBarUtil.setColor(this, R.color.basecolor, 0);
        initToolbar(R.id.jggl_toolbar_include, "机构编辑");
        initView();
    }

    /**
     * Finds the title and back views inside the included toolbar layout; besides the back handler
     * it attaches the submit action to button5, so it needs the bound views.
     */
    public void initToolbar(int layout_toolbar, String title) {
        View toolbar = findViewById(layout_toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        textView.setText(title);
        toolbar.findViewById(R.id.toolbar_fh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                requestUpData();
            }
        });
    }

    ArrayList<String> ming_pian_info_rz = new ArrayList<>();
    String city_id="0";

    /**
     * 校验输入后弹窗确认提交
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void requestUpData() {
        boolean flag = checkInfo();
        if (flag) {
            // The popup is 324 by 164 dp, converted to pixels for this screen's density; the
            // callback fills its title, question, confirm and cancel texts.
            DialogUtil.showPopupwindow(this, R.layout.popuwindow_tcdl, ScreenExpressionUtils.dip2px(this, 324), ScreenExpressionUtils.dip2px(this, 164), R.layout.sz_activity, new BaseActivity.CallbackPopuwindow() {
                @Override
                public void doSomeThing(View view) {
                    ((TextView) view.findViewById(R.id.textView14)).setText("修改资料");
                    ((TextView) view.findViewById(R.id.textView8)).setText("是否确认提交");
                    ((TextView) view.findViewById(R.id.textView15)).setText("确认提交");
                    ((TextView) view.findViewById(R.id.textView9)).setText("取消");
                    ((TextView) view.findViewById(R.id.textView15)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request starts before the popup closes; DialogUtil.popWindow is
                            // the static popup that showPopupwindow opened.
                            doUpData();
                            DialogUtil.popWindow.dissmiss();
                        }
                    });
                    ((TextView) view.findViewById(R.id.textView9)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUtil.popWindow.dissmiss();
                        }
                    });
                }
            });

        }
    }

    /**
     * 发送数据
     */
    String url = "https://www.app-service.example/api/Coun/update_info";
    /**
     * Reads gwxqBean and does nothing when initView did not receive a bean.
     */
    private void doUpData() {
        if (gwxqBean == null || gwxqBean.getData() == null) {
            return;
        }
        DialogUtil.showProgressbar(JGGLNOActivity.this, R.layout.jggl_no_activity);
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        // logo is sent as the fixed value "0".
        map.put("logo","0");
        // City, company and phone come from the loaded bean, not from the screen, so only the two
        // introductions change what is sent.
        map.put("city_id", gwxqBean.getData().getCity_number());
        map.put("company", gwxqBean.getData().getCompany());
        map.put("work_tel", gwxqBean.getData().getWork_tel());
        // Sent trimmed; checkInfo has already required both texts to be non-empty after trimming.
        map.put("jigou_introduce", editText3.getText().toString().trim());
        map.put("yewu_introduce", editText4.getText().toString().trim());
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost( SampleApplicationLike.getQueueInstance(), 1, ResultBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ResultBean bean = (ResultBean) response;
                // The loading dialog is dismissed on any response; the screen closes only when the
                // result is 1, and any other result leaves it open.
                DialogUtil.loading.dissmiss();
                if (bean.getResult() == 1) {
                    Toasts.show(JGGLNOActivity.this, "修改成功", Toast.LENGTH_LONG);
                    finish();//完成关闭页面
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.loading.dissmiss();
                // Shows the Volley error's text in a short toast and keeps the screen open so the
                // user can retry.
                Toasts.show(JGGLNOActivity.this, error.toString() + "", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Checks the company introduction first, then the business introduction; the first empty field
     * (after trimming) gets a prompt toast and the method returns false. If both are empty, only
     * the first prompt shows.
     */
    private boolean checkInfo() {
        boolean valid = false;
        if (TextUtils.isEmpty(editText3.getText().toString().trim())) {
            Toasts.show(JGGLNOActivity.this, "请输入公司介绍");
        } else if (TextUtils.isEmpty(editText4.getText().toString().trim())) {
            Toasts.show(JGGLNOActivity.this, "请输入业务介绍");
        } else {
            valid = true;
        }
        return valid;
    }

    private void initView() {
        // Reads JGGLYESActivity's static gwxqBean, so that screen must have loaded it first; if it
        // is null the fields stay blank and doUpData later returns without sending.
        gwxqBean = JGGLYESActivity.gwxqBean;
        if (gwxqBean != null) {
            textView112.setText(gwxqBean.getData().getCompany());
            textView82.setText(gwxqBean.getData().getWork_tel());
            jiancheng.setText(gwxqBean.getData().getIntro());
            // The city shown comes from getCity_id, while doUpData sends getCity_number as
            // city_id.
            textView104.setText(gwxqBean.getData().getCity_id());
            /**
             * 可编辑的
             */
            editText3.setText(gwxqBean.getData().getJigou_introduce());
            editText4.setText(gwxqBean.getData().getYewu_introduce());
        }
    }
}
