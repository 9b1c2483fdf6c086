/*
 * Shows a request form whose picker options and field ids come from a form definition fetched from
 * the server, and submits the filled form. onCreate binds the views, reads the counselor and
 * business ids from the intent and loads that definition into ywbdBean. Each of the three picker
 * rows opens a popup listing the options of form field 1, 2 or 3 and copies the chosen title into
 * a text view. On submit, a user with an id of zero or less is sent to login; otherwise getInfo
 * gathers the inputs into info in a fixed order and doSubmit posts them.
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

import com.android.volley.Request;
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
import java.util.Map;

public class DXZFActivity extends BaseActivity {
    @Bind(R.id.tjzl_edit_gpdm_dxzf)
    EditText       tjzlEditGpdmDxzf;
    @Bind(R.id.tjzl_ll_gpdm_dxzf)
    LinearLayout   tjzlLlGpdmDxzf;
    @Bind(R.id.tjzl_text_zflx_dxzf)
    TextView       tjzlTextZflxDxzf;
    @Bind(R.id.tjzl_ll_zflx_dxzf)
    LinearLayout   tjzlLlZflxDxzf;
    @Bind(R.id.tjzl_text_sfcy_dxzf)
    TextView       tjzlTextSfcyDxzf;
    @Bind(R.id.tjzl_ll_sfcy_dxzf)
    LinearLayout   tjzlLlSfcyDxzf;
    @Bind(R.id.tjzl_text_sfdd_dxzf)
    TextView       tjzlTextSfddDxzf;
    @Bind(R.id.tjzl_ll_sfdd_dxzf)
    LinearLayout   tjzlLlSfddDxzf;
    @Bind(R.id.tjzl_edit_mjje_dxzf)
    EditText       tjzlEditMjjeDxzf;
    @Bind(R.id.tjzl_ll_mjje_dxzf)
    LinearLayout   tjzlLlMjjeDxzf;
    @Bind(R.id.tjzl_edit_mfje_dxzf)
    EditText       tjzlEditMfjeDxzf;
    @Bind(R.id.tjzl_ll_mfje_dxzf)
    LinearLayout   tjzlLlMfjeDxzf;
    @Bind(R.id.textView73)
    TextView       textView73;
    @Bind(R.id.tjzl_edit_zfjg_dxzf)
    EditText       tjzlEditZfjgDxzf;
    @Bind(R.id.tjzl_ll_zfjg_dxzf)
    LinearLayout   tjzlLlZfjgDxzf;
    @Bind(R.id.tjzl_edit_zffs_dxzf)
    EditText       tjzlEditZffsDxzf;
    @Bind(R.id.tjzl_ll_zffs_dxzf)
    LinearLayout   tjzlLlZffsDxzf;
    @Bind(R.id.tjzl_edit_zcxs_dxzf)
    EditText       tjzlEditZcxsDxzf;
    @Bind(R.id.tjzl_ll_zcxs_dxzf)
    LinearLayout   tjzlLlZcxsDxzf;
    @Bind(R.id.tjzl_edit_lxr_dxzf)
    EditText       tjzlEditLxrDxzf;
    @Bind(R.id.tjzl_ll_lxr_dxzf)
    LinearLayout   tjzlLlLxrDxzf;
    @Bind(R.id.tjzl_edit_lxfs_dxzf)
    EditText       tjzlEditLxfsDxzf;
    @Bind(R.id.tjzl_ll_lxfs_dxzf)
    LinearLayout   tjzlLlLxfsDxzf;
    @Bind(R.id.tjzl_edit_yq_dxzf)
    EditText       tjzlEditYqDxzf;
    @Bind(R.id.tjzl_test_zs_dxzf)
    TextView       tjzlTestZsDxzf;
    @Bind(R.id.tjzl_button_tj_dxzf)
    Button         tjzlButtonTjDxzf;
    @Bind(R.id.tjzl_text_bmxy_dxzf)
    TextView       tjzlTextBmxyDxzf;
    /**
     * Sent with both the form request and the submission; it stays 0 when the intent has no
     * counselor_id extra.
     */
    private int counselor_id = 0;
        /**
         * Holds the form definition from a successful load and is null until then. Every path that
         * reads it either checks for null first or runs only after such a check.
         */
        YWBDBean ywbdBean;
    /**
     * Values for one submission, rebuilt by getInfo each time: form entries first, then contact
     * name, contact method and the free text as the last three.
     */
    ArrayList<String>info=new ArrayList<>();
    /**
     * Index into the form's field list for the next picker read by getInfo. It is reset to 1
     * there, so the three pickers map to fields 1, 2 and 3.
     */
    int position=1;   //标记下标 上面一种增加一个值
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because every bound id has to exist in
        // it.
        setContentView(R.layout.dxzf_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        initToolbar(R.id.dxzf_toolbar_include,"定向增发");
        // hasIntent must run before requestData, which sends counselor_id; in the other order the
        // form request would carry 0.
        hasIntent();
        requestData(getIntent().getIntExtra("id",-1));
        editListenter(tjzlEditYqDxzf,tjzlTestZsDxzf);
    }

    private void hasIntent() {
        counselor_id = getIntent().getIntExtra("counselor_id", 0);
    }

    /**
     * Fetches the form definition asynchronously. Until a response arrives, the pickers open
     * nothing and submit only shows the failure toast.
     */
    private void requestData(int id) {
        Map<String,String> map=new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id",""+id);
        map.put("counselor_id",""+counselor_id);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, YWBDBean.class, "https://www.service.example/api/base/busform", map, new Response.Listener<YWBDBean>() {
            @Override
            public void onResponse(YWBDBean response) {
                ywbdBean=response;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // ywbdBean stays null, so the popups open nothing; the user is told the load failed.
                error.toString();
                Toasts.show(DXZFActivity.this,"表单加载失败，请稍后重试",0);

            }
        });

    }

    /**
     * Each picker row passes its field index to yw_ci_show. These indices must match the positions
     * getInfo reads for the same rows.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.tjzl_ll_zflx_dxzf, R.id.tjzl_ll_sfcy_dxzf, R.id.tjzl_ll_sfdd_dxzf, R.id.tjzl_button_tj_dxzf, R.id.tjzl_text_bmxy_dxzf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tjzl_ll_zflx_dxzf:
                yw_ci_show(1);
                break;
            case R.id.tjzl_ll_sfcy_dxzf:
                yw_ci_show(2);
                break;
            case R.id.tjzl_ll_sfdd_dxzf:
                yw_ci_show(3);
                break;
            case R.id.tjzl_button_tj_dxzf:
                // A user id of zero or less counts as logged out, and nothing is submitted.
                if (SampleApplicationLike.getUserloginInstance().getId()<=0){   //未登录
                    startActivity(new Intent(DXZFActivity.this, LoginNewActivity.class));
                }else {
                    requestSubmitData();
                }
                break;
            case R.id.tjzl_text_bmxy_dxzf:
                break;
        }
    }

    /**
     * Stops if the form never loaded, then fills info and submits. checkInfo always returns true,
     * so any loaded form leads to doSubmit.
     */
    private void requestSubmitData() {
        if (ywbdBean==null){
            Toasts.show(DXZFActivity.this,"表单加载失败，请稍后重试",0);
            return;
        }
        boolean flag=checkInfo();
        if (flag){
            //请求网络提交数据
            doSubmit();
        }

    }

    private void doSubmit() {
        Map<String,String>map=new HashMap<>();
        map.put("code", HttpUtil.getParam());
        // Reads the same intent extra as requestData, so both requests carry the same business id,
        // or -1 if the extra is missing.
        map.put("business_id",""+getIntent().getIntExtra("id",-1));
        map.put("counselor_id",""+counselor_id); //咨询师ID
        map.put("users_id",""+ SampleApplicationLike.getUserloginInstance().getId());//用户ID
        // The contact fields are read from the end of info, so their position does not depend on
        // its length: with 12 entries they are indices 9, 10 and 11.
        map.put("namelink",""+info.get(info.size()-3));      //联系人
        map.put("tel",""+info.get(info.size()-2));        //联系方式
        map.put("content",""+info.get(info.size()-1));
        // Form entries are sent under their field ids by position. The form's field list must
        // follow the same order getInfo uses and be no longer than info. With 12 entries and 9
        // fields, info[0] to info[8] go under those ids.
        for (int i = 0; i <ywbdBean.getData().getBusField().size() ; i++) {
            map.put(""+ywbdBean.getData().getBusField().get(i).getId(),info.get(i));
        }
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, SQYWBean.class, "https://www.service.example/api/base/submitbusform", map, new Response.Listener<SQYWBean>() {
            @Override
            public void onResponse(SQYWBean response) {
                // Only a result of 1 counts as success and opens SuccessActivity. Any other value
                // shows the server's message, which the ""+ turns into the text null if it is
                // absent.
                if (response.getResult()!=1){
                    Toasts.show(DXZFActivity.this,""+response.getErr_msg(),0);
                }else {
                    startActivity(new Intent(DXZFActivity.this,SuccessActivity.class));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
                Toasts.show(DXZFActivity.this,"提交失败，请稍后重试",0);
            }
        });
    }

    /**
     * No field is validated: it only fills info and reports success.
     */
    private boolean checkInfo() {
        getInfo();
            return true;
    }

    /**
     * Rebuilds info from the views in screen order. Edit texts go in trimmed as typed. Each picker
     * adds either the id of its chosen option or an empty string when nothing was chosen, which
     * keeps that slot in the list.
     */
    private void getInfo() {
        info.clear();
        // Resetting here makes a repeated submit read fields 1 to 3 again instead of continuing
        // past them.
        position=1;
        info.add(tjzlEditGpdmDxzf.getText().toString().trim());   //股票代码 //0
        if (TextUtils.isEmpty(tjzlTextZflxDxzf.getText().toString().trim())){
            info.add("");     //1
        }else {
            // A choice is sent as its id: that of the first choice whose trimmed title matches the
            // shown text.
            for (int i = 0; i < ywbdBean.getData().getBusField().get(position).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().equals(tjzlTextZflxDxzf.getText().toString().trim())){
                    info.add(""+ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId());
                    break;
                }
            }
        }
        // Advancing after each picker walks position from 1 through 3, matching the indices
        // yw_ci_show receives from the three rows.
        position++;
        if (TextUtils.isEmpty(tjzlTextSfcyDxzf.getText().toString().trim())){
            info.add("");     //2
        }else {
            for (int i = 0; i < ywbdBean.getData().getBusField().get(position).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().equals(tjzlTextSfcyDxzf.getText().toString().trim())){
                    info.add(""+ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId());
                    break;
                }
            }
        }
        position++;
        if (TextUtils.isEmpty(tjzlTextSfddDxzf.getText().toString().trim())){
            info.add("");     //3
        }else {
            for (int i = 0; i < ywbdBean.getData().getBusField().get(position).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().equals(tjzlTextSfddDxzf.getText().toString().trim())){
                    info.add(""+ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId());
                    break;
                }
            }
        }
        info.add(tjzlEditMjjeDxzf.getText().toString().trim());   //4
        info.add(tjzlEditMfjeDxzf.getText().toString().trim());   //5
        info.add(tjzlEditZfjgDxzf.getText().toString().trim());   //6
        info.add(tjzlEditZffsDxzf.getText().toString().trim());   //7
        info.add(tjzlEditZcxsDxzf.getText().toString().trim());   //8
        info.add(tjzlEditLxrDxzf.getText().toString().trim());   //联系人//9
        info.add(tjzlEditLxfsDxzf.getText().toString().trim());   //联系方式//10
        info.add(tjzlEditYqDxzf.getText().toString().trim());   //11

    }


    /**
     * Opens a popup listing the options of form field p, one title per row, and writes the tapped
     * title into the text view of the row that opened it. With no form loaded it does nothing. A p
     * outside 1 to 3 still opens the list, but a tap then changes no text.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void yw_ci_show(final int p){
        if (ywbdBean!=null){
            final BaseAdapter<YWBDBean.DataBean.BusFieldBean.BuschoicesBean> adapter=new BaseAdapter<YWBDBean.DataBean.BusFieldBean.BuschoicesBean>(DXZFActivity.this,ywbdBean.getData().getBusField().get(p).getBuschoices()) {
                @Override
                public void convert(int position, BaseViewHolder holder, YWBDBean.DataBean.BusFieldBean.BuschoicesBean buschoicesBean) {
                    ((TextView)holder.getView(R.id.base_tjzl_popuwindow_text_item)).setText(buschoicesBean.getTitle());
                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.view_popuwindow_base_tjzl_item;
                }
            };  //初始化适配器
            // The item listener is attached right after showing. Taps are handled on the main
            // thread only after this method returns, so none arrive before it is set.
            showPopupwindow(R.layout.view_popuwindow_base_tjzl,R.layout.ggpz_activity,adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    popWindow.dissmiss();
                    // Only the title is kept. getInfo later maps it back to the id of the first
                    // choice with that title.
                    String info_view=((TextView)view.findViewById(R.id.base_tjzl_popuwindow_text_item)).getText().toString().trim();
                    switch (p){
                        case 1:
                            tjzlTextZflxDxzf.setText(""+info_view);
                            break;
                        case 2:
                            tjzlTextSfcyDxzf.setText(""+info_view);
                            break;
                        case 3:
                            tjzlTextSfddDxzf.setText(""+info_view);
                            break;
                    }
                }
            });
        }
    }
}
