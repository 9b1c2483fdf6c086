/*
 * Shows the current user's collected companies in a pull-to-refresh list, opens a company's detail
 * screen on tap, and in edit mode lets the user select companies and remove them from the
 * collection. initData builds the adapter over the shared lists field and starts the first
 * refresh. requestReferList replaces or extends lists from the collect_company part of the
 * response and updates the paging state. Edit mode follows the static
 * ShouCangActivity.canShowCheckBox flag, which notifys reads. A successful delete clears that
 * flag, tells the host activity to update and reloads page one.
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
import com.example.administrator.szb.activity.JGXQActivity;
import com.example.administrator.szb.activity.ShouCangActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.bean.ShouCangBean;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.fragments.shoucang.adapter.JGShouCangAdapter;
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

/**
 * 机构收藏
 */

public class JGShouCang extends MVPBaseFragment {
    private TextView all_or_no;
    private TextView del;
    private Button error_btn;
    private View error_net_ll;
    private LinearLayout footer_ll;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Limits the automatic refresh to the first initData call; later calls reuse the lists already
     * loaded.
     */
    private boolean isFirstEnter = true;
    private JGShouCangAdapter adapter;
    /**
     * Last page that was appended successfully. A refresh resets it to 1, and it increments only
     * when a load-more succeeds, so a failed load-more retries the same page.
     */
    private int current_page = 1;
    private int per_page = 10;
    /**
     * Raw list of CollectCompanyBean that the adapter shares by reference. It is only changed in
     * place, so notifyDataSetChanged is enough to refresh the view.
     */
    private List lists = new ArrayList();
    /**
     * Keeps the select-all label and its next action in step; notifys resets it when edit mode
     * ends.
     */
    private boolean isSelectAll = false;
    private TextView tv_net_error;
    ImageView iv_error2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, and the fragment manager attaches the returned
        // view.
        View inflate = inflater.inflate(R.layout.fragment_shoucang_jg, null);
        return inflate;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; requests go straight through HttpUtils.
        return null;
    }

    @Override
    protected void initView(View view) {
        // initEvent and initData use these fields, so initView has to run before them.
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
                // The flag and the label flip together, so the next press undoes the last one; the
                // adapter holds the real selection.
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
                if (adapter.getSelectList().size() > 0) {
                    // The inherited dialog is reused, so it is reset before it is configured for
                    // this confirmation.
                    iosDiaolog.reset();
                    iosDiaolog.setMsgs("确定删除？");
                    iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                        @Override
                        public void onClick(String content, PopupWindow popupWindow) {
                            // The selected company ids are joined with a trailing comma, so ids 3
                            // and 7 give "3,7,", which is sent as company_id.
                            String ids = "";
                            for (int i = 0; i < adapter.getSelectList().size(); i++) {
                                ShouCangBean.CollectCompanyBean articleBean = (ShouCangBean.CollectCompanyBean) adapter.getSelectList().get(i);
                                ids += articleBean.getId() + ",";
                            }
                            requestDel(ids);
                        }
                    });
                    iosDiaolog.alert(del);
                } else {
                    DialogUtil.showToast(context, "请选择要删除的选项");
                }
            }
        });
        // After these three calls, load-more ends up disabled. It is switched back on only when a
        // refresh returns a full page of per_page items.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page without advancing current_page; that happens only on
                // success.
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
                // Retry reloads page 1, and autoRefresh shows the refresh header.
                refreshLayout.autoRefresh();
                requestReferList(0, 1, per_page);
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new JGShouCangAdapter(lists, context);
        adapter.setOnItemClick(new ItemsClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The tapped row is looked up by position in lists, and only its id is passed to
                // the detail activity.
                ShouCangBean.CollectCompanyBean bean = (ShouCangBean.CollectCompanyBean) lists.get(pos);
                Intent intent = new Intent(getActivity(),JGXQActivity.class);
                intent.putExtra("id",bean.getId());
                startActivity(intent);
            }
        });
        // notifys needs adapter to exist and brings the footer in line with the edit-mode flag
        // before the list is shown.
        notifys();
        listView.setAdapter(adapter);
        if (isFirstEnter) {
            isFirstEnter = false;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * A type of 0 refreshes from page 1 and replaces lists; a type of 1 appends the requested
     * page. The page size sent is per_page.
     */
    private void requestReferList(final int type, final int page, int count) {
        // The error or empty view is cleared before each request; success shows it again only when
        // nothing is collected.
        error_net_ll.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        params.put("id", SPUtils.getUserId());
        params.put("current_page", page);
        params.put("per_page", per_page);
        HttpUtils.post(activity, "https://www.portal.example/api/User/my_collect", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                // The response is a JSON object, and only its collect_company list is used.
                ShouCangBean shouCangBean = JSON.parseObject(result, new TypeReference<ShouCangBean>() {
                });
                List<ShouCangBean.CollectCompanyBean> list = shouCangBean.getCollect_company();
                if (type == 1) {
                    refreshLayout.finishLoadmore();
                    // Example: with per_page 10, a load-more of page 3 that returns 10 items sets
                    // current_page to 3 and leaves load-more on; if it returns 6 items, load-more
                    // turns off.
                    current_page++;
                    if (list.size() < per_page) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    lists.clear();
                    refreshLayout.finishRefresh();
                    // Load-more is turned on and then off again if the first page is already
                    // shorter than per_page, so a list that fits on one page never pages.
                    refreshLayout.setEnableLoadMore(true);
                    if (list.size() < per_page) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    current_page = 1;
                }
                lists.addAll(list);
                // An empty collection shows the no-data message and icon, with the retry button
                // hidden.
                if (lists.size() == 0) {
                    tv_net_error.setText("你还没有收藏机构");
                    iv_error2.setImageResource(R.mipmap.no_data_icon);
                    error_btn.setVisibility(View.GONE);
                    error_net_ll.setVisibility(View.VISIBLE);
                }

                // Creates and attaches an adapter if none exists; otherwise it redraws the list.
                initAdater();
            }

            @Override
            public void onFailure(int requestCode, String result) {
                // The request type isn't checked here, so both the refresh and the load-more
                // indicators are stopped.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                tv_net_error.setText("网络异常,无法连接网络");
                iv_error2.setImageResource(R.mipmap.error_icon);
                error_btn.setVisibility(View.VISIBLE);
                error_net_ll.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initAdater() {
        if (adapter == null) {
            adapter = new JGShouCangAdapter(lists, context);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * In edit mode the footer is shown and the list is redrawn. Otherwise the footer is hidden,
     * the adapter's selection is cleared and the select-all state returns to its default, so
     * selections don't survive leaving edit mode.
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

    private void requestDel(String ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        // Unlike the list request, which sends the user as id, deletion sends the user as users_id
        // and the company ids as company_id.
        params.put("users_id", SPUtils.getUserId());
        params.put("company_id", ids);
        HttpUtils.post(activity, "https://www.portal.example/api/User/de_all_collect", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                // Edit mode ends before the host is notified; getActivity must return a
                // ShouCangActivity or the cast throws. Page 1 is reloaded afterwards so removed
                // companies disappear.
                ShouCangActivity.canShowCheckBox = false;
                ((ShouCangActivity)getActivity()).notifyFrgament();
                Toasts.show(context, "操作成功", 1000);
                requestReferList(0, 1, per_page);
            }

            @Override
            public void onFailure(int requestCode, String result) {
                // On failure only a toast is shown, and the selection and edit mode are left
                // unchanged.
                Toasts.show(context, "操作失败", 1000);
            }
        });
    }
}
