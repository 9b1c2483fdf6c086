/*
 * Screen where the user picks business items and submits their ids to the server. onCreate calls
 * requestData, whose success callback parses the list into the static businessBean_yw. initView
 * then marks as chosen every item whose id already appears in YWGLYESActivity.ywbqglBean, and
 * initRecyclerView renders the list in three row layouts. The checkbox rows record choices in
 * info. The submit button sends those ids and hands control back to YWGLYESActivity.
 * businessBean_yw is static and is shared by the adapter, the item-click handler and the submit
 * path.
 */
package com.example.administrator.szb.activity.myyewu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.BusinessBean;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.bean.YWBQGLBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.view.TipsPop;

import java.util.HashMap;
import java.util.Iterator;

public class YWGLNOActivity_new extends BaseActivity {
    @Bind(R.id.ywgl_no_new_recyclerview)
    RecyclerView ywglNoNewRecyclerview;
    @Bind(R.id.ywgl_no_new_button_tj)
    Button ywglNoNewButtonTj;
    @Bind(R.id.ywgl_no_text_show)
    TextView ywglNoTextShow;
    BaseAdapter<BusinessBean.DataBean> adapter;
    //含业务标签的类
    public YWBQGLBean ywbqBean;
    /**
     * Static, so it outlives this activity instance; it is assigned in requestData's callback and
     * set to null when the user submits with nothing selected.
     */
    public static BusinessBean businessBean_yw;
    //选中的业务：列表位置 -> 业务id，toString 输出逗号分隔的id
    HashMap<Integer, Integer> info = new HashMap<Integer, Integer>() {
        // Joins the stored ids, each followed by a comma, in HashMap key order rather than list
        // order. For example, entries 3→12 and 5→7 give "12,7," or "7,12,". An empty map gives "",
        // which onViewClicked treats as no selection.
        @Override
        public String toString() {
            String info_id = "";
            Iterator<Integer> it = info.keySet().iterator();
            while (it.hasNext()) {
                info_id += String.valueOf(info.get(it.next()))+",";
            }
            return info_id;
        }
    };
    @Bind(R.id.ywgl_no_text_show_ll)
    LinearLayout ywgl_no_text_show_ll;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ywgl_no_new_activity);
        ButterKnife.bind(this);
        initToolbar(R.id.ywgl_no_new_toolbar, "业务管理");
        // The catch swallows a null bean or null data list; in that case the empty-state hint
        // simply stays visible.
        try {
            // Existing tags mean the user already has items, so the empty-state text and its
            // container are hidden.
            if (YWGLYESActivity.ywbqglBean.getData().size() > 0) {
                ywglNoTextShow.setVisibility(View.GONE);
                ywgl_no_text_show_ll.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        requestData();
    }



    /**
     * Fetches the full business list. It posts the shared code parameter with business_id "0".
     * onFailure does nothing, so on a network error the list is never built.
     */
    private void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", "0");
        final String urls = "https://www.app.example/api/Business/update_business";
        HttpUtils.post2(activity, urls, map, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                // Every false used as a JSON value becomes an empty string literal before parsing;
                // text inside string values is left alone.
                businessBean_yw = JSON.parseObject(response.replaceAll("([:\\[,]\\s*)false(?=\\s*[,}\\]])", "$1\"\"")
                        , new TypeReference<BusinessBean>() {
                        });
                // Only a result of 1 builds the list; any other result leaves the screen empty.
                if (businessBean_yw.getResult() == 1) {
                    initView();
                }
            }
            @Override
            public void onFailure(int requestCode, String message) {

            }
        });
    }

    /**
     * Sets isChoose before rendering. If tags exist, each server item whose id matches a tag id
     * gets isChoose 1; unmatched items keep their parsed value. For example, tag ids [4,9] against
     * server ids [1,4,9] mark positions 1 and 2. The inner break stops at the first match, so a
     * repeated server id is marked only once. With no tags, every item is reset to 0.
     */
    private void initView() {
        if (YWGLYESActivity.ywbqglBean != null && YWGLYESActivity.ywbqglBean.getData().size() > 0) {
            ywbqBean = YWGLYESActivity.ywbqglBean;
            for (int i = 0; i < ywbqBean.getData().size(); i++) {
                int id = ywbqBean.getData().get(i).getId();
                for (int j = 0; j < businessBean_yw.getData().size(); j++) {
                    if (id == businessBean_yw.getData().get(j).getId()) {
                        businessBean_yw.getData().get(j).setIsChoose(1);
                        break;
                    }
                }
            }
        } else {
            for (int j = 0; j < businessBean_yw.getData().size(); j++) {
                businessBean_yw.getData().get(j).setIsChoose(0);
            }
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        ywglNoNewRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the same list object, so later setIsChoose calls show up whenever the
        // adapter is refreshed.
        adapter = new BaseAdapter<BusinessBean.DataBean>(this, businessBean_yw.getData()) {
            @Override
            public void convert(final int position, BaseViewHolder holder, final BusinessBean.DataBean dataBean) {
                // This layout acts as a help icon: it is shown only when the item has a non-empty
                // description, and tapping it pops that text up anchored to the icon.
                final LinearLayout imageView = (LinearLayout) holder.getView(R.id.wenhao);
                final String strs = businessBean_yw.getData().get(position).getBusiness_desc();
                imageView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(strs)){
                    imageView.setVisibility(View.VISIBLE);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TipsPop.show(YWGLNOActivity_new.this, imageView,strs);

                    }
                });

                // Type 2 rows show the title plus a marker that is visible only when chosen.
                // INVISIBLE keeps the marker's space, so the row does not shift.
                if (dataBean.getType() == 2) {
                    ((TextView) holder.getView(R.id.ywgl_no_new_text)).setText(dataBean.getTitle());
                    if (dataBean.getIsChoose() == 1) {
                        holder.getView(R.id.ywgl_no_new_text_gpzy).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.ywgl_no_new_text_gpzy).setVisibility(View.INVISIBLE);
                    }
                } else if (dataBean.getType() == 1) {
                    // The type 1 row at position size-4 uses the "three" layout, matching
                    // getLayoutId; with 10 items that is position 6.
                    if (position == businessBean_yw.getData().size() - 4) {
                        ((TextView) holder.getView(R.id.ywgl_no_new_text_three)).setText(dataBean.getTitle());
                        ((CheckBox) holder.getView(R.id.ywgl_no_new_checkbox_fhbs_three)).setOnCheckedChangeListener(null);
                        // The listener was detached just above, so this setChecked cannot fire a
                        // recycled row's previous listener and change another position's entry in
                        // info.
                        if (dataBean.getIsChoose() == 1) {
                            ((CheckBox) holder.getView(R.id.ywgl_no_new_checkbox_fhbs_three)).setChecked(true);
                            // Pre-chosen items enter info here when bound, so info only holds rows
                            // that have been bound at least once.
                            info.put(position, dataBean.getId());
                        } else {
                            ((CheckBox) holder.getView(R.id.ywgl_no_new_checkbox_fhbs_three)).setChecked(false);
                        }
                        ((CheckBox) holder.getView(R.id.ywgl_no_new_checkbox_fhbs_three)).setOnCheckedChangeListener(new
                                CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        // Checking stores position→id and unchecking removes it.
                                        // isChoose is updated as well, so a rebind after scrolling
                                        // restores the same check state.
                                        if (b) {
                                            info.put(position, dataBean.getId());
                                        } else {
                                            info.remove(position);
                                        }
                                        dataBean.setIsChoose(b ? 1 : 0);
                                    }
                                });
                    } else {
                        ((TextView) holder.getView(R.id.ywgl_no_new_text_one)).setText(dataBean.getTitle());
                        ((CheckBox) holder.getView(R.id.ywgl_no_new_checkbox_fhbs_one)).setOnCheckedChangeListener(null);
                        // Same binding and listener sequence as the size-4 row, applied to every
                        // other type 1 row with the "one" layout.
                        if (dataBean.getIsChoose() == 1) {
                            ((CheckBox) holder.getView(R.id.ywgl_no_new_checkbox_fhbs_one)).setChecked(true);
                            info.put(position, dataBean.getId());
                        } else {
                            ((CheckBox) holder.getView(R.id.ywgl_no_new_checkbox_fhbs_one)).setChecked(false);
                        }
                        ((CheckBox) holder.getView(R.id.ywgl_no_new_checkbox_fhbs_one)).setOnCheckedChangeListener(new
                                CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        if (b) {
                                            info.put(position, dataBean.getId());
                                        } else {
                                            info.remove(position);
                                        }
                                        dataBean.setIsChoose(b ? 1 : 0);
                                    }
                                });
                    }
                }
            }

            // viewType is used as a list index here, so the adapter must pass the position as the
            // view type. Any type other than 1 gets the "two" layout.
            @Override
            public int getLayoutId(int viewType) {
                if (businessBean_yw.getData().get(viewType).getType() == 1) {
                    if (viewType == businessBean_yw.getData().size() - 4) {
                        return R.layout.view_ywgl_no_new_three_item;
                    } else {
                        return R.layout.view_ywgl_no_new_one_item;
                    }
                } else {
                    return R.layout.view_ywgl_no_new_two_item;
                }
            }
        };
        // Only type 2 rows navigate. The target screen depends on the isChoose (0 or 1) and genre
        // (0 or 1) pair; any other combination does nothing. Each target receives the item's id,
        // title and position.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (businessBean_yw.getData().get(position).getType() == 2) {
                    if (businessBean_yw.getData().get(position).getIsChoose() == 1 && businessBean_yw.getData()
                            .get(position).getGenre() == 0) {
                        Intent intent_new = new Intent(YWGLNOActivity_new.this, YWXQActivity_save.class);
                        String title = businessBean_yw.getData().get(position).getTitle();
                        int id = businessBean_yw.getData().get(position).getId();
                        intent_new.putExtra("id", id);
                        intent_new.putExtra("title", title);
                        intent_new.putExtra("position", position);
                        startActivity(intent_new);
                    } else if (businessBean_yw.getData().get(position).getIsChoose() == 0 && businessBean_yw.getData()
                            .get(position).getGenre() == 0) {
                        Intent intent = new Intent(YWGLNOActivity_new.this, YWXQActivity.class);
                        int id = businessBean_yw.getData().get(position).getId();
                        String title = businessBean_yw.getData().get(position).getTitle();
                        intent.putExtra("id", id);
                        intent.putExtra("title", title);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    } else if (businessBean_yw.getData().get(position).getIsChoose() == 0 && businessBean_yw.getData()
                            .get(position).getGenre() == 1) {
                        Intent intent = new Intent(YWGLNOActivity_new.this, YWXQActivity_bgzr.class);
                        int id = businessBean_yw.getData().get(position).getId();
                        String title = businessBean_yw.getData().get(position).getTitle();
                        intent.putExtra("id", id);
                        intent.putExtra("title", title);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    } else if (businessBean_yw.getData().get(position).getIsChoose() == 1 && businessBean_yw.getData()
                            .get(position).getGenre() == 1) {
                        Intent intent_new = new Intent(YWGLNOActivity_new.this, YWXQActivity_save_bgzr.class);
                        String title = businessBean_yw.getData().get(position).getTitle();
                        int id = businessBean_yw.getData().get(position).getId();
                        intent_new.putExtra("id", id);
                        intent_new.putExtra("title", title);
                        intent_new.putExtra("position", position);
                        startActivity(intent_new);
                    }
                }
            }
        });
        ywglNoNewRecyclerview.setAdapter(adapter);
    }

    /**
     * A non-empty id string is posted with the user id and an empty describe, keeping the trailing
     * comma. An empty string skips the request: the shared beans are cleared and the screen
     * closes.
     */
    @OnClick(R.id.ywgl_no_new_button_tj)
    public void onViewClicked() {
        String id_info = info.toString();
        if (!TextUtils.isEmpty(id_info)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("code", HttpUtil.getParam());
            map.put("users_id", "" + SampleApplicationLike.getUserloginInstance().getId());
            map.put("business_id", id_info);
            map.put("describe", "");
            HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, ResultBean.class
                    , "https://www.app.example/api/Business/subbusiness", map, new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            ResultBean bean = (ResultBean) response;
                            // On result 1 the list screen is flagged to refresh, opened only if it
                            // is not already loaded, and this screen closes. Any other result
                            // leaves the user here with no message.
                            if (bean.getResult() == 1) {
                                YWGLYESActivity.canRefresh = true;
                                if (YWGLYESActivity.isLoad == false) {
                                    startActivity(new Intent(YWGLNOActivity_new.this, YWGLYESActivity.class));
                                }
                                finish();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Toast.makeText(YWGLNOActivity_new.this, "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // Clearing the static list means a later visit cannot reuse stale choices; requestData
            // will refill it.
            ywbqBean = null;
            businessBean_yw = null;
            finish();
        }
    }

    /**
     * When the screen comes back into view, the list is redrawn from the current isChoose flags in
     * the shared list.
     */
    @Override
    protected void onRestart() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onRestart();
    }
}
