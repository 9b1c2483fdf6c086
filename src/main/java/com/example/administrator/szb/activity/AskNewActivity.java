/*
 * Screen for posting a question: the user types a title and content, ticks up to four business
 * categories in a four-column grid, then taps the toolbar's publish action. Publishing sends a
 * user with id 0 to login; otherwise checkInfo calls getInfo to snapshot the inputs into info_all,
 * validates them, and doFb posts them. The ticked categories live in info_id, keyed by adapter
 * position, and are shared between the grid's checkbox listeners and getInfo. The publish action
 * is disabled while a request is pending and re-enabled in either network callback.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.bean.TWBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AskNewActivity extends BaseActivity {
    @Bind(R.id.ask_new_edit_title)
    EditText askNewEditTitle;
    @Bind(R.id.ask_new_ll_title)
    LinearLayout askNewLlTitle;
    @Bind(R.id.ask_new_edit_wtbc)
    EditText askNewEditWtbc;
    @Bind(R.id.ask_new_ll_wtbc)
    LinearLayout askNewLlWtbc;
    @Bind(R.id.ask_new_recyclerview)
    RecyclerView askNewRecyclerview;

    /**
     * Taken from the app-wide index bean; its business list feeds the category grid.
     */
    IndexBean.DataBean businessBean;
    /**
     * Read from JGXQActivity.gwjgBean in onCreate, so that bean must already hold data when this
     * screen opens.
     */
    int users_id;
    /**
     * Holds exactly three strings in fixed order: 0 title, 1 content, 2 joined category ids;
     * rebuilt by getInfo, read by checkInfo and doFb.
     */
    ArrayList<String> info_all = new ArrayList<>();
    /**
     * Maps adapter position to business id. toString appends each value followed by a comma in key
     * iteration order, e.g. {0:"5", 3:"9"} gives "5,9,", and an empty map gives "".
     */
    Map<Integer, String> info_id = new HashMap<Integer, String>() {
        @Override
        public String toString() {
            String info = "";
            Iterator it = info_id.keySet().iterator();
            while (it.hasNext()) {
                info = info + info_id.get(it.next()) + ",";
            }
            return info;
        }
    };
    BaseAdapter<IndexBean.DataBean.BusinessBean> adapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_new_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        businessBean = SampleApplicationLike.getIndexBeanInstance().getData();
        // Without index data there are no categories to show, so the screen closes before any
        // toolbar or grid setup.
        if (businessBean == null) {
            finish();
        } else {
            initToolbarThree(R.id.ask_new_toolbar_include, "提问", "发布", new Callback() {
                @Override
                public void doSomeThing() {
                    // An id of 0 means no user is logged in.
                    if (SampleApplicationLike.getUserloginInstance().getId() == 0) {
                        startActivity(new Intent(AskNewActivity.this, LoginNewActivity_two.class));
                    } else {
                        requestData();
                    }
                }
            });
            users_id = JGXQActivity.gwjgBean.getData().getUsers_id();
            initRecyclerView();
        }
    }


    //发布
    private void requestData() {
        boolean flag = checkInfo();
        if (flag) {
            doFb();
        }
    }

    private void doFb() {
        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_subtitle)).setEnabled(false);
        HashMap<String, String> map = new HashMap<>();

        map.put("code", HttpUtil.getParam());
        map.put("id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("users_id", users_id + "");
        // Indices follow the order getInfo adds them in, which checkInfo has just rebuilt.
        map.put("content", info_all.get(1));
        map.put("title", info_all.get(0));
        map.put("business_id", info_all.get(2));
        map.put("refer_id", "0");

        GetJsonDataUtil.simpleMapToJsonStr(map);


        HttpUtil.RequestGsonPost(activity,
                SampleApplicationLike.getQueueInstance(),
                1,
                TWBean.class,
                "https://www.qa-service.example/api/Ask/refer",
                map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_subtitle)).setEnabled(true);
                        TWBean twBean = (TWBean) response;
                        // A result of 1 counts as success and closes the screen; otherwise the
                        // server's message is shown, and a null message shows as the text "null".
                        if (twBean.getResult() == 1) {
                            Toasts.show(AskNewActivity.this, "提问成功", Toast.LENGTH_SHORT);
                            finish();
                        } else {
                            Toasts.show(AskNewActivity.this, twBean.getErr_msg() + "", Toast.LENGTH_SHORT);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_subtitle)).setEnabled(true);
                        Toasts.show(AskNewActivity.this, error.toString() + "", Toast.LENGTH_SHORT);
                    }
                }
        );
    }


    //检测
    private boolean checkInfo() {
        getInfo();
        // Checks run in order title, content, categories, and only the first one that fails is
        // reported.
        if (TextUtils.isEmpty(info_all.get(0))) {
            Toasts.show(this, "请输入标题", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(info_all.get(1))) {
            Toasts.show(this, "请输入内容", Toast.LENGTH_SHORT);
        } else if (TextUtils.isEmpty(info_all.get(2)) || info_all.get(2).equals(",")) {
            Toasts.show(this, "请选择业务类型", Toast.LENGTH_SHORT);
        } else {
            return true;
        }
        return false;
    }


    private void initRecyclerView() {
        // Four columns per row in the category grid.
        askNewRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new BaseAdapter<IndexBean.DataBean.BusinessBean>(this, businessBean.getBusiness()) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_xzyw_item;
            }

            @Override
            public void convert(final int position, BaseViewHolder holder, final IndexBean.DataBean.BusinessBean businessBean) {
                ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setText(businessBean.getTitle());
                ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setOnCheckedChangeListener(null);
                // The check state is restored from info_id only when getIsChoose is 0; otherwise
                // setChecked is not called here.
                if (businessBean.getIsChoose() == 0) {
                    ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setChecked(info_id.containsKey(position));
                }
                ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            // Size above 3 means four are already ticked, so the new tick is
                            // undone; that setChecked(false) re-enters this listener with b false
                            // and removes a position that was never added, which changes nothing.
                            if (info_id.size() > 3) {
                                Toasts.show(AskNewActivity.this, "最多选择四项业务", Toast.LENGTH_SHORT);
                                compoundButton.setChecked(false);
                            } else {
                                info_id.put(position, businessBean.getId() + "");
                            }
                        } else {
                            // Removing a position that is not in the map leaves it unchanged.
                            info_id.remove(position);
                        }

                    }
                });
            }

        };
        askNewRecyclerview.setAdapter(adapter);
    }


    /**
     * Both rows share this handler, which picks the field by view id.
     */
    @OnClick({R.id.ask_new_ll_title, R.id.ask_new_ll_wtbc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ask_new_ll_title:
                // Focusing the field and toggling the soft keyboard lets a tap anywhere on the row
                // start typing; if the keyboard is already showing, the toggle hides it instead.
                askNewEditTitle.requestFocus();
                final InputMethodManager imm = (InputMethodManager) askNewEditTitle.getContext().getSystemService(this.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.ask_new_ll_wtbc:
                askNewEditWtbc.requestFocus();
                final InputMethodManager imm_wtbc = (InputMethodManager) askNewEditWtbc.getContext().getSystemService(this.INPUT_METHOD_SERVICE);
                imm_wtbc.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }


    public void getInfo() {
        // Clearing first keeps the three entries at indices 0 to 2 on every call.
        info_all.clear();
        // Trimming makes whitespace-only input count as empty in checkInfo.
        info_all.add(askNewEditTitle.getText().toString().trim());
        info_all.add(askNewEditWtbc.getText().toString().trim());
        info_all.add(info_id.toString());
    }

}
