/*
 * Shows a form of fixed choice rows and text inputs, loads the field definitions for a business id
 * from the server, and submits the answers keyed by field id. onCreate reads the counselor id and
 * starts the definition request, whose result is kept in ywbdBean. Tapping a choice row lists that
 * field's choices in a popup and writes the picked title into the row. On submit, getInfo turns
 * each title back into a choice id and collects the edit texts into info in a fixed order, which
 * doSubmit pairs index by index with the definition's field list.
 */
package com.example.administrator.szb.xzyw;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.LoginNewActivity;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.SQYWBean;
import com.example.administrator.szb.bean.YWBDBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;

public class XYDKActivity extends BaseActivity {
    @Bind(R.id.tjzl_text_rzzt_xydk)
    TextView tjzlTextRzztXydk;
    @Bind(R.id.tjzl_ll_rzzt_xydk)
    LinearLayout tjzlLlRzztXydk;
    @Bind(R.id.tjzl_text_xypj_xydk)
    TextView tjzlTextXypjXydk;
    @Bind(R.id.tjzl_ll_xypj_xydk)
    LinearLayout tjzlLlXypjXydk;
    @Bind(R.id.tjzl_text_dbzt_xydk)
    TextView tjzlTextDbztXydk;
    @Bind(R.id.tjzl_ll_dbzt_xydk)
    LinearLayout tjzlLlDbztXydk;
    @Bind(R.id.tjzl_text_schy_xydk)
    TextView tjzlTextSchyXydk;
    @Bind(R.id.tjzl_ll_schy_xydk)
    LinearLayout tjzlLlSchyXydk;
    @Bind(R.id.tjzl_text_zxcs_xydk)
    TextView tjzlTextZxcsXydk;
    @Bind(R.id.tjzl_ll_zxcs_xydk)
    LinearLayout tjzlLlZxcsXydk;
    @Bind(R.id.tjzl_text_sfks_xydk)
    TextView tjzlTextSfksXydk;
    @Bind(R.id.tjzl_ll_sfks_xydk)
    LinearLayout tjzlLlSfksXydk;
    @Bind(R.id.tjzl_text_cf_xydk)
    TextView tjzlTextCfXydk;
    @Bind(R.id.tjzl_ll_cf_xydk)
    LinearLayout tjzlLlCfXydk;
    @Bind(R.id.tjzl_edit_rzje_xydk)
    EditText tjzlEditRzjeXydk;
    @Bind(R.id.tjzl_ll_rzje_xydk)
    LinearLayout tjzlLlRzjeXydk;
    @Bind(R.id.tjzl_edit_rzqx_xydk)
    EditText tjzlEditRzqxXydk;
    @Bind(R.id.tjzl_ll_rzqx_xydk)
    LinearLayout tjzlLlRzqxXydk;
    @Bind(R.id.textView73)
    TextView textView73;
    @Bind(R.id.tjzl_edit_qwll_xydk)
    EditText tjzlEditQwllXydk;
    @Bind(R.id.tjzl_ll_qwll_xydk)
    LinearLayout tjzlLlQwllXydk;
    @Bind(R.id.tjzl_edit_lxr_xydk)
    EditText tjzlEditLxrXydk;
    @Bind(R.id.tjzl_ll_lxr_xydk)
    LinearLayout tjzlLlLxrXydk;
    @Bind(R.id.tjzl_edit_lxfs_xydk)
    EditText tjzlEditLxfsXydk;
    @Bind(R.id.tjzl_ll_lxfs_xydk)
    LinearLayout tjzlLlLxfsXydk;
    @Bind(R.id.tjzl_edit_yq_xydk)
    EditText tjzlEditYqXydk;
    @Bind(R.id.tjzl_test_zs_xydk)
    TextView tjzlTestZsXydk;
    @Bind(R.id.tjzl_button_tj_xydk)
    Button tjzlButtonTjXydk;
    @Bind(R.id.tjzl_text_bmxy_xydk)
    TextView tjzlTextBmxyXydk;
    /**
     * Set only by requestData's success callback. It is null until the first response arrives and
     * replaced on every later one.
     */
    YWBDBean ywbdBean;
    /**
     * Sent with both requests; it is 0 when the launching intent has no counselor_id extra.
     */
    private int counselor_id=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xydk_activity);
        // Must follow setContentView so the generated binder can find the views.
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        initToolbar(R.id.xydk_toolbar_include,"信用贷款");
        // Must run before requestData, which copies counselor_id into the request and would
        // otherwise send 0.
        hasIntent();
        // A missing id extra is sent as business_id -1; doSubmit reads the same default again.
        requestData(getIntent().getIntExtra("id",-1));
        editListenter(tjzlEditYqXydk,tjzlTestZsXydk);
    }

    private void hasIntent() {
        counselor_id=getIntent().getIntExtra("counselor_id",0);
    }

    /**
     * Returns at once, and ywbdBean only changes when onResponse runs, so an early tap on a row or
     * on submit still sees the old value. doSubmit calls this again when the definition is
     * missing.
     */
    private void requestData(int id) {
        HashMap<String,String>map=new HashMap<>();
        map.put("code",HttpUtil.getParam());
        map.put("business_id",""+id);
        map.put("counselor_id",""+counselor_id);
         // Passes YWBDBean.class and the shared Volley queue; onResponse receives the parsed
         // object typed as Object and casts it back.
         HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(),1,YWBDBean.class, "https://www.service.example/api/base/busform", map, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                ywbdBean= (YWBDBean) response;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
                // On failure ywbdBean keeps its previous value (null on the first call), and only
                // the error toast is shown.
                Toasts.show(XYDKActivity.this,"网络错误，请稍后重试",0);
            }
        });
    }
    /**
     * The switch picks the action by view id. Rows 0–5 are indexes into the definition's field
     * list. The same index must be used here, in yw_ci_show's switch and in getInfo's walk, or a
     * picked title would be matched against the wrong field.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.tjzl_ll_rzzt_xydk, R.id.tjzl_ll_xypj_xydk, R.id.tjzl_ll_dbzt_xydk, R.id.tjzl_ll_schy_xydk, R.id.tjzl_ll_zxcs_xydk, R.id.tjzl_ll_sfks_xydk, R.id.tjzl_ll_cf_xydk, R.id.tjzl_ll_rzje_xydk, R.id.tjzl_ll_rzqx_xydk, R.id.tjzl_ll_qwll_xydk, R.id.tjzl_button_tj_xydk,R.id.tjzl_text_bmxy_xydk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tjzl_ll_rzzt_xydk:
                yw_ci_show(0);
                break;
            case R.id.tjzl_ll_xypj_xydk:
                yw_ci_show(1);
                break;
            case R.id.tjzl_ll_dbzt_xydk:
                yw_ci_show(2);
                break;
            // The zxcs row uses index 3, the slot after dbzt; getInfo also reads the zxcs text
            // against field 3.
            case R.id.tjzl_ll_zxcs_xydk:
                yw_ci_show(3);
                break;
            case R.id.tjzl_ll_sfks_xydk:
                yw_ci_show(4);
                break;
            case R.id.tjzl_ll_cf_xydk:
                yw_ci_show(5);
                break;
            case R.id.tjzl_button_tj_xydk:
                // A user id of 0 or less counts as not logged in. The login screen opens instead
                // and nothing is submitted, so the user must tap submit again afterwards.
                if (SampleApplicationLike.getUserloginInstance().getId()<=0){
                    startActivity(new Intent(this,LoginNewActivity.class));
                }else {
                    requestSubmitData();
                }
                break;
        }
    }

    private void requestSubmitData() {
        // checkInfo always returns true, so every call rebuilds info and runs doSubmit.
        boolean flag=checkInfo();
        if (flag){
            doSubmit();
        }
    }

    /**
     * getInfo has just filled info with twelve entries. Indexes 0–5 hold the six choice ids, or ""
     * for unset rows; 6–11 hold the rzje, rzqx, qwll, lxr, lxfs and yq texts.
     */
    private void doSubmit() {
        HashMap<String,String>map=new HashMap<>();
        map.put("code",HttpUtil.getParam());
        map.put("business_id",""+getIntent().getIntExtra("id",-1));
        map.put("counselor_id",""+counselor_id);
        map.put("users_id",""+SampleApplicationLike.getUserloginInstance().getId());
        // With twelve entries, size-3, size-2 and size-1 are 9, 10 and 11, which are the lxr, lxfs
        // and yq texts.
        map.put("namelink",""+info.get(info.size()-3));
        map.put("tel",""+info.get(info.size()-2));
        map.put("content",""+info.get(info.size()-1));
        // This check runs after the map is filled. If the definition has not arrived, the method
        // shows the toast, starts a new definition request and returns without posting.
        if (ywbdBean==null){
            Toasts.show(XYDKActivity.this,"网络错误，请稍后重试",0);
            requestData(getIntent().getIntExtra("id",-1));
            return;
        }
        // Field i of the definition takes info[i] under its id as key, so the definition must list
        // its fields in info's order and have at most twelve. For example, with 9 fields the first
        // six get the choice ids and fields 6–8 get the rzje, rzqx and qwll texts.
        for (int i = 0; i <ywbdBean.getData().getBusField().size() ; i++) {
            map.put(ywbdBean.getData().getBusField().get(i).getId()+"",info.get(i));
        }
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, SQYWBean.class, "https://www.service.example/api/base/submitbusform", map, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // A result of 1 opens SuccessActivity and leaves this activity open underneath it;
                // any other result shows the server's err_msg.
                if (((SQYWBean)response).getResult()==1){
                    startActivity(new Intent(XYDKActivity.this,SuccessActivity.class));
                }else {
                    Toasts.show(XYDKActivity.this,""+((SQYWBean)response).getErr_msg(),0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
                Toasts.show(XYDKActivity.this,"网络错误，请稍后重试",0);
            }
        });
    }
    /**
     * Answers in submit order. getInfo rebuilds it on each submit, and doSubmit reads it by index.
     */
    ArrayList<String> info=new ArrayList<>();
    private boolean checkInfo() {
        getInfo();
        return true;
    }
    /**
     * Field index used while getInfo walks the choice rows; it goes from 0 to 5 and is reset at
     * the start of each call.
     */
    int position=0;
    /**
     * Reads the rzzt, xypj, dbzt, zxcs, sfks and cf texts in that order against fields 0–5, then
     * appends the six edit texts, trimmed. Each non-empty choice text dereferences ywbdBean.
     */
    private void getInfo() {
        // Clearing first makes each submit start at index 0, so doSubmit never reads the previous
        // submit's entries.
        info.clear();
        position=0;
        // An unset row adds "" so that the entries after it keep their positions.
        if (TextUtils.isEmpty(tjzlTextRzztXydk.getText().toString().trim())){
            info.add("");
        }else {
            // Maps the shown title back to the id of the first choice whose trimmed title matches.
            for (int i = 0; i <ywbdBean.getData().getBusField().get(position).getBuschoices().size() ; i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().
                        equals(tjzlTextRzztXydk.getText().toString().trim())){
                    info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId()+"");
                    break;
                }
            }
        }
        // Moves to the next definition field, keeping the field index in step with the row being
        // read.
        position+=1;
        if (TextUtils.isEmpty(tjzlTextXypjXydk.getText().toString().trim())){
            info.add("");
        }else {
            for (int i = 0; i <ywbdBean.getData().getBusField().get(position).getBuschoices().size() ; i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().
                        equals(tjzlTextXypjXydk.getText().toString().trim())){
                    info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId()+"");
                    break;
                }
            }

        }
        position+=1;
        if (TextUtils.isEmpty(tjzlTextDbztXydk.getText().toString().trim())){
            info.add("");
        }else {
            for (int i = 0; i <ywbdBean.getData().getBusField().get(position).getBuschoices().size() ; i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().
                        equals(tjzlTextDbztXydk.getText().toString().trim())){
                    info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId()+"");
                    break;
                }
            }

        }
        position+=1;
        if (TextUtils.isEmpty(tjzlTextZxcsXydk.getText().toString().trim())){
            info.add("");
        }else {
            for (int i = 0; i <ywbdBean.getData().getBusField().get(position).getBuschoices().size() ; i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().
                        equals(tjzlTextZxcsXydk.getText().toString().trim())){
                    info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId()+"");
                    break;
                }
            }
        }
        position+=1;
        if (TextUtils.isEmpty(tjzlTextSfksXydk.getText().toString().trim())){
            info.add("");
        }else {
            for (int i = 0; i <ywbdBean.getData().getBusField().get(position).getBuschoices().size() ; i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().
                        equals(tjzlTextSfksXydk.getText().toString().trim())){
                    info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId()+"");
                    break;
                }
            }
        }
        position+=1;
        if (TextUtils.isEmpty(tjzlTextCfXydk.getText().toString().trim())){
            info.add("");
        }else {
            for (int i = 0; i <ywbdBean.getData().getBusField().get(position).getBuschoices().size() ; i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().
                        equals(tjzlTextCfXydk.getText().toString().trim())){
                    info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId()+"");
                    break;
                }
            }
        }
        // The edit texts are added with no lookup, and empty text stays "". Their order fixes the
        // indexes that doSubmit reads.
        info.add(tjzlEditRzjeXydk.getText().toString().trim());
        info.add(tjzlEditRzqxXydk.getText().toString().trim());
        info.add(tjzlEditQwllXydk.getText().toString().trim());
        info.add(tjzlEditLxrXydk.getText().toString().trim());
        info.add(tjzlEditLxfsXydk.getText().toString().trim());
        info.add(tjzlEditYqXydk.getText().toString().trim());
    }

    /**
     * Does nothing while ywbdBean is null, so taps before the definition arrives are ignored. i
     * must be a valid index into the field list.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void yw_ci_show(final int i) {
        if (ywbdBean!=null){
            // Lists field i's choices, with convert showing each title. convert's own parameter i
            // is the row position and hides the field index inside convert.
            BaseAdapter<YWBDBean.DataBean.BusFieldBean.BuschoicesBean> adapter = new BaseAdapter<YWBDBean.DataBean.BusFieldBean.BuschoicesBean>(this, ywbdBean.getData().getBusField().get(i).getBuschoices()) {
                @Override
                public void convert(int i, BaseViewHolder holder, YWBDBean.DataBean.BusFieldBean.BuschoicesBean bean) {
                    TextView title= (TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item);
                    title.setText(bean.getTitle());
                }

                @Override
                public int getLayoutId(int type) {
                    return R.layout.view_popuwindow_base_tjzl_item;
                }
            };
            // The item listener is attached after the popup is shown; that still comes before any
            // row can be tapped.
            showPopupwindow(R.layout.view_popuwindow_base_tjzl,R.layout.ggpz_activity,adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    popWindow.dissmiss();
                    // The pick is read from the row's displayed, trimmed text rather than from the
                    // bean, and getInfo later matches this trimmed title to recover the choice id.
                    String info_view=((TextView) view.findViewById(R.id.base_tjzl_popuwindow_text_item)).getText().toString().trim();
                    // Here i is the field index captured from yw_ci_show, not the row position, so
                    // the title goes to the row that opened the popup. For example, tapping the
                    // dbzt row calls yw_ci_show(2), and a pick fills tjzlTextDbztXydk.
                    switch (i){
                        case 0:
                            tjzlTextRzztXydk.setText(""+info_view);
                            break;
                        case 1:tjzlTextXypjXydk.setText(""+info_view);
                            break;
                        case 2:tjzlTextDbztXydk.setText(""+info_view);
                            break;
                        case 3:tjzlTextZxcsXydk.setText(""+info_view);
                            break;
                        case 4:tjzlTextSfksXydk.setText(""+info_view);
                            break;
                        case 5:tjzlTextCfXydk.setText(""+info_view);
                            break;
                    }
                }
            });
        }
    }
}
