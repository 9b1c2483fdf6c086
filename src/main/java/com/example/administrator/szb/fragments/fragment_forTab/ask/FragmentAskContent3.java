/*
 * Shows a paged list of questions filtered by business id and type, with pull-to-refresh and
 * load-more. requestReferList posts the filter and page to the list endpoint. Mode 0 replaces
 * lists from page 1, and mode 1 appends the next page. loadSeq numbers each request so that only
 * the newest one clears isLoading, 1.5 seconds after it finishes. The parent changes the filter
 * through setDatas. Once the view exists, that call either cancels the request in flight and
 * reloads page 1, or starts an auto refresh whose onRefresh requests page 1.
 */
package com.example.administrator.szb.fragments.fragment_forTab.ask;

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

public class FragmentAskContent3 extends MVPBaseFragment {
    private static final String TAG = "FragmentAskContent3";

    private View contents;
    private View nodata_ll, error_net_ll;
    private Button error_btn;
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Lets initEvent trigger the first auto refresh only once.
     */
    private boolean isFirstEnter = true;
    private List<AskBean> lists;
    private AskFragmentAdapter adapter;
    /**
     * Last page loaded successfully; it only advances on a successful load-more, so a failed page
     * is asked for again next time.
     */
    private int current_page = 1;
    private int per_page = 10;
    private Business business;
    private int type = 1;
    private int business_id = 0;
    /**
     * Set in initView. Before that, setDatas only stores the filter, and the first auto refresh in
     * initEvent uses it.
     */
    private boolean isLoad =false ;
    private boolean isLoading = false;
    /**
     * Incremented by each request; compared with a captured copy to tell whether a newer request
     * has started.
     */
    private int loadSeq = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmentaskcontent, null);
        return view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        refreshLayout =(SmartRefreshLayout) view.findViewById(R.id.refreshlayout);
        listView = (ListView) view.findViewById(R.id.listView);
        error_net_ll = view.findViewById(R.id.error_net_ll);
        error_btn = (Button) view.findViewById(R.id.home_fragment_button_djcs_error);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        contents = view.findViewById(R.id.contents);
        isLoad = true ;
    }

    @Override
    protected void initEvent() {
        error_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contents.setVisibility(View.VISIBLE);
                error_net_ll.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
                requestReferList(business_id,type, 0, 1);
            }
        });

            if(isFirstEnter){
                isFirstEnter = false ;
                refreshLayout.autoRefresh();
            }

        refreshLayout.setEnableLoadMore(true);
        // Allows load-more even when the rows do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With current_page at 2 this asks for page 3, and a successful reply moves
                // current_page to 3.
                int p = current_page + 1;
                requestReferList(business_id,type, 1, p);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                   QTLog.e("刷新");
                    requestReferList(business_id,type, 0, 1);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), WTContentActivity.class);
                intent.putExtra("refer_id", lists.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        lists = new ArrayList<>();
    }

    private void requestReferList(int business_id,int type, final int isRefreshOrMore, int page) {

        nodata_ll.setVisibility(View.GONE);
        contents.setVisibility(View.VISIBLE);
        error_net_ll.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        // "0" is sent when no user info is stored.
        String id="0";
        if (SPUtils.getUserinfo()!=null){
            id=SPUtils.getUserinfo().getId()+"";
        }
        map.put("id", id);
        map.put("business_id", "" + business_id);
        map.put("type", "" + type);
        map.put("current_page", "" + page);
        map.put("per_page", "" + per_page);
        isLoading = true ;
        // Captures this request's number so its callbacks can tell whether they are still the
        // newest.
        final int seq = ++loadSeq;
        HttpUtils.post(activity, TAG, "https://www.qa-platform.example/api/Ask/refers_list_new", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                // Every "{}" substring is replaced with "[]" so that an empty-object response
                // parses as an empty array.
                List<AskBean> list = JSON.parseArray(str.replace("{}", "[]"), AskBean.class);

                if (isRefreshOrMore == 1) {
                    refreshLayout.finishLoadmore();
                    current_page++;
                   // A page shorter than per_page is treated as the last one; 7 items with
                   // per_page 10 turns load-more off.
                   if (list.size() < per_page) {
                       refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // Old rows are cleared only when the refresh reply arrives, so they stay
                    // visible while it loads.
                    lists.clear();
                    refreshLayout.finishRefresh();
                    // Turns load-more back on because an earlier short page may have turned it
                    // off.
                    refreshLayout.setEnableLoadMore(true);
                    if (list.size() < per_page) {
                      refreshLayout.setEnableLoadMore(false);
                    }
                    current_page = 1;
                }



                lists.addAll(list);
                // The no-data panel shows only when the combined list is empty, not when a
                // load-more page is empty.
                if (lists.size() == 0) {
                    nodata_ll.setVisibility(View.VISIBLE);
                }
                initAdater();
                // Scrolls back to the top after a refresh so the new first page is seen from its
                // start.
                if (isRefreshOrMore == 0&&lists.size() > 0) {
                    listView.setSelection(0);
                }
                // Older replies still update the list but leave isLoading to the newest request.
                if (seq == loadSeq) finishLoad();

            }

            @Override
            public void onFailure(int requestde, String str) {
                // Any failure swaps the content for the error panel, whose button shows the
                // content again and reloads page 1.
                error_btn.setVisibility(View.VISIBLE);
                error_net_ll.setVisibility(View.VISIBLE);
                contents.setVisibility(View.GONE);
                if (isRefreshOrMore == 1) {
                    refreshLayout.finishLoadmore();
                } else {
                    refreshLayout.finishRefresh();
                }
                if (seq == loadSeq) finishLoad();

            }
        });
    }


    /**
     * Clears isLoading 1500 ms later unless another request has started by then. Example: request
     * 3 finishes and schedules the reset, request 4 starts a second later, and at 1.5 seconds seq
     * 3 no longer equals loadSeq 4, so the flag stays true.
     */
    private void finishLoad() {
            final int seq = loadSeq;
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (seq == loadSeq) isLoading=false;
                }
            }, 1500);
    }

    /**
     * t is the one-based type from the parent; business_id is read from b.
     */
    public void setDatas(Business b , int t){
        type= t ;
        business = b ;
       business_id = b.getId();
       if (isLoad){
           // While a request is in flight, requests tagged with TAG are cancelled and page 1 is
           // requested directly; otherwise an auto refresh drives the reload.
           if (isLoading){
               HttpUtils.cancleTagString(TAG);
               requestReferList(business_id, type, 0, 1);
           }else{
               refreshLayout.autoRefresh();
           }
        }
    }

    /**
     * The adapter is built once over lists; later calls only notify it because lists is changed in
     * place.
     */
    private void initAdater(){
        if (adapter==null){
            adapter = new AskFragmentAdapter(context,lists);
            listView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

    }
}
