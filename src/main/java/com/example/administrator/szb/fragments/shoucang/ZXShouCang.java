/*
 * Lists the user's collected articles in a paged pull-to-refresh list, opens a tapped article in a
 * web view, and lets the user select and delete entries. requestReferList serves both refresh and
 * load-more: it parses the response straight into ShouCangBean and either replaces or appends its
 * article list into lists, which the adapter wraps. notifys reads the static
 * ShouCangActivity.canShowCheckBox flag to show or hide the select/delete footer, and a successful
 * delete clears that flag and reloads page 1. initView must run before initEvent, initData and
 * notifys, and notifys needs the adapter that initData builds.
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
import com.example.administrator.szb.activity.WebViewActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.bean.ShouCangBean;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.fragments.shoucang.adapter.ZXShouCangAdapter;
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

public class ZXShouCang extends MVPBaseFragment {

    /**
     * Lets the automatic refresh in initData happen only once per instance.
     */
    private boolean isFirstEnter = true;
    /**
     * Page last merged into lists; load-more asks for one past it and the field advances only on
     * success, e.g. from 2 to 3.
     */
    private int current_page = 1;
    /**
     * Page size; any page returning fewer items disables load-more.
     */
    private int per_page = 10;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private View error_net_ll;
    private Button error_btn;
    private TextView tv_net_error;
    private ZXShouCangAdapter adapter;
    /**
     * Adapter data, mutated in place so the adapter always sees the same list.
     */
    private List lists = new ArrayList();
    private TextView all_or_no, del;
    private LinearLayout footer_ll;
    private boolean isSelectAll = false;
    ImageView iv_error2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoucang_jg, null);
        return view;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests are made directly.
        return null;
    }

    /**
     * Binds the views used by the other methods, which all assume these fields are set.
     */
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

    protected void initEvent() {
        all_or_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between selecting and clearing everything, updating both the label and
                // isSelectAll.
                if (isSelectAll) {
                    isSelectAll = false;
                    all_or_no.setText("全选");
                    adapter.setSelectNo();
                } else {
                    isSelectAll = true;
                    all_or_no.setText("全不选");
                    adapter.setSelectAll();
                }
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast; otherwise a confirmation dialog anchored
                // on del is shown.
                if (adapter.getSelectList().size() > 0) {
                    iosDiaolog.reset();
                    iosDiaolog.setMsgs("确定删除？");
                    iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                        @Override
                        public void onClick(String content, PopupWindow popupWindow) {
                            // Each selected article contributes its id plus a comma, so ids 3 and
                            // 8 give "3,8,".
                            String selectedIds = "";
                            for (int i = 0; i < adapter.getSelectList().size(); i++) {
                                ShouCangBean.ArticleBean articleBean = (ShouCangBean.ArticleBean) adapter.getSelectList().get(i);
                                selectedIds += articleBean.getId() + ",";
                            }
                            requestDel(selectedIds);
                        }
                    });
                    iosDiaolog.alert(del);
                } else {
                    DialogUtil.showToast(context, "请选择要删除的选项");
                }

            }
        });
        refreshLayout.setEnableLoadMore(true);
        // Allows load-more even when the first page is too short to fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The field moves forward only when this page arrives, so a failure retries the
                // same page.
                int nextPage = current_page + 1;
                requestReferList(1, nextPage, per_page);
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
                refreshLayout.autoRefresh();
                requestReferList(0, 1, per_page);
            }
        });
    }

    @Override
    protected void initData() {
        // Built over lists, so refills of that list show after notifyDataSetChanged.
        adapter = new ZXShouCangAdapter(lists, context);
        adapter.setOnItemClick(new ItemsClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The tapped row's id, title and image are passed to the web view screen.
                ShouCangBean.ArticleBean articleBean = (ShouCangBean.ArticleBean) lists.get(pos);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("wz_id", articleBean.getId());
                intent.putExtra("title", articleBean.getTitle());
                intent.putExtra("image", articleBean.getImage());
                startActivity(intent);
            }
        });
        // Must follow adapter creation because notifys calls adapter methods.
        notifys();
        listView.setAdapter(adapter);
        if (isFirstEnter) {
            isFirstEnter = false;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * When canShowCheckBox is false the selection and toggle label are reset, so the next edit
     * session starts fresh.
     */
    public void notifys() {
        QTLog.e("ssssss");
        if (ShouCangActivity.canShowCheckBox) {
            footer_ll.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            footer_ll.setVisibility(View.GONE);
            adapter.setSelectNo();
            isSelectAll = false;
            all_or_no.setText("全选");
        }
    }

    /**
     * Sends the comma-joined ids as article_id along with the user id.
     */
    private void requestDel(String selectedIds) {
        Map<String, Object> params = new HashMap();
        params.put("code", HttpUtil.getParam());
        params.put("uid", SPUtils.getUserId());
        params.put("article_id", selectedIds);
        HttpUtils.post(activity, "https://www.app-host.example/api/Article/article_collect_all", params, new OnResultListener() {

            @Override
            public void onFailure(int requestCode, String response) {
                Toasts.show(context, "删除失败", 1000);
            }

            @Override
            public void onSuccess(int requestCode, String response) {
                // Clears the shared edit flag, lets the activity update its fragments, then
                // reloads page 1 to drop the deleted rows.
                ShouCangActivity.canShowCheckBox = false;
                ((ShouCangActivity) getActivity()).notifyFrgament();
                Toasts.show(context, "操作成功", 1000);
                requestReferList(0, 1, per_page);
            }
        });
    }

    /**
     * 刷新列表
     *
     * @param type         刷新类型
     * @param current_page 加载第几页
     * @param per_page     一页多少条数据
     */
    private void requestReferList(final int type, final int current_page, final int per_page) {
        // Hides any earlier error or empty panel before requesting.
        error_net_ll.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap();
        params.put("code", HttpUtil.getParam());
        params.put("id", SPUtils.getUserId());
        // This endpoint takes the page number as current_page; type is only used locally to choose
        // between append and replace.
        params.put("current_page", current_page);
        params.put("per_page", per_page);
        HttpUtils.post(activity, "https://www.app-host.example/api/User/my_collect", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                // The whole response is parsed into ShouCangBean, and its article list is the page
                // of results.
                ShouCangBean userBean = JSON.parseObject(response, new TypeReference<ShouCangBean>() {
                });
                List<ShouCangBean.ArticleBean> list = userBean.getArticle();
                if (type == 1) {//加载更多
                    refreshLayout.finishLoadmore();
                    ZXShouCang.this.current_page++;
                    // A short page, e.g. 4 of 10, is the last one, so load-more is disabled.
                    if (list.size() < per_page) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // A refresh replaces the contents and re-enables load-more, then disables it
                    // again if even the first page is short.
                    lists.clear();
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    if (list.size() < per_page) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    ZXShouCang.this.current_page = 1;
                }
                lists.addAll(list);
                // Nothing to show after merging brings up the empty-state panel without the retry
                // button.
                if (lists.size() == 0) {
                    tv_net_error.setText("你还没有资讯");
                    iv_error2.setImageResource(R.mipmap.no_data_icon);
                    error_btn.setVisibility(View.GONE);
                    error_net_ll.setVisibility(View.VISIBLE);
                }
                initAdater();
            }

            @Override
            public void onFailure(int requestCode, String response) {
                // Either indicator may be running, so both are stopped before the network error
                // and retry button are shown.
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
     * Attaches a new adapter only if none exists; otherwise it just redraws the existing one.
     */
    private void initAdater() {
        if (adapter == null) {
            adapter = new ZXShouCangAdapter(lists, context);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
