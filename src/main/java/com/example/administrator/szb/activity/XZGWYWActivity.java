/*
 * Lets the user pick one business type from the list held in JGXQActivity.gwjgBean, shown as a
 * three-column grid of check boxes, then posts the chosen business id and counselor id to the
 * busform endpoint. Checking a box marks that entry chosen, resets every other entry and records
 * the matching activity class in map, and, for unlisted titles, the title. On a result of 1 the
 * response goes into the static ywbdBean and SQXMActivity opens with the id, title, type, genre
 * and counselor id. Any other result shows the server's error message. initView needs the fields
 * bound first, so ButterKnife.bind runs before it in onCreate.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.GWXQBean;
import com.example.administrator.szb.bean.YWBDNEWBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.xzyw.BGZRActivity;
import com.example.administrator.szb.xzyw.DXZFActivity;
import com.example.administrator.szb.xzyw.DZJCActivity;
import com.example.administrator.szb.xzyw.FHBSActivity;
import com.example.administrator.szb.xzyw.GGPZActivity;
import com.example.administrator.szb.xzyw.GPZYActivity;
import com.example.administrator.szb.xzyw.GQDRActivity;
import com.example.administrator.szb.xzyw.QYLCActivity;
import com.example.administrator.szb.xzyw.SBZRActivity;
import com.example.administrator.szb.xzyw.XYDKActivity;

import java.util.HashMap;

public class XZGWYWActivity extends BaseActivity {

    @Bind(R.id.xzgwyw_recyclerview_yw)
    RecyclerView xzgwywRecyclerviewYw;
    @Bind(R.id.xzgwyw_button_xyb)
    Button xzgwywButtonXyb;

    /**
     * Built in initAdapter. If building it throws, the exception is dropped and this stays null
     * when handed to the recycler view.
     */
    BaseAdapter<GWXQBean.DataBean.BusinessBean> adapter;
    /**
     * Defaults sent to SQXMActivity when no business in the app's index bean has the chosen id.
     * For example, type 2 and genre 0 on the first request.
     */
    int type = 2;
    int genre  = 0;
    /**
     * Static, and replaced on every busform response before its result is checked, so other
     * screens see the latest response even when it failed.
     */
    public static YWBDNEWBean ywbdBean;
    /**
     * Id of the business whose box was last checked. It is 0 until a box is checked, and 0 is what
     * requestData then sends.
     */
    int id;
    String title;

    /**
     * Maps business id to the screen class for the current choice. It is cleared on each new
     * check, then gets one entry per business whose title matches the checked box's text.
     */
    HashMap<Integer,Class> map = new HashMap<>();
    /**
     * Falls back to 0 when the launching intent has no counselor_id.
     */
    int counselor_id;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xzgwyw_activity);
        // Adds this activity to the application-wide activity list.
        SampleApplicationLike.getActivitiesInstance().add(this);
        initToolbar(R.id.xzgwyw_toolbar_include, "选择业务");
        ButterKnife.bind(this);
        counselor_id = getIntent().getIntExtra("counselor_id", 0);
        initView();
    }


    private void initView() {
        // Three check boxes per row.
        xzgwywRecyclerviewYw.setLayoutManager(new GridLayoutManager(this,3));
        initAdapter();
        xzgwywRecyclerviewYw.setAdapter(adapter);
    }
    private void initAdapter() {
        try {
            // Rows come straight from JGXQActivity.gwjgBean, so that static must already hold the
            // detail response before this screen opens.
            adapter = new BaseAdapter<GWXQBean.DataBean.BusinessBean>(this, JGXQActivity.gwjgBean.getData().getBusiness()) {
                @Override
                public void convert(int position, BaseViewHolder holder, final GWXQBean.DataBean.BusinessBean businessBean) {
                    ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setText(businessBean.getTitle());

                    // Only clears the box. A row with isChoose 1 keeps whatever checked state its
                    // view already has.
                    if(businessBean.getIsChoose()==0){
                        ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setChecked(false);
                    }

                    ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Unchecking is ignored, so the last checked business stays the choice
                            // until another box is checked.
                            if(b){
                                map.clear();
                                title = null;
                                // Matches entries by the box's trimmed text against each title.
                                // Checking the box titled "大宗减持" sets that entry to 1, maps its id
                                // to DZJCActivity and sets every other entry to 0.
                                for (GWXQBean.DataBean.BusinessBean businessBean1:JGXQActivity.gwjgBean.getData().getBusiness()){
                                    if(compoundButton.getText().toString().trim().equals(businessBean1.getTitle())){
                                        businessBean1.setIsChoose(1);
                                        // Takes the id from the row's own bean, which is the
                                        // matched entry whenever titles are unique.
                                        id =  businessBean.getId();
                                        if(businessBean1.getTitle().equals("股票质押")){
                                            map.put(businessBean1.getId(), GPZYActivity.class);
                                        }else if(businessBean1.getTitle().equals("大宗减持")){
                                            map.put(businessBean1.getId(), DZJCActivity.class);
                                        }else if(businessBean1.getTitle().equals("企业理财")){
                                            map.put(businessBean1.getId(), QYLCActivity.class);
                                        }else if(businessBean1.getTitle().equals("信用贷款")){
                                            map.put(businessBean1.getId(), XYDKActivity.class);
                                        }else if(businessBean1.getTitle().equals("过桥短融")){
                                            map.put(businessBean1.getId(), GQDRActivity.class);
                                        }else if(businessBean1.getTitle().equals("三板转让")){
                                            map.put(businessBean1.getId(), SBZRActivity.class);
                                        }else if(businessBean1.getTitle().equals("并购转让")){
                                            map.put(businessBean1.getId(), BGZRActivity.class);
                                        }else if(businessBean1.getTitle().equals("定向增发")){
                                            map.put(businessBean1.getId(), DXZFActivity.class);
                                        }else if(businessBean1.getTitle().equals("杠杆配资")){
                                            map.put(businessBean1.getId(), GGPZActivity.class);
                                        }else {
                                            // title is set only for titles not listed above. For
                                            // listed ones it stays null.
                                            map.put(businessBean1.getId(), FHBSActivity.class);
                                            title = businessBean1.getTitle();
                                        }
                                    }else {
                                        businessBean1.setIsChoose(0);
                                    }
                                }
                                // Rebinding all rows lets the isChoose 0 check above clear every
                                // other box, leaving a single choice on screen.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.view_xzyw_item;
                }
            };
        } catch (Exception e) {

        }
    }

    /**
     * Bound by the generated ViewBinder, which wraps it in a debouncing listener.
     */
    @OnClick(R.id.xzgwyw_button_xyb)
    public void onViewClicked() {
        try {
            // Any exception while building the request is logged under the tag "pdf" instead of
            // ending the activity.
            requestData();
        }catch (Exception e){
            Log.e("pdf", "onViewClicked: "+e.toString());
        }
    }

    private void requestData() {
        // Both callbacks dismiss this dialog, on success and on network failure.
        DialogUtil.showIsoProgressbar(this, "加载数据中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", "" + id);
        map.put("counselor_id", "" + counselor_id);
        GetJsonDataUtil.simpleMapToJsonStr(map);
        String url = "https://www.service.example/api/base/busform";
        // 1 is Volley's POST method code. The response is parsed into YWBDNEWBean.
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, YWBDNEWBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ywbdBean = (YWBDNEWBean) response;
                DialogUtil.dismissDialog_ios();
                // Only a result of 1 moves on to the project form. Anything else shows err_msg,
                // which prints as "null" when absent because of the string concatenation.
                if (ywbdBean.getResult() == 1) {
                    Intent intent = new Intent(XZGWYWActivity.this, SQXMActivity.class);
                    intent.putExtra("title",title);
                    intent.putExtra("id",id);
                    // Scans the index bean's business list for the chosen id. The last match wins,
                    // and with no match type and genre keep their previous values.
                    for (int i = 0; i <SampleApplicationLike.getIndexBeanInstance().getData().getBusiness().size() ; i++) {
                        if(SampleApplicationLike.getIndexBeanInstance().getData().getBusiness().get(i).getId()==id){
                            genre = SampleApplicationLike.getIndexBeanInstance().getData().getBusiness().get(i).getGenre();
                            type = SampleApplicationLike.getIndexBeanInstance().getData().getBusiness().get(i).getType();
                        }
                    }
                    intent.putExtra("type",type);
                    intent.putExtra("genre",genre);
                    // Reads counselor_id from the intent again, this time with -1 as the default,
                    // not the field's 0.
                    intent.putExtra("counselor_id", getIntent().getIntExtra("counselor_id", -1));
                    startActivity(intent);
                } else {
                    Toasts.show(XZGWYWActivity.this, "" + ywbdBean.getErr_msg(), Toast.LENGTH_SHORT);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DialogUtil.dismissDialog_ios();
                // Network failure only shows a toast; ywbdBean keeps its previous value.
                Toasts.show(XZGWYWActivity.this, "网络异常", Toast.LENGTH_SHORT);
            }
        });
    }
}
