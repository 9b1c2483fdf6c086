/*
 * Shows the sub-items of the business whose id and title come in the launching intent, and lets
 * the user pick options for each sub-item in a bottom popup before submitting. Opening the screen
 * posts that id and fills the main list from the response. Tapping a row fetches the option data
 * for that row's id, or reuses it from a cache, and builds a new checkbox list in a popup. Each
 * checkbox change is copied into the option beans' isChoose flags and into sava_choose_map under
 * the tapped row's index. Confirming the popup turns the choices into ids kept in ywxq_info and
 * marks the row filled. Saving checks that every row is filled, joins all the ids with commas and
 * posts them with the description text.
 */
package com.example.administrator.szb.activity.myyewu;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.Toasts;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class YWXQActivity extends BaseActivity {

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
    /**
     * Wraps businessBean's data list itself, so a setInfo on one of those beans shows up after
     * notifyDataSetChanged.
     */
    BaseAdapter<BusinessBean.DataBean> adapter;
    BusinessBean businessBean;
    /**
     * Business id from the intent, -1 when the extra is missing; it is sent in the first request
     * and appended last to the submitted id string.
     */
    int id;
    String title;
    /**
     * Rebuilt each time a popup is shown, over the current businessBean_choose data.
     */
    private BaseAdapter<BusinessBean.DataBean> adapter_choose;
    BusinessBean businessBean_choose;
    CustomPopWindow popWindow;
    TextView info_text;
    /**
     * Index of the last tapped main-list row; it selects the inner map in sava_choose_map and the
     * row whose info the popup's sure button updates.
     */
    int position_list;
    /**
     * Id of the last tapped row, used as the key into save_business_choose.
     */
    int id_choose;
    /**
     * Option ids as strings, gathered across all rows rather than per row; the sure handler adds
     * an id only when it is not already present.
     */
    ArrayList<String> ywxq_info = new ArrayList<>();
    HashMap<Integer, String> ywxq_info_map = new HashMap<Integer, String>() {
        String info = "";
        @Override
        public String toString() {
            Set<Integer> keySet = ywxq_info_map.keySet();
            Iterator<Integer> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                Integer i = iterator.next();
                String s = ywxq_info_map.get(i);
                info += s;
            }
            return info;
        }
    };
    /**
     * Option beans cached by row id, so reopening a row reuses the same bean with its isChoose
     * flags, and earlier choices show again.
     */
    HashMap<Integer, BusinessBean> save_business_choose = new HashMap<>();
    //用来存储那些选项被选中了
    HashMap<Integer, HashMap<Integer, Integer>> sava_choose_map = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wyxq_activity);
        // Must come after setContentView and before getInfo, which writes the title into a bound
        // field.
        ButterKnife.bind(this);
        // Registers this activity in the list held by SampleApplicationLike.
        SampleApplicationLike.getActivitiesInstance().add(this);
        getInfo();
        //edittext输入框的监听
        editListenter();
    }

    private void editListenter() {
        ywxqNoEditXgms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against 150; for example, 12 characters shows "12/150".
                // The count is displayed only, not enforced here.
                ywxqNoTextZs.setText(charSequence.length() + "/150");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //获取传递的过来的数据
    private void getInfo() {
        Intent intent = getIntent();
        // With no "id" extra this stays -1, and "-1" is then posted as business_id.
        id = intent.getIntExtra("id", -1);
        title = intent.getStringExtra("title");
        ywxqNoTextTitle.setText(title);
        //请求网络数据
        requestData();
    }

    //请求网络数据
    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", id + "");
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, BusinessBean.class, "https://www.app.example/api/login/business", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                businessBean = (BusinessBean) response;
                // Only result 1 builds the list; other results leave the list empty with no
                // message.
                if (businessBean.getResult() == 1) {
                    //初始化recyclerview
                    initRecyclerView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a failure businessBean stays null and the list stays empty; checkInfo then
                // reports the same message when saving.
                Toasts.show(YWXQActivity.this, "检查网络。。。", 0);
            }
        });
    }

    //初始化recyclerview
    private void initRecyclerView() {
        // The layout manager is set before the adapter so the list can be laid out as soon as it
        // has data.
        ywxqNoRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        //初始化adapter
        initAdapter();
        ywxqNoRecyclerview.setAdapter(adapter);
    }

    //初始化adapter
    private void initAdapter() {
        adapter = new BaseAdapter<BusinessBean.DataBean>(this, businessBean.getData()) {
            @Override
            public void convert(int position, BaseAdapter<BusinessBean.DataBean>.BaseViewHolder holder, BusinessBean.DataBean dataBean) {
                ((TextView) holder.getView(R.id.ywxq_no_text_item)).setText(dataBean.getTitle());
                ((TextView) holder.getView(R.id.ywxq_no_text_info_item)).setText(dataBean.getInfo());
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_ywxq_item;
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(View view, int position) {
                //保存点的是哪个item
                position_list = position;
                //保存选择的要点开哪一个item的id
                id_choose = businessBean.getData().get(position).getId();
                //判断当前的点的这个item的数据是不是 集合里面存在
                if (sava_choose_map.get(position_list) == null) {
                    // An empty inner map is created only on the first tap of a row, so choices
                    // saved earlier for that row are kept.
                    HashMap<Integer, Integer> save_isChoose = new HashMap<>();
                    sava_choose_map.put(position, save_isChoose);
                }
                //开始加载数据
                show(id_choose);
            }
        });
    }

    //判断选择的这个数据 集合里面是否存在
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void show(int id_choose) {
        // Uses the cached bean for a known id; otherwise a request is made and the popup opens
        // only when the response succeeds.
        if (save_business_choose.get(id_choose) == null) {
            //请求网络数据
            requestDataChoose(id_choose);
        } else {
            businessBean_choose = save_business_choose.get(id_choose);
            showPopupwindow(R.layout.view_popuwindow_ywxq, R.layout.wyxq_activity);
        }
    }

    //请求网络数据
    private void requestDataChoose(final int id_choose) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", id_choose + "");
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, BusinessBean.class, "https://www.app.example/api/login/business", map, new Response.Listener() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(Object response) {
                // Assigned before the result check, so a response with another result still
                // replaces businessBean_choose, though no popup is shown and nothing is cached.
                businessBean_choose = (BusinessBean) response;
                if (businessBean_choose.getResult() == 1) {
                    // Only successful responses are cached, so a failed id is requested again on
                    // the next tap.
                    save_business_choose.put(id_choose, businessBean_choose);
                    showPopupwindow(R.layout.view_popuwindow_ywxq, R.layout.wyxq_activity);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toasts.show(YWXQActivity.this, "检查网络。。。", 0);
            }
        });
    }

    /**
     * The list and its buttons are set up for the given layout in every case; the popup itself is
     * shown only when the layout is not the progress bar. Both callers pass the popup layout. A
     * newly inflated copy of the activity layout is used as the anchor for showAtLocation.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupwindow(int view_layout_id, int rootview_layout_id) {
        //加载popuwindow菜单布局
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        //获取父布局View
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        //对listview进行操作
        handleListView(popwindow_view);
        //如果当前是进度条盖住的view，则不显示pop
        if (view_layout_id != R.layout.view_progressbar) {
            // The popup fills the screen width, dims the background to 0.7 alpha and closes on an
            // outside touch.
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .enableBackgroundDark(true)//弹出popwindow时，背景是否变暗
                    .setBgDarkAlpha(0.7f)//控制亮度
                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create()
                    .showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    //对listview进行操作
    private void handleListView(View contentView) {
        //获取recyclerview 对象
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.view_popuwindow_recycler_ywxq);
        //创建管理者对象
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置为竖排
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //给recyclerview里面放入管理对象
        recyclerView.setLayoutManager(manager);

        //初始化adpter对象
        initAdapterChoose();
        //适配器放入recyclerview对象里
        recyclerView.setAdapter(adapter_choose);
        // Both buttons act on businessBean_choose and the inner map of position_list as they stand
        // when clicked.
        final Button cancelAll = (Button) contentView.findViewById(R.id.view_popuwindow_button_cancel);
        Button sure = (Button) contentView.findViewById(R.id.view_popuwindow_button_sure);
        cancelAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean flags and the saved map are both reset, so pressing sure afterwards
                // clears the choices.
                for (int i = 0; i < businessBean_choose.getData().size(); i++) {
                    businessBean_choose.getData().get(i).setIsChoose(0);
                    sava_choose_map.get(position_list).put(i, 0);
                }
                adapter_choose.notifyDataSetChanged();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is reset for each key, and it decides whether the current option's id
                // is new to ywxq_info.
                boolean flag = true;
                String info = "";
                //更新ywxq_info
                Set<Integer> keySet = sava_choose_map.get(position_list).keySet();
                Iterator<Integer> iterator = keySet.iterator();
                // An exception inside the loop ends it early; the row-info update and the dismiss
                // below still run.
                try {
                    while (iterator.hasNext()) {
                        flag = true;
                        Integer i = iterator.next();
                        Integer s = sava_choose_map.get(position_list).get(i);
                        // For example, an inner map of {0:1, 2:0} over options with ids 5, 6 and 7
                        // adds "5", removes "7" and builds info as the first title followed by
                        // "、".
                        if (s == 1) {
                            for (String str : ywxq_info) {
                                if (str.equals(businessBean_choose.getData().get(i).getId() + "")) {
                                    flag = false;
                                }
                            }
                            if (flag) {
                                ywxq_info.add(businessBean_choose.getData().get(i).getId() + "");
                            }
                            info += businessBean_choose.getData().get(i).getTitle() + "、";
                        } else {
                            // Removes by string value, so nothing changes when the id is absent.
                            ywxq_info.remove(businessBean_choose.getData().get(i).getId() + "");
                        }
                        // Copies the confirmed value back into the bean, so a cached bean shows
                        // the confirmed state when the row is reopened.
                        businessBean_choose.getData().get(i).setIsChoose(s);
                    }
                } catch (Exception e) {

                }
                // When nothing is chosen the row's info is cleared, so checkInfo treats it as
                // unfilled.
                if (!TextUtils.isEmpty(info)) {
                    businessBean.getData().get(position_list).setInfo("已选择");
                } else {
                    businessBean.getData().get(position_list).setInfo("");
                }
                // The main list is redrawn before the popup closes, so the row's new info appears
                // at once.
                adapter.notifyDataSetChanged();
                popWindow.dissmiss();
            }
        });
    }

    //初始化adapter对象
    private void initAdapterChoose() {
        // convert runs on every bind, so isMore is recomputed from type each time a row is drawn.
        adapter_choose = new BaseAdapter<BusinessBean.DataBean>(this, businessBean_choose.getData()) {
            @Override
            public void convert(final int position, BaseViewHolder holder, final BusinessBean.DataBean dataBean) {
                //根据type设置isMore的值
                isMore(position, dataBean);
                ((TextView) holder.getView(R.id.ywxq_no_popuwindow_text_item)).setText(dataBean.getTitle());
                ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setOnCheckedChangeListener(null);
                // The old listener was removed just before, so setting the checked state while
                // rebinding does not fire a listener left over from a recycled holder.
                if (dataBean.getIsChoose() == 0) {
                    ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setChecked(false);
                } else {
                    ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setChecked(true);
                }
                ((CheckBox) holder.getView(R.id.ywgl_no_popuwindow_checkbox_szgl)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Checking runs the exclusion rules below in order; unchecking only clears
                        // this position.
                        if (b) {
                            //当选中的时候，需要把有isRepeal==1的所有对象，都设置成未选中
                            for (int j = 0; j < businessBean_choose.getData().size(); j++) {
                                //因为当前这个item,选中状态是已经设置过的，所以不需要在设置了
                                if (position != j) {
                                    // Each other option with is_repeal 1 is cleared in both its
                                    // flag and the map.
                                    if (businessBean_choose.getData().get(j).getIs_repeal() == 1) {
                                        sava_choose_map.get(position_list).put(j, 0);
                                        businessBean_choose.getData().get(j).setIsChoose(0);
                                    }
                                }
                            }

                            // When the checked option itself has is_repeal 1, every flag is
                            // cleared and the inner map is emptied; the isMore branch below then
                            // marks this option chosen again.
                            if (dataBean.getIs_repeal() == 1) {
                                QTLog.e("ssssss");
                                for (int i = 0; i < businessBean_choose.getData().size(); i++) {
                                    businessBean_choose.getData().get(i).setIsChoose(0);
                                    sava_choose_map.get(position_list).clear();
                                }
                            }
                            // isMore 2 is exclusive: every other bean and its map entry is
                            // unchecked.
                            if (businessBean_choose.getData().get(position).getIsMore() == 2) {
                                for (int i = 0; i < businessBean_choose.getData().size(); i++) {
                                    businessBean_choose.getData().get(i).setIsChoose(0);
                                    sava_choose_map.get(position_list).put(i, 0);
                                }
                                businessBean_choose.getData().get(position).setIsChoose(1);
                                // The redraw happens while the flags are final; rebinding does not
                                // re-enter this listener because convert removes it first.
                                adapter_choose.notifyDataSetChanged();
                                sava_choose_map.get(position_list).put(position, 1);
                            } else if (businessBean_choose.getData().get(position).getIsMore() == 1) {
                                // isMore 1 allows several picks: it clears the flags of all type-2
                                // options, then marks this one.
                                for (int i = 0; i < businessBean_choose.getData().size(); i++) {
                                    if (businessBean_choose.getData().get(i).getType() == 2) {
                                        businessBean_choose.getData().get(i).setIsChoose(0);
                                    }
                                }
                                businessBean_choose.getData().get(position).setIsChoose(1);
                                adapter_choose.notifyDataSetChanged();
                                sava_choose_map.get(position_list).put(position, 1);

                            } else if (businessBean_choose.getData().get(position).getIsMore() == 3) {
                                // isMore 3 sets every option's flag to 1, while the map records
                                // only this position.
                                for (int i = 0; i < businessBean_choose.getData().size(); i++) {
                                    businessBean_choose.getData().get(i).setIsChoose(1);
                                }
                                adapter_choose.notifyDataSetChanged();
                                sava_choose_map.get(position_list).put(position, 1);
                            }
                        } else {
                            // Only this option changes; other options keep their flags and map
                            // entries.
                            sava_choose_map.get(position_list).put(position, 0);
                            businessBean_choose.getData().get(position).setIsChoose(0);
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_ywxq_popuwindow_item;
            }
        };
        adapter_choose.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //当前item的选中状态，0就是未选中，1代表已选中，每次点击都会自动反转当前的选中状态
                int flag = businessBean_choose.getData().get(position).getIsChoose();
                if (flag == 1) {
                    ((CheckBox) view.findViewById(R.id.ywgl_no_popuwindow_checkbox_szgl)).setChecked(false);
                } else if (flag == 0) {
                    ((CheckBox) view.findViewById(R.id.ywgl_no_popuwindow_checkbox_szgl)).setChecked(true);
                }
            }
        });
    }

    //根据type设置isMore的值
    private void isMore(int position, BusinessBean.DataBean dataBean) {
        // Types 1, 2 and 3 map to the same isMore value; any other type keeps its earlier isMore.
        if (dataBean.getType() == 1) {
            businessBean_choose.getData().get(position).setIsMore(1);
        } else if (dataBean.getType() == 2) {
            businessBean_choose.getData().get(position).setIsMore(2);
        } else if (dataBean.getType() == 3) {
            businessBean_choose.getData().get(position).setIsMore(3);
        }
    }

    @OnClick({R.id.ywxq_no_image_fh, R.id.ywxq_no_xgms, R.id.ywxq_no_button_bc})
    public void onViewClicked(View view) {
        // Only the first and last bound ids have a case here.
        switch (view.getId()) {
            case R.id.ywxq_no_image_fh:
                finish();
                break;
            case R.id.ywxq_no_button_bc:
                //检查必填项是否都填写了，没填写出弹出dialog提示用户填写
                boolean flag = checkInfo();
                //数据是正确的，就上传网络
                if (flag) {
                    // The string is the chosen option ids, then every main-row id, then this
                    // business id. For example, ywxq_info ["7","9"], rows with ids 3 and 4, and id
                    // 12 give "7,9,3,4,12".
                    String id_info = "";
                    for (int i = 0; i < ywxq_info.size(); i++) {
                        id_info += ywxq_info.get(i) + ",";
                    }
                    for (int i = 0; i < businessBean.getData().size(); i++) {
                        id_info += businessBean.getData().get(i).getId() + ",";
                    }
                    id_info += id;
                    requestSubmit(id_info);
                }
                break;
        }
    }

    //上传数据到服务主
    private void requestSubmit(final String id_info) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("business_id", id_info);
        map.put("describe", ywxqNoEditXgms.getText().toString().trim() + "");
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, ResultBean.class, "https://www.app.example/api/Business/subbusiness", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ResultBean bean = (ResultBean) response;
                if (bean.getResult() == 1) {
                    // The intent's "position" is the index of a row in
                    // YWGLNOActivity_new.businessBean_yw.
                    int position = getIntent().getIntExtra("position", -1);
                    // Marks that row as chosen in the static bean, so the earlier screen can show
                    // it after this one finishes.
                    YWGLNOActivity_new.businessBean_yw.getData().get(position).setIsChoose(1);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every request error is shown through DialogUtil, not with the network message
                // used elsewhere.
                DialogUtil.showToast(YWXQActivity.this, "请勿输入表情等特殊性字符");
            }
        });
    }

    //检查信息
    private boolean checkInfo() {
        // Null means the first request failed or has not yet answered.
        if (businessBean == null) {
            Toasts.show(this, "检查网络。。。", 0);
            return false;
        }
        // Stops at the first row with empty info. For example, with rows A (filled) and B (empty),
        // it shows a dialog naming B and returns false.
        for (int i = 0; i < businessBean.getData().size(); i++) {
            if (TextUtils.isEmpty(businessBean.getData().get(i).getInfo())) {
                DialogUtil.showSimpleDialog(this, "请选择：" + businessBean.getData().get(i).getTitle());
                return false;
            }
        }
        return true;
    }
}
