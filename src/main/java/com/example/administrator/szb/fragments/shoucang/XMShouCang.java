/*
 * Shows the user's collected items in a paged pull-to-refresh list and lets them select and remove
 * entries. Refresh and load-more both go through requestReferList. It posts the page request,
 * patches the JSON text so fastjson can parse it, and then either replaces or appends to lists,
 * which is the same list the adapter wraps. The static ShouCangActivity.canShowCheckBox flag, read
 * in notifys, decides whether the select/delete footer is visible; a successful delete clears it,
 * asks the activity to update its fragments and reloads page 1. initView must run before
 * initEvent, initData and notifys, and notifys also needs the adapter that initData creates.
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
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.ShouCangActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.supei.SuPeiDeatilActivity;
import com.example.administrator.szb.bean.Messages;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.Supeis;
import com.example.administrator.szb.fragments.shoucang.adapter.XMShouCangAdapter;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.JsonUtils;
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

public class XMShouCang extends MVPBaseFragment {


    /**
     * Lets initData start the automatic refresh only the first time it runs on this instance.
     */
    private boolean isFirstEnter = true;
    /**
     * Last page merged into lists. Load-more asks for current_page + 1, and this field advances
     * only when that page arrives: after pages 1 and 2 it is 2, so the next load asks for 3. A
     * refresh resets it to 1.
     */
    private int current_page = 1;
    /**
     * Page size sent to the server; a load-more page shorter than this turns load-more off.
     */
    private int per_page = 10;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private View error_net_ll;
    private Button error_btn;
    private TextView tv_net_error;
    private XMShouCangAdapter adapter;
    /**
     * Shared with the adapter and only cleared and refilled in place, never reassigned, so the
     * adapter keeps reading the same instance.
     */
    private List lists = new ArrayList();
    private TextView all_or_no, del;
    private LinearLayout footer_ll;
    /**
     * Backs the select-all toggle label; notifys resets it to false when the footer is hidden.
     */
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
        // No presenter; the fragment makes its own HTTP calls.
        return null;
    }

    /**
     * Finds every view that initEvent, initData and notifys dereference, so it has to run before
     * them.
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
                // Toggles between selecting every item and clearing the selection, keeping the
                // label ("全选" / "全不选") in step with isSelectAll.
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
                // Confirmation is shown only when something is selected; an empty selection just
                // gets a toast.
                if (adapter.getSelectList().size() > 0) {
                    iosDiaolog.reset();
                    iosDiaolog.setMsgs("确定删除？");
                    iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                        @Override
                        public void onClick(String content, PopupWindow popupWindow) {
                            // Joins ids with a trailing comma, e.g. ids 5 and 9 give "5,9,", which
                            // requestDel sends as the ids parameter.
                            String selectedIds = "";
                            for (int i = 0; i < adapter.getSelectList().size(); i++) {
                                Supeis articleBean = (Supeis) adapter.getSelectList().get(i);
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
        // Keeps load-more usable even when the first page doesn't fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // current_page itself is incremented only in the success callback, so a failed
                // load leaves it unchanged and the same page is asked for next time.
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
        // The adapter wraps lists directly, so changes made to lists appear after
        // notifyDataSetChanged.
        adapter = new XMShouCangAdapter(lists, context);
        adapter.setOnItemClick(new ItemsClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(context, SuPeiDeatilActivity.class);
                // pos indexes lists, the adapter's own data, so the item's id is read from there.
                intent.putExtra("id", ((Supeis) lists.get(pos)).getId());
                startActivity(intent);
            }
        });
        // Called only after the adapter exists, because notifys calls adapter methods.
        notifys();
        listView.setAdapter(adapter);
        if (isFirstEnter) {
            isFirstEnter = false;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 刷新列表
     *
     * @param type         刷新类型
     * @param current_page 加载第几页
     * @param per_page     一页多少条数据
     */
    private void requestReferList(final int type, final int current_page, final int per_page) {
        // Hides any earlier error or empty panel; the callbacks show it again when needed.
        error_net_ll.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap();
        params.put("code", HttpUtil.getParam());
        params.put("id", SPUtils.getUserId());
        params.put("page", current_page);
        params.put("per_page", per_page);
        // type is not sent to the server; it only tells the callback whether to append (1) or
        // replace (any other value).
        HttpUtils.post2(activity, "https://www.app-host.example/api/speed/speed_collect", params, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                // An empty object or the no-data message in the data field becomes an empty array,
                // so parseArray yields an empty list instead of failing.
                response = response.replace("\"data\":{}", "\"data\":[]");
                response = response.replace("\"data\":\"没有数据\"", "\"data\":[]");
                // This must run before the "0": rename below, which would otherwise stop this
                // pattern from matching.
                response = response.replace("\"0\":[]", "\"0\":{}");
                response = response.replace("\"1\":", "\"first\":");
                response = response.replace("\"0\":", "\"zero\":");
                Messages userBean = JsonUtils.getMessages2(response);
                // Any other result value leaves lists and the view unchanged and finishes the
                // indicators.
                if (userBean.getResult() == 1) {
                    // A page with fewer items than requested is what marks the end of the data.
                    List<Supeis> list = JSON.parseArray(JsonUtils.JsonParse(userBean), Supeis.class);
                    if (type == 1) {//加载更多
                        refreshLayout.finishLoadmore();
                        XMShouCang.this.current_page++;
                        // Fewer items than per_page, e.g. 7 of 10, means this was the last page,
                        // so load-more is switched off.
                        if (list.size() < per_page) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else {
                        // A refresh replaces the list, re-enables load-more that a short page may
                        // have turned off, and resets the counter to 1.
                        lists.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(true);
                        XMShouCang.this.current_page = 1;
                    }
                    lists.addAll(list);
                    // An empty list after merging shows the empty-state panel with the retry
                    // button hidden.
                    if (lists.size() == 0) {
                        tv_net_error.setText("你还没有收藏项目");
                        iv_error2.setImageResource(R.mipmap.no_data_icon);
                        error_btn.setVisibility(View.GONE);
                        error_net_ll.setVisibility(View.VISIBLE);
                    }
                    initAdater();
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure(int requestCode, String response) {
                // Both indicators are stopped because the request may have come from either a
                // refresh or a load-more; the retry button is shown here, unlike in the empty
                // state.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                tv_net_error.setText("网络异常,无法连接网络");
                iv_error2.setImageResource(R.mipmap.error_icon);
                error_btn.setVisibility(View.VISIBLE);
                error_net_ll.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * initData normally sets the adapter already; the null branch creates and attaches one
     * otherwise.
     */
    private void initAdater() {
        if (adapter == null) {
            adapter = new XMShouCangAdapter(lists, context);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void notifys() {
        QTLog.e("ssssss");
        // The flag is static on ShouCangActivity and is shared with it. When it is cleared, the
        // selection and the toggle label are reset, so the next edit session starts with nothing
        // selected.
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
     * Sends the comma-joined ids with the user id and a fixed type of 1.
     */
    private void requestDel(String selectedIds) {
        Map<String, Object> params = new HashMap();
        params.put("code", HttpUtil.getParam());
        params.put("uid", SPUtils.getUserId());
        params.put("ids", selectedIds);
        params.put("type", 1);
        HttpUtils.post(activity, "https://www.app-host.example/api/Collects/cancleCollects", params, new OnResultListener() {

            @Override
            public void onFailure(int requestCode, String response) {
                Toasts.show(context, "操作失败", 1000);
            }

            @Override
            public void onSuccess(int requestCode, String response) {
                // Leaves edit mode through the shared flag, has the activity update its fragments,
                // and reloads page 1 so the removed items disappear.
                ShouCangActivity.canShowCheckBox = false;
                ((ShouCangActivity) getActivity()).notifyFrgament();
                Toasts.show(context, "操作成功", 1000);
                requestReferList(0, 1, per_page);
            }
        });
    }
}
