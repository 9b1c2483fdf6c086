/*
 * Shows a paged list of AskBean entries for one user, fetched from a backend endpoint with the
 * user id and a genre code set through setType. Pull-to-refresh loads page 1 and replaces the
 * list; load-more asks for the next page and appends to it. Both paths go through
 * requestReferList, whose callbacks update the shared lists and current_page state and the refresh
 * layout's load-more switch. initData attaches the adapter and fires one automatic refresh on
 * first entry. The error panel doubles as the empty-data view, and tapping a row opens
 * WTContentActivity with that entry's id.
 */
package com.example.administrator.szb.fragments.fragment_forCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.example.administrator.szb.activity.WTContentActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.adapter.UCenterAskAdapter;
import com.example.administrator.szb.bean.AskBase;
import com.example.administrator.szb.bean.AskBean;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UCenterAsk extends MVPBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root params are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_shoucang_jg, null);
    }



    /**
     * Set to false on first use, so later calls to initData do not start another automatic
     * refresh.
     */
    private boolean isFirstEnter = true;

    /**
     * These views form a shared panel that is shown for both an empty result and a failed request.
     */
    private Button home_fragment_button_djcs_error;
    private TextView tv_net_error;
    private ImageView iv_error2;
    private View error_net_ll;

    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private UCenterAskAdapter adapter;

    /**
     * Holds the last page that loaded successfully. Load-more asks for current_page + 1 and only
     * increments it on success, so a failed load-more retries the same page.
     */
    private int current_page = 1;
    private int per_page = 10;
    /**
     * Raw list that the adapter receives and that the click handler indexes by position, casting
     * each entry to AskBean.
     */
    private List lists = new ArrayList<>();

    private int uid;
    private int types;
    /**
     * Must be called before the first request, because uid and types are read each time a request
     * is built; type also decides which response field is parsed.
     */
    public void setType(int type, int id){
        this.types = type;
        this.uid = id;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        home_fragment_button_djcs_error = (Button) view.findViewById(R.id.home_fragment_button_djcs_error);
        // The retry button is hidden, and the error panel is restyled as a no-data message with
        // its own icon.
        home_fragment_button_djcs_error.setVisibility(View.GONE);
        tv_net_error = (TextView) view.findViewById(R.id.tv_net_error);
        iv_error2 = (ImageView) view.findViewById(R.id.iv_error2);
        iv_error2.setImageResource(R.mipmap.no_data_icon);
        tv_net_error.setText("暂无数据");

        error_net_ll = view.findViewById(R.id.error_net_ll);

        listView = (ListView) view.findViewById(R.id.listView);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.zx_fragment_swiperefreshlayout);
    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), WTContentActivity.class);
                // The row position indexes lists directly, since the list view has no header rows.
                intent.putExtra("refer_id", ((AskBean)lists.get(position)).getId());
                startActivity(intent);
            }
        });



        refreshLayout.setEnableLoadMore(true);
        // Lets load-more trigger even when the first page does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page is only computed here; current_page changes in the success
                // callback.
                int p = current_page + 1;
                requestReferList(1, p, per_page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Type 0 selects the replacing branch of requestReferList and always asks for page
                // 1.
                requestReferList(0, 1, per_page);
            }
        });

    }

    @Override
    protected void initData() {
        adapter = new UCenterAskAdapter(lists, context);
        listView.setAdapter(adapter);

        if(isFirstEnter){
            isFirstEnter = false;
            // autoRefresh fires onRefresh, which issues the first page-1 request.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * type 1 appends a loaded page; any other value replaces the list and resets paging.
     */
    private void requestReferList(final int type, int page, int count) {
        // The error panel is hidden before every request and shown again by either callback when
        // nothing is left to display.
        error_net_ll.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        params.put("users_id",uid);
        params.put("current_page",page);
        params.put("genre",types);
        params.put("current_page", page);
        params.put("per_page", per_page);
        HttpUtils.post(activity, "https://www.backend.example/api/Coun/management", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                AskBase shouCangBean = JSON.parseObject(str, new TypeReference<AskBase>(){});
                String strJson = "";
                // The response carries the list as a JSON string in a field chosen by genre: types
                // 1 reads PutForward and types 3 reads Answer. An empty string becomes "[]", so
                // parseArray yields an empty list.
                if(types == 1 ){
                    strJson = shouCangBean.getPutForward();
                    if(TextUtils.isEmpty(strJson)){
                        strJson = "[]";
                    }
                }else if(types == 3 ){
                    strJson = shouCangBean.getAnswer();
                    if(TextUtils.isEmpty(strJson)){
                        strJson = "[]";
                    }
                }
                List list = JSON.parseArray(strJson, AskBean.class);
                // A page shorter than per_page counts as the last one. For example, 7 items
                // against 10 turns load-more off.
                if(type == 1) {
                    refreshLayout.finishLoadmore();
                    current_page++;
                    if(list.size() < per_page){
                        refreshLayout.setEnableLoadMore(false);
                    }
                }else{
                    // Refresh clears the old items first, re-enables load-more, and then applies
                    // the same short-page check before resetting the page counter.
                    lists.clear();

                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                    if(list.size() < per_page){
                        refreshLayout.setEnableLoadMore(false);
                    }
                    current_page = 1;
                }

                lists.addAll(list);
                // Checked after merging, so an empty refresh shows the no-data panel, while an
                // empty load-more page on a non-empty list keeps the list visible.
                if(lists.size() == 0){
                    listView.setVisibility(View.GONE);
                    error_net_ll.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int requestCode, String str) {
                // The animation that matches the request type is stopped, and the panel replaces
                // the list even when items were already loaded.
                if(type == 1) {
                    refreshLayout.finishLoadmore();
                }else{
                    refreshLayout.finishRefresh();
                }
                listView.setVisibility(View.GONE);
                error_net_ll.setVisibility(View.VISIBLE);
            }
        });
    }

}
