/*
 * Shows the signed-in user's collected questions and answers in a pull-to-refresh list that loads
 * page by page, and lets the user delete several entries while the static
 * ShouCangActivity.canShowCheckBox flag is on. initData builds the adapter over the typed lists
 * field and starts the first refresh. Refresh and load-more both call requestReferList, where type
 * 0 replaces the list and resets current_page and type 1 appends and advances it. notifys shows or
 * hides the select/delete footer. A confirmed delete posts the selected refer ids, clears edit
 * mode and the select-all state, and reloads page 1. Tapping a row opens WTContentActivity with
 * the row's id as refer_id.
 */
package com.example.administrator.szb.fragments.shoucang;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.ShouCangActivity;
import com.example.administrator.szb.activity.WTContentActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.bean.ShouCangBean;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.fragments.shoucang.adapter.WDShouCangAdapter;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WDShouCang extends MVPBaseFragment {


    /**
     * Makes the automatic refresh in initData happen once per instance; later initData calls keep
     * the loaded rows.
     */
    private boolean isFirstEnter = true;
    /**
     * Last page loaded without error; load-more requests current_page + 1 and increments this only
     * when the response arrives.
     */
    private int current_page = 1;
    private int per_page = 10;
    /**
     * Shared with the adapter and changed in place with clear/addAll, so the adapter keeps seeing
     * the same list object.
     */
    private List<ShouCangBean.ReferBean> lists = new ArrayList<>();
    private WDShouCangAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private View error_net_ll;
    private Button error_btn;
    private TextView tv_net_error;
    ImageView iv_error2;
    /**
     * 底部布局
     */
    private LinearLayout footer_ll;
    private TextView all_or_no, del;

    //是否已经全选
    private boolean isSelectAll = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载布局
        return inflater.inflate(R.layout.fragment_shoucang_jg, null);
    }

    /**
     * No presenter is used; requests are posted from this fragment.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        iv_error2 = (ImageView) view.findViewById(R.id.iv_error2);
        footer_ll = (LinearLayout) view.findViewById(R.id.footer_ll);
        all_or_no = (TextView) view.findViewById(R.id.all_or_no);
        del = (TextView) view.findViewById(R.id.del);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.zx_fragment_swiperefreshlayout);
        listView = (ListView) view.findViewById(R.id.listView);
        error_net_ll = view.findViewById(R.id.error_net_ll);
        error_btn = (Button) view.findViewById(R.id.home_fragment_button_djcs_error);
        tv_net_error = (TextView) view.findViewById(R.id.tv_net_error);

    }

    @Override
    protected void initEvent() {
        all_or_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSelectAll and the label switch together; the adapter performs the actual
                // selecting or clearing.
                if (isSelectAll) {
                    //取消全选
                    isSelectAll = false;
                    all_or_no.setText("全选");
                    adapter.setSelectNo();
                } else {
                    isSelectAll = true;
                    //全选
                    all_or_no.setText("全不选");
                    adapter.setSelectAll();
                }
            }
        });
        // An empty selection only produces a toast; otherwise the shared confirm dialog is reset
        // before its right-button handler is set, so earlier handlers are not kept.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                if (adapter.getSelectList().size()>0){
                    iosDiaolog.reset();
                    iosDiaolog.setMsgs("确定删除？");
                    iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                        @Override
                        public void onClick(String result, PopupWindow pop) {
                            // Concatenates selected ids with a trailing comma, e.g. ids 5 and 12
                            // give "5,12,", sent as refer_id.
                            String s = "";
                            for (int i = 0; i < adapter.getSelectList().size(); i++) {
                                ShouCangBean.ReferBean articleBean = (ShouCangBean.ReferBean) adapter.getSelectList().get(i);
                                s += articleBean.getId() + ",";
                            }
                            requestDel(s);
                        }
                    });
                    iosDiaolog.alert(del);
                }else{
                    DialogUtil.showToast(context,"请选择要删除的选项");
                }

            }
        });

        // Allowing load-more when content is short lets paging go on until a short page turns it
        // off.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with current_page 1 this asks for page 2; a failed request leaves
                // current_page at 1, so the next swipe asks for page 2 again.
                int page = current_page + 1;
                requestReferList(1, page, per_page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                QTLog.e("刷新");
                requestReferList(0, 1, per_page);
            }
        });
        error_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error view shows the refresh animation and reloads from page 1.
                refreshLayout.autoRefresh();
                requestReferList(0, 1, per_page);
            }
        });
    }

    @Override
    protected void initData() {
        // Created before notifys, which calls the adapter.
        adapter = new WDShouCangAdapter(lists, context);
        adapter.setOnItemClick(new ItemsClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The tapped row is read from lists by position, relying on the adapter showing
                // this same list.
                ShouCangBean.ReferBean bean=lists.get(pos);
                Intent intent = new Intent(getActivity(), WTContentActivity.class);
                intent.putExtra("refer_id", bean.getId());
                startActivity(intent);
            }
        });
        notifys();
        listView.setAdapter(adapter);
        if (isFirstEnter) {
            isFirstEnter = false;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 通知刷新界面
     */
    public void notifys() {
        // In edit mode the footer is shown and rows redrawn; otherwise the footer hides and the
        // adapter's selection is cleared.
        QTLog.e("ssssss");
        if (ShouCangActivity.canShowCheckBox) {
            footer_ll.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            footer_ll.setVisibility(View.GONE);
            // Only the adapter is cleared here; isSelectAll and its label are reset in
            // requestDel's success path.
            adapter.setSelectNo();
        }
    }

    /**
     * 请求删除问答收藏
     */
    private void requestDel(String ids) {
        // The delete call names the user "id" and the joined ids "refer_id", unlike the service
        // screen's delete.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", HttpUtil.getParam());
        params.put("id", SPUtils.getUserId());
        params.put("refer_id", ids);
        HttpUtils.post(activity, "https://www.app-server.example/api/User/cancel_refer_coll", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                // Leaves edit mode and resets select-all before the activity is told to update,
                // then reloads page 1 so removed rows go away.
                ShouCangActivity.canShowCheckBox = false;
                isSelectAll = false;
                all_or_no.setText("全选");
                ((ShouCangActivity) getActivity()).notifyFrgament();
                Toasts.show(context, "操作成功", 1000);
                //删除好后在刷新一下数据
                requestReferList(0, 1, per_page);
            }

            @Override
            public void onFailure(int requestCode, String response) {
                // Selection and edit mode stay as they were, so the user can retry.
                Toasts.show(context, "操作失败", 1000);
            }
        });
    }

    /**
     * 获取我收藏的问答列表
     */
    private void requestReferList(final int type, int page, int count) {
        // Hides an earlier empty or error view before each request.
        error_net_ll.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", HttpUtil.getParam());
        params.put("id", SPUtils.getUserId());
        // Paging is sent as current_page and per_page; the page size always comes from the
        // per_page field, not from count.
        params.put("current_page", page);
        params.put("per_page", per_page);
        HttpUtils.post(activity, "https://www.app-server.example/api/User/my_collect", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                // The response is an object; the rows are taken from its refer list.
                ShouCangBean shouCangBean = JSON.parseObject(response, new TypeReference<ShouCangBean>() {
                });
                List<ShouCangBean.ReferBean> list = shouCangBean.getRefer();
                if (type == 1) {
                    refreshLayout.finishLoadmore();
                    current_page++;
                    // Fewer rows than per_page marks the last page: with per_page 10, a page of 4
                    // disables load-more.
                    if (list.size() < per_page) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // A refresh clears the old rows, re-enables load-more unless this page is
                    // short, and sets current_page back to 1.
                    lists.clear();
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    if (list.size() < per_page) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    current_page = 1;
                }
                lists.addAll(list);
                // No rows after merging shows the empty-state text and icon without the retry
                // button.
                if (lists.size() == 0) {
                    tv_net_error.setText("你还没有问答");
                    iv_error2.setImageResource(R.mipmap.no_data_icon);
                    error_btn.setVisibility(View.GONE);
                    error_net_ll.setVisibility(View.VISIBLE);
                }
                initAdater();
            }

            @Override
            public void onFailure(int requestCode, String response) {
                // Both indicators are finished because either gesture may have started the failed
                // call.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                iv_error2.setImageResource(R.mipmap.error_icon);
                tv_net_error.setText("网络异常,无法连接网络");
                error_btn.setVisibility(View.VISIBLE);
                error_net_ll.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Normally just redraws, since initData has already made the adapter; the null branch creates
     * one over the same lists.
     */
    private void initAdater() {
        if (adapter == null) {
            adapter = new WDShouCangAdapter(lists, context);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
