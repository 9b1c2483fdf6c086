/*
 * Shows a paged list of user entries fetched by POST, with pull-to-refresh and load-more, and
 * opens GWCententActivity for a tapped row. setType must run before the first request, because url
 * is only assigned there. initView binds the views, initEvent wires the refresh, load-more and
 * retry handlers, and initData attaches the adapter and starts the first refresh. Every path ends
 * in requestReferList, whose callback parses the JSON, replaces or extends the shared lists,
 * updates paging state, and then shows either the list or an empty or network-error panel.
 */
package com.example.administrator.szb.fragments.guanzhu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.GWCententActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.adapter.GuanzhuAdapter;
import com.example.administrator.szb.bean.MyGZBean;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Guanzhu extends MVPBaseFragment {

    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private GuanzhuAdapter adapter;
    private View error_net_ll;
    private Button error_btn;
    private TextView tv_net_error;
    /**
     * Holds 1 or 2. It picks the request URL in setType and the empty-list message, and it is
     * passed to the adapter.
     */
    private int types = 1;
    /**
     * Makes initData trigger the automatic refresh only on its first call.
     */
    private boolean isFirstEnter = true;
    /**
     * Last page loaded successfully. It only advances in the load-more success path and goes back
     * to 1 after a refresh.
     */
    private int current_page = 1;
    private int per_page = 10;
    /**
     * The same list object given to the adapter; responses clear and refill it in place.
     */
    private List lists = new ArrayList();
    String url;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoucang_zx, null);

        return view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * A value other than 1 or 2 updates types but leaves url unchanged, which is null if it was
     * never set.
     */
    public void setType(int type) {
        this.types = type;
        if (types == 1) {
            url = "https://app-host.example/api/User/my_attention";
        } else if (type == 2) {
            url = "https://app-host.example/api/User/att_my";
        }

    }

    ImageView iv_error2;

    @Override
    protected void initView(View view) {
        iv_error2 = (ImageView) view.findViewById(R.id.iv_error2);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.zx_fragment_swiperefreshlayout);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setDividerHeight(1);
        error_net_ll = view.findViewById(R.id.error_net_ll);
        error_btn = (Button) view.findViewById(R.id.home_fragment_button_djcs_error);
        tv_net_error = (TextView) view.findViewById(R.id.tv_net_error);
    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QTLog.e("aaaa");

                Intent intent = new Intent(getActivity(), GWCententActivity.class);

                // Rows are MyGZBean.DataBean items from JsonParses, and the row id is forwarded as
                // refer_id.
                intent.putExtra("refer_id", ((MyGZBean.DataBean) lists.get(position)).getId());
                startActivity(intent);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // current_page is left untouched here, so a failed load-more asks for the same
                // page again. For example, with current_page 2, page 3 is requested, and
                // current_page becomes 3 only on success.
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
                refreshLayout.autoRefresh();
                requestReferList(0, 1, per_page);
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new GuanzhuAdapter(context, lists, types);
        listView.setAdapter(adapter);
        if (isFirstEnter) {
            isFirstEnter = false;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * type 0 replaces the list with page 1, and type 1 appends the requested page. The page size
     * sent is always the per_page field.
     */
    private void requestReferList(int type, int page, int count) {
        // Hides any earlier empty or error panel before the new request.
        error_net_ll.setVisibility(View.GONE);

        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        params.put("id", SPUtils.getUserId());
        params.put("current_page", page);
        params.put("per_page", per_page);
        HttpUtils.post2(activity, url, params, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                List list;
                try {
                    // A parse exception is handled as a network failure, so a malformed response
                    // shows the error panel.
                    list = JsonParses(result);
                } catch (Exception e) {
                    onFailure(requestCode, result);
                    return;
                }
                if (type == 1) {
                    refreshLayout.finishLoadmore();
                    current_page++;

                    // A short page ends paging: with per_page 10, a page of 7 rows disables
                    // further load-more.
                    if (list.size() < per_page) {
                        refreshLayout.setEnableLoadMore(false);
                    }

                } else {
                    // A refresh drops earlier pages and re-enables load-more before the short-page
                    // check, so a full first page lets paging continue.
                    lists.clear();
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    if (list.size() < per_page) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    current_page = 1;
                }
                lists.addAll(list);
                // The empty state appears only when nothing is loaded at all. Its retry button is
                // hidden because the request itself succeeded.
                if (lists.size() == 0) {
                    if (types == 1) {
                        tv_net_error.setText("您尚未关注");
                    } else {
                        tv_net_error.setText("尚未有人关注您");

                    }
                    error_btn.setVisibility(View.GONE);
                    iv_error2.setImageResource(R.mipmap.no_person);
                    error_net_ll.setVisibility(View.VISIBLE);
                }
                initAdater();
            }

            @Override
            public void onFailure(int requestCode, String result) {
                // Both indicators are finished because this callback can't tell whether a refresh
                // or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                tv_net_error.setText("网络异常,无法连接网络");
                iv_error2.setImageResource(R.mipmap.error_icon);
                error_btn.setVisibility(View.VISIBLE);
                error_net_ll.setVisibility(View.VISIBLE);
            }
        });
    }

    private List JsonParses(String json) {
        // An empty data object is rewritten as an empty array so it can bind to the list-typed
        // data field.
        json = json.replace("\"data\":{}", "\"data\":[]");
        MyGZBean source;
        try {
            source = JSON.parseObject(json, new TypeReference<MyGZBean>() {
            });
        } catch (Exception e) {
            // Retries after renaming the real_name key to real_name2. If this parse also throws,
            // the exception reaches the catch in onSuccess.
            json = json.replace("\"real_name\"", "\"real_name2\"");
            source = JSON.parseObject(json, new TypeReference<MyGZBean>() {
            });
        }

        return source.getData();
    }

    /**
     * initData normally creates the adapter already, so this usually just notifies it that lists
     * changed.
     */
    private void initAdater() {
        if (adapter == null) {
            adapter = new GuanzhuAdapter(context, lists, types);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
