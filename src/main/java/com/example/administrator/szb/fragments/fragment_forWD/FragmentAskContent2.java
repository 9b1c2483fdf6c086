/*
 * Paged list of AskBean questions for one business and one type, loaded from a server form post
 * and shown in a pull-to-refresh ListView. The host calls setDatas before the fragment appears. On
 * first entry, initEvent starts an automatic refresh, and refresh and load-more both run
 * requestReferList. On success, the response is parsed and either replaces or extends lists, which
 * the adapter then displays. On failure, the list is swapped for an error panel whose button
 * requests the first page again.
 */
package com.example.administrator.szb.fragments.fragment_forWD;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.WTContentActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.adapter.AskFragmentAdapter;
import com.example.administrator.szb.bean.AskBean;
import com.example.administrator.szb.bean.Business;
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

/**
 * 问答页面的大列表
 */

public class FragmentAskContent2 extends MVPBaseFragment {

    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private View error_net_ll;
    private Button error_btn;
    private View nodata_ll;
    private View contents;
    /**
     * Lets the automatic refresh run only once per instance, even if initEvent is called again.
     */
    private boolean isFirstEnter = true;
    /**
     * Number of the last page that loaded successfully. Load-more asks for current_page + 1 and
     * raises it only on success, so a failed load-more tries the same page again.
     */
    private int current_page = 1;
    /**
     * Also the full-page threshold: a response with fewer items turns load-more off.
     */
    private int per_page = 10;
    private List<AskBean> lists;
    private AskFragmentAdapter adapter;

    private int type = 1;
    private int business_id = 0;
    private Business business;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmentaskcontent, null);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);
        listView = (ListView) view.findViewById(R.id.listView);
        error_net_ll = view.findViewById(R.id.error_net_ll);
        error_btn = (Button) view.findViewById(R.id.home_fragment_button_djcs_error);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        contents = view.findViewById(R.id.contents);
    }

    @Override
    protected void initEvent() {
        error_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contents.setVisibility(View.VISIBLE);
                error_net_ll.setVisibility(View.GONE);
                refreshLayout.autoRefresh();

                requestReferList(business_id, type, 0, 1);
            }
        });
        if (isFirstEnter) {
            isFirstEnter = false;
            refreshLayout.autoRefresh();
        }
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                int page = current_page + 1;
                requestReferList(business_id, type, 1, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                QTLog.e("刷新");
                requestReferList(business_id, type, 0, 1);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent_content = new Intent(getActivity(), WTContentActivity.class);
                // Position i indexes lists directly, because lists is the same list the adapter
                // shows.
                intent_content.putExtra("refer_id", lists.get(i).getId());
                startActivity(intent_content);
            }
        });
    }


    @Override
    protected void initData() {
        // The adapter keeps this list object, so requestReferList clears and refills it in place
        // rather than replacing it.
        lists = new ArrayList<>();
    }

    /**
     * isRefreshOrMore 1 means load-more, and any other value means refresh. All form values are
     * sent as strings. The user id is "0" when no user info is stored.
     */
    private void requestReferList(int business_id,  int type,final int isRefreshOrMore, final int page) {
        // Resets the empty and error panels left over from an earlier result before the new
        // request starts.
        nodata_ll.setVisibility(View.GONE);
        contents.setVisibility(View.VISIBLE);
        error_net_ll.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        String id = "0";
        if (SPUtils.getUserinfo() != null) {
            id = SPUtils.getUserinfo().getId() + "";
        }
        map.put("id", id);
        map.put("business_id", business_id + "");
        map.put("type", type + "");
        map.put("current_page", page + "");
        map.put("per_page", per_page + "");
        HttpUtils.post(activity, "https://www.qa-portal.example/api/Ask/refers_list_new", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                // Every "{}" becomes "[]", so an empty-object reply parses as an empty list
                // instead of failing as an array.
                List<AskBean> list = JSON.parseArray(result.replace("{}", "[]"), AskBean.class);
                // Worked example for load-more: current_page is 2, page 3 returns 4 items,
                // current_page becomes 3, and because 4 < 10 load-more is turned off.
                if (isRefreshOrMore  == 1) {
                    refreshLayout.finishLoadmore();
                    current_page++;
                    if (list.size() < per_page) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // On refresh the old items are dropped and load-more is turned back on, then
                    // switched off again if this first page is short; for example, 7 items leave
                    // it off and 10 leave it on.
                    lists.clear();
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    if (list.size() < per_page) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    current_page = 1;
                }
                lists.addAll(list);
                // The empty panel appears only when the combined list is empty, not when a
                // load-more page alone returns nothing.
                if (lists.size() == 0) {
                    nodata_ll.setVisibility(View.VISIBLE);
                }
                initAdater();
            }

            @Override
            public void onFailure(int requestCode, String result) {
                // Stops whichever indicator this request started. lists and current_page stay
                // unchanged, so the earlier items stay in memory for the next success.
                if (isRefreshOrMore == 1) {
                    refreshLayout.finishLoadmore();
                } else {
                    refreshLayout.finishRefresh();
                }
                error_btn.setVisibility(View.VISIBLE);
                error_net_ll.setVisibility(View.VISIBLE);
                contents.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the request parameters used by every later refresh or load-more; t is the 1-to-3 type
     * chosen by the host tab.
     */
    public void setDatas(Business b, int t) {
        type = t;
        business = b;
        business_id = business.getId();
    }

    /**
     * The adapter is created and attached once. After that, notifyDataSetChanged redraws from the
     * same lists object.
     */
    private void initAdater() {
        if (adapter == null) {
            adapter = new AskFragmentAdapter(context, lists);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
