/*
 * Shows the sub-options of one business as a checklist, using the id passed in the intent to fetch
 * them from the server, and submits the user's choices with a free-text description. onCreate
 * binds the views and starts requestData, and a successful response replaces mdata and builds the
 * list adapter. A row click flips that row's checkbox, and the checkbox listener writes the choice
 * back into mdata, so mdata is the one record of what is selected. The save button checks that at
 * least one option is chosen and posts the chosen ids; on success it marks the caller's entry as
 * chosen and finishes.
 */
package com.example.administrator.szb.activity.myyewu;

import android.content.Intent;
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
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class YWXQActivity_bgzr extends BaseActivity {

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

    //数据集合
    ArrayList<BusinessBean.DataBean> mdata = new ArrayList<BusinessBean.DataBean>() {
        // toString is overridden to list the ids of chosen entries, each followed by a comma. For
        // entries with ids 3, 5 and 8 where only 3 and 8 have isChoose 1, it returns "3,8,"; with
        // nothing chosen it returns an empty string.
        @Override
        public String toString() {
            String info_id = "";
            for (int i = 0; i < mdata.size(); i++) {
                if (mdata.get(i).getIsChoose() == 1) {
                    info_id += mdata.get(i).getId() + ",";
                }
            }
            return info_id;
        }
    };
    BusinessBean businessBean;
    BaseAdapter<BusinessBean.DataBean> adapter_nextX;
    int id;
    String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wyxq_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        editListenter(ywxqNoEditXgms, ywxqNoTextZs);
        requestData();
    }

    //加载数据
    private void requestData() {
        Intent intent = getIntent();
        // A missing "id" extra leaves id at -1, and that value is still sent as business_id.
        id = intent.getIntExtra("id", -1);
        title = intent.getStringExtra("title");
        ywxqNoTextTitle.setText(title);
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", id + "");
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(),
                1, BusinessBean.class, "https://www.app.example/api/login/business", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        businessBean = (BusinessBean) response;
                        // Only a result of 1 replaces the list; any other result leaves mdata and
                        // the screen unchanged.
                        if (businessBean.getResult() == 1) {
                            mdata.clear();
                            mdata.addAll(businessBean.getData());
                            // A new adapter is created on each successful load, bound to the same
                            // mdata instance.
                            initRecyclerView();
                        }

                    }
                }, new Response.ErrorListener() {
            // Any Volley error only shows a toast, and mdata stays as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.showToast(YWXQActivity_bgzr.this, "网络异常，请稍后重试");
            }
        });
    }

    private void initRecyclerView() {
        adapter_nextX = new BaseAdapter<BusinessBean.DataBean>(this,
                mdata) {
            // The checkbox is disabled and not clickable, so taps on it do not toggle it directly;
            // its state changes only through setChecked. The old listener is removed before
            // setChecked because a recycled holder still carries the listener of the row it showed
            // before, and that listener would otherwise write this row's state into the other
            // row's entry.
            @Override
            public void convert(final int position, BaseViewHolder holder, final BusinessBean.DataBean businessBeanDatadata) {
                ((TextView) holder.getView(R.id.ywxq_no_popuwindow_text_item)).setText(businessBeanDatadata.getTitle());
                ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setEnabled(false);
                ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setClickable(false);
                ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setOnCheckedChangeListener(null);
                // isChoose 0 unchecks the box, and any other value checks it.
                if (businessBeanDatadata.getIsChoose() == 0) {
                    ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setChecked(false);
                } else {
                    ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setChecked(true);
                }

                ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // position is captured when the row is bound, so the checked state is stored
                    // on the entry shown at that position.
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mdata.get(position).setIsChoose(1);
                        } else {
                            mdata.get(position).setIsChoose(0);
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_ywxq_popuwindow_item;
            }
        };
        // A row click flips its checkbox according to the stored isChoose. The checkbox listener
        // then updates mdata, so this handler never writes to mdata itself.
        adapter_nextX.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only the values 1 and 0 are acted on; any other isChoose leaves the box as it
                // is.
                int flag = mdata.get(position).getIsChoose();
                //如果已经选中了,再点击就取消选中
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

    /**
     * Back finishes the activity. Save submits only when checkInfo finds a choice; otherwise it
     * shows a toast and sends nothing.
     */
    @OnClick({R.id.ywxq_no_image_fh, R.id.ywxq_no_button_bc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ywxq_no_image_fh:
                finish();
                break;
            case R.id.ywxq_no_button_bc:
                boolean flag = checkInfo();
                if (flag) {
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
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        // business_id is the chosen ids followed by this screen's id. For example, chosen 3 and 8
        // with id 12 gives "3,8,12".
        map.put("business_id", mdata.toString() + id);
        map.put("describe", ywxqNoEditXgms.getText().toString().trim() + "");
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(),
                1, ResultBean.class, "https://www.app.example/api/Business/subbusiness", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = (ResultBean) response;
                        // On result 1, the entry at the intent's "position" in
                        // YWGLNOActivity_new's static list is marked as chosen, so that list
                        // reflects the submit after finish. Any other result keeps the screen
                        // open.
                        if (resultBean.getResult() == 1) {
                            YWGLNOActivity_new.businessBean_yw.getData().
                                    get(getIntent().getIntExtra("position", -1)).setIsChoose(1);
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            // Every Volley error shows the same toast, whatever its cause.
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.showToast(YWXQActivity_bgzr.this, "请勿输入表情等特殊性字符");
            }
        });
    }


    //检查是否选择了业务类型
    private boolean checkInfo() {
        // Returns true when any entry has isChoose 1. The loop scans the whole list without
        // stopping early, and an empty list gives false.
        boolean hasChoice = false;
        for (int i = 0; i < mdata.size(); i++) {
            if (mdata.get(i).getIsChoose() == 1) {
                hasChoice = true;
            }
        }
        return hasChoice;
    }


}
