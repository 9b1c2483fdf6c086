/*
 * Runs a form screen for one business item: it fetches the item's field definitions from a server,
 * lets the user pick values for five choice fields from popup lists and type six text values, then
 * posts the result. onCreate binds views, reads counselor_id and then requests the form with the
 * intent's "id" extra. The response is kept in ywbdBean, and nothing from it is shown until a
 * choice row is tapped. A tap calls yw_ci_show with a field index, which lists that field's
 * choices and writes the picked title into the matching text view. Submit needs a user id above
 * zero and a loaded form; getInfo turns titles back into choice ids in info, and doSubmit posts
 * info by position.
 */
package com.example.administrator.szb.xzyw;

import android.content.Intent;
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

/**
 * getInfo reads the five choice text views and six edit texts in a fixed order, and that order
 * must match the server's busField order.
 */
public class QYLCActivity extends BaseActivity {

    /**
     * Filled by the generated binder during ButterKnife.bind and null before it; package access is
     * needed for that.
     */
    @Bind(R.id.tjzl_ldx_qylc)
    TextView tjzlLdxQylc;
    @Bind(R.id.tjzl_ll_ldx_qylc)
    LinearLayout tjzlLlLdxQylc;
    @Bind(R.id.tjzl_text_gljg_qylc)
    TextView tjzlTextGljgQylc;
    @Bind(R.id.tjzl_ll_gljg_qylc)
    LinearLayout tjzlLlGljgQylc;
    @Bind(R.id.tjzl_text_bdyq_qylc)
    TextView tjzlTextBdyqQylc;
    @Bind(R.id.tjzl_ll_bdyq_qylc)
    LinearLayout tjzlLlBdyqQylc;
    @Bind(R.id.tjzl_text_dczc_qylc)
    TextView tjzlTextDczcQylc;
    @Bind(R.id.tjzl_ll_dczc_qylc)
    LinearLayout tjzlLlDczcQylc;
    @Bind(R.id.tjzl_text_dzyq_qylc)
    TextView tjzlTextDzyqQylc;
    @Bind(R.id.tjzl_ll_dzyq_qylc)
    LinearLayout tjzlLlDzyqQylc;
    @Bind(R.id.textView73)
    TextView textView73;
    @Bind(R.id.tjzl_edit_nhsy_qylc)
    EditText tjzlEditNhsyQylc;
    @Bind(R.id.tjzl_ll_nhsy_qylc)
    LinearLayout tjzlLlNhsyQylc;
    @Bind(R.id.tjzl_edit_tzje_qylc)
    EditText tjzlEditTzjeQylc;
    @Bind(R.id.tjzl_ll_tzje_qylc)
    LinearLayout tjzlLlTzjeQylc;
    @Bind(R.id.tjzl_edit_tzqx_qylc)
    EditText tjzlEditTzqxQylc;
    @Bind(R.id.tjzl_ll_tzqx_qylc)
    LinearLayout tjzlLlTzqxQylc;
    @Bind(R.id.tjzl_edit_lxr_qylc)
    EditText tjzlEditLxrQylc;
    @Bind(R.id.tjzl_ll_lxr_qylc)
    LinearLayout tjzlLlLxrQylc;
    @Bind(R.id.tjzl_edit_lxfs_qylc)
    EditText tjzlEditLxfsQylc;
    @Bind(R.id.tjzl_ll_lxfs_qylc)
    LinearLayout tjzlLlLxfsQylc;
    @Bind(R.id.tjzl_edit_yq_qylc)
    EditText tjzlEditYqQylc;
    @Bind(R.id.tjzl_test_zs_qylc)
    TextView tjzlTestZsQylc;
    @Bind(R.id.tjzl_button_tj_qylc)
    Button tjzlButtonTjQylc;
    @Bind(R.id.tjzl_text_bmxy_qylc)
    TextView tjzlTextBmxyQylc;

    /**
     * Stays 0 when the intent has no counselor_id extra, and is sent as the string "0" in both
     * requests.
     */
    private  int counselor_id=0;
    /**
     * Null until the form request succeeds. While it is null, yw_ci_show does nothing and
     * requestSubmitData requests the form again.
     */
    YWBDBean ywbdBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qylc_activity);
        // Must come after setContentView, because binding looks up required ids in the inflated
        // layout and throws if one is absent.
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        initToolbar(R.id.qylc_toolbar_include,"企业理财");
        // Runs before requestData because that request reads counselor_id; swapping the two would
        // send 0.
        hasIntent();
        // Without an "id" extra the business_id sent is "-1"; doSubmit reads the same extra again.
        requestData(getIntent().getIntExtra("id",-1));
        editListenter(tjzlEditYqQylc,tjzlTestZsQylc);
    }

    private void hasIntent() {
        counselor_id = getIntent().getIntExtra("counselor_id", 0);
    }

    /**
     * Values are sent as strings; an id of 12 becomes "12" through concatenation with an empty
     * string.
     */
    private void requestData(int i) {
        HashMap hashMap = new HashMap();
        hashMap.put("code", HttpUtil.getParam());
        hashMap.put("business_id", i+"");
        hashMap.put("counselor_id", counselor_id+"");
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, YWBDBean.class, "https://www.service.example/api/base/busform", hashMap, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // Only stores the parsed form and updates no views; choice popups and submit read
                // it later. A second successful call replaces the earlier bean.
                ywbdBean = (YWBDBean) response;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
                // On failure ywbdBean keeps its old value, which is null on first load, so choice
                // taps stay silent until a later retry succeeds.
                Toasts.show(QYLCActivity.this,"表单加载失败，请稍后重试",0);
            }
        });
    }


    /**
     * The API level requirement comes from yw_ci_show, which the choice cases call.
     */
    @RequiresApi(api = 19)
    @OnClick({ R.id.tjzl_ldx_qylc, R.id.tjzl_ll_ldx_qylc, R.id.tjzl_text_bdyq_qylc, R.id.tjzl_ll_bdyq_qylc,
            R.id.tjzl_text_dczc_qylc, R.id.tjzl_ll_dczc_qylc, R.id.tjzl_text_dzyq_qylc, R.id.tjzl_ll_dzyq_qylc,
            R.id.tjzl_ll_nhsy_qylc, R.id.tjzl_ll_tzje_qylc, R.id.tjzl_ll_tzqx_qylc, R.id.tjzl_ll_lxr_qylc,
            R.id.tjzl_ll_lxfs_qylc, R.id.tjzl_test_zs_qylc, R.id.tjzl_button_tj_qylc, R.id.tjzl_text_bmxy_qylc,
            R.id.tjzl_ll_gljg_qylc})
    public void onViewClicked(View view) {
        // Only the five choice rows, their bound value texts and the submit button have a case.
        // Taps on the other bound views reach no branch.
        switch (view.getId()) {
            case R.id.tjzl_ldx_qylc:
            case R.id.tjzl_ll_ldx_qylc:
                // The number passed is the index into busField. getInfo reads the same indices: 0
                // for this field through 4 for dzyq.
                yw_ci_show(0);
                break;
            // Only the row id reaches this case, because the gljg text view has no click binding.
            case R.id.tjzl_ll_gljg_qylc:
                yw_ci_show(1);
                break;
            case R.id.tjzl_text_bdyq_qylc:
            case R.id.tjzl_ll_bdyq_qylc:
                yw_ci_show(2);
                break;
            case R.id.tjzl_text_dczc_qylc:
            case R.id.tjzl_ll_dczc_qylc:
                yw_ci_show(3);
                break;
            case R.id.tjzl_text_dzyq_qylc:
            case R.id.tjzl_ll_dzyq_qylc:
                yw_ci_show(4);
                break;
            case R.id.tjzl_button_tj_qylc:
                // A user id of zero or less counts as not logged in. The login screen opens and
                // nothing is submitted on this tap.
                if(SampleApplicationLike.getUserloginInstance().getId()<=0){
                    startActivity(new Intent(this, LoginNewActivity.class));
                }else{
                    requestSubmitData();
                }

                break;
        }
    }

    private void requestSubmitData() {
        // checkInfo always returns true after filling info, so a logged-in submit posts once the
        // form has loaded.
        if(ywbdBean==null){
            Toasts.show(QYLCActivity.this,"表单未加载，请稍后重试",0);
            // Retries the form load with the same id. This submit is dropped, and the user must
            // tap again after the form arrives.
            requestData(getIntent().getIntExtra("id",-1));
            return;
        }
        boolean flag = checkInfo();
        if(flag){
            doSubmit();
        }
    }

    /**
     * info normally holds 11 entries: indices 0 to 4 are choice ids or empty strings, and 5 to 10
     * are the nhsy, tzje, tzqx, lxr, lxfs and yq texts. A non-empty choice text that matches no
     * title adds nothing, so the list is one shorter and every later index shifts down.
     */
    private void doSubmit() {
        HashMap hashMap = new HashMap();

        hashMap.put("code", HttpUtil.getParam());
        hashMap.put("business_id", getIntent().getIntExtra("id",-1)+"");
        hashMap.put("counselor_id", counselor_id+"");
        hashMap.put("users_id", SampleApplicationLike.getUserloginInstance().getId()+"");
        // With 11 entries, size-3, size-2 and size-1 are 8, 9 and 10, the lxr, lxfs and yq texts.
        // Because these count from the end, they still pick the right texts when a choice entry is
        // missing.
        hashMap.put("namelink",""+info.get(info.size()-3));
        hashMap.put("tel",""+info.get(info.size()-2));
        hashMap.put("content",""+info.get(info.size()-1));
        // Each server field id is keyed to the info entry at the same index, so field 0 gets the
        // first choice id. With 8 fields, keys 5 to 7 receive the nhsy, tzje and tzqx texts. More
        // fields than info entries makes get(i) throw.
        for(int i=0;i<ywbdBean.getData().getBusField().size();i++){
            hashMap.put(ywbdBean.getData().getBusField().get(i).getId()+"",info.get(i));
        }
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, SQYWBean.class, "https://www.service.example/api/base/submitbusform", hashMap, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // Any result other than 1 shows the server's err_msg; only 1 leads to the success
                // screen.
                if(((SQYWBean)(response)).getResult()!=1){
                    Toasts.show(QYLCActivity.this,""+((SQYWBean)(response)).getErr_msg(),0);
                }else{
                    // No finish call is made here, so this screen stays beneath the success
                    // screen.
                    startActivity(new Intent(QYLCActivity.this,SuccessActivity.class));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toasts.show(QYLCActivity.this,"提交失败，请检查网络",0);
            }
        });

    }

    /**
     * Rebuilt by each getInfo call and then read by doSubmit.
     */
    ArrayList<String> info = new ArrayList<>();
    /**
     * Index into busField while getInfo walks the five choice fields; it is reset to 0 at the
     * start of each call.
     */
    int position = 0;
    private boolean checkInfo() {

        getInfo();
        return true;
    }

    /**
     * An empty choice text adds one empty entry. A non-empty one adds the id of the first choice
     * whose trimmed title equals the trimmed text.
     */
    private void getInfo() {
        // Clearing first matters. Without it, a second submit would append 11 more entries, and
        // doSubmit's field keys, read by index from the start, would send the first submit's
        // values.
        info.clear();
        position = 0;
        // Choice blocks run in the order ldx, gljg, bdyq, dczc, dzyq, which are the indices 0 to 4
        // that onViewClicked passes to yw_ci_show.
        if(TextUtils.isEmpty(tjzlLdxQylc.getText().toString().trim())){
            info.add("");
        }else{
            // The displayed title is mapped back to the id of the first choice with that trimmed
            // title.
            for(int i=0;i<ywbdBean.getData().getBusField().get(position).getBuschoices().size();i++){
                if(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().equals(tjzlLdxQylc.getText().toString().trim())){
                    info.add(""+ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId());
                    break;
                }
            }
        }
        // position advances after each block whether or not an entry was added, which keeps it
        // equal to the next block's field index.
        position++;

        if(TextUtils.isEmpty(tjzlTextGljgQylc.getText().toString().trim())){
            info.add("");
        }else{
            for(int i=0;i<ywbdBean.getData().getBusField().get(position).getBuschoices().size();i++){
                if(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().equals(tjzlTextGljgQylc.getText().toString().trim())){
                    info.add(""+ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId());
                    break;
                }
            }
        }
        position++;

        if(TextUtils.isEmpty(tjzlTextBdyqQylc.getText().toString().trim())){
            info.add("");
        }else{
            for(int i=0;i<ywbdBean.getData().getBusField().get(position).getBuschoices().size();i++){
                if(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().equals(tjzlTextBdyqQylc.getText().toString().trim())){
                    info.add(""+ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId());
                    break;
                }
            }
        }
        position++;

        if(TextUtils.isEmpty(tjzlTextDczcQylc.getText().toString().trim())){
            info.add("");
        }else{
            for(int i=0;i<ywbdBean.getData().getBusField().get(position).getBuschoices().size();i++){
                if(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().equals(tjzlTextDczcQylc.getText().toString().trim())){
                    info.add(""+ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId());
                    break;
                }
            }
        }
        position++;

        if(TextUtils.isEmpty(tjzlTextDzyqQylc.getText().toString().trim())){
            info.add("");
        }else{
            for(int i=0;i<ywbdBean.getData().getBusField().get(position).getBuschoices().size();i++){
                if(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().equals(tjzlTextDzyqQylc.getText().toString().trim())){
                    info.add(""+ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId());
                    break;
                }
            }
        }

        // Text values follow the choices. lxr, lxfs and yq must stay the last three, because
        // doSubmit reads those from the end of the list.
        info.add(tjzlEditNhsyQylc.getText().toString().trim());
        info.add(tjzlEditTzjeQylc.getText().toString().trim());
        info.add(tjzlEditTzqxQylc.getText().toString().trim());
        info.add(tjzlEditLxrQylc.getText().toString().trim());
        info.add(tjzlEditLxfsQylc.getText().toString().trim());
        info.add(tjzlEditYqQylc.getText().toString().trim());
    }

    @RequiresApi(api = 19)
    private void yw_ci_show(int i) {
        if(ywbdBean!=null){
            BaseAdapter<YWBDBean.DataBean.BusFieldBean.BuschoicesBean> adapter = new BaseAdapter<YWBDBean.DataBean.BusFieldBean.BuschoicesBean>(QYLCActivity.this, ywbdBean.getData().getBusField().get(i).getBuschoices()) {

                @Override
                public void convert(int position, BaseViewHolder holder, YWBDBean.DataBean.BusFieldBean.BuschoicesBean bean) {
                    TextView tv = (TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item);
                    // Rows show only the title; getInfo later recovers the id by matching this
                    // title.
                    tv.setText(bean.getTitle());
                }

                @Override
                public int getLayoutId(int i) {
                    return R.layout.view_popuwindow_base_tjzl_item;

                }
            };
            showPopupwindow(R.layout.view_popuwindow_base_tjzl, R.layout.ggpz_activity, adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The popup is closed before the value is copied, and the title is read back
                    // from the tapped row view rather than from the bean.
                    popWindow.dissmiss();

                    // Trimming here and again in getInfo means a title stored as " A " shows as
                    // "A" and still matches when compared after trim.
                    String info_view = ((TextView) view.findViewById(R.id.base_tjzl_popuwindow_text_item)).getText().toString().trim();

                    // i is the enclosing method's parameter, so each popup writes into the text
                    // view for the field it was opened for, using the same mapping as getInfo.
                    switch (i){
                        case 0:
                            tjzlLdxQylc.setText(""+info_view);
                            break;
                        case 1:
                            tjzlTextGljgQylc.setText(""+info_view);
                            break;
                        case 2:
                            tjzlTextBdyqQylc.setText(""+info_view);
                            break;
                        case 3:
                            tjzlTextDczcQylc.setText(""+info_view);
                            break;
                        case 4:
                            tjzlTextDzyqQylc.setText(""+info_view);
                            break;
                    }
                }
            });
        }

    }
}
