/*
 * Shows the user's business labels in a list fetched from the server and lets the user select
 * several and delete them. requestData posts the user id and stores the reply in the static
 * ywbqglBean. It then rebuilds the adapter, or hands off to YWGLNOActivity_new when the list is
 * empty. The toolbar action opens a popup whose second entry switches every row into checkbox
 * mode. Row taps and checkbox changes then record selections by adapter position in
 * checkbox_choose, and the delete button turns those positions into ids for doDel. A successful
 * delete clears the model and the selection, then fetches again.
 */
package com.example.administrator.szb.activity.myyewu;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.CJYWXQActivity;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.bean.YWBQGLBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.ScreenExpressionUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class YWGLYESActivity extends BaseActivity {
    /**
     * Set true in onCreate and false in onDestroy, so it marks that an instance of this screen
     * exists.
     */
    public static boolean isLoad = false;
    /**
     * Holds the last list reply and is shared statically. It is replaced on each fetch and set to
     * null after a successful delete, which is why the handlers check it for null.
     */
    public static YWBQGLBean ywbqglBean;
    /**
     * Reset to false on creation, and onResume refetches only while it is true; nothing in this
     * class sets it true.
     */
    public static boolean canRefresh = false;
    @Bind(R.id.ywgl_yes_recyclerview)
    RecyclerView ywglYesRecyclerview;
    /**
     * Created anew by initRecyclerView on every successful fetch, so it is null until the first
     * reply arrives.
     */
    BaseAdapter<YWBQGLBean.DataBean> adapter;
    @Bind(R.id.ywgl_yes_button_del)
    Button ywglYesButtonDel;
    /**
     * Maps an adapter position to 1 (selected) or 0 (cleared). Cleared positions stay with 0 and
     * are skipped by the delete; the map is emptied when delete mode is cancelled or a delete succeeds.
     */
    HashMap<Integer, Integer> checkbox_choose = new HashMap<Integer, Integer>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ywgl_yes_activity);
        ButterKnife.bind(this);
        // The toolbar action starts as 编辑 and opens the action popup; handleLogic swaps this
        // callback while delete mode is on.
        initToolbarThree(R.id.ywgl_toolbar_include, "业务管理", "编辑", new Callback() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void doSomeThing() {

                showPopupwindow(R.layout.view_popupwindow_myzx, R.layout.ywgl_yes_activity);
            }
        });
        canRefresh = false;
        isLoad = true;
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isLoad = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without canRefresh, the list stays as last fetched when the user returns from screens
        // opened here.
        if (canRefresh) {
            requestData();

        }
    }

    private void requestData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST,
                YWBQGLBean.class, "https://www.service.example/api/Coun/tabutilities", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ywbqglBean = (YWBQGLBean) response;
                        // Data is rebuilt only when result is 1; any other result leaves the
                        // current list untouched and shows no message.
                        if (ywbqglBean.getResult() == 1) {
                            initRecyclerView();
                            // The recycler view is set up before this check, so an empty reply
                            // still gets an adapter before the screen closes itself.
                            if (ywbqglBean.getData().size() == 0) {
                                startActivity(new Intent(YWGLYESActivity.this, YWGLNOActivity_new.class));
                                Toasts.show(YWGLYESActivity.this, "快去添加便签吧。。。", Toast.LENGTH_SHORT);
                                YWGLYESActivity.this.finish();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toasts.show(YWGLYESActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT);
                    }
                });
    }

    private void initRecyclerView() {
        ywglYesRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the reply's own data list, so setShowCheckbox changes on those beans
        // appear on the next notifyDataSetChanged.
        adapter = new BaseAdapter<YWBQGLBean.DataBean>(YWGLYESActivity.this, ywbqglBean.getData()) {
            @Override
            public void convert(int position, BaseViewHolder holder, YWBQGLBean.DataBean dataBean) {
                // showCheckbox 0 hides the checkbox (normal mode). Any other value shows it, with
                // the state stored for this position.
                if (dataBean.getShowCheckbox() == 0) {
                    ((CheckBox) holder.getView(R.id.checkBox4)).setVisibility(View.GONE);
                } else {
                    ((CheckBox) holder.getView(R.id.checkBox4)).setVisibility(View.VISIBLE);
                    ((CheckBox) holder.getView(R.id.checkBox4)).setOnCheckedChangeListener(null);
                    ((CheckBox) holder.getView(R.id.checkBox4)).setChecked(Integer.valueOf(1).equals(checkbox_choose.get(position)));
                    ((CheckBox) holder.getView(R.id.checkBox4)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Unchecking stores 0 rather than removing the key, and onViewClicked
                            // skips zeros.
                            if (b) {
                                checkbox_choose.put(position, 1);
                            } else {
                                checkbox_choose.put(position, 0);
                            }
                        }
                    });
                }
                // imageView21 is shown only for rows with child entries, matching the tap rule
                // that opens details only when next is non-empty. INVISIBLE, rather than GONE,
                // keeps the space it takes in the row.
                if (dataBean.getNext().size() == 0) {
                    holder.getView(R.id.imageView21).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.imageView21).setVisibility(View.VISIBLE);
                }
                ((TextView) holder.getView(R.id.textView52)).setText(dataBean.getTitle());

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_ywbqgl_item;
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // ywbqglBean is null between a successful delete and the next reply, and taps in
                // that window are ignored.
                if (ywbqglBean == null) {
                    return;
                }
                // Checkbox visibility decides the mode: when it is visible the screen is in delete
                // mode, so the tap toggles selection instead of opening details.
                int visible = view.findViewById(R.id.checkBox4).getVisibility();
                if (visible == View.VISIBLE) {
                    // flag 0 means the row is selected now and will be cleared. For example, a row
                    // with entry 1 becomes 0 and unchecked, while a row with no entry or 0 becomes
                    // 1 and checked. setChecked also fires the row's listener, which writes the
                    // same value.
                    int flag = Integer.valueOf(1).equals(checkbox_choose.get(position)) ? 0 : 1;
                    if (flag == 0) {
                        ((CheckBox) view.findViewById(R.id.checkBox4)).setChecked(false);
                        checkbox_choose.put(position, 0);
                        ywbqglBean.getData().get(position).setShowCheckbox(1);
                    } else {
                        ((CheckBox) view.findViewById(R.id.checkBox4)).setChecked(true);
                        ywbqglBean.getData().get(position).setShowCheckbox(1);
                        checkbox_choose.put(position, 1);
                    }
                } else {
                    // Outside delete mode, only rows with child entries open CJYWXQActivity, which
                    // receives the title and the row position.
                    if (ywbqglBean.getData().get(position).getNext().size() > 0) {
                        Intent intent = new Intent(YWGLYESActivity.this, CJYWXQActivity.class);
                        intent.putExtra("title", ywbqglBean.getData().get(position).getTitle());
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            }
        });
        ywglYesRecyclerview.setAdapter(adapter);

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupwindow(int view_layout_id, int rootview_layout_id) {


        // Relabels the two entries of the shared popup layout for this screen, keeping that
        // layout's ids.
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        ((TextView) popwindow_view.findViewById(R.id.view_my_zx_twzx)).setText("修改");
        ((TextView) popwindow_view.findViewById(R.id.view_my_zx_spzx)).setText("删除");


        // A fresh copy of the activity layout is inflated as the parent view for showAtLocation.
        // The popup is placed at the top right, offset 10 dp across and 70 dp down, converted to
        // pixels.
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        // Only the progress-bar layout is excluded, and the calls in this class always pass
        // view_popupwindow_myzx, so the popup is shown.
        if (view_layout_id != R.layout.view_progressbar) {
            popWindow =
                    new CustomPopWindow.PopupWindowBuilder(this)
                            .setView(popwindow_view)
                            .create()
                            .showAtLocation(rootview, Gravity.TOP | Gravity.RIGHT, ScreenExpressionUtils.dip2px(this, 10), ScreenExpressionUtils.dip2px(this, 70));

            handleLogic(popwindow_view, popWindow);
        }
    }

    private void handleLogic(View contentView, final CustomPopWindow mCustomPopWindow) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, whichever entry was chosen.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.view_my_zx_twzx:
                        // 修改 opens the same YWGLNOActivity_new screen used when the list is empty,
                        // without closing this one.
                        startActivity(new Intent(YWGLYESActivity.this, YWGLNOActivity_new.class));
                        break;
                    case R.id.view_my_zx_spzx:
                        // 删除 enters delete mode. Every bean's showCheckbox becomes 1, so convert
                        // shows all checkboxes after the refresh, and the delete button appears.
                        for (int i = 0; ywbqglBean != null && i < ywbqglBean.getData().size(); i++) {
                            ywbqglBean.getData().get(i).setShowCheckbox(1);
                        }
                        adapter.notifyDataSetChanged();
                        ywglYesButtonDel.setVisibility(View.VISIBLE);
                        // The toolbar action becomes 取消. Its callback undoes all of this and
                        // reinstalls the 编辑 callback, so the cycle can repeat.
                        initToolbarThree(R.id.ywgl_toolbar_include, "业务管理", "取消", new Callback() {
                            @Override
                            public void doSomeThing() {
                                // Selections are dropped so that the next delete mode starts with
                                // nothing checked.
                                checkbox_choose.clear();
                                for (int i = 0; ywbqglBean != null && i < ywbqglBean.getData().size(); i++) {
                                    ywbqglBean.getData().get(i).setShowCheckbox(0);
                                }
                                adapter.notifyDataSetChanged();
                                ywglYesButtonDel.setVisibility(View.GONE);
                                initToolbarThree(R.id.ywgl_toolbar_include, "业务管理", "编辑", new Callback() {
                                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                    @Override
                                    public void doSomeThing() {

                                        showPopupwindow(R.layout.view_popupwindow_myzx, R.layout.ywgl_yes_activity);
                                    }
                                });
                            }
                        });
                        break;
                }
            }

        };
        contentView.findViewById(R.id.view_my_zx_twzx).setOnClickListener(listener);
        contentView.findViewById(R.id.view_my_zx_spzx).setOnClickListener(listener);
    }

    @OnClick(R.id.ywgl_yes_button_del)
    public void onViewClicked() {
        try {
            String id_info = "";
            Set key=checkbox_choose.keySet();
            for (Iterator it = key.iterator(); it.hasNext();) {
                int flag = (int)it.next();
                // The stored Integer is unboxed for == 1, so this compares values, not references.
                if (checkbox_choose.get(Integer.valueOf(flag)) == 1) {
                    id_info += ywbqglBean.getData().get(flag).getId() + ",";
                }
            }
            doDel(id_info);
        } catch (Exception e) {
            Toasts.show(YWGLYESActivity.this, "快去添加一些业务标签吧...", Toast.LENGTH_SHORT);
        }
    }

    private void doDel(String id_info) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        // business_id carries the comma-terminated id string built by onViewClicked.
        map.put("business_id", id_info);

        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST,
                ResultBean.class, "https://www.service.example/api/Business/delebustitle", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        ResultBean resultBean = (ResultBean) response;
                        // On result 1 the model and the selection are cleared before the refetch,
                        // because the old positions refer to the old list. Other results change
                        // nothing visible.
                        if (resultBean.getResult() == 1) {
                            ywbqglBean = null;
                            checkbox_choose.clear();
                            requestData();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toasts.show(YWGLYESActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT);
                    }
                });
    }
}
