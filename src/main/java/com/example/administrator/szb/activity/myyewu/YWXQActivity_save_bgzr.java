/*
 * Edits which sub-business types are selected under one parent, whose id arrives as the intent
 * extra "id". onCreate binds the views and starts a request for the tab data. On success the
 * response is indexed by id, the matching parent's children fill mdata, and its description is
 * shown. The rows show checkboxes that mirror each child's genre. Save needs at least one selected
 * child, sends mdata's selected ids plus the parent id, and on result 1 marks the caller's entry
 * at "position" as chosen and closes.
 */
package com.example.administrator.szb.activity.myyewu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.BusinessBean;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.bean.YWBQGLBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class YWXQActivity_save_bgzr extends BaseActivity {
    @Bind(R.id.ywxq_no_image_fh)
    ImageView ywxqNoImageFh;
    @Bind(R.id.ywxq_no_text_title)
    TextView ywxqNoTextTitle;
    @Bind(R.id.ywxq_no_recyclerview)
    RecyclerView ywxqNoRecyclerview;
    @Bind(R.id.ywxq_no_edit_xgms)
    EditText ywxqNoEditXgms;
    @Bind(R.id.ywxq_no_text_zs)
    TextView ywxqNoTextZs;
    @Bind(R.id.ywxq_no_xgms)
    LinearLayout ywxqNoXgms;
    @Bind(R.id.ywxq_no_button_bc)
    Button ywxqNoButtonBc;

    public YWBQGLBean ywbqglBean;
    BaseAdapter<YWBQGLBean.DataBean.NextBeanX> adapter_nextX;
    /**
     * Indexes each returned DataBean by its id so the parent matching the intent id can be looked
     * up; if an id repeats, the last entry wins.
     */
    HashMap<Integer, YWBQGLBean.DataBean> data_map = new HashMap<>();
    YWBQGLBean.DataBean dataBean;
    /**
     * toString is overridden to return the genre-1 ids, each followed by a comma: ids 4 (genre 1),
     * 6 (genre 0) and 9 (genre 1) give "4,9,", and an empty or unselected list gives "".
     * doSubmitRequest relies on this text.
     */
    ArrayList<YWBQGLBean.DataBean.NextBeanX> mdata = new ArrayList<YWBQGLBean.DataBean.NextBeanX>() {
        @Override
        public String toString() {
            String info_id = "";
            for (int i = 0; i < mdata.size(); i++) {
                if (mdata.get(i).getGenre() == 1) {
                    info_id += mdata.get(i).getId() + ",";
                }

            }
            return info_id;
        }
    };
    private int id=0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wyxq_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        editListenter(ywxqNoEditXgms, ywxqNoTextZs);
        // Defaults to -1 when the caller passed no id.
        id=getIntent().getIntExtra("id",-1);
        requestData();
    }


    private void requestData() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("code", HttpUtil.getParam());
        paramMap.put("users_id", "" + SampleApplicationLike.getUserloginInstance().getId());
        GetJsonDataUtil.simpleMapToJsonStr(paramMap);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, YWBQGLBean.class,
                "https://www.service.example/api/Coun/tabutilities", paramMap, new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ywbqglBean = (YWBQGLBean) obj;
                        // Only result 1 fills the list; any other result leaves mdata empty with
                        // no adapter set and shows nothing.
                        if (ywbqglBean.getResult() == 1) {
                            for (int i = 0; i < ywbqglBean.getData().size(); i++) {
                                data_map.put(ywbqglBean.getData().get(i).getId(), ywbqglBean.getData().get(i));
                            }
                            // Loads the children and stored description of the DataBean whose id
                            // equals the intent id.
                            mdata.addAll(data_map.get(id).getNext());
                            ywxqNoEditXgms.setText(data_map.get(id).getDescribe());
                            initRecyclerView();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        DialogUtil.showToast(YWXQActivity_save_bgzr.this, "网络异常，请稍后重试");
                    }
                });

    }


    private void initRecyclerView() {
        adapter_nextX = new BaseAdapter<YWBQGLBean.DataBean.NextBeanX>(this, mdata) {
            @Override
            public void convert(final int position, BaseViewHolder holder, YWBQGLBean.DataBean.NextBeanX nextBeanX) {
                ((TextView) holder.getView(R.id.ywxq_no_popuwindow_text_item)).setText(nextBeanX.getTitle());
                ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setEnabled(false);
                ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setClickable(false);
                ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setOnCheckedChangeListener(null);
                if (nextBeanX.getGenre()==1){
                    ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setChecked(true);
                }else{
                    ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setChecked(false);
                }
                ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b == true) {
                            mdata.get(position).setGenre(1);

                        } else {
                            mdata.get(position).setGenre(0);

                        }
                    }
                });

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_ywxq_popuwindow_item;
            }
        };
        adapter_nextX.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row tap flips the checkbox according to genre; setChecked fires the listener
                // above, which then updates genre. A genre other than 0 or 1 is left as it is.
                int flag = mdata.get(position).getGenre();
                if (flag == 1) {
                    ((CheckBox) view.findViewById(R.id.ywgl_no_popuwindow_checkbox_szgl)).setChecked(false);
                } else if (flag == 0) {
                    ((CheckBox) view.findViewById(R.id.ywgl_no_popuwindow_checkbox_szgl)).setChecked(true);

                }
            }
        });
        ywxqNoRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        ywxqNoRecyclerview.setAdapter(adapter_nextX);
    }


    @OnClick({R.id.ywxq_no_image_fh, R.id.ywxq_no_button_bc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ywxq_no_image_fh:
                finish();
                break;
            case R.id.ywxq_no_button_bc:
                // checkInfo must find at least one genre-1 item, otherwise a toast asks the user
                // to pick a business type.
                boolean flag = checkInfo();
                if (flag == true) {
                    doSubmitRequest();
                } else {
                    DialogUtil.showToast(this, "请选择业务类型");
                }

                break;
        }
    }

    private void doSubmitRequest() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", "" + SampleApplicationLike.getUserloginInstance().getId());
        // For example, the mdata text "4,9," plus id 12 gives "4,9,12".
        map.put("business_id", mdata.toString()+id);
        map.put("describe", "" + ywxqNoEditXgms.getText().toString().trim());


        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, ResultBean.class,
                "https://www.service.example/api/Business/subbusiness", map, new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        ResultBean resultBean = (ResultBean) obj;
                        if (resultBean.getResult() == 1) {
                            // On success the caller's list entry at the intent position is marked
                            // as chosen through the static businessBean_yw before this screen
                            // closes.
                            YWGLNOActivity_new.businessBean_yw.getData().get(getIntent().getIntExtra("position",-1)).setIsChoose(1);
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Every Volley error shows this same toast and leaves the screen open.
                        DialogUtil.showToast(YWXQActivity_save_bgzr.this,"请勿输入表情等特殊性字符");
                    }
                });

    }

    private boolean checkInfo() {
        // Stops at the first item with genre 1; an empty list returns false.
        boolean z = false;
        for (int i = 0; i < mdata.size(); i++) {
            if (mdata.get(i).getGenre() == 1) {
                z = true;
                break;
            }
        }
        return z;
    }
}
