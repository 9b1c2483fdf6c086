/*
 * Shows a profile record fetched from the server. The activity posts the logged-in user's id,
 * stores the parsed reply in a static field and, when the reply's result is 1, copies its data
 * into the text views. onCreate inflates the layout, binds the views, adds the activity to the
 * shared activity list and starts the first request. onRestart repeats the request so the page
 * refreshes when the user returns. The back image closes the screen and the other clickable text
 * opens JGGLNOActivity.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.GWXQBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.HashMap;

public class JGGLYESActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance and outlives the activity; each response replaces
     * it before initView reads it.
     */
    public static GWXQBean gwxqBean;
    private TextView jiancheng;

    @Bind(R.id.jggl_yes_bsfh)
    ImageView jgglYesBsfh;
    @Bind(R.id.jggl_yes_jfsm)
    TextView jgglYesJfsm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jggl_yes_activity);
        ButterKnife.bind(JGGLYESActivity.this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        // jiancheng is not part of the binding, so it is looked up by hand after setContentView
        // has inflated the layout.
        jiancheng = (TextView) findViewById(R.id.jiancheng);

        requestData();
    }

    private void requestData() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("code", HttpUtil.getParam());
        // The id is turned into text by string concatenation, so an id of 42 is sent as "42".
        data.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        String url = "https://www.service.example/api/Coun/logo_info";
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, GWXQBean.class, url, data, new Response.Listener<GWXQBean>() {
            @Override
            public void onResponse(GWXQBean gwxqBean) {
                JGGLYESActivity.gwxqBean = gwxqBean;
                // Only a result of 1 fills the views; any other result, or a network error, leaves
                // the text that was shown before in place.
                if (JGGLYESActivity.gwxqBean.getResult() == 1) {
                    initView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
    }

    @Bind(R.id.textView113)
    TextView textView113;
    @Bind(R.id.textView116)
    TextView textView116;
    @Bind(R.id.textView119)
    TextView textView119;
    @Bind(R.id.textView122)
    TextView textView122;
    @Bind(R.id.textView125)
    TextView textView125;


    private void initView() {
        textView113.setText(gwxqBean.getData().getCompany());
        textView116.setText(gwxqBean.getData().getWork_tel());
        textView119.setText(gwxqBean.getData().getCity_id());
        // The two introduction texts are written only when present, so a null keeps whatever the
        // view showed before. Company, phone, city and the short intro are set without this check.
        if (gwxqBean.getData().getJigou_introduce() != null) {
            textView122.setText(gwxqBean.getData().getJigou_introduce());
        }
        if (gwxqBean.getData().getYewu_introduce() != null) {
            textView125.setText(gwxqBean.getData().getYewu_introduce());
        }
        jiancheng.setText(gwxqBean.getData().getIntro());
    }

    @OnClick({R.id.jggl_yes_bsfh, R.id.jggl_yes_jfsm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jggl_yes_bsfh:
                finish();
                break;
            case R.id.jggl_yes_jfsm:
                // This activity stays on the stack, so returning from JGGLNOActivity triggers
                // onRestart and a fresh request.
                startActivity(new Intent(JGGLYESActivity.this,JGGLNOActivity.class));

                break;
        }
    }

    /**
     * Runs only when the stopped activity comes back to the front, not on first start. Data is
     * therefore fetched once in onCreate and again on each return.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        requestData();
    }
}
